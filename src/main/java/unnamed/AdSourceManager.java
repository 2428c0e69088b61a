/*
 * Keeps one shared registry of ad-source controllers, built from the fixed IDs in the application
 * config and then from the per-source ID configs held by AdSourceConfigManager. `init` must run
 * before `getInstance`, and the constructor registers everything at once. Registration stores each
 * controller in `adapters`, and records its upper-cased name in `registeredNames` once it is
 * confirmed. Loads are then started by `loadAllAdapters`, `preload` or `loadAd`, which recheck
 * `isLoaded` inside a lock on the source key. `clear` resets both collections and rebuilds them
 * from the current configs.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 广告源管理器
 */
public class AdSourceManager {

    /**
     * Set only by `init`; `getInstance` throws until then.
     */
    private static AdSourceManager instance;

    /**
     * Keys walked in order by `loadAllAdapters`; with no entries the loop does nothing and only
     * the `allLoaded` flag changes.
     */
    private final String[] priorityKeys = {};

    // 广告源适配器映射
    private Map<String, AbstractAdController> adapters;

    /**
     * Reset by `clear` so that the next `registerAllPlatforms` call can start loading again.
     */
    private boolean allLoaded = false; // 是否已经加载过

    /**
     * Static, so it is shared by every instance; `registerPlatform` throws for any name missing
     * here.
     */
    private final static Map<String, Class<? extends AbstractAdController>> platformClasses = new HashMap<>();

    /**
     * Static map keyed by `keyName`; a later config with the same key replaces the earlier one.
     */
    private final static Map<String, RequestConfig> sourceConfigs = new HashMap<>();

    /**
     * Holds names in upper case; `registerFromConfigs` skips config entries whose key is already
     * present.
     */
    private Set<String> registeredNames;

    private AdConfig4 config;

    private AdSourceManager(AdConfig4 config) {
        this.config = config;
        // Created before `registerAllPlatforms`, because registration adds names to this set.
        this.registeredNames = new HashSet<>();
        registerAllPlatforms();
    }

    /**
     * Throws a RuntimeException rather than returning null when `init` has not run yet.
     */
    public static AdSourceManager getInstance() {
        if (instance == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }
    
    /**
     * Double-checked creation: later calls return the existing instance and ignore their `config`
     * argument.
     */
    public static AdSourceManager init(AdConfig4 config) {
        if (instance == null) {
            synchronized (AdSourceManager.class) {
                if (instance == null) {
                    instance = new AdSourceManager(config);
                }
            }
        }
        return instance;
    }

    /**
     * Returns null for a source that no `registerSourceConfig` call has stored.
     */
    @Nullable
    public static RequestConfig findSourceConfig(String source) {
        return sourceConfigs.get(source);
    }

    /**
     * 是否可以加载广告
     */
    private boolean canLoadAds() {
        // Loading is refused while there is no application config, and also for a VIP user.
        if(AppCore.getConfig() == null)
            return false;
        if(UserSessionManager2.getInstance().isVip())
            return false;
        return true;
    }
    
    // 注册所有可用的广告平台
    private void registerAllPlatforms() {
        // 初始化Map
        if (adapters == null) {
            // Reuses and empties the existing map on a rebuild, so controllers from the previous
            // round are dropped.
            this.adapters = new HashMap<>();
        } else {
            this.adapters.clear();
        }
        // 注册各个平台
        registerAdapter(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getAppId());
        registerAdapter(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getAppKey());
        registerAdapter(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getAppSecret());
        registerAdapter(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getUnitId(), config.getChannel());
        registerAdapter(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSplashId());
        registerAdapter(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getBannerId(), config.getInterstitialId());
        registerAdapter(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getRewardId());
        registerAdapter(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getNativeId());
        registerAdapter(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getFeedId());
        registerAdapter(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getDrawId(), config.getVideoId());
        registerAdapter(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getExpressId());
        registerAdapter(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getTestDeviceId());
        registerAdapter(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerAdapter(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getExtraId());
        registerAdapter(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getOtherId());
        registerAdapter(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getAdUnitId(), config.getSourceId());
        // Loading starts right after registration only when `canLoadAds` allows it.
        if(canLoadAds()) {
            loadAllAdapters();
        }
    }

    /**
     * 注册广告平台
     */
    private void registerPlatform(String platformName, String... params) {
        // 根据平台名称获取对应的适配器类
        Class<? extends AbstractAdController> adapterClass = platformClasses.get(platformName);
        // An unknown platform is a hard error, not a skipped entry.
        if (adapterClass == null) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // A source with an empty ID logs a warning and registers nothing.
        if (hasEmptyId(params)) {
            Logger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adapterClass.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
           return;
        }
        AbstractAdController adapter = null;
        try {
            // Reflection needs a public no-argument constructor; any failure is logged and leaves
            // `adapter` null.
            adapter = adapterClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logWarn(null, adapterClass.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if(adapter != null) {
            // Keyed by the controller's placement ID rather than the platform name, so
            // `getAdapter` must be given that ID.
            adapters.put(adapter.getPlacementId(), adapter);
            registeredNames.add(platformName.toUpperCase());
            Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adapter.getClass().getSimpleName());
        }
    }

    // 注册广告适配器
    private boolean registerAdapter(String name, String... requiredIds) {
        // Returns false before touching the map, so no placeholder is stored for a source with
        // missing IDs.
        if (hasEmptyId(requiredIds)) {
            return false;
        }
        // The map receives an entry even when this returns false, because `loadAdapter` stores a
        // placeholder.
        boolean success = loadAdapter(name);
        // 只有在版本检查通过后才注册到registeredNames
        if (success && checkVersion(name)) {
            registeredNames.add(name.toUpperCase());
        }
        return success;
    }

    /**
     * A missing implementation is stored as a `TimedTagHolder`, and this method reports false for
     * it.
     */
    private boolean loadAdapter(String name) {
        AbstractAdController adapter = createAdapter(name);
        adapters.put(name, adapter);
        return !(adapter instanceof TimedTagHolder);
    }

    /**
     * A null or zero-length array counts as "not empty", so sources needing no IDs pass; ("abc",
     * "") returns true, and () returns false.
     */
    private boolean hasEmptyId(String... requiredIds) {
        if(requiredIds == null || requiredIds.length == 0) {
            return false;
        }
        boolean anyAppIdEmpty = false;
        for (String id : requiredIds) {
            if (TextUtils.isEmpty(id)) {
                anyAppIdEmpty = true;
                break;
            }
        }
        return anyAppIdEmpty;
    }

    /**
     * Only checked in debug builds, and it returns true whenever it returns at all.
     */
    private boolean checkVersion(String name) {
        boolean success = true;
        if (AppCore.isDebug()) {
            AdSourceRegistry.AdSourceInfo expected = AdSourceRegistry.loadSourceInfo(name);
            AdSourceRegistry.AdSourceInfo actual = AdSourceRegistry.getSourceInfo(name);

            // Throws when the registry's expected target code is lower than the actual one, e.g.
            // expected 3 against actual 5; a missing expected entry is accepted.
            if (expected != null && expected.getTargetCode() < actual.getTargetCode()) {
                throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}) + name + StringDecoder.decode(new byte[]{}, new byte[]{}) + actual.getTargetName());
            }
        }
        return success;
    }

