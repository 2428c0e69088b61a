/*
 * Loads one feed ad through the TTAdNative SDK, wraps it as the renderer, and reports success or
 * failure through the inherited callback. buildAdSlot2 builds the slot for both the load in
 * onLossReported and the bid token in getBidToken, so both share the code id, size, user id and
 * any bid adm. Each static helper reads or writes one inherited field, or calls one inherited
 * method, for the anonymous listener. The loaded ad stays in feedAd until destroy releases it, and
 * getAdData reads from it, so getAdData needs a successful load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class NativeFeedAd extends CsjAdSource {

    /**
     * First ad of the last successful load; null before loading and after destroy.
     */
    public TTFeedAd feedAd;

    public NativeFeedAd(Context context, AbstractAdController adapter, PositionConfigBean.PositionConfigItem item, AdCallback listener, AdViewState bidder, String sceneName) {
        super(context, adapter, item, listener, bidder, sceneName);
        // Makes buildAdSlot2 call supportRenderControl on every slot this class builds.
        this.renderControlEnabled = true;
    }

    public static String getCodeId(NativeFeedAd ad) {
        long startTime = System.currentTimeMillis();
        String codeId = ad.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    public static void reportLoadError(NativeFeedAd ad, String message) {
        long startTime = System.currentTimeMillis();
        ad.setFailReason(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void completeLoad(NativeFeedAd ad) {
        long startTime = System.currentTimeMillis();
        ad.onLoadFailed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getAdUnit(NativeFeedAd ad) {
        long startTime = System.currentTimeMillis();
        String logTag = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    public static AdCallback getListener(NativeFeedAd ad) {
        long startTime = System.currentTimeMillis();
        AdCallback adListener = ad.adCallback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String getAdUnitId(NativeFeedAd ad) {
        long startTime = System.currentTimeMillis();
        String logTag = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    public static String getSlotCodeId(NativeFeedAd ad) {
        long startTime = System.currentTimeMillis();
        String codeId = ad.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    public static String getSceneName(NativeFeedAd ad) {
        long startTime = System.currentTimeMillis();
        String sceneName = ad.adPosition;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sceneName;
    }

    /**
     * Stores the wrapper as the renderer and returns the same instance, so a caller can store and
     * use it in one expression.
     */
    public static BaseAdPresenter setAdWrapper(NativeFeedAd ad, BaseAdPresenter adWrapper) {
        long startTime = System.currentTimeMillis();
        ad.renderer = adWrapper;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adWrapper;
    }

    public static void failLoad(NativeFeedAd ad) {
        long startTime = System.currentTimeMillis();
        ad.onLoadFailed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdCallback getListenerRef(NativeFeedAd ad) {
        long startTime = System.currentTimeMillis();
        AdCallback adListener = ad.adCallback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String getSceneLabel(NativeFeedAd ad) {
        long startTime = System.currentTimeMillis();
        String sceneName = ad.adPosition;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sceneName;
    }

    public static AdCallback getListenerOrDefault(NativeFeedAd ad) {
        long startTime = System.currentTimeMillis();
        AdCallback adListener = ad.adCallback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Starts a feed load with a fresh slot; the outcome reaches the callback only through the
     * listener below, not through this method's return.
     */
    @Override
    public void onLossReported() {
        long startTime = System.currentTimeMillis();
        TTAdNative adNative = createAdNative();
        AdSlot adSlot = buildAdSlot2();
        adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                // Logs the scene, code id, error code and message under the log tag before the
                // failure is reported.
                Logger.logInfo(getAdUnitId(NativeFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + getSceneLabel(NativeFeedAd.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getCodeId(NativeFeedAd.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // Marks the load failed first, and only then stores the reason built from the
                // code, a decoded separator and the message, e.g. code 20001 with message m gives
                // "20001" + separator + "m".
                completeLoad(NativeFeedAd.this);
                reportLoadError(NativeFeedAd.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1701078742792L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                long startTime = System.currentTimeMillis();
                Logger.logInfo(getAdUnit(NativeFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + getSceneName(NativeFeedAd.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getSlotCodeId(NativeFeedAd.this));
                // A null or empty list counts as a failed load, with no reason stored; otherwise
                // only the first ad is kept, matching the one-ad count set in buildAdSlot2.
                if (list != null && !list.isEmpty()) {
                    feedAd = list.get(0);
                    // The wrapper gets the feed ad, the current callback and this instance, and
                    // becomes the renderer that performShow can use.
                    setAdWrapper(NativeFeedAd.this, new TTNativeAdWrapper(feedAd, getListenerOrDefault(NativeFeedAd.this), NativeFeedAd.this));
                    handleServerParams(list.get(0).getMediaExtraInfo());
                    // With no callback the ad is still kept and wrapped, but nobody is told it
                    // loaded.
                    if (getListenerRef(NativeFeedAd.this) != null) {
                        getListener(NativeFeedAd.this).onAdLoaded();
                    }
                } else {
                    failLoad(NativeFeedAd.this);
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1701078742793L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getBidToken() {
        long startTime = System.currentTimeMillis();
        // Uses the same slot as a real load, so the token is tied to the same code id, size, user
        // id and bid adm.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(this.buildAdSlot2(), false, 5);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    public Object getAdData() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Follows three nested fields down from feedAd and then calls a no-argument method on the
        // last object, casting the result to JSONObject; a missing field or method, a null feedAd
        // or a result of another type fails with an exception, which the declared Throwable lets
        // pass to the caller.
        JSONObject object = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(feedAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // Runs the parent cleanup first, then destroys the ad; clearing the field makes a second
        // destroy skip it.
        super.destroy();
        TTNativeAd nativeAd = feedAd;
        if (nativeAd != null) {
            nativeAd.destroy();
            feedAd = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The activity argument is not used; showing relies on state set during loading.
        performShow();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public final AdSlot buildAdSlot2() {
        long startTime = System.currentTimeMillis();
        // Asks for deep-link support, one ad, an accepted image size of 640 by 320, the user id,
        // media extra from buildExtraInfo(false) and orientation 1.
        AdSlot.Builder builder = (new AdSlot.Builder()).setCodeId(positionId).setSupportDeepLink(true).setAdCount(1).setImageAcceptedSize(640, 320).setUserID(getUserId()).setMediaExtra(buildExtraInfo(false)).setOrientation(1);
        // Runs before render control and bid data are added, so those two settings are applied
        // last and cannot be undone here.
        configureSlotBuilder(builder);
        if (renderControlEnabled) builder.supportRenderControl();
        // A null or empty bidAdm leaves the slot as a plain code-id request; a non-empty one
        // attaches it as bid data.
        if (!TextUtils.isEmpty(bidAdm)) builder.withBid(bidAdm);
        AdSlot slot = builder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slot;
    }
}
