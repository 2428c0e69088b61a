/*
 * Requests a splash ad through the KsAdSDK load manager and shows it by adding the SDK's view to a
 * container taken from the view state. Loading starts from onLossReported, which hands
 * loadSplashAd to runWhenSdkReady. A successful load stores the ad in splashScreenAd, which
 * showAd, getAdData and the extra-data step all read afterwards, so showing only works after a
 * load has delivered a non-null ad. Load and display events are logged under logTag and forwarded
 * to adCallback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;

public class SplashAdLoader extends KuaiShouBidAd {

    /**
     * Null until onSplashScreenAdLoad receives a non-null ad; showAd does nothing while it is
     * null, and getAdData needs it set.
     */
    private KsSplashScreenAd splashScreenAd;

    public SplashAdLoader(Context context, AbstractAdController clientParams, PositionConfigBean.PositionConfigItem positionConfigItem, AdCallback adListener, AdViewState adViewState, String tag) {
        super(context, clientParams, positionConfigItem, adListener, adViewState, tag);
    }

    /**
     * The request is built from buildScene(); its result arrives asynchronously in exactly one of
     * onError or onSplashScreenAdLoad.
     */
    private void loadSplashAd() {
        KsAdSDK.getLoadManager().loadSplashScreenAd(buildScene().build(), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int i, String s) {
                // On an SDK error the load is first marked finished, then the code and message are
                // joined into one string and passed to onLoadFailed.
                Logger.logError(getAdTag(SplashAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                finishFailure(SplashAdLoader.this);
                reportError(SplashAdLoader.this, i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ad) {
                Logger.logInfo(getLoadTag(SplashAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + ad);
                // A null ad is treated as a failed load: it is marked finished and reported with a
                // fixed message, and nothing is stored.
                if (ad == null) {
                    finishLoading(SplashAdLoader.this);
                    reportLoadFailure(SplashAdLoader.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }

                // The ad must be stored before the next line, because getSplashScreenAd reads the
                // field back to get the media extra info.
                setSplashScreenAd(SplashAdLoader.this, ad);

                applyExtraData(getSplashScreenAd(SplashAdLoader.this).getMediaExtraInfo());

                // Every listener accessor returns the same adCallback, so this null check guards
                // the object that receives onAdLoaded.
                if (getLoadListener(SplashAdLoader.this) != null) {
                    getShowListener(SplashAdLoader.this).onAdLoaded();
                }
            }

            @Override
            public void onRequestResult(int i) {
            }
        });
    }

    /**
     * Precondition: a load has succeeded, otherwise getClass on the null field throws. The
     * AdTemplate comes from a declared field of the ad's concrete class, read by reflection.
     */
    @Override
    public Object getAdData() throws Throwable {
        Class cla = splashScreenAd.getClass();
        // getDeclaredField searches only the concrete class, not its superclasses; a missing field
        // throws NoSuchFieldException, which propagates through the throws clause.
        Field field = cla.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 设置允许访问权限
        field.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) field.get(splashScreenAd);
        // Returns the first AdInfo, or null when the template is absent or its list is empty.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            return adTemplate.adInfoList.get(0);
        }
        return null;
    }

    @Override
    public void onLossReported() {
        // 请求广告
        runWhenSdkReady(this::loadSplashAd);
    }

    /**
     * If the ad, the view state or its container is missing, the call returns without showing
     * anything or reporting it.
     */
    @Override
    public void showAd(Activity context) {
        if (splashScreenAd != null && viewState != null && viewState.getContainer() != null) {
            showSplashView(context, viewState.getContainer());
        }
    }

    /**
     * Registers the interaction listener while creating the view. Show start goes to
     * onAdPreloaded, show end and skip both go to onAdClosed, clicks go to onAdClicked, and show
     * errors go to onShowFailed.
     */
    private void showSplashView(Activity activity, ViewGroup viewGroup) {
        View view = splashScreenAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdShowStart() {
                Logger.logInfo(getShowTag(SplashAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getStartListener(SplashAdLoader.this) != null) {
                    getInteractionListener(SplashAdLoader.this).onAdPreloaded();
                }
            }

            @Override
            public void onAdShowEnd() {
                Logger.logInfo(getCloseTag(SplashAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getErrorListener(SplashAdLoader.this) != null) {
                    getSkipListener(SplashAdLoader.this).onAdClosed();
                }
            }

            @Override
            public void onAdShowError(int code, String msg) {
                Logger.logInfo(getErrorTag(SplashAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                onShowFailed(code, msg);
            }

            @Override
            public void onAdClicked() {
                Logger.logInfo(getClickTag(SplashAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getClickListener(SplashAdLoader.this) != null) {
                    getDownloadListener(SplashAdLoader.this).onAdClicked();
                }
            }

            @Override
            public void onSkippedAd() {
                Logger.logInfo(getSkipTag(SplashAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getCloseListener(SplashAdLoader.this) != null) {
                    getAdListener(SplashAdLoader.this).onAdClosed();
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
            }

            @Override
            public void onDownloadTipsDialogCancel() {
            }
        });

        // The SDK view is attached only when one was returned; a null view leaves the container
        // unchanged and reports nothing.
        if (view != null) {
            viewGroup.addView(view);
        }
    }


    /**
     * finishLoading and finishFailure both just call markLoadFinished; only the call sites tell
     * them apart.
     */
    public static void finishLoading(SplashAdLoader loader) {
        loader.markLoadFinished();
    }

    public static void finishFailure(SplashAdLoader loader) {
        loader.markLoadFinished();
    }

    /**
     * reportError and reportLoadFailure both forward to onLoadFailed with the given text.
     */
    public static void reportError(SplashAdLoader loader, String error) {
        loader.onLoadFailed(error);
    }

    public static void reportLoadFailure(SplashAdLoader loader, String error) {
        loader.onLoadFailed(error);
    }

    /**
     * Always reports this loader as enabled.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * Every tag accessor returns the same logTag, so all log lines of one loader share a single
     * tag.
     */
    public static String getAdTag(SplashAdLoader loader) {
        return loader.logTag;
    }

    public static String getClickTag(SplashAdLoader loader) {
        return loader.logTag;
    }

    public static String getShowTag(SplashAdLoader loader) {
        return loader.logTag;
    }

    public static String getCloseTag(SplashAdLoader loader) {
        return loader.logTag;
    }

    public static String getErrorTag(SplashAdLoader loader) {
        return loader.logTag;
    }

    public static String getSkipTag(SplashAdLoader loader) {
        return loader.logTag;
    }

    public static String getLoadTag(SplashAdLoader loader) {
        return loader.logTag;
    }

    /**
     * Every listener accessor returns the same adCallback field.
     */
    public static AdCallback getInteractionListener(SplashAdLoader loader) {
        return loader.adCallback;
    }

    public static AdCallback getAdListener(SplashAdLoader loader) {
        return loader.adCallback;
    }

    public static AdCallback getCloseListener(SplashAdLoader loader) {
        return loader.adCallback;
    }

    public static AdCallback getShowListener(SplashAdLoader loader) {
        return loader.adCallback;
    }

    public static AdCallback getClickListener(SplashAdLoader loader) {
        return loader.adCallback;
    }

    public static AdCallback getErrorListener(SplashAdLoader loader) {
        return loader.adCallback;
    }

    public static AdCallback getStartListener(SplashAdLoader loader) {
        return loader.adCallback;
    }

    public static AdCallback getDownloadListener(SplashAdLoader loader) {
        return loader.adCallback;
    }

    public static AdCallback getSkipListener(SplashAdLoader loader) {
        return loader.adCallback;
    }

    public static AdCallback getLoadListener(SplashAdLoader loader) {
        return loader.adCallback;
    }

    public static KsSplashScreenAd getSplashScreenAd(SplashAdLoader loader) {
        return loader.splashScreenAd;
    }

    /**
     * Returns the stored ad so the assignment can be used as an expression.
     */
    public static KsSplashScreenAd setSplashScreenAd(SplashAdLoader loader, KsSplashScreenAd splashScreenAd) {
        loader.splashScreenAd = splashScreenAd;
        return splashScreenAd;
    }
}
