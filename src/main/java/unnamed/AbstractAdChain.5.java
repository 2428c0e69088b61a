package unnamed;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

public abstract class AbstractAdChain extends AdChainNode implements Observer {
    private static final int DEFAULT_COUNT = 25;

    public AdChainLink adConfig;

    public boolean hasFailed;

    private boolean autoReload;

    public boolean hasPendingCheck;

    public boolean bidding;

    private boolean reloadAllowed;

    private AdController adController;

    public final Handler loadHandler2 = new Handler(Looper.getMainLooper());

    private final Map<AdLoader, Boolean> loaderCompletionStatus = new HashMap<>();



    @Override
    public void requestLoad() {
        long startTime = System.currentTimeMillis();
        if (cacheEnabled) {
            tryDisplayAd();
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1701078742317L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }
        if (adConfig != null) {
            if (!hasPendingCheck) {
                Logger.logDebugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}));
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1701078742317L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return;
            }
            if (!adConfig.reportEnabled && !adConfig.validateChain()) {
                Logger.logDebugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}));
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1701078742317L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return;
            }
        } else if (!hasPendingCheck && !bidding) {
            Logger.logDebugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}));
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1701078742317L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }
        if (autoReload) {
            if (hasFailed && takeFirstLoader() != null) {
                Logger.logDebugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}));
                getAdSlot().loadAd(cacheKey);
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1701078742317L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return;
            }
            if (!reloadAllowed) {
                Logger.logDebugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}));
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1701078742317L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return;
            }
        }
        if (!bidding && !validateChain()) {
            Logger.logDebugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}));
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1701078742317L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }
        Logger.logDebugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}));
        getAdSlot().loadAd(cacheKey);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742317L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public void scheduleInitialLoad() {
        long startTime = System.currentTimeMillis();
        BackgroundExecutor.run(this::selectAndShowAd, false);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742317L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public void handleLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (isEmpty()) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1701078742317L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }

        Boolean status = loaderCompletionStatus.get(loader);
        if (loader.loadSucceeded) {
            boolean handled;
            if (loader.isBidding() && Boolean.TRUE.equals(status)) {
                loaderCompletionStatus.remove(loader);
                handled = true;
            } else {
                handled = (loader.isLoadFinished() || loader.isPreloaded()) && bidding;
            }
            if (handled) {
                Logger.logWarn(logTag, logTag + StringDecoder.decode(new byte[]{},new byte[]{}) + loader.getSourceId());
                debugLog.append(StringDecoder.decode(new byte[]{},new byte[]{}));
                removeLoader(loader);
                putLoader(groupName, loader);
                if (hasFailed) {
                    AdLoadController2 controller = adSlot;
                    if (controller != null) {
                        controller.reportRequest(groupName);
                    }
                }
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1701078742317L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return;
            }
        }

        if (bidding) {
            if (loader.isBidding() && loader.isWaitingForBid() && !loaderCompletionStatus.containsKey(loader)) {
                long uptimeMillis = SystemClock.uptimeMillis();
                loader.getStatistics().setFinishTime(uptimeMillis);
                if (loader.isBidding()) {
                    loader.getStatistics().setBidTime(uptimeMillis);
                }
                Logger.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}), enabled);
                EventReporter.reportEvent(loader.getStatistics(), 500, StringDecoder.decode(new byte[]{},new byte[]{}));
            } else {
                Logger.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}), enabled);
            }
            loadIfNeeded();
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1701078742317L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }

        // A loaded ad whose eCPM is below the slot's bid limit is discarded
        if (adSlot.isPersistentMode()) {
            if (loader.isLoadFinished()) {
                Double bidLimit = adSlot.getBidLimitEcpm();
                if (loader.getEcpm() < bidLimit) {
                    loader.belowBidLimit = true;
                    loader.loadSucceeded = false;
                    loader.loadFailed = true;
                }
            }
        }

        if (validateChain()) {
            loadHandler2.removeCallbacksAndMessages(null);
            adController.getActionView();
        }

        if (!loaderCompletionStatus.containsKey(loader) && loader instanceof AdCompetitionLoader) {
            if (loader.isLoadFinished() && loader.isBidding() && !loader.loadSucceeded && !loader.loadFailed) {
                loaderCompletionStatus.put(loader, false);
                sendLoaderResult(loader);
                Logger.logDebugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{},new byte[]{}) + loader.getSourceId() + StringDecoder.decode(new byte[]{},new byte[]{}));
                ((AdCompetitionLoader) loader).reportLoss();
                loader.tracker.setReportTime(SystemClock.uptimeMillis());
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1701078742317L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return;
            }
        }

        Logger.logDebugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{},new byte[]{}) + loader.getSourceId() + StringDecoder.decode(new byte[]{},new byte[]{}));
        timeoutHandler.removeMessages(1, loader);
        loaderCompletionStatus.remove(loader);
        if (isLoaderUsable(loader)) {
            if (loader.loadSucceeded) {
                removeFromCache(loader);
                debugLog.append(StringDecoder.decode(new byte[]{},new byte[]{}));
                removeLoaderFromChain(loader, false);
                putLoader(groupName, loader);
                debugLog.append(StringDecoder.decode(new byte[]{},new byte[]{}));
                appendLoader(loader);
            }

            AdLoader bestAdLoader = findBestLoader();
            if (bestAdLoader != null) {
                bestAdLoader.setObserver(this);
                Logger.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}) + bestAdLoader.getSourceId() + StringDecoder.decode(new byte[]{},new byte[]{}) + bestAdLoader.getEcpm(), enabled);
                if (!hasFailed) {
                    debugLog.append(StringDecoder.decode(new byte[]{},new byte[]{}));
                    removeLoaderFromChain(bestAdLoader, false);
                    insertLoader(bestAdLoader);
                }
            }

            if (allLoadersReady()) {
                loadHandler2.removeCallbacksAndMessages(null);
                if (bestAdLoader != null) {
                    chainFilled = true;
                    Logger.logInfo(logTag, logPrefix + bestAdLoader.getSourceId() + StringDecoder.decode(new byte[]{},new byte[]{}) + bestAdLoader.getSource().getName() + StringDecoder.decode(new byte[]{},new byte[]{}) + bestAdLoader.getStatus(), enabled);
                }
                scheduleInitialLoad();
            } else {
                Logger.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}), enabled);
            }
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1701078742317L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }

        if (allLoadersReady() && findBestLoader() != null) {
            loadHandler2.removeCallbacksAndMessages(null);
            chainFilled = true;
            scheduleInitialLoad();
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1701078742317L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }

        if (isChainReady()) {
            loadHandler2.removeCallbacksAndMessages(null);
            Logger.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}), enabled);
            adController.getLayoutRes();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742317L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

}
