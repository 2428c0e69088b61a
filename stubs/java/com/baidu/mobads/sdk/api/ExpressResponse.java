/** Stand-in for the Baidu Mobads SDK's ExpressResponse: a plain express (template) ad; render() builds its view (title over an image block) and reports success; shown, it reports exposure, and a tap a click. */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.HashMap;

public class ExpressResponse {
    private final Context context;
    private final String placeId;
    private final StandinAds.Bids bids = new StandinAds.Bids();
    private ExpressInteractionListener listener;
    private View view;
    private Activity activity;
    private boolean exposed;

    ExpressResponse(Context context, String placeId) {
        this.context = context;
        this.placeId = placeId;
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        view = StandinAds.adView(context, StandinAds.title("express", placeId), null, StandinAds.colour(placeId));
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClick();
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!exposed && listener != null) {
                    exposed = true;
                    StandinAds.post(listener::onAdExposed);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        StandinAds.post(() -> {
            if (listener != null) listener.onAdRenderSuccess(view, 0f, 0f);
        });
    }

    public boolean isAdAvailable() {
        return view != null;
    }

    public View getExpressAdView() {
        return view;
    }

    /** 41: a feed-style express ad. */
    public int getStyleType() {
        return 41;
    }

    public void bindInteractionActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Every ad gives this same fixed level here, whereas the SDK gives the loaded ad's own level.
     */
    public String getECPMLevel() {
        return StandinAds.PLAIN_ECPM;
    }

    /**
     * The price is only recorded in Bids here, whereas the SDK reports the win back to its server.
     */
    public void biddingSuccess(String price) {
        bids.win(price);
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
        bids.loss(reason, info);
    }

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String message, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }
}
