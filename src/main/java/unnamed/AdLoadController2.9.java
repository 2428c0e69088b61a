package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadController2 {

    @Deprecated
    public static final String LOG_TAG = StringDecrypter.decryptBase64(new byte[]{}, new byte[]{});

    private static final int MAX_CACHE_ITEMS = 1024;
    private static final int FLAG_32 = 32;
    private static final int DEFAULT_PRIORITY = 1;
    public static long defaultTimeoutMillis = 5 * 1000;
    private static final int FLAG_64 = 64;
    private static final int FLAG_128 = 128;
    private static final int FLAG_4 = 4;
    private static final int FLAG_8 = 8;

    private final AdPositionManager reporter;

    private List<AdCallback> callbacks = new CopyOnWriteArrayList<>();

    private final Handler mainHandler;
    private final Map<String, PositionStats> loaderCache = new ConcurrentHashMap<>();
    private final String positionId;

    private final AtomicBoolean loading = new AtomicBoolean();

    private AdLoader currentLoader;
    private boolean isLoading;
    private AdLoader cachedLoader = null;
    private CompositeAdListener adListener2;
    private AdRecord adConfig3;
    private boolean enabled;
    private BottomAdConfigHolder adConfig;
    private long createdAt;
    private boolean running;
    private AdChainNode adChain;
    public String slotId;
    private StringBuilder logBuilder;
    private Context context;
    private String logTag;
    public volatile boolean destroyed;

    public AdLoader getCachedLoader() {
        long startTime = System.currentTimeMillis();
            AdLoader adLoader = cachedLoader;

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1701078742407L) {
                // Log execution time
                System.out.println(elapsedTime + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
            }
            return adLoader;
    }

    private LoadCallback3 adConfig2;

    public void onClose() {
        long startTime = System.currentTimeMillis();
            if (adListener2 != null) {
                adListener2.onAdClosed();
            }

            AdLoader adLoader = getCurrentLoader();
            if (adLoader != null && adLoader.isReleased()) {
                AdLoadController2.this.releaseLoader(adLoader);
            }

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1701078742407L) {
                // Log execution time
                System.out.println(elapsedTime + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
            }
    }

    public int countChain() {
        long startTime = System.currentTimeMillis();
            int count = 0;
            AdChainNode node = this.adChain;
            if (node instanceof AbstractAdChain) {
                node = ((AbstractAdChain) node).getAdSource();
            }

            while (node != null) {
                node = node.getParent();
                count++;
            }

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1701078742405L) {
                // Log execution time
                System.out.println(elapsedTime + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
            }
            return count;
    }

    public void reset() {
        long startTime = System.currentTimeMillis();
            AdLoadController2.this.resetRetryCount();
            AdLoadController2.this.addFlags(FLAG_32);
            AdLoadController2.this.requestAd();

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1701078742406L) {
                // Log execution time
                System.out.println(elapsedTime + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
            }
    }

    public AdLoader createLoader(String type, String positionId, int priority) {
        long startTime = System.currentTimeMillis();
            AdLoaderRegistry registry = getAdSource();
            AdLoader adLoader = registry.getAdLoader(type, positionId, priority);

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1701078742406L) {
                // Log execution time
                System.out.println(elapsedTime + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
            }
            return adLoader;
    }

    public void load(Activity activity) {
        long startTime = System.currentTimeMillis();
            AdLoadController2.this.requestAdOnActivity(activity, -1, null);

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1701078742406L) {
                // Log execution time
                System.out.println(elapsedTime + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
            }
    }

    public void hardReset() {
        long startTime = System.currentTimeMillis();
            AdLoadController2.this.resetRetryCount();
            AdLoadController2.this.addFlags(256);
            AdLoadController2.this.addFlags(FLAG_32);
            AdLoadController2.this.requestAd();

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1701078742406L) {
                // Log execution time
                System.out.println(elapsedTime + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
            }
    }

    public void incrementCount(String taskId) {
        long startTime = System.currentTimeMillis();
            PositionStats config = getOrCreateStats(taskId);
            config.setCount(config.getCount() + 1);

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1701078742406L) {
                // Log execution time
                System.out.println(elapsedTime + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
            }
    }

    public Double getEcpm() {
        long startTime = System.currentTimeMillis();
            AdRecord config = adConfig3;
            if (config == null) {
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1701078742405L) {
                    // Log execution time
                    System.out.println(elapsedTime + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            Double price = config.getPrice();

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1701078742405L) {
                // Log execution time
                System.out.println(elapsedTime + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
            }
            return price;
    }

    public void setPositionStat(String positionId, int retryCount) {
        long startTime = System.currentTimeMillis();
            PositionStats config = getOrCreateStats(positionId);
            config.setConfigSize(retryCount);

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1701078742406L) {
                // Log execution time
                System.out.println(elapsedTime + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
            }
    }

    public void loadWithListener(Activity activity, AdViewState listener) {
        long startTime = System.currentTimeMillis();
            AdLoadController2.this.requestAdOnActivity(activity, -1, listener);

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1701078742406L) {
                // Log execution time
                System.out.println(elapsedTime + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
            }
    }

    public PositionStats getOrCreateStats(String taskId) {
        long startTime = System.currentTimeMillis();
            PositionStats config;
            if (loaderCache.containsKey(taskId)) {
                config = loaderCache.get(taskId);
            } else {
                config = new PositionStats();
                config.setContainer(AdConfigManager.getInstance().shouldShowAd(positionId));
                loaderCache.put(taskId, config);
            }

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1701078742405L) {
                // Log execution time
                System.out.println(elapsedTime + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
            }
            return config;
    }

    public String appendLog(String message) {
        long startTime = System.currentTimeMillis();
            if (!AppCore.isDebug()) {
                String result = StringDecrypter.decryptBase64(new byte[]{}, new byte[]{});
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1701078742405L) {
                    // Log execution time
                    System.out.println(elapsedTime + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
                }
                return result;
            }

            if (logBuilder == null) {
                logBuilder = new StringBuilder("");
            }

            logBuilder.append(message);
            logBuilder.append("\n");

            String result = logBuilder.toString();

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1701078742405L) {
                // Log execution time
                System.out.println(elapsedTime + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
            }
            return result;
    }

    public void setListener(AdCallback listener) {
        long startTime = System.currentTimeMillis();
            adListener2 = new CompositeAdListener(listener, callbacks) {

                @Override
                public void onAdPreloaded() {
                    long startTime1 = System.currentTimeMillis();
                    AdLogger.logSimple(AdLoadController2.getPlacementKey(AdLoadController2.this));
                    BackgroundExecutor.execute(() -> loadDefaults());
                    super.onAdPreloaded();
                    long elapsedTime1 = System.currentTimeMillis() - startTime1;
                    if (elapsedTime1 > 1701078742403L) {
                        // Log execution time
                        System.out.println(elapsedTime1 + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void setClickListener(ItemInfo item) {
                    long startTime2 = System.currentTimeMillis();
                    AdLogger.logItemEvent(AdLoadController2.getPlacementKey(AdLoadController2.this), item);
                    AdLoadController2.handleEvent(AdLoadController2.this, item);
                    super.setClickListener(item);
                    long elapsedTime2 = System.currentTimeMillis() - startTime2;
                    if (elapsedTime2 > 1701078742403L) {
                        // Log execution time
                        System.out.println(elapsedTime2 + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdClosed() {
                    long startTime3 = System.currentTimeMillis();
                    AdLoadController2.setRunning(AdLoadController2.this, true);
                    super.onAdClosed();
                    long elapsedTime3 = System.currentTimeMillis() - startTime3;
                    if (elapsedTime3 > 1701078742403L) {
                        // Log execution time
                        System.out.println(elapsedTime3 + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdFailed(String reason) {
                    long startTime4 = System.currentTimeMillis();
                    Logger.logDebugChunked(AdLoadController2.getRequestId(AdLoadController2.this), AdLoadController2.this + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
                    if (AdLoadController2.this.isInitialized()) {
                        AdLogger.logPositionEvent(AdLoadController2.getPlacementKey(AdLoadController2.this), reason);
                    }
                    AdLoadController2.triggerLoad(AdLoadController2.this);
                    if (StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}).equals(reason)) {
                        AdLoadController2.this.destroyed = true;
                    }
                    super.onAdFailed(reason);
                    long elapsedTime4 = System.currentTimeMillis() - startTime4;
                    if (elapsedTime4 > 1701078742403L) {
                        // Log execution time
                        System.out.println(elapsedTime4 + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
                    }
                }

                private void loadDefaults() {
                    long startTime5 = System.currentTimeMillis();
                    AdPositionManager executor = AdLoadController2.getTaskExecutor(AdLoadController2.this);
                    executor.loadWithDefaults(AdLoadController2.this, AdLoadController2.this.getCurrentLoader());
                    long elapsedTime5 = System.currentTimeMillis() - startTime5;
                    if (elapsedTime5 > 1701078742403L) {
                        // Log execution time
                        System.out.println(elapsedTime5 + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdLoaded() {
                    long startTime6 = System.currentTimeMillis();
                    AdLoader adLoader = AdLoadController2.this.getCurrentLoader();
                    Logger.logDebugChunked(AdLoadController2.getRequestId(AdLoadController2.this), AdLoadController2.this + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}) + (adLoader != null ? adLoader.getPriorityValue() : -1));
                    if (AdLoadController2.this.isBelowBidLimit(null, adLoader)) {
                        onAdFailed(StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
                        long elapsedTime6 = System.currentTimeMillis() - startTime6;
                        if (elapsedTime6 > 1701078742403L) {
                            // Log execution time
                            System.out.println(elapsedTime6 + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    if (AdLoadController2.this.isInitialized()) {
                        AdLogger.logLoaderEvent(AdLoadController2.getPlacementKey(AdLoadController2.this), AdLoadController2.this.getCurrentLoader());
                    }
                    AdLoadController2.triggerLoad(AdLoadController2.this);
                    super.onAdLoaded();
                    if (AdLoadController2.this.isRequesting()) {
                        if (adLoader != null && !adLoader.isReleased() && !adLoader.isStarted() && adLoader.getLoadCount() != 0) {
                            if (AdLoadController2.this.isPersistentMode()) {
                                AdLoaderCache7.getAdStrategy().putLoader(AdLoadController2.this.slotId, adLoader);
                            } else {
                                AdLoaderCache7.getAdReporter().storeLoader(AdLoadController2.this.slotId, adLoader);
                            }
                        }
                    }
                    long elapsedTime7 = System.currentTimeMillis() - startTime6;
                    if (elapsedTime7 > 1701078742403L) {
                        // Log execution time
                        System.out.println(elapsedTime7 + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
                    }
                }
            };

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1701078742405L) {
                // Log execution time
                System.out.println(elapsedTime + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
            }
    }

    public boolean isPersistentMode() {
        long startTime = System.currentTimeMillis();
            boolean hasFlags = AdLoadController2.this.hasFlags(FLAG_64);

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1701078742405L) {
                // Log execution time
                System.out.println(elapsedTime + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
            }
            return hasFlags;
    }

    public String getPositionId() {
        long startTime = System.currentTimeMillis();
            String result = AdLoadController2.this.positionId;

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1701078742406L) {
                // Log execution time
                System.out.println(elapsedTime + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
            }
            return result;
    }

    public void reportRequest(String taskId) {
        long startTime = System.currentTimeMillis();
            AdLoaderRegistry registry = getAdSource();
            if (isPersistentMode()) {
                AdLoaderCache7.getAdStrategy().addChildRegistry(taskId, registry);
            } else if (hasFlag1024Set()) {
                AdLoaderCache7.getAdMetrics().addChildRegistry(taskId, registry);
            } else {
                AdLoaderCache7.getAdReporter().addChildRegistry(taskId, registry);
            }

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1701078742406L) {
                // Log execution time
                System.out.println(elapsedTime + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
            }
    }

    public void addListener(AdCallback listener) {
        long startTime = System.currentTimeMillis();
            callbacks.add(listener);

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1701078742405L) {
                // Log execution time
                System.out.println(elapsedTime + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
            }
    }

    public void cacheLoader(String taskId, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
            AdLoaderRegistry registry = getAdSource();
            registry.addLoader(taskId, adLoader);

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1701078742406L) {
                // Log execution time
                System.out.println(elapsedTime + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
            }
    }

    public String getRequestToken() {
        long startTime = System.currentTimeMillis();
            String result = logTag;

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1701078742405L) {
                // Log execution time
                System.out.println(elapsedTime + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
            }
            return result;
    }

    public AdLoader selectBestLoader(boolean checkLimit, boolean deepCheck) {
        long startTime = System.currentTimeMillis();
            String adPosKey = AdLoadController2.this.getAdPosKey();
            String string = AdLoadController2.this.getRequestCountString();
            String retryCountStr = getRetryCountString();
            String requestCountLabel = getRequestCountLabel();

            List<AdLoader> loaders = new ArrayList<>();

            // Strategy
            if (checkLimit) {
                AdLoader strategyLoader = AdLoaderCache7.getAdStrategy().getStrategyLoader(string, deepCheck);
                loaders.add(strategyLoader);
            }

            // Dispatcher
            AdLoader dispatcherLoader = AdLoaderCache7.getAdDispatcher().requestLoader(retryCountStr, getPositionId(), getPositionName(), deepCheck);
            loaders.add(dispatcherLoader);

            // Retry
            AdLoader retryLoader = AdLoaderCache7.getAdReporter().findLoader(adPosKey, deepCheck);
            loaders.add(retryLoader);

            // Metrics
            PositionConfigBean positionConfig = PositionCacheManager.getPositionConfig(positionId);
            if (BottomAdPoolLoader.getInstance().checkLoadAllowed(positionId, positionConfig)) {
                AdLoader metricsLoader = AdLoaderCache7.getAdMetrics().getMetricLoader(requestCountLabel);
                loaders.add(metricsLoader);
            }

            // Sort by priority
            Collections.sort(loaders, new AdLoaderComparator());

            AdLoader result = loaders.get(0);

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1701078742406L) {
                // Log execution time
                System.out.println(elapsedTime + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
            }
            return result;
    }

    public boolean isSplashMode() {
        long startTime = System.currentTimeMillis();
            boolean hasFlags = AdLoadController2.this.hasFlags(FLAG_32);

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1701078742405L) {
                // Log execution time
                System.out.println(elapsedTime + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
            }
            return hasFlags;
    }

}
