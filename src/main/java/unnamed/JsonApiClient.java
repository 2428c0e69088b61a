/*
 * Sends JSON bodies as POST requests through a request builder obtained from the inherited
 * createSession, with getBaseUrl giving this client's base address as a constant. Each of the
 * three post methods follows the same path: derive the URL, wrap the caller's payload in a new
 * body object, log it, attach a fixed retry policy and the caller's callbacks, then send with
 * sendPlain. They differ only in body shape: the payload alone, a session token with an encrypted
 * payload, or the payload beside a true flag. Only postWithSession calls the error callback
 * itself, when building its body fails.
 */
package unnamed;

import com.android.volley.RetryPolicy;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonApiClient extends BaseApiClient {

    /**
     * Tag used for every debug log line this client writes.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public JsonApiClient(Context context) {
        super(context);
    }

    /**
     * Nests the payload unchanged under one key of a fresh object, so the server receives it as a
     * nested JSON object rather than as a string.
     */
    public void postJson(JSONObject payload,
                         RequestCallbacks.SuccessCallback<JSONObject> onSuccess,
                         RequestCallbacks.ErrorListener onError) {

        long st = System.currentTimeMillis();

        String url = encryptPayload(StringDecoder.decode(new byte[]{}
                , new byte[]{}));

        JSONObject body = new JSONObject();
        // A failed put is only printed, and the request is still sent with whatever the body
        // holds.
        try {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.logDebugChunked(logTag, JsonHelper.formatJson(body.toString()));

        // Gives a 15000 ms timeout for the first attempt and allows one retry. Volley adds the
        // current timeout times the multiplier before a retry, so 15000 + 15000 × 1.0 gives the
        // retry 30000 ms.
        RetryPolicy retry = new DefaultRetryPolicy(15000, 1, 1.0f);

        // Method 1 matches Volley's Request.Method.POST constant. The caller's success and error
        // callbacks are handed to the built request.
        ApiRequest params = createSession()
                .setUrl(url)
                .setParams(body)
                .setRetryPolicy(retry)
                .setSuccessListener(onSuccess)
                .setErrorListener(onError)
                .setMethod(1)
                .build();

        params.sendPlain();

        long et = System.currentTimeMillis();
        long result = et - st;
        if (result > 1701078742529L) {
            System.out.println(result + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns a constant that is decoded again on every call.
     */
    @Override
    public String getBaseUrl() {

        long st = System.currentTimeMillis();

        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long et = System.currentTimeMillis();
        long result1 = et - st;
        if (result1 > 1701078742529L) {
            System.out.println(result1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Only the payload is encrypted, and the session token goes in plain text. A null payload
     * yields a body that holds just the token, with neither the ciphertext nor the true flag.
     */
    public void postWithSession(String sessionToken, JSONObject payload,
                                RequestCallbacks.SuccessCallback<JSONObject> onSuccess,
                                RequestCallbacks.ErrorListener onError) {

        long st = System.currentTimeMillis();

        String url = encryptPayload(StringDecoder.decode(new byte[]{}
                , new byte[]{}));

        JSONObject body = new JSONObject();
        // Catches any Exception, so a failure inside StringCrypto2.encrypt lands here as well as a
        // failed put.
        try {
            body.put(StringDecoder.decode(new byte[]{}
                    , new byte[]{}), sessionToken);

            if (payload != null) {
                String encryptedData = StringCrypto2.encrypt(payload.toString());
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encryptedData);
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            }
        } catch (Exception e) {
            e.printStackTrace();

            // The payload is never sent unencrypted: the caller hears of the failure instead
            onError.onError(new VolleyError(e));
            return;
        }

        // Logs the unencrypted payload beside the token only when AppCore.isDebug() is true. Any
        // logging failure is swallowed so that it never stops the send.
        if (AppCore.isDebug() && payload != null) {
            try {
                JSONObject logBody = new JSONObject();
                logBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionToken);
                logBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
                Logger.logDebugChunked(logTag, JsonHelper.formatJson(logBody.toString()));
            } catch (Exception ignored) {
            }
        }

        RetryPolicy retry = new DefaultRetryPolicy(15000, 1, 1.0f);

        ApiRequest params = createSession()
                .setUrl(url)
                .setParams(body)
                .setRetryPolicy(retry)
                .setSuccessListener(onSuccess)
                .setErrorListener(onError)
                .setMethod(1)
                .build();

        params.sendPlain();

        long et = System.currentTimeMillis();
        long result = et - st;

        if (result > 1701078742529L) {
            System.out.println(result + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Works like postJson, except that a true flag is put into the body before the nested payload.
     * The whole body, flag included, is always logged.
     */
    public void postFlagged(JSONObject payload,
                            RequestCallbacks.SuccessCallback<JSONObject> onSuccess,
                            RequestCallbacks.ErrorListener onError) {

        long st = System.currentTimeMillis();

        String url = encryptPayload(StringDecoder.decode(new byte[]{}
                , new byte[]{}));

        JSONObject body = new JSONObject();
        // As in postJson, a failed put is only printed and the request still goes out.
        try {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.logDebugChunked(logTag, JsonHelper.formatJson(body.toString()));

        RetryPolicy retry = new DefaultRetryPolicy(15000, 1, 1.0f);

        ApiRequest params = createSession()
                .setUrl(url)
                .setParams(body)
                .setRetryPolicy(retry)
                .setSuccessListener(onSuccess)
                .setErrorListener(onError)
                .setMethod(1)
                .build();

        params.sendPlain();

        long et = System.currentTimeMillis();
        long result = et - st;
        if (result > 1701078742529L) {
            System.out.println(result + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
