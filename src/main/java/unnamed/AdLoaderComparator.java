/*
 * Orders AdLoader objects by eCPM through the raw Comparator interface. compare casts both
 * arguments and hands them to compareEcpm, which turns each loader into a number and passes the
 * pair to the inherited compareDoubles.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Comparator;

public class AdLoaderComparator extends DoubleCompareTimer implements Comparator {

    public AdLoaderComparator() {
    }

    public int compareEcpm(AdLoader o1, AdLoader o2) {
        long startTime = System.currentTimeMillis();
        // A null loader is given -1.0 instead of being dereferenced, so it is compared as that
        // value.
        double ecpm1 = o1 != null ? o1.getEcpm() : -1.0;
        double ecpm2 = o2 != null ? o2.getEcpm() : -1.0;
        // When both arguments are the same reference, including both null, the result is 0 without
        // calling compareDoubles.
        if (o1 == o2) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742161L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        int result = compareDoubles(ecpm1, ecpm2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742161L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public int compare(Object o1, Object o2) {
        long startTime = System.currentTimeMillis();
        // A non-AdLoader argument makes the cast throw ClassCastException, while a null argument
        // passes the cast.
        int result = compareEcpm((AdLoader) o1, (AdLoader) o2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742161L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
