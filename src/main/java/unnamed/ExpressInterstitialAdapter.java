/*
 * Adapts an express interstitial ad from the Baidu mobile ads SDK to the app's loader contract.
 * loadAd creates the SDK ad, gives it the app sid, a listener and request parameters, then starts
 * loading. The anonymous listener sends SDK events back through static helpers that read the
 * adapter's logTag, adCallback and ad fields. Errors and no-fill both end in onLoadFailed followed
 * by loadNext, while success reports the eCPM and then onAdLoaded. createAdObject reads through ad
 * without a null check, so loadAd must run first; showAd and onCompetitorWin check for null
 * instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * Holds one SDK ad per adapter. Every method body sits between two wall-clock readings and prints
 * only when the elapsed milliseconds exceed a fixed threshold, so the result never depends on the
 * timing.
 */
public class ExpressInterstitialAdapter extends BaiduAdLoader {

    /**
     * Null until loadAd runs, and replaced by each later loadAd call. Read by showAd,
     * createAdObject, onCompetitorWin and, through getAd, by the video-download success callback.
     */
    private ExpressInterstitialAd ad;

    /**
     * Passes every argument to the base loader and keeps no extra state, so ad stays null until
     * loadAd.
     */
    public ExpressInterstitialAdapter(Context context, AbstractAdController controller, PositionConfigBean.PositionConfigItem config, AdCallback callback, AdViewState state, String id) {
        super(context, controller, config, callback, state, id);
    }

