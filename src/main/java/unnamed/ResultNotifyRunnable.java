/*
 * Queued by BidCallback, this task emits the apply-account event with the handler's manager, the
 * AdInfoDetail and the loader's result.
 */
package unnamed;

public class ResultNotifyRunnable implements Runnable {
    public final BidCallback callback;

    public final boolean result;

    public ResultNotifyRunnable(BidCallback callback, boolean result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        // This passes a boxed true or false. The direct path in processBid passes null instead
        // when no loader exists.
        UserSessionManager2.emitApplyAccount(callback.handler.manager, callback.adInfo, result);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742452L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }
}
