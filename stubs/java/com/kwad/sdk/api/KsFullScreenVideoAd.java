/** Stand-in for the Kuaishou ad SDK's KsFullScreenVideoAd: a plain full-screen ad; showing it plays start → end, closing it dismisses. */
package com.kwad.sdk.api;

import android.app.Activity;

public class KsFullScreenVideoAd extends PlainKsAd {
    private FullScreenVideoAdInteractionListener listener;

    KsFullScreenVideoAd(KsScene scene, int index) { super(scene, index); }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) { this.listener = listener; }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        final FullScreenVideoAdInteractionListener l = listener;
        showFullScreen(activity, () -> { if (l != null) l.onAdClicked(); }, () -> { if (l != null) l.onPageDismiss(); });
        if (l != null) {
            // Play start and end are reported at once on show and the config is ignored in this
            // stub; the SDK reports them as its video actually plays.
            l.onVideoPlayStart();
            l.onVideoPlayEnd();
        }
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();
        void onPageDismiss();
        void onVideoPlayError(int code, int extra);
        void onVideoPlayEnd();
        void onVideoPlayStart();
        void onSkippedVideo();
    }
}
