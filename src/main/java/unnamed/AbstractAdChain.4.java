package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Observer;

public abstract class AbstractAdChain extends AdChainNode implements Observer {
    private static final int MAX_LOAD_ATTEMPTS = 25;

    public AdChainNode adContext;
    public AdChainLoader2 adConfig;
    public boolean hasFailed;
    public boolean autoReload;
    public boolean bidding;
    public boolean isStarted;

    private boolean hasSecondary;
    private boolean chainAttached = false;

    private void beginLoad(AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        isStarted = true;

        Logger.logInfoWithFile(logTag,
                logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}),
                enabled);
        finishLoad(loader);

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742318L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void activateLoader(AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.setRunning(true);

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void notifyAdFailed() {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoadController2 slot = adSlot;
        if (slot != null) {
            slot.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        Logger.logInfoWithFile(logTag,
                logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}),
                enabled);

        AdCallback callback = eventListener;
        if (callback != null) {
            callback.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742318L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void notifyAdLoaded() {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader loader = peekLoader();
        AdLoadController2 slot = adSlot;
        if (slot != null && loader != null) {
            slot.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getConfig().getName());
            adSlot.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoadState());
            adSlot.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getState());
            adSlot.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adSlot.isLoaded());
            adSlot.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName());
        }

        String sourceName = loader != null ? loader.getSourceName() : "";

        Logger.logInfoWithFile(logTag,
                logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}),
                enabled);

        AdCallback callback = eventListener;
        if (callback != null) {
            callback.onAdLoaded();
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742318L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void tryDisplayAd() {
        long currentTimeMillis = System.currentTimeMillis();

        Logger.logDebugChunked(logTag,
                logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

        boolean canShow = bidding;
        boolean ready = canShow || allLoadersReady();
        int missingContext = adContext == null ? 1 : 0;

        boolean hasConfig = autoReload;
        int missingConfig = hasConfig && adConfig == null ? 1 : 0;

        AdChainNode chain = adConfig;
        int invalidChain = 0;
        if (chain != null) {
            invalidChain = (chain.validateChain() || adConfig.reportEnabled) ? 1 : 0;
        }

        boolean readyToLoad = missingContext != 0 || missingConfig != 0 || invalidChain != 0;

        Logger.logDebugChunked(logTag,
                logPrefix +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + ready +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + readyToLoad);

        if (ready && readyToLoad) {
            getAdSlot().loadAd(cacheKey);
            Logger.logDebugChunked(logTag,
                    logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void finishLoad(AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();

        if (loader != null) {
            debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            removeLoader(loader);
        }

        hasFailed = false;
        filled = false;
        hasSecondary = true;

        if (cacheEnabled) {
            scheduleInitialLoad();
        } else {
            scheduleLoading();
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private boolean isChainReady() {
        long currentTimeMillis = System.currentTimeMillis();

        AdLoader current = headLoader;
        int attempts = MAX_LOAD_ATTEMPTS;

        while (current != null && attempts > 0) {
            if (!current.loaded) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1701078742317L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            if (current.ready) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1701078742317L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            current = current.getNext();
            attempts--;
        }

        boolean reached = attempts == 0;
        if (reached && Logger.isLogEnabled()) {
            Throwable error = new Throwable();
            Logger.logDebugThrowable(logTag,
                    logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    error);
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    private void notifyLoaderLoaded(AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        Logger.logInfoWithFile(logTag,
                logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}),
                enabled);

        AdCallback callback = eventListener;
        if (callback != null) {
            callback.onAdLoaded();
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742318L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onPriceReceived(PriceInfo info) {
        long currentTimeMillis = System.currentTimeMillis();
        applyPriceFloor(info.price);

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742318L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void notifyLoadedWithDetails() {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader loader = peekLoader();
        AdLoadController2 slot = adSlot;
        if (slot != null && loader != null) {
            slot.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getConfig().getName());
            adSlot.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoadState());
            adSlot.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getState());
            adSlot.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adSlot.isLoaded());
            adSlot.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName());
        }

        String sourceName = loader != null ? loader.getSourceName() : "";

        Logger.logInfoWithFile(
                logTag,
                logPrefix +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        sourceName +
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                enabled
        );

        AdCallback callback = eventListener;
        if (callback != null) {
            callback.onAdLoaded();
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742318L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void attachLoader() {
        long currentTimeMillis = System.currentTimeMillis();

        if (chainAttached) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1701078742317L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        Logger.logInfo(logTag,
                logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (headLoader == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1701078742317L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AdLoader loader = selectLoader();
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1701078742317L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AdLoader current = headLoader;
        while (current != null) {
            if (current != loader) {
                if (!current.isUsable()) {
                    current = current.getNext();
                    continue;
                }

                if (current.isPersistent()) {
                    current.replaceWith(loader);
                } else if (current.loaded && current.ready) {
                    current.replaceWith(loader);
                }
            }
            current = current.getNext();
        }

        setPending(false);
        insertLoader(loader);

        Logger.logInfo(logTag,
                logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

        chainAttached = true;

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
