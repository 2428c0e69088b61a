/*
 * Wraps one unified interstitial ad from the com.qq.e SDK in the BiddingRewardAd contract,
 * covering loading, showing, bidding notifications and teardown. onLossReported builds the SDK ad
 * with an anonymous listener and starts loading. The listener's callbacks then price the ad, set
 * the loaded flag and forward load, exposure, click and close events to the shared adCallback, or
 * release the ad and report failure on no-fill. showAd, handleResult, handleEmpty and extractJson
 * all act on the same interstitialAD field and do nothing useful, or throw, until a load has
 * created it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * Interstitial counterpart of the bidding wrapper; every inherited field it reads (positionId,
 * requestId, soundMode, competitorPrice, adCallback, logTag) is set up by the superclass.
 */
public class InterstitialAdWrapper2 extends BiddingRewardAd {
    /**
     * Created in onLossReported and replaced on each call; stays null until then, so every other
     * method null-checks it except extractJson.
     */
    private UnifiedInterstitialAD interstitialAD;

    /**
     * Passes everything to the superclass unchanged; no SDK object is built here, so constructing
     * the wrapper triggers no network work.
     */
    public InterstitialAdWrapper2(Context context,
                                  AbstractAdController controller,
                                  PositionConfigBean.PositionConfigItem configItem,
                                  AdCallback callback,
                                  AdViewState adViewState,
                                  String logTag) {
        super(context, controller, configItem, callback, adViewState, logTag);
    }

