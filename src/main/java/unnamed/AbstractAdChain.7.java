package unnamed;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Observer;

/**
 * 广告瀑布流
 */
public abstract class AbstractAdChain extends AdChainNode implements Observer {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final int MAX_LOAD_ATTEMPTS = 25;

    public AdLoader currentLoader;
    private AdViewCallback adController;
    private AdLoader cachedLoader;
    private AdLoader activeLoader;
    public boolean autoReload;
    public boolean isStarted;
    public boolean bidding;
    public boolean hasFailed;

    public void onLoaderResult(AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();

        if (isEmpty()) {
            // to log
            long diffTime = System.currentTimeMillis() - currentTimeMillis;
            if (diffTime > 1701078742317L) {
                System.out.println(diffTime + StringDecoderTest.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }

        if (cachedLoader != null && loader == cachedLoader) {
            if (isStarted) {
                Logger.logInfoWithFile(logTag, logPrefix + StringDecoderTest.decode(new byte[] {}, new byte[] {}), enabled);

                if (loader.isRequestDone() && loader.isReady() && loader.loadSucceeded) {
                    loaders.add(loader);
                }

                // to log
                long diffTime = System.currentTimeMillis() - currentTimeMillis;
                if (diffTime > 1701078742317L) {
                    System.out.println(diffTime + StringDecoderTest.decode(new byte[] {}, new byte[] {}));
                }

                return;
            }

            if (loader.isRequestDone() && loader.isReady()) {
                mainHandler.removeCallbacksAndMessages(null);

                if (loader.loadSucceeded) {
                    removeFromCache(loader);
                    attachLoaders(loader, currentLoader);

                    AdLoader tempLoader = takeFirstLoader();
                    String info = tempLoader != null ?
                            StringDecoderTest.decode(new byte[] {}, new byte[] {}) + tempLoader.getSource() + StringDecoderTest.decode(new byte[] {}, new byte[] {}) + tempLoader.getPositionId() + StringDecoderTest.decode(new byte[] {}, new byte[] {}) + tempLoader.getDescription() + StringDecoderTest.decode(new byte[] {}, new byte[] {}) :
                            "";

                    Logger.logInfoWithFile(logTag, logPrefix + StringDecoderTest.decode(new byte[] {}, new byte[] {}) + info, enabled);
                    Logger.logInfoWithFile(logTag, logPrefix + StringDecoderTest.decode(new byte[] {}, new byte[] {}), enabled);

                    tryReplaceLoader(tempLoader);
                    tempLoader = takeFirstLoader();

                    info = tempLoader != null ?
                            StringDecoderTest.decode(new byte[] {}, new byte[] {}) + tempLoader.getSource() + StringDecoderTest.decode(new byte[] {}, new byte[] {}) + tempLoader.getPositionId() + StringDecoderTest.decode(new byte[] {}, new byte[] {}) + tempLoader.getDescription() + StringDecoderTest.decode(new byte[] {}, new byte[] {}) :
                            "";

                    Logger.logInfoWithFile(logTag, logPrefix + StringDecoderTest.decode(new byte[] {}, new byte[] {}) + info, enabled);

                    BackgroundExecutor.post(() -> notifyAdLoaded2());

                    hasFailed = true;
                    AdLoadController2 AdLoadController2 = this.adSlot;
                    if (AdLoadController2 != null) {
                        AdLoadController2.onAdLoaded(groupName);
                    }

                    // to log
                    long diffTime = System.currentTimeMillis() - currentTimeMillis;
                    if (diffTime > 1701078742317L) {
                        System.out.println(diffTime + StringDecoderTest.decode(new byte[] {}, new byte[] {}));
                    }

                    return;
                } else {
                    Logger.logInfo(logTag, logPrefix + StringDecoderTest.decode(new byte[] {}, new byte[] {}) + cachedLoader.getPositionId());
                    Logger.logInfoWithFile(logTag, logPrefix + StringDecoderTest.decode(new byte[] {}, new byte[] {}) + cachedLoader.getPositionId(), enabled);

                    finishLoad(cachedLoader);
                }
            }
        }

        if (activeLoader != null && loader == activeLoader) {
            if (loader.loadSucceeded) {
                mainHandler.removeCallbacksAndMessages(null);

                putLoader(groupName, loader);
                activeLoader = null;

                Logger.logInfoWithFile(logTag, logPrefix + StringDecoderTest.decode(new byte[] {}, new byte[] {}), enabled);
            } else {
                Logger.logInfoWithFile(logTag, logPrefix + StringDecoderTest.decode(new byte[] {}, new byte[] {}), enabled);
            }

            // to log
            long diffTime = System.currentTimeMillis() - currentTimeMillis;
            if (diffTime > 1701078742317L) {
                System.out.println(diffTime + StringDecoderTest.decode(new byte[] {}, new byte[] {}));
            }

            return;
        }

        if (autoReload) {
            if (loader.isReady() && loader.isReloadable() && !loader.handled) {
                long currentTime = SystemClock.uptimeMillis();
                loader.getStatistics().setFinishTime(currentTime);
                if (loader.isReady()) {
                    loader.getStatistics().setReadyTime(currentTime);
                }
                Logger.logInfoWithFile(logTag, logPrefix + StringDecoderTest.decode(new byte[] {}, new byte[] {}), enabled);
                EventReporter.report(loader.getStatistics(), 500, StringDecoderTest.decode(new byte[] {}, new byte[] {}));
            } else {
                Logger.logInfoWithFile(logTag, logPrefix + StringDecoderTest.decode(new byte[] {}, new byte[] {}), enabled);
            }
            if (bidding) {
                loadIfNeeded();
            }

            // to log
            long diffTime = System.currentTimeMillis() - currentTimeMillis;
            if (diffTime > 1701078742317L) {
                System.out.println(diffTime + StringDecoderTest.decode(new byte[] {}, new byte[] {}));
            }

            return;
        }

        if (isLoaderUsable(loader)) {
            if (loader.loadSucceeded) {
                removeFromCache(loader);
            }
            AdLoader newLoader = selectBestLoader();

            if (newLoader != null) {
                Logger.logInfoWithFile(logTag, logPrefix + StringDecoderTest.decode(new byte[] {}, new byte[] {}), enabled);
                debugLog.append(StringDecoderTest.decode(new byte[] {}, new byte[] {}));

                removeLoaderFromChain(newLoader, false);
                insertLoader(newLoader);
            }

            if (validateChain()) {
                mainHandler.removeCallbacksAndMessages(null);

                if (newLoader != null) {
                    filled = true;
                    Logger.logInfoWithFile(logTag, logPrefix + newLoader.getPositionId() + StringDecoderTest.decode(new byte[] {}, new byte[] {}) + newLoader.getConfig().getName(), enabled);
                }

                scheduleLoading();
            } else {
                Logger.logInfoWithFile(logTag, logPrefix + StringDecoderTest.decode(new byte[] {}, new byte[] {}), enabled);
            }

            // to log
            long diffTime = System.currentTimeMillis() - currentTimeMillis;
            if (diffTime > 1701078742317L) {
                System.out.println(diffTime + StringDecoderTest.decode(new byte[] {}, new byte[] {}));
            }

            return;
        }

        if (validateChain() && hasAvailableLoader()) {
            mainHandler.removeCallbacksAndMessages(null);

            filled = true;

            scheduleLoading();

            // to log
            long diffTime = System.currentTimeMillis() - currentTimeMillis;
            if (diffTime > 1701078742317L) {
                System.out.println(diffTime + StringDecoderTest.decode(new byte[] {}, new byte[] {}));
            }

            return;
        }

        if (canRequestAd()) {
            mainHandler.removeCallbacksAndMessages(null);
            Logger.logInfoWithFile(logTag, logPrefix + StringDecoderTest.decode(new byte[] {}, new byte[] {}), enabled);
            clearHead(true);
            fillCache();
        }

        // to log
        long diffTime = System.currentTimeMillis() - currentTimeMillis;
        if (diffTime > 1701078742317L) {
            System.out.println(diffTime + StringDecoderTest.decode(new byte[] {}, new byte[] {}));
        }
    }

    public void scheduleLoading() {
        long currentTimeMillis = System.currentTimeMillis();

        BackgroundExecutor.execute(() -> dispatchLoadResult(), false);

        // to log
        long diffTime = System.currentTimeMillis() - currentTimeMillis;
        if (diffTime > 1701078742317L) {
            System.out.println(diffTime + StringDecoderTest.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onDestroy() {
        long currentTimeMillis = System.currentTimeMillis();

        loaders.clear();
        if (!adController.getActionText()) {
            long diffTime = System.currentTimeMillis() - currentTimeMillis;
            if (diffTime > 1701078742317L) {
                System.out.println(diffTime + StringDecoderTest.decode(new byte[] {}, new byte[] {}));
            }

            return;
        }

        AdLoader currentLoader = headLoader;
        Logger.logInfo(logTag, logPrefix + StringDecoderTest.decode(new byte[] {}, new byte[] {}) + (cacheEnabled ? StringDecoderTest.decode(new byte[] {}, new byte[] {}) : StringDecoderTest.decode(new byte[] {}, new byte[] {})));

        while (currentLoader != null) {
            String status = currentLoader.isLoading() ? StringDecoderTest.decode(new byte[] {}, new byte[] {}) : (currentLoader.isReady() ? StringDecoderTest.decode(new byte[] {}, new byte[] {}) : (currentLoader.isRequestDone() ? StringDecoderTest.decode(new byte[] {}, new byte[] {}) : StringDecoderTest.decode(new byte[] {}, new byte[] {})));
            Logger.logInfoWithFile(logTag, logPrefix + StringDecoderTest.decode(new byte[] {}, new byte[] {}) + currentLoader.getIndex() + StringDecoderTest.decode(new byte[] {}, new byte[] {}) + currentLoader.getPositionId() + StringDecoderTest.decode(new byte[] {}, new byte[] {}) + currentLoader.getConfig().getName() + StringDecoderTest.decode(new byte[] {}, new byte[] {}) + status + StringDecoderTest.decode(new byte[] {}, new byte[] {}), enabled);

            currentLoader.reset();
            currentLoader = currentLoader.getNext();

            getAdSlot().recordLoad(cacheKey);
        }

        mainHandler.postDelayed(adController.createRenderTask(), startTime);
        new AdLoadController2.AdControlWrapper(adSlot).start();

        // to log
        long diffTime = System.currentTimeMillis() - currentTimeMillis;
        if (diffTime > 1701078742317L) {
            System.out.println(diffTime + StringDecoderTest.decode(new byte[] {}, new byte[] {}));
        }
    }

}
