/*
 * One static volatile slot: setPendingTask replaces any earlier task, clear empties it, and
 * getPendingTask returns null when empty.
 */
package unnamed;

/** Holds the one task left pending for the main screen (how many times it is still to run) until cleared. */
public final class PendingTaskManager {
    private static volatile PendingTask pendingTask;

    private PendingTaskManager() {
    }

    public static PendingTask getPendingTask() {
        return pendingTask;
    }

    public static void setPendingTask(PendingTask task) {
        pendingTask = task;
    }

    public static void clear() {
        pendingTask = null;
    }

    /**
     * Immutable once built; name and count are stored without checks, so a null name or a negative
     * count passes through.
     */
    public static final class PendingTask {
        private final String name;
        private final int count;

        public PendingTask(String name, int count) {
            this.name = name;
            this.count = count;
        }

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }
    }
}
