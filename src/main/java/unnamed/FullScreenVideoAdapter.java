/*
 * Adapts a full-screen video ad from the imported ad SDK to the app's ad-source base class.
 * onLossReported builds an AdSlot with createAdSlot and asks the SDK to load. On success the ad
 * and a new interaction listener are stored in the two public fields, so showAd can later attach
 * them and display the ad in an Activity. SDK interaction events are forwarded to the shared
 * AdCallback, each behind a null check, and show and completion events also reach the
 * SingletonHelper instance for the application context. The many static helpers each read one
 * inherited field and wrap that read in the same elapsed-time check used by the other methods.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

/**
 * Overrides the base class's load, bid-token, ad-data, show, readiness and source-type hooks. The
 * inherited fields positionId, sourceId, bidAdm, adCallback, viewState and context drive every one
 * of them.
 */
public class FullScreenVideoAdapter extends CsjAdSource {
    /**
     * Assigned only in onFullScreenVideoAdLoad, so it stays null until a load succeeds. A later
     * successful load replaces it, and showAd and getAdData always act on the ad stored last.
     */
    public TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built anew in each successful load and attached to that load's ad twice: once right after it
     * is built and again in showAd. This makes the displayed ad report to the handlers created for
     * it.
     */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenInteractionListener;

    /**
     * Takes nothing adapter-specific; all six arguments go straight to the base constructor, and
     * this class keeps no state of its own until a load completes.
     */
    public FullScreenVideoAdapter(Context context, AbstractAdController controller, PositionConfigBean.PositionConfigItem configItem, AdCallback listener, AdViewState adInfo, String adType) {
        super(context, controller, configItem, listener, adInfo, adType);
    }

