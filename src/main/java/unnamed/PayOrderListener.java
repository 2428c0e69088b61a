/*
 * Receives the server reply to a pay request sent by InnerBuyServiceImpl.pay. It persists the
 * expiry in the reply through the owner, decrypts the payload and starts the step that payType
 * selects. Type 1 goes to WxApiHandler with a PayStatusHandler, and type 2 goes to AdController3
 * with a PayResultHandler. Those handlers read this object's fields directly to reach the caller's
 * callbacks, the owner and the type.
 */
package unnamed;

import android.app.Activity;

import org.json.JSONObject;

/**
 * 内购的付款监听器
 */
public class PayOrderListener implements ApiCallbacks.SuccessCallback {
    /**
     * Package-private so both pay handlers can read the owner, callbacks and type.
     */
    final InnerBuyServiceImpl owner;
    final AdResultCallback2 errorCallback;
    final int payType;
    final ResultCallback6 successCallback;
    final Activity activity;

    public PayOrderListener(InnerBuyServiceImpl owner, AdResultCallback2 errorCallback, int payType, ResultCallback6 successCallback, Activity activity) {
        this.owner = owner;
        this.errorCallback = errorCallback;
        this.payType = payType;
        this.successCallback = successCallback;
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        handlePayResponse((JSONObject) response);
    }

    void handlePayResponse(JSONObject response) {
        // A null reply fails with -1 before anything is saved.
        if (response == null) {
            ServerErrorInfo error = new ServerErrorInfo(-1, StringDecoder.decode((new byte[]{}),
                    (new byte[]{})));
            errorCallback.onResult(error);
            return;
        }
        String orderId = response.optString(StringDecoder.decode((new byte[]{}),
                (new byte[]{})));
        String jsonStrEncode = response.optString(StringDecoder.decode((new byte[]{}),
                (new byte[]{})));
        long expireTime = response.optLong(StringDecoder.decode((new byte[]{}),
                (new byte[]{})));
        // The expiry is saved before decryption, so it is kept even when the step below fails.
        owner.refreshExpireTime(expireTime);

        try {
            String jsonStr = StringCrypto2.decrypt(jsonStrEncode);
            // pay passes only types 1 and 2 here, because it turns 0 into 1 first.
            if (payType == 1) {
                ServiceLocator.get(WxApiHandler.class).shareToWx(owner.getApplication(), jsonStr, new PayStatusHandler(this, orderId));
            } else if (payType == 2) {
                ServiceLocator.get(AdController3.class).showRewardVideo(activity, jsonStr, orderId, new PayResultHandler(this, orderId));
            }
        } catch (Exception e) {
            // Decryption or start failures are logged with code -1 and reported to the caller as
            // error -1.
            AdReporter.logCodeEvent(-1, StringDecoder.decode((new byte[]{}),
                    (new byte[]{})));
            ServerErrorInfo error = new ServerErrorInfo(-1, StringDecoder.decode((new byte[]{}),
                    (new byte[]{})));
            errorCallback.onResult(error);
        }
    }
}
