/*
 * Posts a JSON body to an address supplied by the subclass, and routes event logging and cached
 * responses through one EventBatcher owned by each instance. onJsonResult builds its request
 * through createRequestFactory. That builder's cache listener hands cached JSON to the same
 * batcher that logEvent and flush delegate to, reached through getBatcher. Subclasses only supply
 * getCacheKey, which serves as the request URL.
 */
package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public abstract class AbstractJsonRequester extends BaseApiClient implements JsonCallback, EventLogger {


    public AbstractJsonRequester(Context context) {
        super(context);
    }

    /**
     * Created per instance with this requester as its owner. Field initializers run after
     * super(context) returns, so a superclass constructor that reached logEvent or flush would
     * find this still null.
     */
    private final EventBatcher scheduled = new EventBatcher(this);

    /**
     * Sends a request whose URL is getCacheKey() and whose body is the given JSON. Both outcomes
     * are only logged, so the caller gets no result back and the method returns once sendPlain has
     * been issued.
     */
    @Override
    public void onJsonResult(JSONObject json) {
        long startTime = System.currentTimeMillis();
        // The builder from createRequestFactory already carries the cache listener that feeds this
        // instance's batcher, alongside the success and error listeners added here.
        createRequestFactory()
                .setUrl(getCacheKey())
                .setBody(json)
                .setTimeout(1)
                .setResponseListener(new ApiCallbacks.SuccessCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        long startTime = System.currentTimeMillis();
                        Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long delay = System.currentTimeMillis() - startTime;
                        if (delay > 1701078742774L) {
                            System.out.println(delay + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })

                .setErrorListener(new ApiCallbacks.ErrorCallback() {
                    @Override
                    public void onError(VolleyError error) {
                        long startTime = System.currentTimeMillis();
                        // The error message is appended after the decoded text; a null message
                        // appears as "null" through string concatenation.
                        Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                        long delay = System.currentTimeMillis() - startTime;
                        if (delay > 1701078742774L) {
                            System.out.println(delay + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .build()
                .sendPlain();
        long delay = System.currentTimeMillis() - startTime;
        if (delay > 1701078742775L) {
            System.out.println(delay + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delegates to the same batcher that logEvent and the cache listener fill.
     */
    @Override
    public void flush() {
        long startTime = System.currentTimeMillis();
        scheduled.flush();
        long delay = System.currentTimeMillis() - startTime;
        if (delay > 1701078742775L) {
            System.out.println(delay + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Final so subclasses cannot route events around the batcher; the name and properties are
     * passed on unchanged.
     */
    @Override
    public final void logEvent(String eventName, JSONObject properties) {
        long startTime = System.currentTimeMillis();
        scheduled.logEvent(eventName, properties);
        long delay = System.currentTimeMillis() - startTime;
        if (delay > 1701078742775L) {
            System.out.println(delay + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public final String getBaseUrl() {
        long startTime = System.currentTimeMillis();
        String outputString = StringDecoder.decode(new byte[]{}, new byte[]{});
        long delay = System.currentTimeMillis() - startTime;
        if (delay > 1701078742775L) {
            System.out.println(delay + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return outputString;
    }

    public abstract String getCacheKey();


    /**
     * Returns a new builder on each call, bound to appContext, whose cache listener enqueues each
     * cached JSONObject into this instance's batcher. Callers add the URL, body and listeners
     * before build().
     */
    public final ApiJsonRequest.Builder createRequestFactory() {
        long startTime = System.currentTimeMillis();
        ApiJsonRequest.Builder outputString = new ApiJsonRequest.Builder(appContext).setCacheListener(new ApiCallbacks.SuccessCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                long startTime = System.currentTimeMillis();
                // AbstractJsonRequester.this names the outer instance, since a plain this here
                // would be the anonymous callback.
                getBatcher(AbstractJsonRequester.this).enqueue(jsonObject);
                long delay = System.currentTimeMillis() - startTime;
                if (delay > 1701078742775L) {
                    System.out.println(delay + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long delay = System.currentTimeMillis() - startTime;
        if (delay > 1701078742775L) {
            System.out.println(delay + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return outputString;
    }

    /**
     * Public static accessor for the private batcher, used by the anonymous cache listener; a null
     * requester throws NullPointerException.
     */
    public static EventBatcher getBatcher(AbstractJsonRequester requester) {
        long startTime = System.currentTimeMillis();
        EventBatcher outputString = requester.scheduled;
        long delay = System.currentTimeMillis() - startTime;
        if (delay > 1701078742775L) {
            System.out.println(delay + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return outputString;
    }
}
