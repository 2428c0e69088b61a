/*
 * Loads and shows ads for one ad position, keeping request-mode bits in retryCount that steer
 * every load. Each public entry such as setAdConfig, setLoader, prepareAd, resetAdState or
 * restartLoad clears the mask, sets its bits and then calls requestAd. requestAd routes by bit:
 * 64, 1024, 128, 8 and 4 each have a path, and otherwise a config request is answered through
 * AdLoadFailureCallback. That callback builds the loader chain through load(), tags it, and posts
 * a timeout on mainHandler that cancels unfinished loads. Showing goes through
 * requestAd(Activity,int) and loadAndShow, and cleanup sets the loading flag for good, after which
 * these requests stop early.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import androidx.annotation.NonNull;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import android.os.SystemClock;
import android.text.TextUtils;
import com.blankj.utilcode.util.ToastUtils;
import android.widget.Toast;
import java.util.ArrayList;
import java.util.Collections;
import android.os.Looper;



/**
 * 负责某个广告位的加载器选择与加载流程。
 */
public class AdLoadController2 {

    private static final int MAX_CACHE_ITEMS = 1024;

    private static final int MAX_RETRY_COUNT = 2;

    private static final int DEFAULT_PRIORITY = 1;

    /**
     * Bit 5 (value 32) in the retryCount mask. reset and hardReset set it and isSplashMode tests
     * it, and load() treats it as one of the bidding modes.
     */
    private static final int FLAG_32 = 1 << 5;

    private static final int BUFFER_SIZE = 512;

    private static final int FLAG_8 = 1 << 3;

    private static final int FLAG_16 = 1 << 4;

    private static final int FLAG_128 = 1 << 7;

    /**
     * Bit 6 (value 64) in the retryCount mask. prepareAd sets it, and isPersistentMode tests it to
     * send requests through the high-eCPM item path and to use the strategy cache in reportRequest
     * and onAdLoaded.
     */
    private static final int FLAG_64 = 1 << 6;

    private static final int FLAG_256 = 1 << 8;

    private static final int FLAG_4 = 1 << 2;

    @Deprecated
    public static final String LEGACY_VALUE = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static long defaultTimeoutMillis = 5000L;

    /**
     * Per-position reporter built in the constructor from positionId. It receives strategy
     * switches (priority or default), request timing, load errors and timeouts from nearly every
     * path here, and the static getTaskExecutor exposes it to the inner classes.
     */
    private final AdPositionManager reporter;

    /**
     * Context handed to loaders and requests. cleanup sets it to null, so requests made after
     * cleanup run without a context.
     */
    private Context context;

    /**
     * Holder read only by startAdRequest on the bit-1024 path. setAdConfig stores it before
     * calling requestAd.
     */
    private BottomAdConfigHolder adConfig;
    /**
     * Callback created by requestAd(Activity,int) when no position config is cached yet.
     * AdLoadFailureCallback forwards each success and error to it first, so a pending show resumes
     * once config arrives.
     */
    private LoadCallback3 adConfig2;
    /**
     * Name from the TextWrapper text, kept only when AdConfigManager knows that text as a
     * position, otherwise null. positionIdOf returns it and load() passes it on as
     * LoadParams.positionId.
     */
    private final String adPosName;
    /**
     * Position type name copied from config. getSlotKey returns it, and it serves as the URL and
     * stats key in several reports.
     */
    private String adPosKey;
    /**
     * Virtual ad position id taken from config. getAdPosKey falls back to positionId while this is
     * empty, and getPositionName returns it directly.
     */
    private String adPositionId;
    /**
     * Head node of the loader chain. load() builds it and prepareAndLoad or startSimpleLoad
     * replace it. Chain walks follow getParent from this node, and a null chain means nothing has
     * been loaded.
     */
    private AdChainNode adChain;
    /**
     * Composite listener built by setListener around the caller's callback and the callbacks list.
     * Its overrides feed load results back into this controller before passing them on.
     */
    private CompositeAdListener adListener2;
    /**
     * View-side request state. It supplies the paused flag, place id and extras for reports,
     * requestAdOnActivity may replace it, and cleanup sets it to null.
     */
    private AdViewState listener;
    /**
     * Set true by destroy and written by setDestroyed. AdLoadFailureCallback clears it when a
     * chain starts loading, and registerCallback cancels the AdCache entry only while it is still
     * false when the timeout fires.
     */
    private boolean isLoading;
    private final String positionId;
    /**
     * Wrapper given to the constructor. It is kept as the bid context passed to AdLoaderManager2
     * and copied into clones by cloneController.
     */
    private TextWrapper adListener;
    /**
     * Guards the bit-128 load path through compareAndSet(false, true), so a second concurrent
     * request there is refused. registerCallback and destroy clear it, and onLoaderFinished
     * reports an error while it is still set.
     */
    private final AtomicBoolean loadingFlag;
    /**
     * Extra callbacks that addListener appends and setListener hands to the composite listener.
     * Being copy-on-write, iteration sees a snapshot, so adding during dispatch does not disturb a
     * walk already in progress.
     */
    private List<AdCallback> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Set only by cleanup and never reset. isRequesting returns it, so once cleanup runs every
     * request, show and config callback on this instance returns early.
     */
    private final AtomicBoolean loading = new AtomicBoolean();
    /**
     * 按位保存的状态标记
     */
    private int retryCount = 0;
    /**
     * PositionStats per key, usually the client id of a request or a slot key. getOrCreateStats
     * fills it lazily, and deadlines, offsets, labels and counters for each request live here.
     */
    private final Map<String, PositionStats> loaderCache = new ConcurrentHashMap<>();
    /**
     * Cleared at the start of each requestAd and set when loadAndShow hands a loader out. While it
     * is true, resolveLoader may fall back to selectBestLoader when the chain head is missing or
     * invalid.
     */
    private boolean fallbackAllowed = false;
    /**
     * Loader most recently handed out for showing. applyConfig attaches it to the chain, loadAd
     * prefers it when it ranks higher, and releaseLoader(String, AdLoader) drops the reference.
     */
    private AdLoader cachedLoader = null;
    /**
     * Loader supplied by setLoader for the bit-8 path. getAdLoader exposes it to the callback.
     */
    private AdLoader currentLoader;
    /**
     * Set by prepareAndLoad, on this controller and on the loader's own controller. isLoaded
     * reports it.
     */
    private boolean hasLoaded;
    private long elapsedMillis;
    /**
     * Uptime in ms recorded when requestAd reaches a real load. load() subtracts it from the
     * current uptime to give LoadParams.requestTime.
     */
    private long lastLoadTime;
    private long loadStartTime;
    /**
     * Handler on the main looper. AdLoadFailureCallback posts the load timeout here, and destroy
     * removes every pending message.
     */
    private final Handler mainHandler;
    /**
     * Set true when the ad is closed (onAdClosed calls setRunning) and cleared when load()
     * replaces the chain. In debug builds, load() warns when the old head was not ready and this
     * is still false.
     */
    private boolean enabled;
    /**
     * Client id of the current request from EventReporter. The listener overrides and the callback
     * use it as their log tag.
     */
    public String requestId;
    /**
     * Holds the ad position type from config even though named as a counter. getRetryCountString
     * turns it into the key for the shared loader caches, e.g. type 3 becomes "3".
     */
    private int retryCount2;
    /**
     * Start time given to prepareAd. handleConfigResult stores it as the stats deadline, so
     * onError measures load time from it.
     */
    private long lastRequestTime;
    /**
     * Log tag built in the constructor from positionId. setSceneTag can replace it.
     */
    private String logTag;
    /**
     * High-eCPM config item stored by prepareAd. handleConfigResult turns it into a success or
     * error, and getBidLimitEcpm reads its limit.
     */
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;
    /**
     * Debug log buffer filled by appendLog and read by getLog. It is created lazily by either
     * method.
     */
    private StringBuilder logBuilder;
    public String extra;
    public volatile boolean released;

    /**
     * Convenience constructor with no view state and no callback.
     */
    public AdLoadController2(Context context, @NonNull TextWrapper listener) {
        this(context, listener, null, null);
    }

