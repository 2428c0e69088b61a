/*
 * Callback contract receiving an Android Context, an event name and JSON data.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public interface EventCallback {
  void onEvent(Context context, String name, JSONObject data);
}
