/*
 * Loads and shows a full-screen video ad through the KsAdSDK load manager, as a subclass of
 * KuaiShouBidAd. onLossReported queues loadFullScreenAd through runWhenSdkReady. When the load
 * succeeds, the first returned ad is kept in fullScreenAd, its media extra info goes to
 * applyExtraData, and adCallback is told it loaded; when it fails, the load is marked finished and
 * a failure is reported. showAd later plays that stored ad in portrait and forwards its playback
 * events to adCallback. getAdData reads an AdInfo out of the stored ad by reflection, so it
 * depends on an earlier successful load.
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

import java.lang.reflect.Field;
import java.util.List;

/**
 * 快手 - 全屏视频 - 加载器
 *
 */
public class FullScreenVideoAdLoader extends KuaiShouBidAd {

    //全屏视频广告
    private KsFullScreenVideoAd fullScreenAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Adds no state of its own and hands every argument straight to the KuaiShouBidAd constructor.
     */
    public FullScreenVideoAdLoader(Context context,
                                   AbstractAdController adController,
                                   PositionConfigBean.PositionConfigItem taskConfig,
                                   AdCallback loadListener,
                                   AdViewState adViewProvider,
                                   String adTag) {
        super(context, adController, taskConfig, loadListener, adViewProvider, adTag);
    }

    @Override
    public void onLossReported() {
        long currentTimeMillis = System.currentTimeMillis();
        // Loading is deferred: the request starts only when runWhenSdkReady runs the method
        // reference, so this method may return before any request exists.
        runWhenSdkReady(this::loadFullScreenAd);
        // j is how long the call above took, and the print branch runs only if it exceeds the
        // constant; the same measure-and-compare pattern closes the other methods and callbacks.
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1701078742691L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * @return 广告相关数据
     */
    @Override
    public Object getAdData() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // If no ad has loaded yet, fullScreenAd is null and this throws NullPointerException,
        // which the declared throws Throwable lets reach the caller.
        Class c = fullScreenAd.getClass();
        // getDeclaredField searches only the fields declared by the ad's own runtime class, not
        // its superclasses, and throws NoSuchFieldException when the name is absent.
        Field field = c.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Allows field.get to read the field even when it is not public.
        field.setAccessible(true);
        // If the field holds some other type, the cast throws ClassCastException.
        AdInfo adInfo = (AdInfo) field.get(fullScreenAd);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1701078742691L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    @Override
    public boolean isEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1701078742691L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns true with no checks, so this loader always reports itself enabled.
        return true;
    }

    public boolean isCacheEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1701078742691L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Likewise always true, with nothing checked.
        return true;
    }

    /**
     * 加载广告
     */
    private void loadFullScreenAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // buildScene comes from the base class and returns a builder, which is built here into the
        // request; the results arrive later on the anonymous listener.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(buildScene().build(),
                new KsLoadManager.FullScreenVideoAdListener() {

                    //广告加载回调
                    @Override
                    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> adList) {
                        long currentTimeMillis = System.currentTimeMillis();
                        Logger.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Three inputs count as failure: a null list, an empty list, and a list
                        // whose first entry is null. For example, the list [null, ad] still fails,
                        // because only index 0 is checked.
                        if (adList == null || adList.size() <= 0 || adList.get(0) == null) {
                            // The load is marked finished before the failure is reported, and the
                            // error path in onError uses the same order.
                            markLoadFinished();
                            onLoadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            //取广告集合中的第一条广告
                            fullScreenAd = adList.get(0);
                            // The extra info is applied before onAdLoaded fires, so a callback
                            // that runs on load already sees it.
                            applyExtraData(fullScreenAd.getMediaExtraInfo());
                            // With no callback set, the ad is still stored but nobody is told it
                            // loaded.
                            if (adCallback != null) {
                                adCallback.onAdLoaded();
                            }
                        }
                        long j = System.currentTimeMillis() - currentTimeMillis;
                        if (j > 1701078742681L) {
                            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    //广告请求失败
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        long currentTimeMillis = System.currentTimeMillis();
                        Logger.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                        markLoadFinished();
                        // The failure message is the numeric code, a decoded separator and the
                        // SDK's message joined together; for example, code 40003 gives "40003",
                        // then the separator, then the message text.
                        onLoadFailed(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                        long j = System.currentTimeMillis() - currentTimeMillis;
                        if (j > 1701078742681L) {
                            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {
                        long currentTimeMillis = System.currentTimeMillis();
                        long j = System.currentTimeMillis() - currentTimeMillis;
                        if (j > 1701078742681L) {
                            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                });
        // This measures only how long the request takes to submit, since the load callbacks run
        // later.
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1701078742691L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 展示广告
     */
    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // If there is no stored ad, the ad reports it is not enabled, or there is no activity,
        // nothing is shown and no callback fires.
        if (fullScreenAd != null && fullScreenAd.isAdEnable() && activity != null) {

            //通过 showLandscape() 控制广告是否支持横屏，设置为 false 支持竖屏
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();

            //设置交互监听
            fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                @Override
                public void onPageDismiss() {
                    long currentTimeMillis = System.currentTimeMillis();
                    Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adCallback != null) {
                        adCallback.onAdRewarded();
                        adCallback.onAdClosed();
                    }
                    long j = System.currentTimeMillis() - currentTimeMillis;
                    if (j > 1701078742687L) {
                        System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    long currentTimeMillis = System.currentTimeMillis();
                    Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    long j = System.currentTimeMillis() - currentTimeMillis;
                    if (j > 1701078742687L) {
                        System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    long currentTimeMillis = System.currentTimeMillis();
                    Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adCallback != null) {
                        adCallback.onAdExposed();
                    }
                    long j = System.currentTimeMillis() - currentTimeMillis;
                    if (j > 1701078742687L) {
                        System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    long currentTimeMillis = System.currentTimeMillis();
                    Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adCallback != null) {
                        adCallback.onAdPreloaded();
                    }
                    long j = System.currentTimeMillis() - currentTimeMillis;
                    if (j > 1701078742687L) {
                        System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSkippedVideo() {
                    long currentTimeMillis = System.currentTimeMillis();
                    Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adCallback != null) {
                        adCallback.onSkippedVideo();
                    }
                    long j = System.currentTimeMillis() - currentTimeMillis;
                    if (j > 1701078742687L) {
                        System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdClicked() {
                    long currentTimeMillis = System.currentTimeMillis();
                    Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adCallback != null) {
                        adCallback.onAdClicked();
                    }
                    long j = System.currentTimeMillis() - currentTimeMillis;
                    if (j > 1701078742687L) {
                        System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

            });
            // Plays the ad in the given activity using the portrait config built above.
            fullScreenAd.showFullScreenVideoAd(activity, videoPlayConfig);
        }
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1701078742691L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
