/*
 * Shows ads from a chain of ad loaders, replacing the head of the chain when it has already been
 * shown, has expired, or a better-ranked loader is found. showAd hands the chain to the static
 * doShow, which may call showAd again after inserting a replacement. When the chain is empty,
 * doShow first asks the selector and then falls back to the parent node's showAd. hasPending
 * reports whether a show would find something, dropping stale heads and asking the parent when the
 * chain is empty. Both showAd and hasPending change the chain's loaders and debugLog, and failures
 * reach the eventListener through setClickListener with an ItemInfo carrying a numeric code.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Iterator;
import java.util.List;

public class CascadeAdLoader extends AdChainLoader2 {

    public CascadeAdLoader(Page page) {
        super(page);
        // placementId and priority are read after super(page) returns, so the prefix captures
        // their values at that moment; later changes to those fields do not update logPrefix.
        logPrefix = StringDecoder.decode(new byte[]{},new byte[]{}) + placementId + StringDecoder.decode(new byte[]{},new byte[]{}) + page.getDescription() + StringDecoder.decode(new byte[]{},new byte[]{}) + priority + StringDecoder.decode(new byte[]{},new byte[]{});
    }

    // Picks the loader with the highest priority; ties fall back to the secondary, then the tertiary priority.
    private static AdLoader pickBestLoader2(List<AdLoader> loaders) {
        // Each method here records its start time and, before every return, prints the elapsed
        // milliseconds only when they exceed a fixed threshold; this never affects the result.
        long timerId = System.currentTimeMillis();
        AdLoader best = null;
        Iterator<AdLoader> it = loaders.iterator();
        while (it.hasNext()) {
            AdLoader loader = it.next();
            // The first element seeds the choice, so an empty list yields null; ties on
            // getPriority are broken by getWeight and then by getEcpm.
            if (best == null) {
                best = loader;
            } else if (best.getPriority() == loader.getPriority()) {
                if (best.getWeight() == loader.getWeight()) {
                    if (best.getEcpm() < loader.getEcpm()) {
                        best = loader;
                    }
                } else if (best.getWeight() < loader.getWeight()) {
                    best = loader;
                }
            } else if (best.getPriority() < loader.getPriority()) {
                best = loader;
            }
        }
        long _time = System.currentTimeMillis() - timerId;
        if (_time > 1701078742343L) {
            System.out.println(_time + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return best;
    }

    // Shows the next loader of the chain; a shown or expired loader is replaced by the best or next one,
    // otherwise the parent chain is asked, and without one the listener gets an error.
    public static void doShow(AdChainLoader2 c, Activity activity, int presetAdIndex) {
        long timerId = System.currentTimeMillis();
        Logger.logInfo(c.logTag, c.logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}));
        // pendingLoader1 is the head of the chain that would be shown. pendingLoader is the
        // best-ranked entry of c.loaders, computed before any loader is inserted below, and is
        // used only as the replacement when the head turns out to be shown or expired.
        AdLoader pendingLoader1 = c.getNextLoader2(true);
        AdLoader pendingLoader = pickBestLoader2(c.loaders);
        // A request is reported for the group whenever the list holds at least one loader, before
        // it is known whether anything will be shown.
        if (c.loaders.size() > 0) {
            c.getAdSlot().reportRequest(c.groupName);
        }
        if (pendingLoader1 == null) {
            // With an empty chain the selector is asked for the best ads of this placement and
            // slot; only the first entry is used, and a hit marks the chain filled and becomes the
            // head. With no hit pendingLoader1 stays null, and control reaches the parent or error
            // branch below.
            AdLoader[] bestLoaders = AdLoaderSelector.loadBestAds(c.placementId, c.adSlot, null, true, false);
            AdLoader bestLoader = bestLoaders.length > 0 ? bestLoaders[0] : null;
            if (bestLoader != null) {
                c.filled = true;
                c.insertLoader(bestLoader);
            } else {
                Logger.logInfo(c.logTag, c.logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            pendingLoader1 = bestLoader;
        }
        if (pendingLoader1 != null) {
            pendingLoader1.setChain(c);
            Logger.logInfo(c.logTag, c.logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}));
            boolean shown = pendingLoader1.isShown();
            boolean expired = CachedAd.isLoaderExpired(pendingLoader1);
            // A loader that was already shown or has expired is not shown again; it is replaced,
            // and this call returns without showing it.
            if (shown || expired) {
                String reason = shown ? StringDecoder.decode(new byte[]{},new byte[]{}) : StringDecoder.decode(new byte[]{},new byte[]{});
                Logger.logInfo(c.logTag, c.logPrefix + reason + StringDecoder.decode(new byte[]{},new byte[]{}) + pendingLoader1.toLogString());
                // The best-ranked loader is taken out of c.loaders to serve as the replacement;
                // without one, the stale head is removed and the next loader is polled using the
                // head's bidding flag.
                if (pendingLoader != null) {
                    c.loaders.remove(pendingLoader);
                    Logger.logInfoWithFile(c.logTag, c.logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}) + pendingLoader.toLogString(), c.enabled);
                } else {
                    c.removeLoader(pendingLoader1);
                    pendingLoader = c.pollNextLoader(pendingLoader1.isBidding(), true);
                    // Polling can hand back the stale head itself, which must not count as a
                    // replacement.
                    if (pendingLoader == pendingLoader1) {
                        pendingLoader = null;
                    }
                    if (pendingLoader != null) {
                        Logger.logInfoWithFile(c.logTag, c.logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}) + pendingLoader.toLogString(), c.enabled);
                    }
                }
                // With a replacement, the stale head is taken off the chain, the replacement is
                // inserted, and showAd runs the whole procedure again on the new head, so a stale
                // replacement is handled the same way.
                if (pendingLoader != null) {
                    Logger.logInfo(c.logTag, c.logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}) + pendingLoader.toLogString());
                    c.debugLog.append(StringDecoder.decode(new byte[]{},new byte[]{}));
                    c.removeLoaderFromChain(pendingLoader1, false);
                    c.insertLoader(pendingLoader);
                    c.showAd(activity, presetAdIndex);
                } else {
                    Logger.logInfo(c.logTag, c.logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}));
                    // Without a replacement the stale head records the reason, and the listener
                    // receives code 503 with that same reason text.
                    pendingLoader1.setFailReason(StringDecoder.decode(new byte[]{},new byte[]{}) + reason);
                    AdEventCallbacks adEventCallbacks3 = c.eventListener;
                    if (adEventCallbacks3 != null) {
                        adEventCallbacks3.setClickListener(new ItemInfo(503, reason));
                    }
                }
                long _time = System.currentTimeMillis() - timerId;
                if (_time > 1701078742342L) {
                    System.out.println(_time + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return;
            }
            Logger.logDebugChunked(c.logTag, c.logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}) + pendingLoader1.toLogString());
            // From here the head is neither shown nor expired. Its cache availability is passed to
            // the selection, and the cacheEnabled flag chooses between selectLoader and loadChain.
            boolean available = AdLoaderCache3.isAvailable(pendingLoader1);
            AdLoader bestLoader2;
            if (!c.cacheEnabled) {
                // A non-null result is a better loader that takes the head's place. The displaced
                // head goes back to the group pool through putLoader only when it is not consumed,
                // and another request is then reported for the group.
                bestLoader2 = c.selectLoader(pendingLoader1, available);
                if (bestLoader2 != null) {
                    c.debugLog.append(StringDecoder.decode(new byte[]{},new byte[]{}));
                    c.removeLoader(pendingLoader1);
                    c.insertLoader(bestLoader2);
                    if (!pendingLoader1.isConsumed()) {
                        c.putLoader(c.groupName, pendingLoader1);
                        c.getAdSlot().reportRequest(c.groupName);
                    }
                    Logger.logDebugChunked(c.logTag, c.logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}) + bestLoader2.getPriority() + StringDecoder.decode(new byte[]{},new byte[]{}) + pendingLoader1.getPriority() + StringDecoder.decode(new byte[]{},new byte[]{}));
                } else {
                    // With no better loader, a head that isStillValid reports code 1 for its
                    // position, is returned to the pool if unconsumed or released if consumed, and
                    // the call ends with filled cleared and -500 sent to the listener. Otherwise
                    // the head itself becomes the loader to show.
                    if (AdLoaderCache3.isStillValid(pendingLoader1)) {
                        StringDecoder.decode(new byte[]{},new byte[]{});
                        Logger.logWarn(c.logTag, c.logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}));
                        EventReporter.reportWithCode2(pendingLoader1.getPositionId(), 1);
                        if (!pendingLoader1.isConsumed()) {
                            c.debugLog.append(StringDecoder.decode(new byte[]{},new byte[]{}));
                            c.removeLoader(pendingLoader1);
                            c.putLoader(c.groupName, pendingLoader1);
                            c.getAdSlot().reportRequest(c.groupName);
                        } else {
                            Logger.logDebugChunked(c.logTag, c.logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}));
                            pendingLoader1.release();
                        }
                        c.filled = false;
                        AdEventCallbacks adEventCallbacks = c.eventListener;
                        if (adEventCallbacks != null) {
                            adEventCallbacks.setClickListener(new ItemInfo(-500, StringDecoder.decode(new byte[]{},new byte[]{})));
                        }
                        long _time = System.currentTimeMillis() - timerId;
                        if (_time > 1701078742343L) {
                            System.out.println(_time + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                        return;
                    }
                    Logger.logDebugChunked(c.logTag, c.logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}));
                    bestLoader2 = pendingLoader1;
                }
            } else {
                // loadChain returns a pair. Index 0 is the loader to show or null, and index 1 is
                // a backup passed to showAdWithBackup; both indices are read, so the array needs
                // at least two entries.
                AdLoader[] loaders = c.loadChain(pendingLoader1, available);
                bestLoader2 = loaders[0];
                AdLoader backup = loaders[1];
                if (bestLoader2 != null) {
                    // A consumed head is released here, and the later isConsumed check keeps it
                    // out of the pool; an unconsumed head is put back, as in the other branch.
                    if (pendingLoader1.isConsumed()) {
                        pendingLoader1.release();
                    }
                    c.debugLog.append(StringDecoder.decode(new byte[]{},new byte[]{}));
                    c.removeLoader(pendingLoader1);
                    c.insertLoader(bestLoader2);
                    if (!pendingLoader1.isConsumed()) {
                        c.putLoader(c.groupName, pendingLoader1);
                        c.getAdSlot().reportRequest(c.groupName);
                    }
                    // Unlike the non-cache branch, code 1 is reported for a still-valid head even
                    // though a better loader replaced it.
                    if (AdLoaderCache3.isStillValid(pendingLoader1)) {
                        EventReporter.reportWithCode2(pendingLoader1.getPositionId(), 1);
                    }
                    Logger.logDebugChunked(c.logTag, c.logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}) + bestLoader2.getPriority() + StringDecoder.decode(new byte[]{},new byte[]{}) + pendingLoader1.getPriority() + StringDecoder.decode(new byte[]{},new byte[]{}));
                } else {
                    // This ends the same way as the non-cache branch: a still-valid head with no
                    // better loader ends the call with -500.
                    if (AdLoaderCache3.isStillValid(pendingLoader1)) {
                        StringDecoder.decode(new byte[]{},new byte[]{});
                        Logger.logWarn(c.logTag, c.logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}));
                        EventReporter.reportWithCode2(pendingLoader1.getPositionId(), 1);
                        if (!pendingLoader1.isConsumed()) {
                            c.debugLog.append(StringDecoder.decode(new byte[]{},new byte[]{}));
                            c.removeLoader(pendingLoader1);
                            c.putLoader(c.groupName, pendingLoader1);
                            c.getAdSlot().reportRequest(c.groupName);
                        } else {
                            Logger.logDebugChunked(c.logTag, c.logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}));
                            pendingLoader1.release();
                        }
                        c.filled = false;
                        AdEventCallbacks adEventCallbacks2 = c.eventListener;
                        if (adEventCallbacks2 != null) {
                            adEventCallbacks2.setClickListener(new ItemInfo(-500, StringDecoder.decode(new byte[]{},new byte[]{})));
                        }
                        long _time = System.currentTimeMillis() - timerId;
                        if (_time > 1701078742343L) {
                            System.out.println(_time + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                        return;
                    }
                    Logger.logDebugChunked(c.logTag, c.logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}));
                    bestLoader2 = pendingLoader1;
                }
                // When the slot exists and isBelowBidLimit is false, showAdWithBackup gets the
                // chosen loader, the original head and the backup; the same check is then made
                // again below.
                if (c.getAdSlot() != null && !c.getAdSlot().isBelowBidLimit(null, bestLoader2)) {
                    AdLoaderUtils.showAdWithBackup(bestLoader2, pendingLoader1, backup);
                }
            }
            // In both branches, a chosen loader that passes the bid check is wrapped by
            // createProxy with this chain's slot, strategy, cache key and listener, then linked to
            // the chain and shown. A null slot or a loader below the bid limit is only reported
            // through reportLoaderEvent.
            if (c.getAdSlot() != null && !c.getAdSlot().isBelowBidLimit(null, bestLoader2)) {
                AdLoader adLoader = bestLoader2.createProxy(activity, c.getAdSlot(), c.strategy, c.cacheKey, c.eventListener);
                adLoader.setChain(c);
                adLoader.show(activity, presetAdIndex);
            } else {
                c.reportLoaderEvent(bestLoader2);
            }
        } else if (c.parent != null) {
            Logger.logInfo(c.logTag, c.logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}));
            c.parent.showAd(activity, presetAdIndex);
        } else {
            Logger.logInfo(c.logTag, c.logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}));
            c.filled = false;
            // At the end of the hierarchy the chain is marked unfilled. The listener gets 509 when
            // the slot reports isSlotReady for this cache key, and 500 otherwise.
            if (c.getAdSlot().isSlotReady(c.cacheKey)) {
                int errCode = 509;
                String debugCode2 = StringDecoder.decode(new byte[]{},new byte[]{});
                AdEventCallbacks adEventCallbacks4 = c.eventListener;
                if (adEventCallbacks4 != null) {
                    adEventCallbacks4.setClickListener(new ItemInfo(errCode, debugCode2));
                }
            } else {
                int errCode2 = 500;
                String debugCode3 = StringDecoder.decode(new byte[]{},new byte[]{});
                AdEventCallbacks adEventCallbacks5 = c.eventListener;
                if (adEventCallbacks5 != null) {
                    adEventCallbacks5.setClickListener(new ItemInfo(errCode2, debugCode3));
                }
            }
        }
        long _time = System.currentTimeMillis() - timerId;
        if (_time > 1701078742343L) {
            System.out.println(_time + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public boolean hasPending() {
        long timerId = System.currentTimeMillis();
        // This mirrors the head handling in doShow without showing anything, so calling it can
        // replace loaders in the chain.
        AdLoader pendingLoader = getNextLoader2(true);
        if (pendingLoader != null) {
            // A head is stale only when it is consumed, from cache or bidding, and also shown or
            // expired. A shown or expired head with none of those three flags still counts as
            // pending, unlike doShow, where being shown or expired alone triggers replacement.
            if ((pendingLoader.isConsumed() || pendingLoader.isFromCache() || pendingLoader.isBidding()) && (pendingLoader.isShown() || CachedAd.isLoaderExpired(pendingLoader))) {
                // The stale head is swapped for the next loader with the same bidding flag, and
                // the check repeats on the new head. If no such loader exists, the answer is false
                // without asking the parent.
                AdLoader next = getNextLoader(pendingLoader.isBidding());
                if (next != null) {
                    Logger.logInfoWithFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}) + next.toLogString(), this.enabled);
                    this.debugLog.append(StringDecoder.decode(new byte[]{},new byte[]{}));
                    removeLoader(pendingLoader);
                    insertLoader(next);
                    boolean hasPending = hasPending();
                    long _time = System.currentTimeMillis() - timerId;
                    if (_time > 1701078742342L) {
                        System.out.println(_time + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    return hasPending;
                }
                long _time2 = System.currentTimeMillis() - timerId;
                if (_time2 > 1701078742342L) {
                    System.out.println(_time2 + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return false;
            }
            long _time3 = System.currentTimeMillis() - timerId;
            if (_time3 > 1701078742342L) {
                System.out.println(_time3 + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return true;
        }
        // An empty chain defers to the parent node, and with no parent nothing is pending.
        AdChainNode adChainNode = this.parent;
        if (adChainNode != null) {
            boolean hasPending2 = adChainNode.hasPending();
            long _time4 = System.currentTimeMillis() - timerId;
            if (_time4 > 1701078742342L) {
                System.out.println(_time4 + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return hasPending2;
        }
        long _time5 = System.currentTimeMillis() - timerId;
        if (_time5 > 1701078742342L) {
            System.out.println(_time5 + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return false;
    }

    @Override
    public void showAd(Activity a, int presetAdIndex) {
        long timerId = System.currentTimeMillis();
        // doShow may call showAd again on this chain after inserting a replacement, so one call
        // here can pass through several replacements before an ad is shown.
        doShow(this, a, presetAdIndex);
        long _time = System.currentTimeMillis() - timerId;
        if (_time > 1701078742343L) {
            System.out.println(_time + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
