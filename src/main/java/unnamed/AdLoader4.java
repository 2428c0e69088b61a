/*
 * Deduplicates ad loads by id. load queues each call onto one background thread, where loadAd
 * checks shared per-id state and answers through the callback: false when the id is empty or this
 * request becomes the tracked one, true when another tracked request already covers the id.
 * Started requests are tracked in loadedAds as a key holder with a list of waiting holders, whose
 * requests are released once the key's request fails or loads. Unstarted requests are tracked by
 * id in loadingIds until their own listener removes it.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdLoader4 {
    /**
     * Per ad id, a map whose key is the holder of the started request in flight and whose value
     * lists the holders queued behind it; loadAd adds a key only when the map is empty, so it
     * holds at most one key.
     */
    private final ConcurrentHashMap<String, ConcurrentHashMap<RequestHolder, CopyOnWriteArrayList<RequestHolder>>> loadedAds;
    /**
     * Ids of unstarted requests that are loading; an id is added after its listener is attached
     * and removed when that listener hears success or failure.
     */
    private final CopyOnWriteArrayList<String> loadingIds;
    private final ExecutorService executor;

    public AdLoader4() {
        // One thread makes every loadAd run one after another, so the check-then-update steps on
        // the shared collections don't interleave between calls.
        this.executor = Executors.newSingleThreadExecutor();
        this.loadingIds = new CopyOnWriteArrayList<>();
        this.loadedAds = new ConcurrentHashMap<>();
    }

    private void loadAd(AdManager2 request, AdResultCallback<Boolean> callback) {
        String adId = request.getAdId();
        // A null or empty id can't be tracked, so report false at once.
        if (TextUtils.isEmpty(adId)) {
            callback.onResult(false);
            return;
        }

        ConcurrentHashMap<RequestHolder, CopyOnWriteArrayList<RequestHolder>> concurrentHashMap;
        RequestHolder requestHolder = new RequestHolder();
        RequestHolder.setRequest(requestHolder, request);

        if (request.isStarted()) {
            // An unstarted request with this id is already loading, so this one is covered and
            // gets true.
            if (loadingIds.contains(adId)) {
                // The decoded message is built but never used
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = request.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{});
                callback.onResult(true);
                return;
            }

            if (loadedAds.containsKey(adId)) {
                concurrentHashMap = loadedAds.get(adId);
                if (concurrentHashMap == null) {
                    concurrentHashMap = new ConcurrentHashMap<>();
                }
            } else {
                concurrentHashMap = new ConcurrentHashMap<>();
                loadedAds.put(adId, concurrentHashMap);
            }

            // A started request already holds this id's slot, so report true without queuing this
            // holder.
            if (!concurrentHashMap.isEmpty()) {
                callback.onResult(true);
                return;
            }

            // This holder becomes the id's key, with an empty list that the unstarted branch below
            // fills.
            concurrentHashMap.put(requestHolder, new CopyOnWriteArrayList<>());

            RequestHolder.getRequest(requestHolder).addListener(new RequestListener2(request) {
                @Override
                public void onAdFailed(String error) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String message = request.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    // Release every request queued behind this one, then drop the id so the next
                    // started request can take the slot; if no list is found, the entry is left in
                    // place.
                    List<RequestHolder> pending = getPendingRequests(request);
                    if (pending == null) return;
                    for (RequestHolder rh : pending) {
                        RequestHolder.getRequest(rh).release();
                    }
                    loadedAds.remove(request.getAdId());
                }

                @Override
                public void onAdLoaded() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String message = request.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    List<RequestHolder> pending = getPendingRequests(request);
                    if (pending == null) return;
                    for (RequestHolder rh : pending) {
                        RequestHolder.getRequest(rh).release();
                    }
                    loadedAds.remove(request.getAdId());
                }
            });

            // This request is now the tracked one for its id, so report false.
            callback.onResult(false);
            return;
        }

        // Unstarted path: if a started request owns the id, queue this holder on its list so it is
        // released when that load ends. Example: started A takes id "x"; unstarted B with "x" is
        // added to A's list and gets true; when A loads, B's request is released.
        if (loadedAds.containsKey(adId)) {
            concurrentHashMap = loadedAds.get(adId);
            if (concurrentHashMap != null && !concurrentHashMap.isEmpty()) {
                Iterator<RequestHolder> iterator = concurrentHashMap.keySet().iterator();
                if (iterator.hasNext()) {
                    RequestHolder existingHolder = iterator.next();
                    CopyOnWriteArrayList<RequestHolder> holders = concurrentHashMap.get(existingHolder);
                    if (holders == null) {
                        holders = new CopyOnWriteArrayList<>();
                        concurrentHashMap.put(existingHolder, holders);
                    }
                    holders.add(requestHolder);
                    callback.onResult(true);
                    return;
                }
            }
        }

        // No owner yet, so mark the id as loading and clear it when this request finishes either
        // way.
        RequestHolder.getRequest(requestHolder).addListener(new RequestListener2(request) {
            @Override
            public void onAdFailed(String error) {
                loadingIds.remove(adId);
            }

            @Override
            public void onAdLoaded() {
                loadingIds.remove(adId);
            }
        });

        loadingIds.add(adId);
        callback.onResult(false);
    }

    /**
     * Returns the waiting list of the first key whose list is non-null, or null when the id is
     * null, untracked or maps to an empty map.
     */
    private List<RequestHolder> getPendingRequests(AdManager2 request) {
        String adId = request.getAdId();
        if (adId == null) {
            return null;
        }

        if (loadedAds.containsKey(adId)) {
            ConcurrentHashMap<RequestHolder, CopyOnWriteArrayList<RequestHolder>> map = loadedAds.get(adId);
            if (map != null && !map.isEmpty()) {
                Iterator<RequestHolder> iterator = map.keySet().iterator();
                while (iterator.hasNext()) {
                    RequestHolder key = iterator.next();
                    CopyOnWriteArrayList<RequestHolder> holders = map.get(key);
                    if (holders != null) {
                        return holders;
                    }
                }
                return null;
            }
            return null;
        }
        return null;
    }

    public static AdLoader4 getInstance() {
        return InstanceHolder.getInstance();
    }

    public void load(AdManager2 request, AdResultCallback<Boolean> callback) {
        // Returns at once; loadAd and the callback run later on the executor thread.
        executor.execute(() -> loadAd(request, callback));
    }

    public static class RequestHolder {
        private AdManager2 request;

        private RequestHolder() {
        }

        public static AdManager2 setRequest(RequestHolder holder, AdManager2 request) {
            holder.request = request;
            return request;
        }

        public static AdManager2 getRequest(RequestHolder holder) {
            return holder.request;
        }

        /**
         * Holders compare by their wrapped request, so a new holder for the same request matches
         * an existing map key.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof RequestHolder)) {
                return false;
            }
            RequestHolder holder = (RequestHolder) o;
            return request.equals(holder.request);
        }

        @Override
        public int hashCode() {
            return request.hashCode();
        }
    }

    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first initialized, which the JVM does once and
         * thread-safely on the first getInstance call.
         */
        private static final AdLoader4 instance = new AdLoader4();

        private InstanceHolder() {
        }

        public static AdLoader4 getInstance() {
            return instance;
        }
    }

    public static class RequestListener2 extends EmptyAdListener {
        /**
         * The request this listener was created for, readable by subclasses.
         */
        public final AdManager2 request;

        public RequestListener2(AdManager2 request) {
            this.request = request;
        }
    }
}
