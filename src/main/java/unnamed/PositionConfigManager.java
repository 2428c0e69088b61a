/*
 * Fetches ad-position configuration through ConfigApi and turns each response into calls on the
 * caller's handler. For a position request, a response goes to loadConfig, which may swap in the
 * locally cached config for that position when the server sets usePreStg. deliverResult then
 * copies the parent's fields into each child ad and bid item before calling onSuccess. A failed
 * request goes to handleLoadError, which falls back to the cached config only when the task has no
 * values. Preload data, product-to-position mappings and high-eCPM pool configs are fetched by
 * separate requests, and the pool configs are normalised by fillPoolConfigs before delivery.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.android.volley.ParseError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.PreLoadBean;
import com.talratra.guang.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.talratra.guang.base.net.YGServerError;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A single instance is shared through getInstance, and all server traffic goes through adLoader.
 */
public class PositionConfigManager {

    private static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Volatile so that double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile PositionConfigManager instance;
    private final BottomAdPoolLoader2 responseParser;
    private final Context context;
    /**
     * Runs every fetch; each fetch method takes one lambda for a response and one for an error.
     */
    private final ConfigApi adLoader;

    private PositionConfigManager(Context context) {
        // Only the application context is kept, so the static singleton holds no shorter-lived
        // context such as an Activity.
        this.context = context.getApplicationContext();
        this.adLoader = new ConfigApi(this.context);
        this.responseParser = new BottomAdPoolLoader2();
    }

