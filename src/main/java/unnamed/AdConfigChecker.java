/*
 * Wraps an ad configuration response and reports whether its adReqFreqConfig sets
 * highPriceUnshowRecycleStatus to exactly 1. Both methods time their own bodies and print the
 * elapsed time with decoded text when it passes a fixed threshold.
 */
package unnamed;

public class AdConfigChecker {

    private final AdConfigResponse config;

    public AdConfigChecker(AdConfigResponse config) {
        this.config = config;
    }

    public boolean hasValidConfig() {
        long startTime = System.currentTimeMillis();

        // The result is false when the config is null, when adReqFreqConfig is null, or when the
        // status is any value other than 1, such as 0 or 2.
        boolean result = getConfig() != null && getConfig().adReqFreqConfig != null && getConfig().adReqFreqConfig.highPriceUnshowRecycleStatus == 1;

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742423L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public AdConfigResponse getConfig() {
        long startTime = System.currentTimeMillis();
        AdConfigResponse result = config;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742423L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
