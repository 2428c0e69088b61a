/*
 * Tracks total usage time and stores it in user SharedPrefs. start records SystemClock uptime and
 * schedules run on a background HandlerThread after 60 seconds. run credits a full minute, saves
 * it and restarts, so a long session is saved once per minute. pause and stop add the partial span
 * since the last start and cancel the pending run. getTotalTime adds the span currently running to
 * the stored total.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

public class UsageTimer implements TimerControl, Runnable
{
    public static class TimerHandler extends Handler
    {
        public TimerHandler(Looper looper)
        {
            super(looper);
        }
    }

    private static final int INTERVAL_MS = 60000;
    private static final String TOTAL_TIME_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});
    
    private TimerHandler handler;
    private long startUptime;
    /**
     * Loaded once when the singleton is created; accumulate adds to this field and writes it back.
     */
    private long totalTime = SharedPrefs.getUserPrefs(AppUtils4.getApplication())
            .getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    public static class InstanceHolder
    {
        private static final UsageTimer INSTANCE = new UsageTimer();

        private InstanceHolder()
        {
        }

        public static UsageTimer getInstance()
        {
            return INSTANCE;
        }
    }

    private void accumulate(long l)
    {
        SharedPrefs prefs = SharedPrefs.getUserPrefs(AppUtils4.getApplication());
        totalTime += l;
        prefs.putLong(TOTAL_TIME_KEY, totalTime);
        prefs.commit2();
    }

    public static UsageTimer getInstance()
    {
        return InstanceHolder.getInstance();
    }

    @Override
    public void pause()
    {
        if (startUptime != 0)
        {
            long uptimeMillis = SystemClock.uptimeMillis() - startUptime;
            startUptime = 0;
            // Spans of 60000 ms or more are not added here, because run credits full minutes.
            // Example: pausing 25000 ms after start adds 25000.
            if (uptimeMillis < (long) INTERVAL_MS)
            {
                accumulate(uptimeMillis);
            }
        }
        // Removing the callback stops the per-minute schedule. Pausing while startUptime is 0 adds
        // nothing but still cancels it.
        handler.removeCallbacks(this);
    }


    @Override
    public void start()
    {
        startUptime = SystemClock.uptimeMillis();
        handler.postDelayed(this, INTERVAL_MS);
    }

    @Override
    public void resume()
    {
        start();
    }

    public long getTotalTime()
    {
        long l = 0;
        if (startUptime != 0)
        {
            l = SystemClock.uptimeMillis() - startUptime;
        }

        return l + SharedPrefs.getUserPrefs(AppUtils4.getApplication())
                .getLong(TOTAL_TIME_KEY, 0) ;
    }

    @Override
    public void stop()
    {
        pause();
    }

    @Override
    public void run()
    {
        // Runs on the handler thread. Clearing startUptime first keeps the minute just credited
        // from being counted again before start sets a fresh start time.
        startUptime = 0;
        accumulate(INTERVAL_MS);
        start();
    }

    private UsageTimer()
    {
        // 开启timer的工作线程与handler
        HandlerThread thread = new HandlerThread(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        thread.start();
        // The handler uses the worker thread's looper, so run, and the commit it triggers, execute
        // on that thread.
        handler = new TimerHandler(thread.getLooper());
    }
}
