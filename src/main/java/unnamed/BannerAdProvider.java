/*
 * Wraps a banner view from the com.qq.e ad library as a bidding ad. onLossReported builds the view
 * with a listener and starts loading. The listener forwards the library's load, exposure, click
 * and close events to adCallback, and showAd then places the view in the container held by
 * viewState. The bannerView field is shared by every other method, so onLossReported must run
 * first. showAd, destroy, handleResult and handleEmpty skip their work while the view is null;
 * getAdData does not check it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * @Description: 广点通横幅广告数据提供类
 */
public class BannerAdProvider extends BiddingRewardAd {
    /**
     * Assigned only in onLossReported. Until then it is null, which is why the view-facing methods
     * check it before use.
     */
    private UnifiedBannerView bannerView;
    /**
     * Set by the listener's onNoAD after it first reports failure, so later onNoAD calls on this
     * instance only log. Nothing shown clears it.
     */
    private boolean loadFailed;

    /**
     * Everything is handed to BiddingRewardAd. No banner view exists until onLossReported runs.
     */
    public BannerAdProvider(Context context, AbstractAdController builder,   PositionConfigBean.PositionConfigItem positionConfig, AdCallback listener, AdViewState adViewState, String positionId) {
        super(context, builder, positionConfig, listener, adViewState, positionId);
    }

