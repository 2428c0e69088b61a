/*
 * Keeps one shared cache of ad loaders keyed by a request's text and preloads them against the
 * current top activity. startLoad is the entry point: it skips keys whose cached loader is still
 * fresh or already loading, queues requests while five loads are active, and otherwise starts an
 * AdLoadController2. That controller's listener stores the loader and its load time, frees the
 * key's slot, starts the next queued request and may trigger a refresh of expired entries. Callers
 * read entries with getCached, take them with takeLoader or drop them with removeLoaderIfSame.
 * Freshness is judged against cacheExpiryMillis, a static value that setExpiryMinutes changes for
 * all users.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Lazily created singleton; the private constructor means getInstance is the only way to obtain
 * it.
 */
public class AdPreloader {

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Volatile so that the unsynchronized first null check in getInstance sees a fully constructed
     * object.
     */
    private static volatile AdPreloader instance;

    /**
     * Maps a request's text to the loader that last loaded for it; entries are added only by
     * onAdLoaded in startLoad.
     */
    private ConcurrentMap<String, AdLoader> loaders = new ConcurrentHashMap<>();
    /**
     * Time of the last successful load per key, which isCacheExpired measures age from; takeLoader
     * and removeLoaderIfSame remove from loaders but leave this map untouched.
     */
    private ConcurrentMap<String, Long> loadTimes = new ConcurrentHashMap<>();
    /**
     * Requests currently loading; containsRequest, addActive and removeActiveById go through lock,
     * and matching is by getText rather than by the wrapper object.
     */
    private volatile Set<TextWrapper> activeRequests = new HashSet<>();
    private ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * The same limit of five concurrent loads that startLoad checks as a literal.
     */
    private static final int maxPreloaded = 5;
    /**
     * FIFO of requests deferred because five loads were active; one entry is drained each time a
     * load finishes.
     */
    private Queue<TextWrapper> waitingQueue = new LinkedBlockingQueue<>();
    /**
     * Defaults to 45 minutes, that is 2,700,000 ms; being static, it is shared by every reader of
     * the cache.
     */
    private static long cacheExpiryMillis = TimeUnit.MINUTES.toMillis(45);
    /**
     * Starts at 0, so the first idle cleanupExpired call passes the interval check at once.
     */
    private volatile long lastCleanupTime;

    private AdPreloader() {
    }

