/**
 * Stand-in for the CSJ (Pangle) ad SDK's TTNativeExpressAd (SDK-rendered banner/feed/draw/interstitial ad):
 * {@code render()} answers onRenderSuccess with its view's size on the main thread; the view counts as shown
 * when first on screen (onAdShow), a tap on it is onAdClicked, its "X" is the dislike choice (the dislike
 * callback's onSelected). As an interstitial ({@code showInteractionExpressAd}) it sits over the activity and its
 * "X" ends in onAdDismiss.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TTNativeExpressAd extends PlainTTAd {
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private FrameLayout expressView;
    private boolean shownOnce;
    private boolean canInterruptVideoPlay;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    TTNativeExpressAd(Context context, AdSlot slot, int index) {
        super(context, slot, index);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The activity argument is ignored and no dislike dialog appears in this stub; its "X" calls
     * onShow and then onSelected with a fixed choice at once, while the SDK uses the activity to
     * show a dialog and waits for the user's pick.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public void setCanInterruptVideoPlay(boolean can) {
        canInterruptVideoPlay = can;
    }

    public boolean isCanInterruptVideoPlay() {
        return canInterruptVideoPlay;
    }

    public View getExpressAdView() {
        if (expressView == null) {
            expressView = new FrameLayout(context);
            View ad = buildView(context);
            ad.setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked(v, getInteractionType());
            });
            expressView.addView(ad);
            expressView.addView(button(context, "X", "csj_dislike", v -> {
                if (dislikeCallback != null) {
                    dislikeCallback.onShow();
                    dislikeCallback.onSelected(0, "not interested", false);
                }
            }), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            expressView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (!shownOnce && !destroyed) {
                        shownOnce = true;
                        if (listener != null) listener.onAdShow(v, getInteractionType());
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return expressView;
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            View v = getExpressAdView();
            if (listener == null) {
                return;
            }
            if (destroyed) {
                listener.onRenderFail(v, "ad destroyed", 107);
                return;
            }
            // Without an accepted size in the slot, this stub reports a fixed width of 350 and a
            // height of 0 rather than the size the SDK measures from the rendered ad.
            float w = slot.getExpressViewAcceptedWidth() > 0 ? slot.getExpressViewAcceptedWidth() : 350;
            float h = slot.getExpressViewAcceptedHeight() > 0 ? slot.getExpressViewAcceptedHeight() : 0;
            listener.onRenderSuccess(v, w, h);
        });
    }

    /** Shows the ad as an interstitial over the activity: onAdShow now, onAdClicked on a tap, onAdDismiss on "X" */
    public void showInteractionExpressAd(Activity activity) {
        if (activity == null || destroyed) {
            return;
        }
        showFullScreen(activity,
                () -> { if (listener != null) listener.onAdClicked(expressView, getInteractionType()); },
                null,
                () -> { if (listener instanceof AdInteractionListener) ((AdInteractionListener) listener).onAdDismiss(); });
        shownOnce = true;
        if (listener != null) listener.onAdShow(expressView, getInteractionType());
    }

    @Override
    public void destroy() {
        super.destroy();
        if (expressView != null) {
            remove(expressView);
        }
    }
}
