/*
 * Sends JSON requests asynchronously through one shared OkHttp client and delivers each outcome to
 * optional success and error callbacks. postJson builds a single header value from the device-info
 * JSON plus the current time and a Convert.sign value, wraps any params into an encoded POST body,
 * and enqueues the call on the client from getHttpClient. Every response or failure is turned into
 * response data or a VolleyError and, when the matching callback is non-null, handed with a log
 * step to BackgroundExecutor. logRequest and logFailure delegate to private methods that write
 * request details through Logger only when logging is enabled. Each method also times itself and
 * prints the elapsed milliseconds if they pass a fixed threshold.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.convert.Convert;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequestHelper {

    /**
     * Shared client, null until the first getHttpClient call creates it; later calls reuse it.
     */
    private static OkHttpClient httpClient;

    /**
     * Tag passed to every Logger call in the two detail-logging methods, computed once when the
     * class loads.
     */
    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 获取HttpClient实例（单例模式）
     * @return OkHttpClient实例
     */
    public static OkHttpClient getHttpClient() {
        long startTime = System.currentTimeMillis();
        // The client is built only on the first call, so every request made through this class
        // shares its connection settings, its retry flag and the HttpEventTracker listener
        // factory.
        if (httpClient == null) {
            // 初始化网络请求工具
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS) // 连接超时时间
                    .eventListenerFactory(HttpEventTracker.get())
                    .retryOnConnectionFailure(true) // 自动重连
                    .build();
        }
        OkHttpClient client = httpClient;
        // 耗时检测
        long elapsed = System.currentTimeMillis() - startTime;
        // Same timing pattern as elsewhere in the class: the elapsed time is printed only when it
        // exceeds this fixed constant.
        if (elapsed > 1701078742900L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return client;
    }

    /**
     * 发送JSON请求（有请求参数时为POST请求）
     * 包含构建请求头、请求体、发送请求、处理响应及错误回调等完整流程
     *
     * @param context         应用上下文，用于获取设备信息
     * @param url             要请求的URL地址
     * @param params          JSON格式的请求参数，可为null
     * @param successCallback 请求成功时的回调函数，接收响应数据，可为null
     * @param errorCallback   请求失败或出错时的回调函数，处理错误信息返回，可为null
     */
    public static void postJson(Context context, String url, JSONObject params, ApiCallbacks.SuccessCallback<JSONObject> successCallback, ApiCallbacks.ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();

        // The header starts from the device-info object itself, not a copy, so the two puts below
        // modify the object that DeviceInfoBuilder returned.
        JSONObject deviceInfoJson = DeviceInfoBuilder.buildDeviceInfoJson(context);

        JSONObject headerParams;
        headerParams = deviceInfoJson;
        try {
            // The current time is added before signing so that the value passed to Convert.sign
            // includes it; swapping these two puts would leave the time out of the signed input.
            headerParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            // Convert.sign receives the whole header object, time entry included, and its result
            // is stored under a further key; any JSONException is swallowed, leaving the header
            // without the entries not yet added while the request still goes out.
            headerParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Convert.sign(headerParams));
        } catch (JSONException ignored) {

        }

        String headerDataJson;
        // Serialized once and reused both as the header value and inside the logging tasks, so the
        // logs show exactly the text that was sent.
        headerDataJson = headerParams.toString();

        // 构建请求头，值允许包含非ASCII字符
        Headers.Builder headBuilder = new Headers.Builder();
        // addUnsafeNonAscii skips OkHttp's header-value check; the plain add would throw
        // IllegalArgumentException if the JSON text held a non-ASCII character.
        headBuilder.addUnsafeNonAscii(StringDecoder.decode(new byte[]{}, new byte[]{}), headerDataJson);
        Headers headers = headBuilder.build();

        // 构建请求实例，有请求参数时使用POST方法
        Request.Builder requestBuilder = new Request.Builder()
                .url(url)
                .headers(headers);
        RequestBody requestBody;
        // With null params no body is attached and the builder keeps OkHttp's default GET method;
        // otherwise the request becomes a POST.
        if (params != null) {
            // 将原始参数封装后作为请求体
            JSONObject jsonBody;
            jsonBody = new JSONObject();
            try {
                // The caller's params are nested under one key of a fresh wrapper object; if the
                // put fails the stack trace is printed and the body is built from the empty
                // wrapper, "{}".
                jsonBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The wrapper's JSON text passes through Convert.encode before becoming the body; the
            // media type comes from parsing a decoded string.
            requestBody = RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), Convert.encode(jsonBody.toString()));
            requestBuilder.post(requestBody);
        }

        Request request;
        request = requestBuilder.build();

        // 发送请求实例
        getHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                long callbackStart = System.currentTimeMillis();
                // Logging happens only inside the task, so a failure with a null errorCallback is
                // neither logged nor reported.
                if (errorCallback != null) {
                    BackgroundExecutor.execute(() -> {
                        long taskStart = System.currentTimeMillis();
                        logFailure(call, headerDataJson, params, e);
                        // Only the IOException's message is carried into the VolleyError; the
                        // exception object itself is not attached.
                        errorCallback.onError(new VolleyError(e.getMessage()));
                        long taskElapsed = System.currentTimeMillis() - taskStart;
                        if (taskElapsed > 1701078742899L) {
                            System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    });
                }
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1701078742899L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                long callbackStart = System.currentTimeMillis();
                // 拿到字符串数据
                try {
                    ResponseBody body = response.body();

                    if (body != null) {
                        JSONObject dataJSON;
                        // The whole body is read as a string, passed through Convert.decode and
                        // parsed as JSON; a read, decode or parse failure jumps to the catch
                        // below. The HTTP status code is never examined.
                        dataJSON = new JSONObject(Convert.decode(body.string()));

                        // optInt yields 0 when the field is missing or not numeric, so a body
                        // without it takes the success branch; a body whose field holds 5 yields a
                        // YGServerError with error code 5.
                        int code = dataJSON.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (code == 0) {
                            // 业务成功时的处理逻辑
                            if (successCallback != null) {
                                BackgroundExecutor.execute(() -> {
                                    long taskStart = System.currentTimeMillis();
                                    logRequest(call, headerDataJson, params, dataJSON);
                                    // optJSONObject returns null when the field is missing or not
                                    // an object, so the success callback can receive null.
                                    JSONObject data = dataJSON.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    successCallback.onSuccess(data);
                                    long taskElapsed = System.currentTimeMillis() - taskStart;
                                    if (taskElapsed > 1701078742899L) {
                                        System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                });
                            }
                        } else {
                            // 业务失败时，将错误信息及错误码封装到YGServerError后回调
                            String message;
                            // optString gives an empty string when the field is absent, so the
                            // server error then carries an empty message.
                            message = dataJSON.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            YGServerError serverError;
                            serverError = new YGServerError();
                            serverError.setErrorCode(code);
                            serverError.setMessage(message);
                            if (errorCallback != null) {
                                BackgroundExecutor.execute(() -> {
                                    long taskStart = System.currentTimeMillis();
                                    logRequest(call, headerDataJson, params, dataJSON);
                                    errorCallback.onError(serverError);
                                    long taskElapsed = System.currentTimeMillis() - taskStart;
                                    if (taskElapsed > 1701078742899L) {
                                        System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                });
                            }
                        }
                    } else {
                        // 响应体为空的情况处理
                        NullPointerException nullPointerException;
                        // A null body is reported, not thrown: the NullPointerException is only
                        // created to be wrapped in a ParseError.
                        nullPointerException = new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        VolleyError volleyError;
                        volleyError = new ParseError(nullPointerException);
                        // Copies the wrapped exception's stack trace onto the wrapper so both
                        // point at this spot.
                        volleyError.setStackTrace(nullPointerException.getStackTrace());
                        if (errorCallback != null) {
                            BackgroundExecutor.execute(() -> {
                                long taskStart = System.currentTimeMillis();
                                logFailure(call, headerDataJson, params, nullPointerException);
                                errorCallback.onError(volleyError);
                                long taskElapsed = System.currentTimeMillis() - taskStart;
                                if (taskElapsed > 1701078742899L) {
                                    System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // 数据解析异常处理，封装为ParseError后回调
                    if (Logger.isLogEnabled()) {
                        e.printStackTrace();
                    }
                    // Reached by any exception from reading, decoding or parsing the body, or from
                    // building the server error; the exception is wrapped as a ParseError and its
                    // stack trace copied so the error shows where parsing failed.
                    VolleyError volleyError = new ParseError(e);
                    volleyError.setStackTrace(e.getStackTrace());
                    if (errorCallback != null) {
                        BackgroundExecutor.execute(() -> {
                            long taskStart = System.currentTimeMillis();
                            // The original exception, not the ParseError wrapper, goes to the log
                            // so its message is the underlying cause.
                            logFailure(call, headerDataJson, params, e);
                            errorCallback.onError(volleyError);
                            long taskElapsed = System.currentTimeMillis() - taskStart;
                            if (taskElapsed > 1701078742899L) {
                                System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        });
                    }
                }
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1701078742899L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // Measures only header building, body building and enqueueing; network time is not
        // included because the call is asynchronous.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742900L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 记录请求相关信息到日志
     * 在获取到响应数据并解析后，记录请求的各项详细信息，方便调试和问题排查
     *
     * @param call       发送的请求Call对象，包含请求相关的原始信息
     * @param headerData 请求头相关的数据（JSON格式字符串）
     * @param params     请求参数（JSON对象）
     * @param response   请求得到的响应数据（JSON对象）
     */
    public static void logRequest(Call call, String headerData, JSONObject params, JSONObject response) {
        // Thin timing wrapper; all the logging work happens in logRequestDetails.
        long startTime = System.currentTimeMillis();
        logRequestDetails(call, headerData, params, response);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742900L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 记录请求失败相关信息到日志
     * 当请求失败或响应处理出错时，记录各项请求信息和异常信息，便于问题定位
     *
     * @param call       发送的请求Call对象，包含请求相关的原始信息
     * @param headerData 请求头相关的数据（JSON格式字符串）
     * @param params     请求参数（JSON对象）
     * @param e          请求过程中捕获的异常信息对象
     */
    public static void logFailure(Call call, String headerData, JSONObject params, Exception e) {
        // Thin timing wrapper around logFailureDetails, used for transport failures, empty bodies
        // and parse failures alike.
        long startTime = System.currentTimeMillis();
        logFailureDetails(call, headerData, params, e);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742900L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 实际执行将请求详细信息记录到日志的操作，由logRequest调用
     *
     * @param call       发送的请求Call对象，包含请求的一些基本属性（如方法、URL等）
     * @param headerData 请求头相关的数据，以JSON字符串形式呈现，用于记录请求的特定头部信息
     * @param params     请求参数，以JSON对象形式传入，若为null则对应空字符串记录
     * @param response   响应数据，以JSON对象形式传入
     */
    private static void logRequestDetails(@NonNull Call call, String headerData, JSONObject params, JSONObject response) {
        long startTime = System.currentTimeMillis();
        // All output is gated on Logger.isLogEnabled, so with logging off this method only does
        // its timing check.
        if (Logger.isLogEnabled()) {
            Logger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Request request;
            request = call.request();
            // Method and URL are read from the Call's request, so they match what OkHttp actually
            // sent, including the GET default when no params were given.
            Logger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            Logger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            // Null params are logged as an empty string rather than the text null.
            Logger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (params == null ? "" : params.toString()));
            Logger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + headerData);
            // The whole decoded response object is logged, not only the data part passed to the
            // success callback.
            Logger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
            Logger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742900L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 实际执行将请求失败相关详细信息记录到日志的操作，由logFailure调用
     *
     * @param call       发送的请求Call对象，包含请求的一些基本属性信息
     * @param headerData 请求头相关的数据（JSON字符串形式），用于记录请求头信息
     * @param params     请求参数，以JSON对象形式传入，若为null则对应空字符串记录
     * @param e          请求失败时捕获的异常信息对象，记录具体的异常原因
     */
    private static void logFailureDetails(@NonNull Call call, String headerData, JSONObject params, Exception e) {
        long startTime = System.currentTimeMillis();
        // Mirrors logRequestDetails, with the exception message in place of the response.
        if (Logger.isLogEnabled()) {
            Logger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Request request;
            request = call.request();
            Logger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            Logger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            Logger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (params == null ? "" : params.toString()));
            Logger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + headerData);
            // String concatenation prints null when the exception has no message.
            Logger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            Logger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742900L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
