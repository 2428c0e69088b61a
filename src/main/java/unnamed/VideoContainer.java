/*
 * Declares what the page's JavaScript bridge can ask of the view hosting the answer video.
 * VideoWebCallback routes most of these calls to event-style methods and leaves getContainerSize
 * and setDisableTouchAreas to the implementer.
 */
package unnamed;

import com.syvetor.answer.bean.AnswerWebCallbackBean;
import com.syvetor.answer.bean.DisableTouchAreaBean;
import com.syvetor.answer.bean.VideoInitBean;

import java.util.List;

/** What the quiz page's JS bridge (VideoWebInterface) drives: the web view hosting the answer video. */
public interface VideoContainer {
    String getContainerSize();

    void initVideo(VideoInitBean bean);

    void handleCallback(AnswerWebCallbackBean bean);

    void resetAnswer();

    void showVideo(boolean show);

    void setCanAnswer(boolean canAnswer);

    void setDisableTouchAreas(List<DisableTouchAreaBean> areas);

    void setGuideAnswer(boolean guide);
}
