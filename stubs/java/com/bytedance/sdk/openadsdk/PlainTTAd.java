/**
 * Stand-in for the CSJ (Pangle) ad SDK: the common part of its plain ads. An ad is its slot's code id and a
 * serial number; its view is its title over a plain image block; full-screen types sit over the activity
 * until "X" (or "skip") is tapped.
 */
package com.bytedance.sdk.openadsdk;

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

public abstract class PlainTTAd {
    /** How long a loaded ad stays valid (ms) */
    public static final long VALID_FOR_MS = 60 * 60 * 1000L;

    protected final Context context;
    protected final AdSlot slot;
    protected final int index;
    protected final long loadTime = System.currentTimeMillis();
    protected TTAppDownloadListener downloadListener;
    protected boolean destroyed;

    PlainTTAd(Context context, AdSlot slot, int index) {
        this.context = context;
        this.slot = slot;
        this.index = index;
    }

    public String getTitle() {
        return "CSJ ad " + slot.getCodeId() + "#" + index;
    }

    public String getDescription() {
        return "A plain ad of placement " + slot.getCodeId();
    }

    public Map<String, Object> getMediaExtraInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("code_id", slot.getCodeId());
        if (slot.getBidAdm() != null) {
            map.put("adm", slot.getBidAdm());
        }
        return map;
    }

    /**
     * Always the landing-page type here, while in the real SDK the interaction type comes with
     * each ad, such as browser or download.
     */
    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
    }

    public long getExpirationTimestamp() {
        return loadTime + VALID_FOR_MS;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
        if (listener != null) {
            listener.onIdle();
        }
    }

    public void destroy() {
        destroyed = true;
    }

    /** The ad's view: its title over a plain image block */
    protected View buildView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(context);
        title.setText(getTitle());
        title.setTextColor(Color.BLACK);
        layout.addView(title);
        ImageView image = new ImageView(context);
        image.setBackgroundColor(Color.rgb(20, 110, 230));
        layout.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
        return layout;
    }

    /** A small text button (tagged so a user or a test can find it) */
    protected static TextView button(Context context, String text, String tag, View.OnClickListener onClick) {
        TextView b = new TextView(context);
        b.setText(text);
        b.setTag(tag);
        b.setTextColor(Color.BLACK);
        b.setPadding(16, 16, 16, 16);
        b.setOnClickListener(onClick);
        return b;
    }

    /**
     * Shows the ad over the whole activity: a tap on it is a click, "skip" (when onSkip is given) and "X" remove it
     * and run their actions.
     */
    protected void showFullScreen(Activity activity, Runnable onClick, Runnable onSkip, Runnable onClose) {
        final FrameLayout frame = new FrameLayout(activity);
        View ad = buildView(activity);
        ad.setOnClickListener(v -> onClick.run());
        frame.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout bar = new LinearLayout(activity);
        if (onSkip != null) {
            bar.addView(button(activity, "skip", "csj_skip", v -> {
                remove(frame);
                onSkip.run();
            }));
        }
        bar.addView(button(activity, "X", "csj_close", v -> {
            remove(frame);
            onClose.run();
        }));
        frame.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        activity.addContentView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    static void remove(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
    }
}
