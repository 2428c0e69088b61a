/*
 * Implements AdLoaderFactory4 as a guard in front of AdLoaderFactory.createLoader. It reads the
 * controller's placement id and the position's ad type, logs both, and delegates only when the
 * placement id matches one expected value, ignoring case. On a mismatch it returns null without
 * delegating. Otherwise the delegate's result is logged and returned unchanged, whether or not it
 * is null.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class DefaultAdLoaderFactory implements AdLoaderFactory4 {

    private static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    @Override
    public AdLoader createLoader(Context context,
                                 AbstractAdController controller,
                                 PositionConfigBean.PositionConfigItem posData,
                                 AdCallback callback,
                                 AdViewState viewState,
                                 String sdkLogTag) {
        long jdTime = System.currentTimeMillis();
        // 1. 获取广告位类型
        String placementType = (controller != null) ? controller.getPlacementId() : "";
        // 2. 获取广告业务类型
        int adType = (posData != null) ? posData.getAdType() : -1;
        // 3. 构建日志标签
        String logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + sdkLogTag
                + StringDecoder.decode(new byte[]{}, new byte[]{});

        // 4. 打印日志，查看工厂创建的原始信息
        Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + placementType
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType);

        // 5. 广告位类型不匹配时不创建Loader
        if (!placementType.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Logger.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + placementType
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long jdTime2 = System.currentTimeMillis();
            if (jdTime2 - jdTime > 1701078742841L) {
                System.out.println((jdTime2 - jdTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Callers must handle null, because a non-matching placement never reaches the
            // delegate.
            return null;
        }
        // 6. 校验通过，创建广告Loader
        AdLoader adLoader = AdLoaderFactory.createLoader(context, controller, posData, callback, viewState, sdkLogTag);
        // A null loader from the delegate is logged as a warning with the ad type, but it is still
        // returned to the caller.
        if (adLoader != null) {
            Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + adLoader.getClass().getSimpleName());
        } else {
            Logger.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adType
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long jdTime2 = System.currentTimeMillis();
        if (jdTime2 - jdTime > 1701078742841L) {
            System.out.println((jdTime2 - jdTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }
}
