/*
 * Schedules alarms by integer id with the system AlarmManager and sends each firing to a per-id
 * callback. The constructor gets the AlarmManager service and registers an inner receiver for the
 * given action before anything can be scheduled. Each scheduling call builds a broadcast Intent
 * for that action with the id as an extra, arms the alarm, and then records an AlarmEntry in a
 * SparseArray. When a broadcast arrives, the receiver looks up the id in that same table. It
 * re-arms repeating entries or removes one-time entries, and then calls the callback. cancel and
 * cancelAll stop the system alarms.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class AlarmScheduler {
    /**
     * Extra name under which both scheduling methods store the alarm id in the broadcast Intent.
     */
    private static final String EXTRA_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    private AlarmReceiver receiver = null;
    private AlarmManager alarmManager = null;
    private Context context;
    private String action;
    /**
     * Default for the id extra when a broadcast lacks it; the lookup then finds nothing unless an
     * alarm was scheduled under -1.
     */
    public static final int INVALID_ID = -1;

    /**
     * Static accessors the inner receiver uses to read this scheduler's private fields.
     */
    public static AlarmManager getAlarmManager(AlarmScheduler scheduler) {
        long currentTime = System.currentTimeMillis();
        AlarmManager alarmManager1 = scheduler.alarmManager;
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1701078742463L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return alarmManager1;
    }

    /**
     * Returns the raw SparseArray type, which is why the receiver casts the looked-up value to
     * AlarmEntry.
     */
    public static SparseArray getAlarms(AlarmScheduler scheduler) {
        long currentTime = System.currentTimeMillis();
        SparseArray<AlarmEntry> sparseArray = scheduler.alarms;
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1701078742463L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sparseArray;
    }

    public static String getAction(AlarmScheduler scheduler) {
        long currentTime = System.currentTimeMillis();
        String str = scheduler.action;
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1701078742463L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Maps alarm id to its entry; put with an existing id replaces the old entry.
     */
    private SparseArray<AlarmEntry> alarms = new SparseArray<>();

    public AlarmScheduler(Context ctx, String Action) {
        context = ctx;
        alarmManager = (AlarmManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        receiver = new AlarmReceiver();
        action = Action;
        // action must be assigned before this call, because the IntentFilter is built from it.
        registerReceiver();

    }

    private void registerReceiver() {
        long currentTime = System.currentTimeMillis();
        //初始化并注册一个接收闹铃的广播接收器(BroadcastReceiver)，将这个接收器加入到context中
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(action);
        context.registerReceiver(receiver, intentFilter);
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1701078742462L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 取消所有的闹铃动作
     */
    public void cancelAll() {
        long currentTime = System.currentTimeMillis();
        AlarmEntry entry;
        // Cancels every stored PendingIntent but leaves the entries in alarms, so isScheduled
        // keeps returning true for them afterwards.
        for (int i = 0; i < alarms.size(); i++) {
            entry = alarms.valueAt(i);
            alarmManager.cancel(entry.pendingIntent);
        }
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1701078742462L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Non-static inner class, so each receiver reads the table and action of the scheduler that
     * created it.
     */
    public class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            long currentTime = System.currentTimeMillis();
            // The tracking hook runs for every broadcast, before the action check.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String intentAction = intent.getAction();
            if (getAction(AlarmScheduler.this).equals(intentAction)) {
                // The id chosen here selects the entry; a missing extra yields INVALID_ID.
                int id = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), INVALID_ID);

                // Make sure the alarm corresponding to this ID is still active
                // it's possible that a one-time alarm was deleted before it was received

                AlarmEntry entry = (AlarmEntry) getAlarms(AlarmScheduler.this).get(id);
                if (entry != null) {
                    // Repeating entries are re-armed from the time of receipt. For example, with
                    // intervalMillis 300000, each next firing comes 300000 ms after the previous
                    // broadcast was handled.
                    if (entry.repeating) {
                        // 间隔一个时间，闹钟就启动一次
                        try {
                            // Re-arming happens only on API 23 and above; on lower levels, nothing
                            // is re-armed here. Type 0 is the value of AlarmManager.RTC_WAKEUP.
                            if (Build.VERSION.SDK_INT >= 23) {
                                getAlarmManager(AlarmScheduler.this).setExactAndAllowWhileIdle(
                                        0,
                                        System.currentTimeMillis() + entry.intervalMillis,
                                        entry.pendingIntent);
                            }
                        } catch (Throwable e) {

                        }
                    } else {
                        // The one-time entry is removed before the callback. Inside onAlarm,
                        // isScheduled(id) is therefore already false, and the callback can
                        // schedule the same id again without that new entry being removed.
                        getAlarms(AlarmScheduler.this).remove(id);
                    }
                    entry.callback.onAlarm(id);
                }
            }
            long costTime1 = System.currentTimeMillis() - currentTime;
            if (costTime1 > 1701078742462L) {
                System.out.println(costTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        /**
         * Private, so only the enclosing scheduler creates the receiver.
         */
        private AlarmReceiver() {
        }
    }

    /**
     * 只调度一次任务
     * 本地定时提醒，间隔时间
     *
     * @param id         只调度一次的任务Id
     * @param delayMilli 首次任务初始时间
     */
    public void scheduleOnce(int id, long delayMilli, boolean isActive, AlarmCallback callback) {
        long currentTime = System.currentTimeMillis();
        // A null callback is rejected before any alarm is armed or stored.
        if (callback == null) {
            IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long costTime = System.currentTimeMillis() - currentTime;
            if (costTime > 1701078742463L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw exception;
        }
        try {
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_KEY, id);
            PushAutoTrackHelper.hookIntentGetBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // The id as request code gives each id its own PendingIntent. Scheduling the same id
            // again reuses it, FLAG_UPDATE_CURRENT refreshes its extras, and AlarmManager replaces
            // the earlier alarm for it.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            long nowMilli = System.currentTimeMillis();
            // Trigger time is wall-clock now plus the delay, e.g. now 1000 and delay 5000 give
            // 6000. A zero or negative delay puts it in the past, and AlarmManager then fires it
            // promptly.
            long specificTime = nowMilli + delayMilli;

            // isActive picks RTC_WAKEUP, which wakes the device, or RTC, which waits until the
            // device is awake anyway.
            alarmManager.set(isActive ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC, specificTime, pendingIntent);

            // The entry is stored only after set succeeds. Any exception skips the put and is only
            // printed, so the table keeps whatever it held before.
            alarms.put(id, new AlarmEntry(pendingIntent, callback, false, 0, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long costTime1 = System.currentTimeMillis() - currentTime;
        if (costTime1 > 1701078742463L) {
            System.out.println(costTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 是否有调度
     *
     * @param id Id map中的id
     * @return boolean
     */
    public boolean isScheduled(int id) {
        long currentTime = System.currentTimeMillis();
        // True from a successful schedule until cancel, or until a one-time alarm fires; cancelAll
        // does not clear it.
        boolean x = alarms.get(id) != null;
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1701078742463L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return x;

    }

    /**
     * API >= 23  doze 模式唤醒，重复唤醒设备，系统级唤醒
     *
     * @param callback      回调函数
     */

    public void scheduleRepeating(int id, long intervalMilli, long windowMilli, boolean isActive, AlarmCallback callback) {
        long currentTime = System.currentTimeMillis();
        // Same null check as scheduleOnce: nothing is armed for a null callback.
        if (callback == null) {
            IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long costTime = System.currentTimeMillis() - currentTime;
            if (costTime > 1701078742463L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw exception;
        }
        try {
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_KEY, id);
            PushAutoTrackHelper.hookIntentGetBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            long nowMilli = System.currentTimeMillis();
            long specificTime = nowMilli + intervalMilli;
            // flags is only stored in the entry; every branch below arms with RTC_WAKEUP.
            int flags = isActive ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
            if (Build.VERSION.SDK_INT >= 23) {
                // API 23 and above: one exact alarm at now plus intervalMilli, which fires even in
                // idle mode; later firings come from the receiver's re-arming.
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, specificTime, pendingIntent);
            } else if (Build.VERSION.SDK_INT >= 19) {
                // API 19 to 22: a single delivery somewhere between specificTime and specificTime
                // plus windowMilli.
                alarmManager.setWindow(AlarmManager.RTC_WAKEUP, specificTime, windowMilli, pendingIntent);
            } else {
                // Below API 19: the system repeats the alarm itself, using windowMilli as the
                // repeat interval.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, specificTime, windowMilli, pendingIntent);
            }

            // windowMilli is stored as intervalMillis, the value the receiver re-arms with. For
            // example, intervalMilli 60000 and windowMilli 300000 give a first firing after 60 s
            // and, on API 23 and above, later ones 300 s apart.
            alarms.put(id, new AlarmEntry(pendingIntent, callback, true, flags, windowMilli));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long costTime1 = System.currentTimeMillis() - currentTime;
        if (costTime1 > 1701078742463L) {
            System.out.println(costTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 取消闹铃
     */
    public void cancel(int id) {
        long currentTime = System.currentTimeMillis();
        // An unknown id does nothing. A known id has its system alarm cancelled through the stored
        // PendingIntent and is then dropped from the table.
        AlarmEntry entry = alarms.get(id);
        if (entry != null) {
            alarmManager.cancel(entry.pendingIntent);
            alarms.remove(id);
        }
        long costTime = System.currentTimeMillis() - currentTime;
        if (costTime > 1701078742463L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Per-id record that the receiver reads to decide whether to re-arm and whom to call.
     */
    public class AlarmEntry {
        public PendingIntent pendingIntent;
        public AlarmCallback callback;
        /**
         * Alarm type recorded for repeating entries; one-time entries store 0. Nothing in this
         * class reads it.
         */
        public int flags;
        public boolean repeating;
        /**
         * Re-arm delay for repeating entries; 0 for one-time entries.
         */
        public long intervalMillis;

        public AlarmEntry(PendingIntent pendingIntent, AlarmCallback callback, boolean repeating, int flags, long intervalMillis) {
            this.pendingIntent = pendingIntent;
            this.callback = callback;
            this.repeating = repeating;
            this.flags = flags;
            this.intervalMillis = intervalMillis;
        }
    }


    /**
     * onAlarm receives the same id the alarm was scheduled under.
     */
    public interface AlarmCallback {
        void onAlarm(int id);
    }


}
