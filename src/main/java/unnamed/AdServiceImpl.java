/*
 * Implements AdLoader2 by forwarding each call to the ConfigFetcher singleton, so loading,
 * refreshing, the placement id, the remaining TTL and the ready flag all come from that one shared
 * object. Every method reads System.currentTimeMillis() before and after the delegated call and
 * prints the elapsed milliseconds only when they exceed a fixed threshold. Return values pass
 * through unchanged.
 */
package unnamed;

public class AdServiceImpl extends BaseApplicationDelegate implements AdLoader2 {

    @Override
    public void loadAd(String adSource, String placementId, AdLoader2.AdCallback callback) {
        long startTime = System.currentTimeMillis();
        // Returns nothing itself; the source, placement id and callback are handed to the fetcher
        // untouched.
        ConfigFetcher.getInstance().fetchConfig(adSource, placementId, callback);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742491L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getPlacementId() {
        long startTime = System.currentTimeMillis();
        String value = ConfigFetcher.getInstance().getCachedValue();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742491L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    @Override
    public void loadFromCache(String adSource, AdLoader2.AdCallback callback) {
        long startTime = System.currentTimeMillis();
        // Unlike loadAd, no placement id is passed here; the fetcher is asked to refresh by ad
        // source alone.
        ConfigFetcher.getInstance().refreshConfig(adSource, callback);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742491L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public long getCacheTimeout() {
        long startTime = System.currentTimeMillis();
        // The timeout reported is the fetcher's remaining TTL, read once at the moment of the
        // call.
        long remainingTtl = ConfigFetcher.getInstance().getRemainingTtl();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742491L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return remainingTtl;
    }

    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        // Readiness means only that the fetcher holds a cached value.
        boolean hasValue = ConfigFetcher.getInstance().hasCachedValue();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742491L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasValue;
    }
}