    /**
     * Same reflective creation as `registerPlatform`, but with no ID check and no logging on
     * success.
     */
    private void registerAdapterClass(String platformName, Class<? extends AbstractAdController> adapterClass) {
        // 创建适配器实例
        AbstractAdController adapter = null;
        try {
            adapter = adapterClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(adapter != null) {
            adapters.put(adapter.getPlacementId(), adapter);
            registeredNames.add(platformName.toUpperCase());
        }
    }

    // 返回所有适配器
    public List<AbstractAdController> getAdapters() {
        // A snapshot copy: later registrations do not change the returned list.
        return new ArrayList<>(adapters.values());
    }

    // 获取已注册的广告平台
    public Set<String> getRegisteredNames() {
        // A read-only view: callers cannot modify it, but it still reflects later registrations
        // and `clear`.
        return Collections.unmodifiableSet(registeredNames);
    }

    // 上报所有广告源状态
    public void reportAllStatus(boolean success) {
        // Guards calls made before any map exists and logs a warning instead of failing.
        if(adapters == null) {
            Logger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        for (AbstractAdController adapter : adapters.values()) {
            adapter.reportStatus(success);
        }
    }

    /**
     * 加载所有广告源
     */
    public void loadAllAdapters() {
        // Makes repeated calls no-ops until `clear` resets the flag.
        if(allLoaded) return; // 已经加载过

        // 按优先级加载广告源
        for (String key : priorityKeys) {
            AbstractAdController adapter = getAdapter(key);
            if (adapter != null && !adapter.isLoaded()) {
                synchronized (key) {
                    // Rechecked inside the lock because another thread may have finished loading
                    // in between; expired controllers are not reloaded here.
                    if (!adapter.isLoaded() && !adapter.isExpired()) {
                        adapter.doLoad(AppCore.getApplication(), AppCore.getConfig());
                    }
                }
            }
        }
        allLoaded = true;
    }

    /** 广告源配置更新后（AdConfigManager 存下新的 appSourceConfig 时）清掉已注册的适配器，按应用配置与新的广告源配置重新注册 */
    public void clear() {
        // Names are cleared first; otherwise `registerFromConfigs` would skip every source
        // registered earlier.
        registeredNames.clear();
        allLoaded = false;
        // Fixed-config sources are registered before config-driven ones, so config entries already
        // registered are skipped.
        registerAllPlatforms();
        registerFromConfigs();
    }

    // 获取指定平台的适配器
    public AbstractAdController getAdapter(String platformName) {
        return adapters.get(platformName);
    }

    /**
     * 加载广告源
     */
    public void loadAd(String source, CompletionListener listener) {
        // A missing adapter reports failure; an already loaded one reports success with an empty
        // message and is not loaded again.
        AbstractAdController adapter = getAdapter(source);
        if (adapter == null) {
            notifyListener(listener, false, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            if(!adapter.isLoaded()) {
                synchronized (source) {
                    if(!adapter.isLoaded()) { // 检查条件
                        // The result comes back asynchronously through the callback and is passed
                        // to the same listener.
                        adapter.loadAd(AppCore.getApplication() , AppCore.getConfig(), new AbstractAdController.ResultCallback() {
                            @Override
                            public void onResult(boolean success, String msg) {
                                notifyCallback(AdSourceManager.this, listener, success, msg);
                            }
                        });
                    } else {
                        notifyListener(listener, true, "");
                    }
                }
            } else {
                notifyListener(listener, true, "");
            }
        }
    }

    /**
     * Static bridge that lets the anonymous callback reach the instance's private
     * `notifyListener`.
     */
    public static void notifyCallback(AdSourceManager adSourceManager, CompletionListener listener, boolean success, String msg) {
        adSourceManager.notifyListener(listener, success, msg);
    }

    public static void registerSourceConfig(RequestConfig sourceConfig) {
        // A null config or an empty `keyName` is ignored silently.
        if(sourceConfig == null || TextUtils.isEmpty(sourceConfig.keyName)) {
            return;
        }
        sourceConfigs.put(sourceConfig.keyName, sourceConfig);
    }

    public void registerFromConfigs() {
        Map<String, AdSourceIDConfig> map = AdSourceConfigManager.getInstance().getAdSourceConfigs();

        // Entries with a null config are skipped, like names already registered.
        for (String name : map.keySet()) {
            AdSourceIDConfig sourceConfig = map.get(name);
            if(registeredNames.contains(name) || sourceConfig == null) {
                Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + name + StringDecoder.decode(new byte[]{}, new byte[]{}));
                continue;
            }
            // Only non-empty IDs are collected, in the order appId, appKey, appSecret. For appId
            // "a", an empty appKey and a null appSecret, the array is ["a"]. An all-empty config
            // gives [], which `hasEmptyId` also treats as complete.
            List<String> idStrings = new ArrayList<>();
            if(!TextUtils.isEmpty(sourceConfig.appId)) {
                idStrings.add(sourceConfig.appId);
            }
            if(!TextUtils.isEmpty(sourceConfig.appKey)) {
                idStrings.add(sourceConfig.appKey);
            }
            if(!TextUtils.isEmpty(sourceConfig.appSecret)) {
                idStrings.add(sourceConfig.appSecret);
            }
            String[] requiredIds = idStrings.toArray(new String[0]);
            if (AppCore.isDebug()) {
                Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + name + " " + sourceConfig.toString());
                Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + name + " " + requiredIds.length);
            }
            // 检查是否有对应的平台类
            if (platformClasses.containsKey(name)) {
                Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 通过反射创建适配器实例
                registerPlatform(sourceConfig.platform, requiredIds);
            } else {
                Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 通过映射创建适配器实例
                registerAdapter(sourceConfig.platform, requiredIds);
            }
        }
    }

