/*
 * Keeps a running count of ad impressions and a running eCPM total that survive app restarts, and
 * derives an ARPU figure from that total. The constructor restores a saved JSON snapshot from an
 * MMKV store and falls back to zero for anything missing. loadAd passes the loader's id and eCPM
 * to requestRevenue, which drops the value when the user's last sync is over a day old. Otherwise
 * it hands the value to RevenueTracker, whose callback reaches recordRevenue. That method updates
 * the totals under a write lock, reports a changed ARPU through the callback and stores a new
 * snapshot.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdEcpmTracker implements AdController2 {
    private static final String logTag = StringDecoder.decode(new byte[] {}, new byte[] {});
    private static final String cacheKey = StringDecoder.decode(new byte[] {}, new byte[] {});
    // 读写锁，用于保证线程安全
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store = MmkvStore.get(StringDecoder.decode(new byte[] {}, new byte[] {}));
    /**
     * These three totals are changed only inside recordRevenue while it holds the write lock.
     */
    private int showCount = 0;
    private BigDecimal accumulativeEcpm;
    private BigDecimal accumulativeArpu;

    // ======== 构造函数 ========
    public AdEcpmTracker() {
        String cache = store.decodeString(StringDecoder.decode(new byte[] {}, new byte[] {}), null);
        if (!TextUtils.isEmpty(cache)) {
            RevenueSnapshot revenue = JSON.parseObject(cache, RevenueSnapshot.class);
            if (revenue != null) {
                showCount = revenue.currentShowCount;
                // The saved amounts must be numeric text, because BigDecimal's string constructor
                // throws on anything else.
                accumulativeEcpm = new BigDecimal(revenue.accumulativeEcpm);
                accumulativeArpu = new BigDecimal(revenue.accumulativeArpu);
            }
        }

        // These defaults apply when there is no cache, it is empty, or parsing yields null, so the
        // totals are never null afterwards.
        if (accumulativeEcpm == null) {
            accumulativeEcpm = new BigDecimal(0);
        }
        if (accumulativeArpu == null) {
            accumulativeArpu = new BigDecimal(0);
        }
    }

    // ======== 累计 eCPM 并更新 ARPU ========
    private void recordRevenue(String impressionId, UserApi userApiImpl, AdController2.AdResultCallback adResultCallback, BigDecimal ecpm) {
        long methodEntryMillis = System.currentTimeMillis();
        // The write lock makes the read, update, compare and persist steps one unit, so
        // overlapping calls cannot lose an increment or store a mixed snapshot.
        lock.writeLock().lock();
        try {
            {
                Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + impressionId);
                Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + ecpm);
                Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + showCount);
                Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + accumulativeEcpm.toString());
                Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + accumulativeArpu.toString());
            }

            showCount++;
            accumulativeEcpm = accumulativeEcpm.add(ecpm);
            {
                Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + showCount);
                Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + accumulativeEcpm.toString());
            }

            // 累计 eCPM × 100 / 1000，保留三位小数并向上取整
            BigDecimal arpu = accumulativeEcpm.multiply(BigDecimal.valueOf(100L)).divide(BigDecimal.valueOf(1000L), 3, RoundingMode.UP);
            Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + arpu.toString());
            if (userApiImpl != null) {
                // 距上次同步不超过一天时，ARPU 有变化才通知回调
                if (System.currentTimeMillis() - userApiImpl.getLastSyncTime() <= 86400000L) {
                    // compareTo ignores scale, so a restored "1.2" counts as equal to a computed
                    // "1.200" and does not trigger a notification.
                    if (arpu.compareTo(accumulativeArpu) != 0) {
                        Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
                        if (adResultCallback != null) {
                            adResultCallback.onResult(arpu.toString());
                        }
                    }
                } else {
                    //上次更新距离现在超过一天，跳过本次
                    Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
            // This is assigned only after the comparison above; assigning it earlier would make
            // the change check always see equal values.
            accumulativeArpu = arpu;
            //持久化累计数据
            String result = RevenueSnapshot.toJson(showCount, accumulativeEcpm.toString(), accumulativeArpu.toString());
            // The snapshot is written while the lock is still held, so the stored data always
            // matches the in-memory totals.
            store.encode(cacheKey, result);
        } finally {
            lock.writeLock().unlock();
            long elapsedMillis = System.currentTimeMillis() - methodEntryMillis;
            if (elapsedMillis > 1701078742420L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    // ======== 换算 eCPM 后累计 ========
    private void requestRevenue(String impressionId, double drain, AdController2.AdResultCallback callback) {
        long methodEntryMillis = System.currentTimeMillis();
        // The service may be absent; in that case the age check is skipped and the value is still
        // recorded, but no callback fires.
        UserApi userApiImpl = ServiceLocator.get(UserApi.class);
        if (userApiImpl != null) {
            long lastSyncTime = userApiImpl.getLastSyncTime();
            // A stale sync drops this impression entirely: the count and totals are left
            // unchanged.
            if (System.currentTimeMillis() - lastSyncTime > 86400000L) {
                Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
                long elapsedMillis = System.currentTimeMillis() - methodEntryMillis;
                if (elapsedMillis > 1701078742420L) {
                    System.out.println(elapsedMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return;
            }
        }
        // recordRevenue runs only when dispatchDecimal invokes the lambda with its converted
        // amount.
        RevenueTracker.getInstance().dispatchDecimal(drain, arpu -> recordRevenue(impressionId, userApiImpl, callback, arpu));

        long elapsedMillis = System.currentTimeMillis() - methodEntryMillis;
        if (elapsedMillis > 1701078742420L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    // ======== 实现 AdController2 接口方法 ========
    @Override
    public void loadAd(AdLoader loader, AdResultCallback callback) {
        long methodEntryMillis = System.currentTimeMillis();
        // The loader's id serves as the impression id, and its eCPM is the raw amount to convert.
        requestRevenue(loader.getLoaderId(), loader.getEcpm(), callback);
        long elapsedMillis = System.currentTimeMillis() - methodEntryMillis;
        if (elapsedMillis > 1701078742420L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void showAd(AdResultCallback callback) {
        long methodEntryMillis = System.currentTimeMillis();
        long elapsedMillis = System.currentTimeMillis() - methodEntryMillis;
        if (elapsedMillis > 1701078742420L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public int getState() {
        long methodEntryMillis = System.currentTimeMillis();
        long elapsedMillis = System.currentTimeMillis() - methodEntryMillis;
        if (elapsedMillis > 1701078742420L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return 10029;
    }

    // ======== 内部类：记录广告效果数据 ========
    public static class RevenueSnapshot {
        /**
         * The JSON names differ from the Java names; renaming them would stop older saved
         * snapshots from being read back.
         */
        @JSONField(name = "currentAdShowCount")
        public int currentShowCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        private RevenueSnapshot() {}

        // 构建 JSON 格式的累计数据
        public static String toJson(int currentAdShowCount, String accumulativeEcpm, String accumulatedARPU) {
            long methodEntryMillis = System.currentTimeMillis();
            RevenueSnapshot params = new RevenueSnapshot();
            params.currentShowCount = currentAdShowCount;
            params.accumulativeEcpm = accumulativeEcpm;
            params.accumulativeArpu = accumulatedARPU;
            String result = JSON.toJSONString(params);
            long elapsedMillis = System.currentTimeMillis() - methodEntryMillis;
            if (elapsedMillis > 1701078742419L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return result;
        }

    }
}
