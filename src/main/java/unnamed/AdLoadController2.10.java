package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告加载控制器
 */
public class AdLoadController2 {
    /**
     * 广告加载状态
     */
    private boolean isLoading;

    /**
     * 高ecpm优化：请求开始时间
     */
    private long lastRequestTime;

    private AdStrategyMonitor adStrategy;

    /**
     * 高ecpm优化：广告位配置项
     */
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;

    private LoadCallback3 adConfig2;

    /**
     * 高ecpm优化：创建时间
     */
    private long createdAt;

    private CompositeAdListener adListener2;

    private String adPositionId;

    private TextWrapper adListener;

    private Context context;

    public String slotId;

    private static final int FLAG_2 = 2;

    private int retryCount = 0;

    private AdLoadTracker loadTracker;

    private AdPositionManager reporter;

    private boolean fallbackAllowed = false;

    private static final int FLAG_1 = 1;

    private static final int FLAG_4 = 4;

    private static final int FLAG_8 = 8;

    private static final int FLAG_32 = 32;

    private static final int FLAG_64 = 64;

    private static final int FLAG_256 = 256;

    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}
            , new byte[]{});

    private final String positionId;

    private final String adPosName;

    private final AtomicBoolean loadingFlag;

    private final Handler mainHandler;

    private AdViewState listener;

    public volatile boolean destroyed;

    private String logTag;

    private int retryCount2;

    private AdChainNode adChain;

    /**
     * 请求广告
     *
     * @param activity 当前的页面
     */
    public void requestAd(Activity activity, int priority) {
        long start = System.currentTimeMillis();
        if (isRequesting() || retryCount == 0) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1701078742406L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        PositionConfigBean positionConfig = PositionCacheManager.getPositionConfig(positionId);
        if (positionConfig == null) {
            adConfig2 = new LoadCallback3() {
                @Override
                public void onSuccess(PositionConfigBean positionConfig) {
                    long start = System.currentTimeMillis();
                    AdLoadController2.showAd(AdLoadController2.this, activity, priority, positionConfig);
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1701078742403L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    long start = System.currentTimeMillis();
                    if (getFailListener(AdLoadController2.this) != null) {
                        ItemInfo clickListener = new ItemInfo();
                        clickListener.setCode(errorCode);
                        clickListener.setName(errorMsg);
                        getFailListener(AdLoadController2.this).setClickListener(clickListener);
                    }
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1701078742403L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }
            };

            if (isLoading) {
                Logger.logDebugChunked(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                adConfig2.onError(701, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                Logger.logDebugChunked(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
            }
        } else {
            Logger.logDebugChunked(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
            loadAndShow(activity, priority, positionConfig);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742406L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取广告信息
     *
     * @return 广告信息
     */
    public AbstractAdController getAdInfo() {
        long start = System.currentTimeMillis();
        AdLoader adLoader = resolveLoader();
        AbstractAdController adInfo = adLoader != null ? adLoader.getAdInfo() : null;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742406L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    public void resetAdState() {
        long start = System.currentTimeMillis();
        resetRetryCount();
        // 添加标志
        addFlags(FLAG_2);
        addFlags(128);
        triggerLoad();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742406L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void prepareAd(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item, long startTime, long createdTime) {
        long start = System.currentTimeMillis();
        resetRetryCount();
        // 添加标志
        addFlags(FLAG_64);
        this.highEcpmItem = item;
        this.lastRequestTime = startTime;
        this.createdAt = createdTime;
        triggerLoad();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742406L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdLoader resolveLoader() {
        long start = System.currentTimeMillis();
        AdLoader loader = adChain != null ? adChain.takeFirstLoader() : null;
        if (loader != null) {
            Logger.logInfo(StringDecoder.decode(new byte[]{}
                            , new byte[]{})
                    , StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceId() + StringDecoder.decode(new byte[]{}
                            , new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}
                            , new byte[]{}) + loader.getAdType() + StringDecoder.decode(new byte[]{}
                            , new byte[]{}) + loader.getPriority() + StringDecoder.decode(new byte[]{}
                            , new byte[]{}) + loader.getWeight() + StringDecoder.decode(new byte[]{}
                            , new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}
                            , new byte[]{}) + loader.getSessionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adChain.getCacheKey());
        }
        // 没有可用加载器时改用兜底加载器
        if (fallbackAllowed && (loader == null || loader.isInvalid())) {
            loader = selectBestLoader();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742406L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    public String getPositionName() {
        long start = System.currentTimeMillis();
        String adPositionId = this.adPositionId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adPositionId;
    }

    public int getLoadCount() {
        long start = System.currentTimeMillis();
        int retryCount2 = this.retryCount2;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return retryCount2;
    }

    public AdLoadController2(Context context, @NonNull TextWrapper adPosId, AdViewState adContainer) {
        this(context, adPosId, adContainer, null);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param adInfo  广告位信息
     */
    public AdLoadController2(Context context, @NonNull TextWrapper adInfo, AdViewState adContainer, AdCallback callback) {
        this.context = context;
        this.mainHandler = new Handler(Looper.getMainLooper());

        // 初始化广告位信息
        if (AdConfigManager.getInstance().containsPosition(adInfo.getText())) {
            this.adPosName = adInfo.getText();
            this.positionId = AdConfigManager.getInstance().getPositionId(adPosName);
        } else {
            this.adPosName = null;
            this.positionId = adInfo.getText();
        }

        this.listener = adContainer;

        setListener(callback);
        this.adListener = adInfo;

        // 默认日志标签
        this.logTag = StringDecoder.decode(new byte[]{}
                , new byte[]{}) + positionId;

        this.loadingFlag = new AtomicBoolean(false);
        this.reporter = new AdPositionManager(positionId);
        this.destroyed = false;
    }

    public static final class AdControlWrapper {
        private final AdLoadController2 controller;

        public AdControlWrapper(AdLoadController2 controller) {
            this.controller = controller;
        }

        public void start() {
            long start = System.currentTimeMillis();
            getTaskExecutor(controller).useWaterfallStrategy();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1701078742403L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public void applyStrategy(AdResults.AdResult result) {
            long start = System.currentTimeMillis();
            getTaskExecutor(controller).updateCachedPositionId(result);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1701078742403L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public boolean isReady() {
            long start = System.currentTimeMillis();
            boolean ready = isLoadInProgress(controller);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1701078742403L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ready;
        }

        public void reportEcpm(double ecpm, String des) {
            long start = System.currentTimeMillis();
            TaskRecord info = controller.getOrCreateStats(getPositionId(controller)).getContainer();
            info.setWeight(ecpm);
            info.setEcpm(ecpm);
            info.setCpAdPosIdText(des);
            info.setTag(des);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1701078742403L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public void finish() {
            long start = System.currentTimeMillis();
            getTaskExecutor(controller).useFallbackStrategy();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1701078742403L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 加载失败回调
     */
    public static class AdLoadFailureCallback implements LoadCallback3 {
        private final String key;

        private final AdLoadController2 controller;

        public AdLoadFailureCallback(AdLoadController2 controller, String key) {
            this.key = key;
            this.controller = controller;
        }

        @Override
        public void onSuccess(PositionConfigBean config) {
            reportPositionFailure(config);
        }

        @Override
        public void onError(int code, String message) {
            notifyFailure(message);
        }

        private void notifyFailure(String failureMessage) {
            long start = System.currentTimeMillis();
            controller.appendLog(failureMessage);
            if (getFailListener(controller) != null) {
                getFailListener(controller).onAdFailed(failureMessage);
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1701078742404L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void reportFailure() {
            long start = System.currentTimeMillis();
            if (controller.hasFlag4Active()) {
                Logger.logInfo(getRequestId(controller),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                controller.loadAd(key);
            }
            if (getFailListener(controller) != null) {
                getFailListener(controller)
                        .onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionIdOf(controller)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPlacementKey(controller)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1701078742404L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void reportPositionFailure(PositionConfigBean config) {
            long start = System.currentTimeMillis();
            controller.appendLog(config.getAdPosName());
            if (getFailListener(controller) != null) {
                getFailListener(controller)
                        .onAdFailed(config.getAdPosName() + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1701078742404L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
