package unnamed;

import org.json.JSONObject;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 上报用的广告加载记录：加载器的统计（{@link AdLoadStats}）加上广告位、请求与结果的各项字段。
 * 由 EventReporter 的各上报方法整体上报。
 */
public class TaskRecord extends AdLoadStats {

    /** 用广告位配置填好广告位字段的记录 */
    public static TaskRecord fromPositionConfig(PositionConfigBean config) {
        TaskRecord record = new TaskRecord();
        record.setCpAdPosIdText(config.getCpAdPosId());
        record.setVAdPosId(config.getVAdPosId());
        record.setVAdPosName(config.getVadPosName());
        record.setAdPosName(config.getAdPosName());
        record.setAdPositionType(config.getAdPositionType());
        record.setAdPositionTypeName(config.getAdPositionTypeName());
        record.setStgId(config.getStgId());
        record.setStgName(config.getStgName());
        record.setCrowdId(config.getCrowdId());
        record.setModuleName(config.getModuleName());
        return record;
    }
    private String adId;
    private int bufferSize;
    private String clientId;
    private long consumedTime;
    private String cpAdPosIdText;
    private String crowdId;
    private boolean enabled;
    private String errorMessage;
    private int extraHash;
    private String header2;
    private String host;
    private int index2;
    private String key;
    private String label4;
    private int localMode;
    private int minScore;
    private String note2;
    private int offset;
    private JSONObject payload;
    private String placementKey;
    private String posId;
    private int position;
    private int priority;
    private Double rating;
    private int retryCount2;
    private int retryLimit;
    private double scale2;
    private String sessionKey;
    private int showLimit;
    private String stageId;
    private String stateBits;
    private String stateInfo;
    private String stgId;
    private String stgName;
    private String subtitle;
    private String tag;
    private String title4;
    private long totalTime;
    private String url2;
    private String vAdPosId;
    private String vAdPosName;
    private boolean visible2;
    private double weight;
    private String path;
    private String appVersion;
    private boolean algFlag;
    private String extra;
    private int loadMode;
    private String strategyId;
    private String placementId;

    public void setAdId(String value) {
        this.adId = value;
    }

    public void setBufferSize(int value) {
        this.bufferSize = value;
    }

    public void setClientId(String value) {
        this.clientId = value;
    }

    public void setConsumedTime(long value) {
        this.consumedTime = value;
    }

    public void setCpAdPosIdText(String value) {
        this.cpAdPosIdText = value;
    }

    public void setCrowdId(String value) {
        this.crowdId = value;
    }

    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    public void setErrorMessage(String value) {
        this.errorMessage = value;
    }

    public void setExtraHash(int value) {
        this.extraHash = value;
    }

    public void setHeader2(String value) {
        this.header2 = value;
    }

    public void setHost(String value) {
        this.host = value;
    }

    public void setIndex2(int value) {
        this.index2 = value;
    }

    public void setKey(String value) {
        this.key = value;
    }

    public void setLabel4(String value) {
        this.label4 = value;
    }

    public void setLocalMode(int value) {
        this.localMode = value;
    }

    public void setMinScore(int value) {
        this.minScore = value;
    }

    public void setNote2(String value) {
        this.note2 = value;
    }

    public void setOffset(int value) {
        this.offset = value;
    }

    public void setPayload(JSONObject value) {
        this.payload = value;
    }

    public void setPlacementKey(String value) {
        this.placementKey = value;
    }

    public void setPosId(String value) {
        this.posId = value;
    }

    public void setPosition(int value) {
        this.position = value;
    }

    public void setPriority(int value) {
        this.priority = value;
    }

    public void setRating(Double value) {
        this.rating = value;
    }

    public void setRetryCount2(int value) {
        this.retryCount2 = value;
    }

    public void setRetryLimit(int value) {
        this.retryLimit = value;
    }

    public void setScale2(double value) {
        this.scale2 = value;
    }

    public void setSessionKey(String value) {
        this.sessionKey = value;
    }

    public void setShowLimit(int value) {
        this.showLimit = value;
    }

    public void setStageId(String value) {
        this.stageId = value;
    }

    public void setStateBits(String value) {
        this.stateBits = value;
    }

    public void setStateInfo(String value) {
        this.stateInfo = value;
    }

    public void setStgId(String value) {
        this.stgId = value;
    }

    public void setStgName(String value) {
        this.stgName = value;
    }

    public void setSubtitle(String value) {
        this.subtitle = value;
    }

    public void setTag(String value) {
        this.tag = value;
    }

    public void setTitle4(String value) {
        this.title4 = value;
    }

    public void setTotalTime(long value) {
        this.totalTime = value;
    }

    public void setUrl2(String value) {
        this.url2 = value;
    }

    public void setVAdPosId(String value) {
        this.vAdPosId = value;
    }

    public void setVAdPosName(String value) {
        this.vAdPosName = value;
    }

    public void setVisible2(boolean value) {
        this.visible2 = value;
    }

    public void setWeight(double value) {
        this.weight = value;
    }

    public void setPath(String value) {
        this.path = value;
    }

    public void setAppVersion(String value) {
        this.appVersion = value;
    }

    public void setAlgFlag(boolean value) {
        this.algFlag = value;
    }

    public void setExtra(String value) {
        this.extra = value;
    }

    public void setLoadMode(int value) {
        this.loadMode = value;
    }

    public void setStrategyId(String value) {
        this.strategyId = value;
    }

    public void setPlacementId(String value) {
        this.placementId = value;
    }

    public int getBaseValue() {
        return minScore;
    }

    public int getBatchCount() {
        return position;
    }

    public boolean getConfigFromCache() {
        return algFlag;
    }

    public String getDescription3() {
        return title4;
    }

    public String getExtra() {
        return extra;
    }

    public String getHeading() {
        return url2;
    }

    public int getIndex() {
        return index2;
    }

    public String getKey() {
        return key;
    }

    public String getKindName() {
        return stageId;
    }

    public long getLastSyncTime() {
        return consumedTime;
    }

    public int getLoadMode() {
        return loadMode;
    }

    public String getNote() {
        return note2;
    }

    public String getPlacement() {
        return placementId;
    }

    public int getRatio2() {
        return retryCount2;
    }

    public long getRemainingTime() {
        return totalTime;
    }

    public int getScore() {
        return retryLimit;
    }

    public String getStrategyId() {
        return strategyId;
    }

    public String getSuffix() {
        return host;
    }

    public String getSummary() {
        return subtitle;
    }

    public String getTitle2() {
        return stgId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** 这次结果的价格（即 eCPM） */
    public double getValue() {
        return getEcpm();
    }

    /** 由分组的名次与总数拼出记录的分组 key */
    public void buildKey(int rank, int total) {
        this.key = rank + "/" + total;
    }

    private double ecpmLimit;

    public void setEcpmLimit(double ecpmLimit) {
        this.ecpmLimit = ecpmLimit;
    }

    public double getEcpmLimit() {
        return ecpmLimit;
    }

    private boolean visible;
    private boolean flagged;

    /** 点击时应用是否在前台 */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    /** 这次请求是否已记录过（同一请求 key） */
    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public boolean isFlagged() {
        return flagged;
    }

    /** 记录去重用的 key：请求 key */
    public String getSuffix2() {
        return getRequestKey();
    }
}
