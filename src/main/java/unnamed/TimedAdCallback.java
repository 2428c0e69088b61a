/*
 * Implements DownloadListener with progress, failure, success and completion callbacks that take
 * no action and ignore their arguments. Each one reads the clock twice in a row and prints the
 * elapsed milliseconds with a decoded suffix only when that difference exceeds a fixed threshold,
 * so the class holds no state and needs no particular call order.
 */
package unnamed;

public class TimedAdCallback implements DownloadListener {

    @Override
    public void onProgress(int percent) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        // The difference comes from two back-to-back clock reads and is compared against the same
        // constant used in every callback of this class.
        if (endTime - startTime > 1701078742443L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void onFailure(String reason) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742443L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void onSuccess(String path) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742443L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void onComplete() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742443L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
