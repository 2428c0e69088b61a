/*
 * Loads and shows a CSJ (Pangle) template interstitial ad through TTAdNative. onLossReported
 * builds an AdSlot with buildAdSlot and requests one express ad. It stores the first result in
 * expressAd, attaches a download tracker and an interaction listener, then renders it. A
 * successful render reports the ad as loaded to adCallback, while a load error, an empty result or
 * a failed render calls onLoadFailed. showAd later binds the same listener again and shows the
 * stored ad on an Activity, and destroy releases it; the static accessors let the anonymous SDK
 * listeners reach logTag, adCallback and the failure handling.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

// 【CSJ】插屏广告【模板】
@Deprecated
public class PangleExpressAdLoader extends CsjAdSource {

    /**
     * Style code from the position config; buildAdSlot maps it to the height of the accepted
     * express view.
     */
    public int adStyle;
    /**
     * Set by a successful load in onLossReported and cleared by destroy; showAd does nothing while
     * it is null.
     */
    public TTNativeExpressAd expressAd;
    /**
     * Created on each load and bound again in showAd, so click, show, render and dismiss handling
     * stays the same across both calls.
     */
    public TTNativeExpressAd.AdInteractionListener interactionListener;

    public PangleExpressAdLoader(Context context,
                                 AbstractAdController logicController,
                                 PositionConfigBean.PositionConfigItem positionConfigItem,
                                 AdCallback callback,
                                 AdViewState viewState,
                                 String permission) {
        super(context, logicController, positionConfigItem, callback, viewState, permission);
        // The style is read once here, so later changes to the config item do not change the slot
        // size.
        adStyle = positionConfigItem.getAdStyle();
    }

    // Accessors used by the SDK listeners below
    public static String getRenderFailLogTag(PangleExpressAdLoader loader) {
        return loader.logTag;
    }

    /**
     * Every listener accessor, the check variants included, returns the same adCallback, so each
     * null check in the listeners tests the object that is then called.
     */
    public static AdCallback getClickCheckListener(PangleExpressAdLoader loader) {
        return loader.adCallback;
    }

    /**
     * Render failure, load error and empty result all end in onLoadFailed; only the load error
     * path sets a fail reason first, through reportLoadErrorMessage.
     */
    public static void notifyRenderFailed(PangleExpressAdLoader loader) {
        loader.onLoadFailed();
    }

    public static AdCallback getLoadCheckListener(PangleExpressAdLoader loader) {
        return loader.adCallback;
    }

    public static AdCallback getShowListener(PangleExpressAdLoader loader) {
        return loader.adCallback;
    }

    public static void reportLoadErrorMessage(PangleExpressAdLoader loader, String message) {
        loader.setFailReason(message);
    }

    public static void notifyLoadError(PangleExpressAdLoader loader) {
        loader.onLoadFailed();
    }

    public static AdCallback getLoadListener(PangleExpressAdLoader loader) {
        return loader.adCallback;
    }

    public static String getClickLogTag(PangleExpressAdLoader loader) {
        return loader.logTag;
    }

    public static String getDismissLogTag(PangleExpressAdLoader loader) {
        return loader.logTag;
    }

    public static String getErrorLogTag(PangleExpressAdLoader loader) {
        return loader.logTag;
    }

    public static AdCallback getCloseListener(PangleExpressAdLoader loader) {
        return loader.adCallback;
    }

    public static void notifyLoadEmpty(PangleExpressAdLoader loader) {
        loader.onLoadFailed();
    }

    public static AdCallback getShowCheckListener(PangleExpressAdLoader loader) {
        return loader.adCallback;
    }

    public static AdCallback getClickListener(PangleExpressAdLoader loader) {
        return loader.adCallback;
    }

    public static String getShowLogTag(PangleExpressAdLoader loader) {
        return loader.logTag;
    }

    public static AdCallback getCloseCheckListener(PangleExpressAdLoader loader) {
        return loader.adCallback;
    }

    @Override
    public Object getAdData() throws Throwable {
        // Reads an internal object of the SDK ad by reflection and invokes a getter returning JSON
        Field innerField = expressAd.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Access is forced because the field is declared on the SDK class; a missing field or
        // method throws and reaches the caller through the throws Throwable clause.
        innerField.setAccessible(true);
        Object innerObject = innerField.get(expressAd);
        Method jsonMethod = innerObject.getClass().getDeclaredMethod(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The cast means a getter returning anything other than a JSONObject throws
        // ClassCastException.
        return (JSONObject) jsonMethod.invoke(innerObject);
    }

    @Override
    public void onLossReported() {
        // The slot comes from buildAdSlot, so loading uses the same size, bid data and extra
        // configuration as getBidToken.
        AdSlot adSlot = buildAdSlot();
        TTAdNative adNative = createAdNative();
        adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String s) {
                Logger.logError(getErrorLogTag(PangleExpressAdLoader.this), StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + s);
                // The fail reason combines the SDK error code and message before the failure is
                // signalled.
                reportLoadErrorMessage(PangleExpressAdLoader.this, code + StringFog.decrypt(new byte[]{}, new byte[]{}) + s);
                notifyLoadError(PangleExpressAdLoader.this);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> adList) {
                // A null or empty list counts as a failed load, but no fail reason is recorded for
                // it.
                if (adList == null || adList.size() == 0) {
                    notifyLoadEmpty(PangleExpressAdLoader.this);
                    return;
                }
                //获取广告对象
                expressAd = adList.get(0);
                handleServerParams(expressAd.getMediaExtraInfo());
                //设置下载监听
                expressAd.setDownloadListener(new AdDownloadTracker());

                interactionListener = new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Logger.logInfo(getClickLogTag(PangleExpressAdLoader.this), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        // The null check skips the callback when no AdCallback was supplied; the
                        // same guard appears in each listener method below.
                        if (getClickCheckListener(PangleExpressAdLoader.this) != null) {
                            getClickListener(PangleExpressAdLoader.this).onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Logger.logInfo(getShowLogTag(PangleExpressAdLoader.this), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        if (getShowCheckListener(PangleExpressAdLoader.this) != null) {
                            getShowListener(PangleExpressAdLoader.this).onAdShown();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // A render failure is treated as a load failure, because loading is only
                        // reported once the ad has rendered.
                        Logger.logError(getRenderFailLogTag(PangleExpressAdLoader.this), StringFog.decrypt(new byte[]{}, new byte[]{}) + msg);
                        notifyRenderFailed(PangleExpressAdLoader.this);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Loaded is reported here rather than in onNativeExpressAdLoad, so callers
                        // hear of a load only after the ad has rendered.
                        if (getLoadCheckListener(PangleExpressAdLoader.this) != null) {
                            getLoadListener(PangleExpressAdLoader.this).onAdLoaded();
                        }
                    }

                    @Override
                    public void onAdDismiss() {
                        Logger.logInfo(getDismissLogTag(PangleExpressAdLoader.this), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        if (getCloseCheckListener(PangleExpressAdLoader.this) != null) {
                            getCloseListener(PangleExpressAdLoader.this).onAdClosed();
                        }
                    }
                };

                expressAd.setExpressInteractionListener(interactionListener);
                // The outcome of rendering arrives through onRenderSuccess or onRenderFail of the
                // listener set just above.
                expressAd.render();
            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        // Returns silently if nothing has loaded yet or no Activity is given, and nothing is
        // reported to adCallback in either case.
        if (expressAd == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        // A new download tracker is attached on every show, replacing the one set at load.
        expressAd.setDownloadListener(new AdDownloadTracker());
        //绑定广告点击、展示监听
        expressAd.setExpressInteractionListener(interactionListener);
        //展示广告
        expressAd.showInteractionExpressAd(activity);
    }

    @Override
    public void destroy() {
        // Superclass cleanup runs first; setting expressAd to null afterwards turns a later showAd
        // into a no-op.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    @Override
    public String getBidToken() {
        // Builds a slot the same way as the load path and asks the SDK ad manager for a bidding
        // token for that slot.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 2);
    }

    public final AdSlot buildAdSlot() {
        //广告位id
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1);
        // Style 52 gives a height of 350, 53 gives 525 and 54 gives 232; any other style leaves
        // the height at 0.
        int targetHeight = 0;
        switch (adStyle) {
            case 52:
                targetHeight = 350;
                break;
            case 53:
                targetHeight = 525;
                break;
            case 54:
                targetHeight = 232;
                break;
        }
        //设置广告的大小，单位dp
        builder.setExpressViewAcceptedSize(350, targetHeight)
                .setImageAcceptedSize(640, 320);
        // TextUtils.isEmpty treats null and the empty string alike, so bid data is attached only
        // when bidAdm holds text.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // configureSlotBuilder runs after the size and bid settings, so anything it sets is
        // applied on top of these defaults before build.
        configureSlotBuilder(builder);
        return builder.build();
    }
}
