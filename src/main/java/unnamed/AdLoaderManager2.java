/*
 * Builds the ad-loading structure for one ad position from its PositionConfigBean: bid-list
 * entries become loaders gathered under one top-level chain, and waterfall entries become priority
 * nodes linked one after another. loadAds drives the work. It calls findLoader, which wraps
 * createAdLoader and its factory fallbacks, directly for bid entries and through loadSingleItem
 * for waterfall entries in normal mode. LoadParams.biddingEnabled decides whether the top-level
 * chain is a PriceAdStrategy or an AdChainLoader, and createStrategy picks its callback strategy.
 * Items can be dropped by a debug-only PositionFilter, the PlatformFilter checks, an eCPM floor or
 * a show-count limit; a debug-filter drop ends in a short Toast.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;

/**
 * Holds only static entry points and three nested helper types, with no stored state, so every
 * call rebuilds its loaders and chains from the parameters it is given.
 */
public class AdLoaderManager2 {
    /**
     * Per-item checks used by both loadAds and loadSingleItem, always in the order
     * isSpecialPlatform, isExcludedItem, isItemSkipped. The private constructor still lets the
     * enclosing class create one per use, as both callers do.
     */
    public static final class PlatformFilter {
        private PlatformFilter() {
        }

        /**
         * Compares the item's platform with a decoded constant and only logs on a match; both
         * paths return false, so no caller takes its report-code-1 branch. Calling equals on
         * getAdPlatform() means a null platform throws here.
         */
        public boolean isSpecialPlatform(PositionConfigBean.PositionConfigItem item) {
            long startTime = System.currentTimeMillis();
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            if (item.getAdPlatform().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1701078742341L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }

            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1701078742341L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        /**
         * Only logs and returns false. In loadAds the negated call therefore admits every item,
         * and in loadSingleItem its code-3 branch is not taken.
         */
        public boolean isItemSkipped(PositionConfigBean.PositionConfigItem item) {
            long startTime = System.currentTimeMillis();
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1701078742341L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        /**
         * Reads the platform, logs when it matches a decoded constant, and returns false on both
         * paths, so the code-2 branches in both callers are not taken.
         */
        public boolean isExcludedItem(PositionConfigBean.PositionConfigItem item) {
            long startTime = System.currentTimeMillis();
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            String adPlatform = item.getAdPlatform();
            item.getAdPositionType();

            if (adPlatform.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1701078742341L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }

            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1701078742341L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    /**
     * Outcome of loadSingleItem. loader is set only on success, and message carries the skip
     * reason otherwise. handled is true only when the debug PositionFilter dropped the item, which
     * loadAds turns into a Toast.
     */
    public static final class LoadResult {
        public String message;
        public boolean handled;
        public AdLoader loader;
    }

    /**
     * Inputs shared by loadAds and loadSingleItem. slotConfig supplies the controller's position
     * ID, listener and ad request, while positionId here becomes each Page title. requestKey,
     * bidContext and requestTime are stamped on every loader by findLoader, and biddingEnabled
     * selects the bidding chain and node types.
     */
    public static final class LoadParams {
        public Context context;
        public String positionId;
        public TextWrapper bidContext;
        public String requestKey;
        public boolean biddingEnabled;
        public PositionConfigBean positionConfig;
        public long requestTime;
        public AdLoadController2 slotConfig;
    }

    /**
     * Makes two passes over the position config. The first turns bid-list entries into loaders and
     * gathers the eligible ones under one top-level chain, created from the first eligible
     * loader's Page. The second walks the waterfall list and links priority nodes through
     * setParent. When a top-level chain exists, it receives the first node through setAdSource and
     * is returned. Otherwise the first node is returned, which is null when no node was built.
     */
    public static AdChainNode loadAds(LoadParams loadParams) {
        long startTime = System.currentTimeMillis();
        String loadKey = loadParams.requestKey;
        boolean isBiddingMode = loadParams.biddingEnabled;
        Context ctx = loadParams.context;
        PositionConfigBean positionConfigData = loadParams.positionConfig;
        AdLoadController2 loadController = loadParams.slotConfig;
        String positionId = loadController.getPositionId();
        String thirdpartyPosId = loadParams.positionId;
        AdEventCallbacks adEventCallback = loadController.getListener();
        AdViewState adSettings = loadController.getAdRequest();
        TextWrapper composeAdRequest = loadParams.bidContext;
        long adComposeTime = loadParams.requestTime;
        int autoStrategyType = positionConfigData.getAutoStrategyType();
        boolean isAutoStrategy = positionConfigData.isAutoStrategy();
        boolean isBidStrategy = positionConfigData.isBidStrategy();
        // singleRound needs a bid strategy, a non-empty bid list and a config not taken from
        // cache. Example: a bid strategy with three bid entries loaded from cache gives false, so
        // the warning below is logged and the stored waterfall list is kept.
        boolean singleRound = isBidStrategy && positionConfigData.getBidConfigs() != null && positionConfigData.getBidConfigs().size() > 0 && !positionConfigData.isConfigFromCache();
        // Warns only when logging is on and a bid strategy cannot run as a single round. The two
        // messages differ by whether the config came from cache; the other case is a null or empty
        // bid list.
        if (Logger.isLogEnabled() && isBidStrategy && !singleRound) {
            if (positionConfigData.isConfigFromCache()) {
                Logger.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                Logger.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        String strategyId = positionConfigData.getAutoStrategyId();
        AdChainBinder chainBinder = new AdChainBinder(positionId);
        int adPositionType = positionConfigData.getAdPositionType();
        // expireTime reaches every loader through findLoader, and overTime reaches every chain,
        // node and loader statistics. getConfigItem must return a config for this position type,
        // or the next line throws.
        AdConfigResponse.PositionAdTypeConfig position = AdConfigManager.getInstance().getConfigItem(adPositionType);
        int expireTime = position.expireTime;
        int overTime = position.overTime;
        ArrayList<PositionConfigBean.PositionConfigItem> bidPolicies = positionConfigData.getBidConfigs();
        ArrayList<PositionConfigBean.PositionConfigItem> adPolicies = positionConfigData.getAdConfig();
        // In single-round mode the waterfall list is replaced by one empty item, so the second
        // loop runs exactly once and builds one node with no per-item loader.
        if (singleRound) {
            adPolicies = new ArrayList<>();
            PositionConfigBean.PositionConfigItem tempConfig = new PositionConfigBean.PositionConfigItem();
            adPolicies.add(tempConfig);
        }
        // The filter exists only in debug builds; in release builds it is null, and every item
        // passes the filter checks.
        PositionFilter positionFilter = AppCore.isDebug() ? new AdPositionFilter() : null;
        // One snapshot holding the bid context and request time is shared by every Page built
        // below.
        Page.Snapshot adctnx = new Page.Snapshot();
        adctnx.setHandle(composeAdRequest);
        adctnx.setTimestamp(adComposeTime);
        AdChainLoader loader = null;
        PriceAdStrategy priceStrategy = null;
        boolean filterIssue = false;
        // Bid-list pass. getBidConfigs must not return null here, as the for-each loop would
        // throw.
        for (PositionConfigBean.PositionConfigItem strategyItem : bidPolicies) {
            // A debug-filter hit drops the entry and sets filterIssue, so one Toast appears after
            // both passes.
            if (positionFilter != null && positionFilter.accept(strategyItem)) {
                filterIssue = true;
                continue;
            }
            AdLoader adSdk = findLoader(loadKey, ctx, strategyItem, adEventCallback, adSettings, composeAdRequest, adComposeTime, positionId, loadController, expireTime);
            // findLoader returns null both for an unknown platform and for a fallback AdFetchTask,
            // after reporting 501 or 502; the entry is then only logged.
            if (adSdk == null) {
                String adPlatformId = strategyItem.getAdPlatform();
                Logger.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlatformId);
                Logger.logError(null, adPlatformId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                adSdk.setPositionConfig(positionConfigData);
                adSdk.setBiddingMode(true); // 竞价配置里的加载器是竞价加载器
                Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), strategyItem.getAdId());

                // All three checks return false, so every loader found here reaches the
                // canJoinBidding test. Report codes 1, 2 and 3 mark the other outcomes.
                PlatformFilter filter = new PlatformFilter();
                if (filter.isSpecialPlatform(strategyItem)) {
                    EventReporter.reportWithCode(adSdk.getStatistics(), 1);
                    Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (filter.isExcludedItem(strategyItem)) {
                    EventReporter.reportWithCode(adSdk.getStatistics(), 2);
                    Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (!filter.isItemSkipped(strategyItem)) {
                    Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // A loader that cannot join bidding is dropped with no report or log.
                    if (adSdk.canJoinBidding()) {
                        // This Page gets count 0, whereas waterfall Pages get the item priority.
                        Page pageInfo = new Page();
                        pageInfo.setOwner(loadController);
                        pageInfo.setCount(0);
                        pageInfo.setSummary(positionId);
                        pageInfo.setTitle(thirdpartyPosId);
                        pageInfo.setListener(adEventCallback);
                        pageInfo.setContext(ctx);
                        pageInfo.setSettings(adSettings);
                        pageInfo.setDescription(positionConfigData.getStgId());
                        pageInfo.setPriority(adPositionType);
                        pageInfo.setUrl(loadKey);
                        pageInfo.setVersion(positionConfigData.getFillAdTargetNum());
                        pageInfo.setInfo(adctnx);
                        pageInfo.setActive(isAutoStrategy);
                        pageInfo.setPages(autoStrategyType);
                        pageInfo.setLabel(strategyId);
                        pageInfo.setEnabled(isBidStrategy);
                        // Only one top-level chain type is built per call, because biddingEnabled
                        // does not change inside the loop.
                        if (isBiddingMode) {
                            // In bidding mode, a loader without bidding support has bidding turned
                            // off, is reported as 508, and is left out of the chain.
                            if (!adSdk.supportsBiddingMode()) {
                                adSdk.setBiddingMode(false);
                                EventReporter.reportEvent(adSdk.getStatistics(), 508, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                Logger.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + strategyItem.getAdPlatform());
                                continue;
                            }
                            // Created lazily from the first accepted loader, so the chain's Page,
                            // overtime and strategy come from that iteration; Pages built for
                            // later loaders are not used. createStrategy receives isAutoStrategy
                            // and singleRound, and the auto flag wins when both are true.
                            if (priceStrategy == null) {
                                priceStrategy = new PriceAdStrategy(pageInfo);
                                priceStrategy.setOverTime(overTime);
                                priceStrategy.setStrategy(createStrategy(priceStrategy, isAutoStrategy, singleRound));
                            }
                            priceStrategy.appendLoader(adSdk);
                            // Each loader's statistics record the overtime as read back from the
                            // chain.
                            adSdk.getStatistics().setOverTime(priceStrategy.getOverTime());
                        } else {
                            // Same lazy creation for the non-bidding AdChainLoader, shared by all
                            // later accepted loaders.
                            if (loader == null) {
                                loader = new AdChainLoader(pageInfo);
                                loader.setOverTime(overTime);
                                loader.setStrategy(createStrategy(loader, isAutoStrategy, singleRound));
                            }
                            loader.appendLoader(adSdk);
                            adSdk.getStatistics().setOverTime(loader.getOverTime());
                        }
                    }
                } else {
                    // Report code 3 marks an item that isItemSkipped rejected.
                    EventReporter.reportWithCode(adSdk.getStatistics(), 3);
                    Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        // Priority of the node opened most recently. Starting at -1 makes the first waterfall item
        // open a node unless its own priority is -1.
        int priority = -1;
        // first node of the priority chain
        AdChainNode chainNode = null;
        // most recently used node of the priority chain
        AdChainNode lastNode = null;
        // Waterfall pass. Consecutive items with equal priority share one node, and a change opens
        // a new node linked after the previous one. Example: priorities 1, 1, 2, 1 give three
        // nodes A (two loaders), B (one) and C (one), with A.setParent(B) and B.setParent(C),
        // because only the previous priority is compared.
        for (PositionConfigBean.PositionConfigItem adUnit : adPolicies) {
            // In auto-strategy or single-round mode no per-item loader is made here, and the node
            // types chosen below receive the whole position config. Every item then counts as
            // priority 1, so only the first item opens a node.
            boolean isSingleMode = isAutoStrategy || singleRound;
            AdLoader unitLoader;
            if (!isSingleMode) {
                // loadSingleItem applies the debug filter, eCPM floor, loader lookup, bidding
                // support and show-count checks. A null loader means the item was rejected, so it
                // neither binds nor affects the node chain.
                LoadResult result = loadSingleItem(loadParams, adUnit, position, positionFilter);
                filterIssue |= result.handled;
                unitLoader = result.loader;
                if (unitLoader == null) {
                    continue;
                }
                // Only loaders accepted from the waterfall list are bound to chainBinder here;
                // bid-list loaders are not bound one by one.
                chainBinder.bindLoader(unitLoader);
            } else {
                unitLoader = null;
            }

            int unitPriority = adUnit.getPriorityS();
            if (isSingleMode) {
                unitPriority = 1;
            }
            AdChainNode source;
            // A new node is built only when the priority differs from the previous item's.
            if (priority != unitPriority) {
                Page pageInfo3 = new Page();
                pageInfo3.setOwner(loadController);
                pageInfo3.setCount(unitPriority);
                pageInfo3.setSummary(positionId);
                pageInfo3.setTitle(thirdpartyPosId);
                pageInfo3.setListener(adEventCallback);
                pageInfo3.setContext(ctx);
                pageInfo3.setSettings(adSettings);
                pageInfo3.setDescription(positionConfigData.getStgId());
                pageInfo3.setUrl(loadKey);
                pageInfo3.setInfo(adctnx);
                pageInfo3.setPriority(adPositionType);
                pageInfo3.setVersion(positionConfigData.getFillAdTargetNum());
                pageInfo3.setInfo(adctnx);
                pageInfo3.setActive(isAutoStrategy);
                pageInfo3.setPages(autoStrategyType);
                pageInfo3.setLabel(strategyId);
                pageInfo3.setEnabled(isBidStrategy);
                // Auto strategy picks TimedAdController or ConfigAdLoader, and single round picks
                // PositionAdTask or BiddingFallbackChain. Otherwise the choice is TimedAdLoader or
                // CascadeAdLoader, with the first of each pair used in bidding mode.
                if (isAutoStrategy) {
                    if (isBiddingMode) {
                        source = new TimedAdController(pageInfo3, positionConfigData);
                    } else {
                        source = new ConfigAdLoader(pageInfo3, positionConfigData);
                    }
                } else if (singleRound) {
                    if (isBiddingMode) {
                        source = new PositionAdTask(pageInfo3, positionConfigData);
                    } else {
                        source = new BiddingFallbackChain(pageInfo3, positionConfigData);
                    }
                } else if (isBiddingMode) {
                    source = new TimedAdLoader(pageInfo3);
                } else {
                    source = new CascadeAdLoader(pageInfo3);
                }
                // Each node observes the top-level chain of the current mode, when the bid pass
                // built one.
                AbstractAdChain heroSource = isBiddingMode ? priceStrategy : loader;
                if (heroSource != null) {
                    source.addObserver(heroSource);
                }
                source.setOverTime(overTime);
                // The first node becomes the head, and each later one is attached to the previous
                // node through setParent, so the chain runs from the head onward.
                if (chainNode == null) {
                    chainNode = source;
                } else {
                    lastNode.setParent(source);
                }
                priority = unitPriority;
            } else {
                // Same priority as the previous item, so that item's node is reused.
                source = lastNode;
            }
            // In single mode unitLoader is null, so nodes receive no per-item loaders.
            if (!isSingleMode && unitLoader != null) {
                source.appendLoader(unitLoader);
            }
            lastNode = source;
        }
        // One Toast covers every debug-filter drop from either pass.
        if (filterIssue) {
            Toast.makeText(AppCore.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
        }
        // Top-level chain of the current mode; it is null when the bid pass accepted no loader.
        AbstractAdChain source2 = isBiddingMode ? priceStrategy : loader;
        // Auto strategy skips binding the chain to the position.
        if (!isAutoStrategy) {
            chainBinder.bindChain(source2, positionId);
        }
        // With a top-level chain, the waterfall head hangs under it and the chain is returned.
        // Without one, the head node itself is returned, or null when no node was built.
        if (source2 != null) {
            if (chainNode != null) {
                source2.setAdSource(chainNode);
            }
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1701078742341L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return source2;
        }
        long endTime2 = System.currentTimeMillis();
        if (endTime2 - startTime > 1701078742341L) {
            System.out.println(endTime2 - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return chainNode;
    }

    /**
     * 创建广告源加载器
     *
     * @param context       上下文
     * @param adPlatform    广告平台实例
     * @param config        广告配置
     * @param adSlot        广告回调
     * @param adSettings    广告请求参数
     * @param thirdPosition 广告位ID
     * @return 广告源加载器
     */
    public static AdLoader createAdLoader(Context context,
                                             AbstractAdController adPlatform,
                                             PositionConfigBean.PositionConfigItem config,
                                             AdCallback adSlot,
                                             AdViewState adSettings,
                                             String thirdPosition) {
        // Tries AdLoaderFactory5 first, then AdLoaderFactory2, and keeps the first non-null
        // result. When both return null, the AdFetchTask fallback is returned, so this method
        // never returns null.
        long startTime = System.currentTimeMillis();
        AdLoader adSdk = AdLoaderFactory5.createLoader(context, adPlatform, config, adSlot, adSettings, thirdPosition);
        if (adSdk != null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1701078742341L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adSdk;
        }
        adSdk = AdLoaderFactory2.createAdLoader(context, adPlatform, config, adSlot, adSettings, thirdPosition);
        if (adSdk != null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1701078742341L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adSdk;
        }
        // 兜底加载器
        AdFetchTask fallback = new AdFetchTask(context, adPlatform, config, adSlot, adSettings, thirdPosition);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742341L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fallback;
    }

    /**
     * Picks the callback strategy for a top-level chain from two flags checked in order: the first
     * gives AdLoadTask, else the second gives AdRequestTask, else AdInteractionController. loadAds
     * passes isAutoStrategy and singleRound, so an auto strategy that is also single round still
     * gets AdLoadTask.
     */
    private static AdViewCallback createStrategy(AbstractAdChain source, boolean autoStrategyType, boolean isBidStrategy) {
        long startTime = System.currentTimeMillis();
        if (autoStrategyType) {
            AdLoadTask strategy = new AdLoadTask(source);
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1701078742341L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return strategy;
        } else if (isBidStrategy) {
            AdRequestTask strategy2 = new AdRequestTask(source);
            long endTime2 = System.currentTimeMillis();
            if (endTime2 - startTime > 1701078742341L) {
                System.out.println(endTime2 - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return strategy2;
        } else {
            AdInteractionController strategy3 = new AdInteractionController(source);
            long endTime3 = System.currentTimeMillis();
            if (endTime3 - startTime > 1701078742341L) {
                System.out.println(endTime3 - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return strategy3;
        }
    }

    /**
     * Returns a configured loader for one config item, or null. The adapter is looked up by the
     * item's platform string. For a known platform, createAdLoader builds the loader, which is
     * stamped with bid context, request time, controller binding, request key and expiry before
     * the type check, so a fallback is reported with the request key already set.
     */
    private static AdLoader findLoader(String adCacheKey2,
                                          Context context,
                                          PositionConfigBean.PositionConfigItem config,
                                          AdEventCallbacks adSlot,
                                          AdViewState adSettings,
                                          TextWrapper adCompose,
                                          long adComposeTime,
                                          String thirdPosition,
                                          AdLoadController2 requester,
                                          int controllerExpiredTime) {
        long startTime = System.currentTimeMillis();
        String platformType = config.getAdPlatform();
        AbstractAdController adPlatform = AdSourceManager.getInstance().getAdapter(platformType);
        if (adPlatform == null) {
            Logger.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + platformType);
            // This loader exists only to carry statistics for the 501 report and is never
            // returned.
            AdFetchTask adSdk = new AdFetchTask(context, new TimedTagHolder(platformType), config, adSlot, adSettings, thirdPosition);
            EventReporter.reportEvent(adSdk.getStatistics(), 501, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1701078742341L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdLoader adSdk2 = createAdLoader(context, adPlatform, config, adSlot, adSettings, thirdPosition);
        adSdk2.setBidContext(adCompose);
        adSdk2.setRequestTime(adComposeTime);
        adSdk2.bindController(requester, adCacheKey2);
        adSdk2.setRequestKey(adCacheKey2);
        adSdk2.setExpireTime(controllerExpiredTime);
        adSdk2.getStatistics().setRequestKey(adCacheKey2);
        // An AdFetchTask here is createAdLoader's fallback, meaning neither factory produced a
        // loader for this item; it is reported as 502 and discarded.
        if (adSdk2 instanceof AdFetchTask) {
            EventReporter.reportEvent(adSdk2.getStatistics(), 502, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime2 = System.currentTimeMillis();
            if (endTime2 - startTime > 1701078742341L) {
                System.out.println(endTime2 - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long endTime3 = System.currentTimeMillis();
        if (endTime3 - startTime > 1701078742341L) {
            System.out.println(endTime3 - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSdk2;
    }

    /**
     * Checks run in this order, and the first failure returns a result without a loader: debug
     * filter, eCPM floor against the controller, loader lookup, bidding support, the three
     * PlatformFilter checks, then the show-count limit. Only the debug-filter case sets handled.
     */
    public static LoadResult loadSingleItem(LoadParams loadParams,
                                             PositionConfigBean.PositionConfigItem positionConf,
                                             AdConfigResponse.PositionAdTypeConfig adCacheConf,
                                             @Nullable PositionFilter positionFilter) {
        long startTime = System.currentTimeMillis();
        LoadResult result = new LoadResult();
        String loadKey = loadParams.requestKey;
        boolean isBiddingMode = loadParams.biddingEnabled;
        Context ctx = loadParams.context;
        PositionConfigBean positionConfigData = loadParams.positionConfig;
        AdLoadController2 loadController = loadParams.slotConfig;
        String positionId = loadController.getPositionId();
        AdEventCallbacks adEventCallback = loadController.getListener();
        AdViewState adSettings = loadController.getAdRequest();
        TextWrapper composeAdRequest = loadParams.bidContext;
        long adComposeTime = loadParams.requestTime;
        // expireTime reaches the loader through findLoader; overTime is set on its statistics only
        // on success.
        int expireTime = adCacheConf.expireTime;
        int overTime = adCacheConf.overTime;
        if (positionFilter != null && positionFilter.accept(positionConf)) {
            result.handled = true;
            result.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1701078742341L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // 获取第三方ECPM的数字
        Double ecpm = positionConf.getThirdEcpm();
        // When hasFlag4Active() is true, the controller's eCPM acts as a floor. An item whose
        // third-party eCPM does not exceed it is skipped before any loader is built. Example: with
        // controller 50.0, an item at 30.0 is skipped and one at 60.0 continues. A null value on
        // either side skips this check.
        if (loadController.hasFlag4Active() && loadController.getEcpm() != null && ecpm != null && loadController.getEcpm().doubleValue() >= ecpm.doubleValue()) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(positionConf.getAdId());
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(ecpm);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(loadController.getEcpm());
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The message records the item's ad ID, its eCPM and the controller's eCPM.
            result.message = sb.toString();
            long endTime2 = System.currentTimeMillis();
            if (endTime2 - startTime > 1701078742341L) {
                System.out.println(endTime2 - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        AdLoader adLoader = findLoader(loadKey, ctx, positionConf, adEventCallback, adSettings, composeAdRequest, adComposeTime, positionId, loadController, expireTime);
        // Null covers both an unknown platform and a fallback loader, each already reported by
        // findLoader.
        if (adLoader == null) {
            result.message = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConf.getAdPlatform();
            Logger.logError(null, result.message);
            long endTime3 = System.currentTimeMillis();
            if (endTime3 - startTime > 1701078742341L) {
                System.out.println(endTime3 - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        adLoader.setPositionConfig(positionConfigData);
        // 判断支持竞胜
        if (isBiddingMode && !adLoader.supportsBiddingMode()) {
            // Unlike the bid pass, this path keeps no loader without bidding support; it returns
            // after a 508 report.
            adLoader.setBiddingMode(false);
            EventReporter.reportEvent(adLoader.getStatistics(), 508, StringDecoder.decode(new byte[]{}, new byte[]{}));
            result.message = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConf.getAdPlatform();
            Logger.logError(null, result.message);
            long endTime4 = System.currentTimeMillis();
            if (endTime4 - startTime > 1701078742341L) {
                System.out.println(endTime4 - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), positionConf.getAdId());
        PlatformFilter filter = new PlatformFilter();
        if (filter.isSpecialPlatform(positionConf)) {
            EventReporter.reportWithCode(adLoader.getStatistics(), 1);
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            result.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            long endTime5 = System.currentTimeMillis();
            if (endTime5 - startTime > 1701078742341L) {
                System.out.println(endTime5 - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else if (filter.isExcludedItem(positionConf)) {
            EventReporter.reportWithCode(adLoader.getStatistics(), 2);
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            result.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            long endTime6 = System.currentTimeMillis();
            if (endTime6 - startTime > 1701078742341L) {
                System.out.println(endTime6 - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else if (filter.isItemSkipped(positionConf)) {
            EventReporter.reportWithCode(adLoader.getStatistics(), 3);
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            result.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            long endTime7 = System.currentTimeMillis();
            if (endTime7 - startTime > 1701078742341L) {
                System.out.println(endTime7 - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else {
            // The flag is reset first, so a returned loader is marked limited only when its eCPM
            // meets the limit below and its count is still under the maximum.
            adLoader.setShowCountLimited(false);
            // 进行展示次数限制
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The limit applies only with a record key, an eCPM limit other than
            // Integer.MAX_VALUE, and an item eCPM at or above that limit. Any missing piece leaves
            // the loader unlimited.
            String uniqueTag = positionConf.getRecordShowCountKey();
            if (uniqueTag == null) {
                Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + uniqueTag);
                int i = positionConfigData.getEcpmLimit();
                Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
                if (i != Integer.MAX_VALUE) {
                    Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
                    if (ecpm != null) {
                        if (ecpm.doubleValue() >= i) {
                            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            int j = positionConf.getMaxShowCount();
                            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + j);
                            // The stored count for the record key comes from getClickCount.
                            // Example: with limit 10, item eCPM 12.5 and maximum 3, a count of 3
                            // rejects the item with report 4, while a count of 2 keeps it, marked
                            // limited.
                            int k = AdStats.getInstance().getClickCount(uniqueTag);
                            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + k);
                            adLoader.setShowCountLimited(true);
                            if (k >= j) {
                                EventReporter.reportWithCode(adLoader.getStatistics(), 4);
                                Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                result.message = StringDecoder.decode(new byte[]{}, new byte[]{});
                                long endTime8 = System.currentTimeMillis();
                                if (endTime8 - startTime > 1701078742341L) {
                                    System.out.println(endTime8 - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return result;
                            }
                        } else {
                            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    } else {
                        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else {
                    Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // On success the statistics get the position overtime, and the loader is returned for
            // the caller to bind and place in a node.
            adLoader.getStatistics().setOverTime(overTime);
            result.loader = adLoader;
            long endTime9 = System.currentTimeMillis();
            if (endTime9 - startTime > 1701078742341L) {
                System.out.println(endTime9 - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }
}
