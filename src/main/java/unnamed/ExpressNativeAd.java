/*
 * Builds an AdSlot sized to the host container, requests one native express ad from the openadsdk
 * SDK, renders it, and later attaches the rendered view to that container. onLossReported starts
 * the load. Its listener stores the first ad and installs an interaction listener. The render
 * callbacks in that listener capture the view and its size, then report success or failure through
 * the base class and adCallback. showAd depends on a successful render having set adView and the
 * measured size, and destroy releases the ad and clears expressAd.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

/**
 * 穿山甲信息流模板广告加载源。
 */
public class ExpressNativeAd extends CsjAdSource {

    /** 穿山甲模板广告对象 */
    public TTNativeExpressAd expressAd;

    /** 穿山甲广告视图 */
    public View adView;

    /** 广告渲染宽度 */
    public int expressWidth;

    /** 广告渲染高度 */
    public int expressHeight;

    /** 广告交互回调，绑定展示/点击 */
    public TTNativeExpressAd.ExpressAdInteractionListener expressInteractionListener;

    public ExpressNativeAd(Context context,
                           AbstractAdController adController,
                           PositionConfigBean.PositionConfigItem adConfig,
                           AdCallback adCallback,
                           AdViewState adViewState,
                           String tag) {
        super(context, adController, adConfig, adCallback, adViewState, tag);
    }

    /**
     * 根据广告配置创建 AdSlot
     */
    public final AdSlot createAdSlot() {
        // 320 is the fallback width when there is no container or its measured inner width is not
        // positive, for example before layout.
        int widthDp = 320;
        if (viewState != null && viewState.getContainer() != null) {
            ViewGroup container = viewState.getContainer();
            // The usable width excludes horizontal padding; a container 1080 wide with 24 padding
            // on each side gives 1032, which is then passed to PixelMath.roundToInt.
            int widthPx = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
            if (widthPx > 0) {
                widthDp = PixelMath.roundToInt(widthPx); // px 转 dp
            }
        }

        // Only one ad is requested, so the load callback reads just the first list element; the
        // accepted height is passed as 0 while the width comes from the container.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(widthDp, 0)
                .setImageAcceptedSize(640, 320);
        // A bid response is attached only when bidAdm is non-empty, so a non-bidding load sends
        // the slot without it.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }

        // configureSlotBuilder runs after the defaults above, so any setting it makes on the same
        // builder takes precedence.
        configureSlotBuilder(builder);
        return builder.build();
    }

