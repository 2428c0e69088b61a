/*
 * Holds process-wide ad configuration in a single shared instance: product-to-position id maps, a
 * display sampling rate, bidding prices and flags, and per-ad-type density settings. init loads
 * cached or bundled positions and then starts a remote positions fetch, either scheduled or
 * deferred until flushPendingRefresh. fetchAdConfig and loadFromCacheOrNetwork apply a server
 * AdConfigResponse through applyConfigData, which also posts it on EventBus, while requestBidding
 * fetches the strategy catalog with at most one request in flight. The position maps are guarded
 * by a read-write lock, and timestamps taken from elapsedRealtime trigger 12-hour refetches from
 * shouldShowAd.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ResourceUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.talratra.guang.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.greenrobot.eventbus.EventBus;

public class AdConfigManager implements ComponentManager.IAdConfigProvider {
    private static final long TWELVE_HOURS_MS = 43200000L;
    private static final long FIVE_MINUTES_MS = 300000L;
    /**
     * Static, so it is shared by every instance and kept for the life of the process; each key
     * passes reportProduct's request path at most once.
     */
    private static final Set<String> reportedProductIds = new HashSet();
    private boolean ready;
    private boolean enabledFlag;
    private List<String> allowedPositions;
    private Integer bidType;
    private String userId;
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Filled from the remote positions response. When it is non-empty, getPositionId and
     * containsPosition read it instead of positionAdMap.
     */
    private final Map<String, String> productPositionMap = new HashMap();
    /**
     * Fallback mapping taken from the persisted source map or the bundled asset file. It is
     * cleared once remote entries arrive.
     */
    private final Map<String, String> positionAdMap = new HashMap();
    /**
     * Keyed by ad type. Entries from a later response overwrite earlier ones, and nothing in this
     * class removes them.
     */
    private final Map<Integer, AdConfigResponse.PositionAdTypeConfig> configMap = new HashMap();
    /**
     * -1 means no fetch has finished yet, so shouldShowAd skips its refetch check; 0 marks a
     * failed fetch.
     */
    private long lastFetchTime = -1;
    /**
     * -1 until the first catalog request ends. 0 after an error forces refreshIfExpired to request
     * again. A positive value is the elapsedRealtime of the last success or deliberate skip.
     */
    private long lastRefreshTime = -1;
    /**
     * Percentage of random draws that let shouldShowAd return true; it is reset to 100 when no
     * response is available.
     */
    public int showPercent = 100;
    public int retryCount = 3;
    private  boolean pendingRefresh = false;
    /**
     * Set by requestBidding's compareAndSet and cleared by both the success and the error
     * callback, so only one catalog request runs at a time.
     */
    private final AtomicBoolean loadingAdConfig = new AtomicBoolean(false);
    private  final AtomicBoolean loadingLocal = new AtomicBoolean(false);
    /**
     * Parsed from the response's wiPrice and returned by getPrice.
     */
    private BigDecimal ratio;

    private AdConfigManager() {
    }

    public List<String> allowList;
    private BigDecimal price;

    public static AdConfigManager getInstance() {
        return AdConfigManager.Holder.getInstance();
    }

    /**
     * Clears the in-flight flag before persisting, then stamps the refresh time so the next
     * 12-hour window starts now.
     */
    private void onLoadSuccess(Catalog catalog) {
        if (Logger.isLogEnabled()) {
            Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + AdStrategyParser.encode(catalog));
        }

        loadingAdConfig.set(false);

        PositionCacheManager.saveRecord(catalog);

        lastRefreshTime = SystemClock.elapsedRealtime();
    }

    private void onLoadError(VolleyError error) {
        Logger.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());

        loadingAdConfig.set(false);
        // Zero rather than -1, so the next refreshIfExpired call retries at once instead of
        // waiting 12 hours.
        lastRefreshTime = 0;
    }



    /**
     * If the asset is missing or fails to parse, array stays null and the map is left unchanged.
     * Duplicate product ids keep the last entry.
     */
    private void loadPositionsFromAssets() {

        String content = ResourceUtils.readAssets2String(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<AdProdID2PosAdIDBean> array = null;
        if (content != null) {
            try {
                array = JSON.parseArray(content, AdProdID2PosAdIDBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (array != null) {
                try {
                    lock.writeLock().lock();
                    for (int i = 0; i < array.size(); i++) {
                        AdProdID2PosAdIDBean item = array.get(i);
                        positionAdMap.put(item.productID, item.positionId);
                    }
                } finally {
                    lock.writeLock().unlock();
                }
            }

        }


    }

    /**
     * Reads the persisted config on each call and falls back to false when it or its frequency
     * section is absent.
     */
    public static boolean isPreferBidding() {
        AdConfigResponse sourceConfigs = PositionCacheManager.getSourceConfigs();
        if (sourceConfigs != null && sourceConfigs.adReqFreqConfig != null) {
            return sourceConfigs.adReqFreqConfig.shareStatus;
        } else {
            return false;
        }
    }

    public static void startRemoteLoad(AdConfigManager manager) {

        manager.fetchProductPositions();
    }

    /**
     * The TaskRecord captures the start time here. Each callback stamps the end time and a
     * localMode (0 for success, -1 for error) before logging the timing.
     */
    private void fetchProductPositions() {

        TaskRecord record = new TaskRecord();
        record.setConsumedTime(SystemClock.uptimeMillis());
        PositionConfigManager.getInstance(AppCore.getApplication()).requestProductPositions(new ResultCallback3() {
            public void onPositionsLoaded(List<AdProdID2PosAdIDBean> banners) {

                // An empty response changes nothing and logs no timing.
                if (!banners.isEmpty()) {
                    record.setTotalTime(SystemClock.uptimeMillis());
                    record.setLocalMode(0);
                    EventReporter.logTiming(record);
                    try {
                        lock.writeLock().lock();
                        for (int i = 0; i < banners.size(); i++) {
                            AdProdID2PosAdIDBean item = banners.get(i);
                            productPositionMap.put(item.productID, item.positionId);
                        }

                        // Once remote entries exist, the fallback map is dropped and the merged
                        // remote map is persisted. The next init then reads it through
                        // loadCachedPositions.
                        if (!productPositionMap.isEmpty()) {
                            positionAdMap.clear();
                            // 保存到本地，以便下次先从本地读取
                            PositionCacheManager.saveSourceMap(productPositionMap);
                        }
                    } finally {
                        lock.writeLock().unlock();
                    }
                }

            }

            @Override
            public void onError(String message) {
                record.setLocalMode(-1);
                record.setTotalTime(SystemClock.uptimeMillis());

                EventReporter.logTiming(record);
            }

            @Override
            public void onSuccess(Object result) {

                onPositionsLoaded((List<AdProdID2PosAdIDBean>) result);
            }
        });

    }

    /**
     * A non-empty persisted map wins. Only when it is absent or empty is the bundled asset parsed,
     * off the calling thread.
     */
    private void loadCachedPositions() {

        Map<String, String> sourceMap = PositionCacheManager.getSourceMap();
        if (sourceMap != null && !sourceMap.isEmpty()) {
            // Runs from init without taking the lock.
            positionAdMap.putAll(sourceMap);
            return;
        }

        // 缺省数据
        AsyncExecutor2.executeTimed(() -> {

            loadPositionsFromAssets();
        });


    }

    /**
     * Example: lastRefreshTime 1,000 and elapsedRealtime 43,201,001 gives a difference of
     * 43,200,001, which exceeds 12 hours, so a request is sent. The value -1 never triggers one.
     */
    private void refreshIfExpired() {

        if (lastRefreshTime == 0 ||
                (lastRefreshTime > 0 &&
                        SystemClock.elapsedRealtime() - lastRefreshTime > TWELVE_HOURS_MS)) {

            // 如果已经到期，则重新发请求
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            requestBidding(); // 重新向服务器发送请求

        }
    }

    /**
     * Leaves bidType unchanged when no source config is found, so getBidType retries the lookup on
     * its next call.
     */
    private void loadBidType() {

        AdSourceIDConfig config = AdSourceConfigManager.getInstance().getAdSourceConfig(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (config != null) {
            bidType = config.bidType;
        }
    }

    /**
     * Copies response fields into this object. A non-empty appSourceConfig is persisted and
     * replaces the source caches, density entries are merged, and the response is handed to
     * AdLoaderCache3. A null response only resets allowList and showPercent. Both paths post an
     * AdConfigChecker event.
     */
    private void applyConfigData(AdConfigResponse response) {

        if (response != null) {
            allowList = response.uploadMissPosition;
            Integer uploadRate = response.uploadRate;
            showPercent = uploadRate == null ? 100 : uploadRate;

            // 设置频控配置
            AdConfigResponse.AdReqFreqConfig adReqFreqConfig = response.adReqFreqConfig;

            if (adReqFreqConfig != null) {
                allowedPositions = adReqFreqConfig.unusedSharePoolPositionList;
                enabledFlag = adReqFreqConfig.clientBid;
            }

            // 加载竞价配置数据
            try {
                // If either value fails to parse, the exception is swallowed. ratio may then hold
                // the new value while price keeps its old one, or null, which the getters turn
                // into 1.
                ratio = new BigDecimal(response.wiPrice);
                price = new BigDecimal(response.faPrice);
            } catch (Exception ignored) {
            }
            String appSourceConfig = response.appSourceConfig;
            userId = response.projectId;



            if (!TextUtils.isEmpty(appSourceConfig)) {

                PositionCacheManager.saveAdSourceConfig(appSourceConfig);

                // The old source configs and sources are cleared before loadBidType, so bidType is
                // read from the newly saved config.
                AdSourceConfigManager.clearConfigs();
                try {
                    AdSourceManager.getInstance().clear();
                    loadBidType();
                } catch (Exception ignored) {
                }
            }
            // 应用广告密度配置
            if (response.positionAdTypeConfigs != null && !response.positionAdTypeConfigs.isEmpty()) {
                for (AdConfigResponse.PositionAdTypeConfig typeConfig : response.positionAdTypeConfigs) {
                    configMap.put(typeConfig.adType, typeConfig);
                }
            }

            AdLoaderCache3.loadConfig(response);

            // 应用对应的配置
            retryCount =  response.bidCacheLimit;
        } else {
            allowList = new ArrayList<>();
            showPercent = 100;
        }

        // Posted even for a null response, so listeners learn that configuration handling has
        // finished.
        EventBus.getDefault().post(new AdConfigChecker(response));
    }


    /**
     * Example: a bidCacheLimit of 0 or -2 yields 3, and 5 yields 5.
     */
    public int getRetryCount() {
        if (retryCount < 1) {
            return 3;
        }
        return retryCount;
    }

    // 根据广告类型获取密度配置（对外暴露的接口）
    public AdConfigResponse.PositionAdTypeConfig getConfigItem(int adType) {
        // Returns the stored density entry when the server sent one for this ad type.
        if (this.configMap.containsKey(adType)) {
            return this.configMap.get(adType);
        }
        AdConfigResponse.PositionAdTypeConfig fallback = null;
        return fallback.defaultConfig();
    }


    public void reset() {
    }


    /**
     * Synchronized, so the checks and the add to reportedProductIds happen as one step per
     * instance. A key is recorded only after passing the in-flight and network checks, so a
     * skipped key can trigger a request later.
     */
    public synchronized void reportProduct(String key) {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
            return;
        }

        if (reportedProductIds.contains(key)) {
            return;
        }

        if (loadingAdConfig.get()) {
            return;
        }

        if (!DeviceInfo2.isNetworkConnected(AppCore.getApplication())) {
            Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));

            return;// 网络未连接
        }

        Logger.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
        reportedProductIds.add(key);
        requestBidding();
    }

    /**
     * Retries the lookup lazily on each call while bidType is null, and returns 1 if it is still
     * missing.
     */
    public int getBidType() {
        if (bidType == null) {
            loadBidType();
        }
        if (bidType == null) {
            return 1;
        }
        return bidType;
    }

    /**
     * Lazily defaults to 1 and stores that default, so a later failed parse still leaves 1 in
     * place.
     */
    public BigDecimal getPrice() {
        if (this.ratio == null) {
            this.ratio = BigDecimal.valueOf(1L);
        }

        return this.ratio;
    }

    public BigDecimal getPriceFloor() {
        if (this.price == null) {
            this.price = BigDecimal.valueOf(1L);
        }
        return this.price;
    }

    public boolean isFlagEnabled() {
        return enabledFlag;
    }

    /**
     * Returns the live map rather than a copy; inside this class, access to it goes through lock.
     */
    public static Map getProductPositionMap(AdConfigManager instance) {
        return instance.productPositionMap;
    }

    public static Map getPositionAdMap(AdConfigManager instance) {
        return instance.positionAdMap;
    }

    /**
     * Example: with a non-empty remote map {"p1":"pos9"}, "p1" returns "pos9". "p2", or a key
     * mapped to an empty string, returns the argument itself. positionAdMap is consulted only
     * while the remote map is empty.
     */
    public String getPositionId(String productId) {
        try {
            lock.readLock().lock();

            Map<String, String> useMap = positionAdMap;
            if (productPositionMap != null && !productPositionMap.isEmpty()) {

                useMap = productPositionMap;
            }

            if (useMap != null && useMap.containsKey(productId)) {
                String positionId = useMap.get(productId);
                if (!TextUtils.isEmpty(positionId)) {
                    return positionId;
                }
            }
        } finally {
            lock.readLock().unlock();

        }

        return productId;
    }

    /**
     * Uses the same map choice as getPositionId, but checks keys, so it matches product ids even
     * though its parameter is named positionId.
     */
    public boolean containsPosition(String positionId) {
        try {
            lock.readLock().lock();
            Map<String, String> useMap = positionAdMap;

            if (productPositionMap != null && !productPositionMap.isEmpty()) {

                useMap = productPositionMap;
            }
            if (useMap == null) {
                return false;
            }

            return useMap.containsKey(positionId);
        } finally {
            lock.readLock().unlock();
        }
    }

    public void markReady() {
        this.ready = true;
    }

    /**
     * Source configs are reset and local positions loaded before any network work. When ads are
     * enabled, a deferred init with a fresh config schedules the remote positions fetch 3000 ms
     * later; otherwise it is left for flushPendingRefresh.
     */
    public void init() {
        AdSourceConfigManager.reset();
        loadCachedPositions();
        // 检查广告开关
        if (AppCore.getConfig().isEnabled()) {

            if (AppCore.isDeferredInit() && !AppCore.getConfig().isConfigStale()) {
                BackgroundExecutor.schedule(() ->
                        fetchProductPositions(), 3000);
            } else {
                pendingRefresh = true;
            }
        }
    }

    /**
     * The flag is cleared before the task is queued, so repeated calls start at most one remote
     * load per pending request.
     */
    public void flushPendingRefresh() {
        if (pendingRefresh) {
            pendingRefresh = false;
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {

                    startRemoteLoad(AdConfigManager.this);
                }
            });
        }
    }

    public boolean isShowFallback() {
        AdConfigResponse sourceConfigs = PositionCacheManager.getSourceConfigs();
        if (sourceConfigs != null && sourceConfigs.adReqFreqConfig != null) {
            return sourceConfigs.adReqFreqConfig.mergeStatus;
        } else {
            return false;
        }
    }

    /**
     * Also drives the refresh checks: a config fetch when 12 hours have passed since
     * lastFetchTime, and a catalog check through refreshIfExpired. Positions in allowList always
     * pass, and other positions are sampled against showPercent.
     */
    public boolean shouldShowAd(String positionId) {

        // After a failed fetch lastFetchTime is 0, so this refetches on every call once the device
        // has been up for more than 12 hours.
        if (lastFetchTime >= 0 && SystemClock.elapsedRealtime() - lastFetchTime > TWELVE_HOURS_MS) {
            // 如果已经到期，则重新发请求
            fetchAdConfig();

            // 重新向服务器发送请求
        }

        refreshIfExpired();

        if (allowList != null && allowList.contains(positionId)) {
            Logger.logDebugChunked(EventReporter.defaultLabel, positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        Random random = new Random();
        int nextInt = random.nextInt(99);
        System.out.println(nextInt);
        Logger.logDebugChunked(EventReporter.defaultLabel, positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + showPercent);

        // nextInt ranges from 0 to 98. With showPercent 30, the draws 0 to 29 return true and 30
        // to 98 return false.
        if (nextInt < showPercent) {
            Logger.logDebugChunked(EventReporter.defaultLabel, positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }

        Logger.logDebugChunked(EventReporter.defaultLabel, positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return false;
    }

    public String getUserTag() {
        AdConfigResponse sourceConfigs = PositionCacheManager.getSourceConfigs();
        if (sourceConfigs != null) {
            return sourceConfigs.ksMediaId;
        }
        return "";
    }

    /**
     * The ready flag set by markReady overrides the persisted bidCacheStatus.
     */
    public boolean isForceShow() {
        if (ready) {
            Logger.logInfo(EventReporter.defaultLabel, StringDecoder.decode(new byte[]{}, new byte[]{}));

            return true;
        }
        AdConfigResponse sourceConfigs = PositionCacheManager.getSourceConfigs();

        if (sourceConfigs != null && sourceConfigs.adReqFreqConfig != null) {
            return sourceConfigs.adReqFreqConfig.bidCacheStatus;
        }
        return false;
    }

    public String getConfigSource() {
        AdConfigResponse sourceConfigs = PositionCacheManager.getSourceConfigs();
        if (sourceConfigs != null) {
            return sourceConfigs.ip;
        }
        return "";
    }

    public String getUserId() {
        return userId;
    }

    /** 广告位是否被服务端关闭（应用配置的 closePositionList），tag 为产品 id 或广告位 id。 */
    @Override
    public boolean isAdBlocked(String tag) {
        // The tag is first resolved through getPositionId, so both product ids and position ids
        // are matched against closePositionList.
        AdConfigResponse sourceConfigs = PositionCacheManager.getSourceConfigs();
        return sourceConfigs != null && sourceConfigs.closePositionList != null
                && sourceConfigs.closePositionList.contains(getPositionId(tag));
    }

    public boolean isPositionAllowed(String positionId) {
        if (TextUtils.isEmpty(positionId)) {
            return false;
        }
        // A null or empty list rejects every position.
        if (allowedPositions != null && allowedPositions.size() > 0) {
            boolean allowed = allowedPositions.contains(positionId);

            Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + allowed);

            return allowed;

        }

        return false;
    }

    /**
     * A request is skipped only when a cached config exists and this is not a debug build. The
     * skip applies either to the specific manufacturer between 00:00 and 00:10 inclusive, or when
     * the stored timestamp is less than 2 hours (7,200,000 ms) old.
     */
    public void checkAndLoad() {

        if (PositionCacheManager.hasCachedConfig() && !AppCore.isDebug()) {

            // 特定机型在0点后10分钟内跳过竞价
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            if (DeviceInfo2.isSpecificManufacturer()
                    && hour == 0 && minute >= 0 && minute <= 10) {
                Logger.logDebugChunked(
                        null,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Stamping the refresh time on a skip pushes refreshIfExpired's next request 12
                // hours out.
                lastRefreshTime = SystemClock.elapsedRealtime();
                return;
            }
            long time = MmkvStore.getStore(StringDecoder.decode(new byte[]{}, new byte[]{})).decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (time > 0 && System.currentTimeMillis() - time < 7_200_000) {
                Logger.logDebugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

                lastRefreshTime = SystemClock.elapsedRealtime();
                return;
            }
        }
        requestBidding();
    }

    /**
     * A cached config younger than 30 minutes (1,800,000 ms) is applied directly, outside debug
     * builds; otherwise the server is asked.
     */
    public void loadFromCacheOrNetwork() {
        loadingLocal.set(true);

        AdConfigResponse adConfigResponse = PositionCacheManager.getSourceConfigs();


        if (adConfigResponse != null && !AppCore.isDebug()) {

            long adTime = PositionCacheManager.getCreationTime();
            if (adTime > 0 && System.currentTimeMillis() - adTime < 30 * 60 * 1000) {
                loadingLocal.set(false);
                applyConfigData(adConfigResponse);
                // Unlike a network fetch, the cache path leaves the stored creation time
                // unchanged, but it restarts the 12-hour refetch window.
                lastFetchTime = SystemClock.elapsedRealtime();
                Logger.logDebugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }


        }


        loadingLocal.set(false);
        fetchAdConfig();


    }

    /**
     * On success the response is applied, persisted and timed, and its frequency settings are
     * forwarded to LogFacade. On error the persisted config is applied instead, which may be null
     * and therefore reset to defaults.
     */
    public void fetchAdConfig() {

        AdConfigRepository.getInstance(AppCore.getApplication()).fetchRaw(new ResultCallback3() {
            public void onConfigLoaded(AdConfigResponse config) {

                applyConfig(AdConfigManager.this, config);

                PositionCacheManager.saveConfigList(config);

                lastFetchTime = setLastFetchTime(AdConfigManager.this, SystemClock.elapsedRealtime());

                AdConfigResponse.AdReqFreqConfig adReqFreqConfig = config.adReqFreqConfig;

                if (adReqFreqConfig != null) {
                    LogFacade.sendEvents(adReqFreqConfig.freqTime,
                            adReqFreqConfig.freqAdIdCeil,
                            adReqFreqConfig.fillSkipRate,
                            adReqFreqConfig.fillAudience);

                }
            }

            @Override
            public void onError(String message) {

                AdConfigResponse config = PositionCacheManager.getSourceConfigs();

                applyConfig(AdConfigManager.this, config);

                // Zero rather than -1 keeps shouldShowAd's expiry check active after a failure.
                setLastFetchTime(AdConfigManager.this, 0);
            }

            @Override
            public void onSuccess(Object result) {

                onConfigLoaded((AdConfigResponse) result);
            }
        });

    }


    /**
     * compareAndSet lets only the caller that flips the flag start a request; concurrent callers
     * return without doing anything.
     */
    public void requestBidding() {
        if (loadingAdConfig.compareAndSet(false, true)) {

            Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdStrategyManager.getInstance().requestFileStrategy(catalog -> {
                onLoadSuccess(catalog);

            }, error -> {
                onLoadError(error);
            });
        }
    }

    public static ReadWriteLock getLock(AdConfigManager instance) {
        return instance.lock;
    }

    /**
     * Assigns the field and returns the new value, which the success callback stores again.
     */
    public static long setLastFetchTime(AdConfigManager instance, long newTime) {
        return instance.lastFetchTime = newTime;
    }

    public static void applyConfig(AdConfigManager instance, AdConfigResponse config) {
        instance.applyConfigData(config);
    }

    /**
     * Returns null, not zero, when no persisted config or frequency section exists.
     */
    public static Double getEcpmValue() {
        AdConfigResponse sourceConfigs = PositionCacheManager.getSourceConfigs();
        if (sourceConfigs == null || sourceConfigs.adReqFreqConfig == null) {

            return null;
        }
        return sourceConfigs.adReqFreqConfig.shareEcpm;
    }

    /**
     * Holds the single instance, created when this nested class is initialized, which getInstance
     * triggers.
     */
    public static class Holder {
        private static final AdConfigManager instance = new AdConfigManager();

        private Holder() {
        }

        public static AdConfigManager getInstance() {
            return instance;
        }

    }
}
