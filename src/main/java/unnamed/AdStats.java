/*
 * Keeps per-time-slot and running ad counters in three stats objects loaded lazily from
 * PositionCacheManager, and writes each one back after it is updated. Public readers go through
 * three private getters. Each getter loads its object on first use. When ServerClock2 says the
 * object's creationTime falls in another time slot, the getter stamps a new time and swaps in
 * empty maps. recordImpression raises per-type counts and, when the loader has a controller,
 * per-placement counts; recordClick raises per-position counts. Every method times itself and
 * prints the elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告统计工具类
 * 用于跟踪和统计广告展示与点击数据，支持多种统计维度
 */
public class AdStats {
    // 展示计数统计
    private PositionCacheManager.SourceShowStats slotStats;
    /**
     * All three stats holders start null and are filled by the matching private getter on its
     * first call, so public methods read them through those getters; recordClick relies on
     * getClickCounts having set clickStats before it saves that object.
     */
    private PositionCacheManager.ShowCountStats impressionStats;
    // 点击计数统计
    private PositionCacheManager.PositionShowStats clickStats = null;

    /**
     * 获取展示统计信息
     * 如果统计数据不存在或已过期，会重新获取或初始化
     */
    private PositionCacheManager.ShowCountStats getImpressionStats() {
        // The start time is kept so the elapsed milliseconds can be compared with the constant
        // below; the result is returned unchanged whether or not anything is printed.
        long startTime = System.currentTimeMillis();

        // Loaded once per instance and reused afterwards, so counts raised by recordImpression
        // stay visible to the readers through the same object.
        if (impressionStats == null) {
            impressionStats = PositionCacheManager.getStatsData();
        }

        // 检查时间有效性
        long creationSlot = impressionStats.creationTime;
        // When the stored creationTime and now are not in the same slot, only the two per-slot
        // maps are replaced with empty ones, so their counts read as 0; totalTypeShowCounts keeps
        // accumulating across slots. The reset is not saved here but is written back by the next
        // saveStats in recordImpression.
        if (!ServerClock2.isSameTimeSlot(System.currentTimeMillis(), creationSlot)) {
            // 重置数据
            impressionStats.creationTime = System.currentTimeMillis();
            impressionStats.todayTypeShowCounts = new ConcurrentHashMap<>();
            impressionStats.todayTypeShowCountsExcludingPlatform = new ConcurrentHashMap<>();
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        PositionCacheManager.ShowCountStats result = impressionStats;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742347L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取广告源显示统计信息
     * 如果统计数据不存在或已过期，会重新获取或初始化
     */
    private PositionCacheManager.SourceShowStats getSlotStats() {
        long startTime = System.currentTimeMillis();
        if (slotStats == null) {
            // Same lazy load and slot reset as getImpressionStats, here clearing only
            // sourceShowCounts, which holds the per-placement counts and the fixed-key total
            // written by recordImpression.
            slotStats = PositionCacheManager.getShowCounts();
        }

        long creationSlot = slotStats.creationTime;
        if (!ServerClock2.isSameTimeSlot(System.currentTimeMillis(), creationSlot)) {
            // 重置数据
            slotStats.creationTime = System.currentTimeMillis();
            slotStats.sourceShowCounts = new ConcurrentHashMap<>();
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        PositionCacheManager.SourceShowStats result = slotStats;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742347L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取点击计数映射
     * 如果统计数据不存在或已过期，会重新获取或初始化
     */
    @NonNull
    private ConcurrentHashMap<String, Integer> getClickCounts() {
        long startTime = System.currentTimeMillis();
        if (clickStats == null) {
            // Lazy load of the per-position stats that getClickCount, dumpCounts and recordClick
            // read and write.
            clickStats = PositionCacheManager.getAdPositionCache();
        }

        long creationSlot = clickStats.creationTime;
        if (!ServerClock2.isSameTimeSlot(System.currentTimeMillis(), creationSlot)) {
            // 重置数据
            clickStats.creationTime = System.currentTimeMillis();
            clickStats.positionShowCounts = new ConcurrentHashMap<>();
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Unlike the other two getters, this one also replaces a null positionShowCounts with an
        // empty map, so the returned map is never null, matching the @NonNull annotation.
        if (clickStats.positionShowCounts == null) {
            clickStats.positionShowCounts = new ConcurrentHashMap<>();
        }

        ConcurrentHashMap<String, Integer> result = clickStats.positionShowCounts;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742347L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取AdStats单例实例
     */
    public static AdStats getInstance() {
        long startTime = System.currentTimeMillis();
        // InstanceHolder's static field is created when the JVM initializes that nested class,
        // which happens once, on first access, so every call returns the same AdStats.
        AdStats result = AdStats.InstanceHolder.getInstance();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742347L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 导出所有位置的点击计数
     * @return 包含所有位置点击数据的格式化字符串
     */
    public String dumpCounts() {
        long startTime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        ConcurrentHashMap<String, Integer> clickCounts = getClickCounts();
        // The ConcurrentHashMap iterator is weakly consistent, so a concurrent recordClick does
        // not make it throw; get returns null for a key no longer present, which the check below
        // skips. A key with count 3 is written as the key, a decoded separator, "3" and two
        // newlines, in the map's own iteration order.
        for (String key : clickCounts.keySet()) {
            Integer count = clickCounts.get(key);
            if (count != null) {
                sb.append(key)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(count)
                        .append("\n")
                        .append("\n");
            }
        }
        String result = sb.toString();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742347L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取指定位置的点击计数
     * @param positionId 位置ID
     * @return 显示计数
     */
    public int getClickCount(String positionId) {
        long startTime = System.currentTimeMillis();
        ConcurrentHashMap<String, Integer> clickCounts = getClickCounts();
        int result;
        // Returns 0 for an empty map or an id never recorded; after a slot reset every id reads 0
        // until recordClick runs again. A stored null value also reads as 0.
        if (!clickCounts.isEmpty() && clickCounts.containsKey(positionId)) {
            Integer count = clickCounts.get(positionId);
            result = count != null ? count : 0;
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1701078742347L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742347L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * 获取指定类型的总展示次数
     * @param adType 广告类型
     * @return 展示次数
     */
    public int getSlotImpressions(int adType) {
        long startTime = System.currentTimeMillis();
        ConcurrentHashMap<Integer, Integer> typeShowCounts = getImpressionStats().todayTypeShowCounts;
        int result;
        // Reads the per-slot count for adType, which recordImpression raises on every call; 0 when
        // the type is absent or the slot was reset.
        if (!typeShowCounts.isEmpty() && typeShowCounts.containsKey(adType)) {
            Integer count = typeShowCounts.get(adType);
            result = count != null ? count : 0;
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1701078742347L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742347L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * 获取指定类型的累计展示次数
     * @param adType 广告类型
     * @return 展示次数
     */
    public int getSlotClicks(int adType) {
        long startTime = System.currentTimeMillis();
        ConcurrentHashMap<Integer, Integer> totalTypeShowCounts = getImpressionStats()
                .totalTypeShowCounts;
        int result;
        // Reads totalTypeShowCounts, the per-type impression count that slot resets leave
        // untouched; 0 only if the type was never recorded or the loaded map holds no entry for
        // it.
        if (!totalTypeShowCounts.isEmpty() && totalTypeShowCounts.containsKey(adType)) {
            Integer count = totalTypeShowCounts.get(adType);
            result = count != null ? count : 0;
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1701078742347L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742347L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * 记录广告点击事件
     * @param positionId 广告位置ID
     */
    public void recordClick(String positionId) {
        long startTime = System.currentTimeMillis();
        // A null id returns early without touching the map, since ConcurrentHashMap rejects null
        // keys.
        if (positionId == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1701078742347L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        ConcurrentHashMap<String, Integer> clickCounts = getClickCounts();
        int newCount;
        // 增加计数
        if (!clickCounts.isEmpty() && clickCounts.containsKey(positionId)) {
            // A stored value is raised by one, so 4 becomes 5; a missing entry or a null value
            // starts at 1.
            Integer currentCount = clickCounts.get(positionId);
            newCount = (currentCount != null) ? (currentCount + 1) : 1;
        } else {
            newCount = 1;
        }

        // The map belongs to clickStats, which getClickCounts set above, so the following save
        // writes the whole position stats object, including any creationTime set by a slot reset.
        clickCounts.put(positionId, newCount);
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + newCount);

        // 保存数据
        PositionCacheManager.saveAdPositionCache(clickStats);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742347L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取默认展示计数
     * @return 默认展示计数
     */
    public int getDefaultCount() {
        long startTime = System.currentTimeMillis();
        // Reads the source count kept under a fixed decoded key, which recordImpression raises on
        // every impression that has a controller, so this returns that running total for the slot
        // or 0.
        int result = getStatCount(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742347L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取指定类型的加载次数
     * @param adType 广告类型
     * @return 加载次数
     */
    public int getSlotLoads(int adType) {
        long startTime = System.currentTimeMillis();
        ConcurrentHashMap<Integer, Integer> typeShowCounts = getImpressionStats()
                .todayTypeShowCountsExcludingPlatform;
        int result;
        // Reads the per-type count that recordImpression raises only when there is no controller
        // or the placement id differs from a fixed decoded value; 0 when absent.
        if (!typeShowCounts.isEmpty() && typeShowCounts.containsKey(adType)) {
            Integer count = typeShowCounts.get(adType);
            result = count != null ? count : 0;
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1701078742347L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742347L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * 获取指定源的显示计数
     * @param sourceName 源名称
     * @return 显示计数
     */
    public int getStatCount(String sourceName) {
        long startTime = System.currentTimeMillis();
        ConcurrentHashMap<String, Integer> sourceShowCounts = getSlotStats().sourceShowCounts;
        int result;
        // Same lookup rule as the other readers: 0 for an empty map or an unknown name, otherwise
        // the stored value, with a null value also read as 0.
        if (!sourceShowCounts.isEmpty() && sourceShowCounts.containsKey(sourceName)) {
            Integer count = sourceShowCounts.get(sourceName);
            result = count != null ? count : 0;
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1701078742347L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742347L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * 记录广告展示事件
     * @param adLoader 广告加载器，包含广告信息
     */
    public void recordImpression(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // 获取广告类型
        int adType = adLoader.getAdType();

        // 更新易变数据（今日统计）
        PositionCacheManager.ShowCountStats impressionStats = getImpressionStats();
        // Both per-slot maps are read from the object after getImpressionStats may have reset
        // them, so increments land in the current slot's maps. adLoader must be non-null because
        // getAdType is called before any check.
        ConcurrentHashMap<Integer, Integer> todayTypeShowCounts = impressionStats.todayTypeShowCounts;
        ConcurrentHashMap<Integer, Integer> todayTypeShowCountsExcludingPlatform = impressionStats.todayTypeShowCountsExcludingPlatform;

        int newImpressionCount;
        // 增加总展示计数
        if (!todayTypeShowCounts.isEmpty() && todayTypeShowCounts.containsKey(adType)) {
            Integer currentCount = todayTypeShowCounts.get(adType);
            newImpressionCount = (currentCount != null) ? (currentCount + 1) : 1;
        } else {
            newImpressionCount = 1;
        }
        // Every call raises this per-slot count, so a type at 2 becomes 3 and a new type starts at
        // 1.
        todayTypeShowCounts.put(adType, newImpressionCount);

        // 广告位不为特定值时另行计数
        if (adLoader.getController() == null || !StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(adLoader.getController().getPlacementId())) {
            // Impressions from the one placement whose id equals the decoded value raise
            // todayTypeShowCounts and the total but skip this map, as do none of the calls that
            // lack a controller.
            int newClickCount;
            if (!todayTypeShowCountsExcludingPlatform.isEmpty() && todayTypeShowCountsExcludingPlatform.containsKey(adType)) {
                Integer currentLoadCount = todayTypeShowCountsExcludingPlatform.get(adType);
                newClickCount = (currentLoadCount != null) ? (currentLoadCount + 1) : 1;
            } else {
                newClickCount = 1;
            }
            todayTypeShowCountsExcludingPlatform.put(adType, newClickCount);
        }

        // 更新总展示计数
        ConcurrentHashMap<Integer, Integer> totalTypeShowCounts = impressionStats.totalTypeShowCounts;
        // The total per-type count is raised on every call and survives slot resets, so it keeps
        // growing across slots.
        int newTotalTypeCount;
        if (!totalTypeShowCounts.isEmpty() && totalTypeShowCounts.containsKey(adType)) {
            Integer currentTotalCount = totalTypeShowCounts.get(adType);
            newTotalTypeCount = (currentTotalCount != null) ? (currentTotalCount + 1) : 1;
        } else {
            newTotalTypeCount = 1;
        }
        totalTypeShowCounts.put(adType, newTotalTypeCount);

        // 记录日志
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        adType + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        newImpressionCount);
        // After both new counts are logged, the whole ShowCountStats, including any reset made by
        // getImpressionStats, is written back through saveStats before any source count is
        // touched.
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        adType + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        newTotalTypeCount);

        // 保存更新后的数据
        PositionCacheManager.saveStats(impressionStats);

        // 如果有广告控制器，更新源相关计数
        AbstractAdController adController = adLoader.getController();
        // Source counts are kept only when the loader has a controller; without one, the method
        // ends after saving the type counts.
        if (adController != null) {
            String positionId = adController.getPlacementId();
            PositionCacheManager.SourceShowStats slotStats = getSlotStats();
            ConcurrentHashMap<String, Integer> sourceShowCounts = slotStats.sourceShowCounts;

            int newSourceImpressionCount;
            int newTotalSourceCount;
            // On an empty map both counters start at 1. Otherwise the placement entry and the
            // fixed-key total are each raised from their stored values, so a total of 5 and a
            // placement count of 2 become 6 and 3.
            if (!sourceShowCounts.isEmpty()) {
                // 增加位置特定展示计数
                if (sourceShowCounts.containsKey(positionId)) {
                    Integer currentPositionCount = sourceShowCounts.get(positionId);
                    newSourceImpressionCount = (currentPositionCount != null) ? (currentPositionCount + 1) : 1;
                } else {
                    newSourceImpressionCount = 1;
                }
                // 增加总源展示计数
                if (sourceShowCounts.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    Integer currentTotalCount = sourceShowCounts.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    newTotalSourceCount = (currentTotalCount != null) ? (currentTotalCount + 1) : 1;
                } else {
                    newTotalSourceCount = 1;
                }
            } else {
                newSourceImpressionCount = 1;
                newTotalSourceCount = 1;
            }

            // The total is written before the placement entry, so if positionId equals the fixed
            // key, the second write replaces the first. positionId must be non-null, since
            // ConcurrentHashMap rejects null keys.
            sourceShowCounts.put(StringDecoder.decode(new byte[]{}, new byte[]{}), newTotalSourceCount);
            sourceShowCounts.put(positionId, newSourceImpressionCount);
            // After these logs, slotStats is written back through saveShowCount, separately from
            // the earlier saveStats call for the type counts.
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + newTotalSourceCount);
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + newSourceImpressionCount);
            // 保存更新后的源展示统计
            PositionCacheManager.saveShowCount(slotStats);
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742347L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 构造器（私有，使用单例模式）
     */
    private AdStats() {
    }

    /**
     * 单例持有者
     */
    public static class InstanceHolder {
        /**
         * Built during InstanceHolder's one-time class initialization and never reassigned.
         */
        private static final AdStats instance = new AdStats();

        private InstanceHolder() {
        }

        /**
         * Returns the shared instance; AdStats.getInstance wraps this call in its own timing
         * check.
         */
        public static AdStats getInstance() {
            long startTime = System.currentTimeMillis();
            AdStats result = instance;
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1701078742346L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }
}
