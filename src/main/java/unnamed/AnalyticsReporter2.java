/*
 * Posts the device info plus the current user id to the account path, then forwards the answer or
 * the error to the given callbacks.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号接口：按用户 id 拉取账号信息（每日刷新）
 */
public class AnalyticsReporter2 extends CustomRequestClient {
    private static final String accountPath = "/account/info";

    public AnalyticsReporter2(Context context) {
        super(context);
    }

    public void uploadStats(ApiCallbacks.SuccessCallback success, ApiCallbacks.ErrorListener error) {
        JSONObject dataObj = DeviceInfoBuilder.buildDeviceInfoJson(appContext);
        // A failed put is ignored, so the request still goes out, just without userId.
        try {
            dataObj.put("userId", UserSessionManager2.getInstance().getUserId());
        } catch (JSONException ignored) {
        }
        // The path passes through signPayload first; the response and the error are handed on
        // unchanged.
        ApiRequester request = (ApiRequester) ApiRequester.createBuilder(appContext)
                .withPath(signPayload(accountPath))
                .withBaseParams(dataObj)
                .withCallback(response -> success.onSuccess(response))
                .withEventHandler(e -> error.onError(e))
                .withMethod(1)
                .build3();
        request.execute();
    }
}
