/*
 * Caches ad auto-strategy protobuf files in an app-specific external directory and reconciles
 * requested strategy categories with the records from PositionCacheManager. resolveStrategy reads
 * a label's file through getCacheFile and parseStrategy, then either passes the converted category
 * to PositionCacheManager or asks the listener to fetch it. loadStrategies and parseItems fill
 * each category's groups from cached records, hand the list to the callback, and pass uncached
 * ones to awaitLoads, which requests them from the listener and calls resolveStrategy as each
 * arrives. setListener must run before these fetch paths.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class StrategyCacheManager {
    //缓存目录名称
    private static final String cacheDirName = StringDecoder.decode(new byte[]{}, new byte[]{});
    //缓存根目录下子目录名称
    private static final String subDirName = null;
    /**
     * Created lazily by getInstance and then reused for the life of the process.
     */
    private static StrategyCacheManager instance;//单例Manager
    private final Context context;//上下文

    /**
     * Used to fetch strategies that are not cached; resolveStrategy and awaitLoads dereference it
     * without a null check, so setListener must run first.
     */
    private AdStrategyManager listener;//策略拉取监听器

    private StrategyCacheManager(Context context) {
        this.context = context;
    }

    /**
     * 获取单例
     *
     * @return StrategyCacheManager
     */
    public static StrategyCacheManager getInstance() {
        // Builds the shared instance from the application context supplied by AppCore on the first
        // call, and every later call returns that same object. The timing code around it, repeated
        // in each method here, prints only when the elapsed milliseconds exceed the fixed
        // constant.
        long enterTime = System.currentTimeMillis();
        if (instance == null) {
            instance = new StrategyCacheManager(AppCore.getApplication());
        }
        StrategyCacheManager originInstance = instance;
        long usedTime = System.currentTimeMillis() - enterTime;
        if (usedTime > 1701078742175L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return originInstance;
    }

    /**
     * 读取策略文件
     *
     * @param label 策略文件名称
     * @return 策略
     * @throws Exception
     */
    @Nullable
    public AdAutoStrategyProto.AdAutoStrategy readStrategy(String label) throws Exception {
        long enterTime = System.currentTimeMillis();
        File strategyFile = getCacheFile(label);
        // A missing or unreadable file yields null instead of an exception, which callers treat
        // the same as a strategy with no tables; a file that exists but fails to parse still
        // throws from parseStrategy.
        if ((!strategyFile.exists())
                || (!strategyFile.canRead())) {
            long usedTime = System.currentTimeMillis() - enterTime;
            if (usedTime > 1701078742175L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdAutoStrategyProto.AdAutoStrategy originStrategy = parseStrategy(strategyFile);
        long usedTime = System.currentTimeMillis() - enterTime;
        if (usedTime > 1701078742175L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return originStrategy;
    }

    /**
     * 获取本地缓存文件
     *
     * @param label 策略文件名称
     * @return File
     */
    public File getCacheFile(String label) {
        long enterTime = System.currentTimeMillis();
        File rootDir = context.getExternalFilesDir(subDirName);
        File strategyDir = new File(rootDir, cacheDirName);
        // Building the path has a side effect: the strategy directory is created if absent, so
        // even read-only lookups through readStrategy and findCachedFile may create it.
        if (!strategyDir.exists()) {
            strategyDir.mkdirs();
        }
        // The label is used directly as the file name, so one label maps to exactly one file in
        // the strategy directory.
        File originFile = new File(strategyDir, label);
        long usedTime = System.currentTimeMillis() - enterTime;
        if (usedTime > 1701078742175L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return originFile;
    }

    /**
     * 设置策略拉取监听器
     *
     * @param listener 策略拉取监听器
     */
    public void setListener(AdStrategyManager listener) {
        long enterTime = System.currentTimeMillis();
        this.listener = listener;
        long usedTime = System.currentTimeMillis() - enterTime;
        if (usedTime > 1701078742175L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 读取本地策略文件，读取失败时通过监听器拉取策略
     *
     * @param label 策略文件名称
     * @param scene 场景描述
     */
    public void resolveStrategy(String label, String scene) {
        long enterTime = System.currentTimeMillis();
        AdAutoStrategyProto.AdAutoStrategy strategy = null;
        // Any read or parse exception is printed and swallowed, leaving strategy null so the fetch
        // branch below runs.
        try {
            strategy = readStrategy(label);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A strategy counts as usable only with at least one table; for example an empty file
        // parses to a protobuf message with no tables and is handled exactly like a missing file.
        if (strategy == null
                || strategy.getAdAutoStrategyTablesList() == null
                || strategy.getAdAutoStrategyTablesList().size() <= 0) {
            // When reached from awaitLoads after a successful fetch, a still-unusable file leads
            // to another saveStrategy request for the same label.
            Logger.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + label);
            //该策略加载失败，进入后续拉取流程
            listener.saveStrategy(label, scene);
        } else {
            // The converted category takes the caller's scene as its description before being
            // handed to PositionCacheManager.updateRecords.
            Catalog.Category model = AdStrategyConverter.convertStrategy(strategy);
            model.setDescription(scene);
            PositionCacheManager.updateRecords(model);
        }
        long usedTime = System.currentTimeMillis() - enterTime;
        if (usedTime > 1701078742175L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 将文件转换为策略
     *
     * @param file 策略文件
     * @return AdAutoStrategyProto.AdAutoStrategy
     * @throws Exception
     */
    @Nullable
    public AdAutoStrategyProto.AdAutoStrategy parseStrategy(File file) throws Exception {
        long enterTime = System.currentTimeMillis();
        AdAutoStrategyProto.AdAutoStrategy originStrategy;
        // Try-with-resources closes the stream whether parsing succeeds or throws; parseFrom reads
        // the whole stream as one serialized AdAutoStrategy message, and malformed bytes surface
        // as an exception to the caller.
        try (FileInputStream inputStream = new FileInputStream(file)) {
            originStrategy = AdAutoStrategyProto.AdAutoStrategy.parseFrom(inputStream);
        }
        long usedTime = System.currentTimeMillis() - enterTime;
        if (usedTime > 1701078742175L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return originStrategy;
    }

    /**
     * 删除策略文件
     *
     * @param file 策略文件
     * @return 删除是否成功
     */
    public boolean deleteFile(File file) {
        long enterTime = System.currentTimeMillis();
        //删除文件
        if (file != null && file.exists()) {
            try {
                boolean originResult = file.delete();
                long usedTime = System.currentTimeMillis() - enterTime;
                if (usedTime > 1701078742175L) {
                    System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return originResult;
            } catch (Exception e) {
                Logger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + file.getAbsoluteFile());
            }
        }
        long usedTime2 = System.currentTimeMillis() - enterTime;
        if (usedTime2 > 1701078742175L) {
            System.out.println(usedTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * 寻找策略文件
     *
     * @param label 策略文件名称
     * @return 策略文件
     */
    public File findCachedFile(String label) {
        long enterTime = System.currentTimeMillis();
        //读取缓存配置文件
        File file = getCacheFile(label);
        // Same existence and readability check as readStrategy, but the File itself is returned
        // without parsing, or null when it cannot be read.
        if (!file.exists()
                || !file.canRead()) {
            long usedTime = System.currentTimeMillis() - enterTime;
            if (usedTime > 1701078742175L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long usedTime2 = System.currentTimeMillis() - enterTime;
        if (usedTime2 > 1701078742175L) {
            System.out.println(usedTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return file;
    }

    /**
     * 读取策略文件列表
     *
     * @param rawData  原始策略列表
     * @param callback 回调，返回解析后的策略列表
     */
    @WorkerThread
    public void loadStrategies(ArrayList<Catalog.Category> rawData, ValueCallback2<List<Catalog.Category>> callback) {
        long enterTime = System.currentTimeMillis();
        // A null or empty request yields an empty list to the callback, whereas parseItems reports
        // null for the same case; the callback null check applies only to this early return.
        if (rawData == null
                || rawData.size() == 0) {
            if (callback != null) {
                callback.onResult(new ArrayList<Catalog.Category>());
            }
            long usedTime = System.currentTimeMillis() - enterTime;
            if (usedTime > 1701078742175L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        List<Catalog.Category> strategies = new ArrayList<>();
        List<Catalog.Category> cacheStrategies = new ArrayList<>();
        // The cached records are fetched once and reused for every label in the loop.
        Catalog records = PositionCacheManager.getCacheRecord();
        for (int i = 0; i < rawData.size(); i++) {
            Catalog.Category rawAdStrategy = rawData.get(i);
            ArrayList<Catalog.Group> strategyList = findStrategyItems(records, rawAdStrategy.getLabel());
            // Cached groups are written into the caller's own Category object, so rawData is
            // changed in place. For example with rawData [A, B] where records hold two groups for
            // A and none for B, A gets those groups, cacheStrategies becomes [A, B] and strategies
            // becomes [B].
            if (strategyList != null
                    && strategyList.size() > 0) {
                Catalog.Category cacheStrategy = rawAdStrategy;
                cacheStrategy.setGroups(strategyList);
                cacheStrategies.add(cacheStrategy);
            } else {
                // Null means no record carries this label, while an empty list means a record
                // exists without groups; the two cases only log differently and both queue the
                // item for fetching.
                if (strategyList == null) {
                    Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + rawAdStrategy.getLabel() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + rawAdStrategy.getLabel() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                strategies.add(rawAdStrategy);
                cacheStrategies.add(rawAdStrategy);
            }
        }
        // The callback receives the list at once, before any fetch for missing items has
        // completed, and awaitLoads does not block this thread while they load.
        callback.onResult(cacheStrategies);
        if (strategies.size() > 0) {
            awaitLoads(cacheStrategies, strategies);
        }
        long usedTime3 = System.currentTimeMillis() - enterTime;
        if (usedTime3 > 1701078742175L) {
            System.out.println(usedTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 保存策略
     *
     * @param model 策略
     */
    public void saveItem(Catalog.Category model) {
        long enterTime = System.currentTimeMillis();
        // Delegates straight to PositionCacheManager.addToCache; nothing is written to the
        // strategy directory here.
        PositionCacheManager.addToCache(model);
        long usedTime = System.currentTimeMillis() - enterTime;
        if (usedTime > 1701078742175L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 解析策略列表
     *
     * @param warpItems JSONArray
     * @param callback  回调，返回解析后的策略列表
     */
    @WorkerThread
    public void parseItems(JSONArray warpItems, ValueCallback2<List<Catalog.Category>> callback) {
        long enterTime = System.currentTimeMillis();
        if (warpItems == null
                || warpItems.length() == 0) {
            if (callback != null) {
                callback.onResult(null);
            }
            long usedTime = System.currentTimeMillis() - enterTime;
            if (usedTime > 1701078742175L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        List<Catalog.Category> strategies = new ArrayList<>();
        List<Catalog.Category> cacheStrategies = new ArrayList<>();
        Catalog records = PositionCacheManager.getCacheRecord();
        for (int i = 0; i < warpItems.length(); i++) {
            JSONObject rawAdStrategyObj = warpItems.optJSONObject(i);
            // Each array element is turned back into text and bound by fastjson to a Category,
            // whose label then drives the same cache lookup and split as in loadStrategies.
            Catalog.Category rawAdStrategy = JSON.parseObject(rawAdStrategyObj.toString(), Catalog.Category.class);
            ArrayList<Catalog.Group> strategyList = findStrategyItems(records, rawAdStrategy.getLabel());
            if (strategyList != null
                    && strategyList.size() > 0) {
                Catalog.Category cacheStrategy = rawAdStrategy;
                cacheStrategy.setGroups(strategyList);
                cacheStrategies.add(cacheStrategy);
            } else {
                if (strategyList == null) {
                    Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + rawAdStrategy.getLabel() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + rawAdStrategy.getLabel() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                strategies.add(rawAdStrategy);
                cacheStrategies.add(rawAdStrategy);
            }
        }
        callback.onResult(cacheStrategies);
        if (strategies.size() > 0) {
            awaitLoads(cacheStrategies, strategies);
        }
        long usedTime2 = System.currentTimeMillis() - enterTime;
        if (usedTime2 > 1701078742175L) {
            System.out.println(usedTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 返回详细的策略配置列表
     *
     * @param records 缓存记录
     * @param label   策略名称
     * @return ArrayList<Catalog.Group>
     */
    private ArrayList<Catalog.Group> findStrategyItems(Catalog records, String label) {
        long enterTime = System.currentTimeMillis();
        // Null records mean nothing is cached, reported as null so callers log the not-found case.
        if (records == null) {
            long usedTime = System.currentTimeMillis() - enterTime;
            if (usedTime > 1701078742175L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // The archive list is searched before categories, and the first category whose label
        // matches wins, so a label present in both resolves from the archive. label must be
        // non-null because equals is called on it.
        if (records.getArchive() != null
                && records.getArchive().size() > 0) {
            for (Catalog.Category bean : records.getArchive()) {
                if (label.equals(bean.getLabel())) {
                    // The returned group list may itself be null or empty; callers treat both as
                    // needing a fetch.
                    ArrayList<Catalog.Group> originGroups = bean.getGroups();
                    long usedTime = System.currentTimeMillis() - enterTime;
                    if (usedTime > 1701078742175L) {
                        System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return originGroups;
                }
            }
        }
        if (records.getCategories() != null
                && records.getCategories().size() > 0) {
            for (Catalog.Category bean : records.getCategories()) {
                if (label.equals(bean.getLabel())) {
                    ArrayList<Catalog.Group> originGroups = bean.getGroups();
                    long usedTime2 = System.currentTimeMillis() - enterTime;
                    if (usedTime2 > 1701078742175L) {
                        System.out.println(usedTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return originGroups;
                }
            }
        }
        long usedTime4 = System.currentTimeMillis() - enterTime;
        if (usedTime4 > 1701078742175L) {
            System.out.println(usedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 等待策略加载
     *
     * @param cacheStrategies cacheStrategies
     * @param strategies      strategies
     */
    private void awaitLoads(List<Catalog.Category> cacheStrategies, List<Catalog.Category> strategies) {
        long enterTime = System.currentTimeMillis();
        if (strategies.size() == 0) {
            long usedTime = System.currentTimeMillis() - enterTime;
            if (usedTime > 1701078742175L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // One count per pending item; a count is released immediately when the item already has
        // groups, or when its fetch callback reports success or error.
        CountDownLatch latch = new CountDownLatch(strategies.size());
        // t0 marks the start of the batch so the final log can report total wait time.
        long t0 = System.currentTimeMillis();
        for (Catalog.Category model : strategies) {
            String scene = model.getDescription();
            String label = model.getLabel();
            cacheStrategies.add(model);
            // Items that already carry groups need no fetch and release their count at once.
            if (model.getGroups() != null
                    && model.getGroups().size() > 0) {
                latch.countDown();
                continue;
            }
            // The fetch is delegated to the listener; on success the result is cast to String and
            // handed to handleLoaded, and on error the count is simply released.
            listener.loadStrategyRaw(label, scene, new ResultCallback3() {
                @Override
                public void onSuccess(Object resultRaw) {
                    long enterTime1 = System.currentTimeMillis();
                    handleLoaded((String) resultRaw);
                    long usedTime7 = System.currentTimeMillis() - enterTime1;
                    if (usedTime7 > 1701078742174L) {
                        System.out.println(usedTime7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onError(String msg) {
                    long enterTime2 = System.currentTimeMillis();
                    latch.countDown();
                    long usedTime6 = System.currentTimeMillis() - enterTime2;
                    if (usedTime6 > 1701078742174L) {
                        System.out.println(usedTime6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                public void handleLoaded(String result) {
                    long enterTime3 = System.currentTimeMillis();
                    // The count is released before resolveStrategy runs, so the waiting task can
                    // finish before the freshly loaded file has been read and applied.
                    latch.countDown();
                    resolveStrategy(label, scene);
                    long usedTime5 = System.currentTimeMillis() - enterTime3;
                    if (usedTime5 > 1701078742174L) {
                        System.out.println(usedTime5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }

        // The wait runs on a background executor, so this method returns right away and the latch
        // only decides what is logged. For example with three pending items where two succeed and
        // one never calls back, await returns false after 30 seconds and the log shows a remaining
        // count of 1.
        BackgroundExecutor.execute(() -> {
            long enterTime1 = System.currentTimeMillis();
            try {
                // 30000 ms is the upper bound; await returns true as soon as the count reaches
                // zero, and an interrupted wait ends without logging.
                boolean await = latch.await(30000, TimeUnit.MILLISECONDS);
                String status = await
                        ? StringDecoder.decode(new byte[]{}, new byte[]{})
                        : StringDecoder.decode(new byte[]{}, new byte[]{});
                long t1 = System.currentTimeMillis() - t0;
                Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + status + StringDecoder.decode(new byte[]{}, new byte[]{}) + latch.getCount() + StringDecoder.decode(new byte[]{}, new byte[]{}) + t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (InterruptedException e) {
            }
            long usedTime6 = System.currentTimeMillis() - enterTime1;
            if (usedTime6 > 1701078742175L) {
                System.out.println(usedTime6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long usedTime3 = System.currentTimeMillis() - enterTime;
        if (usedTime3 > 1701078742175L) {
            System.out.println(usedTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
