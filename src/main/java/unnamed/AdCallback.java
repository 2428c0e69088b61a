/*
 * Declares the ten lifecycle notifications an ad load reports back, from loading or failure
 * through exposure, clicks, reward and closing.
 */
package unnamed;

/**
 * 广告回调接口
 */
public interface AdCallback {
    void onAdLoaded();
    void onAdFailed(String message);
    void onAdExposed();
    void onAdClicked();
    void onAdShown();
    void onAdClosed();
    void onAdRewarded();
    void onSkippedVideo();
    void onAdPreloaded();
    void onAdTimeout();
}