    /**
     * ORs bits into the retryCount mask. For example 0 | 256 | 2 gives 258, and bits already set
     * stay set.
     */
    private void addFlags(int flags) {
        long start = System.currentTimeMillis();
        retryCount |= flags;
        long end = System.currentTimeMillis();
        if ((end - start) > 1701078742405L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static accessor for the nested callback. It returns the current chain head, which may be
     * null when load() produced nothing.
     */
    public static AdChainNode getAdConfig(AdLoadController2 controller2) {
        long start = System.currentTimeMillis();
        AdChainNode node = controller2.adChain;
        long end = System.currentTimeMillis();
        if ((end - start) > 1701078742407L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return node;
    }

    /**
     * Static bridge that lets the callback label the stats for a key by the shape of the chain
     * through reportChainStatus.
     */
    public static void applyTag(AdLoadController2 controller2, String tag) {
        long start = System.currentTimeMillis();
        controller2.reportChainStatus(tag);
        long end = System.currentTimeMillis();
        if ((end - start) > 1701078742407L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge to the private selectLoader, used by the callback on the bit-1 (initialized)
     * path.
     */
    public static AdLoader buildLoader(AdLoadController2 controller2, PositionConfigBean bean) {
        long start = System.currentTimeMillis();
        AdLoader loader = controller2.selectLoader(bean);
        long end = System.currentTimeMillis();
        if ((end - start) > 1701078742407L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    /**
     * Static bridge to destroy. The listener calls it on every load success or failure to cancel
     * the pending timeout and mark the load finished.
     */
    public static void triggerLoad(AdLoadController2 controller2) {
        long start = System.currentTimeMillis();
        controller2.destroy();
        long end = System.currentTimeMillis();
        if ((end - start) > 1701078742407L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Clears the given bits in the mask, e.g. 258 & ~2 leaves 256.
     */
    private void removeFlags(int flags) {
        long start = System.currentTimeMillis();
        retryCount = (retryCount & (~flags));
        long end = System.currentTimeMillis();
        if ((end - start) > 1701078742405L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes adPosKey for the callback and returns the same value.
     */
    public static String setAdPosKey(AdLoadController2 controller2, String id) {
        long start = System.currentTimeMillis();
        controller2.adPosKey = id;
        long end = System.currentTimeMillis();
        if ((end - start) > 1701078742407L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    /**
     * Static bridge to loadAndShow, used by the adConfig2 callback once a late config arrives.
     */
    public static void showAd(AdLoadController2 controller2, Activity activity, int width, PositionConfigBean bean) {
        long start = System.currentTimeMillis();
        controller2.loadAndShow(activity, width, bean);
        long end = System.currentTimeMillis();
        if ((end - start) > 1701078742407L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Moves error handling off the caller's thread: dispatchEvent runs later on BackgroundExecutor
     * with the chain head current at that time.
     */
    private void dispatchLoad(ItemInfo info) {
        long start = System.currentTimeMillis();
        BackgroundExecutor.execute(() -> {
            dispatchEvent(info);
        });
        long end = System.currentTimeMillis();
        if ((end - start) > 1701078742405L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Exposes the per-position reporter to the nested classes.
     */
    public static AdPositionManager getTaskExecutor(AdLoadController2 controller2) {
        long start = System.currentTimeMillis();
        AdPositionManager manager = controller2.reporter;
        long end = System.currentTimeMillis();
        if ((end - start) > 1701078742407L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return manager;
    }

    /**
     * True only when every requested bit is set. With a mask of 258 (256|2), hasFlags(2) is true
     * but hasFlags(6) is false because bit 4 is missing.
     */
    private boolean hasFlags(int flags) {
        long start = System.currentTimeMillis();
        boolean result = (retryCount & flags) == flags;
        long end = System.currentTimeMillis();
        if ((end - start) > 1701078742405L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * Returns positionId, the key used in logs and reports by the nested classes.
     */
    public static String getPlacementKey(AdLoadController2 controller2) {
        long start = System.currentTimeMillis();
        String id = controller2.positionId;
        long end = System.currentTimeMillis();
        if ((end - start) > 1701078742407L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    /**
     * Writes the position type into retryCount2, which changes the key produced by
     * getRetryCountString.
     */
    public static int setPosition(AdLoadController2 controller2, int position) {
        long start = System.currentTimeMillis();
        controller2.retryCount2 = position;
        long end = System.currentTimeMillis();
        if ((end - start) > 1701078742407L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return position;
    }

    /**
     * Request path for persistent mode (bit 64), reached from requestAd on AsyncExecutor2. Instead
     * of fetching config, it answers with the stored highEcpmItem through a fresh
     * AdLoadFailureCallback, so the rest of the flow matches a normal config reply.
     */
    private void handleConfigResult() {
        long start = System.currentTimeMillis();
        // Without a stored item nothing can be loaded, so the listener gets a failure instead.
        if (this.highEcpmItem != null) {
            String clientId = EventReporter.getClientId();
            PositionStats adCacheX = getOrCreateStats(clientId);
            // The deadline is the start time given to prepareAd, not now, so onError and the
            // reports measure from the original request.
            adCacheX.setDeadline(this.lastRequestTime);
            if (this.highEcpmItem.isSuccess()) {
                new AdLoadFailureCallback(this, clientId).onSuccess(this.highEcpmItem);
            } else {
                // The item's own error message goes on with code -1, which onError treats as a
                // plain failure rather than the -2 case.
                new AdLoadFailureCallback(this, clientId).onError(-1, this.highEcpmItem.errorMsg);
            }
        } else if (this.adListener2 != null) {
            this.adListener2.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long end = System.currentTimeMillis();
        if ((end - start) > 1701078742407L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 在已缓存的最优加载器与两个新建加载器之间，取 getPriority 更高的一个。
     */
    private AdLoader selectBestLoader() {
        // Candidates are the first result of AdLoaderSelector.loadBestAds and the two entries from
        // this position's registry. Only getPriority decides between them, never eCPM.
        long start = System.currentTimeMillis();
        AdLoader[] loaders = AdLoaderSelector.loadBestAds(positionId, this, null, true, false);
        AdLoader best;
        if (loaders != null && loaders.length > 0) {
            best = loaders[0];
        } else {
            best = null;
        }
        if (best != null) {
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + best.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + best.getLoaderClass() + StringDecoder.decode(new byte[]{}, new byte[]{}) + best.getLoaderStatus() + StringDecoder.decode(new byte[]{}, new byte[]{}) + best.getLoadCount() + StringDecoder.decode(new byte[]{}, new byte[]{}) + best.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) + best.getTimestamp() + StringDecoder.decode(new byte[]{}, new byte[]{}) + best.getLoaderId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adPosKey);
        }
        AdLoader primary = null;
        AdLoader fallbackLoader = null;
        // slotId is used as the registry type. While it is null neither registry lookup happens,
        // and only the selector result can win.
        String platform = getSlotId();
        if (platform != null) {
            // Registry priority argument 0 gives the primary entry; the lookup on the next line
            // with 1 gives the fallback entry.
            primary = createLoader(platform, this.adPosKey, 0);
            if (primary != null) {
                Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + primary.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + primary.getLoaderClass() + StringDecoder.decode(new byte[]{}, new byte[]{}) + primary.getLoaderStatus() + StringDecoder.decode(new byte[]{}, new byte[]{}) + primary.getLoadCount() + StringDecoder.decode(new byte[]{}, new byte[]{}) + primary.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) + primary.getTimestamp() + StringDecoder.decode(new byte[]{}, new byte[]{}) + primary.getLoaderId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adPosKey);
            }
            fallbackLoader = createLoader(platform, this.adPosKey, 1);
            if (fallbackLoader != null) {
                Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + fallbackLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + fallbackLoader.getLoaderClass() + StringDecoder.decode(new byte[]{}, new byte[]{}) + fallbackLoader.getLoaderStatus() + StringDecoder.decode(new byte[]{}, new byte[]{}) + fallbackLoader.getLoadCount() + StringDecoder.decode(new byte[]{}, new byte[]{}) + fallbackLoader.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) + fallbackLoader.getTimestamp() + StringDecoder.decode(new byte[]{}, new byte[]{}) + fallbackLoader.getLoaderId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adPosKey);
            }
        }
        // The primary entry replaces the fallback only when the fallback is missing or the primary
        // ranks strictly higher, so on equal priority the fallback entry is kept.
        if (fallbackLoader == null || (primary != null && primary.getPriority() > fallbackLoader.getPriority())) {
            fallbackLoader = primary;
        }
        // A registry loader wins unless the selector result ranks strictly higher. For example,
        // selector priority 5 against registry 5 gives the registry loader, while 6 against 5
        // keeps the selector result.
        if (fallbackLoader != null && (best == null || !(best.getPriority() > fallbackLoader.getPriority()))) {
            best = fallbackLoader;
        }
        long end = System.currentTimeMillis();
        if ((end - start) > 1701078742407L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return best;
    }

    /**
     * Exposes the isLoading flag to AdControlWrapper.isReady.
     */
    public static boolean isLoadInProgress(AdLoadController2 controller2) {
        long start = System.currentTimeMillis();
        boolean is = controller2.isLoading;
        long end = System.currentTimeMillis();
        if ((end - start) > 1701078742407L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return is;
    }

    private static final int CAPACITY = 1024;
    private static final int HALF_CAPACITY = 512;

    @Deprecated
    public static final String LOG_TAG =
            StringDecoder.loadObfuscated(
                    new byte[] {},
                    new byte[] {});

    /**
     * Key of the shared caches this position writes to and reads from. selectLoader sets it to the
     * winning source's key, the callback and requestAd set it from config, and onAdLoaded,
     * reportRequest and getAdRecord read it.
     */
    public String slotId;
    /**
     * Creation time given to prepareAd. In persistent mode, reports use it as totalTime through
     * getLoadTimeout.
     */
    private long createdAt;

    /**
     * Starts loading a loader already picked by selectLoader. It builds a Page request from this
     * controller and config, fills statistics on the loader's controller by mode, wraps the loader
     * in a new chain through CachedAdLoader, and then applies the priority strategy.
     */
    private void prepareAndLoad(PositionConfigBean config, AdLoader loader, String adPosKey) {
        long start = System.currentTimeMillis();

        // The request carries owner, listener, context and view state, so the chain can report
        // back to this controller.
        Page requestInfo = new Page();
        requestInfo.setOwner(this);
        requestInfo.setSummary(positionId);
        requestInfo.setListener(this.adListener2);
        requestInfo.setContext(this.context);
        requestInfo.setSettings(this.listener);
        requestInfo.setDescription(config.getStgId());
        requestInfo.setPriority(config.getAdPositionType());
        requestInfo.setUrl(adPosKey);
        // Count is a 0/1 flag, not the real count: a load count of 0 gives 0 and any other value,
        // e.g. 3, gives 1.
        requestInfo.setCount(loader.getLoadCount() == 0 ? 0 : 1);
        // The loader may belong to another controller, for example one taken from a shared cache.
        // That controller's state decides which statistics are filled.
        AdLoadController2 newController = loader.getLoadController();
        if (newController != null) {
            newController.hasLoaded = true;
            // Bit-4 or persistent controllers keep their config source, and only persistent ones
            // get module and position names copied in. All other controllers record whether config
            // came from the local cache.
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
        // Replaces the current chain, so the previous chain is no longer referenced by this
        // controller.
        adChain = CachedAdLoader.createAndLoad(requestInfo, loader);
        hasLoaded = true;

        // These appendLog calls only build text in debug builds, since appendLog returns without
        // storing anything otherwise.
        appendLog(
                StringDecoder.loadObfuscated(
                        new byte[] {},
                        new byte[] {})
                        + loader.getController().getPlacementKey()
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
                        + loader.getLoaderStatus()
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

        // The priority strategy marks this load as served from a cached loader. startSimpleLoad
        // uses the default strategy instead.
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

    /**
     * Variant of prepareAndLoad for the bit-8 path. It takes the URL from the loader's own request
     * key, fills no statistics, leaves hasLoaded unchanged and applies the default strategy.
     */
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
        // Same 0/1 count rule as prepareAndLoad: any nonzero load count becomes 1.
        requestInfo.setCount(newLoader.getLoadCount() == 0 ? 0 : 1);
        requestInfo.setUrl(newLoader.getRequestKey());
        adChain = CachedAdLoader.createAndLoad(requestInfo, newLoader);

        appendLog(
                StringDecoder.loadObfuscated(
                        new byte[] {},
                        new byte[] {})
                        + newLoader.getController().getPlacementKey()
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
                        + newLoader.getLoaderStatus()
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

    /**
     * Returns whichever loader has the higher eCPM and treats null as absent. With both null it
     * returns null, and an old loader at 2.5 loses to a new one at 3.0.
     */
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

    /**
     * Static bridge to the private load(), used by the callback to build the chain for a request
     * key.
     */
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

    /**
     * Collects up to three cached loaders for this position, one each from the strategy,
     * dispatcher and reporter caches, and keeps the one with the highest eCPM. It marks that
     * loader cached and points slotId at the key of the cache it came from.
     */
    private AdLoader selectLoader(PositionConfigBean config) {
        long start = System.currentTimeMillis();
        // Position key, i.e. adPositionId or positionId when that is empty. The reporter cache is
        // looked up by it.
        String adPosKey = getAdPosKey();
        // Both keys are the position type as a string, so the strategy and dispatcher caches are
        // queried with the same value.
        String requestKey = getRetryCountString();
        String retryKey = requestKey;

        // A paused view state skips the strategy cache entirely.
        boolean paused = getAdRequest() != null && getAdRequest().isPaused();
        AdLoader loaderStrategy = null;
        // Even when not paused, the strategy cache is used only if HighEcpmPositionManager allows
        // this position for this config.
        if (!paused
                && HighEcpmPositionManager.getInstance().isPositionAllowed(this.positionId, config)) {
            Logger.logInfo(
                    logTag,
                    StringDecoder.loadObfuscated(
                            new byte[] {},
                            new byte[] {})
            );
            loaderStrategy = AdLoaderCache7.getAdStrategy().pollLoader(requestKey, false);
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
                // When the strategy cache has nothing, the manager is asked to load this position
                // so a later request may find one.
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
        // The dispatcher always offers a candidate attempt, whatever the strategy result was.
        AdLoader loaderDispatcher =
                AdLoaderCache7.getAdDispatcher()
                        .createLoader(retryKey, this.getPositionId(), this.getPositionName(), false);
        // Records whether the dispatcher already holds a loader for these keys. It decides below
        // whether a freshly created dispatcher loader may be used on its own.
        boolean dispatch = AdLoaderCache7.getAdDispatcher().containsLoader(adPosKey, retryKey);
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
        // The reporter cache takes part only when the position config enables caching.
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
        // With no strategy or reporter candidate and nothing held by the dispatcher, even a
        // non-null created dispatcher loader is dropped and the method returns null.
        if (loaderStrategy == null && loaderReporter == null && !dispatch) {
            Logger.logDebugChunked(
                    logTag,
                    StringDecoder.loadObfuscated(
                            new byte[] {},
                            new byte[] {})
            );
            // Resulting tie order from the nested picks: reporter beats strategy, which beats
            // dispatcher, because pickBetterLoader keeps the old loader on equal eCPM.
            candidateLoader = null;
        }

        if (candidateLoader != null) {
            // A strategy loader that lost records its own eCPM and the winner's in its statistics,
            // so the outcome can be reported later.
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
            // The winner is marked cached before it is returned to the caller.
            candidateLoader.markCached();

            // The strategy and dispatcher keys hold the same string, so only a reporter winner
            // changes slotId to the position key.
            if (candidateLoader == loaderStrategy) {
                slotId = requestKey;
            } else if (candidateLoader == loaderDispatcher) {
                slotId = retryKey;
            } else {
                slotId = adPosKey;
            }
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
    /**
     * Virtual position id copied by loadAndShow before selecting a loader.
     */
    private String adPositionId2;
    private String adPositionTypeName;
    /**
     * Record created lazily by getAdRecord or given by setAdRecord. getEcpm reads its price.
     */
    private AdRecord adRecord;
    /**
     * Position type copied by loadAndShow alongside adPositionTypeName.
     */
    private int adPositionType;
    /**
     * Context preferred by cloneController; when null the application context is used.
     */
    private Context wrapperRef;


    /**
     * 复制控制器实例；
     */
    public static AdLoadController2 cloneController(AdLoadController2 controller) {
        // Builds a new controller for the same TextWrapper and view state, with no callback.
        long currentTimeMillis = System.currentTimeMillis();
        Context context = controller.wrapperRef;
        // Falls back to the application so the copy always gets a context.
        if (context == null) {
            context = AppCore.getApplication();
        }
        AdViewState state = controller.listener;
        if (state != null) {
            // Extras of the shared view state are cleared before the copy starts using the same
            // object.
            state.clearExtras();
        }
        AdLoadController2 copy = new AdLoadController2(context, controller.adListener, controller.listener);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return copy;
    }

    /**
     * Runs handleConfigResult on BackgroundExecutor instead of the caller's thread.
     */
    private void handleConfigAsync() {
        long currentTimeMillis = System.currentTimeMillis();
        BackgroundExecutor.execute(() -> handleConfigResult());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742406L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String setAdPositionId2(AdLoadController2 controller, String adPositionId2) {
        long currentTimeMillis = System.currentTimeMillis();
        controller.adPositionId2 = adPositionId2;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adPositionId2;
    }

    /**
     * Clears every mode bit. Each public entry calls this first, so a new mode never mixes with
     * bits left from an earlier request.
     */
    private void resetRetryCount() {
        long currentTimeMillis = System.currentTimeMillis();
        retryCount = 0;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hands this controller to the reporter, and if the bit-128 guard is still held, reports error
     * 500 through the background error path.
     */
    private void onLoaderFinished(AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        reporter.performLoad(this);
        if (loadingFlag.get()) {
            dispatchLoad(new ItemInfo(500,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{})));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static accessor for the current client id, used as log tag by the nested classes.
     */
    public static String getRequestId(AdLoadController2 controller) {
        long currentTimeMillis = System.currentTimeMillis();
        String id = controller.requestId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    /**
     * 开启新一轮加载；
     *
     * @param activity       调用时所在的Activity；
     * @param positionConfig 当前广告享的配置信息；
     */
    private void loadAndShow(Activity activity, int position, PositionConfigBean positionConfig) {
        // Shows the best available loader on the activity, or reports that none was available.
        long currentTimeMillis = System.currentTimeMillis();
        Logger.logInfo(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                new StringBuilder()
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(positionId)
                .append(StringDecoder.decode(new byte[]{},
                new byte[]{})).append(this.adChain != null)
                .append(StringDecoder.decode(new byte[]{},
                new byte[]{})).append(isLoading)
                .append(StringDecoder.decode(new byte[]{},
                new byte[]{})).append(this).toString());
        // Does nothing once cleanup has run, when no mode bit is set (mask 0), or without a
        // config.
        if (!isRequesting() && retryCount != 0 && positionConfig != null) {
            // resolveLoader may already fall back to selectBestLoader if a previous show enabled
            // fallback.
            AdLoader preLoader = resolveLoader();
            // After a load has finished (destroy sets isLoading), a usable head loader is
            // remembered and the chain is shown on a background thread.
            if (isLoading && preLoader != null) {
                this.fallbackAllowed = true;
                this.cachedLoader = preLoader;
                attachActivity(activity, position);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1701078742406L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            //数据准备
            this.adPositionId2 = positionConfig.getVAdPosId();
            // Type and type name are kept so reports made after the show refer to this config.
            this.adPositionType = positionConfig.getAdPositionType();
            this.adPositionTypeName = positionConfig.getAdPositionTypeName();

            // This path picks by priority across the selector and registry, not by the chain head.
            AdLoader loader = selectBestLoader();
            Logger.logInfo(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}) + loader);
            // A loader must be valid and, if it is a bidding loader, at or above the configured
            // eCPM limit before it can be shown.
            if (loader != null && !loader.isInvalid() && !isBelowBidLimit(positionConfig, loader)) {
                Logger.logInfo(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getController()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + loader.getAdType() + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + loader.needsProxy()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + loader.getPriority()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + loader.getLoaderStatus() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosKey);
                // Some loaders are shown through a proxy built for this activity and listener. The
                // proxy is attached to the current chain when both exist.
                if (loader.needsProxy()) {
                    loader = loader.createProxy(activity, this, listener, adPosKey, adListener2);
                    if (loader != null && adChain != null) {
                        loader.setChainNode(adChain);
                    }
                }
                if (loader != null) {
                    // 埋点请求时间
                    reporter.logRequestTiming(this, positionId, adPosKey);
                    // Enables the fallback in resolveLoader for later calls and keeps the loader
                    // so applyConfig and loadAd can use it.
                    this.fallbackAllowed = true;
                    this.cachedLoader = loader;
                    // The report key is the chain's cache key, or the slot key when there is no
                    // chain.
                    String cacheKey = adChain != null ? adChain.getCacheKey() : getSlotKey();
                    EventReporter.reportKeyValue(positionId, cacheKey);
                    loader.show(activity, position);
                    // Stats for that key already marked active by loadAd mean the show was
                    // reported, so the loader is attached to the chain now.
                    PositionStats config = getOrCreateStats(cacheKey);
                    if (config != null && config.isActive()) {
                        applyConfig(positionConfig);
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1701078742406L) {
                        System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }
            // No showable loader: a 701 event is reported with the position argument as its code.
            reportPositionEvent(positionConfig, position);
            if (adListener2 != null) {
                // The failure also reaches the composite listener, whose setClickListener override
                // routes it through handleEvent to the reporter's error handling.
                ItemInfo errChatBean = new ItemInfo();
                errChatBean.setCode(701);
                errChatBean.setName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                adListener2.setClickListener(errChatBean);
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1701078742406L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742406L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static accessor for the loader given to setLoader, used by the bit-8 path of the callback.
     */
    public static AdLoader getAdLoader(AdLoadController2 controller) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader loader = controller.currentLoader;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    /**
     * Static accessor for the pending show callback. It is null unless requestAd(Activity,int) ran
     * without a cached config.
     */
    public static LoadCallback3 getAdConfig2(AdLoadController2 controller) {
        return controller.adConfig2;
    }

    /**
     * Writes adPositionId for the callback and returns the same value.
     */
    public static String setPosId(AdLoadController2 controller, String posId) {
        controller.adPositionId = posId;
        return posId;
    }

    /** 当前链上可展示的加载器 */
    public AdLoader getCurrentLoader() {
        // Copied to a local so a concurrent chain swap cannot null it between the check and the
        // call.
        AdChainNode node = this.adChain;
        return node != null ? node.takeFirstLoader() : null;
    }

    /** 这个广告位可否用共享缓存里的加载器替换链头：广告位配置开了缓存 */
    public boolean isReusable() {
        PositionConfigBean config = PositionCacheManager.getPositionConfig(positionId);
        // A missing config counts as not reusable.
        return config != null && config.isEnableCache();
    }

    /** 链把这个加载器换回缓存后，广告位不再持有它（不销毁） */
    public void releaseLoader(String cacheKey, AdLoader loader) {
        // Compared by identity, so only the exact instance handed back is forgotten; nothing is
        // destroyed here.
        if (cachedLoader == loader) {
            cachedLoader = null;
        }
        if (currentLoader == loader) {
            currentLoader = null;
        }
    }

    /** 这个广告位自己的加载器登记表（请求结束后由 reportRequest 并入对应的共享缓存）；没有指定时按需建一个 */
    public synchronized AdLoaderRegistry getAdSource() {
        // The method is synchronized, so concurrent first calls still create a single default
        // registry.
        if (loaderRegistry == null) {
            loaderRegistry = new CacheManager();
        }
        return loaderRegistry;
    }

    /**
     * Runs on a background thread from requestAdOnActivity and shows whatever the chain holds.
     */
    private void showCachedAd(Activity activity, int position) {
        long currentTimeMillis = System.currentTimeMillis();
        // Skipped after cleanup, or when there is no chain yet.
        if (!isRequesting()) {
            AdChainNode node = this.adChain;
            if (node != null) {
                // Request timing and the cache key are reported before the show, keyed by the
                // chain's cache key.
                reporter.logRequestTiming(this, positionId, node.getCacheKey());
                EventReporter.reportKeyValue(positionId, this.adChain.getCacheKey());
                this.adChain.showAd(activity, position);
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge to startSimpleLoad for the bit-8 path of the callback.
     */
    public static void configureLoader(AdLoadController2 controller, PositionConfigBean bean, AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        controller.startSimpleLoad(bean, loader);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static setter for the enabled flag, called with true by the onAdClosed override.
     */
    public static boolean setRunning(AdLoadController2 controller, boolean running) {
        long currentTimeMillis = System.currentTimeMillis();
        controller.enabled = running;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return running;
    }

    private static final int FLAG_1024 = 1024;
    /**
     * Reset at the start of each requestAd and set by onAdFailed when the failure reason equals
     * one fixed message.
     */
    public volatile boolean destroyed;
    
    /**
     * 请求广告 - 支持多模式
     * 
     * <p>根据配置的不同模式，会走不同的加载流程
     */
    private void requestAd() {
        // Bits are tested in a fixed order: 64, 1024, 128, 8, 4, then the default config request.
        // The first matching path returns, so entries that set two bits, such as resetAdState with
        // 2|128, are routed by the first bit that has a path.
        long startTime = System.currentTimeMillis();
        // 1. 检查 SDK 是否就绪
        if (!AppCore.isSdkReady()) {
            // Without the SDK the request fails at once through the listener, before any state is
            // reset.
            if (adListener2 != null) {
                adListener2.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long __elapsed = System.currentTimeMillis() - startTime;
            if (__elapsed > 1701078742406L) {
                System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 2. 检查是否正在加载
        if (isRequesting()) {
            Logger.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long __elapsed = System.currentTimeMillis() - startTime;
            if (__elapsed > 1701078742406L) {
                System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 3. 重置状态
        destroyed = false;
        // Fallback for resolveLoader stays off until loadAndShow hands out a loader again.
        fallbackAllowed = false;

        // 4. 检查广告位配置状态
        AdConfigResponse adConfigResponse = PositionCacheManager.getSourceConfigs();
        // A missing response or a missing list means no position is closed.
        List<String> blockedPositions = (adConfigResponse != null) ? adConfigResponse.closePositionList : null;
        if (blockedPositions != null && blockedPositions.size() > 0) {
            // A closed position fails through the listener and skips all loading.
            if (blockedPositions.contains(positionId)) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                Logger.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener2 != null) {
                    adListener2.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long __elapsed = System.currentTimeMillis() - startTime;
                if (__elapsed > 1701078742406L) {
                    System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        // 5. 重置上报器
        reporter.reset();

        // 6. 根据模式路由
        if (isPersistentMode()) {
            // Persistent mode answers from the stored high-eCPM item on AsyncExecutor2 instead of
            // fetching config.
            Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
            AsyncExecutor2.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    handleConfigResult();
                }
            });
            long __elapsed = System.currentTimeMillis() - startTime;
            if (__elapsed > 1701078742406L) {
                System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Bit 1024 (setAdConfig) also leaves the caller's thread, and postLoad hops once more onto
        // BackgroundExecutor before startAdRequest runs.
        if (this.hasFlag1024Set()) {
            Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
            AsyncExecutor2.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    postLoad();
                }
            });
            long __elapsed = System.currentTimeMillis() - startTime;
            if (__elapsed > 1701078742406L) {
                System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 7. 记录加载时间
        lastLoadTime = SystemClock.uptimeMillis();

        // 8. 获取广告位配置
        PositionConfigBean config = PositionCacheManager.getPositionConfig(positionId);

        // 9. 获取竞价策略类型
        int bidType = (config != null) ? config.getBidStrategyType() : 0;
        // A position without config is logged with bid type 0.
        Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + SessionRecord.getModeName(bidType));

        // 10. 生成请求ID
        String clientId = EventReporter.getClientId();
        // The client id is the request id, and it also keys this request's PositionStats.
        requestId = clientId;

        // 11. 根据模式处理
        if (this.hasStateBit128()) {
            // Bit 128 (resetAdState) first reports its start state with position and client id.
            TaskRecord taskRecord = new TaskRecord();
            taskRecord.setPosId(positionId);
            taskRecord.setClientId(clientId);
            EventReporter.reportState(taskRecord);
            if (config != null) {
                // Type and ids are copied from config here and again further down, so selectLoader
                // and the cache keys see this config.
                adPositionId = config.getVAdPosId();
                retryCount2 = config.getAdPositionType();
                adPosKey = config.getAdPositionTypeName();
                reporter.updatePositionInfo(config, clientId);
                // slotId starts as the position key and may be changed by selectLoader.
                slotId = getAdPosKey();
                if (!TextUtils.isEmpty(adPositionId)) {
                    // When AdCache accepts this controller into its queue, the request waits there
                    // and returns here.
                    boolean queued = AdCache.getInstance().enqueue(adPositionId, this);
                    if (queued) {
                        Logger.logVerbose(logTag, positionId + " " + adPositionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long __elapsed = System.currentTimeMillis() - startTime;
                        if (__elapsed > 1701078742406L) {
                            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    Logger.logVerbose(logTag, positionId + " " + adPositionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            // A second bit-128 request while one holds the guard is refused. The guard is cleared
            // by registerCallback or destroy.
            if (!this.loadingFlag.compareAndSet(false, true)) {
                Logger.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long __elapsed = System.currentTimeMillis() - startTime;
                if (__elapsed > 1701078742406L) {
                    System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // With some chain node not yet filled, a usable head loader is reported as loaded
            // right away, without a new load.
            if (!isAllChainReady()) {
                AdLoader loader = getCurrentLoader();
                // Usable here means not loading, not below the bid limit and not expired by
                // CachedAd.
                if (loader != null && !loader.isLoading() &&
                        !isBelowBidLimit(config, loader) && !CachedAd.isLoaderExpired(loader)) {
                    Logger.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener2 != null) {
                        adListener2.onAdLoaded();
                    }
                    long __elapsed = System.currentTimeMillis() - startTime;
                    if (__elapsed > 1701078742406L) {
                        System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }

            // Place id comes from the view state and may be null.
            String placeId = getAdRequest() != null ? getAdRequest().getPlaceId() : null;
            reporter.startLoadingWithId(placeId);
            if (config != null) {
                adPositionId = config.getVAdPosId();
                retryCount2 = config.getAdPositionType();
                adPosKey = config.getAdPositionTypeName();
                // Only a cached loader at or above the bid limit starts a load; otherwise the
                // request falls through to the bit-8, bit-4 and default paths below.
                AdLoader loader = selectLoader(config);
                if (loader != null && !isBelowBidLimit(config, loader)) {
                    // The client id becomes the request URL in prepareAndLoad.
                    prepareAndLoad(config, loader, clientId);

                    // Modes other than single also ask for position config, without a result
                    // handler, carrying this request's eCPM and state code.
                    if (!SessionRecord.isSingleModeCode(bidType)) {
                        SessionRecord task = SessionRecord.newBuilder().withName(this.adPosName).withDescription(this.positionId).withAddress(clientId).withAmount(getEcpm()).withCount(this.resolveLoadState()).withState(bidType).build();
                        PositionConfigManager.getInstance(context).requestPositionConfig(task);
                    }
                    long __elapsed = System.currentTimeMillis() - startTime;
                    if (__elapsed > 1701078742406L) {
                        System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }
        }

        // Bit 8 (setLoader) loads the loader given by the caller and returns even when that loader
        // is null.
        if (this.hasFlag8Set() && config != null) {
            adPositionId = config.getVAdPosId();
            retryCount2 = config.getAdPositionType();
            adPosKey = config.getAdPositionTypeName();
            slotId = getAdPosKey();
            if (this.currentLoader != null) {
                startSimpleLoad(config, this.currentLoader);
                Logger.logVerbose(logTag, positionId + " " + adPositionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long __elapsed = System.currentTimeMillis() - startTime;
            if (__elapsed > 1701078742406L) {
                System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Bit 4 (setAdRecord or setLoaderRegistry) reports loaded when the strategy cache already
        // holds a loader for the position key that passes the bid limit.
        if (this.hasFlag4Active() && config != null) {
            adPositionId = config.getVAdPosId();
            String adKey = getAdPosKey();
            AdLoader bestLoader = AdLoaderCache7.getAdStrategy().getLoader(adKey);
            if (bestLoader != null && !isBelowBidLimit(config, bestLoader)) {
                Logger.logDebugChunked(logTag, positionId + " " + adPositionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                reporter.applyPriorityStrategy(config);
                if (adListener2 != null) {
                    adListener2.onAdLoaded();
                }
                long __elapsed = System.currentTimeMillis() - startTime;
                if (__elapsed > 1701078742406L) {
                    System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        
        Logger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Default path: the stats deadline is set to now, and the config reply is handled by
        // AdLoadFailureCallback under this client id.
        PositionStats ctx = getOrCreateStats(clientId);
        ctx.setDeadline(SystemClock.uptimeMillis());
        SessionRecord task = SessionRecord.newBuilder().withName(this.adPosName).withDescription(this.positionId).withAddress(clientId).withAmount(getEcpm()).withCount(this.resolveLoadState()).withState(bidType).withHandler(new AdLoadFailureCallback(this, clientId)).build();
        PositionConfigManager.getInstance(context).requestPositionConfig(task);
            long __elapsed = System.currentTimeMillis() - startTime;
            if (__elapsed > 1701078742406L) {
                System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
    }

    private static final int SIZE_LIMIT = 64;
    @Deprecated
    public static final String LEGACY_NAME = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Winds this controller down. It runs on a background thread scheduled by scheduleGc.
     */
    private void cleanup() {
        long startTime = System.currentTimeMillis();

        Logger.logDebugChunked(logTag, this + StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Every later request, show and config callback sees isRequesting true and stops.
        loading.set(true);

        CompositeAdListener listenerRef = adListener2;
        if (listenerRef != null) {
            // Detaching the delegate keeps later ad events from reaching the caller's callback.
            listenerRef.setDelegate(null);
        }

        AdLoader loader = getCurrentLoader();
        if (loader != null) {
            AdCache cache = AdCache.getInstance();
            // The head loader is released and destroyed only when AdCache allows it and the loader
            // is ready.
            boolean loadable = cache.isLoadable(this);
            if (!loadable) {
                Logger.logDebugChunked(logTag, this + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (loader.isReady()) {
                Logger.logDebugChunked(logTag, this + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader);
                releaseLoader(loader);
            }
        }

        // Dropping context and view state lets them be collected once this controller is no longer
        // used.
        context = null;
        listener = null;

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742407L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static accessor for the main-thread handler, used by the callback to post and cancel the
     * load timeout.
     */
    public static Handler getMainHandler(AdLoadController2 controller) {
        long startTime = System.currentTimeMillis();

        Handler handler = controller.mainHandler;

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742407L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return handler;
    }

    /**
     * Static bridge that lets the composite listener send item events to the background error
     * path.
     */
    public static void handleEvent(AdLoadController2 controller, ItemInfo event) {
        long startTime = System.currentTimeMillis();

        controller.dispatchLoad(event);

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742407L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Labels the stats for a key by the chain's shape: whether some node holds at least two
     * loaders, and whether the head is an AbstractAdChain.
     */
    private void reportChainStatus(String key) {
        long startTime = System.currentTimeMillis();

        boolean isAbstractChain = adChain instanceof AbstractAdChain;
        boolean hasMultiple = false;
        boolean hasSingle = false;
        // Walks from the head through parents and stops early once both kinds of node were seen.
        for (AdChainNode node = adChain; node != null; node = node.getParent()) {
            int count = node.countLoaders();
            // For example, node counts 1 then 3 set both flags and end the walk. Only hasMultiple
            // affects the label, and hasSingle only ends the walk.
            if (count >= 2) {
                if (!hasMultiple) hasMultiple = true;
            } else {
                if (!hasSingle) hasSingle = true;
            }

            // 已经处理了所有情况, 则退出
            if (hasMultiple && hasSingle) break;
        }

        // Two booleans give four labels. A null chain gives the label for no multi-loader node and
        // no AbstractAdChain.
        String label = hasMultiple
                ? isAbstractChain
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : StringDecoder.decode(new byte[]{}, new byte[]{})
                : isAbstractChain
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : StringDecoder.decode(new byte[]{}, new byte[]{});
        // getRequestDescription reads this label back for the same key.
        getOrCreateStats(key).setLabel(label);

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742405L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes isLoading and returns the same value. The callback passes false when a new chain
     * starts loading.
     */
    public static boolean setDestroyed(AdLoadController2 controller, boolean destroyed) {
        long startTime = System.currentTimeMillis();

        controller.isLoading = destroyed;


        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742407L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return destroyed;
    }

    private void dispatchEvent(ItemInfo event) {
        long startTime = System.currentTimeMillis();
        // The chain head is read when the task runs, not when the event was raised.
        reporter.handleLoadError(this, getCurrentLoader(), event);

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742407L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Attaches the loader handed out for showing to the current chain and records its ad info;
     * without both it only logs. The argument is not read.
     */
    private void applyConfig(PositionConfigBean configBean) {
        long startTime = System.currentTimeMillis();

        AdLoader loader = this.cachedLoader;
        if (loader != null && adChain != null) {
            loader.setChainNode(adChain);


            if (cachedLoader.getAdInfo() != null) {
                cachedLoader.recordAdInfo();
            } else {
                Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.cachedLoader + StringDecoder.decode(new byte[]{}, new byte[]{}) + adChain);
        }


        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742406L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the creation time given to prepareAd, reported as totalTime in persistent mode.
     */
    public static long getLoadTimeout(AdLoadController2 controller) {
        long startTime = System.currentTimeMillis();

        long value = controller.createdAt;

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742407L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return value;
    }

    /**
     * Second hop of the bit-1024 path, reached from AsyncExecutor2.
     */
    private void postLoad() {
        long startTime = System.currentTimeMillis();

        // 线程池中异步进行事件加载
        BackgroundExecutor.execute(this::startAdRequest);

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742406L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Timeout task posted by the callback after a chain starts loading.
     */
    private void registerCallback() {
        long startTime = System.currentTimeMillis();

        // Releases the bit-128 guard so a new request can pass.
        loadingFlag.compareAndSet(true, false);
        // isLoading still false means neither a load success nor a failure arrived in time, so the
        // queued AdCache entry is cancelled.
        if (!isLoading) {
            AdCache.getInstance().cancel(this);
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742406L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called on each load result through triggerLoad.
     */
    private void destroy() {
        long startTime = System.currentTimeMillis();

        // Removing every message cancels the pending timeout, so registerCallback will not run for
        // this load.
        mainHandler.removeCallbacksAndMessages(null);
        loadingFlag.compareAndSet(true, false);
        // Marks the load finished, which is what lets loadAndShow show the chain head right away.
        this.isLoading = true;

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742407L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge to registerCallback, run from the posted timeout.
     */
    public static void registerInstance(AdLoadController2 controller) {
        long startTime = System.currentTimeMillis();

        controller.registerCallback();

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742407L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static accessor for adPositionId, used by the callback when queueing into AdCache.
     */
    public static String getPosId(AdLoadController2 controller) {
        long startTime = System.currentTimeMillis();

        String positionId = controller.adPositionId;

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742407L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return positionId;
    }

    /**
     * Builds a new loader chain for the request key, replacing any existing one.
     */
    private void load(String requestKey, PositionConfigBean positionConfig) {
        long startTime = System.currentTimeMillis();

        // A config with no ad config and no bidding strategy leaves the current chain as it was.
        if (positionConfig.getAdConfig() == null && !positionConfig.isBidStrategy()) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1701078742405L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        if (adChain != null) {
            // In debug builds a toast warns when the old head was neither ready nor closed before
            // being replaced.
            if (AppCore.isDebug()) {
                AdLoader loader = getCurrentLoader();
                if (loader != null && !loader.isReady() && !enabled) {
                    Logger.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Logger.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The old chain is released before the new one is built.
            enabled = false;
            adChain.release();
        }

        // 加载间隔
        long sinceLastLoad = SystemClock.uptimeMillis() - lastLoadTime;

        // Bit 2, 4, 32, 64 or 1024 makes this a bidding load. For example, resetLoading sets 2 and
        // counts as bidding, restartLoad sets only 1 and does not.
        boolean bidding = hasFlag2Set() || hasFlag4Active() || isSplashMode() || isPersistentMode() || hasFlag1024Set();
        AdLoaderManager2.LoadParams params = new AdLoaderManager2.LoadParams();
        params.requestKey = requestKey;
        params.positionId = adPosName;
        params.biddingEnabled = bidding;
        params.context = context;
        params.slotConfig = this;
        params.positionConfig = positionConfig;
        params.bidContext = adListener;
        // Milliseconds since requestAd last reached a real load, e.g. 1200 if that was 1.2 s ago.
        params.requestTime = sinceLastLoad;

        // May return null; the callback then reports failure instead of scheduling the timeout.
        adChain = AdLoaderManager2.loadAds(params);

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742405L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Returns adPositionId, or positionId when adPositionId is null or empty.
     */
    public String getAdPosKey() {
        long t0 = System.currentTimeMillis();
        // TextUtils.isEmpty treats null and "" alike, so both fall back.
        if (TextUtils.isEmpty(this.adPositionId)) {
            String rv = positionId;
            long elapsed = System.currentTimeMillis() - t0;
            if (elapsed > 1701078742405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return rv;
        } else {
            String rv = this.adPositionId;
            long elapsed = System.currentTimeMillis() - t0;
            if (elapsed > 1701078742405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return rv;
        }
    }

    private boolean flagged = false;

    /**
     * Bit 512, set by reapplyLoadFlags and applyFlag2AndRequest.
     */
    public boolean isExpired() {
        long t0 = System.currentTimeMillis();
        // hasFlags needs the exact bit, so other bits in the mask do not matter here.
        boolean rv = hasFlags(512);
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1701078742405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rv;
    }

    /**
     * True when there is no chain, or every node from the head through its parents reports filled.
     */
    public boolean isAllChainReady() {
        long t0 = System.currentTimeMillis();
        if (adChain == null) {
            long elapsed = System.currentTimeMillis() - t0;
            if (elapsed > 1701078742407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        AdChainNode current = adChain;
        while (current != null) {
            // The first unfilled node ends the walk.
            if (!current.isFilled()) {
                long elapsed = System.currentTimeMillis() - t0;
                if (elapsed > 1701078742407L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            current = current.getParent();
        }
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1701078742407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Bit 16, set by trimCache.
     */
    public boolean isAdRendered() {
        long t0 = System.currentTimeMillis();
        boolean rv = hasFlags(16);
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1701078742405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rv;
    }

    /**
     * @return 广告事件回调
     */
    public AdEventCallbacks getListener() {
        long t0 = System.currentTimeMillis();
        AdEventCallbacks rv = adListener2;
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1701078742405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rv;
    }

    /**
     * Delegates to the reporter's uptime entry for the ad source name.
     */
    public long getCacheExpireTime(String adSourceName) {
        long t0 = System.currentTimeMillis();
        long rv = reporter.logUptime(adSourceName);
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1701078742407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rv;
    }

    // Fills an event record from the listener and the position config, then reports it as event 701
    private void reportPositionEvent(PositionConfigBean config, int code) {
        // The record is filled as far as data allows and is reported even when both view state and
        // config are missing.
        long t0 = System.currentTimeMillis();
        PositionEventRecord record = new PositionEventRecord();
        AdViewState viewState = listener;
        // Tag, source tag, extras and position id are only set when a view state exists.
        if (viewState != null) {
            record.setTag(viewState.getSourceTag());
            record.setPositionId(positionId);
            record.setSourceTag(listener.getSourceTag());
            record.setExtra(listener.getExtras());
        }
        // Without a passed config the cached one for this position is used.
        if (config == null) {
            config = PositionCacheManager.getPositionConfig(positionId);
        }
        if (config != null) {
            record.setCpAdPosId(config.getCpAdPosId());
            record.setVAdPosId(config.getVAdPosId());
            record.setVAdPosName(config.getVadPosName());
            record.setAdPosName(config.getAdPosName());
            record.setAdPositionType(config.getAdPositionType());
            record.setAdPositionTypeName(config.getAdPositionTypeName());
            record.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            record.setCode(String.valueOf(code));
            record.setLabel(StringDecoder.decode(new byte[]{}, new byte[]{}));
            record.setStgId(config.getStgId());
            record.setStgName(config.getStgName());
            record.setCrowdId(config.getCrowdId());
            record.setModuleId(config.getModuleId());
            record.setModuleName(config.getModuleName());
            record.setEcpmLimit(config.getBidEcpmLimit());
            record.setAdPosKey(adPosKey);
        }
        // The reporter's state goes with the record as its registry entry.
        EventReporter.report(record, getRegistryEntry(), 701,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1701078742406L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Third step of the bit-1024 path: the holder's config item becomes a success or error just as
     * in handleConfigResult.
     */
    private void startAdRequest() {
        long t0 = System.currentTimeMillis();
        Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing holder or item fails through the listener without creating stats.
        if (adConfig == null || adConfig.getConfigItem() == null) {
            if (adListener2 != null) {
                adListener2.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            String clientId = EventReporter.getClientId();
            PositionStats stats = getOrCreateStats(clientId);
            // Unlike persistent mode, the deadline here is the current uptime.
            stats.setDeadline(SystemClock.uptimeMillis());
            if (adConfig.getConfigItem().isSuccess()) {
                new AdLoadFailureCallback(this, clientId).onSuccess(adConfig.getConfigItem());
            } else {
                new AdLoadFailureCallback(this, clientId).onError(-1,
                        adConfig.getConfigItem().errorMsg);
            }
        }
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1701078742407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge to prepareAndLoad; the request key becomes the Page URL.
     */
    public static void loadAdInternal(AdLoadController2 controller, PositionConfigBean config, AdLoader adLoader, String
            stepScheme) {
        long t0 = System.currentTimeMillis();
        controller.prepareAndLoad(config, adLoader, stepScheme);
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1701078742407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only bidding loaders can fall below the limit; null and non-bidding loaders always pass.
     */
    public boolean isBelowBidLimit(PositionConfigBean configBean, AdLoader adLoader) {
        long t0 = System.currentTimeMillis();
        if (null != adLoader && adLoader.isBidding()) {
            // Without a passed config the cached one for this position is used.
            if (configBean == null) {
                configBean = PositionCacheManager.getPositionConfig(positionId);
            }
            // With no config the limit stays -1, so any loader with eCPM 0 or more passes.
            double acc = -1.0;
            if (configBean != null) {
                acc = configBean.getBidEcpmLimit();
            }
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})
                    + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + adLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + acc);
            // Strictly below fails, e.g. eCPM 1.5 against limit 2.0 returns true, and 2.0 against
            // 2.0 returns false.
            boolean rv = adLoader.getEcpm() < acc;
            long elapsed = System.currentTimeMillis() - t0;
            if (elapsed > 1701078742407L) {
                System.out.println(elapsed  + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return rv;
        }
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1701078742407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Returns null when no high-eCPM item is stored, otherwise the item's limit, which may itself
     * be null.
     */
    public Double getBidLimitEcpm() {
        long t0 = System.currentTimeMillis();
        if (highEcpmItem == null) {
            long elapsed = System.currentTimeMillis() - t0;
            if (elapsed > 1701078742405L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Double rv = highEcpmItem.bidLimitEcpm;
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1701078742405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rv;
    }

    /**
     * Returns the depth stored in the stats for the key, creating them when absent.
     */
    public int getLoaderWeight(String type) {
        long t0 = System.currentTimeMillis();
        int rv = getOrCreateStats(type).getDepth();
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1701078742406L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rv;
    }

    /**
     * Static accessor for the context, used by onError to reach StatsReporter2.
     */
    public static Context getContextOf(AdLoadController2 adLoadController2) {
        long t0 = System.currentTimeMillis();
        android.content.Context rv = adLoadController2.context;
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1701078742407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rv;
    }

    /**
     * Frees a loader for good: release, then destroy. This differs from releaseLoader(String,
     * AdLoader), which only drops references.
     */
    private void releaseLoader(AdLoader loader) {
        long t0 = System.currentTimeMillis();
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - t0;
            if (elapsed > 1701078742407L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        loader.release();
        loader.destroy();
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1701078742407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the head loader's ad info, or null without a head.
     */
    public AdInfo2 getLoaderResult() {
        long t0 = System.currentTimeMillis();
        AdLoader adLoader = getCurrentLoader();
        if (adLoader != null) {
            AdInfo2 rv = adLoader.getAdInfo();
            long elapsed = System.currentTimeMillis() - t0;
            if (elapsed > 1701078742407L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return rv;
        }
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1701078742407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Decimal form of retryCount2, e.g. 7 becomes "7" and the initial 0 becomes "0".
     */
    public String getRetryCountString() {
        long t0 = System.currentTimeMillis();
        String rv = String.valueOf(retryCount2);
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1701078742405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rv;
    }

    /**
     * Binary form of the mask, e.g. 258 becomes "100000010". Failure reports carry it as state
     * bits.
     */
    public String getStateBits() {
        long t0 = System.currentTimeMillis();
        String rv = Integer.toBinaryString(retryCount);
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1701078742405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rv;
    }

    /**
     * Bit 256, set by resetAll and hardReset.
     */
    public boolean isFailed() {
        long t0 = System.currentTimeMillis();
        boolean rv = hasFlags(256);
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1701078742405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rv;
    }

    public boolean isLoaderReady() {
        long t0 = System.currentTimeMillis();
        // Ready means a head exists and that loader says it is ready.
        boolean rv = getCurrentLoader() != null && getCurrentLoader().isReady();
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1701078742407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rv;
    }

    /**
     * Bit 1, set by restartLoad. The listener logs more with it, and the callback then tries
     * AdCache or selectLoader first.
     */
    public boolean isInitialized() {
        long t0 = System.currentTimeMillis();
        boolean rv = hasFlags(1);
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1701078742405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rv;
    }

    /**
     * Bits 256 and 2 reach requestAd's default path. isFailed is true and resolveLoadState gives
     * 4.
     */
    public void resetAll() {
        long t0 = System.currentTimeMillis();
        resetRetryCount();
        addFlags(256);
        addFlags(2);
        requestAd();
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1701078742406L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Bit 2 only, which load() treats as a bidding mode.
     */
    public void resetLoading() {
        long t0 = System.currentTimeMillis();
        resetRetryCount();
        addFlags(2);
        requestAd();
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1701078742406L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the flag that cleanup sets, so true means this controller was wound down, not that a
     * request is running.
     */
    public boolean isRequesting() {
        long t0 = System.currentTimeMillis();
        boolean rv = loading.get();
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1701078742407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rv;
    }

    /**
     * Returns adPosName, which is null when the constructor's text was a raw position id.
     */
    public static String positionIdOf(AdLoadController2 adLoadController2) {
        long t0 = System.currentTimeMillis();
        String rv = adLoadController2.adPosName;
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1701078742407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rv;
    }

    /**
     * Bit 1 only. isInitialized becomes true and the callback takes its queue-or-select path.
     */
    public void restartLoad() {
        long t0 = System.currentTimeMillis();
        Logger.logDebugChunked(logTag, this + StringDecoder.decode(new byte[]{}, new byte[]{}));
        resetRetryCount();
        addFlags(1);
        requestAd();
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1701078742405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null view state keeps the current one. The show runs on BackgroundExecutor, so this
     * returns before anything is shown.
     */
    public void requestAdOnActivity(final Activity activity, final int position, final AdViewState
            listener) {
        long t0 = System.currentTimeMillis();
        if (listener != null) {
            this.listener = listener;
        }
        BackgroundExecutor.execute(() -> showCachedAd(activity, position));
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1701078742406L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Values of single mask bits, used by name in the mode setters and testers below.
     */
    private static final int BITMASK1024 = 1024;
    private static final int BITMASK512 = 512;
    private static final int FLAG_FETCH = 128;
    private static final int BITMASK32 = 32;
    private static final int FEED_IMAGE = 8;
    private static final int BITMASK4 = 4;
    private static final int BITMASK2 = 2;
    /**
     * Registry of this position's own loaders. getAdSource creates a CacheManager on demand, and
     * setLoaderRegistry replaces it.
     */
    private AdLoaderRegistry loaderRegistry;

    /**
     * 将AdLoader中的数据信息拷贝到对应广告位的记录
     */
    public void copyLoaderInfoToSlot(String adType, AdLoader loader) {
        // Copies source, position, session, strategy, eCPM, load mode and extras from the loader's
        // record into the stats container.
        long startTime = System.currentTimeMillis();
        PositionStats adInfo = getOrCreateStats(adType);
        TaskRecord bean = loader.getTaskRecord();
        TaskRecord parentBean = adInfo.getContainer();
        // Stats without a container are left unchanged. The loader's record must not be null.
        if (parentBean != null) {
            parentBean.setSourceId(bean.getSourceId());
            parentBean.setPositionId(bean.getPositionId());
            parentBean.setSessionId(bean.getSessionId());
            parentBean.setStrategyId(bean.getStrategyId());
            parentBean.setEcpm(bean.getEcpm());
            parentBean.setLoadMode(bean.getLoadMode());
            parentBean.setExtra(bean.getExtra());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742406L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Bit 128, set by resetAdState. It selects the cached-loader path in requestAd.
     */
    public boolean hasStateBit128() {
        long startTime = System.currentTimeMillis();
        boolean result = hasFlags(FLAG_FETCH);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setSceneTag(String type) {
        long startTime = System.currentTimeMillis();
        // Replaces the default tag built from positionId for all later logs.
        logTag = type;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows the chain on the activity through requestAdOnActivity without changing the view state.
     */
    public void attachActivity(Activity activity, int flag) {
        long startTime = System.currentTimeMillis();
        requestAdOnActivity(activity, flag, null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742406L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Bit 8 path: requestAd loads this loader as given when config exists.
     */
    public void setLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        resetRetryCount();
        addFlags(FEED_IMAGE);
        this.currentLoader = loader;
        requestAd();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 返回当前加载状态码，无匹配时为-1
    public int resolveLoadState() {
        // Codes by bit: 4 gives 2, 256 gives 4, 512 gives 5 and 1024 gives 6. The result goes into
        // SessionRecord as its count.
        long startTime = System.currentTimeMillis();
        if (hasFlag4Active()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742407L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 2;
        }
        if (hasFlag4Active()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742407L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 3;
        }
        if (isFailed()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742407L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 4;
        }
        if (isExpired()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742407L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 5;
        }
        if (hasFlag1024Set()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742407L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 6;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return -1;
    }

    /**
     * Returns the view state, which may be null after cleanup.
     */
    public AdViewState getAdRequest() {
        long startTime = System.currentTimeMillis();
        AdViewState request = listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    // 是否广告准备就绪，可展示
    public boolean isAdReadyToShow() {
        // Local copy so the null check and the later calls use the same chain.
        long startTime = System.currentTimeMillis();
        AdChainNode adChain = this.adChain;
        if (adChain != null) {
            if (adChain.hasReadyLoader()) {
                // A ready chain still counts as not ready when its head is a bidding loader below
                // the limit.
                boolean ready = !isBelowBidLimit(null, getCurrentLoader());
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1701078742407L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ready;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742407L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Adds one to the stats priority for the key, e.g. 2 becomes 3.
     */
    public void incrementSlotCounter(String adType) {
        long startTime = System.currentTimeMillis();
        PositionStats slot = getOrCreateStats(adType);
        slot.setPriority(slot.getPriority() + 1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742406L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Bit 2, set by resetAll, resetLoading, applyFlag2AndRequest and resetAdState.
     */
    public boolean hasFlag2Set() {
        long startTime = System.currentTimeMillis();
        boolean result = hasFlags(BITMASK2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isLoaded() {
        long startTime = System.currentTimeMillis();
        boolean hasLoaded = this.hasLoaded;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasLoaded;
    }

    /**
     * Returns adPosKey, i.e. the type name from config, which can be null before any config was
     * applied.
     */
    public String getSlotKey() {
        long startTime = System.currentTimeMillis();
        String key = adPosKey;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return key;
    }

    /**
     * Returns the reporter's state, which goes into events as their registry entry.
     */
    public ApiResponse getRegistryEntry() {
        long startTime = System.currentTimeMillis();
        ApiResponse state = reporter.getState();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742406L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return state;
    }

    /**
     * Bits 512 and 32: isExpired and isSplashMode are both true, and load() treats the request as
     * bidding.
     */
    public void reapplyLoadFlags() {
        long startTime = System.currentTimeMillis();
        resetRetryCount();
        addFlags(BITMASK512);
        addFlags(BITMASK32);
        requestAd();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742406L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The stats for the key must have a container, otherwise this call fails.
     */
    public void setSlotRecordEnabled(String adType, boolean enabled) {
        long startTime = System.currentTimeMillis();
        getOrCreateStats(adType).getContainer().setEnabled(enabled);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742406L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdChainNode getAdChain() {
        long startTime = System.currentTimeMillis();
        AdChainNode adChain = this.adChain;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742406L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adChain;
    }

    /**
     * Creates the record on first use from slotId with a factory chosen by mode: persistent, bit
     * 1024 or default.
     */
    public AdRecord getAdRecord() {
        long startTime = System.currentTimeMillis();
        AdRecord adRecord = this.adRecord;
        // Once created, the same record is returned until setAdRecord replaces it.
        if (adRecord != null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742406L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adRecord;
        }
        if (isPersistentMode()) {
            this.adRecord = AdRecordFactory.createPreloadRecord(slotId);
        } else if (hasFlag1024Set()) {
            this.adRecord = AdRecordFactory.createFlaggedRecord(slotId);
        } else {
            this.adRecord = AdRecordFactory.createDefaultRecord(slotId);
        }
        AdRecord created = this.adRecord;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742406L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return created;
    }

    public boolean isSlotReady(String adType) {
        long startTime = System.currentTimeMillis();
        boolean ready = getOrCreateStats(adType).isReady();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    /**
     * The toast appears only in debug builds, while the ad source is always updated from the view
     * state's place id.
     */
    @Deprecated
    public void toast() {
        long startTime = System.currentTimeMillis();
        // Toast needs a context, so it would not be shown after cleanup cleared it.
        if (AppCore.isDebug()) {
            Toast.makeText(context,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}), Toast.LENGTH_SHORT).show();
        }
        AdPositionManager reporter = this.reporter;
        AdViewState adListener = listener;
        reporter.setAdSource(adListener != null ? adListener.getPlaceId() : null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 用预加载好的广告记录（来源、价格、时间）请求：与 setLoaderRegistry 同一模式位 */
    public void setAdRecord(AdRecord record) {
        // Bit 4 path: the record's price becomes getEcpm for reports, and requestAd checks the
        // strategy cache before asking for config.
        resetRetryCount();
        addFlags(BITMASK4);
        this.adRecord = record;
        requestAd();
    }

    /**
     * Also bit 4, but it replaces the registry used by createLoader, reportRequest and
     * cacheLoader.
     */
    public void setLoaderRegistry(AdLoaderRegistry loaderRegistry) {
        long startTime = System.currentTimeMillis();
        resetRetryCount();
        addFlags(BITMASK4);
        this.loaderRegistry = loaderRegistry;
        requestAd();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742406L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Bits 512 and 2: isExpired is true and the load counts as bidding.
     */
    public void applyFlag2AndRequest() {
        long startTime = System.currentTimeMillis();
        resetRetryCount();
        addFlags(BITMASK512);
        addFlags(BITMASK2);
        requestAd();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742406L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean hasFlag4Active() {
        long startTime = System.currentTimeMillis();
        boolean result = hasFlags(BITMASK4);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * False without a chain, otherwise the chain decides whether the loader is its head.
     */
    public boolean canLoadWithLoader(AdLoader ad) {
        long startTime = System.currentTimeMillis();
        AdChainNode adChain = this.adChain;
        if (adChain != null) {
            boolean result = adChain.isHeadLoader(ad);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742406L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742406L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Returns the shared-cache key, null until a load path sets it.
     */
    public String getSlotId() {
        long startTime = System.currentTimeMillis();
        String slotId = this.slotId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    public boolean isSlotValid(String adType) {
        long startTime = System.currentTimeMillis();
        boolean valid = getOrCreateStats(adType).isValid();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742406L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return valid;
    }

    public boolean hasFlag8Set() {
        long startTime = System.currentTimeMillis();
        boolean result = hasFlags(FEED_IMAGE);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Bit 1024 path: the holder is stored before requestAd so startAdRequest can read it.
     */
    public void setAdConfig(BottomAdConfigHolder adConfig) {
        long startTime = System.currentTimeMillis();
        resetRetryCount();
        this.adConfig = adConfig;
        addFlags(BITMASK1024);
        requestAd();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742406L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean hasFlag1024Set() {
        long startTime = System.currentTimeMillis();
        boolean result = hasFlags(BITMASK1024);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Releases and destroys the current head loader; without a head nothing happens.
     */
    public void applyLoaderToSource() {
        long startTime = System.currentTimeMillis();
        releaseLoader(getCurrentLoader());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs cleanup on BackgroundExecutor; afterwards isRequesting stays true for this instance.
     */
    public void scheduleGc() {
        long startTime = System.currentTimeMillis();
        BackgroundExecutor.execute(() -> cleanup(), false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the debug log, empty when nothing was appended.
     */
    public String getLog() {
        long startTime = System.currentTimeMillis();
        if (logBuilder == null) {
            logBuilder = new StringBuilder("");
        }
        String log = logBuilder.toString();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1701078742405L) {
            System.out.println(elapsedTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return log;
    }

    /**
     * Returns the label reportChainStatus stored for the key, creating empty stats when none
     * exist.
     */
    public String getRequestDescription(final String key) {
        long startTime = System.currentTimeMillis();
        PositionStats config = getOrCreateStats(key);
        String label = config.getLabel();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1701078742406L) {
            System.out.println(elapsedTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return label;
    }

    /**
     * Reports the show result for a key once. While the stats are not active it builds a record
     * from the chosen loader or from the stats container, reports it with timing, and marks the
     * stats active. It always merges the registry into the shared cache through reportRequest.
     */
    public synchronized void loadAd(final String key) {
        long startTime = System.currentTimeMillis();
        // Everything read here is captured before reporting, because later steps change the stats.
        PositionStats config = getOrCreateStats(key);
        boolean active = config.isActive();
        int priority = config.getPriority();
        int size = config.getSize();
        int depth = config.getDepth();
        String label = config.getLabel();
        final TaskRecord container = config.getContainer();
        int batchCount = container.getBatchCount();
        boolean enabled = container.isEnabled();
        String description = container.getDescription3();
        // The container gets the reporter's position id as its header before any branch copies
        // from it.
        container.setHeader2(reporter.getPositionId());
        boolean loaded = true;

        // Already-active stats mean the key was reported before; only the registry merge happens
        // then.
        if (!active) {
            AdLoader loader = getCurrentLoader();
            // Last sync time feeds the report when no loader exists.
            final long lastSyncTime = container.getLastSyncTime();
            long uptimeMillis = SystemClock.uptimeMillis();
            // Prefer the cached loader when it belongs to this key and ranks higher
            if (cachedLoader != null && cachedLoader.getRequestKey().equals(key) && (loader == null || loader.getPriority() < cachedLoader.getPriority())) {
                loader = cachedLoader;
                Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId());
            }
            if (loader != null) {
                TaskRecord record;
                // A loader that is not ready yet, or whose request key equals this key, supplies
                // its own record; any other ready loader leaves the report to the stats container.
                if (!loader.isReady() || loader.getRequestKey().equals(key)) {
                    record = loader.getTaskRecord();
                    record.setAdId(loader.getPositionId());
                    // Bit 4 adds strategy, path, score and timing details taken from the loader.
                    if (hasFlag4Active()) {
                        record.setStgId(loader.getPositionId());
                        record.setPath(loader.getLoadController().getRegistryEntry().getReference());
                        record.setMinScore(loader.getPriority());
                        record.setAppVersion(loader.getTaskRecord().getNote());
                        long loadedAt = loader.getStatistics().getFinishTime();
                        // Total time is the loader's finish time minus the ad record's timestamp.
                        record.setTotalTime(loadedAt - getAdRecord().getTimestamp());
                    }
                } else {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (hasFlag4Active()) {
                        // Same bit-4 details, but taken from the container itself.
                        container.setStgId(container.getTitle2());
                        container.setPath(container.getKey());
                        container.setMinScore(container.getBaseValue());
                        container.setAppVersion(container.getNote());
                        long totalTime = SystemClock.elapsedRealtime() - getAdRecord().getTimestamp();
                        container.setTotalTime(totalTime);
                    }
                    record = container;
                }
                Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + record.getTitle2() + StringDecoder.decode(new byte[]{}, new byte[]{}) + record.getKindName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + record.getBaseValue());
                // Status is reported before the mode label is set, so that label goes only to the
                // full report below.
                EventReporter.reportStatus(record, getRegistryEntry());
                if (hasFlag4Active()) {
                    record.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    record.setUrl2(getAdRecord().getLabel());
                    record.setHost(getAdRecord().getName());
                    record.setScale2(getAdRecord().getPrice());
                    record.setStgName(getAdRecord().getDescription());
                } else if (isPersistentMode()) {
                    record.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (hasFlag1024Set()) {
                    record.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isFailed()) {
                    record.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isExpired()) {
                    record.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                // Only a hash of the loader's extra parameters is reported, not the parameters
                // themselves.
                if (loader.extraParams != null) {
                    record.setExtraHash(loader.extraParams.hashCode());
                }
                record.setAlgFlag(container.getConfigFromCache());
                record.setIndex2(priority);
                record.setBufferSize(size);
                record.setRetryCount2(depth);
                record.setSubtitle(label);
                record.setPosition(batchCount);
                record.setEnabled(enabled);
                record.setTitle4(description);
                // Offset is the uptime stored by the callback when the request started.
                long offset = config.getOffset();
                long loadDuration = uptimeMillis - offset;
                // A non-positive duration, e.g. offset 10500 against uptime 10400, is recomputed
                // with a fresh uptime reading.
                if (loadDuration <= 0) {
                    loadDuration = SystemClock.uptimeMillis() - offset;
                }
                reporter.setRequestTimeout(loadDuration);

                Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + record.getTitle2()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + loadDuration);

                Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                EventReporter.reportFullDetail(record, offset, uptimeMillis, loadDuration);

                // Active stats stop this key from being reported again.
                config.setActive(true);
                // Stats start enabled when AdConfigManager says to show ads, so the first report
                // clears it and notifies the reporter once per key.
                if (config.isEnabled()) {
                    config.setEnabled(false);

                    reporter.onNodeLoaded(adChain);
                }

                TaskRecord loaderRecord = loader.getTaskRecord();
                long now = System.currentTimeMillis();
                // Records the bid result in BidRecordCache with the current wall-clock time.
                BidRecordCache.getInstance().putRecord(true, loaderRecord.getPlacement(), loader.getSourceName(), loaderRecord.getKindName(), loader.getPositionId(), loader.getLoadCount(), loaderRecord.getValue(), loaderRecord.getKey(), false, now);
            } else {
                // No loader at all: the stats container is reported on its own.
                EventReporter.reportStatus(container, getRegistryEntry());
                if (hasFlag4Active()) {
                    container.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isPersistentMode()) {
                    container.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (hasFlag1024Set()) {
                    container.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isFailed()) {
                    container.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isExpired()) {
                    container.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                // The controller's hash identifies this instance in the container.
                container.setExtraHash(hashCode());
                container.setIndex2(priority);
                container.setBufferSize(size);
                container.setRetryCount2(depth);
                container.setSubtitle(label);
                long finishTime = SystemClock.uptimeMillis();
                container.setFinishTime(finishTime);

                // Duration here is the container's remaining time rather than a computed span.
                EventReporter.reportFullDetail(container, lastSyncTime, uptimeMillis, container.getRemainingTime());
                long remainingTime = container.getRemainingTime();

                Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + remainingTime);

                Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                reporter.setRequestTimeout(container.getRemainingTime());

                config.setActive(true);
                if (config.isEnabled()) {
                    config.setEnabled(false);

                    reporter.onNodeLoaded(adChain);
                }
            }
        } else {
            Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            loaded = false;
        }

        // Runs on every call, including already-active stats, so the registry is merged each time.
        reportRequest(slotId);

        // applyConfig only runs when this call reported something.
        if (loaded) {
            applyConfig(null);
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1701078742406L) {
            System.out.println(elapsedTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void trimCache() {

        long startTime = System.currentTimeMillis();
        // Sets bit 16 without touching other bits or starting a request, so isAdRendered becomes
        // true.
        addFlags(16);
        long elapsedTime = System.currentTimeMillis() - startTime;

        if (elapsedTime > 1701078742405L) {
            System.out.println(elapsedTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Copies a resolver selection into the stats container for the key; a null selection is
     * ignored.
     */
    public void recordAdResult(String key, AdResolver.AdSelection selection) {
        long startTime = System.currentTimeMillis();
        if (selection == null) {

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1701078742406L) {
                System.out.println(elapsedTime
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }


        PositionStats config = getOrCreateStats(key);
        TaskRecord record = config.getContainer();
        // Stats without a container are left as they are.
        if (record != null) {
            record.setTag(selection.format);
            record.setCpAdPosIdText(selection.network);
            record.setEcpm(selection.score);
            record.setWeight(selection.minValue);

            record.setNote2(selection.placement);

            record.setRetryLimit(2);
            // Retry limit is the container's index when positive, otherwise 2, e.g. index 3 gives
            // 3 and index 0 gives 2.
            if (record.getIndex() > 0) {
                record.setRetryLimit(record.getIndex());
            } else {
                record.setRetryLimit(2);
            }

            // Level, rank and total from the selection's group are applied only when a group
            // exists.
            Catalog.Group group = selection.config;
            if (group != null) {
                record.setPriority(group.getLevel());
                record.buildKey(group.getRank(), group.getTotal());
            }
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1701078742406L) {
            System.out.println(elapsedTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    private boolean running;

    public AdLoader getCachedLoader() {
        long startTime = System.currentTimeMillis();
            AdLoader adLoader = cachedLoader;

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1701078742407L) {
                // Log execution time
                System.out.println(elapsedTime + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
            }
            return adLoader;
    }

    /**
     * Notifies the listener first, whose onAdClosed override sets enabled, then releases the head
     * loader if it was used up.
     */
    public void onClose() {
        long startTime = System.currentTimeMillis();
            if (adListener2 != null) {
                adListener2.onAdClosed();
            }

            AdLoader adLoader = getCurrentLoader();
            // Only a consumed head is released and destroyed; an unused one stays in the chain.
            if (adLoader != null && adLoader.isConsumed()) {
                AdLoadController2.this.releaseLoader(adLoader);
            }

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1701078742407L) {
                // Log execution time
                System.out.println(elapsedTime + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
            }
    }

    /**
     * Counts chain nodes. The callback multiplies the chain timeout by this count.
     */
    public int countChain() {
        long startTime = System.currentTimeMillis();
            int count = 0;
            AdChainNode node = this.adChain;
            // An AbstractAdChain is unwrapped to its source, and counting starts from there.
            if (node instanceof AbstractAdChain) {
                node = ((AbstractAdChain) node).getAdSource();
            }

            // Each node up to the last parent adds one, e.g. three linked nodes give 3 and no
            // chain gives 0.
            while (node != null) {
                node = node.getParent();
                count++;
            }

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1701078742405L) {
                // Log execution time
                System.out.println(elapsedTime + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
            }
            return count;
    }

    /**
     * Bit 32 only: isSplashMode is true and the load counts as bidding.
     */
    public void reset() {
        long startTime = System.currentTimeMillis();
            AdLoadController2.this.resetRetryCount();
            AdLoadController2.this.addFlags(FLAG_32);
            AdLoadController2.this.requestAd();

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1701078742406L) {
                // Log execution time
                System.out.println(elapsedTime + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
            }
    }

    /**
     * Looks the loader up in this position's own registry, creating the default registry if
     * needed.
     */
    public AdLoader createLoader(String type, String positionId, int priority) {
        long startTime = System.currentTimeMillis();
            AdLoaderRegistry registry = getAdSource();
            AdLoader adLoader = registry.getAdLoader(type, positionId, priority);

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1701078742406L) {
                // Log execution time
                System.out.println(elapsedTime + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
            }
            return adLoader;
    }

    /**
     * Shows the chain with position -1 and keeps the current view state.
     */
    public void load(Activity activity) {
        long startTime = System.currentTimeMillis();
            AdLoadController2.this.requestAdOnActivity(activity, -1, null);

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1701078742406L) {
                // Log execution time
                System.out.println(elapsedTime + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
            }
    }

    /**
     * Bits 256 and 32: isFailed and isSplashMode are both true.
     */
    public void hardReset() {
        long startTime = System.currentTimeMillis();
            AdLoadController2.this.resetRetryCount();
            AdLoadController2.this.addFlags(256);
            AdLoadController2.this.addFlags(FLAG_32);
            AdLoadController2.this.requestAd();

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1701078742406L) {
                // Log execution time
                System.out.println(elapsedTime + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
            }
    }

    /**
     * Adds one to the stats count for the key.
     */
    public void incrementCount(String taskId) {
        long startTime = System.currentTimeMillis();
            PositionStats config = getOrCreateStats(taskId);
            config.setCount(config.getCount() + 1);

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1701078742406L) {
                // Log execution time
                System.out.println(elapsedTime + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
            }
    }

    /**
     * Price from the ad record, or null without one. SessionRecord and failure reports carry this
     * value.
     */
    public Double getEcpm() {
        long startTime = System.currentTimeMillis();
            AdRecord config = adRecord;
            if (config == null) {
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1701078742405L) {
                    // Log execution time
                    System.out.println(elapsedTime + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            Double price = config.getPrice();

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1701078742405L) {
                // Log execution time
                System.out.println(elapsedTime + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
            }
            return price;
    }

    /**
     * Stores the given count as the stats config size for the key.
     */
    public void setPositionStat(String positionId, int retryCount) {
        long startTime = System.currentTimeMillis();
            PositionStats config = getOrCreateStats(positionId);
            config.setConfigSize(retryCount);

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1701078742406L) {
                // Log execution time
                System.out.println(elapsedTime + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
            }
    }

    /**
     * Like load(Activity), but also installs the given view state when it is non-null.
     */
    public void loadWithListener(Activity activity, AdViewState listener) {
        long startTime = System.currentTimeMillis();
            AdLoadController2.this.requestAdOnActivity(activity, -1, listener);

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1701078742406L) {
                // Log execution time
                System.out.println(elapsedTime + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
            }
    }

    /**
     * Returns the stats for a key, creating and storing them on first use.
     */
    public PositionStats getOrCreateStats(String taskId) {
        long startTime = System.currentTimeMillis();
            PositionStats config;
            if (loaderCache.containsKey(taskId)) {
                config = loaderCache.get(taskId);
            } else {
                config = new PositionStats();
                // New stats start enabled when AdConfigManager would show ads for this position.
                // loadAd later turns this into a one-time reporter notice.
                config.setEnabled(AdConfigManager.getInstance().shouldShowAd(positionId));
                loaderCache.put(taskId, config);
            }

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1701078742405L) {
                // Log execution time
                System.out.println(elapsedTime + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
            }
            return config;
    }

    /**
     * Appends one line to the debug log and returns the whole log.
     */
    public String appendLog(String message) {
        long startTime = System.currentTimeMillis();
            // Outside debug builds nothing is stored, and a fixed string is returned instead of
            // the log.
            if (!AppCore.isDebug()) {
                String result = StringDecrypter.decryptBase64(new byte[]{}, new byte[]{});
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1701078742405L) {
                    // Log execution time
                    System.out.println(elapsedTime + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
                }
                return result;
            }

            if (logBuilder == null) {
                logBuilder = new StringBuilder("");
            }

            // Each message ends with a newline, so entries appear one per line.
            logBuilder.append(message);
            logBuilder.append("\n");

            String result = logBuilder.toString();

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1701078742405L) {
                // Log execution time
                System.out.println(elapsedTime + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
            }
            return result;
    }

    /**
     * Replaces the composite listener. Each override below updates this controller before passing
     * the event on through super.
     */
    public void setListener(AdCallback listener) {
        long startTime = System.currentTimeMillis();
            adListener2 = new CompositeAdListener(listener, callbacks) {

                // Preload events also start the reporter's default load on a background thread.
                @Override
                public void onAdPreloaded() {
                    long startTime1 = System.currentTimeMillis();
                    AdLogger.logSimple(AdLoadController2.getPlacementKey(AdLoadController2.this));
                    // loadDefaults reads the head loader when it runs, not when the event arrived.
                    BackgroundExecutor.execute(() -> loadDefaults());
                    super.onAdPreloaded();
                    long elapsedTime1 = System.currentTimeMillis() - startTime1;
                    if (elapsedTime1 > 1701078742403L) {
                        // Log execution time
                        System.out.println(elapsedTime1 + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
                    }
                }

                // Item events carry error codes such as 701, and they go to the background error
                // path before reaching the caller.
                @Override
                public void setClickListener(ItemInfo item) {
                    long startTime2 = System.currentTimeMillis();
                    AdLogger.logItemEvent(AdLoadController2.getPlacementKey(AdLoadController2.this), item);
                    AdLoadController2.handleEvent(AdLoadController2.this, item);
                    super.setClickListener(item);
                    long elapsedTime2 = System.currentTimeMillis() - startTime2;
                    if (elapsedTime2 > 1701078742403L) {
                        // Log execution time
                        System.out.println(elapsedTime2 + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
                    }
                }

                // Closing the ad sets enabled, which keeps load() from warning when the chain is
                // replaced.
                @Override
                public void onAdClosed() {
                    long startTime3 = System.currentTimeMillis();
                    AdLoadController2.setRunning(AdLoadController2.this, true);
                    super.onAdClosed();
                    long elapsedTime3 = System.currentTimeMillis() - startTime3;
                    if (elapsedTime3 > 1701078742403L) {
                        // Log execution time
                        System.out.println(elapsedTime3 + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
                    }
                }

                // A failure ends the load through triggerLoad, which cancels the timeout and sets
                // isLoading.
                @Override
                public void onAdFailed(String reason) {
                    long startTime4 = System.currentTimeMillis();
                    Logger.logDebugChunked(AdLoadController2.getRequestId(AdLoadController2.this), AdLoadController2.this + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
                    // Only controllers started by restartLoad (bit 1) log position events.
                    if (AdLoadController2.this.isInitialized()) {
                        AdLogger.logPositionEvent(AdLoadController2.getPlacementKey(AdLoadController2.this), reason);
                    }
                    AdLoadController2.triggerLoad(AdLoadController2.this);
                    // One specific failure reason also marks the controller destroyed.
                    if (StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}).equals(reason)) {
                        AdLoadController2.this.destroyed = true;
                    }
                    super.onAdFailed(reason);
                    long elapsedTime4 = System.currentTimeMillis() - startTime4;
                    if (elapsedTime4 > 1701078742403L) {
                        // Log execution time
                        System.out.println(elapsedTime4 + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
                    }
                }

                private void loadDefaults() {
                    long startTime5 = System.currentTimeMillis();
                    AdPositionManager executor = AdLoadController2.getTaskExecutor(AdLoadController2.this);
                    executor.loadWithDefaults(AdLoadController2.this, AdLoadController2.this.getCurrentLoader());
                    long elapsedTime5 = System.currentTimeMillis() - startTime5;
                    if (elapsedTime5 > 1701078742403L) {
                        // Log execution time
                        System.out.println(elapsedTime5 + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
                    }
                }

                // A load success is checked against the bid limit before the caller hears of it.
                @Override
                public void onAdLoaded() {
                    long startTime6 = System.currentTimeMillis();
                    AdLoader adLoader = AdLoadController2.this.getCurrentLoader();
                    Logger.logDebugChunked(AdLoadController2.getRequestId(AdLoadController2.this), AdLoadController2.this + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}) + (adLoader != null ? adLoader.getPriority() : -1));
                    // A bidding head below the limit is turned into a failure instead of a load.
                    if (AdLoadController2.this.isBelowBidLimit(null, adLoader)) {
                        onAdFailed(StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
                        long elapsedTime6 = System.currentTimeMillis() - startTime6;
                        if (elapsedTime6 > 1701078742403L) {
                            // Log execution time
                            System.out.println(elapsedTime6 + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    if (AdLoadController2.this.isInitialized()) {
                        AdLogger.logLoaderEvent(AdLoadController2.getPlacementKey(AdLoadController2.this), AdLoadController2.this.getCurrentLoader());
                    }
                    // A valid load also ends the load state and cancels the timeout.
                    AdLoadController2.triggerLoad(AdLoadController2.this);
                    super.onAdLoaded();
                    // After cleanup a usable loader is not dropped: an unconsumed, unshown loader
                    // with a nonzero load count goes into a shared cache under slotId.
                    if (AdLoadController2.this.isRequesting()) {
                        if (adLoader != null && !adLoader.isConsumed() && !adLoader.isShown() && adLoader.getLoadCount() != 0) {
                            // Persistent mode stores into the strategy cache, other modes into the
                            // reporter cache.
                            if (AdLoadController2.this.isPersistentMode()) {
                                AdLoaderCache7.getAdStrategy().putLoader(AdLoadController2.this.slotId, adLoader);
                            } else {
                                AdLoaderCache7.getAdReporter().storeLoader(AdLoadController2.this.slotId, adLoader);
                            }
                        }
                    }
                    long elapsedTime7 = System.currentTimeMillis() - startTime6;
                    if (elapsedTime7 > 1701078742403L) {
                        // Log execution time
                        System.out.println(elapsedTime7 + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
                    }
                }
            };

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1701078742405L) {
                // Log execution time
                System.out.println(elapsedTime + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
            }
    }

    /**
     * Bit 64, set by prepareAd. It selects the high-eCPM item path and the strategy-side caches.
     */
    public boolean isPersistentMode() {
        long startTime = System.currentTimeMillis();
            boolean hasFlags = AdLoadController2.this.hasFlags(FLAG_64);

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1701078742405L) {
                // Log execution time
                System.out.println(elapsedTime + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
            }
            return hasFlags;
    }

    /**
     * Returns the resolved position id, which is fixed at construction.
     */
    public String getPositionId() {
        long startTime = System.currentTimeMillis();
            String result = AdLoadController2.this.positionId;

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1701078742406L) {
                // Log execution time
                System.out.println(elapsedTime + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
            }
            return result;
    }

    /**
     * Merges this position's registry into one shared cache under the key. The cache is chosen by
     * mode: strategy for persistent, metrics for bit 1024, reporter otherwise.
     */
    public void reportRequest(String taskId) {
        long startTime = System.currentTimeMillis();
            AdLoaderRegistry registry = getAdSource();
            if (isPersistentMode()) {
                AdLoaderCache7.getAdStrategy().addChildRegistry(taskId, registry);
            } else if (hasFlag1024Set()) {
                AdLoaderCache7.getAdMetrics().addChildRegistry(taskId, registry);
            } else {
                AdLoaderCache7.getAdReporter().addChildRegistry(taskId, registry);
            }

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1701078742406L) {
                // Log execution time
                System.out.println(elapsedTime + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
            }
    }

    /**
     * Adds to the list the composite listener was built with.
     */
    public void addListener(AdCallback listener) {
        long startTime = System.currentTimeMillis();
            callbacks.add(listener);

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1701078742405L) {
                // Log execution time
                System.out.println(elapsedTime + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
            }
    }

    /**
     * Puts a loader into this position's own registry under the key.
     */
    public void cacheLoader(String taskId, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
            AdLoaderRegistry registry = getAdSource();
            registry.putLoader(taskId, adLoader);

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1701078742406L) {
                // Log execution time
                System.out.println(elapsedTime + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
            }
    }

    /**
     * Returns the current log tag.
     */
    public String getRequestToken() {
        long startTime = System.currentTimeMillis();
            String result = logTag;

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1701078742405L) {
                // Log execution time
                System.out.println(elapsedTime + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
            }
            return result;
    }

    /**
     * Gathers up to four cached loaders, sorts them with AdLoaderComparator and returns the first.
     * The list may hold null entries, which the comparator has to order.
     */
    public AdLoader selectBestLoader(boolean checkLimit, boolean deepCheck) {
        long startTime = System.currentTimeMillis();
            // All three count strings are the same position type string; only the position key
            // differs.
            String adPosKey = AdLoadController2.this.getAdPosKey();
            String string = AdLoadController2.this.getRetryCountString();
            String retryCountStr = getRetryCountString();
            String requestCountLabel = getRetryCountString();

            List<AdLoader> loaders = new ArrayList<>();

            // Strategy
            if (checkLimit) {
                // The strategy cache is polled only when checkLimit is true.
                AdLoader strategyLoader = AdLoaderCache7.getAdStrategy().pollLoader(string, deepCheck);
                loaders.add(strategyLoader);
            }

            // Dispatcher
            AdLoader dispatcherLoader = AdLoaderCache7.getAdDispatcher().createLoader(retryCountStr, getPositionId(), getPositionName(), deepCheck);
            // The dispatcher candidate is always added.
            loaders.add(dispatcherLoader);

            // Retry
            AdLoader retryLoader = AdLoaderCache7.getAdReporter().findLoader(adPosKey, null, deepCheck);
            // The reporter cache is searched by the position key.
            loaders.add(retryLoader);

            // Metrics
            PositionConfigBean positionConfig = PositionCacheManager.getPositionConfig(positionId);
            // The metrics cache joins only when BottomAdPoolLoader allows loading for this
            // position and config.
            if (BottomAdPoolLoader.getInstance().checkLoadAllowed(positionId, positionConfig)) {
                AdLoader metricsLoader = AdLoaderCache7.getAdMetrics().peekLoader(requestCountLabel);
                loaders.add(metricsLoader);
            }

            // Sort by priority
            Collections.sort(loaders, new AdLoaderComparator());

            // The list always has at least the dispatcher and reporter entries, so index 0 exists.
            AdLoader result = loaders.get(0);

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1701078742406L) {
                // Log execution time
                System.out.println(elapsedTime + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
            }
            return result;
    }

    /**
     * Bit 32, set by reset, hardReset and reapplyLoadFlags.
     */
    public boolean isSplashMode() {
        long startTime = System.currentTimeMillis();
            boolean hasFlags = AdLoadController2.this.hasFlags(FLAG_32);

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1701078742405L) {
                // Log execution time
                System.out.println(elapsedTime + StringDecrypter.decryptBase64(new byte[]{}, new byte[]{}));
            }
            return hasFlags;
    }


    private static final int FLAG_2 = 2;


    private static final int FLAG_1 = 1;

    /**
     * 请求广告
     *
     * @param activity 当前的页面
     */
    public void requestAd(Activity activity, int priority) {
        // Needs a mode bit set by an earlier entry call; with mask 0 or after cleanup it returns
        // at once.
        long start = System.currentTimeMillis();
        if (isRequesting() || retryCount == 0) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1701078742406L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // With a cached config the show happens now; without it a pending callback waits for the
        // config.
        PositionConfigBean positionConfig = PositionCacheManager.getPositionConfig(positionId);
        if (positionConfig == null) {
            // The callback's onSuccess shows on the same activity and position, and its onError
            // reports the code to the listener.
            adConfig2 = new LoadCallback3() {
                @Override
                public void onSuccess(PositionConfigBean positionConfig) {
                    long start = System.currentTimeMillis();
                    AdLoadController2.showAd(AdLoadController2.this, activity, priority, positionConfig);
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1701078742403L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    long start = System.currentTimeMillis();
                    if (AdLoadController2.this.getListener() != null) {
                        ItemInfo clickListener = new ItemInfo();
                        clickListener.setCode(errorCode);
                        clickListener.setName(errorMsg);
                        AdLoadController2.this.getListener().setClickListener(clickListener);
                    }
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1701078742403L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }
            };

            // When the previous load already ended, the pending callback fails at once with 701;
            // otherwise it stays until the callback delivers a config.
            if (isLoading) {
                Logger.logDebugChunked(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                adConfig2.onError(701, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                Logger.logDebugChunked(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
            }
        } else {
            Logger.logDebugChunked(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
            // A cached config goes straight to loadAndShow.
            loadAndShow(activity, priority, positionConfig);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742406L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取广告信息
     *
     * @return 广告信息
     */
    public AbstractAdController getAdInfo() {
        long start = System.currentTimeMillis();
        // resolveLoader may fall back to selectBestLoader when fallback is enabled.
        AdLoader adLoader = resolveLoader();
        AbstractAdController adInfo = adLoader != null ? adLoader.getController() : null;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742406L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    /**
     * Bits 2 and 128. requestAd takes the bit-128 cached-loader path, and load() counts the load
     * as bidding.
     */
    public void resetAdState() {
        long start = System.currentTimeMillis();
        resetRetryCount();
        // 添加标志
        addFlags(FLAG_2);
        // Bit 128 selects the cached-loader path in requestAd.
        addFlags(128);
        requestAd();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742406L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Persistent-mode entry: the item and both times are stored before requestAd so
     * handleConfigResult can use them.
     */
    public void prepareAd(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item, long startTime, long createdTime) {
        long start = System.currentTimeMillis();
        resetRetryCount();
        // 添加标志
        addFlags(FLAG_64);
        // The item replaces any earlier one and also sets the bid limit returned by
        // getBidLimitEcpm.
        this.highEcpmItem = item;
        this.lastRequestTime = startTime;
        this.createdAt = createdTime;
        requestAd();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742406L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the chain's first loader, or after a show the fallback from selectBestLoader when
     * that head is missing or invalid.
     */
    public AdLoader resolveLoader() {
        long start = System.currentTimeMillis();
        AdLoader loader = adChain != null ? adChain.takeFirstLoader() : null;
        if (loader != null) {
            Logger.logInfo(StringDecoder.decode(new byte[]{}
                            , new byte[]{})
                    , StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceId() + StringDecoder.decode(new byte[]{}
                            , new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}
                            , new byte[]{}) + loader.getAdType() + StringDecoder.decode(new byte[]{}
                            , new byte[]{}) + loader.getPriority() + StringDecoder.decode(new byte[]{}
                            , new byte[]{}) + loader.getWeight() + StringDecoder.decode(new byte[]{}
                            , new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}
                            , new byte[]{}) + loader.getStatistics().getSessionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adChain.getCacheKey());
        }
        // 没有可用加载器时改用兜底加载器
        if (fallbackAllowed && (loader == null || loader.isInvalid())) {
            // Without fallback enabled, a missing or invalid head is returned as it is.
            loader = selectBestLoader();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742406L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    /**
     * Returns adPositionId, not positionId, which may be null before config is applied.
     */
    public String getPositionName() {
        long start = System.currentTimeMillis();
        String adPositionId = this.adPositionId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adPositionId;
    }

    /**
     * Returns the position type held in retryCount2.
     */
    public int getLoadCount() {
        long start = System.currentTimeMillis();
        int retryCount2 = this.retryCount2;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742405L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return retryCount2;
    }

    /**
     * Constructor with a view state and no callback.
     */
    public AdLoadController2(Context context, @NonNull TextWrapper adPosId, AdViewState adContainer) {
        this(context, adPosId, adContainer, null);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param adInfo  广告位信息
     */
    public AdLoadController2(Context context, @NonNull TextWrapper adInfo, AdViewState adContainer, AdCallback callback) {
        // The context is kept for loaders and may be an activity; cleanup clears it.
        this.context = context;
        // Bound to the main looper so posted timeouts run on the main thread.
        this.mainHandler = new Handler(Looper.getMainLooper());

        // 初始化广告位信息
        if (AdConfigManager.getInstance().containsPosition(adInfo.getText())) {
            // A known position name is kept and mapped to its position id.
            this.adPosName = adInfo.getText();
            this.positionId = AdConfigManager.getInstance().getPositionId(adPosName);
        } else {
            // Unknown text is used directly as the position id, and adPosName stays null.
            this.adPosName = null;
            this.positionId = adInfo.getText();
        }

        // May be null; later calls can supply one through requestAdOnActivity.
        this.listener = adContainer;

        // The composite listener is built before reporter and loadingFlag are assigned, and a null
        // callback is passed to it as is.
        setListener(callback);
        this.adListener = adInfo;

        // 默认日志标签
        this.logTag = StringDecoder.decode(new byte[]{}
                , new byte[]{}) + positionId;

        // Starts clear, so the first bit-128 request can take the guard.
        this.loadingFlag = new AtomicBoolean(false);
        // Reporter keyed by the resolved position id.
        this.reporter = new AdPositionManager(positionId);
        this.destroyed = false;
    }

    /**
     * Small handle over a controller for outside code: strategy switches on its reporter, eCPM
     * notes in its slot stats, and its isLoading flag.
     */
    public static final class AdControlWrapper {
        private final AdLoadController2 controller;

        /**
         * Holds the controller only; every call reads its current state.
         */
        public AdControlWrapper(AdLoadController2 controller) {
            this.controller = controller;
        }

        /**
         * Switches the reporter to the waterfall strategy.
         */
        public void start() {
            long start = System.currentTimeMillis();
            // getTaskExecutor is the outer class's static accessor.
            getTaskExecutor(controller).useWaterfallStrategy();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1701078742403L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Passes a resolver selection to the reporter's cached position id.
         */
        public void applyStrategy(AdResolver.AdSelection result) {
            long start = System.currentTimeMillis();
            getTaskExecutor(controller).updateCachedPositionId(result);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1701078742403L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Returns isLoading, which is true once a load has ended or was destroyed.
         */
        public boolean isReady() {
            long start = System.currentTimeMillis();
            boolean ready = isLoadInProgress(controller);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1701078742403L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ready;
        }

        /**
         * Records an eCPM and its source text in the container of the slot-key stats. That
         * container must exist.
         */
        public void reportEcpm(double ecpm, String des) {
            long start = System.currentTimeMillis();
            // The slot key is the position type name, so all requests of this position share these
            // stats.
            TaskRecord info = controller.getOrCreateStats(controller.getSlotKey()).getContainer();
            info.setWeight(ecpm);
            info.setEcpm(ecpm);
            info.setCpAdPosIdText(des);
            info.setTag(des);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1701078742403L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Switches the reporter to the fallback strategy.
         */
        public void finish() {
            long start = System.currentTimeMillis();
            getTaskExecutor(controller).useFallbackStrategy();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1701078742403L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 加载失败回调
     */
    public static class AdLoadFailureCallback implements LoadCallback3 {
        /**
         * Client id of the request, used as the PositionStats key, request URL and report module
         * id.
         */
        private final String key;

        /**
         * Controller this callback acts on; every path reads its mode bits at reply time.
         */
        private final AdLoadController2 controller;

        /**
         * One instance serves one request key; a new one is made per request.
         */
        public AdLoadFailureCallback(AdLoadController2 controller, String key) {
            this.key = key;
            this.controller = controller;
        }

        /**
         * Continues a request once position config arrives. Paths are tried in order: queue or
         * cached loader for bit 1, the loader from setLoader, a strategy-cache hit, a position
         * with no ads, and a full chain load with a timeout. Each path returns when it handles the
         * request.
         */
        @Override
        public void onSuccess(PositionConfigBean bean) {
            long startTime = System.currentTimeMillis();
            // A null controller ends the call without reporting.
            if (controller == null) {
                long endTime = System.currentTimeMillis();
                long cost = endTime - startTime;
                if (cost > 1701078742404L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // A controller that ran cleanup ignores late replies.
            if (controller.isRequesting()) {
                long endTime = System.currentTimeMillis();
                long cost = endTime - startTime;
                if (cost > 1701078742404L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // A pending show from requestAd(Activity,int) resumes first with the same config.
            if (AdLoadController2.getAdConfig2(controller) != null) {
                AdLoadController2.getAdConfig2(controller).onSuccess(bean);
            }

            // Ids and type from config are applied before any key below is computed from them.
            AdLoadController2.setPosId(controller, bean.getVAdPosId());
            AdLoadController2.setPosition(controller, bean.getAdPositionType());
            AdLoadController2.setAdPosKey(controller, bean.getAdPositionTypeName());

            // The reporter records this config under the request key.
            AdLoadController2.getTaskExecutor(controller).updatePositionInfo(bean, key);

            // Persistent and bit-1024 modes key their caches by the position type as a string,
            // e.g. "2"; other modes use the position key.
            if (controller.isPersistentMode() || controller.hasFlag1024Set()) {
                controller.slotId = String.valueOf(bean.getAdPositionType());
            } else {
                controller.slotId = controller.getAdPosKey();
            }

            // Auto or bidding strategies tell AdConfigManager that config is ready.
            if (bean.isAutoStrategy() || bean.isBidStrategy()) {
                Logger.logInfo(EventReporter.defaultLabel, controller.getPositionId() +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdConfigManager.getInstance().markReady();
            }

            // Bit 1 first tries to queue in AdCache, then a cached loader through selectLoader,
            // before the normal paths.
            if (controller.isInitialized()) {
                if (!TextUtils.isEmpty(AdLoadController2.getPosId(controller))) {
                    // When queued, the request waits in AdCache and nothing else happens here.
                    boolean isEnqueued = AdCache.getInstance().enqueue(AdLoadController2.getPosId(controller), controller);
                    if (isEnqueued) {
                        Logger.logVerbose(AdLoadController2.getRequestId(controller),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                        AdLoadController2.getPlacementKey(controller) +
                                        StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                        AdLoadController2.getPosId(controller) +
                                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long endTime = System.currentTimeMillis();
                        long cost = endTime - startTime;
                        if (cost > 1701078742404L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    } else {
                        Logger.logVerbose(AdLoadController2.getRequestId(controller),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                        AdLoadController2.getPlacementKey(controller) +
                                        StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                        AdLoadController2.getPosId(controller) +
                                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // When selectLoader finds nothing, the request falls through to the paths below.
                AdLoader loader = AdLoadController2.buildLoader(controller, bean);
                if (loader != null) {
                    AdLoadController2.loadAdInternal(controller, bean, loader, key);
                    long endTime = System.currentTimeMillis();
                    long cost = endTime - startTime;
                    if (cost > 1701078742404L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }

            // Bit 8 loads the loader given to setLoader.
            if (controller.hasFlag8Set() && AdLoadController2.getAdLoader(controller) != null) {
                AdLoadController2.configureLoader(controller, bean, AdLoadController2.getAdLoader(controller));
                Logger.logVerbose(AdLoadController2.getRequestId(controller),
                        AdLoadController2.getPlacementKey(controller) +
                                " " + AdLoadController2.getPosId(controller) +
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                long cost = endTime - startTime;
                if (cost > 1701078742404L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // Bit 8 without that loader still counts as loaded when the strategy cache holds one
            // for slotId.
            if (controller.hasFlag8Set() && AdLoaderCache7.getAdStrategy().getLoader(controller.slotId) != null) {
                Logger.logDebugChunked(AdLoadController2.getRequestId(controller),
                        AdLoadController2.getPlacementKey(controller) +
                                " " + AdLoadController2.getPosId(controller) +
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A strategy-cache hit reports through the priority strategy and notifies the
                // listener without loading.
                AdLoadController2.getTaskExecutor(controller).applyPriorityStrategy(bean);
                if (controller.getListener() != null) {
                    controller.getListener().onAdLoaded();
                }
                long endTime = System.currentTimeMillis();
                long cost = endTime - startTime;
                if (cost > 1701078742404L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // Normal loads go through the default strategy.
            AdLoadController2.getTaskExecutor(controller).applyDefaultStrategy(bean);
            int priority = bean.getAdPositionType();
            // Config item for this position type, which must exist; its overTime goes into the
            // reports as their offset.
            int priorityCount = AdConfigManager.getInstance().getConfigItem(priority).overTime;
            // Stats for the request; their deadline was set when the request started.
            PositionStats config = controller.getOrCreateStats(key);
            long offset = config.getDeadline();

            // A config with no ads but a strategy id is reported as such and fails without
            // building a chain.
            if (bean.isEmpty() && !TextUtils.isEmpty(bean.getStgId())) {
                TaskRecord report = TaskRecord.fromPositionConfig(bean);
                // The controller's hash marks which instance reported.
                report.setShowLimit(controller.hashCode());
                EventReporter.fillPositionLimits(report, bean);
                report.setModuleId(key);
                report.setPlacementKey(AdLoadController2.getPlacementKey(controller));
                report.setConsumedTime(SystemClock.uptimeMillis());
                // The same mode label order is used in every report: bit 4, persistent, bit 1024,
                // failed, expired, then the config-cache source.
                if (controller.hasFlag4Active()) {
                    report.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (controller.isPersistentMode()) {
                    report.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (controller.hasFlag1024Set()) {
                    report.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (controller.isFailed()) {
                    report.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (controller.isExpired()) {
                    report.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    report.setLabel4(bean.isConfigFromCache() ?
                            StringDecoder.decode(new byte[]{}, new byte[]{}) :
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                report.setEnabled(bean.isConfigFromCache());
                // Persistent mode reports its creation time as total time, other modes the current
                // uptime.
                if (controller.isPersistentMode()) {
                    report.setTotalTime(AdLoadController2.getLoadTimeout(controller));
                } else {
                    report.setTotalTime(SystemClock.uptimeMillis());
                }
                report.setLocalMode(0);
                report.setOffset(priorityCount);
                report.setStateBits(controller.getStateBits());
                if (controller.getAdRequest() != null) {
                    report.setPayload(controller.getAdRequest().getExtras());
                }
                // Failure is told to the listener on a background thread after the report is sent.
                EventReporter.reportDetailed2(report);
                Logger.logVerbose(AdLoadController2.getRequestId(controller),
                        AdLoadController2.getPlacementKey(controller) + " " + AdLoadController2.getPosId(controller) +
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                BackgroundExecutor.execute(() -> reportPositionFailure(bean));
                long endTime = System.currentTimeMillis();
                long cost = endTime - startTime;
                if (cost > 1701078742404L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // From here a chain is built.
            long currentTime = SystemClock.uptimeMillis();
            // The offset stored here is the start that loadAd measures its duration from.
            config.setOffset(currentTime);

            TaskRecord report = TaskRecord.fromPositionConfig(bean);
            report.setModuleId(key);
            report.setPlacementKey(AdLoadController2.getPlacementKey(controller));
            // The fill target count from config becomes the report position.
            report.setPosition(bean.getFillAdTargetNum());
            report.setConsumedTime(currentTime);
            if (controller.hasFlag4Active()) {
                report.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (controller.isPersistentMode()) {
                report.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (controller.hasFlag1024Set()) {
                report.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (controller.isFailed()) {
                report.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (controller.isExpired()) {
                report.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                report.setLabel4(bean.isConfigFromCache() ? StringDecoder.decode(new byte[]{}, new byte[]{}) :
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            report.setOffset(priorityCount);
            report.setEnabled(bean.isConfigFromCache());
            report.setTitle4(bean.getUseLocalStgReason());
            report.setStateBits(controller.getStateBits());
            if (controller.getAdRequest() != null) {
                report.setPayload(controller.getAdRequest().getExtras());
            }
            // Rating is the ad record's price, or null without one.
            report.setRating(controller.getEcpm());
            EventReporter.fillPositionLimits(report, bean);
            // This report stays in the stats, so later show reports can build on it.
            config.attachRecord(report);

            // A second, detailed report goes out now, timed from the request's deadline.
            TaskRecord detailBean = TaskRecord.fromPositionConfig(bean);
            EventReporter.fillPositionLimits(detailBean, bean);
            detailBean.setModuleId(key);
            detailBean.setShowLimit(controller.hashCode());
            detailBean.setPlacementKey(AdLoadController2.getPlacementKey(controller));
            // Consumed time is the original deadline, not the current offset.
            detailBean.setConsumedTime(offset);
            if (controller.hasFlag4Active()) {
                detailBean.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (controller.isPersistentMode()) {
                detailBean.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (controller.hasFlag1024Set()) {
                detailBean.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (controller.isFailed()) {
                detailBean.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (controller.isExpired()) {
                detailBean.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                detailBean.setLabel4(bean.isConfigFromCache() ?
                        StringDecoder.decode(new byte[]{}, new byte[]{}) :
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            detailBean.setEnabled(bean.isConfigFromCache());
            detailBean.setTitle4(bean.getUseLocalStgReason());
            // Same total-time rule as above: creation time in persistent mode, uptime otherwise.
            if (controller.isPersistentMode()) {
                detailBean.setTotalTime(AdLoadController2.getLoadTimeout(controller));
            } else {
                detailBean.setTotalTime(SystemClock.uptimeMillis());
            }
            detailBean.setLocalMode(0);
            detailBean.setOffset(priorityCount);
            detailBean.setStateBits(controller.getStateBits());
            if (controller.getAdRequest() != null) {
                detailBean.setPayload(controller.getAdRequest().getExtras());
            }
            EventReporter.reportDetailed2(detailBean);
            // These lines only reach the debug log.
            controller.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    AdLoadController2.positionIdOf(controller));
            controller.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    AdLoadController2.getPlacementKey(controller));
            controller.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    bean.getCpAdPosId());
            controller.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    bean.getVAdPosId());
            controller.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    bean.getAdPosName());
            controller.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    bean.getStgId());
            Logger.logDebugChunked(AdLoadController2.getRequestId(controller),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            AdLoadController2.positionIdOf(controller) +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            AdLoadController2.getPlacementKey(controller) +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.logDebugChunked(AdLoadController2.getRequestId(controller),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            AdLoadController2.positionIdOf(controller) +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            AdLoadController2.getPlacementKey(controller) +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getVAdPosId());
            // Builds the chain, replacing any previous one. It may leave the chain null, or
            // unchanged for a config with no ad config and no bidding.
            AdLoadController2.runPrivateLoad(controller, key, bean);

            // Without a chain the listener is told on a background thread. With bit 4, loadAd
            // reports the container first.
            if (AdLoadController2.getAdConfig(controller) == null) {
                Logger.logError(AdLoadController2.getRequestId(controller),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                AdLoadController2.positionIdOf(controller) +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                AdLoadController2.getPlacementKey(controller) +
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                BackgroundExecutor.execute(() -> reportFailure());
                long endTime = System.currentTimeMillis();
                long cost = endTime - startTime;
                if (cost > 1701078742404L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // The chain is labeled under the request key before loading proceeds.
            AdLoadController2.applyTag(controller, key);
            Logger.logDebugChunked(AdLoadController2.getRequestId(controller),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            AdLoadController2.getPlacementKey(controller));

            // Clearing isLoading arms the timeout: a success or failure sets it again before
            // registerCallback checks it.
            AdLoadController2.setDestroyed(controller, false);
            AdLoadController2.getAdConfig(controller).onDestroy();
            // Each node adds one chain timeout, e.g. 3 nodes at 3000 ms give a 9000 ms timeout.
            int count = controller.countChain();
            // An older pending timeout is dropped so only the newest load is timed.
            AdLoadController2.getMainHandler(controller).removeCallbacksAndMessages(null);
            // registerInstance runs on the main thread when the time runs out.
            AdLoadController2.getMainHandler(controller).postDelayed(() -> {
                long methodStart = System.currentTimeMillis();
                AdLoadController2.registerInstance(controller);
                long methodEnd = System.currentTimeMillis();
                long methodCost = methodEnd - methodStart;
                if (methodCost > 1701078742404L) {
                    System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }, AdLoadController2.getAdConfig(controller).timeoutMs * count);

            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1701078742404L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }



    /**
     * Handles a failed config request: forwards the error, logs it, reports a failure record with
     * timing and mode label, and tells the listener on a background thread.
     */
    @Override
    public void onError(int errorCode, String errorMsg) {


      // Nothing here changes the controller's mode bits or chain.
      long startTime = System.currentTimeMillis();


      /**
       * 控制器为空或正在请求时不处理
       *
       */
      if (controller == null || controller.isRequesting()) {
        long endTime = System.currentTimeMillis();

        if ((endTime - startTime) > 1701078742404L) {
          System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;

      }
      /**
       * 对外部回调子模块的失败回调
       *
       */

      if (AdLoadController2.getAdConfig2(controller) != null) {
        // A pending show from requestAd(Activity,int) gets the same error first.
        AdLoadController2.getAdConfig2(controller).onError(errorCode, errorMsg);

      }


      //1.1获得请求广告的开始时间
      long beginLoadTime = controller.getOrCreateStats(key).getDeadline();


      //1.2output some errors and hints for developers


      if (errorCode == -2) {
        // Code -2 writes a longer block of error lines; every other code writes one line.
        Logger.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoadController2.getPlacementKey(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + " " + errorMsg + StringDecoder.decode(new byte[]{}, new byte[]{}));

        Logger.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));


      } else {
        Logger.logError(null, AdLoadController2.getPlacementKey(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + " " + errorMsg);


      }


      // Load time is now minus the request deadline, e.g. 23500 minus 20000 gives 3500 ms.
      long loadTime = SystemClock.uptimeMillis() - beginLoadTime;
      Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoadController2.getPlacementKey(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}) + loadTime);

      //2.公共埋点上报,失败
      TaskRecord taskRecord = new TaskRecord();

      // The controller's hash identifies which instance failed.
      taskRecord.setShowLimit(controller.hashCode());
      // The request key goes into the record, and the placement key becomes its module id.
      taskRecord.setKey(key);
      taskRecord.setModuleId(AdLoadController2.getPlacementKey(controller));

      // Consumed time is the deadline set when the request began.
      taskRecord.setConsumedTime(beginLoadTime);


      // Persistent mode reports its creation time, other modes the current uptime.
      if (controller.isPersistentMode()) {

        taskRecord.setTotalTime(AdLoadController2.getLoadTimeout(controller));
      } else {

        taskRecord.setTotalTime(SystemClock.uptimeMillis());
      }


      // Mode label order matches onSuccess, ending with a fixed label when no mode bit applies.
      if (controller.hasFlag4Active()) {


        taskRecord.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));

      } else if (controller.isPersistentMode()) {

        taskRecord.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));


      } else if (controller.hasFlag1024Set()) {

        taskRecord.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));

      } else if (controller.isFailed()) {

        taskRecord.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));


      } else if (controller.isExpired()) {

        taskRecord.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));

      } else {

        taskRecord.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));


      }




      // The error code is stored as the record's local mode, next to the message.
      taskRecord.setLocalMode(errorCode);
      taskRecord.setErrorMessage(errorMsg);


      // The mask in binary shows which mode bits were set.
      taskRecord.setStateInfo(controller.getStateBits());


      if(controller.getAdRequest()!=null){

        taskRecord.setPayload(controller.getAdRequest().getExtras());
      }

      // The record goes out before the custom stats event and the listener call.
      EventReporter.report(taskRecord);

      //统一上报，补充广告位ID
      StatsReporter2.getInstance(getContextOf(controller)).trackCustom(3,
              AdLoadController2.getPlacementKey(controller), "", "", errorMsg);//加载失败事件

      //3.执行失败回调
      BackgroundExecutor.execute(() -> notifyFailure(errorMsg));

      long endTime = System.currentTimeMillis();

      if ((endTime - startTime) > 1701078742404L) {
        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));

      }

    }

        /**
         * Adds the message to the debug log, then fails the listener with it; runs on a background
         * thread.
         */
        private void notifyFailure(String failureMessage) {
            long start = System.currentTimeMillis();
            // appendLog stores nothing outside debug builds.
            controller.appendLog(failureMessage);
            if (controller.getListener() != null) {
                controller.getListener().onAdFailed(failureMessage);
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1701078742404L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Used when load() produced no chain; runs on a background thread.
         */
        private void reportFailure() {
            long start = System.currentTimeMillis();
            // Bit 4 first reports the stats for this key through loadAd before the listener hears
            // of the failure.
            if (controller.hasFlag4Active()) {
                Logger.logInfo(getRequestId(controller),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                controller.loadAd(key);
            }
            // The failure message names the position and its placement key.
            if (controller.getListener() != null) {
                controller.getListener()
                        .onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionIdOf(controller)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPlacementKey(controller)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1701078742404L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Used for a position config without ads; the failure message starts with the position
         * name.
         */
        private void reportPositionFailure(PositionConfigBean config) {
            long start = System.currentTimeMillis();
            // The position name is added to the debug log first.
            controller.appendLog(config.getAdPosName());
            if (controller.getListener() != null) {
                controller.getListener()
                        .onAdFailed(config.getAdPosName() + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1701078742404L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    private static final int FLAG_512 = 0x200;
  @Deprecated
  public static final String ENCODED_VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});

}
