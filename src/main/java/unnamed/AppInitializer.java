/*
 * Bootstraps the app's analytics, crash reporting, ad and component services in consent-gated
 * phases. init() does the setup that needs no consent: storage, a Umeng pre-init, a one-off HTTP
 * request, lifecycle callbacks and crash config. startApp(AdParams) stores the launch config,
 * starts the ad service in limited mode with the other components, and runs full analytics only if
 * a persisted flag shows collection was enabled before. startDataCollection() is the consent path:
 * it persists that flag and runs the same analytics setup. trackAppLaunch reads launchConfig, so
 * startApp must have set it before startDataCollection runs.
 */
package unnamed;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.MainActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umcrash.UMCrash;
import com.umeng.umcrash.UMCrashCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInitializer {
    /**
     * Static and set to true before initAnalytics on both paths, so startDataCollection returns
     * early once startApp or an earlier call has done the analytics setup.
     */
    private static boolean initialized = false;
    /**
     * Resolves to the object held by InstanceHolder; its constructor captures the Application from
     * AppUtils4 once, at class initialization.
     */
    private static final AppInitializer instance = InstanceHolder.getInstance();
    private final Application application;
    /**
     * Null until startApp assigns it; initComponents and trackAppLaunch write activityClass into
     * it.
     */
    private AdParams launchConfig;


    /**
     * Pre-initializes Umeng with an app key read from manifest meta-data and the package channel;
     * the full UMConfigure.init only happens later in initUmengCrash, after consent.
     */
    private void preInitUmeng() {
        UMConfigure.setLogEnabled(DebugSwitch.isEnabled());
        String margeKey = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // String.valueOf turns a null channel into the text "null" instead of passing null to
        // preInit.
        String channel = String.valueOf(ChannelReader.getChannel(application));
        UMConfigure.preInit(application, margeKey, channel);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }


    private AppInitializer() {
        application = AppUtils4.getApplication();
    }

    public static AppInitializer getInstance() {
        return instance;
    }


    /**
     * Puts the ad service in limited mode and pre-initializes it; trackAppLaunch later clears
     * limited mode and calls the full init with the same launchConfig.
     */
    private void initComponents() {
        ComponentManager.Companion.getInstance().getAdService().setLimitedMode(application, true);

        new BoolFlags().enableAll();
        // Relies on startApp having assigned launchConfig just before calling this method.
        launchConfig.activityClass = MainActivity.class;
        ComponentManager.Companion.getInstance().getAdService().preInit(application, launchConfig);

        // 仅在调试模式下传入设备ID
        if (DebugSwitch.isEnabled()) {
            String deviceKey = DeviceInfoBuilder2.getDeviceId(application);
            ComponentManager.Companion.getInstance().getAdService().setTestDeviceId(deviceKey);
        }
        ComponentManager.Companion.getInstance().getTaskService().init(application);
    }


    /**
     * Runs trackAppLaunch first, which does the full ad init. Umeng init, stat reports, config
     * fetch, SensorsData identity and profile, push, OAID and device-id setup follow in that
     * order.
     */
    private void initAnalytics() {
        trackAppLaunch();

        initUmengCrash();

        // The active-user report goes out only when a user id exists and the stored date has not
        // expired; openApp below is sent unconditionally.
        if (!TextUtils.isEmpty(ComponentManager.Companion.getInstance().getUserService().getUserId()) && !AppSettingsStore.getInstance().isStoredDateExpired()) {
            ComponentManager.Companion.getInstance().getStatService().reportUserActive();
        }
        ComponentManager.Companion.getInstance().getStatService().openApp();
        ComponentManager.Companion.getInstance().getConfigService().fetchConfig();


        String deviceId = DeviceInfoBuilder2.getDeviceId(AppUtils4.getApplication());
        // Identity is the configured prefix, a decoded constant and the device id concatenated;
        // startDataCollection re-sends the same form.
        SensorsDataAPI.sharedInstance().identify(ConfigValues.identityPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId);
        try {
            JSONObject jsonObject = new JSONObject();
            if (!TextUtils.isEmpty(deviceId)) {
                // The isEmpty guard keeps charAt(length - 1) in range; a device id ending in 'F'
                // stores 'f', which slotOf maps to the scene value.
                char escapeScene = Character.toLowerCase(deviceId.charAt(deviceId.length() - 1));
                int scene = CacheKeyUtils.slotOf(escapeScene);
                int featureVector = CacheKeyUtils.checksum(deviceId);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), escapeScene);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), scene);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), featureVector);
            }
            // The manufacturer is added even when the device id is empty, so the profile always
            // carries at least this one property.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
            // Any exception here is caught below and ignored, so the push, OAID and launch-report
            // steps still run.
            SensorsAnalytics.setProfile(jsonObject, true);
        } catch (Exception e) {
        }

        ComponentManager.Companion.getInstance().getPushService().init(application);

        // Passes a null callback, so the fetched OAID is not handed back here.
        OaidManager.getInstance(application).fetchOaid(application, null);
        DeviceIdManager.init(application);
        EventReporter3.INSTANCE.reportLaunch();
    }


    /**
     * Builds a synchronous request with no retry count and a timeout of 7, then hands it to
     * LogWriter. shouldRetry ignores the code and message and returns true only when DebugSwitch
     * is on.
     */
    private void initHttpClient() {
        RequestBuilder2 requestBuilder2 = RequestBuilder2.builder()
                .setAsync(false)
                .setRetryCount(0)
                .setTimeout(7)
                .setUrl(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .build();
        LogWriter.send(new RequestCallback(requestBuilder2) {
            @Override
            public boolean shouldRetry(int code, @Nullable String message) {
                return DebugSwitch.isEnabled();
            }
        });
    }


    /**
     * Phase one: needs no launch config or consent. startApp is the next phase.
     */
    public void init() {
        MmkvManager.getInstance().init();
        preInitUmeng();
        initHttpClient();
        ActivityLifecycleMonitor.getInstance().registerLifecycleCallbacks(application);
        application.registerActivityLifecycleCallbacks(new AppLifecycleTracker());
        new CrashReportConfig().init(application);
        ActivityTracker.getInstance().register(application);
    }


    /**
     * The launch config is stored first because initComponents and, on the consented path,
     * trackAppLaunch both write into it.
     */
    public void startApp(AdParams launchConfig) {
        this.launchConfig = launchConfig;
        ComponentManager.Companion.getInstance().getStatService().openApp();

        ScreenHelper.initOnce(application);
        SensorsAnalytics.initSensors(application);

        // The background task posts refreshUserInfo back through TaskRunner.post and then clears
        // the shared preferences.
        TaskRunner.execute(() -> {
            TaskRunner.post(() -> ComponentManager.Companion.getInstance().getUserService().refreshUserInfo());
            SharedPrefs.clearAllForContext();
        });

        initComponents();

        try {
            JSONObject jsLaunchObj = new JSONObject();
            jsLaunchObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ComponentManager.Companion.getInstance().getAdService().getSDKVersionCode());
            jsLaunchObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ComponentManager.Companion.getInstance().getAdService().getSdkVersionName());
            // Registers the ad SDK version code and name as super properties, so they are attached
            // to every later SensorsData event.
            SensorsDataAPI.sharedInstance().registerSuperProperties(jsLaunchObj);
        } catch (JSONException jsException) {
        }

        // The flag is written only by markFlagTrue in startDataCollection; on a first launch it
        // reads false, and analytics waits for that call.
        if (AppSettingsStore.getInstance().readFlagOrFalse()) {
            // 之前已开启过数据采集，直接初始化统计
            initialized = true;
            initAnalytics();
        }

        startServices();
    }


    private void startServices() {
        ComponentManager.Companion.getInstance().getBackgroundService().start();
    }

    public void flushPendingEvents() {
        ComponentManager.Companion.getInstance().getTaskService().flushPendingEvents();
    }

    /**
     * Consent entry point. It runs once, because initialized is set before initAnalytics.
     */
    public void startDataCollection() {
        if (initialized) {
            return;
        }
        initialized = true;
        AppSettingsStore.getInstance().markFlagTrue();

        initAnalytics();

        // Collection is enabled after initAnalytics has set the identity and profile, and the
        // identity is then sent again.
        SensorsDataAPI.sharedInstance().enableDataCollect();
        SensorsDataAPI.sharedInstance().identify(ConfigValues.identityPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + DeviceInfoBuilder2.getDeviceId(AppUtils4.getApplication()));
    }


    /**
     * Holds the single AppInitializer; the outer class's static field copies it during class
     * initialization.
     */
    public static class InstanceHolder {
        private static final AppInitializer instance = new AppInitializer();

        private InstanceHolder() {
        }

        public static AppInitializer getInstance() {
            return instance;
        }
    }

    /**
     * 初始化 Umeng Crash 日志收集
     */
    private void initUmengCrash() {
        String channel = String.valueOf(ChannelReader.getChannel(AppUtils4.getApplication()));

        String appVersion = Integer.toString(AppUtils2.getVersionCode(AppUtils4.getApplication(), AppUtils4.getApplication().getPackageName()));
        String appSubVersion = AppUtils2.getVersionName(AppUtils4.getApplication(), AppUtils4.getApplication().getPackageName());

        // Debug builds report the stored integer as the build version; other builds report
        // ConfigValues.versionCode.
        String buildVersion = Integer.toString(DebugSwitch.isEnabled() ? AppSettingsStore.getInstance().getStoredIntOrDefault() : ConfigValues.versionCode);
        String margeKey = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Completes the Umeng setup begun in preInitUmeng, reusing the same meta-data key and
        // channel.
        UMConfigure.init(AppUtils4.getApplication(), margeKey, channel, UMConfigure.DEVICE_TYPE_PHONE, ConfigValues.umengPushSecret);
        // Arguments are passed as version name, then build version, then version code.
        UMCrash.setAppVersion(appSubVersion, buildVersion, appVersion);
        UMCrash.registerUMCrashCallback(new UMCrashCallback() {
            @Override
            public String onCallback() {
                // Every crash report carries the decoded prefix followed by buildVersion, for
                // example "…" + "120" when buildVersion is 120.
                return StringDecoder.decode(new byte[]{}, new byte[]{}) + buildVersion;
            }
        });

        CrashLogger.getInstance().reportLog(channel, appSubVersion, buildVersion);
    }

    /**
     * 跟踪应用启动事件
     */
    private void trackAppLaunch() {
        String actChannel = ComponentManager.Companion.getInstance().getUserService().getActivityChannel();
        // Falls back to the package channel when the user service has no activity channel.
        if (TextUtils.isEmpty(actChannel))
            actChannel = ChannelReader.getChannel(AppUtils4.getApplication());
        try {
            JSONObject attrs = new JSONObject();
            attrs.put(StringDecoder.decode(new byte[]{}, new byte[]{}), actChannel);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), attrs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clears the limited mode that initComponents set before consent, then fully initializes
        // the ad service.
        ComponentManager.Companion.getInstance().getAdService().setLimitedMode(application, false);
        launchConfig.activityClass = MainActivity.class;
        ComponentManager.Companion.getInstance().getAdService().init(application, launchConfig);
        ComponentManager.Companion.getInstance().getNotificationService().init(AppUtils4.getApplication());

        // Pending task events are flushed last, after the ad and notification services are up.
        flushPendingEvents();
    }

}
