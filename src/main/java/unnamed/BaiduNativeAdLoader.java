/*
 * Loads one Baidu feed ad for a placement, picks a renderer for it and reports bidding results
 * back to the Baidu SDK. loadAd sends the request through the shared BaiduNativeManager, and its
 * listener stores the first returned response, sets the eCPM and builds the renderer. showAd then
 * hands that renderer a listener and shows it. onCompetitorWin reports a lost auction using the
 * same stored response, so it only has an effect after a load has succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduNativeAdLoader extends BaiduAdLoader {

    /**
     * Created once in the constructor, so every loadAd call on this loader reuses the same manager
     * and position.
     */
    private BaiduNativeManager nativeManager;
    /**
     * First response of the latest successful load, and null before then; createAdObject, showAd
     * and onCompetitorWin all read it.
     */
    private NativeResponse nativeResponse;

    public BaiduNativeAdLoader(Context appContext, AbstractAdController controller, PositionConfigBean.PositionConfigItem positionConfigItem, AdCallback adCallback, AdViewState adViewState, String placementId) {
        super(appContext, controller, positionConfigItem, adCallback, adViewState, placementId);
        // this.positionId is read here, so it must already be set by the super constructor.
        nativeManager = new BaiduNativeManager(appContext, this.positionId);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public Object createAdObject() throws Throwable {
        // Reads a field of the stored response by reflection; the field name comes from
        // StringFog.decrypt.
        return ReflectUtils.reflect(nativeResponse).field(StringFog.decrypt(new byte[]{}, new byte[]{})).get();
    }

    @Override
    public void loadAd() {
        RequestParameters requestParameters = buildRequestParameters().build();
        // The app sid is set on the manager before loadFeedAd, so the request is sent with it.
        nativeManager.setAppSid(AppCore.getConfig().getAppSid());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                Logger.logInfo(positionId, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNativeFail(int reason, String message) {
                // Joins the numeric reason and the SDK message into one string, which is both
                // logged and kept as the fail reason.
                String errorMsg = reason + StringFog.decrypt(new byte[]{}, new byte[]{}) + message;
                Logger.logError(positionId, StringFog.decrypt(new byte[]{}, new byte[]{}) + errorMsg);
                setFailReason(errorMsg);
                // setFailReason runs before onLoadFailed, so failure handling already sees the
                // reason.
                onLoadFailed();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                Logger.logInfo(positionId, StringFog.decrypt(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failed load rather than a success with no ad.
                if (list == null || list.size() == 0) {
                    setFailReason(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    onLoadFailed();
                    return;
                }
                // Only the first response is kept, and any others in the list are dropped.
                nativeResponse = list.get(0);
                // The eCPM is set only when the base class already reports the ad as loaded, using
                // parseRatio on the SDK's eCPM level string.
                if (isLoaded()) {
                    double ratio = parseRatio(nativeResponse.getECPMLevel());
                    setEcpm(ratio);
                }
                // Style type 37 gets BaiduNativeAd2, which also holds the context, and its video
                // material is preloaded through the XAdNativeResponse cast. Every other style gets
                // BaiduNativeAd3.
                if (nativeResponse.getStyleType() == 37) {
                    // 视频广告
                    Logger.logInfo(positionId, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    renderer = new BaiduNativeAd2(context, nativeResponse, adCallback);
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                } else {
                    Logger.logInfo(positionId, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    renderer = new BaiduNativeAd3(nativeResponse, adCallback);
                }
                // The loaded callback fires only after the renderer is assigned, so showAd can use
                // it.
                if (adCallback != null) {
                    adCallback.onAdLoaded();
                }

            }

            @Override
            public void onNoAd(int reason, String message) {
                // Handled the same way as onNativeFail, so a no-fill and an error look alike to
                // the caller.
                String errorMsg = reason + StringFog.decrypt(new byte[]{}, new byte[]{}) + message;
                Logger.logError(positionId, StringFog.decrypt(new byte[]{}, new byte[]{}) + errorMsg);
                setFailReason(errorMsg);
                onLoadFailed();
            }

            @Override
            public void onVideoDownloadFailed() {
                Logger.logInfo(positionId, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadSuccess() {
                Logger.logInfo(positionId, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        // With no renderer the listener setup is skipped, but shown is still set and performShow
        // still runs.
        if (renderer != null) {
            if (renderer instanceof BaiduNativeAd2) {
                BaiduNativeAd2 biddingTracker = (BaiduNativeAd2) renderer;
                // Replaces the context given at load time with the showing activity.
                biddingTracker.setContext(activity);
            }
            // Wraps adCallback so that, once the ad is preloaded, the loader reports bidding
            // success with the response's own eCPM level.
            renderer.setAdListener(new CompositeAdListener(adCallback, null) {
                @Override
                public void onAdPreloaded() {
                    super.onAdPreloaded();
                    if (BaiduNativeAdLoader.this.isLoaded() && nativeResponse != null) {
                        Logger.logDebugChunked(positionId,
                                StringFog.decrypt(new byte[]{},
                                        new byte[]{}) +
                                        BaiduNativeAdLoader.this.getController().getPlacementId() + StringFog.decrypt(new byte[]{},
                                        new byte[]{}) + positionId +
                                        StringFog.decrypt(new byte[]{},
                                                new byte[]{}) +
                                        nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        shown = true;
        performShow();

    }

    @Override
    public void onCompetitorWin(AdLoader winner) {
        // The base handling runs first; the loss is then reported with this loader's ratio label
        // and a stats map built from the winner.
        super.onCompetitorWin(winner);
        if (null != nativeResponse) {
            String ecpm = getRatioLabel();
            HashMap biddingInfos = buildStatsMap(winner);
            Logger.logDebugChunked(positionId, StringFog.decrypt(new byte[]{}, new byte[]{}) + getController().getPlacementId() +
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + positionId + StringFog.decrypt(new byte[]{}, new byte[]{}) + ecpm +
                    StringFog.decrypt(new byte[]{}, new byte[]{}) + biddingInfos.toString());
            nativeResponse.biddingFail(ecpm, biddingInfos);
        }
    }

    @Override
    public boolean isAvailable() {
        // Adds no checks beyond the base class.
        return super.isAvailable();
    }
}
