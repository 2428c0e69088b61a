/** Stand-in for the Kuaishou ad SDK's KsInterstitialAd: a plain ad shown over the activity; show → onAdShow, closing → onAdClosed then onPageDismiss. */
package com.kwad.sdk.api;

import android.app.Activity;

public class KsInterstitialAd extends PlainKsAd {
    private AdInteractionListener listener;

    KsInterstitialAd(KsScene scene, int index) { super(scene, index); }

    public void setAdInteractionListener(AdInteractionListener listener) { this.listener = listener; }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        final AdInteractionListener l = listener;
        showFullScreen(activity, () -> { if (l != null) l.onAdClicked(); }, () -> {
            if (l != null) { l.onAdClosed(); l.onPageDismiss(); }
        });
        if (l != null) {
            // Show, play start and play end all fire together as soon as the ad is shown here,
            // whereas the SDK reports play events as its video runs.
            l.onAdShow();
            l.onVideoPlayStart();
            l.onVideoPlayEnd();
        }
    }

    public interface AdInteractionListener {
        void onAdClicked();
        void onAdShow();
        void onAdClosed();
        void onPageDismiss();
        void onVideoPlayError(int code, int extra);
        void onVideoPlayEnd();
        void onVideoPlayStart();
        void onSkippedAd();
    }
}
