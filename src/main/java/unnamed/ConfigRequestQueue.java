/*
 * Both requests go through AdRequester.send, using a URL from AdRequester.url and a fixed path.
 * requestRaw converts the protobuf response with AdConfigConverter before calling success, while
 * requestConfig passes the JSONObject on as received.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.pb.GlobalConfigBeanPb;

import org.json.JSONObject;

/**
 * Requests of the app-wide ad configuration to the app's server (HostConfig's host): as protobuf
 * (GlobalConfigBeanPb.Resp, turned into an AdConfigResponse by AdConfigConverter) or as JSON.
 */
public class ConfigRequestQueue {

    /**
     * Relative paths; AdRequester.url joins each one to the server address derived from the
     * context.
     */
    public static final String GLOBAL_CONFIG_PATH = "/ad/config/global";
    public static final String JSON_CONFIG_PATH = "/ad/config/json";

    private final Context context;

    public ConfigRequestQueue(Context context) {
        this.context = context;
    }

    public void requestRaw(ApiCallbacks.SuccessCallback<AdConfigResponse> success, ApiCallbacks.ErrorListener error) {
        // The default Resp instance names the message type that ProtoAnswer parses the body into.
        AdRequester.send(new AdRequester.ProtoAnswer<>(AdRequester.url(context, GLOBAL_CONFIG_PATH),
                GlobalConfigBeanPb.Resp.getDefaultInstance(),
                resp -> success.onSuccess(AdConfigConverter.toGlobalConfig(resp)), error));
    }

    public void requestConfig(ApiCallbacks.SuccessCallback<JSONObject> success, ApiCallbacks.ErrorListener error) {
        AdRequester.send(new AdRequester.JsonAnswer(AdRequester.url(context, JSON_CONFIG_PATH), success, error));
    }
}
