/*
 * Receives a batch of cached ads in a map keyed by integer.
 */
package unnamed;

import java.util.HashMap;

public interface AdsCallback {

    void onAdsLoaded(HashMap<Integer, CachedAd> adMap);
}
