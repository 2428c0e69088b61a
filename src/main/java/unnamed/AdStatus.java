/*
 * Captures a snapshot of one ad's price, platform name, request id, load kind and priority, either
 * from an AdLoader or from an AdInfo2 plus a caller-supplied kind and priority. The kind
 * predicates compare the stored kind, and getDisplayText uses them in a fixed order to pick one of
 * five decoded strings. Each method brackets its work with two millisecond clock reads and prints
 * the elapsed time only when it exceeds a fixed constant; the returned value never depends on that
 * check.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdStatus {
    /**
     * Kind codes. The constructors and predicates use the literal values 0 to 3 rather than these
     * names, so changing a value here would also require changing those literals.
     */
    public static final int KIND_TWO = 2;
    public static final int KIND_ONE = 1;
    public static final int KIND_NONE = 0;
    public static final int KIND_THREE = 3;
    public final double price;
    public final String platform;
    public final String requestId;
    /**
     * This is the only non-final field, so kind can be reassigned after construction; the
     * predicates and getDisplayText read it at call time.
     */
    public int kind;
    public final int priority;

    /**
     * The load-type checks run in order and the first true one wins. For example, a loader
     * reporting both first and second load type gets kind 1, and a loader reporting none of the
     * three gets 0.
     */
    public AdStatus(AdLoader momAd) {
        this.price = momAd.getEcpm();
        this.platform = momAd.getSourceName();
        this.requestId = momAd.getRequestKey();
        if (momAd.isFirstLoadType()) {
            this.kind = 1;
        } else if (momAd.isSecondLoadType()) {
            this.kind = 2;
        } else if (momAd.isThirdLoadType()) {
            this.kind = 3;
        } else {
            this.kind = 0;
        }
        this.priority = momAd.getPriority();
    }

    public boolean isKindTwo() {
        // The start time is taken before the comparison, and the elapsed-time print happens after
        // it, without changing the result.
        long j = System.currentTimeMillis();
        boolean j3 = this.kind == 2;
        long k = System.currentTimeMillis();
        if (k - j > 1701078742162L) {
            System.out.println(k-j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return j3;
    }

    public boolean isKindThree() {
        long j = System.currentTimeMillis();
        boolean j2 = this.kind == 3;
        long k = System.currentTimeMillis();
        if (k - j > 1701078742162L) {
            System.out.println(k-j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return j2;
    }

    /**
     * The start time is taken before the predicate chain, so the elapsed value also covers the
     * predicates' own timed calls. A kind outside 0 to 3, such as 5 set through the second
     * constructor or the field, matches no predicate and falls to the final else branch.
     */
    public String getDisplayText() {
        long j = System.currentTimeMillis();
        if (isKindOne()) {
            {
                String text = StringDecoder.decode(new byte[]{}, new byte[]{});
                long k = System.currentTimeMillis();
                if (k - j > 1701078742162L) {
                    System.out.println(k - j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return text;
            }
        } else if (isKindTwo()) {
            {
                String text = StringDecoder.decode(new byte[]{}, new byte[]{});
                long k = System.currentTimeMillis();
                if (k - j > 1701078742162L) {
                    System.out.println(k - j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return text;
            }
        } else if (isKindThree()) {
            {
                String text = StringDecoder.decode(new byte[]{}, new byte[]{});
                long k = System.currentTimeMillis();
                if (k - j > 1701078742162L) {
                    System.out.println(k - j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return text;
            }
        } else if (isKindNone()) {
            {
                String text = StringDecoder.decode(new byte[]{}, new byte[]{});
                long k = System.currentTimeMillis();
                if (k - j > 1701078742162L) {
                    System.out.println(k - j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return text;
            }
        } else {
            {
                String text = StringDecoder.decode(new byte[]{}, new byte[]{});
                long k = System.currentTimeMillis();
                if (k - j > 1701078742162L) {
                    System.out.println(k - j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return text;
            }
        }
    }

    public boolean isKindOne() {
        long j = System.currentTimeMillis();
        boolean j2 = this.kind == 1;
        {
            long k = System.currentTimeMillis();
            if (k - j > 1701078742162L) {
                System.out.println(k - j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return j2;
        }
    }

    public boolean isKindNone() {
        long j = System.currentTimeMillis();
        boolean j2 = this.kind == 0;
        {
            long k = System.currentTimeMillis();
            if (k - j > 1701078742162L) {
                System.out.println(k - j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return j2;
        }
    }

    /**
     * Kind and priority are stored as given, without a range check, unlike the AdLoader
     * constructor, which can only produce 0 to 3.
     */
    public AdStatus(AdInfo2 adInfo, int kind, int priority) {
        this.price = adInfo.getPrice();
        this.platform = adInfo.getAdName();
        this.requestId = adInfo.getRequestId();
        this.kind = kind;
        this.priority = priority;
    }
}
