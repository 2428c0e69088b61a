/**
 * Stand-in for the Kuaishou ad SDK's KsLoadManager: every load answers on the main thread with one plain ad
 * for the scene's placement (or onError when the placement id is not a positive number), in the SDK's order:
 * onRequestResult / on…Result first where the listener has them, then on…AdLoad.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class KsLoadManager {
    public static final int ERROR_NO_AD = 40003;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final AtomicInteger served = new AtomicInteger();

    KsLoadManager(Context context) {
        this.context = context;
    }

    private boolean valid(KsScene scene) {
        return scene != null && scene.getPosId() > 0;
    }

    private int next() {
        return served.incrementAndGet();
    }

    public String getBidRequestToken(KsScene scene) {
        if (!valid(scene)) return null;
        return "ks-" + scene.getPosId() + "-" + next();
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        main.post(() -> {
            if (!valid(scene)) { listener.onError(ERROR_NO_AD, "no ad"); return; }
            // Each load gives exactly one ad whatever the scene's adNum asks for, and it fails
            // only on a placement id that is not positive.
            listener.onNativeAdLoad(Collections.singletonList(new KsNativeAd(scene, next())));
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        main.post(() -> {
            if (!valid(scene)) { listener.onError(ERROR_NO_AD, "no ad"); return; }
            List<KsRewardVideoAd> list = Collections.singletonList(new KsRewardVideoAd(scene, next()));
            listener.onRewardVideoResult(list);
            listener.onRewardVideoAdLoad(list);
        });
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        main.post(() -> {
            if (!valid(scene)) { listener.onError(ERROR_NO_AD, "no ad"); return; }
            List<KsFullScreenVideoAd> list = Collections.singletonList(new KsFullScreenVideoAd(scene, next()));
            listener.onFullScreenVideoResult(list);
            listener.onFullScreenVideoAdLoad(list);
        });
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        main.post(() -> {
            if (!valid(scene)) { listener.onError(ERROR_NO_AD, "no ad"); return; }
            listener.onRequestResult(1);
            listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd(scene, next())));
        });
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        main.post(() -> {
            if (!valid(scene)) { listener.onError(ERROR_NO_AD, "no ad"); return; }
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd(scene, next()));
        });
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        main.post(() -> {
            if (!valid(scene)) { listener.onError(ERROR_NO_AD, "no ad"); return; }
            listener.onDrawAdLoad(Collections.singletonList(new KsDrawAd(scene, next())));
        });
    }

    public interface NativeAdListener {
        void onError(int code, String msg);
        void onNativeAdLoad(List<KsNativeAd> list);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);
        void onRewardVideoResult(List<KsRewardVideoAd> list);
        void onRewardVideoAdLoad(List<KsRewardVideoAd> list);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);
        void onFullScreenVideoResult(List<KsFullScreenVideoAd> list);
        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);
        void onRequestResult(int adNumber);
        void onInterstitialAdLoad(List<KsInterstitialAd> list);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);
        void onRequestResult(int adNumber);
        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);
        void onDrawAdLoad(List<KsDrawAd> list);
    }
}
