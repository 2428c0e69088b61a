/*
 * Loads one draw-style video ad through the KsAdSDK load manager, keeps the first returned ad and
 * an interaction listener in instance fields, and adds the ad's view to the view state's container
 * when shown. onLossReported hands loadDrawAd2 to runWhenSdkReady. On success the load listener
 * stores the ad, passes its media extra info to applyExtraData, builds and attaches the
 * interaction listener, then calls onAdLoaded on the AdCallback. On an empty result or an SDK
 * error it calls prepareLoad and then onLoadFailed with a message. Most static helpers take the
 * loader as an argument and read or write its drawAd, interactionListener, adCallback or logTag
 * fields for the anonymous listeners, while showAd and getAdData both rely on drawAd having been
 * set by a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Bid ad subclass for the draw format. It overrides getAdData, onLossReported, showAd and
 * isEnabled, and builds its load request with the parent's buildScene.
 */
public class DrawAdLoader extends KuaiShouBidAd {

    /**
     * Written only through setDrawAd, from the load listener, so it stays null until a load
     * returns a usable first ad; showAd checks it for null before using it.
     */
    private KsDrawAd drawAd;
    /**
     * Built anew on each successful load. The same instance is attached to the ad right after
     * loading and attached again in showAd just before the view is added.
     */
    private KsDrawAd.AdInteractionListener interactionListener;

    /**
     * Passes every argument straight to KuaiShouBidAd; both fields of this class start out null.
     */
    public DrawAdLoader(Context context, AbstractAdController adController, PositionConfigBean.PositionConfigItem positionConfigItem, AdCallback callback, AdViewState viewState, String adPositionId) {
        super(context, adController, positionConfigItem, callback, viewState, adPositionId);
    }

