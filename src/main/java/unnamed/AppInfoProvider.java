package unnamed;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

public interface AppInfoProvider extends ApplicationHolder {
    String getAppKey();
    String getSecret();
    String getChannel();
    int getChannelId();
    int getSDKVersionCode();
    String getPackageName();
    String getPackageTag();
    boolean isDebug();
    Class<? extends EventCallback> getActivityClass();
    String getUserToken();
    int getEnvironment();
    String getDeviceId();
    boolean isLogEnabled();
    String getLanguage();
    void trackEvent(Context context, String eventName);
    boolean isPrivacyAccepted();
    String getRegion();
    String getOaid();
    String getAdId();
    boolean isRooted();
    String getModel();
    int getRetryCount();
    boolean isDarkMode();
    String getBrand();
    boolean isLoggedIn();
    String getSessionId();
    String getProductId();
    String getActivityChannel();
    String getSdkVersionName();
    boolean isImeiDisabled();
    List<String> getTags();
    void updateParams(JSONObject params);
    boolean isLocationAllowed();
    void reportJson(String eventName, JSONObject json);
    JSONObject getExtraParams();
    boolean isPolicyAgreed();
}
