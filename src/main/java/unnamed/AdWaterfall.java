/*
 * Builds the ordered list of ad slots for one ad position. Each configured ad becomes an
 * AdSlotState, the slots are sorted from highest to lowest eCPM, and each slot gets a tier number
 * that it shares with any slot of equal price. Only slots for which a loader could be obtained are
 * kept. requestAds is the entry point: it runs this pipeline through BackgroundExecutor and passes
 * the final unmodifiable list to the caller's callback, binding every kept loader to its slot and
 * appending it to the shared AdChainNode on the way. saveConfig replaces the position config and
 * updateSetting sets the log labels used by later requests.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 广告瀑布流管理器
 */
public class AdWaterfall implements IAdListManager {
    /**
     * 日志前缀
     */
    public String logPrefix;
    /**
     * 日志标签
     */
    public String logTag;
    /**
     * 当前广告位配置
     */
    public PositionConfigBean positionConfig;
    /**
     * Shared chain node that supplies the placement id, loader limit, cache key and request
     * config, and receives one appendLoader call for every loader the waterfall keeps.
     */
    public AdChainNode adContext;
    public Page loaderFactory;
    /**
     * 是否竞价
     */
    public boolean bidEnabled;

    /**
     * logTag and logPrefix are not set here and stay null until updateSetting runs.
     */
    public AdWaterfall(AdChainNode context, PositionConfigBean positionConfigBean, Page factory, boolean bidEnabled) {
        this.bidEnabled = bidEnabled;
        this.positionConfig = positionConfigBean;
        this.adContext = context;
        this.loaderFactory = factory;
    }

