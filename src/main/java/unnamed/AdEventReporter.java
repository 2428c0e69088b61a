/*
 * Sends account requests to three fixed paths through CustomRequestClient: a device login that
 * posts the JSON built by DeviceInfoBuilder, a status report and an action report. All three go
 * through the private post, which passes the path through signPayload and hands the body and
 * callbacks to an ApiRequester that runs at once. Login passes its callbacks through, status only
 * logs failures, and action results are recorded by UserActionTracker.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号接口：设备登录、用户状态、用户行为上报
 */
public class AdEventReporter extends CustomRequestClient {
    private static final String loginPath = "/account/device-login";
    private static final String statusPath = "/account/status";
    private static final String actionPath = "/account/action";

    public AdEventReporter(Context context) {
        super(context);
    }

    /**
     * 设备登录：以设备信息换取账号（用户 id、登录状态、等级、会员）
     */
    public void requestAdData(ApiCallbacks.SuccessCallback success, ApiCallbacks.ErrorListener error) {
        // The body is whatever DeviceInfoBuilder builds from the application context, and the
        // caller's callbacks receive the raw answer.
        JSONObject dataObj = DeviceInfoBuilder.buildDeviceInfoJson(appContext);
        post(loginPath, dataObj, success, error);
    }

    /**
     * 上报用户状态
     */
    public void requestStatus(int userId) {
        JSONObject dataObj = new JSONObject();
        try {
            dataObj.put("status", userId);
        } catch (JSONException ignored) {
        }
        // Success is ignored and failure is only logged under the class's simple name, so callers
        // never learn the outcome.
        post(statusPath, dataObj, response -> {
        }, error -> Logger.logError(getSimpleClassName(), "status: " + error.getMessage()));
    }

    /**
     * 上报用户行为，结果记入本地统计
     */
    public void reportAction(int actionId, String extra) {
        JSONObject dataObj = new JSONObject();
        try {
            dataObj.put("action", actionId);
            dataObj.put("extra", extra);
        } catch (JSONException ignored) {
        }
        // The outcome is recorded locally either way: the last trackAction flag is true when the
        // request succeeded and false when it failed.
        post(actionPath, dataObj,
                response -> UserActionTracker.trackAction(actionId, extra, false, true),
                error -> UserActionTracker.trackAction(actionId, extra, false, false));
    }

    /**
     * Every request takes the same route: the signed path, the JSON body as base parameters, the
     * caller's callbacks wrapped in lambdas, and method 1. The request is executed as soon as it
     * is built.
     */
    private void post(String path, JSONObject dataObj, ApiCallbacks.SuccessCallback success, ApiCallbacks.ErrorListener error) {
        ApiRequester request = (ApiRequester) ApiRequester.createBuilder(appContext)
                .withPath(signPayload(path))
                .withBaseParams(dataObj)
                .withCallback(response -> success.onSuccess(response))
                .withEventHandler(e -> error.onError(e))
                .withMethod(1)
                .build3();
        request.execute();
    }
}
