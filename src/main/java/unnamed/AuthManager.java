/*
 * Single shared entry point for login and account binding, created lazily through a holder class.
 * Each login path turns the given Context into an Activity, falling back to the top of
 * ActivityStack, then checks an AppUtils4 gate before handing off to WeixinAuthHelper or
 * AlipayAuthHelper. loginWithWeixinCallback wraps loginWithListener and forwards cancel and error
 * to an optional LoginCallback. bindAccount resolves the Activity the same way but skips the gate.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.account.other.LoginCallback;

public class AuthManager implements LoginProvider,
        AccountProvider, LoginFlow {

    /**
     * The JVM initializes this holder only on first access, so INSTANCE is built once, lazily,
     * without explicit locking.
     */
    public static class InstanceHolder {
        private static final AuthManager INSTANCE = new AuthManager();

        private InstanceHolder() {
        }

        public static AuthManager getInstance() {
            return INSTANCE;
        }
    }

    public static AuthManager getInstance() {
        return InstanceHolder.getInstance();
    }

    private AuthManager() {

    }

    /**
     * Empty body: authCallback is never invoked.
     */
    @Override
    public void loginNoOp(Context context, AlipayAuthCallback authCallback) {
    }

    @Override
    public void loginWithListener(Context context, ResultCallback listener) {
        // A null context, or one with no Activity and an empty stack, ends the call without
        // notifying listener.
        if (context == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityStack.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }

        // When the gate fails, listener gets onError with a decoded message and no user info is
        // fetched.
        if (!AppUtils4.isSecondKeyAllowed(activity)) {
            listener.onError(StringDecoder.decode(new byte[]{},
                new byte[]{}));
            return;
        }

        WeixinAuthHelper.fetchUserInfo(activity, listener);
    }

    @Override
    public void loginWithWeixin(Context context, AlipayAuthCallback authCallback) {
        if (context == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityStack.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }

        // This path checks isFirstKeyAllowed, which takes no Activity, unlike the second-key check
        // used by the listener paths.
        if (!AppUtils4.isFirstKeyAllowed()) {
            authCallback.onError(StringDecoder.decode(new byte[]{},
                new byte[]{}));
            return;
        }
        AlipayAuthHelper.startAuth(activity, authCallback);
    }

    @Override
    public void loginWithWeixinCallback(String s, Context context, @Nullable LoginCallback tryRealNameInfoCallback) {
        // If the gate fails, nothing runs and tryRealNameInfoCallback is not told.
        if (AppUtils4.isSecondKeyAllowed(context)) {

            // The login style is reported before the flow starts, so it arrives even if the login
            // later fails.
            if (tryRealNameInfoCallback != null)
                tryRealNameInfoCallback.onLoginStyle(LoginCallback.LOGIN_STYLE.WEIXIN);
            loginWithListener(context, new LoginListenerAdapter() {
                // Success only reaches the adapter; tryRealNameInfoCallback gets no success signal
                // here.
                @Override
                public void onResult(AuthResult authResult) {
                    super.onResult(authResult);
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                    if (tryRealNameInfoCallback != null)
                        tryRealNameInfoCallback.onError();
                }

                @Override
                public void onError(String msg) {
                    super.onError(msg);
                    if (tryRealNameInfoCallback != null)
                        tryRealNameInfoCallback.onError();
                }
            });

        }
    }

    /**
     * 绑定微信
     */
    @Override
    public void bindAccount(Context context, ResultCallback listener) {
        // Same Activity resolution as loginWithListener, but there is no AppUtils4 gate before
        // fetching user info.
        if (context == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityStack.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }

        WeixinAuthHelper.fetchUserInfo(activity, listener);
    }
}
