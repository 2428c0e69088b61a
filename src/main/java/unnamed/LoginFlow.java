package unnamed;

import android.content.Context;

/**
 * 支付宝授权流程
 */
public interface LoginFlow {
    /**
     * Authorization entry points; the result comes back through the given callback.
     */
    void loginNoOp(Context context, AlipayAuthCallback authCallback);

    void loginWithWeixin(Context context, AlipayAuthCallback authCallback);
}
