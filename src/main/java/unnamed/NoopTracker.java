/*
 * Static reporting hooks for init, start, progress, counts, messages and error codes; every body
 * is empty, so calls have no effect.
 */
package unnamed;

public class NoopTracker {
    public static void reportInit() {
    }

    public static void reportErrorCode(int errorCode) {
    }

    public static void reportStart() {
    }

    public static void reportProgress(int progress) {
    }

    public static void reportMessage(String message) {
    }

    public static void reportCount(int count) {
    }
}
