/*
 * Schedules ad loading across a list of slot states, one batch of slot indexes at a time, and
 * stops once an ad in the leading group has loaded or an ad was shown. Requests go through
 * requestLoad, which lets only one background doLoad pass run at a time and folds requests that
 * arrive meanwhile into one retry. Each pass picks an inclusive slot range with computeLoadRange,
 * and loadRange marks slots in it as loading, each with a timeout message. A main-thread Handler
 * links the steps: a timeout finishes and queues the loader, a queued result posts a check, and a
 * check calls requestLoad again. The cancelled flag, raised by isAdReady on a match or by
 * onAdShown, stops further passes.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Callers set the tags with reportEvent and the slot list with updateAdList before any pass,
 * because findReadyIndex, findLoader, loadRange and isSameAd iterate loaders with no null check.
 */
public class AdLoadScheduler implements AdLoaderManager3 {


    /**
     * Slot states in list order; computeLoadRange takes the last element's slotIndex as the upper
     * bound of a range, and isAdReady groups neighbouring slots by equal slotIndex. updateAdList
     * replaces it and destroy sets it to null.
     */
    public List<AdSlotState> loaders;
    private final AdBase adWorker;
    /**
     * True while a doLoad pass is queued or running; requestLoad sets it by compare-and-set and
     * doLoad clears it on every exit, including a thrown error.
     */
    private final AtomicBoolean running;
    /**
     * Loader ids already passed to addToQueue; a second addToQueue for the same id returns early,
     * so each loader is queued once until release or destroy clears the set.
     */
    public final Set<String> requestedIds;
    /**
     * Set when requestLoad arrives while a pass is running; doLoad consumes it after a pass that
     * reaches loadRange and posts one more check, so several overlapping requests collapse into a
     * single retry.
     */
    public final AtomicBoolean retryPending = new AtomicBoolean(false);
    /**
     * Set by isAdReady on a match and by onAdShown, and never cleared in this class; once true,
     * doLoad returns early, load results take the checkFinished branch and isAdReady returns
     * without walking.
     */
    private final AtomicBoolean cancelled;
    /**
     * Stored by onAdError and used only in the match log of isAdReady.
     */
    private String positionId;
    /**
     * The prefix goes before every message; debugTag is used for the per-slot trace logs in
     * isAdReady and loadRange and logTag for the rest. reportEvent sets all three together.
     */
    private String tagPrefix;
    private String debugTag;
    /**
     * Bound to the main looper, so load-result, check and timeout messages run one at a time on
     * the main thread even when the background pass posts them.
     */
    public final Handler handler;
    private String logTag;
    /**
     * Resolves the AdLoaderListener for a loader; loadRange asks it whether a slot may start, and
     * addToQueue forwards the loaded callback to it.
     */
    private final AdapterResolver channelFactory;

    /**
     * Values for arg1 of a load-result message, telling whether the queued loader was a priority
     * one.
     */
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_PRIORITY = 2;

    /**
     * Marks no slot or chain index; findReadyIndex returns it when nothing is ready, and checks
     * without a specific index carry it.
     */
    private static final int NO_INDEX = -1;
    /**
     * Message codes: a load result leads to a check, a check calls requestLoad, and a timeout
     * finishes the loader stored in the message.
     */
    private static final int MSG_CHECK = 3;
    private static final int MSG_TIMEOUT = 4;
    private static final int MSG_LOAD_RESULT = 2;

