/*
 * Sends a JSON request through a BaseApiClient session and turns the outcome into a typed model
 * delivered to a callback. An optional filler collects the request parameters into a fresh
 * JSONObject, signPayload turns the path into the URL, and Gson parses the response into the model
 * class. A YGServerError still arrives as a success result, carrying a model with the error code
 * and success set to false. Other failures arrive as RequestResult.failure().
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;
import com.talratra.guang.base.net.BaseModel;
import com.talratra.guang.base.net.YGServerError;

import org.json.JSONObject;

/**
 * 用于辅助完成网络请求
 **/
public class RequestHelper {

    public static <T extends BaseModel> void requestModel(BaseApiClient client,
                                                          Object context, int method, String path,
                                                          final Class<T> modelClass, @Nullable DataConsumer<JSONObject> params,
                                                          @NonNull final DataConsumer<RequestResult<T>> callback) {
        long startTime = System.currentTimeMillis();
        // The session is built and sent in one chain; requestModel returns right after sendPlain,
        // and the callback is invoked from one of the two listeners.
        client.createSession()
                .setUrl(client.signPayload(path))
                .setParams(buildParams(params))
                .setSuccessListener(new ApiCallbacks.SuccessCallback() {
            @Override
            public void onSuccess(Object response) {
                long startTime = System.currentTimeMillis();
                handleSuccess((JSONObject) response);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1701078742895L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
                }
            }

            public void handleSuccess(JSONObject jsonObject) {
                long startTime = System.currentTimeMillis();
                try {
                    // A new Gson instance parses the body into modelClass and setSuccess(true)
                    // marks it; any parse or cast exception turns into a failure result instead.
                    T result = new GsonBuilder().create().fromJson(jsonObject.toString(), modelClass);
                    result.setSuccess(true);
                    callback.accept(RequestResult.success((T) modelClass.cast(result)));
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.accept(RequestResult.failure());
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1701078742895L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
                }
            }
        }).setErrorListener(new ApiCallbacks.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                long startTime = System.currentTimeMillis();
                if (error instanceof YGServerError) {
                    try {
                        YGServerError errorObj = (YGServerError) error;
                        // Needs a no-arg constructor on modelClass; if instantiation fails, the
                        // code falls through to the plain failure below.
                        T result = modelClass.newInstance();
                        result.setCode(errorObj.getErrorCode());
                        result.setSuccess(false);

                        // Delivered as success, so callers must read the model's success flag and
                        // code to tell a server error from real data. The early return skips the
                        // timing print.
                        callback.accept(RequestResult.success((T) modelClass.cast(result)));
                        return;
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
                // Reached for non-server errors and when building the error model failed.
                callback.accept(RequestResult.failure());
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1701078742895L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
                }
            }
        }).setMethod(method).build().sendPlain();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742895L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
    }

    public static <T> void prepareRequest(Object ctx, String url, Class<T> modelClass,
                                          DataConsumer<JSONObject> paramsFiller,
                                          DataConsumer<RequestResult<T>> callback) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742895L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
    }

    /**
     * 获取请求参数
     */
    private static JSONObject buildParams(@Nullable DataConsumer<JSONObject> autoFillParams) {
        // Always returns a new JSONObject: empty when no filler is given, and otherwise whatever
        // the filler wrote, even if it threw partway.
        long startTime = System.currentTimeMillis();
        JSONObject params = new JSONObject();
        if (autoFillParams == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742895L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
            }
            return params;
        }

        try {
            autoFillParams.accept(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742895L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
        return params;
    }
}
