/*
 * A bidding-only AdController for a single position config. appendLoader accepts only bidding
 * loaders. notifyCallbacks re-places the reporting loader under its group before passing the
 * notification on. The constructor builds logPrefix from the placement id, page description and
 * priority, and every log line starts with it. Replacement, showing and pending checks are turned
 * off: tryReplaceLoader and hasPending return false, and showAd does nothing.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class PositionAdTask extends AdController {
    public PositionAdTask(Page page, PositionConfigBean positionConfigBean) {
        super(page, positionConfigBean);
        // placementId and priority are read after super(...) has run, so the values the parent
        // constructor sets end up in the prefix.
        this.logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + page.getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.priority + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean isBiddingEnabled() {
        long j = System.currentTimeMillis();
        boolean z = true;
        long currentTimeMillis = System.currentTimeMillis() - j;
        if (currentTimeMillis > 1701078742338L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    @Override
    public void appendLoader(AdLoader adLoader) {
        long j = System.currentTimeMillis();
        // A non-bidding loader is logged and dropped here. Only bidding loaders reach
        // super.appendLoader.
        if (!adLoader.isBidding()) {
            Logger.logInfo(this.logTag, this.logPrefix + adLoader + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis = System.currentTimeMillis() - j;
            if (currentTimeMillis > 1701078742338L) {
                System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        super.appendLoader(adLoader);
        long currentTimeMillis2 = System.currentTimeMillis() - j;
        if (currentTimeMillis2 > 1701078742338L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void notifyCallbacks(AdLoader adLoader) {
        long j = System.currentTimeMillis();
        Logger.logInfoWithFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
        // With no head loader yet, the loader is just stored under groupName. Otherwise it is
        // taken out of the chain, stored, and inserted again.
        if (this.headLoader == null) {
            putLoader(this.groupName, adLoader);
        } else {
            this.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            removeLoaderFromChain(adLoader, false);
            putLoader(this.groupName, adLoader);
            insertLoader(adLoader);
        }
        // The parent is notified only after the loader has been placed.
        super.notifyCallbacks(adLoader);
        long currentTimeMillis = System.currentTimeMillis() - j;
        if (currentTimeMillis > 1701078742338L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean tryReplaceLoader(AdLoader adLoader) {
        long j = System.currentTimeMillis();
        long currentTimeMillis = System.currentTimeMillis() - j;
        if (currentTimeMillis > 1701078742338L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always false, so no loader is ever swapped in through this path.
        return false;
    }

    @Override
    public void showAd(Activity activity, int i) {
        long j = System.currentTimeMillis();
        long currentTimeMillis = System.currentTimeMillis() - j;
        if (currentTimeMillis > 1701078742338L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean hasPending() {
        long j = System.currentTimeMillis();
        long currentTimeMillis = System.currentTimeMillis() - j;
        if (currentTimeMillis > 1701078742338L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always false, so this task never reports pending work.
        return false;
    }
}