    /**
     * Double-checked locking: the second null check inside the synchronized block stops two
     * threads that both saw null from each creating an instance.
     */
    public static AdPreloader getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        if (instance == null) {
            synchronized (AdPreloader.class) {
                try {
                    if (instance == null) {
                        instance = new AdPreloader();
                    }
                } catch (Throwable th) {
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1701078742160L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw th;
                }
            }
        }
        AdPreloader instance2 = instance;
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1701078742160L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance2;
    }

    /**
     * Linear scan under the read lock that compares texts, so a different wrapper object with the
     * same text still counts as already loading.
     */
    private boolean containsRequest(TextWrapper textWrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        this.lock.readLock().lock();
        try {
            for (TextWrapper text : this.activeRequests) {
                if (text.getText().equals(textWrapper.getText())) {
                    return true;
                }
            }
            return false;
        } finally {
            this.lock.readLock().unlock();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1701078742160L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * A key counts as expired when no load time is recorded or its age is at least
     * cacheExpiryMillis; with the default, a loader stored at time t is fresh at t plus 44 minutes
     * and expired from t plus 45 minutes because the comparison is strict. With an expiry of zero
     * or less every key is expired.
     */
    private boolean isCacheExpired(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        Long l = this.loadTimes.get(str);
        boolean z = true;
        if (l != null && System.currentTimeMillis() - l.longValue() < cacheExpiryMillis) {
            z = false;
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742160L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * Without a top activity nothing is polled, so the queued request waits for the next
     * completion; a polled request with empty text is dropped rather than loaded.
     */
    private void loadNextFromQueue() {
        long currentTimeMillis = System.currentTimeMillis();
        Activity topActivity = AppCore.getTopActivity();
        if (topActivity != null) {
            TextWrapper poll = this.waitingQueue.poll();
            if (poll != null && !TextUtils.isEmpty(poll.getText())) {
                load(topActivity, poll);
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742160L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called from startLoad just before loading starts, so duplicates arriving meanwhile are
     * rejected by containsRequest.
     */
    private void addActive(TextWrapper textWrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        this.lock.writeLock().lock();
        try {
            this.activeRequests.add(textWrapper);
        } finally {
            this.lock.writeLock().unlock();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1701078742160L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Matches are gathered first and removed afterwards, because removing from the HashSet while
     * iterating it would throw ConcurrentModificationException; every wrapper carrying this text
     * is removed.
     */
    private void removeActiveById(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        this.lock.writeLock().lock();
        try {
            ArrayList arrayList = new ArrayList();
            for (TextWrapper next : this.activeRequests) {
                if (next.getText().equals(str)) {
                    arrayList.add(next);
                }
            }
            this.activeRequests.removeAll(arrayList);
        } finally {
            this.lock.writeLock().unlock();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1701078742160L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Runs at most once per expiry interval and only when nothing is loading or queued; it then
     * restarts a load for each cached key whose entry has expired, reusing the stored loader's
     * bidContext as the request.
     */
    private void cleanupExpired() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - this.lastCleanupTime >= cacheExpiryMillis && this.activeRequests.size() == 0 && this.waitingQueue.size() == 0) {
            Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Stamped before the reloads start, so a callback that arrives during this pass fails
            // the interval check instead of starting a second sweep.
            this.lastCleanupTime = currentTimeMillis2;
            for (String next : this.loaders.keySet()) {
                AdLoader adLoader = this.loaders.get(next);
                if (adLoader == null || isCacheExpired(next)) {
                    Activity topActivity = AppCore.getTopActivity();
                    if (!(topActivity == null || (adLoader = this.loaders.get(next)) == null)) {
                        // Each reload goes through startLoad, so after five reloads have begun,
                        // further expired keys are queued rather than started.
                        load(topActivity, adLoader.bidContext);
                    }
                }
            }
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1701078742160L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Plain preload: delegates to startLoad with the shown flag false.
     */
    public void load(Activity activity, TextWrapper textWrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        startLoad(activity, textWrapper, false);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742160L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the loader only while it is fresh; a stale entry yields null but stays in the map
     * until replaced by a later load.
     */
    public AdLoader getCached(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader adLoader = this.loaders.get(str);
        if (adLoader == null || isCacheExpired(str)) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1701078742160L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1701078742160L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }

    /**
     * Null or empty lists do nothing; each string goes through the usual checks, so eight new keys
     * start five loads and queue three.
     */
    public void preloadAll(Activity activity, List<String> list) {
        long currentTimeMillis = System.currentTimeMillis();
        if (list != null && !list.isEmpty()) {
            for (String textWrapper : list) {
                load(activity, new TextWrapper(textWrapper));
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742160L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Checks run in this order: missing activity or application context, fresh cached loader, same
     * text already loading, five loads active, and only then a new load; the flag z becomes the
     * view state's shown value.
     */
    public void startLoad(Activity activity, TextWrapper textWrapper, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        if (activity == null || activity.getApplicationContext() == null) {
            Logger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1701078742160L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            // textWrapper must be non-null here, since getText is called on it directly.
            final String text = textWrapper.getText();
            if (this.loaders.get(text) == null || isCacheExpired(text)) {
                // A duplicate of an in-flight request is only logged, not queued, because the
                // running load will fill the cache for the same key.
                if (containsRequest(textWrapper)) {
                    Logger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + text);
                } else if (this.activeRequests.size() >= 5) {
                    enqueue(textWrapper);
                    Logger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + text);
                } else {
                    Logger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + text);
                    AdViewState adViewState = new AdViewState();
                    adViewState.setLoaded(true);
                    adViewState.setShown(z);
                    final AdLoadController2 adLoadController2 = new AdLoadController2(activity, textWrapper, adViewState);
                    // The listener captures text, so its bookkeeping applies to this request's key
                    // even if the controller's loader changes.
                    adLoadController2.setListener(new EmptyAdListener() {
                        @Override
                        public void onAdLoaded() {
                            long currentTimeMillis = System.currentTimeMillis();
                            AdLoader loader = adLoadController2.getCurrentLoader();
                            if (loader != null) {
                                // Storing the loader and then its time makes getCached return it
                                // until the new timestamp ages past cacheExpiryMillis.
                                AdPreloader.getLoaders(AdPreloader.this).put(text, loader);
                                AdPreloader.getLoadTimes(AdPreloader.this).put(text, Long.valueOf(System.currentTimeMillis()));
                                Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + text);
                                // The slot is freed before loadNext so the queued request is not
                                // turned back by the five-load limit.
                                AdPreloader.removeActive(AdPreloader.this, text);
                                AdPreloader.loadNext(AdPreloader.this);
                                AdPreloader.cleanup(AdPreloader.this);
                            }
                            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                            if (currentTimeMillis2 > 1701078742159L) {
                                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdFailed(String str) {
                            long currentTimeMillis = System.currentTimeMillis();
                            AdPreloader.removeActive(AdPreloader.this, text);
                            AdPreloader.loadNext(AdPreloader.this);
                            Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + text);
                            AdPreloader.cleanup(AdPreloader.this);
                            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                            if (currentTimeMillis2 > 1701078742159L) {
                                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
                    // Registered before restartLoad so the key already counts as in flight when
                    // loading begins, and a callback reached from restartLoad finds it to remove.
                    addActive(textWrapper);
                    adLoadController2.restartLoad();
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis3 > 1701078742160L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis4 > 1701078742160L) {
                    System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                Logger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + text);
                long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis5 > 1701078742160L) {
                    System.out.println(currentTimeMillis5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    /**
     * Hands out a fresh loader once by removing it from the cache; a stale or missing entry
     * returns null and is left in place.
     */
    public AdLoader takeLoader(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        if (str == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1701078742160L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else if (getCached(str) != null) {
            AdLoader remove = this.loaders.remove(str);
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1701078742160L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return remove;
        } else {
            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis4 > 1701078742160L) {
                System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    /**
     * Compares by identity, so a newer loader stored under the same key by a later load is left
     * alone.
     */
    public void removeLoaderIfSame(String str, AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.loaders.get(str) == adLoader) {
            this.loaders.remove(str);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742160L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * LinkedBlockingQueue created without a capacity accepts every add; the same text may be
     * queued more than once, and startLoad skips the later copies if the key is by then fresh or
     * loading.
     */
    private void enqueue(TextWrapper textWrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        this.waitingQueue.add(textWrapper);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742160L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static entry point that the anonymous listener in startLoad uses to advance the queue.
     */
    public static void loadNext(AdPreloader adPreloader) {
        long currentTimeMillis = System.currentTimeMillis();
        adPreloader.loadNextFromQueue();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742160L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Exposes the loader map so the listener in startLoad can store a finished loader.
     */
    public static ConcurrentMap getLoaders(AdPreloader adPreloader) {
        long currentTimeMillis = System.currentTimeMillis();
        ConcurrentMap<String, AdLoader> concurrentMap = adPreloader.loaders;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742160L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return concurrentMap;
    }

    /**
     * Static entry point that the listener in startLoad uses to trigger an expiry sweep after each
     * load.
     */
    public static void cleanup(AdPreloader adPreloader) {
        long currentTimeMillis = System.currentTimeMillis();
        adPreloader.cleanupExpired();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742160L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static entry point that the listener in startLoad uses to free a key's slot.
     */
    public static void removeActive(AdPreloader adPreloader, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        adPreloader.removeActiveById(str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742160L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Exposes the load-time map so the listener in startLoad can record when a load finished.
     */
    public static ConcurrentMap getLoadTimes(AdPreloader adPreloader) {
        long currentTimeMillis = System.currentTimeMillis();
        ConcurrentMap<String, Long> concurrentMap = adPreloader.loadTimes;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742160L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return concurrentMap;
    }

    /**
     * Changes the shared static expiry, for example 10 gives 600,000 ms; since age is computed at
     * check time, existing entries are judged by the new value immediately, and zero or a negative
     * value makes every entry expired.
     */
    public void setExpiryMinutes(int i) {
        long currentTimeMillis = System.currentTimeMillis();
        cacheExpiryMillis = TimeUnit.MINUTES.toMillis((long) i);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742160L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
