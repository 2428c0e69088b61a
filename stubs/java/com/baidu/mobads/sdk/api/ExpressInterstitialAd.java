/** Stand-in for the Baidu Mobads SDK's ExpressInterstitialAd: load() answers on the main thread (onADLoaded, onVideoDownloadSuccess, onAdCacheSuccess) or onNoAd without a placement id or appsid; show(activity) lays the ad (title over an image block) over the activity (onADExposed) until closed (onAdClose); a tap gives onAdClick. */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.HashMap;

public class ExpressInterstitialAd {
    private final Context context;
    private final String placeId;
    private final StandinAds.Bids bids = new StandinAds.Bids();
    private ExpressInterstitialListener listener;
    private RequestParameters parameters;
    private String appSid;
    private boolean loaded;
    private View layer;

    public ExpressInterstitialAd(Context context, String placeId) {
        this.context = context;
        this.placeId = placeId;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setRequestParameters(RequestParameters parameters) {
        this.parameters = parameters;
    }

    /**
     * The answer comes from the local plain network after one main-thread post, and no request is
     * sent. The SDK fetches the ad from Baidu's servers instead.
     */
    public void load() {
        StandinAds.post(() -> {
            if (listener == null) {
                return;
            }
            String why = StandinAds.refusal(placeId, appSid);
            if (why != null) {
                listener.onNoAd(StandinAds.refusalCode(placeId), why);
                return;
            }
            loaded = true;
            listener.onADLoaded();
            listener.onVideoDownloadSuccess();
            listener.onAdCacheSuccess();
        });
    }

    public boolean isReady() {
        return loaded && layer == null;
    }

    public void show(Activity activity) {
        if (!isReady() || activity == null) {
            if (listener != null) listener.onADExposureFailed();
            return;
        }
        View ad = StandinAds.adView(activity, StandinAds.title("interstitial", placeId), null, StandinAds.colour(placeId));
        ad.setOnClickListener(v -> {
            if (listener != null) listener.onAdClick();
        });
        layer = StandinAds.overlay(activity, ad, v -> {
            StandinAds.remove(layer);
            if (listener != null) listener.onAdClose();
        });
        if (listener != null) listener.onADExposed();
    }

    /**
     * Every ad gives this same fixed level here, whereas the SDK gives the loaded ad's own level.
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
}
