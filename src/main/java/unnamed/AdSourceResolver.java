/*
 * Maps an ad loader to an AdSourceType through a two-level table filled once in the static
 * initializer: the outer key is a decoded placement string and the inner key is an integer ad
 * type. getSourceType reads the loader's controller, takes the inner map for its placement id, and
 * looks up the loader's ad type in it. Any missing step (no controller, a TimedStrategy
 * controller, an unknown placement or an unknown ad type) ends in OTHER, so callers never get
 * null. The table is public and mutable, and every lookup reads it directly.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.Map;

public class AdSourceResolver {

    /**
     * Outer map from decoded placement string to its inner table of ad type number to
     * AdSourceType. Inner keys differ per placement; for example ad type 5 is FEED in the first
     * block but FULL_VIDEO in the second.
     */
    public static final Map<String, Map<Integer, AdSourceType>> sourceTypeMap = new HashMap<>();

    static {
        // Each inner map is put into the outer map before it is filled; this works because the
        // outer map stores the reference, so later puts on sub are visible through it.
        Map<Integer, AdSourceType> sub = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sub);
        sub.put(3, AdSourceType.FEED);
        sub.put(5, AdSourceType.FEED);
        sub.put(6, AdSourceType.REWARD_VIDEO);
        sub.put(7, AdSourceType.FEED);
        sub.put(8, AdSourceType.SPLASH);
        sub.put(9, AdSourceType.INTERACTION);
        sub.put(10, AdSourceType.BANNER);
        sub.put(11, AdSourceType.INTERACTION);
        sub.put(12, AdSourceType.FULL_VIDEO);
        // Reassigning sub to a fresh map leaves the table just registered unchanged; the puts that
        // follow go only into the new table.
        sub = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sub);
        sub.put(1, AdSourceType.INTERACTION);
        sub.put(2, AdSourceType.REWARD_VIDEO);
        sub.put(4, AdSourceType.FEED);
        sub.put(5, AdSourceType.FULL_VIDEO);
        sub.put(6, AdSourceType.INTERACTION);
        sub.put(7, AdSourceType.SPLASH);
        sub.put(8, AdSourceType.FEED);
        sub.put(12, AdSourceType.INTERACTION);
        sub.put(15, AdSourceType.INTERACTION);
        sub.put(16, AdSourceType.FEED);
        sub.put(17, AdSourceType.FEED);
        sub.put(20, AdSourceType.BANNER);
        sub.put(21, AdSourceType.BANNER);
        sub.put(23, AdSourceType.BANNER);
        sub = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sub);
        sub.put(2, AdSourceType.SPLASH);
        sub.put(3, AdSourceType.FEED);
        sub.put(9, AdSourceType.FEED);
        sub.put(4, AdSourceType.FEED);
        sub.put(5, AdSourceType.FEED);
        sub.put(6, AdSourceType.REWARD_VIDEO);
        sub.put(7, AdSourceType.BANNER);
        sub.put(8, AdSourceType.INTERACTION);
        sub.put(10, AdSourceType.INTERACTION);
        sub = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sub);
        sub.put(1, AdSourceType.REWARD_VIDEO);
        sub.put(2, AdSourceType.FEED);
        sub.put(3, AdSourceType.INTERACTION);
        sub.put(4, AdSourceType.BANNER);
        sub.put(5, AdSourceType.FULL_VIDEO);
        sub.put(6, AdSourceType.SPLASH);
        sub.put(7, AdSourceType.INTERACTION);
        sub = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sub);
        sub.put(1, AdSourceType.FEED);
        sub = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sub);
        sub.put(1, AdSourceType.FEED);
        sub.put(2, AdSourceType.INTERACTION);
        sub.put(3, AdSourceType.FEED);
        sub.put(4, AdSourceType.SPLASH);
        sub.put(5, AdSourceType.REWARD_VIDEO);
        sub.put(6, AdSourceType.FULL_VIDEO);
        sub = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sub);
        sub.put(1, AdSourceType.REWARD_VIDEO);
        sub.put(2, AdSourceType.FULL_VIDEO);
        sub.put(3, AdSourceType.FEED);
        sub.put(4, AdSourceType.FEED);
        sub.put(5, AdSourceType.FEED);
        sub.put(6, AdSourceType.OTHER);
        sub.put(7, AdSourceType.SPLASH);
        sub = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sub);
        sub.put(1, AdSourceType.REWARD_VIDEO);
        sub.put(2, AdSourceType.INTERACTION);
        sub.put(3, AdSourceType.FEED);
        sub.put(4, AdSourceType.INTERACTION);
        sub = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sub);
        sub.put(1, AdSourceType.SPLASH);
        sub.put(2, AdSourceType.REWARD_VIDEO);
        sub.put(3, AdSourceType.FULL_VIDEO);
        sub.put(5, AdSourceType.INTERACTION);
        sub = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sub);
        sub.put(1, AdSourceType.SPLASH);
        sub.put(2, AdSourceType.REWARD_VIDEO);
        sub.put(3, AdSourceType.FULL_VIDEO);
        sub.put(4, AdSourceType.INTERACTION);
        sub.put(5, AdSourceType.BANNER);
        sub.put(6, AdSourceType.FEED);
        sub.put(7, AdSourceType.INTERACTION);
        sub = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sub);
        sub.put(1, AdSourceType.SPLASH);
        sub.put(2, AdSourceType.REWARD_VIDEO);
        sub.put(4, AdSourceType.INTERACTION);
        sub.put(5, AdSourceType.BANNER);
        sub.put(8, AdSourceType.FEED);
        sub = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sub);
    }

    /**
     * Never returns null; anything that cannot be resolved becomes OTHER. For example, if the
     * placement's inner map is the first block, ad type 6 gives REWARD_VIDEO, while ad type 4 has
     * no entry there and gives OTHER.
     */
    public static AdSourceType getSourceType(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        AbstractAdController adController = adLoader.getController();
        AdSourceType result = null;
        // A null controller or a TimedStrategy controller skips the lookup entirely, so result
        // stays null.
        if (adController != null && !(adController instanceof TimedStrategy)) {
            // The controller is fetched from the loader a second time here; the placement id it
            // returns selects the inner table.
            Map<Integer, AdSourceType> subMap = sourceTypeMap.get(adLoader.getController().getPlacementId());
            // A placement that is not in the table leaves result null, and it falls back to OTHER
            // below.
            if (subMap != null) {
                result = subMap.get(adLoader.getAdType());
            }
        }
        AdSourceType sourceType = result != null ? result : AdSourceType.OTHER;
        long duration = System.currentTimeMillis() - startTime;
        // The elapsed time is printed only when it exceeds this fixed threshold; the returned
        // value is the same either way.
        if (duration > 1701078742348L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceType;
    }
}
