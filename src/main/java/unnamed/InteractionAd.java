/*
 * Loader that leaves construction and showing to KsNativeAdLoader and reports
 * AdSourceType.INTERACTION as its source type.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class InteractionAd extends KsNativeAdLoader {
    /**
     * All six arguments go unchanged to KsNativeAdLoader; this class keeps no state of its own.
     */
    public InteractionAd(Context context, AbstractAdController adController, PositionConfigBean.PositionConfigItem configItem, AdCallback callback, AdViewState adViewState, String adReportingId) {
        super(context, adController, configItem, callback, adViewState, adReportingId);
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The superclass does the actual display; this override wraps that call and passes the
        // same activity through.
        super.showAd(activity);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742674L) {
            System.out.println(elapsed + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // A fixed value, so every instance reports the same type whatever the position config item
        // holds.
        AdSourceType type = AdSourceType.INTERACTION;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742674L) {
            System.out.println(elapsed + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return type;
    }

}
