/*
 * Configures a PangleExpressAd for a position with an express height of 45, passing every
 * constructor argument through unchanged.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public class PositionAdLoader2 extends PangleExpressAd {
    public PositionAdLoader2(Context context, AbstractAdController controller, PositionConfigBean.PositionConfigItem item, AdCallback callback, AdViewState view, String positionId) {
        super(context, controller, item, callback, view, positionId);
        // Assigned after super returns, so code in the superclass constructor still sees the
        // earlier value.
        expressHeight = 45;
    }


}