    /**
     * Despite its name, this override performs the load: it needs a live Activity, builds a fresh
     * UnifiedInterstitialAD bound to it, applies the sound option and calls loadAD. The outcome
     * arrives later on the listener, not as a return value.
     */
    @Override
    public void onLossReported() {
        long startTime = System.currentTimeMillis();

        // The SDK ad must be tied to an Activity, so without one the load is abandoned: state is
        // torn down, the failure is reported through onLoadFailed, and the method returns before
        // any SDK object is made.
        if (getActivity() == null) {
            final String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            Logger.logInfo(logTag, message);
            // Destroy runs before onLoadFailed, matching the order used in onNoAD, so listeners
            // notified of the failure see already-released state.
            destroy();
            onLoadFailed(message);
            // The toast appears only in debug builds; a duration argument of 0 is
            // Toast.LENGTH_SHORT.
            if (AppCore.getConfig().isDebugMode()) {
                Toast.makeText(context,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + logTag + " " + message,
                        0).show();
            }
            long activityDuration = System.currentTimeMillis() - startTime;
            if (activityDuration > 1701078742712L) {
                System.out.println(activityDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // One anonymous listener receives every SDK callback for this load. It reaches the
        // wrapper's state only through the static helpers below, each of which takes the outer
        // instance explicitly.
        UnifiedInterstitialADListener adListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                long callbackStartTime = System.currentTimeMillis();
                Logger.logInfo(getAdTag(InterstitialAdWrapper2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                
                // The price must be applied before the loaded flag is set and onAdLoaded fires, so
                // whoever reacts to the load already sees the ad's eCPM and level.
                applyPrice(getInterstitialAD(InterstitialAdWrapper2.this).getECPM(),
                          getInterstitialAD(InterstitialAdWrapper2.this).getECPMLevel());
                // Extra info from the SDK is handed to the superclass as a configuration map once
                // pricing is applied.
                handleConfigMap(getInterstitialAD(InterstitialAdWrapper2.this).getExtraInfo());

                setLoaded(InterstitialAdWrapper2.this, true);
                // The null check and the call use two helpers, but both return the same adCallback
                // field, so the check guards the call that follows.
                if (getLoadListener(InterstitialAdWrapper2.this) != null) {
                    getLoadedListener(InterstitialAdWrapper2.this).onAdLoaded();
                }
                
                long callbackTotalTime = System.currentTimeMillis() - callbackStartTime;
                if (callbackTotalTime > 1701078742711L) {
                    System.out.println(callbackTotalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Caching of the video needs no action here; only the timing check runs.
            @Override
            public void onVideoCached() {
                long callbackStartTime = System.currentTimeMillis();
                long callbackDuration = System.currentTimeMillis() - callbackStartTime;
                if (callbackDuration > 1701078742711L) {
                    System.out.println(callbackDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // No fill or load error: the failure is logged, reported with empty and zero
            // arguments, the SDK ad is destroyed, and onLoadFailed receives the error code and
            // message joined by a decoded separator.
            @Override
            public void onNoAD(AdError adError) {
                long callbackStartTime = System.currentTimeMillis();
                Logger.logInfo(getFailTag(InterstitialAdWrapper2.this), 
                              StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());

                requestReport("", 0, 3);
                // Releasing before reportError means a retry triggered by the failure callback
                // starts from a destroyed ad rather than a half-loaded one.
                releaseAdState(InterstitialAdWrapper2.this);
                reportError(InterstitialAdWrapper2.this,
                           adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                
                long callbackDuration = System.currentTimeMillis() - callbackStartTime;
                if (callbackDuration > 1701078742711L) {
                    System.out.println(callbackDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Opening, leaving the application and render success or failure are not forwarded to
            // adCallback; their bodies only time themselves.
            @Override
            public void onADOpened() {
                long callbackStartTime = System.currentTimeMillis();
                long callbackDuration = System.currentTimeMillis() - callbackStartTime;
                if (callbackDuration > 1701078742711L) {
                    System.out.println(callbackDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Exposure is the one signal forwarded as onAdShown; opening alone does not count as
            // shown.
            @Override
            public void onADExposure() {
                long callbackStartTime = System.currentTimeMillis();
                Logger.logInfo(getExposureTag(InterstitialAdWrapper2.this), 
                              StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (peekExposureListener(InterstitialAdWrapper2.this) != null) {
                    getExposureListener(InterstitialAdWrapper2.this).onAdShown();
                }
                
                long callbackDuration = System.currentTimeMillis() - callbackStartTime;
                if (callbackDuration > 1701078742711L) {
                    System.out.println(callbackDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long callbackStartTime = System.currentTimeMillis();
                Logger.logInfo(getClickTag(InterstitialAdWrapper2.this), 
                              StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (peekClickListener(InterstitialAdWrapper2.this) != null) {
                    getClickListener(InterstitialAdWrapper2.this).onAdClicked();
                }
                
                long callbackDuration = System.currentTimeMillis() - callbackStartTime;
                if (callbackDuration > 1701078742711L) {
                    System.out.println(callbackDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Close is forwarded as onAdClosed. The log call passes a null tag, unlike the other
            // callbacks, which use logTag.
            @Override
            public void onADClosed() {
                long callbackStartTime = System.currentTimeMillis();
                Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (peekCloseListener(InterstitialAdWrapper2.this) != null) {
                    getCloseListener(InterstitialAdWrapper2.this).onAdClosed();
                }
                
                long callbackDuration = System.currentTimeMillis() - callbackStartTime;
                if (callbackDuration > 1701078742711L) {
                    System.out.println(callbackDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication() {
                long callbackStartTime = System.currentTimeMillis();
                long callbackDuration = System.currentTimeMillis() - callbackStartTime;
                if (callbackDuration > 1701078742711L) {
                    System.out.println(callbackDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess() {
                long callbackStartTime = System.currentTimeMillis();
                long callbackDuration = System.currentTimeMillis() - callbackStartTime;
                if (callbackDuration > 1701078742711L) {
                    System.out.println(callbackDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {
                long callbackStartTime = System.currentTimeMillis();
                long callbackDuration = System.currentTimeMillis() - callbackStartTime;
                if (callbackDuration > 1701078742711L) {
                    System.out.println(callbackDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        // The Activity is read again after the earlier null check; the SDK ad holds this Activity
        // for its lifetime.
        final Activity activity = getActivity();
        // With no requestId the plain three-argument constructor is used; otherwise the
        // five-argument form passes null for its fourth argument and requestId last.
        if (TextUtils.isEmpty(requestId)) {
            interstitialAD = new UnifiedInterstitialAD(activity, positionId, adListener);
        } else {
            interstitialAD = new UnifiedInterstitialAD(activity, positionId, adListener, null, requestId);
        }

        // Sound settings are applied before loadAD so the loaded creative starts with the chosen
        // mute state.
        applyVideoOption();

        interstitialAD.loadAD();
        
        long activityDuration = System.currentTimeMillis() - startTime;
        if (activityDuration > 1701078742712L) {
            System.out.println(activityDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the JSON taken from inside the SDK ad. It throws if no load has created
     * interstitialAD or if any reflective step fails.
     */
    @Override
    public Object getAdData() throws Throwable {
        long jsonStartTime = System.currentTimeMillis();
        JSONObject jsonObject = extractJson();
        long jsonDuration = System.currentTimeMillis() - jsonStartTime;
        if (jsonDuration > 1701078742712L) {
            System.out.println(jsonDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    /**
     * The superclass tears down its state first, then the SDK ad is destroyed if one exists. The
     * field is not cleared, so later calls still reach the destroyed object.
     */
    @Override
    public void destroy() {
        long destroyStartTime = System.currentTimeMillis();
        super.destroy();
        UnifiedInterstitialAD unifiedInterstitialAD = interstitialAD;
        if (unifiedInterstitialAD != null) {
            unifiedInterstitialAD.destroy();
        }
        long destroyDuration = System.currentTimeMillis() - destroyStartTime;
        if (destroyDuration > 1701078742712L) {
            System.out.println(destroyDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Showing without a prior load does nothing, with no error. The video option is set again just
     * before show, so a soundMode change made after loading still takes effect.
     */
    @Override
    public void showAd(Activity activity) {
        long popupStartTime = System.currentTimeMillis();
        if (interstitialAD != null) {
            applyVideoOption();
            interstitialAD.show(activity);
        }
        long popupDuration = System.currentTimeMillis() - popupStartTime;
        if (popupDuration > 1701078742712L) {
            System.out.println(popupDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always reports enabled; no configuration or ad state is checked.
     */
    @Override
    public boolean isEnabled() {
        long checkStartTime = System.currentTimeMillis();
        boolean enabled = true;
        long checkDuration = System.currentTimeMillis() - checkStartTime;
        if (checkDuration > 1701078742712L) {
            System.out.println(checkDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    /**
     * Sends the SDK a loss notice for this ad with the given winning price, a fixed reason code of
     * 1 and the winner's placementId. The log line records the controller's placement, this ad
     * position, the winner and the price. Nothing is sent if no ad was created.
     */
    @Override
    public void handleResult(String placementId, int price) {
        long resultStartTime = System.currentTimeMillis();
        if (interstitialAD != null) {
            Logger.logDebugChunked(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            getController().getPlacementId() + 
                            StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            this.adPosition + 
                            StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            placementId + 
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + price);

            interstitialAD.sendLossNotification(price, 1, placementId);
        }
        long resultDuration = System.currentTimeMillis() - resultStartTime;
        if (resultDuration > 1701078742712L) {
            System.out.println(resultDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the SDK a win notice carrying competitorPrice, the field inherited from the
     * superclass. It is skipped when no ad exists.
     */
    @Override
    public void handleEmpty() {
        long emptyStartTime = System.currentTimeMillis();
        LiteAbstractAD liteAbstractAD = interstitialAD;
        if (liteAbstractAD != null) {
            liteAbstractAD.sendWinNotification(competitorPrice);
        }
        long emptyDuration = System.currentTimeMillis() - emptyStartTime;
        if (emptyDuration > 1701078742712L) {
            System.out.println(emptyDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Maps soundMode to a VideoOption: 0 leaves the SDK default untouched, 1 mutes both autoplay
     * and the detail page, and any other nonzero value, for example 2, unmutes both.
     */
    private void applyVideoOption() {
        long videoOptionStartTime = System.currentTimeMillis();
        if (interstitialAD != null) {
            // soundMode is read into a local once, so both mute flags come from the same value.
            int mode = soundMode;
            if (mode != 0) {
                boolean mute = mode == 1;
                VideoOption videoOption = new VideoOption.Builder()
                        .setAutoPlayMuted(mute)
                        .setDetailPageMuted(mute)
                        .build();
                interstitialAD.setVideoOption(videoOption);
            }
        }
        long videoOptionDuration = System.currentTimeMillis() - videoOptionStartTime;
        if (videoOptionDuration > 1701078742712L) {
            System.out.println(videoOptionDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reaches a JSONObject buried in the SDK ad's private state by following eight named fields in
     * a fixed chain. The first lookup starts two superclasses above the concrete ad class, the
     * next five use each object's own runtime class, and the last two use one superclass up.
     */
    public JSONObject extractJson() throws Throwable {
        long extractStartTime = System.currentTimeMillis();
        UnifiedInterstitialAD unifiedInterstitialAD = interstitialAD;
        // Every step calls getClass on the previous result, so a null interstitialAD or a null
        // field anywhere in the chain ends in a NullPointerException instead of a null return.
        Object field1 = ReflectionUtils.getFieldValue(unifiedInterstitialAD,
                unifiedInterstitialAD.getClass().getSuperclass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        Object aa = ReflectionUtils.getFieldValue(field1, field1.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object bb = ReflectionUtils.getFieldValue(aa, aa.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object cc = ReflectionUtils.getFieldValue(bb, bb.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object dd = ReflectionUtils.getFieldValue(cc, cc.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object ee = ReflectionUtils.getFieldValue(dd, dd.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object h2 = ReflectionUtils.getFieldValue(ee, ee.getClass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        // The cast throws ClassCastException if the final field holds something other than a
        // JSONObject; callers of getAdData receive it as a Throwable.
        JSONObject jsonObject = (JSONObject) ReflectionUtils.getFieldValue(h2, h2.getClass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        long extractDuration = System.currentTimeMillis() - extractStartTime;
        if (extractDuration > 1701078742712L) {
            System.out.println(extractDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    // Helper static methods
    public static UnifiedInterstitialAD getInterstitialAD(InterstitialAdWrapper2 wrapper) {
        // The static helpers let the anonymous listener read and write this wrapper's state
        // through an explicit instance. Each returns or sets a single field, or delegates a single
        // call, with no other side effect.
        long helperStartTime = System.currentTimeMillis();
        UnifiedInterstitialAD ad = wrapper.interstitialAD;
        long helperDuration = System.currentTimeMillis() - helperStartTime;
        if (helperDuration > 1701078742712L) {
            System.out.println(helperDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    /**
     * All eight listener helpers return the same adCallback field, so the get and peek pairs used
     * in the callbacks always agree.
     */
    public static AdCallback getClickListener(InterstitialAdWrapper2 wrapper) {
        long helperStartTime = System.currentTimeMillis();
        AdCallback listener = wrapper.adCallback;
        long helperDuration = System.currentTimeMillis() - helperStartTime;
        if (helperDuration > 1701078742712L) {
            System.out.println(helperDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Writes loadSucceeded and echoes back the value passed in, so a caller may use the result
     * directly.
     */
    public static boolean setLoaded(InterstitialAdWrapper2 wrapper, boolean loaded) {
        long helperStartTime = System.currentTimeMillis();
        wrapper.loadSucceeded = loaded;
        long helperDuration = System.currentTimeMillis() - helperStartTime;
        if (helperDuration > 1701078742712L) {
            System.out.println(helperDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaded;
    }

    public static AdCallback getLoadListener(InterstitialAdWrapper2 wrapper) {
        long helperStartTime = System.currentTimeMillis();
        AdCallback listener = wrapper.adCallback;
        long helperDuration = System.currentTimeMillis() - helperStartTime;
        if (helperDuration > 1701078742712L) {
            System.out.println(helperDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Delegates to the instance destroy, so both the superclass state and the SDK ad are released.
     */
    public static void releaseAdState(InterstitialAdWrapper2 wrapper) {
        long helperStartTime = System.currentTimeMillis();
        wrapper.destroy();
        long helperDuration = System.currentTimeMillis() - helperStartTime;
        if (helperDuration > 1701078742712L) {
            System.out.println(helperDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * All four tag helpers return logTag; exposure, click, fail and ad logs share one tag.
     */
    public static String getAdTag(InterstitialAdWrapper2 wrapper) {
        long helperStartTime = System.currentTimeMillis();
        String tag = wrapper.logTag;
        long helperDuration = System.currentTimeMillis() - helperStartTime;
        if (helperDuration > 1701078742712L) {
            System.out.println(helperDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdCallback peekClickListener(InterstitialAdWrapper2 wrapper) {
        long helperStartTime = System.currentTimeMillis();
        AdCallback listener = wrapper.adCallback;
        long helperDuration = System.currentTimeMillis() - helperStartTime;
        if (helperDuration > 1701078742712L) {
            System.out.println(helperDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getExposureTag(InterstitialAdWrapper2 wrapper) {
        long helperStartTime = System.currentTimeMillis();
        String tag = wrapper.logTag;
        long helperDuration = System.currentTimeMillis() - helperStartTime;
        if (helperDuration > 1701078742712L) {
            System.out.println(helperDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdCallback getLoadedListener(InterstitialAdWrapper2 wrapper) {
        long helperStartTime = System.currentTimeMillis();
        AdCallback listener = wrapper.adCallback;
        long helperDuration = System.currentTimeMillis() - helperStartTime;
        if (helperDuration > 1701078742712L) {
            System.out.println(helperDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getClickTag(InterstitialAdWrapper2 wrapper) {
        long helperStartTime = System.currentTimeMillis();
        String tag = wrapper.logTag;
        long helperDuration = System.currentTimeMillis() - helperStartTime;
        if (helperDuration > 1701078742712L) {
            System.out.println(helperDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getFailTag(InterstitialAdWrapper2 wrapper) {
        long helperStartTime = System.currentTimeMillis();
        String tag = wrapper.logTag;
        long helperDuration = System.currentTimeMillis() - helperStartTime;
        if (helperDuration > 1701078742712L) {
            System.out.println(helperDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdCallback peekExposureListener(InterstitialAdWrapper2 wrapper) {
        long helperStartTime = System.currentTimeMillis();
        AdCallback listener = wrapper.adCallback;
        long helperDuration = System.currentTimeMillis() - helperStartTime;
        if (helperDuration > 1701078742712L) {
            System.out.println(helperDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Routes a load failure to the inherited onLoadFailed with the already-formatted message.
     */
    public static void reportError(InterstitialAdWrapper2 wrapper, String message) {
        long helperStartTime = System.currentTimeMillis();
        wrapper.onLoadFailed(message);
        long helperDuration = System.currentTimeMillis() - helperStartTime;
        if (helperDuration > 1701078742712L) {
            System.out.println(helperDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdCallback getExposureListener(InterstitialAdWrapper2 wrapper) {
        long helperStartTime = System.currentTimeMillis();
        AdCallback listener = wrapper.adCallback;
        long helperDuration = System.currentTimeMillis() - helperStartTime;
        if (helperDuration > 1701078742712L) {
            System.out.println(helperDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdCallback peekCloseListener(InterstitialAdWrapper2 wrapper) {
        long helperStartTime = System.currentTimeMillis();
        AdCallback listener = wrapper.adCallback;
        long helperDuration = System.currentTimeMillis() - helperStartTime;
        if (helperDuration > 1701078742712L) {
            System.out.println(helperDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Close shares adCallback with load, exposure and click, so replacing that callback redirects
     * all four events at once.
     */
    public static AdCallback getCloseListener(InterstitialAdWrapper2 wrapper) {
        long helperStartTime = System.currentTimeMillis();
        AdCallback listener = wrapper.adCallback;
        long helperDuration = System.currentTimeMillis() - helperStartTime;
        if (helperDuration > 1701078742712L) {
            System.out.println(helperDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }
}
