/*
 * Keeps a list of live activities by listening to the application's lifecycle callbacks, so other
 * code can ask for the newest activity still alive or finish all of them and end the process.
 * register must run before the list fills, and it also stores the application context. Only the
 * create and destroy callbacks change the list; the other callbacks do nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;

import java.util.LinkedList;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
  /**
   * Activities are kept in creation order: add appends at the end, so getLast is the newest, while
   * pop in finishAll removes from the front, so the oldest is finished first.
   */
  private LinkedList<Activity> activityStack = new LinkedList<>();
  private static ActivityTracker instance = new ActivityTracker();
  private Context appContext;

  public static ActivityTracker getInstance() {
    return instance;
  }

  public Context getAppContext() {
     return appContext;
  }

  /**
   * Empties the list and skips activities that are already finishing, then ends the process with
   * System.exit and killProcess on its own pid.
   */
  public void finishAll() {
    while (!activityStack.isEmpty()) {
      Activity activity = activityStack.pop();
      if (!activity.isFinishing()) {
        activity.finish();
      }
    }
    System.exit(0);
    Process.killProcess(Process.myPid());
  }

  public Activity getTopActivity() {
    // Returns null on an empty list, so callers must check the result before using it.
    return !activityStack.isEmpty() ? activityStack.getLast() : null;
  }

  /**
   * Registers the shared instance, not this object, and appContext stays null until this runs; a
   * second call registers the callbacks twice, and the contains check on create keeps one entry
   * per activity.
   */
  public void register(Context context) {
    ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(getInstance());
    appContext = context.getApplicationContext();
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    if (!activityStack.contains(activity)) {
      activityStack.add(activity);
    }
  }

  @Override
  public void onActivityStarted(Activity activity) {

  }

  @Override
  public void onActivityResumed(Activity activity) {

  }

  @Override
  public void onActivityPaused(Activity activity) {

  }

  @Override
  public void onActivityStopped(Activity activity) {

  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    // Activities created before register was called were never added, so this check skips them.
    if (activityStack.contains(activity)) {
      activityStack.remove(activity);
    }
  }
}
