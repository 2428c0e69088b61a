/*
 * Orders AdStatus objects by their price field for sorting APIs that take a raw Comparator.
 * compare casts both arguments and delegates to comparePrices. That method returns 0 at once when
 * both references are the same object; otherwise it passes the two prices to the inherited
 * compareDoubles.
 */
package unnamed;

import java.util.Comparator;

public class PriceComparator extends DoubleCompareTimer implements Comparator {
    /**
     * Both prices are read before the identity check, so a null argument throws
     * NullPointerException, even when both arguments are null.
     */
    public int comparePrices(AdStatus adStatus1, AdStatus adStatus2) {
        long currentTimeMillis = System.currentTimeMillis();
        double price1 = adStatus1.price;
        double price2 = adStatus2.price;
        if (adStatus1 == adStatus2) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1701078742161L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        int compareResult = compareDoubles(price1, price2);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1701078742161L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return compareResult;
    }

    @Override
    public int compare(Object o1, Object o2) {
        long currentTimeMillis = System.currentTimeMillis();
        // An argument that is not an AdStatus throws ClassCastException here.
        AdStatus adStatus1 = (AdStatus) o1;
        AdStatus adStatus2 = (AdStatus) o2;
        int comparePrices = comparePrices(adStatus1, adStatus2);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1701078742161L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return comparePrices;
    }
}
