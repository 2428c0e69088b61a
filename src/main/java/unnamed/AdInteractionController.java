/*
 * Responds to ad-view callbacks by changing flags on a shared AbstractAdChain and asking it to
 * schedule loading. Loading takes one of two routes, chosen by slot.cacheEnabled:
 * scheduleInitialLoad when it is set and scheduleLoading otherwise. getCloseButton and
 * getLayoutRes clear slot.filled and then reuse that same choice. Loading itself is deferred,
 * because createRenderTask returns a Runnable that calls loadAd only when it is run. Each method
 * measures its own elapsed time and prints it only above a fixed threshold.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdInteractionController implements AdViewCallback {
    /**
     * The chain is shared, not owned: every callback reads and writes its fields directly, so any
     * other holder of the same chain sees these changes.
     */
    private final AbstractAdChain slot;

    public AdInteractionController(AbstractAdChain slot) {
        this.slot = slot;
    }

    /**
     * Marks the chain as bidding and logs its start time, then records whether a loader is
     * available before scheduling. With caching on, filled is true only if findBestLoader returns
     * non-null; otherwise it comes from hasAvailableLoader.
     */
    private void loadAd() {
        long current = System.currentTimeMillis();
        slot.bidding = true;
        Logger.logInfoWithFile(
                slot.logTag,
                slot.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + slot.startTime,
                slot.enabled
        );
        if (slot.cacheEnabled) {
            AdLoader found = slot.findBestLoader();
            slot.filled = found != null;
            slot.scheduleInitialLoad();
        } else {
            slot.filled = slot.hasAvailableLoader();
            slot.scheduleLoading();
        }
        long elapsed = System.currentTimeMillis() - current;
        if (elapsed > 1701078742351L) {
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }
    }

    @Override
    public void getActionView() {
        long current = System.currentTimeMillis();
        // Once hasBid is set below, later calls return here without scheduling until something
        // clears it. A chain whose allLoadersReady reports true also skips scheduling.
        if (slot.hasBid || slot.allLoadersReady()) {
            long elapsed = System.currentTimeMillis() - current;
            if (elapsed > 1701078742351L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        slot.hasBid = true;
        Logger.logDebugChunked(slot.logTag, slot.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        slot.scheduleInitialLoad();
        long elapsed = System.currentTimeMillis() - current;
        if (elapsed > 1701078742351L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
    }

    @Override
    public void getLogoView() {
        long current = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - current;
        if (elapsed > 1701078742351L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean getActionText() {
        long current = System.currentTimeMillis();
        // An existing ad context is destroyed; with none, adLoaded and autoReload are set instead,
        // so only one of the two branches runs per call.
        if (slot.adContext != null) {
            slot.adContext.onDestroy();
        } else {
            slot.adLoaded = true;
            slot.autoReload = true;
        }
        // An empty chain is reset and reloaded through getCloseButton and the call reports false;
        // a non-empty chain reports true.
        if (slot.isEmpty()) {
            getCloseButton();
            long elapsed = System.currentTimeMillis() - current;
            if (elapsed > 1701078742351L) {
                System.out.println(
                        elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - current;
        if (elapsed > 1701078742351L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public Runnable createRenderTask() {
        long current = System.currentTimeMillis();
        // Nothing loads here; loadAd runs only when the caller executes the returned task, on
        // whatever thread runs it.
        Runnable result = () -> loadAd();
        long elapsed = System.currentTimeMillis() - current;
        if (elapsed > 1701078742351L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void getCloseButton() {
        long current = System.currentTimeMillis();
        // Clears filled first, then reschedules by the same cacheEnabled rule as loadAd, without
        // checking loaders again.
        slot.filled = false;
        if (slot.cacheEnabled) {
            slot.scheduleInitialLoad();
        } else {
            slot.scheduleLoading();
        }
        long elapsed = System.currentTimeMillis() - current;
        if (elapsed > 1701078742351L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void getLayoutRes() {
        long current = System.currentTimeMillis();
        // clearHead runs before the reset in getCloseButton, so the rescheduled load follows the
        // clearing.
        slot.clearHead(true);
        getCloseButton();
        long elapsed = System.currentTimeMillis() - current;
        if (elapsed > 1701078742351L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
