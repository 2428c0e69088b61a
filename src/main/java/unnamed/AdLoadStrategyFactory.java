/*
 * Chooses one of four AdLoadCallback strategies from the load type an AdLoader reports, and each
 * strategy records a loaded ad into its own cache taken from AdLoaderCache7. When an ad loads, a
 * strategy reads a key string from its AdLoadController2, logs the loader's position and source
 * ids with that key, sets the holder's alg version from the cache's key for it, reports an event
 * with code 3, stores or releases the loader under the key, then sets the alg version again. The
 * default strategy keys on the controller's getSlotId(), the other three on getRetryCountString().
 * Each method prints its elapsed time only above a fixed threshold.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * @desc 广告加载策略工厂类
 */
public class AdLoadStrategyFactory {

    /**
     * 创建广告加载回调策略
     * @param adLoader 广告加载器
     * @param adSource 广告源 listener
     * @param adSlotId 广告位ID
     * @return 对应的广告加载回调策略
     */
    public static AdLoadCallback createStrategy(@NonNull AdLoader adLoader, AdLoadController2 adSource, String adSlotId) {
        final long start = System.currentTimeMillis();
        final AdLoadCallback strategy;
        // The checks run in a fixed order, so a loader matching several types gets the first
        // match; for example one that is both first and second type gets FirstLoadStrategy, and
        // one matching none gets DefaultLoadStrategy.
        if (adLoader.isFirstLoadType()) {
            strategy = new FirstLoadStrategy(adSource, adSlotId);
        } else if (adLoader.isSecondLoadType()) {
            strategy = new SecondLoadStrategy(adSource, adSlotId);
        } else if (adLoader.isThirdLoadType()) {
            strategy = new ThirdLoadStrategy(adSource, adSlotId);
        } else {
            strategy = new DefaultLoadStrategy(adSource, adSlotId);
        }
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1701078742381L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return strategy;
    }

    /**
     * Fallback strategy that stores loaded ads in the default loader cache.
     */
    public static final class DefaultLoadStrategy implements AdLoadCallback {
        private final AdLoadController2 source;
        private final String slotId;

        public DefaultLoadStrategy(AdLoadController2 source, String slotId) {
            this.source = source;
            this.slotId = slotId;
        }

        @Override
        public void onAdLoaded(AdSourceHolder adSourceHolder, AdLoader adLoader) {
            final long start = System.currentTimeMillis();
            // The key here is the controller's getSlotId() value, used alike for the log line, the
            // event report and the cache entry.
            final String requestCount = source.getSlotId();
            // The log is tagged with this strategy's own slotId field, while the message carries
            // the controller's key.
            Logger.logInfo(slotId,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestCount);

            final AdLoaderCache4 cache = AdLoaderCache7.getDefaultLoaderCache();
            // setAlgVersion is called both before and after putAdLoader, so the holder carries the
            // pre-insert key when it is passed to report and ends with the key read after the
            // loader is stored.
            adSourceHolder.setAlgVersion(cache.getLoaderKey(requestCount));
            EventReporter.report(adSourceHolder, requestCount, 3, adLoader.getSourceId());
            cache.putAdLoader(requestCount, adLoader);
            adSourceHolder.setAlgVersion(cache.getLoaderKey(requestCount));
            final long duration = System.currentTimeMillis() - start;
            if (duration > 1701078742381L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Strategy for second-type loaders; it uses the dispatcher from AdLoaderCache7 and hands the
     * loader to releaseLoader rather than adding it as the other strategies do.
     */
    public static final class SecondLoadStrategy implements AdLoadCallback {
        private final AdLoadController2 source;
        private final String slotId;

        public SecondLoadStrategy(AdLoadController2 source, String slotId) {
            this.source = source;
            this.slotId = slotId;
        }

        @Override
        public void onAdLoaded(AdSourceHolder adSourceHolder, AdLoader adLoader) {
            final long start = System.currentTimeMillis();
            final String retryCount = source.getRetryCountString();
            Logger.logInfo(slotId,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + retryCount);

            final AdLoaderManager cache = AdLoaderCache7.getAdDispatcher();

            // Same before-and-after pattern as the default strategy: the holder is stamped for the
            // report, then restamped once releaseLoader has run.
            adSourceHolder.setAlgVersion(cache.getLoaderKey(retryCount));
            EventReporter.report(adSourceHolder, retryCount, 3, adLoader.getSourceId());
            cache.releaseLoader(retryCount, adLoader);
            adSourceHolder.setAlgVersion(cache.getLoaderKey(retryCount));
            final long duration = System.currentTimeMillis() - start;
            if (duration > 1701078742381L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Strategy for third-type loaders, storing them through putLoader2 in the metrics cache.
     */
    public static final class ThirdLoadStrategy implements AdLoadCallback {
        private final String slotId;
        private final AdLoadController2 source;

        public ThirdLoadStrategy(AdLoadController2 source, String slotId) {
            this.slotId = slotId;
            this.source = source;
        }

        @Override
        public void onAdLoaded(AdSourceHolder adSourceHolder, AdLoader adLoader) {
            final long start = System.currentTimeMillis();
            final String requestCountString = source.getRetryCountString();
            Logger.logInfo(slotId,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestCountString);

            final AdLoaderCache2 cache = AdLoaderCache7.getAdMetrics();
            // The holder is stamped for the report, then restamped after putLoader2 so it ends
            // with the post-insert key.
            adSourceHolder.setAlgVersion(cache.getLoaderKey(requestCountString));
            EventReporter.report(adSourceHolder, requestCountString, 3, adLoader.getSourceId());
            cache.putLoader2(requestCountString, adLoader);
            adSourceHolder.setAlgVersion(cache.getLoaderKey(requestCountString));
            final long duration = System.currentTimeMillis() - start;
            if (duration > 1701078742380L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Strategy for first-type loaders, storing them through addLoader in the strategy cache.
     */
    public static final class FirstLoadStrategy implements AdLoadCallback {
        private final String slotId;
        private final AdLoadController2 source;

        public FirstLoadStrategy(AdLoadController2 source, String slotId) {
            this.slotId = slotId;
            this.source = source;
        }

        @Override
        public void onAdLoaded(AdSourceHolder adSourceHolder, AdLoader adLoader) {
            final long start = System.currentTimeMillis();
            final String requestCountString = source.getRetryCountString();
            Logger.logInfo(slotId,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestCountString);

            final AdLoaderCache cache = AdLoaderCache7.getAdStrategy();
            // The holder is stamped for the report, then restamped after addLoader so it ends with
            // the post-insert key.
            adSourceHolder.setAlgVersion(cache.getLoaderKey(requestCountString));
            EventReporter.report(adSourceHolder, requestCountString, 3, adLoader.getSourceId());
            cache.addLoader(requestCountString, adLoader);
            adSourceHolder.setAlgVersion(cache.getLoaderKey(requestCountString));
            final long duration = System.currentTimeMillis() - start;
            if (duration > 1701078742381L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
