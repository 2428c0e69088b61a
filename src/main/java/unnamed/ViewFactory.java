/*
 * Builds the NativeAdViewBinder2 for a view type, given context, parent and presenter.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

public interface ViewFactory {
    NativeAdViewBinder2 createView(int viewType, Context context, ViewGroup parent, BaseAdPresenter<?> presenter);
}
