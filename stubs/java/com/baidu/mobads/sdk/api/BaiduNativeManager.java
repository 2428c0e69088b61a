/** Stand-in for the Baidu Mobads SDK's BaiduNativeManager: loads for one placement; a feed load answers on the main thread with one plain XAdNativeResponse, an express load with one ExpressResponse, or onNoAd without a placement id or an appsid. */
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeManager {
    private final Context context;
    private final String placeId;
    private String appSid;

    public BaiduNativeManager(Context context, String placeId) {
        this.context = context;
        this.placeId = placeId;
    }

    /** lazyVideo: fetch a video ad's material only when asked (preloadVideoMaterial); this network's ads have none. */
    public BaiduNativeManager(Context context, String placeId, boolean lazyVideo) {
        this(context, placeId);
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        StandinAds.post(() -> {
            String why = StandinAds.refusal(placeId, appSid);
            if (why != null) {
                listener.onNoAd(StandinAds.refusalCode(placeId), why);
                return;
            }
            List<NativeResponse> ads = new ArrayList<>();
            ads.add(new XAdNativeResponse(context, placeId));
            listener.onNativeLoad(ads);
        });
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        StandinAds.post(() -> {
            String why = StandinAds.refusal(placeId, appSid);
            if (why != null) {
                listener.onNoAd(StandinAds.refusalCode(placeId), why);
                return;
            }
            List<ExpressResponse> ads = new ArrayList<>();
            ads.add(new ExpressResponse(context, placeId));
            listener.onNativeLoad(ads);
        });
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> ads);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
