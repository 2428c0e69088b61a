/*
 * Loads one Baidu feed ad, sized to the screen width at 16:9, then shows it through a renderer and
 * reports bidding results back to the SDK. loadAd stores the first returned NativeResponse and
 * builds the renderer from it; showAd and onCompetitorWin both read that stored response. So
 * showAd and the bidding reports only act after a successful load. A winning bid is reported when
 * the shown ad is preloaded, and a losing one when another loader wins.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedAd extends BaiduAdLoader {

    private NativeResponse nativeResponse;
    private final BaiduNativeManager nativeManager;

    public BaiduFeedAd(Context context, AbstractAdController mediationController,
                       PositionConfigBean.PositionConfigItem positionConfig,
                       AdCallback listener, AdViewState viewState, String slotId) {
        super(context, mediationController, positionConfig, listener, viewState, slotId);
        // One manager is created per loader and reused for every loadAd call, keyed by the
        // inherited positionId.
        nativeManager = new BaiduNativeManager(context, positionId, true);
    }

    // Reads the SDK's underlying ad object out of the native response via reflection
    @Override
    public Object createAdObject() throws Throwable {
        // nativeResponse is only set in onNativeLoad, so this reflects on whatever the last
        // successful load stored.
        return ReflectUtils
                .reflect(nativeResponse)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
    }

    @Override
    public void loadAd() {
        int width = ScreenUtils.getAppScreenWidth();
        // Height is the width divided by 16/9, truncated by the int cast; a 1080-pixel width gives
        // 607.
        int height = (int) ((float) width / 1.7777778f);
        RequestParameters requestParameters = buildRequestParameters()
                .setWidth(width)
                .setHeight(height)
                .build();
        // The app sid is read from the global config on each load, so a config change takes effect
        // on the next request.
        nativeManager.setAppSid(AppCore.getConfig().getAppSid());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                Logger.logInfo(positionId,
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }

            @Override
            public void onNativeFail(int errorCode, String error) {
                // Both failure callbacks join the error code, a separator and the SDK message,
                // record it as the fail reason, and then end the load through onLoadFailed.
                String errorMsg = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + error;
                Logger.logError(positionId,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                setFailReason(errorMsg);
                onLoadFailed();
            }

            @Override
            public void onNoAd(int errorCode, String error) {
                String errorMsg = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + error;
                Logger.logError(positionId,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                setFailReason(errorMsg);
                onLoadFailed();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                Logger.logInfo(positionId,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first response is kept; any further responses in the list are ignored.
                if (list != null && !list.isEmpty()) {
                    nativeResponse = list.get(0);
                    // The eCPM is set from the SDK's eCPM level only when isLoaded() is true, so
                    // otherwise the previous value stays.
                    if (isLoaded()) {
                        double ratio = parseRatio(nativeResponse.getECPMLevel());
                        setEcpm(ratio);
                    }
                    // The renderer wraps the stored response. The next line casts it to
                    // XAdNativeResponse to preload video, so it assumes the SDK returns that type.
                    renderer = new BaiduNativeAd2(context, nativeResponse, adCallback);
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                    if (adCallback != null) {
                        adCallback.onAdLoaded();
                    }
                } else {
                    // A null or empty list counts as a failed load rather than a success.
                    setFailReason(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    onLoadFailed();
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                Logger.logInfo(positionId,
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }

            @Override
            public void onVideoDownloadFailed() {
                Logger.logInfo(positionId,
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        // A missing view state or container fails the ad through the load-failure path and returns
        // before performShow.
        if (viewState == null || viewState.getContainer() == null) {
            Logger.logError(positionId,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            setFailReason(StringDecoder.decode(new byte[]{}, new byte[]{}));
            onLoadFailed();
            return;
        }
        if (renderer != null) {
            // Only a BaiduNativeAd2 renderer is switched to the showing activity's context.
            if (renderer instanceof BaiduNativeAd2) {
                ((BaiduNativeAd2) renderer).setContext(activity);
            }
            // The composite listener still forwards events to adCallback, and its onAdPreloaded
            // override calls super first, so the normal preload callback fires before the bid
            // report.
            renderer.setAdListener(new CompositeAdListener(adCallback, null) {
                @Override
                public void onAdPreloaded() {
                    super.onAdPreloaded();
                    if (BaiduFeedAd.this.isLoaded() && BaiduFeedAd.this.nativeResponse != null) {
                        Logger.logDebugChunked(BaiduFeedAd.this.positionId,
                                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                        BaiduFeedAd.this.renderer.getAdTitle() +
                                        StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                        BaiduFeedAd.this.positionId +
                                        StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                        BaiduFeedAd.this.nativeResponse.getECPMLevel()
                        );
                        // A win is reported with the response's own eCPM level as the price.
                        BaiduFeedAd.this.nativeResponse.biddingSuccess(BaiduFeedAd.this.nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        // performShow runs even when no renderer exists.
        performShow();
    }

    @Override
    public void onCompetitorWin(AdLoader adLoader) {
        // Base handling runs first. A loss is reported only if this loader actually received a
        // response, with its own ratio label and stats built from the winning loader.
        super.onCompetitorWin(adLoader);
        if (nativeResponse != null) {
            String price = getRatioLabel();
            HashMap map = buildStatsMap(adLoader);
            Logger.logDebugChunked(positionId,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            renderer.getAdTitle() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            positionId +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            price +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            map.toString()
            );
            nativeResponse.biddingFail(price, map);
        }
    }

    @Override
    public boolean isAvailable() {
        // Defers entirely to the parent's availability check.
        return super.isAvailable();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public boolean supportsBiddingMode() {
        // Returning true puts this loader into bidding, which drives the win report in showAd and
        // the loss report in onCompetitorWin.
        return true;
    }
}
