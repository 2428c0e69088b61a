/**
 * Stand-in for the CSJ (Pangle) ad SDK's TTRewardVideoAd: shown, it sits over the activity (onAdShow); a tap is
 * onAdVideoBarClick; "X" (the video watched) is onVideoComplete, onRewardVerify, onRewardArrived (valid reward,
 * amount and name from the slot) then onAdClose; "skip" is onSkippedVideo then onAdClose, with no reward. It shows once.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class TTRewardVideoAd extends PlainTTAd {
    public static final String REWARD_EXTRA_KEY_ERROR_CODE = "reward_extra_key_error_code";
    public static final String REWARD_EXTRA_KEY_ERROR_MSG = "reward_extra_key_error_msg";
    public static final String REWARD_EXTRA_KEY_REWARD_NAME = "reward_extra_key_reward_name";
    public static final String REWARD_EXTRA_KEY_REWARD_AMOUNT = "reward_extra_key_reward_amount";

    private RewardAdInteractionListener listener;
    private boolean shown;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    TTRewardVideoAd(Context context, AdSlot slot, int index) {
        super(context, slot, index);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        if (activity == null || shown || destroyed) {
            return;
        }
        shown = true;
        showFullScreen(activity,
                () -> { if (listener != null) listener.onAdVideoBarClick(); },
                () -> { if (listener != null) { listener.onSkippedVideo(); listener.onAdClose(); } },
                () -> {
                    if (listener == null) return;
                    listener.onVideoComplete();
                    // The reward name and amount are fixed here whatever the slot asks for, unlike
                    // the SDK, which reports the reward set for the placement.
                    String name = "reward";
                    int amount = 1;
                    listener.onRewardVerify(true, amount, name, 0, "");
                    Bundle extra = new Bundle();
                    extra.putInt(REWARD_EXTRA_KEY_ERROR_CODE, 0);
                    extra.putString(REWARD_EXTRA_KEY_ERROR_MSG, "");
                    extra.putString(REWARD_EXTRA_KEY_REWARD_NAME, name);
                    extra.putFloat(REWARD_EXTRA_KEY_REWARD_AMOUNT, amount);
                    listener.onRewardArrived(true, 0, extra);
                    listener.onAdClose();
                });
        if (listener != null) listener.onAdShow();
    }
}
