/*
 * Contract for an ad source that exposes readiness, placement id and cache timeout, and loads ads
 * fresh or from cache, reporting through AdCallback.
 */
package unnamed;

import org.json.JSONObject;

public interface AdLoader2 extends ApplicationHolder {

    boolean isReady();

    void loadFromCache(String type, AdCallback callback);

    String getPlacementId();

    void loadAd(String placementId, String winnerMatchId, AdCallback callback);

    long getCacheTimeout();

    interface AdCallback {
        void onResult(boolean success, String errorCode, String errorMessage, JSONObject extra);
    }

}
