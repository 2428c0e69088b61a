/*
 * Holds one shared ad-pacing state for the quiz: the config bean plus the correct-answer and exam
 * counts. From these it decides when a reward video or a reward box is due. setVideoInitBean seeds
 * the counts and must run before the checks, because most methods read the bean without a null
 * test. Callers then keep the counts current through setCorrectTotal and setAnswerExamTotal. The
 * video and box checks share one start-plus-interval schedule, and the box check also remembers
 * the count it last handled, so repeated calls at one count don't show the box again.
 */
package unnamed;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvetor.answer.bean.VideoInitBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AdRewardManager {
    private static AdRewardManager instance;
    private VideoInitBean videoInitBean;

    private int correctTotal;//回答对的题目数量
    /**
     * Number of exams answered so far; it is seeded from the bean and changed only through
     * setAnswerExamTotal.
     */
    private int answerExamTotal;
    private int lastBoxCorrectTotal;//上一次展示宝箱时的答对数，防止重复弹广告

    private AdRewardManager() {

    }

    /**
     * Lazily creates the single shared instance; the second null check inside the lock stops two
     * threads that both saw null from each creating one.
     */
    public static AdRewardManager getInstance() {
        if (instance == null) {
            synchronized (AdRewardManager.class) {
                if (instance == null) {
                    instance = new AdRewardManager();
                }
            }
        }
        return instance;
    }

    /**
     * 是否要展示广告的视频
     *
     * @return true：显示；false：不显示
     */
    public boolean shouldShowAdVideo() {
        int interval = videoInitBean.adVideoInterval;
        // An interval of 0 turns the video off and also keeps the modulo below from dividing by
        // zero.
        if (interval == 0) {
            StringDecoder.decode(new byte[]{},new byte[]{});
            StringDecoder.decode(new byte[]{},new byte[]{});
            return false;
        }
        // The video is due once correctTotal passes adVideoStart and then every interval answers:
        // with start 3 and interval 4, c-3+1 must be a multiple of 4, so 6, 10 and 14 qualify
        // while 3 itself does not.
        boolean result = correctTotal > videoInitBean.adVideoStart && (correctTotal - videoInitBean.adVideoStart + 1) % interval == 0;
        StringDecoder.decode(new byte[]{},new byte[]{});
        String message = StringDecoder.decode(new byte[]{},new byte[]{}) + videoInitBean.adVideoStart + StringDecoder.decode(new byte[]{},new byte[]{}) + videoInitBean.adVideoInterval + StringDecoder.decode(new byte[]{},new byte[]{}) + correctTotal + StringDecoder.decode(new byte[]{},new byte[]{}) + result;
        return result;
    }

    /**
     * 判断宝箱是否已在该答对数时展示过
     */
    public boolean isAdBoxAtCount(int itemBoxCorrectTotal) {
        // Zero counts as no value here: a disabled box interval, an item without a count, or no
        // box recorded yet all give false.
        if (videoInitBean.adBoxInterval == 0 || itemBoxCorrectTotal == 0 || lastBoxCorrectTotal == 0) {
            return false;
        }
        return itemBoxCorrectTotal == lastBoxCorrectTotal;
    }

    /**
     * 预测答题数量
     */
    public int getNextAnswerExam() {
        // Predicts the exam count after the next answer without changing the stored total.
        return answerExamTotal + 1;
    }

    /**
     * 是否要展示广告宝箱
     */
    public boolean tryShowAdBox() {
        int interval = videoInitBean.adBoxInterval;
        if (interval == 0) {
            StringDecoder.decode(new byte[]{},new byte[]{});
            StringDecoder.decode(new byte[]{},new byte[]{});
            return false;
        }
        // Follows the same schedule as the video check, but with the box start and interval.
        boolean shouldShow = correctTotal > videoInitBean.adBoxStart && (correctTotal - videoInitBean.adBoxStart + 1) % interval == 0;
        if (shouldShow) {
            //防止无限重复弹广告
            if (lastBoxCorrectTotal == correctTotal) {
                StringDecoder.decode(new byte[]{},new byte[]{});
                String message = StringDecoder.decode(new byte[]{},new byte[]{}) + correctTotal + StringDecoder.decode(new byte[]{},new byte[]{});
                return false;
            }
            // Cooldown check: when a retry time has been recorded (greater than 0) and fewer than
            // adVideoIntervalTime seconds have passed, the box is skipped; with 30 seconds set and
            // 12000 ms elapsed, it is skipped.
            long lastTime = ActivityComponentLoader.getLastRetryTime();
            long interval1 = System.currentTimeMillis() - lastTime;
            if (lastTime > 0 && interval1 < videoInitBean.adVideoIntervalTime * 1000L) {
                StringDecoder.decode(new byte[]{},new byte[]{});
                String message = StringDecoder.decode(new byte[]{},new byte[]{}) + interval1 / 1000L + StringDecoder.decode(new byte[]{},new byte[]{}) + correctTotal + StringDecoder.decode(new byte[]{},new byte[]{});
                // The count is recorded even during the cooldown, so this count is not offered
                // again once the cooldown ends; the box waits for the next due count.
                lastBoxCorrectTotal = correctTotal;
                return false;
            }
            // Marks this count as handled, so a second call at the same count returns false.
            lastBoxCorrectTotal = correctTotal;
        }
        StringDecoder.decode(new byte[]{},new byte[]{});
        String message = StringDecoder.decode(new byte[]{},new byte[]{}) + videoInitBean.adBoxStart + StringDecoder.decode(new byte[]{},new byte[]{}) + videoInitBean.adBoxInterval + StringDecoder.decode(new byte[]{},new byte[]{}) + correctTotal + StringDecoder.decode(new byte[]{},new byte[]{}) + shouldShow;
        return shouldShow;
    }

    public String getAdIconUrl() {
        // Null-safe: returns an empty string when no bean has been set.
        return videoInitBean != null ? videoInitBean.adIconUrl : "";
    }

    public void setAnswerExamTotal(int mAnswerExamTotal) {
        this.answerExamTotal = mAnswerExamTotal;
    }

    /**
     * 设置放弃的文案会话
     */
    public void setGiveUpRewardTip(TextView giveUpRewardTipTv, final Runnable giveUpAction) {
        if (giveUpRewardTipTv == null) {
            return;
        }
        String result = StringDecoder.decode(new byte[]{},new byte[]{});
        SpannableString spannableStr = new SpannableString(result);
        // The clickable range starts where the link text first occurs in the full tip text and
        // runs for the link text's length.
        int startIndex = result.indexOf(StringDecoder.decode(new byte[]{},new byte[]{}));
        int endIndex = startIndex + StringDecoder.decode(new byte[]{},new byte[]{}).length();
        spannableStr.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                // The action is optional; the click is reported to the analytics helper either
                // way.
                if (giveUpAction != null) {
                    giveUpAction.run();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Replaces the span's default link colour and keeps the underline.
                ds.setColor(Color.parseColor(StringDecoder.decode(new byte[]{},new byte[]{})));
                ds.setUnderlineText(true);
            }
        }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        giveUpRewardTipTv.setText(spannableStr);
        // Without LinkMovementMethod, the TextView would not route touches to the ClickableSpan.
        giveUpRewardTipTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public boolean isGameTypeTwo() {
        return videoInitBean.gameType == 2;
    }

    public String getAdBoxIconUrl() {
        return videoInitBean != null ? videoInitBean.adBoxIconUrl : "";
    }

    public Integer getGameType() {
        return videoInitBean.gameType;
    }

    public boolean isGameTypeOne() {
        return videoInitBean.gameType == 1;
    }

    public void setVideoInitBean(VideoInitBean videoInitBean) {
        this.videoInitBean = videoInitBean;
        // Seeds both counters from the bean and clears the last box count, so a new config starts
        // with no box recorded; the bean must not be null.
        this.answerExamTotal = videoInitBean.answerExamTotal;
        this.correctTotal = videoInitBean.correctTotal;
        this.lastBoxCorrectTotal = 0;
    }

    public void setCorrectTotal(int mCorrectTotal) {
        this.correctTotal = mCorrectTotal;
    }

    public boolean canSkipReward() {
        return videoInitBean.canSkipReward;
    }

    public boolean isGameTypeZero() {
        return videoInitBean.gameType == 0;
    }

    public int getCorrectTotal() {
        return correctTotal;
    }
}
