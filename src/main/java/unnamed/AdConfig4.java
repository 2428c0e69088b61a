/*
 * The startup configuration of the ad SDK, filled once through Builder and then read through
 * getters. Builder writes straight into one private instance, and build() returns that same
 * object. Fields without a builder method keep Java defaults, except enabled and promptOnStart,
 * which start true. Some values are not fields at all: the meta-data lookup, the oaid and the
 * token are fetched on every call. The session flag and user id are volatile fields that change at
 * runtime after build.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.talratra.guang.base.log.LogConfigE;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告 SDK 的启动配置：AdManager.buildAdRequest(AdParams) 用 builder 组装，
 * AppCore 持有，各平台的初始化、隐私与账号流程读取。
 */
public class AdConfig4 {

    /** 取值时才计算的一项（设备 id、设备信息）。 */
    public interface Provider<T> {
        /**
         * The config stores the provider itself, so the value is produced only when get is called,
         * not when the config is built.
         */
        T get();
    }

    /** 撤回隐私同意、注销时回调宿主。 */
    public interface LogoutHandler {
        void onLogout();
    }

    private String placeId;
    private int sourceMode;
    private int retryLimit;
    private int timeoutMs;
    private String appId;
    private String appKey;
    private String channelKey;
    private String adKey;
    private String channel;
    private String adSlot;
    private String region;
    private int version;
    private String appName;
    /**
     * Held as a Provider so the device id is computed on demand, after the config exists, rather
     * than at build time.
     */
    private Provider<String> deviceIdProvider;
    private int limit;
    /**
     * Like the device id, the device info JSON is produced only when this provider is asked.
     */
    private Provider<JSONObject> deviceInfoProvider;
    private String hostKey;
    private int port;
    private long retryDelay;
    private int pageSize;
    private int cacheSize;
    private long rewardTimeout;
    private long pollInterval;
    private String metaData;
    private int orientation;
    private String appSecret;
    private boolean debug;
    private boolean debugMode;
    private boolean logEnabled;
    /**
     * Stores a class restricted to EventCallback subtypes, not an instance of one.
     */
    private Class<? extends EventCallback> eventFilter;
    private boolean excluded;
    private int regionCode;
    private int status;
    /**
     * The builder keeps the caller's list reference, so later changes to that list show through
     * getExcludedChannels. It is null when never set.
     */
    private List<String> excludedChannels;
    private AdRequestListener configLoader;
    private String tag;
    private int vendor;
    private String platform;
    /**
     * Stored by reference, like the channel list; no copy of the array is made.
     */
    private LogConfigE[] logConfigs;
    private Class<? extends Activity> launchActivityClass;

    /**
     * Set through the builder, unlike the group of fields that follows.
     */
    private String appSid;

    // 以下各项 buildAdRequest 不设置，保持默认
    private String wxAppId;
    private String appWebKey;
    private String userKey;
    private String unitId;
    private String splashId;
    private String bannerId;
    private String interstitialId;
    private String rewardId;
    private String nativeId;
    private String feedId;
    private String drawId;
    private String videoId;
    private String expressId;
    private String testDeviceId;
    private String extraId;
    private String otherId;
    private String adUnitId;
    private String sourceId;
    private AdCallback4 callback;
    private int defaultValue;
    private LogoutHandler logoutHandler;
    private String modelName;
    private int showMode;
    private String usageKey;
    private String sourceUrl;
    /**
     * These two flags default to true, while the other booleans in this group default to false.
     */
    private boolean enabled = true;
    private boolean configStale;
    private boolean loginDeferred;
    private boolean loadOnStart;
    private boolean promptOnStart = true;

    /**
     * Volatile because they change after build and may be read on other threads. Each read sees
     * the latest write.
     */
    private volatile boolean sessionActive;
    private volatile String userId;

    /**
     * Private so instances come only through Builder.
     */
    private AdConfig4() {
    }

