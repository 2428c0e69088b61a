/*
 * Login entry points: one reports to a ResultCallback, the other takes an extra string and an
 * optional LoginCallback.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import com.syvetor.basis.componentprovider.account.other.LoginCallback;

/**
 * 微信登录
 */
public interface LoginProvider {
    void loginWithListener(Context context, ResultCallback listener);

    void loginWithWeixinCallback(String s, Context context, @Nullable LoginCallback callback);
}
