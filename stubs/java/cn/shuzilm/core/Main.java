/** Stand-in for the Shuzilm device-id SDK's Main. Its ids are issued by Shuzilm's own service, which
 * can't be reached here: init and setConfig are kept, and each id request answers with no id (null),
 * on a background thread as the SDK does. */
package cn.shuzilm.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class Main {
    private static final Map<String, String> config = new HashMap<>();
    private static String appKey;

    public static synchronized void init(Context context, String key) {
        appKey = key;
    }

    public static synchronized void setConfig(String key, String value) {
        config.put(key, value);
    }

    public static void getOpenAnmsID(Context context, Listener listener) {
        answer(listener);
    }

    public static void getQueryID(Context context, String channel, String message, int type, Listener listener) {
        answer(listener);
    }

    private static void answer(final Listener listener) {
        if (listener == null) return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                listener.handler(null);
            }
        }, "shuzilm-query").start();
    }
}
