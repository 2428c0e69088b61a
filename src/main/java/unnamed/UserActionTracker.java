/*
 * Builds small JSON payloads for account refreshes, token logins and user actions, and hands each
 * one to StatsReporter2 under its event name. A JSONException is swallowed, so any fields already
 * put are still reported. Nothing is sent while AppCore has no application.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号相关的本地统计：账号刷新、令牌登录、用户行为
 */
public class UserActionTracker {

    public static void trackAccount(AdInfoDetail account, String subChannel) {
        JSONObject object = new JSONObject();
        try {
            // With a null account the value is null, which org.json treats as removing the key, so
            // the event then carries no userId.
            object.put("userId", account != null ? account.userId : null);
            object.put("loggedIn", account != null && account.loggedIn);
            object.put("subChannel", subChannel);
        } catch (JSONException ignored) {
        }
        report("account_refresh", object);
    }

    public static void trackTokenLogin(String token, boolean success) {
        JSONObject object = new JSONObject();
        try {
            // Only whether a token was present is recorded, never the token itself.
            object.put("hasToken", token != null && !token.isEmpty());
            object.put("success", success);
        } catch (JSONException ignored) {
        }
        report("token_login", object);
    }

    /**
     * @param localOnly 不在允许列表内，只在本地记录
     * @param sent      已成功上报服务端
     */
    public static void trackAction(int actionId, String extra, boolean localOnly, boolean sent) {
        JSONObject object = new JSONObject();
        try {
            object.put("action", actionId);
            object.put("extra", extra);
            object.put("localOnly", localOnly);
            object.put("sent", sent);
        } catch (JSONException ignored) {
        }
        report("user_action", object);
    }

    private static void report(String eventName, JSONObject params) {
        if (AppCore.getApplication() != null) {
            StatsReporter2.getInstance(AppCore.getApplication()).report(eventName, params);
        }
    }
}
