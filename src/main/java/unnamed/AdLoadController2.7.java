package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoadController2 {
    private static final int BITMASK1024 = 1024;
    private static final int BITMASK512 = 512;
    private static final int FLAG_FETCH = 128;
    private static final int BITMASK32 = 32;
    private static final int FEED_IMAGE = 8;
    private static final int BITMASK4 = 4;
    private static final int BITMASK2 = 2;

    private BottomAdConfigHolder adConfig;
    private String adPosKey;
    private AdRecord adRecord;
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;
    private boolean enabled;
    private AdChainNode adChain;
    public String slotId;
    private AdLoaderRegistry loaderRegistry;
    private AdLoader currentLoader;
    private boolean hasLoaded;
    private int retryCount2;
    private AdLoader cachedLoader = null;
    private Context context;
    private AdViewState listener;
    private String logTag;
    private final AdPositionManager reporter;
    public volatile boolean destroyed;

    /**
     * 将AdLoader中的数据信息拷贝到对应广告位的记录
     */
    public void copyLoaderInfoToSlot(String adType, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        Config adInfo = getOrCreateStats(adType);
        TaskRecord bean = loader.getTaskRecord();
        TaskRecord parentBean = adInfo.getContainer();
        if (parentBean != null) {
            parentBean.setSourceId(bean.getSourceId());
            parentBean.setPositionId(bean.getPositionId());
            parentBean.setSessionId(bean.getSessionId());
            parentBean.setStrategyId(bean.getStrategyId());
            parentBean.setEcpm(bean.getEcpm());
            parentBean.setLoadMode(bean.getLoadMode());
            parentBean.setExtra(bean.getExtra());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742406L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean hasStateBit128() {
        long startTime = System.currentTimeMillis();
        boolean result = hasFlags(FLAG_FETCH);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setSceneTag(String type) {
        long startTime = System.currentTimeMillis();
        logTag = type;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void attachActivity(Activity activity, int flag) {
        long startTime = System.currentTimeMillis();
        requestAdOnActivity(activity, flag, null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742406L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        resetRetryCount();
        addFlags(FEED_IMAGE);
        this.currentLoader = loader;
        requestAd();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 返回当前加载状态码，无匹配时为-1
    public int resolveLoadState() {
        long startTime = System.currentTimeMillis();
        if (hasFlag4Set()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742407L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 2;
        }
        if (hasFlag4Active()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742407L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 3;
        }
        if (isFailed()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742407L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 4;
        }
        if (isExpired()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742407L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 5;
        }
        if (hasFlag1024Set()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742407L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 6;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return -1;
    }

    public AdViewState getAdRequest() {
        long startTime = System.currentTimeMillis();
        AdViewState request = listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    // 是否广告准备就绪，可展示
    public boolean isAdReadyToShow() {
        long startTime = System.currentTimeMillis();
        AdChainNode adChain = this.adChain;
        if (adChain != null) {
            if (adChain.isReady()) {
                boolean ready = !isBelowBidLimit(null, getTopLoader());
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1701078742407L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ready;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742407L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public void incrementSlotCounter(String adType) {
        long startTime = System.currentTimeMillis();
        Config slot = getOrCreateStats(adType);
        slot.setPriority(slot.getPriority() + 1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742406L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean hasFlag2Set() {
        long startTime = System.currentTimeMillis();
        boolean result = hasFlags(BITMASK2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isLoaded() {
        long startTime = System.currentTimeMillis();
        boolean hasLoaded = this.hasLoaded;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasLoaded;
    }

    public String getSlotKey() {
        long startTime = System.currentTimeMillis();
        String key = adPosKey;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return key;
    }

    public ApiResponse getRegistryEntry() {
        long startTime = System.currentTimeMillis();
        ApiResponse state = reporter.getState();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742406L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return state;
    }

    public boolean hasFlag4Set() {
        long startTime = System.currentTimeMillis();
        boolean result = hasFlags(BITMASK4);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void reapplyLoadFlags() {
        long startTime = System.currentTimeMillis();
        resetRetryCount();
        addFlags(BITMASK512);
        addFlags(BITMASK32);
        requestAd();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742406L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setSlotRecordEnabled(String adType, boolean enabled) {
        long startTime = System.currentTimeMillis();
        getOrCreateStats(adType).getContainer().setEnabled(enabled);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742406L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdChainNode getAdChain() {
        long startTime = System.currentTimeMillis();
        AdChainNode adChain = this.adChain;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742406L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adChain;
    }

    public AdRecord getAdRecord() {
        long startTime = System.currentTimeMillis();
        AdRecord adRecord = this.adRecord;
        if (adRecord != null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742406L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adRecord;
        }
        if (isPreloadMode()) {
            this.adRecord = AdRecordFactory.createPreloadRecord(slotId);
        } else if (hasFlag1024Set()) {
            this.adRecord = AdRecordFactory.createFlaggedRecord(slotId);
        } else {
            this.adRecord = AdRecordFactory.createDefaultRecord(slotId);
        }
        AdRecord created = this.adRecord;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742406L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return created;
    }

    public boolean isSlotReady(String adType) {
        long startTime = System.currentTimeMillis();
        boolean ready = getOrCreateStats(adType).isReady();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    @Deprecated
    public void toast() {
        long startTime = System.currentTimeMillis();
        if (AppCore.isDebug()) {
            Toast.makeText(context,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}), Toast.LENGTH_SHORT).show();
        }
        AdPositionManager reporter = this.reporter;
        AdViewState adListener = listener;
        reporter.setAdSource(adListener != null ? adListener.getPlaceId() : null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setLoaderRegistry(AdLoaderRegistry loaderRegistry) {
        long startTime = System.currentTimeMillis();
        resetRetryCount();
        addFlags(BITMASK4);
        this.loaderRegistry = loaderRegistry;
        requestAd();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742406L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void applyFlag2AndRequest() {
        long startTime = System.currentTimeMillis();
        resetRetryCount();
        addFlags(BITMASK512);
        addFlags(BITMASK2);
        requestAd();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742406L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getRequestCountString() {
        long startTime = System.currentTimeMillis();
        String count = String.valueOf(retryCount2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    public boolean hasFlag4Active() {
        long startTime = System.currentTimeMillis();
        boolean result = hasFlags(BITMASK4);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean canLoadWithLoader(AdLoader ad) {
        long startTime = System.currentTimeMillis();
        AdChainNode adChain = this.adChain;
        if (adChain != null) {
            boolean result = adChain.isHeadLoader(ad);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742406L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742406L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public String getRequestCountLabel() {
        long startTime = System.currentTimeMillis();
        String count = String.valueOf(retryCount2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    public String getSlotId() {
        long startTime = System.currentTimeMillis();
        String slotId = this.slotId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    public boolean isSlotValid(String adType) {
        long startTime = System.currentTimeMillis();
        boolean valid = getOrCreateStats(adType).isValid();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742406L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return valid;
    }

    public boolean hasFlag8Set() {
        long startTime = System.currentTimeMillis();
        boolean result = hasFlags(FEED_IMAGE);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setAdConfig(BottomAdConfigHolder adConfig) {
        long startTime = System.currentTimeMillis();
        resetRetryCount();
        this.adConfig = adConfig;
        addFlags(BITMASK1024);
        requestAd();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742406L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean hasFlag1024Set() {
        long startTime = System.currentTimeMillis();
        boolean result = hasFlags(BITMASK1024);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void applyLoaderToSource() {
        long startTime = System.currentTimeMillis();
        handleTimeout(getTopLoader());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void scheduleGc() {
        long startTime = System.currentTimeMillis();
        BackgroundExecutor.execute(() -> releaseListener(), false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
