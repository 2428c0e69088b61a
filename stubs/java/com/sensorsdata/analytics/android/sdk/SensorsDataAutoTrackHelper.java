/** Stand-in for the Sensors Analytics SDK's SensorsDataAutoTrackHelper: click and dialog-button
 * auto-tracking become events in SensorsDataAPI; the WebView hooks (JS bridge injection) do nothing here. */
package com.sensorsdata.analytics.android.sdk;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsDataAutoTrackHelper {

    public static void trackViewOnClick(View view) {
        if (view == null) return;
        JSONObject props = new JSONObject();
        try {
            props.put("$element_type", view.getClass().getSimpleName());
            if (view.getId() != View.NO_ID) props.put("$element_id", view.getId());
        } catch (JSONException ignored) {
        }
        SensorsDataAPI.sharedInstance().track("$AppClick", props);
    }

    public static void trackDialog(DialogInterface dialogInterface, int whichButton) {
        JSONObject props = new JSONObject();
        try {
            props.put("$element_type", "Dialog");
            props.put("$element_position", whichButton);
        } catch (JSONException ignored) {
        }
        SensorsDataAPI.sharedInstance().track("$AppClick", props);
    }

    public static void loadUrl2(WebView webView, String url) {
    }

    public static void postUrl2(WebView webView, String url, byte[] postData) {
    }
}
