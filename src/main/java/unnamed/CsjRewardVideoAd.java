/*
 * Wraps a ByteDance TTAdSdk reward video as an ad source for the controller framework.
 * onLossReported starts the load. On success it stores the ad, builds and attaches an interaction
 * listener, then calls onAdLoaded; on error it runs prepareLoad before reporting the failure.
 * showAd reattaches that listener, registers cacheKey with ActivityLifecycleTracker and shows the
 * ad; onAdShow and onVideoError remove the key again. The listener maps SDK events onto AdCallback
 * methods, and the rewarded flag lets onAdShown fire at most once per instance.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 描述：穿山甲 激励视频广告源
 */
public class CsjRewardVideoAd extends CsjAdSource {

    /**
     * Set only in onRewardVideoAdLoad and stays null until a load succeeds, so showAd does nothing
     * before then.
     */
    public TTRewardVideoAd rewardVideoAd;
    /**
     * Only the first valid reward arrival passes compareAndSet. Nothing in this class resets it,
     * so later arrivals on the same instance never call onAdShown again.
     */
    public final AtomicBoolean rewarded = new AtomicBoolean(false);

    /**
     * Built in the constructor, registered in showAd and removed in onAdShow or onVideoError.
     */
    public String cacheKey;
    /**
     * Holds one entry and is passed with cacheKey to registerKeywords in showAd.
     */
    public ArrayList<String> tagList;
    /**
     * Kept as a field so showAd can reattach the same listener before each show.
     */
    public TTRewardVideoAd.RewardAdInteractionListener interactionListener;


