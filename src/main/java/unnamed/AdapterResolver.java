/*
 * Picks a cache-limit listener for an ad loader by its placement key. resolve reads the key from
 * the loader's controller and compares it in turn with four strings from StringDecoder.decode. On
 * the first match it lazily builds that branch's listener through a strategy, and any other key
 * goes to FourthStrategy. Each strategy inherits getConfig from BaseResolver, which wraps the
 * channel in an AdChannelLoader and gives it the limit that the strategy's getPriority picks from
 * the current CacheLimitConfig. Built listeners are kept in five per-instance fields, so each
 * branch's limit is fixed at first use.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 根据广告加载器的来源选择对应的缓存上限策略
 */
public class AdapterResolver {

    /**
     * One cached listener per branch of resolve. Each stays null until its branch first runs and
     * is then reused for the life of this resolver.
     */
    private AdLoaderListener cachedFirstResolver;
    private AdLoaderListener cachedSecondResolver;
    private AdLoaderListener cachedThirdResolver;
    private AdLoaderListener cachedFourthResolver;
    private AdLoaderListener cachedFifthResolver;

    /**
     * Branches are tested top to bottom and the first equal string wins, so reordering them
     * changes which strategy a key reaches. Each branch times itself and prints the elapsed
     * milliseconds only if they exceed the fixed threshold.
     */
    public AdLoaderListener resolve(AdLoader adLoader) {

        long _classInitStart = System.currentTimeMillis();
        // The branches call equals on the constant side, so a null placement key matches none of
        // them and reaches the final else branch.
        String agcId = adLoader.getController().getPlacementKey();
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(agcId)) {
            // The strategy is created only while the cache is empty. Later calls return the same
            // listener, with the limit it was given at creation, even if the source configs have
            // changed since.
            if (cachedThirdResolver == null) cachedThirdResolver = new ThirdStrategy().getConfig(agcId);
            long _classInitDuration = System.currentTimeMillis() - _classInitStart;
            if (_classInitDuration > 1701078742384L) {
                System.out.println(_classInitDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cachedThirdResolver;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(agcId)) {
            if (cachedSecondResolver == null) cachedSecondResolver = new SecondStrategy().getConfig(agcId);
            long _classInitDuration = System.currentTimeMillis() - _classInitStart;
            if (_classInitDuration > 1701078742384L) {
                System.out.println(_classInitDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cachedSecondResolver;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(agcId)) {
            if (cachedFifthResolver == null) cachedFifthResolver = new FifthStrategy().getConfig(agcId);
            long _classInitDuration = System.currentTimeMillis() - _classInitStart;
            if (_classInitDuration > 1701078742384L) {
                System.out.println(_classInitDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cachedFifthResolver;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(agcId)) {
            if (cachedFirstResolver == null) cachedFirstResolver = new FirstStrategy().getConfig(agcId);
            long _classInitDuration = System.currentTimeMillis() - _classInitStart;
            if (_classInitDuration > 1701078742384L) {
                System.out.println(_classInitDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cachedFirstResolver;
        } else {
            // Unmatched keys land here. Unlike the other branches, this one passes a string from
            // StringDecoder.decode as the channel instead of the placement key.
            if (cachedFourthResolver == null) cachedFourthResolver = new FourthStrategy().getConfig(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long _classInitDuration = System.currentTimeMillis() - _classInitStart;
            if (_classInitDuration > 1701078742384L) {
                System.out.println(_classInitDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cachedFourthResolver;
        }
    }

    // 在resolve()方法中有用到
    public abstract static class BaseResolver implements KeyedStore {

        /**
         * Limit returned by every strategy when getCurrentConfig() yields null.
         */
        public static final int DEFAULT_PRIORITY = 1;

        /**
         * With a private constructor, only classes nested in AdapterResolver can extend it.
         * resolve, being in the same top-level class, can still create the strategies despite
         * their private constructors.
         */
        private BaseResolver() {}

        /**
         * Returns cacheLimitConfig from PositionCacheManager.getSourceConfigs(). It returns null
         * when either the response or its cacheLimitConfig is missing, and the strategies then
         * fall back to DEFAULT_PRIORITY.
         */
        public AdConfigResponse.CacheLimitConfig getCurrentConfig() {
            long _classInitStart = System.currentTimeMillis();
            AdConfigResponse response = PositionCacheManager.getSourceConfigs();
            if (response != null && response.cacheLimitConfig != null) {
                long _classInitDuration = System.currentTimeMillis() - _classInitStart;
                if (_classInitDuration > 1701078742383L) {
                    System.out.println(_classInitDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return response.cacheLimitConfig;
            }

            long _classInitDuration = System.currentTimeMillis() - _classInitStart;
            if (_classInitDuration > 1701078742383L) {
                System.out.println(_classInitDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        /**
         * Builds a new AdChannelLoader for the channel, asks the subclass's getPriority for the
         * limit and passes it to onAdError before returning. Example: when getCurrentConfig()
         * returns null, getPriority yields 1 and the new loader receives 1.
         */
        @Override
        public AdLoaderListener getConfig(String channel) { // channel : 渠道

            long _classInitStart = System.currentTimeMillis();
            AdLoaderListener loaderListener = new AdChannelLoader(channel);
            int adLimit = getPriority(channel);
            loaderListener.onAdError(adLimit);

            // Debug log of the channel and the chosen limit, joined with strings from
            // StringDecoder.decode.
            Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLimit);

            long _classInitDuration = System.currentTimeMillis() - _classInitStart;
            if (_classInitDuration > 1701078742383L) {
                System.out.println(_classInitDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loaderListener;
        }
    }

    /**
     * Reads totalLimit and serves the second branch of resolve.
     */
    public static final class SecondStrategy extends BaseResolver {

        private SecondStrategy() {}

        @Override
        public int getPriority(String agcId) {

            long _classInitStart = System.currentTimeMillis();
            // Example: with a config whose totalLimit is 5 the result is 5, and with no config it
            // is 1.
            int result = getCurrentConfig() != null ? getCurrentConfig().totalLimit : DEFAULT_PRIORITY;
            long _classInitDuration = System.currentTimeMillis() - _classInitStart;
            if (_classInitDuration > 1701078742383L) {
                System.out.println(_classInitDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * Reads csjLimit and serves the first branch of resolve.
     */
    public static final class ThirdStrategy extends BaseResolver {

        private ThirdStrategy() {}

        @Override
        public int getPriority(String agcId) {

            long _classInitStart = System.currentTimeMillis();
            int result = getCurrentConfig() != null ? getCurrentConfig().csjLimit : DEFAULT_PRIORITY;
            long _classInitDuration = System.currentTimeMillis() - _classInitStart;
            if (_classInitDuration > 1701078742383L) {
                System.out.println(_classInitDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * Reads gdtLimit and serves the fourth branch of resolve.
     */
    public static final class FirstStrategy extends BaseResolver {

        private FirstStrategy() {}

        @Override
        public int getPriority(String agcId) {

            long _classInitStart = System.currentTimeMillis();
            int result = getCurrentConfig() != null ? getCurrentConfig().gdtLimit : DEFAULT_PRIORITY;
            long _classInitDuration = System.currentTimeMillis() - _classInitStart;
            if (_classInitDuration > 1701078742382L) {
                System.out.println(_classInitDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * Reads bdLimit and serves the fallback branch of resolve.
     */
    public static final class FourthStrategy extends BaseResolver {

        private FourthStrategy() {}

        @Override
        public int getPriority(String agcId) {

            long _classInitStart = System.currentTimeMillis();
            int result = getCurrentConfig() != null ? getCurrentConfig().bdLimit : DEFAULT_PRIORITY;
            long _classInitDuration = System.currentTimeMillis() - _classInitStart;
            if (_classInitDuration > 1701078742383L) {
                System.out.println(_classInitDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * Reads ksLimit and serves the third branch of resolve.
     */
    public static final class FifthStrategy extends BaseResolver {

        private FifthStrategy() {}

        @Override
        public int getPriority(String agcId) {

            long _classInitStart = System.currentTimeMillis();
            int result = getCurrentConfig() != null ? getCurrentConfig().ksLimit : DEFAULT_PRIORITY;
            long _classInitDuration = System.currentTimeMillis() - _classInitStart;
            if (_classInitDuration > 1701078742383L) {
                System.out.println(_classInitDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }
}
