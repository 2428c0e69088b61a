/*
 * Adapts a Tencent splash ad to the bidding ad base class. onLossReported builds a listener and
 * starts a fetch-only request. When the ad loads, the listener records its price and extra info;
 * it also forwards click, close, preload and exposure events to the shared callback. showAd later
 * renders the fetched ad into the view state's container. handleEmpty and handleResult send win
 * and loss notices back to the SDK, and extractJsonFromAd reads the ad's JSON metadata through a
 * chain of reflective field reads.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * 腾讯广点通三方开屏广告适配器。
 */
public class SplashAdAdapter extends BiddingRewardAd {

    /**
     * Set only in onADLoaded and never cleared here; onNoAD uses it to pick between the after-load
     * and before-load failure paths.
     */
    private boolean adLoaded;
    /**
     * Guards onAdExposed so it fires at most once per adapter instance, because onADTick is called
     * repeatedly as the countdown runs.
     */
    private boolean tickHandled;
    /**
     * Created in onLossReported and null before then. handleEmpty and handleResult check for null,
     * but showSplashAd and extractJsonFromAd dereference it directly, so onLossReported must run
     * first.
     */
    private SplashAD splashAd;

    public SplashAdAdapter(Context context, AbstractAdController controller, PositionConfigBean.PositionConfigItem configItem, AdCallback callback,
                      AdViewState splashViewState, String appId) {
        super(context, controller, configItem, callback, splashViewState, appId);
    }

