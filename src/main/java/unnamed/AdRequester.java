/*
 * Posts three strategy requests to paths under the host from HostConfig. Each public method builds
 * a request and passes it to send, which sets the retry policy, turns caching off and queues the
 * request with RequestQueue2. ProtoAnswer unwraps the NetProtobuf envelope and parses its data
 * with the prototype's parser; JsonAnswer parses the JSON envelope and delivers its data object.
 * Every failure reaches the error listener as a VolleyError.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.Message;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.base.net.proto.bean.NetProtobuf;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Requests of the automatic ad strategies to the app's server (HostConfig's host): the strategies as
 * a protobuf answer, as JSON, or by file (strategies sent whole and the addresses of strategy files).
 * Protobuf answers come in the server's NetProtobuf envelope (a non-zero code is delivered as a
 * YGServerError), JSON ones in its JSON envelope (its data object is delivered).
 */
public class AdRequester {

    public static final String AUTO_STRATEGY_PATH = "/ad/strategy/auto";
    public static final String JSON_STRATEGY_PATH = "/ad/strategy/json";
    public static final String FILE_STRATEGY_PATH = "/ad/strategy/file";

    private final Context context;

    public AdRequester(Context context) {
        // Keeps the application context when there is one, so a requester built from an Activity
        // does not hold that Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void requestAutoStrategy(ApiCallbacks.SuccessCallback<AdAutoStrategyProto.AdAutoStrategyResponse> success,
                                    ApiCallbacks.ErrorListener error) {
        // The default instance serves only as a prototype: its parser decodes the envelope's data
        // into the response type.
        send(new ProtoAnswer<>(url(context, AUTO_STRATEGY_PATH), AdAutoStrategyProto.AdAutoStrategyResponse.getDefaultInstance(), success, error));
    }

    public void requestFileStrategy(ApiCallbacks.SuccessCallback<AdAutoStrategyFileProto.AdAutoStrategyFileResponse> success,
                                    ApiCallbacks.ErrorListener error) {
        send(new ProtoAnswer<>(url(context, FILE_STRATEGY_PATH), AdAutoStrategyFileProto.AdAutoStrategyFileResponse.getDefaultInstance(), success, error));
    }

    public void requestJsonStrategy(ApiCallbacks.SuccessCallback<JSONObject> success, ApiCallbacks.ErrorListener error) {
        send(new JsonAnswer(url(context, JSON_STRATEGY_PATH), success, error));
    }

    /**
     * A missing host becomes empty, leaving a bare path. A host ending in "/" drops the path's own
     * leading slash, so "h/" with "/ad/strategy/auto" gives "h/ad/strategy/auto" rather than a
     * double slash.
     */
    static String url(Context context, String path) {
        String host = HostConfig.getHost(context);
        if (host == null) {
            host = "";
        }
        return host.endsWith("/") ? host + path.substring(1) : host + path;
    }

    static void send(Request<?> request) {
        // Volley's DefaultRetryPolicy here allows one retry with a 10000 ms initial timeout; with
        // backoff 1.0 the retry's timeout grows to 20000 ms (10000 plus 10000 × 1.0). With caching
        // off, every call reaches the server.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        request.setShouldCache(false);
        RequestQueue2.add(request);
    }

    /** A POST whose answer is a NetProtobuf envelope holding the message of the prototype's type. */
    static final class ProtoAnswer<T extends Message> extends Request<T> {
        private final T prototype;
        private final ApiCallbacks.SuccessCallback<T> success;

        ProtoAnswer(String url, T prototype, ApiCallbacks.SuccessCallback<T> success, ApiCallbacks.ErrorListener error) {
            // Adapts Volley's error listener to the app's ErrorListener; with a null listener,
            // errors are dropped.
            super(Method.POST, url, volleyError -> {
                if (error != null) {
                    error.onError(volleyError);
                }
            });
            this.prototype = prototype;
            this.success = success;
        }

        @Override
        public String getBodyContentType() {
            return "application/x-protobuf";
        }

        @Override
        public byte[] getBody() {
            // The POST body is empty; only the content type marks it as protobuf.
            return new byte[0];
        }

        @Override
        @SuppressWarnings("unchecked")
        protected Response<T> parseNetworkResponse(NetworkResponse response) {
            try {
                // Any failure to parse either the envelope or the data becomes a ParseError that
                // wraps the cause.
                NetProtobuf.Response envelope = NetProtobuf.Response.parseFrom(response.data);
                // A non-zero code means the server refused the request: its message and code
                // travel in a YGServerError, and the data field is not read.
                if (envelope.getCode() != 0) {
                    YGServerError serverError = new YGServerError(envelope.getMsg());
                    serverError.setErrorCode(envelope.getCode());
                    return Response.error(serverError);
                }
                ByteString data = envelope.getData();
                // The cast is unchecked, but it holds because the parser comes from a message of
                // type T.
                T message = (T) prototype.getParserForType().parseFrom(data);
                return Response.success(message, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(T response) {
            // With a null success callback, a good answer is discarded silently.
            if (success != null) {
                success.onSuccess(response);
            }
        }
    }

    /** A POST whose answer is the server's JSON envelope; its data object is delivered. */
    static final class JsonAnswer extends Request<JSONObject> {
        private final ApiCallbacks.SuccessCallback<JSONObject> success;

        JsonAnswer(String url, ApiCallbacks.SuccessCallback<JSONObject> success, ApiCallbacks.ErrorListener error) {
            super(Method.POST, url, volleyError -> {
                if (error != null) {
                    error.onError(volleyError);
                }
            });
            this.success = success;
        }

        @Override
        public String getBodyContentType() {
            return "application/json; charset=utf-8";
        }

        @Override
        public byte[] getBody() {
            // The body is an empty JSON object.
            return "{}".getBytes(StandardCharsets.UTF_8);
        }

        @Override
        protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
            try {
                JSONObject envelope = new JSONObject(new String(response.data, StandardCharsets.UTF_8));
                // Only the object under the key that StringDecoder returns is delivered; a missing
                // or non-object value becomes a ParseError that carries the whole envelope's text.
                JSONObject data = envelope.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (data == null) {
                    return Response.error(new ParseError(new VolleyError(envelope.toString())));
                }
                return Response.success(data, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                // Malformed JSON ends here as a plain VolleyError, whereas ProtoAnswer reports a
                // ParseError for the same kind of failure.
                return Response.error(new VolleyError(e));
            }
        }

        @Override
        protected void deliverResponse(JSONObject response) {
            if (success != null) {
                success.onSuccess(response);
            }
        }
    }
}
