/*
 * Mutable bean of twenty fields that describe one ad position's event. Each setter stores its
 * argument without checks and each getter returns it as stored. Reference fields start null and
 * numbers start at zero, so nothing here tells an unset value from an explicit one. A record can
 * be filled in any order.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 广告位事件记录：广告位配置与请求方信息，随事件码一起上报。
 */
public class PositionEventRecord {
    private String action;
    private String adPosKey;
    private String adPosName;
    /**
     * An unset record reads 0 here, the same as a type explicitly set to 0.
     */
    private int adPositionType;
    private String adPositionTypeName;
    private String code;
    private String cpAdPosId;
    private String crowdId;
    /**
     * A double defaulting to 0.0; any value, negative or NaN included, is stored as given.
     */
    private double ecpmLimit;
    /**
     * Held by reference: the JSONObject passed to setExtra is the one getExtra returns, so later
     * edits to it by either side show in the record.
     */
    private JSONObject extra;
    private String label;
    private String moduleId;
    private String moduleName;
    private String positionId;
    private String sourceTag;
    private String stgId;
    private String stgName;
    private String tag;
    private String vAdPosId;
    private String vAdPosName;

    /**
     * Every setter has this shape: plain assignment with no return value, so calls can't be
     * chained.
     */
    public void setAction(String value) {
        this.action = value;
    }

    public void setAdPosKey(String value) {
        this.adPosKey = value;
    }

    public void setAdPosName(String value) {
        this.adPosName = value;
    }

    public void setAdPositionType(int value) {
        this.adPositionType = value;
    }

    public void setAdPositionTypeName(String value) {
        this.adPositionTypeName = value;
    }

    public void setCode(String value) {
        this.code = value;
    }

    public void setCpAdPosId(String value) {
        this.cpAdPosId = value;
    }

    public void setCrowdId(String value) {
        this.crowdId = value;
    }

    public void setEcpmLimit(double value) {
        this.ecpmLimit = value;
    }

    /**
     * No copy is made, and passing null clears the extra.
     */
    public void setExtra(JSONObject value) {
        this.extra = value;
    }

    public void setLabel(String value) {
        this.label = value;
    }

    public void setModuleId(String value) {
        this.moduleId = value;
    }

    public void setModuleName(String value) {
        this.moduleName = value;
    }

    public void setPositionId(String value) {
        this.positionId = value;
    }

    public void setSourceTag(String value) {
        this.sourceTag = value;
    }

    public void setStgId(String value) {
        this.stgId = value;
    }

    public void setStgName(String value) {
        this.stgName = value;
    }

    public void setTag(String value) {
        this.tag = value;
    }

    public void setVAdPosId(String value) {
        this.vAdPosId = value;
    }

    public void setVAdPosName(String value) {
        this.vAdPosName = value;
    }

    /**
     * Getters return fields unchanged, which is null for any String never set.
     */
    public String getAction() {
        return action;
    }

    public String getAdPosKey() {
        return adPosKey;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public String getCode() {
        return code;
    }

    public String getCpAdPosId() {
        return cpAdPosId;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public double getEcpmLimit() {
        return ecpmLimit;
    }

    /**
     * Returns the live object, not a copy, or null if none was set.
     */
    public JSONObject getExtra() {
        return extra;
    }

    public String getLabel() {
        return label;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    public String getStgId() {
        return stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public String getTag() {
        return tag;
    }

    public String getVAdPosId() {
        return vAdPosId;
    }

    public String getVAdPosName() {
        return vAdPosName;
    }
}
