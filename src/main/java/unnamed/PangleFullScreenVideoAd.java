/*
 * Wraps a full-screen video ad from the TTAd SDK behind the app's ad-source contract.
 * onLossReported requests an ad, and on success the load listener stores the returned
 * TTFullScreenVideoAd, builds an interaction listener and reports the load. showAd later
 * re-registers that listener and displays the ad in the given Activity. SDK events are forwarded
 * to the shared AdCallback (loaded, shown, clicked, rewarded, closed, skipped, exposed) and to a
 * SingletonHelper instance, which gets the view state's source tag on show and is flushed on
 * completion. Many small static accessors read inherited fields or forward to inherited methods,
 * and every method except the constructor brackets its body with two clock readings and a print
 * guarded by a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

/**
 * 穿山甲 全屏视频 广告
 *
 */
public class PangleFullScreenVideoAd extends CsjAdSource {

    /**
     * 穿山甲 全屏视频 回调
     */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * 穿山甲 全屏视频 广告
     */
    public TTFullScreenVideoAd fullScreenVideoAd;

    /**
     * 初始化
     *
     * @param appContext                 上下文
     * @param controller                 广告控制器
     * @param config                     广告位配置
     * @param callback                   广告回调
     * @param viewState                        视图状态
     * @param sourceTag 广告源标识
     */
    public PangleFullScreenVideoAd(Context appContext, AbstractAdController controller, PositionConfigBean.PositionConfigItem config, AdCallback callback, AdViewState viewState, String sourceTag) {
        // All six arguments go straight to the superclass; this class adds only the two ad fields,
        // which stay null until a load succeeds or the public fields are set from outside.
        super(appContext, controller, config, callback, viewState, sourceTag);
    }

