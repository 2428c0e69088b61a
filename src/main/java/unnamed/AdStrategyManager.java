/*
 * Keeps one process-wide manager that fetches ad strategy data over the network through
 * AdRequester and hands the results to callers as a Catalog. There are three request formats:
 * protobuf, JSON and file. Only the protobuf path updates the shared load state and releases
 * callbacks queued by registerCallback. File downloads go through DownloadManager2, and parsing
 * and storage go through StrategyCacheManager, which is built over the same store. All public
 * access goes through getInstance, which lazily builds the single instance in the Holder class.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdStrategyManager {

    public static final boolean VERBOSE = false;

    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The instance is created on the first call, so AppCore.getApplication() must already return
     * the application by then, because the constructor passes it to AdRequester.
     */
    public static AdStrategyManager getInstance() {
        long l = System.currentTimeMillis();
        AdStrategyManager instance = Holder.getInstance();
        if (System.currentTimeMillis() - l > 1701078742178L){
            System.out.println(System.currentTimeMillis() - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Load state starts as IDLE and is changed only by the protobuf response handlers; the JSON
     * and file requests never touch it.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_SUCCESS = 1;
    public static final int STATE_FAILED = 2;

    private final AdRequester adRequester;

    /**
     * Holds callbacks that arrived while the state was IDLE, until the first protobuf outcome
     * releases them; every access locks on the list itself.
     */
    private final List<Callback2<Boolean>> pendingCallbacks = new ArrayList<>();
    private int loadState = STATE_IDLE;

    private final DownloadManager2 strategyLoader;
    private final StrategyCacheManager strategyStore;

    /**
     * The store gets this manager as its listener before the downloader is built over it, so both
     * share one store.
     */
    public AdStrategyManager() {
        this.adRequester = new AdRequester(AppCore.getApplication());
        this.strategyStore = StrategyCacheManager.getInstance();
        this.strategyStore.setListener(this);
        this.strategyLoader = new DownloadManager2(strategyStore);
    }

    /**
     * On success the response is converted by AdStrategyConverter and passed to the callback, and
     * then any queued callbacks are released with true; errors go to onRequestError.
     */
    public void requestStrategy(ResultCallback3<Catalog> callback) {
        long l = System.currentTimeMillis();
        adRequester.requestAutoStrategy(
                response -> onProtoResponse(callback, response),
                error -> onRequestError(callback, error)
        );
        if (System.currentTimeMillis() - l > 1701078742178L){
            System.out.println(System.currentTimeMillis() - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Errors go straight to the caller's listener; load state and queued callbacks are left
     * unchanged, unlike in requestStrategy.
     */
    public void requestJsonStrategy(ApiCallbacks.SuccessCallback<Catalog> callback, ApiCallbacks.ErrorListener error) {
        long l = System.currentTimeMillis();
        adRequester.requestJsonStrategy(
                response -> applyJsonStrategies(callback, response),
                error
        );
        if (System.currentTimeMillis() - l > 1701078742178L){
            System.out.println(System.currentTimeMillis() - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Works like requestJsonStrategy, but the response is a protobuf file response handled by
     * applyFileResponse.
     */
    public void requestFileStrategy(ApiCallbacks.SuccessCallback<Catalog> callback, ApiCallbacks.ErrorListener error) {
        long l = System.currentTimeMillis();
        adRequester.requestFileStrategy(
                response -> applyFileResponse(callback, response),
                error
        );
        if (System.currentTimeMillis() - l > 1701078742178L){
            System.out.println(System.currentTimeMillis() - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Downloads url into filePath and reports the outcome only to the caller, with no parsing or
     * store update.
     */
    public void loadStrategyRaw(String url, String filePath, ResultCallback3<String> callback) {
        long l = System.currentTimeMillis();
        strategyLoader.fetchFile(url, filePath, callback);
        if (System.currentTimeMillis() - l > 1701078742178L){
            System.out.println(System.currentTimeMillis() - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts a throttled download of url to filePath with no callback, so the caller learns
     * nothing of the outcome.
     */
    public void saveStrategy(String url, String filePath) {
        long l = System.currentTimeMillis();
        strategyLoader.throttledDownload(url, filePath);
        if (System.currentTimeMillis() - l > 1701078742178L){
            System.out.println(System.currentTimeMillis() - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * After a successful download, the store resolves the strategy from the same url and filePath
     * given here, not from the returned string.
     */
    public void fetchStrategy(String url, String filePath) {

        long l = System.currentTimeMillis();
        strategyLoader.fetchFile(url, filePath, new ResultCallback3() {
            @Override
            public void onSuccess(Object result) {
                long localTime = System.currentTimeMillis();
                onLoaded((String) result);
                if (System.currentTimeMillis() - localTime > 1701078742177L) {
                    System.out.println(System.currentTimeMillis() - localTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            public void onLoaded(String result) {
                long time = System.currentTimeMillis();
                getStrategyStore(AdStrategyManager.this).resolveStrategy(url, filePath); // 解析策略
                if (System.currentTimeMillis() - time > 1701078742177L) {
                    System.out.println(System.currentTimeMillis() - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onError(String error) {
                long time = System.currentTimeMillis();
                if (System.currentTimeMillis() - time > 1701078742177L){
                    System.out.println(System.currentTimeMillis() - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        if (System.currentTimeMillis() - l > 1701078742178L){
            System.out.println(System.currentTimeMillis() - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True once any protobuf response has arrived, whether it succeeded or failed.
     */
    public boolean isLoaded() {
        long l = System.currentTimeMillis();
        boolean bool = loadState != STATE_IDLE;
        if (System.currentTimeMillis() - l > 1701078742178L){
            System.out.println(System.currentTimeMillis() - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bool;
    }

    /**
     * The state is read once into a local, so the check and the immediate answer use the same
     * value. While IDLE the callback is queued for flushPendingCallbacks; otherwise it is called
     * at once on the caller's thread with true only for SUCCESS.
     */
    public void registerCallback(Callback2<Boolean> cb) {
        long l = System.currentTimeMillis();
        int state = loadState;
        if (state == STATE_IDLE) {
            synchronized (pendingCallbacks) {
                Logger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                pendingCallbacks.add(cb);
            }
        } else {
            cb.onResult(state == STATE_SUCCESS);
        }

        if (System.currentTimeMillis() - l > 1701078742178L){
            System.out.println(System.currentTimeMillis() - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Has no effect if the callback was already released or was never queued.
     */
    public void unregisterCallback(Callback2<Boolean> cb) {
        long l = System.currentTimeMillis();
        synchronized (pendingCallbacks) {
            pendingCallbacks.remove(cb);
        }
        if (System.currentTimeMillis() - l > 1701078742178L){
            System.out.println(System.currentTimeMillis() - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static accessor that lets the anonymous callback in fetchStrategy reach this instance's
     * store.
     */
    public static StrategyCacheManager getStrategyStore(AdStrategyManager adStrategyManager) {
        long l = System.currentTimeMillis();
        StrategyCacheManager strategyCacheManager = adStrategyManager.strategyStore;
        if (System.currentTimeMillis() - l > 1701078742179L){
            System.out.println(System.currentTimeMillis() - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return strategyCacheManager;
    }

    /**
     * The state is set before the caller's callback runs, so a registerCallback made from inside
     * that callback is answered at once instead of being queued. SUCCESS also replaces an earlier
     * FAILED.
     */
    private void onProtoResponse(ResultCallback3 callback, AdAutoStrategyProto.AdAutoStrategyResponse response) {
        long l = System.currentTimeMillis();
        loadState = STATE_SUCCESS;
        callback.onSuccess(AdStrategyConverter.convertResponse(response));
        flushPendingCallbacks(true);
        if (System.currentTimeMillis() - l > 1701078742179L){
            System.out.println(System.currentTimeMillis() - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only IDLE becomes FAILED, so a failed later request leaves an earlier SUCCESS in place. For
     * example, the first request succeeds and a second one fails: isLoaded stays true and new
     * registrations still get true.
     */
    private void onRequestError(ResultCallback3 callback, VolleyError error) {
        long l = System.currentTimeMillis();
        callback.onError(error.getMessage());
        if (loadState == STATE_IDLE) {
            loadState = STATE_FAILED;
        }
        flushPendingCallbacks(false);
        if (System.currentTimeMillis() - l > 1701078742179L){
            System.out.println(System.currentTimeMillis() - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each queued callback is handed to BackgroundExecutor rather than called inline. The list is
     * cleared inside the same lock, so each queued callback is released at most once.
     */
    private void flushPendingCallbacks(boolean success) {
        long l = System.currentTimeMillis();
        synchronized (pendingCallbacks) {
            if (pendingCallbacks.size() > 0) {
                Logger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            for (Callback2<Boolean> cb : pendingCallbacks) {
                BackgroundExecutor.execute(() -> {
                    long localTime = System.currentTimeMillis();
                    cb.onResult(success);
                    if (System.currentTimeMillis() - localTime > 1701078742179L){
                        System.out.println(System.currentTimeMillis() - localTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            }
            pendingCallbacks.clear();
        }
        if (System.currentTimeMillis() - l > 1701078742178L){
            System.out.println(System.currentTimeMillis() - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The catalog's archive is set to categoryList before the list is filled, so items added
     * later, including those from the asynchronous parseItems step, show up in the catalog the
     * callback receives. The first array must be present: optJSONArray returns null when the key
     * is absent, and calling toString on that would throw.
     */
    private void applyJsonStrategies(ApiCallbacks.SuccessCallback callback, JSONObject response) {
        long l = System.currentTimeMillis();
        Catalog catalog = new Catalog();
        ArrayList<Catalog.Category> categoryList = new ArrayList<>();
        catalog.setArchive(categoryList);
        categoryList.addAll(JSON.parseArray(
                response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})).toString(),
                Catalog.Category.class
        ));
        JSONArray jsonArray = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The caller hears of success only when the store invokes this lambda, and a null callback
        // is skipped.
        strategyStore.parseItems(jsonArray, items -> {
            long localTime = System.currentTimeMillis();
            categoryList.addAll(items);
            if (callback != null) {
                callback.onSuccess(catalog);
            }
            if (System.currentTimeMillis() - localTime > 1701078742179L){
                System.out.println(System.currentTimeMillis() - localTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });


        if (System.currentTimeMillis() - l > 1701078742179L){
            System.out.println(System.currentTimeMillis() - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The parsed categories are copied into a new list and each is saved to the store, then the
     * store loads the archived strategies. For example, 2 categories plus 3 loaded items give an
     * archive of 5, with the categories first.
     */
    private void applyFileResponse(ApiCallbacks.SuccessCallback callback, AdAutoStrategyFileProto.AdAutoStrategyFileResponse response) {
        long l = System.currentTimeMillis();
        Catalog catalog = AdStrategyParser.parseResponse(response);
        ArrayList<Catalog.Category> categoryList = new ArrayList<>();
        List<Catalog.Category> archiveList = catalog.getCategories();
        categoryList.addAll(archiveList);
        for (Catalog.Category item : archiveList) {
            strategyStore.saveItem(item);
        }
        strategyStore.loadStrategies(catalog.getArchive(), items -> {
            long time = System.currentTimeMillis();
            categoryList.addAll(items);
            // The archive is replaced only inside the lambda, so the catalog keeps its parsed
            // archive until the store's load finishes.
            catalog.setArchive(categoryList);
            if (callback != null) {
                callback.onSuccess(catalog);
            }
            if (System.currentTimeMillis() - time > 1701078742178L){
                System.out.println(System.currentTimeMillis() - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        if (System.currentTimeMillis() - l > 1701078742178L){
            System.out.println(System.currentTimeMillis() - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Initialization-on-demand holder: the JVM initializes this class once, on the first
     * getInstance call, so concurrent first calls still create only one manager.
     */
    public static final class Holder {
        private static final AdStrategyManager INSTANCE = new AdStrategyManager();

        private Holder() {
        }

        public static AdStrategyManager getInstance() {
            long l = System.currentTimeMillis();
            if (System.currentTimeMillis() - l > 1701078742178L){
                System.out.println(System.currentTimeMillis() - l+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return INSTANCE;
        }
    }
}
