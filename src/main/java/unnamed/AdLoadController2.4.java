package unnamed;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告加载控制器
 */
public class AdLoadController2 {

    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final int FLAG_4 = 4;
    private static final int FLAG_8 = 8;
    private static final int FLAG_16 = 16;
    private static final int FLAG_32 = 32;
    private static final int FLAG_64 = 64;
    private static final int FLAG_128 = 128;
    private static final int FLAG_1024 = 1024;
    private static final int MAX_RETRY_COUNT = 2;
    private static final int DEFAULT_PRIORITY = 1;
    private static final int BUFFER_SIZE = 512;
    public static long defaultTimeoutMillis = 5000L;
    private final String adPosName;
    private final String positionId;
    private final AdReporter2 reporter;
    private final AtomicBoolean loadingFlag;
    public String slotId;
    public volatile boolean destroyed;
    private Context context;
    private AdEventListener2 adListener2;
    private String adPositionId;
    private String requestId;
    private int retryCount2;
    private List<AdListener> callbacks = new CopyOnWriteArrayList<AdListener>();
    private AdViewState listener;
    private int retryCount = 0;
    private final Map<String, AdReportContext> loaderCache = new ConcurrentHashMap<>();
    private boolean isLoading;

    private boolean fallbackAllowed = false;
    /**
     * 当前使用的广告加载器
     */
    private AdLoader currentLoader;
    private String logTag;
    private String adPosKey;
    private long lastLoadTime;
    