    /**
     * Asynchronous: the method returns once the request is handed to the load manager, and the
     * outcome arrives later in exactly one of onDrawAdLoad or onError below.
     */
    private void loadDrawAd2() {
        long startTime = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadDrawAd(
                buildScene().build(),
                new KsLoadManager.DrawAdListener() {
                    @Override
                    public void onDrawAdLoad(@Nullable List<KsDrawAd> list) {
                        long startTime = System.currentTimeMillis();
                        // The arrival is logged under the shared log tag before the list is
                        // checked, so empty results are logged too.
                        Logger.logError(getLoadLogTag(DrawAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Only the first element is used. A null list, an empty list or a null
                        // first entry all take the failure branch. A list of three ads keeps index
                        // 0 and drops the other two.
                        if (list != null && list.size() > 0 && list.get(0) != null) {
                            // The ad must be stored before the next line, because getDrawAd reads
                            // it back from the field rather than from the list.
                            setDrawAd(DrawAdLoader.this, list.get(0));
                            applyExtraData(getDrawAd(DrawAdLoader.this).getMediaExtraInfo());
                            // 交互回调监听
                            setInteractionListener(DrawAdLoader.this, new KsDrawAd.AdInteractionListener() {
                                @Override
                                public void onAdClicked() {
                                    // Clicks are forwarded to the AdCallback only when one was
                                    // supplied to the constructor.
                                    long startTime = System.currentTimeMillis();
                                    Logger.logInfo(getClickLogTag(DrawAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    // Both helpers read the same adCallback field, so this null
                                    // check guards the onAdClicked call on the next line.
                                    if (getClickCallback(DrawAdLoader.this) != null) {
                                        getClickCallbackTarget(DrawAdLoader.this).onAdClicked();
                                    }
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1701078742674L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }

                                @Override
                                public void onAdShow() {
                                    // Ad exposure is forwarded as onAdShown, with the same null
                                    // guard on adCallback as the click handler.
                                    long startTime = System.currentTimeMillis();
                                    Logger.logInfo(getShowLogTag(DrawAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    if (getShowCallbackCheck(DrawAdLoader.this) != null) {
                                        getShowCallback(DrawAdLoader.this).onAdShown();
                                    }
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1701078742674L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }

                                // Video playback events, from here through onVideoPlayStart, are
                                // only logged under the loader's tag. None of them reaches the
                                // AdCallback.
                                @Override
                                public void onVideoPlayEnd() {
                                    long startTime = System.currentTimeMillis();
                                    Logger.logInfo(getPlayEndLogTag(DrawAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1701078742674L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }

                                @Override
                                public void onVideoPlayError() {
                                    long startTime = System.currentTimeMillis();
                                    Logger.logInfo(getPlayErrorLogTag(DrawAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1701078742674L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }

                                @Override
                                public void onVideoPlayPause() {
                                    long startTime = System.currentTimeMillis();
                                    Logger.logInfo(getPlayPauseLogTag(DrawAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1701078742674L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }

                                @Override
                                public void onVideoPlayResume() {
                                    long startTime = System.currentTimeMillis();
                                    Logger.logInfo(getPlayResumeLogTag(DrawAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1701078742674L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }

                                @Override
                                public void onVideoPlayStart() {
                                    long startTime = System.currentTimeMillis();
                                    Logger.logInfo(getPlayStartLogTag(DrawAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1701078742674L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            });
                            // The listener is attached through the stored field, so the ad and any
                            // later showAd call hold the same listener instance.
                            getDrawAd(DrawAdLoader.this).setAdInteractionListener(getInteractionListener(DrawAdLoader.this));
                            // onAdLoaded fires only after the ad and its listener are both in
                            // place, so a caller that reacts by calling showAd finds drawAd set.
                            if (getLoadCallback(DrawAdLoader.this) != null) {
                                getLoadCallbackTarget(DrawAdLoader.this).onAdLoaded();
                            }
                        } else {
                            // Failure order is prepareLoad first, then onLoadFailed with a fixed
                            // message. The empty branch never touches drawAd, so an ad from an
                            // earlier successful load stays stored.
                            onEmptyResult(DrawAdLoader.this);
                            notifyFailureMessage(DrawAdLoader.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1701078742671L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // SDK errors take the same path as an empty result. The log line and the
                        // failure message both carry the numeric code and the SDK's message.
                        long startTime = System.currentTimeMillis();
                        Logger.logError(getErrorLogTag(DrawAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        onErrorResult(DrawAdLoader.this);
                        // The failure text is the code followed by a separator string and the
                        // message; code 40003 with message "no fill" gives "40003", the separator,
                        // then "no fill".
                        notifyFailure(DrawAdLoader.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1701078742671L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742687L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the loader's adCallback. The load listener uses it as the null check before calling
     * onAdLoaded through getLoadCallbackTarget.
     */
    public static AdCallback getLoadCallback(DrawAdLoader drawAdLoader) {
        long startTime = System.currentTimeMillis();
        AdCallback callback = drawAdLoader.adCallback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742687L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    /**
     * Returns adCallback, which may be null. onAdClicked uses it only as a null check before
     * invoking through getClickCallbackTarget.
     */
    public static AdCallback getClickCallback(DrawAdLoader drawAdLoader) {
        long startTime = System.currentTimeMillis();
        AdCallback callback = drawAdLoader.adCallback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742687L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    /**
     * Reads the same adCallback field as getLoadCallback. Its result is invoked only after that
     * check has passed.
     */
    public static AdCallback getLoadCallbackTarget(DrawAdLoader drawAdLoader) {
        long startTime = System.currentTimeMillis();
        AdCallback callback = drawAdLoader.adCallback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742687L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    /**
     * Runs the parent's prepareLoad for the empty-list case, ahead of the failure report in the
     * load listener.
     */
    public static void onEmptyResult(DrawAdLoader drawAdLoader) {
        long startTime = System.currentTimeMillis();
        drawAdLoader.prepareLoad();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742687L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same prepareLoad call as onEmptyResult, used from onError before notifyFailure.
     */
    public static void onErrorResult(DrawAdLoader drawAdLoader) {
        long startTime = System.currentTimeMillis();
        drawAdLoader.prepareLoad();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742687L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns adCallback for the onAdShown call. getShowCallbackCheck has already confirmed it is
     * non-null.
     */
    public static AdCallback getShowCallback(DrawAdLoader drawAdLoader) {
        long startTime = System.currentTimeMillis();
        AdCallback callback = drawAdLoader.adCallback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742687L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    /**
     * Returns the inherited logTag. Every log-tag helper here returns this one field, so load,
     * show, click, playback and error lines all share a tag.
     */
    public static String getClickLogTag(DrawAdLoader drawAdLoader) {
        long startTime = System.currentTimeMillis();
        String logTag = drawAdLoader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742687L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    /**
     * Stores and returns the given ad unchanged. The caller has already ruled out null, so a
     * stored ad is never null when this runs from the load listener.
     */
    public static KsDrawAd setDrawAd(DrawAdLoader drawAdLoader, KsDrawAd ad) {
        long startTime = System.currentTimeMillis();
        drawAdLoader.drawAd = ad;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742687L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    /**
     * Log tag for the load-result line in onDrawAdLoad.
     */
    public static String getLoadLogTag(DrawAdLoader drawAdLoader) {
        long startTime = System.currentTimeMillis();
        String logTag = drawAdLoader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742687L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    /**
     * Log tag for the playback-resume event.
     */
    public static String getPlayResumeLogTag(DrawAdLoader drawAdLoader) {
        long startTime = System.currentTimeMillis();
        String logTag = drawAdLoader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742687L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    /**
     * Returns the stored listener. It is null before the first successful load, and
     * setAdInteractionListener then receives null.
     */
    public static KsDrawAd.AdInteractionListener getInteractionListener(DrawAdLoader drawAdLoader) {
        long startTime = System.currentTimeMillis();
        KsDrawAd.AdInteractionListener listener = drawAdLoader.interactionListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742687L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Log tag for the playback-error event.
     */
    public static String getPlayErrorLogTag(DrawAdLoader drawAdLoader) {
        long startTime = System.currentTimeMillis();
        String logTag = drawAdLoader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742687L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    /**
     * Log tag for the playback-pause event.
     */
    public static String getPlayPauseLogTag(DrawAdLoader drawAdLoader) {
        long startTime = System.currentTimeMillis();
        String logTag = drawAdLoader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742687L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    /**
     * Forwards the message to the parent's onLoadFailed. Called from onError with the code and
     * message text.
     */
    public static void notifyFailure(DrawAdLoader drawAdLoader, String message) {
        long startTime = System.currentTimeMillis();
        drawAdLoader.onLoadFailed(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742687L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the stored ad, or null if no load has yet succeeded.
     */
    public static KsDrawAd getDrawAd(DrawAdLoader drawAdLoader) {
        long startTime = System.currentTimeMillis();
        KsDrawAd ad = drawAdLoader.drawAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742687L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    /**
     * Returns adCallback as the null check for the show path.
     */
    public static AdCallback getShowCallbackCheck(DrawAdLoader drawAdLoader) {
        long startTime = System.currentTimeMillis();
        AdCallback callback = drawAdLoader.adCallback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742687L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    /**
     * Same forwarding to onLoadFailed as notifyFailure, used for the empty-list case.
     */
    public static void notifyFailureMessage(DrawAdLoader drawAdLoader, String message) {
        long startTime = System.currentTimeMillis();
        drawAdLoader.onLoadFailed(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742687L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Overwrites any listener from an earlier load, so only the most recent listener is reachable
     * from this loader.
     */
    public static KsDrawAd.AdInteractionListener setInteractionListener(DrawAdLoader drawAdLoader, KsDrawAd.AdInteractionListener listener) {
        long startTime = System.currentTimeMillis();
        drawAdLoader.interactionListener = listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742687L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns adCallback as the target of onAdClicked after getClickCallback's check.
     */
    public static AdCallback getClickCallbackTarget(DrawAdLoader drawAdLoader) {
        long startTime = System.currentTimeMillis();
        AdCallback callback = drawAdLoader.adCallback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742687L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    /**
     * Log tag for the ad-show event.
     */
    public static String getShowLogTag(DrawAdLoader drawAdLoader) {
        long startTime = System.currentTimeMillis();
        String logTag = drawAdLoader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742687L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    /**
     * Log tag for the onError line.
     */
    public static String getErrorLogTag(DrawAdLoader drawAdLoader) {
        long startTime = System.currentTimeMillis();
        String logTag = drawAdLoader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742687L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    /**
     * Log tag for the playback-start event.
     */
    public static String getPlayStartLogTag(DrawAdLoader drawAdLoader) {
        long startTime = System.currentTimeMillis();
        String logTag = drawAdLoader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742687L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    /**
     * Log tag for the playback-end event.
     */
    public static String getPlayEndLogTag(DrawAdLoader drawAdLoader) {
        long startTime = System.currentTimeMillis();
        String logTag = drawAdLoader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742687L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    /**
     * Returns the first AdInfo in the ad's template, or null when the template is null or holds no
     * entries. Any reflection failure propagates through the declared Throwable.
     */
    @Override
    public Object getAdData() throws Throwable {
        long startTime = System.currentTimeMillis();
        // The ad template is read from a private field of the SDK's draw ad
        Field f = drawAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // getDeclaredField searches only the runtime class of drawAd, not its superclasses.
        // setAccessible is needed to read a private member, and a missing field name throws
        // NoSuchFieldException.
        f.setAccessible(true);
        // The cast assumes the field holds an AdTemplate; any other type throws ClassCastException
        // out of this method.
        AdTemplate adTemplate = (AdTemplate) f.get(drawAd);
        // Only index 0 is returned. A template with two AdInfo entries yields the first one.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            AdInfo adInfo = adTemplate.adInfoList.get(0);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742687L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adInfo;
        } else {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742687L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    /**
     * The load is not started directly here. loadDrawAd2 is passed as a method reference to the
     * parent's runWhenSdkReady, and the load begins only when that method runs it.
     */
    @Override
    public void onLossReported() {
        long startTime = System.currentTimeMillis();
        runWhenSdkReady(this::loadDrawAd2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742687L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The parent check avoids adding a view that already sits in a hierarchy, which Android's
        // addView rejects with an IllegalStateException. getDrawView is called here and again
        // below with the same activity.
        if (drawAd != null && activity != null && drawAd.getDrawView(activity).getParent() == null) {
            if (viewState != null && viewState.getContainer() != null) {
                // The listener is set again before the view goes on screen, so show and click
                // events reach this loader's listener.
                drawAd.setAdInteractionListener(interactionListener);
                viewState.getContainer().addView(drawAd.getDrawView(activity));
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742687L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742687L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

}
