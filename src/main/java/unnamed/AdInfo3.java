/*
 * Plain mutable bean for one ad as the app sees it: source name, placement, position index, load
 * state, description, source type, eCPM and a type string. It has no checks or defaults of its
 * own, so unset fields read as null, 0, 0.0 or false.
 */
package unnamed;

import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType;

/**
 * 应用侧看到的一条广告信息：广告源、广告位、价格、类型与是否已加载。
 */
public class AdInfo3 {
    private String placementId;
    private String adName;
    private int index;
    private boolean loaded;
    private String description;
    private AInfoAdSourceType sourceType;
    private double ecpm;
    private String type;

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    /** 广告源（平台）名 */
    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Starts false, and only setLoaded changes it; nothing in this class ties it to an actual
     * load.
     */
    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public AInfoAdSourceType getSourceType() {
        return sourceType;
    }

    public void setSourceType(AInfoAdSourceType sourceType) {
        this.sourceType = sourceType;
    }

    public double getEcpm() {
        return ecpm;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
