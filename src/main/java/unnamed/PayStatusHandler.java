/*
 * Does the same job as PayResultHandler for type-1 payments started through WxApiHandler,
 * implementing LoadCallback instead of ICallback.
 */
package unnamed;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

/**
 * 处理支付回调的结果
 */
public class PayStatusHandler implements LoadCallback {

    private final PayOrderListener listener;
    private final String orderId;

    public PayStatusHandler(PayOrderListener listener, String orderId) {
        this.listener = listener;
        this.orderId = orderId;
    }

    @Override
    public void onResult(int code, String message) {
        // A failure passes its code and message both to errorCallback and to the pay report.
        AdReporter.logCodeEvent(code, message);
        listener.errorCallback.onResult(new ServerErrorInfo(code, message));
        InnerBuyServiceImpl.reportPayEvent(listener.owner, orderId, listener.payType, code, message);
    }

    @Override
    public void onComplete() {
        // Completion returns the order id to the caller and reports code 200 with an empty
        // message.
        AdReporter.logEvent(orderId);
        FunctionInnerBuy.PayResult orderResult = new FunctionInnerBuy.PayResult();
        orderResult.setOrderId(orderId);
        listener.successCallback.onSuccess(orderResult);
        InnerBuyServiceImpl.reportPayEvent(listener.owner, orderId, listener.payType, 200 ,"");
    }

}
