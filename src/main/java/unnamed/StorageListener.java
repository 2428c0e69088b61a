package unnamed;

import android.content.Context;

/** Told when the app's storage is ready or has changed (ActivityNavigator, registered by ClassPairRegistrar). */
public interface StorageListener {
    void onStorageReady(Context context);

    void onStorageChanged(Context context);
}
