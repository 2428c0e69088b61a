/*
 * Picks the best ad loader for an ad position by asking up to four loader sources: a high-eCPM
 * strategy, a bidding dispatcher, a position cache and a floor-price pool. Each source is used
 * only if its own gate allows it. `loadBestAd` reduces the candidates to a single loader by eCPM.
 * `loadBestAds` orders them in a `TreeSet` and returns a head and a tail pair. Both then compare
 * the winner against the caller's current `baseLoader` by price and, on a tie, by state priority.
 * `collectLoaderList` flattens the allowed sources into `AdStatus` entries sorted by
 * `PriceComparator`, and `loadAd` is `loadBestAd` with marking enabled.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.NavigableSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * 广告加载器选择器
 * 用于从不同缓存策略中选择最优的广告加载器
 */
public class AdLoaderSelector {

    /**
     * 计算加载器的优先级，用于在价格相同时选择
     * @param loader 广告加载器
     * @return 优先级值，越大优先级越高
     */
    private static int getLoaderPriority(@Nullable AdLoader loader) {
        // Maps a loader's state to a rank that is used only to break eCPM ties against the base
        // loader. A higher number wins.
        long startTime = System.currentTimeMillis();

        // A missing loader ranks -1, below every real loader, because real loaders score 0 to 9.
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742358L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }
        
        boolean isShowing = loader.isShown();
        boolean isClosed = loader.isConsumed();
        boolean isDestroyed = loader.destroyed;
        boolean isAvailable = loader.isAvailable();

