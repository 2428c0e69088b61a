/*
 * Groups ad load requests by position name so that only the first request for a position loads,
 * while later ones wait and receive its result. The first caller of enqueue gets false and a
 * listener attached to its controller; later distinct requests are queued as waiters and get true.
 * When the loading request finishes, the listener removes it from the shared list, hands its
 * loader to every waiter or passes the failure to their listeners, then drops the position's
 * entry. cancel fails all waiters of a position at once, and isLoadable checks the state of a
 * controller's current loader. One shared instance holds the map.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 广告缓存池
 */
public class AdCache {

    /**
     * 缓存广告的Map
     */
    private final Map<String, CopyOnWriteArrayList<PendingRequest>> cache = new ConcurrentHashMap<>();

    /**
     * 获取单例
     *
     * @return 单例对象
     */
    public static AdCache getInstance() {
        // Every caller shares the instance created by the holder class, so all positions use the
        // same map.
        return InstanceHolder.getInstance();
    }

    /**
     * 获取该广告位等待中的广告请求列表，并从中移除当前请求
     *
     * @param request 广告请求控制器
     * @return 等待中的广告请求列表
     */
    private List<PendingRequest> detachWaiters(AdLoadController2 request) {
        // 获取广告位名称
        String positionName = request.getPositionName();
        if (positionName == null) {
            return null;
        }
        // 从缓存中获取该广告位的待处理请求列表
        if (cache.containsKey(positionName)) {
            CopyOnWriteArrayList<PendingRequest> result = cache.get(positionName);
            // Null means there is nothing to detach, and the callers then return early or skip
            // notifying. The check runs before removal, so a list holding only this request yields
            // an empty list, not null.
            if (result == null || result.isEmpty()) {
                return null;
            } else {
                // A new wrapper is enough to find the entry, since wrapper equality compares only
                // the wrapped requests.
                PendingRequest rd = new PendingRequest();
                rd.setRequest(request);
                // 删除该PendingRequest
                result.remove(rd);
                // The live list from the map is returned, not a copy, with the request itself
                // already taken out.
                return result;
            }
        }
        return null;
    }

