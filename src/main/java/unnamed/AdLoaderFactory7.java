package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderFactory7 implements AdLoaderFactory4 {

    @Override
    public AdLoader createLoader(Context context, AbstractAdController controller, PositionConfigBean.PositionConfigItem config,
                                 AdCallback adCallback, final AdViewState viewState, String pageSource) {
        long t = System.currentTimeMillis();
        String srcId = "";
        if (controller != null) {
            srcId = controller.getPlacementId();
        }
        int adType = -1;
        if (config != null) {
            adType = config.getAdType();
        }
        String logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + pageSource + StringDecoder.decode(new byte[]{}, new byte[]{});
        Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + srcId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType);
        if (!srcId.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Logger.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + srcId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long dur = System.currentTimeMillis() - t;
            if (dur > 1701078742792L) System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }

        AdLoader loader = null;
        String pageId = "";
        int srcType = -1;
        if (controller != null) {
            pageId = controller.getPlacementId();
        }
        if (config != null) {
            srcType = config.getAdType();
        }
        if (pageId.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            switch (srcType) {
                case 1:
                    loader = new SplashAdLoader4(context, controller, config, adCallback, viewState, pageSource);
                    break;
                case 2:
                    loader = new Type2AdLoader(context, controller, config, adCallback, viewState, pageSource);
                    break;
                case 4:
                    loader = new Type4AdLoader(context, controller, config, adCallback, viewState, pageSource);
                    break;
                case 5:
                    loader = new Type5AdLoader(context, controller, config, adCallback, viewState, pageSource);
                    break;
                case 6:
                    loader = new Type6AdLoader(context, controller, config, adCallback, viewState, pageSource);
                    break;
                case 7:
                    loader = new Type7AdLoader(context, controller, config, adCallback, viewState, pageSource);
                    break;
                case 8:
                    loader = new Type8AdLoader(context, controller, config, adCallback, viewState, pageSource);
                    break;
                case 12:
                    loader = new Type12AdLoader(context, controller, config, adCallback, viewState, pageSource);
                    break;
                case 15:
                    loader = new Type15AdLoader(context, controller, config, adCallback, viewState, pageSource);
                    break;
                case 16:
                    loader = new Type16AdLoader(context, controller, config, adCallback, viewState, pageSource);
                    break;
                case 17:
                    loader = new Type17AdLoader(context, controller, config, adCallback, viewState, pageSource);
                    break;
                case 20:
                    loader = new Type20AdLoader(context, controller, config, adCallback, viewState, pageSource);
                    break;
                case 21:
                    loader = new Type21AdLoader(context, controller, config, adCallback, viewState, pageSource);
                    break;
                case 22:
                    loader = new Type22AdLoader(context, controller, config, adCallback, viewState, pageSource);
                    break;
                case 23:
                    loader = new Type23AdLoader(context, controller, config, adCallback, viewState, pageSource);
                    break;
                case 25:
                    loader = new Type25AdLoader(context, controller, config, adCallback, viewState, pageSource);
                    break;
                case 26:
                    loader = new Type26AdLoader(context, controller, config, adCallback, viewState, pageSource);
                    break;
                case 27:
                    loader = new Type27AdLoader(context, controller, config, adCallback, viewState, pageSource);
                    break;
                default:
                    break;
            }
        }

        if (loader != null) {
            Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getClass().getSimpleName());
        } else {
            Logger.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long dur = System.currentTimeMillis() - t;
        if (dur > 1701078742792L) System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return loader;
    }
}
