/** Stand-in for the Kuaishou ad SDK: the common part of its plain ads (a View with the ad's title and image). */
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public abstract class PlainKsAd {
    protected final KsScene scene;
    protected final int index;
    protected View shownView;
    protected boolean shown;

    protected PlainKsAd(KsScene scene, int index) {
        this.scene = scene;
        this.index = index;
    }

    public String getTitle() {
        return "Kuaishou ad " + scene.getPosId() + "#" + index;
    }

    public int getECPM() {
        // This stub takes the eCPM only from a bidEcpm number in the scene's bid response and
        // gives 0 without one, unlike the SDK's server-given value.
        return scene.getBidEcpm();
    }

    public Map<String, Object> getMediaExtraInfo() {
        Map<String, Object> map = new HashMap<>();
        if (scene.getRewardCallbackExtraData() != null) {
            map.putAll(scene.getRewardCallbackExtraData());
        }
        return map;
    }

    public boolean isAdEnable() {
        return !shown;
    }

    /** The ad's view: its title over a plain image block */
    protected View buildView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView title = new TextView(context);
        title.setText(getTitle());
        title.setTextColor(Color.BLACK);
        layout.addView(title);
        ImageView image = new ImageView(context);
        image.setBackgroundColor(Color.rgb(255, 120, 0));
        layout.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
        layout.setBackgroundColor(Color.WHITE);
        return layout;
    }

    /** Shows the ad full screen over the activity; a click on it counts as a click, a tap on "X" closes it */
    protected void showFullScreen(Activity activity, final Runnable onClick, final Runnable onClose) {
        final FrameLayout frame = new FrameLayout(activity);
        View ad = buildView(activity);
        ad.setOnClickListener(v -> onClick.run());
        frame.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(activity);
        close.setText("X");
        close.setTag("ks_close");
        close.setOnClickListener(v -> {
            ViewGroup parent = (ViewGroup) frame.getParent();
            if (parent != null) parent.removeView(frame);
            onClose.run();
        });
        frame.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // The ad is laid over the given activity's own content instead of opening in a separate
        // activity as the SDK does.
        activity.addContentView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        shownView = frame;
        shown = true;
    }

    public View getShownView() {
        return shownView;
    }
}
