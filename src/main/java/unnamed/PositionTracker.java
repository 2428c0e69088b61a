/*
 * Reports a position code as an analytics event. reportPosition maps the code to a name, and
 * trackEvent sends that name to the shared SensorsDataAPI instance.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class PositionTracker {

    /**
     * Sends the properties under one fixed event name; in debug mode it also builds a tag and a
     * pretty-printed JSON copy of the properties.
     */
    private static void trackEvent(JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        if (DebugSwitch.isDebug()) {
            String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(properties.toString());
        }
    }

    public static void reportPosition(int position) {
        // Only codes 0, 1 and 2 get a name; any other value leaves this empty, and no event is
        // sent.
        String positionName = "";
        switch (position) {
            case 0:
                positionName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                positionName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 2:
                positionName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(positionName)) {
            // A JSONException while the properties are built is swallowed, so that report is
            // dropped silently.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionName);
                trackEvent(jsonObject);
            } catch (JSONException e) {
            }
        }
    }
}
