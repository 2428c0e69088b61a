/*
 * Loads one Baidu native feed ad for a single ad position, turns it into a renderer and takes part
 * in price bidding against other loaders. loadAd builds request parameters, sets the app sid from
 * the global config and registers a feed listener. On a non-empty result the listener stores the
 * first NativeResponse, reports its price when isLoaded() holds, wraps it in a BaiduNativeAd4
 * renderer and tells the ad callback. On an empty list, a failure or no fill it records a fail
 * reason and calls loadNext instead. showAd rebinds that renderer to the showing Activity and
 * reports a bidding win on preload, while onCompetitorWin reports a bidding loss for the stored
 * response, and the anonymous listeners reach the loader's state through the static helpers.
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
 * Shared state: nativeResponse is written only by the load listener and read by createAdObject,
 * showAd's preload hook and onCompetitorWin, so each of these sees null until a non-empty load has
 * arrived.
 */
public class BaiduNativeFeedLoader extends BaiduAdLoader {
    /**
     * Bound to positionId once at construction, so every loadAd call on this loader requests the
     * same Baidu slot through the same manager instance.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Holds the first response of the latest non-empty load; an empty or failed load does not
     * clear it, so an earlier value stays in place.
     */
    private NativeResponse nativeResponse;

    public BaiduNativeFeedLoader(Context context,
                                 AbstractAdController adController,
                                 PositionConfigBean.PositionConfigItem positionConfig,
                                 AdCallback realAdListener,
                                 AdViewState adViewState, String placementId) {
        super(context, adController, positionConfig, realAdListener, adViewState, placementId);
        // positionId comes from the superclass and is read only after super(...) has run; the
        // placementId argument is not handed to the manager here.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    // Static accessors used by the anonymous listeners below.
    public static String getSlotId(BaiduNativeFeedLoader loader) {
        // Each helper times its single access and prints only when the elapsed milliseconds exceed
        // the fixed threshold in the check below; the value it returns or stores never depends on
        // that check.
        long currentTimeMillis = System.currentTimeMillis();
        String slotId = loader.positionId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742841L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    /**
     * Hands control to the superclass's loadNext; runLoadRetry and runLoadFallback do the same and
     * are reached from the no-ad and failure paths, while this one serves the empty-list path.
     */
    public static void runLoad(BaiduNativeFeedLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.loadNext();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742841L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the failure text through setFailReason; callers always call it before loadNext, so
     * the reason is recorded before the next step runs. setStatusMessageRetry and
     * setStatusMessageFallback behave the same way.
     */
    public static void setStatusMessage(BaiduNativeFeedLoader loader, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.setFailReason(message);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742841L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the superclass's context, which the renderer is first built with in onNativeLoad;
     * showAd later swaps in the Activity it is given.
     */
    public static Context getContext(BaiduNativeFeedLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        Context context = loader.context;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742841L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    /**
     * Returns adCallback, which may be null; getAdListenerForLoad, getAdListenerForClose,
     * getAdListenerForAdapter and getAdListenerForBid return the same field, so a null check made
     * through one helper covers a call made through another.
     */
    public static AdCallback getAdListener(BaiduNativeFeedLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback adListener = loader.adCallback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742841L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String getSlotIdForShow(BaiduNativeFeedLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String slotId = loader.positionId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742841L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    /**
     * Stores the renderer that showAd later configures and returns the same instance, so the call
     * can be used inline.
     */
    public static BaseAdPresenter setAdapter(BaiduNativeFeedLoader loader, BaseAdPresenter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.renderer = adapter;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742841L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adapter;
    }

    /**
     * The only writer of nativeResponse in this class; it returns its argument unchanged.
     */
    public static NativeResponse setNativeResponse(BaiduNativeFeedLoader loader, NativeResponse response) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.nativeResponse = response;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742841L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return response;
    }

    public static void setStatusMessageRetry(BaiduNativeFeedLoader loader, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.setFailReason(message);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742841L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getSlotIdForVideo(BaiduNativeFeedLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String slotId = loader.positionId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742841L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    public static void runLoadRetry(BaiduNativeFeedLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.loadNext();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742841L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdCallback getAdListenerForLoad(BaiduNativeFeedLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback adListener = loader.adCallback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742841L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String getSlotIdForClose(BaiduNativeFeedLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String slotId = loader.positionId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742841L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    /**
     * Forwards the price, already converted by parseRatio from the response's ECPM level, to the
     * inherited setEcpm.
     */
    public static void reportEcpm(BaiduNativeFeedLoader loader, Double ecpm) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.setEcpm(ecpm);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742841L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads nativeResponse with no null check; the load listener calls it only after
     * setNativeResponse, and the preload hook in showAd checks for null itself.
     */
    public static NativeResponse getNativeResponse(BaiduNativeFeedLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        NativeResponse response = loader.nativeResponse;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742841L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return response;
    }

    public static void runLoadFallback(BaiduNativeFeedLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.loadNext();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742841L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getSlotIdForLoad(BaiduNativeFeedLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String slotId = loader.positionId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742841L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    public static AdCallback getAdListenerForClose(BaiduNativeFeedLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback adListener = loader.adCallback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742841L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdCallback getAdListenerForAdapter(BaiduNativeFeedLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback adListener = loader.adCallback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742841L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdCallback getAdListenerForBid(BaiduNativeFeedLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback adListener = loader.adCallback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742841L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String getSlotIdForError(BaiduNativeFeedLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String slotId = loader.positionId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742841L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    /**
     * Returns positionId as well; showAd's win log uses it as the code id next to the controller's
     * placement id.
     */
    public static String getCodeId(BaiduNativeFeedLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String codeId = loader.positionId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742841L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    public static void setStatusMessageFallback(BaiduNativeFeedLoader loader, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.setFailReason(message);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742841L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getSlotIdForLoaded(BaiduNativeFeedLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String slotId = loader.positionId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742841L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    /**
     * Reaches into the stored NativeResponse by reflection and returns the value of one of its
     * fields, named by the decoded string, as the underlying ad object. It relies on a load having
     * set nativeResponse first, and any reflection failure, such as a missing field, leaves the
     * method as a Throwable for the caller to handle.
     */
    @Override
    public Object createAdObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        Object adObject = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}
                , new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742841L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adObject;
    }

    /**
     * 加载广告
     */
    @Override
    public void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // Request parameters come from the inherited builder, and the app sid is set from the
        // global AppCore config on every call, just before loadFeedAd.
        RequestParameters requestParameters = buildRequestParameters().build();
        nativeManager.setAppSid(AppCore.getConfig().getAppSid());
        // A fresh listener is registered for each request; its results reach this loader's fields
        // and inherited methods only through the static helpers.
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long currentTimeMillis = System.currentTimeMillis();
                Logger.logInfo(getSlotIdForLoaded(BaiduNativeFeedLoader.this), StringDecoder.decode(new byte[]{}
                        , new byte[]{}));
                // Both null and an empty list count as no fill: the reason is stored, loadNext is
                // called, and the early return skips storing a response, so nativeResponse and
                // renderer keep any earlier values.
                if (list == null || list.size() == 0) {
                    setStatusMessageRetry(BaiduNativeFeedLoader.this, StringDecoder.decode(new byte[]{}
                            , new byte[]{}));
                    runLoad(BaiduNativeFeedLoader.this);
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1701078742842L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first response is kept; for a list of three ads, the entries at indexes
                // 1 and 2 are dropped.
                setNativeResponse(BaiduNativeFeedLoader.this, list.get(0));
                // The price is reported only when isLoaded() holds; otherwise setEcpm is skipped,
                // but the renderer is still built and onAdLoaded still fires.
                if (isLoaded()) {
                    reportEcpm(BaiduNativeFeedLoader.this, parseRatio(getNativeResponse(BaiduNativeFeedLoader.this).getECPMLevel())); // 报告价格
                }
                // The renderer gets the loader's context, the stored response and the same
                // adCallback, and is replaced on every non-empty load.
                setAdapter(BaiduNativeFeedLoader.this, new BaiduNativeAd4(getContext(BaiduNativeFeedLoader.this), getNativeResponse(BaiduNativeFeedLoader.this), getAdListenerForAdapter(BaiduNativeFeedLoader.this)));
                // The null check and the call read the same adCallback field through two helpers,
                // so onAdLoaded runs only when a callback exists.
                if (getAdListenerForLoad(BaiduNativeFeedLoader.this) != null) {
                    getAdListener(BaiduNativeFeedLoader.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1701078742842L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int statusCode, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                // The status code becomes text through string concatenation and is joined with the
                // message; the combined text is both logged and stored as the fail reason.
                String codeMessage = statusCode + StringDecoder.decode(new byte[]{}
                        , new byte[]{}) + message;
                Logger.logError(getSlotIdForLoad(BaiduNativeFeedLoader.this), StringDecoder.decode(new byte[]{}
                        , new byte[]{}) + codeMessage);
                setStatusMessage(BaiduNativeFeedLoader.this, codeMessage);
                // Moves on through loadNext only after the reason is stored, the same order as the
                // empty-list path.
                runLoadFallback(BaiduNativeFeedLoader.this);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1701078742842L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                Logger.logInfo(getSlotIdForClose(BaiduNativeFeedLoader.this), StringDecoder.decode(new byte[]{}
                        , new byte[]{}));
                // A landing-page close is forwarded as onAdClosed; the check and the call again go
                // through the same adCallback field.
                if (getAdListenerForClose(BaiduNativeFeedLoader.this) != null) {
                    getAdListenerForBid(BaiduNativeFeedLoader.this).onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1701078742842L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int statusCode, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                // Handled like onNativeFail: the joined code and message become the fail reason
                // and loadNext follows, only through different helper methods.
                String codeMessage = statusCode + StringDecoder.decode(new byte[]{}
                        , new byte[]{}) + message;
                Logger.logError(getSlotId(BaiduNativeFeedLoader.this), StringDecoder.decode(new byte[]{}
                        , new byte[]{}) + codeMessage);
                setStatusMessageFallback(BaiduNativeFeedLoader.this, codeMessage);
                runLoadRetry(BaiduNativeFeedLoader.this);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1701078742842L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                // Video download success and failure are only logged; neither changes the loader's
                // state nor notifies the callback.
                Logger.logInfo(getSlotIdForVideo(BaiduNativeFeedLoader.this), StringDecoder.decode(new byte[]{}
                        , new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1701078742842L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                Logger.logError(getSlotIdForError(BaiduNativeFeedLoader.this), StringDecoder.decode(new byte[]{}
                        , new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1701078742842L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742841L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Meant to follow a load that produced a renderer; with no renderer the listener setup is
     * skipped, yet shown is still set and performShow still runs.
     */
    @Override
    public void showAd(Activity context) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.renderer != null) {
            // The renderer was built with the loader's context, so a BaiduNativeAd4 is rebound to
            // the Activity passed here before showing; other renderer types keep their context.
            if (renderer instanceof BaiduNativeAd4) {
                ((BaiduNativeAd4) renderer).setContext(context);
            }
            // Wraps adCallback with a null second argument and overrides only onAdPreloaded to add
            // the bidding-win report.
            this.renderer.setAdListener(new CompositeAdListener(adCallback, null) {
                @Override
                public void onAdPreloaded() {
                    long currentTimeMillis = System.currentTimeMillis();
                    // The wrapped callback is notified first, and the win is reported afterwards.
                    super.onAdPreloaded();
                    // A win is reported only when isLoaded() holds and a response is stored; if
                    // either is false, both the log and the biddingSuccess call are skipped.
                    if (BaiduNativeFeedLoader.this.isLoaded() && BaiduNativeFeedLoader.getNativeResponse(BaiduNativeFeedLoader.this) != null) {
                        Logger.logDebugChunked(BaiduNativeFeedLoader.getSlotIdForShow(BaiduNativeFeedLoader.this), StringDecoder.decode(new byte[]{}
                                , new byte[]{}) + BaiduNativeFeedLoader.this.getController().getPlacementId() + StringDecoder.decode(new byte[]{}
                                , new byte[]{}) + BaiduNativeFeedLoader.getCodeId(BaiduNativeFeedLoader.this) + StringDecoder.decode(new byte[]{}
                                , new byte[]{}) + BaiduNativeFeedLoader.getNativeResponse(BaiduNativeFeedLoader.this).getECPMLevel());
                        // The response's own ECPM level is passed back as the winning price.
                        BaiduNativeFeedLoader.getNativeResponse(BaiduNativeFeedLoader.this).biddingSuccess(BaiduNativeFeedLoader.getNativeResponse(BaiduNativeFeedLoader.this).getECPMLevel());
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1701078742846L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Marked shown before performShow runs, whether or not a renderer existed.
        shown = true;
        performShow();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742841L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isAvailable() {
        long currentTimeMillis = System.currentTimeMillis();
        // Adds nothing to the superclass check; availability is decided there.
        boolean available = super.isAvailable();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742841L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return available;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // Always reports the feed source type, whatever was loaded.
        AdSourceType type = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742841L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public void onCompetitorWin(AdLoader winnerAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // The superclass handling runs first; a loss is then reported to Baidu only if a response
        // was stored, and with none nothing is sent.
        super.onCompetitorWin(winnerAdLoader);
        if (nativeResponse != null) {
            // The loss carries this loader's ratio label and a stats map built from the winning
            // loader, and both are also written to the chunked debug log before biddingFail is
            // called.
            String ecpmLevel = getRatioLabel();
            HashMap failMap = buildStatsMap(winnerAdLoader);
            Logger.logDebugChunked(positionId, StringDecoder.decode(new byte[]{}
                    , new byte[]{}) + getController().getPlacementId() + StringDecoder.decode(new byte[]{}
                    , new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}
                    , new byte[]{}) + ecpmLevel + StringDecoder.decode(new byte[]{}
                    , new byte[]{}) + failMap.toString());
            nativeResponse.biddingFail(ecpmLevel, failMap);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742841L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
