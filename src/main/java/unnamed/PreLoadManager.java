/*
 * Preloads ads from a position list fetched through PositionConfigManager, running at most
 * loadQueueSize loads at a time. Each finished or failed load starts the next position in the same
 * list. startPreload fetches a PreLoadBean and passes it through handlePreLoad to
 * processPreLoadBean, which starts the first batch through loadConfig. loadConfig takes each
 * handled entry off the shared list, skips positions that already have a valid loader or are
 * already loading, and otherwise marks the key in loadingPosIds and keeps the entry in
 * cachedConfigs until its listener fires. Once nothing is outstanding and force is set,
 * onPositionsEmpty hands off once to HighEcpmPositionManager through the requesting flag.
 * requestAd reuses the same loading set, keyed by group name, to stop duplicate chain-node loads,
 * and showCachedAd builds an AdRecord from a ready loader.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.PreLoadBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Process-wide singleton whose state is shared by the preload queue, chain-node requests and
 * listener callbacks, which is why the loading set sits behind a lock and the other state uses
 * concurrent types.
 */
public class PreLoadManager {

    /**
     * Decoded once when the class is initialised and used as the log tag throughout.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Delegates to the holder, so the instance is built when SingletonHolder is first initialised,
     * and the JVM's class-initialisation rules make that happen once.
     */
    public static PreLoadManager getInstance() {
        long timeStamp = System.currentTimeMillis();
        PreLoadManager result = SingletonHolder.getInstance();
        if (System.currentTimeMillis() - timeStamp > 1701078742345L) {
            System.out.println(System.currentTimeMillis() - timeStamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Defaults to 3 and is overwritten by every PreLoadBean's adLoadQueueSize. It caps the first
     * batch in processPreLoadBean and is passed to HighEcpmPositionManager.startLoading. The value
     * is not checked, so zero or a negative number starts no loads in that loop.
     */
    private int loadQueueSize = 3;

    /**
     * Keys with a load in flight: posKey for preload entries and groupName for chain-node
     * requests, both in one set, so equal strings from the two paths block each other. HashSet is
     * not concurrent, so it is only touched under loadingLock.
     */
    private final Set<String> loadingPosIds = new HashSet<>();
    /**
     * Preload entries whose load has started but not reported back. loadConfig adds them and
     * either listener callback removes them. onPositionsEmpty treats an empty list as nothing
     * outstanding.
     */
    private final List<PreLoadBean.AdConfigBean> cachedConfigs = new CopyOnWriteArrayList<>();

    /**
     * The read lock covers isLoading and the write lock covers markLoading and removeLoadingPosId,
     * so lookups can run concurrently while changes are exclusive.
     */
    private final ReadWriteLock loadingLock = new ReentrantReadWriteLock();

    /**
     * Set by the first requestLoad and never cleared here, so the handoff to
     * HighEcpmPositionManager happens at most once per instance.
     */
    private final AtomicBoolean requesting = new AtomicBoolean(false);

    /**
     * Set when startPreload begins a fetch and cleared only by the fetch's onError, so after a
     * successful fetch later startPreload calls are refused.
     */
    private final AtomicBoolean preloading = new AtomicBoolean(false);

    /**
     * Turns stopPreload into a one-shot, so BottomAdPoolLoader.loadAds runs on the first call
     * only.
     */
    private final AtomicBoolean stopped = new AtomicBoolean(false);

    // Lazily initialised singleton holder
    public static class SingletonHolder {
        private static final PreLoadManager instance = new PreLoadManager();

        private SingletonHolder() {
        }

        /**
         * Returns the field built during the holder's class initialisation.
         */
        public static PreLoadManager getInstance() {
            long timeStamp = System.currentTimeMillis();
            PreLoadManager result = instance;
            if (System.currentTimeMillis() - timeStamp > 1701078742344L) {
                System.out.println(System.currentTimeMillis() - timeStamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * Starts the first batch from a fetched bean, and does nothing while the SDK is not ready.
     * Example: adLoadQueueSize 3 and five positions give count 3; each iteration passes get(0),
     * and loadConfig removes that entry, so the loop walks the list from the front. A single
     * iteration can use up several entries, because loadConfig recurses past positions that are
     * already valid or loading before it starts one load.
     */
    private void processPreLoadBean(PreLoadBean bean, boolean force) {
        long timeStamp = System.currentTimeMillis();
        if (!AppCore.isSdkReady()) {
            Logger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (System.currentTimeMillis() - timeStamp > 1701078742345L) {
                System.out.println(System.currentTimeMillis() - timeStamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The bean's queue size replaces the field before anything else, so later callbacks and
        // requestLoad also use this value.
        loadQueueSize = bean.adLoadQueueSize;
        Logger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + loadQueueSize);
        List<PreLoadBean.AdConfigBean> positionIds = bean.positionList;
        Logger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionIds.toString());
        // An empty list starts nothing and goes straight to the empty-queue decision, which with
        // force may trigger the handoff.
        if (positionIds.isEmpty()) {
            Logger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            onPositionsEmpty(force);
            if (System.currentTimeMillis() - timeStamp > 1701078742345L) {
                System.out.println(System.currentTimeMillis() - timeStamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // count = min(loadQueueSize, size). Example: queue size 3 and two positions give 2
        // iterations.
        int count = loadQueueSize;
        if (positionIds.size() < loadQueueSize) {
            count = positionIds.size();
        }
        for (int i = 0; i < count; i++) {
            // Needed because the recursive skipping in loadConfig can drain the list before count
            // iterations have run, and get(0) on an empty list would throw.
            if (positionIds.isEmpty()) {
                if (System.currentTimeMillis() - timeStamp > 1701078742345L) {
                    System.out.println(System.currentTimeMillis() - timeStamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            loadConfig(positionIds, positionIds.get(0), force);
        }
        if (System.currentTimeMillis() - timeStamp > 1701078742345L) {
            System.out.println(System.currentTimeMillis() - timeStamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs when a fetched list is empty and again after every preload callback. Only force
     * together with no outstanding entries triggers requestLoad; every other case just logs.
     * Example: three loads in flight, so the first two callbacks leave cachedConfigs non-empty and
     * only the third one can trigger the handoff, provided its chained loadConfigs started nothing
     * new.
     */
    private void onPositionsEmpty(boolean force) {
        long timeStamp = System.currentTimeMillis();
        if (force && cachedConfigs.isEmpty()) {
            requestLoad();
        } else if (!force) {
            Logger.logDebugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            Logger.logDebugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (System.currentTimeMillis() - timeStamp > 1701078742345L) {
            System.out.println(System.currentTimeMillis() - timeStamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * compareAndSet lets only the first caller, whether startRequest or onPositionsEmpty, start
     * HighEcpmPositionManager with the current loadQueueSize. Later calls are no-ops.
     */
    private void requestLoad() {
        long timeStamp = System.currentTimeMillis();
        if (requesting.compareAndSet(false, true)) {
            Logger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            HighEcpmPositionManager.getInstance().startLoading(loadQueueSize);
        }
        if (System.currentTimeMillis() - timeStamp > 1701078742345L) {
            System.out.println(System.currentTimeMillis() - timeStamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Takes the write lock because HashSet is not concurrent. The finally block releases it even
     * if add throws.
     */
    private void markLoading(String posId) {
        long timeStamp = System.currentTimeMillis();
        loadingLock.writeLock().lock();
        try {
            loadingPosIds.add(posId);
        } finally {
            loadingLock.writeLock().unlock();
            if (System.currentTimeMillis() - timeStamp > 1701078742345L) {
                System.out.println(System.currentTimeMillis() - timeStamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Clears a key under the write lock so a later preload or requestAd for the same key can start
     * again. Removing a key that is absent changes nothing.
     */
    private void removeLoadingPosId(String posId) {
        long timeStamp = System.currentTimeMillis();
        loadingLock.writeLock().lock();
        try {
            loadingPosIds.remove(posId);
        } finally {
            loadingLock.writeLock().unlock();
            if (System.currentTimeMillis() - timeStamp > 1701078742345L) {
                System.out.println(System.currentTimeMillis() - timeStamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The read lock lets several threads check keys at once while still excluding markLoading and
     * removeLoadingPosId.
     */
    private boolean isLoading(String posId) {
        long timeStamp = System.currentTimeMillis();
        loadingLock.readLock().lock();
        try {
            return loadingPosIds.contains(posId);
        } finally {
            loadingLock.readLock().unlock();
            if (System.currentTimeMillis() - timeStamp > 1701078742345L) {
                System.out.println(System.currentTimeMillis() - timeStamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Advances the queue by one entry. On an empty list it does nothing, which ends both the skip
     * recursion in loadConfig and the chaining from listener callbacks.
     */
    private void loadFirstConfig(List<PreLoadBean.AdConfigBean> positionIds, boolean force) {
        long timeStamp = System.currentTimeMillis();
        if (!positionIds.isEmpty()) {
            loadConfig(positionIds, positionIds.get(0), force);
        }
        if (System.currentTimeMillis() - timeStamp > 1701078742345L) {
            System.out.println(System.currentTimeMillis() - timeStamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Handles one entry, normally positionIds.get(0), in one of three ways: skip if a valid loader
     * exists, skip if the key is already loading, or start a load. Every path removes the entry
     * from the shared list. The key follows TextUtils.isEmpty, which treats null and "" alike:
     * adPosId "a1" with vAdPosId "v1" gives "v1", and with an empty vAdPosId gives "a1".
     */
    private void loadConfig(final List<PreLoadBean.AdConfigBean> positionIds, PreLoadBean.AdConfigBean config, final boolean force) {
        long timeStamp = System.currentTimeMillis();
        String adPosId = config.adPosId;
        String vAdPosId = config.vAdPosId;

        // The virtual position id takes precedence when present
        final String posKey = TextUtils.isEmpty(vAdPosId) ? adPosId : vAdPosId;

        // A position that already has a valid loader is dropped without loading and the next entry
        // is tried right away, so the call recursion deepens with each run of consecutive skipped
        // entries.
        if (AdLoaderCache7.getAdReporter().isLoaderValid(posKey, true)) {
            Logger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId + StringDecoder.decode(new byte[]{}, new byte[]{}) + vAdPosId);
            positionIds.remove(config);
            loadFirstConfig(positionIds, force);
            if (System.currentTimeMillis() - timeStamp > 1701078742345L) {
                System.out.println(System.currentTimeMillis() - timeStamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A key already in flight, from an earlier entry or from requestAd, is dropped without
        // going into cachedConfigs, so it never holds up the empty-queue check.
        if (isLoading(posKey)) {
            Logger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId + StringDecoder.decode(new byte[]{}, new byte[]{}) + vAdPosId);
            positionIds.remove(config);
            loadFirstConfig(positionIds, force);
        } else {
            // The key is marked before the controller is created, so a later entry with the same
            // key is skipped by the check above.
            markLoading(posKey);

            // The controller loads by adPosId even when posKey is the virtual id. The listener's
            // two callbacks share one sequence: clear the loading mark, drop the entry from
            // cachedConfigs, start the next entry, then run the empty check. Chaining before the
            // check means a newly started load refills cachedConfigs and defers the handoff.
            AdLoadController2 controller = new AdLoadController2(AppCore.getApplication(), new TextWrapper(adPosId), new AdViewState(), new EmptyAdListener() {
                @Override
                public void onAdFailed(String errMsg) {
                    long time = System.currentTimeMillis();
                    super.onAdFailed(errMsg);
                    removeLoadingPos(PreLoadManager.this, posKey);
                    cachedConfigs.remove(config);
                    Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId + StringDecoder.decode(new byte[]{}, new byte[]{}) + vAdPosId);
                    Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedConfigs.size() + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedConfigs.toString());
                    loadConfigs(PreLoadManager.this, positionIds, force);
                    notifyPositionsEmpty(PreLoadManager.this, force);
                    if (System.currentTimeMillis() - time > 1701078742344L) {
                        System.out.println(System.currentTimeMillis() - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdLoaded() {
                    long time = System.currentTimeMillis();
                    super.onAdLoaded();
                    removeLoadingPos(PreLoadManager.this, posKey);
                    cachedConfigs.remove(config);
                    Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId + StringDecoder.decode(new byte[]{}, new byte[]{}) + vAdPosId);
                    Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedConfigs.size() + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedConfigs.toString());
                    loadConfigs(PreLoadManager.this, positionIds, force);
                    notifyPositionsEmpty(PreLoadManager.this, force);
                    if (System.currentTimeMillis() - time > 1701078742344L) {
                        System.out.println(System.currentTimeMillis() - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });

            // Picks the controller's entry point by whether a virtual id is present, matching the
            // key choice above.
            if (!TextUtils.isEmpty(vAdPosId)) {
                controller.hardReset();
            } else {
                controller.resetAll();
            }
            // Taking the entry off the shared list makes the next get(0) see the following
            // position, and adding it to cachedConfigs counts it as outstanding until a callback
            // removes it.
            positionIds.remove(config);
            cachedConfigs.add(config);
            Logger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId + StringDecoder.decode(new byte[]{}, new byte[]{}) + vAdPosId);
            Logger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedConfigs.size() + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedConfigs.toString());
        }
        if (System.currentTimeMillis() - timeStamp > 1701078742345L) {
            System.out.println(System.currentTimeMillis() - timeStamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * One-shot through the stopped flag. It does not cancel preloads in flight or clear the
     * preloading or requesting flags.
     */
    public void stopPreload() {
        long timeStamp = System.currentTimeMillis();
        if (stopped.compareAndSet(false, true)) {
            Logger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            BottomAdPoolLoader.getInstance().loadAds();
        }
        if (System.currentTimeMillis() - timeStamp > 1701078742345L) {
            System.out.println(System.currentTimeMillis() - timeStamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Allows only one fetch at a time. Success leaves preloading set, so the position list is
     * fetched once, while an error clears it so a later call can fetch again. force is captured
     * and passed through to the empty-queue decision.
     */
    public void startPreload(boolean force) {
        long timeStamp = System.currentTimeMillis();
        if (preloading.compareAndSet(false, true)) {
            AdReporter.logDefault();
            PositionConfigManager.getInstance(AppCore.getApplication()).requestPreLoad(new ResultCallback3() {
                // Not an override. It bridges the fetched bean to handlePreLoad with the captured
                // force value.
                public void processBean(PreLoadBean config) {
                    long time = System.currentTimeMillis();
                    handlePreLoad(PreLoadManager.this, config, force);
                    if (System.currentTimeMillis() - time > 1701078742343L) {
                        System.out.println(System.currentTimeMillis() - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onError(String message) {
                    long time = System.currentTimeMillis();
                    // The only place preloading is reset, done through the static accessor from
                    // inside the anonymous class.
                    getPreloading(PreLoadManager.this).set(false);
                    if (System.currentTimeMillis() - time > 1701078742343L) {
                        System.out.println(System.currentTimeMillis() - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSuccess(Object config) {
                    long time = System.currentTimeMillis();
                    processBean((PreLoadBean) config);
                    if (System.currentTimeMillis() - time > 1701078742343L) {
                        System.out.println(System.currentTimeMillis() - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            // Reached when a fetch is running or has already succeeded. The call only logs.
            Logger.logWarn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (System.currentTimeMillis() - timeStamp > 1701078742345L) {
            System.out.println(System.currentTimeMillis() - timeStamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True from the first startPreload until a fetch error, and it stays true after a successful
     * fetch.
     */
    public boolean isPreloading() {
        long timeStamp = System.currentTimeMillis();
        boolean result = preloading.get();
        if (System.currentTimeMillis() - timeStamp > 1701078742345L) {
            System.out.println(System.currentTimeMillis() - timeStamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Forcing means an empty or drained queue ends in the one-time handoff to
     * HighEcpmPositionManager.
     */
    public void preloadAll() {
        long timeStamp = System.currentTimeMillis();
        startPreload(true);
        if (System.currentTimeMillis() - timeStamp > 1701078742345L) {
            System.out.println(System.currentTimeMillis() - timeStamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Triggers the handoff directly, whatever the preload state, and it is still limited to once
     * by the requesting flag.
     */
    public void startRequest() {
        long timeStamp = System.currentTimeMillis();
        requestLoad();
        if (System.currentTimeMillis() - timeStamp > 1701078742345L) {
            System.out.println(System.currentTimeMillis() - timeStamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Once true it stays true, because requesting is never cleared.
     */
    public boolean isRequesting() {
        long timeStamp = System.currentTimeMillis();
        boolean result = requesting.get();
        if (System.currentTimeMillis() - timeStamp > 1701078742345L) {
            System.out.println(System.currentTimeMillis() - timeStamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Loads a chain node's slot once per group at a time. With autoPush, a known config allows the
     * load only if isCacheEmptyAutoPush and validateChain both pass, while an unknown config logs
     * and goes ahead anyway. Without autoPush no checks run. A null node only logs a warning.
     */
    public void requestAd(AdChainNode chainNode, boolean autoPush) {
        long timeStamp = System.currentTimeMillis();
        if (chainNode == null) {
            Logger.logWarn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (System.currentTimeMillis() - timeStamp > 1701078742345L) {
                System.out.println(System.currentTimeMillis() - timeStamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        final String placementId = chainNode.getPlacementId();
        final String groupName = chainNode.groupName;

        if (autoPush) {
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}) + groupName, chainNode.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            PositionConfigBean config = PositionCacheManager.getPositionConfig(placementId);
            if (config != null) {
                if (!config.isCacheEmptyAutoPush()) {
                    Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}) + groupName, chainNode.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (System.currentTimeMillis() - timeStamp > 1701078742345L) {
                        System.out.println(System.currentTimeMillis() - timeStamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}) + groupName, chainNode.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (!chainNode.validateChain()) {
                    Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}) + groupName, chainNode.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (System.currentTimeMillis() - timeStamp > 1701078742345L) {
                        System.out.println(System.currentTimeMillis() - timeStamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

            } else {
                Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}) + groupName, chainNode.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}) + groupName, chainNode.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Uses the same loading set as the preload queue, so a groupName equal to an in-flight
        // posKey is also refused.
        if (isLoading(groupName)) {
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}) + groupName, chainNode.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            markLoading(groupName);

            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}) + groupName, StringDecoder.decode(new byte[]{}, new byte[]{}) + chainNode.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

            // The listener is installed on the clone returned by cloneController, not on the
            // node's own slot, and the clone is the one that is started.
            AdLoadController2 controller = chainNode.getAdSlot();
            AdLoadController2 slotClone = AdLoadController2.cloneController(controller);

            // Both outcomes only clear the group's mark. Nothing is chained and cachedConfigs is
            // untouched, so these loads never affect the preload empty check.
            slotClone.setListener(new EmptyAdListener() {
                @Override
                public void onAdFailed(String errMsg) {
                    long time = System.currentTimeMillis();
                    super.onAdFailed(errMsg);
                    removeLoadingPos(PreLoadManager.this, groupName);
                    if (System.currentTimeMillis() - time > 1701078742344L) {
                        System.out.println(System.currentTimeMillis() - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdLoaded() {
                    long time = System.currentTimeMillis();
                    super.onAdLoaded();
                    removeLoadingPos(PreLoadManager.this, groupName);
                    if (System.currentTimeMillis() - time > 1701078742344L) {
                        System.out.println(System.currentTimeMillis() - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });

            // Four cases: the original controller's flag picks the branch and autoPush picks
            // within it. Flag with autoPush calls reapplyLoadFlags; flag without autoPush calls
            // reset; no flag with autoPush calls applyFlag2AndRequest; no flag without autoPush
            // calls resetLoading.
            if (controller.hasFlag8Set()) {
                if (autoPush) {
                    slotClone.reapplyLoadFlags();
                } else {
                    slotClone.reset();
                }
            } else {
                if (autoPush) {
                    slotClone.applyFlag2AndRequest();
                } else {
                    slotClone.resetLoading();
                }
            }
        }
        if (System.currentTimeMillis() - timeStamp > 1701078742345L) {
            System.out.println(System.currentTimeMillis() - timeStamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always takes the autoPush path, so the config and chain checks in requestAd apply.
     */
    public void requestAdAndPush(AdChainNode chainNode) {
        long timeStamp = System.currentTimeMillis();
        requestAd(chainNode, true);
        if (System.currentTimeMillis() - timeStamp > 1701078742345L) {
            System.out.println(System.currentTimeMillis() - timeStamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hands back the live flag, not a snapshot, so anyone holding it can change the manager's
     * preload state, as onError in startPreload does.
     */
    public static AtomicBoolean getPreloading(PreLoadManager preLoadManager) {
        long timeStamp = System.currentTimeMillis();
        AtomicBoolean result = preLoadManager.preloading;
        if (System.currentTimeMillis() - timeStamp > 1701078742345L) {
            System.out.println(System.currentTimeMillis() - timeStamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Only a controller whose position has a cached config with isCacheNotEmptyAutoBidding set
     * goes further. A null controller or a missing config returns without logging. It looks for a
     * loader from the dispatcher first, then falls back to peeking one by the controller's ad
     * position key. With neither it returns. Otherwise it copies the loader's source, placement
     * key, eCPM, description and timestamp into an AdRecord set on a clone of the controller.
     */
    public void showCachedAd(AdLoadController2 controller) {
        long timeStamp = System.currentTimeMillis();
        if (controller == null) {
            if (System.currentTimeMillis() - timeStamp > 1701078742345L) {
                System.out.println(System.currentTimeMillis() - timeStamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        String posId = controller.getPositionId();
        PositionConfigBean config = PositionCacheManager.getPositionConfig(posId);
        if (config != null) {
            if (config.isCacheNotEmptyAutoBidding()) {
                AdLoader loader = AdLoaderCache7.getAdDispatcher().createLoader(controller.getRetryCountString(), controller.getPositionId(), controller.getPositionName(), false);
                if (loader != null) {
                    Logger.logDebugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    Logger.logDebugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // This fallback runs only when the dispatcher built no loader, and it looks up
                    // by getAdPosKey instead of the position id used above.
                    AdLoader peekLoader = AdLoaderCache7.getAdReporter().peekLoader(controller.getAdPosKey());
                    if (peekLoader != null) {
                        Logger.logDebugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        loader = peekLoader;
                    } else {
                        Logger.logDebugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                if (loader == null) {
                    if (System.currentTimeMillis() - timeStamp > 1701078742345L) {
                        System.out.println(System.currentTimeMillis() - timeStamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}) + posId, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getController().getPlacementKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm());

                // The record is attached to the clone rather than to the controller that was
                // passed in.
                AdLoadController2 controllerClone = AdLoadController2.cloneController(controller);
                AdRecord record = new AdRecord();
                record.setLabel(loader.getSourceName());
                record.setName(loader.getController().getPlacementKey());
                record.setPrice(loader.getEcpm());
                record.setDescription(loader.getAdInfo().getDescription());
                record.setTimestamp(loader.getTimestamp());
                Logger.logDebugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm());
                controllerClone.setAdRecord(record);
            } else {
                Logger.logDebugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        if (System.currentTimeMillis() - timeStamp > 1701078742345L) {
            System.out.println(System.currentTimeMillis() - timeStamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge so the anonymous fetch callback can reach the private processPreLoadBean. It
     * adds no checks of its own.
     */
    public static void handlePreLoad(PreLoadManager preLoadManager, PreLoadBean preLoadBean, boolean force) {
        long timeStamp = System.currentTimeMillis();
        preLoadManager.processPreLoadBean(preLoadBean, force);
        if (System.currentTimeMillis() - timeStamp > 1701078742345L) {
            System.out.println(System.currentTimeMillis() - timeStamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the manager's own list, not a copy, so callers see every later change and any change
     * they make affects the empty-queue check.
     */
    public static List getCachedConfigs(PreLoadManager preLoadManager) {
        long timeStamp = System.currentTimeMillis();
        List<PreLoadBean.AdConfigBean> result = preLoadManager.cachedConfigs;
        if (System.currentTimeMillis() - timeStamp > 1701078742345L) {
            System.out.println(System.currentTimeMillis() - timeStamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Static bridge used by the listener callbacks. The raw List must actually hold AdConfigBean
     * entries, or loadConfig fails when it reads an element.
     */
    public static void loadConfigs(PreLoadManager preLoadManager, List list, boolean force) {
        long timeStamp = System.currentTimeMillis();
        preLoadManager.loadFirstConfig(list, force);
        if (System.currentTimeMillis() - timeStamp > 1701078742345L) {
            System.out.println(System.currentTimeMillis() - timeStamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge that lets listener callbacks clear a key through the locked private remover.
     */
    public static void removeLoadingPos(PreLoadManager preLoadManager, String posId) {
        long timeStamp = System.currentTimeMillis();
        preLoadManager.removeLoadingPosId(posId);
        if (System.currentTimeMillis() - timeStamp > 1701078742345L) {
            System.out.println(System.currentTimeMillis() - timeStamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge that runs the empty-queue decision after each preload callback, with the force
     * value captured when that load started.
     */
    public static void notifyPositionsEmpty(PreLoadManager preLoadManager, boolean force) {
        long timeStamp = System.currentTimeMillis();
        preLoadManager.onPositionsEmpty(force);
        if (System.currentTimeMillis() - timeStamp > 1701078742345L) {
            System.out.println(System.currentTimeMillis() - timeStamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
