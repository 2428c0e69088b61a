/*
 * Keeps, for each ad type, one recent bid record (platform, code id, eCPM, session id) in memory
 * and mirrors the whole map to an MMKV store as a JSON string. The singleton's constructor refills
 * the map from that store. putRecord replaces a slot when it is empty, older than a day, from
 * another session, or beaten on eCPM. markShowed flags the slot, and getRecordInfo turns a fresh
 * record into string key/value info or evicts a stale one. Every change is written back by
 * serializing the entire map on a background executor.
 */
package unnamed;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.pack.bean.BidRecordBean;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public class BidRecordCache {

    private final static String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final static String keyPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final static String recordsKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * One record per ad type; a concurrent sorted map lets the background serialization read it
     * while other threads update entries.
     */
    private final Map<Integer, BidRecordBean> bidRecords;
    private final MMKV kvStore;

    /**
     * The map and the store must both exist before loadRecords runs, because it reads from the
     * store and writes into the map.
     */
    private BidRecordCache() {
        bidRecords = new ConcurrentSkipListMap<>();
        kvStore = MmkvManager.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadRecords();
    }

    /**
     * Reports only whether AdLoaderFactory2 returns a controller for a fixed key; it reads neither
     * bidRecords nor the store.
     */
    private boolean hasStoredRecord() {
        long startTime = System.currentTimeMillis();
        AbstractAdController config = AdLoaderFactory2.loadAdConfig(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742427L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config != null;
    }

    private void saveRecords() {
        long startTime = System.currentTimeMillis();
        // The entire map is serialized, so each save overwrites the previous JSON under recordsKey
        // rather than appending to it.
        String json = JSON.toJSONString(bidRecords);
        Logger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + json);
        kvStore.encode(recordsKey, json);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742427L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void loadRecords() {
        long startTime = System.currentTimeMillis();
        // The empty default means a store with no saved key skips parsing entirely.
        String recordsJson = kvStore.decodeString(recordsKey, "");
        if (!TextUtils.isEmpty(recordsJson)) {
            Logger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + recordsJson);
            // The anonymous TypeReference carries the full generic type, so fastjson builds
            // Integer keys and BidRecordBean values instead of generic JSON objects.
            Map<Integer, BidRecordBean> records = JSON.parseObject(recordsJson, new TypeReference<Map<Integer, BidRecordBean>>() {
            });
            if (records != null && !records.isEmpty()) {
                // putAll merges into the map; since this runs from the constructor, the map is
                // empty at that point.
                bidRecords.putAll(records);
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742427L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void saveAsync() {
        long startTime = System.currentTimeMillis();
        // The caller returns before the store is written, so a change is in memory first and
        // persisted later on another thread.
        BackgroundExecutor.execute(this::saveRecords);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742427L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private boolean isExpired(BidRecordBean bidRecord) {
        long startTime = System.currentTimeMillis();
        // The window is 24*60*60*1000 = 86,400,000 ms; a record requested 25 hours ago gives
        // 90,000,000 > 86,400,000 and is expired, while one exactly 24 hours old is not, because
        // the test is strict.
        boolean expired = System.currentTimeMillis() - bidRecord.requestTime > 24 * 60 * 60 * 1000L;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742427L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return expired;
    }

    /**
     * The async flag appears only in the log line below; it does not change how the record is
     * stored.
     */
    public void putRecord(boolean async, String requestId, String adPlatform, String adid, String codeId,
                          int adType, double ecpm, String requestPrefId, boolean noNet, long execTime) {
        long startTime = System.currentTimeMillis();
        Logger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlatform +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + adid + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestPrefId + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                async + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + noNet + StringDecoder.decode(new byte[]{}, new byte[]{}) + execTime);
        // A missing platform or code id drops the call without touching the map or the store.
        if (adPlatform == null || codeId == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1701078742427L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        BidRecordBean cachedRecord = bidRecords.get(adType);
        if (cachedRecord != null && Logger.isLogEnabled()) {
            Logger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(cachedRecord));
        }
        // Replacement example for a fresh cached record with eCPM 3.5 in the same session: a new
        // 4.0 replaces it, while 3.0 or an equal 3.5 keeps the old one. A different requestId
        // replaces it regardless of eCPM. requestId must be non-null whenever a fresh record
        // exists, because equals is called on it.
        if (cachedRecord == null || isExpired(cachedRecord) || !requestId.equals(cachedRecord.sessionId) || cachedRecord.ecpm < ecpm) {
            bidRecords.put(adType, new BidRecordBean(requestId, adPlatform, adid, codeId, adType, ecpm, requestPrefId, noNet, execTime));
            saveAsync();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742427L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null when there is no record for the type; an expired record is also removed and a
     * save is scheduled.
     */
    public ArrayMap<String, String> getRecordInfo(int adType, boolean filterEcpm) {
        long startTime = System.currentTimeMillis();
        BidRecordBean bidRecord = bidRecords.get(adType);
        if (bidRecord != null) {
            if (!isExpired(bidRecord)) {
                ArrayMap<String, String> info = new ArrayMap<>();
                // Exactly one of these branches adds an entry chosen by the record's sourceType;
                // the final else covers any other value, including null, since equals on a null
                // argument returns false.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(bidRecord.sourceType)) {
                    info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(bidRecord.sourceType)) {
                    info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(bidRecord.sourceType)) {
                    info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(bidRecord.sourceType)) {
                    info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // The value is (ecpm + price floor) × 100, truncated by the int cast; for example,
                // ecpm 1.234 with floor 0.5 gives 173.4, stored as "173".
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "" + (int) ((bidRecord.ecpm + AdConfigManager.getInstance().getPriceFloor().doubleValue()) * 100.0));
                // filterEcpm and the record's isShowed flag are each turned into one of two fixed
                // strings.
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), filterEcpm ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bidRecord.isShowed ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1701078742427L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return info;
            }
            // Reached only when a record exists but has expired.
            bidRecords.remove(adType);
            saveAsync();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742427L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The adid is only logged; the flag is set only when requestId matches the stored session.
     */
    public void markShowed(String adid, String requestId, int adType) {
        long startTime = System.currentTimeMillis();
        Logger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}) + adid);
        BidRecordBean cachedRecord = bidRecords.get(adType);
        if (cachedRecord != null && requestId != null && requestId.equals(cachedRecord.sessionId)) {
            // The record object in the map is changed in place, and the whole map is then saved
            // again.
            cachedRecord.isShowed = true;
            saveAsync();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742427L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The holder's static field is created on the first call; JVM class initialization runs the
     * constructor once, and that constructor reads the store synchronously on the calling thread.
     */
    public static BidRecordCache getInstance() {
        long startTime = System.currentTimeMillis();
        BidRecordCache instance = BidRecordCache.InstanceHolder.get();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742427L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    public static final class InstanceHolder {
        private static final BidRecordCache INSTANCE = new BidRecordCache();

        private InstanceHolder() {
        }

        public static BidRecordCache get() {
            long startTime = System.currentTimeMillis();
            BidRecordCache instance = INSTANCE;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1701078742427L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance;
        }
    }
}
