/*
 * Receives an Alipay authorization outcome: a result bean, a user cancel, or an error message.
 */
package unnamed;

import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;

/**
 * 支付宝授权回调
 */
public interface AlipayAuthCallback {
    void onSuccess(AlipayAuthBean bean);

    void onCancel();

    void onError(String msg);
}
