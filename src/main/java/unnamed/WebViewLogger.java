/*
 * Writes debug lines to the Android log under tag CacheWebView; debugIf writes only when its flag
 * is true.
 */
package unnamed;

import android.util.Log;

public class WebViewLogger {
  private static final String TAG = "CacheWebView";

  public static void debugIf(String logMsg, boolean isDebug) {
    if (isDebug) {
      debug(logMsg);
    }
  }

  public static void debug(String logMsg) {
    Log.d(TAG, logMsg);
  }
}
