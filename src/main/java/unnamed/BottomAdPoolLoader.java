/*
 * Keeps a pool of bottom ads topped up to a minimum cached count for each ad position type.
 * refreshConfig is the entry point. It may first fetch a fresh high eCPM config asynchronously,
 * and every path then reaches loadAds. loadAds gathers success and error config items into one
 * list, and loadItems and loadBottomAd work through it one head item at a time. Each ad's loaded
 * or failed callback continues with the rest of the list. When the list runs empty, the loading
 * flag is cleared and checkLoadNeeded compares live cache counts with the minimums, scheduling a
 * delayed reload up to a retry budget. updateConfig or updateHighEcpmConfig must set poolConfig
 * first, otherwise loadAds returns without loading.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.BottomAdPoolConfig;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 底部广告池加载器
 * <p>
 * 核心功能：
 * 1. 根据配置收集各广告位类型及其最小缓存数量
 * 2. 管理各个广告位的加载计数和加载状态
 * 3. 按配置项顺序逐个加载广告，补充缓存
 * 4. 加载完成后若仍有广告位数量不足，延迟重试
 */
public class BottomAdPoolLoader {

    /**
     * Tag passed to the Logger calls in this class, except the two ad callbacks in loadBottomAd,
     * which pass their own decoded tag.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    // 默认数量
    public static final int defaultCacheCount = 2;
    // 重试延迟时间（毫秒）- 30秒
    private static final int retryDelayMillis = 30 * 1000;
    // 计算最大重试次数时在最小缓存数量上追加的数量
    private static final int fallbackCacheCount = 2;

    // 单例模式实例（饿汉模式，线程安全）
    private static final BottomAdPoolLoader INSTANCE = new BottomAdPoolLoader();

    // 广告池配置
    private BottomAdPoolConfig poolConfig;

    // 重试相关状态
    private boolean retryPending = false; // 是否已安排重试
    /**
     * Incremented by handleRetry each time a round ends with some position still short. It is
     * reset to 0 when every position is satisfied or when the budget in maxRetryCount is used up.
     */
    private final AtomicInteger retryCount = new AtomicInteger(0); // 当前重试次数

    // 读写锁，保护 loadingCounts
    private final ReadWriteLock cacheLock = new ReentrantReadWriteLock();

    // 广告位类型集合（存储所有需要加载的广告位类型）
    private final Set<Integer> positionTypes = new HashSet<>();
    // 最大重试次数（初始值为 defaultCacheCount，会根据配置动态调整）
    private int maxRetryCount = defaultCacheCount;

    // 各广告位当前正在加载的广告数量（key: 广告位类型，value: 加载中数量）
    private final Map<String, Integer> loadingCounts = new HashMap<>();
    // 是否正在加载广告（原子布尔值，线程安全）
    private final AtomicBoolean loading = new AtomicBoolean(false);

    // 私有构造函数，禁止外部创建实例
    private BottomAdPoolLoader() {
    }

