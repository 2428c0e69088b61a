/*
 * Carries the ad configuration sent by the server as a fastjson-bound bean. Each @JSONField name
 * maps a JSON key to a public field, and nested static classes model pool lists, frequency
 * control, platform impression limits and per-position-type settings. Only PositionAdTypeConfig
 * and PositionTypeLimit hold logic. The first builds a default with a fixed expiry and timeout,
 * and the second keeps raw JSON strings and parses them into a cached map or LimitConfig on first
 * access. Absent keys leave object fields null and primitive fields 0 or false.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 广告配置接口响应数据
 */
public class AdConfigResponse {

    /**
     * Prices arrive as strings, not numbers, so any arithmetic needs parsing by the caller, and a
     * missing key leaves the field null.
     */
    @JSONField(name = "faPrice")
    public String faPrice;

    @JSONField(name = "wiPrice")
    public String wiPrice;

    /**
     * 应用来源配置
     */
    @JSONField(name = "appSourceConfig")
    public String appSourceConfig;

    /**
     * 基础广告池配置
     */
    @JSONField(name = "basePoolConfigList")
    public List<BasePoolConfig> basePoolConfigList;

    /**
     * 广告最大缓存数目
     */
    @JSONField(name = "bidCacheLimit")
    public int bidCacheLimit;

    /**
     * 广告缓存时间
     */
    @JSONField(name = "bidCacheTime")
    public int bidCacheTime;

    /**
     * 广告频控配置
     */
    @JSONField(name = "adReqFreqConfigDto")
    public AdReqFreqConfig adReqFreqConfig;

    /**
     * 项目id
     */
    @JSONField(name = "projectId")
    public String projectId;

    /**
     * 上报缺失打点
     */
    @JSONField(name = "uploadMissPosition")
    public List<String> uploadMissPosition;

    /**
     * 关闭的广告位
     */
    @JSONField(name = "closePositionList")
    public List<String> closePositionList;

    /**
     * 高价广告池配置
     */
    @JSONField(name = "highPoolConfigList")
    public List<BasePoolConfig> highPoolConfigList;

    /**
     * 上报开关
     */
    @JSONField(name = "uploadMarkStatus")
    public int uploadMarkStatus;

    /**
     * 上报比例
     */
    @JSONField(name = "uploadRate")
    public Integer uploadRate;

    /**
     * 快手mediaId
     */
    @JSONField(name = "ksMediaId")
    public String ksMediaId;

    /**
     * ip
     */
    @JSONField(name = "ip")
    public String ip;

    /**
     * 过滤事件列表
     */
    @JSONField(name = "filterEventList")
    public List<String> filterEventList;

    /**
     * 广告位类型配置
     */
    @JSONField(name = "positionAdTypeConfigs")
    public List<PositionAdTypeConfig> positionAdTypeConfigs;

    /**
     * 广告位平台限制
     */
    @JSONField(name = "impressionLimits")
    public List<ImpressionLimit> impressionLimits;

    public AdConfigResponse.CacheLimitConfig cacheLimitConfig;

    /**
     * The JSON key keeps the is prefix while the field drops it. The annotation decides the
     * binding, so the field can be renamed as long as the name attribute stays.
     */
    @JSONField(name = "isUserMustang")
    public boolean userMustang;

    /**
     * Like cacheLimitConfig it has no annotation, so it binds by its own name when the key is
     * present and otherwise stays 0.
     */
    public int localFlag;

    /**
     * These name the values 0 and 1 off and on. isLimitEnabled below treats any nonzero status as
     * on, not only MODE_ON.
     */
    public static final int MODE_OFF = 0;
    public static final int MODE_ON = 1;

    /**
     * 广告池配置对象
     */
    public static class BasePoolConfig {
        /**
         * 广告类型
         */
        @JSONField(name = "adType")
        public int adType;
        /**
         * 广告池 ID
         */
        @JSONField(name = "poolId")
        public String poolId;
        /**
         * 广告位 ID 集合
         */
        @JSONField(name = "positionId")
        public List<String> positionIds;
    }

