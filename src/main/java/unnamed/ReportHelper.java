/*
 * Groups integer code sets and event key names together with static reporters that build a
 * JSONObject and send it through EventReporter.reportJson. Each reporter prints any JSONException
 * and carries on, so a report is still sent with the fields put so far. Each reporter also times
 * itself and prints only when it passes a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportHelper {

    /**
     * Values overlap across Mode, Priority2 and Source2, so a bare int does not show which set it
     * belongs to.
     */
    public interface Mode {
        int MODE_REALTIME = 1;
        int MODE_SINGLE = 2;
        int MODE_BATCH = 3;
        int MODE_OFFLINE = 4;
        int MODE_DEFERRED = 5;
        int MODE_RETRY = 6;
    }

    public interface Priority2 {
        int PRIORITY_LOW = 1;
        int PRIORITY_HIGH = 2;
    }

    public interface Source2 {
        int SOURCE_LOCAL = 1;
        int SOURCE_CACHE = 2;
        int SOURCE_SDK = 3;
        int SOURCE_USER = 4;
    }

    /**
     * These key names are computed once, when the interface is first initialized, not on each
     * access.
     */
    public interface EventKeys {
        String eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventType = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventTime = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventData = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public interface PayloadKeys {
        String userIdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String sessionIdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * The tag from AppCore's config is read twice and added only when it is non-empty, so a null
     * or empty tag leaves only the action field in the payload.
     */
    public static void reportUserEvent(int action) {
        long startTime = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), action);
            if (!TextUtils.isEmpty(AppCore.getConfig().getTag())) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppCore.getConfig().getTag());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter.reportJson(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1701078742524L) { System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * param2 is put before param1, each under its own key; JSONObject keeps no field order, so
     * only the keys tell the two values apart.
     */
    public static void reportPair(int param1, int param2) {
        long startTime = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param2);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter.reportJson(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1701078742524L) { System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Built the same way as reportPair, with its own decode calls for the keys and the event name.
     */
    public static void reportOrderedPair(int param1, int param2) {
        long startTime = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param2);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter.reportJson(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1701078742524L) { System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

}
