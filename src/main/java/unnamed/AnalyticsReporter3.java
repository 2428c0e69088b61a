/*
 * Static helpers that build small JSONObject payloads and hand them to AppCore.sendStatistics, or
 * log a settings change through Logger. reportTimedEvent and reportSettingsChange reuse
 * reportLongEvent and reportBooleanEvent rather than building payloads of their own. Every method
 * times itself and prints the elapsed milliseconds only when they pass a fixed threshold.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsReporter3 {

    /**
     * Puts the event name and the flag under two keys. A JSONException is only printed, so the
     * statistics call still runs with whatever fields were added.
     */
    public static void reportBooleanEvent(String event, boolean isValid) {
        long startTime = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isValid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppCore.sendStatistics(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        long executionTime = System.currentTimeMillis() - startTime;
        // Elapsed time is printed only when it exceeds this constant; otherwise the timing has no
        // visible effect.
        if (executionTime > 1701078742527L) { System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Same shape as reportBooleanEvent, but the second field carries a long.
     */
    public static void reportLongEvent(String event, long value) {
        long startTime = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppCore.sendStatistics(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1701078742527L) { System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Returns one of two labels: status 1 selects the first, and any other value, including 0 or a
     * negative number, selects the second.
     */
    public static String getStatusLabel(int status) {
        long startTime = System.currentTimeMillis();
        String result = (status == 1) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1701078742527L) { System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return result;
    }

    /**
     * Only durationMs reaches the report, sent through reportLongEvent under a fixed event name;
     * success and errorCode take no part in the payload.
     */
    public static void reportTimedEvent(boolean success, long durationMs, int errorCode) {
        long startTime = System.currentTimeMillis();
        reportLongEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), durationMs);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1701078742527L) { System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Logs all three values in one info line, then reports only isEnabled as a boolean event.
     */
    public static void reportSettingsChange(boolean isEnabled, int status, long refreshTime) {
        long startTime = System.currentTimeMillis();
        Logger.logInfo(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + isEnabled +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + status +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + refreshTime
        );
        reportBooleanEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), isEnabled);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1701078742527L) { System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

}
