/**
 * Stand-in for the CSJ (Pangle) ad SDK's TTNativeAd (self-rendered ad): title, description, source, button
 * text, icon and one image for the app to draw; once the app registers its views, the first time the
 * container is on screen counts as the show, taps on the click/creative views as clicks.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class TTNativeAd extends PlainTTAd {
    private View adView;
    private boolean shownOnce;

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    TTNativeAd(android.content.Context context, AdSlot slot, int index) {
        super(context, slot, index);
    }

    /**
     * Source and button text are fixed here, while the real SDK gives each ad its own values from
     * the server.
     */
    public String getSource() {
        return "CSJ";
    }

    public String getButtonText() {
        return "View";
    }

    public TTImage getIcon() {
        return new TTImage(64, 64, "csj://icon/" + slot.getCodeId() + "/" + index);
    }

    public List<TTImage> getImageList() {
        int w = slot.getImgAcceptedWidth() > 0 ? slot.getImgAcceptedWidth() : 640;
        int h = slot.getImgAcceptedHeight() > 0 ? slot.getImgAcceptedHeight() : 320;
        return Collections.singletonList(new TTImage(w, h, "csj://image/" + slot.getCodeId() + "/" + index));
    }

    /** The ad's media view (its plain image block with the title), made once the app asks for it */
    public View getAdView() {
        if (adView == null) {
            adView = buildView(lastContext != null ? lastContext : context);
        }
        return adView;
    }

    private android.content.Context lastContext;

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           final AdInteractionListener listener) {
        if (container == null) {
            return;
        }
        lastContext = container.getContext();
        if (clickViews != null) {
            for (View v : clickViews) {
                if (v != null) v.setOnClickListener(view -> { if (listener != null) listener.onAdClicked(view, this); });
            }
        }
        if (creativeViews != null) {
            for (View v : creativeViews) {
                if (v != null) v.setOnClickListener(view -> { if (listener != null) listener.onAdCreativeClick(view, this); });
            }
        }
        Runnable show = () -> {
            if (!shownOnce && !destroyed) {
                shownOnce = true;
                if (listener != null) listener.onAdShow(this);
            }
        };
        if (container.isAttachedToWindow()) {
            container.post(show);
        } else {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    show.run();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    public void setActivityForDownloadApp(Activity activity) {
        if (activity != null) {
            lastContext = activity;
        }
    }
}
