/*
 * Tracks one ad position through configuration, request, load and outcome, and reports each stage
 * through EventReporter. Every method writes into a single ApiResponse held for the object's
 * lifetime. Configuration comes in through updatePositionInfo and the two strategy methods. A
 * request pass runs logRequestTiming, then prepareRequest, startRequest and performLoad, where
 * startLoadingWithId may start the session. Outcomes arrive through loadWithDefaults or
 * handleLoadError, both of which funnel into applyRequestResult and persistResult. Two
 * AtomicBoolean flags, initialized and loading, decide whether a new pass may start; reset clears
 * the per-request fields so the same instance can serve the next request.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * MODE_STARTUP and MODE_NORMAL select whether updateSessionState may open a session. Methods run
 * in sequence against the shared state object; only the two flags use atomic operations.
 */
public class AdPositionManager {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Fixed for the instance's lifetime; written into the state as its reference here and again by
     * updatePositionInfo, and attached to each TaskRecord built in recordLoad.
     */
    private final String positionKey; // 广告位key
    /**
     * The single mutable record that every reporter call receives by reference, so all setters
     * must run before the report call that should include them.
     */
    private final ApiResponse state;
    /**
     * Set by initializeState and by the compareAndSet in performLoad; cleared by
     * applyRequestResult after a result is reported, which lets the next prepareRequest generate a
     * fresh id.
     */
    private final AtomicBoolean initialized; // 是否已生成唯一 id
    /**
     * Set only in performLoad, after both the id check and the cache-key check pass, and cleared
     * together with initialized in applyRequestResult.
     */
    private final AtomicBoolean loading; // 是否已开始加载广告
    /**
     * Boxed so that null means not yet recorded; logRequestTiming sets it once, reset clears it,
     * and logUptime falls back to the current uptime while it is null.
     */
    private Long startUptime; // 广告位开始加载时间

    /**
     * Passed to updateSessionState: MODE_STARTUP may call startLoadingWithId, while MODE_NORMAL
     * only marks the session active.
     */
    public static final int MODE_NORMAL = 0;
    public static final int MODE_STARTUP = 1;

    public AdPositionManager(String positionKey) {
        this.positionKey = positionKey;
        state = new ApiResponse();
        // The reference is set at once, so reports carry the position key even if
        // updatePositionInfo has not run yet.
        state.setReference(positionKey);

        // Both flags start false, so the first prepareRequest both initializes and starts a
        // request.
        initialized = new AtomicBoolean(false);
        loading = new AtomicBoolean(false);
    }

