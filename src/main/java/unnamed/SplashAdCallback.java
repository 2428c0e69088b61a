/*
 * Transition callback for a CSJ splash ad: when the transition ends, it shows the ad's click-eye
 * view in the bridge's container and then clears SplashAdTransitioner's cache. The start event is
 * ignored.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

public class SplashAdCallback implements SplashAdTransitioner.TransitionCallback {
    // 适配器桥接器
    public final SplashAdLoader4.ClickEyeCallback adBridge;
    // 闪屏广告
    public final CSJSplashAd splashAd;

    public SplashAdCallback(SplashAdLoader4.ClickEyeCallback adBridge, CSJSplashAd splashAd) {
        this.adBridge = adBridge;
        this.splashAd = splashAd;
    }

    @Override
    public void onStart(int i) {
        // Start progress is ignored; nothing happens until onEnd.
        long methodStartTime = System.currentTimeMillis();

        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1701078742795L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onEnd() {
        long methodStartTime = System.currentTimeMillis();

        //显示小眼睛
        splashAd.showSplashClickEyeView(adBridge.container);
        // This runs after showSplashClickEyeView, so the cache is cleared only once the click-eye
        // view has been requested with the container.
        SplashAdTransitioner.getInstance().clearCache();

        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1701078742795L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
