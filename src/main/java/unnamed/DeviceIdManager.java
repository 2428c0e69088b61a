/*
 * Obtains a device identifier through the FMAgent SDK and passes it to callers, either at once or
 * after a stored wait. init starts the SDK on a background thread, and the identifier arrives by
 * two routes: the SDK callback (kept in primaryResult, source 0) and the synchronous
 * FMAgent.onEvent call made after init (kept in secondaryResult, source 1). Both routes go through
 * dispatchResult. requestId answers its callback straight away when an identifier is already
 * known, a saved one is recent enough, or the stored wait is zero. Otherwise it queues the
 * callback in pendingCallbacks and schedules a fallback that flushes the queue after the wait. The
 * shared flags resultDelivered and statsReported keep a queued batch from being answered twice and
 * the timed event from being reported more than once.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import cn.tongdun.android.shell.FMAgent;
import cn.tongdun.android.shell.TDOption;
import cn.tongdun.android.shell.inter.FMCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class DeviceIdManager {
    /**
     * Receives the identifier, which can be an empty string when requestId answers with nothing
     * known and a zero wait, or when the fallback finds no result yet.
     */
    public interface IdCallback {
        void onResult(String id);
    }

    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Reset by init. All durations sent to AnalyticsReporter3 are measured from this
     * elapsed-realtime base, so they count from the latest init rather than from class loading.
     */
    public static long startTime = SystemClock.elapsedRealtime();
    /**
     * Holds the last identifier handed to callbacks. It is set by dispatchResult, by the immediate
     * branch of requestId and by the fallback, and stays null until one of them runs.
     */
    private static String cachedId;
    /**
     * The literals -1, 0 and 1 passed as the source argument below follow these codes: -1 for a
     * report made without a source, 0 for the SDK callback, 1 for the synchronous query.
     */
    public static final int SOURCE_NONE = -1;
    public static final int SOURCE_CALLBACK = 0;
    public static final int SOURCE_SYNC = 1;
    /**
     * Set by the SDK callback. resolveId prefers it over secondaryResult, so a callback result
     * wins even when the synchronous query finished first.
     */
    public static Pair<String, Integer> primaryResult;
    public static Pair<String, Integer> secondaryResult;
    /**
     * Iteration works on a snapshot, so requestId can add a callback from another thread while a
     * flush loop is running without an exception.
     */
    private static final List<IdCallback> pendingCallbacks = new CopyOnWriteArrayList<>();
    /**
     * True once the current batch of queued callbacks has been answered. requestId resets it to
     * false on every call, and both dispatchResult and the fallback check it before answering.
     */
    private static final AtomicBoolean resultDelivered = new AtomicBoolean(false);
    /**
     * Set by the first dispatchResult run and never cleared here, so reportTimedEvent fires at
     * most once per process.
     */
    private static final AtomicBoolean statsReported = new AtomicBoolean(false);

    /**
     * Persists the wait that requestId reads from KeyValueStore on each call. A new value only
     * affects later requests, not a fallback that is already scheduled.
     */
    public static void setTimeout(long j) {
        long startMillis = System.currentTimeMillis();
        Logger.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                j);
        KeyValueStore.saveDuration(j);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701078742528L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the primary string if present, else the secondary one, else "". Each hit reports
     * (true, source, time since startTime). For example, after the callback delivered "abc", it
     * returns "abc" and reports source 0, even if a secondary result also exists.
     */
    private static String resolveId() {
        long startMillis = System.currentTimeMillis();
        Pair<String, Integer> pair = primaryResult;
        if (pair != null) {
            AnalyticsReporter3.reportSettingsChange(true, ((Integer) pair.second).intValue(), SystemClock.elapsedRealtime() - startTime);
            String str = (String) primaryResult.first;
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1701078742528L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str;
        }
        Pair<String, Integer> pair2 = secondaryResult;
        if (pair2 != null) {
            AnalyticsReporter3.reportSettingsChange(true, ((Integer) pair2.second).intValue(), SystemClock.elapsedRealtime() - startTime);
            String str2 = (String) secondaryResult.first;
            long elapsed2 = System.currentTimeMillis() - startMillis;
            if (elapsed2 > 1701078742528L) {
                System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str2;
        }
        long elapsed3 = System.currentTimeMillis() - startMillis;
        if (elapsed3 > 1701078742528L) {
            System.out.println(elapsed3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    public static String getCachedId() {
        long startMillis = System.currentTimeMillis();
        String str = cachedId;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701078742528L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Work runs on BackgroundExecutor, so the caller returns before callbacks fire. The delivery
     * block and the timed-event block are independent, so an empty id still triggers the one-time
     * timed report.
     */
    private static void dispatchResult(final String str, final int i, final long startTime) {
        long startMillis = System.currentTimeMillis();
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                long runStartMillis = System.currentTimeMillis();
                // Delivery needs a non-empty id, at least one queued callback and an undelivered
                // batch. When init's two routes both yield "x", the first dispatch answers the
                // queue and the second skips because the flag is already true.
                if (!TextUtils.isEmpty(str) && DeviceIdManager.pendingCallbacks.size() > 0 && !DeviceIdManager.resultDelivered.get()) {
                    // The flag is set before the loop, so a fallback running at the same time sees
                    // the batch as delivered and does not answer it again.
                    DeviceIdManager.resultDelivered.set(true);
                    DeviceIdManager.cachedId = str;
                    for (IdCallback idCallback : DeviceIdManager.pendingCallbacks) {
                        idCallback.onResult(str);
                    }
                    // Clearing after the loop leaves an empty queue for the next requestId.
                    DeviceIdManager.pendingCallbacks.clear();
                    AnalyticsReporter3.reportSettingsChange(!TextUtils.isEmpty(str), -1, SystemClock.elapsedRealtime() - startTime);
                    String tag = DeviceIdManager.LOG_TAG;
                    Logger.logInfo(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
                }
                if (DeviceIdManager.statsReported.get()) {
                    long elapsed = System.currentTimeMillis() - runStartMillis;
                    if (elapsed > 1701078742528L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    return;
                }
                DeviceIdManager.statsReported.set(true);
                // The false flag and source i are sent only on the first run, whether or not
                // anything was delivered.
                AnalyticsReporter3.reportTimedEvent(false, SystemClock.elapsedRealtime() - startTime, i);
                long elapsed2 = System.currentTimeMillis() - runStartMillis;
                if (elapsed2 > 1701078742528L) {
                    System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701078742528L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Public entry with the same effect as dispatchResult, used by the SDK callback.
     */
    public static void onResult(String str, int i, long j) {
        long startMillis = System.currentTimeMillis();
        dispatchResult(str, i, j);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701078742528L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Resets startTime, then builds the SDK options with production mode, no installed-package
     * list, no sensors and the event callback. SDK init and the synchronous query run through
     * runAsync, so this method returns without waiting for an identifier.
     */
    public static void init(final Context context) {
        long startMillis = System.currentTimeMillis();
        String str = LOG_TAG;
        Logger.logInfo(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
        startTime = SystemClock.elapsedRealtime();
        final TDOption build = new FMAgent.Builder().production(true).disableInstallPackageList().disableSensor().callback(new FMCallback() {
            @Override
            public void onEvent(String str) {
                long eventStartMillis = System.currentTimeMillis();
                Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (SystemClock.elapsedRealtime() - DeviceIdManager.startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                // Stored before dispatching, so a fallback's resolveId already sees this value
                // even if the dispatch has not run yet.
                DeviceIdManager.primaryResult = new Pair<>(str, 0);
                DeviceIdManager.onResult(str, 0, DeviceIdManager.startTime);
                // Only non-empty values are passed to KeyValueStore.saveValue.
                if (!TextUtils.isEmpty(str)) {
                    KeyValueStore.saveValue(str);
                }
                // Every callback event posts the identifier through SignedApiClient, whether it is
                // empty or not.
                new SignedApiClient(context).postParam(str, null, null);
                long elapsed = System.currentTimeMillis() - eventStartMillis;
                if (elapsed > 1701078742527L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).build();
        BackgroundExecutor.runAsync(new Runnable() {
            @Override
            public void run() {
                long runStartMillis = System.currentTimeMillis();
                try {
                    FMAgent.init(context, build);
                } catch (Exception e) {
                    Logger.logInfo(DeviceIdManager.LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    e.printStackTrace();
                }
                String onEvent = FMAgent.onEvent(context);
                String tag = DeviceIdManager.LOG_TAG;
                Logger.logInfo(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (SystemClock.elapsedRealtime() - DeviceIdManager.startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}) + onEvent);
                // Recorded as source 1. resolveId uses it only when no callback result exists.
                DeviceIdManager.secondaryResult = new Pair<>(onEvent, 1);
                DeviceIdManager.dispatchResult(onEvent, 1, DeviceIdManager.startTime);
                long elapsed = System.currentTimeMillis() - runStartMillis;
                if (elapsed > 1701078742528L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        Logger.logInfo(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701078742528L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reflects only the latest batch, since every requestId call first resets the flag.
     */
    public static boolean isResultDelivered() {
        long startMillis = System.currentTimeMillis();
        boolean z = resultDelivered.get();
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701078742528L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public static void requestId(final IdCallback idCallback) {
        long startMillis = System.currentTimeMillis();
        String str = LOG_TAG;
        Logger.logInfo(str, StringDecoder.decode(new byte[]{}, new byte[]{}) + idCallback);
        // Reset first so a new request can be answered even after an earlier batch was delivered.
        resultDelivered.set(false);
        // A null callback queues nothing and marks the state as delivered, so a pending fallback
        // would find no work from this call.
        if (idCallback == null) {
            resultDelivered.set(true);
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1701078742528L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            String resolveId = resolveId();
            // With no in-memory result, a saved value is used if it is recent enough. A value
            // saved three days ago gives 259200000 < 604800000 and is reused; an older one leaves
            // the id empty.
            if (TextUtils.isEmpty(resolveId)) {
                long savedTime = KeyValueStore.getSavedTime();
                // a stored value is reused for up to seven days
                if (System.currentTimeMillis() - savedTime < 604800000L) {
                    resolveId = KeyValueStore.getSavedValue();
                    Logger.logInfo(str, StringDecoder.decode(new byte[]{}, new byte[]{}) + resolveId);
                } else {
                    Logger.logInfo(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            long delay = KeyValueStore.getDuration();
            Logger.logInfo(str, StringDecoder.decode(new byte[]{}, new byte[]{}) + delay);
            // The caller is answered immediately when an id is known or the stored wait is zero.
            // In the zero-wait case the callback can get an empty or null string.
            if (!TextUtils.isEmpty(resolveId) || delay == 0) {
                resultDelivered.set(true);
                cachedId = resolveId;
                idCallback.onResult(resolveId);
                AnalyticsReporter3.reportSettingsChange(!TextUtils.isEmpty(resolveId), -1, SystemClock.elapsedRealtime() - startTime);
                Logger.logInfo(str, StringDecoder.decode(new byte[]{}, new byte[]{}) + resolveId);
            } else {
                // Queued for dispatchResult. The fallback below fires after the stored wait if no
                // result has answered the queue by then.
                pendingCallbacks.add(idCallback);
                BackgroundExecutor.executeDelayed(new Runnable() {
                    @Override
                    public void run() {
                        long runStartMillis = System.currentTimeMillis();
                        // Nothing to do if dispatchResult already answered the batch or the queue
                        // was emptied.
                        if (DeviceIdManager.resultDelivered.get() || DeviceIdManager.pendingCallbacks.size() < 1) {
                            long elapsed = System.currentTimeMillis() - runStartMillis;
                            if (elapsed > 1701078742528L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                return;
                            }
                            return;
                        }
                        BackgroundExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                long innerStartMillis = System.currentTimeMillis();
                                DeviceIdManager.resultDelivered.set(true);
                                // Uses whatever is known at this moment, so callbacks get "" if
                                // neither SDK result has arrived, and resultDelivered stops a
                                // later dispatchResult from answering them again.
                                String id = DeviceIdManager.resolveId();
                                DeviceIdManager.cachedId = id;
                                for (IdCallback idCallback : DeviceIdManager.pendingCallbacks) {
                                    idCallback.onResult(id);
                                }
                                String tag = DeviceIdManager.LOG_TAG;
                                // The queue size is logged before clear, so it shows how many
                                // callbacks were answered.
                                Logger.logInfo(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + id + StringDecoder.decode(new byte[]{}, new byte[]{}) + DeviceIdManager.pendingCallbacks.size());
                                DeviceIdManager.pendingCallbacks.clear();
                                AnalyticsReporter3.reportSettingsChange(!TextUtils.isEmpty(id), -1, SystemClock.elapsedRealtime() - DeviceIdManager.startTime);
                                long elapsed = System.currentTimeMillis() - innerStartMillis;
                                if (elapsed > 1701078742528L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        });
                        long elapsed2 = System.currentTimeMillis() - runStartMillis;
                        if (elapsed2 > 1701078742528L) {
                            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }, delay);
            }
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1701078742528L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
