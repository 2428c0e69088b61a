/*
 * Loads one Kuaishou native ad through the KsAdSDK load manager after a loss is reported, then
 * wraps it in a renderer and notifies the ad callback. An SDK error and an empty result are
 * handled the same way: both mark loading finished and report failure. getAdData reads the loaded
 * ad's private AdInfo by reflection, so it needs a successful load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

public class KsNativeAdLoader extends KuaiShouBidAd {
    /**
     * First ad from the last successful load; stays null until one arrives.
     */
    private KsNativeAd nativeAd;

    public KsNativeAdLoader(Context context, AbstractAdController controller, PositionConfigBean.PositionConfigItem itemBean,
                            AdCallback iAdListener, AdViewState viewCache, String blockId) {
        super(context, controller, itemBean, iAdListener, viewCache, blockId);
    }

    private void requestNativeAd() {
        KsAdSDK.getLoadManager().loadNativeAd(buildScene().build(), new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                Logger.logInfo(positionId, AdjustUtils.decode(new byte[]{}, new byte[]{}));
                markLoadFinished();
                onLoadFailed(i + AdjustUtils.decode(new byte[]{}, new byte[]{}) + s);
            }

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
                // A null list, an empty list or a null first element all count as a failure, the
                // same as an SDK error.
                if (null == list || list.isEmpty() || null == list.get(0)) {
                    markLoadFinished();
                    onLoadFailed(AdjustUtils.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                // Only the first ad is kept, and any further ads in the list are ignored.
                nativeAd = list.get(0);
                applyExtraData(nativeAd.getMediaExtraInfo());
                renderer = new KsNativeAdWrapper(nativeAd, adCallback);
                // With no callback, the renderer is still set but no listener is told the ad
                // loaded.
                if (null != adCallback) {
                    adCallback.onAdLoaded();
                }
            }
        });
    }

    @Override
    public void onLossReported() {
        // Loading is started only from the loss report, through runWhenSdkReady.
        runWhenSdkReady(KsNativeAdLoader.this::requestNativeAd);
    }

    @Override
    public Object getAdData() throws Throwable {
        // The SDK keeps the ad info in a private field of the native ad object
        Class<?> nativeAdClass = nativeAd.getClass();
        // Requires a loaded ad: while nativeAd is still null, the getClass call above throws.
        Field fieldInfo = nativeAdClass.getDeclaredField(AdjustUtils.decode(new byte[]{}, new byte[]{}));
        fieldInfo.setAccessible(true);
        AdInfo adInfo = (AdInfo) fieldInfo.get(nativeAd);
        return adInfo;
    }

    @Override
    public void showAd(Activity activity) {
        // Showing is handed entirely to the parent's performShow, and the activity argument is not
        // passed on.
        performShow();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
