/*
 * Base for one ad source's single load and show. The constructor copies id, priority, weight and
 * price from the config item into fields and the TaskRecord, and wraps the caller's listener in
 * LoaderCallback. The engine calls load(), which stamps timing and runs loadAd(). Platform code
 * reports through adCallback, which sets the result flags via onLoadSucceeded or onLoadFailed. It
 * then hands the loader to its chain (chainNode or observer), or forwards straight to
 * sourceCallback when the loader is in no chain. show() marks the loader consumed and posts showAd
 * to the main thread, and the public flags drive isReady, isInvalid, isExpired and the prev/next
 * walks in loadNext and destroyChain.
 */
package com.talratra.guang.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import android.view.ViewGroup;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

import unnamed.AbstractAdController;
import unnamed.AdCallback;
import unnamed.AdInfo2;
import unnamed.AdChainLoader;
import unnamed.AdChainLoader2;
import unnamed.AdChainNode;
import unnamed.AdLoadController2;
import unnamed.AdLoadStats;
import unnamed.AdStats;
import unnamed.Logger;
import unnamed.BaseAdPresenter;
import unnamed.NativeAdViewBinder2;
import unnamed.UserSessionManager2;
import unnamed.ViewFactory;
import unnamed.TaskRecord;
import unnamed.AdViewFactory;
import unnamed.BackgroundExecutor;
import unnamed.AdViewState;
import unnamed.TextWrapper;

/**
 * 广告加载器基类：一个广告源（平台 + 广告位）的一次加载与展示。
 * 子类实现 {@link #loadAd()} 与 {@link #showAd(Activity)}；链（AdChainNode / AdChainLoader）
 * 通过 prev/next 串起加载器，加载结果经包装后的 {@link #adCallback} 回到链上。
 */
public abstract class AdLoader {

    // ---- 构造参数 ----
    public Context context;
    public AbstractAdController adController;
    public PositionConfigBean.PositionConfigItem positionConfigItem;
    public PositionConfigBean positionConfig;
    /** 子类回调的监听：包装了调用方传入的 {@link #sourceCallback}，先记录状态再转发 */
    public AdCallback adCallback;
    /**
     * The caller's listener. createProxy swaps it when a cached loader is shown elsewhere. Load
     * results reach it only when the loader is in no chain and skipCallback is false.
     */
    public AdCallback sourceCallback;
    public AdViewState viewState;
    /** 所属的应用广告位（构造的第 6 个参数） */
    public String adPosition;
    /** 第三方平台的广告位 id（配置项的 adId） */
    public String positionId;
    /**
     * Set equal to positionId in the constructor and never changed in this class.
     */
    public String sourceId;
    /**
     * Source name followed directly by positionId, with no separator; reportLoad logs under it.
     */
    public String logTag;

    // ---- 状态 ----
    public boolean loadStarted;
    public boolean loadFinished;
    public boolean loadSucceeded;
    public boolean loadFailed;
    public boolean timedOut;
    public boolean shown;
    public boolean consumed;
    public boolean destroyed;
    public boolean fromCache;
    public boolean belowBidLimit;
    /**
     * When true, load success and failure are not forwarded to sourceCallback even outside a
     * chain; show failures and the other events still are.
     */
    public boolean skipCallback;
    public boolean bidding;
    public boolean showCountLimited;
    public String failReason;
    /** 竞价 / 单价 / 总价逃生已触发（缓存排序时按价格比） */
    public boolean bidEscape;
    public boolean unitPriceEscape;
    public boolean totalPriceEscape;

    // ---- 价格 / 排序 ----
    public Double ecpm;
    public double bidPrice;
    public int priority;
    public int weight;
    /**
     * Cache lifetime in minutes; 0 or less means the loader never expires in isExpired.
     */
    public int expireTime;
    /**
     * Wall-clock milliseconds, because isExpired compares it with System.currentTimeMillis; 0
     * means not cached.
     */
    public long cacheTime;
    public long requestTime;
    /**
     * uptimeMillis of the last load() call, not wall-clock time; getTimestamp returns it.
     */
    public long loadStartTime;
    /**
     * Counts only the load() calls that got past the destroyed check.
     */
    public int loadCount;
    public int biddingStatus;
    public int resultStatus;

