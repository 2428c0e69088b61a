/*
 * Holds one public volatile flag, false by default, which other code sets and reads directly.
 */
package unnamed;

/**
 * 进程内的加载开关：置位后加载调度器不再发起新的加载（调试或关停广告时用）。
 */
public final class AtomicBooleanCacheKey {
    public static volatile boolean loadDisabled;

    private AtomicBooleanCacheKey() {
    }
}