    /**
     * Every call starts a new, empty config.
     */
    public static Builder builder() {
        return new Builder();
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getAppName() {
        return appName;
    }

    public String getChannel() {
        return channel;
    }

    /** 宿主的版本号。 */
    public int getVersion() {
        return version;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Returns the stored list itself, or null if the builder never set one.
     */
    public List<String> getExcludedChannels() {
        return excludedChannels;
    }

    public AdRequestListener getConfigLoader() {
        return configLoader;
    }

    public Class<? extends EventCallback> getEventFilter() {
        return eventFilter;
    }

    public Class<? extends Activity> getLaunchActivityClass() {
        return launchActivityClass;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public boolean isExcluded() {
        return excluded;
    }

    public int getStatus() {
        return status;
    }

    /**
     * 应用 meta-data 里名字以 prefix 开头的各项（平台 appId 未在配置里给出时由此取）。
     */
    public List<String> getStringList(String prefix) {
        // Reads the app's manifest meta-data on every call and keeps the values whose keys start
        // with prefix. For example, prefix "ab_" with entries ab_x="1", ab_y="" and cd="2" returns
        // ["1"]: ab_y is dropped as empty and cd does not match. The order follows the bundle's
        // key iteration.
        List<String> list = new ArrayList<>();
        try {
            ApplicationInfo info = AppCore.getApplication().getPackageManager()
                    .getApplicationInfo(AppCore.getApplication().getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = info.metaData;
            if (bundle != null) {
                for (String key : bundle.keySet()) {
                    // A null prefix matches no key, so the result is an empty list.
                    if (prefix != null && key.startsWith(prefix)) {
                        Object value = bundle.get(key);
                        // Non-string meta-data is turned into text, so an integer entry 123
                        // contributes "123". A value whose text form is empty is skipped.
                        if (value != null && !TextUtils.isEmpty(String.valueOf(value))) {
                            list.add(String.valueOf(value));
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while reading the package info or bundle is logged, and the values
            // gathered so far are still returned.
            Logger.logWarn(null, String.valueOf(e));
        }
        return list;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public String getAppSid() {
        return appSid;
    }

    public String getAppWebKey() {
        return appWebKey;
    }

    public String getUserKey() {
        return userKey;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getSplashId() {
        return splashId;
    }

    public String getBannerId() {
        return bannerId;
    }

    public String getInterstitialId() {
        return interstitialId;
    }

    public String getRewardId() {
        return rewardId;
    }

    public String getNativeId() {
        return nativeId;
    }

    public String getFeedId() {
        return feedId;
    }

    public String getDrawId() {
        return drawId;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getExpressId() {
        return expressId;
    }

    public String getTestDeviceId() {
        return testDeviceId;
    }

    /** 调试时由广告服务（IAdService.setTestDeviceId）设置。 */
    public void setTestDeviceId(String testDeviceId) {
        this.testDeviceId = testDeviceId;
    }

    public String getExtraId() {
        return extraId;
    }

    public String getOtherId() {
        return otherId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public AdCallback4 getCallback() {
        return callback;
    }

    public int getDefaultValue() {
        return defaultValue;
    }

    public LogoutHandler getLogoutHandler() {
        return logoutHandler;
    }

    public String getModelName() {
        return modelName;
    }

    /** 已取得并存下的 oaid。 */
    public String getOaidValue() {
        // Not cached here: each call asks AppCore's store, so the result is whatever was stored
        // last, not a value captured at build time.
        return AppCore.getStore().getOaid();
    }

    /** 已登录账号的 token。 */
    public String getAccountToken() {
        // Like the oaid, this is fetched from AppCore's store on every call.
        return AppCore.getStore().getToken();
    }

    public int getShowMode() {
        return showMode;
    }

    public String getUsageKey() {
        return usageKey;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isConfigStale() {
        return configStale;
    }

    public boolean isLoginDeferred() {
        return loginDeferred;
    }

    public boolean isLoadOnStart() {
        return loadOnStart;
    }

    public boolean shouldPromptOnStart() {
        return promptOnStart;
    }

    /**
     * Writes the volatile flag, so isSessionActive on any thread sees the new value right away.
     */
    public void setSessionActive(boolean active) {
        this.sessionActive = active;
    }

    public boolean isSessionActive() {
        return sessionActive;
    }

    /**
     * Stores into the volatile field, so a later read on another thread sees this id.
     */
    public void saveUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Each method writes directly into the single config instance and returns this for chaining.
     * Nothing is validated, so any value not given keeps its default of null, 0 or false.
     */
    public static class Builder {
        /**
         * Created together with the builder; build() hands out this same object.
         */
        private final AdConfig4 config = new AdConfig4();

        public Builder placeId(String placeId) {
            config.placeId = placeId;
            return this;
        }

        public Builder sourceMode(int sourceMode) {
            config.sourceMode = sourceMode;
            return this;
        }

        public Builder retryLimit(int retryLimit) {
            config.retryLimit = retryLimit;
            return this;
        }

        public Builder timeoutMs(int timeoutMs) {
            config.timeoutMs = timeoutMs;
            return this;
        }

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appKey(String appKey) {
            config.appKey = appKey;
            return this;
        }

        public Builder appSid(String appSid) {
            config.appSid = appSid;
            return this;
        }

        public Builder channelKey(String channelKey) {
            config.channelKey = channelKey;
            return this;
        }

        public Builder adKey(String adKey) {
            config.adKey = adKey;
            return this;
        }

        public Builder channel(String channel) {
            config.channel = channel;
            return this;
        }

        public Builder adSlot(String adSlot) {
            config.adSlot = adSlot;
            return this;
        }

        public Builder region(String region) {
            config.region = region;
            return this;
        }

        public Builder version(int version) {
            config.version = version;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder deviceIdProvider(Provider<String> provider) {
            config.deviceIdProvider = provider;
            return this;
        }

        public Builder limit(int limit) {
            config.limit = limit;
            return this;
        }

        public Builder deviceInfoProvider(Provider<JSONObject> provider) {
            config.deviceInfoProvider = provider;
            return this;
        }

        public Builder hostKey(String hostKey) {
            config.hostKey = hostKey;
            return this;
        }

        public Builder port(int port) {
            config.port = port;
            return this;
        }

        public Builder retryDelay(long retryDelay) {
            config.retryDelay = retryDelay;
            return this;
        }

        public Builder pageSize(int pageSize) {
            config.pageSize = pageSize;
            return this;
        }

        public Builder cacheSize(int cacheSize) {
            config.cacheSize = cacheSize;
            return this;
        }

        public Builder rewardTimeout(long rewardTimeout) {
            config.rewardTimeout = rewardTimeout;
            return this;
        }

        public Builder pollInterval(long pollInterval) {
            config.pollInterval = pollInterval;
            return this;
        }

        public Builder metaData(String metaData) {
            config.metaData = metaData;
            return this;
        }

        public Builder orientation(int orientation) {
            config.orientation = orientation;
            return this;
        }

        public Builder appSecret(String appSecret) {
            config.appSecret = appSecret;
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder debugMode(boolean debugMode) {
            config.debugMode = debugMode;
            return this;
        }

        /**
         * The builder name differs from the field: enableLog sets logEnabled, which isLogEnabled
         * returns.
         */
        public Builder enableLog(boolean enableLog) {
            config.logEnabled = enableLog;
            return this;
        }

        public Builder eventFilter(Class<? extends EventCallback> eventFilter) {
            config.eventFilter = eventFilter;
            return this;
        }

        public Builder excluded(boolean excluded) {
            config.excluded = excluded;
            return this;
        }

        public Builder regionCode(int regionCode) {
            config.regionCode = regionCode;
            return this;
        }

        public Builder status(int status) {
            config.status = status;
            return this;
        }

        /**
         * The list is kept by reference, not copied.
         */
        public Builder excludedChannels(List<String> excludedChannels) {
            config.excludedChannels = excludedChannels;
            return this;
        }

        public Builder configLoader(AdRequestListener configLoader) {
            config.configLoader = configLoader;
            return this;
        }

        public Builder tag(String tag) {
            config.tag = tag;
            return this;
        }

        public Builder vendor(int vendor) {
            config.vendor = vendor;
            return this;
        }

        public Builder platform(String platform) {
            config.platform = platform;
            return this;
        }

        public Builder logConfigs(LogConfigE[] logConfigs) {
            config.logConfigs = logConfigs;
            return this;
        }

        public Builder launchActivityClass(Class<? extends Activity> launchActivityClass) {
            config.launchActivityClass = launchActivityClass;
            return this;
        }

        /**
         * Returns the same instance every time, not a copy. Two build() calls give one shared
         * object, and builder calls made afterwards still change it.
         */
        public AdConfig4 build() {
            return config;
        }
    }
}
