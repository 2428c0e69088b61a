/*
 * Receives the boolean answer of the loader started in BidResponseHandler.processBid. It stores
 * the answer on the shared AdInfoDetail and queues a ResultNotifyRunnable to report it.
 */
package unnamed;

public class BidCallback implements AdRequestListener.Callback2 {
    public final BidResponseHandler handler;

    public final AdInfoDetail adInfo;

    public BidCallback(BidResponseHandler handler, AdInfoDetail adInfo) {
        this.handler = handler;
        this.adInfo = adInfo;
    }

    @Override
    public void onResult(boolean result) {
        long startTime = System.currentTimeMillis();
        // The flag is set before queuing, so adInfo already carries the result when the queued
        // task runs.
        adInfo.enabled = result;
        BackgroundExecutor.execute(new ResultNotifyRunnable(this, result));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742452L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }
}
