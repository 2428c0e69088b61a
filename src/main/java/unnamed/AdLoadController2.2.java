package unnamed;
import android.content.Context;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdLoadController2 {

    private static final int CAPACITY = 1024;
    private static final int HALF_CAPACITY = 512;

    @Deprecated
    public static final String LOG_TAG =
            StringDecoder.loadObfuscated(
                    new byte[] {},
                    new byte[] {});

    public String slotId;
    private final String positionId;
    private final String adPosName;

    private AdRecord adConfig3;

    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;
    private List<AdCallback> callbacks = new CopyOnWriteArrayList<>();
    private AdLoaderRegistry adListener3;
    private AdChainNode adChain;
    private AdViewState listener;

    private Context context;
    private AdLoader currentLoader;

    private CompositeAdListener adListener2;

    private final AdPositionManager reporter;

    private BottomAdConfigHolder adConfig;
    private LoadCallback3 adConfig2;
    private boolean hasLoaded;
    private String logTag;
    private long lastRequestTime;
    private StringBuilder logBuilder;
    private static final int MAX_RETRY_COUNT = 2;
    private long createdAt;
    private String requestId;

    private void prepareAndLoad(PositionConfigBean config, AdLoader loader, String adPosKey) {
        long start = System.currentTimeMillis();

        Page requestInfo = new Page();
        requestInfo.setOwner(this);
        requestInfo.setSummary(positionId);
        requestInfo.setListener(this.adListener2);
        requestInfo.setContext(this.context);
        requestInfo.setSettings(this.listener);
        requestInfo.setDescription(config.getStgId());
        requestInfo.setPriority(config.getAdPositionType());
        requestInfo.setUrl(adPosKey);
        requestInfo.setCount(loader.getLoadCount() == 0 ? 0 : 1);
        AdLoadController2 newController = loader.getController();
        if (newController != null) {
            newController.hasLoaded = true;
            if (newController.hasFlag4Active() || newController.isPersistentMode()) {
                if (newController.isPersistentMode()) {
                    loader.getStatistics().setModuleId(
                            config.getModuleId()
                    );
                    loader.getStatistics().setModuleName(config.getModuleName());
                    loader.getStatistics().setAdPosName(config.getAdPosName());
                    loader.getStatistics().setAdPositionType(config.getAdPositionType());
                    loader.getStatistics().setAdPositionTypeName(config.getAdPositionTypeName());
                }
            } else {
                if (config.isLocalCacheConfig()) {
                    loader.getStatistics().setConfigSource(
                            StringDecoder.loadObfuscated(
                                    new byte[] {},
                                    new byte[] {})
                    );
                } else {
                    loader.getStatistics().setConfigSource(
                            StringDecoder.loadObfuscated(
                                    new byte[] {},
                                    new byte[] {})
                    );
                }
            }
        }
        adChain = CachedAdLoader.createAndLoad(requestInfo, loader);
        hasLoaded = true;

        appendLog(
                StringDecoder.loadObfuscated(
                        new byte[] {},
                        new byte[] {})
                        + loader.getSource().getSourceType()
        );
        appendLog(
                StringDecoder.loadObfuscated(
                        new byte[] {},
                        new byte[] {})
                        + loader.getLoadCount()
        );
        appendLog(
                StringDecoder.loadObfuscated(
                        new byte[] {},
                        new byte[] {})
                        + loader.getStatusInfo()
        );
        appendLog(
                StringDecoder.loadObfuscated(
                        new byte[] {},
                        new byte[] {})
        );
        appendLog(
                StringDecoder.loadObfuscated(
                        new byte[] {},
                        new byte[] {})
                        + loader.getAdInfo()
        );

        reporter.applyPriorityStrategy(config);
        adChain.onDestroy();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1701078742406L) {
            System.out.println(
                    duration
                            + StringDecoder.loadObfuscated(
                            new byte[] {},
                            new byte[] {}));
        }
    }

    private void startSimpleLoad(PositionConfigBean config, AdLoader newLoader) {
        long start = System.currentTimeMillis();

        Page requestInfo = new Page();
        requestInfo.setOwner(this);
        requestInfo.setSummary(positionId);
        requestInfo.setListener(this.adListener2);
        requestInfo.setContext(this.context);
        requestInfo.setSettings(this.listener);
        requestInfo.setDescription(config.getStgId());
        requestInfo.setPriority(config.getAdPositionType());
        requestInfo.setCount(newLoader.getLoadCount() == 0 ? 0 : 1);
        requestInfo.setUrl(newLoader.getPositionKey());
        adChain = CachedAdLoader.createAndLoad(requestInfo, newLoader);

        appendLog(
                StringDecoder.loadObfuscated(
                        new byte[] {},
                        new byte[] {})
                        + newLoader.getSource().getSourceType()
        );
        appendLog(
                StringDecoder.loadObfuscated(
                        new byte[] {},
                        new byte[] {})
                        + newLoader.getLoadCount()
        );
        appendLog(
                StringDecoder.loadObfuscated(
                        new byte[] {},
                        new byte[] {})
                        + newLoader.getStatusInfo()
        );
        appendLog(
                StringDecoder.loadObfuscated(
                        new byte[] {},
                        new byte[] {})
        );
        appendLog(
                StringDecoder.loadObfuscated(
                        new byte[] {},
                        new byte[] {})
                        + newLoader.getAdInfo()
        );
        reporter.applyDefaultStrategy(config);
        adChain.onDestroy();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1701078742406L) {
            System.out.println(
                    duration
                            + StringDecoder.loadObfuscated(
                            new byte[] {},
                            new byte[] {}));
        }
    }

    private AdLoader pickBetterLoader(AdLoader oldLoader, AdLoader newLoader) {
        long start = System.currentTimeMillis();
        if (newLoader == null) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1701078742406L) {
                System.out.println(
                        duration
                                + StringDecoder.loadObfuscated(
                                new byte[] {},
                                new byte[] {}));
            }
            return oldLoader;
        }
        if (oldLoader == null) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1701078742406L) {
                System.out.println(
                        duration
                                + StringDecoder.loadObfuscated(
                                new byte[] {},
                                new byte[] {}));
            }
            return newLoader;
        }

        // ecpm 相同时保留旧的
        if (oldLoader.getEcpm() >= newLoader.getEcpm()) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1701078742406L) {
                System.out.println(
                        duration
                                + StringDecoder.loadObfuscated(
                                new byte[] {},
                                new byte[] {}));
            }
            return oldLoader;
        }

        long duration = System.currentTimeMillis() - start;
        if (duration > 1701078742406L) {
            System.out.println(
                    duration
                            + StringDecoder.loadObfuscated(
                            new byte[] {},
                            new byte[] {}));
        }
        return newLoader;
    }

    public static void runPrivateLoad(
            AdLoadController2 obj, String str, PositionConfigBean _this) {
        long start = System.currentTimeMillis();
        obj.load(str, _this);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1701078742407L) {
            System.out.println(
                    duration
                            + StringDecoder.loadObfuscated(
                            new byte[] {},
                            new byte[] {}));
        }
    }

    private AdLoader selectLoader(PositionConfigBean config) {
        long start = System.currentTimeMillis();
        String adPosKey = getAdPosKey();
        String requestKey = getRequestCountString();
        String retryKey = getRetryCountString();

        boolean paused = getAdRequest() != null && getAdRequest().isPaused();
        AdLoader loaderStrategy = null;
        if (!paused
                && HighEcpmPositionManager.getInstance().isPositionAllowed(this.positionId, config)) {
            Logger.logInfo(
                    logTag,
                    StringDecoder.loadObfuscated(
                            new byte[] {},
                            new byte[] {})
            );
            loaderStrategy = AdLoaderCache7.getAdStrategy().getCachedLoader(requestKey, false);
            if (loaderStrategy != null) {
                Logger.logInfo(
                        logTag,
                        StringDecoder.loadObfuscated(
                                new byte[] {},
                                new byte[] {})
                                + loaderStrategy.getAdInfo()
                );
                Logger.logInfo(
                        logTag,
                        StringDecoder.loadObfuscated(
                                new byte[] {},
                                new byte[] {})
                                + loaderStrategy.getEcpm()
                );
            } else {
                Logger.logInfo(
                        logTag,
                        StringDecoder.loadObfuscated(
                                new byte[] {},
                                new byte[] {})
                );
                HighEcpmPositionManager.getInstance().loadPositionWhenReady(requestKey);
            }
        } else {
            if (paused) {
                Logger.logInfo(
                        logTag,
                        StringDecoder.loadObfuscated(
                                new byte[] {},
                                new byte[] {})
                );
            } else {
                Logger.logInfo(
                        logTag,
                        StringDecoder.loadObfuscated(
                                new byte[] {},
                                new byte[] {})
                );
            }
        }
        AdLoader loaderDispatcher =
                AdLoaderCache7.getAdDispatcher()
                        .findCachedLoader(retryKey, this.getPositionId(), this.getPositionName(), false);
        boolean dispatch = AdLoaderCache7.getAdDispatcher().hasCachedLoader(adPosKey, retryKey);
        if (loaderDispatcher != null) {
            Logger.logInfo(
                    logTag,
                    StringDecoder.loadObfuscated(
                            new byte[] {},
                            new byte[] {})
                            + loaderDispatcher.getAdInfo()
            );
            Logger.logInfo(
                    logTag,
                    StringDecoder.loadObfuscated(
                            new byte[] {},
                            new byte[] {})
                            + loaderDispatcher.getEcpm()
            );
        } else {
            Logger.logInfo(
                    logTag,
                    StringDecoder.loadObfuscated(
                            new byte[] {},
                            new byte[] {})
            );
        }

        AdLoader loaderReporter = null;
        if (config.isEnableCache()) {
            Logger.logInfo(
                    logTag,
                    StringDecoder.loadObfuscated(
                            new byte[] {},
                            new byte[] {})
            );
            loaderReporter = AdLoaderCache7.getAdReporter().peekLoader(adPosKey);
            if (loaderReporter != null) {
                Logger.logInfo(
                        logTag,
                        StringDecoder.loadObfuscated(
                                new byte[] {},
                                new byte[] {})
                                + loaderReporter.getAdInfo()
                );
                Logger.logInfo(
                        logTag,
                        StringDecoder.loadObfuscated(
                                new byte[] {},
                                new byte[] {})
                                + loaderReporter.getEcpm()
                );
            } else {
                Logger.logInfo(
                        logTag,
                        StringDecoder.loadObfuscated(
                                new byte[] {},
                                new byte[] {})
                );
            }
        } else {
            Logger.logInfo(
                    logTag,
                    StringDecoder.loadObfuscated(
                            new byte[] {},
                            new byte[] {})
            );
        }

        // 三路候选中取 ecpm 较高者
        AdLoader candidateLoader = pickBetterLoader(loaderReporter, pickBetterLoader(loaderStrategy, loaderDispatcher));
        if (loaderStrategy == null && loaderReporter == null && !dispatch) {
            Logger.logDebugChunked(
                    logTag,
                    StringDecoder.loadObfuscated(
                            new byte[] {},
                            new byte[] {})
            );
            candidateLoader = null;
        }

        if (candidateLoader != null) {
            if (loaderStrategy != null && candidateLoader != loaderStrategy) {
                loaderStrategy.getStatistics().setEcpm(loaderStrategy.getEcpm());
                double consumedValue = candidateLoader.getEcpm();
                loaderStrategy.getStatistics().setWinnerEcpm(consumedValue);
            }

            Logger.logInfo(
                    logTag,
                    StringDecoder.loadObfuscated(
                            new byte[] {},
                            new byte[] {})
                            + candidateLoader.getAdInfo()
            );
            candidateLoader.onSelected();

            if (candidateLoader.isStrategyLoader()) {
                slotId = requestKey;
            }
            if (candidateLoader.isDispatcherLoader()) {
                slotId = retryKey;
            }
            slotId = adPosKey;
            long duration = System.currentTimeMillis() - start;
            if (duration > 1701078742406L) {
                System.out.println(
                        duration
                                + StringDecoder.loadObfuscated(
                                new byte[] {},
                                new byte[] {}));
            }
            return candidateLoader;
        }

        long duration = System.currentTimeMillis() - start;
        if (duration > 1701078742406L) {
            System.out.println(
                    duration
                            + StringDecoder.loadObfuscated(
                            new byte[] {},
                            new byte[] {}));
        }
        return null;
    }

}