    /**
     * 创建广告适配器
     */
    public AbstractAdController createAdapter(String name) {
        // Never returns null: when the factory yields none, a `TimedTagHolder` named after the
        // source stands in its place.
        AbstractAdController controller = AdLoaderFactory2.loadAdConfig(name);
        if (controller != null) {
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + name);
        } else {
            Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + name + StringDecoder.decode(new byte[]{}, new byte[]{}) + name + StringDecoder.decode(new byte[]{}, new byte[]{}) + name + StringDecoder.decode(new byte[]{}, new byte[]{}));
            controller = new TimedTagHolder(name);
        }
        return controller;
    }

    /**
     * Same double-checked load as `loadAd`, but it starts the load through `doLoad` and reports no
     * result.
     */
    public void preload(String source) {
        AbstractAdController adapter = getAdapter(source);
        if (adapter != null && !adapter.isLoaded()) {
            synchronized (source) {
                if (!adapter.isLoaded()) { // 检查条件
                    adapter.doLoad(AppCore.getApplication(), AppCore.getConfig());
                }
            }
        }
    }

    private void notifyListener(CompletionListener listener, boolean status, String errorMsg) {
        // A null listener is allowed, and the result is simply dropped.
        if (listener == null) return;
        listener.onCompletion(status, errorMsg);
    }
}
