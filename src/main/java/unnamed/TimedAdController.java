/*
 * Specializes the splash ad loader for timed ads: it admits only loaders that loaded successfully,
 * reports bidding as enabled, declines every replacement and reports nothing pending. When a
 * loader is selected, notifyCallbacks registers it under the group name, first moving it within
 * the chain if an observable is attached, then hands off to the parent. Every method also times
 * itself and prints the elapsed milliseconds only past a fixed threshold.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class TimedAdController extends AbstractSplashAdLoader {

    public TimedAdController(Page pg, PositionConfigBean config) {
        // The prefix reads context and eventListener after the parent constructor has run, and
        // string concatenation turns a null field into the text null.
        super(pg, config);
        this.logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.context
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + pg.getDescription()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.eventListener
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean tryReplaceLoader(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // Fixed false: the passed loader is not inspected.
        boolean aBoolFalse = false;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742337L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return aBoolFalse;
    }

    @Override
    public void appendLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Loaders that did not load successfully are only logged, not appended
        if (!loader.isLoadSucceeded()) {
            Logger.logInfo(this.logTag, this.logPrefix + loader + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1701078742337L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        } else {
            // Only successful loaders reach the parent's appendLoader.
            super.appendLoader(loader);
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1701078742337L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }

    @Override
    public boolean isBiddingEnabled() {
        long startTime = System.currentTimeMillis();
        // Fixed true regardless of configuration.
        boolean ready = true;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742337L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ready;
    }

    @Override
    public boolean hasPending() {
        long startTime = System.currentTimeMillis();
        // Fixed false, so this loader never reports pending work.
        boolean pending = false;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742337L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return pending;
    }

    @Override
    public void showAd(Activity activity, int adPosId) {
        long startTime = System.currentTimeMillis();
        // Neither activity nor adPosId is used; only the timing check runs.
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742337L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void notifyCallbacks(AdLoader selectedLoader) {
        long startTime = System.currentTimeMillis();
        // The enabled field is passed to the file logger alongside the prefixed message.
        Logger.logInfoWithFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
        // Without an observable, the selected loader is only stored under the group name.
        if (this.observable == null) {
            this.putLoader(this.groupName, selectedLoader);
        } else {
            this.debugLog.append(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // With an observable, the loader is removed from the chain before it is stored and
            // inserted again, so the removal happens before insertLoader receives it.
            this.removeLoaderFromChain(selectedLoader, false);
            this.putLoader(this.groupName, selectedLoader);
            this.insertLoader(selectedLoader);
        }
        // The parent notification runs in both branches, after the loader has been registered.
        super.notifyCallbacks(selectedLoader);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742337L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
