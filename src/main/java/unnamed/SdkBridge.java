/*
 * Supplies device, app, account and configuration values to a component framework by implementing
 * IDeviceService and AppInfoProvider. Most getters forward to static lookups on AppConfig3, its
 * config object or its store. getTags and isRooted instead read the cached AdConfigResponse from
 * PositionCacheManager and fall back to null or false when nothing is cached. Event methods hand
 * incoming JSON on to AdJsonHandler and EventReporter. Most methods wrap their work in the same
 * timing block, which reads the clock before and after and prints the elapsed milliseconds only
 * when the gap exceeds a fixed threshold.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import java.util.List;

import org.json.JSONObject;

import com.syvetor.basis.componentprovider.ComponentManager;

/**
 * The class declares no fields, so any shared state lives in the static helpers it calls. Several
 * methods call each other: getEnvironment uses isDebug, getSdkVersionName uses getSDKVersionCode,
 * and isImeiDisabled uses isPrivacyAccepted. Changing one of these changes the others.
 */
public class SdkBridge extends BaseApplicationDelegate implements AppInfoProvider, ComponentManager.IDeviceService {

    @Override
    public List<String> getTags() {
        // startTime is paired with elapsed below, and the print runs only past the threshold, so
        // an ordinary call returns without any output.
        long startTime = System.currentTimeMillis();
        List<String> tags;
        // A null result means no source config is cached yet. In that case the method logs and
        // returns null rather than an empty list, so callers must check for null.
        AdConfigResponse config = PositionCacheManager.getSourceConfigs();
        if (config == null) {
            Logger.logDebugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            tags = null;
        } else {
            // The list is handed back as stored on the config object, without being copied here.
            tags = config.filterEventList;
            // joinItems receives the same list, which may itself be null; joinItems handles that
            // case.
            Logger.logDebugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + joinItems(tags));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742490L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tags;
    }

