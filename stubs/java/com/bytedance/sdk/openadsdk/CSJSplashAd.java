/**
 * Stand-in for the CSJ (Pangle) ad SDK's CSJSplashAd (splash with the "click-eye" mini window):
 * {@code showSplashView(container)} puts its view in the container (onSplashAdShow); a tap is onSplashAdClick;
 * "skip" closes it (closeType 1): with a click-eye listener set, onSplashClickEyeReadyToShow comes first and the
 * view stays for the app to shrink it, then {@code showSplashClickEyeView} makes it the mini window, whose tap is
 * onSplashClickEyeClick and whose "X" removes it (onSplashClickEyeClose); without one the view is removed.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CSJSplashAd extends PlainTTAd {
    public static final int CLOSE_TYPE_SKIP = 1;

    /** The mini window's size in dp (9:16) */
    private static final int[] CLICK_EYE_SIZE_DP = {108, 192};

    private SplashAdListener listener;
    private SplashClickEyeListener clickEyeListener;
    private FrameLayout splashView;
    private boolean clickEyeShowing;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClick();

        void onSplashClickEyeClose();
    }

    CSJSplashAd(Context context, AdSlot slot, int index) {
        super(context, slot, index);
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
        this.clickEyeListener = listener;
    }

    public int[] getSplashClickEyeSizeToDp() {
        return CLICK_EYE_SIZE_DP.clone();
    }

    public View getSplashView() {
        if (splashView == null) {
            splashView = new FrameLayout(context);
            View ad = buildView(context);
            ad.setOnClickListener(v -> {
                if (clickEyeShowing) {
                    if (clickEyeListener != null) clickEyeListener.onSplashClickEyeClick();
                } else if (listener != null) {
                    listener.onSplashAdClick(this);
                }
            });
            splashView.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            splashView.addView(button(context, "skip", "csj_splash_skip", v -> skip()),
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return splashView;
    }

    public void showSplashView(ViewGroup container) {
        if (container == null || destroyed) {
            return;
        }
        View v = getSplashView();
        remove(v);
        container.removeAllViews();
        container.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) listener.onSplashAdShow(this);
    }

    private void skip() {
        if (clickEyeShowing) {
            closeClickEye();
            return;
        }
        if (clickEyeListener != null) {
            clickEyeListener.onSplashClickEyeReadyToShow(this);
        } else {
            remove(splashView);
        }
        if (listener != null) listener.onSplashAdClose(this, CLOSE_TYPE_SKIP);
    }

    /** Makes the splash view the mini window inside the given container (its "skip" becomes "X") */
    public void showSplashClickEyeView(ViewGroup container) {
        View v = getSplashView();
        if (v.getParent() == null && container != null) {
            container.addView(v);
        }
        clickEyeShowing = true;
        View skip = v.findViewWithTag("csj_splash_skip");
        if (skip instanceof android.widget.TextView) {
            ((android.widget.TextView) skip).setText("X");
        }
    }

    private void closeClickEye() {
        clickEyeShowing = false;
        remove(splashView);
        if (clickEyeListener != null) clickEyeListener.onSplashClickEyeClose();
    }
}
