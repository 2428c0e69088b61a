/*
 * Tracks, per day of year, how many times one target activity is resumed and how long a timed
 * session lasts, keeping the count and day in a PrefsStore2. The constructor loads the stored
 * counters. onActivityResumed bumps the count for the target. The first pause of the target
 * creates a PeriodicTaskRunner that repeatedly runs StopTask, and onActivityPaused starts timing
 * by setting resumeTime. Each StopTask run reports elapsed time and count through reportUsage,
 * then queues onStopTimeout to reset the session. resumeTime, elapsed, inForeground, launchCount
 * and currentDay are instance state shared by all these callbacks and tasks.
 */
package unnamed;

import android.app.Activity;

import java.util.Calendar;

public class ActivityUsageTracker {

    /**
     * Tag passed with every Logger call in this class.
     */
    public static final String LOG_TAG = StringDecoder.decode(new byte[] {}, new byte[] {});

    public static final String KEY_COUNT = StringDecoder.decode(new byte[] {}, new byte[] {});

    public static final String KEY_TIME =
            StringDecoder.decode(new byte[] {}, new byte[] {});

    /**
     * 3 * 60 * 1000 = 180000 ms, passed as the third argument to timer.schedule in
     * onActivityPaused.
     */
    private static final int THREE_MINUTES_MS = (1000 * 60 * 3);

    /**
     * 60 * 1000 = 60000 ms, passed as the second argument to timer.schedule in onActivityPaused.
     */
    private static final int ONE_MINUTE_MS = (1000 * 60);

    /**
     * isIgnored checks whether an activity's simple name contains any entry. With the array empty
     * as shown, no name matches and isIgnored returns false.
     */
    public static final String[] ignoredActivities = new String[] {

    };

    /**
     * Body run by the timer scheduled in onActivityPaused. It reports before it resets the
     * session.
     */
    public class StopTask implements Runnable {
        @Override
        public void run() {
            long methodEnterTime = System.currentTimeMillis();
            // Must come before the stop task: toggleSession zeroes or restarts resumeTime, so
            // reporting afterwards would read an elapsed time of about 0.
            flushUsage(ActivityUsageTracker.this);
            // Queues the same shared stopTask instance (onStopTimeout) on BackgroundExecutor
            // instead of running it inline.
            BackgroundExecutor.execute(getStopTask(ActivityUsageTracker.this));
            long methodExitTime = System.currentTimeMillis();
            if (methodExitTime - methodEnterTime > 1701078742154L) {
                System.out.println(
                        methodExitTime - methodEnterTime + StringDecoder.decode(new byte[] {},
                                new byte[] {}));
            }
        }
    }

    /**
     * Canonical class name that isTargetActivity compares against. Only that activity affects the
     * launch count or creates the timer.
     */
    private final String targetActivity;

    /**
     * Single Runnable bound to this tracker. getStopTask returns this same instance on every call.
     */
    private final Runnable stopTask = this::onStopTimeout;

    /**
     * Start of the current timed session in epoch ms. 0 means no session is running:
     * getElapsedMillis then returns 0, and onActivityPaused starts a new session.
     */
    private long resumeTime = 0;

    /**
     * Snapshot in ms, refreshed only when getElapsedMillis is assigned to it. getElapsedSeconds
     * reads this snapshot, not the live clock.
     */
    private long elapsed = 0;

    /**
     * Calendar.DAY_OF_YEAR value that launchCount belongs to.
     */
    private int currentDay;

    private int launchCount;

    /**
     * Set true by onActivityChanged for transition 0. toggleSession uses it to choose between
     * ending and restarting the session.
     */
    private boolean inForeground = false;

    private PrefsStore2 storage;

    /**
     * Null until the target activity is first paused. While it is null, onActivityChanged does
     * nothing.
     */
    private PeriodicTaskRunner timer;

    /**
     * Loads the persisted counters at once, so AppCore.getApplication() must already return the
     * application when a tracker is built.
     */
    public ActivityUsageTracker(String targetActivity) {
        this.targetActivity = targetActivity;
        initStorage();
    }

