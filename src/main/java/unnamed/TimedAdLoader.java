/*
 * Restricts an AdChainLoader2 chain to loaders that are already ready. appendLoader logs and drops
 * loaders that are not ready, while replacement, pending checks and showing do nothing. The
 * constructor builds logPrefix from a label and flow group, chosen by the first matching
 * AdConfigFlags check, plus placementId, the page description and priority. notifyCallbacks
 * re-files the loader under groupName before the parent notifies callbacks. Each method times
 * itself and prints the elapsed time only when it exceeds a fixed threshold.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 继承 AdChainLoader2，只接收已就绪的加载器
 */
public class TimedAdLoader extends AdChainLoader2 {

    public TimedAdLoader(Page page) {
        super(page);
        String loaderLabel = StringDecoder.decode(new byte[]{}, new byte[]{});
        String flowGroup;
        // The checks run in order and the first true flag wins. Only the fourth group also
        // replaces the loader label, and when no flag matches the group stays empty.
        if (AdConfigFlags.isFirstFlowGroup()) {
            flowGroup = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (AdConfigFlags.isSecondFlowGroup()) {
            flowGroup = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (AdConfigFlags.isThirdFlowGroup()) {
            flowGroup = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (AdConfigFlags.isFourthFlowGroup()) {
            flowGroup = StringDecoder.decode(new byte[]{}, new byte[]{});
            loaderLabel = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            flowGroup = "";
        }
        // Built after super(page) has run, so the inherited placementId and priority are read once
        // the parent constructor has set up its state.
        logPrefix = loaderLabel + StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + page.getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{}) + priority +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + flowGroup + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean tryReplaceLoader(AdLoader loader) {
        long timeWatch = System.currentTimeMillis();
        long whole = System.currentTimeMillis() - timeWatch;
        if (whole > 1701078742343L) {
            System.out.println(whole + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always returns false, refusing any replacement.
        return false;
    }

    @Override
    public void appendLoader(AdLoader loader) {
        long timeWatch = System.currentTimeMillis();
        // A loader that is not ready is logged and returned from early, so it never reaches the
        // parent chain.
        if (!loader.isReady()) {
            Logger.logInfo(logTag, logPrefix + loader + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long whole = System.currentTimeMillis() - timeWatch;
            if (whole > 1701078742343L) {
                System.out.println(whole + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        super.appendLoader(loader);
        long whole2 = System.currentTimeMillis() - timeWatch;
        if (whole2 > 1701078742343L) {
            System.out.println(whole2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean hasPending() {
        long timeWatch = System.currentTimeMillis();
        long whole = System.currentTimeMillis() - timeWatch;
        if (whole > 1701078742343L) {
            System.out.println(whole + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Reports nothing pending, whatever the chain holds.
        return false;
    }

    @Override
    public void showAd(Activity activity, int priority) {
        long timeWatch = System.currentTimeMillis();
        long whole = System.currentTimeMillis() - timeWatch;
        if (whole > 1701078742343L) {
            System.out.println(whole + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void notifyCallbacks(AdLoader loader) {
        long timeWatch = System.currentTimeMillis();
        Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        // Without an observable, the loader is only filed under groupName. With one, it is first
        // removed from the chain, then filed and inserted again.
        if (observable == null) {
            putLoader(groupName, loader);
        } else {
            debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            removeLoaderFromChain(loader, false);
            putLoader(groupName, loader);
            insertLoader(loader);
        }
        // The parent notification runs after the chain update in both branches.
        super.notifyCallbacks(loader);
        long whole = System.currentTimeMillis() - timeWatch;
        if (whole > 1701078742343L) {
            System.out.println(whole + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
