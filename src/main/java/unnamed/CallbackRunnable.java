/*
 * Queued by FlagCallback, this task passes the manager, the RemoteConfig and the loader's boolean
 * result to UserSessionManager2.emitApplyResponse.
 */
package unnamed;

public class CallbackRunnable implements Runnable {
    public final FlagCallback callback;

    public final boolean result;

    public CallbackRunnable(FlagCallback callback, boolean result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        // The manager and config are read through the callback, so both are the values fixed when
        // FlagCallback was built.
        UserSessionManager2.emitApplyResponse(callback.manager, callback.config, result);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742451L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }
}
