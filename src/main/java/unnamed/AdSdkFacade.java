/*
 * Forwards permission requests and permission-result callbacks to a DailyConsentStore that is
 * created when the application is set.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public class AdSdkFacade extends BaseApplicationDelegate implements AdStrategyApi {
    private DailyConsentStore delegate;

    @Override
    public void setApplication(Application application) {
        super.setApplication(application);
        // The store exists only after setApplication runs, so either forwarding method called
        // earlier hits a null field.
        delegate = new DailyConsentStore();
    }

    @Override
    public void requestPermission(Context context) {
        delegate.requestPermission(context);
    }

    @Override
    public void onPermissionResult(ResultCallback6<Boolean> callback) {
        delegate.onPermissionResult(callback);
    }
}
