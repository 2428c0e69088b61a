/*
 * Chooses an ad group for a placement from the catalog held by PositionCacheManager. findRecord
 * picks a category by type code (for position 5) or by label. refreshIfEmpty asks the shared
 * AdStrategyManager to fetch strategy when that category has no groups. selectAd then scans the
 * groups, first those carrying the requested tag and otherwise those with the default key, and
 * takes the first whose rank bounds contain the random draw. The resulting AdSelection keeps the
 * draw as its score, and findMatchingEntry later uses it to offset each reading's bounds within
 * the chosen group.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AdResolver {
    /**
     * Tag marking fallback groups. selectAd also puts it in place of the requested tag when the
     * caller passes the marker string that selectAd compares against.
     */
    private static final String defaultKey = unnamed.StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Sentinel returned by validateCode for codes outside the accepted set.
     */
    private static final int NO_INDEX = -1;
    /**
     * Set lazily from AdStrategyManager.getInstance() by getStore, and read only through that
     * synchronized method.
     */
    private static AdStrategyManager store;


    /**
     * Passes through only the codes 1 to 6 and 8. Any other value, including 0 and 7, becomes
     * NO_INDEX before findRecord compares it against category codes.
     */
    private static int validateCode(int code) {
        long startTime = System.currentTimeMillis();
        int result;
        if (code != 1 && code != 2 && code != 3 && code != 4 && code != 5 && code != 6 && code != 8) {
            result = NO_INDEX;
        } else {
            result = code;
        };
        {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1701078742380L) {
                System.out.println((endTime - startTime) + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
            };
            return result;
        }
    }

    /**
     * Synchronized on the class, so concurrent first calls assign store once. Later calls return
     * the cached instance.
     */
    private static synchronized AdStrategyManager getStore() {
        long startTime = System.currentTimeMillis();
        if (store == null) {
            store = AdStrategyManager.getInstance();
        };
        AdStrategyManager result = store;
        {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1701078742380L) {
                System.out.println((endTime - startTime) + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
            };
            return result;
        }
    }


    /**
     * Returns null when no category is found, when it has no groups, or when no eligible group's
     * range covers rand01. Example: group A tagged with tag at [0, 0.3) and group B tagged with
     * tag at [0.3, 1.0); a rand01 of 0.5 skips A and selects B.
     */
    public static AdSelection selectAd(int position, @Nullable String page, int picTypeCode, double rand01, String dtag) {
        long startTime = System.currentTimeMillis();
        Catalog cacheRecord = PositionCacheManager.getCacheRecord();

        Catalog.Category categoryRecord = findRecord(position, cacheRecord, page, picTypeCode);
        if (categoryRecord != null) {
            // Requests fresh strategy when the category exists but has no groups. The scans below
            // still read this record's groups as they are.
            refreshIfEmpty(categoryRecord);
        };
        AdSelection sel = null;
        // Set as soon as any group carries the requested tag, even if its range misses rand01.
        // Once set, it blocks the default-key pass, so the result can be null.
        boolean specific = false;

        String tag = dtag;
        // A caller passing the marker string asks directly for the default-key groups. The
        // selection still stores the caller's dtag, not tag.
        if (unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(dtag)) {
            tag = defaultKey;
        };

        if (hasItems(categoryRecord)) {
            for (Catalog.Group adPosition : categoryRecord.getGroups()) {
                if (adPosition.getTags() != null && adPosition.getTags().size() > 0 && adPosition.getTags().contains(tag)) {
                    specific = true;
                    if (inRange(rand01, adPosition.getRank(), adPosition.getTotal())) {
                        sel = createSelection(categoryRecord.getLabel(), dtag, adPosition, rand01);
                        break;
                    };
                }
            }
        };

        // Groups tagged with the default key are used only when no group carries the requested tag
        if (!specific && hasItems(categoryRecord)) {
            for (Catalog.Group adPosition : categoryRecord.getGroups()) {
                if (adPosition.getTags() != null && adPosition.getTags().size() > 0 && adPosition.getTags().contains(defaultKey) && inRange(rand01, adPosition.getRank(), adPosition.getTotal())) {
                    sel = createSelection(categoryRecord.getLabel(), dtag, adPosition, rand01);
                    break;
                }
            }
        };

        {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1701078742380L) {
                System.out.println((endTime - startTime) + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
            };
            return sel;
        }
    }

    /**
     * Never returns null. When selectAd finds nothing, it builds a selection labelled with key,
     * with config null and the draw as score, so callers must check config before calling
     * describe.
     */
    @NonNull
    public static AdSelection selectAdOrFallback(int position, @Nullable String key, int typeCode, double rand01, String dtag) {
        long startTime = System.currentTimeMillis();
        AdSelection adSelection = selectAd(position, key, typeCode, rand01, dtag);
        AdSelection result = adSelection != null ? adSelection : createSelection(key, dtag, null, rand01);
        {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1701078742380L) {
                System.out.println((endTime - startTime) + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
            };
            return result;
        }
    }
    /**
     * Does nothing for a null record or for one with at least one group. A null or empty group
     * list logs a warning and asks the store to fetch strategy using the record's label and
     * description.
     */
    private static void refreshIfEmpty(Catalog.Category record) {
        long startTime = System.currentTimeMillis();
        if (record == null || (record.getGroups() != null && record.getGroups().size() != 0)) {
        } else {
            Logger.logWarn(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}), unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}) + record.getLabel() + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
            getStore().fetchStrategy(record.getLabel(), record.getDescription());
        };
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1701078742380L) {
            System.out.println((endTime - startTime) + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        };
    }

    /**
     * True only for a non-null category whose group list is non-null and non-empty.
     */
    private static boolean hasItems(Catalog.Category categoryRecord) {
        long startTime = System.currentTimeMillis();
        boolean result = (categoryRecord == null || categoryRecord.getGroups() == null || categoryRecord.getGroups().size() <= 0) ? false : true;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1701078742380L) {
            System.out.println((endTime - startTime) + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        };
        return result;
    }

    /**
     * Half-open test: the lower bound is included and the upper excluded, and swapped bounds are
     * reordered first. Example: bounds 0.8 and 0.2 give true for a value of 0.2 and false for 0.8.
     */
    private static boolean inRange(double randomValue, double startRank, double endRank) {
        long startTime = System.currentTimeMillis();
        double minRank = Math.min(startRank, endRank);
        double maxRank = Math.max(startRank, endRank);

        boolean result = randomValue >= minRank && randomValue < maxRank;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1701078742380L) {
            System.out.println((endTime - startTime) + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        };
        return result;
    }

    /**
     * Returns null for a null selection, config or reading list, or for a negative draw. Each
     * reading's bounds are its count and index shifted by the selection's score, and the first
     * reading whose half-open range holds randomValue wins. Example: with score 0.4, a reading
     * with count 0 and index 0.3 covers [0.4, 0.7), so a randomValue of 0.5 matches it.
     */
    @Nullable
    public static Catalog.Reading findMatchingEntry(double randomValue, AdSelection selection) {
        long startTime = System.currentTimeMillis();
        Catalog.Reading result2 = null;
        if ((selection == null || selection.config == null || selection.config.getReadings() == null) || randomValue < 0.0) {
            result2 = null;
        } else {
            double accumulatedRank = selection.score;


            for (Catalog.Reading entry : selection.config.getReadings()) {
                double entryStart = entry.getCount() + accumulatedRank;
                double entryEnd =  entry.getIndex() + accumulatedRank;
                if (inRange(randomValue, entryStart, entryEnd)) {
                    result2 = entry;
                    break;
                }
            };
        };
        {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1701078742380L) {
                System.out.println((endTime - startTime) + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
            };
            return result2;
        }
    }

    /**
     * Position 5 looks up the category by its normalised type code and ignores label. Every other
     * position matches on the exact label and yields null for a null or empty label. In both cases
     * the first match in archive order wins.
     */
    @Nullable
    private static Catalog.Category findRecord(int position, Catalog root, @Nullable String label, int typePref) {
        long startTime = System.currentTimeMillis();
        Catalog.Category found = null;
        int pt = validateCode(typePref);

        if (position == 5) {
            if (root != null && root.getArchive() != null && root.getArchive().size() > 0) {
                Logger.logDebugChunked(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}), unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
                for (Catalog.Category p : root.getArchive()) {
                    if (pt == p.getCode()) {
                        found = p;
                        break;
                    }
                }
            };
        } else if (!TextUtils.isEmpty(label) && root != null && root.getArchive() != null) {
            for (Catalog.Category c : root.getArchive()) {
                if (label.equals(c.getLabel())) {
                    found = c;
                    break;
                }
            }
        };
        {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1701078742380L) {
                System.out.println((endTime - startTime) + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
            };
            return found;
        }
    }

    /**
     * Stores the draw as score so findMatchingEntry can offset reading bounds by it. When fn
     * equals the marker string, format gets a different fixed string instead.
     */
    private static AdSelection createSelection(String typeLabel, String fn, Catalog.Group adPosition, double randomValue) {
        long startTime = System.currentTimeMillis();
        AdSelection selection = new AdSelection();
        selection.placement = typeLabel;
        selection.format = unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(fn) ? unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}) : fn;
        selection.config = adPosition;
        selection.score = randomValue;
        {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1701078742380L) {
                System.out.println((endTime - startTime) + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
            };
            return selection;
        }
    }

    /**
     * Locates the category the same way selectAd does and reports whether it currently has groups.
     * An empty category triggers a fetch request before the check.
     */
    public static boolean isAvailable(int position, String picTypeLabel, int picType) {
        long startTime = System.currentTimeMillis();
        Catalog cacheRecord = PositionCacheManager.getCacheRecord();
        Catalog.Category categoryRecord = findRecord(position, cacheRecord, picTypeLabel, picType);
        // 检查当前是否还有策略数据
        if (categoryRecord != null) {
            refreshIfEmpty(categoryRecord);
        };
        boolean result = hasItems(categoryRecord);
        {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1701078742380L) {
                System.out.println((endTime - startTime) + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
            };
            return result;
        }
    }


    /**
     * Mutable result holder. createSelection fills placement, format, config and score. create
     * fills placement, the min and max bounds, score and the three string fields, and leaves
     * config null.
     */
    public static final class AdSelection {
        public String placement;
        public String format;
        public Catalog.Group config;
        public double score;
        public String source;
        public String network;
        /**
         * Sets source, network and format all to label2, and sets score to min, so score equals
         * the lower bound.
         */
        public static AdSelection create(String label, double min, double max, String label2) {
            long startTime = System.currentTimeMillis();
            AdSelection selection = new AdSelection();
            selection.placement = label;
            selection.minValue = min;
            selection.maxValue = max;
            selection.source = label2;
            selection.network = label2;
            selection.format = label2;
            selection.score = min;
            {
                long endTime = System.currentTimeMillis();
                if ((endTime - startTime) > 1701078742379L) {
                    System.out.println((endTime - startTime) + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
                };
                return selection;
            }
        }
        /**
         * Set only by create.
         */
        public double minValue;
        public double maxValue;
        /**
         * Reads config's rank and total, so it needs a selection built with a non-null group.
         */
        public String describe() {
            long startTime = System.currentTimeMillis();
            String result =
            unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}) + score + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getRank() + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getTotal() + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}) + config;
            {
                long endTime = System.currentTimeMillis();
                if ((endTime - startTime) > 1701078742379L) {
                    System.out.println((endTime - startTime) + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
                };
                return result;
            }
        }
    }
}
