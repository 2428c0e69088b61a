/*
 * Puts the Alipay SDK behind the AdController3 methods: loadInterstitial runs authorization,
 * showRewardVideo runs payment, and openPayPage opens a payment URL in an activity that can view
 * it. Both SDK calls block, so each runs on BackgroundExecutor, and the outcome is posted back to
 * the main thread before any callback fires. init must come first, because the key it stores is
 * the string that authorization later sends.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝：授权与支付（AdController3 的实现，由 ClassPairRegistrar 注册）
 */
public class AlipayHelper extends BaseApplicationDelegate implements AdController3 {
    private static final String KEY_STATUS = "resultStatus";
    private static final String KEY_RESULT = "result";
    private static final String KEY_MEMO = "memo";
    private static final String STATUS_OK = "9000";
    private static final String STATUS_CANCEL = "6001";
    private static final String STATUS_NETWORK = "6002";

    /**
     * Stays null until init runs; authorization sends it unchanged.
     */
    private String authInfo;

    @Override
    public void init(Context context, String key) {
        this.authInfo = key;
    }

    /**
     * 支付宝授权：成功时回调授权结果，否则回调失败原因
     */
    @Override
    public void loadInterstitial(Activity activity, boolean allowCache, AdCallback2 callback) {
        BackgroundExecutor.executeAsync(() -> {
            Map<String, String> result = new AuthTask(activity).authV2(authInfo, allowCache);
            BackgroundExecutor.runOnMainThread(() -> {
                // Only status 9000 counts as success, and the raw result string is wrapped in a
                // TextHolder; every other status, including a missing one, reports the memo text.
                if (STATUS_OK.equals(result.get(KEY_STATUS))) {
                    TextHolder holder = new TextHolder();
                    holder.setValue(result.get(KEY_RESULT));
                    callback.onAdLoaded(holder);
                } else {
                    callback.onAdFailed(result.get(KEY_MEMO));
                }
            });
        });
    }

    /**
     * 支付宝支付：orderInfo 为服务端签好的订单串
     */
    @Override
    public void showRewardVideo(Activity activity, String orderInfo, String orderId, ICallback callback) {
        BackgroundExecutor.executeAsync(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            BackgroundExecutor.runOnMainThread(() -> {
                String status = result.get(KEY_STATUS);
                // Status mapping: 9000 goes to onDone, 6001 to CODE_1, 6002 to CODE_2, and
                // anything else, including no status, to CODE_3, each with the memo.
                if (STATUS_OK.equals(status)) {
                    callback.onDone();
                } else if (STATUS_CANCEL.equals(status)) {
                    callback.onEvent(ICallback.Codes.CODE_1, result.get(KEY_MEMO));
                } else if (STATUS_NETWORK.equals(status)) {
                    callback.onEvent(ICallback.Codes.CODE_2, result.get(KEY_MEMO));
                } else {
                    callback.onEvent(ICallback.Codes.CODE_3, result.get(KEY_MEMO));
                }
            });
        });
    }

    /**
     * 打开支付页面（H5 支付链接）
     */
    @Override
    public void openPayPage(Context context, String url) {
        // A null or empty url becomes about:blank, so Uri.parse always gets text; NEW_TASK lets a
        // non-activity context start the intent.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(TextUtils.isEmpty(url) ? "about:blank" : url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A failure such as having no activity to handle the intent is only printed, so the caller
        // gets no signal.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