    /**
     * Returns the inherited positionId; the load-error log uses it. The two clock readings bracket
     * a single field read, so the print below runs only if that difference exceeds the constant.
     */
    public static String getCodeId(PangleFullScreenVideoAd ad) {
        long startTime = System.currentTimeMillis();
        String codeId = ad.positionId;
        long endTime = System.currentTimeMillis();
        // The same guarded print, with slightly different constants, closes every method in this
        // class, including the SDK callbacks.
        if ((endTime-startTime)>1701078742801L){
            System.out.println((endTime-startTime) +StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return codeId;
    }

    /**
     * Returns the shared adCallback; onSkippedVideo uses it only for its null check, while
     * getSkipCallback supplies the object actually called.
     */
    public static AdCallback getSkipListener(PangleFullScreenVideoAd ad) {
        long startTime = System.currentTimeMillis();
        AdCallback adCallback = ad.adCallback;
        long endTime = System.currentTimeMillis();
        if ((endTime-startTime)>1701078742802L){
            System.out.println((endTime-startTime) +StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return adCallback;
    }

    /**
     * Returns adCallback; onVideoComplete null-checks this value before calling
     * getVideoCompleteListener.
     */
    public static AdCallback getVideoCompleteTarget(PangleFullScreenVideoAd ad) {
        long startTime = System.currentTimeMillis();
        AdCallback adCallback = ad.adCallback;
        long endTime = System.currentTimeMillis();
        if ((endTime-startTime)>1701078742802L){
            System.out.println((endTime-startTime) +StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return adCallback;
    }

    /**
     * Returns adCallback; onAdVideoBarClick calls onAdClicked on it after checking
     * getClickCallback for null.
     */
    public static AdCallback getClickListener(PangleFullScreenVideoAd ad) {
        long startTime = System.currentTimeMillis();
        AdCallback adCallback = ad.adCallback;
        long endTime = System.currentTimeMillis();
        if ((endTime-startTime)>1701078742802L){
            System.out.println((endTime-startTime) +StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return adCallback;
    }

    /**
     * Returns adCallback; onAdClose uses it as the single null check that guards both the reward
     * and the close calls.
     */
    public static AdCallback getCloseTarget(PangleFullScreenVideoAd ad) {
        long startTime = System.currentTimeMillis();
        AdCallback adCallback = ad.adCallback;
        long endTime = System.currentTimeMillis();
        if ((endTime-startTime)>1701078742802L){
            System.out.println((endTime-startTime) +StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return adCallback;
    }

    /**
     * Returns adCallback; onVideoComplete calls onAdExposed on it.
     */
    public static AdCallback getVideoCompleteListener(PangleFullScreenVideoAd ad) {
        long startTime = System.currentTimeMillis();
        AdCallback adCallback = ad.adCallback;
        long endTime = System.currentTimeMillis();
        if ((endTime-startTime)>1701078742802L){
            System.out.println((endTime-startTime) +StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return adCallback;
    }

    /**
     * Returns the inherited logTag, used as the tag for the successful-load log.
     */
    public static String getLoadTag(PangleFullScreenVideoAd ad) {
        long startTime = System.currentTimeMillis();
        String logTag = ad.logTag;
        long endTime = System.currentTimeMillis();
        if ((endTime-startTime)>1701078742801L){
            System.out.println((endTime-startTime) +StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return logTag;
    }

    /**
     * Returns logTag for the onAdShow log entry.
     */
    public static String getShowTag(PangleFullScreenVideoAd ad) {
        long startTime = System.currentTimeMillis();
        String logTag = ad.logTag;
        long endTime = System.currentTimeMillis();
        if ((endTime-startTime)>1701078742802L){
            System.out.println((endTime-startTime) +StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return logTag;
    }

    /**
     * Returns positionId for the onAdShow log message.
     */
    public static String getShowCodeId(PangleFullScreenVideoAd ad) {
        long startTime = System.currentTimeMillis();
        String codeId = ad.positionId;
        long endTime = System.currentTimeMillis();
        if ((endTime-startTime)>1701078742802L){
            System.out.println((endTime-startTime) +StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return codeId;
    }

    /**
     * Forwards the message to the inherited onLoadFailed. onError builds that message as the error
     * code and text joined by a decoded separator.
     */
    public static void notifyLoadFailed(PangleFullScreenVideoAd ad, String message) {
        long startTime = System.currentTimeMillis();
        ad.onLoadFailed(message);
        long endTime = System.currentTimeMillis();
        if ((endTime-startTime)>1701078742801L){
            System.out.println((endTime-startTime) +StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Returns logTag for the log written when the SDK reports the video as cached.
     */
    public static String getCachedTag(PangleFullScreenVideoAd ad) {
        long startTime = System.currentTimeMillis();
        String logTag = ad.logTag;
        long endTime = System.currentTimeMillis();
        if ((endTime-startTime)>1701078742802L){
            System.out.println((endTime-startTime) +StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return logTag;
    }

    /**
     * Calls the inherited prepareLoad. onError runs it before notifyLoadFailed, so the reset is
     * done by the time the failure callback runs.
     */
    public static void resetAd(PangleFullScreenVideoAd ad) {
        long startTime = System.currentTimeMillis();
        ad.prepareLoad();
        long endTime = System.currentTimeMillis();
        if ((endTime-startTime)>1701078742801L){
            System.out.println((endTime-startTime) +StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Casts the context's application context to Application. This throws ClassCastException if
     * that object is not an Application. onVideoComplete uses it to reach SingletonHelper for the
     * flush.
     */
    public static Application getAppContext(PangleFullScreenVideoAd ad) {
        long startTime = System.currentTimeMillis();
        Application application = (Application) ad.context.getApplicationContext();
        long endTime = System.currentTimeMillis();
        if ((endTime-startTime)>1701078742802L){
            System.out.println((endTime-startTime) +StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return application;
    }

    /**
     * Returns adCallback; onAdShow null-checks it before calling getShowCallback.
     */
    public static AdCallback getShowListener(PangleFullScreenVideoAd ad) {
        long startTime = System.currentTimeMillis();
        AdCallback adCallback = ad.adCallback;
        long endTime = System.currentTimeMillis();
        if ((endTime-startTime)>1701078742802L){
            System.out.println((endTime-startTime) +StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return adCallback;
    }

    /**
     * Returns adCallback; onAdClose calls onAdRewarded on it.
     */
    public static AdCallback getRewardHandler(PangleFullScreenVideoAd ad) {
        long startTime = System.currentTimeMillis();
        AdCallback adCallback = ad.adCallback;
        long endTime = System.currentTimeMillis();
        if ((endTime-startTime)>1701078742802L){
            System.out.println((endTime-startTime) +StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return adCallback;
    }

    /**
     * Returns positionId, appended to the onAdShow log message.
     */
    public static String getAdId(PangleFullScreenVideoAd ad) {
        long startTime = System.currentTimeMillis();
        String adId = ad.positionId;
        long endTime = System.currentTimeMillis();
        if ((endTime-startTime)>1701078742802L){
            System.out.println((endTime-startTime) +StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return adId;
    }

    /**
     * Returns logTag for the skip log entry.
     */
    public static String getSkipTag(PangleFullScreenVideoAd ad) {
        long startTime = System.currentTimeMillis();
        String logTag = ad.logTag;
        long endTime = System.currentTimeMillis();
        if ((endTime-startTime)>1701078742802L){
            System.out.println((endTime-startTime) +StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return logTag;
    }

    /**
     * Returns logTag for the click log entry.
     */
    public static String getClickTag(PangleFullScreenVideoAd ad) {
        long startTime = System.currentTimeMillis();
        String logTag = ad.logTag;
        long endTime = System.currentTimeMillis();
        if ((endTime-startTime)>1701078742802L){
            System.out.println((endTime-startTime) +StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return logTag;
    }

    /**
     * Returns the inherited viewState. It differs from the instance getAdData() by its parameter
     * and return type. onAdShow uses it to decide whether a source tag is available.
     */
    public static AdViewState getAdData(PangleFullScreenVideoAd ad) {
        long startTime = System.currentTimeMillis();
        AdViewState adViewState = ad.viewState;
        long endTime = System.currentTimeMillis();
        if ((endTime-startTime)>1701078742802L){
            System.out.println((endTime-startTime) +StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return adViewState;
    }

    /**
     * Returns logTag for the close log entry.
     */
    public static String getCloseTag(PangleFullScreenVideoAd ad) {
        long startTime = System.currentTimeMillis();
        String logTag = ad.logTag;
        long endTime = System.currentTimeMillis();
        if ((endTime-startTime)>1701078742802L){
            System.out.println((endTime-startTime) +StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return logTag;
    }

    /**
     * Returns adCallback; onAdClose calls onAdClosed on it after the reward call.
     */
    public static AdCallback getCloseListener(PangleFullScreenVideoAd ad) {
        long startTime = System.currentTimeMillis();
        AdCallback adCallback = ad.adCallback;
        long endTime = System.currentTimeMillis();
        if ((endTime-startTime)>1701078742802L){
            System.out.println((endTime-startTime) +StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return adCallback;
    }

    /**
     * Returns adCallback; onFullScreenVideoAdLoad calls onAdLoaded on it.
     */
    public static AdCallback getLoadListener(PangleFullScreenVideoAd ad) {
        long startTime = System.currentTimeMillis();
        AdCallback adCallback = ad.adCallback;
        long endTime = System.currentTimeMillis();
        if ((endTime-startTime)>1701078742802L){
            System.out.println((endTime-startTime) +StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return adCallback;
    }

    /**
     * Same cast as getAppContext; onAdShow uses it to obtain the SingletonHelper that records the
     * show.
     */
    public static Application getContext(PangleFullScreenVideoAd ad) {
        long startTime = System.currentTimeMillis();
        Application application = (Application) ad.context.getApplicationContext();
        long endTime = System.currentTimeMillis();
        if ((endTime-startTime)>1701078742802L){
            System.out.println((endTime-startTime) +StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return application;
    }

    /**
     * Returns adCallback; onAdShow calls onAdPreloaded on it.
     */
    public static AdCallback getShowCallback(PangleFullScreenVideoAd ad) {
        long startTime = System.currentTimeMillis();
        AdCallback adCallback = ad.adCallback;
        long endTime = System.currentTimeMillis();
        if ((endTime-startTime)>1701078742802L){
            System.out.println((endTime-startTime) +StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return adCallback;
    }

    /**
     * Returns logTag for the load-error log entry.
     */
    public static String getLoadErrorTag(PangleFullScreenVideoAd ad) {
        long startTime = System.currentTimeMillis();
        String logTag = ad.logTag;
        long endTime = System.currentTimeMillis();
        if ((endTime-startTime)>1701078742801L){
            System.out.println((endTime-startTime) +StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return logTag;
    }

    /**
     * Returns adCallback; the load listener null-checks it before reporting the load.
     */
    public static AdCallback getLoadCallback(PangleFullScreenVideoAd ad) {
        long startTime = System.currentTimeMillis();
        AdCallback adCallback = ad.adCallback;
        long endTime = System.currentTimeMillis();
        if ((endTime-startTime)>1701078742802L){
            System.out.println((endTime-startTime) +StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return adCallback;
    }

    /**
     * Returns logTag, which onVideoComplete uses as its log tag.
     */
    public static String getClickTagRef(PangleFullScreenVideoAd ad) {
        long startTime = System.currentTimeMillis();
        String logTag = ad.logTag;
        long endTime = System.currentTimeMillis();
        if ((endTime-startTime)>1701078742802L){
            System.out.println((endTime-startTime) +StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return logTag;
    }

    /**
     * Returns positionId for the successful-load log message.
     */
    public static String getCodeIdCopy(PangleFullScreenVideoAd ad) {
        long startTime = System.currentTimeMillis();
        String codeId = ad.positionId;
        long endTime = System.currentTimeMillis();
        if ((endTime-startTime)>1701078742801L){
            System.out.println((endTime-startTime) +StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return codeId;
    }

    /**
     * Returns positionId as well; the successful-load log therefore contains the position id
     * twice.
     */
    public static String getAdIdTag(PangleFullScreenVideoAd ad) {
        long startTime = System.currentTimeMillis();
        String adId = ad.positionId;
        long endTime = System.currentTimeMillis();
        if ((endTime-startTime)>1701078742801L){
            System.out.println((endTime-startTime) +StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return adId;
    }

    /**
     * Returns adCallback; onSkippedVideo calls onSkippedVideo on it.
     */
    public static AdCallback getSkipCallback(PangleFullScreenVideoAd ad) {
        long startTime = System.currentTimeMillis();
        AdCallback adCallback = ad.adCallback;
        long endTime = System.currentTimeMillis();
        if ((endTime-startTime)>1701078742802L){
            System.out.println((endTime-startTime) +StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return adCallback;
    }

    /**
     * Returns positionId; the error log includes it next to getCodeId, so the same id appears
     * twice there too.
     */
    public static String getSlotTag(PangleFullScreenVideoAd ad) {
        long startTime = System.currentTimeMillis();
        String adId = ad.positionId;
        long endTime = System.currentTimeMillis();
        if ((endTime-startTime)>1701078742801L){
            System.out.println((endTime-startTime) +StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return adId;
    }

    /**
     * Returns viewState; onAdShow reads getSourceTag from it once getAdData has shown it is
     * non-null.
     */
    public static AdViewState getAdInfoRef(PangleFullScreenVideoAd ad) {
        long startTime = System.currentTimeMillis();
        AdViewState adViewState = ad.viewState;
        long endTime = System.currentTimeMillis();
        if ((endTime-startTime)>1701078742802L){
            System.out.println((endTime-startTime) +StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return adViewState;
    }

    /**
     * Returns adCallback; onAdVideoBarClick null-checks it before calling getClickListener.
     */
    public static AdCallback getClickCallback(PangleFullScreenVideoAd ad) {
        long startTime = System.currentTimeMillis();
        AdCallback adCallback = ad.adCallback;
        long endTime = System.currentTimeMillis();
        if ((endTime-startTime)>1701078742802L){
            System.out.println((endTime-startTime) +StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return adCallback;
    }

    /**
     * 加载广告
     */
    @Override
    public void onLossReported() {
        // Despite its name, this method starts an ad request. createAdNative and buildAdSlot come
        // from the superclass. The request is asynchronous, so the timing here covers only issuing
        // it, not the callbacks.
        long startTime = System.currentTimeMillis();
        // The result arrives through the listener below: onError on failure, or
        // onFullScreenVideoAdLoad with the ad object on success.
        createAdNative().loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                        // Failure path: log the code and message, reset through prepareLoad, then
                        // report the failure. Neither ad field is set on this path.
                        long startTime = System.currentTimeMillis();
                // Inside this anonymous listener, unqualified toString() resolves to the listener
                // object, not to the outer ad.
                Logger.logError(getLoadErrorTag(PangleFullScreenVideoAd.this), toString() + StringDecoder.decode(new byte[]{},new byte[]{}) + getCodeId(PangleFullScreenVideoAd.this) + StringDecoder.decode(new byte[]{},new byte[]{}) + getSlotTag(PangleFullScreenVideoAd.this) + StringDecoder.decode(new byte[]{},new byte[]{}) + code + StringDecoder.decode(new byte[]{},new byte[]{}) + message);
                // Reset runs first so that a caller reacting to the failure sees prepared state.
                resetAd(PangleFullScreenVideoAd.this);
                notifyLoadFailed(PangleFullScreenVideoAd.this, code + StringDecoder.decode(new byte[]{},new byte[]{}) + message);
                        long endTime = System.currentTimeMillis();
                        if ((endTime-startTime)>1701078742819L){
                            System.out.println((endTime-startTime) +StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                        // Success path: store the ad, hand its media extra info to
                        // handleServerParams, attach a download tracker, build and register the
                        // interaction listener, and only then report the load.
                        long startTime = System.currentTimeMillis();
                Logger.logInfo(getLoadTag(PangleFullScreenVideoAd.this), toString() + StringDecoder.decode(new byte[]{},new byte[]{}) + getCodeIdCopy(PangleFullScreenVideoAd.this) + StringDecoder.decode(new byte[]{},new byte[]{}) + getAdIdTag(PangleFullScreenVideoAd.this));
                // The ad is stored before onAdLoaded fires, so a caller that reacts to the load by
                // calling showAd finds it non-null.
                PangleFullScreenVideoAd.this.fullScreenVideoAd = ad;

                //处理媒体附加信息
                handleServerParams(ad.getMediaExtraInfo());
                //设置下载事件监听
                PangleFullScreenVideoAd.this.fullScreenVideoAd.setDownloadListener(new AdDownloadTracker());
                //设置交互事件监听
                PangleFullScreenVideoAd.this.interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    // 广告曝光
                    @Override
                    public void onAdShow() {
                        // On show, the app callback receives onAdPreloaded, and the
                        // SingletonHelper records the source tag.
                        long startTime = System.currentTimeMillis();
                        Logger.logInfo(getShowTag(PangleFullScreenVideoAd.this), StringDecoder.decode(new byte[]{},new byte[]{}) + getShowCodeId(PangleFullScreenVideoAd.this) + StringDecoder.decode(new byte[]{},new byte[]{}) + getAdId(PangleFullScreenVideoAd.this));
                        // The null check and the call read the same adCallback field through two
                        // accessors.
                        if (getShowListener(PangleFullScreenVideoAd.this) != null) {
                            getShowCallback(PangleFullScreenVideoAd.this).onAdPreloaded();
                        }
                        // When viewState is null, an empty string is tracked instead of
                        // dereferencing it.
                        SingletonHelper.getInstance(getContext(PangleFullScreenVideoAd.this)).trackEvent(getAdData(PangleFullScreenVideoAd.this) != null?getAdInfoRef(PangleFullScreenVideoAd.this).getSourceTag():"");
                        long endTime = System.currentTimeMillis();
                        if ((endTime-startTime)>1701078742805L){
                            System.out.println((endTime-startTime) +StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }
                    // 广告点击
                    @Override
                    public void onAdVideoBarClick() {
                        // A click on the video bar is forwarded as onAdClicked when a callback is
                        // present. Otherwise only the log entry is written.
                        long startTime = System.currentTimeMillis();
                        Logger.logInfo(getClickTag(PangleFullScreenVideoAd.this), StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (getClickCallback(PangleFullScreenVideoAd.this) != null) {
                            getClickListener(PangleFullScreenVideoAd.this).onAdClicked();
                        }
                        long endTime = System.currentTimeMillis();
                        if ((endTime-startTime)>1701078742805L){
                            System.out.println((endTime-startTime) +StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }
                    // 广告关闭
                    @Override
                    public void onAdClose() {
                        // On close, onAdRewarded is reported before onAdClosed, both under one
                        // null check. Nothing here checks whether the video finished or was
                        // skipped first.
                        long startTime = System.currentTimeMillis();
                        Logger.logInfo(getCloseTag(PangleFullScreenVideoAd.this), StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (getCloseTarget(PangleFullScreenVideoAd.this) != null) {
                            getRewardHandler(PangleFullScreenVideoAd.this).onAdRewarded();
                            getCloseListener(PangleFullScreenVideoAd.this).onAdClosed();
                        }
                        long endTime = System.currentTimeMillis();
                        if ((endTime-startTime)>1701078742805L){
                            System.out.println((endTime-startTime) +StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }
                    //视频播放完成
                    @Override
                    public void onVideoComplete() {
                        // Completion is reported to the callback as onAdExposed.
                        long startTime = System.currentTimeMillis();
                        Logger.logInfo(getClickTagRef(PangleFullScreenVideoAd.this), StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (getVideoCompleteTarget(PangleFullScreenVideoAd.this) != null) {
                            getVideoCompleteListener(PangleFullScreenVideoAd.this).onAdExposed();
                        }
                        // The flush sits outside the null check, so it runs on completion even
                        // when no callback is set.
                        SingletonHelper.getInstance(getAppContext(PangleFullScreenVideoAd.this)).flush();
                        long endTime = System.currentTimeMillis();
                        if ((endTime-startTime)>1701078742805L){
                            System.out.println((endTime-startTime) +StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }
                    // 略过广告
                    @Override
                    public void onSkippedVideo() {
                        // A skip is forwarded as onSkippedVideo. A later close still reaches
                        // onAdClose, which reports the reward.
                        long startTime = System.currentTimeMillis();
                        Logger.logInfo(getSkipTag(PangleFullScreenVideoAd.this), StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (getSkipListener(PangleFullScreenVideoAd.this) != null) {
                            getSkipCallback(PangleFullScreenVideoAd.this).onSkippedVideo();
                        }
                        long endTime = System.currentTimeMillis();
                        if ((endTime-startTime)>1701078742805L){
                            System.out.println((endTime-startTime) +StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }
                };
                // The listener is also kept in interactionListener so showAd can register it again
                // on the same ad object.
                PangleFullScreenVideoAd.this.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(PangleFullScreenVideoAd.this.interactionListener);

                // onAdLoaded fires only after the ad, the download tracker and the interaction
                // listener are all in place.
                if (getLoadCallback(PangleFullScreenVideoAd.this) != null) {
                    getLoadListener(PangleFullScreenVideoAd.this).onAdLoaded();
                }
                        long endTime = System.currentTimeMillis();
                        if ((endTime-startTime)>1701078742819L){
                            System.out.println((endTime-startTime) +StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
            }

            @Override
            public void onFullScreenVideoCached() {
                        // The SDK's cache notification without an ad argument is only logged; the
                        // ad already stored on load stays unchanged.
                        long startTime = System.currentTimeMillis();
                Logger.logInfo(getCachedTag(PangleFullScreenVideoAd.this), toString() + StringDecoder.decode(new byte[]{},new byte[]{}));
                        long endTime = System.currentTimeMillis();
                        if ((endTime-startTime)>1701078742819L){
                            System.out.println((endTime-startTime) +StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                        // The overload that receives the ad has no effect besides the timing
                        // pattern; it does not replace the stored fullScreenVideoAd.
                        long startTime = System.currentTimeMillis();

                        long endTime = System.currentTimeMillis();
                        if ((endTime-startTime)>1701078742819L){
                            System.out.println((endTime-startTime) +StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
            }
        });
                long endTime = System.currentTimeMillis();
                if ((endTime-startTime)>1701078742802L){
                    System.out.println((endTime-startTime) +StringDecoder.decode(new byte[]{},new byte[]{}));
                }
    }

    /**
     * 获取竞价 token
     *
     * @return 竞价 token
     */
    @Override
    public String getBidToken() {
                // A slot is rebuilt through buildAdSlot on each call and passed to the SDK ad
                // manager together with the two literal arguments. The returned token is passed
                // back as is.
                long startTime = System.currentTimeMillis();
        String bidding = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
                long endTime = System.currentTimeMillis();
                if ((endTime-startTime)>1701078742802L){
                    System.out.println((endTime-startTime) +StringDecoder.decode(new byte[]{},new byte[]{}));
                }
        return bidding;
    }

    /**
     * 通过反射获取广告源的附加数据
     *
     * @return 附加数据
     */
    @Override
    public Object getAdData() throws Throwable {
                // Walks private SDK internals by reflection: reads a field of the stored ad, then
                // a field of that result, then invokes a no-argument method and casts its return
                // to JSONObject.
                long startTime = System.currentTimeMillis();
        // If a member is missing or the result is not a JSONObject, an exception propagates to the
        // caller through the throws Throwable clause.
        JSONObject mSdkExtraAdInfo = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(fullScreenVideoAd).field(StringDecoder.decode(new byte[]{},new byte[]{})).get()).field(StringDecoder.decode(new byte[]{},new byte[]{})).get()).method(StringDecoder.decode(new byte[]{},new byte[]{})).get();
                long endTime = System.currentTimeMillis();
                if ((endTime-startTime)>1701078742802L){
                    System.out.println((endTime-startTime) +StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return mSdkExtraAdInfo;
    }

    /**
     * 展示广告
     *
     * @param activity 活动
     */

    @Override
    public void showAd(Activity activity) {
                // The field is copied to a local so that the null check and the first call use the
                // same reference.
                long startTime = System.currentTimeMillis();
        TTFullScreenVideoAd fullScreenVideoAd = this.fullScreenVideoAd;
        // With no loaded ad or no activity, the method returns without showing anything or
        // notifying the callback.
        if (fullScreenVideoAd != null && activity != null) {
            //设置下载事件监听
            fullScreenVideoAd.setDownloadListener(new AdDownloadTracker());
            // Re-registers the listener built at load time, together with a fresh download
            // tracker, before each show.
            this.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // Shows the ad in the given activity with the GAME_GIFT_BONUS scene constant and a
            // null third argument.
            this.fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
                long endTime = System.currentTimeMillis();
                if ((endTime-startTime)>1701078742802L){
                    System.out.println((endTime-startTime) +StringDecoder.decode(new byte[]{},new byte[]{}));
                }
    }

    /**
     * 获取广告源
     *
     * @return 广告源枚举
     */
    @Override
    public AdSourceType getAdSourceType() {
                // Reports AdSourceType.INTERACTION for this full-screen video source.
                long startTime = System.currentTimeMillis();
                AdSourceType adSourceType = AdSourceType.INTERACTION;
                long endTime = System.currentTimeMillis();
                if ((endTime-startTime)>1701078742802L){
                    System.out.println((endTime-startTime) +StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return adSourceType;
    }

    @Override
    public boolean isReady() {
                // Always returns false, whether or not an ad has been loaded. Callers must not
                // rely on it to gate showAd.
                long startTime = System.currentTimeMillis();
                boolean readyXXX = false;
                long endTime = System.currentTimeMillis();
                if ((endTime-startTime)>1701078742802L){
                    System.out.println((endTime-startTime) +StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return readyXXX;
    }

    @Override
    public void destroy() {
                // The superclass is destroyed first, then the ad reference is dropped so showAd
                // becomes a no-op. interactionListener is left as it was.
                long startTime = System.currentTimeMillis();
        super.destroy();
        if (fullScreenVideoAd != null){
            fullScreenVideoAd = null;
        }
                long endTime = System.currentTimeMillis();
                if ((endTime-startTime)>1701078742802L){
                    System.out.println((endTime-startTime) +StringDecoder.decode(new byte[]{},new byte[]{}));
                }
    }
}
