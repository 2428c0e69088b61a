/*
 * Loads one native unified ad from the ad SDK for a bidding slot, records its price and extra
 * info, and wraps it in a NativeAdItem renderer that showAd later uses. onLossReported starts the
 * request, and its anonymous listener either fills nativeAd and renderer, sets loadSucceeded and
 * tells adCallback, or reports a failure. handleResult and handleEmpty send the loaded ad's loss
 * or win notification, and onResume and destroy pass lifecycle calls on to it. Those methods skip
 * the ad work while nativeAd is null, but extractRawJson and getAdData need an ad that has already
 * loaded. Each method except the constructor times its body and prints the elapsed time with
 * decoded text once it passes a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class NativeUnifiedAdLoader extends BiddingRewardAd {

    /**
     * Holds the first ad from the latest successful load and stays null until onADLoaded receives
     * a non-empty list.
     */
    private NativeUnifiedADData nativeAd;

    public NativeUnifiedAdLoader(
            Context context,
            AbstractAdController adController,
            PositionConfigBean.PositionConfigItem bean,
            AdCallback callback,
            AdViewState viewState,
            String requestId
    ) {
        super(context, adController, bean, callback, viewState, requestId);
    }

    /**
     * Starts the ad request by building the result listener, creating the SDK loader for
     * positionId and calling loadData(1).
     */
    @Override
    public void onLossReported() {
        long startTime = System.currentTimeMillis();
        NativeADUnifiedListener listener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                long startTime = System.currentTimeMillis();
                // A null or empty list counts as a failed load, and nativeAd, renderer and
                // loadSucceeded are left unchanged.
                if (list == null || list.isEmpty()) {
                    onLoadFailed();
                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1701078742705L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first entry is kept, even when the list holds more than one ad.
                nativeAd = list.get(0);
                // The price and extra info are applied before the renderer is built, so the
                // bidding state is already set when adCallback hears of the load.
                applyPrice(nativeAd.getECPM(), nativeAd.getECPMLevel());
                handleConfigMap(nativeAd.getExtraInfo());
                VideoOption videoOption = null;
                // A soundMode of 0 passes a null video option, 1 mutes both autoplay and the
                // detail page, and any other nonzero value, such as 2, builds an option with both
                // unmuted.
                if (soundMode != 0) {
                    boolean muted = soundMode == 1;
                    videoOption = new VideoOption.Builder()
                            .setAutoPlayMuted(muted)
                            .setDetailPageMuted(muted)
                            .build();
                }
                renderer = new NativeAdItem(nativeAd, videoOption, getAdUnitId(), positionId, requestId, adCallback);
                // The flag is set before onAdLoaded, so a callback that checks it already sees the
                // load as successful.
                loadSucceeded = true;
                if (adCallback != null) {
                    adCallback.onAdLoaded();
                }
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1701078742705L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            @Override
            public void onNoAD(AdError adError) {
                long startTime = System.currentTimeMillis();
                // A no-ad result is reported with an empty string, 0 and 3, and the load is marked
                // finished before onLoadFailed receives the error code and message joined by
                // decoded text.
                requestReport("", 0, 3);
                Logger.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                markLoadFinished();
                onLoadFailed(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1701078742705L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // The constructor that takes requestId is used only when requestId is neither null nor
        // empty, since TextUtils.isEmpty treats both cases alike.
        NativeUnifiedAD api = TextUtils.isEmpty(requestId) ?
                new NativeUnifiedAD(context, positionId, listener) :
                new NativeUnifiedAD(context, positionId, listener, requestId);
        api.loadData(1);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742705L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object getAdData() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject result = extractRawJson();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742705L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Without a renderer, which means no load has succeeded, no listener is attached, but
        // performShow still runs; the attached wrapper is built on adCallback, and its
        // onAdPreloaded only calls the parent's version.
        if (renderer != null) {
            renderer.setAdListener(new CompositeAdListener(adCallback, null) {
                @Override
                public void onAdPreloaded() {
                    long startTime = System.currentTimeMillis();
                    super.onAdPreloaded();
                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1701078742705L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        performShow();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742705L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs the view state's listener, positionId, winUrl and winPrice, then sends a loss
     * notification with winPrice, the fixed value 1 and winUrl, but only when an ad has loaded.
     */
    @Override
    public void handleResult(String winUrl, int winPrice) {
        long startTime = System.currentTimeMillis();
        if (nativeAd != null) {
            Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getViewState().getListener() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + winPrice);
            nativeAd.sendLossNotification(winPrice, 1, winUrl);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742705L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the raw ad JSON through the SDK's internal fields by reflection
    public JSONObject extractRawJson() throws Throwable {
        // Reads three fields in a chain, with names decoded at run time: the first from nativeAd's
        // class, the second from that object's class, and the JSON from the superclass of the
        // second object's class. A null nativeAd or a null object at any step throws
        // NullPointerException.
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject;
        Object adNativeUnifiedAd = ReflectionUtils.getFieldValue(nativeAd, nativeAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object delegate = ReflectionUtils.getFieldValue(adNativeUnifiedAd, adNativeUnifiedAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The cast throws ClassCastException if the field holds anything other than a JSONObject.
        jsonObject = (JSONObject) ReflectionUtils.getFieldValue(
                delegate,
                delegate.getClass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742705L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }
    @Override
    public void handleEmpty() {
        // Sends a win notification carrying competitorPrice only when an ad has loaded; otherwise
        // the method does nothing but time itself.
        long startTime = System.currentTimeMillis();
        if (nativeAd != null) {
            nativeAd.sendWinNotification(competitorPrice);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742705L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    public void onResume() {
        long startTime = System.currentTimeMillis();
        // The parent resumes first, and then the loaded ad is resumed.
        super.onResume();
        if (nativeAd != null) {
            nativeAd.resume();
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742705L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    public boolean hasActivity() {
        // Returns true whatever the load state is.
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742705L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The parent is torn down before the loaded ad is destroyed.
        super.destroy();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742705L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    public boolean isEnabled() {
        // Returns true in every state, without checking whether an ad has loaded.
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742705L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