    /**
     * The steps must run in this order, because tier numbering only starts a new tier when a price
     * differs from the one just before it, so equal prices must already be adjacent after sorting.
     * If no item gets a loader, the callback receives an empty list.
     */
    private void fetchSortedAds(ValueCallback2<List<AdSlotState>> callback) {
        // Every method here records its start time and prints the elapsed milliseconds only when
        // they pass a fixed threshold; this bookkeeping never changes a result.
        long timePoint = System.currentTimeMillis();
        Logger.logDebugChunked(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 根据广告位配置生成广告列表
        final List<AdSlotState> cachedAds = getCachedAds();
        // 按 eCPM 对广告进行排序
        List<AdSlotState> sortedAds = sortAds(cachedAds, new EcpmComparator());

        // 按价格为广告分层编号
        List<AdSlotState> sortedAndPurgedAds = filterExpiredAds(sortedAds);

        Logger.logDebugChunked(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + sortedAndPurgedAds.size());
        final List<AdSlotState> resultAds = filterValidAds(sortedAndPurgedAds);

        // The callback goes through BackgroundExecutor.executeAsync instead of being called
        // directly, so fetchSortedAds can return before the caller sees the list.
        BackgroundExecutor.executeAsync(() -> {
            long executeAsyncTimePoint = System.currentTimeMillis();
            callback.onResult(resultAds);

            long executeAsyncUsedTime = System.currentTimeMillis() - executeAsyncTimePoint;
            if (executeAsyncUsedTime > 1701078742357L) {
                System.out.println(executeAsyncUsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });

        long usedTime = System.currentTimeMillis() - timePoint;
        if(usedTime > 1701078742357L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void logAdList(List<AdSlotState> adSlotStateList) {
        long timePoint = System.currentTimeMillis();
        Logger.logDebugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

        long usedTime = System.currentTimeMillis() - timePoint;
        if(usedTime > 1701078742357L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns at once: the list is built inside BackgroundExecutor.execute, so the callback fires
     * later and never during this call.
     */
    @Override
    public void requestAds(@MainThread ValueCallback2<List<AdSlotState>> callback) {
        long timePoint = System.currentTimeMillis();
        BackgroundExecutor.execute(() -> {
            fetchSortedAds(callback);
        });

        long usedTime = System.currentTimeMillis() - timePoint;
        if(usedTime > 1701078742357L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Links slot and loader both ways. The loader's chainIndex copies the slot's tier, so this
     * must run after filterExpiredAds has set slotIndex, or the loader gets whatever slotIndex
     * held before.
     */
    public void bindLoader(AdSlotState adListItemState, AdLoader loader) {
        long timePoint = System.currentTimeMillis();
        loader.chainIndex = adListItemState.slotIndex;
        adListItemState.adLoader = loader;

        long usedTime = System.currentTimeMillis() - timePoint;
        if(usedTime > 1701078742357L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 根据广告位配置生成广告列表
     */
    @Override
    public List<AdSlotState> getCachedAds() {
        long timePoint = System.currentTimeMillis();
        List<AdSlotState> result = new ArrayList<>();
        // Creates one fresh AdSlotState per config item, in config order, with no tier or loader
        // yet; a null or empty config list gives an empty list, never null.
        ArrayList<PositionConfigBean.PositionConfigItem> parsedList = this.positionConfig.getAdConfig();
        if (parsedList != null && parsedList.size() > 0) {
            for (PositionConfigBean.PositionConfigItem item : parsedList) {
                AdSlotState state = new AdSlotState();
                state.positionConfig = item;
                result.add(state);
            }
        }

        long usedTime = System.currentTimeMillis() - timePoint;
        if(usedTime > 1701078742357L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 进行广告的排序
     */
    @Override
    public List<AdSlotState> sortAds(List<AdSlotState> adSlotStateList, Comparator<AdSlotState> comparator) {
        long timePoint = System.currentTimeMillis();
        // Sorts the given list in place with EcpmComparator and returns that same list; for
        // example, prices 5, 12, 8 end up ordered 12, 8, 5.
        Collections.sort(adSlotStateList, new EcpmComparator());

        long usedTime = System.currentTimeMillis() - timePoint;
        if(usedTime > 1701078742357L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlotStateList;
    }

    /**
     * 过滤当前无用的广告
     */
    @Override
    public List<AdSlotState> filterValidAds(List<AdSlotState> adSlotStateList) {
        long timePoint = System.currentTimeMillis();

        Logger.logDebugChunked(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<AdSlotState> validAdList = new ArrayList<>();
        AdConfigResponse.PositionAdTypeConfig positionAdTypeConfig = AdConfigManager.getInstance().getConfigItem(adContext.getLoaderLimit());
        // A PositionFilter is used only in debug builds; in other builds loadAd receives null.
        PositionFilter filter = AppCore.isDebug() ? new AdPositionFilter() : null;
        boolean hasConflict = false;
        AdChainBinder adChainBinder = new AdChainBinder(this.adContext.getPlacementId());

        // Built once and shared by every item, so all loaders in one pass see the same config, bid
        // handle and request timestamp.
        final AdLoaderManager2.LoadParams loadParams = buildLoadParams();
        for (AdSlotState listItem : adSlotStateList) {
            AdLoaderManager2.LoadResult loadResult = loadAd(listItem.positionConfig, positionAdTypeConfig, loadParams, filter);
            // Checked before the null-loader skip, so a conflict counts even when no loader comes
            // back; the toast after the loop shows once however many items set it.
            if (loadResult.handled) {
                hasConflict = true;
            }
            // Items without a loader are dropped and the rest keep their sorted order, so tiers
            // can have gaps: if tiers 1, 2, 3 lose tier 2, then 1 and 3 remain.
            if (loadResult.loader == null) {
                continue;
            }
            bindLoader(listItem, loadResult.loader);
            validAdList.add(listItem);


            // Each kept loader is registered with this pass's AdChainBinder for the placement and
            // also appended to adContext.
            adChainBinder.bindLoader(loadResult.loader);
            adContext.appendLoader(loadResult.loader);
        }

        if (hasConflict) {
            Toast.makeText(AppCore.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
        }

        if (Logger.isLogEnabled() && validAdList.size() > 0) {
            for (AdSlotState state : validAdList) {
                Logger.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + state.positionConfig.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + state.adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + state.adLoader.chainIndex + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        // Callers get a read-only view and must copy it to make changes.
        List<AdSlotState> result = Collections.unmodifiableList(validAdList);
        logAdList(result);

        long usedTime = System.currentTimeMillis() - timePoint;
        if(usedTime > 1701078742357L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 按 eCPM 价格为广告分层编号，价格相同的广告编号相同
     */
    @Override
    public List<AdSlotState> filterExpiredAds(List<AdSlotState> adSlotStateList) {
        long timePoint = System.currentTimeMillis();
        // The first item normally opens tier 1; only a first price of exactly -999.0 would leave
        // it at tier 0.
        double previousPrice = -999.0D;
        int slotIndex = 0;
        for (AdSlotState state : adSlotStateList) {
            double ecpm = state.positionConfig.getEcpmPrice();
            // Equality is exact on doubles. Prices 10, 10, 8, 5 give tiers 1, 1, 2, 3, while 8.0
            // and 8.0000001 would fall into different tiers.
            if (previousPrice != ecpm) {
                slotIndex ++;
            }
            // Writes the tier onto the shared slot objects in place and returns the same list.
            state.slotIndex = slotIndex;
            if (Logger.isLogEnabled()) {
                Logger.logDebugChunked(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + state.positionConfig.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotIndex);
            }
            previousPrice = ecpm;
        }

        long usedTime = System.currentTimeMillis() - timePoint;
        if(usedTime > 1701078742357L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlotStateList;
    }

    /**
     * 更新广告配置
     */
    @Override
    public void saveConfig(PositionConfigBean newConfigData) {
        long timePoint = System.currentTimeMillis();
        // Only later requests see the new config, since getCachedAds and buildLoadParams read
        // positionConfig when they run.
        this.positionConfig = newConfigData;

        long usedTime = System.currentTimeMillis() - timePoint;
        if(usedTime > 1701078742357L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 为配置项获取对应的广告加载器
     *
     * @param configItemState 广告配置项
     * @param adTypeConfig    广告类型配置项
     */
    public AdLoaderManager2.LoadResult loadAd(PositionConfigBean.PositionConfigItem configItemState, AdConfigResponse.PositionAdTypeConfig adTypeConfig, AdLoaderManager2.LoadParams loadParams, @Nullable PositionFilter filter) {
        long timePoint = System.currentTimeMillis();
        // Delegates to AdLoaderManager2.loadSingleItem and returns its result unchanged in both
        // branches; the no-loader branch only adds a debug log of a non-empty message.
        AdLoaderManager2.LoadResult result = AdLoaderManager2.loadSingleItem(loadParams, configItemState, adTypeConfig, filter);
        if (result.loader == null) {
            if (!TextUtils.isEmpty(result.message)) {
                Logger.logDebugChunked(logTag, logPrefix + result.message);
            }

            long usedTime = System.currentTimeMillis() - timePoint;
            if(usedTime > 1701078742357L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        long usedTime = System.currentTimeMillis() - timePoint;
        if(usedTime > 1701078742357L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Copies the cache key, context, slot, bid handle and timestamp from adContext, plus the
     * current positionConfig and bidEnabled, into a new LoadParams; adContext.requestConfig must
     * be non-null.
     */
    public AdLoaderManager2.LoadParams buildLoadParams() {
        long timePoint = System.currentTimeMillis();
        AdLoaderManager2.LoadParams params = new AdLoaderManager2.LoadParams();
        params.requestKey = adContext.cacheKey;
        params.biddingEnabled = bidEnabled;
        params.context = adContext.context;
        params.positionConfig = this.positionConfig;
        params.slotConfig = adContext.adSlot;
        params.bidContext = adContext.requestConfig.getHandle();
        params.requestTime = adContext.requestConfig.getTimestamp();

        long usedTime = System.currentTimeMillis() - timePoint;
        if(usedTime > 1701078742357L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return params;
    }

    /**
     * Sets the labels that start every log line here; until then both are null and appear as
     * "null" in the concatenated text.
     */
    @Override
    public void updateSetting(String logTag, String logPrefix) {
        long timePoint = System.currentTimeMillis();
        this.logPrefix = logPrefix;
        this.logTag = logTag;

        long usedTime = System.currentTimeMillis() - timePoint;
        if(usedTime > 1701078742357L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 按 eCPM 价格从高到低排序
     */
    public static final class EcpmComparator implements Comparator<AdSlotState> {

        @Override
        public int compare(AdSlotState o1, AdSlotState o2) {
            long timePoint = System.currentTimeMillis();
            int result = compareEcpm(o1, o2);

            long usedTime = System.currentTimeMillis() - timePoint;
            if(usedTime > 1701078742357L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * Returns 0 for the same object, otherwise Double.compare(ecpm2, ecpm1), which reverses
         * the natural order. With o1 at 8.0 and o2 at 5.0 the result is -1, so o1 goes first. NaN
         * prices sort to the front, and because Collections.sort is stable, equal prices keep
         * their config order.
         */
        public int compareEcpm(AdSlotState o1, AdSlotState o2) {
            long timePoint = System.currentTimeMillis();
            double ecpm1 = o1.positionConfig.getEcpmPrice();
            double ecpm2 = o2.positionConfig.getEcpmPrice();
            if (o1 == o2) {
                long usedTime = System.currentTimeMillis() - timePoint;
                if(usedTime > 1701078742357L) {
                    System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 0;
            }
            int result = Double.compare(ecpm2, ecpm1);

            long usedTime = System.currentTimeMillis() - timePoint;
            if(usedTime > 1701078742357L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }
}
