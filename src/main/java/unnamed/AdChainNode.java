/*
 * Keeps a doubly linked chain of AdLoader objects for one ad slot, and leaves loading, polling,
 * starting, showing and caching to subclasses. The constructor copies all settings from a Page.
 * Loaders then enter through appendLoader, insertLoader or setHeadLoader and leave through
 * removeLoader, while tryReplaceLoader seeds an empty node, or swaps in a better loader, from
 * shared loader pools. loadIfNeeded starts a request only on a root node whose chain validates,
 * and loadAsync and startLoaderAsync pass single loaders to BackgroundExecutor, where a
 * resultHandled flag stops each loader from being processed twice. updatePrices turns a
 * source-to-price map into AdSelection bids, puts them on the chain and copies them up the parent
 * links.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.Set;

public abstract class AdChainNode {

    // 配置信息
    public Page.Snapshot requestConfig;

    // 子Loader链表
    public AdLoader headLoader, tailLoader;
    /**
     * A plain list kept apart from the linked chain; the methods here walk the chain from
     * headLoader through getNext instead of reading this list.
     */
    public List<AdLoader> loaders;

    /**
     * Read once from the global AdConfigManager force-show setting at construction, so a later
     * change to that setting does not reach a node that already exists.
     */
    public boolean cacheEnabled;
    /**
     * Returned by isLoading; in this class only the constructor writes it (false), so any true
     * value comes from a subclass.
     */
    public boolean loading;

    // 调试日志缓冲区
    public StringBuffer debugLog;

    // 核心成员
    public final String scene;
    /**
     * Taken from adSlot.getSlotId(). tryReplaceLoader uses it as the key when it parks a replaced
     * loader in adSlot's cache through putLoader.
     */
    public final String groupName;
    /**
     * Comes from Page.getLabel(). updatePrices passes it unchanged to AdResolver.selectAd and
     * AdSelection.create and prints it in its log lines, so a null value reaches those calls.
     */
    @Nullable
    public final String pricingKey;
    /**
     * Set to null by release(). dispatchEvent reads it into a local before the null check.
     */
    @Nullable
    public AdEventCallbacks eventListener;
    /**
     * Strategy holder copied from Page.getSettings(); no method here reads it.
     */
    public final AdViewState strategy;
    /**
     * Comes from Page.getCount(). updatePrices writes bid results onto the chain's loaders only
     * when this is 0.
     */
    public final int priority;
    /**
     * Comes from Page.getPages(). It is the first argument of every AdResolver.selectAd call in
     * updatePrices.
     */
    public final int timeoutMs;
    /**
     * Must be non-null when the constructor runs, because the constructor reads the slot id and
     * request token from it at once; later methods still check it for null in places.
     */
    public final AdLoadController2 adSlot;
    /**
     * Comes from Page.getSummary(). selectLoader and loadChain pass it to AdLoaderSelector.
     */
    public final String placementId;
    /**
     * Context taken from the Page; kept for subclasses.
     */
    public final Context context;
    /**
     * Comes from Page.getPriority(). It is read only by getLoaderLimit and as the third argument
     * to AdResolver.selectAd.
     */
    private final int loaderLimit;

    // 状态标记
    public boolean silent;
    /**
     * Comes from Page.isEnabled(), while silent comes from Page.isActive().
     */
    public boolean preload;
    /**
     * Request token of adSlot followed by a decoded suffix, used as the tag of every log call in
     * this class.
     */
    public String logTag;
    /**
     * Put in front of most log messages here; this class never assigns it.
     */
    public String logPrefix;
    /**
     * Comes from Page.getUrl(). It is the key this node uses with adSlot for slot counters, ready
     * checks, recorded results and createLoader.
     */
    public String cacheKey;

    /**
     * Upward link set by setParent, which accepts only a parent of the same concrete class.
     * release() and the bid propagation in updatePrices follow it to the root, and loadIfNeeded
     * acts only while it is null.
     */
    public AdChainNode parent;

    /**
     * Comes from Page.getVersion().
     */
    public int order;

    /**
     * Written only through setStartTime and read back by getStartTime.
     */
    public long startTime;

    // 链等待加载结果的超时（毫秒），由 AdLoaderManager2 按广告类型配置设置
    public int overTime;

    /**
     * When false, startLoaderAndReport skips its recordLoad call to the slot's task executor.
     */
    public boolean reportEnabled;

    public boolean enabled;

    /**
     * Returned by isCompleted; this class never sets it.
     */
    public boolean completed;

    // 出价结果
    public Map<String, AdResolver.AdSelection> bidResults;

    /**
     * Set to true when tryReplaceLoader fills an empty node from a pool. Replacing a loader that
     * already exists leaves it unchanged.
     */
    public boolean filled;
    /**
     * Starts false in the constructor and is returned by isClosed.
     */
    public boolean closed;
    /**
     * Set by release(), which also marks every ancestor; nothing here clears it.
     */
    public boolean released;

    /**
     * The Page getter names do not match the fields they fill (getCount feeds priority,
     * getPriority feeds loaderLimit, getPages feeds timeoutMs, getUrl feeds cacheKey), so follow
     * the assignments rather than the names.
     */
    public AdChainNode(Page config) {

        // adSlot has to be assigned first, because groupName and logTag below read from it.
        this.adSlot = config.getOwner();// 广告位
        this.cacheKey = config.getUrl();
        this.priority = config.getCount();// 优先级
        this.placementId = config.getSummary();// 产品 ID
        this.scene = config.getTitle();// 场景
        this.groupName = adSlot.getSlotId();// 组名
        this.eventListener = config.getListener();// 事件监听器
        this.strategy = config.getSettings();// 策略容器
        this.context = config.getContext();// 上下文
        this.loaderLimit = config.getPriority();// 请求限制
        requestConfig = config.getInfo();// 配置信息
        this.order = config.getVersion();// 顺序
        loading = false;// 初始化为未加载状态

        // The tag is built once here, so a request token that changes later is not reflected in
        // the logs.
        this.logTag = adSlot.getRequestToken() + StringDecoder.decode(new byte[]{}, new byte[]{});

        loaders = new ArrayList<>();
        // Copies a global setting at construction time instead of reading it on each use.
        cacheEnabled = AdConfigManager.getInstance().isForceShow();
        debugLog = new StringBuffer();//调试日志缓冲区

        this.silent = config.isActive();//静默加载
        this.preload = config.isEnabled();//预选加载
        this.pricingKey = config.getLabel();//计价单位
        this.timeoutMs = config.getPages();//超时时间
        this.closed = false;//初始化为未关闭状态
    }

    /**
     * Called by loadIfNeeded, and only after validateChain has passed on a root node.
     */
    public abstract void requestLoad();

    public abstract boolean hasPending();

    /**
     * isHeadLoader calls this with false and takeFirstLoader with true; what the flag changes is
     * decided by the subclass.
     */
    public abstract AdLoader pollLoader(boolean peek);

    /**
     * Called from startLoaderTimed on a background thread, after the loader is already marked
     * finished and handled.
     */
    public abstract void startLoader(AdLoader loader);

    public abstract void onDestroy();

    public abstract void showAd(Activity activity, int position);

    public abstract void fillCache();

    /**
     * Background body of loadAsync. Because of the resultHandled flag it works on each loader at
     * most once, so a loader handed over twice is started only once.
     */
    private void startLoaderTimed(AdLoader loader) {
        // Timing wrapper shared by most methods: take the clock at entry, subtract at each exit,
        // and print the difference only when BigDecimal.compareTo returns 1, which means greater
        // than this constant.
        BigDecimal _bd_1 = new BigDecimal("1701078742322");
        long _currentTimeMillis_1 = System.currentTimeMillis();
        // Already handled: return without marking or starting the loader again.
        if (loader.resultHandled) {
            BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
            if (_bd_2.compareTo(_bd_1) == 1)
                System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // The loader is marked finished and handled before startLoader runs. A nested call made
        // from inside startLoader therefore returns early, and getFirstAvailable already skips
        // this loader.
        loader.markLoadFinished();
        loader.resultHandled = true;
        startLoader(loader);
        BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
        if (_bd_2.compareTo(_bd_1) == 1)
            System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Background body of startLoaderAsync. It uses the same once-only guard as startLoaderTimed,
     * but passes the loader to onLoaderAdded and may then write a load record.
     */
    private void startLoaderAndReport(AdLoader loader) {
        BigDecimal _bd_1 = new BigDecimal("1701078742323");
        long _currentTimeMillis_1 = System.currentTimeMillis();
        if (loader.resultHandled) {
            BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
            if (_bd_2.compareTo(_bd_1) == 1)
                System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        loader.markLoadFinished();
        loader.resultHandled = true;
        // onLoaderAdded runs before the record is written. The record, sent to adSlot's task
        // executor with the loader's statistics ids, type, style and the current time, is written
        // only while reportEnabled is true.
        onLoaderAdded(loader);
        // 仅在开启上报时记录加载日志
        if (reportEnabled)
            AdLoadController2.getTaskExecutor(adSlot).recordLoad(false, loader.getStatistics().getSourceId(), loader.getAdType(), loader.getStatistics().getPlacementType(), loader.getPositionId(),
                    loader.getAdStyle(), loader.getStatistics().getSessionId(),
                    loader.getStatistics().getProductId(), false, System.currentTimeMillis());
        BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
        if (_bd_2.compareTo(_bd_1) == 1)
            System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Unlinks a loader from whichever node owns it. shouldOnDestroy decides whether the loader's
     * owner link is cleared afterwards: removeLoader passes true, and insertLoader passes false
     * because it links the loader back in straight away.
     */
    private void detachLoader(AdLoader loader, boolean shouldOnDestroy) {
        BigDecimal _bd_1 = new BigDecimal("1701078742322");
        long _currentTimeMillis_1 = System.currentTimeMillis();
        // Nothing to detach for null.
        if (loader == null) {
            BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
            if (_bd_2.compareTo(_bd_1) == 1)
                System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        AdLoader _current_8 = null;
        // Ownership picks the path. A loader owned by another node is detached by that node, so
        // this node's head and tail stay as they are.
        AdChainNode _parent_7 = loader.getChainNode();
        // 确保Loader属于当前节点
        if (_parent_7 != this) {
            if (_parent_7 != null)
                _parent_7.detachLoader(loader, shouldOnDestroy);
            else {
                // A loader with no owner that still has neighbour links is only noted in debugLog,
                // and its links are kept.
                if (loader.getPrev() != null || loader.getNext() != null) {
                    debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        // 从链表中移除Loader
        else {
            // Search from the head. If the loader is not in this chain the walk ends at null and
            // nothing is unlinked, but the owner link below is still cleared when shouldOnDestroy
            // is set.
            _current_8 = headLoader;
            if (loader != _current_8) {
                while (loader != _current_8 && _current_8 != null)
                    _current_8 = _current_8.getNext();
                if (_current_8 == headLoader) _current_8 = null;
            }
            // Three cases. For a chain A-B-C, removing A moves head to B, removing C moves tail to
            // B and clears B's next, and removing B links A and C directly to each other.
            if (_current_8 != null) {
                if (_current_8 == headLoader) headLoader = _current_8.getNext();
                else if (_current_8 == tailLoader) {
                    tailLoader = _current_8.getPrev();
                    if (_current_8.getPrev() != null) _current_8.getPrev().setNext(null);
                }
                else {
                    if (_current_8.getPrev() != null) _current_8.getPrev().setNext(_current_8.getNext());
                    if (_current_8.getNext() != null) _current_8.getNext().setPrev(_current_8.getPrev());
                }
                // Clearing the removed loader's own links lets it be appended or inserted later
                // without bringing its old neighbours along.
                _current_8.setPrev(null);
                _current_8.setNext(null);
            }
            // 从链上摘下：这个加载器不再属于本节点
            if (shouldOnDestroy) loader.setChainNode(null);
        }
        BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
        if (_bd_2.compareTo(_bd_1) == 1)
            System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Forwards the event to the listener's setClickListener. The field is read once into a local,
     * so a release() on another thread that clears eventListener between the check and the call
     * cannot cause a NullPointerException.
     */
    public void dispatchEvent(ItemInfo event) {
        BigDecimal _bd_1 = new BigDecimal("1701078742322");
        long _currentTimeMillis_1 = System.currentTimeMillis();
        AdEventCallbacks _listener_2 = eventListener;
        if (_listener_2 == null) {
            BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
            if (_bd_2.compareTo(_bd_1) == 1)
                System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        _listener_2.setClickListener(event);
        BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
        if (_bd_2.compareTo(_bd_1) == 1)
            System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getCacheKey() {
        BigDecimal _bd_1 = new BigDecimal("1701078742322");
        long _currentTimeMillis_1 = System.currentTimeMillis();
        String _result_2 = cacheKey;
        BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
        if (_bd_2.compareTo(_bd_1) == 1)
            System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return _result_2;
    }

    /**
     * Tries to put a pooled loader at the head of this chain. It returns true only when the node
     * was empty and got one, or when currentLoader was replaced by a loader with a higher ecpm;
     * each other path returns false, including a null adSlot.
     */
    public boolean tryReplaceLoader(AdLoader currentLoader) {
        BigDecimal _bd_1 = new BigDecimal("1701078742322");
        long _currentTimeMillis_1 = System.currentTimeMillis();
        if (adSlot != null) {
            // A slot that is not reusable is never refilled from the pools.
            if (!adSlot.isReusable()) {
                Logger.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
                if (_bd_2.compareTo(_bd_1) == 1)
                    System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            // Asks the dispatcher for a candidate using this slot's retry count, position id and
            // position name. Whether a candidate comes back picks either the dispatcher branch or
            // the bottom-pool branch below.
            AdLoader _l_3 = AdLoaderCache7.getAdDispatcher().createLoader(adSlot.getRetryCountString(), adSlot.getPositionId(), adSlot.getPositionName(), false);
            if (_l_3 != null) {
                // A candidate that already belongs to this slot is only logged; nothing is
                // replaced and the method falls through to false.
                if (_l_3.getLoadController() == adSlot) {
                    Logger.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                else {
                    Logger.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Empty node: take the dispatcher's loader, make it the only entry and mark
                    // the node filled.
                    if (currentLoader == null) {
                        AdLoader _t_5 = AdLoaderCache7.getAdDispatcher().getLoader(adSlot.getRetryCountString(), adSlot.getPositionId(), adSlot.getPositionName());
                        if (_t_5 != null) {
                            Logger.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            setHeadLoader(_t_5);
                            filled = true;
                            BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
                            if (_bd_2.compareTo(_bd_1) == 1)
                                System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return true;
                        }
                    }
                    else if (currentLoader.getEcpm() < _l_3.getEcpm()) {
                        // Replacement needs a strictly higher ecpm. For example, current 1.5
                        // against candidate 2.0 is replaced, while 2.0 against 2.0 keeps the
                        // current loader and returns false.
                        Logger.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        AdLoader _t_6 = AdLoaderCache7.getAdDispatcher().getLoader(adSlot.getRetryCountString(), adSlot.getPositionId(), adSlot.getPositionName());
                        if (_t_6 != null) {
                            debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // Order of the swap: unlink the old loader (which also clears its
                            // owner), park it in adSlot's cache under groupName, let its own
                            // controller release it under its cache key, and only then make the
                            // new loader the only entry. filled is not changed on this path.
                            removeLoader(currentLoader);
                            putLoader(groupName, currentLoader);
                            // 释放被替换的Loader
                            if (currentLoader.getLoadController() != null) {
                                currentLoader.getLoadController().releaseLoader(currentLoader.getCacheKey(), currentLoader);
                            }
                            debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            setHeadLoader(_t_6);
                            BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
                            if (_bd_2.compareTo(_bd_1) == 1)
                                System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return true;
                        }
                    }
                }
            }
            else {
                // No dispatcher candidate, so fall back to the bottom pool.
                Logger.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 检查是否允许加载
                boolean _canLoad_10 = BottomAdPoolLoader.getInstance().checkLoadAllowed(adSlot.getPositionId(), PositionCacheManager.getPositionConfig(adSlot.getPositionId()));
                // Only an empty node is seeded here, and only when checkLoadAllowed agrees for the
                // slot's position id and its cached position config; if the node already has a
                // loader, nothing is replaced.
                if (currentLoader == null && _canLoad_10) {
                    Logger.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Takes a pooled loader by the slot's retry count string; when null is
                    // returned the method ends with false.
                    AdLoader _t_13 = AdLoaderCache7.getAdMetrics().takeLoader(adSlot.getRetryCountString());
                    if (_t_13 != null) {
                        Logger.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + _t_13.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + _t_13.getAdSourceType());
                        debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        setHeadLoader(_t_13);
                        filled = true;
                        BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
                        if (_bd_2.compareTo(_bd_1) == 1)
                            System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return true;
                    }
                }
                else if (!_canLoad_10) Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adSlot.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // Reached when adSlot is null or when no branch above placed a loader.
        BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
        if (_bd_2.compareTo(_bd_1) == 1)
            System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return false;
    }

    /**
     * Orders by ecpm, then weight, then priority. A non-null loader ranks above null and two nulls
     * give 0. Two non-null loaders never give 0, because equal ecpm, weight and priority return
     * -1. Example: ecpm 2.0 against 2.0 and weight 3 against 1 returns 1.
     */
    public int compareLoaders(AdLoader loader1, AdLoader loader2) {
        BigDecimal _bd_1 = new BigDecimal("1701078742322");
        long _currentTimeMillis_1 = System.currentTimeMillis();
        int _result_2;
        if (loader1 == null || loader2 == null) _result_2 = loader1 != null && loader2 == null ? 1 : loader1 == null && loader2 != null ? -1 : 0;
        else if (loader1.getEcpm() == loader2.getEcpm()) {
            if (loader1.getWeight() == loader2.getWeight()) _result_2 = loader1.getPriority() > loader2.getPriority() ? 1 : -1;
            else _result_2 = loader1.getWeight() > loader2.getWeight() ? 1 : -1;
        }
        else _result_2 = loader1.getEcpm() > loader2.getEcpm() ? 1 : -1;
        BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
        if (_bd_2.compareTo(_bd_1) == 1)
            System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return _result_2;
    }

    public AdLoadController2 getAdSlot() {
        BigDecimal _bd_1 = new BigDecimal("1701078742322");
        long _currentTimeMillis_1 = System.currentTimeMillis();
        AdLoadController2 _result_2 = adSlot;
        BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
        if (_bd_2.compareTo(_bd_1) == 1)
            System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return _result_2;
    }

    public boolean isClosed() {
        BigDecimal _bd_1 = new BigDecimal("1701078742322");
        long _currentTimeMillis_1 = System.currentTimeMillis();
        boolean _result_2 = closed;
        BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
        if (_bd_2.compareTo(_bd_1) == 1)
            System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return _result_2;
    }

    /**
     * Writes the position id of each loader from firstLoader through lastLoader into debugLog,
     * each followed by a decoded text. The walk stops right after lastLoader, or at the end of the
     * chain if lastLoader is never reached; validateChain relies on this to print a cyclic chain
     * without looping.
     */
    public void appendLoaderRange(AdLoader firstLoader, AdLoader lastLoader) {
        BigDecimal _bd_1 = new BigDecimal("1701078742322");
        long _currentTimeMillis_1 = System.currentTimeMillis();
        {
            AdLoader _l_3 = firstLoader;
            while (_l_3 != null) {
                debugLog.append(_l_3.getPositionId());
                debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 到达结束节点后停止
                if (_l_3 == lastLoader) {
                    _l_3 = null;
                    continue;
                }
                _l_3 = _l_3.getNext();
            }
        }
        BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
        if (_bd_2.compareTo(_bd_1) == 1)
            System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Links the loader after the current tail and makes this node its owner. The tail is assumed
     * to be set whenever the head is, and the loader's own next link is not cleared here, so it
     * should arrive unlinked, for example after removeLoader.
     */
    public void appendLoader(AdLoader loader) {
        BigDecimal _bd_1 = new BigDecimal("1701078742322");
        long _currentTimeMillis_1 = System.currentTimeMillis();
        {
            debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getPositionId()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getPriority()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (headLoader == null) headLoader = loader;
            else {
                tailLoader.setNext(loader);
                loader.setPrev(tailLoader);
            }
            tailLoader = loader;
            loader.setChainNode(this);
            // indexOfLoader walks from the head, so appending to a chain of three stores index 3,
            // and every append costs a full walk.
            loader.setChainIndex(indexOfLoader(loader));
        }
        BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
        if (_bd_2.compareTo(_bd_1) == 1)
            System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * With shouldRelease the head's destroyChain() runs first. In both cases headLoader becomes
     * null, which makes isEmpty() return true.
     */
    public void clearHead(boolean shouldRelease) {
        BigDecimal _bd_1 = new BigDecimal("1701078742322");
        long _currentTimeMillis_1 = System.currentTimeMillis();
        if (headLoader == null) {
            BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
            if (_bd_2.compareTo(_bd_1) == 1)
                System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (shouldRelease) headLoader.destroyChain();// 释放所有资源
        headLoader = null;
        BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
        if (_bd_2.compareTo(_bd_1) == 1)
            System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Passes the node's own placementId and adSlot to AdLoaderSelector.loadAd with the caller's
     * preloaded loader and filter flag.
     */
    public AdLoader selectLoader(AdLoader preloadedLoader, boolean skipFilter) {
        BigDecimal _bd_1 = new BigDecimal("1701078742322");
        long _currentTimeMillis_1 = System.currentTimeMillis();
        AdLoader _result_2 = AdLoaderSelector.loadAd(placementId, adSlot, preloadedLoader, skipFilter);
        BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
        if (_bd_2.compareTo(_bd_1) == 1)
            System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return _result_2;
    }

    /**
     * Compares by identity with the subclass's pollLoader(false) result, so a null argument, or a
     * null poll, never matches.
     */
    public boolean isHeadLoader(AdLoader loader) {
        BigDecimal _bd_1 = new BigDecimal("1701078742322");
        long _currentTimeMillis_1 = System.currentTimeMillis();
        AdLoader _l_3 = pollLoader(false);
        boolean _result_2 = _l_3 != null && _l_3 == loader;
        BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
        if (_bd_2.compareTo(_bd_1) == 1)
            System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return _result_2;
    }

    /**
     * Returns null for a null or empty list, or when no loader has loadSucceeded. Among successful
     * loaders it keeps the highest ecpm, then weight, then priority, and a full tie keeps the
     * earlier element. Example: A(ecpm 1.0, weight 5), B(2.0, 1) and C(2.0, 3) give C, because B
     * beats A on ecpm and C ties B on ecpm but wins on weight.
     */
    public AdLoader pickBestLoader(List<AdLoader> loaders2) {
        BigDecimal _bd_1 = new BigDecimal("1701078742322");
        long _currentTimeMillis_1 = System.currentTimeMillis();
        if (loaders2 == null || loaders2.size() == 0) {
            BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
            if (_bd_2.compareTo(_bd_1) == 1)
                System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        AdLoader _bestLoader_3 = null;
        for (AdLoader temp : loaders2) {
            if (temp.loadSucceeded) {
                if (_bestLoader_3 == null || _bestLoader_3.getEcpm() < temp.getEcpm() || (_bestLoader_3.getEcpm() == temp.getEcpm() && (_bestLoader_3.getWeight() < temp.getWeight() || (_bestLoader_3.getWeight() == temp.getWeight() && _bestLoader_3.getPriority() < temp.getPriority()))))
                    _bestLoader_3 = temp;
            }
        }
        BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
        if (_bd_2.compareTo(_bd_1) == 1)
            System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return _bestLoader_3;
    }

    public String getPlacementId() {
        BigDecimal _bd_1 = new BigDecimal("1701078742322");
        long _currentTimeMillis_1 = System.currentTimeMillis();
        String _result_2 = placementId;
        BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
        if (_bd_2.compareTo(_bd_1) == 1)
            System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return _result_2;
    }

    /**
     * Only increments adSlot's counter for this node's cacheKey; the chain itself is not touched.
     */
    public void removeFromCache(AdLoader loader) {
        BigDecimal _bd_1 = new BigDecimal("1701078742322");
        long _currentTimeMillis_1 = System.currentTimeMillis();
        {
            getAdSlot().incrementSlotCounter(cacheKey);
        }
        BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
        if (_bd_2.compareTo(_bd_1) == 1)
            System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the first loader from the head whose loadFinished is false, or null when the chain
     * is empty or every loader has finished.
     */
    public AdLoader getFirstAvailable() {
        BigDecimal _bd_1 = new BigDecimal("1701078742322");
        long _currentTimeMillis_1 = System.currentTimeMillis();
        AdLoader _l_2 = headLoader;
        while (_l_2 != null) {
            if (!_l_2.loadFinished) break;
            _l_2 = _l_2.getNext();
        }
        BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
        if (_bd_2.compareTo(_bd_1) == 1)
            System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return _l_2;
    }

    /**
     * Detaches with shouldDestroy set to true, so the loader also loses its owner link.
     */
    public void removeLoader(AdLoader loader) {
        BigDecimal _bd_1 = new BigDecimal("1701078742322");
        long _currentTimeMillis_1 = System.currentTimeMillis();
        {
            removeLoaderFromChain(loader, true);
        }
        BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
        if (_bd_2.compareTo(_bd_1) == 1)
            System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Goes through pollNextLoader with peek false, so the choice is made by
     * adSlot.selectBestLoader.
     */
    public AdLoader getNextLoader(boolean checkCache) {
        BigDecimal _bd_1 = new BigDecimal("1701078742322");
        long _currentTimeMillis_1 = System.currentTimeMillis();
        AdLoader _result_2 = pollNextLoader(checkCache, false);
        BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
        if (_bd_2.compareTo(_bd_1) == 1)
            System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return _result_2;
    }

    // 出价阶段：统计各渠道价格并生成出价结果
    public void updatePrices(Map<String, Double> priceMap, AdChainNode listener) {


        // Turns priceMap (source name to price, where a negative price counts as no usable price)
        // into one AdSelection per key. It stores them in bidResults, records one on adSlot, and
        // copies the map to listener and its ancestors; without a listener no selectAd call is
        // made and every key maps to null.
        BigDecimal _bd_1 = new BigDecimal("1701078742322");

        long _currentTimeMillis_1 = System.currentTimeMillis();
        // The statistics cover only non-negative prices: their count, total, highest value and the
        // first source that holds that value.
        double _totalPrice_2 = 0, _avgPrice_2 = 0;
        double _highestPrice_3 = 0;

        // The best source keeps this decoded default when no price is strictly above 0.
        String _bestNetwok_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        AdResolver.AdSelection _highestPriceResult_2 = null;
        Map<String, AdResolver.AdSelection> _resultCache_2 = null;
        AdLoadController2.AdControlWrapper _ruler_2 = new AdLoadController2.AdControlWrapper(adSlot);
        // An empty map skips all of this, so bidResults becomes null and only the fallback
        // selection is recorded.
        if (priceMap.size() > 0) {
            int _priceCnt_3 = 0;
            _resultCache_2 = new HashMap<>();
            for (Map.Entry<String, Double> item : priceMap.entrySet()) {
                double _price_4 = item.getValue();
                String _network_4 = item.getKey();
                if (_price_4 < 0) continue;
                _priceCnt_3++;
                // Uses a strict comparison, so on a tie the source seen first wins, and that
                // depends on the HashMap iteration order.
                if (_highestPrice_3 < _price_4) {
                    _highestPrice_3 = _price_4;
                    _bestNetwok_2 = _network_4;
                }
                _totalPrice_2 += _price_4;
            }

            // Dividing only when the total is positive avoids 0/0 when every price is negative and
            // the count is 0. Example: {A:2.0, B:-1.0, C:4.0} gives count 2, total 6.0, average
            // 3.0 and highest 4.0 from C.
            if (_totalPrice_2 > 0)
                _avgPrice_2 = _totalPrice_2 / _priceCnt_3;

            // The average is written back into the caller's map under a decoded key. The caller
            // therefore sees one extra entry, and the loop below makes a selection for it too.
            priceMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), _avgPrice_2);
            for (Map.Entry<String, Double> item : priceMap.entrySet()) {
                String _key_7 = item.getKey();
                String _network_7 = _key_7;
                // The replacement only changes the label used in the logs; selectAd and the result
                // map still use the raw key.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(_key_7)) _network_7 = StringDecoder.decode(new byte[]{}, new byte[]{});

                AdResolver.AdSelection _result_6 = null;
                if (listener != null) {
                    double _price_7 = item.getValue();
                    boolean _hasError_7 = false;
                    // A negative price is replaced by the highest price and flagged. In the
                    // example, B is resolved at 4.0 and its selection's network is then forced to
                    // C.
                    if (_price_7 < 0) {
                        _hasError_7 = true;
                        _price_7 = _highestPrice_3;
                    }

                    Logger.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + pricingKey
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + _network_7
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + _price_7
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The arguments are timeoutMs, pricingKey, loaderLimit, the (possibly
                    // replaced) price and the raw key.
                    _result_6 = AdResolver.selectAd(timeoutMs, pricingKey, loaderLimit, _price_7, _key_7);
                    // Chooses the selection recorded on adSlot: the first one made, overridden by
                    // the best source's own when its turn comes. A null result for the best source
                    // clears it, and then the next entry's result or the fallback below takes its
                    // place.
                    if (_highestPriceResult_2 == null || _key_7.equals(_bestNetwok_2))
                        _highestPriceResult_2 = _result_6;
                    // No selection for this price: warn and report the listener's placement id to
                    // AdConfigManager.
                    if (_result_6 == null) {
                        Logger.logWarn(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + pricingKey + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + _network_7 + StringDecoder.decode(new byte[]{}, new byte[]{}) + _price_7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        AdConfigManager.getInstance().reportProduct(listener.getPlacementId());
                    }
                    else {
                        // Each selection gets the shared statistics: minValue holds the highest
                        // price and maxValue the average, exactly as assigned here, and source
                        // holds the best source.
                        _result_6.minValue = _highestPrice_3;
                        _result_6.maxValue = _avgPrice_2;
                        _result_6.source = _bestNetwok_2;
                        if (_hasError_7) {
                            _result_6.network = _bestNetwok_2;
                        }
                        Logger.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + pricingKey
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + _network_7
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + _price_7
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + _result_6.describe());
                        // The wrapper built on adSlot before the loop applies every non-null
                        // selection.
                        _ruler_2.applyStrategy(_result_6);
                    }
                }
                // Null results are stored too, so a key with no selection is present but maps to
                // null.
                _resultCache_2.put(_key_7, _result_6);
            }

            // 为链上每个Loader设置出价结果
            if (priority == 0) {
                // Only a node with priority 0 stamps its loaders. Each loader gets the selection
                // for its source name, or a new one built from the shared statistics when there is
                // none, including when the stored value is null.
                AdLoader _loader_3 = headLoader;
                while (_loader_3 != null) {
                    AdResolver.AdSelection _result_4 = _resultCache_2.get(_loader_3.getSourceName());
                    if (_result_4 == null) _result_4 = AdResolver.AdSelection.create(pricingKey, _highestPrice_3, _avgPrice_2, _bestNetwok_2);
                    _loader_3.setBidResult(_result_4, null);
                    _loader_3 = _loader_3.getNext();
                }
            }
        }
        // null when priceMap was empty; otherwise the map built above.
        bidResults = _resultCache_2;
        // Fallback with the shared statistics, so adSlot always receives a non-null selection when
        // adSlot exists.
        if (_highestPriceResult_2 == null) _highestPriceResult_2 = AdResolver.AdSelection.create(pricingKey, _highestPrice_3, _avgPrice_2, _bestNetwok_2);
        if (getAdSlot() != null) getAdSlot().recordAdResult(cacheKey, _highestPriceResult_2);
        {
            // Walks from listener up through the parent links and gives each node the same map.
            // The splash check runs on the parent just reached, so listener itself never gets
            // adResult; only its ancestors that are AbstractSplashAdLoader do. Example: listener L
            // with a splash parent P sets L.bidResults, P.bidResults and P.adResult.
            AdChainNode _pendingTask_3 = listener;
            while (_pendingTask_3 != null) {
                _pendingTask_3.bidResults = _resultCache_2;
                _pendingTask_3 = _pendingTask_3.parent;
                if (_pendingTask_3 instanceof AbstractSplashAdLoader) ((AbstractSplashAdLoader) _pendingTask_3).adResult = _highestPriceResult_2;
            }
        }
        BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
        if (_bd_2.compareTo(_bd_1) == 1)
            System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean isLoading() {
        BigDecimal _bd_1 = new BigDecimal("1701078742322");
        long _currentTimeMillis_1 = System.currentTimeMillis();
        boolean _result_2 = loading;
        BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
        if (_bd_2.compareTo(_bd_1) == 1)
            System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return _result_2;
    }

    /**
     * Only a root node (no parent) starts a request, and only if validateChain passes, which is
     * true for an empty chain. validateChain may also cut a cyclic chain before requestLoad runs.
     */
    public void loadIfNeeded() {
        BigDecimal _bd_1 = new BigDecimal("1701078742322");
        long _currentTimeMillis_1 = System.currentTimeMillis();
        if (parent == null && validateChain()) {
            Logger.logDebugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            requestLoad();
        }
        BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
        if (_bd_2.compareTo(_bd_1) == 1)
            System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public int getPriority() {
        BigDecimal _bd_1 = new BigDecimal("1701078742322");
        long _currentTimeMillis_1 = System.currentTimeMillis();
        int _result_2 = priority;
        BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
        if (_bd_2.compareTo(_bd_1) == 1)
            System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return _result_2;
    }

    /**
     * Delegates to the subclass's pollLoader with true, while isHeadLoader uses false.
     */
    public AdLoader takeFirstLoader() {
        BigDecimal _bd_1 = new BigDecimal("1701078742322");
        long _currentTimeMillis_1 = System.currentTimeMillis();
        AdLoader _result_2 = pollLoader(true);
        BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
        if (_bd_2.compareTo(_bd_1) == 1)
            System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return _result_2;
    }

    /**
     * The placementId parameter hides the field, so the caller's id is passed to
     * adSlot.createLoader together with this node's cacheKey and the index.
     */
    public AdLoader findLoader(String placementId, int index) {
        BigDecimal _bd_1 = new BigDecimal("1701078742322");
        long _currentTimeMillis_1 = System.currentTimeMillis();
        AdLoader _result_2 = adSlot.createLoader(placementId, cacheKey, index);
        BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
        if (_bd_2.compareTo(_bd_1) == 1)
            System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return _result_2;
    }

    /**
     * Checks only headLoader; tailLoader is not consulted.
     */
    public boolean isEmpty() {
        BigDecimal _bd_1 = new BigDecimal("1701078742322");
        long _currentTimeMillis_1 = System.currentTimeMillis();
        boolean _result_2 = headLoader == null;
        BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
        if (_bd_2.compareTo(_bd_1) == 1)
            System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return _result_2;
    }

    /**
     * Returns true only when the chain is empty or every loader has finished without success. The
     * first loader that is unfinished, or finished with success, makes it return false.
     */
    public boolean hasReadyLoader() {
        BigDecimal _bd_1 = new BigDecimal("1701078742322");
        long _currentTimeMillis_1 = System.currentTimeMillis();
        AdLoader _l_4 = headLoader;
        while (_l_4 != null) {
            if (_l_4.loadFinished) {
                if (_l_4.loadSucceeded) {
                    BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
                    if (_bd_2.compareTo(_bd_1) == 1)
                        System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }
                else {
                    _l_4 = _l_4.getNext();
                    continue;
                }
            }
            BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
            if (_bd_2.compareTo(_bd_1) == 1)
                System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
        if (_bd_2.compareTo(_bd_1) == 1)
            System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    /**
     * Returns false as soon as a loader is not ready, which also means an unready loader sitting
     * behind a cycle is never reached. Loaders already seen are kept in a set, so a loop back to
     * one of them is found on the first repeat instead of walking forever.
     */
    public boolean validateChain() {
        BigDecimal _bd_1 = new BigDecimal("1701078742322");
        long _currentTimeMillis_1 = System.currentTimeMillis();
        AdLoader _l_4 = headLoader;
        Set<AdLoader> _loaders_4 = new HashSet<>();
        while (_l_4 != null) {
            if (!isLoaderReady(_l_4)) {
                BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
                if (_bd_2.compareTo(_bd_1) == 1)
                    System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            // 检测到环形链表时截断并上报
            if (_loaders_4.contains(_l_4)) {
                // Cycle found: write the chain from head up to the first occurrence of the
                // repeated loader into debugLog; that walk ends at the repeated loader, so it
                // terminates.
                debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                appendLoaderRange(headLoader, _l_4);
                debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Clears the next link of the repeated loader's prev, then stops the walk; the
                // method still returns true after cutting.
                if (_l_4.getPrev() != null) _l_4.getPrev().setNext(null);
                // Sends the whole accumulated debugLog, not only the lines written above, with
                // report code 1.
                EventReporter.reportKeyValue(1, debugLog.toString());
                _l_4 = null;
            }
            else {
                _loaders_4.add(_l_4);
                _l_4 = _l_4.getNext();
            }
        }
        BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
        if (_bd_2.compareTo(_bd_1) == 1)
            System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    /**
     * Returns -1 for an empty chain. Otherwise it counts steps from the head, so a loader that is
     * not in the chain gets the chain length. For A-B-C, B gives 1 and a missing loader gives 3.
     */
    public int indexOfLoader(AdLoader loader) {
        BigDecimal _bd_1 = new BigDecimal("1701078742322");
        long _currentTimeMillis_1 = System.currentTimeMillis();
        AdLoader _l_4 = headLoader;
        if (_l_4 == null) {
            BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
            if (_bd_2.compareTo(_bd_1) == 1)
                System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return -1;
        }
        int _index_3 = 0;
        while (_l_4 != null && _l_4 != loader) {
            _index_3++;
            _l_4 = _l_4.getNext();
        }
        BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
        if (_bd_2.compareTo(_bd_1) == 1)
            System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return _index_3;
    }

    /**
     * Stores the loader in adSlot's cache under pos; tryReplaceLoader passes groupName here.
     */
    public void putLoader(String pos, AdLoader loader) {
        BigDecimal _bd_1 = new BigDecimal("1701078742322");
        long _currentTimeMillis_1 = System.currentTimeMillis();
        {
            adSlot.cacheLoader(pos, loader);
        }
        BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
        if (_bd_2.compareTo(_bd_1) == 1)
            System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public int getLoaderLimit() {
        BigDecimal _bd_1 = new BigDecimal("1701078742322");
        long _currentTimeMillis_1 = System.currentTimeMillis();
        int _result_2 = loaderLimit;
        BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
        if (_bd_2.compareTo(_bd_1) == 1)
            System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return _result_2;
    }

    /**
     * startLoaderTimed runs on BackgroundExecutor, so this returns before the loader is marked or
     * started.
     */
    public void loadAsync(AdLoader loader) {
        BigDecimal _bd_1 = new BigDecimal("1701078742322");
        long _currentTimeMillis_1 = System.currentTimeMillis();
        {
            BackgroundExecutor.execute(() -> startLoaderTimed(loader), false);
        }
        BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
        if (_bd_2.compareTo(_bd_1) == 1)
            System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Walks from the head toward targetLoader. An unfinished loader on the way gives false, and so
     * does a finished, successful loader not yet shown. Failed or shown loaders are passed over,
     * and true comes back on reaching the target, the chain end, or a loader with higher priority
     * than the target.
     */
    public boolean canInsertAfter(AdLoader targetLoader) {
        BigDecimal _bd_1 = new BigDecimal("1701078742322");
        long _currentTimeMillis_1 = System.currentTimeMillis();
        AdLoader _l_4 = headLoader;
        while (_l_4 != targetLoader) {
            if (_l_4.loadFinished) {
                if (_l_4.loadSucceeded && !_l_4.shown) {
                    BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
                    if (_bd_2.compareTo(_bd_1) == 1)
                        System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }
                _l_4 = _l_4.getNext();
                // Example: chain A(finished, failed, priority 1), B(unfinished, priority 3) with a
                // target of priority 2. A is passed, B's priority 3 is above 2, so the walk stops
                // with true before B's state is checked.
                if (_l_4 == null || _l_4.getPriority() > targetLoader.getPriority()) break;
            }
            else {
                BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
                if (_bd_2.compareTo(_bd_1) == 1)
                    System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
        }
        BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
        if (_bd_2.compareTo(_bd_1) == 1)
            System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    public boolean isReportEnabled() {
        BigDecimal _bd_1 = new BigDecimal("1701078742322");
        long _currentTimeMillis_1 = System.currentTimeMillis();
        boolean _result_2 = reportEnabled;
        BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
        if (_bd_2.compareTo(_bd_1) == 1)
            System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return _result_2;
    }

    /**
     * parent must be non-null and of exactly the same runtime class as this node; a subclass or
     * superclass instance is rejected with IllegalArgumentException before the field changes.
     */
    public void setParent(AdChainNode parent) {
        BigDecimal _bd_1 = new BigDecimal("1701078742322");
        long _currentTimeMillis_1 = System.currentTimeMillis();
        if (parent.getClass() != this.getClass()) {
            IllegalArgumentException _e_3 = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
            if (_bd_2.compareTo(_bd_1) == 1)
                System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw _e_3;
        }
        this.parent = parent;
        BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
        if (_bd_2.compareTo(_bd_1) == 1)
            System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public abstract void onLoaderAdded(AdLoader loader);

    /**
     * Counts by following next links from the head. There is no cycle guard here, so it depends on
     * the chain being acyclic, which validateChain enforces by cutting loops.
     */
    public int countLoaders() {
        BigDecimal _bd_1 = new BigDecimal("1701078742322");
        long _currentTimeMillis_1 = System.currentTimeMillis();
        AdLoader _l_2 = headLoader;
        int _count_2 = 0;
        while (_l_2 != null) {
            _l_2 = _l_2.getNext();
            _count_2++;
        }
        BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
        if (_bd_2.compareTo(_bd_1) == 1)
            System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return _count_2;
    }

    /**
     * Logs the loader's position id and priority before detaching, so debugLog shows every removal
     * even when the loader turns out not to be in this chain.
     */
    public void removeLoaderFromChain(AdLoader loader, boolean shouldDestroy) {
        BigDecimal _bd_1 = new BigDecimal("1701078742322");
        long _currentTimeMillis_1 = System.currentTimeMillis();
        {
            debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getPositionId()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getPriority()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            detachLoader(loader, shouldDestroy);
        }
        BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
        if (_bd_2.compareTo(_bd_1) == 1)
            System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * validateChain calls this for every loader before walking on.
     */
    public boolean isLoaderReady(AdLoader loader) {
        BigDecimal _bd_1 = new BigDecimal("1701078742322");
        long _currentTimeMillis_1 = System.currentTimeMillis();
        boolean _result_2 = loader.isReady();
        BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
        if (_bd_2.compareTo(_bd_1) == 1)
            System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return _result_2;
    }

    /**
     * startLoaderAndReport runs on BackgroundExecutor, so the optional load record is written off
     * the caller's thread.
     */
    public void startLoaderAsync(AdLoader loader) {
        BigDecimal _bd_1 = new BigDecimal("1701078742322");
        long _currentTimeMillis_1 = System.currentTimeMillis();
        {
            BackgroundExecutor.execute(() -> startLoaderAndReport(loader), false);
        }
        BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
        if (_bd_2.compareTo(_bd_1) == 1)
            System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Makes the loader the only entry by pointing head and tail at it. The earlier chain is
     * dropped from this node without its loaders being unlinked.
     */
    public void setHeadLoader(AdLoader loader) {
        BigDecimal _bd_1 = new BigDecimal("1701078742322");
        long _currentTimeMillis_1 = System.currentTimeMillis();
        {
            debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            headLoader = loader;
            tailLoader = loader;
            // A loader owned elsewhere, or by nobody, is first removed through removeLoader;
            // detachLoader sends that to its owner, which unlinks it and clears its owner link.
            if (loader.getChainNode() != this) {
                debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                removeLoader(loader);
                headLoader = loader;
                tailLoader = loader;
                // Ownership is taken back here, after the removal cleared it.
                loader.setChainNode(this);
            }
        }
        BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
        if (_bd_2.compareTo(_bd_1) == 1)
            System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Both flags go straight to adSlot.selectBestLoader, so the choice is made by the slot rather
     * than by this chain.
     */
    public AdLoader pollNextLoader(boolean check, boolean peek) {
        BigDecimal _bd_1 = new BigDecimal("1701078742322");
        long _currentTimeMillis_1 = System.currentTimeMillis();
        AdLoader _result_2 = adSlot.selectBestLoader(check, peek);
        BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
        if (_bd_2.compareTo(_bd_1) == 1)
            System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return _result_2;
    }

    public AdChainResult getRequest() {
        BigDecimal _bd_1 = new BigDecimal("1701078742322");
        long _currentTimeMillis_1 = System.currentTimeMillis();
        BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
        if (_bd_2.compareTo(_bd_1) == 1)
            System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    public void setStartTime(long startTime) {
        BigDecimal _bd_1 = new BigDecimal("1701078742322");
        long _currentTimeMillis_1 = System.currentTimeMillis();
        {
            this.startTime = startTime;
        }
        BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
        if (_bd_2.compareTo(_bd_1) == 1)
            System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public long getStartTime() {
        BigDecimal _bd_1 = new BigDecimal("1701078742322");
        long _currentTimeMillis_1 = System.currentTimeMillis();
        long _result_2 = startTime;
        BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
        if (_bd_2.compareTo(_bd_1) == 1)
            System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return _result_2;
    }

    /**
     * Same selector as selectLoader, but asks loadBestAds for an array, with its last flag fixed
     * to false.
     */
    public AdLoader[] loadChain(AdLoader loader, boolean skipCacheCheck) {
        BigDecimal _bd_1 = new BigDecimal("1701078742322");
        long _currentTimeMillis_1 = System.currentTimeMillis();
        AdLoader[] _result_2 = AdLoaderSelector.loadBestAds(placementId, adSlot, loader, skipCacheCheck, false);
        BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
        if (_bd_2.compareTo(_bd_1) == 1)
            System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return _result_2;
    }

    /**
     * Moves the loader to the front of this chain. Calling it on the current head only writes a
     * log entry.
     */
    public void insertLoader(AdLoader loader) {
        BigDecimal _bd_1 = new BigDecimal("1701078742322");
        long _currentTimeMillis_1 = System.currentTimeMillis();
        debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getPositionId()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getPriority()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (loader == headLoader) {
            BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
            if (_bd_2.compareTo(_bd_1) == 1)
                System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Detach with false so the owner link survives; the loader is then linked in front of the
        // head, and its old neighbour links were cleared by the detach when it was found in a
        // chain.
        removeLoaderFromChain(loader, false);
        if (headLoader != null) {
            headLoader.setPrev(loader);
            loader.setNext(headLoader);
            // When the old head has no next, the chain now has two entries and the old head is the
            // tail.
            if (headLoader.getNext() == null) tailLoader = headLoader;
        }
        else {
            loader.setPrev(null);
            loader.setNext(null);
            tailLoader = loader;
        }
        headLoader = loader;
        loader.setChainNode(this);
        // The index is always 0 here, because the loader is now the head.
        loader.setChainIndex(indexOfLoader(loader));
        BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
        if (_bd_2.compareTo(_bd_1) == 1)
            System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The long is cast to int, so values outside the int range wrap: 3,000,000,000 becomes
     * -1,294,967,296.
     */
    public void setOverTime(long overTime) {
        this.overTime = (int) overTime;
    }

    public int getOverTime() {
        return overTime;
    }

    public AdChainNode getParent() {
        BigDecimal _bd_1 = new BigDecimal("1701078742322");
        long _currentTimeMillis_1 = System.currentTimeMillis();
        AdChainNode _result_2 = parent;
        BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
        if (_bd_2.compareTo(_bd_1) == 1)
            System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return _result_2;
    }

    public boolean isCompleted() {
        BigDecimal _bd_1 = new BigDecimal("1701078742322");
        long _currentTimeMillis_1 = System.currentTimeMillis();
        boolean _result_2 = completed;
        BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
        if (_bd_2.compareTo(_bd_1) == 1)
            System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return _result_2;
    }

    /**
     * True only when adSlot exists and reports its slot ready for this node's cacheKey.
     */
    public boolean hasCachedPrice() {
        BigDecimal _bd_1 = new BigDecimal("1701078742322");
        long _currentTimeMillis_1 = System.currentTimeMillis();
        boolean _result_2 = getAdSlot() != null && getAdSlot().isSlotReady(cacheKey);
        BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
        if (_bd_2.compareTo(_bd_1) == 1)
            System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return _result_2;
    }

    public boolean isFilled() {
        BigDecimal _bd_1 = new BigDecimal("1701078742322");
        long _currentTimeMillis_1 = System.currentTimeMillis();
        boolean _result_2 = filled;
        BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
        if (_bd_2.compareTo(_bd_1) == 1)
            System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return _result_2;
    }

    /**
     * Marks this node and every ancestor released and drops their listeners; child nodes are not
     * affected, because only parent links are followed.
     */
    public void release() {
        BigDecimal _bd_1 = new BigDecimal("1701078742322");
        long _currentTimeMillis_1 = System.currentTimeMillis();
        {
            released = true;
            // Once this is null, dispatchEvent returns without calling anything.
            eventListener = null;
            if (parent != null) parent.release();
        }
        BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
        if (_bd_2.compareTo(_bd_1) == 1)
            System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends event code 515 with a decoded name to the listener first, then, only for a non-null
     * loader, reports a response with the same code and the loader's statistics.
     */
    public void reportLoaderEvent(AdLoader loader) {
        BigDecimal _bd_1 = new BigDecimal("1701078742322");
        long _currentTimeMillis_1 = System.currentTimeMillis();
        ItemInfo _item_3 = new ItemInfo();
        _item_3.setCode(515);
        _item_3.setName(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dispatchEvent(_item_3);
        if (loader == null) {
            BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
            if (_bd_2.compareTo(_bd_1) == 1)
                System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // The registry entry is null when adSlot is missing.
        EventReporter.reportResponse(loader.getStatistics(), adSlot != null ? adSlot.getRegistryEntry() : null, 515, StringDecoder.decode(new byte[]{}, new byte[]{}));
        BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
        if (_bd_2.compareTo(_bd_1) == 1)
            System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void addObserver(Observer observer) {
        BigDecimal _bd_1 = new BigDecimal("1701078742322");
        long _currentTimeMillis_1 = System.currentTimeMillis();
        BigDecimal _bd_2 = BigDecimal.valueOf(System.currentTimeMillis() - _currentTimeMillis_1);
        if (_bd_2.compareTo(_bd_1) == 1)
            System.out.println(_bd_2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
