/*
 * Runs Alipay authorization: it fetches an encoded authorization string from the server through
 * ApiClient, Base64-decodes and decompresses it, and hands it to the Alipay SDK's AuthTask. The
 * SDK result map is read through RecordParser. Its status and code decide which of the three
 * private notify helpers reports the outcome, and each of those helpers ignores a null callback.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.alipay.sdk.app.AuthTask;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

public class AlipayAuthHelper {

    private static final String KEY_RESULT = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Status constants are compared with RecordParser.getClientId(), which holds the SDK result
     * status.
     */
    private static final String STATUS_SUCCESS = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String STATUS_CANCELLED = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String STATUS_FAILED = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CODE_SUCCESS = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Code constants are compared with getQuaternaryValue(). CODE_EXPECTED is required alongside
     * STATUS_SUCCESS, and CODE_ERROR is only checked after every status check has failed.
     */
    private static final String CODE_EXPECTED = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CODE_ERROR = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String UNUSED_CONSTANT = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Start Alipay authorization process
     * 1. Get authorization string from server
     * 2. If successful, pull Alipay to complete authorization
     * 3. Parse authorization information
     * @param activity Current activity
     * @param callback Authorization callback
     */
    public static void startAuth(Activity activity, AlipayAuthCallback callback) {
        try {
            // The response lambda carries the whole flow. A failed request goes to the second
            // lambda, which forwards error.getMessage(), and that may be null.
            ApiClient.getInstance().requestConfig(response -> {
                JSONObject data = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (data == null) {
                    notifyError(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                String authString = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (TextUtils.isEmpty(authString)) {
                    notifyError(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                // The server string is Base64 text wrapping LzCodec-compressed bytes, which decode
                // as UTF-8 into the string that authV2 takes. A malformed Base64 string makes
                // Base64.decode throw IllegalArgumentException.
                byte[] decompressed = LzCodec.decompress(Base64.decode(authString, Base64.DEFAULT));
                String decompressedString = new String(decompressed, StandardCharsets.UTF_8);
                // authV2 blocks until the user finishes in Alipay and then returns the result map.
                // Passing true asks the SDK to show its loading indicator.
                Map<String, String> authResult = new AuthTask(activity).authV2(decompressedString, true);
                RecordParser authResultParser = new RecordParser(authResult, true);
                String resultStatus = authResultParser.getClientId();
                // Success needs both the matching status and the matching code. A success status
                // paired with any other code is not accepted here and falls through to the checks
                // below.
                if (TextUtils.equals(resultStatus, STATUS_SUCCESS) && TextUtils.equals(authResultParser.getQuaternaryValue(), CODE_EXPECTED)) {
                    // The bean is built only when both values are non-empty. Otherwise the
                    // authorization is reported as an error.
                    if (!TextUtils.isEmpty(authResultParser.getPrimaryValue()) && !TextUtils.isEmpty(authResultParser.getSecondaryValue())) {
                        notifySuccess(callback, new AlipayAuthBean(authResultParser.getPrimaryValue(), authResultParser.getSecondaryValue()));
                    } else {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        notifyError(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else if (TextUtils.equals(resultStatus, STATUS_CANCELLED)) {
                    notifyCancel(callback);
                } else if (TextUtils.equals(resultStatus, STATUS_FAILED)) {
                    notifyError(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (TextUtils.equals(authResultParser.getQuaternaryValue(), CODE_ERROR)) {
                    notifyError(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    notifyError(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }, error -> notifyError(callback, error.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            notifyError(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void notifySuccess(AlipayAuthCallback callback, AlipayAuthBean bean) {
        if (callback != null) {
            callback.onSuccess(bean);
        }
    }

    private static void notifyError(AlipayAuthCallback callback, String message) {
        if (callback != null) {
            callback.onError(message);
        }
    }

    private static void notifyCancel(AlipayAuthCallback callback) {
        if (callback != null) {
            callback.onCancel();
        }
    }
}
