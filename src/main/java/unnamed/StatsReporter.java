/*
 * Sends single-key user profile values through EventReporter2.setProfile, always passing false as
 * the second argument. Each method builds a one-entry JSONObject and swallows failures so
 * reporting never interrupts the caller.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @discription 上报一些数据
 */
public class StatsReporter {

    /**
     * 上报布尔类型的标志位
     *
     * @param flag 需要上报的布尔值标志位
     */
    public static void reportFlag(boolean flag) {
        try {
            JSONObject profile = new JSONObject();
            profile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
            // Only JSONException is caught here, so a runtime exception from setProfile reaches
            // the caller, unlike reportString and reportNonEmpty.
            EventReporter2.setProfile(profile, false);
        } catch (JSONException e) {
            // 捕获并忽略JSON相关的异常，不影响功能执行
        }
    }

    public static void reportString(String key) {
        try {
            JSONObject profile = new JSONObject();
            profile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            EventReporter2.setProfile(profile, false);
        } catch (Exception e) {

        }
    }

    public static void reportNonEmpty(String key) {
        // Null or empty values are dropped without sending anything.
        if (TextUtils.isEmpty(key)){
            return;
        }
        try {
            JSONObject profile = new JSONObject();
            profile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            EventReporter2.setProfile(profile, false);
        } catch (Exception e) {

        }
    }

    /**
     * 上报当前的设备状态
     */
    public static void reportNetworkState() {
        try {
            String status;
            // The checks run in order: an emulated device wins even when the guide switch is on,
            // and the third status is used only when neither applies.
            if (DeviceChecks.isEmulated(AppContext.getApplication())) {
                status = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (ConfigSwitches.getInstance().shouldShowGuide()) {
                status = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                status = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
            EventReporter2.setProfile(jsonObject, false);
        } catch (Exception e) {

        }
    }

    /**
     * 上报消息
     *
     * @param message 要上报的消息内容
     */
    public static void reportMessage(String message) {
        try {
            JSONObject profile = new JSONObject();
            profile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
            // As in reportFlag, only JSONException is caught, so other exceptions propagate.
            EventReporter2.setProfile(profile, false);
        } catch (JSONException e) {

        }
    }

}