    /**
     * 请求广告 - 支持多模式
     * 
     * <p>根据配置的不同模式，会走不同的加载流程
     */
    private void requestAd() {
        long startTime = System.currentTimeMillis();
        // 1. 检查 SDK 是否就绪
        if (!AppCore.isSdkReady()) {
            if (adListener2 != null) {
                adListener2.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long __elapsed = System.currentTimeMillis() - startTime;
            if (__elapsed > 1701078742406L) {
                System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 2. 检查是否正在加载
        if (isRequesting()) {
            Logger.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long __elapsed = System.currentTimeMillis() - startTime;
            if (__elapsed > 1701078742406L) {
                System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 3. 重置状态
        destroyed = false;
        fallbackAllowed = false;

        // 4. 检查广告位配置状态
        AdConfigResponse adConfigResponse = PositionCacheManager.getSourceConfigs();
        List<String> blockedPositions = (adConfigResponse != null) ? adConfigResponse.closePositionList : null;
        if (blockedPositions != null && blockedPositions.size() > 0) {
            if (blockedPositions.contains(positionId)) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                Logger.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener2 != null) {
                    adListener2.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long __elapsed = System.currentTimeMillis() - startTime;
                if (__elapsed > 1701078742406L) {
                    System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        // 5. 重置上报器
        reporter.reset();

        // 6. 根据模式路由
        if (isPersistentMode()) {
            Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
            AsyncExecutor2.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    runPersistentLoad();
                }
            });
            long __elapsed = System.currentTimeMillis() - startTime;
            if (__elapsed > 1701078742406L) {
                System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (this.hasFlag1024Set()) {
            Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
            AsyncExecutor2.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    postLoad();
                }
            });
            long __elapsed = System.currentTimeMillis() - startTime;
            if (__elapsed > 1701078742406L) {
                System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 7. 记录加载时间
        lastLoadTime = SystemClock.uptimeMillis();

        // 8. 获取广告位配置
        PositionConfigBean config = PositionCacheManager.getPositionConfig(positionId);

        // 9. 获取竞价策略类型
        int bidType = (config != null) ? config.getBidStrategyType() : 0;
        Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + SessionRecord.getModeName(bidType));

        // 10. 生成请求ID
        String clientId = AdReport.getClientId();
        requestId = clientId;

        // 11. 根据模式处理
        if (this.hasStateBit128()) {
            TaskRecord taskRecord = new TaskRecord();
            taskRecord.setPosId(positionId);
            taskRecord.setClientId(clientId);
            AdReport.reportWithDevice(taskRecord);
            if (config != null) {
                adPositionId = config.getVAdPosId();
                retryCount2 = config.getAdPositionType();
                adPosKey = config.getAdPositionTypeName();
                reporter.updatePositionInfo(config, clientId);
                slotId = getAdPosKey();
                if (!TextUtils.isEmpty(adPositionId)) {
                    boolean queued = AdCache.getInstance().enqueue(adPositionId, this);
                    if (queued) {
                        Logger.logVerbose(logTag, positionId + " " + adPositionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long __elapsed = System.currentTimeMillis() - startTime;
                        if (__elapsed > 1701078742406L) {
                            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    Logger.logVerbose(logTag, positionId + " " + adPositionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            if (!this.loadingFlag.compareAndSet(false, true)) {
                Logger.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long __elapsed = System.currentTimeMillis() - startTime;
                if (__elapsed > 1701078742406L) {
                    System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (!isAllChainReady()) {
                AdLoader loader = peekLoader();
                if (loader != null && !loader.isBusy() &&
                        !isBelowBidLimit(config, loader) && !CachedAd.isLoaderExpired(loader)) {
                    Logger.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener2 != null) {
                        adListener2.onAdLoaded();
                    }
                    long __elapsed = System.currentTimeMillis() - startTime;
                    if (__elapsed > 1701078742406L) {
                        System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }

            String placeId = getAdRequest() != null ? getAdRequest().getPlaceId() : null;
            reporter.startLoadingWithId(placeId);
            if (config != null) {
                adPositionId = config.getVAdPosId();
                retryCount2 = config.getAdPositionType();
                adPosKey = config.getAdPositionTypeName();
                AdLoader loader = selectLoader(config);
                if (loader != null && !isBelowBidLimit(config, loader)) {
                    prepareAndLoad(config, loader, clientId);

                    if (!SessionRecord.isSingleModeCode(bidType)) {
                        SessionRecord task = SessionRecord.newBuilder().setAdPosName(this.adPosName).setPositionId(this.positionId).setRequestId(clientId).setEcpm(getEcpm()).setLoadState(this.resolveLoadState()).setBidStrategyType(bidType).build();
                        PositionConfigManager.getInstance(context).requestPositionConfig(task);
                    }
                    long __elapsed = System.currentTimeMillis() - startTime;
                    if (__elapsed > 1701078742406L) {
                        System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }
        }

        if (this.hasFlag8Set() && config != null) {
            adPositionId = config.getVAdPosId();
            retryCount2 = config.getAdPositionType();
            adPosKey = config.getAdPositionTypeName();
            slotId = getAdPosKey();
            if (this.currentLoader != null) {
                startSimpleLoad(config, this.currentLoader);
                Logger.logVerbose(logTag, positionId + " " + adPositionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long __elapsed = System.currentTimeMillis() - startTime;
            if (__elapsed > 1701078742406L) {
                System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (this.isSharedLoaderEnabled() && config != null) {
            adPositionId = config.getVAdPosId();
            String adKey = getAdPosKey();
            AdLoader bestLoader = AdLoaderPool.getInstance().getLoader(adKey);
            if (bestLoader != null && !isBelowBidLimit(config, bestLoader)) {
                Logger.logDebugChunked(logTag, positionId + " " + adPositionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                reporter.applyPriorityStrategy(config);
                if (adListener2 != null) {
                    adListener2.onAdLoaded();
                }
                long __elapsed = System.currentTimeMillis() - startTime;
                if (__elapsed > 1701078742406L) {
                    System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        
        Logger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdReportContext ctx = getOrCreateStats(clientId);
        ctx.setDeadline(SystemClock.uptimeMillis());
        SessionRecord task = SessionRecord.newBuilder().setAdPosName(this.adPosName).setPositionId(this.positionId).setRequestId(clientId).setEcpm(getEcpm()).setLoadState(this.resolveLoadState()).setBidStrategyType(bidType).setFailureCallback(new AdLoadFailureCallback(this, clientId)).build();
        PositionConfigManager.getInstance(context).requestPositionConfig(task);
            long __elapsed = System.currentTimeMillis() - startTime;
            if (__elapsed > 1701078742406L) {
                System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
    }
}
