/*
 * Converts protobuf ad configuration responses into the app's plain config objects.
 * toPositionConfigBean turns one ad position's AdConfigResp into a PositionConfigBean, and
 * toGlobalConfig turns a GlobalConfigBeanPb.Resp into an AdConfigResponse. Each public entry point
 * fills its top-level object field by field and hands nested repeated messages to private helpers,
 * one per element type, and each helper builds a new list of converted entries. No state is kept
 * between calls, and every method returns null for a null input. Many optional fields are set only
 * when the proto value is non-empty or non-zero, so the target keeps its own default otherwise.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;
import com.talratra.guang.adcore.ad.data.pb.GlobalConfigBeanPb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdConfigConverter {

    /**
     * Maps one rule message to a PositionConfigItem. String fields and adStyle are written only
     * when non-empty or non-zero, so a blank proto value leaves the item's default in place. The
     * rest are copied as is, with outSort stored as priorityS, inSort as weightL and ecpm as
     * thirdEcpm.
     */
    private static PositionConfigBean.PositionConfigItem toPositionConfigItem(AdConfigProto.AdConfigResp.AdRuleConfig config) {

long resultProtectionInner = System.currentTimeMillis(); try {if (config == null) {
            return null;
        }
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        if (!TextUtils.isEmpty(config.getAdId())) {
            item.setAdId(config.getAdId());
        }
        if (!TextUtils.isEmpty(config.getAdName())) {
            item.setAdName(config.getAdName());
        }
        if (!TextUtils.isEmpty(config.getAdPlatform())) {
            item.setAdPlatform(config.getAdPlatform());
        }
        if (config.getAdStyle() != 0) {
            item.setAdStyle(config.getAdStyle());
        }
        item.setAdType(config.getAdType());
        if (!TextUtils.isEmpty(config.getAdTypeName())) {
            item.setAdTypeName(config.getAdTypeName());
        }
        item.setOpenShare(config.getOpenShare());
        item.setPriorityS(config.getOutSort());
        item.setProperty(config.getProperty());
        item.setRevealEcpm(config.getRevealEcpm());
        item.setThirdEcpm(config.getEcpm());
        item.setUseIcon(config.getUseIcon());
        item.setWeightL(config.getInSort());
        return item;} finally {if ((System.currentTimeMillis()-resultProtectionInner)>1701078742180L) { System.out.println((System.currentTimeMillis()-resultProtectionInner)+StringDecoder.decode(new byte[]{},new byte[]{})); }}

    }

    /**
     * Builds a PositionConfigBean for one ad position. Both the per-rule configs and the bid
     * configs go through toPositionConfigItem, but they behave differently when the proto list is
     * empty.
     */
    public static PositionConfigBean toPositionConfigBean(AdConfigProto.AdConfigResp resp) {

long resultProtectionInner = System.currentTimeMillis(); try {if (resp == null) {
            return null;
        }
        PositionConfigBean bean = new PositionConfigBean();
        // adConfig is assigned only when there is at least one rule. With zero rules the bean
        // keeps whatever adConfig it started with, whereas bidConfigs below is always set.
        if (resp.getConfigsList() != null && resp.getConfigsList().size() > 0) {
            ArrayList<PositionConfigBean.PositionConfigItem> list = new ArrayList<>();
            for (AdConfigProto.AdConfigResp.AdRuleConfig config : resp.getConfigsList()) {
                list.add(toPositionConfigItem(config));
            }
            bean.setAdConfig(list);
        }
        bean.setAdPositionType(resp.getAdPositionType());
        if (!TextUtils.isEmpty(resp.getAdPositionTypeName())) {
            bean.setAdPositionTypeName(resp.getAdPositionTypeName());
        }
        if (!TextUtils.isEmpty(resp.getAdPosName())) {
            bean.setAdPosName(resp.getAdPosName());
        }
        // The crowd id is copied into audienceId here and again into crowdId below, so both fields
        // carry the same value when it is non-empty.
        if (!TextUtils.isEmpty(resp.getCrowdId())) {
            bean.setAudienceId(resp.getCrowdId());
        }
        // 竞价配置总是一个列表（可为空）：建链时逐个遍历它
        ArrayList<PositionConfigBean.PositionConfigItem> bidList = new ArrayList<>();
        for (AdConfigProto.AdConfigResp.AdRuleConfig config : resp.getBidConfigsList()) {
            bidList.add(toPositionConfigItem(config));
        }
        bean.setBidConfigs(bidList);
        // Proto and bean names differ for these flags: cacheAfterShow feeds cacheEmptyAutoPush,
        // and priceRatioStatus feeds cacheNotEmptyAutoBidding.
        bean.setCacheEmptyAutoPush(resp.getCacheAfterShow());
        bean.setCacheNotEmptyAutoBidding(resp.getPriceRatioStatus());
        if (!TextUtils.isEmpty(resp.getCpAdPosId())) {
            bean.setCpAdPosId(resp.getCpAdPosId());
        }
        if (!TextUtils.isEmpty(resp.getCrowdId())) {
            bean.setCrowdId(resp.getCrowdId());
        }
        bean.setEnableCache(resp.getSupportCacheStatus());
        bean.setEnableCacheHighEcpmAdPool(resp.getHighStatus());
        // The explicit cast narrows the proto value to the bean's int field.
        bean.setIntervalTime((int) resp.getIntervalTime());
        // Limit lists are copied into fresh ArrayLists, and only when they are non-empty. An empty
        // proto list leaves the bean's limit fields unset.
        if (resp.getLimitAdIdList() != null && resp.getLimitAdIdList().size() > 0) {
            bean.setLimitAdId(new ArrayList<>(resp.getLimitAdIdList()));
        }
        if (resp.getLimitPlatformList() != null && resp.getLimitPlatformList().size() > 0) {
            bean.setLimitPlatform(new ArrayList<>(resp.getLimitPlatformList()));
        }
        if (!TextUtils.isEmpty(resp.getLimitStg())) {
            bean.setLimitStg(resp.getLimitStg());
        }
        // A module id of 0 is treated as absent. Any other value is stored as its decimal string,
        // so 42 becomes "42".
        if (resp.getModuleId() != 0) {
            bean.setModuleId(String.valueOf(resp.getModuleId()));
        }
        if (!TextUtils.isEmpty(resp.getModuleName())) {
            bean.setModuleName(resp.getModuleName());
        }
        bean.setMuted(resp.getMuted());
        if (!TextUtils.isEmpty(resp.getStgId())) {
            bean.setStgId(resp.getStgId());
        }
        if (!TextUtils.isEmpty(resp.getStgName())) {
            bean.setStgName(resp.getStgName());
        }
        bean.setUsePreStg(resp.getUsePreStg());
        if (!TextUtils.isEmpty(resp.getVrAdPosId())) {
            bean.setVAdPosId(resp.getVrAdPosId());
        }
        if (!TextUtils.isEmpty(resp.getVrAdPosName())) {
            bean.setVadPosName(resp.getVrAdPosName());
        }
        bean.setAlgStrategy(resp.getAlgStrategy());
        // The prediction map is copied into a new HashMap only when it has at least one entry.
        if (resp.getPredictEcpmMapMap() != null && resp.getPredictEcpmMapCount() > 0) {
            bean.setPredictEcpmMap(new HashMap<>(resp.getPredictEcpmMapMap()));
        }
        bean.setPredictId(resp.getPredictId());
        // The fill target is clamped to at least 1: a proto value of 0 or -2 becomes 1, while 3
        // stays 3.
        bean.setFillAdTargetNum(Math.max(1, resp.getFillAdTargetNum()));
        // bidShowTargetEcpm is stored under the bean's bidEcpmLimit, and realTimeBidType further
        // down is stored as bidStrategyType.
        bean.setBidEcpmLimit(resp.getBidShowTargetEcpm());

        // 自动化策略
        bean.setAutoStrategyType(resp.getStrategyAudienceType());
        bean.setAutoStrategyId(resp.getAutoStrategyId());

        bean.setIp(resp.getIp());
        bean.setBidStrategyType(resp.getRealTimeBidType());
        return bean;} finally {if ((System.currentTimeMillis()-resultProtectionInner)>1701078742180L) { System.out.println((System.currentTimeMillis()-resultProtectionInner)+StringDecoder.decode(new byte[]{},new byte[]{})); }}
    }

    /**
     * Converts each impression limit entry, passing its nested platform limits through
     * toPlatformLimits. An empty input list yields an empty, non-null list.
     */
    private static List<AdConfigResponse.ImpressionLimit> toImpressionLimits(List<GlobalConfigBeanPb.ImpressionLimitVO> list) {

long resultProtectionInner = System.currentTimeMillis(); try {if (list == null) {
            return null;
        }
        List<AdConfigResponse.ImpressionLimit> limits = new ArrayList<>();
        for (GlobalConfigBeanPb.ImpressionLimitVO vo : list) {
            AdConfigResponse.ImpressionLimit limit = new AdConfigResponse.ImpressionLimit();
            limit.adPositionType = vo.getAdPositionType();
            limit.platformLimits = toPlatformLimits(vo.getPlatformLimitsList());
            limits.add(limit);
        }
        return limits;} finally {if ((System.currentTimeMillis()-resultProtectionInner)>1701078742180L) { System.out.println((System.currentTimeMillis()-resultProtectionInner)+StringDecoder.decode(new byte[]{},new byte[]{})); }}
    }

    /**
     * Copies the per-platform parallel request counts into a CacheLimitConfig. The count for all
     * remaining platforms goes into totalLimit.
     */
    private static AdConfigResponse.CacheLimitConfig toWaterfallParallel(GlobalConfigBeanPb.WaterfallParallel waterfallParallel) {

long resultProtectionInner = System.currentTimeMillis(); try {if (waterfallParallel == null) {
            return null;
        }

        AdConfigResponse.CacheLimitConfig config = new AdConfigResponse.CacheLimitConfig();
        config.csjLimit = waterfallParallel.getCsjParallelNum();
        config.gdtLimit = waterfallParallel.getGdtParallelNum();
        config.bdLimit = waterfallParallel.getBaiduParallelNum();
        config.ksLimit = waterfallParallel.getKsParallelNum();
        config.totalLimit = waterfallParallel.getElsePlatformParallelNum();
        return config;} finally {if ((System.currentTimeMillis()-resultProtectionInner)>1701078742181L) { System.out.println((System.currentTimeMillis()-resultProtectionInner)+StringDecoder.decode(new byte[]{},new byte[]{})); }}
    }

    /**
     * Builds the global AdConfigResponse. Scalars are copied straight across, and the two prices
     * are stored as strings, so a proto value of 12 becomes "12". Nested lists and messages go
     * through the private to* helpers. A non-numeric ad type inside positionAdTypeConfigs makes
     * the whole call throw instead of returning a partial response.
     */
    public static AdConfigResponse toGlobalConfig(GlobalConfigBeanPb.Resp resp) {

long resultProtectionInner = System.currentTimeMillis(); try {if (resp == null) {
            return null;
        }

        AdConfigResponse response = new AdConfigResponse();
        response.appSourceConfig = resp.getAppSourceConfig();
        response.userMustang = resp.getUserMustang();
        response.projectId = resp.getProjectId();
        response.wiPrice = String.valueOf(resp.getWiPrice());
        response.faPrice = String.valueOf(resp.getFaPrice());
        response.uploadRate = resp.getUploadRate();

        // These repeated fields are assigned straight from the proto getters, with no new
        // ArrayList wrapped around them as is done for other lists in this class.
        response.uploadMissPosition = resp.getUploadMissPositionList();
        response.closePositionList = resp.getClosePositionListList();
        response.filterEventList = resp.getFilterEventListList();

        response.bidCacheTime = resp.getBidCacheTime();
        response.positionAdTypeConfigs = toPositionAdTypeConfigs(resp.getPositionAdTypeConfigsList());
        response.impressionLimits = toImpressionLimits(resp.getImpressionLimitsList());
        response.adReqFreqConfig = toAdReqFreqConfig(resp.getAdReqFreqConfigDto());
        // The same toPoolConfigs conversion serves both the base pool list and the high pool list.
        response.basePoolConfigList = toPoolConfigs(resp.getBasePoolConfigListList());
        response.highPoolConfigList = toPoolConfigs(resp.getHighPoolConfigListList());
        response.ip = resp.getIp();
        response.ksMediaId = resp.getKsMediaId();
        // The proto's waterfallDropNum is stored in localFlag.
        response.localFlag = resp.getWaterfallDropNum();
        response.cacheLimitConfig = toWaterfallParallel(resp.getWaterfallParallelNum());

        response.bidCacheLimit = resp.getBidCacheLimit();
        response.localFlag = resp.getWaterfallDropNum();
        response.cacheLimitConfig = toWaterfallParallel(resp.getWaterfallParallelNum());

        // The response is serialized to JSON with fastjson and written through
        // Logger.logDebugChunked only when AppCore.isDebug() is true, so other runs skip the
        // serialization. The work runs inside a task handed to AsyncExecutor2.executeTimed, and
        // that task captures the same response instance that is returned.
        if (AppCore.isDebug()) {
            AsyncExecutor2.executeTimed(() -> {
                long logStart = System.currentTimeMillis();
                Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})
                        + JSON.toJSONString(response));
                long logElapsed = System.currentTimeMillis() - logStart;
                if (logElapsed > 1701078742181L) {
                    System.out.println(logElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        return response;} finally {if ((System.currentTimeMillis()-resultProtectionInner)>1701078742180L) { System.out.println((System.currentTimeMillis()-resultProtectionInner)+StringDecoder.decode(new byte[]{},new byte[]{})); }}
    }

    /**
     * Maps the request frequency settings. fillAudience is always a new list, which is empty when
     * the proto has none. unusedSharePoolPositionList is set only when it has entries, and the
     * high-price recycle entries go through toHighPriceRecycleFields.
     */
    private static AdConfigResponse.AdReqFreqConfig toAdReqFreqConfig(GlobalConfigBeanPb.AdReqFreqConfigDto dto) {

long resultProtectionInner = System.currentTimeMillis(); try {if (dto == null) {
            return null;
        }
        AdConfigResponse.AdReqFreqConfig config = new AdConfigResponse.AdReqFreqConfig();
        config.fillSkipRate = dto.getFillSkipRate();
        config.fillAudience = new ArrayList<>(dto.getFillAudienceList());
        config.freqTime = dto.getFreqTime();
        config.freqAdIdCeil = dto.getFreqAdIdCeil();
        config.shareEcpm = dto.getShareEcpm();
        config.shareStatus = dto.getShareStatus();
        config.mergeStatus = dto.getMergeStatus();
        config.firstUnshowRecycleStatus = dto.getFirstUnshowRecycleStatus();
        config.highPriceUnShowRecycleFields = toHighPriceRecycleFields(dto.getHighPriceUnShowRecycleFieldsList());
        config.highPriceCacheTime = dto.getHighPriceCacheTime();
        config.highPriceBackendNotify = dto.getHighPriceBackendNotify();
        config.highPriceUnshowRecycleStatus = dto.getHighPriceUnshowRecycleStatus();
        config.bidCacheStatus = dto.getBidCacheStatus();
        if (dto.getUnusedSharePoolPositionListCount() > 0) {
            config.unusedSharePoolPositionList = new ArrayList<>(dto.getUnusedSharePoolPositionListList());
        }
        config.clientBid = dto.getClientBid();

        return config;} finally {if ((System.currentTimeMillis()-resultProtectionInner)>1701078742181L) { System.out.println((System.currentTimeMillis()-resultProtectionInner)+StringDecoder.decode(new byte[]{},new byte[]{})); }}
    }

    /**
     * Each entry starts from PositionAdTypeConfig.defaultConfig() and is then overridden with the
     * proto values.
     */
    private static List<AdConfigResponse.PositionAdTypeConfig> toPositionAdTypeConfigs(List<GlobalConfigBeanPb.PositionAdTypeConfig> list) {

long resultProtectionInner = System.currentTimeMillis(); try {if (list == null) {
            return null;
        }

        List<AdConfigResponse.PositionAdTypeConfig> configs = new ArrayList<>();
        for (GlobalConfigBeanPb.PositionAdTypeConfig config : list) {
            AdConfigResponse.PositionAdTypeConfig typeConfig = AdConfigResponse.PositionAdTypeConfig.defaultConfig();
            // The ad type arrives as a string and must parse as an int, so "7" becomes 7. An
            // unparsable value is rethrown as a RuntimeException, which propagates out through
            // toGlobalConfig.
            try {
                typeConfig.adType = Integer.parseInt(config.getAdType());
            } catch (NumberFormatException e) {
                throw new RuntimeException(e);
            }
            // Only positive times replace the defaults. An expireTime of 0 or -1 keeps the value
            // from defaultConfig(), while 300 is stored.
            if (config.getExpireTime() > 0) {
                typeConfig.expireTime = config.getExpireTime();
            }
            if (config.getOverTime() > 0) {
                typeConfig.overTime = config.getOverTime();
            }
            configs.add(typeConfig);
        }
        return configs;} finally {if ((System.currentTimeMillis()-resultProtectionInner)>1701078742180L) { System.out.println((System.currentTimeMillis()-resultProtectionInner)+StringDecoder.decode(new byte[]{},new byte[]{})); }}
    }


    /**
     * Pairs each high-price unshown recycle entry's ecpm with its position type in an
     * EcpmPositionConfig.
     */
    private static List<AdConfigResponse.EcpmPositionConfig> toHighPriceRecycleFields(List<GlobalConfigBeanPb.HighPriceUnShowRecycleField> list) {

long resultProtectionInner = System.currentTimeMillis(); try {if (list == null) {
            return null;
        }

        List<AdConfigResponse.EcpmPositionConfig> fields = new ArrayList<>();
        for (GlobalConfigBeanPb.HighPriceUnShowRecycleField field : list) {
            AdConfigResponse.EcpmPositionConfig recycleField = new AdConfigResponse.EcpmPositionConfig();
            recycleField.ecpm = field.getEcpm();
            recycleField.positionType = field.getPositionType();
            fields.add(recycleField);
        }
        return fields;} finally {if ((System.currentTimeMillis()-resultProtectionInner)>1701078742181L) { System.out.println((System.currentTimeMillis()-resultProtectionInner)+StringDecoder.decode(new byte[]{},new byte[]{})); }}
    }

    /**
     * Copies each platform limit's bidding flag, platform and time into a PlatformLimit. It is
     * called once for each impression limit entry.
     */
    private static List<AdConfigResponse.PlatformLimit> toPlatformLimits(List<GlobalConfigBeanPb.PlatformLimitVO> platformLimitsList) {

long resultProtectionInner = System.currentTimeMillis(); try {if (platformLimitsList == null) {
            return null;
        }

        List<AdConfigResponse.PlatformLimit> limits = new ArrayList<>();
        for (GlobalConfigBeanPb.PlatformLimitVO vo : platformLimitsList) {
            AdConfigResponse.PlatformLimit limit = new AdConfigResponse.PlatformLimit();
            limit.limitedBidding = vo.getLimitedBidding();
            limit.limitedPlatform = vo.getLimitedPlatform();
            limit.limitedTime = vo.getLimitedTime();
            limits.add(limit);
        }
        return limits;} finally {if ((System.currentTimeMillis()-resultProtectionInner)>1701078742181L) { System.out.println((System.currentTimeMillis()-resultProtectionInner)+StringDecoder.decode(new byte[]{},new byte[]{})); }}
    }

    /**
     * Converts pool entries, keeping each pool's ad type, pool id and list of position ids.
     */
    private static List<AdConfigResponse.BasePoolConfig> toPoolConfigs(List<GlobalConfigBeanPb.PoolConfig> list) {

long resultProtectionInner = System.currentTimeMillis(); try {if (list == null) {
            return null;
        }

        List<AdConfigResponse.BasePoolConfig> configs = new ArrayList<>();
        for (GlobalConfigBeanPb.PoolConfig config : list) {
            AdConfigResponse.BasePoolConfig poolConfig = new AdConfigResponse.BasePoolConfig();
            poolConfig.adType = config.getAdType();
            poolConfig.poolId = config.getPoolId();
            poolConfig.positionIds = config.getPositionIdList();
            configs.add(poolConfig);
        }

        return configs;} finally {if ((System.currentTimeMillis()-resultProtectionInner)>1701078742181L) { System.out.println((System.currentTimeMillis()-resultProtectionInner)+StringDecoder.decode(new byte[]{},new byte[]{})); }}
    }
}
