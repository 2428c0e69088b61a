/*
 * Eager singleton whose only state is an ApplicationHolder that forwards to AppInfo's static
 * application. getConfig always returns the same holder, and setting the application through it
 * changes what AppInfo returns everywhere.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * 持有应用上下文的单例：getConfig() 给出的持有者交出 AppCore / AppInfo 的 Application。
 */
public class ConfigHolder2 {
    private static final ConfigHolder2 instance = new ConfigHolder2();

    /**
     * Stateless anonymous holder: nothing is stored here, and every call reads or writes AppInfo
     * directly.
     */
    private final ApplicationHolder config = new ApplicationHolder() {
        @Override
        public void setApplication(Application application) {
            AppInfo.setApplication(application);
        }

        @Override
        public Application getApplication() {
            return AppInfo.getApplication();
        }

        @Override
        public Context getContext() {
            return AppInfo.getContext();
        }
    };

    private ConfigHolder2() {
    }

    public static ConfigHolder2 getInstance() {
        return instance;
    }

    public ApplicationHolder getConfig() {
        return config;
    }
}
