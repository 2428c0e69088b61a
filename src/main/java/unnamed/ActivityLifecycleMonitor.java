/*
 * Tracks whether the app is in the foreground by counting started activities in the callbacks that
 * registerLifecycleCallbacks installs, and it must be called once with the Application to take
 * effect. When the count goes from 0 to 1 after a background period, it compares the time away
 * with a configured interval and may open a route through ARouter. When the count drops to 0, it
 * records the stop time and may schedule pendingStopTask and the repeating tickTask from user
 * preferences. The callbacks share activeActivityCount, lastStartTime and lastStopTime, and they
 * also keep ActivityStack in step with activity creation, resume and destruction.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.MainActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 监控Activity的活跃数量
 */
public class ActivityLifecycleMonitor {

    /**
     * 所有Activity的数量，用于统计用时
     */
    private int activeActivityCount;
    /**
     * Holds the creation time only until the first 0-to-1 start overwrites it.
     */
    private long lastStartTime = System.currentTimeMillis();
    /**
     * The value -1 means "no background period to measure", so the next start skips the return
     * check. It is reset on MainActivity creation and after each return check.
     */
    private long lastStopTime = -1;
    /**
     * 每10秒会统计一下数据
     */
    private int tickCount = 0;
    private static final ActivityLifecycleMonitor instance = InstanceHolder.getInstance();
    /**
     * A no-op task that is scheduled when the app goes to the background and cancelled by this
     * same reference when it returns.
     */
    private Runnable pendingStopTask = () -> {
    };

    /**
     * tick() reschedules this same task, so once posted it keeps repeating every 10 seconds.
     */
    private Runnable tickTask = () -> {
        tick();
    };
    private static final List<String> exemptActivityNames = new ArrayList<>();

