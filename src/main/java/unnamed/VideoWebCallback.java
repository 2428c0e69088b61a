/*
 * Adapts VideoContainer to event-named callbacks: each default method forwards one container call,
 * with its argument unchanged, to one on* method. An implementer therefore writes only the on*
 * methods plus getContainerSize and setDisableTouchAreas. The pairing does not follow the names:
 * showVideo goes to onFullScreen, setGuideAnswer to onVideoMute, setCanAnswer to onVideoEnable and
 * resetAnswer to onVideoAction.
 */
package unnamed;

import com.syvetor.answer.bean.AnswerWebCallbackBean;
import com.syvetor.answer.bean.VideoInitBean;

/**
 * The same thing as {@link VideoContainer} under the names the web view (VideoQuanWebView)
 * implements: each bridge call is handed to its counterpart here.
 */
public interface VideoWebCallback extends VideoContainer {
    void onVideoInit(VideoInitBean videoInitBean);

    void onAnswerCallback(AnswerWebCallbackBean rewardBean);

    /** The page shows or hides the video. */
    void onFullScreen(boolean fullScreen);

    /** The page turns the finger guide on or off. */
    void onVideoMute(boolean mute);

    /** The page lets the user answer, or not. */
    void onVideoEnable(boolean unlock);

    /** The page resets the video's answer. */
    void onVideoAction();

    @Override
    default void initVideo(VideoInitBean bean) {
        onVideoInit(bean);
    }

    @Override
    default void handleCallback(AnswerWebCallbackBean bean) {
        onAnswerCallback(bean);
    }

    @Override
    default void resetAnswer() {
        onVideoAction();
    }

    @Override
    default void showVideo(boolean show) {
        onFullScreen(show);
    }

    @Override
    default void setCanAnswer(boolean canAnswer) {
        onVideoEnable(canAnswer);
    }

    @Override
    default void setGuideAnswer(boolean guide) {
        onVideoMute(guide);
    }
}
