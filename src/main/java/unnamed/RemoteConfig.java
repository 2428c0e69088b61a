/*
 * Public fields are filled directly. defaultEnabled starts true and retryTimes starts at 1, while
 * every other field starts at false, zero or null.
 */
package unnamed;

import java.util.List;

/**
 * 服务端下发的配置/账号状态（ConfigParser 从 JSON 填入）。
 * minVersion 是这次结果的状态码（200 成功，500 失败，负数为本地错误）。
 */
public class RemoteConfig {
    public String url;
    public boolean defaultEnabled = true;
    public int maxVersion;
    public int retryTimes = 1;
    public FileInfo extra;
    public boolean forceUpdate;
    public String message;
    public boolean debugMode;
    public List<String> tags;
    public long expireTime;

    public int minVersion;
    public String userId;
    public boolean loggedIn;
    public int userLevel;
    public boolean premium;
    /** 检查（RemoteConfigLoader）后是否放行。 */
    public boolean enabled;

    /**
     * Reads only enabled, never defaultEnabled, so a config with defaultEnabled true still answers
     * false until enabled is set.
     */
    public boolean isEnabled() {
        return enabled;
    }
}
