/*
 * Lists the calls a quiz web view makes on its answer video view: lifecycle, web callbacks, touch
 * forwarding, show and hide, the guide, enabling video and resetting the answer.
 */
package unnamed;

import android.view.MotionEvent;

import com.syvetor.answer.bean.AnswerWebCallbackBean;

/** What the quiz web view (VideoQuanWebView) drives: the answer video view it added. */
public interface AnswerVideoController {
    void onResume();

    void onPause();

    void handleAnswerCallback(AnswerWebCallbackBean bean);

    /** The video is shown to the user, or hidden. */
    void setFullScreen(boolean show);

    void handleTouchEvent(MotionEvent event);

    /** The finger guide on or off. */
    void setMuted(boolean guide);

    void enableVideo(boolean enabled);

    /** Reset the answer: play the current question again (or go on if it was answered). */
    void triggerAction();
}
