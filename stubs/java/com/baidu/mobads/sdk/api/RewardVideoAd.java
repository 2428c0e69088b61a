/** Stand-in for the Baidu Mobads SDK's RewardVideoAd: load() answers on the main thread (onAdLoaded, onVideoDownloadSuccess) or onAdFailed without a placement id or appsid; show() plays the ad over the current activity (onAdShow), and once played through gives playCompletion and onRewardVerify(true); closing gives onAdClose (after onAdSkip if closed early). */
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.HashMap;

public class RewardVideoAd {
    private final Context context;
    private final String placeId;
    private final RewardVideoAdListener listener;
    private final StandinAds.Bids bids = new StandinAds.Bids();
    private String appSid;
    private String userId;
    private String extraInfo;
    private int downloadConfirmPolicy;
    private RequestParameters parameters;
    private boolean loaded;
    private boolean shown;

    /**
     * useSurfaceView is ignored, and the user id, extra info, download policy and request
     * parameters set below are stored but never used.
     */
    public RewardVideoAd(Context context, String placeId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.context = context;
        this.placeId = placeId;
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void setDownloadAppConfirmPolicy(int policy) {
        this.downloadConfirmPolicy = policy;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setRequestParameters(RequestParameters parameters) {
        this.parameters = parameters;
    }

    public void load() {
        StandinAds.post(() -> {
            String why = StandinAds.refusal(placeId, appSid);
            if (why != null) {
                listener.onAdFailed(why);
                return;
            }
            loaded = true;
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public void show() {
        if (!loaded || shown) {
            listener.onAdFailed("reward video not loaded or already shown");
            return;
        }
        VideoAdPlayer player = new VideoAdPlayer() {
            @Override void shown() { listener.onAdShow(); }
            @Override void clicked() { listener.onAdClick(); }
            @Override void completed() {
                // The reward is always reported as verified once the fixed playback time runs out,
                // with no server check as the SDK makes.
                listener.playCompletion();
                listener.onRewardVerify(true);
            }
            @Override void skipped(float progress) { listener.onAdSkip(progress); }
            @Override void closed(float progress) { listener.onAdClose(progress); }
        };
        shown = player.play(StandinAds.activityFor(context), StandinAds.title("reward video", placeId), StandinAds.colour(placeId));
        if (!shown) {
            listener.onAdFailed("no activity to show the reward video on");
        }
    }

    /**
     * Always the fixed plain price, where the SDK returns the price its server quoted for this ad.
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

    public interface RewardVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdShow();

        void onAdClick();

        void onAdSkip(float progress);

        void playCompletion();

        void onRewardVerify(boolean verified);

        void onAdClose(float progress);
    }
}