    /**
     * 请求前检查：未初始化则先初始化，未同时处于已初始化且加载中时开始请求
     *
     * @param controller 广告加载控制器
     */
    private void prepareRequest(AdLoadController2 controller) {
        long t1 = System.currentTimeMillis();
        boolean init = initialized.get();
        boolean isLoading = loading.get();
        // A request is skipped only when both flags are true, meaning an id exists and a load is
        // in progress. With init=false the id is regenerated and the request starts even while
        // loading. With init=true and loading=false, only the request starts.
        if (!init || !isLoading) {
            if (!init) {
                Logger.logDebugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The unique id is generated before startRequest, so the state that performLoad
                // reports already carries it.
                initializeState();
            } else {
                Logger.logDebugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            startRequest(controller);
        }
        long t2 = System.currentTimeMillis();
        long costTime = t2 - t1;
        if (costTime > 1701078742398L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 优先级为 0 的 AbstractAdChain 返回其内部广告源，否则返回自身
     *
     * @param chain 广告链
     * @return 广告源或自身
     */
    private AdChainNode unwrapNode(AdChainNode chain) {
        long t1 = System.currentTimeMillis();
        // Only a priority-0 AbstractAdChain is replaced, by its inner ad source, which may be
        // null; both chain walkers check for null after this call. Every other node passes through
        // unchanged.
        if (chain.getPriority() == 0 && chain instanceof AbstractAdChain) {
            chain = ((AbstractAdChain) chain).getAdSource();
        }
        long t2 = System.currentTimeMillis();
        long costTime = t2 - t1;
        if (costTime > 1701078742398L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return chain;
    }

    /**
     * 初始化上下文状态：生成 uniqueId 并标记已初始化
     */
    private void initializeState() {
        long t1 = System.currentTimeMillis();
        // Each call overwrites the previous unique id. It is reached from prepareRequest,
        // performLoad and startLoadingWithId, so the order of those calls decides which id a
        // report carries.
        state.setUniqueId(IdGenerator.generateUniqueId());
        Logger.logDebugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + state.getQuery());
        initialized.set(true);
        long t2 = System.currentTimeMillis();
        long costTime = t2 - t1;
        if (costTime > 1701078742398L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 更新会话状态：SDK 就绪时标记会话活动，加载类型为 1 且尚无 id 时开始加载
     *
     * @param loadType 加载类型
     * @param adId     广告位id
     */
    private void updateSessionState(int loadType, String adId) {
        long t1 = System.currentTimeMillis();
        AdConfig4 config4 = AppCore.getConfig();
        // With no config or an SDK that is not ready, nothing is marked and no session starts,
        // whatever the mode.
        if (config4 != null && AppCore.isSdkReady()) {
            config4.setSessionActive(true);
            // A session starts only in startup mode and only while the state has no id, so
            // repeated performLoad calls do not reset the start time that performLoad measures
            // against.
            if (loadType == MODE_STARTUP && TextUtils.isEmpty(state.getQuery())) {
                startLoadingWithId(adId);
            }
        }
        long t2 = System.currentTimeMillis();
        long costTime = t2 - t1;
        if (costTime > 1701078742398L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 提取广告位ID：视图状态为空时返回 null
     *
     * @param viewState 广告视图状态
     * @return 广告位id
     */
    private String extractAdId(AdViewState viewState) {
        long t1 = System.currentTimeMillis();
        String adId = null;
        // A null view state yields a null id; startLoadingWithId then leaves the origin unchanged
        // because it ignores empty ids.
        if (viewState != null) {
            adId = viewState.getPlaceId();
        }
        long t2 = System.currentTimeMillis();
        long costTime = t2 - t1;
        if (costTime > 1701078742398L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adId;
    }

    /**
     * 基于本次结果更新状态，并按需上报。
     *
     * @param controller 广告加载控制器
     */
    private void applyRequestResult(AdLoadController2 controller) {
        long t1 = System.currentTimeMillis();
        boolean skipUpdate = false;
        // Serial 500 is the only case that can suppress the report. loadWithDefaults sets serial
        // 200 first, so only the error path can reach this branch with a value left by earlier
        // setters.
        if (state.getSerial() == 500) {
            String referId = state.getPrefix();
            if (!TextUtils.isEmpty(referId)) {
                PositionStats stats = controller.getOrCreateStats(referId);
                // When the stats for the prefix are inactive they are enabled, and this result is
                // held back. Both flags stay set, so prepareRequest will not start another request
                // until something clears them.
                if (!stats.isActive()) {
                    stats.setEnabled(true);
                    skipUpdate = true;
                }
            }
        }
        // 更新当前状态
        state.setTimeout(resolveChainStatus(controller.getAdChain()));

        // 只有在未跳过更新时才进行上报
        if (!skipUpdate) {
            // Clearing both flags after a reported result lets the next prepareRequest generate a
            // new id and start a fresh request.
            loading.set(false);// 标记广告加载结束
            initialized.set(false);
            persistResult(controller.getAdChain());// 开始上报
        } else {
            Logger.logDebugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long t2 = System.currentTimeMillis();
        long costTime = t2 - t1;
        if (costTime > 1701078742398L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 输出日志并执行加载
     *
     * @param controller 广告加载控制器
     */
    private void startRequest(AdLoadController2 controller) {
        long t1 = System.currentTimeMillis();
        Logger.logDebugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        performLoad(controller);
        long t2 = System.currentTimeMillis();
        long costTime = t2 - t1;
        if (costTime > 1701078742398L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 基于广告链状态判断结果：沿父节点遍历广告链
     *
     * @param chainNode 广告链
     * @return 结果码：-1=链为空、-2=无有效结果、0=节点为空且链已关闭等、其他=加载中节点的优先级
     */
    private int resolveChainStatus(AdChainNode chainNode) {
        long t1 = System.currentTimeMillis();
        Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Walks from the unwrapped node toward the root through getParent. A null chain gives -1
        // and a null unwrapped node gives -2.
        int fallbackStatus = -1;

        if (chainNode == null) {
            Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long t2 = System.currentTimeMillis();
            long costTime = t2 - t1;
            if (costTime > 1701078742398L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }
        AdChainNode currentNode = unwrapNode(chainNode);
        // -2 survives every exit that does not assign a value. A filled node, a non-loading root
        // and a chain run out through report-enabled nodes all return -2.
        int status = -2;
        if (currentNode == null) {
            Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long t2 = System.currentTimeMillis();
            long costTime = t2 - t1;
            if (costTime > 1701078742398L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -2;
        }
        while (true) {
            Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + currentNode.getPriority());

            boolean filled = currentNode.isFilled();// 是否已填充广告位
            boolean reported = currentNode.isReportEnabled();

            // A filled node stops the walk without changing status, so reaching a filled node
            // yields -2.
            if (filled) {
                Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + currentNode.getPriority());
                break;
            } else if (reported) {
                // A report-enabled node passes the walk to its parent. When there is no parent,
                // fallbackStatus becomes -2, and the null check at the end of the loop returns it.
                if (currentNode.getParent() == null) {
                    Logger.logDebugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    fallbackStatus = -2;
                }
                currentNode = currentNode.getParent();
            } else {
                // A node counts as loading when validateChain returns false.
                boolean loading = !currentNode.validateChain();// 是否加载中
                // The emptiness test uses the current node, but the closed test uses the original
                // chain argument, not the unwrapped node. An empty node that is a CachedAdLoader
                // yields 0 whatever the chain's state.
                if (currentNode.isEmpty() && (chainNode.isClosed() || currentNode instanceof CachedAdLoader)) {
                    status = 0;
                    Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + status);
                    break;
                } else if (loading) {
                    // An open loading node reports its own priority. A closed one reports the
                    // priority of its first available loader, or keeps -2 when getFirstAvailable
                    // returns null.
                    if (!currentNode.isClosed()) {
                        status = currentNode.getPriority();
                        Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + status);
                    } else {
                        AdLoader adLoader = currentNode.getFirstAvailable();
                        if (adLoader != null) {
                            status = adLoader.getPriority();
                        }
                        Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + status);
                    }
                    break;
                } else if (currentNode.getParent() == null) {
                    Logger.logDebugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                } else {
                    currentNode = currentNode.getParent();
                }
            }
            // Only the report-enabled branch can leave currentNode null, and it has just set
            // fallbackStatus to -2.
            if (currentNode == null) {
                status = fallbackStatus;
                break;
            }
        }
        long t2 = System.currentTimeMillis();
        long costTime = t2 - t1;
        if (costTime > 1701078742398L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return status;
    }

    /**
     * 记录广告位状态并上报
     *
     * @param chainNode 广告链
     */
    private void persistResult(AdChainNode chainNode) {
        long t1 = System.currentTimeMillis();
        // resolveNode's code becomes the backoff field before the session report. This also runs
        // from onNodeLoaded, which reports without touching either flag.
        int i = resolveNode(chainNode);
        state.setBackoff(i);
        Logger.logDebugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        EventReporter.reportSession(state);
        long t2 = System.currentTimeMillis();
        long costTime = t2 - t1;
        if (costTime > 1701078742398L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置状态中的时长值。
     *
     * @param elapsedMs 时长（ms）
     */
    public void setRequestTimeout(long elapsedMs) {
        long t1 = System.currentTimeMillis();
        // Stored as the state's offset; reset writes 0 back.
        state.setOffset(elapsedMs);
        long t2 = System.currentTimeMillis();
        long costTime = t2 - t1;
        if (costTime > 1701078742398L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 广告链节点加载完成：记录状态并上报。
     */
    public void onNodeLoaded(AdChainNode chainNode) {
        long t1 = System.currentTimeMillis();
        Logger.logDebugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Unlike applyRequestResult, this reports the node's result without clearing initialized
        // or loading, so the position stays mid-request.
        persistResult(chainNode);
        long t2 = System.currentTimeMillis();
        long costTime = t2 - t1;
        if (costTime > 1701078742398L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 应用优先级策略：端口标识置 1，写入策略信息，并按是否有广告配置设置请求状态
     *
     * @param configBean 广告位配置
     */
    public void applyPriorityStrategy(PositionConfigBean configBean) {
        long t1 = System.currentTimeMillis();
        // Port 1 marks the priority strategy; applyDefaultStrategy writes 0 and reset writes 2.
        // The rest of this method matches applyDefaultStrategy.
        state.setPort(1);
        state.setSummary(configBean.getAutoStrategyId());
        state.setPriority(configBean.getAutoStrategyType());
        // A null or empty ad-config list selects request state 2; one or more entries select 1.
        boolean adConfig = configBean.getAdConfig() != null && configBean.getAdConfig().size() > 0;
        if (adConfig) {
            useWaterfallStrategy();
        } else {
            useFallbackStrategy();
        }
        long t2 = System.currentTimeMillis();
        long costTime = t2 - t1;
        if (costTime > 1701078742398L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 应用默认策略：端口标识置 0，写入策略信息，并按是否有广告配置设置请求状态
     *
     * @param configBean 广告位配置
     */
    public void applyDefaultStrategy(PositionConfigBean configBean) {
        long t1 = System.currentTimeMillis();
        state.setPort(0);
        state.setSummary(configBean.getAutoStrategyId());
        state.setPriority(configBean.getAutoStrategyType());
        // Same test as in applyPriorityStrategy: a non-empty list gives request state 1, otherwise
        // 2.
        boolean adConfig = configBean.getAdConfig() != null && configBean.getAdConfig().size() > 0;
        if (adConfig) {
            useWaterfallStrategy();
        } else {
            useFallbackStrategy();
        }
        long t2 = System.currentTimeMillis();
        long costTime = t2 - t1;
        if (costTime > 1701078742398L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 记录请求开始时间并输出调试日志
     *
     * @param controller   广告加载控制器
     * @param positionName 广告位名称
     * @param traceId      请求唯一标识
     */
    public void logRequestTiming(AdLoadController2 controller, String positionName, String traceId) {
        long t1 = System.currentTimeMillis();
        AdConfig4 config = AppCore.getConfig();
        // With reporting disabled, the method returns before any request is prepared or any start
        // time is recorded.
        if (!config.isEnabled()) {
            long t2 = System.currentTimeMillis();
            long costTime = t2 - t1;
            if (costTime > 1701078742398L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Runs before the start time is taken, so the request may already be under way when
        // startUptime is first set.
        prepareRequest(controller);
        // Only the first call after construction or reset records the start; later calls log the
        // current uptime next to the stored one.
        if (startUptime == null) {
            long uptime = SystemClock.uptimeMillis();
            Logger.logDebugChunked(TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + positionName + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + traceId + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + uptime);
            startUptime = uptime;
        } else {
            Logger.logDebugChunked(TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + positionName + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + traceId + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + SystemClock.uptimeMillis() + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + startUptime);
        }
        long t3 = System.currentTimeMillis();
        long costTime = t3 - t1;
        if (costTime > 1701078742398L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 以普通加载类型更新会话状态并输出日志
     *
     * @param adSource 广告来源
     */
    public void setAdSource(String adSource) {
        long t1 = System.currentTimeMillis();
        // Because MODE_NORMAL never reaches startLoadingWithId, this call can only mark the
        // session active.
        updateSessionState(MODE_NORMAL, adSource);
        Logger.logDebugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long t2 = System.currentTimeMillis();
        long costTime = t2 - t1;
        if (costTime > 1701078742398L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 处理加载失败结果：填充错误信息并在启用时上报
     *
     * @param controller 广告加载控制器
     * @param adLoader   广告加载器
     * @param itemInfo   错误码及描述
     */
    public void handleLoadError(AdLoadController2 controller, AdLoader adLoader, ItemInfo itemInfo) {
        long t1 = System.currentTimeMillis();
        // An error with code 701 returns at once: no state change, no report, and both flags keep
        // their values.
        if (itemInfo != null && itemInfo.getCode() == 701) {
            long t2 = System.currentTimeMillis();
            long costTime = t2 - t1;
            if (costTime > 1701078742398L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 仅在已生成 id 且上报开启时处理
        if (state.getQuery() != null && AppCore.getConfig().isEnabled()) {
            if (adLoader != null) {
                // Scale and ratio come from the loader's task record; with a null loader the
                // previous values stay.
                state.setScale(adLoader.getTaskRecord().getBaseValue());
                state.setRatio(adLoader.getTaskRecord().getRatio2());
            }
            state.setReady(false);// 是否加载成功
            // With a null itemInfo, the status code and label keep whatever an earlier request
            // wrote.
            if (itemInfo != null) {
                state.setStatusCode(itemInfo.getCode());// 错误码
                state.setLabel(itemInfo.getName());// 错误信息
            }
            Logger.logDebugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            applyRequestResult(controller);
        } else {
            Logger.logDebugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long t2 = System.currentTimeMillis();
        long costTime = t2 - t1;
        if (costTime > 1701078742398L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 选中项带有点位ID且与当前不同时，更新点位ID
     *
     * @param selectedItem 选中项
     */
    public void updateCachedPositionId(AdResolver.AdSelection selectedItem) {
        long t1 = System.currentTimeMillis();
        String placement = null;
        if (selectedItem != null) {
            placement = selectedItem.placement;
        }
        // A null selection or an empty placement leaves the summary untouched.
        if (TextUtils.isEmpty(placement)) {
            long t2 = System.currentTimeMillis();
            long costTime = t2 - t1;
            if (costTime > 1701078742398L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        String summary = state.getSummary();
        // The placement replaces the summary that the strategy methods filled from the
        // auto-strategy id. For example, summary "a" with placement "b" becomes "b", while an
        // equal placement changes nothing.
        if (TextUtils.isEmpty(summary) || !placement.equals(summary)) {
            state.setSummary(placement);
        }

        long t2 = System.currentTimeMillis();
        long costTime = t2 - t1;
        if (costTime > 1701078742398L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 将广告位配置写入状态
     *
     * @param positionConfigBean 广告位配置
     * @param s3StagingHost      写入状态的附加值
     */
    public void updatePositionInfo(PositionConfigBean positionConfigBean, String s3StagingHost) {
        long t1 = System.currentTimeMillis();
        // The position key is rewritten along with the config fields, so the state's reference
        // stays equal to positionKey.
        state.setReference(positionKey);
        state.setTitle(positionConfigBean.getAdPosName());// 广告位名称
        state.setRetries(positionConfigBean.getAdPositionType());// 广告位类型
        state.setPath(positionConfigBean.getAdPositionTypeName());// 广告位类型名称
        state.setVirtualPosId(positionConfigBean.getVAdPosId());// vad 广告位id
        state.setKey(positionConfigBean.getVadPosName());// vad 广告位名称
        state.setDescription(positionConfigBean.getStgId());// 广告位策略 id
        state.setLocale(positionConfigBean.getStgName());// 广告位策略名称
        state.setToken(positionConfigBean.getCrowdId());// 广告位人群 id
        state.setPrefix(s3StagingHost);

        PositionConfigBean.PositionConfigItem positionConfigItem = null;
        if (positionConfigBean.getAdConfig() != null && positionConfigBean.getAdConfig().size() > 0) {
            // The level comes from the last config item. With three items, index 2 supplies
            // getPriorityS; a null or empty list gives level 0.
            positionConfigItem = positionConfigBean.getAdConfig().get(positionConfigBean.getAdConfig().size() - 1);
        }
        int fallbackLevel = 0;
        if (positionConfigItem != null) {
            fallbackLevel = positionConfigItem.getPriorityS();
        }
        state.setLevel(fallbackLevel);
        long t2 = System.currentTimeMillis();
        long costTime = t2 - t1;
        if (costTime > 1701078742398L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 处理加载成功结果：填充成功信息并在启用时上报
     *
     * @param controller 广告加载控制器
     * @param adLoader   广告加载器
     */
    public void loadWithDefaults(AdLoadController2 controller, AdLoader adLoader) {
        long t1 = System.currentTimeMillis();
        // 仅在已生成 id 且上报开启时处理
        if (state.getQuery() != null && AppCore.getConfig().isEnabled()) {
            if (adLoader != null) {
                state.setScale(adLoader.getTaskRecord().getBaseValue());
                state.setRatio(adLoader.getTaskRecord().getRatio2());
            }
            state.setReady(true);// 是否加载成功
            state.setStatusCode(0);
            // Serial 200 keeps applyRequestResult out of its 500 branch, so a gated success is
            // always reported and clears both flags.
            state.setSerial(200);
            state.setLabel("");
            Logger.logDebugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            applyRequestResult(controller);
        } else {
            Logger.logDebugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long t2 = System.currentTimeMillis();
        long costTime = t2 - t1;
        if (costTime > 1701078742398L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 基于广告单节点状态判断结果：若已完成或已填充则返回其优先级，否则沿父节点回溯直到链顶。
     *
     * @param startNode 广告链
     * @return 结果码：-1=未知/无效，-2=无可用结果，其他=节点优先级
     */
    public int resolveNode(AdChainNode startNode) {
        long t1 = System.currentTimeMillis();
        Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Walks from the unwrapped node toward the root. It returns the priority of the first node
        // that is completed or filled. It returns -1 for a null start, a CachedAdLoader, a loading
        // root or a walk that runs out. It returns -2 only when unwrapping gives null.
        int status = -1;

        if (startNode == null) {
            Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long t2 = System.currentTimeMillis();
            long costTime = t2 - t1;
            if (costTime > 1701078742398L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return status;
        }
        startNode = unwrapNode(startNode);
        if (startNode == null) {
            Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long t2 = System.currentTimeMillis();
            long costTime = t2 - t1;
            if (costTime > 1701078742398L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -2;
        }
        if (startNode instanceof CachedAdLoader) {
            Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long t2 = System.currentTimeMillis();
            long costTime = t2 - t1;
            if (costTime > 1701078742398L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return status;
        }
        AdChainNode currentNode = startNode;
        while (true) {
            Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + currentNode.getPriority());

            // Completion is checked before the root-loading exit, so a completed root returns its
            // priority even while it is loading.
            boolean filled = currentNode.isCompleted();
            if (filled) {
                status = currentNode.getPriority();
                Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + status);
                break;
            }
            boolean isRoot = currentNode.getParent() == null;
            // A loading root ends the walk with -1 before the filled check, so a loading, filled
            // root also returns -1.
            if (isRoot && currentNode.isLoading()) {
                Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long t2 = System.currentTimeMillis();
                long costTime = t2 - t1;
                if (costTime > 1701078742398L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return -1;
            }
            if (currentNode.isFilled()) {
                status = currentNode.getPriority();
                Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + status);
                break;
            }
            currentNode = currentNode.getParent();
            // Running past the root leaves status at its initial -1.
            if (currentNode == null) {
                break;
            }
        }
        long t2 = System.currentTimeMillis();
        long costTime = t2 - t1;
        if (costTime > 1701078742398L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return status;
    }

    /**
     * 输出开始时刻日志并返回开始时刻。
     *
     * @return 开始时刻（基于 SystemClock.uptimeMillis），尚未记录时为当前时刻
     */
    public long logUptime(String durationCode) {
        long t1 = System.currentTimeMillis();
        // Falls back to the current uptime without storing it, so later calls keep falling back
        // until logRequestTiming records a start.
        long duration = startUptime != null ? startUptime : SystemClock.uptimeMillis();
        Logger.logDebugChunked(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + durationCode
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + duration);
        long t2 = System.currentTimeMillis();
        long costTime = t2 - t1;
        if (costTime > 1701078742398L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return duration;
    }

    /**
     * 执行实际的加载动作：记录时间与缓存结果、判定链状态并上报
     *
     * @param controller 广告加载控制器
     */
    public void performLoad(AdLoadController2 controller) {
        long t1 = System.currentTimeMillis();
        final String TAG = AdPositionManager.TAG;
        AdLoader adLoader = controller.getCurrentLoader();
        AdViewState adRequest = controller.getAdRequest();
        String cachedAdId = "";
        // Without an ad chain the cache key stays "", and the empty-key check below returns early.
        if (controller.getAdChain() != null) {
            cachedAdId = controller.getAdChain().getCacheKey();
        }
        int loadType = MODE_STARTUP;
        String adId = extractAdId(adRequest);
        // Startup mode lets the session start here, which sets the start time used for waitTime
        // below.
        updateSessionState(loadType, adId);
        // When there is still no id, the method returns with both flags unchanged and nothing
        // reported.
        if (state.getQuery() == null) {
            Logger.logDebugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.logDebugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long t2 = System.currentTimeMillis();
            long costTime = t2 - t1;
            if (costTime > 1701078742398L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (TextUtils.isEmpty(cachedAdId)) {
            Logger.logDebugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long t2 = System.currentTimeMillis();
            long costTime = t2 - t1;
            if (costTime > 1701078742398L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The flag is set only after both early returns, so a skipped load never leaves loading
        // true.
        loading.set(true); // 标记广告加载开始
        long endTime = SystemClock.uptimeMillis();
        state.setEndTime(endTime);
        // The deadline keeps the first load's end time until reset sets it to null.
        if (state.getDeadline() == null) {
            state.setDeadline(endTime);
        }
        // For example, a start at 1000 ms uptime and a load at 1350 ms give 350 ms of waiting; a
        // start time that was never set would give the full uptime.
        long waitTime = state.getEndTime() - state.getStartTime();
        long endTime1 = state.getRemaining();

        Logger.logDebugChunked(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + waitTime + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + endTime1);

        PositionStats adStats = controller.getOrCreateStats(cachedAdId);
        TaskRecord adState = adStats.getContainer();
        // A task record with a heading is copied into the state. Otherwise, a count of 1 clears
        // rate to -1 along with the uri and suffix, and any other count sets rate 0 and keeps the
        // old uri and suffix.
        if (adState != null && !TextUtils.isEmpty(adState.getHeading())) {
            state.setScale(adState.getBaseValue());
            state.setRatio(adState.getRatio2());
            state.setRate(adState.getScore());
            state.setUri(adState.getHeading());
            state.setSuffix(adState.getSummary());
        } else {
            if (state.getCount() == 1) {
                state.setRate(-1);
                state.setUri("");
                state.setSuffix("");
            } else {
                state.setRate(0);
            }
        }

        state.setDone(false);
        // A ready controller gets weight -2 and request state 4 with a current loader or 3 without
        // one. Only a controller that is not ready gets its weight from resolveChainStatus, and
        // the log shows how long that walk took.
        if (new AdLoadController2.AdControlWrapper(controller).isReady()) {
            if (adLoader != null) {
                state.setDone(true);
                state.setRequestState(4);
            } else {
                state.setRequestState(3);
            }
            state.setWeight(-2);
        } else {
            long t2 = System.currentTimeMillis();
            int status = resolveChainStatus(controller.getAdChain());
            state.setWeight(status);
            long t3 = System.currentTimeMillis();
            Logger.logDebugChunked(TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            + state.getWeight() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (t3 - t2)
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // reset sets active to null, so it takes the done value of the first load after each reset
        // and keeps it for later loads.
        if (state.getActive() == null) {
            state.setActive(state.isDone());
        }

        // 尚未初始化时生成唯一 id
        if (initialized.compareAndSet(false, true)) {
            Logger.logDebugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            initializeState();
        }

        Logger.logDebugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        EventReporter.reportSummary(state);
        long t2 = System.currentTimeMillis();
        long costTime = t2 - t1;
        if (costTime > 1701078742398L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 重置广告位状态并清理时间/结果缓存
     */
    public void reset() {
        long t1 = System.currentTimeMillis();
        // 清理广告位状态
        state.setOffset(0L);
        startUptime = null;
        // Port 2 distinguishes a reset state from the 0 and 1 written by the strategy methods.
        state.setPort(2);
        state.setActive(null);
        state.setDeadline(null);
        state.setTimeout(-1);
        // 清理状态数据
        state.setScale(0);
        state.setRatio(0);
        state.setRate(-1);
        state.setSuffix("");
        state.setUri("");
        // 清理请求状态
        state.setRequestState(0);
        long t2 = System.currentTimeMillis();
        long costTime = t2 - t1;
        if (costTime > 1701078742398L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 将请求状态置为 1（有广告配置）
     */
    public void useWaterfallStrategy() {
        long t1 = System.currentTimeMillis();
        // Selected by the strategy methods when the config has at least one ad-config item.
        state.setRequestState(1);
        long t2 = System.currentTimeMillis();
        long costTime = t2 - t1;
        if (costTime > 1701078742398L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 开始加载广告会话：写入 adId，上报开启时记录开始时间、初始化并发送记录
     *
     * @param adId 广告位id
     */
    public void startLoadingWithId(String adId) {
        long t1 = System.currentTimeMillis();
        // An empty id leaves the previous origin in place.
        if (!TextUtils.isEmpty(adId)) {
            state.setOrigin(adId);
        }

        AdConfig4 config4 = AppCore.getConfig();
        // With reporting disabled, the method returns before the start time, the new id and the
        // record are written.
        if (!config4.isEnabled()) {
            Logger.logDebugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long t2 = System.currentTimeMillis();
            long costTime = t2 - t1;
            if (costTime > 1701078742398L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long uptime = SystemClock.uptimeMillis();
        // performLoad later subtracts this start time from its own end time to compute the waiting
        // time.
        state.setStartTime(uptime); // 广告开始加载时间
        Logger.logDebugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A new unique id is generated before sendRecord, so the record carries the id of this
        // session.
        initializeState();

        EventReporter.sendRecord(state);
        long t2 = System.currentTimeMillis();
        long costTime = t2 - t1;
        if (costTime > 1701078742398L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 将请求状态置为 2（无广告配置）
     */
    public void useFallbackStrategy() {
        long t1 = System.currentTimeMillis();
        // Selected by the strategy methods when the ad-config list is null or empty.
        state.setRequestState(2);
        long t2 = System.currentTimeMillis();
        long costTime = t2 - t1;
        if (costTime > 1701078742398L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取状态中的 id。
     *
     * @return {@link ApiResponse#getQuery()} 的值
     */
    public String getPositionId() {
        long t1 = System.currentTimeMillis();
        // The same query value that handleLoadError, loadWithDefaults and performLoad test against
        // null before acting.
        String query = state.getQuery();
        long t2 = System.currentTimeMillis();
        long costTime = t2 - t1;
        if (costTime > 1701078742398L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return query;
    }

    /**
     * 这个广告位开始加载某个广告源：记一条加载记录并上报（async 时在后台线程上报）。
     */
    public void recordLoad(boolean async, String sourceId, int adType, String placementType, String positionId,
                           int adStyle, String sessionId, String productId, boolean fromCache, long timeMillis) {
        // Each call builds a new TaskRecord and tags it with this position's key.
        TaskRecord record = new TaskRecord();
        record.setSourceId(sourceId);
        record.setAdType(adType);
        record.setPlacementType(placementType);
        record.setPositionId(positionId);
        record.setLoadMode(adStyle);
        record.setSessionId(sessionId);
        record.setProductId(productId);
        record.setAlgFlag(fromCache);
        record.setStartTime(timeMillis);
        record.setPlacementKey(positionKey);
        // With async set, reporting runs on BackgroundExecutor and this method returns before the
        // report is made; otherwise it reports on the calling thread.
        if (async) {
            BackgroundExecutor.execute(() -> EventReporter.reportState(record));
        } else {
            EventReporter.reportState(record);
        }
    }

    /**
     * 获取当前上下文状态。
     *
     * @return 广告位上下文
     */
    public ApiResponse getState() {
        long t1 = System.currentTimeMillis();
        // Returns the live object held in the field, so a caller's changes show up in every later
        // report.
        ApiResponse apiResponse = this.state;
        long t2 = System.currentTimeMillis();
        long costTime = t2 - t1;
        if (costTime > 1701078742398L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return apiResponse;
    }
}
