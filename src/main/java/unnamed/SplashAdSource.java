/*
 * A splash ad source built on UnifiedNativeAd that reports its type as SPLASH. When the view state
 * offers a container, it supplies a SplashAdView as its view binder instead of the parent's. It
 * keeps at most one SplashAdView and cancels the old view's animation whenever a new one replaces
 * it and on destroy.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

/**
 * 开屏广告源
 */
public class SplashAdSource extends UnifiedNativeAd {

    /**
     * Every argument goes to the parent, and context and viewState, which are used later, are read
     * from the parent's fields.
     */
    public SplashAdSource(Context context, AbstractAdController adController, PositionConfigBean.PositionConfigItem config, AdCallback adCallback, AdViewState viewState, String source) {
        super(context, adController, config, adCallback, viewState, source);
    }

    /**
     * Holds the most recent view made by createViewBinder. It is null before the first container
     * bind and after destroy.
     */
    private SplashAdView splashView;

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The parent is torn down first, then the view's animation is cancelled and the reference
        // dropped so a second destroy does nothing here.
        super.destroy();
        if (splashView != null) {
            splashView.cancelAnimation();
            splashView = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742707L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.SPLASH;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742707L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public NativeAdViewBinder2 createViewBinder(NativeAdViewBinder2 listener) {
        long startTime = System.currentTimeMillis();
        // A missing viewState is handled the same as a view state without a container.
        ViewGroup container = viewState == null ? null : viewState.getContainer();
        if (container == null) {
            // This falls back to the parent's binder and leaves splashView as it was, so an
            // earlier view stays referenced.
            NativeAdViewBinder2 wrapped = super.createViewBinder(listener);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742707L) {
                System.out.println(elapsed
                        + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return wrapped;
        }
        SplashAdView holder = new SplashAdView(context, container);
        // The previous view's animation is cancelled before its reference is replaced, so it is
        // not lost while still animating.
        if (splashView != null) {
            splashView.cancelAnimation();
        }
        splashView = holder;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742707L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return holder;
    }
}
