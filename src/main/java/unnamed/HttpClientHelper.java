/*
 * Sends JSON requests through one shared OkHttpClient and turns each asynchronous result into a
 * call to either a success callback or an error listener. postRequest builds the body, optionally
 * encoded with GZEncodeUtils.aEn3, and enqueues the call. In the OkHttp callback it decodes the
 * reply, reads a nested data object with its status and error-code fields, and routes by them.
 * Transport failures, missing bodies and parse errors become CommonServerError objects created
 * here, while non-success replies go through buildServerError. The logging helpers return at once
 * unless DebugSwitch is enabled.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.encode.encode24.GZEncodeUtils;
import com.syvetor.basis.net.CommonServerError;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpClientHelper {

    /**
     * A reply counts as success in onResponse only when its status equals this value and its error
     * code is 0.
     */
    public static final int CODE_SUCCESS = 1;


    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Public entry point to buildServerError; data must be non-null, because buildServerError
     * reads from it directly.
     */
    public static CommonServerError createServerError(JSONObject data, String json, int code) {
        return buildServerError(data, json, code);
    }

    public static void logSuccess(Call call, JSONObject requestParam, JSONObject resp) {
        logSuccessDetails(call, requestParam, resp);
    }


    /**
     * Created lazily by getHttpClient and then reused for every request, so all calls share its
     * connection pool and dispatcher threads.
     */
    private static OkHttpClient httpClient;

    /**
     * Returns early unless DebugSwitch is on, so when debugging is off no request or response text
     * is built.
     */
    private static void logSuccessDetails(@NonNull Call call, JSONObject requestParam, JSONObject resp) {
        if (!DebugSwitch.isEnabled()) {
            return;
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});

        Request request = call.request();
        final String methodName = StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method();
        final String urlName = StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url();
        final String paramsText = StringDecoder.decode(new byte[]{}, new byte[]{}) + (requestParam == null ? "" : requestParam.toString());
        String responseText = StringDecoder.decode(new byte[]{}, new byte[]{}) + resp;

        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static void logFailure(Call call, JSONObject requestParam, Exception e) {
        logFailureDetails(call, requestParam, e);
    }


    /**
     * Uses a 10-second connect timeout and retries on connection failure; the other timeouts keep
     * the OkHttp defaults.
     */
    private static OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build();
        }
        return httpClient;
    }


    private static void logFailureDetails(@NonNull Call call, JSONObject requestParam, Exception e) {

        if (!DebugSwitch.isEnabled()) {
            return;
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});

        Request request = call.request();
        final String methodName = StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method();
        final String urlName = StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url();
        final String paramsText = StringDecoder.decode(new byte[]{}, new byte[]{}) + (requestParam == null ? "" : requestParam.toString());
        String responseText = StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage();

        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * With null params no body is set, and the builder keeps its default GET method. The returned
     * Call lets the caller cancel the request. The callbacks run later on OkHttp worker threads,
     * not on the calling thread.
     */
    public static Call postRequest(boolean isEncrypt,
                                   String url,
                                   JSONObject params,
                                   final ApiCallbacks.SuccessCallback<JSONObject> successCallback,
                                   final ApiCallbacks.ErrorListener errorListener) {
        Request.Builder builder = new Request.Builder().url(url);
        if (params != null) {
            // The media type is parsed from a decoded constant and used for both the encoded and
            // the plain body.
            MediaType jsonType = MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // When isEncrypt is set, the JSON text passes through GZEncodeUtils.aEn3 before it
            // becomes the body; otherwise the plain JSON text is sent.
            if (isEncrypt) {
                builder.post(RequestBody.create(GZEncodeUtils.aEn3(params.toString()),
                        jsonType));
            } else {
                builder.post(RequestBody.create(params.toString(), jsonType));
            }
        }

        final Request request = builder.build();
        Call call = getHttpClient().newCall(request);
        // enqueue returns at once, and for this call exactly one of onFailure or onResponse runs
        // later.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // An IO failure reaches only the error listener, with the exception text stored as
                // the error's response.
                logFailure(call, params, e);
                if (errorListener != null) {
                    CommonServerError error = new CommonServerError();
                    error.setResponse(e.toString());
                    errorListener.onError(error);
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                ResponseBody body = response.body();
                // A reply without a body is reported as an error, and the method returns before
                // any parsing.
                if (body == null) {
                    CommonServerError error = new CommonServerError();
                    error.setMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    logFailure(call, params, error);
                    if (errorListener != null) {
                        errorListener.onError(error);
                    }
                    return;
                }

                JSONObject jsonObject = null;
                JSONObject data = null;
                CommonServerError serverError = null;
                int status = 0;
                int errorCode = 0;

                try {
                    // body.string() reads the whole body and closes it, so the body can be read
                    // only once.
                    String json = body.string();

                    if (isEncrypt) {
                        // 非明文响应先尝试解密，失败则按原文解析
                        if (json.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                && json.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            jsonObject = new JSONObject(json);
                        } else {
                            try {
                                // If the raw-text fallback also fails to parse, its JSONException
                                // goes to the outer catch.
                                jsonObject = new JSONObject(GZEncodeUtils.aDe3(json));
                            } catch (JSONException e) {
                                jsonObject = new JSONObject(json);
                            }
                        }

                    } else {
                        jsonObject = new JSONObject(json);
                    }
                    // getJSONObject throws when the field is missing or is not an object, which
                    // also lands in the catch. optInt gives 0 for a missing status, so a missing
                    // status never counts as success.
                    data = jsonObject.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    status = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    errorCode = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

                } catch (Exception e) {
                    // The message is the whole parsed reply if parsing got that far, and the
                    // exception message otherwise. For example, a reply that parses but lacks the
                    // data field gets its full JSON as the message.
                    serverError = new CommonServerError();
                    if (jsonObject != null) {
                        serverError.setMessage(jsonObject.toString());
                    } else {
                        serverError.setMessage(e.getMessage());
                    }
                }

                if (serverError != null) {

                    logFailure(call, params, serverError);
                    if (errorListener != null) {
                        errorListener.onError(serverError);
                    }
                } else if (status == HttpClientHelper.CODE_SUCCESS && errorCode == 0) {
                    logSuccess(call, params, jsonObject);
                    if (successCallback != null) {
                        successCallback.onSuccess(jsonObject);
                    }
                } else {
                    // Replies with a non-success status are still logged with logSuccess, because
                    // the exchange itself completed. data is non-null here, since getJSONObject
                    // succeeded, so buildServerError can read it.
                    logSuccess(call, params, jsonObject);

                    if (errorListener != null) {
                        CommonServerError error = createServerError(data, jsonObject.toString(), status);
                        errorListener.onError(error);
                    }
                }
            }
        });
        return call;
    }

    /**
     * 加密请求
     */
    public static Call postEncrypted(String url, JSONObject params, final ApiCallbacks.SuccessCallback<JSONObject> successCallback, final ApiCallbacks.ErrorListener errorListener) {
        return postRequest(true, url, params, successCallback, errorListener);
    }


    /**
     * Reads the error code and message with opt calls, so missing fields give 0 and an empty
     * string. The status comes from the caller, and the full reply text is stored as the response.
     */
    private static CommonServerError buildServerError(JSONObject data, String errorResp, int status) {
        int errorCode = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String errorMessage = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        CommonServerError error = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + data);
        error.setStatus(status);
        error.setErrorCode(errorCode);
        error.setMessage(errorMessage);
        error.setResponse(errorResp);
        return error;
    }

}
