/** Stand-in for the Kuaishou ad SDK's KsSplashScreenAd: getView gives the plain splash view; attaching it starts the show, a tap on "skip" ends it. */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class KsSplashScreenAd extends PlainKsAd {

    KsSplashScreenAd(KsScene scene, int index) { super(scene, index); }

    public View getView(Context context, final SplashScreenAdInteractionListener listener) {
        final LinearLayout view = (LinearLayout) buildView(context);
        view.setOnClickListener(v -> { if (listener != null) listener.onAdClicked(); });
        TextView skip = new TextView(context);
        skip.setText("skip");
        skip.setTag("ks_skip");
        skip.setOnClickListener(v -> {
            // The skip tap only reports onSkippedAd and there is no countdown; onAdShowEnd fires
            // only when the view is detached, not when a timer ends as in the SDK.
            if (listener != null) { listener.onSkippedAd(); }
        });
        view.addView(skip);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) {
                shown = true;
                if (listener != null) listener.onAdShowStart();
            }
            @Override public void onViewDetachedFromWindow(View v) {
                if (listener != null) listener.onAdShowEnd();
            }
        });
        shownView = view;
        return view;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();
        void onAdShowError(int code, String msg);
        void onAdShowEnd();
        void onAdShowStart();
        void onSkippedAd();
        void onDownloadTipsDialogShow();
        void onDownloadTipsDialogDismiss();
        void onDownloadTipsDialogCancel();
    }
}
