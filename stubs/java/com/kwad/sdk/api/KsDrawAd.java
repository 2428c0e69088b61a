/** Stand-in for the Kuaishou ad SDK's KsDrawAd: a plain in-feed video view; attaching it counts as shown and starts play. */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public class KsDrawAd extends PlainKsAd {
    private AdInteractionListener listener;
    private View drawView;

    KsDrawAd(KsScene scene, int index) { super(scene, index); }

    public void setAdInteractionListener(AdInteractionListener listener) { this.listener = listener; }

    public View getDrawView(Context context) {
        if (drawView == null) {
            drawView = buildView(context);
            drawView.setOnClickListener(v -> { if (listener != null) listener.onAdClicked(); });
            drawView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override public void onViewAttachedToWindow(View v) {
                    shown = true;
                    // No video plays in this stub: attaching reports show and play start together,
                    // and detaching reports play end, while the SDK reports these as real playback
                    // proceeds.
                    if (listener != null) { listener.onAdShow(); listener.onVideoPlayStart(); }
                }
                @Override public void onViewDetachedFromWindow(View v) {
                    if (listener != null) listener.onVideoPlayEnd();
                }
            });
            shownView = drawView;
        }
        return drawView;
    }

    public interface AdInteractionListener {
        void onAdClicked();
        void onAdShow();
        void onVideoPlayStart();
        void onVideoPlayPause();
        void onVideoPlayResume();
        void onVideoPlayEnd();
        void onVideoPlayError();
    }
}
