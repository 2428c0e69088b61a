/** Stand-in for the Kuaishou ad SDK's KsRewardVideoAd: a plain full-screen ad; showing it plays start → end → reward, closing it dismisses. */
package com.kwad.sdk.api;

import android.app.Activity;

public class KsRewardVideoAd extends PlainKsAd {
    private RewardAdInteractionListener listener;

    KsRewardVideoAd(KsScene scene, int index) { super(scene, index); }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) { this.listener = listener; }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        final RewardAdInteractionListener l = listener;
        showFullScreen(activity, () -> { if (l != null) l.onAdClicked(); }, () -> { if (l != null) l.onPageDismiss(); });
        // These fire at once, with no video played and the config unused; the Kuaishou SDK sends
        // them as playback proceeds.
        if (l != null) {
            l.onVideoPlayStart();
            l.onVideoPlayEnd();
            l.onRewardVerify();
        }
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();
        void onPageDismiss();
        void onVideoPlayError(int code, int extra);
        void onVideoPlayEnd();
        void onVideoSkipToEnd(long playDuration);
        void onVideoPlayStart();
        void onRewardVerify();
        void onRewardStepVerify(int taskType, int currentTaskStatus);
        void onExtraRewardVerify(int extraRewardType);
    }
}
