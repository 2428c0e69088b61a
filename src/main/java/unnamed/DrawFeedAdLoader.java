/*
 * Loads one draw-feed ad through the TTAdNative SDK interface and plugs it into the ad-source
 * behaviour inherited from CsjAdSource. onLossReported starts the load, and its listener either
 * reports failure through prepareLoad and onLoadFailed or keeps the first returned ad. A kept ad
 * has its media extra info passed to handleServerParams, is wrapped in a TTNativeAdWrapper stored
 * in renderer, and then adCallback is notified. showAd, getAdData and destroy then work on the
 * kept drawFeedAd, so they depend on a successful load. createViewBinder swaps in a
 * BannerAdStyleRender styled from viewState when a container exists.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DrawFeedAdLoader extends CsjAdSource {
    /**
     * Stays null until onDrawFeedAdLoad receives a non-empty list; showAd and getAdData expect it
     * to be set.
     */
    public TTDrawFeedAd drawFeedAd;

    public DrawFeedAdLoader(Context context, AbstractAdController controller, PositionConfigBean.PositionConfigItem adConfig, AdCallback listener, AdViewState adView, String logTag) {
        super(context, controller, adConfig, listener, adView, logTag);
    }

    @Override
    public void onLossReported() {
        long start = System.currentTimeMillis();
        // The ad slot comes from the inherited buildAdSlot(), the same builder getBidToken uses.
        createAdNative().loadDrawFeedAd(buildAdSlot(), new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int code, String message) {
                long start = System.currentTimeMillis();
                // Both failure paths call prepareLoad before onLoadFailed; here the reported text
                // joins the numeric SDK code and its message.
                prepareLoad();
                onLoadFailed( code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long end = System.currentTimeMillis();
                if (end - start > 1701078742811L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {
                long start = System.currentTimeMillis();
                // A null or empty result list is handled as a load failure rather than a success
                // with no ad.
                if (null == list || list.isEmpty()) {
                    prepareLoad();
                    onLoadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long end = System.currentTimeMillis();
                    if (end - start > 1701078742811L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                // Only the first ad is kept; any further ads in the list are ignored.
                drawFeedAd = list.get(0);
                final Map<String, Object> map = drawFeedAd.getMediaExtraInfo();
                handleServerParams(map);
                drawFeedAd.setCanInterruptVideoPlay(true);
                // renderer is assigned before onAdLoaded fires, so listeners reacting to the load
                // find it already set.
                renderer = new TTNativeAdWrapper(drawFeedAd, adCallback, DrawFeedAdLoader.this);
                if (adCallback != null) {
                    adCallback.onAdLoaded();
                }
                long end = System.currentTimeMillis();
                if (end - start > 1701078742811L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long end = System.currentTimeMillis();
        if (end - start > 1701078742795L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public String getBidToken() {
        long start = System.currentTimeMillis();
        // Builds a fresh slot with buildAdSlot(), just as onLossReported does, and returns
        // whatever token the SDK's ad manager gives back.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 9);
        long end = System.currentTimeMillis();
        if (end - start > 1701078742795L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return token;
    }

    @Override
    public Object getAdData() throws Throwable {
        long start = System.currentTimeMillis();
        // Walks two fields and then one method through reflection to reach a JSONObject. A failure
        // in any of the three steps propagates to the caller, as the throws Throwable clause
        // allows.
        Object bean = ReflectUtils.reflect(drawFeedAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object recorder = ReflectUtils.reflect(bean)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        JSONObject obj = ReflectUtils.reflect(recorder)
                .method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long end = System.currentTimeMillis();
        if (end - start > 1701078742795L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return obj;
    }

    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        // The SDK ad is released only if a load succeeded; the inherited cleanup runs in every
        // case.
        if (drawFeedAd != null) {
            drawFeedAd.destroy();
        }
        super.destroy();
        long end = System.currentTimeMillis();
        if (end - start > 1701078742795L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void showAd(Activity activity) {
        long start = System.currentTimeMillis();
        // The activity is handed to the ad only when non-null, and performShow runs either way.
        if (activity != null) {
            drawFeedAd.setActivityForDownloadApp(activity);
        }
        performShow();
        long end = System.currentTimeMillis();
        if (end - start > 1701078742795L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public NativeAdViewBinder2 createViewBinder(NativeAdViewBinder2 view) {
        long start = System.currentTimeMillis();
        // The inherited binder is built first. An existing BannerAdStyleRender is returned
        // unchanged, and with no container the base binder is returned.
        view = super.createViewBinder(view);
        if (view instanceof BannerAdStyleRender) {
            long end = System.currentTimeMillis();
            if (end - start > 1701078742795L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return view;
        }
        ViewGroup container = viewState == null ? null : viewState.getContainer();
        if (container == null) {
            long end = System.currentTimeMillis();
            if (end - start > 1701078742795L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return view;
        }
        // A non-null getSizes() value becomes the gradient colours and a non-zero getAdType()
        // becomes the button text colour; otherwise the renderer keeps its own defaults.
        BannerAdStyleRender style = new BannerAdStyleRender(context, container);
        if (this.viewState.getSizes() != null) {
            style.setGradientColors(this.viewState.getSizes());
        }
        if (this.viewState.getAdType() != 0) {
            style.setButtonTextColor(this.viewState.getAdType());
        }
        long end = System.currentTimeMillis();
        if (end - start > 1701078742795L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return style;
    }
}
