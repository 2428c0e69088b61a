/** Stand-in for the Sensors Analytics SDK's SensorsDataAPI: keeps the tracked events (with the
 * registered super properties and the identified id) in an in-memory queue while data collection is on,
 * and keeps the user profile; there is no Sensors server here, so nothing is sent. */
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SensorsDataAPI {
    private static final int MAX_EVENTS = 1000;
    private static volatile SensorsDataAPI instance;

    private final List<JSONObject> events = new ArrayList<>();
    private final JSONObject superProperties = new JSONObject();
    private final JSONObject profile = new JSONObject();
    private SAConfigOptions options;
    private Context context;
    private String distinctId;
    private boolean dataCollect = true;

    public static SensorsDataAPI sharedInstance() {
        if (instance == null) {
            synchronized (SensorsDataAPI.class) {
                if (instance == null) instance = new SensorsDataAPI();
            }
        }
        return instance;
    }

    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
        SensorsDataAPI api = sharedInstance();
        synchronized (api) {
            api.context = context.getApplicationContext();
            api.options = options;
            api.dataCollect = !options.dataCollectDisabled;
        }
    }

    public synchronized void enableDataCollect() {
        dataCollect = true;
    }

    public synchronized void identify(String id) {
        distinctId = id;
    }

    public synchronized void registerSuperProperties(JSONObject properties) {
        merge(properties, superProperties);
    }

    public synchronized void track(String eventName, JSONObject properties) {
        if (!dataCollect || eventName == null) return;
        JSONObject event = new JSONObject();
        JSONObject props = new JSONObject();
        merge(superProperties, props);
        merge(properties, props);
        try {
            event.put("event", eventName);
            event.put("distinct_id", distinctId);
            event.put("time", System.currentTimeMillis());
            event.put("properties", props);
        } catch (JSONException ignored) {
        }
        if (events.size() >= MAX_EVENTS) events.remove(0);
        events.add(event);
    }

    public void trackInstallation(String eventName) {
        track(eventName, null);
    }

    public synchronized void profileSet(JSONObject properties) {
        merge(properties, profile);
    }

    public synchronized void profileSetOnce(JSONObject properties) {
        if (properties == null) return;
        for (Iterator<String> it = properties.keys(); it.hasNext(); ) {
            String key = it.next();
            if (!profile.has(key)) {
                try {
                    profile.put(key, properties.opt(key));
                } catch (JSONException ignored) {
                }
            }
        }
    }

    /** The SDK would add its JS bridge to the page; a WebView here has no JS engine. */
    public void showUpWebView(WebView webView, boolean isSupportJellyBean, boolean enableVerify) {
    }

    private static void merge(JSONObject from, JSONObject to) {
        if (from == null) return;
        for (Iterator<String> it = from.keys(); it.hasNext(); ) {
            String key = it.next();
            try {
                to.put(key, from.opt(key));
            } catch (JSONException ignored) {
            }
        }
    }
}