    public CsjRewardVideoAd(Context context,
                            AbstractAdController controller,
                            PositionConfigBean.PositionConfigItem item,
                            AdCallback callback,
                            AdViewState adViewState,
                            String adapterName) {
        super(context, controller, item, callback, adViewState, adapterName);
        // Joins a prefix, the position type and this object's hashCode, so two instances for the
        // same position type usually get different keys.
        cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPositionType() + hashCode();
        tagList = new ArrayList<>();
        tagList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 渠道加载调用
     */
    @Override
    public void onLossReported() {
        // The load is asynchronous; every result arrives in the listener below, and this method
        // returns at once.
        createAdNative().loadRewardVideoAd(buildAdSlot(), new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int errorCode, String errorMsg) {
                Logger.logError(logTag, CsjRewardVideoAd.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                // prepareLoad runs before onLoadFailed, so its work is done before the callback
                // hears of the failure.
                prepareLoad();
                onLoadFailed(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
            }

            // The caching callbacks do nothing; load success is reported only from
            // onRewardVideoAdLoad.
            @Override
            public void onRewardVideoCached() {
                // 视频缓存成功后调用
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                // 视频缓存成功后调用
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Logger.logInfo(logTag, CsjRewardVideoAd.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId);
                rewardVideoAd = ad;
                // The SDK's media extra info goes to handleServerParams before any listener is
                // attached or onAdLoaded is sent.
                handleServerParams(rewardVideoAd.getMediaExtraInfo());
                rewardVideoAd.setDownloadListener(new AdDownloadTracker());
                // 交互监听
                interactionListener = new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId);
                        // The enabled flag takes the result of removeKeywords, which also clears
                        // the key that showAd registered.
                        statistics.setEnabled(ActivityLifecycleTracker.getInstance().removeKeywords(cacheKey));
                        statistics.setFlagged(ActivityLifecycleTracker.getInstance().isAlreadyRecorded(StringDecoder.decode(new byte[]{}, new byte[]{}), statistics.getSuffix2()));
                        if (adCallback != null) {
                            adCallback.onAdPreloaded();
                        }
                        // 埋点
                        SingletonHelper.getInstance(context).trackEvent(viewState != null ? viewState.getSourceTag() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adCallback == null) {
                            return;
                        }
                        // Foreground state is recorded only when a callback exists, just before
                        // the click is forwarded.
                        statistics.setVisible(ActivityLifecycleTracker.getInstance().isForeground());
                        adCallback.onAdClicked();
                    }

                    @Override
                    public void onAdClose() {
                        Logger.logInfo(logTag, CsjRewardVideoAd.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adCallback == null) {
                            return;
                        }
                        // onAdRewarded is called on every close that has a callback, whatever
                        // onRewardArrived reported. It comes before the foreground check and
                        // onAdClosed, so the callback sees the reward first.
                        adCallback.onAdRewarded();
                        statistics.setVisible(ActivityLifecycleTracker.getInstance().isForeground());
                        adCallback.onAdClosed();
                    }

                    @Override
                    public void onVideoComplete() {
                        Logger.logInfo(logTag, CsjRewardVideoAd.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // 播放完成
                        if (adCallback != null) {
                            // Completion is reported as onAdExposed, then the tracker is flushed
                            // whether or not a callback exists.
                            adCallback.onAdExposed();
                        }
                        SingletonHelper.getInstance(context).flush();
                    }

                    @Override
                    public void onVideoError() {
                        // 视频错误时，重置缓存参数
                        ActivityLifecycleTracker.getInstance().removeKeywords(cacheKey);
                        // 展示失败
                        Logger.logInfo(logTag, CsjRewardVideoAd.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId);
                        SingletonHelper.getInstance(context).flush();
                        // True only when an ad exists and the current time is past its expiration.
                        // For example, expiration 1000 and now 1500 gives true, and a suffix is
                        // added to the fail reason.
                        boolean isTimeout = rewardVideoAd != null && System.currentTimeMillis() > rewardVideoAd.getExpirationTimestamp();
                        setFailReason(StringDecoder.decode(new byte[]{}, new byte[]{}) + (isTimeout ? StringDecoder.decode(new byte[]{}, new byte[]{}) : ""));
                        // Always reports the fixed code -500 through notifyError, which calls
                        // onShowFailed when a callback exists.
                        notifyError(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    @Deprecated
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // This deprecated callback only logs; reward handling happens in
                        // onRewardArrived.
                        Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardVerify);
                    }

                    @Override
                    public void onSkippedVideo() {
                        // 跳过处理
                        if (adCallback != null) {
                            // A skip is only forwarded; rewarded and the reward calls are left
                            // unchanged.
                            adCallback.onSkippedVideo();
                        }
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        // Each value comes from extraInfo by key. By the Bundle rules a missing
                        // key yields 0, null or 0.0f, so the log can show those defaults.
                        int errorCode = extraInfo.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        String errorMsg = extraInfo.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        String rewardName = extraInfo.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        int rewardAmount = extraInfo.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        float rewardScale = extraInfo.getFloat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + isRewardValid + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardType + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardName + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardAmount + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardScale);
                        if (!isRewardValid) {
                            // 失败异常
                            Logger.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                            // The cast assumes adCallback is an AdEventCallbacks; any other
                            // callback type throws ClassCastException here. The SDK's error code
                            // and message go to it inside an ItemInfo.
                            if (adCallback != null) {
                                ((AdEventCallbacks) adCallback).setImpressionListener(new ItemInfo(errorCode, errorMsg));
                            }
                        } else {
                            // 奖励有效
                            if (rewardType == 0) {
                                // Reward type 0 differs from other types only by this extra log
                                // line; both branches then call onAdShown under the same once-only
                                // guard.
                                Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardName + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardAmount);
                                if (adCallback != null) {
                                    if (rewarded.compareAndSet(false, true)) {
                                        adCallback.onAdShown();
                                    }
                                }
                            } else {
                                if (adCallback != null) {
                                    if (rewarded.compareAndSet(false, true)) {
                                        adCallback.onAdShown();
                                    }
                                }
                            }
                        }
                    }
                };
                // The listener is attached here at load time and again in showAd, so events arrive
                // even if the SDK drops an earlier listener.
                rewardVideoAd.setRewardAdInteractionListener(interactionListener);
                if (adCallback != null) {
                    // onAdLoaded comes last, after the ad, server params, download tracker and
                    // listener are all in place.
                    adCallback.onAdLoaded();
                }
            }
        });
    }

    /**
     * 获取bidToken
     */
    @Override
    public String getBidToken() {
        // Asks the SDK for a bidding token for the same slot that loading uses, passing true and 7
        // unchanged.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 7);
    }

    /**
     * 通过反射读取广告的扩展信息
     */
    @Override
    public Object getAdData() throws Throwable {
        // Reads two nested fields from the loaded ad, then calls a method on the inner object and
        // casts its result to JSONObject. A missing field or method, or a null ad, throws, and the
        // declared Throwable reaches the caller.
        return (JSONObject) ReflectUtils.reflect(
                (Object) ReflectUtils.reflect(
                        (Object) ReflectUtils.reflect(
                                rewardVideoAd)
                                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .get())
                        .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
    }

    /**
     * 拿到上一次拉取的广告，若存在则立即展示
     */
    @Override
    public void showAd(Activity activity) {
        // With no loaded ad or a null activity the call returns quietly and no callback is sent.
        if (rewardVideoAd != null && activity != null) {
            rewardVideoAd.setRewardAdInteractionListener(interactionListener);
            // Registration must come before showRewardVideoAd so that removeKeywords in onAdShow
            // finds the key.
            ActivityLifecycleTracker.getInstance().registerKeywords(cacheKey, tagList);
            rewardVideoAd.showRewardVideoAd(activity);
        }
    }

    /**
     * 是否是视频广告
     */
    
    public boolean isVideoAd() {
        // Reward video sources always report true.
        return true;
    }

    /**
     * 通知展示失败
     */
    private void notifyError(int code, String message) {
        // With a null callback the failure is dropped; otherwise both branches call onShowFailed
        // with the same code and message.
        if (adCallback != null) {
            if (adCallback instanceof AdEventCallbacks) {
                onShowFailed(code, message);
            } else {
                onShowFailed(code, message);
            }
        }
    }
}
