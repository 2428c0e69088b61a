/** Stand-in for the CSJ (Pangle) ad SDK's AdSlot: one ad request's settings, kept as given by its Builder. */
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private String codeId;
    private boolean supportDeepLink;
    private int adCount = 1;
    private int imgAcceptedWidth;
    private int imgAcceptedHeight;
    private float expressViewAcceptedWidth;
    private float expressViewAcceptedHeight;
    private String userID;
    private String mediaExtra;
    private int orientation;
    private int nativeAdType;
    private String primeRit;
    private int adloadSeq;
    private boolean supportRenderControl;
    private String bidAdm;

    public String getCodeId() { return codeId; }
    public boolean isSupportDeepLink() { return supportDeepLink; }
    public int getAdCount() { return adCount; }
    public int getImgAcceptedWidth() { return imgAcceptedWidth; }
    public int getImgAcceptedHeight() { return imgAcceptedHeight; }
    public float getExpressViewAcceptedWidth() { return expressViewAcceptedWidth; }
    public float getExpressViewAcceptedHeight() { return expressViewAcceptedHeight; }
    public String getUserID() { return userID; }
    public String getMediaExtra() { return mediaExtra; }
    public int getOrientation() { return orientation; }
    public int getNativeAdType() { return nativeAdType; }
    public String getPrimeRit() { return primeRit; }
    public int getAdloadSeq() { return adloadSeq; }
    public boolean isSupportRenderControl() { return supportRenderControl; }
    public String getBidAdm() { return bidAdm; }

    public static class Builder {
        private final AdSlot s = new AdSlot();

        public Builder setCodeId(String codeId) { s.codeId = codeId; return this; }
        public Builder setSupportDeepLink(boolean v) { s.supportDeepLink = v; return this; }
        public Builder setAdCount(int count) { s.adCount = count; return this; }
        public Builder setImageAcceptedSize(int width, int height) { s.imgAcceptedWidth = width; s.imgAcceptedHeight = height; return this; }
        public Builder setExpressViewAcceptedSize(float width, float height) { s.expressViewAcceptedWidth = width; s.expressViewAcceptedHeight = height; return this; }
        public Builder setUserID(String userId) { s.userID = userId; return this; }
        public Builder setMediaExtra(String extra) { s.mediaExtra = extra; return this; }
        public Builder setOrientation(int orientation) { s.orientation = orientation; return this; }
        public Builder setNativeAdType(int type) { s.nativeAdType = type; return this; }
        public Builder setPrimeRit(String primeRit) { s.primeRit = primeRit; return this; }
        public Builder setAdloadSeq(int seq) { s.adloadSeq = seq; return this; }
        public Builder supportRenderControl() { s.supportRenderControl = true; return this; }
        public Builder withBid(String adm) { s.bidAdm = adm; return this; }

        /**
         * Returns the one slot this Builder writes into, so setters called afterwards still change
         * it and every build() gives the same object, unlike the CSJ SDK, whose build() makes a
         * new AdSlot.
         */
        public AdSlot build() { return s; }
    }
}
