/*
 * Hands a success result or an error message to a ResultCallback3 by posting the callback call to
 * BackgroundExecutor, so the caller returns without waiting for the callback to run. A null
 * callback is skipped, and nothing is posted for it. Both the posting and the callback run are
 * timed, and that time is printed only when it passes a fixed threshold.
 */
package unnamed;

public class CallbackDispatcher {
    /**
     * The runnable captures result and passes it on unchanged, null included.
     */
    public static <T> void notifySuccess(final ResultCallback3<T> callback, final T result) {
        long startMillis = System.currentTimeMillis();
        if (callback != null) {
            // onSuccess runs later on whatever thread BackgroundExecutor uses, not on the caller's
            // thread.
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    long runStartMillis = System.currentTimeMillis();
                    callback.onSuccess(result);
                    long runElapsed = System.currentTimeMillis() - runStartMillis;
                    if (runElapsed > 1701078742893L) {
                        System.out.println(runElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701078742893L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The raw-typed parameter accepts any ResultCallback3, and message is passed to onError
     * unchanged.
     */
    public static void notifyError(final ResultCallback3 callback, final String message) {
        long startMillis = System.currentTimeMillis();
        if (callback != null) {
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    long runStartMillis = System.currentTimeMillis();
                    callback.onError(message);
                    long runElapsed = System.currentTimeMillis() - runStartMillis;
                    if (runElapsed > 1701078742893L) {
                        System.out.println(runElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701078742893L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
