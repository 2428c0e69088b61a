/*
 * Logs in with a token: builds the device info JSON, adds the token and sends it to the
 * token-login path through ApiRequester.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号接口：令牌登录
 */
public class LoginClient extends CustomRequestClient {
    private static final String tokenLoginPath = "/account/token-login";

    public LoginClient(Context context) {
        super(context);
    }

    public void loginWithToken(String token, ApiCallbacks.SuccessCallback success, ApiCallbacks.ErrorListener error) {
        JSONObject dataObj = DeviceInfoBuilder.buildDeviceInfoJson(appContext);
        try {
            // A failed put is ignored, so the request then goes out without the token.
            dataObj.put("token", token);
        } catch (JSONException ignored) {
        }
        // The path is passed through signPayload; the lambdas only forward the response or the
        // error to the caller's callbacks.
        ApiRequester request = (ApiRequester) ApiRequester.createBuilder(appContext)
                .withPath(signPayload(tokenLoginPath))
                .withBaseParams(dataObj)
                .withCallback(response -> success.onSuccess(response))
                .withEventHandler(e -> error.onError(e))
                .withMethod(1)
                .build3();
        request.execute();
    }
}
