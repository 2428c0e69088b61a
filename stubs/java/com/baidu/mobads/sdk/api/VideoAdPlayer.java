/** Stand-in for the Baidu Mobads SDK (internal part): the full-screen "video" of a reward / full-screen video ad — the ad laid over the activity, played for PLAY_MS, then closable; reports show, click, completion, skip and close. */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.view.View;

abstract class VideoAdPlayer {
    static final long PLAY_MS = 3000;
    private View layer;
    private boolean completed;
    private long startedAt;

    abstract void shown();

    abstract void clicked();

    abstract void completed();

    abstract void skipped(float progress);

    abstract void closed(float progress);

    /**
     * Shows a static block for PLAY_MS instead of playing any video file, so progress is just
     * elapsed time over PLAY_MS.
     */
    boolean play(Activity activity, String title, int colour) {
        if (activity == null || layer != null) {
            return false;
        }
        View ad = StandinAds.adView(activity, title, null, colour);
        ad.setOnClickListener(v -> clicked());
        layer = StandinAds.overlay(activity, ad, v -> close());
        startedAt = android.os.SystemClock.uptimeMillis();
        shown();
        StandinAds.postDelayed(() -> {
            if (layer != null && layer.getParent() != null && !completed) {
                completed = true;
                completed();
            }
        }, PLAY_MS);
        return true;
    }

    private float progress() {
        if (completed) return 1f;
        return Math.min(1f, (android.os.SystemClock.uptimeMillis() - startedAt) / (float) PLAY_MS);
    }

    void close() {
        if (layer == null || layer.getParent() == null) {
            return;
        }
        float p = progress();
        StandinAds.remove(layer);
        if (!completed) {
            skipped(p);
        }
        closed(p);
    }
}
