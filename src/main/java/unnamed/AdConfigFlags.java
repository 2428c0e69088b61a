/*
 * Each query compares a volatile static field against a fixed code. The flow-group checks test
 * values 1 to 4, and the price-mode checks test the four PRICE_ constants. No method here assigns
 * the fields, so they keep their initial values of 0, false and null. Every check therefore
 * returns false, and both thresholds return null.
 */
package unnamed;

/**
 * The ad engine's experiment switches: which flow group this install is in (the chain labels its log
 * with it), whether the cached-loader chain is on, and the price strategy's mode and thresholds.
 * No configuration in the app assigns an experiment, so every switch is off and no threshold is set:
 * the chains run their default paths.
 */
public final class AdConfigFlags {

    private static volatile int flowGroup = 0;
    private static volatile int priceMode = 0;
    private static volatile boolean enabled = false;
    /**
     * Boxed Double so that null can mean no threshold is set. A caller that unboxes the value
     * without a null check would get a NullPointerException.
     */
    private static volatile Double relativeThreshold = null;
    private static volatile Double absoluteThreshold = null;

    /**
     * The mode codes start at 1, so the default priceMode of 0 matches none of them and every mode
     * check is false.
     */
    private static final int PRICE_FIXED = 1;
    private static final int PRICE_RELATIVE = 2;
    private static final int PRICE_PERCENT = 3;
    private static final int PRICE_ABSOLUTE = 4;

    private AdConfigFlags() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * The default flow group of 0 matches none of the four group checks.
     */
    public static boolean isFirstFlowGroup() {
        return flowGroup == 1;
    }

    public static boolean isSecondFlowGroup() {
        return flowGroup == 2;
    }

    public static boolean isThirdFlowGroup() {
        return flowGroup == 3;
    }

    public static boolean isFourthFlowGroup() {
        return flowGroup == 4;
    }

    public static boolean isFixedMode() {
        return priceMode == PRICE_FIXED;
    }

    public static boolean isRelativeMode() {
        return priceMode == PRICE_RELATIVE;
    }

    public static boolean isPercentMode() {
        return priceMode == PRICE_PERCENT;
    }

    public static boolean isAbsoluteMode() {
        return priceMode == PRICE_ABSOLUTE;
    }

    public static Double getRelativeThreshold() {
        return relativeThreshold;
    }

    public static Double getAbsoluteThreshold() {
        return absoluteThreshold;
    }
}
