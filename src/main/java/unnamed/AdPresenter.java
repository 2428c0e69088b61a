/*
 * Base class that pairs ad data with its request builder and forwards lifecycle events to the
 * callback taken from that builder's chain; subclasses only supply the dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

public abstract class AdPresenter {
    public UpdateInfo adData;
    public AdRequestBuilder adSource;
    private LoadCallback4 delegate;

    public final void dispose() {
        if (delegate != null) {
            delegate.onStart2();
        }
    }

    public final void reportAdEvent() {
        AdTaskDispatcher.getInstance().runTask(adData, adSource);
    }

    public final void setAdSource(AdRequestBuilder adSource) {
        this.adSource = adSource;
        // The callback is captured here, so setAdSource must run before dispose or onAdShown can
        // notify anything.
        this.delegate = adSource.getChain();
    }

    public void setAdData(UpdateInfo updateInfo) {
        adData = updateInfo;
    }

    public final void onAdShown() {
        if (delegate != null) {
            delegate.onLoaded(adData);
        }
        AdTracker2.track(adData.getVersionCode());
    }

    public abstract Dialog createDialog(Activity activity);
}
