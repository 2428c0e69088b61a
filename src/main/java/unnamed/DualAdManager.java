/*
 * Loads a primary and an optional secondary ad placement in parallel and reports a single outcome
 * to one AdLoadCallback: loaded, expired or all failed. When asked to display, it shows whichever
 * loaded ad has the higher eCPM. loadAd builds one shared AdEventListener; each controller's
 * callback sets atomic flags and forwards into it. startLoadTimer posts two main-thread tasks: a
 * secondary-ad check and an overall expiry. Success and expiry are decided under one lock, so at
 * most one reaches the callback. showBestAd is called once loading ends and arms a separate
 * display timer that cancels the shown ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 双广告管理类，负责双广告加载、展示、超时、事件分发等。
 */
public class DualAdManager {
    // 标识当前场景的唯一tag
    public final String sceneTag = StringDecoder.decode(new byte[]{},
            new byte[]{});

    // 缓存的超时时间（秒）
    private int cachedTimeout = -1;

    // 已等待的时长（秒）
    private final AtomicInteger elapsedSeconds = new AtomicInteger(-1);

    // 标记已回调加载成功
    private final AtomicBoolean finished = new AtomicBoolean(false);

    // 标记首个广告已加载成功
    private final AtomicBoolean callbackSent = new AtomicBoolean(false);

    // 标记二次广告已加载成功
    private final AtomicBoolean dualAdEnabled = new AtomicBoolean(false);

    // 标记首个广告加载失败
    private final AtomicBoolean secondFailed = new AtomicBoolean(false);

    // 标记二次广告加载失败
    private final AtomicBoolean firstFailed = new AtomicBoolean(false);

    // 标记总超时已触发
    private final AtomicBoolean firstLoaded = new AtomicBoolean(false);

    // 并发锁对象
    private final Object lock = new Object();

    // 是否传入了二次广告位
    private final AtomicBoolean secondEnabled = new AtomicBoolean(false);

    // 广告事件监听器
    private AdEventListener adListener;

    // 首次广告控制器
    private BaseAdController firstAd;

    // 当前优先展示的广告控制器
    private BaseAdController currentAd;

    // 二次广告控制器
    private BaseAdController secondAd;

    // 延迟任务处理器（主线程）
    private Handler handler = new Handler(Looper.getMainLooper());

    // 展示超时计时用Handler
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * 广告事件监听器
     */
    public interface AdEventListener {
        /**
         * The listener methods are invoked from the controllers' callbacks; onVisibilityChanged,
         * onFocusChanged and onScreenStateChanged all end in the same
         * AdLoadCallback.onVisibilityChanged call.
         */
        void onVisibilityChanged(boolean visible);
        void onAdClosed();
        void onAdRefresh();
        void onFocusChanged(boolean hasFocus);
        void onScreenStateChanged(boolean isScreenOn);
        void onAdClicked();
        void onAdFailed(String msg);
        void onAdLoaded();
    }

    /**
     * 广告加载回调
     */
    public interface AdLoadCallback {
        void onAdLoaded();
        void onAdClosed();
        void onAdExpired();
        void onAdRefresh();
        void onVisibilityChanged(boolean visible);
        void onAllFailed();
    }
    /**
     * Read by the shared listener at each event, so a callback set after loadAd still receives
     * later events; while it is null, events are dropped.
     */
    private AdLoadCallback callback;

