/** Stand-in for the Baidu Mobads SDK (internal part): the plain ad network behind the stand-in classes of this package — app/placement checks, main-thread answers, the plain ad content (title, description, an image file) and the views that show it (a block with the ad's title over its image). */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;

final class StandinAds {
    /** No ad: the request names no placement. */
    static final int ERROR_NO_PLACEMENT = 10001;
    /** No ad: neither BDAdConfig.init nor setAppSid gave an app id. */
    static final int ERROR_NO_APPSID = 10002;
    /** The plain price every ad of this network answers with (cents, as the SDK's eCPM level). */
    static final String PLAIN_ECPM = "100";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    static volatile String appSid;
    static volatile String appName;
    static volatile Context appContext;
    private static WeakReference<Activity> resumed = new WeakReference<>(null);
    private static Application tracked;

    private StandinAds() {
    }

    static void post(Runnable r) {
        MAIN.post(r);
    }

    static void postDelayed(Runnable r, long ms) {
        MAIN.postDelayed(r, ms);
    }

    /** Why a load for this placement gets no ad, or null when it gets one. */
    static String refusal(String placeId, String requestAppSid) {
        if (TextUtils.isEmpty(placeId)) {
            return "no placement id";
        }
        if (TextUtils.isEmpty(requestAppSid) && TextUtils.isEmpty(appSid)) {
            return "no appsid: BDAdConfig not initialised";
        }
        return null;
    }

    static int refusalCode(String placeId) {
        return TextUtils.isEmpty(placeId) ? ERROR_NO_PLACEMENT : ERROR_NO_APPSID;
    }

    static void init(Context context, String sid, String name) {
        appSid = sid;
        appName = name;
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (appContext instanceof Application && tracked != appContext) {
            tracked = (Application) appContext;
            ((Application) appContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override public void onActivityCreated(Activity a, Bundle b) { }
                @Override public void onActivityStarted(Activity a) { }
                @Override public void onActivityResumed(Activity a) { resumed = new WeakReference<>(a); }
                @Override public void onActivityPaused(Activity a) { }
                @Override public void onActivityStopped(Activity a) { }
                @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
                @Override public void onActivityDestroyed(Activity a) {
                    if (resumed.get() == a) resumed = new WeakReference<>(null);
                }
            });
        }
    }

    /** The activity a full-screen ad shows over: the given context if it is one, else the resumed one. */
    static Activity activityFor(Context context) {
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            return (Activity) context;
        }
        return resumed.get();
    }

    static String title(String kind, String placeId) {
        return "Baidu " + kind + " ad " + placeId;
    }

    static int colour(String placeId) {
        int h = placeId == null ? 0 : placeId.hashCode();
        return Color.rgb(64 + (h & 0x7f), 64 + ((h >> 8) & 0x7f), 64 + ((h >> 16) & 0x7f));
    }

    /** A plain image for the ad (one colour block), written to the app's cache; its file URL, or "" if it can't be written. */
    static String imageFile(Context context, String placeId) {
        try {
            File dir = new File(context.getCacheDir(), "mobads");
            if (!dir.isDirectory() && !dir.mkdirs()) return "";
            File f = new File(dir, "ad_" + Integer.toHexString(placeId.hashCode()) + ".png");
            if (!f.isFile()) {
                Bitmap bmp = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
                bmp.eraseColor(colour(placeId));
                try (FileOutputStream out = new FileOutputStream(f)) {
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
            return "file://" + f.getAbsolutePath();
        } catch (Exception e) {
            return "";
        }
    }

    /** The ad's view: its title over a block of its colour. */
    static LinearLayout adView(Context context, String title, String desc, int colour) {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        TextView t = new TextView(context);
        t.setText(title);
        t.setTextColor(Color.BLACK);
        box.addView(t);
        if (!TextUtils.isEmpty(desc)) {
            TextView d = new TextView(context);
            d.setText(desc);
            d.setTextColor(Color.DKGRAY);
            box.addView(d);
        }
        ImageView image = new ImageView(context);
        image.setBackgroundColor(colour);
        box.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
        return box;
    }

    /** A full-screen layer over the activity holding the ad view and a close control; returns the layer. */
    static FrameLayout overlay(Activity activity, View ad, View.OnClickListener onClose) {
        return overlay((ViewGroup) activity.findViewById(android.R.id.content), ad, onClose);
    }

    /** The same layer over the given container. */
    static FrameLayout overlay(ViewGroup root, View ad, View.OnClickListener onClose) {
        Context activity = root.getContext();
        FrameLayout layer = new FrameLayout(activity);
        layer.setBackgroundColor(Color.argb(200, 0, 0, 0));
        layer.setClickable(true);
        layer.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView close = new TextView(activity);
        close.setText("Close");
        close.setTextColor(Color.WHITE);
        close.setPadding(24, 24, 24, 24);
        close.setOnClickListener(onClose);
        layer.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        root.addView(layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return layer;
    }

    static void remove(View v) {
        if (v != null && v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
    }

    /** Win/loss notices the app sends back, kept per ad. */
    static final class Bids {
        String winPrice;
        String lossReason;
        HashMap<String, Object> lossInfo;

        void win(String price) {
            winPrice = price;
        }

        void loss(String reason, HashMap<String, Object> info) {
            lossReason = reason;
            lossInfo = info;
        }
    }
}
