package unnamed;

import android.app.Activity;
import android.content.Context;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadController2 {

    private static final int FLAG_8 = 8;
    private static final int FLAG_16 = 16;
    private static final int FLAG_128 = 128;

    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private String adPosKey;
    private LoadSession loadSession;
    private boolean isLoading;
    private CompositeAdListener adListener2;
    private long lastRequestTime;
    private boolean enabled;
    private long lastLoadTime;
    private String adPositionId2;
    private AdChainNode adChain;
    private String adPositionTypeName;
    private AdRecord adRecord;
    private AdLoader currentLoader;
    private int adPositionType;
    private List<AdCallback> callbacks = new CopyOnWriteArrayList<>();
    private final AtomicBoolean loading = new AtomicBoolean();
    private int retryCount = 0;
    private boolean fallbackAllowed = false;
    private AdLoader cachedLoader = null;
    private Context wrapperRef;
    private final String adPosName;
    private final String positionId;
    private AdViewState listener;
    private TextWrapper adListener;
    private String requestId;
    private final AtomicBoolean loadingFlag;
    private final AdPositionManager reporter;

    private void fillLoadState(StatEvent event, AdSource source) {
        long currentTimeMillis = System.currentTimeMillis();
        event.setSource(source.getName());
        if (isShown()) {
            event.setLoadState(3);
        } else if (isClosed()) {
            event.setLoadState(4);
        } else if (!isLoaded() && !isLoadCompleted()) {
            event.setLoadState(0);
        } else if (isCacheHit()) {
            event.setLoadState(1);
        } else if (isRealtimeHit()) {
            event.setLoadState(2);
        } else {
            event.setLoadState(0);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742406L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 复制控制器实例；
     */
    public static AdLoadController2 cloneController(AdLoadController2 controller) {
        long currentTimeMillis = System.currentTimeMillis();
        Context context = controller.wrapperRef;
        if (context == null) {
            context = AppCore.getApplication();
        }
        AdViewState state = controller.listener;
        if (state != null) {
            state.clearExtras();
        }
        AdLoadController2 copy = new AdLoadController2(context, controller.adListener, controller.listener);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return copy;
    }

    private void handleConfigAsync() {
        long currentTimeMillis = System.currentTimeMillis();
        BackgroundExecutor.execute(() -> handleConfigResult());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742406L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String setAdPositionId2(AdLoadController2 controller, String adPositionId2) {
        long currentTimeMillis = System.currentTimeMillis();
        controller.adPositionId2 = adPositionId2;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adPositionId2;
    }

    private void resetRetryCount() {
        long currentTimeMillis = System.currentTimeMillis();
        retryCount = 0;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onLoaderFinished(AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        reporter.remove(this);
        if (loadingFlag.get()) {
            dispatchLoad(new ItemInfo(500,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{})));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getRequestId(AdLoadController2 controller) {
        long currentTimeMillis = System.currentTimeMillis();
        String id = controller.requestId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    /**
     * 开启新一轮加载；
     *
     * @param activity       调用时所在的Activity；
     * @param positionConfig 当前广告享的配置信息；
     */
    private void loadAndShow(Activity activity, int position, PositionConfigBean positionConfig) {
        long currentTimeMillis = System.currentTimeMillis();
        Logger.logInfo(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                new StringBuilder()
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(positionId)
                .append(StringDecoder.decode(new byte[]{},
                new byte[]{})).append(this.adChain != null)
                .append(StringDecoder.decode(new byte[]{},
                new byte[]{})).append(isLoading)
                .append(StringDecoder.decode(new byte[]{},
                new byte[]{})).append(this).toString());
        if (!isRequesting() && retryCount != 0 && positionConfig != null) {
            AdLoader preLoader = resolveLoader();
            if (isLoading && preLoader != null) {
                this.fallbackAllowed = true;
                this.cachedLoader = preLoader;
                attachActivity(activity, position);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1701078742406L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            //数据准备
            this.adPositionId2 = positionConfig.getVAdPosId();
            this.adPositionType = positionConfig.getAdPositionType();
            this.adPositionTypeName = positionConfig.getAdPositionTypeName();

            AdLoader loader = selectBestLoader();
            Logger.logInfo(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}) + loader);
            if (loader != null && !loader.isInvalid() && !isOverLimit(positionConfig, loader)) {
                Logger.logInfo(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdSource()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + loader.getAdType() + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + loader.needsProxy()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + loader.getPriority()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + loader.getStatus() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosKey);
                if (loader.needsProxy()) {
                    loader = loader.createProxy(activity, this, listener, adPosKey, adListener2);
                    if (loader != null && adChain != null) {
                        loader.setChainNode(adChain);
                    }
                }
                if (loader != null) {
                    // 埋点请求时间
                    reporter.logRequestTiming(this, positionId, adPosKey);
                    this.fallbackAllowed = true;
                    this.cachedLoader = loader;
                    String cacheKey = adChain != null ? adChain.getCacheKey() : getSlotKey();
                    EventReporter.reportKeyValue(positionId, cacheKey);
                    loader.show(activity, position, true);
                    Config config = getOrCreateStats(cacheKey);
                    if (config != null && config.isActive()) {
                        applyConfig(positionConfig);
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1701078742406L) {
                        System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }
            reportPositionStat(positionConfig, position);
            if (adListener2 != null) {
                ItemInfo errChatBean = new ItemInfo();
                errChatBean.setCode(701);
                errChatBean.setName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                adListener2.setClickListener(errChatBean);
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1701078742406L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742406L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdLoader getAdLoader(AdLoadController2 controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader loader = controller.currentLoader;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    private void showCachedAd(Activity activity, int position) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!isRequesting()) {
            AdChainNode node = this.adChain;
            if (node != null) {
                reporter.logRequestTiming(this, positionId, node.getCacheKey());
                EventReporter.reportKeyValue(positionId, this.adChain.getCacheKey());
                this.adChain.showAd(activity, position);
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void configureLoader(AdLoadController2 controller, PositionConfigBean bean, AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        controller.startSimpleLoad(bean, loader);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean setRunning(AdLoadController2 controller, boolean running) {
        long currentTimeMillis = System.currentTimeMillis();
        controller.enabled = running;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return running;
    }

    public static AdViewState getListener(AdLoadController2 controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdViewState state = controller.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return state;
    }

    public static LoadSession getLoadSession(AdLoadController2 controller) {
        long currentTimeMillis = System.currentTimeMillis();
        LoadSession session = controller.loadSession;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return session;
    }
}
