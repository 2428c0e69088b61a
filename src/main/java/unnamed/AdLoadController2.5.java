package unnamed;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import com.blankj.utilcode.util.ToastUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadController2 {

    private static final int SIZE_LIMIT = 64;
    @Deprecated
    public static final String LEGACY_NAME = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private boolean isLoading;
    private CompositeAdListener adListener2;
    private Context context;
    private boolean enabled;
    public String requestId;
    private AdChainNode adChain;
    private long createdAt;
    private String adPositionId;
    private final String adPosName;
    private AdLoadListener listener;
    private final AdPositionManager reporter;
    private final AtomicBoolean loadingFlag;
    private final Handler mainHandler;

    private long lastLoadTime;
    private TextWrapper adListener;
    private long elapsedMillis;
    private StringBuilder logBuilder;
    private String slotId;
    private String logTag;
    private final AtomicBoolean loading = new AtomicBoolean();

    private AdLoader cachedLoader = null;

    private void cleanup() {
        long startTime = System.currentTimeMillis();

        Logger.logDebugChunked(logTag, this + StringDecoder.decode(new byte[]{}, new byte[]{}));

        loading.set(true);

        CompositeAdListener listenerRef = adListener2;
        if (listenerRef != null) {
            listenerRef.setDelegate(null);
        }

        AdLoader loader = getCurrentLoader();
        if (loader != null) {
            AdCache cache = AdCache.getInstance();
            boolean loadable = cache.isLoadable(this);
            if (!loadable) {
                Logger.logDebugChunked(logTag, this + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (loader.isLoaded()) {
                Logger.logDebugChunked(logTag, this + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader);
                releaseLoader(loader);
            }
        }

        context = null;
        listener = null;

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742407L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static Handler getMainHandler(AdLoadController2 controller) {
        long startTime = System.currentTimeMillis();

        Handler handler = controller.mainHandler;

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742407L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return handler;
    }

    public static void handleEvent(AdLoadController2 controller, AdLoadEvent event) {
        long startTime = System.currentTimeMillis();

        controller.dispatchLoad(event);

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742407L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void reportChainStatus(String key) {
        long startTime = System.currentTimeMillis();

        boolean isAbstractChain = adChain instanceof AbstractAdChain;
        boolean hasMultiple = false;
        boolean hasSingle = false;
        for (AdChainNode node = adChain; node != null; node = node.getParent()) {
            int count = node.countLoaders();
            if (count >= 2) {
                if (!hasMultiple) hasMultiple = true;
            } else {
                if (!hasSingle) hasSingle = true;
            }

            // 已经处理了所有情况, 则退出
            if (hasMultiple && hasSingle) break;
        }

        String label = hasMultiple
                ? isAbstractChain
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : StringDecoder.decode(new byte[]{}, new byte[]{})
                : isAbstractChain
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : StringDecoder.decode(new byte[]{}, new byte[]{});
        getOrCreateStats(key).setLabel(label);

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742405L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean setDestroyed(AdLoadController2 controller, boolean destroyed) {
        long startTime = System.currentTimeMillis();

        controller.isLoading = destroyed;


        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742407L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return destroyed;
    }

    private void dispatchEvent(AdLoadEvent event) {
        long startTime = System.currentTimeMillis();
        reporter.handleLoadError(this, getCurrentLoader(), event);

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742407L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void applyConfig(PositionConfigBean configBean) {
        long startTime = System.currentTimeMillis();

        AdLoader loader = this.cachedLoader;
        if (loader != null && adChain != null) {
            loader.setAdChain(adChain);


            if (cachedLoader.getAdInfo() != null) {
                cachedLoader.setInfoValue(cachedLoader.getAdInfo().getValue());
            } else {
                Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.cachedLoader + StringDecoder.decode(new byte[]{}, new byte[]{}) + adChain);
        }


        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742406L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static long getLoadTimeout(AdLoadController2 controller) {
        long startTime = System.currentTimeMillis();

        long value = controller.createdAt;

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742407L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return value;
    }

    private void postLoad() {
        long startTime = System.currentTimeMillis();

        // 线程池中异步进行事件加载
        BackgroundExecutor.execute(this::startAdRequest);

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742406L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void registerCallback() {
        long startTime = System.currentTimeMillis();

        loadingFlag.compareAndSet(true, false);
        if (!isLoading) {
            AdCache.getInstance().cancel(this);
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742406L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void destroy() {
        long startTime = System.currentTimeMillis();

        mainHandler.removeCallbacksAndMessages(null);
        loadingFlag.compareAndSet(true, false);
        this.isLoading = true;

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742407L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void registerInstance(AdLoadController2 controller) {
        long startTime = System.currentTimeMillis();

        controller.registerCallback();

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742407L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getPosId(AdLoadController2 controller) {
        long startTime = System.currentTimeMillis();

        String positionId = controller.adPositionId;

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742407L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return positionId;
    }

    private void load(String requestKey, PositionConfigBean positionConfig) {
        long startTime = System.currentTimeMillis();

        if (positionConfig.getAdConfig() == null && !positionConfig.isBidStrategy()) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1701078742405L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        if (adChain != null) {
            if (AppCore.isDebug()) {
                AdLoader loader = getCurrentLoader();
                if (loader != null && !loader.isLoaded() && !enabled) {
                    Logger.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Logger.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            enabled = false;
            adChain.release();
        }

        // 加载间隔
        long sinceLastLoad = SystemClock.uptimeMillis() - lastLoadTime;

        boolean bidding = hasFlag2Set() || hasFlag4Active() || isSplashMode() || isPersistentMode() || hasFlag1024Set();
        AdLoaderManager2.LoadParams params = new AdLoaderManager2.LoadParams();
        params.requestKey = requestKey;
        params.positionId = adPosName;
        params.biddingEnabled = bidding;
        params.context = context;
        params.slotConfig = this;
        params.positionConfig = positionConfig;
        params.bidContext = adListener;
        params.requestTime = sinceLastLoad;

        adChain = AdLoaderManager2.createAdChain(params);

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742405L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
