/*
 * Sends protobuf messages through Volley and turns the reply bytes into a typed protobuf result. A
 * caller gets a Builder from newBuilder, which binds RequestManager's secondary queue and a
 * prototype message. The caller may set a body message and direct parsing, then builds a
 * ProtoRequest. createRequest wraps that state in a ProtoVolleyRequest whose success and error
 * callbacks lead back into ProtoRequest's private deliverResponse and deliverError, which log when
 * logging is on and then notify the stored callback or event handler. On the Volley side,
 * parseNetworkResponse keeps the raw body, and handleResponse either parses it straight into the
 * prototype's type or first unwraps a NetProtobuf.Response envelope and checks its code.
 */
package unnamed;

import com.android.volley.toolbox.HttpHeaderParser;

import com.android.volley.NetworkResponse;

import com.android.volley.Response;

import com.android.volley.DefaultRetryPolicy;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.base.net.proto.bean.NetProtobuf;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * T is the message type handed to the success callback. The fields method, path, callback,
 * eventHandler, responseListener, paramArray and retryCount come from the superclass and are read
 * here but not declared here.
 */
public class ProtoRequest<T extends Message> extends ApiRequest2<ProtoRequest<T>, T> {
    /**
     * Used only for its type: ProtoVolleyRequest builds each parsed reply from
     * prototype.newBuilderForType().
     */
    private final T prototype;
    /**
     * When true the reply body is parsed directly as T; when false it is first read as a
     * NetProtobuf.Response envelope.
     */
    private boolean directParse;
    /**
     * Request body, which may be null. ProtoVolleyRequest.getBody serializes it, and the log lines
     * print it as JSON.
     */
    private final Message message;

    /**
     * Copies the builder's state; the cast to T matches the type accepted by Builder.setPrototype.
     */
    public ProtoRequest(Builder<T> builder) {
        super(builder);
        message = builder.message;
        prototype = (T) builder.prototype;
        directParse = builder.directParse;
        // The inherited retry count starts at zero for every new request.
        retryCount = 0;
    }

