/*
 * Picks an ad loader for one placement from the controller's placement id and the config's ad
 * type, returning an ExpressAdLoader only when the id equals a fixed string and the type is 1, and
 * null otherwise. The whole call is timed, and the elapsed milliseconds are printed only when they
 * exceed a fixed constant.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 根据广告位配置创建广告加载器
 *
 */
public class AdLoaderFactory5 {

    /**
     * 根据广告配置返回广告加载器
     *
     * @param context  上下文
     * @param adController    广告控制器
     * @param adsConfig    广告位配置
     * @param callback     广告请求回调
     * @param adViewState  广告布局相关
     * @param refreshMode 刷新类型
     * @return 广告加载器
     */
    public static AdLoader createLoader(Context context,
                                        AbstractAdController adController,
                                        PositionConfigBean.PositionConfigItem adsConfig,
                                        AdCallback callback,
                                        AdViewState adViewState, String refreshMode) {
        long time = System.currentTimeMillis();

        // The defaults let a null controller or config through without a call on null; a null
        // config leaves the type at -1, which never matches below.
        String placementId = "";
        if (adController != null) {
            placementId = adController.getPlacementId();
        }
        int adType = -1;
        if (adsConfig != null) {
            adType = adsConfig.getAdType();
        }

        AdLoader adLoader = null;
        // Both conditions must hold, so any other pair gives a null loader and callers must handle
        // that.
        if (placementId.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && adType == 1) {
            adLoader = new ExpressAdLoader(context, adController, adsConfig, callback, adViewState, refreshMode);
        }

        long cost = System.currentTimeMillis() - time;
        if (cost > 1701078742417L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }
}