    @Override
    public void onLossReported() {
        long startTime = System.currentTimeMillis();
        // The anonymous listener reads and writes the adapter's fields (splashAd, adLoaded,
        // tickHandled, shown), so the SDK callbacks change adapter state directly.
        SplashADListener adListener = new SplashADListener() {

            @Override
            public void onADClicked() {
                long startTime2 = System.currentTimeMillis();
                Logger.logInfo(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adCallback != null) {
                    adCallback.onAdClicked();
                }
                long timeCost = System.currentTimeMillis() - startTime2;
                if (timeCost > 1701078742710L) {
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADDismissed() {
                long startTime2 = System.currentTimeMillis();
                Logger.logInfo(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adCallback != null) {
                    adCallback.onAdClosed();
                }

                long timeCost = System.currentTimeMillis() - startTime2;
                if (timeCost > 1701078742710L) {
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long startTime2 = System.currentTimeMillis();
                Logger.logInfo(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long timeCost = System.currentTimeMillis() - startTime2;
                if (timeCost > 1701078742711L) {
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                long startTime2 = System.currentTimeMillis();
                // The price from the SDK's ECPM and ECPM level is applied before the loaded flag
                // is set and before the callback is told, so onAdLoaded runs after the price is
                // recorded.
                applyPrice(splashAd.getECPM(), splashAd.getECPMLevel());
                adLoaded = true;
                // Extra info from the SDK is handed to handleConfigMap before loading is
                // announced.
                handleConfigMap(splashAd.getExtraInfo());
                if (adCallback != null) {
                    adCallback.onAdLoaded();
                }
                long timeCost = System.currentTimeMillis() - startTime2;
                if (timeCost > 1701078742711L) {
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADPresent() {
                long startTime2 = System.currentTimeMillis();
                Logger.logInfo(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adCallback != null) {
                    // The SDK's present event is forwarded as onAdPreloaded, not as an exposure;
                    // exposure is reported from onADTick instead.
                    adCallback.onAdPreloaded();
                }

                long timeCost = System.currentTimeMillis() - startTime2;
                if (timeCost > 1701078742710L) {
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADTick(long countdown) {
                long startTime2 = System.currentTimeMillis();
                // Example: ticks of 3000, 1900, 900 and 0 fire onAdExposed on the 900 call only.
                // The 0 call is skipped because tickHandled is already true. If adCallback is
                // null, tickHandled stays false and a later tick can still fire.
                if (countdown <= 900L && adCallback != null && !tickHandled) {
                    Logger.logInfo(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + countdown);
                    adCallback.onAdExposed();
                    tickHandled = true;
                }

                long timeCost = System.currentTimeMillis() - startTime2;
                if (timeCost > 1701078742711L) {
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError error) {
                long startTime2 = System.currentTimeMillis();
                // A null error falls back to code 500 with an empty message, so the log and fail
                // reason always get a value.
                int errorCode = 500;
                String errorMessage = "";
                if (error != null) {
                    errorCode = error.getErrorCode();
                    errorMessage = error.getErrorMsg();
                }
                Logger.logError(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);

                // Clears the shown flag, whichever failure path follows.
                shown = false;
                // After a successful load the failure goes through notifyFailure. Before any load,
                // a report request is sent and onLoadFailed marks the load as failed instead.
                if (adLoaded) {
                    notifyFailure(errorCode, errorMessage);
                    setFailReason(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                } else {
                    requestReport("", 0, 3);
                    setFailReason(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                    onLoadFailed();
                }
                long timeCost = System.currentTimeMillis() - startTime2;
                if (timeCost > 1701078742710L) {
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        // Both constructors get the same 5000 argument; the request id is passed only when it is
        // non-empty.
        if (TextUtils.isEmpty(requestId)) {
            splashAd = new SplashAD(getActivity(), positionId, adListener, 5000);
        } else {
            splashAd = new SplashAD(getActivity(), positionId, adListener, 5000, requestId);
        }
        // Only fetches the ad; nothing is displayed until showAd passes a container to
        // splashAd.showAd.
        splashAd.fetchAdOnly();

        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1701078742711L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object getAdData() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Returns the JSONObject from extractJsonFromAd as a plain Object, and any reflection
        // failure propagates to the caller as Throwable.
        Object splashInfo = extractJsonFromAd();
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1701078742711L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return splashInfo;
    }

    @Override
    public boolean hasActivity() {
        long startTime = System.currentTimeMillis();
        // Fixed to true; nothing in this adapter changes it.
        boolean hasActivity = true;
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1701078742711L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasActivity;
    }

    @Override
    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        // Fixed to true, so this adapter always reports itself enabled.
        boolean enabled = true;
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1701078742711L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        showSplashAd(activity);

        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1701078742711L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void handleEmpty() {
        long startTime = System.currentTimeMillis();
        if (splashAd != null) {
            // Sends competitorPrice as the win notice. It does nothing if no ad was ever fetched.
            splashAd.sendWinNotification(competitorPrice);
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1701078742711L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void handleResult(String token, int originalPrice) {
        long startTime = System.currentTimeMillis();
        if (splashAd != null) {
            // Logs the placement id, ad position, token and price before the loss notice goes out.
            Logger.logDebugChunked(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + getController().getPlacementId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosition
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + token
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + originalPrice);
            // Reports the loss with originalPrice, the fixed value 1 and the token. It is skipped
            // if splashAd was never created.
            splashAd.sendLossNotification(originalPrice, 1, token);
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1701078742711L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 利用反射，获取广告的JSON元数据。
     */
    public JSONObject extractJsonFromAd() throws Throwable {
        long startTime = System.currentTimeMillis();
        // The chain starts at a field declared on the grandparent class of SplashAD's runtime
        // class. It then follows fields looked up on each intermediate object's own runtime class,
        // so it depends on the SDK's internal field layout. A null intermediate value throws on
        // getClass().
        Object object = ReflectionUtils.getFieldValue(splashAd, splashAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        object = ReflectionUtils.getFieldValue(object, object.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        object = ReflectionUtils.getFieldValue(object, object.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        object = ReflectionUtils.getFieldValue(object, object.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        Object baseAd = ReflectionUtils.getFieldValue(object, object.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The last field is looked up on the superclass of baseAd's runtime class and cast to
        // JSONObject. The cast throws if that field holds another type.
        JSONObject json = (JSONObject) ReflectionUtils.getFieldValue(baseAd, baseAd.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1701078742711L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    /**
     * 展示开屏广告；容器未挂载或页面已结束时按失败处理。
     */
    private void showSplashAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Showing needs a non-null view state with a non-null container.
        boolean canShow = viewState != null && viewState.getContainer() != null;
        // The activity must be non-null and not finishing.
        boolean activityAvailable = activity != null && !activity.isFinishing();
        // The && short-circuits, so isAttachedToWindow is only called once the container is known
        // to be non-null. A container that is not yet attached blocks showing just as a missing
        // one does.
        canShow = canShow && viewState.getContainer().isAttachedToWindow() && activityAvailable;
        Logger.logInfo(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + canShow);

        if (canShow) {
            // Renders the ad fetched earlier by fetchAdOnly into the container.
            splashAd.showAd(viewState.getContainer());
        } else {
            Logger.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // When showing is impossible, the ad is not displayed. The failure is reported with
            // code -500 and then recorded as a load failure with a message.
            notifyFailure(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            onLoadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1701078742711L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
