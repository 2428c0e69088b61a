/*
 * Process-wide event entry point: each event first passes an optional filter, then goes to a
 * JsonStore, and flush asks that store to send what it holds.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * 统计事件入口：事件先存入本地统计库，再分批上报（JsonStore）；可设置过滤器剔除服务端配置不上报的事件
 */
public class EventTracker2 {
    /**
     * Double-checked singleton built with the application context, so holding it never keeps an
     * activity alive.
     */
    private static volatile EventTracker2 instance;

    private final EventLogger store;
    private volatile ResponseValidator filter;

    private EventTracker2(Context context) {
        store = new JsonStore(context);
    }

    public static EventTracker2 getInstance(Context context) {
        if (instance == null) {
            synchronized (EventTracker2.class) {
                if (instance == null) {
                    instance = new EventTracker2(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void logEvent(String eventName, JSONObject properties) {
        // Read once into a local so a concurrent setFilter cannot change it between the null check
        // and the call.
        ResponseValidator current = filter;
        // A filter returning true drops the event; null properties reach the filter as an empty
        // object, but the store still gets null.
        if (current != null && current.validate(eventName, properties == null ? new JSONObject() : properties)) {
            return;
        }
        store.logEvent(eventName, properties);
    }

    public void flush() {
        store.flush();
    }

    /**
     * Passing null turns filtering off.
     */
    public void setFilter(ResponseValidator filter) {
        this.filter = filter;
    }
}
