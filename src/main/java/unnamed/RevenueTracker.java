/*
 * Keeps a running daily tally of ad revenue in one process-wide instance and saves it to MMKV so
 * it survives restarts. loadAd passes the loader's position id and eCPM to reportEcpm. reportEcpm
 * converts the eCPM to BigDecimal through dispatchDecimal and hands it to recordRevenue. Holding
 * the write lock, recordRevenue resets the tally when lastDate no longer matches today's formatted
 * date, then adds one show and the eCPM, derives the ARPU figure, may report it through the
 * callback, and writes a JSON snapshot. The private constructor restores that snapshot, and
 * getInstance hands out the single instance.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * AD管理器
 * <p>
 * 用来统计ARPU（负责ARPU记录,展示数量统计）
 * <p>
 * 目前存到MMKV中
 */
public class RevenueTracker implements AdController2 {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String snapshotKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 首次记录的日期
     */
    private static final String lastDateKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Guards the counters while recordRevenue updates and saves them; only the write side of this
     * lock is taken in this class.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Formats the current time into the string stored as lastDate and compared by isSameDay and
     * isRecordedToday. SimpleDateFormat keeps mutable state, and both of those methods are called
     * only from recordRevenue while it holds the write lock.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault());
    /**
     * Field initializers run before the constructor body, so this store is already open when the
     * constructor reads the saved snapshot from it.
     */
    private final MMKV kvStore = MmkvStore.open(
            StringDecoder.decode(new byte[]{}, new byte[]{})
    );
    /**
     * 广告展示数量统计
     */
    private int showCount = 0;
    /**
     * 累计ecpm
     */
    private BigDecimal accumulatedEcpm;
    /**
     * 平均每用户收益
     */
    private BigDecimal arpu;
    /**
     * Formatted date of the last recorded show. It stays null until a snapshot is restored or a
     * show is recorded, which makes isSameDay return false and forces a reset on the first record.
     */
    private String lastDate;

    /**
     * 首次调用时记录当天日期并返回true；之后仅在记录的日期为今天时返回true。
     */
    private boolean isRecordedToday() {
        long currentTimeMillis = System.currentTimeMillis();
        // A missing or empty value means no date was ever written. The key is written only in that
        // case, so the stored value stays the date of the very first call.
        String str = this.kvStore.getString(lastDateKey, null);
        if (TextUtils.isEmpty(str)) {
            this.kvStore.putString(lastDateKey, this.dateFormat.format(Long.valueOf(System.currentTimeMillis())));
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1701078742418L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // Compares formatted strings, so the result is true only while the current formatted time
        // equals the date saved on the first call.
        boolean equals = str.equals(this.dateFormat.format(Long.valueOf(System.currentTimeMillis())));
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1701078742418L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return equals;
    }

    /**
     * 记录上报记录，并检测是否进行ARPU回调
     */
    private void recordRevenue(final String str, final AdController2.AdResultCallback adResultCallback, BigDecimal bigDecimal) {
        long currentTimeMillis = System.currentTimeMillis();
        // The write lock covers the whole update, including the callback and the MMKV write, so
        // concurrent reports are applied one at a time; the callback runs while the lock is held.
        this.lock.writeLock().lock();
        try {
            String str2 = logTag;
            Logger.logDebugChunked(str2, StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
            Logger.logDebugChunked(str2, StringDecoder.decode(new byte[]{}, new byte[]{}) + bigDecimal);
            // Rollover: when lastDate is empty or differs from today's formatted date, the count,
            // eCPM sum and arpu all restart from zero before this show is added.
            if (!isSameDay(this.lastDate)) {
                this.showCount = 0;
                this.accumulatedEcpm = new BigDecimal(0);
                this.arpu = new BigDecimal(0);
            }
            Logger.logDebugChunked(str2, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.showCount);
            Logger.logDebugChunked(str2, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.accumulatedEcpm.toString());
            Logger.logDebugChunked(str2, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.arpu.toString());
            this.showCount++;
            this.accumulatedEcpm = this.accumulatedEcpm.add(bigDecimal);
            Logger.logDebugChunked(str2, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.showCount);
            Logger.logDebugChunked(str2, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.accumulatedEcpm.toString());
            // 累计ecpm * 100 / 1000，保留3位，向上取整
            final BigDecimal divide = this.accumulatedEcpm.multiply(BigDecimal.valueOf(100L)).divide(BigDecimal.valueOf(1000L), 3, RoundingMode.UP);
            Logger.logDebugChunked(str2, StringDecoder.decode(new byte[]{}, new byte[]{}) + divide.toString());
            // The callback is considered only while isRecordedToday returns true; otherwise the
            // new value is still saved but not reported.
            if (isRecordedToday()) {
                Logger.logDebugChunked(str2, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // compareTo ignores scale, so 0.000 equals a freshly reset zero arpu and no
                // callback fires for an unchanged value. A null callback is skipped.
                if (divide.compareTo(this.arpu) != 0) {
                    Logger.logDebugChunked(str2, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adResultCallback != null) {
                        adResultCallback.onResult(divide.toString());
                    }
                }
            } else {
                Logger.logDebugChunked(str2, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            Logger.logDebugChunked(str2, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // arpu and lastDate are updated only after the comparison above, so that check sees
            // the previous value.
            this.arpu = divide;
            this.lastDate = this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
            // Saves the four values as JSON. lastDate goes into the cacheDayARPU field, which the
            // constructor reads back into lastDate.
            this.kvStore.putString(cacheKey, RevenueSnapshot.toJson(this.showCount, this.accumulatedEcpm.toString(), this.arpu.toString(), this.lastDate));
        } finally {
            this.lock.writeLock().unlock();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1701078742418L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void reportEcpm(String str, double d, AdController2.AdResultCallback adResultCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        // dispatchDecimal calls the lambda synchronously, so the record is complete by the time
        // reportEcpm returns.
        dispatchDecimal(d, bigDecimal -> recordRevenue(str, adResultCallback, bigDecimal));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742418L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void loadAd(AdLoader adLoader, AdController2.AdResultCallback adResultCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null loader records nothing and never calls the callback.
        if (adLoader == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1701078742418L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        reportEcpm(adLoader.getPositionId(), adLoader.getEcpm(), adResultCallback);
        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis4 > 1701078742418L) {
            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(AdController2.AdResultCallback adResultCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        // Nothing is recorded on show: revenue is tracked only through loadAd, and this callback
        // is never called.
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742418L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 将数值转换为BigDecimal并回调
     *
     * @param x        数值
     * @param callback 回调
     */
    public void dispatchDecimal(double x, DecimalCallback callback) {
        long currentTimeMillis = System.currentTimeMillis();
        // BigDecimal.valueOf goes through Double.toString, so 0.1 becomes exactly 0.1 instead of
        // the long binary expansion that new BigDecimal(double) would give.
        callback.accept(BigDecimal.valueOf(x));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742418L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getState() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742418L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always returns the constant 10; no field affects it.
        return 10;
    }

    /**
     * 获取当前arpu
     */
    public BigDecimal getArpu() {
        long currentTimeMillis = System.currentTimeMillis();
        // Holds the value set by the latest recordRevenue call, or the restored or zero value if
        // nothing has been recorded yet.
        BigDecimal bigDecimal = this.arpu;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742418L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bigDecimal;
    }

    /**
     * RevenueSnapshot 可见、可序列化、可反序列化
     */
    public static class RevenueSnapshot {
        /**
         * These annotated names set the JSON keys; renaming them would stop the constructor from
         * reading snapshots already saved.
         */
        @JSONField(name = "currentAdShowCount")
        public int currentAdShowCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;
        /**
         * recordRevenue stores the lastDate string here, not an amount.
         */
        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu;

        private RevenueSnapshot() {
        }

        /**
         * Fills a new snapshot with the four values and serializes it with fastjson under the
         * annotated names.
         */
        public static String toJson(int i, String str, String str2, String str3) {
            long currentTimeMillis = System.currentTimeMillis();
            RevenueSnapshot revenueSnapshot = new RevenueSnapshot();
            revenueSnapshot.currentAdShowCount = i;
            revenueSnapshot.accumulativeEcpm = str;
            revenueSnapshot.accumulativeArpu = str2;
            revenueSnapshot.cacheDayArpu = str3;
            String jSONString = JSON.toJSONString(revenueSnapshot);
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1701078742417L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return jSONString;
        }
    }

    /**
     * 单例持有者
     */
    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first initialized, which the JVM does once and
         * thread-safely on the first getInstance call.
         */
        private static final RevenueTracker instance = new RevenueTracker();

        private InstanceHolder() {
        }

        public static RevenueTracker getInstance() {
            long currentTimeMillis = System.currentTimeMillis();
            RevenueTracker revenueTracker = instance;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1701078742417L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return revenueTracker;
        }
    }

    /**
     * 通用回调接口
     */
    public interface DecimalCallback {
        void accept(BigDecimal bigDecimal);
    }

    /**
     * Delegates to InstanceHolder, so construction and its MMKV read wait until first use.
     */
    public static RevenueTracker getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        RevenueTracker instance = InstanceHolder.getInstance();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742418L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Returns false for a null or empty date; otherwise returns whether it equals the current time
     * formatted with dateFormat. On false, recordRevenue resets the daily counters.
     */
    private boolean isSameDay(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        if (TextUtils.isEmpty(str)) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1701078742418L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean equals = str.equals(this.dateFormat.format(Long.valueOf(System.currentTimeMillis())));
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1701078742418L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return equals;
    }

    /**
     * The saved string fields must hold decimal text as toJson writes it, because new BigDecimal
     * parses them directly.
     */
    private RevenueTracker() {
        String string = this.kvStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(string)) {
            RevenueSnapshot revenueSnapshot = JSON.parseObject(string, RevenueSnapshot.class);
            // A snapshot from an earlier day is restored as it is; only the first recordRevenue
            // call resets it, through isSameDay.
            if (revenueSnapshot != null) {
                this.showCount = revenueSnapshot.currentAdShowCount;
                this.accumulatedEcpm = new BigDecimal(revenueSnapshot.accumulativeEcpm);
                this.arpu = new BigDecimal(revenueSnapshot.accumulativeArpu);
                this.lastDate = revenueSnapshot.cacheDayArpu;
            }
        }
        // Anything still null falls back to zero, so recordRevenue can always call add and
        // compareTo.
        if (this.accumulatedEcpm == null) {
            this.accumulatedEcpm = new BigDecimal(0);
        }
        if (this.arpu == null) {
            this.arpu = new BigDecimal(0);
        }
    }
}
