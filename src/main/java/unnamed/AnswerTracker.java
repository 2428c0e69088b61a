/*
 * Sends quiz-video events to the web page by building a JSON object and calling a named window
 * function with it. Each notify method fills its own fields and ends in callPage, which does
 * nothing for a null view. JSON errors are only printed, so a failed build sends nothing.
 */
package unnamed;

import android.webkit.WebView;

import com.syvetor.answer.bean.ExamGroupDto;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports the answer video's events back to the quiz page: a question shown, an answer taken
 * (and whether it counted), and the reward decision after the page's new totals.
 */
public final class AnswerTracker {
    public static final String JS_QUESTION_SHOWN = "onVideoQuestionShow";
    public static final String JS_ANSWER_RESULT = "onVideoAnswerResult";
    public static final String JS_REWARD_DECISION = "onVideoRewardDecision";

    private AnswerTracker() {
    }

    public static void notifyQuestionShown(WebView webView, ExamGroupDto.ExamItem exam, boolean redPocketShown) {
        if (exam == null) return;
        try {
            JSONObject json = new JSONObject();
            json.put("examId", exam.examId);
            json.put("redPocket", redPocketShown);
            callPage(webView, JS_QUESTION_SHOWN, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void notifyAnswerResult(WebView webView, ExamGroupDto.ExamItem exam, int selectedIndex,
                                          boolean answered, boolean redPocketShown, boolean guideShowing) {
        if (exam == null) return;
        try {
            JSONObject json = new JSONObject();
            json.put("examId", exam.examId);
            json.put("answerIndex", selectedIndex);
            // Answer details are added only for an index inside answerVos; for example,
            // selectedIndex -1 sends examId, answerIndex -1, valid, redPocket and guide, but no
            // answerName or correct.
            if (exam.answerVos != null && selectedIndex >= 0 && selectedIndex < exam.answerVos.size()) {
                ExamGroupDto.AnswerItem answer = exam.answerVos.get(selectedIndex);
                json.put("answerName", answer.answerName);
                json.put("correct", answer.correct);
            }
            json.put("valid", answered);
            json.put("redPocket", redPocketShown);
            json.put("guide", guideShowing);
            callPage(webView, JS_ANSWER_RESULT, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void notifyRewardDecision(WebView webView, boolean showAdVideo, boolean showAdBox) {
        try {
            JSONObject json = new JSONObject();
            json.put("adVideo", showAdVideo);
            json.put("adBox", showAdBox);
            // The total is read from AdRewardManager at the moment of the call, so it holds
            // whatever value that manager has then.
            json.put("correctTotal", AdRewardManager.getInstance().getCorrectTotal());
            callPage(webView, JS_REWARD_DECISION, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void callPage(WebView webView, String function, JSONObject data) {
        if (webView == null) return;
        // The guard window.f&&window.f(...) turns a page without that function into a no-op
        // instead of a script error; the JSON text is spliced in as an object literal.
        final String js = "window." + function + "&&window." + function + "(" + data + ")";
        // Posting runs evaluateJavascript on the view's UI thread, so callers may notify from any
        // thread; the script's result is ignored.
        webView.post(() -> webView.evaluateJavascript(js, null));
    }
}