    // 启动计时：到达二次等待时长前10ms检查二次广告，到达总超时后判定超时
    public void startLoadTimer() {
        // Clears any earlier load timers first, so calling this again restarts the schedule rather
        // than adding a second one.
        cancelTimeouts();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        int totalTimeout = unnamed.AdConfig.getInstance().getTimeoutMillis();
        // Example: a 3-second setting and a 5000 ms total give 3000, so the check runs at 2990 ms
        // and the expiry at 5000 ms; with an 8-second setting the delay is capped to 5000 and the
        // check runs at 4990 ms.
        int refreshDelay = computeRefreshDelay();
        // A setting of zero or less yields a non-positive delay, and then only the expiry task is
        // posted.
        if (refreshDelay > 0) {
            // Running 10 ms early lets a secondary ad that is already loaded be reported before
            // the expiry task at the same deadline can win.
            handler.postDelayed(() -> handleDelayedLoad(refreshDelay), refreshDelay - 10);
        }
        handler.postDelayed(() -> onLoadTimeout(totalTimeout), totalTimeout);
    }

    // 总超时到达：若尚未回调成功，标记超时并通知回调
    private void onLoadTimeout(int totalTimeout) {
        // Recording elapsed time here also lets a secondary ad that loads after expiry pass its
        // own elapsed-time check.
        elapsedSeconds.set(totalTimeout / 1000);
        String log = StringDecoder.decode(new byte[]{},
                new byte[]{}) + elapsedSeconds.get() + StringDecoder.decode(new byte[]{}, new byte[]{});
        // Shares the lock with the listener's onAdLoaded; finished is set there and firstLoaded
        // here, so success and expiry exclude each other.
        synchronized (lock) {
            if (!finished.get()) {
                firstLoaded.set(true);
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                if (callback != null) {
                    callback.onAdExpired();
                }
            }
        }
    }

    // 计算二次加载延迟时间，不能超出整体超时
    private int computeRefreshDelay() {
        int localTimeout = getCachedTimeout();
        int maxTimeout = unnamed.AdConfig.getInstance().getTimeoutMillis();
        // The setting is in seconds and the overall timeout in milliseconds, so the delay is
        // converted before the two are compared.
        int delay = localTimeout * 1000;
        if (delay >= maxTimeout) {
            return maxTimeout;
        }
        return delay;
    }

    // 二次等待时长到达：若二次广告已加载则通知加载成功
    private void handleDelayedLoad(int refreshDelay) {
        String log = StringDecoder.decode(new byte[]{},
                new byte[]{}) + refreshDelay + StringDecoder.decode(new byte[]{}, new byte[]{});
        // Stores whole seconds; the secondary ad's onAdLoaded multiplies this back by 1000 to
        // decide whether the wait has passed. Before this runs the value is -1, which keeps that
        // test false.
        elapsedSeconds.set(refreshDelay / 1000);
        // The secondary ad finished loading during the wait but was held back; it is reported now.
        // A primary success that came first has already set finished, so the listener then sends
        // nothing.
        if (dualAdEnabled.get()) {
            adListener.onAdLoaded();
        }
    }

    /**
     * Bound by fastjson through the JSONField names, so the JSON keys stay "timeout" and
     * "userGroup" even if the Java fields are renamed.
     */
    public static class UserGroupConfig {
        @JSONField(name = "timeout")
        public int timeoutSeconds;

        @JSONField(name = "userGroup")
        public String userGroup;

