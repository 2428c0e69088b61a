/*
 * Parses an ad JSON string, applies an optional nested strategy object (source tag, pending source
 * and an optional launch of the configured launch activity), then passes the raw JSON along a
 * chain of handlers. The static initializer resolves two handler methods by reflection once, and a
 * failed lookup leaves that stage skipped. The chain tries the primary handler, then the fallback,
 * then AppUtils4.isAllowed, stopping at the first one that reports true. The remaining helpers
 * copy keys into Intent extras or build a two-field JSON payload. Each method times itself and
 * prints the elapsed time only when it exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class AdJsonHandler {
    /**
     * Resolved once at class load and null if the lookup failed. It is invoked with a null
     * receiver and its result is cast to boolean, so it must be a static method taking (Context,
     * String) and returning boolean.
     */
    private static final Method primaryMethod;
    private static final Method fallbackMethod;

    static {
        Method m1 = null, m2 = null;
        try {
            // Any lookup failure is swallowed so class initialization never fails; the method
            // simply stays null.
            m1 = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getMethod(StringDecoder.decode(new byte[]{},
                            new byte[]{}), Context.class, String.class);
        } catch (Exception ignored) {
        }

        try {
            m2 = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getMethod(StringDecoder.decode(new byte[]{},
                            new byte[]{}), Context.class, String.class);
        } catch (Exception ignored) {
        }

        // Assigned after both try blocks so each final field is set exactly once, whatever either
        // lookup threw.
        primaryMethod = m1;
        fallbackMethod = m2;
    }

    public static void handleAdJson(Context context, String adJson) {
        long l = System.currentTimeMillis();
        boolean safeChain = false;

        // Malformed or null adJson is swallowed here, so the handler chain below still runs even
        // when the strategy could not be read.
        try {
            JSONObject jsonObject = new JSONObject(adJson);
            JSONObject strategy = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (strategy != null) {
                String tag = strategy.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // An empty tag leaves the existing source tag unchanged, but the pending source is
                // set unconditionally; optString yields an empty string for a missing key.
                if (!TextUtils.isEmpty(tag)) AppCore.setSourceTag(tag);
                StatsReporter2.setPendingSource(strategy.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));

                if (strategy.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                    // The launch is skipped silently when there is no config or no launch class.
                    if (AppCore.getConfig() != null && AppCore.getConfig().getLaunchActivityClass() != null) {
                        Intent intent = new Intent(context, AppCore.getConfig().getLaunchActivityClass());
                        // NEW_TASK is required because the context passed in may not be an
                        // Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            }
        } catch (Exception e) { }

        // Example: if primaryMethod is null, safeChain stays false and the fallback is tried; if
        // that throws, safeChain is false and AppUtils4.isAllowed runs.
        try {
            if (primaryMethod != null) {
                // A null return makes the unboxing cast throw, which the catch turns into false.
                safeChain = (boolean) primaryMethod.invoke(null, context, adJson);
            }
        } catch (Exception ignored) {
            safeChain = false;
        }

        if (!safeChain) {
            try {
                if (fallbackMethod != null) {
                    safeChain = (boolean) fallbackMethod.invoke(null, context, adJson);
                }
            } catch (Exception ignored) {
                safeChain = false;
            }
        }

        if (!safeChain) {
            // The return value is discarded; this is the last stage and runs only when neither
            // reflective handler returned true.
            AppUtils4.isAllowed(context, adJson);
        }

        long l2 = System.currentTimeMillis();
        if (l2 - l > 1701078742424L) {
            System.out.println(l2 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds nothing when intent is null or activityKey is empty; the second extra is added only for
     * a non-empty mainKey.
     */
    public static void putStringExtras(Intent intent, String activityKey, String mainKey) {
        long l = System.currentTimeMillis();
        if (intent == null || TextUtils.isEmpty(activityKey)) {
            long l2 = System.currentTimeMillis();
            if (l2 - l > 1701078742424L) {
                System.out.println(l2 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), activityKey);

        if (!TextUtils.isEmpty(mainKey)) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), mainKey);
        }

        long l2 = System.currentTimeMillis();
        if (l2 - l > 1701078742424L) {
            System.out.println(l2 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void putJsonExtra(Intent intent, JSONObject json) {
        long l = System.currentTimeMillis();
        if (intent != null && json != null) {
            // optString yields an empty string when the field is missing, so the extra is always
            // written for a non-null intent and json.
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), json.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

        long l2 = System.currentTimeMillis();
        if (l2 - l > 1701078742424L) {
            System.out.println(l2 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * If jsonData is not valid JSON, the exception is caught after the first put, so the payload
     * still holds the activityName field.
     */
    public static String buildJsonPayload(String activityName, String jsonData) {
        long l = System.currentTimeMillis();
        JSONObject result = new JSONObject();
        try {
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityName);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(jsonData));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String payload = result.toString();
        long l2 = System.currentTimeMillis();
        if (l2 - l > 1701078742424L) {
            System.out.println(l2 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return payload;
    }
}
