/*
 * Abstract base that keeps one AdConfig2 for its whole lifetime and forwards setCallback into it,
 * while subclasses supply loading, display and teardown. show requests the ad and showWithActivity
 * displays it afterwards; showWithActivity receives a config that may differ from the one held
 * here.
 */
package unnamed;

import android.app.Activity;

/**
 * 应用侧的广告控制器：一次广告请求（AdConfig2）的加载、展示与收尾。实现是 AdLoadController。
 */
public abstract class BaseAdController {
    private final AdConfig2 config;

    public BaseAdController(AdConfig2 config) {
        this.config = config;
    }

    public AdConfig2 getConfig() {
        return config;
    }

    public void setCallback(AdCallback3 callback) {
        // The callback is stored on the shared AdConfig2, so anything else holding that config
        // sees the new callback too.
        config.setCallback(callback);
    }

    public abstract AdInfo3 getAdInfo();

    public abstract void pauseAd();

    /** 预加载（竞价请求） */
    public abstract void preloadAd();

    public abstract void cancelAd();

    public abstract void destroyWithActivity(Activity activity);

    public abstract void refreshAd();

    public abstract void releaseAd();

    public abstract boolean isReady();

    /** 请求广告（加载完成后由 showWithActivity 展示） */
    public abstract void show();

    /** 在页面上展示已加载的广告 */
    public abstract void showWithActivity(Activity activity, AdConfig2 config);
}