    /**
     * 加入广告请求到缓存
     *
     * @param positionName 广告PositionName名称
     * @param request      广告请求控制器
     * @return 是否作为等待者加入已有的请求
     */
    public boolean enqueue(String positionName, AdLoadController2 request) {
        // Empty or null names are never cached; false tells the caller to load on its own, without
        // waiters.
        if (TextUtils.isEmpty(positionName)) {
            return false;
        }
        CopyOnWriteArrayList<PendingRequest> pendingRequests;
        // 检查缓存中是否已经有该广告位的待处理请求列表
        if (cache.containsKey(positionName)) {
            pendingRequests = cache.get(positionName);
            if (pendingRequests == null) {
                pendingRequests = new CopyOnWriteArrayList<>();
            }
        } else {
            pendingRequests = new CopyOnWriteArrayList<>();
            cache.put(positionName, pendingRequests);
        }

        // 创建一个新的PendingRequest包装当前的请求
        PendingRequest pendingRequest = new PendingRequest();
        pendingRequest.setRequest(request);

        // A non-empty list means another request already holds this position, so this one becomes
        // a waiter unless it duplicates an entry.
        if (!pendingRequests.isEmpty()) {
            // 检查是否已经存在相同的请求
            if (pendingRequests.contains(pendingRequest)) {
                PendingRequest rd = pendingRequests.get(pendingRequests.indexOf(pendingRequest));
                // The same controller enqueued twice is not added again.
                if (rd.getRequest() == request) {
                    return false;
                }
                // 如果已存在的相同请求正在加载，直接返回
                if (rd.isLoading()) {// 目前缓存的已经在加载
                    Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }
            }
            // Example: for position "x", the first request got false and loads; a second, unequal
            // one lands here, returns true and waits for the first one's result.
            pendingRequests.add(pendingRequest);
            return true;
        }
        // Empty list: this request becomes the loader for the position.
        pendingRequest.setLoading(true);
        // 为该请求添加一个回调来处理广告加载完成或失败的情况
        request.addListener(new AdLoadCallback(request) {

            @Override
            public void onAdFailed(String reason) {
                // Each waiter's own listener gets the same reason; the loading request is not
                // among them because detachWaiters removed it.
                List<PendingRequest> pendingRequests = detachWaiters(request);
                if (pendingRequests == null) {
                    return;
                }
                for (PendingRequest pd : pendingRequests) {
                    // 回调广告加载失败
                    pd.getRequest().getListener().onAdFailed(reason);
                }
                // 移除该广告位的缓存
                cache.remove(request.getPositionName());
            }

            @Override
            public void onAdLoaded() {
                List<PendingRequest> pendingRequests = detachWaiters(request);
                if (pendingRequests == null) {
                    return;
                }
                // 获取加载的广告信息
                AdLoader ad = request.getCurrentLoader();
                if (ad != null) {// 广告数据不为null
                    // One loader is shared by every waiter; markCached runs once here and once
                    // more per waiter, so with two waiters it runs three times.
                    ad.markCached();
                    // 为等待中的请求设置加载后的广告信息
                    for (PendingRequest pd : pendingRequests) {
                        ad.markCached();
                        pd.getRequest().setLoader(ad);
                    }
                    // Removing the entry lets the next enqueue for this position start a fresh
                    // load.
                    cache.remove(request.getPositionName());
                } else {
                    // A loaded event with no current loader is reported to waiters as a failure,
                    // which also removes the entry.
                    onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // trimCache is called only for the request that performs the load, before its wrapper is
        // listed.
        request.trimCache();

        pendingRequests.add(pendingRequest);
        // False tells the caller to perform the load itself; waiters got true instead.
        return false;
    }

    /**
     * 取消指定的广告请求
     *
     * @param request 广告请求对象
     */
    public void cancel(AdLoadController2 request) {
        // 获取广告位名称
        String positionName = request != null ? request.getPositionName() : null;
        if (positionName != null) {
            // 从缓存中获取该广告位的待处理请求列表
            List<PendingRequest> pds = detachWaiters(request);
            if (pds != null) {
                for (PendingRequest pd : pds) {
                    // 回调广告加载失败
                    pd.getRequest().getListener()
                            .onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            // 移除该广告位的缓存
            cache.remove(positionName);
        }
    }

    /**
     * 检查广告请求是否可加载
     *
     * @param request 广告请求对象
     * @return 若请求可加载则返回true，否则返回false
     */
    public boolean isLoadable(AdLoadController2 request) {
        String positionName = request != null ? request.getPositionName() : null;
        if (positionName == null) {
            // Without a position nothing is shared, so loading is allowed.
            return true;
        }

        // 获取请求关联的广告加载器
        AdLoader ad = request.getCurrentLoader();
        // A missing or still-loading loader allows a load; one already shown or failed blocks it;
        // any other state allows it.
        if (ad == null || ad.isLoading()) {
            return true;
        } else if (ad.isShown()) {
            return false;
        }
        else if (ad.isLoadFailed()) {
            return false;
        }
        return true;
    }

    /**
     * 单例模式实现类
     */
    public static class InstanceHolder {

        /**
         * Built when the holder class is first initialized, which happens on the first getInstance
         * call.
         */
        private static final AdCache INSTANCE = new AdCache();

        private InstanceHolder() {
        }

        public static AdCache getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 广告请求包装类
     */
    public static class PendingRequest {

        // 广告请求对象
        private AdLoadController2 request;

        // 是否正在加载
        private boolean loading;

        /**
         * Only AdCache code creates wrappers.
         */
        private PendingRequest() {
        }

        /**
         * 获取是否正在加载
         *
         * @return 是否正在加载
         */
        public boolean isLoading() {
            return loading;
        }

        /**
         * 获取广告请求对象
         *
         * @return 广告请求对象
         */
        public AdLoadController2 getRequest() {
            return request;
        }

        /**
         * 设置是否正在加载
         *
         * @param loading 是否正在加载
         */
        public void setLoading(boolean loading) {
            // Set to true only on the entry of the request that performs the load.
            this.loading = loading;
        }

        /**
         * 设置广告请求对象
         *
         * @param request 广告请求对象
         */
        public void setRequest(AdLoadController2 request) {
            this.request = request;
        }

        @Override
        public boolean equals(Object o) {
            // Equality and hash use only the wrapped request, so the loading flag does not affect
            // contains, indexOf or remove.
            if (this == o) return true;
            if (!(o instanceof PendingRequest)) return false;
            PendingRequest request1 = (PendingRequest) o;
            return request.equals(request1.request);
        }

        @Override
        public int hashCode() {
            return request.hashCode();
        }
    }

    /**
     * 广告加载回调内部类
     */
    public static class AdLoadCallback extends EmptyAdListener {

        // 广告请求对象
        public final AdLoadController2 request;

        /**
         * Keeps the controller the callback was attached to; the subclass in enqueue overrides
         * only the failure and loaded hooks.
         */
        public AdLoadCallback(AdLoadController2 request) {
            this.request = request;
        }
    }
}
