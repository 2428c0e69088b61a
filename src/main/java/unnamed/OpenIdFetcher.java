/*
 * Fetches an open ID through the cn.shuzilm.core Main API and reports the outcome through
 * Callback2, with a 3000 ms timeout posted on the main looper. fetchOpenId posts the timeout
 * first, then initializes and configures Main, and after a 200 ms delay on BackgroundExecutor
 * requests the ID. The result listener cancels the timeout and calls onSuccess or
 * onError(ERROR_CODE), while onTimeout reports STATUS_TIMEOUT and drops the callback. handler,
 * timeoutTask and callback are the state these paths share.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

/**
 * OpenID 获取辅助类
 * 封装 Main.getOpenAnmsID，添加超时控制和错误回调
 */
public class OpenIdFetcher {

    // 定义错误码静态变量
    public static final int STATUS_TIMEOUT = 500;
    /**
     * Reported through onError when the returned ID is empty or equals one of the rejected values.
     */
    public static final int ERROR_CODE = -1;

    // 超时时间：3000 毫秒
    private static final long TIMEOUT_MS = 3000;
    // 启动延迟：200 毫秒
    public static final int START_DELAY = 200;

    /**
     * Created fresh on each fetchOpenId call and set to null once a result arrives, so the result
     * listener cancels the timeout only while this is still set.
     */
    private Handler handler;
    private Runnable timeoutTask;
    private Callback2 callback;

    public OpenIdFetcher(Callback2 callback) {
        this.callback = callback;
    }

    public interface Callback2 {
        /**
         * 请求成功
         */
        void onSuccess(@NonNull String openId);

        /**
         * 请求失败（错误码或超时）
         */
        void onError(int code);
    }

    /**
     * 获取 Open ID
     */
    public void fetchOpenId(Context context, String appKey) {
        // 初始化主线程 Handler
        handler = new Handler(Looper.getMainLooper());

        // 1. 设置超时兜底任务
        timeoutTask = () -> onTimeout();

        // Posted before any SDK call, so the timeout also covers a slow init or a listener that
        // never fires.
        handler.postDelayed(timeoutTask, TIMEOUT_MS);

        // 2. 初始化 SDK
        Main.init(context, appKey);

        // 3. 设置 SDK 配置项
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 延迟执行获取 OpenAnmsID
        BackgroundExecutor.executeDelayed(new Runnable() {
            @Override
            public void run() {
                // 4. 从数盟获取 Open ID
                Main.getOpenAnmsID(context, new Listener() {
                    @Override
                    public void handler(String result) {
                        // 收到回调，先取消超时任务（避免超时回调再次触发）
                        if (handler != null) {
                            // Removing the pending task keeps onTimeout from reporting
                            // STATUS_TIMEOUT after a result has been delivered.
                            handler.removeCallbacks(timeoutTask);
                            timeoutTask = null;
                            handler = null;
                        }

                        // 判断结果 (剔除无效返回值)
                        if (!TextUtils.isEmpty(result) &&
                                !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(result) &&
                                !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(result) &&
                                !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(result)) {
                            // 成功，回调
                            Logger.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
                            if (callback != null) {
                                callback.onSuccess(result);
                            }
                        } else {
                            // 失败，返回自定义错误码
                            Logger.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
                            if (callback != null) {
                                callback.onError(ERROR_CODE);
                            }
                        }
                    }
                });
            }
        }, START_DELAY);
    }

    /**
     * 超时处理
     */
    private void onTimeout() {
        if (callback == null) {
            return;
        }
        // For example, if no result arrives within 3000 ms of fetchOpenId, onError(500) runs on
        // the main thread.
        callback.onError(STATUS_TIMEOUT);
        Logger.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // After a timeout, a result that arrives later finds the callback null and reports neither
        // success nor error.
        callback = null;
    }
}
