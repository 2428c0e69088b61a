/*
 * A base class of no-op ad event hooks. Subclasses override only the events they care about, and
 * any event without an override is silently ignored.
 */
package unnamed;

/**
 * 应用侧的广告事件回调：按需覆盖其中的事件（默认什么都不做）。
 * 由 AdConfig2 带给 BaseAdController，AdLoadController 把引擎的事件转到这里。
 */
public abstract class AdCallback3 {
    /** 广告已开始展示前的预加载完成（激励视频开始） */
    public void onAdPreloaded() {
    }

    public void onAdLoaded() {
    }

    /** 开始向广告源请求 */
    public void onAdRequest() {
    }

    /** 失败的详细信息（错误码与说明） */
    public void onAdClickInfo(TagInfo info) {
    }

    public void onAdFailed(String errorMsg) {
    }

    public void onSkippedVideo() {
    }

    public void onAdRewarded() {
    }

    public void onAdShown() {
    }

    public void onAdClosed() {
    }

    public void onAdExposed() {
    }

    public void onAdClicked() {
    }
}
