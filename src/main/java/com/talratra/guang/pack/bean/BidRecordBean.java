/*
 * A plain holder for one recorded bid. The full constructor stamps requestTime with the current
 * time. The empty constructor leaves every field at its default value.
 */
package com.talratra.guang.pack.bean;

/**
 * One bid kept by BidRecordCache for an ad type: the request it came in, the ad network (source type),
 * the ad and code ids, its eCPM, when it was recorded and whether it was shown.
 */
public class BidRecordBean {
    public String sessionId;
    public String sourceType;
    public String adId;
    public String codeId;
    public int adType;
    public double ecpm;
    public String requestPrefId;
    public boolean noNet;
    public long execTime;
    public long requestTime;
    public boolean isShowed;

    public BidRecordBean() {
    }

    /**
     * Parameter names differ from the fields: requestId is stored as sessionId and adPlatform as
     * sourceType.
     */
    public BidRecordBean(String requestId, String adPlatform, String adId, String codeId, int adType, double ecpm,
                         String requestPrefId, boolean noNet, long execTime) {
        this.sessionId = requestId;
        this.sourceType = adPlatform;
        this.adId = adId;
        this.codeId = codeId;
        this.adType = adType;
        this.ecpm = ecpm;
        this.requestPrefId = requestPrefId;
        this.noNet = noNet;
        this.execTime = execTime;
        // Taken at construction, so it marks when the record was made, unlike execTime, which the
        // caller supplies.
        this.requestTime = System.currentTimeMillis();
    }
}
