/** Stand-in for the Kuaishou ad SDK's KsNativeAd: a plain native ad's texts and image; registering its views shows it, a tap on them is a click. */
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;

import java.util.Collections;
import java.util.List;

public class KsNativeAd extends PlainKsAd {
    public static final int MATERIAL_TYPE_SINGLE_IMG = 2;

    KsNativeAd(KsScene scene, int index) { super(scene, index); }

    public String getAdDescription() { return getTitle(); }
    public String getAppName() { return "Kuaishou advertiser " + index; }
    public String getActionDescription() { return "Open"; }
    public String getAdSource() { return "Kuaishou"; }
    public String getAppIconUrl() { return "http://127.0.0.1/ks/icon/" + scene.getPosId() + ".png"; }
    public int getInteractionType() { return 0; }
    public int getMaterialType() { return MATERIAL_TYPE_SINGLE_IMG; }

    public List<KsImage> getImageList() {
        return Collections.singletonList(new KsImage("http://127.0.0.1/ks/image/" + scene.getPosId() + "/" + index + ".png", 690, 388));
    }

    public View getVideoView(Context context, KSAdVideoPlayConfigImpl config) {
        // The play config is ignored and the plain ad view comes back in place of a video player.
        return buildView(context);
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, final AdInteractionListener listener) {
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(view -> { if (listener != null) listener.onAdClicked(view, KsNativeAd.this); });
            }
        }
        // This stub counts the ad as shown as soon as its views are registered, while the SDK
        // waits for the ad to be seen on screen.
        shown = true;
        shownView = container;
        if (listener != null) listener.onAdShow(this);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);
        void onAdShow(KsNativeAd ad);
        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);
        void onDownloadTipsDialogShow();
        void onDownloadTipsDialogDismiss();
    }
}
