/*
 * Maps the controller calls onto the view's own method names through default methods, leaving
 * onResume, onPause and the five abstract methods to the implementer.
 */
package unnamed;

import android.view.MotionEvent;

import com.syvetor.answer.bean.AnswerWebCallbackBean;

/**
 * The same thing as {@link AnswerVideoController} under the names the answer video view
 * (AnswerVideoView) implements: each controller call is handed to its counterpart here.
 */
public interface AnswerCallback extends AnswerVideoController {
    void onWebCallback(AnswerWebCallbackBean result);

    void onVisibilityChanged(boolean isVisible);

    void onUserVisibilityChanged(boolean isVisibleToUser);

    void dispatchTouch(MotionEvent event);

    void setAnswerEnabled(boolean enabled);

    @Override
    default void handleAnswerCallback(AnswerWebCallbackBean bean) {
        onWebCallback(bean);
    }

    @Override
    default void setFullScreen(boolean show) {
        // Show or hide maps to the user-visibility hook with the same flag.
        onUserVisibilityChanged(show);
    }

    @Override
    default void handleTouchEvent(MotionEvent event) {
        dispatchTouch(event);
    }

    @Override
    default void setMuted(boolean guide) {
        // The guide flag goes to onVisibilityChanged.
        onVisibilityChanged(guide);
    }

    @Override
    default void enableVideo(boolean enabled) {
        setAnswerEnabled(enabled);
    }

    @Override
    default void triggerAction() {
        // Resetting the answer reuses the user-visibility hook with true, which is the same call
        // as showing the video.
        onUserVisibilityChanged(true);
    }
}
