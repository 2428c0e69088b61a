/*
 * Writes single user properties, mostly permission states, to SensorsAnalytics through setProfile
 * with isOnce false, so each call replaces the earlier value. isEnabled only reads the flag from
 * AppSettingsStore; the setters here send without consulting it.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户属性上报（权限状态等），经 SensorsAnalytics 写入用户属性。
 */
public class EventReporter2 {

    private EventReporter2() {
    }

    /** 是否已开启数据采集。 */
    public static boolean isEnabled() {
        return AppSettingsStore.getInstance().readFlagOrFalse();
    }

    public static void setProfile(JSONObject profile, boolean isOnce) {
        SensorsAnalytics.setProfile(profile, isOnce);
    }

    public static void reportOnceProperty(String runChannel) {
        SensorsAnalytics.reportOnceProperty(runChannel);
    }

    public static void doNothing() {
        SensorsAnalytics.noOp();
    }

    /** 存储权限状态。 */
    public static void reportVariantFour(boolean granted) {
        setFlag("storage_permission", granted);
    }

    /** 电话状态权限状态。 */
    public static void reportVariantTwo(boolean granted) {
        setFlag("phone_state_permission", granted);
    }

    /** 权限页暂停时的状态。 */
    public static void reportPausedState(boolean paused) {
        setFlag("permission_page_paused", paused);
    }

    /** 权限被拒。 */
    public static void reportStatus21() {
        setFlag("permission_denied", true);
    }

    /** 权限被永久拒绝。 */
    public static void reportStatus22() {
        setFlag("permission_denied_forever", true);
    }

    /**
     * Builds a one-key profile such as {"storage_permission": true}; if the put fails, the error
     * is printed and nothing is sent.
     */
    private static void setFlag(String key, boolean value) {
        try {
            JSONObject profile = new JSONObject();
            profile.put(key, value);
            setProfile(profile, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
