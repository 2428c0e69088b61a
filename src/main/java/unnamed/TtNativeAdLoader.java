/*
 * Loads one native ad through TTAdSdk for the pipeline inherited from CsjAdSource. onLossReported
 * builds a slot and requests an ad. On success it keeps the first ad, wraps it in a
 * TTNativeAdWrapper as the renderer and notifies the callback. On an error or an empty list it
 * calls prepareLoad and reports through onLoadFailed. The same slot builder also supplies the
 * bidding-token request.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class TtNativeAdLoader extends CsjAdSource {
    /**
     * Holds the first ad from the last successful load and stays null until one arrives.
     */
    public TTNativeAd nativeAd;

    public TtNativeAdLoader(Context context, AbstractAdController mController, PositionConfigBean.PositionConfigItem item, AdCallback listener, AdViewState adLoader, String sessionKey) {
        super(context, mController, item, listener, adLoader, sessionKey);
    }

    @Override
    public void onLossReported() {
        AdSlot adslot = buildAdSlot7();
        createAdNative().loadNativeAd(adslot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String s) {
                clearAdState(TtNativeAdLoader.this);
                reportError(TtNativeAdLoader.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                if (list == null || list.isEmpty()) {
                    clearAdStateOnEmpty(TtNativeAdLoader.this);
                    reportErrorMessage(TtNativeAdLoader.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                // Only the first ad is used, which matches the slot's ad count of one.
                nativeAd = list.get(0);
                // The ad's media extra info goes to handleServerParams before the wrapper is built
                // and the callback fires.
                handleServerParams(nativeAd.getMediaExtraInfo());
                setNativeAdHolder(TtNativeAdLoader.this, new TTNativeAdWrapper(nativeAd, getListenerRef(TtNativeAdLoader.this), TtNativeAdLoader.this));
                Logger.logInfo(getAdUnitId(TtNativeAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // getAdListener and getCallback read the same adCallback field, so this guard
                // protects the call below.
                if (getAdListener(TtNativeAdLoader.this) != null) {
                    getCallback(TtNativeAdLoader.this).onAdLoaded();
                }
            }
        });
    }

    @Override
    public String getBidToken() {
        // Uses the same slot as a load, including bidAdm when it is set.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot7(), false,  1);
    }

    // Reads the ad's raw data through reflection on the SDK's internal objects.
    @Override
    public Object getAdData() throws Throwable {
        // Follows two fields and then a method, with names from StringDecoder, and casts the
        // result to JSONObject, so a missing member or a different result type throws.
        return (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(nativeAd).
                field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).
                field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).
                method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    @Override
    public void destroy() {
        // The null check lets destroy run before any ad has loaded.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
    }

    @Override
    public void showAd(Activity activity) {
        performShow();
    }

    public final AdSlot buildAdSlot7() {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(1)
                .setAdCount(1);
        // TextUtils.isEmpty treats null and empty the same, so either one leaves withBid uncalled.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // configureSlotBuilder runs last, so it can add to or override the fields set above.
        configureSlotBuilder(builder);

        return builder.build();
    }

    /**
     * These static accessors give the anonymous listener the inherited fields and methods;
     * getAdListener, getCallback and getListenerRef all return adCallback.
     */
    public static AdCallback getAdListener(TtNativeAdLoader adLoader) { return adLoader.adCallback; }

    public static void reportError(TtNativeAdLoader adLoader, String error) { adLoader.onLoadFailed(error); }

    public static AdCallback getCallback(TtNativeAdLoader adLoader) { return adLoader.adCallback; }

    public static String getAdUnitId(TtNativeAdLoader adLoader) { return adLoader.positionId; }

    public static void clearAdState(TtNativeAdLoader adLoader) { adLoader.prepareLoad(); }
    public static BaseAdPresenter setNativeAdHolder(TtNativeAdLoader adLoader, BaseAdPresenter holder) { adLoader.renderer = holder; return holder; }
    public static AdCallback getListenerRef(TtNativeAdLoader adLoader) { return adLoader.adCallback; }
    public static void clearAdStateOnEmpty(TtNativeAdLoader adLoader) { adLoader.prepareLoad(); }
    public static void reportErrorMessage(TtNativeAdLoader adLoader, String error) { adLoader.onLoadFailed(error); }
}
