/*
 * Connects the WeChat SDK payment flow to the app's payment state. startWeChatPay checks that the
 * installed WeChat supports payment, registers the caller's callback with PayManager and sends a
 * PayReq copied from the order. If payment is unsupported or sending fails, it stores a code-3
 * result and clears the callback. toPayResult maps a WeChat response to a code and message pair,
 * and postPayEvent broadcasts a code and message on the default EventBus.
 */
package unnamed;

import android.app.Activity;
import android.util.Pair;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WeChatPayHelper {
    public static void postPayEvent(int code, String msg) {
        PayResultEvent event = new PayResultEvent();
        event.code = code;
        event.message = msg;
        EventBus.getDefault().post(event);
    }

    /**
     * Codes are 0 for success, 1 for user cancel, 2 for a general error and 3 for anything else. A
     * response that is not a pay command keeps the default code 3 and the default message.
     */
    public static Pair<Integer, String> toPayResult(BaseResp baseResp) {
        Integer code = 3;
        String message = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    code = 0;
                    message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    code = 1;
                    message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    code = 2;
                    message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                default:
                    message = baseResp.errStr;
                    // Unknown error codes use the response's own text, falling back to a fixed
                    // message when that text is null or empty.
                    if (message == null || "".equals(message)) {
                        message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    break;
            }
        }
        return Pair.create(code, message);
    }

    public static void startWeChatPay(Activity activity, PayOrder order, PayCallback callback) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, order.appId, false);
        int api1 = api.getWXAppSupportAPI();
        int app_support_pay_api = Build.PAY_SUPPORTED_SDK_INT;
        if (api1 >= app_support_pay_api) {
            // The callback is registered before sending so that it is in place when WeChat's
            // response comes back; each failure path clears it again.
            PayManager.getInstance().setCallback(callback);
            PayReq req = new PayReq();
            req.appId = order.appId;
            req.partnerId = order.partnerId;
            req.prepayId = order.prepayId;
            req.packageValue = order.packageValue;
            req.nonceStr = order.nonceStr;
            req.timeStamp = order.timeStamp;
            req.sign = order.sign;

            // Hand the payment request to WeChat; report a failure if it could not be sent
            if (!api.sendReq(req)) {
                PayManager.getInstance().getResultHolder().setValue(Pair.create(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
                PayManager.getInstance().setCallback(null);
            }
        } else {
            PayManager.getInstance().getResultHolder().setValue(Pair.create(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
            PayManager.getInstance().setCallback(null);
            MessageToaster.show(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
