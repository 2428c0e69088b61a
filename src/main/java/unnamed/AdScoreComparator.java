/*
 * Orders CachedAd objects by their loader's eCPM in descending order, so sorting with it puts the
 * highest eCPM first; compare casts both arguments and delegates to compareScores.
 */
package unnamed;

import java.util.Comparator;

public class AdScoreComparator implements Comparator {

    // Sorts by score, highest first.
    public int compareScores(CachedAd cachedAd, CachedAd cachedAd2) {
        long startTime = System.currentTimeMillis();
        double firstScore = cachedAd.adLoader.getEcpm();
        // The arguments are swapped to give descending order: eCPM 2.5 against 1.0 gives
        // Double.compare(1.0, 2.5) = -1, so the 2.5 ad sorts first.
        int result = Double.compare(cachedAd2.adLoader.getEcpm(), firstScore);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742171L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        long startTime = System.currentTimeMillis();
        // Raw Comparator: any element that is not a CachedAd throws ClassCastException here.
        int result = compareScores((CachedAd) obj, (CachedAd) obj2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742171L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
