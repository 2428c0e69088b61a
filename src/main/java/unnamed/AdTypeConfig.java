/*
 * A controller whose answers are fixed rather than loaded. It counts as loaded from the moment it
 * is built, says it is ready for every ad type, and says it is never allowed at any of them. Its
 * load step ignores both arguments, and each placement-id request runs StringDecoder again.
 */
package unnamed;

import android.content.Context;

public class AdTypeConfig extends AbstractAdController {

    public AdTypeConfig() {
        // markLoaded runs during construction, so whatever it records is in place before any
        // caller reaches doLoad, which loads nothing itself.
        markLoaded();
    }

    @Override
    public String getPlacementId() {
        long callStart = System.currentTimeMillis();

        String placementId = StringDecoder.decode(new byte[]{}, new byte[]{});

        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1701078742386L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return placementId;
    }

    @Override
    public boolean isAllowedAt(int adType) {
        long callStart = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1701078742386L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // isReady answers true for every adType while this answers false, so a check that needs
        // both to hold fails for every type.
        return false;
    }

    @Override
    public boolean isReady(int adType) {
        long callStart = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1701078742386L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void doLoad(Context activity, AdConfig4 adDelivery) {
        long callStart = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1701078742386L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
