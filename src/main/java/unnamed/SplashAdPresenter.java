/*
 * Shows a cached splash ad view from SplashAdTransitioner in the activity's content view and wires
 * up its close path. If the transitioner is not running, show clears the cache and returns.
 * Otherwise it resolves the cached ad and view and asks the transitioner to animate the view into
 * the content view. When that returns a container, show turns off the activity transition and
 * registers a ClickEyeListener on the ad, whose close callback hides and detaches the container
 * and clears the transitioner cache.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.SoftReference;

public class SplashAdPresenter {
    public final Activity activity;

    public SplashAdPresenter(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        SplashAdTransitioner transitioner = SplashAdTransitioner.getInstance();

        if (!transitioner.isRunning) {
            transitioner.clearCache();
            return;
        }

        SplashAdTransitioner currentTransitioner = SplashAdTransitioner.getInstance();
        SoftReference<CSJSplashAd> cachedAdRef = currentTransitioner.cachedAd;
        // The ad is held by a SoftReference and may already be collected; a null here skips the
        // animation and ends show without registering a listener.
        CSJSplashAd cachedAd = cachedAdRef != null ? cachedAdRef.get() : null;
        View splashContainer = null;

        if (cachedAd != null) {
            ViewGroup contentView = activity.findViewById(android.R.id.content);
            SplashClickEyeListener transitionCallback = new SplashClickEyeListener(this, cachedAd, currentTransitioner);

            if (contentView != null) {
                View cachedView = currentTransitioner.cachedView;
                if (cachedView != null) {
                    splashContainer = currentTransitioner.animateIntoContainer(cachedView, contentView, transitionCallback);
                }
            }
        }

        if (splashContainer == null) {
            return;
        }

        // Passing 0 for both the enter and exit animation turns off the activity's own transition,
        // so the splash container animation is the only one seen.
        activity.overridePendingTransition(0, 0);

        // The ad is read from the reference again; if it was collected since the first read, the
        // listener is built but never registered.
        SoftReference<CSJSplashAd> adRef = transitioner.cachedAd;
        CSJSplashAd ad = adRef != null ? adRef.get() : null;
        ClickEyeListener finalListener = new ClickEyeListener(splashContainer, ad);

        if (ad != null) {
            ad.setSplashClickEyeListener(finalListener);
        }
    }

    public static class ClickEyeListener implements CSJSplashAd.SplashClickEyeListener {
        public SoftReference<View> viewRef;

        public ClickEyeListener(View splashContainer, CSJSplashAd ad) {
            this.viewRef = new SoftReference<>(splashContainer);
            new SoftReference<>(ad);
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd csjSplashAd) {}

        @Override
        public void onSplashClickEyeClick() {}

        @Override
        public void onSplashClickEyeClose() {
            // The container is held softly, so it is detached only while still reachable; clearing
            // viewRef makes repeated close calls skip this block, though clearCache still runs.
            if (viewRef != null && viewRef.get() != null) {
                viewRef.get().setVisibility(View.GONE);
                ViewUtils3.removeFromParent(viewRef.get());
                viewRef = null;
            }
            SplashAdTransitioner.getInstance().clearCache();
        }
    }
}
