/*
 * Requests one Baidu express ad for a position, renders it, and later adds its view to a shared
 * container. loadAd sets the app sid and starts the request; the load callback keeps the first
 * response, may record its price, attaches an interaction listener and calls render, and only a
 * successful render signals adCallback.onAdLoaded. Every failure path stores a reason and calls
 * loadNext. The expressResponse field is written in that callback and read by showAd,
 * createAdObject and onCompetitorWin, so loadAd must complete before they can act. Bidding results
 * go back to the response: biddingSuccess on exposure, biddingFail when another loader wins.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduExpressAdSource extends BaiduAdLoader {

    /**
     * Compared with getStyleType() in showAd; a matching response gets a narrower width than every
     * other style.
     */
    private static final int STYLE_TYPE_FEED = 41;
    /**
     * Null until onNativeLoad receives a non-empty list; after that it holds only the first
     * response, replaced on each later load.
     */
    private ExpressResponse expressResponse;
    private final BaiduNativeManager mNativeManager;

    public BaiduExpressAdSource(Context context,
                                AbstractAdController adController,
                                PositionConfigBean.PositionConfigItem positionConfigItem,
                                AdCallback adCallback,
                                AdViewState adViewState,
                                String adId) {
        super(context, adController, positionConfigItem, adCallback, adViewState, adId);
        // Uses the positionId inherited from the base loader, so the super call must run first;
        // the one manager is reused for every loadAd call on this instance.
        this.mNativeManager = new BaiduNativeManager(context, positionId);

    }

    /**
     * Dereferences expressResponse, so calling this before a response has arrived fails and the
     * Throwable reaches the caller.
     */
    @Override
    public Object createAdObject() throws Throwable {
        // Reads the wrapped ad object out of the response by reflection
        return ReflectUtils.reflect(expressResponse)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    @Override
    public void loadAd() {
        RequestParameters build = buildRequestParameters().build();
        // The app sid is read from the global config on each request, so a config change applies
        // to the next load.
        mNativeManager.setAppSid(AppCore.getConfig().getAppSid());
        mNativeManager.loadExpressAd(build, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onLpClosed() {
                Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNativeFail(int adPlaceId, String msg) {
                String failReason = adPlaceId + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + msg;
                Logger.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + failReason);
                setFailReason(failReason);
                loadNext();
            }

            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure and takes the same setFailReason and
                // loadNext path as the SDK failure callbacks.
                if (list == null || list.size() == 0) {
                    setFailReason(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    return;
                }
                expressResponse = list.get(0);
                // A price is recorded only when isLoaded() reports true at this point; otherwise
                // setEcpm is not called for this response.
                if (isLoaded()) {
                    double price = parseRatio(expressResponse.getECPMLevel());
                    setEcpm(price);
                }

                // The listener is attached before render() so that the render success or failure
                // callbacks below are not missed.
                expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                    @Override
                    public void onAdClick() {
                        Logger.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adCallback != null) {
                            adCallback.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdExposed() {
                        Logger.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adCallback != null) {
                            adCallback.onAdPreloaded();
                        }
                        if (expressResponse != null) {
                            Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getController().getPlacementId()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + expressResponse.getECPMLevel());
                            expressResponse.biddingSuccess(expressResponse.getECPMLevel());
                        }
                    }

                    @Override
                    public void onAdRenderFail(View view, String msg, int adPlaceId) {
                        String failReason = adPlaceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                        Logger.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + failReason);
                        setFailReason(failReason);
                        loadNext();
                    }

                    @Override
                    public void onAdRenderSuccess(View view, float v, float v1) {
                        Logger.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + v + StringDecoder.decode(new byte[]{}, new byte[]{}) + v1);
                        if (adCallback != null) {
                            adCallback.onAdLoaded();
                        }
                    }

                    @Override
                    public void onAdUnionClick() {
                        Logger.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
                expressResponse.render();
            }

            @Override
            public void onNoAd(int adPlaceId, String msg) {
                String failReason = adPlaceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                Logger.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + failReason);
                setFailReason(failReason);
                loadNext();
            }

            @Override
            public void onVideoDownloadFailed() {
                Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadSuccess() {
                Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        // Both failure branches report code -100: one when there is no usable response, one when
        // the container or the ad view is missing.
        if (expressResponse != null && expressResponse.isAdAvailable()) {
            View expressAdView = expressResponse.getExpressAdView();
            ViewGroup container = AdContainerHolder.getContainer();
            if (container != null && expressAdView != null) {
                ViewGroup.LayoutParams lp;
                if (expressResponse.getStyleType() == STYLE_TYPE_FEED) {
                    // Multiplying before dividing keeps integer math from collapsing 3 / 4 to 0; a
                    // 1080-pixel-wide screen gives 1080 * 3 / 4 = 810.
                    lp = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // The activity is bound before the view is attached to the container.
                expressResponse.bindInteractionActivity(activity);
                container.addView(expressAdView, lp);
            } else {
                reportError(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            reportError(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onCompetitorWin(AdLoader winner) {
        super.onCompetitorWin(winner);
        if (expressResponse != null) {
            String reason = getRatioLabel();
            HashMap<String, Object> tpInfo = buildStatsMap(winner);
            Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getController().getPlacementId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + tpInfo.toString());
            expressResponse.biddingFail(reason, tpInfo);
        }
    }

    @Override
    public boolean isAvailable() {
        return super.isAvailable();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }
}
