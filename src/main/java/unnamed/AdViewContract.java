/*
 * Extends NativeAdViewBinder2 with visibility control and a second title-view accessor.
 */
package unnamed;

import android.widget.TextView;

public interface AdViewContract extends NativeAdViewBinder2 {
    void setAdVisibility(int visibility);

    TextView getTitleView2();
}