        int result;
        // An unavailable loader scores 0. An available loader that is not shown, consumed or
        // destroyed scores 9. Otherwise the first true flag decides: shown gives 8, consumed gives
        // 7, destroyed gives 6. For example, an available loader that is both shown and consumed
        // gets 8, because `isShowing` is tested first.
        if (!loader.isAvailable()) {
            result = 0;  // 不可用
        } else if (isAvailable && !isShowing && !isClosed && !isDestroyed) {
            result = 9;   // 正常可用状态
        } else if (isShowing) {
            result = 8;   // 展示中
        } else if (isClosed) {
            result = 7;   // 已关闭
        } else if (isDestroyed) {
            result = 6;   // 已销毁
        } else {
            result = 0;   // 其他状态
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742358L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 比较并选择价格更高的广告加载器
     * @param loader1 候选加载器1
     * @param loader2 候选加载器2
     * @return 价格更高的加载器，价格相同时取加载器1
     */
    private static AdLoader pickBetterLoader(AdLoader loader1, AdLoader loader2) {
        // Returns whichever argument has the higher `getEcpm()`. A null argument is treated as
        // absent, so two nulls give null.
        long startTime = System.currentTimeMillis();

        if (loader2 == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742358L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader1;
        }
        if (loader1 == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742358L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader2;
        }

        double price1 = loader1.getEcpm();
        double price2 = loader2.getEcpm();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742358L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Uses `>=`, so on equal eCPM the first argument is kept. With loader1 at 3.0 and loader2
        // at 3.0, the result is loader1.
        return (price1 >= price2) ? loader1 : loader2;
    }

    /**
     * 将广告缓存集合中的加载器添加到状态列表中
     * @param results 结果列表
     * @param cachedSet 缓存集合
     */
    private static void collectLoaderItems(List<AdStatus> results, Set<CachedAd> cachedSet) {
        // Wraps the `adLoader` of each `CachedAd` in a new `AdStatus` and appends it to `results`.
        // A null or empty set adds nothing. The `results` list must be non-null and mutable.
        long startTime = System.currentTimeMillis();

        if (cachedSet == null || cachedSet.size() == 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742359L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Entries are appended in the set's own iteration order. The final order comes from the
        // sort in `collectLoaderList`.
        for (CachedAd ad : cachedSet) {
            AdStatus status = new AdStatus(ad.adLoader);
            results.add(status);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742359L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 将非空的广告加载器添加到优先级集合中
     * @param priorityLoaders 优先级加载器集合
     * @param loaders 待添加的加载器数组
     */
    private static void addNonNullLoaders(Collection<PrioritizedAdLoader> priorityLoaders, AdLoader... loaders) {
        // Wraps each non-null loader in a `PrioritizedAdLoader` and adds it to the collection. A
        // null array and null elements are skipped. Callers pass either a whole array or a single
        // loader, which varargs wraps into a one-element array.
        long startTime = System.currentTimeMillis();

        if (loaders != null) {
            for (AdLoader loader : loaders) {
                if (loader != null) {
                    // When the target is a `TreeSet`, an element that compares equal to one
                    // already present is not added. This makes the order of the calls to this
                    // method matter.
                    priorityLoaders.add(new PrioritizedAdLoader(loader));
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742359L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载最合适的广告
     * 综合考虑广告位配置、高eCPM策略、缓存、底价等因素
     */
    public static AdLoader loadBestAd(String positionId, AdLoadController2 loadController, AdLoader baseLoader, boolean selfRequest, boolean forceRefresh) {
        // Gathers at most one candidate per allowed source and keeps the highest eCPM. It returns
        // that loader only if it should replace `baseLoader`. Otherwise it returns null, including
        // when nothing was found or the winner is `baseLoader` itself.
        long startTime = System.currentTimeMillis();

        // Without a base loader the base price is -1, so any non-negative candidate passes the
        // price check further down.
        double basePrice = baseLoader != null ? baseLoader.getEcpm() : -1;

        PositionConfigBean config = PositionCacheManager.getPositionConfig(positionId);
        String positionKey = loadController.getAdPosKey();

        // The high-eCPM, bidding and floor-price sources are all keyed by this retry-count string.
        // The cache source uses `positionKey` instead.
        String requestSuffix = loadController.getRetryCountString();
        String retrySuffix = requestSuffix;
        String configKey = requestSuffix;
        // The request token is passed as the first argument of every debug log call in this
        // method.
        String hintPrefix = loadController.getRequestToken();

        // Stays null unless `HighEcpmPositionManager` allows this position for the given config.
        AdLoader highEcpmLoader = null;

        // 尝试从高eCPM策略获取广告
        if (HighEcpmPositionManager.getInstance().isPositionAllowed(positionId, config)) {
            Logger.logDebugChunked(hintPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
            highEcpmLoader = AdLoaderCache7.getAdStrategy().getOrCreateLoader(requestSuffix, baseLoader, selfRequest, true);
            if (highEcpmLoader != null) {
                Logger.logDebugChunked(hintPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + highEcpmLoader.getLogTag());
                Logger.logDebugChunked(hintPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + highEcpmLoader.getEcpm());
            } else {
                Logger.logDebugChunked(hintPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            Logger.logDebugChunked(hintPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Bidding is gated by the global `isPreferBidding()` flag, not by the position or its
        // config.
        AdLoader biddingLoader = null;

        // 尝试从竞价渠道获取广告
        if (AdConfigManager.isPreferBidding()) {
            Logger.logDebugChunked(hintPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
            biddingLoader = AdLoaderCache7.getAdDispatcher().getOrCreateLoader(retrySuffix, positionId, loadController.getPositionName(), baseLoader, selfRequest, true);
            if (biddingLoader != null) {
                Logger.logDebugChunked(hintPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + biddingLoader.getLogTag());
                Logger.logDebugChunked(hintPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + biddingLoader.getEcpm());
            } else {
                Logger.logDebugChunked(hintPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            Logger.logDebugChunked(hintPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // The cache source is consulted only when a config exists and has caching enabled. A null
        // config skips it.
        AdLoader cacheLoader = null;

        // 尝试从缓存获取广告
        if (config == null || !config.isEnableCache()) {
            Logger.logDebugChunked(hintPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            Logger.logDebugChunked(hintPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));

            // The cache is searched by the controller's position key, not by the retry string used
            // by the other sources.
            cacheLoader = AdLoaderCache7.getAdReporter().findLoader(positionKey, baseLoader, selfRequest);
            if (cacheLoader != null) {
                Logger.logDebugChunked(hintPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheLoader.getLogTag());
                Logger.logDebugChunked(hintPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheLoader.getEcpm());
            } else {
                Logger.logDebugChunked(hintPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        // The floor-price pool is consulted only when `BottomAdPoolLoader` allows a load for this
        // position and config.
        AdLoader floorPriceLoader = null;

        // 尝试从底价池获取广告
        if (BottomAdPoolLoader.getInstance().checkLoadAllowed(positionId, config)) {
            Logger.logDebugChunked(hintPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
            floorPriceLoader = AdLoaderCache7.getAdMetrics().findLoader(configKey, baseLoader, selfRequest);
            if (floorPriceLoader != null) {
                Logger.logDebugChunked(hintPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + floorPriceLoader.getLogTag());
                Logger.logDebugChunked(hintPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + floorPriceLoader.getEcpm());
            } else {
                Logger.logDebugChunked(hintPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            Logger.logDebugChunked(hintPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 合并各种来源的广告，选择价格最高的
        AdLoader bestLoader = pickBetterLoader(cacheLoader, pickBetterLoader(highEcpmLoader, pickBetterLoader(floorPriceLoader, biddingLoader)));

        // The nested `pickBetterLoader` calls resolve equal prices in the order cache, then
        // high-eCPM, then floor-price, then bidding. For example, if every source returns 2.5, the
        // cache loader wins. The result is null only if all four sources gave nothing.
        if (bestLoader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742358L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // If a source handed back the base loader itself, there is nothing to replace, so null is
        // returned without any price comparison.
        if (bestLoader == baseLoader) {
            Logger.logDebugChunked(hintPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742358L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // The winner's eCPM is read once here and reused for the comparisons and logs below.
        double bestPrice = bestLoader.getEcpm();

        Logger.logDebugChunked(hintPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getLogTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestPrice);

        // 自请求且基准加载器仍然有效时，跳过价格比较
        if (selfRequest && baseLoader != null && AdLoaderCache3.isStillValid(baseLoader)) {
            // For a self request whose base loader is still valid, the price checks are skipped.
            // The winner is returned even when it is cheaper than the base.
            Logger.logDebugChunked(hintPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestPrice);
        }
        // 比较价格，如果新加载器价格低，不替换
        else if (bestPrice < basePrice) {
            // A cheaper winner does not replace the base. For example, with the best at 4.0 and
            // the base at 5.0, the method returns null.
            Logger.logDebugChunked(hintPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestPrice + StringDecoder.decode(new byte[]{}, new byte[]{}) + basePrice + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742358L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // 价格相同，比较优先级
        else if (bestPrice == basePrice) {
            // On equal eCPM the winner must strictly outrank the base. With a best of 9 (idle)
            // against a base of 8 (shown), the best is returned. With both at 9, null is returned.
            int bestPriority = getLoaderPriority(bestLoader);
            int basePriority = getLoaderPriority(baseLoader);
            if (basePriority >= bestPriority) {
                Logger.logDebugChunked(hintPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestPrice + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getLogTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + baseLoader.getLogTag() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1701078742358L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
        }

        // Unless `forceRefresh` is set, the returned loader is marked used before it is handed
        // back.
        if (!forceRefresh) {
            bestLoader.markUsed();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742358L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bestLoader;
    }

    /**
     * 加载最合适的多个广告（头部和尾部）
     * 返回结构：[0]=准入广告(头部)，[1]=准备广告(尾部)
     */
    public static AdLoader[] loadBestAds(String positionId, AdLoadController2 loadController, AdLoader baseLoader, boolean selfRequest, boolean forceRefresh) {
        // Variant that returns two slots, where `[0]` is the replacement for the base or null and
        // `[1]` is a runner-up. Each source yields an array of loaders, and all of them are merged
        // into one ordered set.
        long startTime = System.currentTimeMillis();

        // The base price is -1 without a base loader, as in `loadBestAd`.
        double basePrice = baseLoader != null ? baseLoader.getEcpm() : -1;

        PositionConfigBean config = PositionCacheManager.getPositionConfig(positionId);
        String positionKey = loadController.getAdPosKey();

        String requestSuffix = loadController.getRetryCountString();
        String retrySuffix = requestSuffix;
        String configKey = requestSuffix;
        String hintPrefix = loadController.getRequestToken();

        // Both slots start null. `[1]` is filled below from the ordered set, and `[0]` is set only
        // after every replacement check passes.
        AdLoader[] result = new AdLoader[2];

        AdLoader[] highEcpmLoaders = null;

        // 尝试从高eCPM策略获取广告序列
        if (HighEcpmPositionManager.getInstance().isPositionAllowed(positionId, config)) {
            Logger.logDebugChunked(hintPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
            highEcpmLoaders = AdLoaderCache7.getAdStrategy().getLoaders(requestSuffix, baseLoader, selfRequest);
            // Only element 0 of each source array is inspected for logging. All non-null elements
            // are merged later.
            if (highEcpmLoaders != null && highEcpmLoaders[0] != null) {
                AdLoader loader = highEcpmLoaders[0];
                Logger.logDebugChunked(hintPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLogTag());
                Logger.logDebugChunked(hintPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm());
            } else {
                Logger.logDebugChunked(hintPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            Logger.logDebugChunked(hintPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        AdLoader[] biddingLoaders = null;

        // 尝试从竞价渠道获取广告序列
        if (AdConfigManager.isPreferBidding()) {
            Logger.logDebugChunked(hintPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
            biddingLoaders = AdLoaderCache7.getAdDispatcher().createLoaders(retrySuffix, positionId, loadController.getPositionName(), baseLoader, selfRequest);
            if (biddingLoaders != null && biddingLoaders[0] != null) {
                AdLoader loader = biddingLoaders[0];
                Logger.logDebugChunked(hintPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLogTag());
                Logger.logDebugChunked(hintPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm());
            } else {
                Logger.logDebugChunked(hintPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            Logger.logDebugChunked(hintPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        AdLoader[] cacheLoaders = null;

        // 尝试从缓存获取广告序列
        if (config == null || !config.isEnableCache()) {
            Logger.logDebugChunked(hintPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            Logger.logDebugChunked(hintPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));

            cacheLoaders = AdLoaderCache7.getAdReporter().getLoaders(positionKey, baseLoader, selfRequest);
            if (cacheLoaders != null && cacheLoaders[0] != null) {
                AdLoader loader = cacheLoaders[0];
                Logger.logDebugChunked(hintPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLogTag());
                Logger.logDebugChunked(hintPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm());
            } else {
                Logger.logDebugChunked(hintPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        AdLoader[] floorPriceLoaders = null;

        // 尝试从底价池获取广告序列
        if (BottomAdPoolLoader.getInstance().checkLoadAllowed(positionId, config)) {
            Logger.logDebugChunked(hintPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
            floorPriceLoaders = AdLoaderCache7.getAdMetrics().getLoaders(configKey, baseLoader, selfRequest);
            if (floorPriceLoaders != null && floorPriceLoaders[0] != null) {
                AdLoader loader = floorPriceLoaders[0];
                Logger.logDebugChunked(hintPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLogTag());
                Logger.logDebugChunked(hintPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm());
            } else {
                Logger.logDebugChunked(hintPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            Logger.logDebugChunked(hintPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 合并各种来源的广告并按优先级排序
        NavigableSet<PrioritizedAdLoader> sortedLoaders = new TreeSet<>();
        // Sources are added in the order cache, high-eCPM, floor-price, bidding. Because the
        // `TreeSet` keeps the first of any elements that compare equal, earlier sources win such
        // ties.
        addNonNullLoaders(sortedLoaders, cacheLoaders);
        addNonNullLoaders(sortedLoaders, highEcpmLoaders);
        addNonNullLoaders(sortedLoaders, floorPriceLoaders);
        addNonNullLoaders(sortedLoaders, biddingLoaders);

        AdLoader headLoader = null;
        // The head is taken as the first element by `PrioritizedAdLoader`'s ordering, before the
        // base loader is added to the set.
        PrioritizedAdLoader firstItem = !sortedLoaders.isEmpty() ? sortedLoaders.first() : null;

        if (firstItem != null) {
            headLoader = firstItem.loader;
        }

        // The base loader joins the set only after the head is chosen, so it can compete for the
        // tail slot but not for the head.
        addNonNullLoaders(sortedLoaders, baseLoader);

        AdLoader tailLoader = null;
        // The tail is the element directly after the head in the set's ordering, which may be the
        // base loader. It is null when there is no head or nothing follows it.
        PrioritizedAdLoader secondItem = firstItem != null && !sortedLoaders.isEmpty() ? sortedLoaders.higher(firstItem) : null;

        if (secondItem != null) {
            tailLoader = secondItem.loader;
        }

        result[0] = null;
        // The tail is published even if every check below rejects the head.
        result[1] = tailLoader;

        // When no source produced a loader, the method returns with `[0]` null and `[1]` holding
        // the tail, if any.
        if (headLoader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742359L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // If a source returned the base loader itself as the head, the result is returned
        // unchanged, leaving `[0]` null.
        if (headLoader == baseLoader) {
            Logger.logDebugChunked(hintPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742359L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        double bestPrice = headLoader.getEcpm();

        Logger.logDebugChunked(hintPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + headLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + headLoader.getLogTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestPrice);

        // 自请求且基准加载器仍然有效时，跳过价格比较
        if (selfRequest && baseLoader != null && AdLoaderCache3.isStillValid(baseLoader)) {
            Logger.logDebugChunked(hintPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestPrice);
        }
        // 比较价格，如果新加载器价格低，不替换
        else if (bestPrice < basePrice) {
            Logger.logDebugChunked(hintPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestPrice + StringDecoder.decode(new byte[]{}, new byte[]{}) + basePrice + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // When the head is cheaper than the base, it is demoted into the tail slot,
            // overwriting the runner-up, and `[0]` stays null.
            result[1] = headLoader;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742359L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // 价格相同，比较优先级
        else if (bestPrice == basePrice) {
            // On equal eCPM the head must strictly outrank the base by state priority. Otherwise
            // `[0]` stays null and `[1]` keeps the runner-up.
            int bestPriority = getLoaderPriority(headLoader);
            int basePriority = getLoaderPriority(baseLoader);
            if (basePriority >= bestPriority) {
                Logger.logDebugChunked(hintPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestPrice + StringDecoder.decode(new byte[]{}, new byte[]{}) + headLoader.getLogTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + baseLoader.getLogTag() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1701078742359L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }

        // The head is marked used only when `forceRefresh` is false. It is then placed in slot
        // `[0]`.
        if (!forceRefresh) {
            headLoader.markUsed();
        }
        result[0] = headLoader;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742359L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 收集广告加载器列表
     * 返回按价格比较器排序的所有可用广告加载器
     */
    public static List<AdStatus> collectLoaderList(@NonNull String positionId, int limitCount) {
        // Lists every cached entry from the allowed sources as an `AdStatus` entry. It draws from
        // the same four sources, under the same gates, as the load methods.
        long startTime = System.currentTimeMillis();

        PositionConfigBean config = PositionCacheManager.getPositionConfig(positionId);
        // The cache lookup uses the config's `VAdPosId`. It falls back to the caller's
        // `positionId` when the config is missing or that id is null or empty.
        String realPositionId = config != null ? config.getVAdPosId() : null;
        if (TextUtils.isEmpty(realPositionId)) {
            realPositionId = positionId;
        }
        // The three non-cache sources are queried using `limitCount` rendered as a decimal string.
        // For example, a `limitCount` of 3 gives "3" for each of them.
        String limitString = String.valueOf(limitCount);
        String retryLimitString = String.valueOf(limitCount);
        String totalLimitString = String.valueOf(limitCount);
        List<AdStatus> resultList = new ArrayList<>();
        // All four gates are evaluated before any source is read, so the later reads cannot change
        // which sources are used.
        boolean allowHighEcpm = HighEcpmPositionManager.getInstance().isPositionAllowed(positionId, config);
        boolean allowBidding = AdConfigManager.isPreferBidding();
        boolean allowCache = config != null && config.isEnableCache();
        boolean allowBottomPool = BottomAdPoolLoader.getInstance().checkLoadAllowed(positionId, config);
        // Entries are appended in the order cache, high-eCPM, bottom pool, bidding.
        if (allowCache) {
            Set<CachedAd> cacheSet = AdLoaderCache7.getAdReporter().getEntries(realPositionId, true);
            collectLoaderItems(resultList, cacheSet);
        }
        if (allowHighEcpm) {
            Set<CachedAd> highEcpmSet = AdLoaderCache7.getAdStrategy().getEntries(limitString, true);
            collectLoaderItems(resultList, highEcpmSet);
        }
        if (allowBottomPool) {
            Set<CachedAd> bottomPoolSet = AdLoaderCache7.getAdMetrics().getEntries(totalLimitString, true);
            collectLoaderItems(resultList, bottomPoolSet);
        }
        if (allowBidding) {
            Set<CachedAd> biddingSet = AdLoaderCache7.getAdDispatcher().getEntries(retryLimitString, true);
            collectLoaderItems(resultList, biddingSet);
        }
        // `Collections.sort` is stable, so entries that `PriceComparator` treats as equal keep the
        // source order in which they were appended.
        Collections.sort(resultList, new PriceComparator());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742359L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultList;
    }

    public static AdLoader loadAd(String positionId, AdLoadController2 loadController, AdLoader baseLoader, boolean selfRequest) {
        // Delegates to `loadBestAd` with `forceRefresh` set to false, so any loader returned has
        // already been marked used.
        long startTime = System.currentTimeMillis();

        AdLoader loader = loadBestAd(positionId, loadController, baseLoader, selfRequest, false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742358L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }
}
