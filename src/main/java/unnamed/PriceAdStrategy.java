/*
 * Ad chain that screens loaders by their eCPM against a price threshold picked by global mode
 * flags. The constructor builds a log prefix from the active mode. meetsPriceThreshold decides,
 * for relative and absolute modes only, whether a loader's price falls within the threshold.
 * putLoader and removeFromCache both skip the parent's work for a loader that carries a bidding
 * flag and meets the threshold. attachLoaders drops a new loader that meets the threshold, and
 * otherwise removes it, puts it again and inserts it. tryReplaceLoader and hasPending always
 * report false.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class PriceAdStrategy extends AbstractAdChain {

    public PriceAdStrategy(Page page) {
        super(page);
        String label = StringDecoder.decode(new byte[]{}, new byte[]{});
        String override = "";
        // Flags are tested in a fixed order, so if more than one mode is on, the first match
        // (fixed, then relative, percent, absolute) sets the override; with none set, override
        // stays empty and label keeps its default.
        if (AdConfigFlags.isFixedMode()) {
            override = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (AdConfigFlags.isRelativeMode()) {
            override = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (AdConfigFlags.isPercentMode()) {
            override = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (AdConfigFlags.isAbsoluteMode()) {
            override = StringDecoder.decode(new byte[]{}, new byte[]{});
            // Only absolute mode also replaces the label at the front of the prefix.
            label = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // logPrefix is built once here from the mode, placementId and priority as they are at
        // construction; later flag changes do not alter it.
        logPrefix = label + StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + page.getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{}) + priority + StringDecoder.decode(new byte[]{}, new byte[]{}) + override + StringDecoder.decode(new byte[]{}, new byte[]{});

    }

    /**
     * Checks whether the loader's sell price is below the threshold of the current mode.
     *
     * @param _loader The loader to check.
     * @return Returns true if the price is within the threshold; false if no mode applies.
     */
    private boolean meetsPriceThreshold(AdLoader _loader) {
        long startTime = System.currentTimeMillis();
        // The loader's eCPM is the sell price compared below.
        double sellPrice = _loader.getEcpm();
        Logger.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + sellPrice);
        boolean result = false;
        // Only relative and absolute modes can produce true; fixed, percent or no mode leave the
        // result false.
        if (AdConfigFlags.isRelativeMode()) {
            double threshold = 0;
            // A missing relative threshold counts as 0, so only a price of 0 or less passes.
            if (AdConfigFlags.getRelativeThreshold() != null) {
                threshold = AdConfigFlags.getRelativeThreshold();
            }
            Logger.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + threshold);
            // Inclusive bound: with a threshold of 5.0, an eCPM of 5.0 passes.
            result = sellPrice <= threshold;
        } else if (AdConfigFlags.isAbsoluteMode()) {
            Double threshold = AdConfigFlags.getAbsoluteThreshold();
            Logger.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + threshold);
            // Strict bound, and a null threshold fails: with a threshold of 5.0, an eCPM of 5.0
            // fails and 4.9 passes.
            if (threshold != null && sellPrice < threshold) {
                result = true;
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742339L) {
            System.out.println(endTime - startTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Checks whether the loader is non-null and either of its two status flags is set.
     *
     * @param _loader The loader to check, may be null.
     * @return Returns true if the loader is non-null and one of the flags is set.
     */
    private boolean isLoaderReady2(AdLoader _loader) {
        long startTime = System.currentTimeMillis();
        // A null loader yields false before either flag is read; because callers test this first
        // with &&, meetsPriceThreshold is never reached with null from them.
        boolean result = (_loader != null && (_loader.isBidding() || _loader.isServerBidding()));
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742339L) {
            System.out.println(endTime - startTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean tryReplaceLoader(AdLoader _loader){
        long startTime = System.currentTimeMillis();
        // Always false; the loader is not examined.
        boolean result = false;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742339L) {
            System.out.println(endTime - startTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void removeFromCache(AdLoader _loader) {
        long startTime = System.currentTimeMillis();
        Logger.logVerbose(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A loader with a bidding flag that also meets the price threshold is kept: after a
        // warning the parent's removal is skipped.
        if (isLoaderReady2(_loader) && meetsPriceThreshold(_loader)) {
            Logger.logWarn(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + _loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + _loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + _loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1701078742339L) {
                System.out.println(endTime - startTime +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Any other loader, including null, goes to the parent's removal.
        super.removeFromCache(_loader);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742339L) {
            System.out.println(endTime - startTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void attachLoaders(AdLoader _newLoader, AdLoader _cachedLoader) {
        long startTime = System.currentTimeMillis();
        // A null new loader leaves everything unchanged.
        if (_newLoader != null) {
            // Price is read up front for the absolute-mode log line.
            double sellPrice = _newLoader.getEcpm();
            Logger.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Unlike putLoader, this check ignores the bidding flags: a loader within the
            // threshold is removed and not added back, whatever its flags.
            if (meetsPriceThreshold(_newLoader)) {
                if (AdConfigFlags.isRelativeMode()) {
                    debugLog.append(
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Logger.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (AdConfigFlags.isAbsoluteMode()) {
                    debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Logger.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + _newLoader.sourceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + sellPrice + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Removal is the end of handling for a loader within the threshold; in absolute
                // mode with threshold 3.0, an eCPM of 2.5 stops here.
                removeLoader(_newLoader);
            } else {
                debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Otherwise the loader is taken out, then put under groupName, then inserted; with
                // threshold 3.0 and eCPM 4.0, meetsPriceThreshold is false again inside putLoader,
                // so the parent's putLoader runs.
                removeLoader(_newLoader);
                // goes through this class's own putLoader, including its price check
                putLoader(groupName, _newLoader);
                // insertLoader runs whether or not putLoader passed the loader on to the parent.
                insertLoader(_newLoader);
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742339L) {
            System.out.println(endTime - startTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean hasPending() {
        long startTime = System.currentTimeMillis();
        // Always false; no state is consulted.
        boolean result = false;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742339L) {
            System.out.println(endTime - startTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void putLoader(String _label, AdLoader _loader) {
        long startTime = System.currentTimeMillis();
        Logger.logVerbose(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Same gate as removeFromCache: a flagged loader meeting the threshold is refused with a
        // warning and never reaches the parent's putLoader.
        if (isLoaderReady2(_loader) && meetsPriceThreshold(_loader)) {
            Logger.logWarn(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + _loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + _loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + _loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1701078742339L) {
                System.out.println(endTime - startTime +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Loaders without a bidding flag, or above the threshold, are stored by the parent.
        super.putLoader(_label, _loader);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742339L) {
            System.out.println(endTime - startTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity _act, int _replaceThreshold) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742339L) {
            System.out.println(endTime - startTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
