/*
 * Loads one draw-feed express ad through the ad SDK, renders it, and attaches its view to the view
 * state's container when shown. onLossReported builds an AdSlot with createAdSlot, requests the ad
 * and stores the first result in expressAd. The interaction listener then forwards render success,
 * show and click events to the inherited adCallback. Load errors, an empty result and render
 * failures all end in onLoadFailed. getBidToken builds the same kind of slot to request a bidding
 * token, getAdData reads extra data from the stored ad by reflection, showAd does nothing until
 * expressAd is set, and destroy releases and clears it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class NativeExpressAdWrapper extends CsjAdSource {
    /**
     * Set only by a non-empty load result in onLossReported and cleared by destroy, so it is null
     * before loading, after an empty result and after destroy.
     */
    public TTNativeExpressAd expressAd;

    public NativeExpressAdWrapper(Context context, AbstractAdController abstractAdController, PositionConfigBean.PositionConfigItem positionConfigItem, AdCallback callback, AdViewState adViewState, String codeId) {
        super(context, abstractAdController, positionConfigItem, callback, adViewState, codeId);
    }

    /**
     * Returns the inherited adCallback; getLoadListener, getClickCallback, getShowListener,
     * getShowCallback and getLoadCallback do the same, so the listeners' null check and the
     * following call both read this one field.
     */
    public static AdCallback getClickListener(NativeExpressAdWrapper ad) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback callback = ad.adCallback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    public static AdCallback getLoadListener(NativeExpressAdWrapper ad) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback callback = ad.adCallback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    public static AdCallback getClickCallback(NativeExpressAdWrapper ad) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback callback = ad.adCallback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    public static AdCallback getShowListener(NativeExpressAdWrapper ad) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback callback = ad.adCallback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    /**
     * Reports failure through the no-argument onLoadFailed; notifyRenderFailed and notifyLoadError
     * do the same, while recordLoadError and recordRenderError pass a combined code-and-message
     * string to the one-argument overload.
     */
    public static void notifyEmptyLoad(NativeExpressAdWrapper ad) {
        long currentTimeMillis = System.currentTimeMillis();
        ad.onLoadFailed();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void recordLoadError(NativeExpressAdWrapper ad, String error) {
        long currentTimeMillis = System.currentTimeMillis();
        ad.onLoadFailed(error);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the inherited logTag, the same value getLoadErrorTag returns.
     */
    public static String getRenderFailTag(NativeExpressAdWrapper ad) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdCallback getShowCallback(NativeExpressAdWrapper ad) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback callback = ad.adCallback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    public static String getLoadErrorTag(NativeExpressAdWrapper ad) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static void notifyRenderFailed(NativeExpressAdWrapper ad) {
        long currentTimeMillis = System.currentTimeMillis();
        ad.onLoadFailed();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void notifyLoadError(NativeExpressAdWrapper ad) {
        long currentTimeMillis = System.currentTimeMillis();
        ad.onLoadFailed();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void recordRenderError(NativeExpressAdWrapper ad, String error) {
        long currentTimeMillis = System.currentTimeMillis();
        ad.onLoadFailed(error);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdCallback getLoadCallback(NativeExpressAdWrapper ad) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback callback = ad.adCallback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    /**
     * Starts a draw-feed express ad request with a freshly built slot. The result arrives later
     * through the listener, so this method returns before any ad is stored.
     */
    @Override
    public void onLossReported() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot adSlot = createAdSlot();
        createAdNative().loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                // Logs the SDK code and message, then reports failure twice: once with the
                // combined code and message string and once through the no-argument overload.
                Logger.logError(getLoadErrorTag(NativeExpressAdWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                recordLoadError(NativeExpressAdWrapper.this, "" + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);

                notifyLoadError(NativeExpressAdWrapper.this);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1701078742789L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                long currentTimeMillis = System.currentTimeMillis();
                // A null or empty list counts as a failed load and falls through to
                // notifyEmptyLoad. Only the first ad is kept, which matches the slot's ad count of
                // 1.
                if (ads != null && ads.size() != 0) {
                    expressAd = ads.get(0);
                    handleServerParams(expressAd.getMediaExtraInfo());
                    expressAd.setCanInterruptVideoPlay(true);
                    expressAd.setDownloadListener(new AdDownloadTracker());

                    // Attached before render() is called, since the render outcome is delivered
                    // through this listener.
                    expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            long currentTimeMillis = System.currentTimeMillis();
                            if (getClickListener(NativeExpressAdWrapper.this) != null) {
                                getClickCallback(NativeExpressAdWrapper.this).onAdClicked();
                            }
                            long elapsed = System.currentTimeMillis() - currentTimeMillis;
                            if (elapsed > 1701078742790L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            long currentTimeMillis = System.currentTimeMillis();
                            if (getShowListener(NativeExpressAdWrapper.this) != null) {
                                // A show event is forwarded as onAdPreloaded rather than as a
                                // separate show callback.
                                getShowCallback(NativeExpressAdWrapper.this).onAdPreloaded();
                            }
                            long elapsed = System.currentTimeMillis() - currentTimeMillis;
                            if (elapsed > 1701078742790L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            long currentTimeMillis = System.currentTimeMillis();
                            Logger.logError(getRenderFailTag(NativeExpressAdWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                            // A render failure is handled like a load error and reported through
                            // both onLoadFailed overloads.
                            notifyRenderFailed(NativeExpressAdWrapper.this);

                            recordRenderError(NativeExpressAdWrapper.this, "" + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                            long elapsed = System.currentTimeMillis() - currentTimeMillis;
                            if (elapsed > 1701078742790L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            long currentTimeMillis = System.currentTimeMillis();
                            // The ad counts as loaded only once rendering succeeds, not when the
                            // SDK first returns it.
                            if (getLoadListener(NativeExpressAdWrapper.this) != null) {
                                getLoadCallback(NativeExpressAdWrapper.this).onAdLoaded();
                            }
                            long elapsed = System.currentTimeMillis() - currentTimeMillis;
                            if (elapsed > 1701078742790L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });

                    // Starts rendering; the outcome arrives in onRenderSuccess or onRenderFail
                    // above.
                    expressAd.render();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1701078742789L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Reached only when the SDK returned no ads.
                notifyEmptyLoad(NativeExpressAdWrapper.this);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1701078742789L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the same slot used for loading and asks the SDK's ad manager for a bidding token,
     * passing fixed values for the other two arguments.
     */
    @Override
    public String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot adSlot = createAdSlot();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(adSlot, true, 9);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    public Object getAdData() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject extraInfo = (JSONObject) ReflectUtils.reflect(
                (Object) ReflectUtils.reflect(
                        (Object) ReflectUtils.reflect(expressAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                        .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraInfo;
    }

    /**
     * Runs the parent teardown first, then destroys the stored ad and clears the field so that
     * later showAd or destroy calls skip it.
     */
    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null && viewState != null && viewState.getContainer() != null) {
            viewState.getContainer().addView(expressAd.getExpressAdView());
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sizes the slot to the container once it has been laid out with a positive width and height,
     * and otherwise to the app screen size. For example, a 1080x600 container gives 1080x600,
     * while a container still at 0x0 before layout falls back to the screen.
     */
    public final AdSlot createAdSlot() {
        long currentTimeMillis = System.currentTimeMillis();
        int width = ScreenUtils.getAppScreenWidth();
        int height = ScreenUtils.getAppScreenHeight();
        if (viewState != null) {
            ViewGroup container = viewState.getContainer();
            if (container != null) {
                int cW = container.getWidth();
                int cH = container.getHeight();
                if (cW > 0 && cH > 0) {
                    width = cW;
                    height = cH;
                }
            }
        }
        // Requests exactly one ad, with deep links enabled and orientation value 1. The express
        // size goes through PixelMath.roundToInt, while the image size uses the raw pixel values.
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(positionId).setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize(PixelMath.roundToInt(width), PixelMath.roundToInt(height)).setImageAcceptedSize(width, height).setOrientation(1);

        // A non-empty bid markup makes this a bid-result load; TextUtils.isEmpty skips both null
        // and empty strings.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }

        // Lets the parent add its own settings before the slot is built.
        configureSlotBuilder(builder);
        AdSlot adSlot = builder.build();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }
}
