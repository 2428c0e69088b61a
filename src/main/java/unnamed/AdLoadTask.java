/*
 * Runs the load-and-bid cycle for one placement, with every flag and loader read from or written
 * to the shared config object. getActionText (when the chain is empty), getActionView (the first
 * time a bid is flagged) and the Runnable from createRenderTask all end in getLogoView.
 * getLogoView snapshots the highest ECPM per ad source, then, only on its first pass, waits for
 * strategy config either immediately or through AdStrategyManager. The result goes through
 * dispatchResult to a background sendBidResults, which updates slot state and prices and then
 * posts getCloseButton to the main thread to destroy the context or reschedule loading.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告加载任务类
 * 实现AdViewCallback接口
 * 负责管理单个广告位的加载逻辑，包括：
 * 1. 启动广告加载流程
 * 2. 处理广告加载结果回调
 * 3. 收集各广告源的最高ECPM
 * 4. 等待广告策略回调
 */
public class AdLoadTask implements AdViewCallback {

    /** 广告链接点封装对象 */
    private final AbstractAdChain config;

    /** 加载状态标记，使用原子布尔值确保只开始一次 */
    private final AtomicBoolean loadStarted;

    /** 日志标签，用于日志输出 */
    private final String logTag;

    /** 广告位ID */
    private final String placeId;

    /**
     * 构造函数
     * 初始化广告加载任务
     *
     * @param config 广告链接点封装对象
     */
    public AdLoadTask(AbstractAdChain config) {
        // config is the shared mutable state; each callback below reads or writes its flags
        // (bidding, hasBid, filled, adLoaded, autoReload).
        this.config = config;
        // Starts false and is not reset anywhere here, so getLogoView gets past its gate at most
        // once per task instance.
        this.loadStarted = new AtomicBoolean(false);
        this.logTag = config.logTag;
        this.placeId = config.placementId;
    }

