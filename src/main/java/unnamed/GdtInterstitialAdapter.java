/*
 * Adapts a unified interstitial ad from the com.qq.e SDK to the bidding ad base class.
 * onLossReported builds an SDK listener and starts a full-screen load. The listener's receive
 * callback records price and extra info, sets loadSucceeded and attaches a media listener, while
 * the no-ad callback reports and fails the load. The interstitialAD field created there is shared
 * by showAd, the win and loss notifications, destroy and fetchAdInfo, so those act on an ad only
 * after a load has begun. fetchAdInfo reads the loaded ad's data by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

public class GdtInterstitialAdapter extends BiddingRewardAd {

    /**
     * Stays null until onLossReported finds an activity; showAd, handleEmpty, handleResult and
     * destroy each check it before use.
     */
    private UnifiedInterstitialAD interstitialAD;

    public GdtInterstitialAdapter(Context context, AbstractAdController abstractAdController, PositionConfigBean.PositionConfigItem positionConfigItem, AdCallback cachedListener, AdViewState state, String cachedKey) {
        super(context, abstractAdController, positionConfigItem, cachedListener, state, cachedKey);
    }

    @Override
    public Object getAdData() throws Throwable {
        // Any reflective failure in fetchAdInfo propagates to the caller as a Throwable.
        return fetchAdInfo();
    }

    // Walks the SDK's internal fields reflectively to reach the raw response data of the loaded ad.
    public JSONObject fetchAdInfo() throws Throwable {
        // If no load has created the ad, the getClass call below throws NullPointerException.
        UnifiedInterstitialAD interstitialAD = this.interstitialAD;
        // The first hop reads a field declared on the grandparent class of the ad object. Each
        // later hop looks on the runtime class of the value read just before it.
        Object first = ReflectionUtils.getFieldValue(interstitialAD, interstitialAD.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object second = ReflectionUtils.getFieldValue(first, first.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object third = ReflectionUtils.getFieldValue(second, second.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fourth = ReflectionUtils.getFieldValue(third, third.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last hop looks on the superclass of the fourth value and casts the result to
        // JSONObject, so a value of another type throws ClassCastException.
        return (JSONObject) ReflectionUtils.getFieldValue(fourth, fourth.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onLossReported() {
        // Without an activity the SDK ad cannot be built. The method logs, calls prepareLoad,
        // reports the failure through onLoadFailed and returns without creating interstitialAD.
        if (getActivity() == null) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            Logger.logInfo(logTag, message);
            prepareLoad();
            onLoadFailed(message);
            // The toast appears only in debug mode and shows the position id before the message.
            if (AppCore.getConfig().isDebugMode()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + " " + message, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // The listener is built first because the SDK constructor takes it. Its callbacks read the
        // interstitialAD field, which is assigned before loading starts.
        UnifiedInterstitialADListener adListener = new UnifiedInterstitialADListener() {

            @Override
            public void onADClicked() {
                Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adCallback != null) {
                    adCallback.onAdClicked();
                }
            }

            @Override
            public void onADClosed() {
                Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adCallback != null) {
                    // Each close reports a reward first and then the close, so the callback always
                    // sees both, in that order.
                    adCallback.onAdRewarded();
                    adCallback.onAdClosed();
                }
            }

            @Override
            public void onADExposure() {
                Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adCallback != null) {
                    adCallback.onAdPreloaded();
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADOpened() {
                Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADReceive() {
                Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Price and extra info are applied before loadSucceeded is set and onAdLoaded
                // fires, so the callback already sees this ad's eCPM.
                applyPrice(interstitialAD.getECPM(), interstitialAD.getECPMLevel());
                handleConfigMap(interstitialAD.getExtraInfo());
                loadSucceeded = true;
                if (adCallback != null) {
                    adCallback.onAdLoaded();
                }
                // The media listener is attached only once the ad is received. Apart from
                // onVideoComplete, which forwards onAdExposed, its callbacks only log.
                interstitialAD.setMediaListener(new UnifiedInterstitialMediaListener() {

                    @Override
                    public void onVideoComplete() {
                        Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adCallback != null) {
                            adCallback.onAdExposed();
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        // The error message and code are appended only when adError is not null;
                        // otherwise the suffix is empty.
                        Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + (adError != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() : ""));
                    }

                    @Override
                    public void onVideoInit() {
                        Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoLoading() {
                        Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPageClose() {
                        Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPageOpen() {
                        Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPause() {
                        Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoReady(long l) {
                        Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + l);
                    }

                    @Override
                    public void onVideoStart() {
                        Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            }

            @Override
            public void onNoAD(AdError adError) {
                // The request is reported before the load is marked finished and failed.
                requestReport("", 0, 3);
                Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                markLoadFinished();
                // The failure text passed to onLoadFailed joins the SDK error code and error
                // message.
                onLoadFailed(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }

            @Override
            public void onRenderFail() {

            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onVideoCached() {
                Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };
        Activity activity = getActivity();
        // An empty or null requestId selects the three-argument constructor. Otherwise the
        // five-argument form passes null and the requestId.
        if (TextUtils.isEmpty(requestId)) {
            interstitialAD = new UnifiedInterstitialAD(activity, positionId, adListener);
        } else {
            interstitialAD = new UnifiedInterstitialAD(activity, positionId, adListener, null, requestId);
        }
        // Loading starts only after the field is assigned, so listener callbacks that read
        // interstitialAD find this instance.
        interstitialAD.loadFullScreenAD();
    }

    @Override
    public boolean isEnabled() {
        // Returns true whatever the load state.
        return true;
    }

    @Override
    public boolean isReady() {
        // Returns true even before any ad has loaded; loadSucceeded is set separately by the
        // receive callback.
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        // Does nothing if no load has created the ad.
        if (interstitialAD != null) {
            interstitialAD.showFullScreenAD(activity);
        }
    }

    @Override
    public void handleEmpty() {
        if (interstitialAD != null) {
            // Sends the SDK a win notification carrying competitorPrice; it is skipped when no ad
            // exists.
            interstitialAD.sendWinNotification(competitorPrice);
        }
    }

    @Override
    public void handleResult(String source, int price) {
        if (interstitialAD != null) {
            Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + source + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            // Sends a loss notification with the winning price, a fixed reason value of 1 and the
            // winning source. The debug log above it records the source name, position id, winner
            // and price.
            interstitialAD.sendLossNotification(price, 1, source);
        }
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then the SDK ad is destroyed if one exists; the field itself is
        // left set.
        super.destroy();
        if (interstitialAD != null) {
            interstitialAD.destroy();
        }
    }
}
