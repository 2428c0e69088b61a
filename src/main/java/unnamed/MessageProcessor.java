/*
 * Queues statistics work onto a handler and runs it in handleMessage. postStat stores one Stat,
 * and postJson parses a JSON object into Stats and stores them. clearCache clears and trims the
 * table, and flushCache reads and deletes pending rows in one database transaction before handing
 * them to the reporter. Before each message, a reflective wrapper is installed once around the
 * Room invalidation tracker's refresh Runnable so its exceptions are logged. A message that fails
 * with a locked-database error is copied and resent after a delay, wrapped in MessageEnvelope.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * 统计消息处理器
 */
public final class MessageProcessor implements Handler.Callback, Callable {

    /**
     * Wraps a message payload once it has been scheduled for retry; only retryMessage creates one,
     * and the MSG_ cases unwrap it before casting.
     */
    public static class MessageEnvelope {
        public Object payload;
        /**
         * Set to 1 when a message is first wrapped for retry and never changed afterwards.
         */
        public int retryCount;

        private MessageEnvelope() {
        }
    }

    private static final int MSG_INIT = 101;
    private static final int MSG_UPLOAD_JSON = 102;
    private static final int MSG_FLUSH = 103;
    private static final int MSG_POST_STAT = 104;

    private final StatReporter batcher;
    /**
     * May be null; it is checked before onStateChange is called.
     */
    private final StateListener callback;
    /**
     * Becomes true only after the refresh Runnable was actually replaced, so a failed or skipped
     * attempt is retried on the next message.
     */
    private volatile boolean hooked = false;

    private final Handler handler;

    public MessageProcessor(JsonCallback adReporterListener, StateListener listener) {
        batcher = new StatReporter(adReporterListener);
        callback = listener;
        // This object is the handler's callback, so every queued message is processed by
        // handleMessage.
        handler = StatHelper.createHandlerWithCallback(StringDecoder.decode(new byte[]{}, new byte[]{}), this);
    }

    private void handleStatMessage(Message msg) {
        long startTime = System.currentTimeMillis();
        Object obj = msg.obj;
        switch (msg.what) {
            case MSG_INIT: {
                // Clears all rows, then trims old ones.
                StatDatabase.getInstance().clearAll();
                StatDatabase.getInstance().trimOldStats();

                StatHelper.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            }

            case MSG_UPLOAD_JSON: {
                JSONObject inputJson;
                if (obj instanceof MessageEnvelope) {
                    MessageEnvelope mr = (MessageEnvelope) obj;
                    inputJson = (JSONObject) mr.payload;
                } else {
                    inputJson = (JSONObject) obj;
                }

                List<Stat> deserializedList = StatHelper.parseStringList(inputJson);
                // A null or empty parse result writes nothing to the database.
                if (deserializedList != null && !deserializedList.isEmpty()) {
                    StatDatabase.getInstance().insertStats(deserializedList);

                    StatHelper.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + deserializedList);
                }
                break;
            }

            case MSG_FLUSH: {
                List<Stat> statList;

                StatHelper.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));

                // The payload is the boxed int from flushCache; 0 means report every pending row.
                int flushThreshold = 0;

                // 默认是0，上报数据库所有数据；设置threshold时，只在数量达到threshold时上报
                if (obj instanceof MessageEnvelope) {
                    MessageEnvelope mr = (MessageEnvelope) obj;
                    flushThreshold = (Integer) mr.payload;
                } else {
                    flushThreshold = (Integer) obj;
                }

                int cnt = 0;

                // If counting fails, cnt stays 0, so no state change is sent and nothing is
                // reported.
                try {
                    cnt = StatDatabase.getInstance().getPendingCount();
                } catch (Exception e) {
                    Logger.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                }

                // 发送开始上报数据库统计数据消息
                if (callback != null && cnt != 0) {
                    // Sent whenever rows are pending, even if the threshold below is not reached;
                    // for example, with threshold 10 and 7 rows the state change fires but nothing
                    // is reported.
                    callback.onStateChange(2);
                }