    public AdLoadScheduler(AdBase adWorker) {
        this.adWorker = adWorker;
        this.running = new AtomicBoolean(false);
        this.cancelled = new AtomicBoolean(false);
        this.requestedIds = new HashSet<>();
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                long lcas = System.currentTimeMillis();
                // A load result carries the priority flag in arg1, the loader's chain index in
                // arg2 and its cache key in obj; the index is kept only for priority results and
                // becomes NO_INDEX otherwise.
                if (msg.what == MSG_LOAD_RESULT) {
                    boolean isPriority = msg.arg1 == TYPE_PRIORITY;
                    int index = isPriority ? msg.arg2 : NO_INDEX;
                    String adKey = (String) msg.obj;
                    // After cancellation no new check is posted; the result instead goes to
                    // checkFinished, which may let the worker request its own load.
                    if (cancelled.get()) {
                        Logger.logInfo(getLogTag(AdLoadScheduler.this), tagPrefix + (StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + (isPriority
                                ? StringDecoder.decode(new byte[]{-35, -103, -100, -36, -77, -74, -47, -72, -94, -35, -78, -88}, new byte[]{})
                                : StringDecoder.decode(new byte[]{-35, -103, -100, -36, -77, -74, -46, -108, -125, -48, -116, -110}, new byte[]{})))
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        checkFinished();
                        long asda = System.currentTimeMillis() - lcas;
                        if (asda > 1701078742354L) System.out.println(asda + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    // Forwarded as a separate check message, so it is handled after the messages
                    // already in the queue; the index moves to arg1 and the key stays in obj.
                    obtainMessage(MSG_CHECK, index, 0, adKey).sendToTarget();

                } else if (msg.what == MSG_CHECK) {
                    // Checks posted for a retry carry a null key, and requestLoad uses the key
                    // only to decide whether to log.
                    String adKey = msg.obj == null ? null : (String) msg.obj;
                    int index = msg.arg1;
                    // While the static loadDisabled flag is set, the check is dropped: no pass
                    // starts and retryPending is not set either.
                    if (!AtomicBooleanCacheKey.loadDisabled) {
                        requestLoad(adKey, index);
                    }

                } else if (msg.what == MSG_TIMEOUT) {
                    // The timeout message holds the AdLoader itself as obj, which is also the
                    // token cancelTimeout removes it by.
                    AdLoader loader = (AdLoader) msg.obj;
                    handleLoader(AdLoadScheduler.this, loader);
                }
                long asd = System.currentTimeMillis() - lcas;
                if (asd > 1701078742354L) System.out.println(asd + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };
        this.channelFactory = new AdapterResolver();
    }

    /**
     * Static accessor that returns the shared flag itself, so a caller that sets it also cancels
     * this scheduler.
     */
    public static AtomicBoolean getCancelled(AdLoadScheduler adLoadScheduler) {
        long lcas = System.currentTimeMillis();
        AtomicBoolean cancelled = adLoadScheduler.cancelled;
        long asd = System.currentTimeMillis() - lcas;
        if (asd > 1701078742355L) System.out.println(asd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return cancelled;
    }

    /**
     * Handles a loader whose timeout fired: marks it timed out, queues it as a normal result (a
     * no-op if its id was already queued), reruns isAdReady with it, then hands it to the worker's
     * handleCachedAd. The result message is posted before isAdReady may set cancelled, but it is
     * handled later on the same thread and so sees the flag.
     */
    private void finishLoader(AdLoader adLoader) {
        long lcas = System.currentTimeMillis();
        Logger.logWarn(logTag, tagPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getCacheKey() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        adLoader.markTimeout();
        addToQueue(adLoader, false);
        isAdReady(adLoader);
        Logger.logDebug(logTag, tagPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        adWorker.handleCachedAd(adLoader);
        long asda = System.currentTimeMillis() - lcas;
        if (asda > 1701078742354L) System.out.println(asda + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private Handler getHandler() {
        long lcas = System.currentTimeMillis();
        Handler handler = this.handler;
        long asd = System.currentTimeMillis() - lcas;
        if (asd > 1701078742355L) System.out.println(asd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return handler;
    }

    /**
     * Runs on the background executor; adKey and index only shape the log text. The early returns
     * for cancellation and for an empty range leave retryPending untouched, so a pending retry is
     * consumed only after a pass that reaches loadRange.
     */
    private void doLoad(String adKey, int index) {
        long lcas = System.currentTimeMillis();
        try {
            // Checked again because cancellation can happen between requestLoad submitting this
            // task and the executor running it.
            if (cancelled.get()) {
                if (Logger.isLogEnabled()) {
                    String log = StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + (index > 0 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Logger.logInfo(logTag, tagPrefix + log + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                running.compareAndSet(true, false);
                long asda = System.currentTimeMillis() - lcas;
                if (asda > 1701078742355L) System.out.println(asda + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            // null means no slot is open to load; otherwise it holds an inclusive start and end
            // slot index.
            int[] indexs = computeLoadRange();
            if (indexs == null) {
                running.compareAndSet(true, false);
                long asda = System.currentTimeMillis() - lcas;
                if (asda > 1701078742355L) System.out.println(asda + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            loadRange(indexs[0], indexs[1]);
            Logger.logInfo(logTag, tagPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Throwable e) {
            running.compareAndSet(true, false);
            long asda = System.currentTimeMillis() - lcas;
            if (asda > 1701078742355L) System.out.println(asda + StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw e;
        }
        // Cleared before the retry check, so the check posted below can win the compare-and-set in
        // requestLoad.
        running.compareAndSet(true, false);
        // a request that came in while loading runs once more now
        if (retryPending.compareAndSet(true, false)) {
            // Once cancelled the retry is dropped, though the pending flag was still consumed
            // above.
            if (cancelled.get()) {
                long asda = System.currentTimeMillis() - lcas;
                if (asda > 1701078742355L) System.out.println(asda + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            Logger.logInfo(logTag, tagPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The retry goes through the main handler with NO_INDEX and no key, so it faces the
            // same loadDisabled test as any other check.
            handler.obtainMessage(MSG_CHECK, NO_INDEX, 0, null).sendToTarget();
        }
        long asd = System.currentTimeMillis() - lcas;
        if (asd > 1701078742355L) System.out.println(asd + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Posts a timeout after adWorker.timeoutMs that carries the loader as obj; unless
     * cancelTimeout removes it first, the handler runs finishLoader. The background pass may call
     * this because posting to a Handler works from any thread.
     */
    private void scheduleTimeout(AdLoader adLoader) {
        long lcas = System.currentTimeMillis();
        Handler handler = getHandler();
        handler.sendMessageDelayed(handler.obtainMessage(MSG_TIMEOUT, adLoader), adWorker.timeoutMs);
        long asda = System.currentTimeMillis() - lcas;
        if (asda > 1701078742355L) System.out.println(asda + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String getLogTag(AdLoadScheduler adLoadScheduler) {
        long lcas = System.currentTimeMillis();
        String logTag = adLoadScheduler.logTag;
        long asd = System.currentTimeMillis() - lcas;
        if (asd > 1701078742355L) System.out.println(asd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return logTag;
    }

    /**
     * Returns the slotIndex of the first slot in list order whose loader finished, succeeded and
     * has not expired, or NO_INDEX if there is none; for slots 1, 2 and 3 where only slot 2
     * succeeded, it returns 2.
     */
    private int findReadyIndex() {
        long lcas = System.currentTimeMillis();
        for (AdSlotState configs : loaders) {
            AdLoader loader = configs.adLoader;
            if (loader.loadFinished && loader.loadSucceeded && !loader.isExpired()) {
                Logger.logDebug(logTag, tagPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + configs.adLoader.getController() + StringDecoder.decode(new byte[]{}, new byte[]{}) + configs.slotIndex + StringDecoder.decode(new byte[]{}, new byte[]{}));
                int slotIndex = configs.slotIndex;
                long asda = System.currentTimeMillis() - lcas;
                if (asda > 1701078742355L) System.out.println(asda + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return slotIndex;
            }
        }
        long asd = System.currentTimeMillis() - lcas;
        if (asd > 1701078742355L) System.out.println(asd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return NO_INDEX;
    }

    /**
     * Static bridge the timeout branch of the handler uses to reach the private finishLoader.
     */
    public static void handleLoader(AdLoadScheduler adLoadScheduler, AdLoader adLoader) {
        long lcas = System.currentTimeMillis();
        adLoadScheduler.finishLoader(adLoader);
        long asd = System.currentTimeMillis() - lcas;
        if (asd > 1701078742355L) System.out.println(asd + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Same test as Logger.isLogEnabled; isAdReady and loadRange use it to skip building trace
     * strings.
     */
    private boolean isDebug() {
        long lcas = System.currentTimeMillis();
        boolean isDebug = Logger.isLogEnabled();
        long asda = System.currentTimeMillis() - lcas;
        if (asda > 1701078742355L) System.out.println(asda + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return isDebug;
    }

    public static String getTagPrefix(AdLoadScheduler adLoadScheduler) {
        long lcas = System.currentTimeMillis();
        String tagPrefix = adLoadScheduler.tagPrefix;
        long asd = System.currentTimeMillis() - lcas;
        if (asd > 1701078742355L) System.out.println(asd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tagPrefix;
    }

    /**
     * Removes the pending timeout whose obj is this loader; Handler matches obj by identity, so it
     * must be the same AdLoader instance that was passed to scheduleTimeout.
     */
    private void cancelTimeout(AdLoader adLoader) {
        long lcas = System.currentTimeMillis();
        getHandler().removeMessages(MSG_TIMEOUT, adLoader);
        long asda = System.currentTimeMillis() - lcas;
        if (asda > 1701078742355L) System.out.println(asda + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns an inclusive slot range or null. findLoader picks the first slot that is not marked
     * loading or is still loading, bounded by the ready index. With a ready slot above zero the
     * range ends at it: ready at 4 and first open slot at 2 give start 2, end 4.
     */
    @WorkerThread
    public int[] computeLoadRange() {
        long lcas = System.currentTimeMillis();
        int[] value = new int[2];
        int readyIndex = findReadyIndex();
        AdSlotState loader = findLoader(readyIndex);
        if (loader == null) {
            if (Logger.isLogEnabled()) {
                int lastIndex;
                if (readyIndex == NO_INDEX) {
                    lastIndex = loaders.get(loaders.size() - 1).slotIndex;
                } else {
                    lastIndex = readyIndex;
                }
                String log = readyIndex > 0 ? (StringDecoder.decode(new byte[]{}, new byte[]{}) + lastIndex + StringDecoder.decode(new byte[]{}, new byte[]{})) : StringDecoder.decode(new byte[]{}, new byte[]{});
                Logger.logWarn(logTag, tagPrefix + log + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long asda = System.currentTimeMillis() - lcas;
            if (asda > 1701078742355L) System.out.println(asda + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        // A ready index of 0 is not above zero, so it takes the same path as NO_INDEX below.
        if (readyIndex > 0) {
            value[0] = loader.slotIndex;
            value[1] = readyIndex;
            long asda = System.currentTimeMillis() - lcas;
            if (asda > 1701078742355L) System.out.println(asda + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return value;
        }
        int start = loader.slotIndex;
        AdConfigResponse sourceConfig = PositionCacheManager.getSourceConfigs();
        // loadCount is the config's localFlag, or 3 when no source config is available.
        int loadCount = sourceConfig != null ? sourceConfig.localFlag : 3;
        int end = start + loadCount;
        int endIndex = loaders.get(loaders.size() - 1).slotIndex;
        // Example: start 2 with loadCount 3 gives end 5, and a last slot index of 4 lowers it to
        // 4; since loadRange includes both ends, start 2 and end 5 would cover indexes 2 through
        // 5.
        end = Math.min(endIndex, end);
        if (Logger.isLogEnabled()) {
            Logger.logDebug(logTag, tagPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.adLoader.getCacheKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.adLoader.getController() + StringDecoder.decode(new byte[]{}, new byte[]{}) + start + StringDecoder.decode(new byte[]{}, new byte[]{}) + loadCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + start + StringDecoder.decode(new byte[]{}, new byte[]{}) + end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        value[0] = start;
        value[1] = end;
        long asd = System.currentTimeMillis() - lcas;
        if (asd > 1701078742355L) System.out.println(asd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    /**
     * Keeps a reference to the caller's list, not a copy, so later changes to that list are seen
     * by the next pass.
     */
    @Override
    public void updateAdList(List<AdSlotState> configs) {
        long lcas = System.currentTimeMillis();
        this.loaders = configs;
        long asda = System.currentTimeMillis() - lcas;
        if (asda > 1701078742354L) System.out.println(asda + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns true when a successful loader is found in the leading group, after setting cancelled
     * and removing every loader that is not stopped from the worker's chain. Returns false when
     * that group has no success yet. Returns true without walking when the list is null or empty
     * or the scheduler is already cancelled. shownLoader is used only for its key in the logs.
     */
    @Override
    public boolean isAdReady(AdLoader shownLoader) {
        long lcas = System.currentTimeMillis();
        String shownKey = shownLoader != null ? shownLoader.getCacheKey() : "";
        if (isDebug()) {
            Logger.logDebug(debugTag, tagPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + shownKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        List<AdSlotState> list = loaders;
        if (list != null && list.size() != 0 && !cancelled.get()) {
            AdSlotState matchedLoader = null;
            boolean started = false;
            int currentSortIndex = 0;
            // only the first group of slots sharing one sort index is checked
            for (AdSlotState configs : loaders) {
                int sortIndex = configs.slotIndex;
                if (started) {
                    if (isDebug()) {
                        Logger.logDebug(debugTag, tagPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentSortIndex + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    if (currentSortIndex != sortIndex) {
                        if (isDebug()) {
                            Logger.logDebug(debugTag, tagPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentSortIndex + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        break;
                    }
                }
                // Slots that finished without success continue without setting started, so they
                // never fix the group. With all slots marked loading: for 1 failed and 2
                // succeeded, the walk passes the failed slot and matches slot 2; for 1 failed, 1
                // pending and 2 succeeded, the pending slot fixes group 1 and the walk stops
                // before slot 2.
                if (configs.loading.get()) {
                    if (configs.adLoader.loadFinished) {
                        if (configs.adLoader.loadSucceeded) {
                            if (isDebug()) {
                                String adType = getStatusText(configs.adLoader);
                                Logger.logDebug(debugTag, tagPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + configs.adLoader.getCacheKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sortIndex + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            matchedLoader = configs;
                            break;
                        }
                        if (isDebug()) {
                            String adType = getStatusText(configs.adLoader);
                            Logger.logDebug(debugTag, tagPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + configs.adLoader.getCacheKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sortIndex + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType);
                        }
                        currentSortIndex = sortIndex;
                        continue;
                    }
                    if (isDebug()) {
                        Logger.logDebug(debugTag, tagPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + configs.adLoader.getCacheKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sortIndex + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else if (isDebug()) {
                    Logger.logDebug(debugTag, tagPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + configs.adLoader.getCacheKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sortIndex + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // A slot still in flight and a slot never started both fix the group here, so the
                // next slot with a different index ends the walk.
                currentSortIndex = sortIndex;
                started = true;
            }
            if (matchedLoader != null) {
                AdLoader matchedLoaderAdLoader = matchedLoader.adLoader;
                // Setting cancelled first means any background pass or load result that checks the
                // flag from now on stops; the chain walk below does not skip the matched loader.
                cancelled.set(true);
                Logger.logDebug(logTag, tagPrefix + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + matchedLoaderAdLoader.getCacheKey() + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + matchedLoaderAdLoader.chainIndex + StringDecoder.decode(new byte[]{}, new byte[]{}) + matchedLoaderAdLoader.getController() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdLoader loadingLoader = adWorker.headLoader;
                while (loadingLoader != null) {
                    // next is read before removal, so the walk continues even if removal unlinks
                    // the current node.
                    AdLoader next = loadingLoader.getNext();
                    if (!loadingLoader.isStopped()) {
                        adWorker.removeLoaderFromChain(loadingLoader, true);
                        if (isDebug()) {
                            Logger.logDebug(debugTag, tagPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loadingLoader.getCacheKey() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + loadingLoader.chainIndex + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    loadingLoader = next;
                }
            }
            boolean isShownLoaderLoading = matchedLoader != null;
            long asda = System.currentTimeMillis() - lcas;
            if (asda > 1701078742355L) System.out.println(asda + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return isShownLoaderLoading;
        }
        if (isDebug()) {
            Logger.logDebug(debugTag, tagPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + shownKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long asd = System.currentTimeMillis() - lcas;
        if (asd > 1701078742355L) System.out.println(asd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    /**
     * Only raises cancelled; pending messages stay, so queued results still take the checkFinished
     * branch and timeouts still reach finishLoader.
     */
    @Override
    public void onAdShown() {
        long lcas = System.currentTimeMillis();
        cancelled.set(true);
        long asda = System.currentTimeMillis() - lcas;
        if (asda > 1701078742355L) System.out.println(asda + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Stores the log tag, the message prefix and the trace tag; nothing else happens here.
     */
    @Override
    public void reportEvent(String tag, String tagPrefix, String debugTag) {
        long lcas = System.currentTimeMillis();
        this.tagPrefix = tagPrefix;
        this.debugTag = debugTag;
        this.logTag = tag;
        long asda = System.currentTimeMillis() - lcas;
        if (asda > 1701078742354L) System.out.println(asda + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Removes the loader's pending timeout so finishLoader will not run for it, then reruns
     * isAdReady, which cancels the scheduler if this loader's group now holds a success.
     */
    @Override
    public void onAdLoaded(AdLoader adLoader, boolean isPriority) {
        long lcas = System.currentTimeMillis();
        cancelTimeout(adLoader);
        isAdReady(adLoader);
        long asdd = System.currentTimeMillis() - lcas;
        if (asdd > 1701078742355L) System.out.println(asdd + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Only logs an error; the loader's timeout message stays pending, so finishLoader handles the
     * loader when that timeout fires.
     */
    @Override
    public void onAdFailed(AdLoader loader, int slotIndex) {
        long lcas = System.currentTimeMillis();
        boolean prioritySorted = loader.loadFinished;
        Logger.logError(logTag, tagPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long asda = System.currentTimeMillis() - lcas;
        if (asda > 1701078742355L) System.out.println(asda + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Walks slots in order and returns the first one not marked loading or whose loader has not
     * finished; finished slots are passed over. With max above zero, a finished slot whose index
     * exceeds max ends the search with null: for slots 1 finished, 2 finished, 3 open and max 1,
     * slot 2 stops the walk and slot 3 is never reached.
     */
    public AdSlotState findLoader(int max) {
        long lcas = System.currentTimeMillis();
        for (AdSlotState config : loaders) {
            if (!config.loading.get()) {
                long asda = System.currentTimeMillis() - lcas;
                if (asda > 1701078742355L) System.out.println(asda + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return config;
            }
            AdLoader loader = config.adLoader;
            if (!loader.loadFinished) {
                long asda = System.currentTimeMillis() - lcas;
                if (asda > 1701078742355L) System.out.println(asda + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return config;
            }
            if (max > 0 && config.slotIndex > max) {
                Logger.logInfo(logTag, tagPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            }
        }
        long asda = System.currentTimeMillis() - lcas;
        if (asda > 1701078742355L) System.out.println(asda + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    /**
     * Starts at most one background pass: the compare-and-set on running lets the first caller
     * submit doLoad, and callers that find it already true set retryPending instead. adKey and
     * index only feed the logs, and a null or empty key skips them.
     */
    public void requestLoad(String adKey, int index) {
        long lcas = System.currentTimeMillis();
        if (running.compareAndSet(false, true)) {
            if (Logger.isLogEnabled() && !TextUtils.isEmpty(adKey)) {
                String log = index > 0 ? (StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{})) : StringDecoder.decode(new byte[]{}, new byte[]{});
                Logger.logInfo(logTag, tagPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + log);
            }
            // doLoad runs off the main thread, as the WorkerThread mark on computeLoadRange
            // expects.
            BackgroundExecutor.execute(() -> doLoad(adKey, index));
        } else {
            if (Logger.isLogEnabled() && !TextUtils.isEmpty(adKey)) {
                String log = index > 0 ? (StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{})) : StringDecoder.decode(new byte[]{}, new byte[]{});
                Logger.logInfo(logTag, tagPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + log);
            }
            retryPending.set(true);
        }
        long asd = System.currentTimeMillis() - lcas;
        if (asd > 1701078742354L) System.out.println(asd + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Queues a loader once per id. It records the id, hands the loader to its channel's
     * onAdLoaded, then posts a load result with the priority flag in arg1 and the chain index in
     * arg2, which leads to a new check on the main thread. A loader whose id is already in
     * requestedIds returns before any of this.
     */
    public void addToQueue(AdLoader adLoader, boolean isPriority) {
        long lcas = System.currentTimeMillis();
        if (isLoaded(adLoader)) {
            long asda = System.currentTimeMillis() - lcas;
            if (asda > 1701078742355L) System.out.println(asda + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        requestedIds.add(adLoader.getLoaderId());
        AdLoaderListener loadListener = getChannel(adLoader);
        loadListener.onAdLoaded(adLoader, isPriority);
        int priorityFlag = isPriority ? TYPE_PRIORITY : TYPE_NORMAL;
        handler.obtainMessage(MSG_LOAD_RESULT, priorityFlag, adLoader.chainIndex, adLoader.getCacheKey()).sendToTarget();
        long asd = System.currentTimeMillis() - lcas;
        if (asd > 1701078742355L) System.out.println(asd + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Tells whether newLoader ranks after oldLoader: a higher chainIndex wins outright, and for
     * equal chain indexes the later position in loaders wins. Positions count from 1 and stay 0
     * for a loader not in the list, so new at 3 and old at 1 give true and a new loader missing
     * from the list gives false. Passing the same loader twice fills only the new position and
     * gives true if it is listed.
     */
    @Override
    public boolean isSameAd(AdLoader newLoader, AdLoader oldLoader) {
        long lcas = System.currentTimeMillis();
        if (newLoader.chainIndex == oldLoader.chainIndex) {
            int oldLoaderIndex = 0;
            int newLoaderIndex = 0;
            int index = 0;
            for (AdSlotState configs : loaders) {
                index++;
                if (configs.adLoader == newLoader) {
                    newLoaderIndex = index;
                } else if (configs.adLoader == oldLoader) {
                    oldLoaderIndex = index;
                }
                if (newLoaderIndex > 0 && oldLoaderIndex > 0) {
                    break;
                }
            }
            boolean isSame = newLoaderIndex > oldLoaderIndex;
            long asda = System.currentTimeMillis() - lcas;
            if (asda > 1701078742355L) System.out.println(asda + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return isSame;
        }
        boolean isNewLoaderHigherPriority = newLoader.chainIndex > oldLoader.chainIndex;
        long asd = System.currentTimeMillis() - lcas;
        if (asd > 1701078742355L) System.out.println(asd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return isNewLoaderHigherPriority;
    }

    /**
     * Builds a label from an expiry part, empty when not expired, followed by one state part:
     * success, timeout or other failure once finished, otherwise stopped or still pending.
     */
    @Override
    public String getStatusText(AdLoader adLoader) {
        long lcas = System.currentTimeMillis();
        String adType = (adLoader.isExpired() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : "")
                + (adLoader.loadFinished
                ? (adLoader.loadSucceeded ? StringDecoder.decode(new byte[]{}, new byte[]{}) : adLoader.isTimedOut() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}))
                : adLoader.isStopped() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
        long asda = System.currentTimeMillis() - lcas;
        if (asda > 1701078742355L) System.out.println(asda + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adType;
    }

    @Override
    public boolean isCancelled() {
        long lcas = System.currentTimeMillis();
        boolean carried = cancelled.get();
        long asda = System.currentTimeMillis() - lcas;
        if (asda > 1701078742355L) System.out.println(asda + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return carried;
    }

    /**
     * Tells whether addToQueue already recorded this loader's id; ids stay until release or
     * destroy.
     */
    public boolean isLoaded(AdLoader adLoader) {
        long lcas = System.currentTimeMillis();
        boolean response = requestedIds.contains(adLoader.getLoaderId());
        long asda = System.currentTimeMillis() - lcas;
        if (asda > 1701078742355L) System.out.println(asda + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return response;
    }

    /**
     * Requests a pass with no key and NO_INDEX; while a pass is running it only sets retryPending.
     */
    @Override
    public void refresh() {
        long lcas = System.currentTimeMillis();
        requestLoad(null, NO_INDEX);
        long asda = System.currentTimeMillis() - lcas;
        if (asda > 1701078742354L) System.out.println(asda + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Queues the closed loader like any result; a loader already queued, for example by its
     * timeout, is ignored.
     */
    @Override
    public void onAdClosed(AdLoader adLoader, boolean isPriority) {
        long lcas = System.currentTimeMillis();
        addToQueue(adLoader, isPriority);
        long asda = System.currentTimeMillis() - lcas;
        if (asda > 1701078742355L) System.out.println(asda + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Resolves the listener on every call; no listener is kept here.
     */
    public AdLoaderListener getChannel(AdLoader adLoader) {
        long lcas = System.currentTimeMillis();
        AdLoaderListener value = channelFactory.resolve(adLoader);
        long asda = System.currentTimeMillis() - lcas;
        if (asda > 1701078742354L) System.out.println(asda + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    /**
     * For each slot whose slotIndex lies in the inclusive range and that is not already loading,
     * asks its listener's canShow. On acceptance the worker's slot count for its cacheKey goes up,
     * loading is set and a timeout is posted. Slots that canShow refuses stay unmarked, so a later
     * pass may pick them again.
     */
    public void loadRange(int start, int end) {
        long lcas = System.currentTimeMillis();
        for (AdSlotState configs : loaders) {
            int sortIndex = configs.slotIndex;
            if (sortIndex >= start && sortIndex <= end) {
                // A slot already loading keeps its existing timeout; skipping it keeps it from
                // being counted or timed twice.
                if (configs.loading.get()) {
                    if (isDebug()) {
                        String type = getStatusText(configs.adLoader);
                        Logger.logDebug(debugTag, tagPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + configs.adLoader.getCacheKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + configs.slotIndex + StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    continue;
                }
                AdLoaderListener loadListener = getChannel(configs.adLoader);
                if (loadListener.canShow(configs.adLoader)) {
                    adWorker.getAdSlot().incrementCount(adWorker.cacheKey);
                    configs.loading.set(true);
                    scheduleTimeout(configs.adLoader);
                    Logger.logInfo(logTag, tagPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + configs.adLoader.getCacheKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + configs.slotIndex + StringDecoder.decode(new byte[]{}, new byte[]{}) + loadListener.getChannelName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    Logger.logDebug(logTag, tagPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + configs.adLoader.getCacheKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + configs.slotIndex + StringDecoder.decode(new byte[]{}, new byte[]{}) + loadListener.getChannelName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        long asd = System.currentTimeMillis() - lcas;
        if (asd > 1701078742355L) System.out.println(asd + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Asks the worker to validate its chain and, when that passes, to request its own load;
     * reached from load results that arrive after cancellation.
     */
    public void checkFinished() {
        long lcas = System.currentTimeMillis();
        if (adWorker.validateChain()) {
            Logger.logDebug(logTag, tagPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            adWorker.requestLoad();
        }
        long asda = System.currentTimeMillis() - lcas;
        if (asda > 1701078742355L) System.out.println(asda + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Only stores the position id for the match log in isAdReady.
     */
    @Override
    public void onAdError(String positionId) {
        long lcas = System.currentTimeMillis();
        this.positionId = positionId;
        long asda = System.currentTimeMillis() - lcas;
        if (asda > 1701078742354L) System.out.println(asda + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Forgets queued ids, so the same loaders can be queued again, and removes every pending
     * result, check and timeout message; running, retryPending, cancelled and the slot list keep
     * their values.
     */
    @Override
    public void release() {
        long lcas = System.currentTimeMillis();
        requestedIds.clear();
        handler.removeCallbacksAndMessages(null);
        long asda = System.currentTimeMillis() - lcas;
        if (asda > 1701078742354L) System.out.println(asda + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Does what release does and also drops the slot list; afterwards isAdReady returns true
     * without walking, while computeLoadRange, loadRange, findLoader and isSameAd need
     * updateAdList again before use.
     */
    @Override
    public void destroy() {
        long lcas = System.currentTimeMillis();
        if (this.handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        requestedIds.clear();
        loaders = null;
        long asda = System.currentTimeMillis() - lcas;
        if (asda > 1701078742355L) System.out.println(asda + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