    @Override
    public void onLossReported() {
        long L = System.currentTimeMillis();
        // UnifiedBannerView is built from an Activity. With none available, the load is failed at
        // once through prepareLoad and onLoadFailed, and the method returns before any listener or
        // view is created.
        if (getActivity() == null) {
            String errorMsg =    StringDecoder.decode(new byte[]{}, new byte[]{});
            Logger.logInfo(logTag, errorMsg);
            prepareLoad();
            onLoadFailed(errorMsg);
            // Only in debug mode is the failure also shown as a toast, prefixed with positionId.
            if (AppCore.getConfig().isDebugMode()) {
                Toast.makeText(context,   StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + " " + errorMsg, Toast.LENGTH_SHORT).show();
            }
            long j = System.currentTimeMillis() - L;
            if (j > 1701078742704L) {
                System.out.println(j +   StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The library calls these methods after loadAD. They read bannerView, adCallback and
        // loadFailed from the enclosing instance, so they act on whichever view is current.
        UnifiedBannerADListener bannerADListener = new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                long L = System.currentTimeMillis();
                Logger.logInfo(logTag,    StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorCode());
                // report and fail only once per load
                if (!loadFailed) {
                    requestReport("",        0, 3);
                    // Order matters here: the report and markLoadFinished run before onLoadFailed.
                    // The flag is set last, after the failure has been delivered. The error text
                    // passed on joins the library's error code with its message.
                    markLoadFinished();
                    onLoadFailed(error.getErrorCode() +    StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                    loadFailed = true;
                }
                long j = System.currentTimeMillis() - L;
                if (j > 1701078742704L) {
                    System.out.println(j +    StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADReceive() {
                long L = System.currentTimeMillis();
                // Price and extra info are taken from the loaded view before adCallback.onAdLoaded
                // fires. So anything adCallback does on load runs after applyPrice and
                // handleConfigMap have received the eCPM, eCPM level and extra info.
                applyPrice(bannerView.getECPM(), bannerView.getECPMLevel());
                handleConfigMap(bannerView.getExtraInfo());
                if (adCallback != null) {
                    adCallback.onAdLoaded();
                }
                long j = System.currentTimeMillis() - L;
                if (j > 1701078742704L) {
                    System.out.println(j +    StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long L = System.currentTimeMillis();
                if (adCallback != null) {
                    // Exposure is forwarded as onAdPreloaded; there is no separate exposure
                    // callback.
                    adCallback.onAdPreloaded();
                }
                long j = System.currentTimeMillis() - L;
                if (j > 1701078742704L) {
                    System.out.println(j +    StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long L = System.currentTimeMillis();
                if (adCallback != null) {
                    adCallback.onAdClicked();
                }
                long j = System.currentTimeMillis() - L;
                if (j > 1701078742704L) {
                    System.out.println(j +    StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication() {
                // Leaving the application is only timed and is not forwarded to adCallback.
                long L = System.currentTimeMillis();
                long j = System.currentTimeMillis() - L;
                if (j > 1701078742704L) {
                    System.out.println(j +    StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long L = System.currentTimeMillis();
                if (adCallback != null) {
                    adCallback.onAdClosed();
                }
                long j = System.currentTimeMillis() - L;
                if (j > 1701078742704L) {
                    System.out.println(j +    StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        Activity activity = getActivity();
        // With no requestId, the three-argument constructor is used. Otherwise the five-argument
        // form receives null and the requestId.
        if (TextUtils.isEmpty(requestId)) {
            bannerView = new UnifiedBannerView(activity, positionId, bannerADListener);
        } else {
            bannerView = new UnifiedBannerView(activity, positionId, bannerADListener, null, requestId);
        }
        //设置轮播时间
        bannerView.setRefresh(0);
        // Loading finishes asynchronously. The outcome arrives through onNoAD or onADReceive, not
        // through a return value.
        bannerView.loadAD();
        long j = System.currentTimeMillis() - L;
        if (j > 1701078742704L) {
            System.out.println(j +    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object getAdData() throws Throwable {
        long L = System.currentTimeMillis();
        JSONObject object = extractBannerJson();
        long j = System.currentTimeMillis() - L;
        if (j > 1701078742704L) {
            System.out.println(j +    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    /**
     * Reads ten fields in a chain, each looked up on the current object's class or on one or two
     * of its superclasses, and casts the last value to JSONObject. bannerView must be non-null. If
     * any intermediate value is null, the next getClass call throws NullPointerException.
     */
    public JSONObject extractBannerJson() throws Throwable {
        long L = System.currentTimeMillis();
        UnifiedBannerView bannerView = this.bannerView;
        // walks the SDK's internal object graph by reflection down to the ad's JSON data
        Object object = ReflectionUtils.getFieldValue(bannerView, bannerView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The lookup here goes two superclasses up, so this field is declared on the grandparent
        // of the runtime class.
        object = ReflectionUtils.getFieldValue(object, object.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        object = ReflectionUtils.getFieldValue(object, object.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        object = ReflectionUtils.getFieldValue(object, object.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        object = ReflectionUtils.getFieldValue(object, object.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        object = ReflectionUtils.getFieldValue(object, object.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        object = ReflectionUtils.getFieldValue(object, object.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        object = ReflectionUtils.getFieldValue(object, object.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        object = ReflectionUtils.getFieldValue(object, object.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject json = (JSONObject) ReflectionUtils.getFieldValue(object, object.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long j = System.currentTimeMillis() - L;
        if (j > 1701078742704L) {
            System.out.println(j +    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    @Override
    public void destroy() {
        long L = System.currentTimeMillis();
        // The parent's cleanup runs first; the library view is then destroyed only if it was ever
        // created.
        super.destroy();
        Logger.logInfo(null,    StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (bannerView != null) {
            bannerView.destroy();
        }
        long j = System.currentTimeMillis() - L;
        if (j > 1701078742704L) {
            System.out.println(j +    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long L = System.currentTimeMillis();
        // The parent check adds the view only once. A second showAd does nothing, because
        // Android's addView rejects a view that already has a parent.
        if (bannerView != null && viewState != null && viewState.getContainer() != null && bannerView.getParent() == null) {
            viewState.getContainer().addView(bannerView);
            // The container, the view and this instance's destroy are passed together. Whatever
            // bind does can therefore trigger destroy through that reference.
            ViewUtils2.bind(viewState.getContainer(), bannerView, this::destroy);
        }
        long j = System.currentTimeMillis() - L;
        if (j > 1701078742704L) {
            System.out.println(j +    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void handleResult(String remoteAddr, int price) {
        long L = System.currentTimeMillis();
        if (bannerView != null) {
            // Placement id, position id, remoteAddr and price are logged in chunks before the
            // library is notified.
            Logger.logDebugChunked(logTag,    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    getController().getPlacementId() +     StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    positionId +     StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    remoteAddr +     StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            // The price and remoteAddr go to the library's loss notification with a fixed second
            // argument of 1.
            bannerView.sendLossNotification(price, 1, remoteAddr);
        }
        long j = System.currentTimeMillis() - L;
        if (j > 1701078742704L) {
            System.out.println(j +    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void handleEmpty() {
        long L = System.currentTimeMillis();
        if (bannerView != null) {
            // Reports a win to the library using the inherited competitorPrice, not any price
            // passed in.
            bannerView.sendWinNotification(competitorPrice);
        }
        long j = System.currentTimeMillis() - L;
        if (j > 1701078742704L) {
            System.out.println(j +    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isEnabled() {
        long L = System.currentTimeMillis();
        long j = System.currentTimeMillis() - L;
        if (j > 1701078742704L) {
            System.out.println(j +    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