    /**
     * 判断是否需要请求高eCPM配置
     *
     * @return true: 需要请求, false: 不需要
     */
    private boolean shouldRequestHighEcpm() {
        // Asks HighEcpmPositionManager whether the config held by PositionCacheManager has
        // expired. refreshConfig fetches a new config before loading only when this returns true.
        long start_time = System.currentTimeMillis();
        HighEcpmPositionConfigBean config = PositionCacheManager.getHighEcpmConfig();
        boolean expired = HighEcpmPositionManager.getInstance().isConfigExpired(config);
        long end_time = System.currentTimeMillis();
        long duration = end_time - start_time;
        if (duration > 1701078742353L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return expired;
    }

    /**
     * 重置并重新加载广告配置
     * （用于重试机制）
     */
    private void resetAndLoad() {
        // Runs on the BackgroundExecutor after the delay set in scheduleRetry. retryPending must
        // be cleared before refreshConfig because loadAds returns early while the flag is set. If
        // the flag stayed true, this retry would do nothing and would also block every later
        // loadAds call.
        long start_time = System.currentTimeMillis();
        // 重置重试标记
        retryPending = false;

        // 记录开始重新加载的日志
        Logger.logDebugChunked(
                logTag,
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );

        // 刷新配置，触发广告加载
        refreshConfig();
        long end_time = System.currentTimeMillis();
        long duration = end_time - start_time;
        if (duration > 1701078742353L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 增加指定广告位的加载计数
     * <p>
     * 用于跟踪正在加载的广告数量
     * 在发起加载请求时调用
     *
     * @param key 广告位类型
     */
    private void incrementLoadingCount(String key) {
        // Called once for each started request in loadBottomAd, before the ad controller is built,
        // so isLoadLimitReached counts the request as in flight. The write lock stops a concurrent
        // decrement from a callback from losing either update.
        long start_time = System.currentTimeMillis();
        // 获取写锁，保证线程安全
        cacheLock.writeLock().lock();
        try {
            final Integer old_value = loadingCounts.get(key); // 获取当前加载计数

            // 如果存在先前的计数，则递增，否则设为1
            int new_value;
            // A missing key means no request has started yet for this position. For example, the
            // first call for key "5" stores 1 and the next call stores 2.
            if (old_value != null) {
                new_value = old_value + 1;
            } else {
                new_value = 1;
            }

            // 更新加载计数
            loadingCounts.put(key, new_value);
        } finally {
            // 释放写锁
            cacheLock.writeLock().unlock();
            long end_time = System.currentTimeMillis();
            long duration = end_time - start_time;
            if (duration > 1701078742353L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 判断是否达到了广告加载上限
     *
     * @param key            广告位类型
     * @param adPositionType 广告位类型
     * @return true: 已达到上限, false: 未达到上限
     */
    private boolean isLoadLimitReached(String key, int adPositionType) {
        // Compares requests in flight, not cached ads, with the minimum. For example, with a
        // minimum of 2 and 2 requests in flight this returns true even if the cache is empty, so a
        // third parallel request is not started. An absent key counts as 0.
        long start_time = System.currentTimeMillis();
        try {
            // 获取读锁，只读操作使用读锁
            cacheLock.readLock().lock();
            final Integer current = loadingCounts.get(key); // 当前加载中数量
            final int currentCount = (current != null) ? current : 0;
            // getMinCacheCount reads only poolConfig, not loadingCounts. A type it maps to 0
            // (unknown or error) always reaches the limit, because any count satisfies count >= 0.
            final int minCacheCount = getMinCacheCount(adPositionType); // 最小缓存数量

            // 判断当前加载中数量是否达到最小缓存数量
            // 如果达到，说明不需要再加载更多
            return currentCount >= minCacheCount;
        } finally {
            // 释放读锁
            cacheLock.readLock().unlock();
            long end_time = System.currentTimeMillis();
            long duration = end_time - start_time;
            if (duration > 1701078742353L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 收集所有广告位配置类型
     * <p>
     * 从配置中提取所有广告位类型
     * 用于后续的缓存检查和加载
     *
     * @param config 广告池配置
     */
    private void collectPositionTypes(BottomAdPoolConfig config) {
        long start_time = System.currentTimeMillis();
        // 从配置中提取成功配置列表
        final List<BottomAdPoolConfig.SuccessPositionConfigItem> poolConfigs = config.poolConfigs;
        // Clearing first makes the set reflect only the latest config. Types from a replaced
        // config are no longer checked by checkLoadNeeded or folded into maxRetryCount.
        positionTypes.clear();
        // Only success items are read here, so error-only types never enter the set and never
        // trigger a retry. A type listed twice is stored once.
        if (poolConfigs != null) {
            // 遍历所有广告位配置
            for (PositionConfigBean item : poolConfigs) {
                final int adPositionType = item.getAdPositionType();
                positionTypes.add(adPositionType); // 添加广告位类型到集合中

                Logger.logDebugChunked(
                        logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType
                );
            }
        }
        long end_time = System.currentTimeMillis();
        long duration = end_time - start_time;
        if (duration > 1701078742352L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载单个底部广告
     * <p>
     * 主要步骤：
     * 1. 提取配置项的基本信息
     * 2. 记录加载日志
     * 3. 检查是否需要加载和是否达到上限
     * 4. 设置加载状态并发起加载
     * 5. 使用自定义监听器处理加载结果
     * 6. 不论成功失败，都继续加载剩余配置项
     *
     * @param itemList 待加载的配置项列表
     */
    private void loadBottomAd(List<BottomAdPoolConfig.BottomAdPoolConfigItem> itemList) {
        final long start_time = System.currentTimeMillis();
        // Precondition: itemList is not empty; loadItems checks this before calling. Only the head
        // item is handled per call. The list is shared with the callbacks below, which later
        // continue with whatever items remain.
        final BottomAdPoolConfig.BottomAdPoolConfigItem configItem = itemList.get(0); // 获取第一个配置项
        final int adPositionType = configItem.getAdPositionType(); // 获取广告位类型
        final String adPoolId = configItem.getAdPoolId(); // 获取广告池ID

        // Local copy of the static tag, with the same value.
        final String logTag = BottomAdPoolLoader.logTag;

        // 记录开始加载的日志
        Logger.logDebugChunked(
                logTag,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + adPoolId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType
        );

        // loadingCounts is keyed by the decimal string of the type. The callbacks decrement
        // through this same captured key, and queryAdCount uses the same string form.
        final String positionKey = String.valueOf(adPositionType); // 将广告位类型转换为字符串作为key

        // 检查是否需要加载且未达到上限（仅在需要加载时检查上限）
        boolean needLoad = needsLoad(adPositionType);

        // needsLoad runs first, so the in-flight limit is checked only when the cache is short.
        // Example: cached 1, minimum 2, in flight 0 starts a load; cached 1, minimum 2, in flight
        // 2 is skipped. A skipped item is removed and loadItems continues at once on the same call
        // stack, so a run of skipped items nests calls.
        if (!needLoad || isLoadLimitReached(positionKey, adPositionType)) {
            // 不需要加载或已达到上限，跳过此配置项
            String reason = !needLoad
                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : StringDecoder.decode(new byte[]{}, new byte[]{});

            // 记录跳过加载的日志
            Logger.logInfo(
                    logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + reason + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + adPoolId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType
            );

            // 从列表中移除该配置项
            itemList.remove(configItem);
            // 继续加载列表中的剩余配置项
            loadItems(itemList);
            long duration = System.currentTimeMillis() - start_time;
            if (duration > 1701078742353L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 增加加载计数
        incrementLoadingCount(positionKey);

        // 创建广告竞价上下文，指定广告池ID
        TextWrapper biddingContext = new TextWrapper(adPoolId);

        // 使用自定义监听器监听加载结果
        new AdLoadController2(
                AppCore.getApplication(),
                biddingContext,
                new AdViewState(),
                new EmptyAdListener() {
                    // Failure does the same as success: it frees the in-flight slot and moves on
                    // to the remaining items. These callbacks drive the chain, so the next item
                    // starts only after this one reports. If neither callback fired, loading would
                    // stay true and loadAds would keep returning early.
                    @Override
                    public void onAdFailed(String errorMessage) {
                        final long start_time = System.currentTimeMillis();
                        super.onAdFailed(errorMessage);
                        // The decrement runs before continuing, so a later item of the same
                        // position type sees the freed slot when isLoadLimitReached runs.
                        decrementLoading(BottomAdPoolLoader.this, positionKey); // 减少加载计数

                        // 记录广告加载失败的日志
                        Logger.logInfo(
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adPoolId
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType
                        );
                        // 递归加载列表中的剩余配置项
                        loadItemsOn(BottomAdPoolLoader.this, itemList);
                        long duration = System.currentTimeMillis() - start_time;
                        if (duration > 1701078742352L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // A success does not mark the position as satisfied. The next item of the same
                    // type asks needsLoad again against the live cache count, which decides
                    // whether more requests are made.
                    @Override
                    public void onAdLoaded() {
                        final long start_time = System.currentTimeMillis();
                        super.onAdLoaded();
                        decrementLoading(BottomAdPoolLoader.this, positionKey); // 减少加载计数

                        // 记录广告加载成功的日志
                        Logger.logInfo(
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adPoolId
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType
                        );
                        // 递归加载列表中的剩余配置项
                        loadItemsOn(BottomAdPoolLoader.this, itemList);
                        long duration = System.currentTimeMillis() - start_time;
                        if (duration > 1701078742352L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
        ).setAdConfig(new BottomAdConfigHolder(configItem));

        // 从列表中移除该配置项
        itemList.remove(configItem);

        // 记录加载请求的日志
        Logger.logInfo(
                logTag,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + adPoolId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType
        );
        long duration = System.currentTimeMillis() - start_time;
        if (duration > 1701078742353L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载配置项列表的别名方法
     * 用于在内部类中调用
     *
     * @param loader   广告池加载器实例
     * @param itemList 待加载的配置项列表
     */
    public static void loadItemsOn(BottomAdPoolLoader loader, List itemList) {
        // Static bridge used by the anonymous listener in loadBottomAd to continue the chain. It
        // takes a raw List and passes it on unchecked.
        long start_time = System.currentTimeMillis();
        loader.loadItems(itemList);
        long duration = System.currentTimeMillis() - start_time;
        if (duration > 1701078742353L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 获取当前类的实例
    public static BottomAdPoolLoader getInstance() {
        // Returns the single instance created when the class loads. All loading state, counts and
        // retry flags are shared by every caller.
        long start_time = System.currentTimeMillis();
        BottomAdPoolLoader instance = BottomAdPoolLoader.INSTANCE;
        long duration = System.currentTimeMillis() - start_time;
        if (duration > 1701078742352L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * 减少指定广告位的加载计数
     * 用于在广告加载完成后调用
     *
     * @param loader      广告池加载器实例
     * @param positionKey 广告位类型
     */
    public static void decrementLoading(BottomAdPoolLoader loader, String positionKey) {
        // Static bridge used by the ad callbacks to release one in-flight slot for the given key.
        long start_time = System.currentTimeMillis();
        loader.decrementLoadingCount(positionKey);
        long duration = System.currentTimeMillis() - start_time;
        if (duration > 1701078742353L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a new LinkedList on every call, so removing items during a round never changes the
     * config's own lists, and head removal stays cheap. Success items come first and error items
     * after, which sets the load order. An error item whose type also appears among success items
     * gets that success minimum, because getMinCacheCount checks success items first.
     */
    private List<BottomAdPoolConfig.BottomAdPoolConfigItem> collectConfigItems(
            BottomAdPoolConfig config
    ) {
        long start_time = System.currentTimeMillis();
        final List<BottomAdPoolConfig.BottomAdPoolConfigItem> itemList =
                new LinkedList<BottomAdPoolConfig.BottomAdPoolConfigItem>(); // 总配置项列表

        final List<BottomAdPoolConfig.SuccessPositionConfigItem> poolConfigs = config.poolConfigs;
        final List<BottomAdPoolConfig.ErrorPositionConfigItem> errorConfigs = config.errorPoolConfigs;

        // Null or empty lists add nothing. If both are empty the result is empty and loadAds logs
        // a warning instead of starting a round.
        if (poolConfigs != null && !poolConfigs.isEmpty()) {
            itemList.addAll(poolConfigs);
        }
        if (errorConfigs != null && !errorConfigs.isEmpty()) {
            itemList.addAll(errorConfigs);
        }

        long end_time = System.currentTimeMillis();
        long duration = end_time - start_time;
        if (duration > 1701078742352L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return itemList;
    }

    /**
     * 查询指定广告位类型当前缓存的广告数量
     *
     * @param adPositionType 广告位类型
     * @return 该广告位的可用广告数量
     */
    private int queryAdCount(int adPositionType) {
        // Reads the live count of loaders for the type's string key from AdLoaderCache7 metrics,
        // with the second argument fixed at false. needsLoad compares this count, not
        // loadingCounts, with the minimum.
        long start_time = System.currentTimeMillis();
        long end_time;
        int count = AdLoaderCache7.getAdMetrics().countLoaders(
                String.valueOf(adPositionType), // 将广告位类型转换为字符串
                false
        );
        end_time = System.currentTimeMillis();
        long duration = end_time - start_time;
        if (duration > 1701078742353L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    /**
     * 减少指定广告位的加载计数
     * <p>
     * 用于在广告加载完成（成功或失败）后调用
     *
     * @param key 广告位类型
     */
    private void decrementLoadingCount(String key) {
        long start_time = System.currentTimeMillis();
        // 获取写锁，保证线程安全
        cacheLock.writeLock().lock();
        try {
            final int current = loadingCounts.get(key); // 获取当前加载计数
            // Clamps at zero, so a stored 0 becomes 0 again rather than -1.
            final int updated = Math.max(0, current - 1); // 确保计数不小于0

            // 更新加载计数
            loadingCounts.put(key, updated);
        } finally {
            // 释放写锁
            cacheLock.writeLock().unlock();
            long end_time = System.currentTimeMillis();
            long duration = end_time - start_time;
            if (duration > 1701078742353L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 判断是否正在等待重试
     *
     * @return true: 正在等待重试, false: 没有等待重试
     */
    private boolean isRetryPending() {
        long start_time = System.currentTimeMillis();
        // Plain read of the field set by scheduleRetry and cleared by resetAndLoad.
        boolean pending = retryPending;
        long end_time = System.currentTimeMillis();
        long duration = end_time - start_time;
        if (duration > 1701078742353L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pending;
    }

    /**
     * 加载广告配置项列表
     * <p>
     * 核心方法，负责加载广告
     * 检查列表是否为空，空时检查是否需要重试
     * 设置加载状态，调用实际加载方法
     *
     * @param itemList 待加载的配置项列表
     */
    private void loadItems(List<BottomAdPoolConfig.BottomAdPoolConfigItem> itemList) {
        long start_time = System.currentTimeMillis();
        // An empty list ends the current round. loading must be cleared before checkLoadNeeded,
        // because a later retry reaches loadAds, which refuses to start while loading is true.
        if (itemList == null || itemList.isEmpty()) {
            // 列表为空，说明当前轮次加载完成
            loading.set(false); // 标记加载完成

            Logger.logDebugChunked(
                    logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );

            // 检查是否需要重试
            checkLoadNeeded();
            long end_time = System.currentTimeMillis();
            long duration = end_time - start_time;
            if (duration > 1701078742353L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Set on every step of the chain, not only the first. While true, loadAds rejects any new
        // round.
        loading.set(true); // 标记正在加载

        // 加载列表中的第一个配置项
        loadBottomAd(itemList);
        long end_time = System.currentTimeMillis();
        long duration = end_time - start_time;
        if (duration > 1701078742353L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 安排广告加载重试
     * <p>
     * 在指定延迟后重新加载广告
     *
     * @param delayMillis 延迟时间（毫秒）
     */
    private void scheduleRetry(long delayMillis) {
        long start_time = System.currentTimeMillis();
        // The flag is set before the task is posted, so any loadAds call during the delay returns
        // early and rounds do not overlap. The log shows the delay in seconds: 30000 ms gives 30.
        retryPending = true; // 设置重试标记

        // 提交延迟任务，在指定时间后重新加载广告
        BackgroundExecutor.postDelayed(
                this::resetAndLoad,
                delayMillis
        );

        // 记录重试安排的日志
        Logger.logDebugChunked(
                logTag,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + delayMillis / 1000L
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        long end_time = System.currentTimeMillis();
        long duration = end_time - start_time;
        if (duration > 1701078742353L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断指定广告位是否需要加载
     * <p>
     * 比较当前广告数量和目标缓存数量
     * 如果当前数量小于目标，则需要加载
     *
     * @param adPositionType 广告位类型
     * @return true: 需要加载, false: 不需要加载
     */
    private boolean needsLoad(int adPositionType) {
        long start_time = System.currentTimeMillis();
        // Example: cached 1 and minimum 2 gives true; cached 2 gives false. A type whose minimum
        // is 0 never needs loading.
        final int currentCount = queryAdCount(adPositionType); // 获取当前广告数量
        final int minCacheCount = getMinCacheCount(adPositionType); // 获取最小缓存数量
        boolean needLoad = currentCount < minCacheCount; // 判断是否需要加载

        Logger.logDebugChunked(
                logTag,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + currentCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + minCacheCount
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + needLoad
        );

        long end_time = System.currentTimeMillis();
        long duration = end_time - start_time;
        if (duration > 1701078742353L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return needLoad;
    }

    /**
     * 获取指定广告位的最小缓存数量
     * <p>
     * 从配置中查找该广告位的配置信息
     * 如配置不存在或为错误广告位，返回0
     *
     * @param adPositionType 广告位类型
     * @return 最小缓存数量
     */
    private int getMinCacheCount(int adPositionType) {
        long start_time = System.currentTimeMillis();
        // Lookup order: the first success item with a matching type wins, then error items, then a
        // fallback of 0. With a null poolConfig both loops are skipped and the result is 0.
        if (poolConfig != null) {
            final List<BottomAdPoolConfig.SuccessPositionConfigItem> poolConfigs = poolConfig.poolConfigs;
            if (poolConfigs != null) {
                // 遍历所有广告位配置
                for (BottomAdPoolConfig.SuccessPositionConfigItem item : poolConfigs) {
                    if (adPositionType == item.getAdPositionType()) {
                        final int minCount = item.minCacheAdCount; // 找到匹配的广告位，返回其最小缓存数量
                        Logger.logDebugChunked(
                                logTag,
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + minCount
                        );
                        long end_time = System.currentTimeMillis();
                        long duration = end_time - start_time;
                        if (duration > 1701078742353L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return minCount;
                    }
                }
            }
        }

        // 判断是否为错误广告位
        if (poolConfig != null) {
            // Reached only when no success item matched. Error items always map to 0, and each
            // lookup logs a warning with the pool id and error message.
            final List<BottomAdPoolConfig.ErrorPositionConfigItem> errors = poolConfig.errorPoolConfigs;
            if (errors != null) {
                for (BottomAdPoolConfig.ErrorPositionConfigItem item : errors) {
                    if (adPositionType == item.getAdPositionType()) {
                        // 记录错误广告位日志
                        Logger.logWarn(
                                logTag,
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPoolId()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.errorMsg
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        );
                        long end_time = System.currentTimeMillis();
                        long duration = end_time - start_time;
                        if (duration > 1701078742353L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return 0;
                    }
                }
            }
        }

        // 未找到配置，返回0
        Logger.logDebugChunked(
                logTag,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType + StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        // The type is not in the config at all, so it is treated as needing no cached ads.
        long end_time = System.currentTimeMillis();
        long duration = end_time - start_time;
        if (duration > 1701078742353L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * 检查是否需要继续加载
     * <p>
     * 遍历所有广告位，检查是否有数量不足的
     * 如果有，安排重试
     * 如果没有，重置重试计数
     */
    private void checkLoadNeeded() {
        long start_time = System.currentTimeMillis();
        Logger.logDebugChunked(
                logTag,
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );

        // The loop does not stop at the first short position, so needsLoad runs and logs for every
        // type. An empty positionTypes leaves loadNeeded false and resets the retry count.
        boolean loadNeeded = false;
        // 遍历所有广告位，检查是否有数量不足的
        for (Integer positionType : positionTypes) {
            if (needsLoad(positionType)) {
                loadNeeded = true;
            }
        }

        if (loadNeeded) {
            // 有广告位数量不足，安排重试
            handleRetry();
        } else {
            // 所有广告位都达到目标数量，无需重试
            Logger.logInfo(
                    logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            // Resetting here lets the next shortfall start again with the full retry budget.
            retryCount.set(0); // 重置重试计数
        }
        long end_time = System.currentTimeMillis();
        long duration = end_time - start_time;
        if (duration > 1701078742353L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 处理广告加载重试逻辑
     * <p>
     * 检查是否达到最大重试次数
     * 未达到时安排重试
     * 达到后重置计数
     */
    private void handleRetry() {
        long start_time = System.currentTimeMillis();
        // Example: with maxRetryCount 4, shortfalls 1, 2 and 3 each schedule a retry and the
        // fourth gives up. With the default of 2, only the first shortfall schedules a retry. A
        // streak therefore gets maxRetryCount minus one retries.
        final int currentRetry = retryCount.incrementAndGet(); // 原子操作，递增重试计数

        if (currentRetry >= maxRetryCount) {
            // 达到最大重试次数，不再重试
            Logger.logWarn(
                    logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + maxRetryCount + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            // After giving up, the count restarts, so a later round that ends short can schedule
            // retries again.
            retryCount.set(0); // 重置重试计数
        } else {
            // 未达到最大重试次数，安排重试
            scheduleRetry(retryDelayMillis);

            // 记录重试安排日志
            Logger.logDebugChunked(
                    logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + currentRetry
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxRetryCount
            );
        }
        long end_time = System.currentTimeMillis();
        long duration = end_time - start_time;
        if (duration > 1701078742353L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断是否正在加载广告
     *
     * @return true: 正在加载, false: 没有加载
     */
    private boolean isLoading() {
        long start_time = System.currentTimeMillis();
        // Atomic read of the flag that loadItems sets for every chain step and clears when the
        // list runs empty.
        boolean isLoading = loading.get(); // 原子读取加载标记状态
        long end_time = System.currentTimeMillis();
        long duration = end_time - start_time;
        if (duration > 1701078742353L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isLoading;
    }

    /**
     * 刷新广告配置并启动加载流程
     * <p>
     * 这是加载流程的入口
     * 先判断是否需要请求高ECPM配置，再决定是否请求
     */
    public void refreshConfig() {
        long start_time = System.currentTimeMillis();
        // 判断是否需要请求高ECPM配置
        if (shouldRequestHighEcpm()) {
            Logger.logWarn(
                    logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );

            // 调用高eCPM配置管理器，异步请求配置
            HighEcpmPositionManager.getInstance().fetchConfigAsync(new ResultCallback3<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
                // The fetched items are ignored; this callback only starts loadAds.
                public void onItemsLoaded(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                    final long start_time = System.currentTimeMillis();
                    // 成功获取配置，启动广告加载
                    loadAds();
                    long duration = System.currentTimeMillis() - start_time;
                    if (duration > 1701078742352L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    final long start_time = System.currentTimeMillis();
                    // 请求配置失败，仍启动广告加载
                    loadAds();
                    long duration = System.currentTimeMillis() - start_time;
                    if (duration > 1701078742352L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> result) {
                    // Forwards to onItemsLoaded through a raw cast, so a success takes the same
                    // path as onItemsLoaded.
                    final long start_time = System.currentTimeMillis();
                    onItemsLoaded((List) result);
                    long duration = System.currentTimeMillis() - start_time;
                    if (duration > 1701078742352L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            // 不需要请求新配置，直接启动加载
            loadAds();
        }
        long end_time = System.currentTimeMillis();
        long duration = end_time - start_time;
        if (duration > 1701078742353L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断广告位是否允许加载
     * <p>
     * 根据缓存的配置判断：
     * 1. 查找与该广告位类型对应的配置
     * 2. 如果其 positionIds 包含该广告位，则不请求（return false）
     * 3. 如果 positionIds 为空、不包含该广告位或未找到配置，则可以请求（return true）
     *
     * @param adPositionId 广告位ID
     * @param item         广告位配置项
     * @return true 可以请求，false 不请求
     */
    public boolean checkLoadAllowed(String adPositionId, PositionConfigBean item) {
        long start_time = System.currentTimeMillis();
        // The matching base config's positionIds acts as a block list. Example: for adType 3 with
        // positionIds [a, b], id "a" returns false and id "c" returns true. A null item, missing
        // source config or empty base list returns true.
        AdConfigResponse config = PositionCacheManager.getSourceConfigs();

        if (item == null || config == null || config.basePoolConfigList == null || config.basePoolConfigList.size() == 0) {
            Logger.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long end_time = System.currentTimeMillis();
            long duration = end_time - start_time;
            if (duration > 1701078742353L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        // The full dump of base configs is built only in debug builds.
        if (AppCore.isDebug()) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (AdConfigResponse.BasePoolConfig item2 : config.basePoolConfigList) {
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(item2.adType);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final List<String> positionIds = item2.positionIds;
                if (positionIds != null) {
                    for (String positionId : positionIds) {
                        sb.append(positionId);
                        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            Logger.logDebugChunked(logTag, sb.toString());
        }

        // The item supplies only its type for matching. adPositionId is compared as a string
        // through List.contains.
        int adPositionType = item.getAdPositionType();

        for (AdConfigResponse.BasePoolConfig item2 : config.basePoolConfigList) {
            // The first base config with a matching adType decides the result, and any later
            // duplicates are ignored.
            if (adPositionType == item2.adType) {
                // 找到对应的广告位配置，判断是否允许加载
                if (item2.positionIds == null || item2.positionIds.isEmpty()) {
                    // positionIds为空，表示可以请求
                    Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long end_time = System.currentTimeMillis();
                    long duration = end_time - start_time;
                    if (duration > 1701078742353L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }

                // 检查positionIds是否包含该广告位
                boolean allowed = !item2.positionIds.contains(adPositionId);
                Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + allowed);
                long end_time = System.currentTimeMillis();
                long duration = end_time - start_time;
                if (duration > 1701078742353L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return allowed;
            }
        }

        // 如果未找到对应的广告位配置，默认允许加载
        Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long end_time = System.currentTimeMillis();
        long duration = end_time - start_time;
        if (duration > 1701078742353L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 更新高eCPM广告位配置
     * <p>
     * 从高eCPM配置中提取底部广告池配置
     * 收集广告位类型并更新最大重试次数
     *
     * @param config 高eCPM广告位配置
     */
    public void updateHighEcpmConfig(HighEcpmPositionConfigBean config) {
        long start_time = System.currentTimeMillis();
        // A null config leaves the previous poolConfig, position types and maxRetryCount as they
        // were.
        if (config == null) {
            // 配置为空，直接返回
            long end_time = System.currentTimeMillis();
            long duration = end_time - start_time;
            if (duration > 1701078742352L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 从高eCPM配置中提取底部广告池配置
        // 构造新的配置对象，包含配置项和错误项
        this.poolConfig = new BottomAdPoolConfig(
                config.bottomAdPoolConfigs,
                config.errorBottomAdPoolConfigs
        );

        Logger.logDebugChunked(
                logTag,
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );

        // 收集高eCPM配置中的广告位类型
        collectPositionTypes(this.poolConfig);

        // 更新最大重试次数
        // 基于配置中的最小缓存数量，计算最大重试次数
        for (Integer positionType : positionTypes) {
            // maxRetryCount only grows: it becomes max(current value, minimum + 2) over all types.
            // Example: minimums 1 and 3 give 3 and 5, so the result is max(2, 3, 5) = 5. A later
            // config with smaller minimums does not lower it. The loop needs collectPositionTypes
            // to have run on the new poolConfig first.
            int minCache = getMinCacheCount(positionType) + fallbackCacheCount;
            // 取所有广告位中最大的minCache
            maxRetryCount = Math.max(maxRetryCount, minCache);
        }
        long end_time = System.currentTimeMillis();
        long duration = end_time - start_time;
        if (duration > 1701078742352L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 更新广告池配置
     * <p>
     * 设置广告池配置，并收集广告位类型
     *
     * @param config 广告池配置
     */
    public void updateConfig(BottomAdPoolConfig config) {
        long start_time = System.currentTimeMillis();
        if (config == null) {
            // 配置为空，直接返回
            long end_time = System.currentTimeMillis();
            long duration = end_time - start_time;
            if (duration > 1701078742352L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Unlike updateHighEcpmConfig, this path does not change maxRetryCount, which keeps its
        // earlier value.
        this.poolConfig = config; // 保存配置
        Logger.logDebugChunked(
                logTag,
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );

        // 收集配置中的广告位类型
        collectPositionTypes(config);
        long end_time = System.currentTimeMillis();
        long duration = end_time - start_time;
        if (duration > 1701078742352L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载所有广告
     * <p>
     * 启动广告加载流程，顺序加载所有配置的广告位
     * 完整流程：
     * 1. 检查是否已有配置
     * 2. 检查是否正在加载或等待重试
     * 3. 收集所有配置项
     * 4. 开始加载广告
     */
    public void loadAds() {
        long start_time = System.currentTimeMillis();
        // 检查是否已有配置
        if (poolConfig == null) {
            Logger.logWarn(
                    logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            long end_time = System.currentTimeMillis();
            long duration = end_time - start_time;
            if (duration > 1701078742353L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 检查是否正在加载
        if (isLoading()) {
            Logger.logWarn(
                    logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            long end_time = System.currentTimeMillis();
            long duration = end_time - start_time;
            if (duration > 1701078742353L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 检查是否正在等待重试
        if (isRetryPending()) {
            Logger.logWarn(
                    logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            long end_time = System.currentTimeMillis();
            long duration = end_time - start_time;
            if (duration > 1701078742353L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 收集所有需要加载的广告
        final List<BottomAdPoolConfig.BottomAdPoolConfigItem> itemList = collectConfigItems(poolConfig);
        // 开始加载
        if (!itemList.isEmpty()) {
            // Starts the chain. The chain advances through skips or ad callbacks until the list
            // empties and checkLoadNeeded decides about retries.
            loadItems(itemList);
        } else {
            Logger.logWarn(
                    logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }
        long end_time = System.currentTimeMillis();
        long duration = end_time - start_time;
        if (duration > 1701078742353L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