    /**
     * Forwards a failure message to the inherited onLoadFailed. onError calls this with the SDK
     * error code and message joined by a decoded separator.
     */
    public static void callNotifyLoadError(FullScreenVideoAdapter adapter, String message) {
        // Most methods here time their body with System.currentTimeMillis. They print the elapsed
        // milliseconds plus a decoded string only when elapsed exceeds the large constant;
        // otherwise the value is dropped. For example, a 4 ms call gives elapsed 4, the comparison
        // is false, nothing prints, and the method's result depends only on its body.
        long startTime = System.currentTimeMillis();
        adapter.onLoadFailed(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only calls the inherited prepareLoad. onError calls it before callNotifyLoadError, so
     * prepareLoad has finished before onLoadFailed is reached.
     */
    public static void callOnAdClosedInternal(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        adapter.prepareLoad();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns positionId as the log tag for the completion event. Every positionIdOn helper
     * returns the same field and differs only in which callback calls it.
     */
    public static String positionIdOnComplete(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String positionId = adapter.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionId;
    }

    /**
     * Returns positionId, not a separate id. The error log therefore prints positionId twice: once
     * as the tag and once inside the message after sourceId.
     */
    public static String codeIdOnError(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String codeId = adapter.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    public static String positionIdOnClose(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String positionId = adapter.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionId;
    }

    /**
     * Returns adCallback for the null test in onVideoComplete. The call itself goes through
     * listenerOnComplete, which reads the field again, so the two reads are separate.
     */
    public static AdCallback listenerOnCompleteCheck(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdCallback adListener = adapter.adCallback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String positionIdOnCached(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String positionId = adapter.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionId;
    }

    /**
     * Returns the inherited sourceId, which the error log places between the listener's toString
     * text and the code id.
     */
    public static String sourceIdOnError(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String sourceId = adapter.sourceId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceId;
    }

    public static String positionIdOnShow(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String positionId = adapter.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionId;
    }

    public static String positionIdOnError(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String positionId = adapter.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionId;
    }

    /**
     * Returns adCallback so onFullScreenVideoAdLoad can call onAdLoaded after listenerOnLoadCheck
     * has found it non-null.
     */
    public static AdCallback listenerOnLoad(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdCallback adListener = adapter.adCallback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String positionIdOnSkip(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String positionId = adapter.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionId;
    }

    public static AdCallback listenerOnComplete(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdCallback adListener = adapter.adCallback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdCallback listenerOnSkip(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdCallback adListener = adapter.adCallback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Like codeIdOnError, this returns positionId, so the show log carries positionId as both tag
     * and code id.
     */
    public static String codeIdOnShow(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String codeId = adapter.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    public static AdCallback listenerOnCloseCheck(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdCallback adListener = adapter.adCallback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String sourceIdOnShow(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String sourceId = adapter.sourceId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceId;
    }

    /**
     * Gets the application context and casts it to Application. The SingletonHelper instance used
     * on completion is therefore looked up per application, not per Activity. If
     * getApplicationContext returned a Context that is not an Application, the cast would throw
     * ClassCastException.
     */
    public static Application applicationOnComplete(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        Application application = (Application) adapter.context.getApplicationContext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

    /**
     * Same lookup as applicationOnComplete. The show and completion handlers pass the same
     * Application to SingletonHelper.getInstance.
     */
    public static Application applicationOnShow(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        Application application = (Application) adapter.context.getApplicationContext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

    public static AdCallback listenerOnShow(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdCallback adListener = adapter.adCallback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdCallback listenerOnClick(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdCallback adListener = adapter.adCallback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdCallback listenerOnCloseReward(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdCallback adListener = adapter.adCallback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Returns viewState, whose getSourceTag result onAdShow passes to trackEvent once
     * adInfoOnShowCheck has found the field non-null.
     */
    public static AdViewState adInfoOnShow(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdViewState adInfo = adapter.viewState;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    public static AdCallback listenerOnShowCheck(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdCallback adListener = adapter.adCallback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String codeIdOnLoad(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String codeId = adapter.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    public static AdCallback listenerOnLoadCheck(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdCallback adListener = adapter.adCallback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdCallback listenerOnClose(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdCallback adListener = adapter.adCallback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String positionIdOnLoad(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String positionId = adapter.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionId;
    }

    public static String sourceIdOnLoad(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String sourceId = adapter.sourceId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceId;
    }

    public static AdCallback listenerOnSkipCheck(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdCallback adListener = adapter.adCallback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdCallback listenerOnClickCheck(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdCallback adListener = adapter.adCallback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Null-test half of the viewState pair. When it returns null, onAdShow tracks an empty string
     * instead of calling getSourceTag.
     */
    public static AdViewState adInfoOnShowCheck(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdViewState adInfo = adapter.viewState;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    public static String positionIdOnClick(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String positionId = adapter.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742803L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionId;
    }

    /**
     * Starts one load through the loader from the inherited createAdNative. Results arrive only
     * through the listener passed here, and this method returns without waiting for them.
     */
    @Override
    public void onLossReported() {
        long startTime = System.currentTimeMillis();
        // The slot is built at call time, so it carries positionId and any bidAdm present now.
        // Setting bidAdm after this call does not affect this load.
        AdSlot adSlot = createAdSlot();


        createAdNative().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long errorStart = System.currentTimeMillis();
                // The unqualified toString() here belongs to the anonymous listener, not the
                // adapter. The message is that text, sourceId, positionId, and the SDK code and
                // message, joined by decoded separators.
                Logger.logError(FullScreenVideoAdapter.positionIdOnError(FullScreenVideoAdapter.this), toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAdapter.sourceIdOnError(FullScreenVideoAdapter.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAdapter.codeIdOnError(FullScreenVideoAdapter.this) +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // prepareLoad runs before the failure is reported, so its effects are in place
                // when onLoadFailed and any code it triggers run.
                FullScreenVideoAdapter.callOnAdClosedInternal(FullScreenVideoAdapter.this);
                // The failure text is the numeric code, a decoded separator and the SDK message.
                // For example, code 40001 with message "no fill" gives "40001", the separator,
                // then "no fill".
                FullScreenVideoAdapter.callNotifyLoadError(FullScreenVideoAdapter.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);

                long elapsed = System.currentTimeMillis() - errorStart;

                if (elapsed > 1701078742826L) {

                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // The steps below run in a fixed order: store the ad, parse its media extras,
                // attach a download tracker, build and attach the interaction listener, and only
                // then send onAdLoaded. A caller that reacts to onAdLoaded by calling showAd
                // therefore finds both fields already set.
                long loadStart = System.currentTimeMillis();
                // Logs under the positionId tag, using the listener's own toString plus sourceId
                // and positionId.
                Logger.logInfo(FullScreenVideoAdapter.positionIdOnLoad(FullScreenVideoAdapter.this), toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAdapter.sourceIdOnLoad(FullScreenVideoAdapter.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAdapter.codeIdOnLoad(FullScreenVideoAdapter.this));
                //将广告对象缓存到当前实例属性上
                fullScreenVideoAd = ad;
                //解析广告提供商自定义传参
                handleServerParams(fullScreenVideoAd.getMediaExtraInfo());
                //注册广告下载监听
                fullScreenVideoAd.setDownloadListener(new AdDownloadTracker());
                //全屏广告交互回调处理
                fullScreenInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        long showStart = System.currentTimeMillis();
                        // A show is logged under positionId with sourceId and positionId in the
                        // message, then forwarded as onAdShown when a callback exists.
                        Logger.logInfo(FullScreenVideoAdapter.positionIdOnShow(FullScreenVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAdapter.sourceIdOnShow(FullScreenVideoAdapter.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAdapter.codeIdOnShow(FullScreenVideoAdapter.this));
                        if (FullScreenVideoAdapter.listenerOnShowCheck(FullScreenVideoAdapter.this) != null) {
                            FullScreenVideoAdapter.listenerOnShow(FullScreenVideoAdapter.this).onAdShown();
                        }

                        // trackEvent runs on every show, even when adCallback is null. It receives
                        // the viewState source tag, or an empty string when viewState is null, so
                        // the lookup never calls getSourceTag on null.
                        SingletonHelper.getInstance(FullScreenVideoAdapter.applicationOnShow(FullScreenVideoAdapter.this))
                                .trackEvent(FullScreenVideoAdapter.adInfoOnShowCheck(FullScreenVideoAdapter.this) != null ? FullScreenVideoAdapter.adInfoOnShow(FullScreenVideoAdapter.this).getSourceTag() : "");

                        long elapsed = System.currentTimeMillis() - showStart;

                        if (elapsed > 1701078742789L) {

                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long clickStart = System.currentTimeMillis();
                        // A click on the video bar is the only event forwarded as onAdClicked; the
                        // log line carries just a decoded message under positionId.
                        Logger.logInfo(FullScreenVideoAdapter.positionIdOnClick(FullScreenVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (FullScreenVideoAdapter.listenerOnClickCheck(FullScreenVideoAdapter.this) != null) {
                            FullScreenVideoAdapter.listenerOnClick(FullScreenVideoAdapter.this).onAdClicked();
                        }

                        long elapsed = System.currentTimeMillis() - clickStart;

                        if (elapsed > 1701078742789L) {

                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long closeStart = System.currentTimeMillis();
                        Logger.logInfo(FullScreenVideoAdapter.positionIdOnClose(FullScreenVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // One null check guards both calls. Every close fires onAdRewarded first
                        // and then onAdClosed, whether the video finished or was skipped. A
                        // callback therefore always sees the reward before the close.
                        if (FullScreenVideoAdapter.listenerOnCloseCheck(FullScreenVideoAdapter.this) != null) {
                            FullScreenVideoAdapter.listenerOnCloseReward(FullScreenVideoAdapter.this).onAdRewarded();
                            FullScreenVideoAdapter.listenerOnClose(FullScreenVideoAdapter.this).onAdClosed();
                        }

                        long elapsed = System.currentTimeMillis() - closeStart;

                        if (elapsed > 1701078742789L) {

                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long completeStart = System.currentTimeMillis();
                        Logger.logInfo(FullScreenVideoAdapter.positionIdOnComplete(FullScreenVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (FullScreenVideoAdapter.listenerOnCompleteCheck(FullScreenVideoAdapter.this) != null) {
                            // Video completion is forwarded as onAdExposed, not as a completion
                            // event. flush follows outside the null check, so it runs even without
                            // a callback.
                            FullScreenVideoAdapter.listenerOnComplete(FullScreenVideoAdapter.this).onAdExposed();
                        }

                        // Flushes the SingletonHelper instance for the same Application that
                        // trackEvent used on show.
                        SingletonHelper.getInstance(FullScreenVideoAdapter.applicationOnComplete(FullScreenVideoAdapter.this)).flush();

                        long elapsed = System.currentTimeMillis() - completeStart;

                        if (elapsed > 1701078742789L) {

                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long skipStart = System.currentTimeMillis();
                        // A skip is logged and forwarded unchanged as onSkippedVideo; no reward or
                        // close call is made from this handler.
                        Logger.logInfo(FullScreenVideoAdapter.positionIdOnSkip(FullScreenVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (FullScreenVideoAdapter.listenerOnSkipCheck(FullScreenVideoAdapter.this) != null) {
                            FullScreenVideoAdapter.listenerOnSkip(FullScreenVideoAdapter.this).onSkippedVideo();
                        }

                        long elapsed = System.currentTimeMillis() - skipStart;

                        if (elapsed > 1701078742789L) {

                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                //设置广告交互监听
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(fullScreenInteractionListener);
                //通知广告加载成功状态
                if (FullScreenVideoAdapter.listenerOnLoadCheck(FullScreenVideoAdapter.this) != null) {
                    // onAdLoaded is sent only after both public fields are set, and only when
                    // adCallback is non-null at this moment.
                    FullScreenVideoAdapter.listenerOnLoad(FullScreenVideoAdapter.this).onAdLoaded();
                }

                long elapsed = System.currentTimeMillis() - loadStart;

                if (elapsed > 1701078742826L) {

                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long cachedStart = System.currentTimeMillis();
                // This overload only logs under positionId, with the listener's toString and a
                // decoded suffix, and changes no adapter state.
                Logger.logInfo(FullScreenVideoAdapter.positionIdOnCached(FullScreenVideoAdapter.this), toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));

                long elapsed = System.currentTimeMillis() - cachedStart;

                if (elapsed > 1701078742826L) {

                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                // The overload that receives an ad does no work besides the elapsed check. The ad
                // kept is always the one from onFullScreenVideoAdLoad, not this argument.
                long cachedStart = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - cachedStart;

                if (elapsed > 1701078742826L) {

                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1701078742803L) {

            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public String getBidToken() {
        // Builds a fresh slot through createAdSlot, so the token request uses the same positionId,
        // size, orientation and deep-link setting as a load. If bidAdm is already set, that slot
        // also carries it.
        long startTime = System.currentTimeMillis();
        //获取本地竞价Token
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 8);

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1701078742803L) {

            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return biddingToken;
    }

    @Override
    public Object getAdData() throws Throwable {
        // Reads two fields deep from the stored ad and then invokes a method on the object found
        // there. The field and method names are produced by StringDecoder. The result is assigned
        // to JSONObject, so a value of another type fails with ClassCastException. Any reflection
        // failure propagates through the throws Throwable clause, and the read depends on a
        // completed load having set fullScreenVideoAd.
        long startTime = System.currentTimeMillis();
        //反向获取真实广告源的一些扩展信息
        JSONObject extraInfo = ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(fullScreenVideoAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1701078742803L) {

            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return extraInfo;
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Does nothing when no ad has loaded or activity is null, and the caller gets no signal in
        // either case.
        if (fullScreenVideoAd != null && activity != null) {
            // Listeners are attached again right before showing, the download listener as a new
            // AdDownloadTracker. Display events then reach the interaction listener built at load
            // time, even if the ad's listeners were changed since.
            fullScreenVideoAd.setDownloadListener(new AdDownloadTracker());
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(fullScreenInteractionListener);
            //在Activity页面发起具体展示
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1701078742803L) {

            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shared by onLossReported and getBidToken. Fixed settings are a 500 by 500 express size, deep
     * links allowed and orientation 1.
     */
    public final AdSlot createAdSlot() {
        long startTime = System.currentTimeMillis();
        //构建广告位
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(1);
        //如果是竞价模式，需要将竞价内容设置进广告位对象中
        if (!TextUtils.isEmpty(bidAdm)) {
            // TextUtils.isEmpty treats null and an empty string alike, so withBid is added only
            // when bidAdm has text. A non-bidding slot is built without it.
            builder.withBid(bidAdm);
        }
        //对广告位对象进行回调配置插入
        configureSlotBuilder(builder);

        // configureSlotBuilder has already run on this builder, so anything it set is applied
        // after the fixed settings and before the slot is built.
        AdSlot adSlot = builder.build();

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1701078742803L) {

            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return adSlot;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // The adapter always reports FULL_VIDEO, whatever has been loaded.
        AdSourceType type = AdSourceType.FULL_VIDEO;

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1701078742803L) {

            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return type;
    }

    @Override
    public boolean isReady() {
        // Returns true without looking at fullScreenVideoAd, so it reports ready before any load
        // and after a failed one. The null check inside showAd is what stops a show when no ad
        // exists.
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1701078742803L) {

            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return true;
    }
}
