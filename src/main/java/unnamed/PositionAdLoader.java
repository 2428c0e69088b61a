/*
 * Loads ads for one position as a waterfall by extending AdWaterfall, and keeps the manager a
 * second time as adManager so it can read the manager's bidResults map. getCachedAds turns the
 * position's config items into AdSlotState entries. Each item's platform is looked up in
 * bidResults and matched by its eCPM price through AdResolver. The item is kept only when a match
 * exists and the price meets the selection's minimum. bindLoader later hands each kept entry's
 * selection and matched entry to its AdLoader, and most other overrides forward to AdWaterfall
 * unchanged.
 */
package unnamed;

import androidx.annotation.MainThread;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PositionAdLoader extends AdWaterfall {

    /**
     * This is the same object passed to super, kept here typed as AdChainLoader2 so findPlatform
     * can reach bidResults.
     */
    public AdChainLoader2 adManager;
    public PositionAdLoader(AdChainLoader2 manager, PositionConfigBean config, Page adPageInfo, boolean hasBackUpAd) {
        super(manager, config, adPageInfo, hasBackUpAd);
        this.adManager = manager;
    }

    @Override
    public void logAdList(List<AdSlotState> adItemList) {
        long startTime = System.currentTimeMillis();
        super.logAdList(adItemList);
        // After the base logging, the list size is recorded as the position statistic under
        // adContext.cacheKey. An empty list records 0, and a null list throws on size().
        adContext.getAdSlot().setPositionStat(adContext.cacheKey, adItemList.size());
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742349L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestAds(@MainThread ValueCallback2 callBack) {
        long startTime = System.currentTimeMillis();
        super.requestAds(callBack);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742349L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    public void bindLoader(AdSlotState adItem, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // The base binding runs first. The loader then receives the AdResolver selection and the
        // matched entry that getCachedAds stored in extraData and listener, so entries built
        // without those fields pass nulls.
        super.bindLoader(adItem, adLoader);
        adLoader.setBidResult(adItem.extraData, adItem.listener);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742349L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public List<AdSlotState> getCachedAds() {
        long startTime = System.currentTimeMillis();
        List<AdSlotState> result = new ArrayList<>();
        // A null or empty config list returns an empty result and logs nothing.
        ArrayList<PositionConfigBean.PositionConfigItem> adConfigItems = positionConfig.getAdConfig();
        if (adConfigItems != null && adConfigItems.size() > 0) {
            Catalog.Reading adPlacement = null;
            for (PositionConfigBean.PositionConfigItem adConfigItem : adConfigItems) {
                double adPrice = adConfigItem.getEcpmPrice();
                // Each item's platform is resolved on its own. An item whose platform has no
                // selection gets a null placement, so adPlacement never carries over from an
                // earlier item.
                AdResolver.AdSelection adWaterfall = findPlatform(adConfigItem.getAdPlatform());
                if (adWaterfall != null) {
                    // The matched entry depends on the item's price. A null result means the price
                    // fits no entry of this selection, and the item is dropped below with a
                    // warning.
                    adPlacement = AdResolver.findMatchingEntry(adPrice, adWaterfall);
                }else {
                    adPlacement = null;
                }
                if (adPlacement != null) {
                    // 广告渠道的ecpm必须大于最小值
                    if (adWaterfall.minValue > 0 && adPrice < adWaterfall.minValue) {
                        Logger.logWarn(logTag, logPrefix +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adConfigItem.getAdId() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adWaterfall.score +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adPrice +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adWaterfall.minValue +
                                StringDecoder.decode(new byte[]{}, new byte[]{})
                        );
                        continue;
                    }
                    // The result keeps the config order, and no sorting happens in this method.
                    AdSlotState adItem = new AdSlotState();
                    // bindLoader reads extraData and listener back when it prepares this entry's
                    // loader.
                    adItem.extraData = adWaterfall;
                    adItem.positionConfig = adConfigItem;
                    adItem.listener = adPlacement;
                    result.add(adItem);
                    if (Logger.isLogEnabled()) {
                        Logger.logInfo(logTag, logPrefix +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adConfigItem.getAdId() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adConfigItem.getAdPlatform() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adPrice +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adWaterfall.score +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlacement.getCount() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlacement.getIndex() +
                                StringDecoder.decode(new byte[]{}, new byte[]{})
                        );
                    }
                    continue;
                }
                // This point is reached only without a placement. Either the platform has no
                // selection, which is logged here, or it has a selection that no price entry
                // matched, which is logged after this block.
                if (adWaterfall == null) {
                    if (Logger.isLogEnabled()) {
                        Logger.logWarn(
                                logTag,
                                logPrefix +
                                        StringDecoder.decode(new byte[]{}, new byte[]{}) + adConfigItem.getAdId() +
                                        StringDecoder.decode(new byte[]{}, new byte[]{}) + adConfigItem.getAdPlatform() +
                                        StringDecoder.decode(new byte[]{}, new byte[]{}) + adPrice +
                                        StringDecoder.decode(new byte[]{}, new byte[]{}) + adConfigItem.getAdPlatform() + StringDecoder.decode(new byte[]{}, new byte[]{})
                        );
                    }
                    continue;
                }
                if (Logger.isLogEnabled()) {
                    Logger.logWarn(
                            logTag,
                            logPrefix +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adConfigItem.getAdId() +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adConfigItem.getAdPlatform() +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adPrice +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adWaterfall.score + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742349L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public AdResolver.AdSelection findPlatform(String platform) {
        long startTime = System.currentTimeMillis();
        // An unknown platform is replaced by a fallback key from StringDecoder before the lookup,
        // so every platform missing from bidResults shares that one entry. If the fallback key is
        // absent too, the result is null and getCachedAds skips the item.
        if (!adManager.bidResults.containsKey(platform)) {
            platform = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        AdResolver.AdSelection result = adManager.bidResults.get(platform);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742349L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public List sortAds(List cachedAdList, Comparator comparator) {
        long startTime = System.currentTimeMillis();
        // The raw List and Comparator are passed straight to the base class, and its result is
        // returned unchanged.
        List<AdSlotState> sortedList = super.sortAds(cachedAdList, comparator);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742349L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sortedList;
    }

    @Override
    public List filterValidAds(List cachedAdList) {
        long startTime = System.currentTimeMillis();
        List<AdSlotState> filteredList = super.filterValidAds(cachedAdList);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742349L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return filteredList;
    }

    @Override
    public List filterExpiredAds(List cachedAdList) {
        long startTime = System.currentTimeMillis();
        List<AdSlotState> filteredList = super.filterExpiredAds(cachedAdList);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742349L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return filteredList;
    }

    @Override
    public void saveConfig(PositionConfigBean config) {
        long startTime = System.currentTimeMillis();
        super.saveConfig(config);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742349L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void updateSetting(String name, String value) {
        long startTime = System.currentTimeMillis();
        // Forwards name and value to AdWaterfall without touching adManager or bidResults.
        super.updateSetting(name, value);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742349L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
