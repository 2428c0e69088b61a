/*
 * Feed ad provider that keeps KsNativeAdLoader's loading unchanged and only reports a different
 * source type.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

/**
 * 快手信息流广告：与原生广告同一加载流程（KsNativeAdLoader），按信息流统计。
 */
public class KuaishouFeedAdProvider extends KsNativeAdLoader {
    public KuaishouFeedAdProvider(Context context, AbstractAdController adController, PositionConfigBean.PositionConfigItem configItem, AdCallback callback, AdViewState adViewState, String adReportingId) {
        super(context, adController, configItem, callback, adViewState, adReportingId);
    }

    /**
     * Returning FEED is the only difference from the parent loader.
     */
    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }
}