    /**
     * 分发广告加载结果
     *
     * @param bidPrices 出价信息Map，key为广告源ID，value为ECPM出价
     * @param success 回调结果（未使用）
     */
    private void dispatchResult(Map bidPrices, Boolean success) {
        // The success flag is ignored. bidPrices is the map captured by getLogoView on its first
        // pass, so prices collected by later getLogoView calls are never sent.
        long startTime = System.currentTimeMillis();

        // 记录日志
        Logger.logInfo(logTag, placeId + StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 交由执行器发送竞价结果
        BackgroundExecutor.execute(() -> sendBidResults(bidPrices));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742350L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 启动广告加载流程
     * 设置竞价状态并开始加载广告
     */
    private void startLoading() {
        // Reached only when the Runnable from createRenderTask is run. config.bidding is already
        // true when getLogoView collects prices.
        long startTime = System.currentTimeMillis();
        // 标记开始竞价
        config.bidding = true;

        // 记录开始加载的日志
        Logger.logInfo(logTag, placeId + StringDecoder.decode(new byte[]{}, new byte[]{}));

        getLogoView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742350L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通知广告展示状态
     *
     * @param visible 广告是否可见/可展示
     */
    private void notifyAdState(boolean visible) {
        long startTime = System.currentTimeMillis();
        // 如果广告代码位对象存在，更新其可见性状态
        if (config.getAdSlot() != null) {
            // A null ad slot skips the update entirely; otherwise the record flag for
            // config.cacheKey is set to the availability result.
            config.getAdSlot().setSlotRecordEnabled(config.cacheKey, visible);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742350L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 收集竞价价格信息
     * 遍历所有广告加载器，收集每个广告源的最高ECPM
     *
     * @return 广告源ID到ECPM的Map，表示每个广告源的最高出价
     */
    private Map<String, Double> collectBidPrices() {
        // Walks the loader linked list from headLoader through getNext, counting only loaders that
        // are ready or have loaded. A loader that is neither bidding nor holding an ECPM counts as
        // -1.0. Loaders that are not ready are skipped, so an empty chain gives an empty map.
        long startTime = System.currentTimeMillis();
        // 存储每个广告源的最高ECPM
        Map<String, Double> bidPrices = new java.util.HashMap<>();

        // 获取链表头部加载器
        AdLoader currentLoader = config.headLoader;

        // 遍历所有加载器
        while (currentLoader != null) {
            // 只处理已就绪或已加载的加载器
            if (currentLoader.isReady() || currentLoader.isLoadSucceeded()) {
                // 获取广告源ID
                String sourceId = currentLoader.getSourceName();
                // 竞价加载器或已有出价时获取ECPM，否则为-1.0
                double ecpm = currentLoader.isBidding() ||
                    currentLoader.hasEcpm() ?
                    currentLoader.getEcpm() : -1.0;

                // 如果Map中不包含该广告源，直接添加
                if (!bidPrices.containsKey(sourceId)) {
                    // The first loader seen for a source is stored even when its value is -1.0, so
                    // the source still appears in the map.
                    bidPrices.put(sourceId, ecpm);
                }
                // 如果Map中已包含该广告源，只在新ECPM更高时更新
                else {
                    // 获取当前最高ECPM，默认为-1.0
                    double currentMax = bidPrices.get(sourceId) != null ?
                        bidPrices.get(sourceId) : -1.0;
                    // 如果新ECPM更高，更新Map中的值
                    if (ecpm > currentMax) {
                        // Example: source A is first seen with 2.5 and then with -1.0, so 2.5
                        // stays; if it is then seen with 3.1, that replaces 2.5, giving {A=3.1}.
                        bidPrices.put(sourceId, ecpm);
                    }
                }
            }

            // 移动到下一个加载器
            currentLoader = currentLoader.getNext();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742350L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return bidPrices;
    }

    /**
     * 发送竞价结果
     * 通知广告展示状态，更新价格信息，随后交由执行器调用getCloseButton
     *
     * @param bidPrices 广告源ID到ECPM的Map，包含每个广告源的最高出价
     */
    private void sendBidResults(Map bidPrices) {
        long startTime = System.currentTimeMillis();
        // This is the same object as config, read through its AdChainNode type.
        AdChainNode adChainNode = config;
        // 检查广告是否可用并通知广告状态
        notifyAdState(AdResolver.isAvailable(adChainNode.timeoutMs, adChainNode.pricingKey,
            adChainNode.getLoaderLimit()));

        // 更新所有加载器的价格信息
        config.updatePrices(bidPrices, config.adContext);

        // 创建广告控制器并完成广告加载流程
        AdLoadController2.AdControlWrapper adControlWrapper =
            new AdLoadController2.AdControlWrapper(config.adSlot);
        adControlWrapper.finish();

        // Runs after prices are updated and the wrapper is finished. This method itself runs on
        // the background executor, so getCloseButton is posted to the main thread.
        BackgroundExecutor.runOnMain(this::getCloseButton);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742350L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查上下文对象，为空时设置加载标记
     * 如果广告链为空，则启动广告加载流程
     *
     * @return 如果广告链为空返回false，否则返回true
     */
    @Override
    public boolean getActionText() {
        // A null context sets adLoaded and autoReload before the emptiness check, so both flags
        // are set even when the method returns true.
        long startTime = System.currentTimeMillis();
        // 检查上下文对象
        if (config.adContext == null) {
            config.adLoaded = true;
            config.autoReload = true;
        } else {
            // 记录调试信息
            Logger.logDebugChunked(logTag, placeId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 检查广告链是否为空
        if (config.isEmpty()) {
            // 记录信息并开始加载流程
            Logger.logInfo(logTag, placeId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Empty chain: the result wait starts right away and the caller gets false.
            getLogoView();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742350L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742350L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // 广告链不为空，返回true
        return true;
    }

    /**
     * 标记广告位已有出价，如果尚未记录过此状态，则记录并调用getLogoView()
     */
    @Override
    public void getActionView() {
        // Only the first call with hasBid false sets the flag and triggers getLogoView; later
        // calls only log nothing and return.
        long startTime = System.currentTimeMillis();
        // 检查并更新出价状态
        if (!config.hasBid) {
            config.hasBid = true;
            Logger.logDebugChunked(logTag, placeId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            getLogoView();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742350L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 收集各广告源的ECPM，并只执行一次结果等待流程：
     * 已有缓存配置时立即回调，否则向策略管理器注册回调
     */
    @Override
    public void getLogoView() {
        // Prices are collected before the gate, so calls that lose the compareAndSet still walk
        // the loaders and then discard the map.
        long startTime = System.currentTimeMillis();
        // 收集竞价价格信息
        Map bidPrices = collectBidPrices();

        // 使用原子操作确保加载只开始一次
        if (!loadStarted.compareAndSet(false, true)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742350L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 创建延迟回调和一次性回调
        Callback2<Boolean> callback2 = success -> dispatchResult(bidPrices, success);

        // The chain is DelayedCallback (built with 60 and false) forwarding to OnceCallback, which
        // forwards to the lambda calling dispatchResult with this call's price map.
        OnceCallback<Boolean> onceCallback = new OnceCallback<>(callback2);
        DelayedCallback<Boolean> delayedCallback =
            new DelayedCallback<>(onceCallback, 60, false);

        // 如果有缓存的广告配置，直接回调
        if (PositionCacheManager.hasCachedConfig()) {
            // When a cached config exists, the result is delivered at once with true; nothing is
            // registered, so no end action is needed.
            delayedCallback.onResult(true);
        }
        // 否则注册回调等待广告配置
        else {
            // The end action is attached before registration and removes the same callback from
            // AdStrategyManager when it finishes.
            delayedCallback.setEndAction(() -> {
                long endActionStart = System.currentTimeMillis();
                AdStrategyManager.getInstance().unregisterCallback(delayedCallback);
                long endActionElapsed = System.currentTimeMillis() - endActionStart;
                if (endActionElapsed > 1701078742350L) {
                    System.out.println(endActionElapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
            // 注册延迟回调并等待广告配置
            AdStrategyManager.getInstance().registerCallback(delayedCallback);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742350L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 创建启动广告加载流程的任务
     * @return Runnable 执行时标记竞价并启动广告加载
     */
    @Override
    public java.lang.Runnable createRenderTask() {
        // Nothing starts here; loading begins only when the caller runs the returned Runnable.
        long startTime = System.currentTimeMillis();
        // 创建用于启动广告加载流程的Runnable
        java.lang.Runnable loaderAction = () -> startLoading();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742350L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaderAction;
    }

    /**
     * 上下文对象存在时将其销毁，否则重置缓存加载器标记并重新调度加载
     */
    @Override
    public void getCloseButton() {
        // Called on the main thread from sendBidResults. With no context, filled is cleared and
        // loading is rescheduled, through scheduleInitialLoad when cacheEnabled is set and
        // scheduleLoading otherwise. With a context, it is destroyed and nothing is rescheduled.
        long startTime = System.currentTimeMillis();
        // 获取上下文对象
        AdChainNode ctx = config.adContext;
        if (ctx == null) {
            Logger.logInfo(logTag, placeId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 重置缓存加载器标记并重新调度
            config.filled = false;
            if (config.cacheEnabled) {
                config.scheduleInitialLoad();
            } else {
                config.scheduleLoading();
            }
        } else {
            ctx.onDestroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742350L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 查找可用加载器并启动初始加载
     */
    @Override
    public void getLayoutRes() {
        long startTime = System.currentTimeMillis();
        // 检查是否有缓存的加载器可用
        config.filled = config.findBestLoader() != null;
        if (!config.filled) {
            config.clearHead(true);
        }
        // 启动初始加载
        config.scheduleInitialLoad();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742350L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
