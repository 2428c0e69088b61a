/*
 * Holds one process-wide list of three check items and, in debug builds only, shows a dialog
 * listing them if any item is still unchecked. A lazily created singleton owns the items, their
 * checked flags, the first-seen time and the finished flag, and the static methods call
 * ensureInstance before they touch it. runCheck is meant to be called more than once: the first
 * call records a time, and a call more than 20 seconds later consults a flag in PrefsStore2, may
 * show the dialog, and then marks the work finished. markItemDone and isItemChecked write and read
 * item flags found by matching a number against each item.
 */
package unnamed;

import android.app.Activity;
import android.os.SystemClock;

import com.talratra.guang.standard.CheckStandardDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 审核检查
 */
public class StandardCheckManager {

    /**
     * Volatile so that a thread passing the unlocked null check in ensureInstance sees a fully
     * constructed instance.
     */
    private static volatile StandardCheckManager instance;

    /**
     * -1 means not yet recorded; runCheck treats any value at or below zero as unset.
     */
    private long firstSeenTime = -1;
    /**
     * 只检查一次
     */
    private boolean finished = false;

    /**
     * Kept in insertion order, which sets the line order of describeItems and the search order of
     * the lookups.
     */
    private List<CheckItem> items = new ArrayList<>();

    /**
     * Builds three items with ids 1, 2 and 3 at levels 0, 1 and 2, all starting unchecked.
     */
    private StandardCheckManager() {
        items.add(new CheckItem(1, CheckLevel.LEVEL_NONE, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), false));
        items.add(new CheckItem(2, CheckLevel.LEVEL_WARN, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), false));
        items.add(new CheckItem(3, CheckLevel.LEVEL_ERROR, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), false));
    }

    public static StandardCheckManager ensureInstance() {
        long start = System.currentTimeMillis();

        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both saw null from each creating one.
        if (instance == null) {
            try {
                synchronized (StandardCheckManager.class) {
                    if (instance == null) {
                        instance = new StandardCheckManager();
                    }
                }
            } catch (Throwable e) {
                long cost = System.currentTimeMillis() - start;
                if (cost > 1701078742534L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Rethrows after timing, so a failure while constructing reaches the caller and
                // instance stays null.
                throw e;
            }
        }
        StandardCheckManager result = instance;

        long cost = System.currentTimeMillis() - start;
        if (cost > 1701078742534L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public static String describeItems() {
        long start = System.currentTimeMillis();

        ensureInstance();
        boolean first = true;
        StringBuffer buffer = new StringBuffer();
        for (CheckItem item : instance.items) {
            // A newline goes before every item but the first, so three items give two separators
            // and no trailing newline.
            if (!first) {
                buffer.append("\n");
            }
            first = false;
            buffer.append(item.toString());
        }

        String result = buffer.toString();

        long cost = System.currentTimeMillis() - start;
        if (cost > 1701078742534L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * 运行检查
     */
    public static void runCheck(Activity activity) {
        long start = System.currentTimeMillis();

        // Outside debug builds the check returns at once and touches no state.
        if (!AppCore.isDebug()) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1701078742534L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        ensureInstance();
        if (instance.finished) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1701078742534L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The first call only records the time; elapsedRealtime counts from boot and does not move
        // with wall-clock changes.
        if (instance.firstSeenTime <= 0) {
            instance.firstSeenTime = SystemClock.elapsedRealtime();
        } else {
            long passedDuration = SystemClock.elapsedRealtime() - instance.firstSeenTime;
            // Strictly more than 20000 ms: first seen at 5000 and called at 25000 gives exactly
            // 20000 and does nothing, while 25001 proceeds.
            if (passedDuration > 20000) {
                PrefsStore2 store2 = new PrefsStore2(activity.getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // When the stored flag is already true, finished becomes true here and later calls
                // return at the finished check.
                instance.finished = store2.readFlag(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!instance.finished) {
                    // Set before the dialog, so every later call returns early whether or not a
                    // dialog was shown.
                    instance.finished = true;
                    if (!instance.allItemsChecked()) {
                        // Shown only when at least one item is unchecked; describeItems calls
                        // ensureInstance again, which just returns the existing instance.
                        new CheckStandardDialog(activity).show(describeItems());
                    }
                    // The flag is saved even when no dialog was needed.
                    store2.saveBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                }
            }
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1701078742534L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查项是否通过
     */
    public static boolean isItemChecked(int itemId) {
        long start = System.currentTimeMillis();

        ensureInstance();
        for (CheckItem item : instance.items) {
            if (CheckItem.getLevel(item) == itemId) {
                boolean result = CheckItem.isChecked(item);

                long cost = System.currentTimeMillis() - start;
                if (cost > 1701078742534L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1701078742534L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // A number that matches no item is reported as passed.
        return true;
    }

    /**
     * 标记已校验
     */
    public static void markItemDone(int itemId) {
        long start = System.currentTimeMillis();

        ensureInstance();
        for (CheckItem item : instance.items) {
            if (CheckItem.getLevel(item) == itemId) {
                item.markChecked();
                // Stops at the first match, so only one item is marked; a number with no match
                // changes nothing.
                break;
            }
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1701078742534L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns false at the first unchecked item and true when all items are checked or the list is
     * empty.
     */
    public boolean allItemsChecked() {
        long start = System.currentTimeMillis();

        for (CheckItem item : instance.items) {
            if (!CheckItem.isChecked(item)) {

                long cost = System.currentTimeMillis() - start;
                if (cost > 1701078742534L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return false;
            }
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1701078742534L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return true;
    }

    /**
     * Plain int constants; each item stores one of them as its level.
     */
    public interface CheckLevel {
        /**
         * 无
         */
        int LEVEL_NONE = 0;
        /**
         * 警告
         */
        int LEVEL_WARN = 1;
        /**
         * 必须
         */
        int LEVEL_ERROR = 2;
    }

    /**
     * After construction the checked flag changes only through markChecked, which can set it but
     * never clear it.
     */
    public static class CheckItem {
        /**
         * 等级
         */
        private int level;
        /**
         * 标题
         */
        private String title;
        /**
         * 详情
         */
        private String detail;
        /**
         * 检查Id
         */
        private int itemId;
        /**
         * 是否已检查
         */
        private boolean checked;

        public CheckItem(int itemId, int level, String title, String detail, boolean checked) {
            this.itemId = itemId;
            this.level = level;
            this.title = title;
            this.detail = detail;
            this.checked = checked;
        }

        /**
         * Static accessors read the item's fields directly, so a null item throws
         * NullPointerException.
         */
        public static boolean isChecked(CheckItem item) {
            long start = System.currentTimeMillis();

            boolean r = item.checked;

            long cost = System.currentTimeMillis() - start;
            if (cost > 1701078742534L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return r;
        }

        public static int getLevel(CheckItem item) {
            long start = System.currentTimeMillis();

            int r = item.level;

            long cost = System.currentTimeMillis() - start;
            if (cost > 1701078742534L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return r;
        }

        public void markChecked() {
            long start = System.currentTimeMillis();

            this.checked = true;

            long cost = System.currentTimeMillis() - start;
            if (cost > 1701078742534L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public String toString() {
            long start = System.currentTimeMillis();

            StringBuffer buffer = new StringBuffer();
            // Each entry starts with the id, then the title and the status text, with fixed
            // separators between them.
            buffer.append(itemId);
            buffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            buffer.append(title);
            buffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            buffer.append(checked ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Only unchecked items get their detail, on a second line indented by one space.
            if (!checked) {
                buffer.append("\n ");
                buffer.append(detail);
            }

            String r = buffer.toString();

            long cost = System.currentTimeMillis() - start;
            if (cost > 1701078742534L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return r;
        }
    }
}
