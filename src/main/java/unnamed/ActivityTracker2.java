/*
 * Receives Android activity lifecycle callbacks, keeps a weak reference to the activity most
 * recently created, started or resumed, and counts activities that are started but not yet
 * stopped. When that count rises from zero to one, it schedules a daily refresh on
 * UserSessionManager2, posts AdMode(1) on the default EventBus and calls logout on the UserApi
 * from ServiceLocator. When the count falls back to zero, it posts AdMode(2). An optional
 * ActivityUsageTracker exists only when the config supplies a non-empty usage key, and it receives
 * created, started and stopped events together with the running count.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public final class ActivityTracker2 implements Application.ActivityLifecycleCallbacks {
    /**
     * Static, so getCurrentActivity works without an instance; being weak, it does not keep a
     * finished activity reachable.
     */
    private static WeakReference<Activity> currentActivity;
    /**
     * Null when no usage key was configured, so every callback checks it before forwarding.
     */
    private final ActivityUsageTracker tracker;
    /**
     * Example: A starts (1), B starts (2), A stops (1); the app still counts as foreground until B
     * stops (0).
     */
    private int activityStartCount;
    private boolean firstActivity = true;

    public ActivityTracker2(AdConfig4 config) {
        String usageKey = null;
        if (config != null) {
            usageKey = config.getUsageKey();
        }
        // TextUtils.isEmpty treats null as empty, so a null config, a null key and an empty key
        // all leave the tracker null.
        if (TextUtils.isEmpty(usageKey)) {
            tracker = null;
            return;
        }
        tracker = new ActivityUsageTracker(usageKey);
    }

    /**
     * Clearing a reference to a different activity makes get() return null, so the next check
     * stores the new activity. Example: A is stored and B arrives, so the reference is cleared and
     * then replaced with B. If A arrives again, nothing changes.
     */
    private void trackActivity(Activity activity) {
        long j = System.currentTimeMillis();
        WeakReference<Activity> weakReference = currentActivity;
        if (weakReference != null && weakReference.get() != activity) {
            currentActivity.clear();
        }
        if (currentActivity == null || currentActivity.get() == null) {
            currentActivity = new WeakReference<>(activity);
        }
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1701078742400L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null before any activity has been tracked, after the tracked activity was destroyed,
     * or after it was garbage collected.
     */
    public static Activity getCurrentActivity() {
        long j = System.currentTimeMillis();
        WeakReference<Activity> weakReference = currentActivity;
        Activity activty = weakReference == null ? null : weakReference.get();
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1701078742400L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return activty;
    }

    /** Whether an activity of the app is started. */
    public boolean isAppForeground() {
        // The count is kept by onActivityStarted and onActivityStopped, not by resume or pause.
        return activityStartCount > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        long j = System.currentTimeMillis();
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
        trackActivity(activity);
        // Creation is forwarded through the tracker's onActivityResumed method.
        if (tracker != null) {
            tracker.onActivityResumed(activity);
        }
        if (firstActivity) {
            firstActivity = false;
        }
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1701078742400L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        long j = System.currentTimeMillis();
        WeakReference<Activity> weakReference = currentActivity;
        // Clears only when the destroyed activity is the stored one, so destroying a background
        // activity keeps the current reference.
        if (weakReference != null && weakReference.get() == activity) {
            currentActivity.clear();
        }
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1701078742400L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        long j = System.currentTimeMillis();
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1701078742400L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        long j = System.currentTimeMillis();
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
        trackActivity(activity);
        // Runs the StandardCheckManager check on every resume, after the reference is updated.
        StandardCheckManager.runCheck(activity);
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1701078742400L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        long j = System.currentTimeMillis();
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1701078742400L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        long j = System.currentTimeMillis();
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
        trackActivity(activity);
        activityStartCount++;
        // The transition from 0 to 1 means the app is entering the foreground, so these three
        // actions run once per entry rather than once per activity.
        if (activityStartCount == 1) {
            UserSessionManager2.getInstance().scheduleDailyRefresh();
            EventBus.getDefault().post(new AdMode(1));
            ServiceLocator.get(UserApi.class).logout();
        }
        if (tracker != null) {
            // Receives the count after the increment.
            tracker.onActivityPaused(activity, activityStartCount);
        }
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1701078742400L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        long j = System.currentTimeMillis();
        activityStartCount--;
        // The transition from 1 to 0 means no started activity remains.
        if (activityStartCount == 0) {
            EventBus.getDefault().post(new AdMode(2));
        }
        if (tracker != null) {
            // Receives the count after the decrement, so it reads 0 when the app leaves the
            // foreground.
            tracker.onActivityChanged(activity, activityStartCount);
        }
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1701078742400L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
