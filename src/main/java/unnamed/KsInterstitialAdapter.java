/*
 * Loads and shows one interstitial ad through the Ks ad SDK inside the base bidding-ad framework.
 * A load starts when onLossReported hands requestAd to runWhenSdkReady. requestAd asks the SDK's
 * load manager for interstitial ads, and its listener either releases the adapter and reports a
 * failure, or keeps the first ad, applies its media extra info, builds and attaches an interaction
 * listener, and tells adCallback the ad loaded. showAd later plays that stored ad with a sound
 * setting taken from soundMode. The static accessors read and write the fields the anonymous
 * listeners share: interstitialAd, interactionListener, positionId and adCallback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

/**
 * <p>
 * 快手插屏广告
 */
public class KsInterstitialAdapter extends KuaiShouBidAd {

    /**
     * The ad kept from the last successful load. It stays null until onInterstitialAdLoad receives
     * a non-empty list, and showAd and getAdData both read it.
     */
    private KsInterstitialAd interstitialAd;
    /**
     * The event listener built during a successful load. It is attached to the ad right after the
     * load and attached again in showAd before the ad is shown.
     */
    private KsInterstitialAd.AdInteractionListener interactionListener;

    /**
     * Passes every argument unchanged to the base class, which owns positionId, adCallback and
     * soundMode as used below; no load starts here.
     */
    public KsInterstitialAdapter(Context context,
                                 AbstractAdController adController,
                                 PositionConfigBean.PositionConfigItem positionConfigItem,
                                 AdCallback adCallback,
                                 AdViewState adViewState, String defaultId) {
        super(context, adController, positionConfigItem, adCallback, adViewState, defaultId);
    }

