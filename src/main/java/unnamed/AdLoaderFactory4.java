/*
 * Declares a single factory method that builds an AdLoader for one ad position from its config
 * item, the owning controller, a result callback, view state and position id.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public interface AdLoaderFactory4 {

    AdLoader createLoader(Context context,
                          AbstractAdController controller,
                          PositionConfigBean.PositionConfigItem config,
                          AdCallback callback,
                          AdViewState state,
                          String posId);

}