        public String[] getUserGroups() {
            if (userGroup != null) {
                // String.split treats the separator as a regular expression and drops trailing
                // empty pieces; the method returns null rather than an empty array when no group
                // string was set.
                return userGroup.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    /**
     * Rebuilds the choice on each call from the two loaded flags, so an ad whose load never
     * succeeded is never shown.
     */
    public void showBestAd(Activity activity) {
        currentAd = null;
        if (callbackSent.get()) {
            currentAd = firstAd;
        }

        // A secondary ad is chosen when it is the only one loaded. When both loaded, it wins only
        // on a strictly higher eCPM, so a tie keeps the primary.
        if (dualAdEnabled.get()) {
            if (currentAd == null) {
                currentAd = secondAd;
                String logCopied = StringDecoder.decode(new byte[]{}, new byte[]{}) + computeRefreshDelay() + StringDecoder.decode(new byte[]{},
                        new byte[]{});
            } else {
                double low = currentAd.getAdInfo().getEcpm();
                double high = secondAd.getAdInfo().getEcpm();
                String log = StringDecoder.decode(new byte[]{}, new byte[]{}) + low + StringDecoder.decode(new byte[]{}, new byte[]{}) + high;
                if (high > low) {
                    currentAd = secondAd;
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                }
            }
        }

        if (currentAd != null) {
            // Each controller is released and shown once in startAd during loading; it is released
            // again here before showing against the given activity.
            currentAd.releaseAd();
            currentAd.showWithActivity(activity, currentAd.getConfig());
            String stage = currentAd.getAdInfo() != null ? currentAd.getAdInfo().getAdName() : "";
            String log = StringDecoder.decode(new byte[]{},
                    new byte[]{}) + stage;
            // The display timeout comes from AdConfig in seconds, with -1 meaning no limit. Any
            // earlier display timer is removed before a new one is posted, so only the latest
            // shown ad can be cancelled by it.
            int timeout = unnamed.AdConfig.getInstance().getCachedTimeout();
            if (timeout != -1) {
                uiHandler.removeCallbacksAndMessages(null);
                uiHandler.postDelayed(() -> onCurrentAdTimeout(timeout), timeout * 1000L);
            } else {
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }
        } else {
            // With nothing to show, a display timer left from an earlier call is removed so it
            // cannot cancel anything later.
            uiHandler.removeCallbacksAndMessages(null);
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    // 当前广告超时处理
    private void onCurrentAdTimeout(int timeout) {
        String log = StringDecoder.decode(new byte[]{}, new byte[]{}) + timeout + StringDecoder.decode(new byte[]{},
                new byte[]{});
        // Acts on whatever is current when the timer fires; the primary ad's end-of-display
        // callbacks remove this timer first.
        if (currentAd != null) {
            currentAd.cancelAd();
        }
    }

    public void setCallback(AdLoadCallback callback) {
        this.callback = callback;
    }

    public int getCachedTimeout() {
        // -1 marks "not read yet"; if the provider itself returns -1, it is queried again on every
        // call.
        if (cachedTimeout == -1) {
            cachedTimeout = SettingsProvider.getInstance().getTimeout();
        }
        return cachedTimeout;
    }

    public BaseAdController getCurrentAd() {
        return currentAd;
    }

    /**
     * Only the load timers on handler are cleared; the display timer on uiHandler is separate and
     * stays armed.
     */
    public void cancelTimeouts() {
        handler.removeCallbacksAndMessages(null);
    }

    // 销毁两个广告控制器
    public void destroy() {
        // Each controller is destroyed without an activity and its field nulled, after which both
        // isAdValid checks return false and showBestAd has nothing to pick.
        BaseAdController first = firstAd;
        if (first != null) {
            first.destroyWithActivity(null);
            firstAd = null;
        }
        BaseAdController second = secondAd;
        if (second != null) {
            second.destroyWithActivity(null);
            secondAd = null;
        }
    }

    /**
     * 主入口，初始化流程，加载首个广告并设置回调
     */
    public void loadAd(@NonNull Context context, @NonNull String firstAdId, @Nullable String secondAdId, @NonNull ViewGroup container) {
        // One listener instance serves both controllers, which tell it apart only through the
        // flags they set before calling in.
        adListener = new AdEventListener() {
            public boolean clicked = false;

            @Override
            public void onVisibilityChanged(boolean visible) {
                notifyVisibility(visible);
            }

            @Override
            public void onAdClosed() {
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                if (callback != null) {
                    callback.onAdClosed();
                }
            }

            @Override
            public void onAdRefresh() {
                if (callback != null) {
                    callback.onAdRefresh();
                }
            }
            @Override
            public void onFocusChanged(boolean hasFocus) {
                notifyVisibility(hasFocus);
            }
            @Override
            public void onScreenStateChanged(boolean isScreenOn) {
                notifyVisibility(isScreenOn);
            }

            @Override
            public void onAdClicked() {
                clicked = true;
            }

            @Override
            public void onAdFailed(String msg) {
                // Dual mode: all failed is reported only after both placements have set their
                // failure flags.
                if (secondEnabled.get()) {
                    // 双广告生效时
                    if (secondFailed.get() && firstFailed.get()) {
                        StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        String log = StringDecoder.decode(new byte[]{},
                                new byte[]{}) + msg;
                        // Stops the pending check and expiry so no expired call follows the
                        // all-failed report.
                        cancelTimeouts();
                        if (callback != null) {
                            callback.onAllFailed();
                        }
                    } else {
                        // 只要有一个成功就回调成功
                        if (callbackSent.get() || dualAdEnabled.get()) {
                            // One placement failed while the other had already loaded, so that
                            // load is reported now. This can come before the secondary wait has
                            // passed.
                            onAdLoaded();
                        }
                    }
                } else {
                    // 单广告模式，首个广告失败即回调所有失败
                    if (secondFailed.get()) {
                        // Single mode: the primary ad's failure alone ends loading.
                        StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        String log = StringDecoder.decode(new byte[]{},
                                new byte[]{}) + msg;
                        cancelTimeouts();
                        if (callback != null) {
                            callback.onAllFailed();
                        }
                    }
                }
            }

            @Override
            public void onAdLoaded() {
                synchronized (lock) {
                    // Once expiry has been signalled, a late load is ignored so the caller never
                    // sees both expired and loaded.
                    if (firstLoaded.get()) {
                        return;
                    }
                    // Timers are cancelled even when no callback is set, so expiry cannot fire
                    // after a load.
                    cancelTimeouts();
                    if (callback != null && !finished.get()) {
                        StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        callback.onAdLoaded();
                        // Set only after the callback runs; repeated calls from the secondary
                        // check or from a failure path then send nothing further.
                        finished.set(true);
                    }
                }
            }

            private void notifyVisibility(boolean visible) {
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                if (callback != null) {
                    callback.onVisibilityChanged(visible);
                }
            }
        };
        // A null or empty secondary id leaves single mode in place, and onAdFailed then treats a
        // primary failure as total failure.
        if (!TextUtils.isEmpty(secondAdId)) {
            secondEnabled.set(true);
        }
        // Only starts loading. The load timers are armed separately through startLoadTimer.
        loadFirstAd(context, firstAdId, container, adListener);
        if (secondEnabled.get()) {
            loadSecondAd(context, secondAdId, container, adListener);
        }
    }

    private void loadFirstAd(Context context, String adId, ViewGroup container, @NonNull AdEventListener listener) {
        AdConfig2 req = new AdConfig2();
        req.setCore(context);
        req.setTag(adId);
        req.setContainer(container);
        req.setPausedOnStart(true);
        req.setScene(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // The returned controller is stored in firstAd; the callbacks read firstAd through
        // isAdValid, so they see whatever the field holds when they fire.
        firstAd = ComponentManager.Companion.getInstance().getAdComponent().loadAd(req, new AdCallback3() {
            // 广告已加载且其来源仍可用
            private boolean isAdValid() {
                return firstAd != null && firstAd.getAdInfo() != null
                        && ComponentManager.Companion.getInstance().getAdComponent().isAvailable(firstAd.getAdInfo().getPlacementId());
            }

            @Override
            public void onAdClicked() {
                // 添加广告内部点击事件监听记录
                listener.onAdClicked();
            }

            // Skip, close and reward end the display, so the display timeout is removed before the
            // event is forwarded with the ad's current validity.
            @Override
            public void onSkippedVideo() {
                uiHandler.removeCallbacksAndMessages(null);
                listener.onFocusChanged(isAdValid());
            }

            @Override
            public void onAdClosed() {
                uiHandler.removeCallbacksAndMessages(null);
                listener.onVisibilityChanged(isAdValid());
            }

            @Override
            public void onAdRewarded() {
                uiHandler.removeCallbacksAndMessages(null);
                listener.onScreenStateChanged(isAdValid());
            }

            // A click-info event is reported upward as onAdClosed after the display timer is
            // removed.
            @Override
            public void onAdClickInfo(TagInfo info) {
                super.onAdClickInfo(info);
                uiHandler.removeCallbacksAndMessages(null);
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                String reason = StringDecoder.decode(new byte[]{},
                        new byte[]{}) + info.getName() + StringDecoder.decode(new byte[]{}, new byte[]{});
                listener.onAdClosed();
            }

            @Override
            public void onAdFailed(String err) {
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                String reason = StringDecoder.decode(new byte[]{},
                        new byte[]{}) + err;
                uiHandler.removeCallbacksAndMessages(null);
                // This flag records the primary placement's failure; the listener's failure logic
                // reads it together with firstFailed.
                secondFailed.set(true);
                listener.onAdFailed(err);
            }

            @Override
            public void onAdLoaded() {
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                // Marks the primary as showable for showBestAd. Its success is reported at once,
                // without waiting for the secondary check.
                callbackSent.set(true);
                listener.onAdLoaded();
            }

            // A displayed impression is reported upward as onAdRefresh.
            @Override
            public void onAdShown() {
                super.onAdShown();
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                listener.onAdRefresh();
            }
        });
        String log = StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{});
        startAd(firstAd);
    }

    private void loadSecondAd(Context context, String adId, ViewGroup container, AdEventListener listener) {
        AdConfig2 req = new AdConfig2();
        req.setCore(context);
        req.setTag(adId);
        req.setContainer(container);
        req.setPausedOnStart(true);
        req.setScene(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // Built like the primary request. Its callbacks forward the same events but do not touch
        // uiHandler, so a display timer armed in showBestAd keeps running after these events.
        secondAd = ComponentManager.Companion.getInstance().getAdComponent().loadAd(req, new AdCallback3() {
            // 广告已加载且其来源仍可用
            private boolean isAdValid() {
                return secondAd != null && secondAd.getAdInfo() != null
                        && ComponentManager.Companion.getInstance().getAdComponent().isAvailable(secondAd.getAdInfo().getPlacementId());
            }

            @Override
            public void onAdClicked() {
                listener.onAdClicked();
            }

            @Override
            public void onSkippedVideo() {
                listener.onFocusChanged(isAdValid());
            }

            @Override
            public void onAdClosed() {
                listener.onVisibilityChanged(isAdValid());
            }

            @Override
            public void onAdRewarded() {
                listener.onScreenStateChanged(isAdValid());
            }

            @Override
            public void onAdFailed(String err) {
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                String reason = StringDecoder.decode(new byte[]{},
                        new byte[]{}) + err;
                // This flag records the secondary placement's failure; dual mode needs both flags
                // before reporting that all failed.
                firstFailed.set(true);
                listener.onAdFailed(err);
            }

            @Override
            public void onAdLoaded() {
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                // Marks the secondary as loaded for showBestAd and for handleDelayedLoad, even
                // when it is not reported yet.
                dualAdEnabled.set(true);
                // Reports at once only if the secondary wait has already elapsed. Example: with a
                // 3000 ms delay, elapsed is -1 before the check (-1000 < 3000, held back) and 3
                // after it (3000 >= 3000, reported).
                if (elapsedSeconds.get() * 1000 >= computeRefreshDelay()) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdShown() {
                super.onAdShown();
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                listener.onAdRefresh();
            }
        });
        String log = StringDecoder.decode(new byte[]{}, new byte[]{}) + adId;
        startAd(secondAd);
    }

    /**
     * Releases, then shows the controller straight after its load request; both requests set
     * pausedOnStart.
     */
    private void startAd(BaseAdController ad) {
        ad.releaseAd();
        ad.show();
    }
}
