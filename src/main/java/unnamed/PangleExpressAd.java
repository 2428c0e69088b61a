/*
 * Wraps an ad SDK's native express (template-rendered) ad as a CsjAdSource: it builds an AdSlot
 * sized to the host container, loads one banner express ad, renders it, and later puts its view
 * into the container. Loading is asynchronous: the load listener stores the ad in expressAd,
 * builds interactionListener and calls render, and only a successful render is reported to
 * adCallback as loaded. showAd depends on that load, since it needs expressAd and reuses the
 * stored listener; destroy releases the ad and clears the field.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class PangleExpressAd extends CsjAdSource {

    /**
     * Passed as the accepted express height in createAdSlot; it stays 0 unless something outside
     * this class sets it.
     */
    public int expressHeight = 0;
    /**
     * These two flags are only cleared, in onAdShow; nothing in this class sets them true.
     */
    public boolean adShowing;
    public boolean adRendering;
    public TTNativeExpressAd expressAd;
    /**
     * Built when the ad loads and attached again in showAd, so clicks and shows keep reaching
     * adCallback.
     */
    public TTNativeExpressAd.ExpressAdInteractionListener interactionListener;

    public PangleExpressAd(Context context, AbstractAdController adLoader, PositionConfigBean.PositionConfigItem pConfig,
                    AdCallback callback, AdViewState container, String sceneAdId) {
        super(context, adLoader, pConfig, callback, container, sceneAdId);
    }

    @Override
    public String getBidToken() {
        // The bidding token is built from the same slot that a load uses, so the width and bid
        // settings match.
        return TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 1);
    }

    // Reads the ad's internal JSON data via reflection
    @Override
    public Object getAdData() throws Throwable {
        // Goes two fields deep into expressAd, then calls a method on the object found there and
        // casts the result; a missing member throws, which the signature passes on to the caller.
        return (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(expressAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    @Override
    public void onLossReported() {
        AdSlot adSlot = createAdSlot();
        TTAdNative widgetAdNative = createAdNative();
        // Starts the asynchronous load; the slot's ad count of 1 means at most one ad is expected
        // back.
        widgetAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // The error code and the message are joined into one failure text.
                onLoadFailed(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                markLoadFinished();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result is reported as a failure and leaves expressAd unchanged.
                if (ads == null || ads.size() == 0) {
                    onLoadFailed();
                    return;
                }
                // Only the first ad is kept, which matches the single ad requested.
                expressAd = ads.get(0);
                // The ad's extra media info goes to handleServerParams before rendering.
                handleServerParams(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AdDownloadTracker());
                interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (adCallback != null) {
                            adCallback.onAdClicked();
                        }
                        Logger.logInfo(logTag, StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        // A show clears both state flags before the callback is notified.
                        adShowing = false;
                        adRendering = false;
                        if (adCallback != null) {
                            adCallback.onAdShown();
                        }
                        Logger.logInfo(logTag, StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // A render failure ends the load without onAdLoaded, so adCallback gets no
                        // load event.
                        markLoadFinished();
                        Logger.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onRenderSuccess(View view, float w, float h) {
                        if (adCallback != null) {
                            // Loaded is reported only once rendering succeeds, not when the SDK
                            // returns the ad.
                            adCallback.onAdLoaded();
                        }
                        Logger.logInfo(logTag, StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                };
                expressAd.setExpressInteractionListener(interactionListener);
                // The listener is set before render so that the render callbacks above are
                // received.
                expressAd.render();
            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        // expressAd is checked first so getExpressAdView is never called on null. A view that
        // already has a parent counts as shown and is skipped.
        if (expressAd == null || expressAd.getExpressAdView().getParent() != null || viewState == null || viewState.getContainer() == null) {
            return;
        }
        // Listeners are set again so the view being shown gets a new download tracker and the
        // stored interaction listener.
        expressAd.setDownloadListener(new AdDownloadTracker());
        expressAd.setExpressInteractionListener(interactionListener);
        expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int i, String s, boolean b) {
                // expressAd may already be null here if destroy ran before the dislike choice.
                if (expressAd != null) {
                    ViewUtils.removeFromParent(expressAd.getExpressAdView());
                }
                if (adCallback != null) {
                    adCallback.onAdClosed();
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onShow() {

            }
        });
        viewState.getContainer().addView(expressAd.getExpressAdView());
    }

    @Override
    public void destroy() {
        super.destroy();
        // Clearing the field after destroy makes later showAd calls return early.
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    public final AdSlot createAdSlot() {
        // Falls back to 320 when there is no container or its inner width is not positive.
        int acceptedWidth = 320;
        if (viewState != null && viewState.getContainer() != null) {
            ViewGroup container = viewState.getContainer();
            // Example: a width of 1080 with 16 padding on each side gives 1048 before PixelMath
            // rounding.
            int containerWidth = container.getWidth() - container.getPaddingStart() - container.getPaddingEnd();
            acceptedWidth = containerWidth > 0 ? PixelMath.roundToInt(containerWidth) : acceptedWidth;
        }

        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(acceptedWidth, expressHeight)
                .setImageAcceptedSize(640, 320);

        // A bid response, when present, is attached so the slot loads that bid.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }

        // configureSlotBuilder runs last, so it can change any of the defaults set above.
        configureSlotBuilder(builder);
        return builder.build();
    }
}
