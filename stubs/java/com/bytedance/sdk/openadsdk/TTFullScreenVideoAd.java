/**
 * Stand-in for the CSJ (Pangle) ad SDK's TTFullScreenVideoAd: shown, it sits over the activity (onAdShow); a tap is
 * onAdVideoBarClick; "skip" is onSkippedVideo then onAdClose; "X" (the video watched) is onVideoComplete then
 * onAdClose. It shows once.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;

public class TTFullScreenVideoAd extends PlainTTAd {
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    TTFullScreenVideoAd(Context context, AdSlot slot, int index) {
        super(context, slot, index);
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        showFullScreenVideoAd(activity, null, null);
    }

    /**
     * scene and customScene are ignored in this stub; the real SDK uses them to tag the scene the
     * ad was shown in.
     */
    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String customScene) {
        if (activity == null || shown || destroyed) {
            return;
        }
        shown = true;
        showFullScreen(activity,
                () -> { if (listener != null) listener.onAdVideoBarClick(); },
                () -> { if (listener != null) { listener.onSkippedVideo(); listener.onAdClose(); } },
                () -> { if (listener != null) { listener.onVideoComplete(); listener.onAdClose(); } });
        if (listener != null) listener.onAdShow();
    }
}