    /*--------------------------------------------
    功能描述：记录并转发错误
    参    数： url : 请求地址, volleyError : 错误
    返    回：
    --------------------------------------------*/
    private void deliverError(String url, VolleyError volleyError) {
        long l = System.currentTimeMillis();

        // The JSON printing of the body only runs when logging is enabled.
        if (Logger.isLogEnabled()) {
            Logger.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            Logger.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            Logger.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + method);
            Logger.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + path);
            // A null body logs an empty string instead of calling the printer.
            Logger.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + (message != null ? new JsonFormat().printToString(message) : ""));
            Logger.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + url);
            Logger.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + (volleyError != null ? volleyError.getMessage() : ""));
            Logger.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        // Reached through the error callback built in createRequest; with no event handler the
        // error is only logged.
        if (eventHandler != null) {
            eventHandler.onError(volleyError);
        }
        long l2 = System.currentTimeMillis() - l;

        if (l2 > 1701078742901L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    private void deliverResponse(String url, Message message) {
        long l = System.currentTimeMillis();

        if (Logger.isLogEnabled()) {
            Logger.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            Logger.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            Logger.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + method);
            Logger.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + path);
            Logger.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + (this.message != null ? new JsonFormat().printToString(this.message) : ""));
            Logger.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + url);

            // The reply is logged as JSON unless it is null or its simple class name equals one of
            // two decoded names, in which case a fixed line is logged instead.
            if (message == null || message.getClass().getSimpleName().equals(StringDecoder.decode(new byte[] {}, new byte[] {})) || message.getClass().getSimpleName().equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                Logger.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            } else {
                Logger.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + new JsonFormat().printToString(message));
            }

            Logger.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        // The stored callback is cast to SuccessCallback; when the callback is null, the parsed
        // reply is dropped after logging.
        if (callback != null) {
            ((ApiCallbacks.SuccessCallback) callback).onSuccess(message);
        }
        long l2 = System.currentTimeMillis() - l;

        if (l2 > 1701078742901L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Entry point for callers. Every builder made here targets the secondary queue, and the
     * prototype can only be set here because setPrototype is private.
     */
    public static <T extends Message> Builder<T> newBuilder(Context context, T prototype) {
        long l = System.currentTimeMillis();
        Builder<T> secondaryRequestQueue = new Builder<>(context, RequestManager.getSecondaryRequestQueue(context));
        Builder<T> withPrototype = secondaryRequestQueue.setPrototype(prototype);
        long l2 = System.currentTimeMillis() - l;

        if (l2 > 1701078742901L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return withPrototype;
    }

    @Override
    public Request<?> createRequest(String url, JSONObject data) {
        long l = System.currentTimeMillis();
        final String url2 = url;
        // Both lambdas capture the url so the success and error logs can report which address was
        // called.
        ApiCallbacks.SuccessCallback<T> responseSuccess = (message) -> deliverResponse(url2, message);
        final String url3 = url;
        ApiCallbacks.ErrorCallback errorCallback = (volleyError) -> deliverError(url3, volleyError);
        // Volley uses path as the request target, while the url string goes into the Volley
        // request's authToken field and so into its header.
        ProtoVolleyRequest<T> protoVolleyRequest = new ProtoVolleyRequest<>(method, path, url, message, prototype, directParse, responseSuccess, errorCallback);
        // When set, responseListener serves as the retry policy. Otherwise
        // DefaultRetryPolicy(10000, 1, 1.0f) gives a 10 second timeout and one retry, and with a
        // backoff multiplier of 1.0 the retry's timeout grows to 10000 + 10000 × 1.0 = 20000 ms.
        if (responseListener != null) {
            protoVolleyRequest.setRetryPolicy(responseListener);
        } else {
            protoVolleyRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        }

        if (Logger.isLogEnabled()) {
            Logger.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            Logger.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            Logger.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + method);
            Logger.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + path);

            // Request parameters are logged from paramArray when it is present; otherwise the
            // protobuf body is printed as JSON.
            if (paramArray != null) {
                Logger.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + paramArray.toString());
            } else {
                Logger.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + (message != null ? new JsonFormat().printToString(message) : ""));
            }
            Logger.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + url);
            Logger.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        long l2 = System.currentTimeMillis() - l;

        if (l2 > 1701078742901L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return protoVolleyRequest;
    }

    public static class Builder<T extends Message> extends
            ApiRequest2.ApiRequestBuilder {
        /**
         * Set only by setPrototype, which only newBuilder calls.
         */
        private T prototype;
        private Message message;
        /**
         * Defaults to false, so replies are unwrapped from the envelope unless setDirectParse is
         * called.
         */
        private boolean directParse = false;

        private Builder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }


        /**
         * Private, so the prototype is fixed by newBuilder and callers cannot replace it later.
         */
        private Builder<T> setPrototype(T prototype) {
            long l = System.currentTimeMillis();
            this.prototype = prototype;
            long l2 = System.currentTimeMillis() - l;

            if (l2 > 1701078742900L) {
                System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Puts an empty JSONObject into baseParams when none was set, then requires a path. A null
         * path throws IllegalArgumentException before any request exists.
         */
        public ProtoRequest<T> createProtoRequest() {
            long l = System.currentTimeMillis();

            if (baseParams == null) {
                baseParams = new JSONObject();
            }

            if (path == null) {
                IllegalArgumentException illegalArgumentException = new IllegalArgumentException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                long l2 = System.currentTimeMillis() - l;

                if (l2 > 1701078742900L) {
                    System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                throw illegalArgumentException;
            }
            ProtoRequest protoRequest = new ProtoRequest<T>(this);
            long l3 = System.currentTimeMillis() - l;

            if (l3 > 1701078742900L) {
                System.out.println(l3 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return protoRequest;
        }

        /**
         * Overrides the base builder's build step and delegates to createProtoRequest, so the same
         * baseParams default and path check apply.
         */
        @Override
        public ProtoRequest<T> build3() {
            long l = System.currentTimeMillis();

            ProtoRequest result = createProtoRequest();
            long l2 = System.currentTimeMillis() - l;

            if (l2 > 1701078742900L) {
                System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return result;
        }

        /**
         * Accepts any message type for the body, independent of T; calling it again replaces the
         * earlier body.
         */
        public <M extends Message> Builder<T> setMessage(M message) {
            long l = System.currentTimeMillis();
            this.message = message;
            long l2 = System.currentTimeMillis() - l;

            if (l2 > 1701078742900L) {
                System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * No setter turns direct parsing back off once this is called.
         */
        public Builder<T> setDirectParse() {
            long l = System.currentTimeMillis();
            directParse = true;
            long l2 = System.currentTimeMillis() - l;

            if (l2 > 1701078742900L) {
                System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }
    }

    /*--------------------------------------------
    功能描述： volley 的Request类
    --------------------------------------------*/
    public static class ProtoVolleyRequest<T extends Message> extends Request<byte[]> {
        public static final int METHOD_GET = 0;

        /**
         * Template whose builder produces each parsed reply.
         */
        private final T prototype;
        private final boolean directParse;
        /**
         * Lock to guard 响应传递
         */
        private final Object lock = new Object();
        /**
         * Serialized as the request body; null means no body is sent.
         */
        private final MessageLite bodyMessage;
        /**
         * Holds the constructor's url argument. When it is non-empty, getHeaders sends it as the
         * only header.
         */
        private final String authToken;

        /**
         * Receives the parsed T. When it is null, parseData skips parsing entirely, so malformed
         * bytes raise no error.
         */
        private final ApiCallbacks.SuccessCallback<T> successListener;

        public ProtoVolleyRequest(int method, String urlPath, String url, MessageLite bodyMessage, T prototype,
                                  boolean directParse,
                                  ApiCallbacks.SuccessCallback<T> successListener,
                                  @Nullable ApiCallbacks.ErrorCallback errorListener) {
            // Volley treats urlPath as the request URL, and Volley's deliverError calls
            // errorListener.
            super(method, urlPath, errorListener);

            this.authToken = url;
            this.bodyMessage = bodyMessage;
            this.successListener=successListener;
            this.prototype = prototype;
            this.directParse = directParse;
        }


        /**
         * Builds a fresh message of the prototype's type from the bytes. Malformed bytes throw
         * InvalidProtocolBufferException, which handleResponse turns into a ParseError. The
         * listener is read under the lock, and the parse and the callback run after the lock is
         * released.
         */
        private void parseData(ByteString byteString) throws InvalidProtocolBufferException {
            long l = System.currentTimeMillis();
            if (successListener != null) {
                ApiCallbacks.SuccessCallback listener;
                synchronized (lock) {
                    listener = successListener;
                }
                listener.onSuccess(
                        prototype.newBuilderForType()
                                .mergeFrom(byteString)
                                .build()
                                );
            }
            long l2 = System.currentTimeMillis() - l;

            if (l2 > 1701078742901L) {
                System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }

        /**
         * authToken 非空时只返回这一项，否则返回父类的结果
         */
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            long l = System.currentTimeMillis();

            // A non-empty authToken replaces the headers entirely: the returned map has exactly
            // one entry, and super.getHeaders() is not called.
            if (!TextUtils.isEmpty(authToken)) {
                Map<String, String> params = new HashMap<>();
                params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), authToken);
                long l2 = System.currentTimeMillis() - l;

                if (l2 > 1701078742900L) {
                    System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return params;
            }
            // A null or empty authToken falls back to the base class headers.
            Map<String, String> params = super.getHeaders();
            long l3 = System.currentTimeMillis() - l;

            if (l3 > 1701078742900L) {
                System.out.println(l3 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return params;
        }


        @Override
        public String getBodyContentType() {
            long l = System.currentTimeMillis();
            // The same content type is returned whether or not the request has a body.
            String result = StringDecoder.decode(new byte[] {}, new byte[] {});
            long l2 = System.currentTimeMillis() - l;

            if (l2 > 1701078742900L) {
                System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return result;
        }

        /**
         * Called from deliverResponse, so decoding happens on the queue's delivery thread rather
         * than on the network thread.
         */
        public void handleResponse(byte[] byteString) {
            long l = System.currentTimeMillis();

            try {
                // Direct mode copies the raw array into a ByteString and parses it as T, with no
                // envelope and no code check.
                if (directParse) {
                    parseData(ByteString.copyFrom(byteString));

                } else {
                    NetProtobuf.Response response = NetProtobuf.Response.parseFrom(byteString);

                    if (Logger.isLogEnabled()) {
                        // Data size in whole thousands of bytes. For example, 7999 bytes gives 7
                        // and the envelope is printed in full as JSON, while 8000 bytes gives 8
                        // and only that count is logged.
                        int i = response.getData().size() / 1000;

                        if (i <= 7) {
                            Logger.logInfo(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + new JsonFormat().printToString(response));
                        } else {
                            Logger.logInfo(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + i + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }

                    // Code 0 means success, and the envelope's data field is parsed as T. Any
                    // other code becomes a YGServerError carrying the server's code and message,
                    // and the data is not parsed.
                    if (response.getCode() == 0) {
                        parseData(response.getData());
                    } else {
                        YGServerError loginServerError = new YGServerError();
                        loginServerError.setErrorCode(response.getCode());
                        loginServerError.setMessage(response.getMsg());
                        // Volley's deliverError passes this to the error listener. For requests
                        // from createRequest, that listener is the lambda that calls
                        // ProtoRequest.deliverError.
                        deliverError(loginServerError);
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Failures from both the envelope parse and the inner parse land here; the stack
                // trace is printed only when logging is on.
                if (Logger.isLogEnabled()) {
                    e.printStackTrace();
                }
                // Copying the cause's stack trace onto the ParseError makes the error report point
                // at the protobuf failure rather than at this line.
                ParseError parseError = new ParseError(e);
                parseError.setStackTrace(e.getStackTrace());
                deliverError(parseError);
            }
            long l2 = System.currentTimeMillis() - l;

            if (l2 > 1701078742901L) {
                System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }

        /**
         * 把响应数据封装成指定类型后，通过这个回调把数据返回出去
         */
        @Override
        public void deliverResponse(byte[] response) {
            long l = System.currentTimeMillis();

            // parseNetworkResponse passes raw bytes through, so the decoding happens here.
            // handleResponse ends in either the success path or the error path.
            handleResponse(response);
            long l2 = System.currentTimeMillis() - l;

            if (l2 > 1701078742901L) {
                System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }

        /**
         * 请求网络之后的结果顺序执行这个方法
         */
        @Override
        public Response<byte[]> parseNetworkResponse(
                NetworkResponse response) {
            long l = System.currentTimeMillis();
            Response<byte[]> result;
            // Keeps the body bytes unchanged and attaches a cache entry from the response headers.
            // Any exception while reading those headers becomes a ParseError response instead.
            try {
                result = Response.success(response.data,
                        HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                result = Response.error(new ParseError(e));
                long l2 = System.currentTimeMillis() - l;

                if (l2 > 1701078742901L) {
                    System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return result;
            }
            long l3 = System.currentTimeMillis() - l;

            if (l3 > 1701078742901L) {
                System.out.println(l3 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return result;
        }


        /**
         * 返回请求体，即序列化后的消息；没有消息时返回 null
         */
        @Override
        public byte[] getBody() {
            long l = System.currentTimeMillis();
            byte[] result;
            // toByteArray serializes the message again on each call; with a null body this returns
            // null and Volley sends no request body.
            if (bodyMessage != null) {
                byte[] body = bodyMessage.toByteArray();
                result = body;
                long l2 = System.currentTimeMillis() - l;

                if (l2 > 1701078742900L) {
                    System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return result;
            } else {

                long l2 = System.currentTimeMillis() - l;

                if (l2 > 1701078742900L) {
                    System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return null;
            }
        }
    }
}