    // ---- 竞价 ----
    public String requestKey;
    public String lossReportUrl;
    public Map<String, Object> extraParams = new HashMap<>();
    public TextWrapper bidContext;
    /** 已加载的原生广告的展示数据（各平台的原生/信息流加载器填入） */
    public BaseAdPresenter<?> renderer;
    /** 视频声音：0 = 平台默认，1 = 静音，其他 = 有声 */
    public int soundMode;
    /** 同一条链上同一平台的加载器共用的请求标识与序号（AdChainBinder 绑定） */
    public String adIdentifier;
    public int requestSeq;

    // ---- 链 ----
    public AdLoader prev;
    public AdLoader next;
    public AdChainNode chainNode;
    public int chainIndex;
    public AdChainLoader chain;
    public AdChainLoader2 cascadeChain;
    public AdLoadController2 loadController;
    public Observer observer;

    /**
     * One record per loader, filled in as the load proceeds; both getStatistics and getTaskRecord
     * return it.
     */
    public final TaskRecord statistics = new TaskRecord();

    /**
     * With a null config item, positionId stays null, priority and weight stay 0 and ecpm stays
     * null, so logTag ends in the text null. getSourceName is overridable and runs here, before
     * subclass fields are initialised, so an override must not rely on them.
     */
    public AdLoader(Context context, AbstractAdController adController, PositionConfigBean.PositionConfigItem positionConfigItem,
                    AdCallback adCallback, AdViewState viewState, String adPosition) {
        this.context = context;
        this.adController = adController;
        this.positionConfigItem = positionConfigItem;
        this.sourceCallback = adCallback;
        this.adCallback = new LoaderCallback();
        this.viewState = viewState;
        this.adPosition = adPosition;
        if (positionConfigItem != null) {
            this.positionId = positionConfigItem.getAdId();
            this.priority = positionConfigItem.getPriorityS();
            this.weight = positionConfigItem.getWeightL();
            this.ecpm = positionConfigItem.getThirdEcpm();
        }
        this.sourceId = positionId;
        this.logTag = getSourceName() + positionId;
        statistics.setSourceId(positionId);
        statistics.setPositionId(adPosition);
        statistics.setPlacementType(getSourceName());
        if (positionConfigItem != null) {
            statistics.setAdType(positionConfigItem.getAdType());
        }
    }

    // ================= 子类实现 =================

    /** 链开始加载这个广告源：默认走竞价入口（竞价加载器据此取 token、竞价或直接加载），普通加载器覆盖它直接请求 */
    public void loadAd() {
        // Marks the loader started even when reached through startLoad, which skips load()'s
        // bookkeeping.
        loadStarted = true;
        // requestBidding is empty in this class, so a subclass that overrides neither method never
        // reports a result.
        requestBidding();
    }

    /** 在页面上展示已加载的广告 */
    public abstract void showAd(Activity activity);

    public AdSourceType getAdSourceType() {
        return AdSourceType.OTHER;
    }

    /** 平台返回的原始广告对象，供上报读取 */
    public Object getAdData() throws Throwable {
        // Null unless a platform loader overrides it.
        return null;
    }

    /** 这次加载的广告信息（平台、广告位、价格、是否已加载） */
    public AdInfo2 getAdInfo() {
        // Built fresh on every call. The price is 0 when no ecpm is known, and loaded reflects
        // only loadSucceeded, not whether the ad was shown.
        AdInfo2 info = new AdInfo2();
        info.setAdName(getSourceName());
        info.setPlacementId(positionId);
        info.setPrice(getEcpm());
        info.setSourceType(getAdSourceType());
        info.setIndex(chainIndex);
        info.setLoaded(loadSucceeded);
        info.setRequestId(requestKey);
        return info;
    }

    public void destroy() {
        destroyed = true;
    }

