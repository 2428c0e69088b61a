/*
 * An ExpressInterstitialAdapter that passes every constructor argument straight to its parent and
 * adds no state of its own. Its only change is that getAdSourceType reports AdSourceType.SPLASH
 * instead of whatever the parent returns.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class SplashAdLoader3 extends ExpressInterstitialAdapter {

    public SplashAdLoader3(Context context, AbstractAdController controller, PositionConfigBean.PositionConfigItem item, AdCallback callback, AdViewState viewState, String s) {
        super(context, controller, item, callback, viewState, s);
    }

    @Override
    public AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        AdSourceType type = AdSourceType.SPLASH;
        long time = System.currentTimeMillis() - start;
        if (time > 1701078742848L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }
}
