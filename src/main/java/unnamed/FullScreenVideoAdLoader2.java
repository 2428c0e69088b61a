/*
 * Loads, shows and reports bidding results for one Baidu full-screen video ad on behalf of an ad
 * controller. loadAd builds a new FullScreenVideoAd with an anonymous listener, applies request
 * parameters and the app sid, then starts the load. The listener turns SDK events into AdCallback
 * calls, stores the eCPM once the video has downloaded, and on either failure event calls
 * onLoadFailed and then loadNext. showAd and createAdObject use the ad object assigned in loadAd,
 * so loadAd must run first. The static helpers give the listener and other callers access to
 * logTag, positionId, adCallback, the ad object, setEcpm, onLoadFailed and loadNext.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

// SDK 类广告加载器，继承自BaiduAdLoader
public class FullScreenVideoAdLoader2 extends BaiduAdLoader {
    /**
     * Stays null until loadAd runs, and each later loadAd call replaces it. The listener reads
     * this field when an event arrives, not when the listener is built, so callbacks always see
     * the latest ad object.
     */
    private FullScreenVideoAd fullScreenVideoAd;  // 全屏视频广告实例
    /**
     * Hands every argument to BaiduAdLoader and sets no state of its own, so fullScreenVideoAd is
     * still null after construction.
     */
    public FullScreenVideoAdLoader2(Context context, AbstractAdController controller, //构造函数
            PositionConfigBean.PositionConfigItem positionConfig, AdCallback listener,
            AdViewState adViewState, String positionId) {
        super(context, controller, positionConfig, listener, adViewState, positionId);
    }

    /**
     * Returns an object held two fields deep inside the SDK ad: it reads one named field of
     * fullScreenVideoAd, then a named field of that value. It relies on the SDK's internal field
     * layout. ReflectUtils raises an exception when a field cannot be read, and this method
     * declares Throwable so that the exception reaches the caller. Call it only after loadAd has
     * assigned fullScreenVideoAd.
     */
    @Override
    public Object createAdObject() throws Throwable {
        // 通过反射读取广告实例内部的嵌套字段
        long mStartTime = System.currentTimeMillis();
        // The first step reads the outer value; the field name comes from StringDecoder.
        Object outerValue = ReflectUtils.reflect(fullScreenVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        // The second step reads from the value returned by the first step, so an error in the
        // first step stops the chain.
        Object nestedValue = ReflectUtils.reflect(outerValue).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long mEndTime = System.currentTimeMillis();
        if (mEndTime - mStartTime > 1701078742844L) {
            System.out.println(mEndTime - mStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nestedValue;
    }

    //加载广告
    @Override
    public void loadAd() {
        // Creates a new ad object on every call. The trailing false argument to the constructor is
        // passed to the SDK unchanged. Configuration and load() run only after the listener and
        // object exist.
        long mStartTime = System.currentTimeMillis();
        //创建全屏广告并设置监听器
        fullScreenVideoAd = new FullScreenVideoAd(context, positionId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            // On show, the controller is told onAdPreloaded, and the SDK is told that this ad won
            // the bid at its own ECPM level.
            @Override
            public void onAdShow() {
                long mStartTime = System.currentTimeMillis();
                Logger.logInfo(getSlotCode(FullScreenVideoAdLoader2.this),StringDecoder.decode(new byte[]{}, new byte[]{}));
                // adCallback may be null. In that case the controller notification is skipped, but
                // the bidding report below still runs.
                if (adCallback != null) {
                    adCallback.onAdPreloaded();
                }
                // Guards the bidding report in case the field has not been assigned yet.
                if (fullScreenVideoAd != null) {
                    Logger.logDebugChunked(getSlotKey(FullScreenVideoAdLoader2.this),StringDecoder.decode(new byte[]{}, new byte[]{})
                            + getController().getPlacementId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + fullScreenVideoAd.getECPMLevel());
                    // The ECPM level string the SDK returns is passed straight back as the winning
                    // price.
                    fullScreenVideoAd.biddingSuccess(fullScreenVideoAd.getECPMLevel());
                }
                long mEndTime = System.currentTimeMillis();
                if (mEndTime - mStartTime > 1701078742849L) {
                    System.out.println(mEndTime - mStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Forwards the click to adCallback as onAdClicked when a callback is set.
            @Override
            public void onAdClick() {
                long mStartTime = System.currentTimeMillis();
                Logger.logInfo(getSlotIdentifier(FullScreenVideoAdLoader2.this),StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adCallback != null) {
                    adCallback.onAdClicked();
                }
                long mEndTime = System.currentTimeMillis();
                if (mEndTime - mStartTime > 1701078742849L) {
                    System.out.println(mEndTime - mStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Download success, not the SDK's onAdLoaded, is the point at which the controller
            // learns the ad is ready. It first stores the price, then calls onAdLoaded.
            @Override
            public void onVideoDownloadSuccess() {
                long mStartTime = System.currentTimeMillis();
                Logger.logInfo(getSlotId(FullScreenVideoAdLoader2.this),StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The price is stored only when the inherited isLoaded() check passes. Because
                // this runs before onAdLoaded, any code reacting to the loaded event already sees
                // the eCPM.
                if (isLoaded()) {
                    // The SDK gives the ECPM level as a string, and the inherited parseRatio turns
                    // it into a double. applyEcpm then boxes that double and passes it to setEcpm.
                    double ecpmLevel = parseRatio(fullScreenVideoAd.getECPMLevel());
                    applyEcpm(FullScreenVideoAdLoader2.this, ecpmLevel);
                }
                if (adCallback != null) {
                    adCallback.onAdLoaded();
                }
                long mEndTime = System.currentTimeMillis();
                if (mEndTime - mStartTime > 1701078742849L) {
                    System.out.println(mEndTime - mStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A failed download takes the same path as onAdFailed: onLoadFailed through
            // notifyFailure, then loadNext through reloadAd. The difference is that the message
            // comes from StringDecoder, not from the SDK.
            @Override
            public void onVideoDownloadFailed() {
                long mStartTime = System.currentTimeMillis();
                Logger.logError(getSlotUid(FullScreenVideoAdLoader2.this),StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The failure is recorded before the next load is started.
                notifyFailure(FullScreenVideoAdLoader2.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                reloadAd(FullScreenVideoAdLoader2.this);
                long mEndTime = System.currentTimeMillis();
                if (mEndTime - mStartTime > 1701078742849L) {
                    System.out.println(mEndTime - mStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Completed playback is reported to the controller as onAdExposed.
            @Override
            public void playCompletion() {
                long mStartTime = System.currentTimeMillis();
                Logger.logInfo(getSlotName(FullScreenVideoAdLoader2.this),StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adCallback != null) {
                    adCallback.onAdExposed();
                }
                long mEndTime = System.currentTimeMillis();
                if (mEndTime - mStartTime > 1701078742849L) {
                    System.out.println(mEndTime - mStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The float argument is not used; the close is forwarded as onAdClosed.
            @Override
            public void onAdClose(float v) {
                long mStartTime = System.currentTimeMillis();
                Logger.logInfo(getSlotTag(FullScreenVideoAdLoader2.this),StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adCallback != null) {
                    adCallback.onAdClosed();
                }
                long mEndTime = System.currentTimeMillis();
                if (mEndTime - mStartTime > 1701078742849L) {
                    System.out.println(mEndTime - mStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The SDK's error text is appended to the log line and passed to onLoadFailed.
            // loadNext runs after that, so the failure is recorded before the next load starts.
            @Override
            public void onAdFailed(String errMessage) {
                long mStartTime = System.currentTimeMillis();
                Logger.logError(getSlotTitle(FullScreenVideoAdLoader2.this),StringDecoder.decode(new byte[]{}, new byte[]{}) + errMessage);
                onLoadFailed(errMessage);
                loadNext();
                long mEndTime = System.currentTimeMillis();
                if (mEndTime - mStartTime > 1701078742849L) {
                    System.out.println(mEndTime - mStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The float argument is not used; the skip is forwarded as onSkippedVideo.
            @Override
            public void onAdSkip(float v) {
                long mStartTime = System.currentTimeMillis();
                Logger.logInfo(getSlotLabel(FullScreenVideoAdLoader2.this),StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adCallback != null) {
                    adCallback.onSkippedVideo();
                }
                long mEndTime = System.currentTimeMillis();
                if (mEndTime - mStartTime > 1701078742849L) {
                    System.out.println(mEndTime - mStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only logs. Readiness is reported from onVideoDownloadSuccess instead, so the
            // controller hears onAdLoaded only after the video has been fetched.
            @Override
            public void onAdLoaded() {
                long mStartTime = System.currentTimeMillis();
                Logger.logInfo(getSlotSerial(FullScreenVideoAdLoader2.this),StringDecoder.decode(new byte[]{}, new byte[]{}));
                long mEndTime = System.currentTimeMillis();
                if (mEndTime - mStartTime > 1701078742849L) {
                    System.out.println(mEndTime - mStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);
        // Request parameters come from the inherited builder and are set before load() so that
        // this request carries them.
        fullScreenVideoAd.setRequestParameters(buildRequestParameters().build());
        // The app sid is read from the global AppCore configuration on each load.
        fullScreenVideoAd.setAppSid(AppCore.getConfig().getAppSid());  // 设置开发者信息
        // Starts the request. Results arrive only through the listener above, so this method
        // returns before any load outcome is known.
        fullScreenVideoAd.load();  // 加载广告
        long mEndTime = System.currentTimeMillis();
        if (mEndTime - mStartTime > 1701078742844L) {
            System.out.println(mEndTime - mStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The activity argument is ignored; the SDK object shows itself. There is no null check here,
     * so this needs a prior loadAd.
     */
    @Override
    public void showAd(Activity activity) {
        long mStartTime = System.currentTimeMillis();
        fullScreenVideoAd.show();
        long mEndTime = System.currentTimeMillis();
        if (mEndTime - mStartTime > 1701078742844L) {
            System.out.println(mEndTime - mStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs the base class's loss handling first. If an ad object exists, it then reports the loss
     * to the SDK with this loader's price label and a stats map built from the winning loader.
     */
    @Override
    public void onCompetitorWin(AdLoader winnerLoader) {
        long mStartTime = System.currentTimeMillis();
        super.onCompetitorWin(winnerLoader);
        if (fullScreenVideoAd != null) {
            // The inherited getRatioLabel supplies the price string; the raw ECPM level is not
            // used here.
            String ecpmLevel = getRatioLabel();
            // buildStatsMap describes the winner; the same map is logged and passed to
            // biddingFail.
            HashMap arg = buildStatsMap(winnerLoader);
            Logger.logDebugChunked(logTag,StringDecoder.decode(new byte[]{}, new byte[]{})
                    + getController().getPlacementId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmLevel + StringDecoder.decode(new byte[]{}, new byte[]{}) + arg.toString());
            // Skipped entirely when loadAd never ran, because of the null check above.
            fullScreenVideoAd.biddingFail(ecpmLevel, arg);
        }
        long mEndTime = System.currentTimeMillis();
        if (mEndTime - mStartTime > 1701078742844L) {
            System.out.println(mEndTime - mStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds no availability rule of its own; the result is whatever BaiduAdLoader.isAvailable
     * returns.
     */
    @Override
    public boolean isAvailable() {
        long mStartTime = System.currentTimeMillis();
        boolean superRes = super.isAvailable();
        long mEndTime = System.currentTimeMillis();
        if (mEndTime - mStartTime > 1701078742844L) {
            System.out.println(mEndTime - mStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return superRes;
    }

    /**
     * Always reports FULL_VIDEO, whatever the state of the loader.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long mStartTime = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.FULL_VIDEO;
        long mEndTime = System.currentTimeMillis();
        if (mEndTime - mStartTime > 1701078742844L) {
            System.out.println(mEndTime - mStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    /**
     * Returns the loader's logTag; onVideoDownloadSuccess uses it as its log tag.
     */
    public static String getSlotId(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2){
                long mStartTime = System.currentTimeMillis();
        String mSlotTag = fullScreenVideoAdLoader2.logTag;
        long mEndTime = System.currentTimeMillis();
        if (mEndTime - mStartTime > 1701078742844L) {
            System.out.println(mEndTime - mStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mSlotTag;
    }

    /**
     * Returns logTag; playCompletion uses it as its log tag.
     */
    public static String getSlotName(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2){
                long mStartTime = System.currentTimeMillis();
        String mSlotTag = fullScreenVideoAdLoader2.logTag;
        long mEndTime = System.currentTimeMillis();
        if (mEndTime - mStartTime > 1701078742844L) {
            System.out.println(mEndTime - mStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mSlotTag;
    }

    /**
     * Returns the positionId passed to the constructor, which loadAd also uses to create the ad
     * object.
     */
    public static String getPositionId(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2){
                long mStartTime = System.currentTimeMillis();
        String mPositionId = fullScreenVideoAdLoader2.positionId;
        long mEndTime = System.currentTimeMillis();
        if (mEndTime - mStartTime > 1701078742844L) {
            System.out.println(mEndTime - mStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mPositionId;
    }

    /**
     * Returns adCallback as it is, which may be null.
     */
    public static AdCallback getListener(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2){
                long mStartTime = System.currentTimeMillis();
        AdCallback mListener = fullScreenVideoAdLoader2.adCallback;
        long mEndTime = System.currentTimeMillis();
        if (mEndTime - mStartTime > 1701078742844L) {
            System.out.println(mEndTime - mStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mListener;
    }

    /**
     * Returns the same adCallback field as getListener.
     */
    public static AdCallback getAdListener(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2){
                long mStartTime = System.currentTimeMillis();
        AdCallback mListener = fullScreenVideoAdLoader2.adCallback;
        long mEndTime = System.currentTimeMillis();
        if (mEndTime - mStartTime > 1701078742844L) {
            System.out.println(mEndTime - mStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mListener;
    }

    /**
     * Returns logTag; onAdClose uses it as its log tag.
     */
    public static String getSlotTag(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2){
                long mStartTime = System.currentTimeMillis();
        String mSlotTag = fullScreenVideoAdLoader2.logTag;
        long mEndTime = System.currentTimeMillis();
        if (mEndTime - mStartTime > 1701078742844L) {
            System.out.println(mEndTime - mStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mSlotTag;
    }

    /**
     * Returns logTag; onAdShow uses it for its chunked debug line.
     */
    public static String getSlotKey(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2){
                long mStartTime = System.currentTimeMillis();
        String mSlotTag = fullScreenVideoAdLoader2.logTag;
        long mEndTime = System.currentTimeMillis();
        if (mEndTime - mStartTime > 1701078742844L) {
            System.out.println(mEndTime - mStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mSlotTag;
    }

    /**
     * Returns adCallback, which may be null.
     */
    public static AdCallback getCallbackListener(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2){
                long mStartTime = System.currentTimeMillis();
        AdCallback mListener = fullScreenVideoAdLoader2.adCallback;
        long mEndTime = System.currentTimeMillis();
        if (mEndTime - mStartTime > 1701078742844L) {
            System.out.println(mEndTime - mStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mListener;
    }

    /**
     * Stores the given price through the inherited setEcpm. The only caller here passes a
     * primitive double, so the boxed value it receives is never null.
     */
    public static void applyEcpm(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2,Double resultRatio){
                long mStartTime = System.currentTimeMillis();
        fullScreenVideoAdLoader2.setEcpm(resultRatio);
        long mEndTime = System.currentTimeMillis();
        if (mEndTime - mStartTime > 1701078742844L) {
            System.out.println(mEndTime - mStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns logTag; onAdShow uses it for its info line.
     */
    public static String getSlotCode(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2){
                long mStartTime = System.currentTimeMillis();
        String mSlotTag = fullScreenVideoAdLoader2.logTag;
        long mEndTime = System.currentTimeMillis();
        if (mEndTime - mStartTime > 1701078742844L) {
            System.out.println(mEndTime - mStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mSlotTag;
    }

    /**
     * Calls onLoadFailed with the message. onVideoDownloadFailed calls it just before reloadAd.
     */
    public static void notifyFailure(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2,String msg){
                long mStartTime = System.currentTimeMillis();
        fullScreenVideoAdLoader2.onLoadFailed(msg);
        long mEndTime = System.currentTimeMillis();
        if (mEndTime - mStartTime > 1701078742844L) {
            System.out.println(mEndTime - mStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns adCallback, which may be null.
     */
    public static AdCallback getLoadListener(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2){
                long mStartTime = System.currentTimeMillis();
        AdCallback mListener = fullScreenVideoAdLoader2.adCallback;
        long mEndTime = System.currentTimeMillis();
        if (mEndTime - mStartTime > 1701078742844L) {
            System.out.println(mEndTime - mStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mListener;
    }

    /**
     * Returns adCallback, which may be null.
     */
    public static AdCallback getShowListener(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2){
                long mStartTime = System.currentTimeMillis();
        AdCallback mListener = fullScreenVideoAdLoader2.adCallback;
        long mEndTime = System.currentTimeMillis();
        if (mEndTime - mStartTime > 1701078742844L) {
            System.out.println(mEndTime - mStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mListener;
    }

    /**
     * Returns the current ad object, which is null before loadAd and replaced on each later load.
     */
    public static FullScreenVideoAd getFullScreenVideoAd(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2){
                long mStartTime = System.currentTimeMillis();
        FullScreenVideoAd mFullScreenVideoAd = fullScreenVideoAdLoader2.fullScreenVideoAd;
        long mEndTime = System.currentTimeMillis();
        if (mEndTime - mStartTime > 1701078742844L) {
            System.out.println(mEndTime - mStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mFullScreenVideoAd;
    }

    /**
     * Returns adCallback, which may be null.
     */
    public static AdCallback getShowCallback(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2){
                long mStartTime = System.currentTimeMillis();
        AdCallback mListener = fullScreenVideoAdLoader2.adCallback;
        long mEndTime = System.currentTimeMillis();
        if (mEndTime - mStartTime > 1701078742844L) {
            System.out.println(mEndTime - mStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mListener;
    }

    /**
     * Returns adCallback, which may be null.
     */
    public static AdCallback getClickListener(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2){
                long mStartTime = System.currentTimeMillis();
        AdCallback mListener = fullScreenVideoAdLoader2.adCallback;
        long mEndTime = System.currentTimeMillis();
        if (mEndTime - mStartTime > 1701078742844L) {
            System.out.println(mEndTime - mStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mListener;
    }

    /**
     * Returns logTag; onAdSkip uses it as its log tag.
     */
    public static String getSlotLabel(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2){
                long mStartTime = System.currentTimeMillis();
        String mSlotTag = fullScreenVideoAdLoader2.logTag;
        long mEndTime = System.currentTimeMillis();
        if (mEndTime - mStartTime > 1701078742844L) {
            System.out.println(mEndTime - mStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mSlotTag;
    }

    /**
     * Returns logTag; onAdFailed uses it as its log tag.
     */
    public static String getSlotTitle(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2){
                long mStartTime = System.currentTimeMillis();
        String mSlotTag = fullScreenVideoAdLoader2.logTag;
        long mEndTime = System.currentTimeMillis();
        if (mEndTime - mStartTime > 1701078742844L) {
            System.out.println(mEndTime - mStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mSlotTag;
    }

    /**
     * Returns adCallback, which may be null.
     */
    public static AdCallback getCloseListener(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2){
                long mStartTime = System.currentTimeMillis();
        AdCallback mListener = fullScreenVideoAdLoader2.adCallback;
        long mEndTime = System.currentTimeMillis();
        if (mEndTime - mStartTime > 1701078742844L) {
            System.out.println(mEndTime - mStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mListener;
    }

    /**
     * Calls loadNext. onVideoDownloadFailed uses it after the failure has been recorded.
     */
    public static void reloadAd(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2){
                long mStartTime = System.currentTimeMillis();
        fullScreenVideoAdLoader2.loadNext();
        long mEndTime = System.currentTimeMillis();
        if (mEndTime - mStartTime > 1701078742844L) {
            System.out.println(mEndTime - mStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns adCallback, which may be null.
     */
    public static AdCallback getClickCallback(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2){
                long mStartTime = System.currentTimeMillis();
        AdCallback mListener = fullScreenVideoAdLoader2.adCallback;
        long mEndTime = System.currentTimeMillis();
        if (mEndTime - mStartTime > 1701078742844L) {
            System.out.println(mEndTime - mStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mListener;
    }

    /**
     * Returns adCallback, which may be null.
     */
    public static AdCallback getSkipListener(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2){
                long mStartTime = System.currentTimeMillis();
        AdCallback mListener = fullScreenVideoAdLoader2.adCallback;
        long mEndTime = System.currentTimeMillis();
        if (mEndTime - mStartTime > 1701078742844L) {
            System.out.println(mEndTime - mStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mListener;
    }

    /**
     * Returns adCallback, which may be null.
     */
    public static AdCallback getPlayListener(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2){
                long mStartTime = System.currentTimeMillis();
        AdCallback mListener = fullScreenVideoAdLoader2.adCallback;
        long mEndTime = System.currentTimeMillis();
        if (mEndTime - mStartTime > 1701078742844L) {
            System.out.println(mEndTime - mStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mListener;
    }

    /**
     * Returns logTag; onAdClick uses it as its log tag.
     */
    public static String getSlotIdentifier(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2){
                long mStartTime = System.currentTimeMillis();
        String mSlotTag = fullScreenVideoAdLoader2.logTag;
        long mEndTime = System.currentTimeMillis();
        if (mEndTime - mStartTime > 1701078742844L) {
            System.out.println(mEndTime - mStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mSlotTag;
    }

    /**
     * Returns logTag; onVideoDownloadFailed uses it for its error line.
     */
    public static String getSlotUid(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2){
                long mStartTime = System.currentTimeMillis();
        String mSlotTag = fullScreenVideoAdLoader2.logTag;
        long mEndTime = System.currentTimeMillis();
        if (mEndTime - mStartTime > 1701078742844L) {
            System.out.println(mEndTime - mStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mSlotTag;
    }

    /**
     * Returns adCallback, which may be null.
     */
    public static AdCallback getRewardListener(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2){
                long mStartTime = System.currentTimeMillis();
        AdCallback mListener = fullScreenVideoAdLoader2.adCallback;
        long mEndTime = System.currentTimeMillis();
        if (mEndTime - mStartTime > 1701078742844L) {
            System.out.println(mEndTime - mStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mListener;
    }

    /**
     * Returns logTag; the SDK onAdLoaded callback uses it for its only log line.
     */
    public static String getSlotSerial(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2){
                long mStartTime = System.currentTimeMillis();
        String mSlotTag = fullScreenVideoAdLoader2.logTag;
        long mEndTime = System.currentTimeMillis();
        if (mEndTime - mStartTime > 1701078742844L) {
            System.out.println(mEndTime - mStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mSlotTag;
    }

    /**
     * Calls loadNext, the same as reloadAd.
     */
    public static void reloadAfterError(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2){
                long mStartTime = System.currentTimeMillis();
        fullScreenVideoAdLoader2.loadNext();
        long mEndTime = System.currentTimeMillis();
        if (mEndTime - mStartTime > 1701078742844L) {
            System.out.println(mEndTime - mStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calls onLoadFailed with the message, the same as notifyFailure.
     */
    public static void notifyLoadFailed(FullScreenVideoAdLoader2 fullScreenVideoAdLoader2,String msg){
                long mStartTime = System.currentTimeMillis();
        fullScreenVideoAdLoader2.onLoadFailed(msg);
        long mEndTime = System.currentTimeMillis();
        if (mEndTime - mStartTime > 1701078742844L) {
            System.out.println(mEndTime - mStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
