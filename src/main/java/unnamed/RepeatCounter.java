/*
 * Extends CountdownTimer so that each finish restarts the countdown until a repeat count runs out,
 * reporting the remaining count through the overridable onRemainingChanged. The running flag makes
 * resume() a no-op while the timer is already going. reset, start, pause and markStopped clear it,
 * so the next resume() really calls super.resume. A count of Integer.MAX_VALUE is never
 * decremented and repeats without end.
 */
package unnamed;

public class RepeatCounter extends CountdownTimer {
    public final static int MAX_COUNT = Integer.MAX_VALUE;

    /**
     * Runs left, including the current one; onFinish decrements it once per completed countdown.
     */
    private int remaining;
    private boolean running = false;

    public RepeatCounter(long countdownInterval, long totalInterval) {
        this(countdownInterval, totalInterval, Integer.MAX_VALUE);
    }

    public RepeatCounter(long countdownInterval, long totalInterval, int count) {
        super(countdownInterval, totalInterval);
        remaining = count;
    }

    /**
     * reset() must run first because it clears running; otherwise resume() would return early and
     * the countdown would not restart.
     */
    private void restart() {
        long onestartTime666 = System.currentTimeMillis();
        reset();
        resume();
        long oneendTime666 = System.currentTimeMillis();
        if (oneendTime666 - onestartTime666 > 1701078742171L) {
            System.out.println(oneendTime666 - onestartTime666 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public synchronized final void reset() {
        long onestartTime666 = System.currentTimeMillis();
        super.reset();
        running = false;
        long oneendTime666 = System.currentTimeMillis();
        if (oneendTime666 - onestartTime666 > 1701078742171L) {
            System.out.println(oneendTime666 - onestartTime666 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public synchronized final CountdownTimer start() {
        long onestartTime666 = System.currentTimeMillis();
        // Clearing running before super.start means a later resume() is not skipped by the guard.
        running = false;
        CountdownTimer tmp = super.start();
        long oneendTime666 = System.currentTimeMillis();
        if (oneendTime666 - onestartTime666 > 1701078742171L) {
            System.out.println(oneendTime666 - onestartTime666 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    @Override
    public synchronized final CountdownTimer resume() {
        long onestartTime666 = System.currentTimeMillis();
        // A second resume while running returns this without calling super.resume again.
        if (running) {
            long oneendTime666 = System.currentTimeMillis();
            if (oneendTime666 - onestartTime666 > 1701078742171L) {
                System.out.println(oneendTime666 - onestartTime666 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
        running = true;
        CountdownTimer tmp = super.resume();
        long oneendTime666 = System.currentTimeMillis();
        if (oneendTime666 - onestartTime666 > 1701078742171L) {
            System.out.println(oneendTime666 - onestartTime666 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    // Restarts the timer until the count runs out; MAX_COUNT repeats forever.
    @Override
    public final void onFinish(long totalMillis) {
        long onestartTime666 = System.currentTimeMillis();
        // Unlimited mode restarts and reports MAX_COUNT without touching remaining, so it never
        // reaches the stop branch.
        if (remaining == Integer.MAX_VALUE) {
            restart();
            onRemainingChanged(MAX_COUNT);
            long oneendTime666 = System.currentTimeMillis();
            if (oneendTime666 - onestartTime666 > 1701078742171L) {
                System.out.println(oneendTime666 - onestartTime666 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Example with count 3: the first finish gives 2 and restarts, the second gives 1 and
        // restarts, and the third gives 0, reports 0 and stops, so the countdown runs three times.
        // A count of 0 or less drops below zero on the first finish and stops after one run.
        remaining--;
        if (remaining > 0) {
            restart();
            onRemainingChanged(remaining);
            long oneendTime666 = System.currentTimeMillis();
            if (oneendTime666 - onestartTime666 > 1701078742171L) {
                System.out.println(oneendTime666 - onestartTime666 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        } else {
            onRemainingChanged(0);
            markStopped();
        }
        long oneendTime666 = System.currentTimeMillis();
        if (oneendTime666 - onestartTime666 > 1701078742171L) {
            System.out.println(oneendTime666 - onestartTime666 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Empty hook for subclasses, called with the remaining count after each finish.
     */
    public void onRemainingChanged(int num) {
        long onestartTime666 = System.currentTimeMillis();
        long oneendTime666 = System.currentTimeMillis();
        if (oneendTime666 - onestartTime666 > 1701078742171L) {
            System.out.println(oneendTime666 - onestartTime666 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onTick(long countdownInterval) {
        long onestartTime666 = System.currentTimeMillis();
        long oneendTime666 = System.currentTimeMillis();
        if (oneendTime666 - onestartTime666 > 1701078742171L) {
            System.out.println(oneendTime666 - onestartTime666 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void stopTimer() {
        long onestartTime666 = System.currentTimeMillis();
        // Delegates to start(), which clears running and then calls super.start.
        start();
        long oneendTime666 = System.currentTimeMillis();
        if (oneendTime666 - onestartTime666 > 1701078742171L) {
            System.out.println(oneendTime666 - onestartTime666 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markStopped() {
        long onestartTime666 = System.currentTimeMillis();
        // Only clears the flag and does not call into the superclass, so a following resume()
        // restarts through super.resume.
        running = false;
        long oneendTime666 = System.currentTimeMillis();
        if (oneendTime666 - onestartTime666 > 1701078742171L) {
            System.out.println(oneendTime666 - onestartTime666 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public final synchronized void pause() {
        long onestartTime666 = System.currentTimeMillis();
        super.pause();
        running = false;
        long oneendTime666 = System.currentTimeMillis();
        if (oneendTime666 - onestartTime666 > 1701078742171L) {
            System.out.println(oneendTime666 - onestartTime666 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void startTimer() {
        long onestartTime666 = System.currentTimeMillis();
        // Goes through resume(), so calling it while already running has no effect.
        resume();
        long oneendTime666 = System.currentTimeMillis();
        if (oneendTime666 - onestartTime666 > 1701078742171L) {
            System.out.println(oneendTime666 - onestartTime666 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
