/*
 * Builds analytics events as JSON and hands them on. Each reportEventType method fixes an event
 * type number and goes through reportInternal or straight to reportWithExtras, which assembles the
 * payload. dispatchEvent then picks an event name for that type and forwards the payload to
 * InstanceProvider. All callers share one instance, created lazily from the application context.
 * The payload combines caller fields and extras with the current user's city and, when positive,
 * the screen width and battery level read from ConfigProvider3. sendWithCallbacks takes a separate
 * route through EventSender, and its callbacks only log the outcome.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talratra.guang.base.beans.UserInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件上报
 */
public class EventReporter4 {

    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees a fully
     * constructed object, which double-checked locking depends on.
     */
    private static volatile EventReporter4 instance;
    private Context appContext;
    private EventSender sender;

    private EventReporter4(Context context) {

        // Only the application context is kept, so the long-lived singleton holds no Activity or
        // other short-lived Context.
        appContext = context.getApplicationContext();
        sender = new EventSender(context.getApplicationContext());
    }

    /**
     * Returns the shared instance and builds it on the first call; the context argument matters
     * only then and is ignored on later calls.
     */
    public static EventReporter4 getInstance(Context context) {
        long startMs = System.currentTimeMillis();
        // The first check skips the lock once the instance exists. The second check inside the
        // lock stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (EventReporter4.class) {
                try {
                    if (instance == null) {
                        instance = new EventReporter4(context);
                    }
                } catch (Throwable throwable) {
                    long durationMs = System.currentTimeMillis() - startMs;
                    if (durationMs > 1701078742779L) {
                        System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // A failure while constructing is rethrown and leaves instance null, so a
                    // later call tries again.
                    throw throwable;
                }
            }
        }
        EventReporter4 result = instance;
        long durationMs = System.currentTimeMillis() - startMs;
        if (durationMs > 1701078742779L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Shorthand for reportWithExtras with no caller map for the nested extras object, so that
     * method starts from a fresh HashMap.
     */
    private void reportInternal(String category, String eventName, String action,
                                int value, int eventType,
                                TextWrapper model,
                                Map<String, Object> extras) {
        long startMs = System.currentTimeMillis();
        reportWithExtras(category, eventName, action, value, eventType, model, extras, null);
        long durationMs = System.currentTimeMillis() - startMs;
        if (durationMs > 1701078742779L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Assembles the event payload from the fixed fields, the extras, the city, the width and the
     * battery. A JSONException is only printed, and the partly built payload still goes to
     * dispatchEvent.
     */
    private void reportWithExtras(String category, String eventName, String action,
                                  int value, int eventType,
                                  TextWrapper model,
                                  Map<String, Object> extras,
                                  Map<String, Object> extrasMap) {
        long startMs = System.currentTimeMillis();
        JSONObject payload = new JSONObject();
        int categoryId;
        try {
            // A numeric category becomes its int value, so "12" gives 12. Null or non-numeric text
            // such as "abc" makes parseInt throw, which gives -1.
            categoryId = Integer.parseInt(category);
        } catch (Exception exception) {
            categoryId = -1;
        }
        try {
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), categoryId);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), action);
            // Only positive values are written, as text: 7 becomes "7", while 0 or any negative
            // number becomes an empty string.
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value > 0 ? String.valueOf(value) : "");
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), TextUtils.equals(eventName, StringDecoder.decode(new byte[]{}, new byte[]{}))
                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Caller extras go to the top level after the fixed fields, so an extras key equal to
            // one of them replaces that field's value.
            if (extras != null) {
                for (Map.Entry<String, Object> entrys : extras.entrySet()) {
                    payload.put(entrys.getKey(), entrys.getValue());
                }
            }
            // When the caller passes its own map, the city entry is written into that map, so the
            // caller sees it changed afterwards.
            if (extrasMap == null) {
                extrasMap = new HashMap<>();
            }
            UserInfo user = ServiceLocator.get(UserApi.class).getUserInfo();
            // A null UserInfo still produces an entry, with a null city, rather than skipping it.
            String cityCode = user != null ? user.getCurrentCity() : null;
            extrasMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cityCode);
            // The map, city included, is nested as one JSON object instead of being merged into
            // the top level.
            JSONObject extrasObject = new JSONObject(extrasMap);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extrasObject);
            ConfigProvider3 cp = ServiceLocator.get(ConfigProvider3.class);
            int width = cp.getScreenWidth(appContext);
            // Width and battery are added only when positive, so a zero or negative reading leaves
            // the key out entirely.
            if (width > 0) {
                payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), width);
            }
            int battery = cp.getBatteryLevel(appContext);
            if (battery > 0) {
                payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), battery);
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        dispatchEvent(payload, eventType);
        long durationMs = System.currentTimeMillis() - startMs;
        if (durationMs > 1701078742779L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Maps eventType to an event name, flattens a nested object if one is present, and forwards
     * the payload with the stored application context.
     */
    private void dispatchEvent(@NonNull JSONObject payload, int eventType) {
        long startMs = System.currentTimeMillis();
        String event = "";
        // Only types 0, 1, 3, 4 and 5 have a case; any other value, including 2, leaves event as
        // the empty string set above.
        switch (eventType) {
            case 0:
                event = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                event = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 3:
                event = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 4:
                event = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 5:
                event = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
        }
        // An empty name ends the call here, so the payload never reaches InstanceProvider.
        if (TextUtils.isEmpty(event)) {
            long durationMs = System.currentTimeMillis() - startMs;
            if (durationMs > 1701078742779L) {
                System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // If the payload holds a JSON object under this key, that object is removed and its
        // entries are copied to the top level, replacing any top-level key with the same name. A
        // value there that is not an object makes optJSONObject return null and stays untouched.
        JSONObject map = payload.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (map != null) {
            payload.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                Iterator<String> it = map.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    payload.put(key, map.opt(key));
                }
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        }
        InstanceProvider.getInstance().onEvent(appContext, event, payload);
        long durationMs = System.currentTimeMillis() - startMs;
        if (durationMs > 1701078742779L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports with event type 4 and no model; the category text is parsed to an int in
     * reportWithExtras.
     */
    public void reportEventType4(String category, String eventName, String action,
                                 int value, Map<String, Object> extras) {
        long startMs = System.currentTimeMillis();
        reportInternal(category, eventName, action, value, 4, null, extras);
        long durationMs = System.currentTimeMillis() - startMs;
        if (durationMs > 1701078742779L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Type 1 report that lets the caller supply the map nested as the extras object. model must
     * not be null, because its value is read as the category.
     */
    public void reportEventType1(TextWrapper model, String eventName, String action,
                                 int value, Map<String, Object> extras,
                                 Map<String, Object> extrasMap) {
        long startMs = System.currentTimeMillis();
        reportWithExtras(model.getValue(), eventName, action, value, 1, model, extras, extrasMap);
        long durationMs = System.currentTimeMillis() - startMs;
        if (durationMs > 1701078742779L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Type 0 report with the category taken from the model's value; a null model throws
     * NullPointerException before anything is built.
     */
    public void reportEventType0(TextWrapper model, String eventName, String action,
                                 int value, Map<String, Object> extras) {
        long startMs = System.currentTimeMillis();
        reportInternal(model.getValue(), eventName, action, value, 0, model, extras);
        long durationMs = System.currentTimeMillis() - startMs;
        if (durationMs > 1701078742779L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Like the other type 1 overload but with no caller map, so the nested object holds only the
     * city entry.
     */
    public void reportEventType1(TextWrapper model, String eventName, String action,
                                 int value, Map<String, Object> extras) {
        long startMs = System.currentTimeMillis();
        reportInternal(model.getValue(), eventName, action, value, 1, model, extras);
        long durationMs = System.currentTimeMillis() - startMs;
        if (durationMs > 1701078742779L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports with event type 2; dispatchEvent decides from that number whether an event name
     * exists.
     */
    public void reportEventType2(String category, String eventName, String action,
                                 int value, Map<String, Object> extras) {
        long startMs = System.currentTimeMillis();
        reportInternal(category, eventName, action, value, 2, null, extras);
        long durationMs = System.currentTimeMillis() - startMs;
        if (durationMs > 1701078742779L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Type 5 report with no action parameter: the eventName argument is passed on as the action,
     * and a fixed string from StringDecoder fills the event-name slot.
     */
    public void reportEventType5(String category, String eventName, int value,
                                 Map<String, Object> extras) {
        long startMs = System.currentTimeMillis();
        reportInternal(category,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                eventName, value, 5, null, extras);
        long durationMs = System.currentTimeMillis() - startMs;
        if (durationMs > 1701078742779L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports with event type 3 and no model; the category is parsed as in the other
     * string-category methods.
     */
    public void reportEventType3(String category, String eventName, String action,
                                 int value, Map<String, Object> extras) {
        long startMs = System.currentTimeMillis();
        reportInternal(category, eventName, action, value, 3, null, extras);
        long durationMs = System.currentTimeMillis() - startMs;
        if (durationMs > 1701078742779L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Type 0 counterpart of the type 1 overload that takes a caller map for the nested extras
     * object; that map receives the city entry.
     */
    public void reportEventType0(TextWrapper model, String eventName, String action,
                                 int value, Map<String, Object> extras,
                                 Map<String, Object> extrasMap) {
        long startMs = System.currentTimeMillis();
        reportWithExtras(model.getValue(), eventName, action, value, 0, model, extras, extrasMap);
        long durationMs = System.currentTimeMillis() - startMs;
        if (durationMs > 1701078742779L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends through EventSender instead of the JSON payload path. extras is passed on as a raw
     * string, and both callbacks only log, with the error one appending the error's message.
     */
    public void sendWithCallbacks(int eventType, String category, String eventName,
                                  String action, String extras) {
        long startMs = System.currentTimeMillis();
        sender.send(eventType, category, eventName, action, extras, response -> {
            long nested1Start = System.currentTimeMillis();
            Logger.logDebugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long nested1Ms = System.currentTimeMillis() - nested1Start;
            if (nested1Ms > 1701078742779L) {
                System.out.println(nested1Ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, error -> {
            long nested2Start = System.currentTimeMillis();
            Logger.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
            long nested2Ms = System.currentTimeMillis() - nested2Start;
            if (nested2Ms > 1701078742779L) {
                System.out.println(nested2Ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long durationMs = System.currentTimeMillis() - startMs;
        if (durationMs > 1701078742779L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
