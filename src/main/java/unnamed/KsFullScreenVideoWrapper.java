/*
 * Wraps one Kuaishou full-screen video ad as a bidding ad source: it loads the ad through the
 * SDK's load manager, keeps the first ad returned, and reports the result and eCPM to the shared
 * adCallback. onLossReported starts the load, the load listener fills videoAd, and showAd later
 * plays that stored ad in an Activity while passing playback events on to adCallback. videoAd is
 * the state these steps share, so showAd and getAdData only work after a load has succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

public class KsFullScreenVideoWrapper extends KuaiShouBidAd {

    /**
     * Null until onFullScreenVideoAdLoad receives a usable list. showAd skips playback while it is
     * null, and getAdData throws a NullPointerException.
     */
    private KsFullScreenVideoAd videoAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public KsFullScreenVideoWrapper(Context context, AbstractAdController adLoader, PositionConfigBean.PositionConfigItem configItem,
            AdCallback callback, AdViewState state, String sourceId) {
        super(context, adLoader, configItem, callback, state, sourceId);
    }

    /**
     * The load is asynchronous: this method returns once the request is queued, and the listener
     * below runs later with the result. The request parameters come from the inherited
     * buildScene().
     */
    private void requestFullScreenVideoAd() {
        long startTime = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(buildScene().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                long startTime = System.currentTimeMillis();
                // Logs the SDK error code and message, marks the load finished, then reports
                // failure with code and message joined into one string.
                Logger.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                markLoadFinished();
                onLoadFailed(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1701078742672L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                long startTime = System.currentTimeMillis();
                Logger.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Null lists, empty lists and a null first element all take the failure branch.
                // When the list holds several ads, only the first is kept.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    videoAd = list.get(0);
                    // Extra media info is applied before the eCPM is set and before the success
                    // callback fires.
                    applyExtraData(videoAd.getMediaExtraInfo());
                    // The SDK eCPM is divided by 100.0, so 1250 becomes 12.5. Zero or negative
                    // values skip setEcpm and leave the inherited value unchanged.
                    if (videoAd.getECPM() > 0) {
                        setEcpm(videoAd.getECPM() / 100.0);
                    }
                    // Only the two failure paths call markLoadFinished; the success path goes
                    // straight to onAdLoaded.
                    if (adCallback != null) {
                        adCallback.onAdLoaded();
                    }
                } else {
                    markLoadFinished();
                    onLoadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1701078742672L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {
                // Ignores this result callback; loading is handled in onFullScreenVideoAdLoad.
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1701078742672L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742680L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLossReported() {
        long startTime = System.currentTimeMillis();
        runWhenSdkReady(() -> {
            requestFullScreenVideoAd();
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742680L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object getAdData() throws Throwable {
        long startTime = System.currentTimeMillis();
        Field field = videoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Lets get() read the field even when it is not public.
        field.setAccessible(true);
        AdInfo info = (AdInfo) field.get(videoAd);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742680L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (videoAd != null && videoAd.isAdEnable() && activity != null) {
            videoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    long startTime = System.currentTimeMillis();
                    // Forwards the click to adCallback after logging it.
                    Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adCallback != null) {
                        adCallback.onAdClicked();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1701078742673L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onPageDismiss() {
                    // Every dismissal reports a reward first and then a close, whether the video
                    // ended or was skipped.
                    long startTime = System.currentTimeMillis();
                    Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adCallback != null) {
                        adCallback.onAdRewarded();
                        adCallback.onAdClosed();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1701078742673L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSkippedVideo() {
                    long startTime = System.currentTimeMillis();
                    // Forwards the skip to adCallback; the page-dismiss callback still fires
                    // separately.
                    Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adCallback != null) {
                        adCallback.onSkippedVideo();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1701078742673L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    long startTime = System.currentTimeMillis();
                    // The end of playback is reported to adCallback as an exposure.
                    Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adCallback != null) {
                        adCallback.onAdExposed();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1701078742673L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayError(int i, int i1) {
                    long startTime = System.currentTimeMillis();
                    // Playback errors are only logged, with both SDK codes; adCallback is not
                    // told.
                    Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + i1);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1701078742673L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    long startTime = System.currentTimeMillis();
                    // The start of playback is reported to adCallback as onAdPreloaded.
                    Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adCallback != null) {
                        adCallback.onAdPreloaded();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1701078742673L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // Playback is set to portrait.
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            // A soundMode of 0 keeps the SDK's default sound setting. A value of 1 turns sound
            // off, and any other value, such as 2, turns it on.
            if (soundMode != 0) {
                config.setVideoSoundEnable(soundMode != 1);
            }
            videoAd.showFullScreenVideoAd(activity, config);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742680L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // This full-screen ad is reported as the REWARD_VIDEO source type.
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742680L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742680L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