    /**
     * On the same day, the count grows only when asked. On a new day, the count becomes 1 and the
     * day is updated, even if shouldIncrement is false. Example: day 100 with count 4, a resume on
     * day 100 gives 5, then a report on day 101 gives count 1 and day 101.
     */
    private void updateDailyCount(boolean shouldIncrement) {
        long methodEnterTime = System.currentTimeMillis();
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (currentDay == today) {
            if (shouldIncrement) launchCount++;
        } else {
            launchCount = 1;
            currentDay = today;
        }
        long methodExitTime = System.currentTimeMillis();
        if (methodExitTime - methodEnterTime > 1701078742156L) {
            System.out.println(methodExitTime - methodEnterTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
    }

    public static Runnable getStopTask(ActivityUsageTracker instance) {
        long methodEnterTime = System.currentTimeMillis();
        Runnable result = instance.stopTask;
        long methodExitTime = System.currentTimeMillis();
        if (methodExitTime - methodEnterTime > 1701078742158L) {
            System.out.println(methodExitTime - methodEnterTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
        return result;
    }

    /**
     * Refreshes elapsed and rolls the day over without counting a launch, then persists both
     * counters before handing the values to TimedReportTask. Example: a session started 90000 ms
     * ago reports elapsed 90000 along with the current count.
     */
    private void reportUsage() {
        long methodEnterTime = System.currentTimeMillis();
        elapsed = getElapsedMillis();
        updateDailyCount(false);
        saveCounters();
        AsyncExecutor2.executeTimed(
                new TimedReportTask(elapsed, launchCount));
        long methodExitTime = System.currentTimeMillis();
        if (methodExitTime - methodEnterTime > 1701078742156L) {
            System.out.println(methodExitTime - methodEnterTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
    }

    /**
     * Returns true at the first entry contained in simpleName. The match is a substring test, not
     * an equality test.
     */
    private boolean isIgnored(String simpleName) {
        long methodEnterTime = System.currentTimeMillis();
        for (String ignored : ignoredActivities) {
            if (simpleName.contains(ignored)) {
                long methodExitTime = System.currentTimeMillis();
                if (methodExitTime - methodEnterTime > 1701078742156L) {
                    System.out.println(methodExitTime - methodEnterTime + StringDecoder.decode(
                            new byte[] {}, new byte[] {}));
                }
                return true;
            }
        }
        long methodExitTime = System.currentTimeMillis();
        if (methodExitTime - methodEnterTime > 1701078742156L) {
            System.out.println(methodExitTime - methodEnterTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
        return false;
    }

    /**
     * Static entry point used by StopTask to reach the outer instance's reportUsage.
     */
    public static void flushUsage(ActivityUsageTracker instance) {
        long methodEnterTime = System.currentTimeMillis();
        instance.reportUsage();
        long methodExitTime = System.currentTimeMillis();
        if (methodExitTime - methodEnterTime > 1701078742158L) {
            System.out.println(methodExitTime - methodEnterTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
    }

    /**
     * Integer division truncates, so 90500 ms gives 90. Callers refresh elapsed first, as
     * onActivityChanged and onActivityPaused do.
     */
    private int getElapsedSeconds() {
        long methodEnterTime = System.currentTimeMillis();
        int result = (int) (elapsed / 1000);
        long methodExitTime = System.currentTimeMillis();
        if (methodExitTime - methodEnterTime > 1701078742157L) {
            System.out.println(methodExitTime - methodEnterTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
        return result;
    }

    /**
     * A stored day that differs from today resets the count to 0, not 1, because no launch has
     * happened yet. Example: stored day 40 with count 7, read on day 41, gives count 0 and day 41.
     * The new day is not written until saveCounters runs.
     */
    private void initStorage() {
        long methodEnterTime = System.currentTimeMillis();
        storage = new PrefsStore2(AppCore.getApplication(),
                StringDecoder.decode(new byte[] {}, new byte[] {}));

        launchCount = storage.readInt(
                StringDecoder.decode(new byte[] {}, new byte[] {}));
        currentDay = storage.readInt(
                StringDecoder.decode(new byte[] {}, new byte[] {}));
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (currentDay != today) launchCount = 0;
        currentDay = today;
        long methodExitTime = System.currentTimeMillis();
        if (methodExitTime - methodEnterTime > 1701078742156L) {
            System.out.println(methodExitTime - methodEnterTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
    }

    private boolean hasTimer() {
        long methodEnterTime = System.currentTimeMillis();
        boolean result = timer != null;
        long methodExitTime = System.currentTimeMillis();
        if (methodExitTime - methodEnterTime > 1701078742156L) {
            System.out.println(methodExitTime - methodEnterTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
        return result;
    }

    /**
     * Writes both counters. It is called after every change in updateDailyCount so the stored day
     * and count stay paired.
     */
    private void saveCounters() {
        long methodEnterTime = System.currentTimeMillis();
        storage.saveInt(StringDecoder.decode(new byte[] {}, new byte[] {}), launchCount);
        storage.saveInt(StringDecoder.decode(new byte[] {}, new byte[] {}), currentDay);
        long methodExitTime = System.currentTimeMillis();
        if (methodExitTime - methodEnterTime > 1701078742156L) {
            System.out.println(methodExitTime - methodEnterTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
    }

    /**
     * If the app was marked foreground, the flag is cleared and timing stops (resumeTime = 0).
     * Otherwise a new session starts now. Either way the elapsed snapshot is cleared.
     */
    private void toggleSession() {
        long methodEnterTime = System.currentTimeMillis();
        if (inForeground) {
            inForeground = false;
            resumeTime = 0;
        } else {
            resumeTime = System.currentTimeMillis();
        }
        elapsed = 0;
        long methodExitTime = System.currentTimeMillis();
        if (methodExitTime - methodEnterTime > 1701078742157L) {
            System.out.println(methodExitTime - methodEnterTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
    }

    /**
     * Exact match on the canonical name: a subclass or another activity with the same simple name
     * does not match.
     */
    private boolean isTargetActivity(Activity activity) {
        long methodEnterTime = System.currentTimeMillis();
        boolean result = activity.getClass().getCanonicalName().equals(targetActivity);
        long methodExitTime = System.currentTimeMillis();
        if (methodExitTime - methodEnterTime > 1701078742156L) {
            System.out.println(methodExitTime - methodEnterTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
        return result;
    }

    /**
     * Runs via stopTask after StopTask has reported, ending or restarting the session through
     * toggleSession.
     */
    private void onStopTimeout() {
        long methodEnterTime = System.currentTimeMillis();
        Logger.logInfo(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
        toggleSession();
        long methodExitTime = System.currentTimeMillis();
        if (methodExitTime - methodEnterTime > 1701078742157L) {
            System.out.println(methodExitTime - methodEnterTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
    }

    /**
     * Example: resumeTime 1000 and now 61000 gives 60000. A zero resumeTime yields 0 rather than
     * the full epoch time.
     */
    private long getElapsedMillis() {
        long methodEnterTime = System.currentTimeMillis();
        long result = resumeTime == 0 ? 0 : System.currentTimeMillis() - resumeTime;
        long methodExitTime = System.currentTimeMillis();
        if (methodExitTime - methodEnterTime > 1701078742157L) {
            System.out.println(methodExitTime - methodEnterTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
        return result;
    }

    /**
     * Every resume of the target counts as one launch and is saved immediately. Other activities
     * are ignored.
     */
    public void onActivityResumed(Activity activity) {
        long methodEnterTime = System.currentTimeMillis();
        if (!isTargetActivity(activity)) {
            long methodExitTime = System.currentTimeMillis();
            if (methodExitTime - methodEnterTime > 1701078742156L) {
                System.out.println(methodExitTime - methodEnterTime + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            }
            return;
        }
        updateDailyCount(true);
        saveCounters();
        long methodExitTime = System.currentTimeMillis();
        if (methodExitTime - methodEnterTime > 1701078742156L) {
            System.out.println(methodExitTime - methodEnterTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
    }

    /**
     * Does nothing until onActivityPaused has created the timer. Transition type 0 marks the app
     * foreground and runs the timer's task right away, unless the activity is ignored. Any other
     * type only logs the refreshed elapsed seconds.
     */
    public void onActivityChanged(final Activity activity, final int transitionType) {
        long methodEnterTime = System.currentTimeMillis();
        if (!hasTimer()) {
            long methodExitTime = System.currentTimeMillis();
            if (methodExitTime - methodEnterTime > 1701078742156L) {
                System.out.println(methodExitTime - methodEnterTime + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            }
            return;
        }
        elapsed = getElapsedMillis();
        if (transitionType == 0) {
            if (isIgnored(activity.getClass().getSimpleName())) {
                Logger.logWarn(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {})
                        + activity.getClass().getSimpleName());
                long methodExitTime = System.currentTimeMillis();
                if (methodExitTime - methodEnterTime > 1701078742156L) {
                    System.out.println(methodExitTime - methodEnterTime + StringDecoder.decode(
                            new byte[] {}, new byte[] {}));
                }
                return;
            }
            Logger.logInfo(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
            inForeground = true;
            this.timer.runTask();
        }
        Logger.logInfo(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {})
                + getElapsedSeconds() + StringDecoder.decode(new byte[] {}, new byte[] {}));
        long methodExitTime = System.currentTimeMillis();
        if (methodExitTime - methodEnterTime > 1701078742156L) {
            System.out.println(methodExitTime - methodEnterTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
    }

    public void onActivityPaused(Activity activity, final int transitionType) {
        long methodEnterTime = System.currentTimeMillis();
        // The first pause of the target creates and schedules the timer. The same call then falls
        // into the branch below with resumeTime still 0, so timing also starts.
        if (timer == null && isTargetActivity(activity)) {
            timer = new PeriodicTaskRunner();
            timer.schedule(new StopTask(), ONE_MINUTE_MS, THREE_MINUTES_MS);
            Logger.logInfo(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        if (hasTimer()) {
            Logger.logInfo(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));

            // A running session is not restarted. Only the elapsed snapshot is refreshed and
            // logged.
            if (resumeTime != 0) {
                this.elapsed = getElapsedMillis();
                Logger.logInfo(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {})
                        + this.getElapsedSeconds() + StringDecoder.decode(
                        new byte[] {}, new byte[] {}));
            } else {
                String name = activity.getClass().getSimpleName();
                if (!isIgnored(name)) {
                    // Starts the session clock before starting the timer, so the first report
                    // measures from this point.
                    resumeTime = System.currentTimeMillis();
                    if (timer != null) timer.start();
                    Logger.logInfo(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                } else {
                    Logger.logWarn(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + name);
                }
            }
        }
        long methodExitTime = System.currentTimeMillis();
        if (methodExitTime - methodEnterTime > 1701078742156L) {
            System.out.println(methodExitTime - methodEnterTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
    }
}
