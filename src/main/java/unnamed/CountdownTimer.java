package unnamed;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountdownTimer {

    private long accumulatedTime = 0;

    private boolean stopped = false;

    private long startedAt;

    private static final int TICK_MESSAGE = 1;

    private final long millisInFuture;
    private final long countdownInterval;

    /**
     * @param millisInFuture The accumulated running time after which
     *   {@link #onFinish(long)} is called.
     * @param countdownInterval The interval along the way to receive {@link
     *   #onTick(long)} callbacks.
     */
    public CountdownTimer(long millisInFuture, long countdownInterval) {
        this.millisInFuture = millisInFuture;
        this.countdownInterval = countdownInterval;
    }

    /**
     * Clears the accumulated time and the stopped flag.
     */
    public synchronized void reset() {
        accumulatedTime = 0;
        stopped = false;
    }

    /**
     * Drops pending ticks, adds the time since the last mark and reports it via {@link #onTick(long)}.
     */
    public synchronized CountdownTimer start() {
        handler.removeMessages(TICK_MESSAGE);
        long during = startedAt;
        startedAt = SystemClock.elapsedRealtime();
        during = startedAt -during;

        accumulatedTime += during;
        onTick(accumulatedTime);
        return this;
    }

    public synchronized CountdownTimer resume(){
        stopped = false;
       if(millisInFuture <= accumulatedTime){
           onFinish(accumulatedTime);
       } else {
           startedAt = SystemClock.elapsedRealtime();
           handler.sendMessage(handler.obtainMessage(TICK_MESSAGE));
       }
        return this;
    }

    public final synchronized long getElapsedTime(){
        return accumulatedTime + SystemClock.elapsedRealtime() - startedAt;
    }

    public synchronized void pause(){
        stopped = true;
        handler.removeMessages(TICK_MESSAGE);
    }

    /**
     * Callback fired on regular interval.
     * @param millisUntilFinished The accumulated elapsed time.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     * @param millisUntilFinished The accumulated elapsed time.
     */
    public abstract void onFinish(long millisUntilFinished);

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            long startTime = System.currentTimeMillis();
            synchronized (CountdownTimer.this) {
                if(stopped) {
                    return;
                }

                long during = startedAt;
                startedAt = SystemClock.elapsedRealtime();
                during = startedAt - during;
                accumulatedTime += during;

                if(millisInFuture <= accumulatedTime){
                    onFinish(accumulatedTime);
                }else{
                    onTick(accumulatedTime);
                    long delayTime = millisInFuture - accumulatedTime;
                    if(delayTime > countdownInterval){
                        delayTime = startedAt + countdownInterval - SystemClock.elapsedRealtime() - accumulatedTime % countdownInterval;
                    }
                    while(delayTime < 0){
                        delayTime += countdownInterval;
                    }
                    sendMessageDelayed(obtainMessage(TICK_MESSAGE), delayTime);
                }
            }
            long costTime = System.currentTimeMillis() - startTime;
            if(costTime>1701078742169L){
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    };
}
