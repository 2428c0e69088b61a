/*
 * Wraps the Sensors Analytics SDK with static helpers that start the SDK, report events, user
 * profile properties and the install event, and hook WebViews. initSensors must run first: it
 * picks the server URL, applies the stored collection switch, starts the SDK, registers properties
 * shared by all events, then calls reportDeviceInfo and trackInstall. Every other method goes
 * through SensorsDataAPI.sharedInstance(), so it relies on that start-up having happened. Profile
 * writes funnel through setProfile, which stamps the current time on each payload.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsAutoTrackEventType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 神策数据上报管理
 */
public class SensorsAnalytics {

    // Matches the configured channel against two known values (hash first, then equals)
    private static boolean isAllowedChannel() {
        String channel = ConfigValues.setting43;
        int hashCode = channel.hashCode();
        if (hashCode == 1597327688) {
            return channel.equals(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        if (hashCode == 1597329609) {
            return channel.equals(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return false;
    }

    /**
     * 设备信息相关上报
     */
    public static void reportDeviceInfo(Context context) {
        String channel = ComponentManager.Companion.getInstance().getAppProvider().getChannel();
        // The local channel is read even when the server channel is present, because it is also
        // reported as its own property below.
        String localChanelId = ChannelReader.getChannel(context);
        // 服务端渠道为空时使用本地渠道
        if (TextUtils.isEmpty(channel)) {
            channel = localChanelId;
        }
        // These values go through set-once, so a value already stored on the profile is kept and
        // later calls do not replace it.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), ConfigValues.setting43);
            jsonObject.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), ConfigValues.setting64);
            jsonObject.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), localChanelId);
            jsonObject.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), channel);
            jsonObject.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), ConfigValues.setting10);
            setProfile(jsonObject, true);
        } catch (JSONException e) {
            e.printStackTrace();

        }
        // This block is separate from the first, so a JSONException there still lets these
        // set-always values be sent; profileSet overwrites, so version code and reflection result
        // stay current.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), AppUtils2.getVersionCode(context, context.getPackageName()));
            jsonObject.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), ReflectUtil.checkByReflection());
            setProfile(jsonObject, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 初始化神策数据
     */
    public static void initSensors(Application application) {
        final String sourceId = DeviceInfoBuilder2.getSourceId(DebugSwitch.isDebugEnabled());
        // The source ID comes from the debug switch; it is compared with ConfigValues.setting47,
        // and only an exact match selects the second URL.
        String serverUrl = !ConfigValues.setting47.equals(sourceId)
            ? StringDecoder.decode(new byte[]{},
                new byte[]{})
            : StringDecoder.decode(new byte[]{},
                new byte[]{});
        SAConfigOptions saConfigOptions = new SAConfigOptions(serverUrl);
        saConfigOptions.setAutoTrackEventType(SensorsAnalyticsAutoTrackEventType.APP_START |
            SensorsAnalyticsAutoTrackEventType.APP_END);
        saConfigOptions.enableLog(DebugSwitch.isDebugEnabled());
        // Collection stays off unless the stored flag is true, since a missing flag reads as
        // false; the SDK still starts, so calls below run without collecting.
        boolean enableTracker = AppSettingsStore.getInstance().readFlagOrFalse();
        if (!enableTracker) {
            saConfigOptions.disableDataCollect();
        }
        // The SDK has to be started here, before any sharedInstance() call below and in the other
        // helpers.
        SensorsDataAPI.startWithConfigOptions(application, saConfigOptions);
        //注册公共属性(每个事件都会带的属性)
        try {
            JSONObject commonProperties = new JSONObject();
            commonProperties.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), ConfigValues.setting43);
            commonProperties.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), ChannelReader.getChannel(application));
            commonProperties.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), AppUtils2.getVersionCode(application, application.getPackageName()));
            commonProperties.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), ConfigValues.setting10);
            commonProperties.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), Build.VERSION.SDK_INT);
            // Super properties are attached to every event tracked after this point; any failure
            // while building them is swallowed, so start-up continues without them.
            SensorsDataAPI.sharedInstance().registerSuperProperties(commonProperties);
        } catch (Exception ignored) {
        }
        // Runs after start-up and super-property registration, so the profile and install reports
        // use the started SDK.
        reportDeviceInfo(application);
        trackInstall();
    }


    /**
     * 统计自定义事件及多维度值
     */

    public static void trackEvent(String event, JSONObject properties) {
        // The event is sent whatever the debug state; the debug branch only builds a JSON object
        // and does not change what is tracked.
        SensorsDataAPI.sharedInstance().track(event, properties);
        if (DebugSwitch.isDebugEnabled()) {
            try {
                JSONObject track = new JSONObject();
                track.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), event);
                track.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), properties);
                StringDecoder.decode(new byte[]{},
                    new byte[]{});
                JsonUtils.formatJson(track.toString());
            } catch (JSONException e) {
            }
        }
    }


    /**
     * 用户一次性属性上报
     */
    public static void reportOnceProperty(String runChannel) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), runChannel);
            // Set-once means only the first run channel ever reported is stored; later calls with
            // a different value leave it unchanged.
            setProfile(jsonObject, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public static void setProfile(JSONObject jsonObject, boolean isOnce) {
        // A null payload is ignored and nothing is sent.
        if (jsonObject == null) {
            return;
        }
        try {
            // The timestamp is written into the caller's own object, so the caller's JSON is
            // changed and a reused object carries the latest time.
            jsonObject.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), DateUtils2.getCurrentDateTime());
            // true maps to profileSetOnce (keeps existing values), false to profileSet
            // (overwrites).
            if (isOnce) {
                SensorsDataAPI.sharedInstance().profileSetOnce(jsonObject);
            }else{
                SensorsDataAPI.sharedInstance().profileSet(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    /**
     * 跟踪安装事件
     */
    public static void trackInstall() {
        // Reports the install under a fixed event name through trackInstallation.
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(new byte[]{},
            new byte[]{}));
    }


    /**
     * 监听webview
     */
    public static void bindWebView(WebView webView) {
        // A null WebView is skipped, so callers may pass one that does not exist yet.
        if (webView != null) {
            SensorsDataAPI.sharedInstance().showUpWebView(webView, true, true);
        }
    }

    public static void noOp() {
    }

}
