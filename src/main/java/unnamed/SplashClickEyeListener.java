/*
 * Handles a splash ad transition. When the transition ends, it shows the splash ad's click-eye
 * view over the host activity's content view and then tells the transitioner to clear its cache.
 * The start event does nothing beyond the timing check.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

public class SplashClickEyeListener implements SplashAdTransitioner.TransitionCallback {

    public final SplashAdPresenter host;
    public final CSJSplashAd splashAd;
    public final SplashAdTransitioner listener;

    public SplashClickEyeListener(SplashAdPresenter host, CSJSplashAd splashAd, SplashAdTransitioner listener) {
        this.host = host;
        this.splashAd = splashAd;
        this.listener = listener;
    }

    @Override
    public void onEnd() {
        long startTime = System.currentTimeMillis();
        // host.activity must still be available when onEnd fires, because its content view is the
        // parent handed to the ad.
        splashAd.showSplashClickEyeView(host.activity.findViewById(android.R.id.content));
        listener.clearCache();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1701078742824L) System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onStart(int targetPos) {
        // targetPos is ignored.
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1701078742824L) System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
