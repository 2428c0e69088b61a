/*
 * Resolves a request timeout in milliseconds from a JSON array of group timeout entries, and keeps
 * both the raw JSON and a separate integer timeout in one MMKV instance. updateConfig parses fresh
 * JSON into timeoutMillis at once and stores the raw string on AsyncExecutor. While no group has
 * matched, getTimeoutMillis reparses that stored string, and if still nothing matches it returns
 * DEFAULT_TIMEOUT. getCachedTimeout and setTimeout handle a second value under TIMEOUT_KEY that is
 * independent of timeoutMillis. Callers share one instance through getInstance.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

import java.util.List;

/**
 * 超时配置管理器
 * 负责解析配置数据并缓存到 MMKV
 *
 * 使用单例模式，无参构造函数
 */
public class AdConfig {

    // ==================== 静态常量 ====================
    // MMKV 存储相关常量
    private static final String TIMEOUT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CACHE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Returned by getTimeoutMillis whenever neither fresh nor stored JSON has a matching group;
     * 12000 ms is 12 seconds.
     */
    private static final int DEFAULT_TIMEOUT = 12000; // 默认超时时间（毫秒）
    private static final String CACHE_KEY_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});

    // ==================== 实例变量 ====================
    public final String CONFIG_KEY = StringDecoder.decode(new byte[]{}, new byte[]{}); // 配置键
    private final MMKV storage;     // MMKV 存储实例
    /**
     * -1 marks that no matching group has been found yet, and getTimeoutMillis keeps rereading
     * storage while it stays -1.
     */
    private int timeoutMillis = -1; // 超时时间（毫秒）
    /**
     * Stays null until the first getCachedTimeout call, so MMKV is read at most once unless
     * setTimeout replaces the value.
     */
    private Integer cachedTimeout = null; // 缓存的超时时间，首次读取时从 MMKV 加载

    // ==================== 单例实现 ====================

    /**
     * 静态内部类单例实现
     */
    private static final class SingletonHolder {
        /**
         * Built when SingletonHolder is first initialized, which happens on the first getInstance
         * call; class initialization runs once per class loader.
         */
        private static final AdConfig INSTANCE = new AdConfig();
    }

    /**
     * 获取单例实例
     * @return AdConfig实例
     */
    public static AdConfig getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 私有构造函数
     * 初始化 MMKV 存储
     */
    private AdConfig() {
        // 创建/获取指定名称的 MMKV 实例
        this.storage = MmkvManager.defaultInstance().mmkvWithId(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // ==================== 公共方法 ====================

    /**
     * 更新配置
     * 解析配置数据并异步保存到MMKV
     *
     * @param jsonConfig JSON格式的配置数据
     */
    public void updateConfig(String jsonConfig) {
        // Null or empty input returns before anything is stored, so the previously saved JSON
        // stays in place.
        if (TextUtils.isEmpty(jsonConfig)) {
            return;
        }
        try {
            // 解析配置
            List<AdTimeoutConfig.GroupTimeout> adConfigs = JSON.parseArray(jsonConfig, AdTimeoutConfig.GroupTimeout.class);
            if (adConfigs != null) {
                parseTimeouts(adConfigs);
            }
        } catch (Exception ignored) {
        }

        // 异步保存配置到 MMKV
        AsyncExecutor.getInstance().execute(() -> saveJson(jsonConfig));
    }

    /**
     * 获取缓存的超时时间
     * @return 超时时间
     */
    public int getCachedTimeout() {
        if (cachedTimeout == null) {
            // A missing key yields -1, which is then cached like any other value.
            cachedTimeout = storage.decodeInt(TIMEOUT_KEY, -1);
        }
        return cachedTimeout;
    }

    /**
     * 保存超时时间
     * @param timeout 超时时间
     */
    public void setTimeout(int timeout) {
        this.cachedTimeout = timeout;
        // Updates both the in-memory copy and the MMKV entry, so later getCachedTimeout calls skip
        // the storage read.
        storage.encode(TIMEOUT_KEY, timeout);
    }

    /**
     * 获取当前超时时间（毫秒）
     * @return 超时时间（毫秒）
     */
    public int getTimeoutMillis() {
        // Loads lazily from the JSON saved by updateConfig; if that JSON has no entry for the
        // current slot, this parse is repeated on every call.
        if (timeoutMillis == -1) {
            // 从存储中读取配置
            String cachedConfig = storage.decodeString(CACHE_KEY, "");

            if (!TextUtils.isEmpty(cachedConfig)) {
                try {
                    List<AdTimeoutConfig.GroupTimeout> configs = JSON.parseArray(cachedConfig, AdTimeoutConfig.GroupTimeout.class);
                    if (configs != null) {
                        parseTimeouts(configs);
                    }
                } catch (Exception e) {
                }
            }
        }

        if (timeoutMillis == -1) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return DEFAULT_TIMEOUT;
        }
        String logMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + timeoutMillis + StringDecoder.decode(new byte[]{}, new byte[]{});
        return timeoutMillis;
    }

    // ==================== 私有方法 ====================

    /**
     * 解析超时时间
     * @param partConfig 部分配置列表
     */
    private void parseTimeouts(List<AdTimeoutConfig.GroupTimeout> partConfig) {
        for (AdTimeoutConfig.GroupTimeout part : partConfig) {
            // 检查是否包含当前缓存键
            for (String cacheKey : part.getUserGroups()) {
                if (CacheKeyUtils.containsCurrentSlot(cacheKey)) {
                    // Converts seconds to milliseconds, e.g. 8 becomes 8000. The break leaves only
                    // the inner loop, so when several groups match, the last one in list order
                    // wins.
                    this.timeoutMillis = part.timeoutSeconds * 1000;
                    break;
                }
            }
        }
    }

    /**
     * 保存JSON配置到MMKV
     * @param jsonConfig JSON配置字符串
     */
    private void saveJson(String jsonConfig) {
        try {
            // 保存到 MMKV 存储中，使用 CACHE_KEY 作为字段名
            storage.encode(CACHE_KEY, jsonConfig);
        } catch (Exception ignored) {
        }
    }
}