    /**
     * Handles a successful position response. positionConfig may be null, in which case
     * deliverResult reports error -1 through the callback. The position key used for caching and
     * logging is task.getDescription().
     */
    private void loadConfig(SessionRecord task, final PositionConfigBean positionConfig) {
        long currentTimeMillis = System.currentTimeMillis();
        PositionCacheManager.addExcludedSource(task.getDescription());
        PositionConfigBean localPositionConfig = null;
        if (positionConfig != null) {
            // Marks the config as coming from the server; handleLoadError sets the same flag to
            // true for a cached fallback.
            positionConfig.setLocalCacheConfig(false);
            if (positionConfig.isUsePreStg()) {
                Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getDescription());
                // If nothing is cached for this position, localPositionConfig stays null and the
                // server config is delivered even though it asked for the previous strategy.
                localPositionConfig = PositionCacheManager.loadPositionConfig(task.getDescription());
                if (localPositionConfig != null) {
                    if (AppCore.isDebug()) {
                        Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(localPositionConfig));
                    }
                    localPositionConfig.setUseLocalStgReason(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        // This callback wraps the task's handler: it first stores the delivered config, then
        // forwards the result or error.
        deliverResult(task, new LoadCallback3() {
            @Override
            public void onSuccess(PositionConfigBean result) {
                long start = System.currentTimeMillis();
                if (result != null) {
                    // A config that passes evaluateStrategy goes to savePositionToStore; any other
                    // config, such as one with usePreStg set, goes to cachePositionConfig instead.
                    if (PositionConfigManager.checkStrategy(PositionConfigManager.this, task, result)) {
                        Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        PositionCacheManager.savePositionToStore(task.getDescription(), result);
                    } else {
                        PositionCacheManager.cachePositionConfig(task.getDescription(), result);
                    }
                }
                // With no handler the result is still stored, but no caller is notified.
                if (task.getHandler() != null) {
                    task.getHandler().onSuccess(result);
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1701078742183L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(int code, String message) {
                long start = System.currentTimeMillis();
                if (task.getHandler() != null) {
                    task.getHandler().onError(code, message);
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1701078742183L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, localPositionConfig != null ? localPositionConfig : positionConfig);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static entry point that delegates to the private evaluateStrategy on the given manager; the
     * anonymous callback in loadConfig uses it.
     */
    public static boolean checkStrategy(PositionConfigManager positionConfigManager, SessionRecord sessionRecord, PositionConfigBean positionConfigBean) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean evaluateStrategy = positionConfigManager.evaluateStrategy(sessionRecord, positionConfigBean);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return evaluateStrategy;
    }

    // True unless the config uses a previous strategy or is a bid strategy without values.
    private boolean evaluateStrategy(SessionRecord task, PositionConfigBean positionConfig) {
        long currentTimeMillis = System.currentTimeMillis();
        // Example: a bid-strategy config with an empty values list gives missingBidValues true, so
        // storeResult is false. A non-bid config with null values gives false, so it is stored
        // unless usePreStg is set.
        boolean missingBidValues = positionConfig.isBidStrategy() && (task.getValues() == null || task.getValues().size() == 0);
        boolean isUsePreStg = positionConfig.isUsePreStg();
        boolean storeResult = !isUsePreStg && !missingBidValues;
        // Logs only when logging is on and the result was rejected; usePreStg is tested first, so
        // when both reasons apply only that message appears.
        if (Logger.isLogEnabled() && !storeResult) {
            if (isUsePreStg) {
                Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (missingBidValues) {
                Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return storeResult;
    }

    /**
     * Stamps each item in configs with the parent's position, strategy, module, limit, mute and ip
     * fields, overwriting what the item held. productId becomes adProductID and vadPosId becomes
     * adPositionID. A null list does nothing. Each value is copied at call time, so the parent
     * must be complete before this runs.
     */
    private void applyPositionFields(String productId, String vadPosId, PositionConfigBean parentConfig, ArrayList<PositionConfigBean.PositionConfigItem> configs) {
        long currentTimeMillis = System.currentTimeMillis();
        if (configs == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1701078742184L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Iterator<PositionConfigBean.PositionConfigItem> it = configs.iterator();
        while (it.hasNext()) {
            PositionConfigBean.PositionConfigItem childConfig = it.next();
            childConfig.setVAdPosId(parentConfig.getVAdPosId());
            childConfig.setVadPosName(parentConfig.getVadPosName());
            // fillPoolConfigs passes null here, so pool items end up with a null adProductID.
            childConfig.setAdProductID(productId);
            childConfig.setAdPositionID(vadPosId);
            childConfig.setStgId(parentConfig.getStgId());
            childConfig.setStgName(parentConfig.getStgName());
            childConfig.setCrowdId(parentConfig.getCrowdId());
            childConfig.setModuleId(parentConfig.getModuleId());
            childConfig.setModuleName(parentConfig.getModuleName());
            childConfig.setCpAdPosId(parentConfig.getCpAdPosId());
            childConfig.setAdPosName(parentConfig.getAdPosName());
            childConfig.setAdPositionType(parentConfig.getAdPositionType());
            childConfig.setAdPositionTypeName(parentConfig.getAdPositionTypeName());
            // The parent's show limit is stored as the item's maxShowCount.
            childConfig.setMaxShowCount(parentConfig.getShowLimit());
            childConfig.setEcpmLimit(parentConfig.getEcpmLimit());
            childConfig.setMuted(parentConfig.isMuted());
            childConfig.setIp(parentConfig.getIp());
            childConfig.setAutoStrategyId(parentConfig.getAutoStrategyId());
            childConfig.setAutoStrategyType(parentConfig.getAutoStrategyType());
            childConfig.setBidStrategyType(parentConfig.getBidStrategyType());
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Final delivery step for both server and cached configs. A null callback means nothing is
     * delivered. A null or empty result becomes onError(-1, ...). Otherwise the ip is filled in if
     * missing, parent fields are pushed into the ad and bid item lists, and onSuccess is called.
     */
    private void deliverResult(SessionRecord task, LoadCallback3 callback, PositionConfigBean result) {
        long currentTimeMillis = System.currentTimeMillis();
        // The sync request is made before the callback and emptiness checks, so a non-null
        // algorithm-strategy result triggers it even when it is empty or nobody is listening.
        if (result != null && result.isAlgStrategy()) {
            SyncTracker.getInstance().requestSync();
        }
        if (callback == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1701078742184L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else if (result == null || result.isEmpty()) {
            callback.onError(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1701078742184L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else if (TextUtils.isEmpty(result.getIp())) {
            result.setIp(AdConfigManager.getInstance().getConfigSource());
            applyPositionFields(task.getAddress(), task.getDescription(), result, result.getAdConfig());
            applyPositionFields(task.getAddress(), task.getDescription(), result, result.getBidConfigs());
            callback.onSuccess(result);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1701078742184L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            applyPositionFields(task.getAddress(), task.getDescription(), result, result.getAdConfig());
            applyPositionFields(task.getAddress(), task.getDescription(), result, result.getBidConfigs());
            callback.onSuccess(result);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1701078742184L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Handles a failed position request. A task without values falls back to the cached config for
     * its position. A task with values logs a warning and reports the error, since a cached config
     * cannot stand in for it.
     */
    private void handleLoadError(SessionRecord task, VolleyError error) {
        PositionConfigBean localPositionConfig;
        long currentTimeMillis = System.currentTimeMillis();
        if (!task.hasValues()) {
            localPositionConfig = PositionCacheManager.loadPositionConfig(task.getDescription());
            Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            Logger.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
            localPositionConfig = null;
        }
        if (localPositionConfig != null) {
            // Marks the config as a local fallback and records why: the reason string is the error
            // code, a separator and the message built by buildErrorPair.
            localPositionConfig.setLocalCacheConfig(true);
            Pair<Integer, String> reasonPair = buildErrorPair(error);
            localPositionConfig.setUseLocalStgReason(reasonPair.first + StringDecoder.decode(new byte[]{}, new byte[]{}) + reasonPair.second);
            // Delivers straight to the task's handler rather than through loadConfig's storing
            // callback, so the cached config is not stored again. If the handler is null,
            // deliverResult returns without calling anything.
            deliverResult(task, task.getHandler(), localPositionConfig);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1701078742184L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // No cached config, or a task with values: the handler gets the code and message that
        // buildErrorPair derived from the Volley error.
        Pair<Integer, String> errorPair = buildErrorPair(error);
        if (task.getHandler() != null) {
            task.getHandler().onError(errorPair.first.intValue(), errorPair.second);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Double-checked lazy creation. The context argument is used only by the first successful
     * call; later calls ignore it.
     */
    public static PositionConfigManager getInstance(Context context) {
        try {
            long currentTimeMillis = System.currentTimeMillis();
            if (instance == null) {
                synchronized (PositionConfigManager.class) {
                    try {
                        if (instance == null) {
                            instance = new PositionConfigManager(context);
                        }
                    } catch (Throwable t) {
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1701078742184L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        // Rethrows a construction failure after the timing check; the outer catch
                        // then passes it through sneakyRethrow unchanged.
                        throw t;
                    }
                }
            }
            PositionConfigManager positionConfigManager = instance;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1701078742184L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return positionConfigManager;
        } catch (Throwable e) {
            throw sneakyRethrow(e);
        }
    }

    /**
     * Parses the whole response JSON into a PreLoadBean with fastjson. A null parse gives onError
     * with a fixed message. A network failure passes the error's message, which may be null.
     */
    public void requestPreLoad(ResultCallback3<PreLoadBean> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        this.adLoader.fetchPreLoad(response -> {
            long start = System.currentTimeMillis();
            PreLoadBean preLoadBean = JSON.parseObject(response.toString(), PreLoadBean.class);
            if (preLoadBean != null) {
                callback.onSuccess(preLoadBean);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1701078742184L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1701078742184L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, error -> {
            long start = System.currentTimeMillis();
            callback.onError(error.getMessage());
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1701078742184L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void requestPositionConfig(final SessionRecord task) {
        long currentTimeMillis = System.currentTimeMillis();
        // Results come back through loadConfig on a response and through handleLoadError on an
        // error, both with the same task.
        this.adLoader.fetchPositionConfig(task, response -> loadConfig(task, response), error -> handleLoadError(task, error));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the array stored under a fixed key and parses it into product-to-position beans. A
     * missing array and a network failure both call onError(null), so the caller cannot tell them
     * apart.
     */
    public void requestProductPositions(ResultCallback3<List<AdProdID2PosAdIDBean>> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        this.adLoader.fetchProductPositions(response -> {
            long start = System.currentTimeMillis();
            JSONArray array = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (array == null) {
                callback.onError(null);
            } else {
                callback.onSuccess(JSON.parseArray(array.toString(), AdProdID2PosAdIDBean.class));
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1701078742184L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, error -> {
            long start = System.currentTimeMillis();
            callback.onError(null);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1701078742184L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void requestHighEcpmConfig(ResultCallback3<HighEcpmPositionConfigBean> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        // The response is handled by handleHighEcpmResponse; an error passes only its message to
        // the callback.
        this.adLoader.fetchHighEcpm(response -> handleHighEcpmResponse(callback, response), error -> {
            long start = System.currentTimeMillis();
            callback.onError(error.getMessage());
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1701078742184L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Parses the response into HighEcpmPositionConfigBean and normalises its four pool lists.
     * onSuccess is called even when parsing yields null, so the callback must accept a null bean.
     */
    private void handleHighEcpmResponse(ResultCallback3<HighEcpmPositionConfigBean> callback, JSONObject response) {
        long currentTimeMillis = System.currentTimeMillis();
        HighEcpmPositionConfigBean highEcpmPositionConfigBean = JSON.parseObject(response.toString(), HighEcpmPositionConfigBean.class);
        if (highEcpmPositionConfigBean != null) {
            fillPoolConfigs(highEcpmPositionConfigBean.poolConfigs);
            fillPoolConfigs(highEcpmPositionConfigBean.errorPoolConfigs);
            fillPoolConfigs(highEcpmPositionConfigBean.bottomAdPoolConfigs);
            fillPoolConfigs(highEcpmPositionConfigBean.errorBottomAdPoolConfigs);
        }
        callback.onSuccess(highEcpmPositionConfigBean);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Turns each pool config into a position-shaped config: the pool id serves as both the cp and
     * the virtual position id, and the pool name as the position name. These are set before
     * applyPositionFields runs, so child items receive the pool values. A null list is skipped.
     */
    private void fillPoolConfigs(List<? extends PositionConfigBean> components) {
        long currentTimeMillis = System.currentTimeMillis();
        if (components != null) {
            for (PositionConfigBean positionConfigBean : components) {
                positionConfigBean.setCpAdPosId(positionConfigBean.getAdPoolId());
                positionConfigBean.setVAdPosId(positionConfigBean.getAdPoolId());
                positionConfigBean.setAdPosName(positionConfigBean.getAdPoolName());
                applyPositionFields(null, positionConfigBean.getAdPoolId(), positionConfigBean, positionConfigBean.getAdConfig());
                applyPositionFields(null, positionConfigBean.getAdPoolId(), positionConfigBean, positionConfigBean.getBidConfigs());
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Maps a Volley error to a (code, message) pair. The default is code -1 with the error's
     * simple class name, a separator and its message. A YGServerError keeps the server's code and
     * gets a prefixed message. A ParseError gets -500 with every stack frame appended after a
     * separator. A TimeoutError gets 500 and a fixed message that replaces the class name and
     * text.
     */
    private Pair<Integer, String> buildErrorPair(VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        String message = error.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage();
        int errorCode = -1;
        if (error instanceof YGServerError) {
            String prefixedMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
            errorCode = ((YGServerError) error).getErrorCode();
            message = prefixedMessage;
        } else if (error instanceof ParseError) {
            StringBuilder sb = new StringBuilder();
            StackTraceElement[] stackTrace = error.getStackTrace();
            for (StackTraceElement stackTraceElement : stackTrace) {
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(stackTraceElement.toString());
            }
            // Example: a ParseError whose trace has three frames yields code -500 and the base
            // message followed by three separator-plus-frame segments.
            errorCode = -500;
            message = message + sb.toString();
        } else if (error instanceof TimeoutError) {
            errorCode = 500;
            message = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        Pair<Integer, String> pair = new Pair<>(errorCode, message);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pair;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable t) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged. The
        // RuntimeException return type lets callers write throw sneakyRethrow(e) and satisfy the
        // compiler.
        throw (T) t;
    }
}
