/*
 * Suppresses repeat ads with a given probability, based on results reported for individual request
 * ids. reportResult adds a request id to a per-day set when it sees one specific success code, and
 * removes it on any other result. queryState is then asked before a request is shown: for
 * configured slots, an id already in the set is blocked with probability showRate. All of this
 * shares the enabled, showRate, allowedSlots, shownAds and lastDay fields. Until setConfig is
 * given a non-empty slot list, both calls do nothing and never block.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class AdShowLimiter implements AnalyticsReporter {

    /**
     * Result code that, when error also equals expectedType, marks a request id as shown in
     * reportResult.
     */
    private final int adType = 20001;
    private final String expectedType = StringDecoder.decode(new byte[]{}, new byte[]{});

    // 配置：0~100
    private int showRate;       // 展示概率，0~100
    /**
     * Only codeIds contained in this list are limited by queryState, and a null or empty list
     * keeps the limiter disabled.
     */
    private List<String> allowedSlots; // 只允许这些广告位限制
    /**
     * The value -1 means no day has been recorded yet, so the first resetIfNewDay call only stores
     * today and clears nothing.
     */
    private int lastDay = -1;
    /**
     * Holds keys from keyOf for the request ids marked shown since the last day change; a key's
     * presence is what allows queryState to block.
     */
    private Set<String> shownAds = new HashSet<>();

    /**
     * Only setConfig changes this flag. While it stays false, reportResult is a no-op and
     * queryState always returns 0.
     */
    private boolean enabled = false; // 是否启用限制


    public AdShowLimiter(){

    }

    /**
     * Returns its argument unchanged, so the set keys are the raw request ids, and a repeated id
     * maps to the same key.
     */
    private String keyOf(String slotId) {
        long t = System.currentTimeMillis();

        long t2 = System.currentTimeMillis() - t;
        if (t2 > 1701078742310L){
            System.out.println(t2+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    /**
     * Compares only the day-of-month field. A call on the 5th followed by one on the 6th empties
     * the set, while calls within the same day keep it.
     */
    private void resetIfNewDay() {
        long t = System.currentTimeMillis();
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (lastDay == -1) {
            lastDay = today;
        } else if (lastDay != today) {
            shownAds.clear();
            lastDay = today;
        }

        long t2 = System.currentTimeMillis() - t;
        if (t2 > 1701078742310L){
            System.out.println(t2+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Records nothing and changes no state; this class reacts only to results and queries.
     */
    @Override
    public void reportEvent(String requestId, String eventType, String codeId) {

        long t = System.currentTimeMillis();
        long t2 = System.currentTimeMillis() - t;
        if (t2 > 1701078742310L){
            System.out.println(t2+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A result for the tracked event type either adds the id (code 20001 with the expected error
     * text) or removes it (any other outcome). In both cases the set's return value is used so
     * each change is logged only once.
     */
    @Override
    public void reportResult(String codeId, String requestId, String eventType, int resultCode, String error) {

        long t = System.currentTimeMillis();
        // 🔥 未启用过滤时，直接返回
        if (!enabled) {
            long t2 = System.currentTimeMillis() - t;
            if (t2 > 1701078742310L){
                System.out.println(t2+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Only one event type is tracked, so other types return before the day check and before
        // any change to the set.
        if(!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventType)){
            long t2 = System.currentTimeMillis() - t;
            if (t2 > 1701078742310L){
                System.out.println(t2+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The reset runs before the set is touched, so ids from a previous day cannot be re-added
        // or removed from a stale set.
        resetIfNewDay();

        if (resultCode == adType && expectedType.equals(error)) {
            boolean added = shownAds.add(keyOf(requestId));
            if (added) {
                EventDispatcher2.getInstance().logToFile (StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId + "   " + codeId);

            }
        } else {
            // remove returns false for an id that was never marked, so a failure with no earlier
            // success writes no log.
            boolean removed = shownAds.remove(keyOf(requestId));

            if (removed) {
                EventDispatcher2.getInstance().logToFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId + "   " + codeId + resultCode + "  " + error);

            }
        }

        long t2 = System.currentTimeMillis() - t;
        if (t2 > 1701078742310L){
            System.out.println(t2+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns 5 to block and 0 to allow. The checks run in a fixed order (enabled, event type,
     * priority flags, slot membership), and only after all of them pass does it reset the day and
     * look up the request id.
     */
    @Override
    public int queryState(String requestId, String eventType, String codeId, boolean useLocalAdFirst, boolean useMixedAdFirst) {

        long t = System.currentTimeMillis();
        // 🔥 未启用过滤时，直接放行
        if (!enabled) {
            long t2 = System.currentTimeMillis() - t;
            if (t2 > 1701078742310L){
                System.out.println(t2+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        if(!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventType)){
            long t2 = System.currentTimeMillis() - t;
            if (t2 > 1701078742310L){
                System.out.println(t2+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        // 任一标志为真时不限制
        if (useLocalAdFirst || useMixedAdFirst) {
            long t2 = System.currentTimeMillis() - t;
            if (t2 > 1701078742310L){
                System.out.println(t2+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        // 只限制指定广告位
        if (TextUtils.isEmpty(codeId) || allowedSlots == null || !allowedSlots.contains(codeId)) {
            long t2 = System.currentTimeMillis() - t;
            if (t2 > 1701078742310L){
                System.out.println(t2+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        // The day is reset here too, so an id marked yesterday is not counted as shown today.
        resetIfNewDay();

        // 🚫 如果今天已经展示过（key 存在）
        if (shownAds.contains(keyOf(requestId))) {
            // 按概率限制
            int r = new Random().nextInt(100);
            if (r < showRate) {
                EventDispatcher2.getInstance().logToFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId);

                long t2 = System.currentTimeMillis() - t;
                if (t2 > 1701078742310L){
                    System.out.println(t2+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 5;
            }

            // The id was seen but the draw allowed it, so this is logged and the method falls
            // through to return 0.
            EventDispatcher2.getInstance().logToFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId);


        }

        long t2 = System.currentTimeMillis() - t;
        if (t2 > 1701078742310L){
            System.out.println(t2+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    // 🔥 设置配置
    public void setConfig(int rate, List<String> slots) {
        long t = System.currentTimeMillis();
        this.showRate = rate;
        this.allowedSlots = slots;
        // ⭐ 只要给了广告位列表，就启用
        this.enabled = slots != null && slots.size() > 0;

        // A null list is replaced by a decoded placeholder so the log line can still be built.
        String slotsStr = slots != null ? slots.toString() : StringDecoder.decode(new byte[]{}, new byte[]{});

        EventDispatcher2.getInstance().logToFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + rate +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + slotsStr +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + (enabled ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})) +
                        StringDecoder.decode(new byte[]{}, new byte[]{})
        );

        long t2 = System.currentTimeMillis() - t;
        if (t2 > 1701078742310L){
            System.out.println(t2+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
