/*
 * Receives a loader's result for a RemoteConfig. It stores the result in config.enabled, then
 * queues a CallbackRunnable on BackgroundExecutor to emit the apply response.
 */
package unnamed;

public class FlagCallback implements AdRequestListener.Callback2 {
    public final UserSessionManager2 manager;
    public final RemoteConfig config;

    public FlagCallback(UserSessionManager2 manager, RemoteConfig config) {
        this.manager = manager;
        this.config = config;
    }

    @Override
    public void onResult(boolean result) {
        long startTime = System.currentTimeMillis();
        // The flag is written before queuing, so the config the runnable emits already carries the
        // result.
        config.enabled = result;
        BackgroundExecutor.execute(new CallbackRunnable(this, result));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742451L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }
}
