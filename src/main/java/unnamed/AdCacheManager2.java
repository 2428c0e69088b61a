/*
 * Chooses, for each ad position type, one cached ad that passes a chain of filters, drawing
 * candidates from two ad caches and merging them into one map. The constructor links a
 * three-filter chain and builds a composite source that queries a secondary source and then a
 * primary source. Both entry points run that composite through the chain: requestAd does so for a
 * single position with refreshing off, and refresh does so for the whole map with refreshing on.
 * During refresh, flagged ads are preferred when a source picks its winner, their flag spreads to
 * the kept ad on eCPM ties during merging, and flagged entries are then removed before the map
 * reaches the AdsCallback. Most methods time themselves and print to standard output when the
 * elapsed milliseconds exceed a fixed threshold.
 */
package unnamed;

import android.os.SystemClock;

import androidx.annotation.WorkerThread;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

/**
 * Holds one filter chain and one source tree, both built in the constructor and never reassigned.
 * Each call scans the caches again through getAllSortedSets.
 */
public class AdCacheManager2 {

    /**
     * Log tag that requestAd and dumpEntries pass to Logger.logDebugChunked; the other log calls
     * decode their own tag inline.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Fallback minimum age in minutes that ExpiryFilter uses when no AdReqFreqConfig is available.
     * With no config, an ad loaded 9 minutes ago (540000 ms) is rejected and one loaded 10 minutes
     * ago (600000 ms) passes.
     */
    public static final int DEFAULT_EXPIRY_MINUTES = 10;
    public static final int MILLIS_PER_SECOND = 1000;
    /**
     * Evaluates to 60 * 1000 = 60000, the same factor that ExpiryFilter writes out literally.
     */
    public static final int MILLIS_PER_MINUTE = 60 * MILLIS_PER_SECOND;

    /**
     * Receives the merged map in refresh. It may be null; refresh then still runs the load,
     * including any flag changes mergeEntry makes, but delivers nothing.
     */
    private final AdsCallback callback;
    /**
     * Head of the chain, so a single accept call on it runs all three checks.
     */
    private final Filter filter;
    /**
     * Returns a new map keyed by position type on every load.
     */
    private final AdSource source;

    /**
     * Predicate that a source applies to candidate ads while walking its sorted sets. Sources stop
     * at the first ad it accepts in each set, so the implementation decides which ad in a set
     * wins.
     */
    public interface Filter {
        boolean accept(CachedAd cachedAd);
    }

    /**
     * Returns a map from position type to the chosen CachedAd. The refreshing argument switches on
     * the flagged-ad handling in the implementations below.
     */
    public interface AdSource {
        HashMap<Integer, CachedAd> load(Filter filter, boolean refreshing);
    }

    /**
     * Base of a linked filter chain. Each subclass's accept first asks next, and applies its own
     * test only when next is null or accepts, so a rejection by an inner link skips every outer
     * test.
     */
    public static abstract class BaseFilter implements Filter {
        /**
         * Inner link of the chain; null ends it. It is public and mutable, so relinking it after
         * construction changes what every later accept call checks.
         */
        public Filter next;

        public BaseFilter(Filter filter) {
            this.next = filter;
        }