    public boolean isReady() {
        // Expiry and consumed are not checked here, unlike isInvalid; shown is set by show() and
        // by the exposure and shown callbacks.
        return loadSucceeded && !shown && !destroyed;
    }

    public boolean isAvailable() {
        return !destroyed;
    }

    public boolean isEnabled() {
        return true;
    }

    // ---- 竞价钩子 ----
    public void requestBidding() {
    }

    public boolean isServerBidding() {
        return false;
    }

    public boolean isBidding() {
        return bidding;
    }

    public boolean supportsBiddingMode() {
        // Defaults to isEnabled, which always returns true in this class.
        return isEnabled();
    }

    public void setBiddingMode(boolean bidding) {
        this.bidding = bidding;
    }

    public boolean canJoinBidding() {
        return isAvailable();
    }

    public void onCompetitorWin(AdLoader competitor) {
    }

    public void onCompetitorLose(AdLoader competitor) {
    }

    public void onBiddingStart() {
        // Bid time uses uptimeMillis, the same clock as the start and finish times.
        statistics.setBidTime(SystemClock.uptimeMillis());
    }

    public void setBiddingStatus(int status) {
        this.biddingStatus = status;
    }

    public void setResultStatus(int status) {
        this.resultStatus = status;
    }

    public void recordAdInfo() {
    }

    // ================= 引擎入口 =================

    /** 链开始加载这个广告源 */
    public void load() {
        // A destroyed loader is skipped silently. No flag changes and notifyChain is never called
        // for it.
        if (destroyed) {
            return;
        }
        loadStarted = true;
        // The count and start time are recorded before loadAd, so they are already set if the
        // subclass reports synchronously.
        loadCount++;
        loadStartTime = SystemClock.uptimeMillis();
        statistics.setStartTime(loadStartTime);
        loadAd();
    }

    /** 开始加载（由竞价结束或平台初始化完成后调用） */
    public void startLoad() {
        // Calls loadAd directly, so loadCount, loadStartTime and the destroyed check are left to
        // the caller.
        loadAd();
    }

    public void prepareLoad() {
        // Clears only the result flags and the reason; loadStarted, timedOut, shown and consumed
        // keep their values.
        loadFinished = false;
        loadSucceeded = false;
        loadFailed = false;
        failReason = null;
    }

    /**
     * 把 renderer 做成广告视图，放进广告位的容器：有广告位自己的视图工厂（AdViewState 的 ViewFactory）就用它，
     * 否则按广告样式用默认的 AdViewFactory（运行时取用，引擎不在编译期依赖各样式的视图）。
     */
    public void performShow() {
        ViewGroup container = viewState != null ? viewState.getContainer() : null;
        if (renderer == null || container == null) {
            // Renderer is checked first, so when both the renderer and the container are missing
            // the reason is "no ad data".
            onShowFailed(renderer == null ? "no ad data" : "no container");
            return;
        }
        ViewFactory factory = viewState.getListener();
        NativeAdViewBinder2 view = factory != null
                ? factory.createView(getAdStyle(), container.getContext(), container, renderer)
                : createDefaultView(getAdStyle(), container, renderer);
        if (view == null) {
            onShowFailed("no view for style " + getAdStyle());
            return;
        }
        // The subclass hook runs after the view exists and before the ad data is bound into it.
        view = createViewBinder(view);
        view.setNativeDate(renderer);
        ViewGroup root = view.getContainer();
        // The root is attached only when it has no parent yet. A root already placed elsewhere
        // stays there, and the container is not cleared.
        if (root != null && root.getParent() == null) {
            container.removeAllViews();
            container.addView(root);
        }
    }

    private static NativeAdViewBinder2 createDefaultView(int style, ViewGroup container, BaseAdPresenter<?> presenter) {
        return AdViewFactory.createAdView(style, container.getContext(), container, presenter);
    }

    /** 子类可换掉（或包装）AdViewFactory 做出的视图，再由 performShow 填入广告数据 */
    public NativeAdViewBinder2 createViewBinder(NativeAdViewBinder2 view) {
        return view;
    }

