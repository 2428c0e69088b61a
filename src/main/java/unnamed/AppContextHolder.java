/*
 * Keeps the Application in a static field so getContext can return its application context.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public class AppContextHolder {
    private static Application application;

    public static void init(Application app) {
        application = app;
        ((StorageConfig.PathInitializer) null).initPaths(app);
    }

    public static Context getContext() {
        // Calling getContext before init throws IllegalStateException.
        if (application == null) {
            throw new IllegalStateException(StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return application.getApplicationContext();
    }
}
