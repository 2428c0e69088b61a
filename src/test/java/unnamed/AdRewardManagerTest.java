/*
 * Checks the reward schedule kept by the shared AdRewardManager instance. A reward video falls due
 * every adVideoInterval right answers after adVideoStart. A treasure box follows its own schedule
 * but is handed out only once per due count. Both tests use getInstance, so each one sets a fresh
 * VideoInitBean and the right-answer total before it asks.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvetor.answer.bean.VideoInitBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class AdRewardManagerTest {

    /**
     * Builds a schedule with the treasure-box game type; each test sets the schedule it does not
     * check to 0.
     */
    private static VideoInitBean init(int videoStart, int videoInterval, int boxStart, int boxInterval) {
        VideoInitBean bean = new VideoInitBean();
        bean.adVideoStart = videoStart;
        bean.adVideoInterval = videoInterval;
        bean.adBoxStart = boxStart;
        bean.adBoxInterval = boxInterval;
        bean.gameType = VideoInitBean.GAME_TYPE_EXCITATION_TREASURE_BOX;
        return bean;
    }

    @Test
    public void rewardVideoComesEveryNthRightAnswerAfterTheStart() {
        AdRewardManager manager = AdRewardManager.getInstance();
        manager.setVideoInitBean(init(2, 3, 0, 0));
        List<Integer> due = new ArrayList<>();
        for (int right = 0; right <= 10; right++) {
            manager.setCorrectTotal(right);
            if (manager.shouldShowAdVideo()) due.add(right);
        }
        // With start 2 and interval 3, totals 0 to 10 give 4, 7 and 10: three apart, and none at
        // or below the start.
        assertEquals(List.of(4, 7, 10), due);

        manager.setVideoInitBean(init(2, 0, 0, 0));
        manager.setCorrectTotal(4);
        assertFalse("interval 0 turns the reward video off", manager.shouldShowAdVideo());
    }

    @Test
    public void treasureBoxComesOncePerDueCount() {
        AdRewardManager manager = AdRewardManager.getInstance();
        manager.setVideoInitBean(init(0, 0, 1, 2));
        manager.setCorrectTotal(1);
        // With start 1 and interval 2, a total of 1 is not yet due, 2 is, and the next due total
        // is 4.
        assertFalse(manager.tryShowAdBox());
        manager.setCorrectTotal(2);
        assertTrue(manager.tryShowAdBox());
        assertFalse("not twice at the same count", manager.tryShowAdBox());
        assertTrue(manager.isAdBoxAtCount(2));
        manager.setCorrectTotal(4);
        assertTrue(manager.tryShowAdBox());
    }
}
