/*
 * Process-wide entry point for looking up ad loaders and registering listeners for their status.
 * The single instance comes lazily from the nested holder. getLoaders hands off to
 * AdLoaderSelector, and adding or removing a listener is forwarded to the HighEcpmPositionManager
 * singleton. Each method times its own call and prints the elapsed milliseconds only past a fixed
 * threshold.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class AdLoaderRegistry2 {
    private final List<AdListener2<AdStatus>> listeners = new ArrayList<>();

    public static AdLoaderRegistry2 getInstance() {
        long startTimeMillis = System.currentTimeMillis();
        // The holder creates the instance during its own class initialization, and the JVM runs
        // that once even under concurrent first calls.
        AdLoaderRegistry2 result = SingletonHolder.get();
        long duration = System.currentTimeMillis() - startTimeMillis;
        if (duration > 1701078742423L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns whatever the selector collects for this placement id and ad style, with no caching
     * or filtering here.
     */
    public List<AdStatus> getLoaders(@NonNull String sdkPostId, int adStyle) {
        long startTimeMillis = System.currentTimeMillis();
        List<AdStatus> result = AdLoaderSelector.collectLoaderList(sdkPostId, adStyle);
        long duration = System.currentTimeMillis() - startTimeMillis;
        if (duration > 1701078742423L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void addListener(AdListener2<AdStatus> newLoader) {
        long startTimeMillis = System.currentTimeMillis();
        // The listener is handed straight to the manager's singleton; nothing is added locally.
        HighEcpmPositionManager.getInstance().addListener(newLoader);
        long duration = System.currentTimeMillis() - startTimeMillis;
        if (duration > 1701078742423L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean removeListener(AdListener2<AdStatus> existingLoader) {
        long startTimeMillis = System.currentTimeMillis();
        // The boolean is the manager's own answer about whether the listener was removed from its
        // set.
        boolean result = HighEcpmPositionManager.getInstance().removeListener(existingLoader);
        long duration = System.currentTimeMillis() - startTimeMillis;
        if (duration > 1701078742423L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static final class SingletonHolder {
        /**
         * Built when SingletonHolder is first initialized, not when AdLoaderRegistry2 itself
         * loads.
         */
        private static final AdLoaderRegistry2 INSTANCE = new AdLoaderRegistry2();

        private SingletonHolder() {
        }

        public static AdLoaderRegistry2 get() {
            long startTimeMillis = System.currentTimeMillis();
            AdLoaderRegistry2 result = SingletonHolder.INSTANCE;
            long duration = System.currentTimeMillis() - startTimeMillis;
            if (duration > 1701078742423L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }
}