    /**
     * Reports the fixed source type INTERACTION; nothing in the adapter's state changes the
     * answer.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        AdSourceType type = AdSourceType.INTERACTION;
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1701078742842L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * Starts from the ad field and reflects twice, taking the value of one field and then a field
     * of that value. A null ad or a missing field fails inside ReflectUtils, and that failure
     * reaches the caller as the declared Throwable.
     */
    @Override
    public Object createAdObject() throws Throwable {
        long start = System.currentTimeMillis();
        // Reads the SDK's inner ad object through two reflected fields
        Object adObject = ReflectUtils.reflect((Object) ReflectUtils.reflect(ad).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1701078742842L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adObject;
    }

    /**
     * Builds a fresh SDK ad for positionId, so a second call drops the previous instance. The
     * listener and request parameters are set before load(), so the SDK events for this request
     * reach the listener below. Results come back only through those callbacks, not as a return
     * value.
     */
    @Override
    public void loadAd() {
        long start = System.currentTimeMillis();
        ad = new ExpressInterstitialAd(context, positionId);
        // The app sid comes from the global AppCore config rather than from this adapter's
        // position config.
        ad.setAppSid(AppCore.getConfig().getAppSid());
        ad.setLoadListener(new ExpressInterstitialListener() {
            // Only logs. A cache failure neither fails the load nor moves on to the next loader.
            @Override
            public void onAdCacheFailed() {
                long start = System.currentTimeMillis();
                Logger.logInfo(getCacheFailTag(ExpressInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long end = System.currentTimeMillis();
                long elapsed = end - start;
                if (elapsed > 1701078742844L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only logs. The load is reported as done from onVideoDownloadSuccess, not from here.
            @Override
            public void onAdCacheSuccess() {
                long start = System.currentTimeMillis();
                Logger.logInfo(getCacheSuccessTag(ExpressInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long end = System.currentTimeMillis();
                long elapsed = end - start;
                if (elapsed > 1701078742844L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Logs, then forwards exposure as onAdPreloaded. The Ref getter and the plain getter
            // both read adCallback, so the null check guards the call.
            @Override
            public void onADExposed() {
                long start = System.currentTimeMillis();
                Logger.logInfo(getExposeTag(ExpressInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getExposeListenerRef(ExpressInterstitialAdapter.this) != null) {
                    getExposeListener(ExpressInterstitialAdapter.this).onAdPreloaded();
                }
                long end = System.currentTimeMillis();
                long elapsed = end - start;
                if (elapsed > 1701078742844L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Turns an exposure failure into onShowFailed with code -100, the same code showAd
            // uses when the ad is not ready.
            @Override
            public void onADExposureFailed() {
                long start = System.currentTimeMillis();
                ExpressInterstitialAdapter.this.onShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long end = System.currentTimeMillis();
                long elapsed = end - start;
                if (elapsed > 1701078742844L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only logs. The load callback waits for onVideoDownloadSuccess, where the eCPM is
            // known.
            @Override
            public void onADLoaded() {
                long start = System.currentTimeMillis();
                Logger.logInfo(getLoadTag(ExpressInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long end = System.currentTimeMillis();
                long elapsed = end - start;
                if (elapsed > 1701078742844L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Logs, then forwards the click as onAdClicked when adCallback is set.
            @Override
            public void onAdClick() {
                long start = System.currentTimeMillis();
                Logger.logInfo(getClickTag(ExpressInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getClickListenerRef(ExpressInterstitialAdapter.this) != null) {
                    getClickListener(ExpressInterstitialAdapter.this).onAdClicked();
                }
                long end = System.currentTimeMillis();
                long elapsed = end - start;
                if (elapsed > 1701078742844L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Logs, then forwards the close as onAdClosed when adCallback is set.
            @Override
            public void onAdClose() {
                long start = System.currentTimeMillis();
                Logger.logInfo(getCloseTag(ExpressInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getCloseListenerRef(ExpressInterstitialAdapter.this) != null) {
                    getCloseListener(ExpressInterstitialAdapter.this).onAdClosed();
                }
                long end = System.currentTimeMillis();
                long elapsed = end - start;
                if (elapsed > 1701078742844L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Reports the SDK's code and message through onLoadFailed first, and only then calls
            // loadNext. The base loader therefore records this failure before the next loader
            // starts.
            @Override
            public void onAdFailed(int code, String message) {
                long start = System.currentTimeMillis();
                Logger.logInfo(getFailTag(ExpressInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                reportError(ExpressInterstitialAdapter.this, code, message);
                cleanupAfterFailure(ExpressInterstitialAdapter.this);
                long end = System.currentTimeMillis();
                long elapsed = end - start;
                if (elapsed > 1701078742844L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Landing-page close is logged only; no callback is forwarded.
            @Override
            public void onLpClosed() {
                long start = System.currentTimeMillis();
                Logger.logInfo(getLpCloseTag(ExpressInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long end = System.currentTimeMillis();
                long elapsed = end - start;
                if (elapsed > 1701078742844L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Follows the same path as onAdFailed: onLoadFailed with the SDK's code and message,
            // then loadNext. Downstream, no-fill differs from an error only by the code and
            // message passed along.
            @Override
            public void onNoAd(int code, String message) {
                long start = System.currentTimeMillis();
                Logger.logInfo(getNoAdTag(ExpressInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                reportNoAd(ExpressInterstitialAdapter.this, code, message);
                cleanupAfterNoAd(ExpressInterstitialAdapter.this);
                long end = System.currentTimeMillis();
                long elapsed = end - start;
                if (elapsed > 1701078742844L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only logs. A video download failure neither reports onLoadFailed nor triggers
            // loadNext.
            @Deprecated
            @Override
            public void onVideoDownloadFailed() {
                long start = System.currentTimeMillis();
                Logger.logInfo(getVideoFailTag(ExpressInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long end = System.currentTimeMillis();
                long elapsed = end - start;
                if (elapsed > 1701078742844L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // This is the success path. When isLoaded() holds, the SDK's eCPM level string goes
            // through parseRatio and is stored with setEcpm. Only after that is onAdLoaded called,
            // so a listener reacting to the load already finds the price set. If adCallback is
            // null, the eCPM is still stored but nothing is notified.
            @Deprecated
            @Override
            public void onVideoDownloadSuccess() {
                long start = System.currentTimeMillis();
                if (isLoaded()) {
                    // getAd reads the current ad field, so a later loadAd call would make this
                    // read the newer instance.
                    double ecpm = parseRatio(getAd(ExpressInterstitialAdapter.this).getECPMLevel());
                    reportEcpm(ExpressInterstitialAdapter.this, ecpm);
                }
                if (getLoadListenerRef(ExpressInterstitialAdapter.this) != null) {
                    Logger.logInfo(getVideoSuccessTag(ExpressInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    getLoadListener(ExpressInterstitialAdapter.this).onAdLoaded();
                }
                long end = System.currentTimeMillis();
                long elapsed = end - start;
                if (elapsed > 1701078742844L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // The request parameters come from the base builder and are attached just before load().
        ad.setRequestParameters(buildRequestParameters().build());
        ad.load();
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1701078742842L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows only when ad exists and the SDK reports it ready. Otherwise it reports onShowFailed
     * with code -100 instead of throwing, so a call before loadAd or before loading finishes ends
     * as a show failure.
     */
    @Override
    public void showAd(Activity activity) {
        long start = System.currentTimeMillis();
        if (ad != null && ad.isReady()) {
            ad.show(activity);
        } else {
            onShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1701078742842L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs the base handling first. Then, only if an SDK ad exists, it tells the SDK that this bid
     * lost, passing the ratio label and a stats map built from the winning loader. Without an ad,
     * only the base handling runs.
     */
    @Override
    public void onCompetitorWin(AdLoader failLoader) {
        long start = System.currentTimeMillis();
        super.onCompetitorWin(failLoader);
        if (ad != null) {
            String ratio = getRatioLabel();
            HashMap dataMap = buildStatsMap(failLoader);
            // Logs the placement id, position id, ratio and map in chunks before the same ratio
            // and map are passed to biddingFail.
            Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getController().getPlacementId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ratio + StringDecoder.decode(new byte[]{}, new byte[]{}) + dataMap.toString());
            ad.biddingFail(ratio, dataMap);
        }
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1701078742842L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds no condition of its own; availability is exactly the base loader's answer.
     */
    @Override
    public boolean isAvailable() {
        long start = System.currentTimeMillis();
        boolean availableFlag = super.isAvailable();
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1701078742842L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return availableFlag;
    }

    /**
     * These static helpers give the anonymous listener access to the adapter through an explicit
     * argument. Each one reads a single field or makes a single call. Every callback getter, with
     * or without Ref, returns the same adCallback field.
     */
    public static AdCallback getExposeListenerRef(ExpressInterstitialAdapter outerAdapter) {
        long start = System.currentTimeMillis();
        AdCallback value = outerAdapter.adCallback;
        long end = System.currentTimeMillis();
        if (end - start > 1701078742842L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns adCallback. It is called only after getLoadListenerRef has returned non-null in the
     * same callback.
     */
    public static AdCallback getLoadListener(ExpressInterstitialAdapter outerAdapter) {
        long start = System.currentTimeMillis();
        AdCallback value = outerAdapter.adCallback;
        long end = System.currentTimeMillis();
        if (end - start > 1701078742842L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Every tag getter returns the same logTag, so all listener events are logged under one tag.
     */
    public static String getFailTag(ExpressInterstitialAdapter outerAdapter) {
        long start = System.currentTimeMillis();
        String value = outerAdapter.logTag;
        long end = System.currentTimeMillis();
        if (end - start > 1701078742842L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static String getNoAdTag(ExpressInterstitialAdapter outerAdapter) {
        long start = System.currentTimeMillis();
        String value = outerAdapter.logTag;
        long end = System.currentTimeMillis();
        if (end - start > 1701078742842L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static AdCallback getClickListener(ExpressInterstitialAdapter outerAdapter) {
        long start = System.currentTimeMillis();
        AdCallback value = outerAdapter.adCallback;
        long end = System.currentTimeMillis();
        if (end - start > 1701078742842L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static AdCallback getCloseListener(ExpressInterstitialAdapter outerAdapter) {
        long start = System.currentTimeMillis();
        AdCallback value = outerAdapter.adCallback;
        long end = System.currentTimeMillis();
        if (end - start > 1701078742842L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns logTag for the landing-page close log line.
     */
    public static String getLpCloseTag(ExpressInterstitialAdapter outerAdapter) {
        long start = System.currentTimeMillis();
        String value = outerAdapter.logTag;
        long end = System.currentTimeMillis();
        if (end - start > 1701078742842L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Passes the SDK's code and message unchanged to onLoadFailed; the helper itself does no
     * mapping.
     */
    public static void reportError(ExpressInterstitialAdapter outerAdapter, int code, String message) {
        long start = System.currentTimeMillis();
        outerAdapter.onLoadFailed(code, message);
        long end = System.currentTimeMillis();
        if (end - start > 1701078742842L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns logTag for the cache success log line.
     */
    public static String getCacheSuccessTag(ExpressInterstitialAdapter outerAdapter) {
        long start = System.currentTimeMillis();
        String value = outerAdapter.logTag;
        long end = System.currentTimeMillis();
        if (end - start > 1701078742842L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Has the same body as reportError, which is why no-fill and errors reach the base loader
     * identically.
     */
    public static void reportNoAd(ExpressInterstitialAdapter outerAdapter, int code, String message) {
        long start = System.currentTimeMillis();
        outerAdapter.onLoadFailed(code, message);
        long end = System.currentTimeMillis();
        if (end - start > 1701078742842L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the live ad field with no null check. Its only caller runs it after isLoaded(), from
     * a callback of the ad that loadAd registered.
     */
    public static ExpressInterstitialAd getAd(ExpressInterstitialAdapter outerAdapter) {
        long start = System.currentTimeMillis();
        ExpressInterstitialAd currentAd = outerAdapter.ad;
        long end = System.currentTimeMillis();
        if (end - start > 1701078742842L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return currentAd;
    }

    /**
     * Returns adCallback. It is called only after getExposeListenerRef has returned non-null.
     */
    public static AdCallback getExposeListener(ExpressInterstitialAdapter outerAdapter) {
        long start = System.currentTimeMillis();
        AdCallback value = outerAdapter.adCallback;
        long end = System.currentTimeMillis();
        if (end - start > 1701078742842L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns adCallback for the null check in onAdClose.
     */
    public static AdCallback getCloseListenerRef(ExpressInterstitialAdapter outerAdapter) {
        long start = System.currentTimeMillis();
        AdCallback value = outerAdapter.adCallback;
        long end = System.currentTimeMillis();
        if (end - start > 1701078742842L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static AdCallback getLoadListenerRef(ExpressInterstitialAdapter outerAdapter) {
        long start = System.currentTimeMillis();
        AdCallback value = outerAdapter.adCallback;
        long end = System.currentTimeMillis();
        if (end - start > 1701078742842L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns logTag for the cache failure log line.
     */
    public static String getCacheFailTag(ExpressInterstitialAdapter outerAdapter) {
        long start = System.currentTimeMillis();
        String str = outerAdapter.logTag;
        long end = System.currentTimeMillis();
        if (end - start > 1701078742842L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdCallback getClickListenerRef(ExpressInterstitialAdapter outerAdapter) {
        long start = System.currentTimeMillis();
        AdCallback value = outerAdapter.adCallback;
        long end = System.currentTimeMillis();
        if (end - start > 1701078742842L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Calls loadNext. It runs after reportNoAd, so the failure is recorded before the next loader
     * is tried.
     */
    public static void cleanupAfterNoAd(ExpressInterstitialAdapter outerAdapter) {
        long start = System.currentTimeMillis();
        outerAdapter.loadNext();
        long end = System.currentTimeMillis();
        if (end - start > 1701078742842L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calls loadNext after reportError has reported the SDK error through onLoadFailed.
     */
    public static void cleanupAfterFailure(ExpressInterstitialAdapter outerAdapter) {
        long start = System.currentTimeMillis();
        outerAdapter.loadNext();
        long end = System.currentTimeMillis();
        if (end - start > 1701078742842L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns logTag. It is read only when a load callback exists, just before onAdLoaded.
     */
    public static String getVideoSuccessTag(ExpressInterstitialAdapter outerAdapter) {
        long start = System.currentTimeMillis();
        String value = outerAdapter.logTag;
        long end = System.currentTimeMillis();
        if (end - start > 1701078742842L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static String getCloseTag(ExpressInterstitialAdapter outerAdapter) {
        long start = System.currentTimeMillis();
        String value = outerAdapter.logTag;
        long end = System.currentTimeMillis();
        if (end - start > 1701078742842L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns logTag for the video download failure log line.
     */
    public static String getVideoFailTag(ExpressInterstitialAdapter outerAdapter) {
        long start = System.currentTimeMillis();
        String value = outerAdapter.logTag;
        long end = System.currentTimeMillis();
        if (end - start > 1701078742842L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns logTag for the onADLoaded log line.
     */
    public static String getLoadTag(ExpressInterstitialAdapter outerAdapter) {
        long start = System.currentTimeMillis();
        String tagValue = outerAdapter.logTag;
        long end = System.currentTimeMillis();
        if (end - start > 1701078742842L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tagValue;
    }

    public static String getClickTag(ExpressInterstitialAdapter outerAdapter) {
        long start = System.currentTimeMillis();
        String value = outerAdapter.logTag;
        long end = System.currentTimeMillis();
        if (end - start > 1701078742842L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static String getExposeTag(ExpressInterstitialAdapter outerAdapter) {
        long start = System.currentTimeMillis();
        String value = outerAdapter.logTag;
        long end = System.currentTimeMillis();
        if (end - start > 1701078742842L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Takes a boxed Double, so the primitive from parseRatio is autoboxed on the call and then
     * handed to setEcpm unchanged.
     */
    public static void reportEcpm(ExpressInterstitialAdapter outerAdapter, Double ecpm) {
        long start = System.currentTimeMillis();
        outerAdapter.setEcpm(ecpm);
        long end = System.currentTimeMillis();
        if (end - start > 1701078742842L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
