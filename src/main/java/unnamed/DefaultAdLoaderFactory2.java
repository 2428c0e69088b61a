/*
 * Builds an ad loader for one placement after checking the controller's placement id. If the
 * controller or config is missing, the id falls back to empty and the type to -1, so logging still
 * works. An id that fails the case-insensitive match against a decoded constant is logged as an
 * error and yields null. Otherwise construction goes to AdLoaderFactory6 with the same arguments,
 * and the outcome is logged.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告加载器默认工厂
 */
public class DefaultAdLoaderFactory2 implements AdLoaderFactory4 {
    @Override
    public AdLoader createLoader(Context context, AbstractAdController adController,
                                 PositionConfigBean.PositionConfigItem adConfig, AdCallback adCallback,
                                 AdViewState adViewState, String TAG) {
        long startTime = System.currentTimeMillis();

        String logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + TAG + StringDecoder.decode(new byte[]{}, new byte[]{});
        // The empty default keeps the equalsIgnoreCase call below from throwing when adController
        // is null.
        String placementId = "";

        // -1 marks an unknown type; here it only appears in log text.
        int adType = -1;
        if (adController != null) {
            placementId = adController.getPlacementId();
        }
        if (adConfig != null) {
            adType = adConfig.getAdType();
        }
        Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType);
        if (!(placementId.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
            Logger.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));


            long nowTime = System.currentTimeMillis();
            long detaTime = nowTime - startTime;
            if (detaTime > 1701078742688L) {
                System.out.println(detaTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        }

        // Delegation may still return null, which is logged with the ad type and passed back
        // unchanged, so callers must handle null from both paths.
        AdLoader adLoader = AdLoaderFactory6.createAdLoader(context, adController, adConfig, adCallback, adViewState, TAG);
        if (adLoader != null) {
            Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getClass().getSimpleName());
        } else {
            Logger.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


        long nowTime = System.currentTimeMillis();
        long detaTime = nowTime - startTime;
        if (detaTime > 1701078742688L) {
            System.out.println(detaTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return adLoader;
    }
}