    /**
     * ecpm配置对象
     */
    public static class EcpmPositionConfig {
        /**
         * 位置类型
         */
        @JSONField(name = "positionType")
        public int positionType;
        /**
         * ecpm
         */
        @JSONField(name = "ecpm")
        public Double ecpm;
    }

    /**
     * 广告频控配置
     */
    public static class AdReqFreqConfig {

        @JSONField(name = "freqTime")
        public int freqTime;

        @JSONField(name = "freqAdIdCeil")
        public int freqAdIdCeil;

        /**
         * It is declared as ArrayList rather than List, so fastjson has to produce an ArrayList
         * here, and assigning another List type will not compile.
         */
        @JSONField(name = "fillAudience")
        public ArrayList<String> fillAudience;

        @JSONField(name = "unusedSharePoolPositionList")
        public List<String> unusedSharePoolPositionList;

        @JSONField(name = "fillSkipRate")
        public int fillSkipRate;

        /**
         * Unlike the int fields this is a boxed Double. It is null when the key is missing, and
         * auto-unboxing it then throws NullPointerException.
         */
        @JSONField(name = "shareEcpm")
        public Double shareEcpm;


        /**
         * 高价未曝光回收开关
         */
        @JSONField(name = "highPriceUnshowRecycleStatus")
        public int highPriceUnshowRecycleStatus;

        /**
         * 首次未曝光回收开关
         */
        @JSONField(name = "firstUnshowRecycleStatus")
        public int firstUnshowRecycleStatus;

        /**
         * 高价缓存时长
         */
        @JSONField(name = "highPriceCacheTime")
        public int highPriceCacheTime;

        /**
         * 高价是否回传
         */
        @JSONField(name = "highPriceBackendNotify")
        public int highPriceBackendNotify;

        /**
         * 竞价缓存开关
         */
        @JSONField(name = "bidCacheStatus")
        public boolean bidCacheStatus;

        /**
         * 客户端竞价开关
         */
        @JSONField(name = "clientBid")
        public boolean clientBid;

        /**
         * 高价未曝光生效字段列表
         */
        @JSONField(name = "highPriceUnShowRecycleFields")
        public List<EcpmPositionConfig> highPriceUnShowRecycleFields;


        /**
         * 共享开关
         */
        @JSONField(name = "shareStatus")
        public boolean shareStatus;


        /**
         * 合并开关
         */
        @JSONField(name = "mergeStatus")
        public boolean mergeStatus;
    }

    /**
     * Holds per-platform counts plus a total, with the same members as
     * PositionTypeLimit.LimitConfig but no annotations, so keys bind by field name.
     */
    public static class CacheLimitConfig {
        public int gdtLimit;
        public int csjLimit;
        public int totalLimit;
        public int bdLimit;
        public int ksLimit;
    }

    /**
     * 广告位平台限制数据
     */
    public static final class ImpressionLimit {
        @JSONField(name = "adPositionType")
        public String adPositionType;
        /**
         * This may be null when the key is absent. Each PlatformLimit pairs a platform name with a
         * time and a bidding flag.
         */
        @JSONField(name = "platformLimits")
        public List<PlatformLimit> platformLimits;
    }

    /**
     * 平台限制数据
     */
    public static final class PlatformLimit {
        /**
         * 广告平台
         */
        @JSONField(name = "limitedPlatform")
        public String limitedPlatform;

        /**
         * 限制时间
         */
        @JSONField(name = "limitedTime")
        public int limitedTime;

        /**
         * 是否限制竞价
         */
        @JSONField(name = "limitedBidding")
        public boolean limitedBidding;
    }

    /**
     * 广告位类型配置数据
     */
    public static class PositionAdTypeConfig {
        /**
         * 超时时间
         */
        @JSONField(name = "overTime")
        public int overTime;