    @Override
    public boolean isDarkMode() {
        long startTime = System.currentTimeMillis();
        // Returns true exactly when AppConfig3.getConfig() is null, so the answer depends only on
        // whether a config object exists.
        boolean result = AppConfig3.getConfig() == null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742490L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public boolean isLogEnabled() {
        long startTime = System.currentTimeMillis();
        // Passes through AppConfig3.isNotBlocked() unchanged.
        boolean result = AppConfig3.isNotBlocked();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742490L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public int getChannelId() {
        long startTime = System.currentTimeMillis();
        // Requires AppConfig3.getConfig() to be non-null at call time, because the result is
        // dereferenced directly.
        int channelId = AppConfig3.getConfig().getDefaultValue();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742490L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return channelId;
    }

    @Override
    public Class<? extends EventCallback> getActivityClass() {
        long startTime = System.currentTimeMillis();
        // Like getChannelId, this dereferences getConfig() directly, so the config must already
        // exist.
        Class<? extends EventCallback> activityClass = AppConfig3.getConfig().getEventFilter();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742490L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return activityClass;
    }

    @Override
    public boolean isPrivacyAccepted() {
        long startTime = System.currentTimeMillis();
        boolean result = AppConfig3.isEnabled();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742490L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public boolean isLoggedIn() {
        long startTime = System.currentTimeMillis();
        // Session state is read from the config object, which must be non-null here.
        boolean result = AppConfig3.getConfig().isSessionActive();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742490L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public JSONObject getExtraParams() {
        long startTime = System.currentTimeMillis();
        JSONObject params = AppConfig3.buildRequestJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742490L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return params;
    }

    @Override
    public String getAppKey() {
        long startTime = System.currentTimeMillis();
        // The app key comes from AppConfig3.getChannel(). This is distinct from getChannel below,
        // which reads the config object's channel.
        String appKey = AppConfig3.getChannel();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742490L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return appKey;
    }

    @Override
    public String getChannel() {
        long startTime = System.currentTimeMillis();
        String channel = AppConfig3.getConfig().getChannel();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742490L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return channel;
    }

    @Override
    public String getDeviceId() {
        long startTime = System.currentTimeMillis();
        // The device id is computed from the application context held by AppConfig3.
        String deviceId = AppConfig3.getDeviceId(AppConfig3.getApplication());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742490L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return deviceId;
    }

    @Override
    public int getSDKVersionCode() {
        long startTime = System.currentTimeMillis();
        // A fixed code. getSdkVersionName turns it into the string "30005".
        int versionCode = 30005;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742490L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return versionCode;
    }

    @Override
    public String getUserToken() {
        long startTime = System.currentTimeMillis();
        // Checks getConfig() for null before reading the token, so a missing config yields null
        // instead of an exception. getConfig() is called twice.
        String token = AppConfig3.getConfig() != null ? AppConfig3.getConfig().getAccountToken() : null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742490L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return token;
    }

    @Override
    public void setApplication(Application application) {
        long startTime = System.currentTimeMillis();
        // Only forwards to BaseApplicationDelegate; the timing block is the only added behaviour.
        super.setApplication(application);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742490L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public String getSecret() {
        long startTime = System.currentTimeMillis();
        // The returned value is whatever AppConfig3.getSourceTag() yields.
        String secret = AppConfig3.getSourceTag();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742490L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return secret;
    }

    @Override
    public String getPackageName() {
        long startTime = System.currentTimeMillis();
        // Returns the empty literal on every call; nothing is looked up.
        String packageName = "";
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742490L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return packageName;
    }

    @Override
    public String getOaid() {
        long startTime = System.currentTimeMillis();
        // Requires a non-null config, like getChannelId.
        String oaid = AppConfig3.getConfig().getOaidValue();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742490L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return oaid;
    }

    @Override
    public void trackEvent(Context context, String jsonMsg) {
        long startTime = System.currentTimeMillis();
        // Forwards the context and the raw, unparsed JSON text; any parsing happens in
        // AdJsonHandler.
        AdJsonHandler.handleAdJson(context, jsonMsg);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742490L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void reportJson(String key, JSONObject json) {
        long startTime = System.currentTimeMillis();
        // Both the key and the JSON object are passed to EventReporter unchanged.
        EventReporter.reportJson(key, json);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742490L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean isDebug() {
        long startTime = System.currentTimeMillis();
        boolean debug = AppConfig3.isDebug();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742490L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return debug;
    }

    @Override
    public int getEnvironment() {
        long startTime = System.currentTimeMillis();
        // Fetched up front because the non-override path below needs it for the package name and
        // version lookup.
        Context context = AppConfig3.getApplication();
        int environment;
        // The override applies only in debug. For example, if ReflectionHelper.getConfig() returns
        // "3", it parses to 3, which is greater than 0, so 3 is returned. With "0", null or a
        // non-debug build, control falls through to the version code.
        if (isDebug()) {
            String configured = ReflectionHelper.getConfig();
            // The string is parsed twice, and Integer.parseInt throws NumberFormatException on
            // non-numeric text, so a configured value must be a plain integer.
            if (configured != null && Integer.parseInt(configured) > 0) {
                environment = Integer.parseInt(configured);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1701078742490L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return environment;
            }
        }
        // The fallback is the version code that AppUtils3 reports for the app's own package name.
        environment = AppUtils3.getVersionCode(context, context.getPackageName());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742490L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return environment;
    }

    @Override
    public boolean isPolicyAgreed() {
        long startTime = System.currentTimeMillis();
        // Agreement is reported from AppConfig3.isDeferredInit().
        boolean agreed = AppConfig3.isDeferredInit();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742490L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return agreed;
    }

    @Override
    public String getAdId() {
        long startTime = System.currentTimeMillis();
        // The ad id is a fixed value produced by StringDecoder, not read from the device.
        String adId = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742490L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adId;
    }

    @Override
    public String getSessionId() {
        long startTime = System.currentTimeMillis();
        // The session id is the value of AppConfig3.getFlavor().
        String sessionId = AppConfig3.getFlavor();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742490L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sessionId;
    }

    @Override
    public String getRegion() {
        long startTime = System.currentTimeMillis();
        // Region, language and brand all come from AppConfig3.getStore(), which must return a
        // non-null store.
        String region = AppConfig3.getStore().getRegionName();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742490L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return region;
    }

    @Override
    public int getRetryCount() {
        long startTime = System.currentTimeMillis();
        // The retry count is AppConfig3.getStatusCode() passed straight through.
        int retryCount = AppConfig3.getStatusCode();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742490L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return retryCount;
    }

    @Override
    public String getLanguage() {
        long startTime = System.currentTimeMillis();
        String language = AppConfig3.getStore().getLanguageCode();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742490L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return language;
    }

    @Override
    public boolean isLocationAllowed() {
        long startTime = System.currentTimeMillis();
        // The only method here that consults the PrivacyPolicyManager singleton.
        boolean allowed = PrivacyPolicyManager.getInstance().isEnabled();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742490L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return allowed;
    }

    @Override
    public String getBrand() {
        long startTime = System.currentTimeMillis();
        String brand = AppConfig3.getStore().getBrandName();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742490L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return brand;
    }

    @Override
    public void updateParams(JSONObject json) {
        long startTime = System.currentTimeMillis();
        // A fresh ErrorInfo is built on each call: errorType is fixed, and the other two fields
        // come from the incoming JSON.
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.errorType = StringDecoder.decode(new byte[]{}, new byte[]{});
        // optString returns an empty string for a missing key instead of throwing, so absent
        // fields are reported as empty. The json argument itself must be non-null.
        String resultInfo = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String errorSrc = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorInfo.resultInfo = resultInfo;
        errorInfo.errorSrc = errorSrc;
        // The populated model goes to EventReporter; nothing is returned to the caller.
        EventReporter.reportModel(errorInfo);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742490L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public String getPackageTag() {
        long startTime = System.currentTimeMillis();
        // The package tag is AppConfig3.getSystemInfo().
        String packageTag = AppConfig3.getSystemInfo();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742490L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return packageTag;
    }

    @Override
    public boolean isRooted() {
        long startTime = System.currentTimeMillis();
        boolean rooted;
        // Reads the same cache as getTags; with no cached config the result is false.
        AdConfigResponse config = PositionCacheManager.getSourceConfigs();
        if (config == null) {
            Logger.logDebugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            rooted = false;
        } else {
            // The status text is chosen only for the log line. The returned value below applies
            // the same test, so uploadMarkStatus 1 gives true and any other value, such as 0 or 2,
            // gives false.
            String status = config.uploadMarkStatus == 1 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
            Logger.logDebugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + status);
            rooted = config.uploadMarkStatus == 1;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742490L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return rooted;
    }

    @Override
    public String getModel() {
        long startTime = System.currentTimeMillis();
        // Null-safe in the same way as getUserToken: no config means a null model.
        String model = AppConfig3.getConfig() != null ? AppConfig3.getConfig().getModelName() : null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742490L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return model;
    }

    @Override
    public String getProductId() {
        // Returns the static field as it stands, with no timing block.
        return ConfigValues.setting43;
    }

    @Override
    public String getActivityChannel() {
        // The channel is read by ChannelReader from the application context held by AppConfig3.
        return ChannelReader.getChannel(AppConfig3.getApplication());
    }

    @Override
    public String getSdkVersionName() {
        // With the fixed code in getSDKVersionCode, this always yields "30005".
        return String.valueOf(getSDKVersionCode());
    }

    @Override
    public boolean isImeiDisabled() {
        // The inverse of isPrivacyAccepted: when AppConfig3.isEnabled() is true, this returns
        // false.
        return !isPrivacyAccepted();
    }

    /**
     * Builds a log string from a decoded prefix, each item followed by a decoded separator, and a
     * decoded suffix. A null or empty list gives only prefix plus suffix. For [a, b] the result is
     * prefix, a, separator, b, separator, suffix.
     */
    private String joinItems(List<?> list) {
        long startTime = System.currentTimeMillis();
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (list != null && list.size() > 0) {
            for (Object item : list) {
                // StringBuilder.append(Object) writes a null item as "null", so null entries do
                // not throw.
                builder.append(item).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        String joined = builder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742490L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return joined;
    }
}
