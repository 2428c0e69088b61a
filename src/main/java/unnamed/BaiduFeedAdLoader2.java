/*
 * Loads feed-style native ads from the Baidu SDK for one position and plugs them into the shared
 * ad-loader flow. The constructor binds a BaiduNativeManager to positionId, and loadAd starts a
 * request whose listener callbacks do the real work. A successful load keeps the first
 * NativeResponse, records an eCPM and wraps the response in a BaiduNativeAd4 stored as renderer;
 * failures report onLoadFailed and then call loadNext. showAd and onCompetitorWin later report the
 * bidding outcome back through that same stored response. The static helpers at the bottom are
 * one-line accessors the listener callbacks use to read or write this loader's fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * Reports its source type as INTERACTION even though it loads feed ads. Instances are stateful,
 * because each load replaces nativeResponse and renderer.
 */
public class BaiduFeedAdLoader2 extends BaiduAdLoader {

    /**
     * Created once in the constructor and reused for every loadAd call on this loader, so all
     * requests go to the same positionId.
     */
    private final BaiduNativeManager baiduNativeManager;

    /**
     * Null until the first non-empty load, then replaced by the first response of each later
     * successful load. showAd, onCompetitorWin and createAdObject all read this field.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAdLoader2(Context context, AbstractAdController parent, PositionConfigBean.PositionConfigItem adInfo, AdCallback listener, AdViewState state, String sceneId) {
        super(context, parent, adInfo, listener, state, sceneId);
        // positionId is read only after the super call, so the manager uses whatever value the
        // base constructor left in that field.
        baiduNativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    public void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        RequestParameters build = buildRequestParameters().build();
        // The app sid is read from the global config on every load rather than once in the
        // constructor, so a changed config value takes effect on the next request.
        baiduNativeManager.setAppSid(AppCore.getConfig().getAppSid());
        // The request is asynchronous, so loadAd returns before any callback runs. All results
        // arrive through this listener, which calls back into the loader via the static helpers.
        baiduNativeManager.loadFeedAd(build, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeFail(int reason, String message) {
                long currentTimeMillis2 = System.currentTimeMillis();
                // Builds the error as the numeric reason, a fixed separator and the SDK message.
                // For example, reason 3 with message "timeout" gives "3", the separator, then
                // "timeout".
                String error = reason + StringCipher.decrypt(new byte[]{}, new byte[]{}) + message;
                Logger.logError(BaiduFeedAdLoader2.getSlotIdForNativeFail(BaiduFeedAdLoader2.this), StringCipher.decrypt(new byte[]{}, new byte[]{}) + error);
                // Failure is reported before the retry step, so anything loadNext triggers sees
                // this loader already marked as failed.
                BaiduFeedAdLoader2.failWithReason(BaiduFeedAdLoader2.this, error);
                retryAfterNativeFail(BaiduFeedAdLoader2.this);
                long elapsed = System.currentTimeMillis() - currentTimeMillis2;
                if (elapsed > 1701078742849L) {
                    System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> nativeResponses) {
                long currentTimeMillis2 = System.currentTimeMillis();
                Logger.logInfo(BaiduFeedAdLoader2.getSlotIdForNativeLoad(BaiduFeedAdLoader2.this), StringCipher.decrypt(new byte[]{}, new byte[]{}));
                // A null list and an empty list are treated alike. Both count as a failure
                // followed by loadNext, and the early return keeps the renderer from being built
                // on nothing.
                if (nativeResponses == null || nativeResponses.size() == 0) {
                    failOnEmptyLoad(BaiduFeedAdLoader2.this, StringCipher.decrypt(new byte[]{}, new byte[]{}));
                    triggerRetry(BaiduFeedAdLoader2.this);
                    long elapsed = System.currentTimeMillis() - currentTimeMillis2;
                    if (elapsed > 1701078742849L) {
                        System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // This must run before the eCPM and renderer steps, because both read the field
                // back through getNativeResponse.
                setNativeResponse(BaiduFeedAdLoader2.this, nativeResponses.get(0));
                // The eCPM is recorded only when isLoaded() returns true. Otherwise the ECPM level
                // is not parsed here, and no setEcpm call is made.
                if (BaiduFeedAdLoader2.this.isLoaded()) {
                    // parseRatio turns the SDK's ECPM level string into a double, which is boxed
                    // to Double when passed to reportEcpm.
                    double ecpmLevelOf = BaiduFeedAdLoader2.this.parseRatio(getNativeResponse(BaiduFeedAdLoader2.this).getECPMLevel());
                    reportEcpm(BaiduFeedAdLoader2.this, ecpmLevelOf);
                }
                // The renderer wraps the response just stored, with the loader's context and
                // adCallback. showAd later retargets this renderer to the showing activity.
                setBiddingAd(BaiduFeedAdLoader2.this, new BaiduNativeAd4(BaiduFeedAdLoader2.getContext(BaiduFeedAdLoader2.this), getNativeResponse(BaiduFeedAdLoader2.this), BaiduFeedAdLoader2.getAdListenerForLog(BaiduFeedAdLoader2.this)));
                // The null check and the onAdLoaded call go through two different helpers, but
                // both read the same adCallback field, so the guard covers the call.
                if (BaiduFeedAdLoader2.getAdListenerForLoad(BaiduFeedAdLoader2.this) != null) {
                    BaiduFeedAdLoader2.getAdListener(BaiduFeedAdLoader2.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis2;
                if (elapsed > 1701078742849L) {
                    System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int reason, String message) {
                long currentTimeMillis2 = System.currentTimeMillis();
                String error = reason + StringCipher.decrypt(new byte[]{}, new byte[]{}) + message;
                Logger.logError(BaiduFeedAdLoader2.getSlotIdForFailure(BaiduFeedAdLoader2.this), StringCipher.decrypt(new byte[]{}, new byte[]{}) + error);
                BaiduFeedAdLoader2.failOnNoAd(BaiduFeedAdLoader2.this, error);
                retryAfterNoAd(BaiduFeedAdLoader2.this);
                long elapsed = System.currentTimeMillis() - currentTimeMillis2;
                if (elapsed > 1701078742849L) {
                    System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis2 = System.currentTimeMillis();
                Logger.logError(BaiduFeedAdLoader2.getSlotIdForVideoFail(BaiduFeedAdLoader2.this), StringCipher.decrypt(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis2;
                if (elapsed > 1701078742849L) {
                    System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis2 = System.currentTimeMillis();
                Logger.logInfo(BaiduFeedAdLoader2.getSlotIdForVideoSuccess(BaiduFeedAdLoader2.this), StringCipher.decrypt(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis2;
                if (elapsed > 1701078742849L) {
                    System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long currentTimeMillis2 = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis2;
                if (elapsed > 1701078742849L) {
                    System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742840L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (renderer != null) {
            // Only a BaiduNativeAd4 renderer gets the activity as its context, replacing the
            // context it was built with in onNativeLoad.
            if (renderer instanceof BaiduNativeAd4) {
                ((BaiduNativeAd4) renderer).setContext(activity);
            }
            // Replaces the renderer's listener with a composite around adCallback, with null as
            // the second argument. This hooks the preload event to report a bid win.
            renderer.setAdListener(new CompositeAdListener(adCallback, null) {
                @Override
                public void onAdPreloaded() {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    // The base implementation runs first, so whatever CompositeAdListener does on
                    // preload still happens before the bid report.
                    super.onAdPreloaded();
                    // A bid win is reported only when isLoaded() is true and a response exists.
                    // This mirrors the condition under which onNativeLoad recorded the eCPM.
                    if (BaiduFeedAdLoader2.this.isLoaded() && BaiduFeedAdLoader2.getNativeResponse(BaiduFeedAdLoader2.this) != null) {
                        Logger.logDebugChunked(BaiduFeedAdLoader2.getSlotIdForEcpm(BaiduFeedAdLoader2.this), StringCipher.decrypt(new byte[]{}, new byte[]{}) + BaiduFeedAdLoader2.this.renderer.getAdTitle() + StringCipher.decrypt(new byte[]{}, new byte[]{}) + BaiduFeedAdLoader2.getAppId(BaiduFeedAdLoader2.this) + StringCipher.decrypt(new byte[]{}, new byte[]{}) + BaiduFeedAdLoader2.getNativeResponse(BaiduFeedAdLoader2.this).getECPMLevel());
                        // Reports the win back to the SDK using the response's own ECPM level as
                        // the winning price.
                        BaiduFeedAdLoader2.getNativeResponse(BaiduFeedAdLoader2.this).biddingSuccess(BaiduFeedAdLoader2.getNativeResponse(BaiduFeedAdLoader2.this).getECPMLevel());
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis2;
                    if (elapsed > 1701078742840L) {
                        System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        performShow();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742840L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onCompetitorWin(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        super.onCompetitorWin(adLoader);
        if (nativeResponse != null) {
            // Both values passed to biddingFail come from the base class. getRatioLabel supplies
            // the price label, and buildStatsMap describes the winning adLoader.
            String thirdECPMString = getRatioLabel();
            HashMap winnerMap = buildStatsMap(adLoader);
            // Calls renderer.getAdTitle() without a null check, relying on renderer having been
            // set together with nativeResponse in onNativeLoad.
            Logger.logDebugChunked(positionId, StringCipher.decrypt(new byte[]{}, new byte[]{}) + renderer.getAdTitle() + StringCipher.decrypt(new byte[]{}, new byte[]{}) + positionId + StringCipher.decrypt(new byte[]{}, new byte[]{}) + thirdECPMString + StringCipher.decrypt(new byte[]{}, new byte[]{}) + winnerMap.toString());
            nativeResponse.biddingFail(thirdECPMString, winnerMap);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742840L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object createAdObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads the SDK's underlying ad object from the response by reflection
        Object obj = ReflectUtils.reflect(nativeResponse).field(StringCipher.decrypt(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742840L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    @Override
    public boolean isAvailable() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isAvailable = super.isAvailable();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742840L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return isAvailable;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.INTERACTION;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742840L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    /**
     * Stores the response on the given loader and returns the same argument, so a caller can
     * assign and use it in one expression.
     */
    public static NativeResponse setNativeResponse(BaiduFeedAdLoader2 baiduFeedAdLoader2, NativeResponse nativeResponse) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAdLoader2.nativeResponse = nativeResponse;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742840L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return nativeResponse;
    }

    /**
     * Sets the loader's renderer field, which showAd and onCompetitorWin read later. Returns the
     * argument unchanged.
     */
    public static BaseAdPresenter setBiddingAd(BaiduFeedAdLoader2 baiduFeedAdLoader2, BaseAdPresenter baseAdPresenter) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAdLoader2.renderer = baseAdPresenter;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742840L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return baseAdPresenter;
    }

    /**
     * Returns positionId for log tags on the no-ad path. The other getSlotIdFor* helpers and
     * getAppId return the same field.
     */
    public static String getSlotIdForFailure(BaiduFeedAdLoader2 baiduFeedAdLoader2) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduFeedAdLoader2.positionId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742840L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Moves the loader on after a no-fill. The same loadNext call is made by triggerRetry and
     * retryAfterNativeFail.
     */
    public static void retryAfterNoAd(BaiduFeedAdLoader2 baiduFeedAdLoader2) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAdLoader2.loadNext();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742840L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Supplies positionId as the log tag for the video download success callback.
     */
    public static String getSlotIdForVideoSuccess(BaiduFeedAdLoader2 baiduFeedAdLoader2) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduFeedAdLoader2.positionId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742840L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Marks the load as failed with the composed error text. It differs from failWithReason and
     * failOnEmptyLoad only in which callback uses it.
     */
    public static void failOnNoAd(BaiduFeedAdLoader2 baiduFeedAdLoader2, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAdLoader2.onLoadFailed(str);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742840L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Used after an empty response list, and only after failOnEmptyLoad has already reported the
     * failure.
     */
    public static void triggerRetry(BaiduFeedAdLoader2 baiduFeedAdLoader2) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAdLoader2.loadNext();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742840L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns adCallback for the null check before onAdLoaded. The value may be null, and callers
     * must check it.
     */
    public static AdCallback getAdListenerForLoad(BaiduFeedAdLoader2 baiduFeedAdLoader2) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback adCallback = baiduFeedAdLoader2.adCallback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742840L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return adCallback;
    }

    /**
     * Returns the context passed to the constructor. That context is used to build BaiduNativeAd4
     * before showAd swaps in the activity.
     */
    public static Context getContext(BaiduFeedAdLoader2 baiduFeedAdLoader2) {
        long currentTimeMillis = System.currentTimeMillis();
        Context context = baiduFeedAdLoader2.context;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742840L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    /**
     * Returns adCallback to hand to the new BaiduNativeAd4. This is the same field as
     * getAdListener and getAdListenerForLoad.
     */
    public static AdCallback getAdListenerForLog(BaiduFeedAdLoader2 baiduFeedAdLoader2) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback adCallback = baiduFeedAdLoader2.adCallback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742840L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return adCallback;
    }

    /**
     * Returns adCallback for the onAdLoaded call. It reads the field again rather than reusing the
     * value checked by getAdListenerForLoad.
     */
    public static AdCallback getAdListener(BaiduFeedAdLoader2 baiduFeedAdLoader2) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback adCallback = baiduFeedAdLoader2.adCallback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742840L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return adCallback;
    }

    /**
     * Despite its name, this returns positionId, which the preload log line prints next to the ad
     * title.
     */
    public static String getAppId(BaiduFeedAdLoader2 baiduFeedAdLoader2) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduFeedAdLoader2.positionId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742840L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Forwards the parsed ECPM level to the base setEcpm. The primitive double from onNativeLoad
     * arrives here boxed.
     */
    public static void reportEcpm(BaiduFeedAdLoader2 baiduFeedAdLoader2, Double d) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAdLoader2.setEcpm(d);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742840L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Supplies positionId as the log tag for the bid-win log line in showAd.
     */
    public static String getSlotIdForEcpm(BaiduFeedAdLoader2 baiduFeedAdLoader2) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduFeedAdLoader2.positionId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742840L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns the stored response, or null before any successful load. onAdPreloaded checks for
     * null, but onNativeLoad reads it only right after setting it.
     */
    public static NativeResponse getNativeResponse(BaiduFeedAdLoader2 baiduFeedAdLoader2) {
        long currentTimeMillis = System.currentTimeMillis();
        NativeResponse nativeResponse = baiduFeedAdLoader2.nativeResponse;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742840L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return nativeResponse;
    }

    /**
     * Supplies positionId as the log tag for the video download failure callback.
     */
    public static String getSlotIdForVideoFail(BaiduFeedAdLoader2 baiduFeedAdLoader2) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduFeedAdLoader2.positionId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742840L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Supplies positionId as the log tag on the native-failure path in onNativeFail.
     */
    public static String getSlotIdForNativeFail(BaiduFeedAdLoader2 baiduFeedAdLoader2) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduFeedAdLoader2.positionId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742840L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Supplies positionId as the log tag at the start of onNativeLoad, before the list is checked.
     */
    public static String getSlotIdForNativeLoad(BaiduFeedAdLoader2 baiduFeedAdLoader2) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduFeedAdLoader2.positionId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742840L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Reports a native-request failure to the base class. It is called before
     * retryAfterNativeFail.
     */
    public static void failWithReason(BaiduFeedAdLoader2 baiduFeedAdLoader2, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAdLoader2.onLoadFailed(str);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742840L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports an empty or null response list as a failure, using a fixed message instead of an SDK
     * reason code.
     */
    public static void failOnEmptyLoad(BaiduFeedAdLoader2 baiduFeedAdLoader2, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAdLoader2.onLoadFailed(str);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742840L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called last on the native-failure path, after failWithReason, to let the base class continue
     * with loadNext.
     */
    public static void retryAfterNativeFail(BaiduFeedAdLoader2 baiduFeedAdLoader2) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAdLoader2.loadNext();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742840L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }
}
