/*
 * Keeps request configs by keyName in registration order and forwards each one to AdSourceManager.
 * All access is synchronized on the class.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 广告平台登记表：各平台的 startup 初始化器登记自己的适配器与加载器工厂（RequestConfig），
 * 登记的同时交给 AdSourceManager，供其 init 时初始化平台、按平台创建加载器。
 */
public class AdPlatformRegistry {

    private static final Map<String, RequestConfig> configs = new LinkedHashMap<>();

    public static synchronized void register(RequestConfig config) {
        if (config == null) {
            return;
        }
        // A second config with the same keyName replaces the first here but is still passed on to
        // AdSourceManager.
        configs.put(config.keyName, config);
        AdSourceManager.registerSourceConfig(config);
    }

    public static synchronized RequestConfig getConfig(String keyName) {
        return configs.get(keyName);
    }

    public static synchronized Map<String, RequestConfig> getConfigs() {
        // Returns a read-only copy, so later registrations don't show up in a map already handed
        // out.
        return Collections.unmodifiableMap(new LinkedHashMap<>(configs));
    }
}