                if (cnt != 0 && cnt >= flushThreshold) {

                    AppInfoProvider appInfoProvider = ServiceLocator.get(AppInfoProvider.class);
                    // When this returns true, the rows stay in the database and only a log line is
                    // written.
                    if (appInfoProvider.isLocationAllowed()) {
                        StatHelper.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        try {
                            // runInTransaction calls call(), and through it loadStats(), so
                            // reading and deleting happen in one transaction; the deletion is
                            // committed before batcher.report runs.
                            statList = (List<Stat>) StatDatabase.getDatabase().runInTransaction(this);
                            batcher.report(statList);

                            StatHelper.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + statList);
                        } catch (SQLiteFullException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
                break;
            }

            case MSG_POST_STAT: {
                Stat objToProcess;

                if (obj instanceof MessageEnvelope) {
                    MessageEnvelope mr = (MessageEnvelope) obj;
                    objToProcess = (Stat) mr.payload;
                } else {
                    objToProcess = (Stat) obj;
                }

                // A full-disk error is caught here, so the log line below still runs.
                try {
                    StatDatabase.getInstance().insertStat(objToProcess);
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }

                StatHelper.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + objToProcess);
                break;
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742774L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void hookInvalidationTracker() {
        long startTime = System.currentTimeMillis();
        if (hooked) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1701078742774L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        try {
            // 替换 InvalidationTracker 内部的 Runnable，捕获其运行时抛出的异常
            final InvalidationTracker invalidationTracker = StatDatabase.getDatabase().getInvalidationTracker();
            // Reads a declared field of the tracker by reflection and expects it to hold a
            // Runnable.
            Field refreshRunnableField = invalidationTracker.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            refreshRunnableField.setAccessible(true);
            final Runnable original = (Runnable) refreshRunnableField.get(invalidationTracker);
            if (original != null) {
                // The wrapper runs the original Runnable and logs any Exception instead of letting
                // it propagate on the thread that runs it.
                refreshRunnableField.set(invalidationTracker, new Runnable() {
                    @Override
                    public void run() {
                        long startTime = System.currentTimeMillis();
                        try {
                            original.run();
                        } catch (Exception er) {
                            Logger.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), er);
                        }
                        long costTime = System.currentTimeMillis() - startTime;
                        if (costTime > 1701078742773L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                hooked = true;
            }
        } catch (Exception e) {
            Logger.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742774L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void retryMessage(Message message, SQLiteDatabaseLockedException exception) {
        long startTime = System.currentTimeMillis();
        Object obj = message.obj;

        // The first failure finds a bare payload and goes to the else branch. A later failure
        // finds an envelope: a count other than 1 rethrows, while a count of 1, the only value
        // ever set, ends any open transaction and resends after 5 seconds.
        if (obj instanceof MessageEnvelope) {

            MessageEnvelope mr = (MessageEnvelope) obj;
            int retry = mr.retryCount;

            if (retry != 1) {
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1701078742774L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw exception;
            }

            if (StatDatabase.getDatabase().inTransaction()) {
                StatDatabase.getDatabase().endTransaction();
            }

            String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), logMessage);

            handler.sendMessageDelayed(message, 5 * 1000);

        } else {

            // The payload is wrapped with count 1, and the message is resent after 3 seconds.
            MessageEnvelope mr = new MessageEnvelope();
            mr.retryCount = 1;
            mr.payload = obj;
            message.obj = mr;

            String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), logMessage);

            handler.sendMessageDelayed(message, 3 * 1000);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742774L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void postJson(JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        // Only the object returned by DeviceInfoBuilder.getNestedJsonObject is queued, not the
        // argument itself.
        JSONObject metaBundle = DeviceInfoBuilder.getNestedJsonObject(jsonObject);

        Message msg = handler.obtainMessage(MSG_UPLOAD_JSON, metaBundle);
        handler.sendMessage(msg);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742774L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object call() throws Exception {
        long startTime = System.currentTimeMillis();
        List<Stat> result = this.loadStats();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742774L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean handleMessage(Message msg) {
        long startTime = System.currentTimeMillis();
        if (msg == null) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1701078742774L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // Runs first so the tracker is wrapped before any database work in this message.
        this.hookInvalidationTracker();
        try {
            this.handleStatMessage(msg);
        } catch (SQLiteDatabaseLockedException exception) {
            // The Looper recycles msg after this callback returns, so a copy is what gets resent.
            Message messageCopy = Message.obtain(msg);
            this.retryMessage(messageCopy, exception);
        } catch (SQLiteFullException e) {
            e.printStackTrace();
        } catch (SQLiteDiskIOException s) {
            s.printStackTrace();
        }

        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742774L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }

    public List<Stat> loadStats() throws Exception {
        long startTime = System.currentTimeMillis();
        StatDatabase.getInstance().trimOldStats();
        List<Stat> statsList = null;
        try {
            // A query failure yields an empty list, so nothing is deleted and an empty list is
            // returned for reporting.
            statsList = StatDatabase.getInstance().queryAll();
        } catch (Exception e) {
            statsList = new ArrayList<Stat>();
            Logger.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        List<String> sessionIdList = new ArrayList();
        if (statsList.isEmpty()) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1701078742774L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return statsList;
        }
        for (Stat stat : statsList) {
            sessionIdList.add(stat.sessionId);
        }
        // Deletes by the session ids of the rows just read; the deletion takes effect when the
        // surrounding transaction commits.
        StatDatabase.getInstance().deleteBySessionIds(sessionIdList);

        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742774L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statsList;
    }

    public void postStat(String tag, JSONObject data) {
        long startTime = System.currentTimeMillis();
        Stat stat = StatHelper.createStat(tag, data);

        Message msg = handler.obtainMessage(MSG_POST_STAT, stat);
        handler.sendMessage(msg);

        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742774L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void clearCache() {
        long startTime = System.currentTimeMillis();
        Message msg = handler.obtainMessage(MSG_INIT);
        handler.sendMessage(msg);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742774L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void flushCache(int threshold) {
        long startTime = System.currentTimeMillis();
        // The int is boxed into msg.obj and unboxed in the MSG_FLUSH case.
        Message msg = handler.obtainMessage(MSG_FLUSH, threshold);
        handler.sendMessage(msg);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742774L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void flushAll() {
        long startTime = System.currentTimeMillis();
        // Threshold 0 reports whenever at least one row is pending.
        this.flushCache(0);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742774L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
