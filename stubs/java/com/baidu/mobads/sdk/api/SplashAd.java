/** Stand-in for the Baidu Mobads SDK's SplashAd: load() answers on the main thread (onADLoaded, onAdCacheSuccess) or onAdFailed without a placement id or appsid; show(container) lays the ad (title over an image block) over the container (onAdPresent) until it is tapped (onAdClick), closed, or its 5 s run out (onAdDismissed). */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

public class SplashAd {
    static final long SHOW_MS = 5000;
    private final Context context;
    private final String placeId;
    private final SplashInteractionListener listener;
    private final StandinAds.Bids bids = new StandinAds.Bids();
    private String appSid;
    private boolean loaded;
    private View layer;

    /**
     * The request parameters are ignored, so the splash layout never depends on the sizes asked
     * for.
     */
    public SplashAd(Context context, String placeId, RequestParameters parameters, SplashInteractionListener listener) {
        this.context = context;
        this.placeId = placeId;
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void load() {
        StandinAds.post(() -> {
            String why = StandinAds.refusal(placeId, appSid);
            if (why != null) {
                listener.onAdFailed(why);
                return;
            }
            loaded = true;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public void show(ViewGroup container) {
        if (!loaded || container == null || layer != null) {
            listener.onAdFailed("splash ad not loaded or no container");
            return;
        }
        View ad = StandinAds.adView(container.getContext(), StandinAds.title("splash", placeId), null, StandinAds.colour(placeId));
        ad.setOnClickListener(v -> {
            listener.onAdClick();
            dismiss();
        });
        layer = StandinAds.overlay(container, ad, v -> dismiss());
        listener.onAdPresent();
        StandinAds.postDelayed(this::dismiss, SHOW_MS);
    }

    private void dismiss() {
        if (layer == null || layer.getParent() == null) {
            return;
        }
        StandinAds.remove(layer);
        listener.onAdDismissed();
    }

    /**
     * Always the fixed plain price, where the SDK returns the quoted price.
     */
    public String getECPMLevel() {
        return StandinAds.PLAIN_ECPM;
    }

    public void biddingSuccess(String price) {
        bids.win(price);
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
        bids.loss(reason, info);
    }

    public void destroy() {
        StandinAds.remove(layer);
        loaded = false;
    }
}