        /**
         * id
         */
        @JSONField(name = "id")
        public
        @Deprecated
        int id;

        @JSONField(name = "adType")
        public int adType;

        /**
         * 缓存过期时间
         */
        @JSONField(name = "expireTime")
        public int expireTime;

        /**
         * 默认配置
         *
         * @return 默认配置
         */
        public static PositionAdTypeConfig defaultConfig() {
            long startTime = System.currentTimeMillis();
            // Each call returns a new object, so a caller may change it without touching other
            // defaults. id and adType keep their zero values.
            PositionAdTypeConfig defaultConfig = new PositionAdTypeConfig();
            //默认缓存过期时间为30,超时时间为5000
            defaultConfig.expireTime = 30;
            defaultConfig.overTime = 5000;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742377L) {
                System.out.println(elapsed
                        + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return defaultConfig;
        }

    }

    /**
     * 广告位类型与平台限制配置对象
     */
    @Deprecated
    public static class PositionTypeLimit {
        /**
         * Zero disables the limits. isLimitEnabled reads only this field and does not check that
         * the two JSON strings are present.
         */
        @JSONField(name = "positionTypeLimitStatus")
        public int positionTypeLimitStatus;
        /**
         * JSON object text that getLimitMap decodes into Map<Integer, Integer>, so keys and values
         * must convert to integers; for example {"1":3} becomes the entry 1 to 3.
         */
        @JSONField(name = "positionTypeLimit")
        public String positionTypeLimit;
        @JSONField(name = "platformLimit")
        public String platformLimit;

        /**
         * Both caches start null and are filled by the first getter call that finds its source
         * string non-null. Nothing clears them, so later assigning other non-null text to the
         * strings does not change what the getters return.
         */
        private Map<Integer, Integer> limitMapCache;
        private LimitConfig limitConfigCache;

        /**
         * For example, status 2 yields true and status 0 yields false.
         */
        public boolean isLimitEnabled() {
            long startTime = System.currentTimeMillis();
            boolean enabled = positionTypeLimitStatus != 0;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742377L) {
                System.out.println(elapsed
                        + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return enabled;
        }

        public Map<Integer, Integer> getLimitMap() {
            long startTime = System.currentTimeMillis();
            // The null check runs before the cache is read, so setting positionTypeLimit to null
            // after a parse makes this return null even though limitMapCache still holds the old
            // map.
            if (positionTypeLimit == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1701078742377L) {
                    System.out.println(elapsed
                            + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            if (limitMapCache == null) {
                // The anonymous TypeReference subclass keeps the generic type, so fastjson
                // converts keys and values to Integer rather than returning an untyped map.
                limitMapCache = JSON.parseObject(positionTypeLimit, new TypeReference<Map<Integer, Integer>>() {
                }.getType());
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742377L) {
                System.out.println(elapsed
                        + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return limitMapCache;
        }

        public LimitConfig getLimitConfig() {
            long startTime = System.currentTimeMillis();
            // This follows the same order as getLimitMap: a null string returns null even when
            // limitConfigCache was filled earlier.
            if (platformLimit == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1701078742377L) {
                    System.out.println(elapsed
                            + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            if (limitConfigCache == null) {
                // Missing keys leave the matching limit at 0.
                limitConfigCache = JSON.parseObject(platformLimit, LimitConfig.class);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742377L) {
                System.out.println(elapsed
                        + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return limitConfigCache;
        }

        public static class LimitConfig {
            @JSONField(name = "totalLimit")
            public int totalLimit;
            @JSONField(name = "gdtLimit")
            public int gdtLimit;
            @JSONField(name = "csjLimit")
            public int csjLimit;
            @JSONField(name = "bdLimit")
            public int bdLimit;
            @JSONField(name = "ksLimit")
            public int ksLimit;
        }
    }
}
