/*
 * Holds one AdLoader as both head and tail of an ad chain, records whether a load filled it, and
 * decides at show time which loader is actually displayed. createAndLoad builds the node and binds
 * the loader, then startLoader or onLoaderAdded route a finished loader into dispatchLoad, which
 * sets filled from loadSucceeded and hands the listener callback to BackgroundExecutor. showAd
 * reads filled and the first loader, swaps out bidding or expired loaders, may pick another loader
 * through selectLoader or loadChain, and shows a proxy built from the choice. hasPending and
 * pollLoader report chain state, and onDestroy schedules retryLoad to re-run the load path with
 * the head loader.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * Fields such as headLoader, tailLoader, filled, eventListener, logTag, logPrefix, debugLog and
 * groupName are not declared here, so they come from AdChainNode or its ancestors and are shared
 * with its other subclasses.
 */
public class CachedAdLoader
        extends AdChainNode {

    /**
     * placementId and priority are read right after super(page), so they hold whatever the
     * superclass constructor set, or Java defaults if it set nothing.
     */
    public CachedAdLoader(Page page) {
        super(page);
        // Picks one of two decoded labels by AdConfigFlags.isEnabled(); it is read once here, so a
        // later flag change does not alter this node's log prefix.
        String enabledFlag = (AdConfigFlags.isEnabled()) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});

        StringBuilder prefixBuilder = (new StringBuilder()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // logPrefix is put in front of every log message this class writes, so all lines from one
        // node carry its placement, page, priority and flag label.
        this.logPrefix = prefixBuilder.append(this.placementId).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(page.getDescription()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(this.priority).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(enabledFlag).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString();
    }

    /**
     * Only constructs the node and binds the loader; nothing here starts a load, so filled stays
     * unset until dispatchLoad runs through startLoader or onLoaderAdded.
     */
    public static CachedAdLoader createAndLoad(Page page, AdLoader loader) {
        // Most methods wrap their body in this timing pattern: record the start, and on each exit
        // print the elapsed milliseconds only when they exceed the fixed constant.
        long startTime = System.currentTimeMillis();

        CachedAdLoader cachedAdLoader = new CachedAdLoader(page);
        cachedAdLoader.bindLoader(loader);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742339L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return cachedAdLoader;
    }

    /**
     * Shared by startLoader and onLoaderAdded. On an empty chain it returns without touching
     * filled or notifying anyone; otherwise filled mirrors loader.loadSucceeded and the matching
     * listener callback is queued.
     */
    private void dispatchLoad(final AdLoader loader) {
        long startTime = System.currentTimeMillis();

        if (isEmpty()) {

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742340L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        if (loader.loadSucceeded) {
            // filled is set before the callback is queued, so showAd and pollLoader already see
            // the new state when the listener runs.
            this.filled = true;

            AdLoader firstLoader = takeFirstLoader();
            // When the chain has no first loader the info text is empty, so the log line below is
            // still built without a null dereference.
            String firstLoaderInfo = (firstLoader != null) ?
                    (StringDecoder.decode(new byte[]{}, new byte[]{}) + firstLoader.getLoaderId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + firstLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + firstLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{})) :
                    "";

            Logger.logInfoWithFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader
                    .getAdSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader
                    .getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader
                    .getPositionId(), this.enabled);

            Logger.logInfoWithFile(
                    this.logTag,
                    this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + firstLoaderInfo,
                    this.enabled);

            // notifyAdLoaded is handed to BackgroundExecutor instead of being called inline; the
            // failure branch does the same with notifyAdFailed.
            BackgroundExecutor.execute(() -> notifyAdLoaded());

        } else {
            this.filled = false;

            BackgroundExecutor.execute(() -> notifyAdFailed());
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742340L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null eventListener makes this a no-op apart from timing.
     */
    private void notifyAdFailed() {
        long startTime = System.currentTimeMillis();

        if (this.eventListener != null) {
            this.eventListener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742340L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The log line is written even when no listener is registered; only the onAdLoaded call
     * depends on eventListener.
     */
    private void notifyAdLoaded() {
        long startTime = System.currentTimeMillis();

        Logger.logInfoWithFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
        if (this.eventListener != null) {
            this.eventListener.onAdLoaded();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742340L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Feeds the current head back through onLoaderAdded, which returns at once for null, so a
     * cleared head makes this a no-op.
     */
    private void retryLoad() {
        long startTime = System.currentTimeMillis();

        onLoaderAdded(this.headLoader);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742340L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Makes the given loader both head and tail. The loader is claimed only when its chain node is
     * null or not a CachedAdLoader; a loader already attached to another CachedAdLoader keeps that
     * node.
     */
    private void bindLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();

        this.headLoader = loader;
        this.tailLoader = loader;
        if (loader.getChainNode() == null || !(loader.getChainNode() instanceof CachedAdLoader)) {

            java.lang.String debugMsg = StringDecoder.decode(new byte[]{}, new byte[]{});

            this.debugLog.append(debugMsg);

            // The loader is taken out of the chain before it is re-attached to this node.
            removeLoader(loader);
            // Head and tail are assigned again after removeLoader, so this node ends up holding
            // the loader whatever removeLoader did to those fields.
            this.headLoader = loader;
            this.tailLoader = loader;
            loader.setChainNode(this);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742339L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does nothing but time itself; loading for this node is driven through startLoader and
     * onLoaderAdded instead.
     */
    @Override
    public void requestLoad() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742340L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Also empty apart from timing, so callers that expect fillCache to load ads get nothing from
     * this node.
     */
    @Override
    public void fillCache() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742339L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Returns true when the first loader is still usable. A used-up loader is replaced with
     * getNextLoader and the check repeats on the new head; false means no loader or no
     * replacement. Example: head shown and expired, next loader found, so the head is swapped and
     * the check runs again.
     */
    @Override
    public boolean hasPending() {
        long startTime = System.currentTimeMillis();

        AdLoader adLoader = takeFirstLoader();
        if (adLoader == null) {

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742339L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        }

        // Both groups must hold for a replacement: the loader is shown, failed or finished, and
        // also loading or expired. A shown loader that is neither loading nor expired still counts
        // as pending.
        if ((adLoader.isShown() || adLoader.isLoadFailed() || adLoader.isLoadFinished()) && (adLoader.isLoading() || CachedAd.isLoaderExpired(adLoader))) {

            AdLoader nextLoader = getNextLoader(adLoader.isLoadFinished());
            if (nextLoader != null) {

                Logger.logInfoWithFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader
                        .getPositionId(), this.enabled);
                java.lang.String logMsg = StringDecoder.decode(new byte[]{}, new byte[]{});

                this.debugLog.append(logMsg);

                removeLoader(adLoader);
                insertLoader(nextLoader);

                // Recursion ends once the new head fails the condition or getNextLoader returns
                // null, so its depth equals the number of replacements made.
                boolean result = hasPending();

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1701078742339L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742339L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742339L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return true;
    }

    /**
     * Chooses and shows a loader. Unfilled or empty chains report errors; a bidding or expired
     * head is replaced and showAd recurses. Otherwise selectLoader or loadChain, depending on
     * cacheEnabled, may pick another loader, and a proxy of the chosen one is shown unless the
     * slot's bid-limit check says to report only.
     */
    @Override
    public void showAd(Activity activity, int showType) {
        long startTime = System.currentTimeMillis();

        Logger.logInfoWithFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
        // An unfilled node dispatches an ItemInfo with code -500 and stops before touching the
        // chain.
        if (!this.filled) {

            Logger.logInfoWithFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
            ItemInfo nullAdItem = new ItemInfo(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));

            dispatchEvent(nullAdItem);

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742340L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        AdLoader adLoader = takeFirstLoader();
        if (adLoader == null) {
            // With a live slot and a listener, the empty-chain failure goes to setClickListener
            // with code 506; otherwise it is dispatched with code 509.
            if (getAdSlot() != null && !getAdSlot().released && this.eventListener != null) {
                ItemInfo emptyItem2 = new ItemInfo(506, StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.eventListener.setClickListener(emptyItem2);

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1701078742340L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return;
            }

            Logger.logInfoWithFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
            ItemInfo emptyItem = new ItemInfo(509, StringDecoder.decode(new byte[]{}, new byte[]{}));

            dispatchEvent(emptyItem);

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742340L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        // The head is attached to this node before any further checks, so even a loader that is
        // later rejected points here.
        adLoader.setChainNode(this);

        Logger.logInfoWithFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);

        boolean isBidding = adLoader.isBidding();
        boolean isExpired = CachedAd.isLoaderExpired(adLoader);

        // Bidding and expiry lead to the same replacement path; the status label records which
        // applied, and bidding wins when both are true.
        if (isBidding || isExpired) {

            java.lang.String status = (isBidding) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});

            Logger.logInfoWithFile(
                    this.logTag,
                    this.logPrefix + status + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId(),
                    this.enabled);

            removeLoader(adLoader);
            // The rejected loader is removed first, so the search for a replacement starts without
            // it.
            AdLoader nextLoader = pollNextLoader(adLoader.isLoadFinished(), true);

            // pollNextLoader can hand back the loader just removed; treating that as no
            // replacement stops showAd from re-inserting and retrying the loader it just rejected.
            if (nextLoader == adLoader) {
                nextLoader = null;
            }

            if (nextLoader != null) {

                Logger.logInfoWithFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader
                        .getPositionId(), this.enabled);

                java.lang.String delimiter = StringDecoder.decode(new byte[]{}, new byte[]{});

                this.debugLog.append(delimiter);
                removeLoaderFromChain(adLoader, false);
                insertLoader(nextLoader);
                // Retry with the replacement loader now at the head
                showAd(activity, showType);

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1701078742340L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return;
            }

            Logger.logInfoWithFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);

            // Both failure branches set a fail reason; a live slot with a listener gets code 506
            // through setClickListener, otherwise code 503 carrying the status label is
            // dispatched.
            if (getAdSlot() != null && !getAdSlot().released && this.eventListener != null) {

                java.lang.String tempStr = StringDecoder.decode(new byte[]{}, new byte[]{});

                adLoader.setFailReason(tempStr);
                ItemInfo nullAdItem2 = new ItemInfo(506, StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.eventListener.setClickListener(nullAdItem2);

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1701078742340L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return;
            }

            java.lang.String failureReason = StringDecoder.decode(new byte[]{}, new byte[]{}) + status;

            adLoader.setFailReason(failureReason);
            ItemInfo failureInfo = new ItemInfo(503, status);

            dispatchEvent(failureInfo);


            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742340L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        Logger.logDebugChunked(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId());

        AdLoader finalLoader;
        // Availability is computed once and passed to whichever selector runs below.
        boolean isAvailable = AdLoaderCache3.isAvailable(adLoader);

        // With caching off, selectLoader picks the loader to show; with caching on, loadChain
        // returns both that loader and a source loader used as a backup.
        if (!this.cacheEnabled) {

            finalLoader = selectLoader(adLoader, isAvailable);

            if (finalLoader != null) {

                java.lang.String removeDelimiter = StringDecoder.decode(new byte[]{}, new byte[]{});

                this.debugLog.append(removeDelimiter);

                removeLoader(adLoader);
                insertLoader(finalLoader);

                // Only a head that was never shown goes back into the group pool under groupName
                // with a request reported; a shown head is dropped.
                if (!adLoader.isShown()) {
                    putLoader(this.groupName, adLoader);
                    getAdSlot().reportRequest(this.groupName);
                }

                Logger.logDebugChunked(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + finalLoader
                        .getLoaderStatus() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader
                        .getLoaderStatus() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {

                // With no alternative, a head that AdLoaderCache3 still calls valid ends the show:
                // it is released if shown, its statistics are reported, filled becomes false and
                // the listener gets code -500. Any other head is shown as it is.
                if (AdLoaderCache3.isStillValid(adLoader)) {

                    StringDecoder.decode(new byte[]{}, new byte[]{});

                    Logger.logWarn(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    if (adLoader.isShown()) {

                        Logger.logDebugChunked(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        adLoader.release();
                    }


                    EventReporter.reportWithCode2(adLoader.getStatistics(), 1);

                    this.filled = false;

                    if (this.eventListener != null) {
                        ItemInfo info = new ItemInfo(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        this.eventListener.setClickListener(info);
                    }

                    long last = System.currentTimeMillis() - startTime;
                    if (last > 1701078742340L) {
                        System.out.println(last + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return;
                }

                Logger.logDebugChunked(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                finalLoader = adLoader;
            }
        } else {

            // loadChain must return at least two entries: index 0 is the loader to show, index 1
            // the source handed to showAdWithBackup.
            AdLoader[] loaders = loadChain(adLoader, isAvailable);
            finalLoader = loaders[0];
            AdLoader source = loaders[1];

            if (finalLoader != null) {
                // In this path a shown head is released before it is swapped out; the selectLoader
                // path above does not release it when a replacement is found.
                if (adLoader.isShown()) {
                    adLoader.release();
                }
                java.lang.String removeMsg = StringDecoder.decode(new byte[]{}, new byte[]{});

                this.debugLog.append(removeMsg);
                removeLoader(adLoader);
                insertLoader(finalLoader);

                if (!adLoader.isShown()) {
                    putLoader(this.groupName, adLoader);
                    getAdSlot().reportRequest(this.groupName);
                }

                // Statistics for the replaced head are reported only when AdLoaderCache3 still
                // considers it valid.
                if (AdLoaderCache3.isStillValid(adLoader)) {
                    EventReporter.reportWithCode2(adLoader.getStatistics(), 1);
                }

                Logger.logDebugChunked(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + finalLoader
                        .getLoaderStatus() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader
                        .getLoaderStatus() + StringDecoder.decode(new byte[]{}, new byte[]{}));



            } else {

                // Same abandon rule as the selectLoader path: a still-valid head with no
                // alternative ends the show with filled false and code -500.
                if (AdLoaderCache3.isStillValid(adLoader)) {

                    StringDecoder.decode(new byte[]{}, new byte[]{});

                    Logger.logWarn(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adLoader.isShown()) {

                        Logger.logDebugChunked(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        adLoader.release();
                    }


                    EventReporter.reportWithCode2(adLoader.getStatistics(), 1);

                    this.filled = false;
                    if (this.eventListener != null) {

                        ItemInfo noAdItem = new ItemInfo(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        this.eventListener.setClickListener(noAdItem);
                    }

                    long last = System.currentTimeMillis() - startTime;
                    if (last > 1701078742340L) {
                        System.out.println(last + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return;
                }

                Logger.logDebugChunked(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                finalLoader = adLoader;
            }

            // These two checks are complements if isBelowBidLimit answers the same both times. A
            // non-null slot that is not below the limit runs showAdWithBackup and then shows the
            // proxy; a null slot or one below the limit only reports the loader event.
            if (this.adSlot != null && !this.adSlot.isBelowBidLimit(null, finalLoader)) {
                AdLoaderUtils.showAdWithBackup(finalLoader, adLoader, source);
            }

            if (this.adSlot == null || this.adSlot.isBelowBidLimit(null, finalLoader)) {
                reportLoaderEvent(finalLoader);

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1701078742340L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return;
            }

            // The proxy wraps the chosen loader with the slot, strategy, cacheKey and listener,
            // and is attached to this node as the head was before it is shown.
            AdLoader showLoader = finalLoader.createProxy(activity, getAdSlot(), this.strategy, this.cacheKey, this.eventListener);

            showLoader.setChainNode(this);
            showLoader.show(activity, showType);

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742340L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        // The selectLoader path reaches here; it uses the same bid-limit test but never calls
        // showAdWithBackup.
        if (this.adSlot == null || this.adSlot.isBelowBidLimit(null, finalLoader)) {
            reportLoaderEvent(finalLoader);

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742340L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        AdLoader newLoader = finalLoader.createProxy(activity, getAdSlot(), this.strategy, this.cacheKey, this.eventListener);

        newLoader.setChainNode(this);
        newLoader.show(activity, showType);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742340L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * An unfilled node returns null. A non-null head returns head.getNext() whatever
     * isIncludeCurrent says, so the result can be null. Only with no head and isIncludeCurrent
     * true is a new loader fetched, inserted and returned through takeFirstLoader.
     */
    @Override
    public AdLoader pollLoader(boolean isIncludeCurrent) {
        long startTime = System.currentTimeMillis();

        if (!this.filled) {

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742339L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        }

        if (this.headLoader != null) {
            AdLoader nextLoader = this.headLoader.getNext();

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742339L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return nextLoader;
        }

        if (!isIncludeCurrent) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742339L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        }

        AdLoader adLoader = getNextLoader(false);
        if (adLoader != null) {

            Logger.logInfoWithFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader
                    .getPositionId(), this.enabled);
            // The fetched loader is inserted before takeFirstLoader, so the returned value is
            // whatever the chain now puts first.
            insertLoader(adLoader);

            AdLoader firstLoader = takeFirstLoader();

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742339L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return firstLoader;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742339L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    /**
     * Null-safe entry to dispatchLoad: a null loader returns before logging, and retryLoad depends
     * on this when the head is null.
     */
    @Override
    public void onLoaderAdded(AdLoader loader) {
        long startTime = System.currentTimeMillis();

        if (loader == null) {

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742340L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        Logger.logInfoWithFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader
                .getAdSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader
                .getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);

        dispatchLoad(loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742340L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unlike onLoaderAdded there is no null check, so a null adLoader throws NullPointerException
     * in the log step before dispatchLoad runs.
     */
    @Override
    public void startLoader(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();

        Logger.logInfoWithFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader
                .getAdSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader
                .getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);

        dispatchLoad(adLoader);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742340L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * An empty chain returns at once. Otherwise the head's position is logged and retryLoad is
     * queued on BackgroundExecutor, so the reload runs later rather than inside this call.
     */
    @Override
    public void onDestroy() {
        long startTime = System.currentTimeMillis();

        if (isEmpty()) {

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742339L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        Logger.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.headLoader
                .getPositionId());
        BackgroundExecutor.executeWithFlag(this::retryLoad, false);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742339L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