    static {
        // Fills the names that isExemptActivity compares with Activity.getLocalClassName().
        exemptActivityNames.add(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        exemptActivityNames.add(
            StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        exemptActivityNames.add(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        exemptActivityNames.add(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        exemptActivityNames.add(
            StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        exemptActivityNames.add(
            StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        exemptActivityNames.add(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
    }

    public void registerLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                String createdMessage = StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + activity.getLocalClassName();
                String activityClassName = activity.getLocalClassName();
                //手动压入堆栈
                if (activityClassName.contains(StringDecryptor.decrypt(new byte[]{}, new byte[]{})) ||
                    activityClassName.contains(StringDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                    // The activity named by the main router is never pushed, because the early
                    // return skips both the push and the MainActivity check below.
                    if (TextUtils.equals(ComponentManager.Companion.getInstance().getMainRouter().getActivityName(), activityClassName)) {
                        return;
                    }
                    ActivityStack.getInstance().push(activity);
                }
                // Creating MainActivity clears lastStopTime, so the start that follows is not
                // treated as a return from the background.
                if (activity instanceof MainActivity) {
                    lastStopTime = -1;
                    if (!AppSettingsStore.getInstance().readFlagOrFalse()) {
                        //启动统计任务
                        AppInitializer.getInstance().startDataCollection();
                    }
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                String startedMessage = StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + activity.getLocalClassName();
                activeActivityCount++;
                // Only the transition from 0 to 1 started activities counts as entering the
                // foreground. Moving between activities keeps the count above zero.
                if (activeActivityCount == 1) {
                    //这里处理前台事件
                    UsageTimer.getInstance().start();
                    lastStartTime = System.currentTimeMillis();
                    //从后台返回时
                    if (lastStopTime != -1) {
                        String exemptMessage = StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + isExemptActivity(activity);
                        if (!isExemptActivity(activity)) {
                            //超过配置的时间间隔时跳转
                            long adInterval = AppSettingsStore.getInstance().getCachedIntValue() * 1000L;
                            // A negative configured value falls back to the default. For example,
                            // a cached value of 30 gives 30000 ms, so a stop at 1000 and a start
                            // at 32000 (31000 ms away) passes the check below.
                            if (adInterval < 0) {
                                adInterval = Constants.DEFAULT_RETURN_INTERVAL;
                            }
                            if (lastStartTime - lastStopTime > adInterval) {
                                if (AppSettingsStore.getInstance().isFlagEnabledDefault()) {
                                    if (AppSettingsStore.getInstance().readFlagOrFalse()) {
                                        StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                                        StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                                        // Navigation is skipped while the splash is already
                                        // showing, and withTransition(0, 0) opens the route
                                        // without animation.
                                        if(!ComponentManager.Companion.getInstance().getSplashRouter().isSplashShowing()){
                                            ARouter.getInstance().build(StringDecryptor.decrypt(new byte[]{}, new byte[]{})).withTransition(0, 0).navigation(activity);
                                        }
                                    }
                                }
                            }
                        }
                        // Clearing the stop time here limits the check to once per background
                        // period.
                        lastStopTime = -1;
                    }

                    // Returning before the delay set in onActivityStopped cancels the pending stop
                    // task, and the tick task is posted again right away.
                    TaskRunner.cancel(pendingStopTask);
                    TaskRunner.post(tickTask);
                    if (!isExemptActivity(activity)) {
                        ComponentManager.Companion.getInstance().getSplashRouter().onAppForeground();
                    }
                }

            }

            @Override
            public void onActivityResumed(Activity activity) {
                ActivityStack.getInstance().onResumed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                String stoppedMessage = StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + activity.getLocalClassName();
                activeActivityCount--;
                // A count of 0 means no activity is started, so the app has moved to the
                // background.
                if (activeActivityCount == 0) {
                    //这里处理后台事件
                    UsageTimer.getInstance().stop();
                    lastStopTime = System.currentTimeMillis();
                    SharedPrefs sharedPrefs = SharedPrefs.getUserPrefs(AppUtils4.getApplication());
                    boolean enablePrivacyStrictModel = sharedPrefs.getBoolean(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), false);
                    int enableStopFeeBackSeconds = sharedPrefs.getInt(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), 0);
                    StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                    String stateMessage = StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + enablePrivacyStrictModel + enableStopFeeBackSeconds;
                    // The stop task is scheduled only when strict mode is off, privacy is not
                    // enabled and a positive number of seconds is stored.
                    if (!enablePrivacyStrictModel && !AppSettingsStore.getInstance().isPrivacyEnabled() && enableStopFeeBackSeconds > 0) {
                        //启动计时终止任务
                        int delayMillis = enableStopFeeBackSeconds * 1000;
                        TaskRunner.schedule(pendingStopTask, delayMillis);
                        TaskRunner.scheduleTick(tickTask, 10000L);
                    }
                    ComponentManager.Companion.getInstance().getSplashRouter().onAppBackground();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Every destroyed activity is passed to the stack, including ones that were never
                // pushed in onActivityCreated.
                ActivityStack.getInstance().remove(activity);
            }
        });
    }

    /**
     * The nested holder creates the single instance when the holder class is first used. The
     * static field instance takes its value from here.
     */
    public static class InstanceHolder {
        private static final ActivityLifecycleMonitor INSTANCE = new ActivityLifecycleMonitor();

        private InstanceHolder() {
        }

        public static ActivityLifecycleMonitor getInstance() {
            return INSTANCE;
        }
    }

    /**
     * An activity is exempt if its local class name is in the list. Otherwise, if its full class
     * name contains the keyword, a static method on the checker class is called through reflection
     * with the activity. Any reflection failure is logged and gives false.
     */
    private boolean isExemptActivity(Activity activity) {
        //名单中的页面及反射判断为真的页面为例外
        if (exemptActivityNames.contains(activity.getLocalClassName())) {
            return true;
        }
        if (activity.getClass().getName().contains(Constants.EXEMPT_ACTIVITY_KEYWORD)) {
            try {
                Class<?> mCustomPermissionDialogActivityClass = Class.forName(Constants.EXEMPT_CHECKER_CLASS);
                Method isActivityOpenDialog = mCustomPermissionDialogActivityClass.getMethod(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), Activity.class);
                // Passing null as the target works only for a static method, and the boxed Boolean
                // result is unboxed.
                return (boolean) isActivityOpenDialog.invoke(null, activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private void tick() {
        // Each call adds 10 to match the 10000 ms period, so after three ticks tickCount is 30.
        tickCount += 10;
        StringDecryptor.decrypt(new byte[]{}, new byte[]{});
        String tickMessage = StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + tickCount;
        TaskRunner.scheduleTick(tickTask, 10000L);
    }

    public static ActivityLifecycleMonitor getInstance() {
        return instance;
    }

    private ActivityLifecycleMonitor() {
    }
}
