package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadController2 {

    private static final int FLAG_4 = 4;

    private static final int FLAG_256 = 256;

    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final PositionKeyHolder positionKeyHolder;

    /**
     * 加载回调
     */
    private LoadCallback3 adConfig2;

    private String adPosKey;

    // 高E参数
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;

    private String adPositionId;

    public String getAdPosKey() {
        long t0 = System.currentTimeMillis();
        if (TextUtils.isEmpty(this.adPositionId)) {
            String rv = positionId;
            long elapsed = System.currentTimeMillis() - t0;
            if (elapsed > 1701078742405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return rv;
        } else {
            String rv = this.adPositionId;
            long elapsed = System.currentTimeMillis() - t0;
            if (elapsed > 1701078742405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return rv;
        }
    }

    private String requestId;

    private CompositeAdListener adListener2;

    private BottomAdConfigHolder adConfig;

    private Context context;

    private AdViewState listener;

    private int retryCount2;

    private int retryCount = 0;
    private static final int MAX_RETRY_COUNT = 2;

    private boolean flagged = false;

    private AdChainNode adChain;

    /**
     * 广告位id
     */
    private final String positionId;

    /**
     * 广告位名称
     */
    private final String adPosName;

    private final AtomicBoolean loading = new AtomicBoolean();

    public boolean isExpired() {
        long t0 = System.currentTimeMillis();
        boolean rv = hasFlags(512);
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1701078742405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rv;
    }

    public boolean isAllChainReady() {
        long t0 = System.currentTimeMillis();
        if (adChain == null) {
            long elapsed = System.currentTimeMillis() - t0;
            if (elapsed > 1701078742407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        AdChainNode current = adChain;
        while (current != null) {
            if (!current.isFilled()) {
                long elapsed = System.currentTimeMillis() - t0;
                if (elapsed > 1701078742407L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            current = current.getParent();
        }
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1701078742407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    private String logTag;

    public boolean isAdRendered() {
        long t0 = System.currentTimeMillis();
        boolean rv = hasFlags(16);
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1701078742405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rv;
    }

    private final Map<String, Config> loaderCache = new ConcurrentHashMap<>();

    /**
     * @return 广告事件回调
     */
    public AdEventCallbacks getListener() {
        long t0 = System.currentTimeMillis();
        AdEventCallbacks rv = adListener2;
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1701078742405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rv;
    }

    public long getCacheExpireTime(String adSourceName) {
        long t0 = System.currentTimeMillis();
        long rv = positionKeyHolder.logUptime(adSourceName);
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1701078742407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rv;
    }

    // Fills an event record from the listener and the position config, then reports it as event 701
    private void reportPositionEvent(PositionConfigBean config, int code) {
        long t0 = System.currentTimeMillis();
        PositionEventRecord record = new PositionEventRecord();
        AdViewState viewState = listener;
        if (viewState != null) {
            record.setTag(viewState.getTag());
            record.setPositionId(positionId);
            record.setSourceTag(listener.getTag());
            record.setExtra(listener.getExtra());
        }
        if (config == null) {
            config = PositionCacheManager.getPositionConfig(positionId);
        }
        if (config != null) {
            record.setCpAdPosId(config.getCpAdPosId());
            record.setVAdPosId(config.getVAdPosId());
            record.setVAdPosName(config.getVadPosName());
            record.setAdPosName(config.getAdPosName());
            record.setAdPositionType(config.getAdPositionType());
            record.setAdPositionTypeName(config.getAdPositionTypeName());
            record.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            record.setCode(String.valueOf(code));
            record.setLabel(StringDecoder.decode(new byte[]{}, new byte[]{}));
            record.setStgId(config.getStgId());
            record.setStgName(config.getStgName());
            record.setCrowdId(config.getCrowdId());
            record.setModuleId(config.getModuleId());
            record.setModuleName(config.getModuleName());
            record.setEcpmLimit(config.getEcpmLimit());
            record.setAdPosKey(adPosKey);
        }
        EventReporter.report(record, getRegistryEntry(), 701,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1701078742406L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void startAdRequest() {
        long t0 = System.currentTimeMillis();
        Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (adConfig == null || adConfig.getConfigItem() == null) {
            if (adListener2 != null) {
                adListener2.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            String clientId = EventReporter.getClientId();
            Config stats = getOrCreateStats(clientId);
            stats.setDeadline(SystemClock.uptimeMillis());
            if (adConfig.getConfigItem().isSuccess()) {
                new AdLoadFailureCallback(this, clientId).onSuccess(adConfig.getConfigItem());
            } else {
                new AdLoadFailureCallback(this, clientId).onError(-1,
                        adConfig.getConfigItem().errorMsg);
            }
        }
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1701078742407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void loadAdInternal(AdLoadController2 controller, PositionConfigBean config, AdLoader adLoader, String
            stepScheme) {
        long t0 = System.currentTimeMillis();
        controller.prepareAndLoad(config, adLoader, stepScheme);
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1701078742407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isBelowBidLimit(PositionConfigBean configBean, AdLoader adLoader) {
        long t0 = System.currentTimeMillis();
        if (null != adLoader && adLoader.isBidding()) {
            if (configBean == null) {
                configBean = PositionCacheManager.getPositionConfig(positionId);
            }
            double acc = -1.0;
            if (configBean != null) {
                acc = configBean.getBidEcpmLimit();
            }
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})
                    + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + adLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + acc);
            boolean rv = adLoader.getEcpm() < acc;
            long elapsed = System.currentTimeMillis() - t0;
            if (elapsed > 1701078742407L) {
                System.out.println(elapsed  + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return rv;
        }
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1701078742407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public Double getBidLimitEcpm() {
        long t0 = System.currentTimeMillis();
        if (highEcpmItem == null) {
            long elapsed = System.currentTimeMillis() - t0;
            if (elapsed > 1701078742405L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Double rv = highEcpmItem.bidLimitEcpm;
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1701078742405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rv;
    }

    public int getLoaderWeight(String type) {
        long t0 = System.currentTimeMillis();
        int rv = getOrCreateStats(type).getDepth();
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1701078742406L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rv;
    }

    public static Context getContextOf(AdLoadController2 adLoadController2) {
        long t0 = System.currentTimeMillis();
        android.content.Context rv = adLoadController2.context;
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1701078742407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rv;
    }

    private void releaseLoader(AdLoader loader) {
        long t0 = System.currentTimeMillis();
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - t0;
            if (elapsed > 1701078742407L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        loader.release();
        loader.destroy();
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1701078742407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdInfo2 getLoaderResult() {
        long t0 = System.currentTimeMillis();
        AdLoader adLoader = getCurrentLoader();
        if (adLoader != null) {
            AdInfo2 rv = adLoader.getAdInfo();
            long elapsed = System.currentTimeMillis() - t0;
            if (elapsed > 1701078742407L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return rv;
        }
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1701078742407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public String getRetryCountString() {
        long t0 = System.currentTimeMillis();
        String rv = String.valueOf(retryCount2);
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1701078742405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rv;
    }

    public String getStateBits() {
        long t0 = System.currentTimeMillis();
        String rv = Integer.toBinaryString(retryCount);
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1701078742405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rv;
    }

    public boolean isFailed() {
        long t0 = System.currentTimeMillis();
        boolean rv = hasFlags(256);
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1701078742405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rv;
    }

    public boolean isLoaderReady() {
        long t0 = System.currentTimeMillis();
        boolean rv = getCurrentLoader() != null && getCurrentLoader().isReady();
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1701078742407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rv;
    }

    public boolean isInitialized() {
        long t0 = System.currentTimeMillis();
        boolean rv = hasFlags(1);
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1701078742405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rv;
    }

    public void resetAll() {
        long t0 = System.currentTimeMillis();
        resetRetryCount();
        addFlags(256);
        addFlags(2);
        requestAd();
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1701078742406L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void resetLoading() {
        long t0 = System.currentTimeMillis();
        resetRetryCount();
        addFlags(2);
        requestAd();
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1701078742406L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isRequesting() {
        long t0 = System.currentTimeMillis();
        boolean rv = loading.get();
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1701078742407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rv;
    }

    public static String positionIdOf(AdLoadController2 adLoadController2) {
        long t0 = System.currentTimeMillis();
        String rv = adLoadController2.adPosName;
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1701078742407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rv;
    }

    public void restartLoad() {
        long t0 = System.currentTimeMillis();
        Logger.logDebugChunked(logTag, this + StringDecoder.decode(new byte[]{}, new byte[]{}));
        resetRetryCount();
        addFlags(1);
        requestAd();
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1701078742405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void requestAdOnActivity(final Activity activity, final int position, final AdViewState
            listener) {
        long t0 = System.currentTimeMillis();
        if (listener != null) {
            this.listener = listener;
        }
        BackgroundExecutor.execute(() -> showCachedAd(activity, position));
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1701078742406L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
