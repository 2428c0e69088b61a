/**
 * Stand-in for the CSJ (Pangle) ad SDK's TTAdNative: every load answers on the main thread with one plain ad for
 * the slot's code id, or onError (code 20001, "no ad") when the SDK has not started or the slot has no code id.
 * Order: full-screen/reward videos answer …AdLoad then …Cached() and …Cached(ad); splash answers
 * onSplashLoadSuccess then onSplashRenderSuccess.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class TTAdNative {
    public static final int ERROR_NO_AD = 20001;

    private static final AtomicInteger SERVED = new AtomicInteger();

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface DrawFeedAdListener {
        void onError(int code, String message);

        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    private static boolean canServe(AdSlot slot) {
        return TTAdSdk.isInitSuccess() && slot != null && !TextUtils.isEmpty(slot.getCodeId());
    }

    private static int next() {
        return SERVED.incrementAndGet();
    }

    /**
     * Every load here answers with exactly one ad, whatever the slot's ad count, and never reaches
     * a server; the real SDK requests ads over the network, may return several up to the ad count,
     * and fails with its own error codes.
     */
    public void loadNativeAd(AdSlot slot, NativeAdListener listener) {
        main.post(() -> {
            if (!canServe(slot)) { listener.onError(ERROR_NO_AD, "no ad"); return; }
            listener.onNativeAdLoad(Collections.singletonList(new TTNativeAd(context, slot, next())));
        });
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        main.post(() -> {
            if (!canServe(slot)) { listener.onError(ERROR_NO_AD, "no ad"); return; }
            listener.onFeedAdLoad(Collections.singletonList(new TTFeedAd(context, slot, next())));
        });
    }

    public void loadDrawFeedAd(AdSlot slot, DrawFeedAdListener listener) {
        main.post(() -> {
            if (!canServe(slot)) { listener.onError(ERROR_NO_AD, "no ad"); return; }
            listener.onDrawFeedAdLoad(Collections.singletonList(new TTDrawFeedAd(context, slot, next())));
        });
    }

    private void loadExpress(AdSlot slot, NativeExpressAdListener listener) {
        main.post(() -> {
            if (!canServe(slot)) { listener.onError(ERROR_NO_AD, "no ad"); return; }
            listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot, next())));
        });
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        main.post(() -> {
            if (!canServe(slot)) { listener.onError(ERROR_NO_AD, "no ad"); return; }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(context, slot, next());
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        main.post(() -> {
            if (!canServe(slot)) { listener.onError(ERROR_NO_AD, "no ad"); return; }
            TTRewardVideoAd ad = new TTRewardVideoAd(context, slot, next());
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    /**
     * timeoutMs is ignored in this stub, while the real SDK reports a load failure when no ad
     * arrives within it.
     */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeoutMs) {
        main.post(() -> {
            if (!canServe(slot)) { listener.onSplashLoadFail(new CSJAdError(ERROR_NO_AD, "no ad")); return; }
            CSJSplashAd ad = new CSJSplashAd(context, slot, next());
            listener.onSplashLoadSuccess();
            listener.onSplashRenderSuccess(ad);
        });
    }
}
