/*
 * Loads one native ad from the ByteDance open ad SDK (TTAdSdk) for a configured position, wraps it
 * in a presenter, and reports the outcome through the inherited AdCallback. Loading starts in
 * onLossReported, which builds an AdSlot with buildAdSlot3 and hands the SDK an anonymous
 * NativeAdListener. On every failure branch the listener marks the load finished before reporting
 * the error. On success it keeps the first ad in nativeAd, installs a TTNativeAdWrapper as the
 * renderer, then notifies the callback. The nativeAd field is shared state: getAdData reads into
 * it by reflection, destroy releases it, and getBidToken reuses the same slot settings.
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

/**
 * A CsjAdSource whose ads come from TTAdNative.loadNativeAd. The static helpers below each read or
 * write one inherited member on the provider passed to them.
 */
@Deprecated
public class TtNativeAdProvider extends CsjAdSource {

    /**
     * Set only in onNativeAdLoad, to the first ad of a non-empty result. It stays null until a
     * load succeeds, so getAdData depends on a prior successful load and destroy skips it when
     * null.
     */
    public TTNativeAd nativeAd;

    public TtNativeAdProvider(Context context, AbstractAdController controller, PositionConfigBean.PositionConfigItem positionConfigItem, AdCallback callback, AdViewState adShowState, String codeId) {
        super(context, controller, positionConfigItem, callback, adShowState, codeId);
    }

    /**
     * getCallback, getListener and getDelegate all return the same adCallback field. The null
     * check in onNativeAdLoad and the onAdLoaded call that follows it therefore act on one object.
     */
    public static AdCallback getCallback(TtNativeAdProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback callback = provider.adCallback;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1701078742820L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    /**
     * Forwards to onLoadFailed, as failWithMessage does. Callers in this class always run
     * markLoadFinished first.
     */
    public static void reportLoadError(TtNativeAdProvider provider, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        provider.onLoadFailed(message);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1701078742820L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdCallback getListener(TtNativeAdProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback callback = provider.adCallback;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1701078742820L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    /**
     * Returns logTag, which the success path uses as the Logger tag.
     */
    public static String getCodeIdText(TtNativeAdProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        String logTag = provider.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1701078742820L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    /**
     * Same effect as finishLoad: both call markLoadFinished on the given provider.
     */
    public static void completeLoad(TtNativeAdProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        provider.markLoadFinished();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1701078742820L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the presenter in the inherited renderer field and returns that same presenter.
     */
    public static BaseAdPresenter setAdRenderer(TtNativeAdProvider provider, BaseAdPresenter adRenderer) {
        long currentTimeMillis = System.currentTimeMillis();
        provider.renderer = adRenderer;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1701078742820L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adRenderer;
    }

    public static AdCallback getDelegate(TtNativeAdProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback callback = provider.adCallback;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1701078742820L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    public static void finishLoad(TtNativeAdProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        provider.markLoadFinished();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1701078742820L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void failWithMessage(TtNativeAdProvider provider, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        provider.onLoadFailed(message);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1701078742820L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each call gets a fresh TTAdNative from createAdNative and a fresh slot, and starts an
     * asynchronous load. The method returns before either listener callback runs.
     */
    @Override
    public void onLossReported() {
        long currentTimeMillis = System.currentTimeMillis();
        createAdNative()
                .loadNativeAd(buildAdSlot3(), new TTAdNative.NativeAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // The load is marked finished before the failure is reported. The message
                        // is the SDK error code i and its text s joined by a decoded separator.
                        completeLoad(TtNativeAdProvider.this);
                        reportLoadError(TtNativeAdProvider.this,
                                i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1701078742810L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onNativeAdLoad(List<TTNativeAd> list) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // A null or empty list is handled as a failure, in the same order as
                        // onError: finish first, then fail.
                        if (list == null || list.isEmpty()) {
                            finishLoad(TtNativeAdProvider.this);
                            failWithMessage(TtNativeAdProvider.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long l = System.currentTimeMillis() - currentTimeMillis;
                            if (l > 1701078742810L) {
                                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }

                        // Only the first element is used; the slot requests a single ad through
                        // setAdCount(1).
                        nativeAd = list.get(0);
                        // The ad's media extra info is handed to handleServerParams before the
                        // wrapper and callback see the ad.
                        handleServerParams(nativeAd.getMediaExtraInfo());
                        setAdRenderer(TtNativeAdProvider.this,
                                new TTNativeAdWrapper(nativeAd, getDelegate(TtNativeAdProvider.this), TtNativeAdProvider.this));
                        Logger.logInfo(getCodeIdText(TtNativeAdProvider.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The renderer is set before this line, so a presenter already exists when
                        // onAdLoaded runs. The notification is skipped when adCallback is null.
                        if (getCallback(TtNativeAdProvider.this) != null) getListener(TtNativeAdProvider.this).onAdLoaded();
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1701078742810L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1701078742820L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        // The bidding token is requested for the same slot the load would use, so the code id,
        // image size and bidAdm are the same for bidding and loading.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot3(), false, 2);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1701078742820L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    /**
     * 通过反射逐层取出原生广告内部对象，并调用其方法得到 JSON 数据
     */
    @Override
    public Object getAdData() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Follows a chain of members: a field of nativeAd, then a field of that value, then a
        // no-argument method on the result. A missing member throws from ReflectUtils, and a
        // non-JSONObject result throws ClassCastException at the cast. Both propagate through the
        // declared Throwable.
        Object fieldValue = ReflectUtils.reflect(nativeAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object nestedValue = ReflectUtils.reflect(fieldValue)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        JSONObject json = (JSONObject) ReflectUtils.reflect(nestedValue)
                .method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1701078742820L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // The null check lets destroy run when no ad was ever loaded. The SDK ad is released
        // before the superclass cleanup.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1701078742820L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // The activity argument is not used; showing is left entirely to the inherited
        // performShow.
        performShow();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1701078742820L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public final AdSlot buildAdSlot3() {
        long currentTimeMillis = System.currentTimeMillis();
        // Default request: the position's code id, deep-link support, a 600 by 257 accepted image
        // size, the native ad type value 2, and exactly one ad.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(2)
                .setAdCount(1);

        // TextUtils.isEmpty is true for both null and "", so a bid payload is attached only when
        // bidAdm holds text.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // The subclass hook runs after the defaults and bid are applied and just before build, so
        // its settings are included in the returned slot.
        configureSlotBuilder(builder);
        AdSlot slot = builder.build();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1701078742820L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slot;
    }

}
