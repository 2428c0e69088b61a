/*
 * Loads one Baidu feed ad, picks a renderer for it by style type, and shows it through the
 * inherited show flow, reporting bidding wins and losses back to Baidu. A successful load stores
 * the first response in nativeResponse and sets renderer before adCallback.onAdLoaded() fires.
 * showAd, createAdObject and onCompetitorWin all read that shared response, so they depend on a
 * load having succeeded. In bidding mode the response's ECPM level becomes this loader's ecpm at
 * load time, a win is reported when the ad preloads, and a loss is reported when a competing
 * loader wins.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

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

/**
 * 百度原生信息流广告加载器。
 */
public class BaiduNativeAd extends BaiduAdLoader {

    /**
     * Holds the first response of the last successful load and stays null until then; it is read
     * by createAdObject, showAd and onCompetitorWin.
     */
    private NativeResponse nativeResponse;
    private BaiduNativeManager nativeManager;

    public BaiduNativeAd(Context context, AbstractAdController adController,
                         PositionConfigBean.PositionConfigItem config, AdCallback adCallback,
                         AdViewState viewState, String appId) {
        super(context, adController, config, adCallback, viewState, appId);
        this.nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    public Object createAdObject() throws Throwable {
        // Reads a field of the loaded response by a reflected name; the method is declared to
        // throw Throwable, which callers must handle.
        ReflectUtils reflected = ReflectUtils.reflect(nativeResponse);
        return reflected.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    @Override
    public void loadAd() {
        RequestParameters.Builder paramsBuilder = buildRequestParameters();
        AdViewState viewState = this.viewState;
        if (viewState != null) {
            // 使用容器宽度作为请求宽度
            ViewGroup container = viewState.getContainer();
            // A container that has not been laid out reports width 0, so no width is set and the
            // builder keeps its default; a 1080-pixel container gives setWidth(1080).
            int containerWidth = container != null ? container.getWidth() : 0;

            if (containerWidth > 0) {
                paramsBuilder.setWidth(containerWidth);
            }
        }
        // The app sid is read from global config on every load rather than once in the
        // constructor.
        nativeManager.setAppSid(AppCore.getConfig().getAppSid());

        nativeManager.loadFeedAd(paramsBuilder.build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure: the reason is recorded before
                // onLoadFailed() so the failure handling can see it.
                if (list == null || list.size() == 0) {
                    setFailReason(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    onLoadFailed();
                    return;
                }
                // Only the first response is kept, and any further responses in the list are
                // ignored.
                nativeResponse = list.get(0);
                if (isBidding()) {
                    // The ECPM level string is converted by parseRatio and stored as this loader's
                    // bid value.
                    double ecpm = parseRatio(nativeResponse.getECPMLevel());
                    setEcpm(ecpm);
                }
                int styleType = nativeResponse.getStyleType();
                // Style type 37 gets BaiduNativeAd2, and its video material is preloaded; the cast
                // assumes the response is an XAdNativeResponse, otherwise it throws
                // ClassCastException. All other style types get BaiduNativeAd3.
                if (styleType == 37) {
                    Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    renderer = new BaiduNativeAd2(context, nativeResponse, adCallback);
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                } else {
                    Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    renderer = new BaiduNativeAd3(nativeResponse, adCallback);
                }
                // Fires only after renderer is assigned, so a showAd call made from this callback
                // finds a renderer.
                if (adCallback != null) {
                    adCallback.onAdLoaded();
                }
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                // onNoAd and onNativeFail build the same code-plus-message reason and follow the
                // same failure path.
                String desc = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                Logger.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + desc);
                setFailReason(desc);
                onLoadFailed();
            }

            @Override
            public void onNativeFail(int errorCode, String message) {
                String desc = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                Logger.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + desc);
                setFailReason(desc);
                onLoadFailed();
            }

            // The remaining callbacks only log and do not change state.
            @Override
            public void onLpClosed() {
                Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadSuccess() {
                Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadFailed() {
                Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        // When loading failed, renderer is null, so no listener is attached, but performShow()
        // still runs.
        if (renderer != null) {
            if (renderer instanceof BaiduNativeAd2) {
                // 为特定类型的渲染器设置上下文
                ((BaiduNativeAd2) renderer).setContext(activity);
            }
            renderer.setAdListener(new CompositeAdListener(adCallback, null) {
                @Override
                public void onAdPreloaded() {
                    // Calling super keeps the normal forwarding to adCallback before the bidding
                    // report is added.
                    super.onAdPreloaded();
                    if (isBidding() && nativeResponse != null) {
                        Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                                + getController().getPlacementId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + positionId
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + nativeResponse.getECPMLevel());
                        // The win is reported with the response's own ECPM level as the price, and
                        // only in bidding mode.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        performShow();
    }

    @Override
    public void onCompetitorWin(AdLoader winningLoader) {
        // Base loss handling runs first; Baidu is told of the loss only when a response was
        // loaded.
        super.onCompetitorWin(winningLoader);
        if (nativeResponse != null) {
            String ratioStr = getRatioLabel();
            HashMap biddingMap = buildStatsMap(winningLoader);
            Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + getController().getPlacementId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + positionId + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + ratioStr + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + biddingMap.toString()
            );
            // Reports the loss with this loader's ratio label and a stats map built from the
            // winning loader.
            nativeResponse.biddingFail(ratioStr, biddingMap);
        }
    }

    @Override
    public boolean isAvailable() {
        return super.isAvailable();
    }

    @Override
    public AdSourceType getAdSourceType() {
        // Classifies this loader as a feed ad source.
        return AdSourceType.FEED;
    }


}
