/*
 * Runs one level of an ad loading chain. It starts the level's loaders and sorts each finished
 * loader into one of four outcomes: shown ad, better replacement, one-time fallback or held
 * candidate. Outcomes go to registered observers as AdInfoHolder events when any exist, and
 * otherwise to the event listener on BackgroundExecutor. onDestroy loads the head chain and may
 * post runLoadCycle on the main looper after overTime. startLoader and onLoaderAdded pass results
 * through processLoadedAd, which can escalate through fillCache. A non-root node hands control to
 * its parent, and pollLoader and getBestResult also climb the parent chain.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Observer;

/**
 * Ad chain node that loads its loaders, keeps the best result of the chain
 * and hands the loaded ad to its observers or to the event listener.
 */
public abstract class AdChainLoader2 extends AdChainNode {

    /**
     * Primary and backup picks for this level. updateBestResult fills them and onDestroy resets
     * the backup; getBestResult returns this object only when no ancestor has a primary.
     */
    public final AdChainResult bestResult = new AdChainResult();
    /**
     * Bound to the main looper. It runs the delayed runLoadCycle, and each
     * removeCallbacksAndMessages(null) on it cancels a pending cycle once an ad is accepted or the
     * node is released.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Created lazily by addObserver. While it holds observers, startLoading, requestLoad and
     * notifyCallbacks send AdInfoHolder events to it instead of driving the slot or the listener.
     */
    public ObserverRegistry observable;
    /**
     * The successful loader kept in reserve instead of being shown. processLoadedAd sets it,
     * handleCachedAd can promote it as the fallback, and updateBestResult prefers it as the
     * backup.
     */
    public AdLoader currentLoader;
    /**
     * Set once a fallback ad has been inserted and notified, or once the root starts loading in
     * fillCache. While true, processLoadedAd and handleCachedAd skip the fallback branch, so at
     * most one fallback is shown.
     */
    public boolean fallbackShown;
    /**
     * A value of -1 means no price has been recorded. onDestroy stores the eCPM of the last loader
     * in the head chain, and fillCache passes it to observers only when it is zero or more.
     */
    public double lastPrice = -1.0;
    public volatile boolean stopped = false;

    public AdChainLoader2(Page page) {
        super(page);
    }

