/*
 * Picks an ad loader for a placement in two steps: the controller's placement id must match one
 * fixed decoded value, then the config's ad type number selects which loader class to build. Every
 * loader gets the same six arguments. A null controller reads as an empty id, and a null config
 * reads as type -1. It returns null when the id fails the check or the type has no case, and logs
 * each outcome under a tag built around pageSource.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderFactory7 implements AdLoaderFactory4 {

    @Override
    public AdLoader createLoader(Context context, AbstractAdController controller, PositionConfigBean.PositionConfigItem config,
                                 AdCallback adCallback, final AdViewState viewState, String pageSource) {
        long t = System.currentTimeMillis();
        // Starts as an empty string rather than null, so equalsIgnoreCase on the check below
        // cannot throw when controller is null.
        String srcId = "";
        if (controller != null) {
            srcId = controller.getPlacementId();
        }
        // -1 stands for a missing config; no switch case matches it, so it falls to default and
        // the result is null.
        int adType = -1;
        if (config != null) {
            adType = config.getAdType();
        }
        String logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + pageSource + StringDecoder.decode(new byte[]{}, new byte[]{});
        Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + srcId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType);
        // This check ignores letter case, but the matching check further down uses exact equals.
        // An id that differs only in case therefore passes here, yet leaves loader null and ends
        // at the warning.
        if (!srcId.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Logger.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + srcId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long dur = System.currentTimeMillis() - t;
            if (dur > 1701078742792L) System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Early exit: the caller must handle a null loader whenever the placement id does not
            // match.
            return null;
        }

        AdLoader loader = null;
        String pageId = "";
        int srcType = -1;
        // The id and type are read again in the same way as above, so these values equal srcId and
        // adType.
        if (controller != null) {
            pageId = controller.getPlacementId();
        }
        if (config != null) {
            srcType = config.getAdType();
        }
        if (pageId.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Ad type 5 and ad type 27 both build PangleExpressAd. The unlisted numbers 3, 9, 10,
            // 11, 13, 14, 18, 19 and 24, along with -1 and anything above 27, leave loader null.
            switch (srcType) {
                case 1:
                    loader = new SplashAdLoader4(context, controller, config, adCallback, viewState, pageSource);
                    break;
                case 2:
                    loader = new CsjRewardVideoAd(context, controller, config, adCallback, viewState, pageSource);
                    break;
                case 4:
                    loader = new FullScreenVideoAdapter(context, controller, config, adCallback, viewState, pageSource);
                    break;
                case 5:
                    loader = new PangleExpressAd(context, controller, config, adCallback, viewState, pageSource);
                    break;
                case 6:
                    loader = new PangleExpressAdLoader(context, controller, config, adCallback, viewState, pageSource);
                    break;
                case 7:
                    loader = new TtNativeAdLoader(context, controller, config, adCallback, viewState, pageSource);
                    break;
                case 8:
                    loader = new NativeFeedAd(context, controller, config, adCallback, viewState, pageSource);
                    break;
                case 12:
                    loader = new DrawFeedAdLoader(context, controller, config, adCallback, viewState, pageSource);
                    break;
                case 15:
                    loader = new ExpressNativeAd(context, controller, config, adCallback, viewState, pageSource);
                    break;
                case 16:
                    loader = new NativeExpressAdWrapper(context, controller, config, adCallback, viewState, pageSource);
                    break;
                case 17:
                    loader = new PangleFullScreenVideoAd(context, controller, config, adCallback, viewState, pageSource);
                    break;
                case 20:
                    loader = new FullScreenVideoLoader(context, controller, config, adCallback, viewState, pageSource);
                    break;
                case 21:
                    loader = new TtNativeAdProvider(context, controller, config, adCallback, viewState, pageSource);
                    break;
                case 22:
                    loader = new SplashAdLoader2(context, controller, config, adCallback, viewState, pageSource);
                    break;
                case 23:
                    loader = new TtRewardAdLoader(context, controller, config, adCallback, viewState, pageSource);
                    break;
                case 25:
                    loader = new PositionAdLoader2(context, controller, config, adCallback, viewState, pageSource);
                    break;
                case 26:
                    loader = new PangleBiddingLoader(context, controller, config, adCallback, viewState, pageSource);
                    break;
                case 27:
                    loader = new PangleExpressAd(context, controller, config, adCallback, viewState, pageSource);
                    break;
                default:
                    break;
            }
        }

        // The simple class name of the chosen loader is logged on success; otherwise a warning is
        // logged that includes the unmatched ad type.
        if (loader != null) {
            Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getClass().getSimpleName());
        } else {
            Logger.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long dur = System.currentTimeMillis() - t;
        if (dur > 1701078742792L) System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The result can be null even after the id check passes, namely when the ad type has no
        // case.
        return loader;
    }
}
