/** Stand-in for the Sensors Analytics SDK's PushAutoTrackHelper: notification posts become events in
 * SensorsDataAPI; there is no push service here, so the push-click and PendingIntent hooks find nothing to track. */
package com.sensorsdata.analytics.android.sdk.aop.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class PushAutoTrackHelper {

    public static void onNotify(NotificationManager manager, int id, Notification notification) {
        onNotify(manager, null, id, notification);
    }

    public static void onNotify(NotificationManager manager, String tag, int id, Notification notification) {
        JSONObject props = new JSONObject();
        try {
            props.put("$notification_id", id);
            if (tag != null) props.put("$notification_tag", tag);
        } catch (JSONException ignored) {
        }
        SensorsDataAPI.sharedInstance().track("$AppPushNotify", props);
    }

    public static void onNewIntent(Object activity, Intent intent) {
    }

    public static void onBroadcastReceiver(BroadcastReceiver receiver, Context context, Intent intent) {
    }

    public static void hookIntentGetBroadcast(Context context, int requestCode, Intent intent, int flags) {
    }

    public static void hookPendingIntentGetBroadcast(PendingIntent pendingIntent, Context context, int requestCode, Intent intent, int flags) {
    }
}
