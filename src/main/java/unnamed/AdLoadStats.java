/*
 * Mutable bag of one ad loader's statistics: identifiers for the request, position and module,
 * type codes and names, the config origin, a failure reason, timing values and two prices. It
 * computes and checks nothing, and every field holds Java's default (null, 0 or 0.0) until its
 * setter runs. A reporter reads all the fields together.
 */
package unnamed;

/**
 * 一个广告加载器的统计数据：请求、竞价、完成、展示的时间与价格，上报时整体读取。
 */
public class AdLoadStats {
    private String sourceId;
    private String positionId;
    private String placementType;
    private String productId;
    private String sessionId;
    private String requestKey;
    private String moduleId;
    private String moduleName;
    private String adPosName;
    private int adPositionType;
    private String adPositionTypeName;
    private String configSource;
    private String failReason;
    /**
     * adType and adPositionType are plain ints with no mapping here; adPositionTypeName is stored
     * separately, and nothing keeps it in step with adPositionType.
     */
    private int adType;
    private int showIndex;
    private int overTime;
    /**
     * The five time fields are stored as given, with no order enforced between them. A difference
     * such as finish minus start is meaningful only if every writer used the same clock, and an
     * unset time reads as 0.
     */
    private long startTime;
    private long bidStartTime;
    private long bidTime;
    private long readyTime;
    private long finishTime;
    /**
     * The two prices are independent doubles; both stay 0.0 until set, which reads the same as a
     * real zero price.
     */
    private double ecpm;
    private double winnerEcpm;

    public String getSourceId() { return sourceId; }
    public void setSourceId(String sourceId) { this.sourceId = sourceId; }
    public String getPositionId() { return positionId; }
    public void setPositionId(String positionId) { this.positionId = positionId; }
    public String getPlacementType() { return placementType; }
    public void setPlacementType(String placementType) { this.placementType = placementType; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public String getRequestKey() { return requestKey; }
    public void setRequestKey(String requestKey) { this.requestKey = requestKey; }
    public String getModuleId() { return moduleId; }
    public void setModuleId(String moduleId) { this.moduleId = moduleId; }
    public String getModuleName() { return moduleName; }
    public void setModuleName(String moduleName) { this.moduleName = moduleName; }
    public String getAdPosName() { return adPosName; }
    public void setAdPosName(String adPosName) { this.adPosName = adPosName; }
    public int getAdPositionType() { return adPositionType; }
    public void setAdPositionType(int adPositionType) { this.adPositionType = adPositionType; }
    public String getAdPositionTypeName() { return adPositionTypeName; }
    public void setAdPositionTypeName(String adPositionTypeName) { this.adPositionTypeName = adPositionTypeName; }
    public String getConfigSource() { return configSource; }
    public void setConfigSource(String configSource) { this.configSource = configSource; }
    public String getFailReason() { return failReason; }
    public void setFailReason(String failReason) { this.failReason = failReason; }
    public int getAdType() { return adType; }
    public void setAdType(int adType) { this.adType = adType; }
    public int getShowIndex() { return showIndex; }
    public void setShowIndex(int showIndex) { this.showIndex = showIndex; }
    public int getOverTime() { return overTime; }
    public void setOverTime(int overTime) { this.overTime = overTime; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public long getBidStartTime() { return bidStartTime; }
    public void setBidStartTime(long bidStartTime) { this.bidStartTime = bidStartTime; }
    public long getBidTime() { return bidTime; }
    public void setBidTime(long bidTime) { this.bidTime = bidTime; }
    public long getReadyTime() { return readyTime; }
    public void setReadyTime(long readyTime) { this.readyTime = readyTime; }
    public long getFinishTime() { return finishTime; }
    public void setFinishTime(long finishTime) { this.finishTime = finishTime; }
    public double getEcpm() { return ecpm; }
    public void setEcpm(double ecpm) { this.ecpm = ecpm; }
    public double getWinnerEcpm() { return winnerEcpm; }
    public void setWinnerEcpm(double winnerEcpm) { this.winnerEcpm = winnerEcpm; }
}