        /**
         * Returns the adReqFreqConfig from PositionCacheManager's source configs, or null when
         * those configs are null. Nothing is kept between calls, so a caller that calls this twice
         * reads the configs twice.
         */
        public AdConfigResponse.AdReqFreqConfig getConfig() {
            long currentTimeMillis = System.currentTimeMillis();
            // getSourceConfigs is called once for the null check and again to read the field.
            AdConfigResponse.AdReqFreqConfig config =
                    PositionCacheManager.getSourceConfigs() != null ? PositionCacheManager.getSourceConfigs().adReqFreqConfig : null;
            // Elapsed time of the lookup. The println below runs only when it exceeds
            // slowThreshold; most methods in this class repeat this measure-and-compare pattern.
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            long slowThreshold = 1701078742166L;
            if (currentTimeMillis2 > slowThreshold) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(
                                                                     new byte[]{},
                                                                     new byte[]{}));

            }
            return config;
        }
    }


    /**
     * Builds the fixed filter chain and the source order. Each wrapper takes its inner filter as a
     * constructor argument, so the innermost filter has to be created first.
     */
    public AdCacheManager2(AdsCallback adsCallback) {

        this.callback = adsCallback;

        // Filters run innermost first: expiry, then eCPM threshold, then validity.
        ExpiryFilter expiryFilter = new ExpiryFilter(null);
        ThresholdFilter thresholdFilter = new ThresholdFilter(expiryFilter);
        this.filter = new ValidityFilter(thresholdFilter);

        // CompositeSource merges in list order, so secondary entries are placed first. A primary
        // entry replaces one of them only with a higher eCPM, or, on an eCPM tie during a
        // non-refresh load, with a later load time.
        SecondarySource secondarySource = new SecondarySource();
        PrimarySource primarySource = new PrimarySource();
        this.source = new CompositeSource(new AdSource[]{secondarySource, primarySource});
    }

    /**
     * Finds the best filtered ad for one position type and reports it through resultCallback as a
     * TimedValue, or as null when none passes. The map is rebuilt from both caches on every call
     * with refreshing off, so flagged ads get no priority and nothing is pruned. The load and
     * every filter check run on the caller's thread before the callback task is handed off.
     */
    @WorkerThread
    public void requestAd(int position, ResultCallback5 resultCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        // CompositeSource.load always returns a non-null map, so the lookup below needs no null
        // guard. position is matched against the map's key, which is the ad loader's position
        // type.
        HashMap<Integer, CachedAd> load = this.source.load(this.filter, false);
        CachedAd remove = load.get(position);
        long currentTimeMillis2;
        long slowThreshold = 1701078742169L;
        if (remove == null) {
            Logger.logDebugChunked(TAG, StringDecoder.decode(
                                                   new byte[]{},
                                                   new byte[]{}) + position + StringDecoder.decode(
                                                   new byte[]{},
                                                   new byte[]{}));
            // The null result goes to a task passed to BackgroundExecutor.execute instead of being
            // called inline, so the callback runs wherever that executor runs it.
            BackgroundExecutor.execute(() -> {
                long start = System.currentTimeMillis();
                resultCallback.onResult(null);
                long currentTimeMillis3 = System.currentTimeMillis() - start;
                if (currentTimeMillis3 > slowThreshold) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(
                                                                         new byte[]{},
                                                                         new byte[]{}));
                }

            });
            currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        } else {
            BackgroundExecutor.execute(() -> {
                long start = System.currentTimeMillis();
                // The TimedValue is built inside the task, so getEcpm and getRemainingTime are
                // read when the task runs, not at the moment the ad was chosen.
                TimedValue valueWithAge = new TimedValue(remove.adLoader.getPositionType(), remove.adLoader.getEcpm(), remove.getRemainingTime());
                ResultCallback5 resultCallback2 = resultCallback;
                resultCallback2.onResult(valueWithAge);
                long currentTimeMillis3 = System.currentTimeMillis() - start;
                if (currentTimeMillis3 > slowThreshold) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(
                                                                         new byte[]{},
                                                                         new byte[]{}));
                }
            });
            currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        }
        // Measures only the synchronous part of requestAd; the callback tasks measure their own
        // time inside themselves.
        if (currentTimeMillis2 > slowThreshold) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(
                                                                 new byte[]{},
                                                                 new byte[]{}));
        }

    }

    /**
     * Rebuilds the whole per-position map with refreshing on and hands it to the callback. In this
     * mode the sources prefer flagged ads and CompositeSource strips flagged entries after
     * merging, so a position whose chosen ad ends up flagged is missing from the map given to
     * onAdsLoaded.
     */
    @WorkerThread
    public void refresh() {
        long currentTimeMillis = System.currentTimeMillis();
        HashMap<Integer, CachedAd> load = this.source.load(this.filter, true);
        if (this.callback != null) {
            // onAdsLoaded therefore always receives a map, which is empty when nothing passed.
            if (load == null) {
                load = new HashMap<>();
            }
            this.callback.onAdsLoaded(load);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742169L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(
                                                                 new byte[]{},
                                                                 new byte[]{}));
        }
    }

    /**
     * Outermost link: passes only ads that every inner filter accepted and whose loader reports
     * isShown as false.
     */
    public static final class ValidityFilter extends BaseFilter {
        public ValidityFilter(Filter filter) {
            super(filter);
        }

        @Override
        public boolean accept(CachedAd cachedAd) {
            long currentTimeMillis = System.currentTimeMillis();
            boolean accepted;
            Filter filter = this.next;
            if (filter == null || filter.accept(cachedAd)) {
                // Computed only after the inner chain accepts, so isShown is never queried for ads
                // already rejected on age or eCPM.
                boolean valid = !cachedAd.adLoader.isShown();
                Logger.logDebugChunked(StringDecoder.decode(
                                                 new byte[]{},
                                                 new byte[]{}), StringDecoder.decode(
                                                 new byte[]{},
                                                 new byte[]{}) + cachedAd.adLoader.getPositionType() + StringDecoder.decode(
                                                 new byte[]{}, new byte[]{}) + cachedAd.adLoader.getPositionId() + StringDecoder.decode(
                                                 new byte[]{}, new byte[]{}) + cachedAd.adLoader.isShown() + StringDecoder.decode(
                                                 new byte[]{}, new byte[]{}) + (valid ? StringDecoder.decode(
                                                 new byte[]{}, new byte[]{}) : StringDecoder.decode(
                                                 new byte[]{}, new byte[]{})));
                accepted = valid;
            } else {
                accepted = false;
            }
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1701078742167L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(
                                                                     new byte[]{}, new byte[]{}));
            }
            return accepted;
        }
    }

    /**
     * Innermost link of the constructor's chain. It rejects ads that CachedAd.isExpired reports as
     * expired, then requires a minimum age measured against SystemClock.elapsedRealtime.
     */
    public static final class ExpiryFilter extends BaseFilter {
        public ExpiryFilter(Filter filter) {
            super(filter);
        }

        @Override
        public boolean accept(CachedAd cachedAd) {
            long currentTimeMillis = System.currentTimeMillis();
            boolean accepted = false;
            Filter filter = this.next;
            if (filter == null || filter.accept(cachedAd)) {

                // Minimum age in minutes: highPriceCacheTime from the config when one exists,
                // otherwise DEFAULT_EXPIRY_MINUTES.
                int cacheMinutes = DEFAULT_EXPIRY_MINUTES;
                if (getConfig() != null) {
                    cacheMinutes = getConfig().highPriceCacheTime;
                }
                // Age in milliseconds. It is meaningful only if getLoadTime is recorded on the
                // elapsedRealtime clock.
                long uptimeMillis = SystemClock.elapsedRealtime() - cachedAd.getLoadTime();
                int positionType = cachedAd.adLoader.getPositionType();
                String positionId = cachedAd.adLoader.getPositionId();
                // An expired ad stays rejected whatever its age; the two branches differ only in
                // what they log.
                if (cachedAd.isExpired()) {
                    Logger.logDebugChunked(StringDecoder.decode(
                                                     new byte[]{}, new byte[]{}), StringDecoder.decode(
                                                     new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(
                                                     new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(
                                                     new byte[]{}, new byte[]{}) + (uptimeMillis / 1000) + StringDecoder.decode(
                                                     new byte[]{}, new byte[]{}));
                } else {
                    // Accept only ads that have been cached at least the configured number of minutes.
                    accepted = uptimeMillis >= ((long) cacheMinutes) * 60000;
                    // Example of the check above: with highPriceCacheTime 15 the bar is 15 * 60000
                    // = 900000 ms, so an age of 899999 ms fails and 900000 ms passes. The long
                    // cast keeps that product from overflowing int. The log shows age in whole
                    // seconds through integer division, so 899999 ms appears as 899.
                    Logger.logDebugChunked(StringDecoder.decode(
                                                     new byte[]{}, new byte[]{}), StringDecoder.decode(
                                                     new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(
                                                     new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(
                                                     new byte[]{}, new byte[]{}) + (uptimeMillis / 1000) + StringDecoder.decode(
                                                     new byte[]{}, new byte[]{}) + cacheMinutes + StringDecoder.decode(
                                                     new byte[]{}, new byte[]{}) + (accepted ? StringDecoder.decode(
                                                     new byte[]{}, new byte[]{}) : StringDecoder.decode(
                                                     new byte[]{}, new byte[]{})));
                }
            }
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1701078742168L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(
                                                                     new byte[]{},
                                                                     new byte[]{}));
            }
            return accepted;
        }
    }



    /**
     * Middle link. It takes the first entry in highPriceUnShowRecycleFields whose positionType
     * equals the ad's and requires the ad's eCPM to be at least that entry's ecpm. An ad whose
     * type has no entry is rejected, and so is every ad when the config or the list is null.
     */
    public static final class ThresholdFilter extends BaseFilter {
        public ThresholdFilter(Filter filter) {
            super(filter);
        }

        @Override
        public boolean accept(CachedAd cachedAd) {
            long currentTimeMillis = System.currentTimeMillis();
            Filter filter = this.next;
            boolean accepted = filter == null || filter.accept(cachedAd);
            if (accepted) {
                AdLoader adLoader = cachedAd.adLoader;
                int positionType = adLoader.getPositionType();
                double ecpm = adLoader.getEcpm();
                // With no config, list stays null, which leads straight to the not-found rejection
                // below.
                List<AdConfigResponse.EcpmPositionConfig> list = null;
                if (getConfig() != null) {
                    list = getConfig().highPriceUnShowRecycleFields;
                }
                boolean found = false;
                if (list != null) {
                    Iterator<AdConfigResponse.EcpmPositionConfig> it = list.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        // Only the first matching entry counts; the break means later entries for
                        // the same position type are never consulted.
                        AdConfigResponse.EcpmPositionConfig next = it.next();
                        if (positionType == next.positionType) {
                            // Equality passes: an ad with eCPM 2.5 against a threshold of 2.5 is
                            // accepted, and one with 2.49 is rejected.
                            accepted = ecpm >= next.ecpm;
                            Logger.logDebugChunked(StringDecoder.decode(
                                                             new byte[]{}, new byte[]{}), new StringBuilder().append(StringDecoder.decode(
                                                             new byte[]{}, new byte[]{})).append(positionType).append(StringDecoder.decode(
                                                             new byte[]{}, new byte[]{})).append(adLoader.getPositionId()).append(StringDecoder.decode(
                                                             new byte[]{}, new byte[]{})).append(ecpm).append(StringDecoder.decode(
                                                             new byte[]{}, new byte[]{})).append(next.ecpm).append(StringDecoder.decode(
                                                             new byte[]{}, new byte[]{})).append(accepted ? StringDecoder.decode(
                                                             new byte[]{}, new byte[]{}) : StringDecoder.decode(
                                                             new byte[]{}, new byte[]{})).toString());
                            found = true;
                            break;
                        }
                    }
                }
                // Reached with accepted still true from the inner chain when no entry matched, so
                // this branch has to force it to false.
                if (!found) {
                    Logger.logDebugChunked(StringDecoder.decode(
                                                     new byte[]{}, new byte[]{}), StringDecoder.decode(
                                                     new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(
                                                     new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringDecoder.decode(
                                                     new byte[]{}, new byte[]{}) + ecpm + StringDecoder.decode(
                                                     new byte[]{}, new byte[]{}));
                    accepted = false;
                }
            }
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1701078742166L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(
                                                                     new byte[]{},
                                                                     new byte[]{}));
            }
            return accepted;
        }
    }


    /**
     * Draws candidates from the dispatcher cache's sorted sets, using the same selection logic as
     * SecondarySource.
     */
    public static final class PrimarySource implements AdSource {
        private PrimarySource() {
        }

        @Override
        public HashMap<Integer, CachedAd> load(Filter filter, boolean refreshing) {
            long currentTimeMillis = System.currentTimeMillis();
            // getAllSortedSets has to return a non-null collection, because size and iterator are
            // called on it directly.
            Collection<? extends SortedSet<CachedAd>> adSets = AdLoaderCache7.getAdDispatcher().getAllSortedSets();
            if (adSets.size() == 0) {
                Logger.logDebugChunked(StringDecoder.decode(
                                                 new byte[]{}, new byte[]{}), StringDecoder.decode(
                                                 new byte[]{}, new byte[]{}));
            }
            // Keyed by position type. Several sets may share a type, and their winners compete
            // under the rules in the loop below.
            HashMap<Integer, CachedAd> hashMap = new HashMap<>();
            Iterator<? extends SortedSet<CachedAd>> it = adSets.iterator();
            while (it.hasNext()) {
                // Only the first accepted ad of each set is considered.
                for (CachedAd cachedAd : it.next()) {
                    // Within a set, ads are tried in the set's own order and the loop stops at the
                    // first one accepted. filter.accept, with its log output, therefore runs only
                    // on ads up to and including that winner.
                    if (filter.accept(cachedAd)) {
                        AdLoader adLoader = cachedAd.adLoader;
                        int positionType = adLoader.getPositionType();
                        // During refresh, a flagged winner overwrites whatever an earlier set
                        // placed for the same type. Otherwise the first set to supply a type keeps
                        // it. Example: sets A then B both yield type 2; B replaces A only when
                        // refreshing and B's ad is flagged.
                        if (refreshing && cachedAd.getFlagged()) {
                            Logger.logDebugChunked(StringDecoder.decode(
                                                             new byte[]{}, new byte[]{}), StringDecoder.decode(
                                                             new byte[]{}, new byte[]{}) + adLoader.getPositionType() + StringDecoder.decode(
                                                             new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringDecoder.decode(
                                                             new byte[]{}, new byte[]{}) + adLoader.getEcpm() + StringDecoder.decode(
                                                             new byte[]{}, new byte[]{}));
                            hashMap.put(positionType, cachedAd);
                            break;
                        }
                        // An unflagged winner never displaces an earlier set's ad for the same
                        // type.
                        if (hashMap.get(positionType) == null) {
                            Logger.logDebugChunked(StringDecoder.decode(
                                                             new byte[]{}, new byte[]{}), StringDecoder.decode(
                                                             new byte[]{}, new byte[]{}) + adLoader.getPositionType() + StringDecoder.decode(
                                                             new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringDecoder.decode(
                                                             new byte[]{}, new byte[]{}) + adLoader.getEcpm());
                            hashMap.put(positionType, cachedAd);
                        }
                        // This break ends the set even when its winner was not stored because the
                        // type was already taken, so lower-ranked ads in that set are never
                        // placed.
                        break;
                    }
                }
            }
            // Logging only; the map is already final at this point.
            if (hashMap.size() > 0) {
                for (Integer num : hashMap.keySet()) {
                    CachedAd cachedAd2 = hashMap.get(num);
                    AdLoader adLoader2 = null;
                    if (cachedAd2 != null) {
                        adLoader2 = cachedAd2.adLoader;
                    }
                    if (adLoader2 != null) {
                        Logger.logDebugChunked(StringDecoder.decode(
                                                         new byte[]{}, new byte[]{}), StringDecoder.decode(
                                                         new byte[]{}, new byte[]{}) + num + StringDecoder.decode(
                                                         new byte[]{}, new byte[]{}) + adLoader2.getPositionId() + StringDecoder.decode(
                                                         new byte[]{}, new byte[]{}) + adLoader2.getEcpm());
                    }
                }
            } else {
                Logger.logDebugChunked(StringDecoder.decode(
                                                 new byte[]{}, new byte[]{}), StringDecoder.decode(
                                                 new byte[]{}, new byte[]{}));
            }
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1701078742168L) {

                System.out.println(currentTimeMillis2 + StringDecoder.decode(
                                                                     new byte[]{}, new byte[]{}));
            }


            return hashMap;
        }
    }

    /**
     * Merges its sources' maps in list order, settling clashes per position type with mergeEntry.
     * In refresh mode it then drops flagged entries, and it always logs the result.
     */
    public static final class CompositeSource implements AdSource {
        /**
         * Its order decides which source's entry is placed first and is then challenged by the
         * later ones.
         */
        private final List<AdSource> sources;

        /**
         * Removes every entry whose ad is flagged; null or empty maps are left unchanged. Keys are
         * collected first and removed in a second pass, because removing from a HashMap while
         * iterating its entrySet throws ConcurrentModificationException.
         */
        private void pruneExpired(HashMap<Integer, CachedAd> hashMap) {
            long currentTimeMillis = System.currentTimeMillis();
            if (hashMap != null && hashMap.size() > 0) {
                ArrayList<Integer> arrayList = new ArrayList<>();
                for (Map.Entry<Integer, CachedAd> entry : hashMap.entrySet()) {
                    // getValue has to be non-null here; the sources shown never put a null value.
                    if (entry.getValue().getFlagged()) {
                        arrayList.add(entry.getKey());
                    }
                }

                if (arrayList.size() > 0) {
                    for (Integer num : arrayList) {
                        CachedAd remove = hashMap.remove(num);
                        if (remove != null) {
                            AdLoader adLoader = remove.adLoader;
                            // The label checks isFromCache first, then isBidding, then falls back
                            // to a default, so an ad that is both is labelled as from cache.
                            String type = adLoader.isFromCache()
                                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                                    : adLoader.isBidding()
                                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                                    : StringDecoder.decode(new byte[]{}, new byte[]{});
                            Logger.logDebugChunked(StringDecoder.decode(
                                                             new byte[]{}, new byte[]{}), StringDecoder.decode(
                                                             new byte[]{}, new byte[]{}) + type + StringDecoder.decode(
                                                             new byte[]{}, new byte[]{}) + num + StringDecoder.decode(
                                                             new byte[]{}, new byte[]{}) + adLoader.getSourceId() + StringDecoder.decode(
                                                             new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringDecoder.decode(
                                                             new byte[]{}, new byte[]{}) + adLoader.getEcpm() + StringDecoder.decode(
                                                             new byte[]{}, new byte[]{}));
                        }
                    }
                }
            }
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1701078742167L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(
                                                                     new byte[]{},
                                                                     new byte[]{}));
            }
        }

        // Keeps the ad with the higher eCPM per position; ties are resolved by flag or load time.
        private void mergeEntry(HashMap<Integer, CachedAd> hashMap, Integer num, CachedAd cachedAd, boolean refreshing) {
            long currentTimeMillis = System.currentTimeMillis();
            // The first candidate for a key is placed without comparison.
            if (!hashMap.containsKey(num)) {
                hashMap.put(num, cachedAd);
            } else {
                CachedAd cachedAd2 = hashMap.get(num);
                // A key mapped to null, or an ad whose loader is null, counts as eCPM 0.0, so any
                // candidate with a positive eCPM replaces it.
                double existingEcpm = 0.0d;
                if (cachedAd2 != null) {
                    AdLoader adLoader = cachedAd2.adLoader;
                    if (adLoader != null) {
                        existingEcpm = adLoader.getEcpm();
                    }
                }
                // Ties: with an existing 3.0 and a flagged new 3.0 during refresh, the existing ad
                // stays but is marked flagged, so pruneExpired later removes that position
                // altogether. Outside refresh, a tie goes to the later getLoadTime, and equal load
                // times keep the existing ad.
                int compare = Double.compare(cachedAd.adLoader.getEcpm(), existingEcpm);
                if (compare > 0) {
                    hashMap.put(num, cachedAd);
                } else if (compare == 0) {
                    if (refreshing) {
                        if (cachedAd2.getFlagged() || cachedAd.getFlagged()) {
                            // The flag is set on the object held in the map, which is the same
                            // object its source took from a sorted set, so the change outlasts
                            // this load call.
                            cachedAd2.setFlagged(true);
                        }
                    } else if (cachedAd2.getLoadTime() < cachedAd.getLoadTime()) {
                        hashMap.put(num, cachedAd);
                    }
                }
            }
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1701078742166L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(
                                                                     new byte[]{},
                                                                     new byte[]{}));
            }
        }

        /**
         * Private, so only the outer constructor decides the sources and their order.
         */
        private CompositeSource(AdSource... adSourceArr) {
            this.sources = Arrays.asList(adSourceArr);
        }

        /**
         * Each call starts from an empty map, so the only thing that carries over between loads is
         * flag changes made on the ads themselves. A null map from a source is skipped.
         */
        @Override
        public HashMap<Integer, CachedAd> load(Filter filter, boolean refreshing) {
            long currentTimeMillis = System.currentTimeMillis();
            HashMap<Integer, CachedAd> hashMap = new HashMap<>();
            for (AdSource adSource : this.sources) {
                HashMap<Integer, CachedAd> load = adSource.load(filter, refreshing);
                if (load != null) {
                    for (Map.Entry<Integer, CachedAd> entry : load.entrySet()) {
                        mergeEntry(hashMap, entry.getKey(), entry.getValue(), refreshing);
                    }
                }
            }
            // Pruning runs after all merging so that flags spread on ties by mergeEntry are taken
            // into account. Pruning per source would leave the unflagged partner of a tie in the
            // map.
            if (refreshing) {
                pruneExpired(hashMap);
            }
            // Logs the final map after any pruning.
            logEntries(hashMap);
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1701078742166L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(
                                                                     new byte[]{},
                                                                     new byte[]{}));
            }
            return hashMap;
        }
    }




    /**
     * Uses the same selection as PrimarySource but reads the strategy cache. The composite lists
     * it first, so its entries are the ones primary entries must beat.
     */
    public static final class SecondarySource implements AdSource {
        private SecondarySource() {
        }

        @Override
        public HashMap<Integer, CachedAd> load(Filter filter, boolean refreshing) {
            long currentTimeMillis = System.currentTimeMillis();
            // Has to be non-null, because size and iterator are called on it directly.
            Collection<? extends SortedSet<CachedAd>> adSets = AdLoaderCache7.getAdStrategy().getAllSortedSets();
            if (adSets.size() == 0) {
                Logger.logDebugChunked(StringDecoder.decode(
                                                 new byte[]{}, new byte[]{}), StringDecoder.decode(
                                                 new byte[]{}, new byte[]{}));
            }
            HashMap<Integer, CachedAd> hashMap = new HashMap<>();
            Iterator<? extends SortedSet<CachedAd>> it = adSets.iterator();
            while (it.hasNext()) {
                // Only the first accepted ad of each set is considered.
                for (CachedAd cachedAd : it.next()) {
                    // Only the first ad this filter accepts in each set is considered, so ads
                    // ranked after it are never checked.
                    if (filter.accept(cachedAd)) {
                        AdLoader adLoader = cachedAd.adLoader;
                        int positionType = adLoader.getPositionType();
                        // During refresh, a flagged winner overwrites an earlier set's entry for
                        // the same type.
                        if (refreshing && cachedAd.getFlagged()) {
                            Logger.logDebugChunked(StringDecoder.decode(
                                                             new byte[]{}, new byte[]{}), StringDecoder.decode(
                                                             new byte[]{}, new byte[]{}) + adLoader.getPositionType() + StringDecoder.decode(
                                                             new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringDecoder.decode(
                                                             new byte[]{}, new byte[]{}) + adLoader.getEcpm() + StringDecoder.decode(
                                                             new byte[]{}, new byte[]{}));
                            hashMap.put(positionType, cachedAd);
                            break;
                        }
                        // An unflagged winner is stored only when no earlier set claimed its type.
                        if (hashMap.get(positionType) == null) {
                            Logger.logDebugChunked(StringDecoder.decode(
                                                             new byte[]{}, new byte[]{}), StringDecoder.decode(
                                                             new byte[]{}, new byte[]{}) + adLoader.getPositionType() + StringDecoder.decode(
                                                             new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringDecoder.decode(
                                                             new byte[]{}, new byte[]{}) + adLoader.getEcpm());

                            hashMap.put(positionType, cachedAd);
                        }
                        // Ends the set even when the winner was not stored, so ads further down
                        // the set never get a chance.
                        break;
                    }
                }
            }
            // Logging only; the map is final here.
            if (hashMap.size() > 0) {
                for (Integer num : hashMap.keySet()) {
                    CachedAd cachedAd2 = hashMap.get(num);
                    AdLoader adLoader2 = null;
                    if (cachedAd2 != null) {
                        adLoader2 = cachedAd2.adLoader;
                    }
                    if (adLoader2 != null) {
                        Logger.logDebugChunked(StringDecoder.decode(
                                                         new byte[]{}, new byte[]{}), StringDecoder.decode(
                                                         new byte[]{}, new byte[]{}) + num + StringDecoder.decode(
                                                         new byte[]{}, new byte[]{}) + adLoader2.getPositionId() + StringDecoder.decode(
                                                         new byte[]{}, new byte[]{}) + adLoader2.getEcpm());
                    }
                }
            } else {
                Logger.logDebugChunked(StringDecoder.decode(
                                                 new byte[]{}, new byte[]{}), StringDecoder.decode(
                                                 new byte[]{}, new byte[]{}));
            }
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1701078742167L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(
                                                                     new byte[]{},
                                                                     new byte[]{}));
            }
            return hashMap;
        }
    }

    /**
     * Public wrapper that times dumpEntries. The map has to be non-null, because dumpEntries calls
     * size on it.
     */
    public static void logEntries(HashMap<Integer, CachedAd> hashMap) {
        long currentTimeMillis = System.currentTimeMillis();
        dumpEntries(hashMap);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742169L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(
                                                                 new byte[]{},
                                                                 new byte[]{}));
        }

    }

    /**
     * Logs one line per entry with its type label, position type, source id, position id and eCPM,
     * or a single line when the map is empty. Entries with a null ad or a null loader are skipped
     * without a log line.
     */
    private static void dumpEntries(HashMap<Integer, CachedAd> hashMap) {
        long currentTimeMillis = System.currentTimeMillis();
        if (hashMap.size() > 0) {
            for (Integer num : hashMap.keySet()) {
                CachedAd cachedAd = hashMap.get(num);
                AdLoader adLoader = null;
                if (cachedAd != null) {
                    adLoader = cachedAd.adLoader;
                }
                if (adLoader != null) {
                    // Same label precedence as in pruneExpired: from cache first, then bidding,
                    // then the default.
                    String type = adLoader.isFromCache()
                            ? StringDecoder.decode(new byte[]{}, new byte[]{})
                            : adLoader.isBidding()
                            ? StringDecoder.decode(new byte[]{}, new byte[]{})
                            : StringDecoder.decode(new byte[]{}, new byte[]{});
                    Logger.logDebugChunked(TAG, StringDecoder.decode(
                                                     new byte[]{}, new byte[]{}) + type + StringDecoder.decode(
                                                     new byte[]{}, new byte[]{}) + num + StringDecoder.decode(
                                                     new byte[]{}, new byte[]{}) + adLoader.getSourceId() + StringDecoder.decode(
                                                     new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringDecoder.decode(
                                                     new byte[]{}, new byte[]{}) + adLoader.getEcpm());
                }
            }
        } else {
            Logger.logDebugChunked(TAG, StringDecoder.decode(
                                             new byte[]{}, new byte[]{}));
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742169L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(
                                                                 new byte[]{}, new byte[]{}));
        }
    }
}