    /** 当前登录用户的 id（激励视频服务端校验用） */
    public String getUserId() {
        return UserSessionManager2.getInstance().getUserId();
    }

    /** 随激励视频请求带给平台的附加信息：用户、广告位、广告源与请求 */
    public String buildExtraInfo(boolean reward) {
        // Android's JSONObject.put removes a key whose value is null, so a missing user id,
        // position or request key is left out of the JSON rather than written as null. For
        // example, with requestKey null and reward true, the result holds userId, adPosition,
        // positionId and reward only.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", getUserId());
            json.put("adPosition", adPosition);
            json.put("positionId", positionId);
            json.put("requestKey", requestKey);
            json.put("reward", reward);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /** 链把广告展示在 index 位置 */
    public void show(Activity activity, int index) {
        // shown and consumed are set before the post, so isReady and isInvalid already exclude
        // this loader while showAd is still queued.
        shown = true;
        consumed = true;
        statistics.setShowIndex(index);
        AdStats.getInstance().recordImpression(this);
        if (showCountLimited && positionConfigItem != null) {
            // 受展示上限约束的广告：按它的计数 key 记一次展示（AdLoaderManager2 据此拦下超限的展示）
            AdStats.getInstance().recordClick(positionConfigItem.getRecordShowCountKey());
        }
        // 链可能在后台线程要求展示；平台的展示与广告视图都在主线程
        BackgroundExecutor.runOnMainThread(() -> showAd(activity));
    }

    public void markUsed() {
        // Makes the loader invalid for reuse without marking it shown, so isReady can still return
        // true.
        consumed = true;
    }

    public void release() {
        // destroy is overridable, so subclass cleanup runs before the links are cut; the prev link
        // of the following loader is not touched.
        destroy();
        prev = null;
        next = null;
        chainNode = null;
    }

    // ================= 结果 =================

    public void onLoadSucceeded() {
        // Does not call sourceCallback. A caller outside a chain gets onAdLoaded from
        // LoaderCallback, which calls this method first.
        loadFinished = true;
        loadSucceeded = true;
        loadFailed = false;
        statistics.setFinishTime(SystemClock.uptimeMillis());
        // The chain is notified on success and failure alike and reads the flags to tell them
        // apart.
        notifyChain();
    }

    public void onLoadFailed() {
        // Reuses the reason already stored, for example one set through setFailReason.
        onLoadFailed(failReason);
    }

    public void onLoadFailed(int code, String message) {
        // Code 3 with message "no fill" gives the reason "3:no fill".
        onLoadFailed(code + ":" + message);
    }

    public void onLoadFailed(String message) {
        loadFinished = true;
        loadSucceeded = false;
        loadFailed = true;
        // A null message keeps the earlier reason instead of erasing it.
        if (message != null) {
            failReason = message;
        }
        statistics.setFinishTime(SystemClock.uptimeMillis());
        statistics.setFailReason(failReason);
        // Inside a chain the caller hears only what the chain reports; outside a chain it hears
        // the failure directly unless skipCallback is set.
        if (sourceCallback != null && !skipCallback && !inChain()) {
            sourceCallback.onAdFailed(failReason);
        }
        notifyChain();
    }

    public void onShowFailed(String message) {
        onShowFailed(-1, message);
    }

    public void onShowFailed(int code, String message) {
        // Unlike load failures, show failures reach sourceCallback even when the loader is in a
        // chain or skipCallback is set, and the result flags stay untouched. For example,
        // onShowFailed("no container") gives "-1:no container".
        failReason = code + ":" + message;
        statistics.setFailReason(failReason);
        if (sourceCallback != null) {
            sourceCallback.onAdFailed(failReason);
        }
    }

    /** 结束本次加载（结果随后经 onLoadSucceeded / onLoadFailed 报告） */
    public void markLoadFinished() {
        // Sets only loadFinished. isStopped turns true while loadSucceeded and loadFailed keep
        // their values, and loadNext then moves on instead of reporting a failure.
        loadFinished = true;
    }

    /** 记下这次加载的情况（子类可改成上报） */
    public void reportLoad(String log) {
        Logger.logInfo(logTag, log);
    }

    /** 请求标识：已绑定的共用标识，没有时用自己的 id */
    public String getAdIdentifier() {
        return adIdentifier != null ? adIdentifier : getLoaderId();
    }

    /** 高价池（常驻）广告位加载的 */
    public boolean isFirstLoadType() {
        // Each of the three load-type checks returns false when no load controller is bound.
        return loadController != null && loadController.isPersistentMode();
    }

    /** 竞价加载的 */
    public boolean isSecondLoadType() {
        return isBidding();
    }

    /** 兜底池广告位加载的 */
    public boolean isThirdLoadType() {
        return loadController != null && loadController.hasFlag1024Set();
    }

    /** 调度器判定加载超时 */
    public void markTimeout() {
        // Only records the timeout; the loading flags and the chain are not affected.
        timedOut = true;
        statistics.setOverTime(1);
    }

    public boolean isTimedOut() {
        return timedOut;
    }

    /** 已不在加载：已结束或已销毁 */
    public boolean isStopped() {
        return loadFinished || destroyed;
    }

    public boolean isLoadFailed() {
        return loadFailed;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    /** 链上的加载器把加载结果交给链（notifyChain），由链按顺序报给广告位；不在链上时才直接转发给调用方 */
    private boolean inChain() {
        return chainNode != null || observer != null;
    }

    /** 把加载结果交给所在的链；链会拿下一个加载器接着加载 */
    public void notifyChain() {
        // Both targets are notified when both are set. The observer receives this loader as the
        // update argument, with a null Observable.
        if (chainNode != null) {
            chainNode.loadAsync(this);
        }
        if (observer != null) {
            observer.update(null, this);
        }
    }

    /** 失败后请链加载下一个加载器 */
    public void loadNext() {
        // An unfinished loader is first failed, and that failure reaches the chain through
        // notifyChain. Only a finished loader starts next directly, and only when next has not
        // started. For example, a failed loader with an idle next calls next.load().
        if (!loadFinished) {
            onLoadFailed(failReason);
        } else if (next != null && !next.loadStarted) {
            next.load();
        }
    }

    // ================= 取值 =================

    public AbstractAdController getController() {
        return adController;
    }

    public String getSourceName() {
        // Empty without a controller, which leaves two adjacent underscores in the cache key and
        // the loader id.
        return adController != null ? adController.getPlacementId() : "";
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getAdPosition() {
        return adPosition;
    }

    public String getLogTag() {
        return logTag;
    }

    public PositionConfigBean.PositionConfigItem getPositionConfigItem() {
        return positionConfigItem;
    }

    public void setPositionConfig(PositionConfigBean positionConfig) {
        this.positionConfig = positionConfig;
        if (positionConfig != null) {
            statistics.setModuleId(positionConfig.getModuleId());
            statistics.setModuleName(positionConfig.getModuleName());
            statistics.setAdPosName(positionConfig.getAdPosName());
            statistics.setAdPositionType(positionConfig.getAdPositionType());
            statistics.setAdPositionTypeName(positionConfig.getAdPositionTypeName());
        }
    }

    public PositionConfigBean getPositionConfig() {
        return positionConfig;
    }

    public int getAdType() {
        // Returns -1 without a config item, while style and position type default to 0.
        return positionConfigItem != null ? positionConfigItem.getAdType() : -1;
    }

    public int getAdStyle() {
        return positionConfigItem != null ? positionConfigItem.getAdStyle() : 0;
    }

    public int getPositionType() {
        return positionConfigItem != null ? positionConfigItem.getAdPositionType() : 0;
    }

    public AdCallback getAdCallback() {
        return adCallback;
    }

    public AdViewState getViewState() {
        return viewState;
    }

    public AdLoadStats getStatistics() {
        return statistics;
    }

    /** 这个加载器的上报记录（即它的统计） */
    public TaskRecord getTaskRecord() {
        return statistics;
    }

    public String getRequestKey() {
        return requestKey;
    }

    /** 从缓存取出、要在另一个广告位展示时需要改绑 */
    public boolean needsProxy() {
        return fromCache;
    }

    /** 改绑到展示它的广告位：控制器、视图状态与回调换成那个广告位的 */
    public AdLoader createProxy(Activity activity, AdLoadController2 controller, AdViewState viewState, String requestKey, AdCallback listener) {
        // Rebinds this same instance and returns it, so no copy is made. The request key is always
        // replaced, even with null, while a null view state or listener keeps the current one.
        bindController(controller, requestKey);
        if (viewState != null) {
            this.viewState = viewState;
        }
        if (listener != null) {
            this.sourceCallback = listener;
        }
        return this;
    }

    public double getEcpm() {
        return ecpm != null ? ecpm : 0d;
    }

    public void setEcpm(Double ecpm) {
        this.ecpm = ecpm;
        // The statistics store 0 when ecpm is cleared to null.
        statistics.setEcpm(getEcpm());
    }

    public int getPriority() {
        return priority;
    }

    public int getWeight() {
        return weight;
    }

    public String getCacheKey() {
        // For example, position "home", source "src" and id "123" give "home_src_123".
        return adPosition + "_" + getSourceName() + "_" + positionId;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public int getExpireMinutes() {
        return expireTime;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public boolean isExpired() {
        // Expires only when both lifetime and cache time are set. With expireTime 30, the limit is
        // 1_800_000 ms after cacheTime, and the long literal keeps the product from overflowing
        // int.
        return expireTime > 0 && cacheTime > 0
                && System.currentTimeMillis() - cacheTime > expireTime * 60_000L;
    }

    public boolean isLoadFinished() {
        return loadFinished;
    }

    public boolean isLoadSucceeded() {
        return loadSucceeded;
    }

    public boolean isLoading() {
        return loadStarted && !loadFinished;
    }

    public boolean isShown() {
        return shown;
    }

    public boolean isConsumed() {
        return consumed;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    /** 放入缓存时标记 */
    public void markCached() {
        fromCache = true;
    }

    /** 已不能再展示：已销毁、已展示过、加载失败或已过期 */
    public boolean isInvalid() {
        // Unlike isReady, a loader that has not finished loading counts as valid here, while any
        // consumed or expired one does not.
        return destroyed || consumed || loadFailed || isExpired();
    }

    public boolean hasEcpm() {
        return ecpm != null;
    }

    public boolean isBidEscape() {
        return bidEscape;
    }

    public boolean isUnitPriceEscape() {
        return unitPriceEscape;
    }

    public boolean isTotalPriceEscape() {
        return totalPriceEscape;
    }

    public void setRequestKey(String requestKey) {
        this.requestKey = requestKey;
        // Keeps the statistics in step with the field.
        statistics.setRequestKey(requestKey);
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public void setBidContext(TextWrapper bidContext) {
        this.bidContext = bidContext;
    }

    public void setShowCountLimited(boolean showCountLimited) {
        this.showCountLimited = showCountLimited;
    }

    public void bindController(AdLoadController2 loadController, String requestKey) {
        this.loadController = loadController;
        setRequestKey(requestKey);
    }

    public AdLoadController2 getLoadController() {
        return loadController;
    }

    public void setObserver(Observer observer) {
        this.observer = observer;
    }

    // ---- 链表 ----
    public AdLoader getPrev() {
        return prev;
    }

    public void setPrev(AdLoader prev) {
        this.prev = prev;
    }

    public AdLoader getNext() {
        return next;
    }

    public void setNext(AdLoader next) {
        this.next = next;
    }

    public AdChainNode getChainNode() {
        return chainNode;
    }

    public void setChainNode(AdChainNode chainNode) {
        this.chainNode = chainNode;
    }

    public void setChainIndex(int chainIndex) {
        this.chainIndex = chainIndex;
    }

    /** 这次加载的结果已交给所在的链（链只处理一次） */
    public boolean resultHandled;

    /** 链清空时：释放从它起的整条加载器链 */
    public void destroyChain() {
        // next is read before release because release sets it to null. Only the loaders after this
        // one are reached; earlier ones stay untouched.
        AdLoader loader = this;
        while (loader != null) {
            AdLoader following = loader.next;
            loader.release();
            loader = following;
        }
    }

    /** 出价阶段给链上的加载器定下的出价结果 */
    public unnamed.AdResolver.AdSelection bidResult;
    public unnamed.Catalog.Reading bidEntry;

    public void setBidResult(unnamed.AdResolver.AdSelection bidResult, unnamed.Catalog.Reading bidEntry) {
        this.bidResult = bidResult;
        this.bidEntry = bidEntry;
    }

    public AdChainLoader getChain() {
        return chain;
    }

    public void setChain(AdChainLoader chain) {
        this.chain = chain;
    }

    /**
     * Overloaded by argument type: an AdChainLoader2 goes to cascadeChain, not chain, so getChain
     * never returns it.
     */
    public void setChain(AdChainLoader2 chain) {
        this.cascadeChain = chain;
    }

    public int getLoadCount() {
        return loadCount;
    }

    public String getLoaderClass() {
        return getClass().getSimpleName();
    }

    public String getLoaderId() {
        // The identity hash in hex separates two loaders with the same source and position, as in
        // src_123_1a2b3c, though identity hashes can collide.
        return getSourceName() + "_" + positionId + "_" + Integer.toHexString(System.identityHashCode(this));
    }

    public long getTimestamp() {
        return loadStartTime;
    }

    /** 加载状态：未开始 / 加载中 / 成功 / 失败 */
    public String getLoaderStatus() {
        // A loader finished through markLoadFinished without success reads as failed.
        if (!loadStarted) return "idle";
        if (!loadFinished) return "loading";
        return loadSucceeded ? "loaded" : "failed";
    }

    public String toLogString() {
        // Prints 0.0 for the price when no ecpm is known.
        return getSourceName() + "/" + positionId + "/" + getEcpm() + "/" + loadSucceeded;
    }

    /** 包装调用方的监听：先记下加载状态，再转发 */
    private class LoaderCallback implements AdCallback {
        @Override
        public void onAdLoaded() {
            // The flags and the chain notification come first, so a caller receiving onAdLoaded
            // already sees isLoadSucceeded true.
            onLoadSucceeded();
            if (sourceCallback != null && !skipCallback && !inChain()) sourceCallback.onAdLoaded();
        }

        @Override
        public void onAdFailed(String message) {
            // Forwarding to the caller happens inside onLoadFailed, under the same chain and
            // skipCallback rule.
            onLoadFailed(message);
        }

        @Override
        public void onAdExposed() {
            // Exposure and shown both set shown, which takes the loader out of isReady.
            shown = true;
            if (sourceCallback != null) sourceCallback.onAdExposed();
        }

        @Override
        public void onAdClicked() {
            if (sourceCallback != null) sourceCallback.onAdClicked();
        }

        @Override
        public void onAdShown() {
            shown = true;
            if (sourceCallback != null) sourceCallback.onAdShown();
        }

        @Override
        public void onAdClosed() {
            if (sourceCallback != null) sourceCallback.onAdClosed();
        }

        @Override
        public void onAdRewarded() {
            if (sourceCallback != null) sourceCallback.onAdRewarded();
        }

        @Override
        public void onSkippedVideo() {
            if (sourceCallback != null) sourceCallback.onSkippedVideo();
        }

        @Override
        public void onAdPreloaded() {
            if (sourceCallback != null) sourceCallback.onAdPreloaded();
        }

        @Override
        public void onAdTimeout() {
            // Outside a chain the caller gets onAdFailed with the reason "timeout" and then
            // onAdTimeout; inside a chain it gets only onAdTimeout.
            onLoadFailed("timeout");
            if (sourceCallback != null) sourceCallback.onAdTimeout();
        }
    }
}
