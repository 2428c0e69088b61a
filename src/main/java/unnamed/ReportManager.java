/*
 * Sends report events through a lazily created singleton that owns a JsonReporter built from the
 * first caller's context. uploadEvent wraps a string in a JSON object and posts it through the
 * reporter. It also signals progress on the default EventBus with AdStyle 1 before the request, 2
 * on success and 3 on error. cacheEvent hands a string and a JSON payload straight to the
 * reporter's sendPayload. Once the instance exists, later context arguments to getInstance are
 * ignored.
 */
package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportManager {
  public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
  private static volatile ReportManager instance;
  private Context context;
  private JsonReporter client;

  // Rethrows any throwable without having to declare it
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    // Callers write throw rethrowUnchecked(th) so the compiler sees a throw statement, although
    // the method itself always throws and never returns.
    throw (T) thrown;
  }

  private ReportManager(Context context) {
    // The application context is kept rather than the caller's, so an Activity passed in is not
    // held here; the reporter still receives the original context.
    this.context = context.getApplicationContext();
    this.client = new JsonReporter(context);
  }

  public static ReportManager getInstance(Context context) {
    long startTime = System.currentTimeMillis();
    // Double-checked locking: the volatile field lets this unsynchronized check see a fully built
    // instance, and the second check inside the lock stops two threads from both constructing one.
    if (instance == null) {
      synchronized (ReportManager.class) {
        try {
          if (instance == null) {
            instance = new ReportManager(context);
          }
          ReportManager reportManager = instance;
          long timeElapsed = System.currentTimeMillis() - startTime;
          if (timeElapsed > 1701078742188L) {
            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          return reportManager;
        } catch (Throwable th) {
          long timeElapsed2 = System.currentTimeMillis() - startTime;
          if (timeElapsed2 > 1701078742188L) {
            System.out.println(timeElapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          throw rethrowUnchecked(th);
        }
      }
    }
    ReportManager reportManager2 = instance;
    long timeElapsed3 = System.currentTimeMillis() - startTime;
    if (timeElapsed3 > 1701078742188L) {
      System.out.println(timeElapsed3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return reportManager2;
  }

  public void uploadEvent(String str) {
    long startTime = System.currentTimeMillis();
    // State 1 is posted before the JSON is built, so it fires even when building fails and no
    // request is sent.
    EventBus.getDefault().post(new AdStyle(1));
    try {
      JSONObject json = new JSONObject();
      json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
      this.client.postJson(json, new ApiCallbacks.SuccessCallback() {
        @Override
        public void onSuccess(Object obj) {
          long startTime2 = System.currentTimeMillis();
          // The response is cast to JSONObject and only triggers the state 2 event; its contents
          // are not read.
          handleSuccess((JSONObject) obj);
          long timeElapsed = System.currentTimeMillis() - startTime2;
          if (timeElapsed > 1701078742187L) {
            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
        }

        public void handleSuccess(JSONObject response) {
          long startTime2 = System.currentTimeMillis();
          EventBus.getDefault().post(new AdStyle(2));
          long timeElapsed = System.currentTimeMillis() - startTime2;
          if (timeElapsed > 1701078742187L) {
            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
        }
      }, new ApiCallbacks.ErrorCallback() {
        @Override
        public void onError(VolleyError volleyError) {
          long startTime2 = System.currentTimeMillis();
          EventBus.getDefault().post(new AdStyle(3));
          long timeElapsed = System.currentTimeMillis() - startTime2;
          if (timeElapsed > 1701078742187L) {
            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
        }
      });
    } catch (JSONException e) {
      Logger.logException(TAG, e);
      e.printStackTrace();
    }
    long timeElapsed = System.currentTimeMillis() - startTime;
    if (timeElapsed > 1701078742188L) {
      System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public void cacheEvent(String str, JSONObject json) {
    long startTime = System.currentTimeMillis();
    // Passes straight through to the reporter and posts no EventBus events, unlike uploadEvent.
    this.client.sendPayload(str, json);
    long timeElapsed = System.currentTimeMillis() - startTime;
    if (timeElapsed > 1701078742188L) {
      System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }
}
