/*
 * Caches a Catalog of categories in memory and in an MMKV store. In memory, a soft reference sits
 * in a static map. In the store, each category is kept as JSON under its own label, and an ids
 * string of joined labels indexes them. cacheRecords sets the memory copy at once and writes the
 * ids string in the background. saveRecord and updateRecord write single categories. getRecords
 * reads from memory first and falls back to rebuilding the catalog from the ids string and the
 * per-label JSON. Store writes run on BackgroundExecutor, so a read right after a write may still
 * see the old store contents.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class RecordCache {

    /**
     * Id of the MMKV instance that every method opens through MmkvStore.openTimed.
     */
    public static final String mmkvId = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Only ever removed, in persistRecords, before the ids string is rewritten.
     */
    private static final String indexKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Serves both as the memory-cache key for the whole catalog and as the store key that
     * hasRecords checks.
     */
    public static final String currentKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Holds the time of the last ids-string write, set by persistRecords.
     */
    public static final String timestampKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Store key for the joined label list that loadRecords splits to find each category's JSON
     * key.
     */
    private static final String idsKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Soft references let the garbage collector drop the cached catalog under memory pressure,
     * after which getRecords reloads it from the store.
     */
    private static final Map<String, SoftReference<Object>> memoryCache = new ConcurrentHashMap<>();

    /**
     * The write is queued on the background executor and returns at once; the debug log below may
     * run before the JSON is stored. The log reads getGroups().size(), so the groups must be
     * non-null.
     */
    public static void saveRecord(Catalog.Category calendar) {
        long entryTime = System.currentTimeMillis();
        BackgroundExecutor.execute(() -> {
            long t = System.currentTimeMillis();
            encodeRecord(MmkvStore.openTimed(mmkvId), calendar);
            long cost = System.currentTimeMillis() - t;
            if (cost > 1701078742372L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + calendar.getLabel()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + calendar.getGroups().size());
        long exitTime = System.currentTimeMillis() - entryTime;
        if (exitTime > 1701078742371L) {
            System.out.println(exitTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The in-memory catalog wins whenever its soft reference still holds one, so changes made to
     * the store alone are not seen until that reference is cleared.
     */
    public static Catalog getRecords() {
        long entryTime = System.currentTimeMillis();
        SoftReference<Object> reference = memoryCache.get(currentKey);
        Object cachedEntry = reference != null ? reference.get() : null;
        Catalog result;
        if (cachedEntry instanceof Catalog) {
            result = (Catalog) cachedEntry;
        } else {
            result = loadRecords();
            // A null load is not cached, so while the store has no ids every call reads the store
            // again.
            if (result != null) {
                memoryCache.put(currentKey, new SoftReference<Object>(result));
            }
        }
        long exitTime = System.currentTimeMillis() - entryTime;
        if (exitTime > 1701078742372L) {
            System.out.println(exitTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Rebuilds a catalog purely from storage and places every category in the archive list,
     * whatever list it came from when saved.
     */
    private static Catalog loadRecords() {
        long entryTime = System.currentTimeMillis();
        MMKV mmkv = MmkvStore.openTimed(mmkvId);
        // 读取全部 records 缓存
        long getBeginTime = System.currentTimeMillis();
        Catalog adCacheEntry = null;
        try {
            String ids = mmkv.decodeString(idsKey);
            // A missing or empty ids string gives a null array and a null return. The finally
            // block still logs timing on that path.
            String[] archiveArray = !TextUtils.isEmpty(ids) ? ids.split(StringDecoder.decode(new byte[]{}, new byte[]{})) : null;
            if (archiveArray == null || archiveArray.length == 0) {
                return null;
            } else {
                // 各标签数据都是 json 字符串以 key-value 形式缓存的，这里按 id 逐个读取
                adCacheEntry = new Catalog();
                ArrayList<Catalog.Category> archiveList = new ArrayList<>();
                adCacheEntry.setArchive(archiveList);
                // Order follows the ids string. An id with no stored JSON is skipped, so three ids
                // with one missing yield two categories.
                for (String id : archiveArray) {
                    String json = mmkv.decodeString(id);
                    if (!TextUtils.isEmpty(json)) {
                        Catalog.Category record =
                                JSON.parseObject(json, Catalog.Category.class);
                        archiveList.add(record);
                    }
                }
            }
        } catch (Exception e) {
            // A parse or read failure is reported rather than thrown. The method then returns the
            // catalog built so far, which holds only the categories read before the failure.
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.resultInfo = e.getMessage();
            errorInfo.errorType = StringDecoder.decode(new byte[]{-48, -74, -128, -36, -71, -91, -33, -73, -104, -35, -78, -97, -36, -70, -91, -48, -99, -92, -33, -83, -110}, new byte[]{});
            EventReporter.reportModel(errorInfo);
        } finally {
            Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + (System.currentTimeMillis() - getBeginTime));
            long exitTime = System.currentTimeMillis() - entryTime;
            if (exitTime > 1701078742372L) {
                System.out.println(exitTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return adCacheEntry;
    }

    /**
     * The updated record must have a non-null label. Matching categories are the same objects held
     * by the cached catalog, so changing their groups here also updates the memory copy without
     * putting it again.
     */
    public static void updateRecord(Catalog.Category updatedRecord) {
        // 更新同一标签的记录的分组，并单独保存该标签
        long entryTime = System.currentTimeMillis();
        Catalog records = getRecords();
        // Categories and archive are merged into one set so that a single loop covers both lists.
        Set<Catalog.Category> allRecords = new HashSet<>();
        if (records != null) {
            if (records.getCategories() != null) {
                allRecords.addAll(records.getCategories());
            }
            if (records.getArchive() != null) {
                allRecords.addAll(records.getArchive());
            }
        }
        if (allRecords.size() > 0) {
            for (Catalog.Category local : allRecords) {
                // Each category whose label matches gets the new groups and its own background
                // write under that label, so several matches give several writes.
                if (updatedRecord.getLabel().equals(local.getLabel())) {
                    local.setGroups(updatedRecord.getGroups());
                    // 保存该单个标签
                    BackgroundExecutor.execute(() -> {
                        long t = System.currentTimeMillis();
                        encodeRecord(MmkvStore.openTimed(mmkvId), local);
                        long cost = System.currentTimeMillis() - t;
                        if (cost > 1701078742372L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    });
                    Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + local.getLabel()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + updatedRecord.getGroups().size());
                }
            }
        }
        long exitTime = System.currentTimeMillis() - entryTime;
        if (exitTime > 1701078742371L) {
            System.out.println(exitTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Drops store entries, and the matching cached files, for ids that were in the previous ids
     * string but not in the current one. For example, with previous a, b, c and current a, c, only
     * b is removed.
     */
    private static void removeStaleKeys(MMKV mmkv, String previousIds, String currentIds)
            throws Exception {
        long entryTime = System.currentTimeMillis();
        // With no previous ids there is nothing stale, so the current string is not even split.
        if (TextUtils.isEmpty(previousIds)) {
            long exitTime = System.currentTimeMillis() - entryTime;
            if (exitTime > 1701078742371L) {
                System.out.println(exitTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        String[] previousArray = previousIds.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String[] currentArray = currentIds.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Each previous id is checked against every current id, so the cost grows with the product
        // of the two list lengths.
        for (String previousId : previousArray) {
            boolean found = false;
            for (String currentId : currentArray) {
                if (previousId.equals(currentId)) {
                    found = true;
                    break;
                }
            }
            // The store entry is removed before StrategyCacheManager is asked for the file cached
            // under the same id.
            if (!found) {
                mmkv.remove(previousId);
                // 同时删除该 id 对应的本地文件
                StrategyCacheManager strageManage = StrategyCacheManager.getInstance();
                strageManage.deleteFile(strageManage.findCachedFile(previousId));
            }
        }
        long exitTime = System.currentTimeMillis() - entryTime;
        if (exitTime > 1701078742372L) {
            System.out.println(exitTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes only the index of labels and a timestamp. The per-label JSON is written elsewhere by
     * encodeRecord. The method runs on the background executor when called from cacheRecords.
     */
    @WorkerThread
    private static void persistRecords(Catalog adCacheEntry) {
        // 全部集合数据的保存，只需要 id
        long entryTime = System.currentTimeMillis();
        if (adCacheEntry == null) {
            long exitTime = System.currentTimeMillis() - entryTime;
            if (exitTime > 1701078742371L) {
                System.out.println(exitTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        MMKV mmkv = MmkvStore.openTimed(mmkvId);
        mmkv.remove(indexKey);
        StringBuilder sb = new StringBuilder();
        List<Catalog.Category> recordList = new ArrayList<>();
        if (adCacheEntry.getCategories() != null) {
            recordList.addAll(adCacheEntry.getCategories());
        }
        if (adCacheEntry.getArchive() != null) {
            recordList.addAll(adCacheEntry.getArchive());
        }
        String current;
        int i = 0;
        try {
            // Labels are joined with categories first, then archive. A separator goes between
            // entries but not after the last, so three labels get two separators.
            for (; i < recordList.size(); i++) {
                Catalog.Category calendar = recordList.get(i);
                sb.append(calendar.getLabel());
                if (i != recordList.size() - 1) {
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            current = sb.toString();
            // 由于 id 列表中存的其实是多个标签 mmkv 的 key，
            // 而其中的标签可能会删除，也就是多个标签对应的 mmkv 的缓存需要删除
            String previous = mmkv.decodeString(idsKey);
            // The previous ids must be read before this overwrite, or removeStaleKeys could not
            // tell which labels were dropped.
            mmkv.encode(idsKey, current);
            mmkv.encode(timestampKey, System.currentTimeMillis());
            // An empty list gives an empty current string, which matches no stored id, so every
            // previous id is removed.
            removeStaleKeys(mmkv, previous, current);
            Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + current);
        } catch (Exception e) {
            // Failures are only logged, so nothing propagates to the executor and the stored ids
            // may be left partly updated.
            e.printStackTrace();
            Logger.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
        long exitTime = System.currentTimeMillis() - entryTime;
        if (exitTime > 1701078742371L) {
            System.out.println(exitTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The label is the store key, so saving a category whose label is already stored replaces that
     * JSON.
     */
    @WorkerThread
    private static void encodeRecord(MMKV mmkv, Catalog.Category calendar) {
        // 保存单个key的缓存
        long entryTime = System.currentTimeMillis();
        String json = JSON.toJSONString(calendar);
        mmkv.encode(calendar.getLabel(), json);
        long exitTime = System.currentTimeMillis() - entryTime;
        if (exitTime > 1701078742371L) {
            System.out.println(exitTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A catalog with no archive entries is ignored entirely, even if its categories list is
     * filled.
     */
    public static void cacheRecords(Catalog adCacheEntry) {
        long entryTime = System.currentTimeMillis();
        if (adCacheEntry == null || adCacheEntry.getArchive() == null || adCacheEntry.getArchive()
                .isEmpty()) {
            long exitTime = System.currentTimeMillis() - entryTime;
            if (exitTime > 1701078742371L) {
                System.out.println(exitTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The memory copy is set synchronously, so getRecords sees the new catalog before the
        // background index write finishes.
        memoryCache.put(currentKey, new SoftReference<Object>(adCacheEntry));
        // 保存 id 字符串，通过它可以获取单个标签的缓存的 key
        BackgroundExecutor.execute(() -> {
            long t = System.currentTimeMillis();
            persistRecords(adCacheEntry);
            long cost = System.currentTimeMillis() - t;
            if (cost > 1701078742372L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long exitTime = System.currentTimeMillis() - entryTime;
        if (exitTime > 1701078742371L) {
            System.out.println(exitTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True only when a non-empty string is stored under currentKey. A read failure is reported and
     * gives false.
     */
    public static boolean hasRecords() {
        long entryTime = System.currentTimeMillis();
        String uid = null;
        try {
            uid = MmkvStore.openTimed(mmkvId).decodeString(currentKey, null);
            return !TextUtils.isEmpty(uid);
        } catch (Exception e) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.resultInfo = uid;
            errorInfo.errorType = StringDecoder.decode(new byte[]{}, new byte[]{});
            EventReporter.reportModel(errorInfo);
        } finally {
            long exitTime = System.currentTimeMillis() - entryTime;
            if (exitTime > 1701078742372L) {
                System.out.println(exitTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return false;
    }
}
