/*
 * Callback type that receives the Application object through its single method.
 */
package unnamed;

import android.app.Application;

public interface AppCreatedListener {
    void onAppCreated(Application application);
}