    /**
     * Starts one asynchronous interstitial load. All of its results arrive through the listener
     * below: onError, onInterstitialAdLoad and onRequestResult.
     */
    private void requestAd() {
        long startTime = System.currentTimeMillis();
        // The scene comes from the base class's buildScene(); the SDK calls back on this listener
        // once the request finishes.
        KsAdSDK.getLoadManager().loadInterstitialAd(buildScene().build(),
                new KsLoadManager.InterstitialAdListener() {

                    // Load failure path: logs the SDK code and message, releases the adapter, then
                    // reports the failure upward.
                    @Override
                    public void onError(int code, String msg) {
                        long startTime = System.currentTimeMillis();
                        // The log is tagged with positionId, as is every other log call in these
                        // listeners, through one of the accessors that return it.
                        AdLogger.logError(getPlacementId(KsInterstitialAdapter.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        // clean up
                        resetAd(KsInterstitialAdapter.this);
                        // The failure text is the numeric code followed by the message, joined by
                        // a separator, so onLoadFailed gets both values in one string.
                        reportLoadError(KsInterstitialAdapter.this,
                                code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        long endTime = System.currentTimeMillis();
                        if (endTime - startTime > 1701078742673L) {
                            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Success path. The list may be null or empty, and both cases are handled as a
                    // failed load, not as success.
                    @Override
                    public void onInterstitialAdLoad(
                            @Nullable List<KsInterstitialAd> adList) {
                        long startTime = System.currentTimeMillis();
                        AdLogger.logInfo(getPosId(KsInterstitialAdapter.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adList);
                        // A null or zero-length list means no ad was returned, so nothing may be
                        // stored or shown.
                        if (adList == null || adList.size() == 0) {
                            // Releases the adapter before reporting, in the same order the onError
                            // path uses.
                            cleanupAd(KsInterstitialAdapter.this);
                            // Reports through onLoadFailed with a fixed message, because no SDK
                            // code or message is available here.
                            reportNoAdError(KsInterstitialAdapter.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long endTime = System.currentTimeMillis();
                            if (endTime - startTime > 1701078742673L) {
                                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                        // Only the first ad is kept. If the SDK returns three ads, for example,
                        // index 0 is stored and the other two are dropped.
                        setInterstitialAd(KsInterstitialAdapter.this, adList.get(0));
                        // Hands the stored ad's media extra info to the base class. This must run
                        // after setInterstitialAd, because it reads the ad back from the field.
                        applyExtraData(getInterstitialAd(KsInterstitialAdapter.this).getMediaExtraInfo());
                        // Builds the one listener for show-time events and keeps it in
                        // interactionListener, so showAd can attach the same instance again.
                        setInteractionListener(KsInterstitialAdapter.this, new KsInterstitialAd.AdInteractionListener() {

                            // Click event: logs, then forwards onAdClicked to adCallback.
                            @Override
                            public void onAdClicked() {
                                long startTime = System.currentTimeMillis();
                                AdLogger.logInfo(getCodeId(KsInterstitialAdapter.this),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                                // getEventListener and getCallback both return adCallback, so this
                                // null check guards the very object that is called.
                                if (getEventListener(KsInterstitialAdapter.this) != null) {
                                    getCallback(KsInterstitialAdapter.this).onAdClicked();
                                }
                                long endTime = System.currentTimeMillis();
                                if (endTime - startTime > 1701078742676L) {
                                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            // Close event from the SDK: only logged here. The upward onAdClosed is
                            // sent from onPageDismiss instead.
                            @Override
                            public void onAdClosed() {
                                long startTime = System.currentTimeMillis();
                                AdLogger.logInfo(getSceneId(KsInterstitialAdapter.this),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                                long endTime = System.currentTimeMillis();
                                if (endTime - startTime > 1701078742676L) {
                                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            // Show event: logs, then calls adCallback.onAdPreloaded.
                            @Override
                            public void onAdShow() {
                                long startTime = System.currentTimeMillis();
                                AdLogger.logInfo(getSlotId(KsInterstitialAdapter.this),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                                // Same pattern as the click handler: both accessors return
                                // adCallback, so the call runs only when adCallback is non-null.
                                if (getLoadListener(KsInterstitialAdapter.this) != null) {
                                    getReportListener(KsInterstitialAdapter.this).onAdPreloaded();
                                }
                                long endTime = System.currentTimeMillis();
                                if (endTime - startTime > 1701078742676L) {
                                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            // Page dismissal is the point where onAdClosed is sent to adCallback,
                            // not the SDK's own onAdClosed above.
                            @Override
                            public void onPageDismiss() {
                                long startTime = System.currentTimeMillis();
                                AdLogger.logInfo(getUnitId(KsInterstitialAdapter.this),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (getAdListener(KsInterstitialAdapter.this) != null) {
                                    getListener(KsInterstitialAdapter.this).onAdClosed();
                                }
                                long endTime = System.currentTimeMillis();
                                if (endTime - startTime > 1701078742676L) {
                                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            // Skip event: forwards onSkippedVideo to adCallback when adCallback is
                            // set.
                            @Override
                            public void onSkippedAd() {
                                long startTime = System.currentTimeMillis();
                                AdLogger.logInfo(getAdKey(KsInterstitialAdapter.this),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (getShowListener(KsInterstitialAdapter.this) != null) {
                                    getResultListener(KsInterstitialAdapter.this).onSkippedVideo();
                                }
                                long endTime = System.currentTimeMillis();
                                if (endTime - startTime > 1701078742676L) {
                                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            // Video end is only logged; no callback is notified.
                            @Override
                            public void onVideoPlayEnd() {
                                long startTime = System.currentTimeMillis();
                                AdLogger.logInfo(getPositionKey(KsInterstitialAdapter.this),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                                long endTime = System.currentTimeMillis();
                                if (endTime - startTime > 1701078742676L) {
                                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            // Video play error: logs the two SDK values, what and extra, joined by
                            // a separator. It does not report a failure or release the ad.
                            @Override
                            public void onVideoPlayError(int what, int extra) {
                                long startTime = System.currentTimeMillis();
                                AdLogger.logInfo(getTagId(KsInterstitialAdapter.this),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}) + what
                                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                                long endTime = System.currentTimeMillis();
                                if (endTime - startTime > 1701078742676L) {
                                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            // Video start is only logged; no callback is notified.
                            @Override
                            public void onVideoPlayStart() {
                                long startTime = System.currentTimeMillis();
                                AdLogger.logInfo(getRequestId(KsInterstitialAdapter.this),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                                long endTime = System.currentTimeMillis();
                                if (endTime - startTime > 1701078742676L) {
                                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        });

                        // Attaches the listener just built to the stored ad. showAd attaches it
                        // again before showing.
                        getInterstitialAd(KsInterstitialAdapter.this)
                                .setAdInteractionListener(getInteractionListener(KsInterstitialAdapter.this));
                        // Notify the callback that the ad has loaded
                        if (getAdCallback(KsInterstitialAdapter.this) != null) {
                            // getAdCallback and getDismissListener both return adCallback, so
                            // onAdLoaded is sent only when a callback exists. This runs last,
                            // after the ad and listener are both stored.
                            getDismissListener(KsInterstitialAdapter.this).onAdLoaded();
                        }
                        long endTime = System.currentTimeMillis();
                        if (endTime - startTime > 1701078742673L) {
                            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Reports how many ads the request produced. It is only logged and does not
                    // change any state.
                    @Override
                    public void onRequestResult(int adNumber) {
                        long startTime = System.currentTimeMillis();
                        AdLogger.logInfo(getGroupId(KsInterstitialAdapter.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adNumber);
                        long endTime = System.currentTimeMillis();
                        if (endTime - startTime > 1701078742673L) {
                            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742688L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
        
    /**
     * Static read of interstitialAd, so the anonymous listeners can reach the field. It returns
     * null before a successful load.
     */
    public static KsInterstitialAd getInterstitialAd(KsInterstitialAdapter instance) {
        long startTime = System.currentTimeMillis();
    KsInterstitialAd result = instance.interstitialAd;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742688L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    return result;
}
        
    /**
     * Returns positionId. getSceneId, getGroupId, getTagId, getUnitId, getPositionKey, getAdKey,
     * getRequestId, getSlotId, getPlacementId and getCodeId below all return this same field.
     */
    public static String getPosId(KsInterstitialAdapter instance) {
        long startTime = System.currentTimeMillis();
    String result = instance.positionId;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742688L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    return result;
}
        
    /**
     * Stores the ad and returns the value passed in. The returned value is not used by the load
     * path.
     */
    public static KsInterstitialAd setInterstitialAd(KsInterstitialAdapter instance, KsInterstitialAd interstitialAd) {
        long startTime = System.currentTimeMillis();
    instance.interstitialAd = interstitialAd;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742688L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    return interstitialAd;
}
        
    /**
     * Static read of interactionListener. It is null until a load succeeds.
     */
    public static KsInterstitialAd.AdInteractionListener getInteractionListener(KsInterstitialAdapter instance) {
        long startTime = System.currentTimeMillis();
    KsInterstitialAd.AdInteractionListener result = instance.interactionListener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742688L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    return result;
}
        
    /**
     * Stores the listener and returns the same instance it was given.
     */
    public static KsInterstitialAd.AdInteractionListener setInteractionListener(KsInterstitialAdapter instance, KsInterstitialAd.AdInteractionListener interactionListener) {
        long startTime = System.currentTimeMillis();
    instance.interactionListener = interactionListener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742688L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    return interactionListener;
}
        
    /**
     * Returns adCallback. getListener, getShowListener, getLoadListener, getReportListener,
     * getCallback, getResultListener, getAdListener, getEventListener and getDismissListener below
     * all return this same field.
     */
    public static AdCallback getAdCallback(KsInterstitialAdapter instance) {
        long startTime = System.currentTimeMillis();
    AdCallback result = instance.adCallback;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742688L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    return result;
}
        
    /**
     * Returns positionId; used as the log tag in onAdClosed.
     */
    public static String getSceneId(KsInterstitialAdapter instance) {
        long startTime = System.currentTimeMillis();
    String result = instance.positionId;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742688L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    return result;
}
        
    /**
     * Returns positionId; used as the log tag in onRequestResult.
     */
    public static String getGroupId(KsInterstitialAdapter instance) {
        long startTime = System.currentTimeMillis();
    String result = instance.positionId;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742688L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    return result;
}
        
    /**
     * Returns positionId; used as the log tag in onVideoPlayError.
     */
    public static String getTagId(KsInterstitialAdapter instance) {
        long startTime = System.currentTimeMillis();
    String result = instance.positionId;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742688L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    return result;
}
        
    /**
     * Returns positionId; used as the log tag in onPageDismiss.
     */
    public static String getUnitId(KsInterstitialAdapter instance) {
        long startTime = System.currentTimeMillis();
    String result = instance.positionId;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742688L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    return result;
}
        
    /**
     * Returns positionId; used as the log tag in onVideoPlayEnd.
     */
    public static String getPositionKey(KsInterstitialAdapter instance) {
        long startTime = System.currentTimeMillis();
    String result = instance.positionId;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742688L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    return result;
}
        
    /**
     * Returns positionId; used as the log tag in onSkippedAd.
     */
    public static String getAdKey(KsInterstitialAdapter instance) {
        long startTime = System.currentTimeMillis();
    String result = instance.positionId;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742688L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    return result;
}
        
    /**
     * Returns adCallback; onPageDismiss calls onAdClosed on it.
     */
    public static AdCallback getListener(KsInterstitialAdapter instance) {
        long startTime = System.currentTimeMillis();
    AdCallback result = instance.adCallback;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742688L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    return result;
}
        
    /**
     * Returns adCallback; onSkippedAd uses it for its null check.
     */
    public static AdCallback getShowListener(KsInterstitialAdapter instance) {
        long startTime = System.currentTimeMillis();
    AdCallback result = instance.adCallback;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742688L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    return result;
}
        
    /**
     * Returns positionId; used as the log tag in onVideoPlayStart.
     */
    public static String getRequestId(KsInterstitialAdapter instance) {
        long startTime = System.currentTimeMillis();
    String result = instance.positionId;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742688L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    return result;
}
        
    /**
     * Returns adCallback; onAdShow uses it for its null check.
     */
    public static AdCallback getLoadListener(KsInterstitialAdapter instance) {
        long startTime = System.currentTimeMillis();
    AdCallback result = instance.adCallback;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742688L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    return result;
}

    /**
     * Returns adCallback; onAdShow calls onAdPreloaded on it.
     */
    public static AdCallback getReportListener(KsInterstitialAdapter instance) {
        long startTime = System.currentTimeMillis();
    AdCallback result = instance.adCallback;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742688L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    return result;
}
        
    /**
     * Returns positionId; used as the log tag in onAdShow.
     */
    public static String getSlotId(KsInterstitialAdapter instance) {
        long startTime = System.currentTimeMillis();
    String result = instance.positionId;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742688L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    return result;
}
        
    /**
     * Returns adCallback; onAdClicked calls onAdClicked on it.
     */
    public static AdCallback getCallback(KsInterstitialAdapter instance) {
        long startTime = System.currentTimeMillis();
    AdCallback result = instance.adCallback;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742688L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    return result;
}
        
    /**
     * Returns adCallback; onSkippedAd calls onSkippedVideo on it.
     */
    public static AdCallback getResultListener(KsInterstitialAdapter instance) {
        long startTime = System.currentTimeMillis();
    AdCallback result = instance.adCallback;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742688L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    return result;
}
        
    /**
     * Returns positionId; used as the log tag in onError.
     */
    public static String getPlacementId(KsInterstitialAdapter instance) {
        long startTime = System.currentTimeMillis();
    String result = instance.positionId;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742688L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    return result;
}
        
    /**
     * Calls the base class's release(); used on the empty-list path. resetAd does the same thing
     * for the onError path.
     */
    public static void cleanupAd(KsInterstitialAdapter instance) {
        long startTime = System.currentTimeMillis();
    instance.release();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742688L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
}
        
    /**
     * Returns positionId; used as the log tag in onAdClicked.
     */
    public static String getCodeId(KsInterstitialAdapter instance) {
        long startTime = System.currentTimeMillis();
    String result = instance.positionId;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742688L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    return result;
}
        
    /**
     * Returns adCallback; onPageDismiss uses it for its null check.
     */
    public static AdCallback getAdListener(KsInterstitialAdapter instance) {
        long startTime = System.currentTimeMillis();
    AdCallback result = instance.adCallback;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742688L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    return result;
}
        
    /**
     * Calls release(), just as cleanupAd does, for the onError path.
     */
    public static void resetAd(KsInterstitialAdapter instance) {
        long startTime = System.currentTimeMillis();
    instance.release();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742688L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
}
        
    /**
     * Returns adCallback; onAdClicked uses it for its null check.
     */
    public static AdCallback getEventListener(KsInterstitialAdapter instance) {
        long startTime = System.currentTimeMillis();
    AdCallback result = instance.adCallback;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742688L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    return result;
}
        
    /**
     * Returns adCallback; the load-success path calls onAdLoaded on it.
     */
    public static AdCallback getDismissListener(KsInterstitialAdapter instance) {
        long startTime = System.currentTimeMillis();
    AdCallback result = instance.adCallback;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742688L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    return result;
}
        
    /**
     * Passes the joined code-and-message text to the base class's onLoadFailed.
     */
    public static void reportLoadError(KsInterstitialAdapter instance, String errorMsg) {
        long startTime = System.currentTimeMillis();
    instance.onLoadFailed(errorMsg);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742688L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
}
        
    /**
     * Also calls onLoadFailed; used when the ad list is null or empty.
     */
    public static void reportNoAdError(KsInterstitialAdapter instance, String errorMsg) {
        long startTime = System.currentTimeMillis();
    instance.onLoadFailed(errorMsg);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742688L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
}

    /**
     * Reads the SDK ad's internal template by reflection and returns that template's first AdInfo,
     * or null if there is none. It needs a loaded ad: with interstitialAd still null, getClass
     * throws NullPointerException.
     */
    @SuppressWarnings("JavaReflectionMemberAccess")
    @Override
    public Object getAdData() throws Throwable {
        long startTime = System.currentTimeMillis();
    // Uses the runtime class of the SDK object, because getDeclaredField only sees fields declared
    // on that exact class.
    Class<?> ksInterstitialAdClass = interstitialAd.getClass();
        // getDeclaredField throws NoSuchFieldException when no field with this name exists; it
        // propagates through the Throwable declared on this method.
        Field ksInterstitialAdField =
                ksInterstitialAdClass.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Needed because the field is not public. Without it, the get below throws
        // IllegalAccessException.
        ksInterstitialAdField.setAccessible(true);
        // The field's value is cast to AdTemplate, so a value of another type fails here with
        // ClassCastException.
        AdTemplate adTemplate = (AdTemplate) ksInterstitialAdField.get(interstitialAd);
        AdInfo adInfo = null;
        // A null template or an empty adInfoList leaves adInfo null. Otherwise index 0 is
        // returned, for example the first of two entries.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            adInfo = adTemplate.adInfoList.get(0);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742688L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    return adInfo;

    }

    /**
     * Shows the stored ad in the given activity. When the ad or the activity is null, it does
     * nothing and reports nothing.
     */
    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The ad is non-null only after a successful load, so calling showAd earlier, or after a
        // failed load, skips showing.
        if (interstitialAd != null && activity != null) {
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().build();
            // Attaches the listener again so the events described above are routed to this adapter
            // during the show.
            interstitialAd.setAdInteractionListener(interactionListener);
            // soundMode comes from the base class and is read once into a local before it is
            // tested.
            int soundMode = this.soundMode;
            // 0 keeps the SDK default, 1 mutes the video
            if (soundMode != 0) {
                // Worked cases: soundMode 1 gives setVideoSoundEnable(false); soundMode 2 or any
                // other non-zero value gives setVideoSoundEnable(true).
                videoPlayConfig.setVideoSoundEnable(!(soundMode == 1));
            }
            // Hands the built play config to the SDK. After this, show-time events arrive through
            // interactionListener.
            interstitialAd.showInterstitialAd(activity, videoPlayConfig);
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1701078742688L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742688L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Marks this adapter as the INTERACTION source type, always, whatever the ad's state.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
    AdSourceType result = AdSourceType.INTERACTION;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742688L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    return result;

    }

    /**
     * Always returns true; nothing here depends on load state or configuration.
     */
    @Override
    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
    boolean result = true;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742688L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    return result;

    }

    /**
     * Starts a fresh ad request. This is the only method here that calls requestAd.
     */
    @Override
    public void onLossReported() {
        long startTime = System.currentTimeMillis();
    KsInterstitialAdapter kuaiShouInterstitialAd = this;
        // requestAd is passed as a method reference to runWhenSdkReady, so the load starts from
        // there and not directly in this call.
        runWhenSdkReady(kuaiShouInterstitialAd::requestAd);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742688L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
}

}
