/*
 * Single volatile flag, true from class load, read and written from any thread without locking;
 * nothing here sets it back once it is false.
 */
package unnamed;

/** Whether the app's pending-task state is on; turned off when a main screen drops a started task. */
public final class AppStateHolder {
    private static volatile boolean enabled = true;

    private AppStateHolder() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}
