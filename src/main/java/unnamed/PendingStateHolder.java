/*
 * Process-wide holder for one pending CloseCallback and one pending pair of a path and a
 * WebViewHolder class. One side stores a value with a setter, and another side later takes it.
 * Each take method returns the stored value and clears it, so a value is handed over at most once.
 * A second take without a new set returns null. A set before the value is taken replaces it.
 */
package unnamed;

import android.util.Pair;

public class PendingStateHolder {
    /**
     * volatile so that a thread seeing a non-null value in the unlocked check also sees a fully
     * built instance.
     */
    private static volatile PendingStateHolder sInstance;
    private CloseCallback pendingTask;
    private Pair<String, Class<? extends WebViewHolder>> pendingPair;

    public static PendingStateHolder getInstance() {
        long startTime = System.currentTimeMillis();
        PendingStateHolder result;
        if (sInstance == null) {
            try {
                // The second null check inside the lock stops two threads that both passed the
                // first check from creating two instances.
                synchronized (PendingStateHolder.class) {
                    if (sInstance == null) {
                        sInstance = new PendingStateHolder();
                    }
                }
            } catch (Throwable e) {
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1701078742434L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
        }
        result = sInstance;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742434L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public CloseCallback takePendingTask() {
        long startTime = System.currentTimeMillis();
        CloseCallback task = pendingTask;
        // Clearing right after the read is what makes the hand-over happen only once.
        pendingTask = null;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742434L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return task;
    }

    public Pair<String, Class<? extends WebViewHolder>> takePendingPair() {
        long startTime = System.currentTimeMillis();
        Pair<String, Class<? extends WebViewHolder>> pair = pendingPair;
        // Same take-once rule as takePendingTask: the pair is returned and the field is reset to
        // null.
        pendingPair = null;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742434L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pair;
    }

    public void setPendingPair(String path, Class<? extends WebViewHolder> holderClass) {
        long startTime = System.currentTimeMillis();
        // A new Pair is built on every call and replaces any pair not yet taken; both path and
        // holderClass are stored as given.
        this.pendingPair = new Pair<>(path, holderClass);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742434L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setPendingTask(CloseCallback callback) {
        long startTime = System.currentTimeMillis();
        this.pendingTask = callback;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742434L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
