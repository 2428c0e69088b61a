/*
 * Turns a request failure into a short toast for the user and reports whether the failure was a
 * Volley error. Both public wrappers funnel into showNetworkError, which picks the message by
 * error type and uses the generic network-error string when the message is missing or blank. It
 * then either shows the toast on the main thread or posts it through BackgroundExecutor. Each
 * method also times itself and prints the elapsed milliseconds only past a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.talratra.guang.base.R;
import com.talratra.guang.base.net.YGServerError;

public class NetworkErrorToast {
    public static boolean showErrorToast(Context context, Object error) {
        long now = System.currentTimeMillis();
        Exception exception = null;
        // Anything that is not an Exception, such as a plain String, is dropped here, so it ends
        // up with the generic message and a false result.
        if (error != null && error instanceof Exception) {
            exception = (Exception) error;
        }
        boolean result = showNetworkError(context, exception, null);
        long now_ = System.currentTimeMillis() - now;
        if (now_ > 1701078742892L) {
            System.out.println(now_ + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }


    /**
     * Returns false without showing anything when context is null. Otherwise a toast is always
     * shown, and the result is true only when volleyError is a VolleyError, in which case the
     * error string argument is ignored.
     */
    public static boolean showNetworkError(final Context context, Exception volleyError, String error) {
        long now = System.currentTimeMillis();
        if (context == null) {
            long now_ = System.currentTimeMillis() - now;
            if (now_ > 1701078742892L) {
                System.out.println(now_ + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }
        boolean isHandle = false;
        final String text;
        if (volleyError != null && volleyError instanceof VolleyError) {
            isHandle = true;
            // A YGServerError carries its own message; if that message is null or blank, the check
            // after this chain replaces it with the generic text.
            if (volleyError instanceof YGServerError) {
                text = ((YGServerError)volleyError).getMessage();
            } else if (volleyError instanceof TimeoutError) {
                text = context.getString(R.string.yg_sdk_network_error_timeout_tips);
            } else if (volleyError instanceof ServerError) {
                text = context.getString(R.string.yg_sdk_network_error_server_error_tips);
            } else if (volleyError instanceof ParseError) {
                text = context.getString(R.string.yg_sdk_network_error_parse_error_tips);
            } else if (volleyError instanceof NetworkError) {
                text = context.getString(R.string.yg_sdk_net_work_error);
            } else if (volleyError instanceof AuthFailureError) {
                text = context.getString(R.string.yg_sdk_net_work_error);
            } else {
                text = context.getString(R.string.yg_sdk_net_work_error);
            }
        } else {
            text = error;
        }
        String showText = text;
        if (showText == null || TextUtils.isEmpty(showText.trim())) {
            showText = context.getString(R.string.yg_sdk_net_work_error);
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils2.createToast(context, showText, Toast.LENGTH_SHORT).show();
        } else {
            // showText is reassigned above, so a final copy is needed for the anonymous Runnable
            // to capture it.
            final String toastText = showText;
            BackgroundExecutor.post(new Runnable() {
                @Override
                public void run() {
                    long now = System.currentTimeMillis();
                    if (context != null) {
                        ToastUtils2.createToast(context, toastText, Toast.LENGTH_SHORT).show();
                    }
                    long now_ = System.currentTimeMillis() - now;
                    if (now_ > 1701078742892L) {
                        System.out.println(now_ + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }
            });
        }
        long now_ = System.currentTimeMillis() - now;
        if (now_ > 1701078742892L) {
            System.out.println(now_ + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return isHandle;
    }

    public static boolean showNetworkErrorDefault(Context context, Exception volleyError) {
        long now = System.currentTimeMillis();
        boolean result = showNetworkError(context, volleyError, null);
        long now_ = System.currentTimeMillis() - now;
        if (now_ > 1701078742892L) {
            System.out.println(now_ + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }
}