    /**
     * Returns whether a filled priority is set and is not higher than this node's priority.
     */
    private boolean isWithinTimeLimit() {
        // Every method times its own body with the wall clock and prints the elapsed time only
        // past a fixed threshold; the method's result never depends on this timing.
        long ins_start = System.currentTimeMillis();
        // True only for a positive flag no larger than this node's priority. For example, flags 2
        // and priority 5 give true, so onDestroy skips scheduling runLoadCycle; flags 0 gives
        // false and a cycle is posted.
        boolean result = requestConfig.getFlags() > 0 && requestConfig.getFlags() <= priority;
        long ins_dur = System.currentTimeMillis() - ins_start;
        if (ins_dur > 1701078742320L) System.out.println(ins_dur + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return result;
    }

    /**
     * Notifies the caller that the ad has loaded successfully.
     */
    private void notifyLoadSuccess(AdLoader adLoader) {
        long ins_start = System.currentTimeMillis();
        // Called on BackgroundExecutor from startLoading, so the listener callback runs off the
        // calling thread.
        Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[] {}, new byte[] {}) + adLoader.getSourceName() + StringDecoder.decode(new byte[] {}, new byte[] {}), enabled);
        if (eventListener != null) eventListener.onAdLoaded();
        long ins_dur = System.currentTimeMillis() - ins_start;
        if (ins_dur > 1701078742320L) System.out.println(ins_dur + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Runs one load cycle.
     */
    private void runLoadCycle() {
        // Posted by scheduleLoad after overTime, and skipped entirely if any
        // removeCallbacksAndMessages call cancels it first.
        long ins_start = System.currentTimeMillis();
        // From here on, processLoadedAd sends successful loaders straight to addLoadedAd and
        // ignores failures, and requestLoad takes its reportEnabled branch.
        reportEnabled = true;
        // Cleared so this cycle decides afresh whether the level got an ad; the check at the end
        // depends on it.
        filled = false;
        AdLoader newAdLoader = findLoader(groupName, 0);

        AdLoader cached = adSlot.getCachedLoader();
        // A slot-cached loader wins over the group lookup only when its cache key equals this
        // node's cacheKey.
        if (cached != null && cached.getCacheKey().equals(cacheKey)) {
            Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[] {}, new byte[] {}), enabled);
            newAdLoader = cached;
        }
        // A loader was found, so it is inserted, marked as the filled ad and announced before the
        // slot is asked to load.
        if (newAdLoader != null) {
            Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[] {}, new byte[] {}) + newAdLoader.getSourceName(), enabled);
            insertLoader(newAdLoader);
            filled = true;
            notifyCallbacks(newAdLoader);
            Logger.logDebugChunked(logTag, logPrefix + StringDecoder.decode(new byte[] {}, new byte[] {}));
            requestLoad();
        } else {
            Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[] {}, new byte[] {}), enabled);
            // Only the root searches for a substitute. A non-root node with nothing found falls
            // through to the fillCache check below.
            if (parent == null) {
                // Walks from the slot's chain head up through getParent. The first node whose
                // non-empty loaders yield a pickBestLoader result supplies the ad, and this node's
                // own loaders list is cleared.
                for (AdChainNode parent = getAdSlot().getAdChain(); parent != null; parent = parent.getParent()) {
                    if (parent.loaders.size() > 0) {
                        AdLoader newLoader2 = pickBestLoader(parent.loaders);
                        if (newLoader2 != null) {
                            Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[] {}, new byte[] {}) + newLoader2.getSourceName(), enabled);
                            insertLoader(newLoader2);
                            filled = true;
                            loaders.clear();
                            notifyCallbacks(newLoader2);
                            break;
                        }
                    }
                }
                // requestLoad runs here whether or not the walk found a loader.
                Logger.logDebugChunked(logTag, logPrefix + StringDecoder.decode(new byte[] {}, new byte[] {}));
                requestLoad();
            }
        }
        // Escalates when nothing was filled, or when the shared revision is still below this
        // node's order. For example, with revision 1 and order 3, fillCache runs even though
        // filled is true.
        if (!filled || requestConfig.getRevision() < order) {
            fillCache();
        }
        long ins_dur = System.currentTimeMillis() - ins_start;
        if (ins_dur > 1701078742321L) System.out.println(ins_dur + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Logs the first loader and notifies the listener that the ad loaded.
     */
    private void reportLoaded() {
        // Run on BackgroundExecutor from notifyCallbacks. It writes the first loader's placement
        // key, both priorities, the slot's loaded state and the source name to the slot log, then
        // notifies the listener.
        long ins_start = System.currentTimeMillis();
        if (adSlot != null) {
            AdLoader adLoader = takeFirstLoader();
            if (adLoader != null) {
                adSlot.appendLog(StringDecoder.decode(new byte[] {}, new byte[] {}) + adLoader.getController().getPlacementKey());
                adSlot.appendLog(StringDecoder.decode(new byte[] {}, new byte[] {}) + this.priority);
                adSlot.appendLog(StringDecoder.decode(new byte[] {}, new byte[] {}) + adLoader.getPriority());
                adSlot.appendLog(StringDecoder.decode(new byte[] {}, new byte[] {}) + adSlot.isLoaded());
                adSlot.appendLog(StringDecoder.decode(new byte[] {}, new byte[] {}) + adLoader.getSourceName());
            }
        }
        AdLoader adLoader = takeFirstLoader();
        // With no loader, an empty source name goes into the log line so the listener is still
        // notified.
        String adapterLog = adLoader != null ? adLoader.getSourceName() : "";
        Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[] {}, new byte[] {}) + adapterLog + StringDecoder.decode(new byte[] {}, new byte[] {}), enabled);
        //上报广告加载完成
        if (eventListener != null) eventListener.onAdLoaded();
        long ins_dur = System.currentTimeMillis() - ins_start;
        if (ins_dur > 1701078742320L) System.out.println(ins_dur + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Reports that the ad slot failed to load.
     */
    private void reportFailed() {
        // Run on BackgroundExecutor from startLoading when no loader is available. It writes to
        // the slot log and passes a failure message to the listener.
        long ins_start = System.currentTimeMillis();
        if (adSlot != null) {
            adSlot.appendLog(StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[] {}, new byte[] {}), enabled);
        if (eventListener != null) eventListener.onAdFailed(StringDecoder.decode(new byte[] {}, new byte[] {}));
        long ins_dur = System.currentTimeMillis() - ins_start;
        if (ins_dur > 1701078742320L) System.out.println(ins_dur + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Used by processLoadedAd once runLoadCycle has set reportEnabled. It moves the loader from
     * its current place into the group store, appends it to the chain and records it in loaders.
     */
    public void addLoadedAd(AdLoader adLoader) {
        long ins_start = System.currentTimeMillis();
        if (adLoader != null) {
            //填入广告数据
            Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[] {}, new byte[] {}) + adLoader.getSourceName() + StringDecoder.decode(new byte[] {}, new byte[] {}) + adLoader.getSourceName() + StringDecoder.decode(new byte[] {}, new byte[] {}) + adLoader.getSourceName(), enabled);
            debugLog.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
            removeLoader(adLoader);
            putLoader(groupName, adLoader);
            debugLog.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
            appendLoader(adLoader);
            completed = true;
            loaders.add(adLoader);
            // The slot request is reported only when a cached price exists.
            if (hasCachedPrice()) adSlot.reportRequest(groupName);
        } else {
            Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[] {}, new byte[] {}), enabled);
        }
        // Runs for a null loader as well, so loading can continue after an empty result.
        loadIfNeeded();
        long ins_dur = System.currentTimeMillis() - ins_start;
        if (ins_dur > 1701078742320L) System.out.println(ins_dur + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Has no effect apart from its own timing check; startLoading and notifyCallbacks call it
     * last.
     */
    public void endTiming() {
        long start = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1701078742320L) System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    @Override
    public void requestLoad() {
        // Checks run in a fixed order: observers, then a ready loader, then chain validation and
        // reportEnabled. The first branch that fires ends the method.
        long ins_start = System.currentTimeMillis();
        // With observers present, one event is sent and the slot is never asked to load.
        if (hasObservers()) {
            AdInfoHolder model = new AdInfoHolder(StringDecoder.decode(new byte[] {}, new byte[] {}));
            observable.notifyObservers(model);
            long ins_dur = System.currentTimeMillis() - ins_start;
            if (ins_dur > 1701078742320L) System.out.println(ins_dur + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return;
        } else if (hasReadyLoader()) {
            // Only the root node triggers the slot load when a loader is ready.
            if (parent == null) {
                getAdSlot().loadAd(cacheKey);
            }
        } else {
            // An unfilled valid chain loads only at the root. A non-root node returns here without
            // loading.
            if (validateChain() && !filled) {
                if (parent == null) {
                    getAdSlot().loadAd(cacheKey);
                }
                long ins_dur = System.currentTimeMillis() - ins_start;
                if (ins_dur > 1701078742320L) System.out.println(ins_dur + StringDecoder.decode(new byte[] {}, new byte[] {}));
                return;
            }
            // After runLoadCycle, any node loads when a first loader exists, and the root loads
            // even without one.
            if (reportEnabled) {
                AdLoader newLoader = takeFirstLoader();
                if (newLoader != null) {
                    getAdSlot().loadAd(cacheKey);
                    long ins_dur = System.currentTimeMillis() - ins_start;
                    if (ins_dur > 1701078742320L) System.out.println(ins_dur + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    return;
                } else if (parent == null) {
                    getAdSlot().loadAd(cacheKey);
                    long ins_dur = System.currentTimeMillis() - ins_start;
                    if (ins_dur > 1701078742320L) System.out.println(ins_dur + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    return;
                }
            }
            // Reached in a valid chain only when filled is true or reportEnabled fell through. In
            // that case any node, root or not, triggers the slot load.
            if (validateChain()) {
                getAdSlot().loadAd(cacheKey);
                long ins_dur = System.currentTimeMillis() - ins_start;
                if (ins_dur > 1701078742320L) System.out.println(ins_dur + StringDecoder.decode(new byte[] {}, new byte[] {}));
                return;
            }
        }
        long ins_dur = System.currentTimeMillis() - ins_start;
        if (ins_dur > 1701078742320L) System.out.println(ins_dur + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Schedules a delayed load on the main thread.
     */
    public void scheduleLoad() {
        // Each call posts one more delayed runLoadCycle; release and the accept paths cancel every
        // pending one at once.
        long ins_start = System.currentTimeMillis();
        mainHandler.postDelayed(this::runLoadCycle, overTime);
        long ins_dur = System.currentTimeMillis() - ins_start;
        if (ins_dur > 1701078742320L) System.out.println(ins_dur + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    public AdChainResult getBestResult() {
        long ins_start = System.currentTimeMillis();
        // Recurses up through AdChainLoader2 parents, so the highest ancestor with a primary wins.
        // With root A holding a primary, both grandchild C and child B return A's result. Climbing
        // stops at a parent of any other type.
        if (parent != null && parent instanceof AdChainLoader2) {
            AdChainResult parentBest = ((AdChainLoader2) parent).getBestResult();
            if (parentBest.primary != null) {
                // 父节点有结果，使用父节点结果
                long ins_dur = System.currentTimeMillis() - ins_start;
                if (ins_dur > 1701078742320L) System.out.println(ins_dur + StringDecoder.decode(new byte[] {}, new byte[] {}));
                return parentBest;
            }
        }
        // 使用当前结果
        AdChainResult adChainResult = bestResult;
        long ins_dur = System.currentTimeMillis() - ins_start;
        if (ins_dur > 1701078742320L) System.out.println(ins_dur + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return adChainResult;
    }

    /**
     * Entry point for every loader result, via startLoader and onLoaderAdded. The order of the
     * branches decides how a loader is used.
     */
    public void processLoadedAd(AdLoader adLoader) {
        long ins_start = System.currentTimeMillis();
        // When the node is empty, a successful, unexpired loader is only stored in the group.
        // bestResult is not updated and no escalation happens.
        if (isEmpty()) {
            Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[] {}, new byte[] {}), enabled);
            if (adLoader.loadSucceeded && !adLoader.isExpired()) {
                removeLoader(adLoader);
                putLoader(groupName, adLoader);
                if (hasCachedPrice()) adSlot.reportRequest(groupName);
            }
            long ins_dur = System.currentTimeMillis() - ins_start;
            if (ins_dur > 1701078742320L) System.out.println(ins_dur + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return;
        }
        // Refreshed before branching, so the handlers below see the current primary and backup.
        updateBestResult();
        debugLog.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
        debugLog.append(adLoader.getSourceName());
        debugLog.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
        debugLog.append(adLoader.getPriority());
        debugLog.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
        if (adLoader.loadSucceeded) {
            removeFromCache(adLoader);
            requestConfig.increment();
            // During a load cycle, a success is added directly and checkAdCount is skipped.
            if (reportEnabled) {
                addLoadedAd(adLoader);
                long ins_dur = System.currentTimeMillis() - ins_start;
                if (ins_dur > 1701078742320L) System.out.println(ins_dur + StringDecoder.decode(new byte[] {}, new byte[] {}));
                return;
            } else if (hasBetterAd()) {
                Logger.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[] {}, new byte[] {}) + order + StringDecoder.decode(new byte[] {}, new byte[] {}) + requestConfig.getRevision());
                mainHandler.removeCallbacksAndMessages(null);
                filled = true;
                removeLoader(adLoader);
                putLoader(groupName, adLoader);
                insertLoader(adLoader);
                currentLoader = adLoader;
                if (hasCachedPrice()) {
                    adSlot.reportRequest(groupName);
                }
            } else if (!fallbackShown && canInsertAfter(adLoader)) {
                mainHandler.removeCallbacksAndMessages(null);
                filled = true;
                debugLog.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                removeLoader(adLoader);
                putLoader(groupName, adLoader);
                insertLoader(adLoader);
                Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[] {}, new byte[] {}) + adLoader.getSourceName() + StringDecoder.decode(new byte[] {}, new byte[] {}) + adLoader.getSourceName() + StringDecoder.decode(new byte[] {}, new byte[] {}) + adLoader.getSourceName(), enabled);
                currentLoader = adLoader;
                notifyCallbacks(adLoader);
                fallbackShown = true;
                requestConfig.setFlags(priority);
            } else {
                // Keeps the candidate with the smaller priority number. With currentLoader at 5
                // and a new loader at 2, 5 > 2, so the new loader is kept.
                if (currentLoader == null || isHigherPriority(currentLoader, adLoader)) {
                    currentLoader = adLoader;
                }
                Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[] {}, new byte[] {}) + adLoader.getSourceName() + StringDecoder.decode(new byte[] {}, new byte[] {}) + adLoader.getSourceName() + StringDecoder.decode(new byte[] {}, new byte[] {}) + adLoader.getSourceName(), enabled);
                debugLog.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                removeLoader(adLoader);
                putLoader(groupName, adLoader);
            }
            // Every success not handled by addLoadedAd may escalate through fillCache.
            checkAdCount(adLoader);
            long ins_dur = System.currentTimeMillis() - ins_start;
            if (ins_dur > 1701078742320L) System.out.println(ins_dur + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return;
        }
        Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[] {}, new byte[] {}) + adLoader.getSourceName() + StringDecoder.decode(new byte[] {}, new byte[] {}) + adLoader.getSourceName() + StringDecoder.decode(new byte[] {}, new byte[] {}) + adLoader.getSourceName(), enabled);
        Logger.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[] {}, new byte[] {}) + order + StringDecoder.decode(new byte[] {}, new byte[] {}) + adLoader.getSourceName() + StringDecoder.decode(new byte[] {}, new byte[] {}) + requestConfig.getRevision());
        // During a load cycle a failure is only logged. Otherwise the held candidate gets its
        // chance in handleCachedAd.
        if (reportEnabled) {
            Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[] {}, new byte[] {}), enabled);
            long ins_dur = System.currentTimeMillis() - ins_start;
            if (ins_dur > 1701078742320L) System.out.println(ins_dur + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return;
        }
        handleCachedAd(adLoader);
        long ins_dur = System.currentTimeMillis() - ins_start;
        if (ins_dur > 1701078742320L) System.out.println(ins_dur + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Returns null unless filled is set. It returns the head loader if one exists.
     */
    public AdLoader getNextLoader2(boolean loadIfMissing) {
        long start = System.currentTimeMillis();
        if (filled) {
            AdLoader head = headLoader;
            if (head != null) {
                AdLoader available = head;
                long duration = System.currentTimeMillis() - start;
                if (duration > 1701078742320L) System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
                return available;
            }
            if (!loadIfMissing) {
                long duration = System.currentTimeMillis() - start;
                if (duration > 1701078742320L) System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
                return null;
            }
            // With no head and loadIfMissing set, the next loader is inserted and the method
            // recurses, so the head check runs again on the updated chain.
            AdLoader nextLoader = getNextLoader(false);
            if (nextLoader != null) {
                Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[] {}, new byte[] {}) + nextLoader.getSourceName(), enabled);
                filled = true;
                insertLoader(nextLoader);
                AdLoader result = getNextLoader2(loadIfMissing);
                long duration = System.currentTimeMillis() - start;
                if (duration > 1701078742320L) System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
                return result;
            }
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1701078742320L) System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return null;
    }

    @Override
    public void fillCache() {
        long start = System.currentTimeMillis();

        // Observers receive the recorded price first. Any notification happens in addition to the
        // branch below, not instead of it.
        if (hasObservers() && lastPrice >= 0) {
            AdInfoHolder adInfoModel = new AdInfoHolder(StringDecoder.decode(new byte[]{}, new byte[]{}));
            adInfoModel.price = lastPrice;
            observable.notifyObservers(adInfoModel);
        }
        // A non-root node clears its log and passes control up: parent.onDestroy starts the
        // parent's loaders or escalates further. The root instead starts loading and marks the
        // fallback as used.
        if (parent != null) {
            Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            debugLog.setLength(0);
            parent.onDestroy();
        } else {
            Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            startLoading();
            fallbackShown = true;
        }

        long duration = System.currentTimeMillis() - start;
        if (duration > 1701078742320L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * Updates the best result from the loaders at the head of the chain.
     */
    public void updateBestResult() {
        long ins_start = System.currentTimeMillis();
        // Walks from the head and stops at the first loader whose load has not finished. The first
        // finished loader becomes primary, and a later one replaces it only while the primary
        // failed and the candidate is not from cache.
        for (AdLoader adLoader = headLoader; adLoader != null && adLoader.loadFinished; adLoader = adLoader.getNext()) {
            if (bestResult.primary != null) {
                if (!bestResult.primary.loadSucceeded && !adLoader.isFromCache()) {
                    bestResult.primary = adLoader;
                }
            } else {
                bestResult.primary = adLoader;
            }
        }
        // Backup preference: currentLoader first, then the primary's successor, then the parent's
        // head loader. The backup stays unchanged if none applies.
        if (bestResult.primary != null) {
            if (currentLoader != null) {
                bestResult.backup = currentLoader;
            } else {
                AdLoader next = bestResult.primary.getNext();
                if (next != null) {
                    bestResult.backup = next;
                } else if (parent != null && parent.headLoader != null) {
                    bestResult.backup = parent.headLoader;
                }
            }
        }
        long ins_dur = System.currentTimeMillis() - ins_start;
        if (ins_dur > 1701078742320L) System.out.println(ins_dur + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    public void startLoading() {
        long start = System.currentTimeMillis();
        // Observers get a single event. Otherwise a replacement or first loader marks the node
        // filled, and the outcome is delivered on BackgroundExecutor.
        if (this.hasObservers()) {
            AdInfoHolder info = new AdInfoHolder(StringDecoder.decode(new byte[]{}, new byte[]{}));
            observable.notifyObservers(info);
        } else {
            if (tryReplaceLoader(null)) {
                filled = true;
            }
            AdLoader curLoader = this.takeFirstLoader();
            if (curLoader != null) {
                loading = true;
                filled = true;
                Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
                BackgroundExecutor.execute(() -> notifyLoadSuccess(curLoader));
            } else {
                Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
                BackgroundExecutor.execute(this::reportFailed);
            }
            if (adSlot != null) adSlot.reportRequest(groupName);
        }
        endTiming();

        long duration = System.currentTimeMillis() - start;
        if (duration > 1701078742320L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    public boolean hasBetterAd() { //判断是否有更优
        long start = System.currentTimeMillis();
        // True when a positive flag differs from this node's priority. For example, flags 2 with
        // priority 4 give true, while flags 0, or flags equal to the priority, give false.
        boolean result = requestConfig.getFlags() > 0 && requestConfig.getFlags() != priority;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1701078742320L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public StringBuffer getLogBuffer() {
        long start = System.currentTimeMillis();
        // Returns the live buffer itself, so a later fillCache on a non-root node empties what the
        // caller holds.
        StringBuffer buffer = debugLog;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1701078742320L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return buffer;
    }

    @Override
    public AdLoader pollLoader(boolean loadIfMissing) {
        long start = System.currentTimeMillis();
        AdLoader nextLoader = getNextLoader2(loadIfMissing);
        if (nextLoader != null) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1701078742320L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return nextLoader;
        }
        AdChainNode parent = this.parent;
        if (parent != null) {
            AdLoader pollLoader = parent.pollLoader(loadIfMissing);
            long duration = System.currentTimeMillis() - start;
            if (duration > 1701078742320L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return pollLoader;
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1701078742320L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    public void checkAdCount(AdLoader adLoader) {
        long ins_start = System.currentTimeMillis();
        // For example, revision 1 with order 3 in a valid chain escalates through fillCache.
        // Revision 3 with order 3, or an order of 1 or less, only logs. An invalid chain does
        // nothing.
        if (requestConfig.getRevision() < order && validateChain()) {
            Logger.logInfoBlock(logTag, logPrefix + StringDecoder.decode(new byte[] {}, new byte[] {}) + requestConfig.getRevision() + StringDecoder.decode(new byte[] {}, new byte[] {}) + order + StringDecoder.decode(new byte[] {}, new byte[] {}));
            fillCache();
        } else if (validateChain() && order > 1 && requestConfig.getRevision() >= order) {
            Logger.logInfoBlock(logTag, logPrefix + StringDecoder.decode(new byte[] {}, new byte[] {}) + requestConfig.getRevision() + StringDecoder.decode(new byte[] {}, new byte[] {}) + order + StringDecoder.decode(new byte[] {}, new byte[] {}));
        } else if (validateChain() && order <= 1) {
            Logger.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        long ins_dur = System.currentTimeMillis() - ins_start;
        if (ins_dur > 1701078742320L) System.out.println(ins_dur + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    @Override
    public AdChainResult getRequest() {
        long ins_start = System.currentTimeMillis();
        // Delegates to getBestResult, so an ancestor's result can be returned.
        AdChainResult bestResult = getBestResult();
        long ins_dur = System.currentTimeMillis() - ins_start;
        if (ins_dur > 1701078742320L) System.out.println(ins_dur + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return bestResult;
    }

    public void notifyCallbacks(AdLoader adLoader) {
        long start = System.currentTimeMillis();
        // Observers get an event carrying this node as extra. Otherwise the first loader is marked
        // used, passed to tryReplaceLoader and reported on BackgroundExecutor.
        if (hasObservers()) {
            if (order > 1) {
                Logger.logDebugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + order + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestConfig.getRevision());
            }
            AdInfoHolder info = new AdInfoHolder(StringDecoder.decode(new byte[]{}, new byte[]{}));
            info.extra = this;
            observable.notifyObservers(info);
        } else {
            AdLoader curLoader = takeFirstLoader();
            if (curLoader != null) {
                curLoader.markUsed();
            }
            this.tryReplaceLoader(curLoader);
            Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            BackgroundExecutor.execute(this::reportLoaded);
            if (adSlot != null) {
                adSlot.reportRequest(groupName);
            }
        }
        endTiming();
        long end2 = System.currentTimeMillis() - start;
        if (end2 > 1701078742320L) System.out.println(end2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void handleCachedAd(AdLoader adLoader) {
        long start = System.currentTimeMillis();
        // Called after a failed load outside a load cycle. The held candidate becomes the fallback
        // by the same steps as processLoadedAd's fallback branch, and checkAdCount then runs with
        // the failed loader.
        if (currentLoader != null && !fallbackShown && this.canInsertAfter(currentLoader)) {
            mainHandler.removeCallbacksAndMessages(null);
            filled = true;
            Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getSourceName(), enabled);
            insertLoader(currentLoader);
            notifyCallbacks(currentLoader);
            fallbackShown = true;
            requestConfig.setFlags(priority);
            checkAdCount(adLoader);
            long end2 = System.currentTimeMillis() - start;
            if (end2 > 1701078742320L) System.out.println(end2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // With a ready loader but no candidate, the pending cycle is cancelled and filled is
        // cleared, and the head is reset before possibly escalating.
        if (hasReadyLoader() && currentLoader == null) { //存在准备的广告 && 当前广告不存在
            mainHandler.removeCallbacksAndMessages(null);
            filled = false;
            stopTiming();
            clearHead(true);
            if (!reportEnabled) {
                Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
                fillCache();
            }
        }
        // Runs on every path that does not return early, so loading continues after the failure.
        loadIfNeeded();
        long end2 = System.currentTimeMillis() - start;
        if (end2 > 1701078742320L) System.out.println(end2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onLoaderAdded(AdLoader adLoader) {
        long start = System.currentTimeMillis();
        Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getEcpm(), enabled);
        debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adLoader.getLogTag()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adLoader.getSourceName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adLoader.getPriority()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        processLoadedAd(adLoader);
        if (!reportEnabled) {
            // With no head, only observers hear about it; with a head, requestLoad decides how the
            // slot loads.
            if (headLoader == null) {
                if (hasObservers()) {
                    AdInfoHolder model = new AdInfoHolder(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    observable.notifyObservers(model);
                }
            } else {
                requestLoad();
            }
        }
        long end2 = System.currentTimeMillis() - start;
        if (end2 > 1701078742320L) System.out.println(end2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void release() {
        long start = System.currentTimeMillis();
        mainHandler.removeCallbacksAndMessages(null);
        if (observable != null) {
            observable.deleteObservers();
        }
        super.release();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1701078742320L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Has no effect apart from its own timing check; handleCachedAd calls it.
     */
    public void stopTiming() {
        long start = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1701078742320L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void addObserver(Observer observer) {
        long start = System.currentTimeMillis();
        // The registry is created on the first observer, so hasObservers stays false until then.
        if (observable == null) {
            observable = new ObserverRegistry();
        }
        observable.addObserver(observer);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1701078742320L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void startLoader(AdLoader adLoader) {
        long start = System.currentTimeMillis();
        Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adLoader.getLogTag()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adLoader.getSourceName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adLoader.getPriority()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        processLoadedAd(adLoader);
        if (!reportEnabled) {
            if (headLoader == null) {
                if (hasObservers()) {
                    AdInfoHolder model = new AdInfoHolder(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    observable.notifyObservers(model);
                }
            } else {
                requestLoad();
            }
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1701078742320L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean hasObservers() {
        long start = System.currentTimeMillis();
        // False when no observer was ever added.
        boolean result = observable != null && observable.countObservers() > 0;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1701078742320L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public boolean isHigherPriority(AdLoader adLoader, AdLoader adLoader2) {
        long start = System.currentTimeMillis();
        // Strict comparison of priority numbers: 5 against 2 gives true, and equal priorities give
        // false.
        boolean result = adLoader.getPriority() > adLoader2.getPriority();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1701078742320L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public void onDestroy() {
        long start = System.currentTimeMillis();
        // Cleared first, so the isEmpty check and the loads below start from an empty loaders
        // list.
        loaders.clear();
        // An empty level escalates at once: a child calls its parent's onDestroy, and the root
        // starts loading.
        if (isEmpty()) { //空的时候执行填充动作
            fillCache();
            long duration = System.currentTimeMillis() - start;
            if (duration > 1701078742320L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        AdLoader next;
        // Starts every loader in the head chain and counts each one against cacheKey. The
        // successor is read after load(), and the last loader's eCPM becomes lastPrice.
        for (AdLoader adLoader = headLoader; adLoader != null; adLoader = next) {
            Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getController().getPlacementKey() + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(getPriority()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            adLoader.load();
            getAdSlot().incrementCount(cacheKey);
            next = adLoader.getNext();
            if (next == null) lastPrice = adLoader.getEcpm(); //记录最后一个广告的价格
        }
        // A timeout cycle is posted unless a positive flag no larger than this node's priority is
        // already set.
        if (!isWithinTimeLimit()) {
            scheduleLoad();
        } else {
            Logger.logDebugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The head becomes the backup even when updateBestResult has not yet run for this level.
        bestResult.backup = headLoader;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1701078742320L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
