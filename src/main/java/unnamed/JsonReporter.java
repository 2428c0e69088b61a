/*
 * An API client built on BaseApiClient that posts a JSON payload wrapped in an outer object and
 * forwards named events to EventTracker2. postJson builds its URL through encryptWithToken and
 * sends it through the session builder from createSession. getBaseUrl supplies a fixed decoded
 * string as the base address for this client.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonReporter extends BaseApiClient {
    private final String tag = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public JsonReporter(Context context) {
        super(context);
    }

    /**
     * The payload is nested under a single key in a new JSONObject rather than sent as is. The
     * caller learns of success or failure only through the two callbacks. A JSONException while
     * building the wrapper is logged and swallowed before createSession is reached, so in that
     * case neither callback ever fires.
     */
    public void postJson(JSONObject payload,
                         ApiCallbacks.SuccessCallback<JSONObject> successCallback,
                         ApiCallbacks.ErrorListener errorListener) {

        final long timestamp_ = System.currentTimeMillis();
        final String url = encryptWithToken(
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        try {
            JSONObject format = new JSONObject();
            format.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), payload);
            createSession()
                    .setUrl(url)
                    .setParams(format)
                    .setSuccessListener(successCallback)
                    .setErrorListener(errorListener)
                    .build()
                    .sendPlain();

        } catch (JSONException e) {
            Logger.logException(tag, e);
            e.printStackTrace();
        }
        final long timestamp = System.currentTimeMillis();
        if (timestamp - timestamp_ > 1701078742188L) {
            System.out.println(timestamp - timestamp_ + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

    }

    public void sendPayload(String testName, JSONObject props) {
        final long timestamp_ = System.currentTimeMillis();
        // Delegates to the EventTracker2 instance for this client's appContext, passing the event
        // name and properties through unchanged.
        EventTracker2.getInstance(this.appContext).logEvent(testName, props);
        final long timestamp = System.currentTimeMillis();
        if (timestamp - timestamp_ > 1701078742188L) {
            System.out.println(timestamp - timestamp_ + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public String getBaseUrl() {
        final long timestamp_ = System.currentTimeMillis();
        String url = StringDecoder.decode(new byte[]{},
                new byte[]{}) ;
        final long timestamp = System.currentTimeMillis();
        if (timestamp - timestamp_ > 1701078742188L) {
            System.out.println(timestamp - timestamp_ + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return url;
    }
}