    /**
     * 获取穿山甲竞价 Token
     */
    @Override
    public String getBidToken() {
        // The token is computed from a freshly built slot, so it reflects the container width at
        // the moment of the call.
        return TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 5);
    }

    /**
     * 通过反射获取穿山甲扩展字段
     */
    @Override
    public Object getAdData() throws Throwable {
        // Returns null before a successful load or after destroy; otherwise it reads two nested
        // fields by reflection, invokes a method on the inner object, and casts the result to
        // JSONObject, with any reflection or cast error thrown to the caller.
        return expressAd == null ? null
                : (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(expressAd)
                        .field(StringCipher.decode(new byte[]{}, new byte[]{})).get())
                        .field(StringCipher.decode(new byte[]{}, new byte[]{})).get())
                        .method(StringCipher.decode(new byte[]{}, new byte[]{})).get();
    }

    /**
     * 广告销毁：释放模板广告资源
     */
    @Override
    public void destroy() {
        // The base cleanup runs first, then the ad is destroyed and the field nulled so later
        // showAd or getAdData calls see no ad.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    /**
     * 核心加载方法：加载并渲染穿山甲模板广告
     */
    @Override
    public void onLossReported() {
        // Each call builds a new slot and starts a new request; on success a previously held
        // expressAd is replaced without being destroyed here.
        AdSlot slot = createAdSlot();
        createAdNative().loadNativeExpressAd(slot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                // The SDK error code and message are recorded as the fail reason before
                // onLoadFailed reports the failure.
                setFailReason(code + StringCipher.decode(new byte[]{}, new byte[]{}) + message);
                Logger.logError(logTag, StringCipher.decode(new byte[]{}, new byte[]{}) + code
                        + StringCipher.decode(new byte[]{}, new byte[]{}) + message);
                onLoadFailed();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list is reported through onLoadFailed without setting a fail
                // reason.
                if (ads == null || ads.isEmpty()) {
                    onLoadFailed();
                    return;
                }

                Logger.logInfo(logTag, StringCipher.decode(new byte[]{}, new byte[]{}));
                expressAd = ads.get(0);
                // The media extra info is handed to handleServerParams before the ad is rendered.
                handleServerParams(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AdDownloadTracker());
                // The listener is kept in a field so showAd can attach the same instance again.
                expressInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, int type) {
                        if (adCallback != null) {
                            adCallback.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        // The SDK's show event is forwarded to adCallback as onAdPreloaded.
                        if (adCallback != null) {
                            adCallback.onAdPreloaded();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String errMsg, int code) {
                        // A render failure goes down the same onLoadFailed path as a load error,
                        // so onAdLoaded never fires for that ad.
                        Logger.logError(logTag, StringCipher.decode(new byte[]{}, new byte[]{}) + errMsg);
                        setFailReason(code + StringCipher.decode(new byte[]{}, new byte[]{}) + errMsg);
                        onLoadFailed();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Load success is reported only after rendering, so adView and both sizes
                        // are already set when onAdLoaded runs.
                        adView = view;
                        // The rendered size is stored through PixelMath.floorToInt and later used
                        // as the ad's layout size in showAd; if either value is not positive,
                        // showAd adds the view without explicit dimensions.
                        expressWidth = PixelMath.floorToInt(width);
                        expressHeight = PixelMath.floorToInt(height);
                        Logger.logInfo(logTag, StringCipher.decode(new byte[]{}, new byte[]{}));
                        if (adCallback != null) {
                            adCallback.onAdLoaded();
                        }
                    }
                };
                expressAd.setExpressInteractionListener(expressInteractionListener);
                // The outcome of rendering arrives through onRenderSuccess or onRenderFail in the
                // listener set above.
                expressAd.render();
            }
        });
    }

    /**
     * 广告展示方法：将模板广告视图添加到容器
     * @param activity 展示广告的 Activity
     */
    @Override
    public void showAd(Activity activity) {
        // Without an activity, no listeners are set and no view is attached.
        if (activity == null) {
            Logger.logError(logTag, StringCipher.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // The listeners are set again at show time, and the dislike callback is bound to the
        // showing activity.
        if (expressAd != null) {
            expressAd.setDownloadListener(new AdDownloadTracker());
            expressAd.setExpressInteractionListener(expressInteractionListener);
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int i, String s, boolean b) {
                    // The field is read when the user makes a selection, so after destroy no view
                    // is removed, but adCallback.onAdClosed still fires.
                    TTNativeExpressAd ad = expressAd;
                    if (ad != null) {
                        ViewUtils.removeFromParent(ad.getExpressAdView());
                    }
                    if (adCallback != null) { adCallback.onAdClosed(); }
                }
                @Override
                public void onCancel() {}
                @Override
                public void onShow() {}
            });
        }

        // 处理广告视图容器
        if (adView != null && adView.getParent() == null) {
            // This point is reached only when adView has no parent, so a view that is already
            // attached is not added again; without a container nothing is attached.
            if (viewState != null && viewState.getContainer() != null) {
                ViewGroup adContainer = viewState.getContainer();
                FrameLayout.LayoutParams containerParams =
                        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // A full-width, wrap-content wrapper centered in the container holds the ad, so
                // the ad itself can be centered inside it.
                FrameLayout realContainer = new FrameLayout(activity);
                containerParams.gravity = Gravity.CENTER;
                adContainer.addView(realContainer, containerParams);

                // The exact rendered size is used only when both dimensions are positive;
                // otherwise the wrapper's default layout params apply.
                if (expressWidth > 0 && expressHeight > 0) {
                    FrameLayout.LayoutParams adParams =
                            new FrameLayout.LayoutParams(expressWidth, expressHeight);
                    adParams.gravity = Gravity.CENTER;
                    realContainer.addView(adView, adParams);
                } else {
                    realContainer.addView(adView);
                }
            }
        }
    }
}
