/*
 * Keeps two process-wide static maps that decide whether a cached ad loader may be reused. One is
 * built from an ad configuration response and maps position type to platform to a limit entry; the
 * other holds the last load moment per cache key. loadConfig must run first to fill the limit map,
 * and recordLoad stamps a loader's cache key with SystemClock.elapsedRealtime when it loads.
 * isStillValid compares the time since that stamp against the limit's seconds from getCachedPrice,
 * while isAvailable only asks whether such a limit exists. Every method wraps its work in a timing
 * block that prints the elapsed time when it exceeds SLOW_THRESHOLD_MS.
 */
package unnamed;

import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告加载器缓存类
 * 负责管理广告的缓存和有效性判断
 */
public class AdLoaderCache3 {

    // 耗时打印阈值（毫秒）
    private static final long SLOW_THRESHOLD_MS = 1_701_078_742_347L;
    /**
     * Built once when the class initializes and passed as the tag to every Logger call below.
     */
    private static final String TAG = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );

    // 缓存定义

    /**
     * 缓存键 -> 上次加载时间（elapsedRealtime）
     */
    private static final Map<String, Long> lastLoadTimes = new HashMap<>();

    /**
     * 广告位类型 -> （平台 -> 平台限制配置）
     */
    private static final Map<String, Map<String, AdConfigResponse.PlatformLimit>> groupConfigs = new HashMap<>();

    /**
     * 根据广告加载器判断广告是否可用
     *
     * @param adLoader 广告加载器
     * @return 是否可用
     */
    public static boolean isAvailable(AdLoader adLoader) {

        // Wall-clock start for the timing check in the finally block; it measures only this
        // method's duration and is unrelated to the elapsedRealtime stamps kept in lastLoadTimes.
        final long startTime = System.currentTimeMillis();
        boolean available;
        try {
            // Logging is off here, so the result only says whether a limit entry exists for the
            // loader's position type and placement key, and whether that entry allows bidding when
            // the loader is a bidding one; it does not look at when the loader last loaded.
            available = getCachedPrice(adLoader, false) != null;
        } finally {
            // 性能监控：记录方法执行时间
            long elapsed = System.currentTimeMillis() - startTime;
            // The finally block runs whether the body returns normally or throws, so slow calls
            // are reported in both cases.
            if (elapsed > SLOW_THRESHOLD_MS) {
                System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
            }
        }
        return available;
    }

    /**
     * 获取缓存有效时长
     *
     * @param adLoader 广告加载器
     * @param logEnabled 是否启用日志
     * @return 时间（秒），无配置时为null
     */
    public static Integer getCachedPrice(AdLoader adLoader, boolean logEnabled) {

        // Returns the configured limit in seconds, or null on any of four misses tried in order:
        // no config at all, no entry for the position type, no entry for the placement key, or a
        // bidding loader whose entry does not have limitedBidding set.
        final long startTime = System.currentTimeMillis();
        try {
            // An empty map means loadConfig has stored nothing, for example because it got null or
            // an empty list. This check only gives its own log message, since the position-type
            // lookup below would also return null.
            if (isEmpty()) {
                // 日志记录：缓存为空
                if (logEnabled) Logger.logDebugChunked(
                    TAG,
                    StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ) + adLoader.getPositionId() +
                        StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                        ) + adLoader.getCacheKey()
                );
                return null;
            }

            // The position type is turned into a string because the map keys are the
            // adPositionType strings stored by loadConfig.
            String positionType = String.valueOf(adLoader.getPositionType());
            String sourceType = adLoader.getController().getPlacementKey();
            // Client-side and server-side bidding are treated alike: either one counts as bidding
            // for the check below.
            boolean bidding = adLoader.isBidding() || adLoader.isServerBidding();
            Map<String, AdConfigResponse.PlatformLimit> platformLimits = groupConfigs.get(positionType);
            // A position type configured with an empty platform list maps to an empty map and is
            // treated the same as a missing one.
            if (platformLimits == null || platformLimits.size() == 0) {
                // 日志记录：未找到组ID配置
                if (logEnabled) Logger.logDebugChunked(
                    TAG,
                    StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ) + positionType + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ) + adLoader.getPositionId() + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ) + adLoader.getCacheKey()
                );
                return null;
            }

            // The loader's placement key must equal a limitedPlatform value from the configuration
            // exactly, since this is a plain map lookup.
            AdConfigResponse.PlatformLimit platformLimit = platformLimits.get(sourceType);
            if (platformLimit == null) {
                // 日志记录：未找到平台配置
                if (logEnabled) Logger.logDebugChunked(
                    TAG,
                    StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ) + positionType + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ) + sourceType + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    )+ adLoader.getPositionId() +StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    )+ adLoader.getCacheKey()
                );
                return null;
            }

            // Non-bidding loaders pass whatever limitedBidding holds. A bidding loader gets a
            // limit only when its entry has limitedBidding set; otherwise it is treated as having
            // no limit.
            if (!platformLimit.limitedBidding && bidding) {
                // 日志记录：配置不限制竞价广告，但当前为竞价广告
                if (logEnabled) Logger.logDebugChunked(
                    TAG,
                    StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ) + positionType + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ) + sourceType + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    )+ adLoader.getPositionId() +StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    )+ adLoader.getCacheKey()
                );
                return null;
            }

            // 日志记录：获取到限制时长
            if (logEnabled) Logger.logDebugChunked(
                TAG,
                StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ) + positionType + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ) + sourceType + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ) + platformLimit.limitedTime  + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ) + adLoader.getPositionId()
            );
            // 返回平台配置的限制时长
            return platformLimit.limitedTime;
        } finally {
            // 性能监控：记录方法执行时间
            long elapsed = System.currentTimeMillis() - startTime;
            // Also reached after each early null return above, so those paths are timed too.
            if (elapsed > SLOW_THRESHOLD_MS) {
                System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
            }
        }
    }

    /**
     * 检查映射是否为空
     *
     * @return 是否为空
     */
    private static boolean isEmpty() {

        // isEmpty carries the same timing wrapper as the public methods.
        final long startTime = System.currentTimeMillis();
        boolean empty;
        try {
            empty = groupConfigs.size() == 0;
        } finally {
            // 性能监控：记录方法执行时间
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > SLOW_THRESHOLD_MS) {
                System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
            }
        }
        return empty;
    }

    /**
     * 判断是否在缓存有效期内
     * @param adLoader 广告加载器
     * @return 是否在缓存有效期内
     */
    public static boolean isStillValid(AdLoader adLoader) {
        // Timing start for the slow-call print; validity itself uses the elapsedRealtime clock
        // instead.
        final long startTime = System.currentTimeMillis();
        boolean valid;
        try {
            Long lastLoadTime = lastLoadTimes.get(adLoader.getCacheKey());
            // A loader whose cache key was never passed to recordLoad is considered expired.
            if (null == lastLoadTime) {
                Logger.logDebugChunked(
                    TAG,
                    StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ) + adLoader.getPositionId() + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ) + adLoader.getCacheKey() + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ) + adLoader.getPositionType() + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    )
                );
                valid = false;
            }else {
                // Logging is on here, so the reason for a missing limit is written out alongside
                // the validity result. With a limit of 30 seconds the window is 30 * 1000L = 30000
                // ms; a load stamped at elapsedRealtime 100000 and checked at 125000 gives 25000,
                // which is inside it. A null limit gives a window of 0 ms, so the loader counts as
                // valid only if no measurable time has passed since recordLoad. Multiplying by the
                // long literal keeps the product in long.
                Integer limitedSeconds = getCachedPrice(adLoader,true);

                // 计算缓存有效期（毫秒）
                long validDuration = (null != limitedSeconds ? limitedSeconds * 1000L : 0L);

                // 计算与上次加载的时间差
                long sinceLastLoad = SystemClock.elapsedRealtime() - lastLoadTime;

                // 判断是否在有效期内
                valid = sinceLastLoad <= validDuration;
                // Logged on every call that finds a stamp, whatever the outcome, with the elapsed
                // time, the window and the result.
                Logger.logDebugChunked(
                    TAG,
                    StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ) + adLoader.getPositionId() + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ) + adLoader.getCacheKey() + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ) + adLoader.getPositionType() + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ) + sinceLastLoad + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ) + validDuration + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ) + valid
                );
            }
        } finally {
            // 性能监控：记录方法执行时间
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > SLOW_THRESHOLD_MS) {
                System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
            }
        }
        // The value set inside try is returned only after the finally print has run.
        return valid;
    }

    /**
     * 记录广告加载时间
     * @param adLoader 广告加载器实例
     */
    public static void recordLoad(AdLoader adLoader){
        final long startTime = System.currentTimeMillis();
        try {
            // Each load overwrites the previous stamp for the same cache key, so validity is
            // measured from the most recent load. elapsedRealtime keeps counting through device
            // sleep and is not moved by wall-clock changes, and it matches the clock read in
            // isStillValid.
            lastLoadTimes.put(adLoader.getCacheKey(), SystemClock.elapsedRealtime());
        } finally {
            // 性能监控：记录方法执行时间
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > SLOW_THRESHOLD_MS) {
                System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
            }
        }
    }

    /**
     * 加载广告配置
     * @param adConfig 广告配置响应对象，包含广告限制信息
     */
    public static void loadConfig(AdConfigResponse adConfig) {
        final long startTime = System.currentTimeMillis();
        try {
            Logger.logDebugChunked(
                TAG,
                StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                )
            );

            // 清空当前的组配置缓存
            groupConfigs.clear();
            // The map was cleared just before this check. A null configuration or a null
            // impressionLimits list therefore leaves no limits, after which getCachedPrice returns
            // null for every loader.
            if (null != adConfig) {
                List<AdConfigResponse.ImpressionLimit> impressionLimits = adConfig.impressionLimits;
                if (null != impressionLimits) {
                    // If two impression limits share an adPositionType, the later one's platform
                    // map replaces the earlier one's in groupConfigs.
                    for (AdConfigResponse.ImpressionLimit impressionLimit: impressionLimits){
                        // A fresh inner map is built for each impression limit; if two entries in
                        // its platform list share a limitedPlatform, the later one replaces the
                        // earlier.
                        Map<String, AdConfigResponse.PlatformLimit> platformLimitMap = new HashMap<>();
                        for(AdConfigResponse.PlatformLimit platformLimit: impressionLimit.platformLimits){
                            platformLimitMap.put(platformLimit.limitedPlatform, platformLimit);
                        }
                        // Logs each position type as its platform map is stored.
                        Logger.logDebugChunked(
                            TAG,
                            StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                            ) + impressionLimit.adPositionType
                        );
                        // 将构建好的平台限制映射按广告位类型缓存
                        groupConfigs.put(impressionLimit.adPositionType, platformLimitMap);
                    }
                }
            }
        } finally {
            // 性能监控：记录方法执行时间
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > SLOW_THRESHOLD_MS) {
                System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
            }
        }
    }
}
