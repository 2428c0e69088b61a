/*
 * Picks a concrete AdLoader for one ad slot. It takes the placement id from the controller and the
 * ad type from the position config. When the placement matches, it maps the numeric type to one of
 * eleven adapter classes, and each adapter gets the same six constructor arguments unchanged. An
 * unmatched placement or an unknown type leaves the result null, so callers must be ready for a
 * null loader.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderFactory3 {

    public static AdLoader createLoader(Context context, AbstractAdController adcodeBean, PositionConfigBean.PositionConfigItem configItem, AdCallback adListener, AdViewState adListener2, String appOpenSource) {
        long startTime = System.currentTimeMillis();
        // A null controller or null config becomes a fallback value (an empty id, or type -1) so
        // these lookups never throw; -1 matches no case below.
        String placementId = adcodeBean != null ? adcodeBean.getPlacementId() : "";
        int adType = configItem != null ? configItem.getAdType() : -1;
        AdLoader adLoader = null;
        // Only the one supported placement gets a loader; any other yields null
        if (placementId.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Each type code selects exactly one adapter, for example a config whose ad type is 8
            // yields a SplashAdAdapter while 22 yields a SplashAdSource, and 9 and 23 pick two
            // different interstitial wrappers.
            switch (adType) {
                case 6:
                    adLoader = new RewardVideoAdAdapter(context, adcodeBean, configItem, adListener, adListener2, appOpenSource);
                    break;

                case 8:
                    adLoader = new SplashAdAdapter(context, adcodeBean, configItem, adListener, adListener2, appOpenSource);
                    break;
                case 22:
                    adLoader = new SplashAdSource(context, adcodeBean, configItem, adListener, adListener2, appOpenSource);
                    break;
                case 9:
                    adLoader = new InterstitialAdWrapper2(context, adcodeBean, configItem, adListener, adListener2, appOpenSource);
                    break;
                case 23:
                    adLoader = new InterstitialAdWrapper(context, adcodeBean, configItem, adListener, adListener2, appOpenSource);
                    break;
                case 12:
                    adLoader = new GdtInterstitialAdapter(context, adcodeBean, configItem, adListener, adListener2, appOpenSource);
                    break;
                case 13:
                    adLoader = new RewardVideoSource(context, adcodeBean, configItem, adListener, adListener2, appOpenSource);
                    break;
                case 10:
                    adLoader = new BannerAdProvider(context, adcodeBean, configItem, adListener, adListener2, appOpenSource);
                    break;
                case 3:
                    adLoader = new NativeExpressAdWrapper2(context, adcodeBean, configItem, adListener, adListener2, appOpenSource);
                    break;
                case 11:
                    adLoader = new NativeUnifiedAdLoader(context, adcodeBean, configItem, adListener, adListener2, appOpenSource);
                    break;
                case 7:
                    adLoader = new UnifiedNativeAd(context, adcodeBean, configItem, adListener, adListener2, appOpenSource);
                    break;
                // Any other code, including the -1 fallback, falls through and leaves adLoader
                // null.
                default:
                    break;
            }
        }

        // The elapsed time is printed only when it exceeds the fixed threshold in the next line;
        // the returned loader does not depend on it.
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742713L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null here means either the placement did not match or the type code had no case.
        return adLoader;
    }

}
