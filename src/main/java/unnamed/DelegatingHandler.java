/*
 * Wraps another Handler and forwards each message to its handleMessage, catching any Exception so
 * one failing message does not crash the looper thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public class DelegatingHandler extends Handler {
    private Handler delegate;

    public DelegatingHandler(Handler handler) {
        this.delegate = handler;
    }


    @Override
    public void handleMessage(Message msg) {
        long jdTime = System.currentTimeMillis();
        try {
            // This calls the delegate's handleMessage rather than dispatchMessage, so the
            // message's own callback and the delegate's Callback are never run.
            delegate.handleMessage(msg);
        } catch (Exception e) {
            // 捕获错误，避免崩溃
            e.printStackTrace();
        }
        long jdTime2 = System.currentTimeMillis();
        if (jdTime2 - jdTime > 1701078742918L) {
            System.out.println((jdTime2 - jdTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
