/*
 * Builds the ad loader that matches a placement's configured ad type. createLoader first checks
 * that the controller's placement id equals one fixed decoded string. Only then does it map the
 * item's numeric ad type to one concrete AdLoader subclass. Every candidate loader is built from
 * the same six arguments, and any case that does not match yields null.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderFactory {

    /**
     * Returns null unless both conditions hold: the placement id matches and the ad type is one of
     * 2 through 15. For example, a matching placement with type 6 gives a BaiduSplashLoader, while
     * type 1 or 16 gives null.
     */
    public static AdLoader createLoader(Context context, AbstractAdController controller, PositionConfigBean.PositionConfigItem pi, AdCallback loadCallback, AdViewState localAdState, String taskId) {
        long t = System.currentTimeMillis();
        AdLoader adLoader = null;
        // A null controller becomes an empty placement id, so the equals call below never
        // dereferences null.
        String am = controller != null ? controller.getPlacementId() : "";
        // A null config item turns into -1, which matches no case below and so leads to a null
        // loader.
        int adVendor = pi != null ? pi.getAdType() : -1;
        if (am.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {



                // No default branch exists, so an unmapped type leaves adLoader null, and callers
                // must be ready for that.
                switch (adVendor){
                    case 2:
                        adLoader = new BaiduBannerAdLoader(context,controller,pi,loadCallback,localAdState,taskId);
                        break;



                    case 3:
                        adLoader = new BaiduNativeAd(context,controller,pi,loadCallback,localAdState,taskId);
                        break;



                    case 4:
                        adLoader = new ExpressInterstitialAdapter(context,controller,pi,loadCallback,localAdState,taskId);
                        break;

                    case 5:
                        adLoader = new RewardVideoLoader(context,controller,pi,loadCallback,localAdState,taskId);
                        break;
                    case 6:
                        adLoader = new BaiduSplashLoader(context,controller,pi,loadCallback,localAdState,taskId);
                        break;

                    case 7:
                        adLoader = new FullScreenVideoAdLoader2(context,controller,pi,loadCallback,localAdState,taskId);
                        break;


                    case 8:
                        adLoader = new BaiduRewardVideoLoader(context,controller,pi,loadCallback,localAdState,taskId);
                        break;


                    case 9:
                        adLoader = new BaiduExpressAdSource(context,controller,pi,loadCallback,localAdState,taskId);
                        break;


                    case 10:
                        adLoader = new BaiduFeedAdLoader(context,controller,pi,loadCallback,localAdState,taskId);
                        break;


                    case 11:
                        adLoader = new BaiduFeedAdLoader2(context,controller,pi,loadCallback,localAdState,taskId);
                        break;


                    case 12:
                        adLoader = new BaiduFeedAd(context,controller,pi,loadCallback,localAdState,taskId);
                        break;
                    case 13:
                        adLoader = new BaiduNativeFeedLoader(context,controller,pi,loadCallback,localAdState,taskId);
                        break;

                    case 14:
                        adLoader = new SplashAdLoader3(context,controller,pi,loadCallback,localAdState,taskId);
                        break;

                    case 15:
                        adLoader = new BaiduNativeAdLoader(context,controller,pi,loadCallback,localAdState,taskId);
                        break;

                }

        }
        long t2 = System.currentTimeMillis() - t;
        if (t2 > 1701078742848L){
            System.out.println(t2+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The result is null whenever the placement check or the type switch does not pick a
        // loader.
        return adLoader;
    }
}
