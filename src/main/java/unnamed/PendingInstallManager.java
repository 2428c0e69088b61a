/*
 * Tracks app packages a user clicked on until they show up as installed, then reports each install
 * and forgets it. addRequest turns a ResourceRecord into a ClickRecord keyed by package name and
 * calls scheduleProcessing. That call starts one DelayedWorker thread the first time and posts
 * processPending to run at once. processPending runs on that thread, drops expired records,
 * reports installed ones through EventReporter, saves the remaining map and reposts itself every
 * 60000 ms while records remain. The map is shared between callers and the worker thread, and the
 * constructor of the single instance refills it from MMKV.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PendingInstallManager {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String KEY_CLICK_CACHE_MAP = StringDecoder.decode(new byte[]{}, new byte[]{});

    // ==================== 线程常量 ====================
    /**
     * 延迟间隔，单位：毫秒
     */
    public static final long DELAY_MILLIS = 60 * 1000;

    // ==================== 静态常量 ====================
    private static final String CACHE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    // ==================== 成员变量 ====================

    /**
     * 延迟工作线程
     */
    private DelayedWorker mDelayedWorker;

    /**
     * 待安装的点击记录（内存中）
     * Key: AppPackageName, Value: ClickRecord
     */
    private final Map<String, ClickRecord> mPendingInstalls = new ConcurrentHashMap<>();

    // 专用MMKV存储
    private final MMKV kv = MmkvTimer.openTimed(StringDecoder.decode(new byte[]{}, new byte[]{}));

    // ==================== 单例实现 ====================

    public static class SingletonHolder {
        /**
         * Created once, when SingletonHolder is first initialized; JVM class initialization runs
         * the constructor, and its cache load, a single time.
         */
        private static final PendingInstallManager INSTANCE = new PendingInstallManager();

        private SingletonHolder() {}

        public static PendingInstallManager get() {
            // Here and in each method below, elapsed wall-clock milliseconds are measured and
            // printed only when they exceed a fixed threshold; nothing else depends on it.
            long startTime = System.currentTimeMillis();

            PendingInstallManager result = INSTANCE;

            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1701078742307L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * 获取单例实例
     */
    public static PendingInstallManager getInstance() {
        long startTime = System.currentTimeMillis();

        // Going through the holder builds the instance on the first getInstance call, not when
        // this class loads.
        PendingInstallManager result = SingletonHolder.get();

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1701078742308L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 私有构造函数（从缓存加载待安装记录）
     */
    private PendingInstallManager() {
        // TextUtils.isEmpty treats a missing (null) or empty stored value alike, leaving the map
        // empty.
        String cacheJson = kv.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(cacheJson)) {
            // The TypeToken keeps the full Map<String, ClickRecord> type that erasure would lose,
            // so Gson builds ClickRecord values rather than generic maps.
            Type type = new TypeToken<Map<String, ClickRecord>>() {
            }.getType();
            Map<String, ClickRecord> cached = GsonUtils.fromJson(cacheJson, type);
            // A null parse result is skipped; otherwise the entries are added into the existing
            // map.
            if (cached != null) {
                mPendingInstalls.putAll(cached);
            }
        }
    }


    // ==================== 公共方法 ====================

    /**
     * 处理点击请求
     *
     * @param resourceRecord 待添加的点击记录
     */
    public void addRequest(ResourceRecord resourceRecord) {
        long startTime = System.currentTimeMillis();
        long endTime;
        long duration;

        // A disabled config wins over everything: the record is logged and dropped, not queued for
        // later.
        if (!AppCore.getConfig().isEnabled()) {
            Logger2.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            endTime = System.currentTimeMillis();
            duration = endTime - startTime;
            if (duration > 1701078742308L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A null record is ignored without logging, and only after the enabled check.
        if (resourceRecord == null) {
            endTime = System.currentTimeMillis();
            duration = endTime - startTime;
            if (duration > 1701078742308L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 将点击加入缓存map
        insertRecord(resourceRecord);

        endTime = System.currentTimeMillis();
        duration = endTime - startTime;
        if (duration > 1701078742308L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 启动延迟处理器并立即执行一次检查
     */
    public void startProcessing() {
        long startTime = System.currentTimeMillis();
        long endTime;
        long duration;

        // Only schedules work when records are already pending, for example ones restored by the
        // constructor; a disabled config or an empty map returns early.
        if (!AppCore.getConfig().isEnabled()) {
            Logger2.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            endTime = System.currentTimeMillis();
            duration = endTime - startTime;
            if (duration > 1701078742308L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (mPendingInstalls.isEmpty()) {
            Logger2.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            endTime = System.currentTimeMillis();
            duration = endTime - startTime;
            if (duration > 1701078742308L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 启动处理
        scheduleProcessing();

        endTime = System.currentTimeMillis();
        duration = endTime - startTime;
        if (duration > 1701078742308L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // ==================== 私有方法 ====================

    /**
     * 插入记录
     *
     * @param resourceRecord 待插入的记录
     */
    private void insertRecord(ResourceRecord resourceRecord) {
        long startTime = System.currentTimeMillis();

        ClickRecord clickRecord = new ClickRecord();
        // The record's URL serves as the package name: it is both the map key and the package
        // checked for installation.
        String pkg = resourceRecord.getUrl();
        // An already installed package is logged and skipped, so no record is stored or reported
        // for it.
        if (AppUtils.isAppInstalled(pkg)) {
            Logger2.info(TAG, pkg + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1701078742308L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        clickRecord.setAdAppPackageName(pkg);
        clickRecord.setClickTime(resourceRecord.getCreatedAt());
        clickRecord.setClickParam(GsonUtils.toJson(resourceRecord.source));
        // A second click on the same package replaces the earlier record. The map is not saved
        // here; it is saved after the next processPending run.
        mPendingInstalls.put(pkg, clickRecord);

        // 调度处理任务
        scheduleProcessing();

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1701078742308L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 调度延迟处理任务
     */
    private void scheduleProcessing() {
        long startTime = System.currentTimeMillis();

        // The worker is created and started only once, because a thread cannot be started twice;
        // later calls reuse it.
        if (mDelayedWorker == null) {
            mDelayedWorker = new DelayedWorker(this::processPending);
            DelayedWorker.startWorker(mDelayedWorker);
        }

        // A delay of 0 replaces any pending 60000 ms wait, so a new click is checked right away.
        if (!mPendingInstalls.isEmpty()) {
            Logger2.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            DelayedWorker.schedule(mDelayedWorker, 0);
        }

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1701078742308L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 保存待安装记录到本地存储
     */
    private void saveEntries() {
        long startTime = System.currentTimeMillis();

        // Writes the whole map as one JSON string under CACHE_KEY, replacing the previous
        // snapshot; an empty map is written too once all records are gone.
        kv.encode(CACHE_KEY, GsonUtils.toJson(mPendingInstalls));

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration> 1701078742308L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 异步保存
     */
    private void scheduleSave() {
        long startTime = System.currentTimeMillis();

        // Hands saveEntries to AsyncExecutor2 instead of running it on the worker thread that
        // calls this.
        AsyncExecutor2.getInstance().execute(this::saveEntries);

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1701078742308L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 处理待安装记录（在工作线程中执行）
     * 这是核心逻辑：遍历记录，检查安装状态并上报状态
     */
    private void processPending() {
        long startTime = System.currentTimeMillis();
        long endTime;
        long duration;

        // An empty map ends the cycle without rescheduling, so the worker stays idle until
        // scheduleProcessing posts again.
        if (mPendingInstalls.isEmpty()) {
            Logger2.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            endTime = System.currentTimeMillis();
            duration = endTime - startTime;
            if (duration > 1701078742308L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        Logger2.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (AppCore.isDebug()) {
            Logger2.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + mPendingInstalls);
        }

        // Deletions are collected in pkg2del and applied after the loop, rather than removed while
        // the keys are being walked.
        Iterator<String> iterator = mPendingInstalls.keySet().iterator();
        List<String> pkg2del = new ArrayList<>();

        while (iterator.hasNext()) {
            // Each key meets three outcomes in order: expired records are dropped, installed
            // packages are reported and dropped, and the rest stay for the next round.
            String packgName = iterator.next();

            // 过期记录直接删除
            if (mPendingInstalls.get(packgName).isExpired()) {
                Logger2.info(TAG, packgName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                pkg2del.add(packgName);
                continue;
            }
            // Expiry is checked first, so an expired record is removed without a report even if
            // its package is now installed.
            if (AppUtils.isAppInstalled(packgName)) {
                Logger2.info(TAG, packgName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                String clickParam = mPendingInstalls.get(packgName).getClickParam();
                // The stored click parameters are parsed back into a TaskRecord, marked visible
                // and reported; without parameters the record is still removed, just not reported.
                if (clickParam != null) {
                    TaskRecord task = GsonUtils.fromJson(clickParam, TaskRecord.class);
                    task.setVisible2(true);
                    EventReporter.reportState(task);
                }
                pkg2del.add(packgName);
                continue;
            }

            Logger2.info(TAG, packgName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Example: with A expired, B installed and C not installed, pkg2del is [A, B], only C
        // remains, and processPending runs again 60000 ms later.
        for (String key : pkg2del) {
            mPendingInstalls.remove(key);
        }
        // Saving happens every round, even when nothing was removed.
        scheduleSave();

        // 如果仍有待安装记录，调度下一次处理
        if (!mPendingInstalls.isEmpty()) {
            Logger2.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Each post first clears earlier queued runs on the handler, so this replaces rather
            // than adds to any pending run.
            DelayedWorker.schedule(mDelayedWorker, DELAY_MILLIS);
        } else {
            Logger2.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        endTime = System.currentTimeMillis();
        duration = endTime - startTime;
        if (duration > 1701078742308L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // ==================== 内部类 ====================

    /**
     * 延迟工作线程
     * 在独立线程中延迟执行任务
     */
    public static class DelayedWorker extends HandlerThread {
        /**
         * Set only in initHandler, so startWorker must run before schedule.
         */
        private Handler mHandler;
        /**
         * The one runnable this thread runs on every post, processPending for the manager.
         */
        private final Runnable mTask;

        public DelayedWorker(Runnable task) {
            super(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.mTask = task;
        }

        /**
         * 启动工作线程
         */
        public static void startWorker(DelayedWorker worker) {
            long startTime = System.currentTimeMillis();

            worker.initHandler();

            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1701078742307L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * 调度任务
         */
        public static void schedule(DelayedWorker worker, long delay) {
            long startTime = System.currentTimeMillis();

            worker.postTask(delay);

            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1701078742308L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void initHandler() {
            long startTime = System.currentTimeMillis();

            // start launches the thread and getLooper waits until its looper is ready, so the
            // handler is bound to the worker thread and tasks run there, not on the caller.
            start();
            if (mHandler == null) {
                mHandler = new Handler(getLooper());
            }

            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1701078742307L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void postTask(long delay) {
            long startTime = System.currentTimeMillis();

            // Passing null removes every callback and message on this handler, so only the new
            // task with its new delay stays queued.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(mTask, delay);

            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1701078742307L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
