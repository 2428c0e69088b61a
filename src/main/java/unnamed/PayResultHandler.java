/*
 * Finishes a type-2 payment started by PayOrderListener. Each outcome is logged, passed to the
 * original caller's callback, and reported with the order id and type through
 * InnerBuyServiceImpl.reportPayEvent.
 */
package unnamed;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

/**
 * 处理内购支付的结果
 */
public class PayResultHandler implements ICallback {

    private final PayOrderListener listener;
    private final String orderId;

    public PayResultHandler(PayOrderListener listener, String orderId) {
        this.listener = listener;
        this.orderId = orderId;
    }

    @Override
    public void onEvent(int code, String message) {
        // A failure reaches errorCallback with the given code and message, and is reported with
        // them.
        AdReporter.logCodeEvent(code, message);
        listener.errorCallback.onResult(new ServerErrorInfo(code, message));
        InnerBuyServiceImpl.reportPayEvent(listener.owner, orderId, listener.payType, code, message);
    }

    @Override
    public void onDone() {
        // Success returns the order id to the caller and is reported with code 200 and an empty
        // message.
        AdReporter.logEvent(orderId);
        FunctionInnerBuy.PayResult orderResult = new FunctionInnerBuy.PayResult();
        orderResult.setOrderId(orderId);
        listener.successCallback.onSuccess(orderResult);
        InnerBuyServiceImpl.reportPayEvent(listener.owner, orderId, listener.payType, 200 ,"");
    }

}
