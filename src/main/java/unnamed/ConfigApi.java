/*
 * Every fetch builds its URL from AdRequester.url plus one fixed path and hands a request object
 * to AdRequester.send. The callbacks then receive either the converted result or the error. The
 * only state kept is the Context used to build URLs.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;

import org.json.JSONObject;

/**
 * Requests of the ad positions' configuration to the app's server (HostConfig's host): one
 * position's waterfall/bidding configuration as protobuf (AdConfigProto.AdConfigResp, turned into a
 * PositionConfigBean by AdConfigConverter; the position's product id and id go as query parameters),
 * and the preload, product-to-position and high-eCPM pool configurations as JSON.
 */
public class ConfigApi {

    /**
     * Paths are relative; AdRequester.url combines each one with the context to form the full
     * address.
     */
    public static final String POSITION_CONFIG_PATH = "/ad/position/config";
    public static final String PRELOAD_PATH = "/ad/position/preload";
    public static final String PRODUCT_POSITIONS_PATH = "/ad/position/products";
    public static final String HIGH_ECPM_PATH = "/ad/position/high-ecpm";

    private final Context context;

    public ConfigApi(Context context) {
        this.context = context;
    }

    public void fetchPositionConfig(SessionRecord task, ApiCallbacks.SuccessCallback<PositionConfigBean> success,
                                    ApiCallbacks.ErrorListener error) {
        // Both values pass through String.valueOf first, so a null is sent as the text null
        // instead of failing. Uri.encode escapes characters such as & or spaces, so they can't
        // break the query string.
        String url = AdRequester.url(context, POSITION_CONFIG_PATH)
                + "?product=" + android.net.Uri.encode(String.valueOf(task.getAddress()))
                + "&position=" + android.net.Uri.encode(String.valueOf(task.getDescription()));
        // The default instance tells ProtoAnswer which message type to parse. Conversion to
        // PositionConfigBean happens inside the success lambda, so the caller never sees the raw
        // protobuf.
        AdRequester.send(new AdRequester.ProtoAnswer<>(url, AdConfigProto.AdConfigResp.getDefaultInstance(),
                resp -> success.onSuccess(AdConfigConverter.toPositionConfigBean(resp)), error));
    }

    /**
     * The preload, product-to-position and high-eCPM fetches hand the JSONObject to success as
     * received, with no conversion.
     */
    public void fetchPreLoad(ApiCallbacks.SuccessCallback<JSONObject> success, ApiCallbacks.ErrorListener error) {
        AdRequester.send(new AdRequester.JsonAnswer(AdRequester.url(context, PRELOAD_PATH), success, error));
    }

    public void fetchProductPositions(ApiCallbacks.SuccessCallback<JSONObject> success, ApiCallbacks.ErrorListener error) {
        AdRequester.send(new AdRequester.JsonAnswer(AdRequester.url(context, PRODUCT_POSITIONS_PATH), success, error));
    }

    public void fetchHighEcpm(ApiCallbacks.SuccessCallback<JSONObject> success, ApiCallbacks.ErrorListener error) {
        AdRequester.send(new AdRequester.JsonAnswer(AdRequester.url(context, HIGH_ECPM_PATH), success, error));
    }
}
