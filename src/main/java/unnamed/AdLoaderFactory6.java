/*
 * Picks a concrete AdLoader for one ad slot by comparing the controller's placement id with a
 * single decoded constant, then switching on the configured ad type code. Every branch passes the
 * same six arguments to its loader's constructor, so the chosen loader receives the context,
 * controller, config item, callback, view state and key unchanged. If the placement id does not
 * match, or the type code has no case, the method returns null, and callers must handle that.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderFactory6 {

    public static AdLoader createAdLoader(Context context,
                                          AbstractAdController controller,
                                          PositionConfigBean.PositionConfigItem configItem,
                                          AdCallback adCallback,
                                          AdViewState viewState,
                                          String baseIdKey) {
        long t = System.currentTimeMillis();
        // A null controller gives an empty placement id instead of a NullPointerException, so the
        // equals call below always runs on a non-null string.
        String placementId = controller != null ? controller.getPlacementId():"";
        // A null config item maps to -1, which matches no case, so the result stays null.
        int adType=configItem!=null?configItem.getAdType():-1;

        AdLoader adLoader = null;
        if (placementId.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Codes 1, 10, 11, 4, 3, 7, 2, 5 and 9 each map to one loader class; any other
                // code, such as 6 or 8, falls through and leaves adLoader null.
                switch (adType) {
                    case 1:
                        adLoader = new KsRewardVideoAdWrapper(context, controller, configItem, adCallback, viewState, baseIdKey);
                        break;
                    case 10:
                        adLoader = new KsFullScreenVideoWrapper(context, controller, configItem, adCallback, viewState, baseIdKey);
                        break;
                    case 11:
                        adLoader = new InteractionAd(context, controller, configItem, adCallback, viewState, baseIdKey);
                        break;
                    case 4:
                        adLoader = new KuaishouFeedAdProvider(context, controller, configItem, adCallback, viewState, baseIdKey);
                        break;
                    case 3:
                        adLoader = new KsNativeAdLoader(context, controller, configItem, adCallback, viewState, baseIdKey);
                        break;
                    case 7:
                        adLoader = new SplashAdLoader(context, controller, configItem, adCallback, viewState, baseIdKey);
                        break;
                    case 2:
                        adLoader = new FullScreenVideoAdLoader(context, controller, configItem, adCallback, viewState, baseIdKey);
                        break;
                    case 5:
                        adLoader = new DrawAdLoader(context, controller, configItem, adCallback, viewState, baseIdKey);
                        break;
                    case 9:
                        adLoader = new KsInterstitialAdapter(context, controller, configItem, adCallback, viewState, baseIdKey);
                        break;

                }
        }
        // The elapsed milliseconds for the lookup are printed only when they exceed the fixed
        // threshold on the next line.
        long t2 = System.currentTimeMillis() - t;
        if (t2 > 1701078742682L) {
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }

}
