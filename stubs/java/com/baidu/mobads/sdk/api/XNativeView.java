/** Stand-in for the Baidu Mobads SDK's XNativeView: the view of a native ad (its title over its image block), with the progress-bar settings the app gives it. */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

public class XNativeView extends FrameLayout {
    private NativeResponse item;
    private boolean showProgress;
    private int progressBarColor;
    private int progressBackgroundColor;
    private int progressHeightDp;

    public XNativeView(Context context) {
        super(context);
    }

    public void setShowProgress(boolean show) {
        this.showProgress = show;
    }

    public void setProgressBarColor(int colour) {
        this.progressBarColor = colour;
    }

    public void setProgressBackgroundColor(int colour) {
        this.progressBackgroundColor = colour;
    }

    public void setProgressHeightInDp(int dp) {
        this.progressHeightDp = dp;
    }

    public void setNativeItem(NativeResponse item) {
        this.item = item;
    }

    /** Lays out the item: its title, description and image block. */
    public void render() {
        removeAllViews();
        if (item == null) {
            return;
        }
        int colour = item instanceof XAdNativeResponse ? ((XAdNativeResponse) item).colour : StandinAds.colour(item.getTitle());
        addView(StandinAds.adView(getContext(), item.getTitle(), item.getDesc(), colour));
    }
}
