/** Stand-in for the Baidu Mobads SDK's XAdNativeResponse: the plain native ad the stand-in network answers with (title and description naming the placement, a one-colour image file, the plain eCPM); registered views report exposure once shown and clicks when tapped. */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class XAdNativeResponse implements NativeResponse {
    final String placeId;
    final int colour;
    private final String title;
    private final String desc;
    private final String imageUrl;
    private final StandinAds.Bids bids = new StandinAds.Bids();
    private boolean impressed;
    private boolean videoReady;

    XAdNativeResponse(Context context, String placeId) {
        this.placeId = placeId;
        this.colour = StandinAds.colour(placeId);
        this.title = StandinAds.title("feed", placeId);
        this.desc = "A plain feed ad for placement " + placeId;
        this.imageUrl = StandinAds.imageFile(context, placeId);
    }

    /** Readies the ad's video material (this network's ads have none, so nothing to fetch). */
    public void preloadVideoMaterial() {
        videoReady = true;
    }

    @Override public String getTitle() { return title; }
    @Override public String getDesc() { return desc; }
    @Override public String getIconUrl() { return imageUrl; }
    @Override public String getImageUrl() { return imageUrl; }
    @Override public List<String> getMultiPicUrls() { return imageUrl.isEmpty() ? new ArrayList<>() : new ArrayList<>(Collections.singletonList(imageUrl)); }
    @Override public String getBaiduLogoUrl() { return ""; }
    @Override public String getBrandName() { return "Baidu"; }
    @Override public int getAdActionType() { return 1; }
    @Override public int getStyleType() { return 28; }
    @Override public String getVideoUrl() { return ""; }
    @Override public int getDuration() { return 0; }
    @Override public String getPublisher() { return ""; }
    @Override public String getAppVersion() { return ""; }
    @Override public String getAppPrivacyLink() { return ""; }
    @Override public String getAppPermissionLink() { return ""; }
    @Override public String getECPMLevel() { return StandinAds.PLAIN_ECPM; }

    /**
     * The win and loss notices are only kept in bids, and no notice is sent on as the SDK does.
     */
    @Override
    public void biddingSuccess(String price) {
        bids.win(price);
    }

    @Override
    public void biddingFail(String reason, HashMap<String, Object> info) {
        bids.loss(reason, info);
    }

    @Override
    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener) {
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(x -> {
                    if (listener != null) listener.onAdClick();
                });
            }
        }
        if (container == null || listener == null) {
            return;
        }
        // Exposure fires once, as soon as the container is attached to a window, whatever its
        // visible area.
        Runnable exposed = () -> {
            if (!impressed) {
                impressed = true;
                listener.onADExposed();
            }
        };
        if (container.isAttachedToWindow()) {
            StandinAds.post(exposed);
        } else {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override public void onViewAttachedToWindow(View v) { StandinAds.post(exposed); }
                @Override public void onViewDetachedFromWindow(View v) { }
            });
        }
    }

    @Override
    public void recordImpression(View view) {
        impressed = true;
    }
}
