/*
 * Wraps a Callback2 so that only the first onResult call reaches the delegate. compareAndSet lets
 * exactly one of several concurrent callers win, and every later result is dropped.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Forwards only the first result to the delegate.
 */
public class OnceCallback<T> implements Callback2<T> {

    private final Callback2<T> delegate;
    private final AtomicBoolean called;

    public OnceCallback(Callback2<T> delegate) {
        this.delegate = delegate;
        this.called = new AtomicBoolean(false);
    }

    @Override
    public void onResult(T result) {
        long onestartTime666 = System.currentTimeMillis();
        if (called.compareAndSet(false, true)) {
            // With a null delegate the first call still sets the flag, so that result and every
            // later one are dropped.
            if (delegate != null) {
                delegate.onResult(result);
            }
        }
        long oneendTime666 = System.currentTimeMillis();
        if (oneendTime666 - onestartTime666 > 1701078742426L) {
            System.out.println(oneendTime666 - onestartTime666 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
