/*
 * Binds an account for the given context and reports the outcome through ResultCallback.
 */
package unnamed;

import android.content.Context;

/**
 * 账号绑定（微信）
 */
public interface AccountProvider {
    void bindAccount(Context context, ResultCallback listener);
}
