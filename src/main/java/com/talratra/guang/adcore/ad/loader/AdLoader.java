package com.talratra.guang.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

import unnamed.AbstractAdChain;
import unnamed.AbstractAdController;
import unnamed.AdCallback;
import unnamed.AdInfo2;
import unnamed.AdChainLoader;
import unnamed.AdChainLoader2;
import unnamed.AdChainNode;
import unnamed.AdLoadController2;
import unnamed.AdLoadStats;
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
    public AdCallback sourceCallback;
    public AdViewState viewState;
    /** 所属的应用广告位（构造的第 6 个参数） */
    public String adPosition;
    /** 第三方平台的广告位 id（配置项的 adId） */
    public String positionId;
    public String sourceId;
    public String logTag;

    // ---- 状态 ----
    public boolean loadStarted;
    public boolean loadFinished;
    public boolean loadSucceeded;
    public boolean loadFailed;
    public boolean shown;
    public boolean consumed;
    public boolean destroyed;
    public boolean fromCache;
    public boolean belowBidLimit;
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
    public int expireTime;
    public long cacheTime;
    public long requestTime;
    public long loadStartTime;
    public int loadCount;
    public int biddingStatus;
    public int resultStatus;

    // ---- 竞价 ----
    public String requestKey;
    public String lossReportUrl;
    public Map<String, Object> extraParams = new HashMap<>();
    public TextWrapper bidContext;

    // ---- 链 ----
    public AdLoader prev;
    public AdLoader next;
    public AdChainNode chainNode;
    public int chainIndex;
    public AdChainLoader chain;
    public AdChainLoader2 cascadeChain;
    public AdLoadController2 loadController;
    public Observer observer;

    public final AdLoadStats statistics = new AdLoadStats();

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
        loadStarted = true;
        requestBidding();
    }

    /** 在页面上展示已加载的广告 */
    public abstract void showAd(Activity activity);

    public AdSourceType getAdSourceType() {
        return AdSourceType.OTHER;
    }

    /** 平台返回的原始广告对象，供上报读取 */
    public Object getAdData() throws Throwable {
        return null;
    }

    /** 这次加载的广告信息（平台、广告位、价格、是否已加载） */
    public AdInfo2 getAdInfo() {
        AdInfo2 info = new AdInfo2();
        info.setAdName(getSourceName());
        info.setPlacementId(positionId);
        info.setPrice(getEcpm());
        info.setSourceType(getAdSourceType());
        info.setIndex(chainIndex);
        info.setLoaded(loadSucceeded);
        return info;
    }

    public void destroy() {
        destroyed = true;
    }

    public boolean isReady() {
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
        if (destroyed) {
            return;
        }
        loadStarted = true;
        loadCount++;
        loadStartTime = SystemClock.uptimeMillis();
        statistics.setStartTime(loadStartTime);
        loadAd();
    }

    /** 开始加载（由竞价结束或平台初始化完成后调用） */
    public void startLoad() {
        loadAd();
    }

    public void prepareLoad() {
        loadFinished = false;
        loadSucceeded = false;
        loadFailed = false;
        failReason = null;
    }

    /** 链把广告展示在 index 位置 */
    public void show(Activity activity, int index) {
        shown = true;
        consumed = true;
        statistics.setShowIndex(index);
        showAd(activity);
    }

    public void markUsed() {
        consumed = true;
    }

    public void release() {
        destroy();
        prev = null;
        next = null;
        chainNode = null;
    }

    // ================= 结果 =================

    public void onLoadSucceeded() {
        loadFinished = true;
        loadSucceeded = true;
        loadFailed = false;
        statistics.setFinishTime(SystemClock.uptimeMillis());
        notifyChain();
    }

    public void onLoadFailed() {
        onLoadFailed(failReason);
    }

    public void onLoadFailed(int code, String message) {
        onLoadFailed(code + ":" + message);
    }

    public void onLoadFailed(String message) {
        loadFinished = true;
        loadSucceeded = false;
        loadFailed = true;
        if (message != null) {
            failReason = message;
        }
        statistics.setFinishTime(SystemClock.uptimeMillis());
        statistics.setFailReason(failReason);
        if (sourceCallback != null && !skipCallback) {
            sourceCallback.onAdFailed(failReason);
        }
        notifyChain();
    }

    public void onShowFailed(String message) {
        onShowFailed(-1, message);
    }

    public void onShowFailed(int code, String message) {
        failReason = code + ":" + message;
        statistics.setFailReason(failReason);
        if (sourceCallback != null) {
            sourceCallback.onAdFailed(failReason);
        }
    }

    /** 结束本次加载（结果随后经 onLoadSucceeded / onLoadFailed 报告） */
    public void markLoadFinished() {
        loadFinished = true;
    }

    public boolean isLoadFailed() {
        return loadFailed;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    /** 把加载结果交给所在的链；链会拿下一个加载器接着加载 */
    public void notifyChain() {
        if (chainNode instanceof AbstractAdChain) {
            ((AbstractAdChain) chainNode).onLoaderResult(this);
        }
        if (observer != null) {
            observer.update(null, this);
        }
    }

    /** 失败后请链加载下一个加载器 */
    public void loadNext() {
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

    public double getEcpm() {
        return ecpm != null ? ecpm : 0d;
    }

    public void setEcpm(Double ecpm) {
        this.ecpm = ecpm;
        statistics.setEcpm(getEcpm());
    }

    public int getPriority() {
        return priority;
    }

    public int getWeight() {
        return weight;
    }

    public String getCacheKey() {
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

    public AdChainLoader getChain() {
        return chain;
    }

    public void setChain(AdChainLoader chain) {
        this.chain = chain;
    }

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
        return getSourceName() + "_" + positionId + "_" + Integer.toHexString(System.identityHashCode(this));
    }

    public long getTimestamp() {
        return loadStartTime;
    }

    /** 加载状态：未开始 / 加载中 / 成功 / 失败 */
    public String getLoaderStatus() {
        if (!loadStarted) return "idle";
        if (!loadFinished) return "loading";
        return loadSucceeded ? "loaded" : "failed";
    }

    public String toLogString() {
        return getSourceName() + "/" + positionId + "/" + getEcpm() + "/" + loadSucceeded;
    }

    /** 包装调用方的监听：先记下加载状态，再转发 */
    private class LoaderCallback implements AdCallback {
        @Override
        public void onAdLoaded() {
            onLoadSucceeded();
            if (sourceCallback != null && !skipCallback) sourceCallback.onAdLoaded();
        }

        @Override
        public void onAdFailed(String message) {
            onLoadFailed(message);
        }

        @Override
        public void onAdExposed() {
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
            onLoadFailed("timeout");
            if (sourceCallback != null) sourceCallback.onAdTimeout();
        }
    }
}
