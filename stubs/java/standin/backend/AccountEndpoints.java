/**
 * The stand-in backend's account family: device login, account info, token login, user status and
 * actions (the paths of unnamed.AdEventReporter, AnalyticsReporter2 and LoginClient). Answers are built
 * from the request: the account's id comes from the device fields the app sent. The server gives no VIP
 * and no premium to anyone, and knows no login token, so a token login is refused.
 * {@link #install(BackendServer)} registers it.
 */
package standin.backend;

import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.Iterator;
import java.util.TreeSet;

public final class AccountEndpoints {
    public static final String PREFIX = "/account";
    public static final String DEVICE_LOGIN_PATH = "/account/device-login";
    public static final String INFO_PATH = "/account/info";
    public static final String TOKEN_LOGIN_PATH = "/account/token-login";

    private AccountEndpoints() {
    }

    public static void install(BackendServer server) {
        server.register(PREFIX, request -> {
            JSONObject body = request.bodyJson();
            if (body == null) {
                body = new JSONObject();
            }
            if (request.path.startsWith(TOKEN_LOGIN_PATH)) {
                return BackendServer.Answer.json(BackendServer.errorEnvelope(401, "unknown token"));
            }
            JSONObject data = new JSONObject();
            data.put("path", request.path);
            if (request.path.startsWith(DEVICE_LOGIN_PATH) || request.path.startsWith(INFO_PATH)) {
                data.put("userId", accountId(body));
                data.put("loggedIn", true);
                data.put("userLevel", 0);
                data.put("premium", false);
                data.put("vip", false);
                data.put("expireTime", 0);
            }
            return BackendServer.Answer.json(BackendServer.okEnvelope(data));
        });
    }

    /** A stable id for the device: a digest of the device fields the request carried. */
    static String accountId(JSONObject body) throws Exception {
        StringBuilder fields = new StringBuilder();
        TreeSet<String> sorted = new TreeSet<>();
        for (Iterator<String> keys = body.keys(); keys.hasNext(); ) {
            sorted.add(keys.next());
        }
        for (String key : sorted) {
            if (!"userId".equals(key)) {
                fields.append(key).append('=').append(body.opt(key)).append(';');
            }
        }
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(fields.toString().getBytes("UTF-8"));
        StringBuilder id = new StringBuilder("u");
        for (int i = 0; i < 6; i++) {
            id.append(String.format("%02x", digest[i]));
        }
        return id.toString();
    }
}
