/*
 * Reports a bid outcome to an AdLoader and logs it through Logger under logTagPrimary.
 * showAdWithBackup tells a loader in bidding mode that it lost to a competitor loader, and showAd
 * tells it that it won. Both methods log once on entry. They return early with no notification
 * when the loader is null, and they only log when the loader is not bidding.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderUtils {

    /**
     * Tag passed to every Logger.logInfo call in this class.
     */
    private static final String logTagPrimary = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String logTagSecondary = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * @param adLoader     要展示的广告
     * @param adLoader2    传给 adLoader 的广告
     * @param adLoaderProp 不为空时代替 adLoader2 传入
     */
    public static void showAdWithBackup(AdLoader adLoader, AdLoader adLoader2, AdLoader adLoaderProp) {
        long startTime = System.currentTimeMillis();
        Logger.logInfo(logTagPrimary, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null loader ends the call after a second log line, and no competitor is notified.
        if (adLoader == null) {
            Logger.logInfo(logTagPrimary, StringDecoder.decode(new byte[]{}, new byte[]{}));

            long spendTime = System.currentTimeMillis() - startTime;
            if (spendTime > 1701078742351L) {
                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The third argument takes precedence: when it is non-null, it replaces adLoader2 as the
        // competitor handed to onCompetitorLose.
        if (adLoaderProp != null) {
            adLoader2 = adLoaderProp;
        }
        // Only a bidding loader receives onCompetitorLose. Both branches log the loader's
        // placement id from its controller, its position id and its source name.
        boolean hasLoaded = adLoader.isBidding();
        if (hasLoaded) {
            adLoader.onCompetitorLose(adLoader2);
            Logger.logInfo(logTagPrimary, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + adLoader.getController().getPlacementId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            Logger.logInfo(logTagPrimary, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + adLoader.getController().getPlacementId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1701078742351L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does the same as showAdWithBackup, but calls onCompetitorWin instead of onCompetitorLose. A
     * null adLoader returns after the entry log line, and a non-bidding loader is only logged.
     */
    public static void showAd(AdLoader adLoader, AdLoader adLoaderProp) {
        long startTime = System.currentTimeMillis();
        Logger.logInfo(logTagPrimary, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (adLoader == null) {
            long spendTime = System.currentTimeMillis() - startTime;
            if (spendTime > 1701078742352L) {
                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // With no adLoaderProp given, the loader itself is passed to onCompetitorWin as the
        // competitor.
        if (adLoaderProp == null) {
            adLoaderProp = adLoader;
        }
        boolean hasLoaded = adLoader.isBidding();
        if (hasLoaded) {
            adLoader.onCompetitorWin(adLoaderProp);
            Logger.logInfo(logTagPrimary, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            Logger.logInfo(logTagPrimary, StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1701078742352L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
