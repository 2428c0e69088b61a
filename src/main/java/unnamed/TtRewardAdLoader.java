/*
 * Subclass of NativeFeedAd that passes its constructor arguments straight to the parent and keeps
 * the parent's showAd behaviour, adding no state.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public class TtRewardAdLoader extends NativeFeedAd {

    public TtRewardAdLoader(Context context, AbstractAdController mController, PositionConfigBean.PositionConfigItem item, AdCallback listener, AdViewState adLoader, String sessionKey) {
        super(context, mController, item, listener, adLoader, sessionKey);
    }

    @Override
    public void showAd(Activity activity) {
        super.showAd(activity);
    }
}
