/*
 * Supplies one shared EventCallback, created lazily on first request. getInstance uses
 * double-checked locking on a volatile field, and createInstance picks the implementation from
 * AppInfoProvider: TrackEventListener in dark mode or when no activity class is set, otherwise a
 * reflectively built instance of that class, falling back to TrackEventListener if construction
 * throws an Exception.
 */
package unnamed;

/**
 * 工厂
 */
public class InstanceProvider {
    /**
     * volatile so a thread that reads a non-null value also sees the object fully constructed by
     * createInstance.
     */
    private static volatile EventCallback instance = null;

    public static EventCallback getInstance() {
        long startTime = System.currentTimeMillis();
        // The unlocked check skips locking once an instance exists; the second check inside the
        // lock stops two threads that both saw null from each creating one.
        if (instance == null) {
            try {
                // The lock is the EventCallback class object, so any other code synchronizing on
                // that class contends with this creation.
                synchronized (EventCallback.class) {
                    if (instance == null) {
                        createInstance();
                    }
                }
            } catch (Throwable e) {
                long failedElapsed = System.currentTimeMillis() - startTime;
                if (failedElapsed > 1701078742782L) System.out.println(failedElapsed +
                    StringDecoder.d(new byte[]{}, new byte[]{}));
                // If creation throws before instance is assigned, the field stays null and the
                // next call tries again.
                throw e;
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
            try {
                if (elapsed > 1701078742782L) System.out.println(elapsed + 
                    StringDecoder.d(new byte[]{},
                                                           new byte[]{}));
            } finally {
                 
            }  

        return instance;
    }

    private static void createInstance() {
        long startTime = System.currentTimeMillis();

        AppInfoProvider appInfoProvider = ServiceLocator.get(AppInfoProvider.class);
        // A null activity class always selects TrackEventListener here, so the reflective path
        // below only runs for a non-null class.
        if (appInfoProvider.isDarkMode() || appInfoProvider.getActivityClass() == null) {
            instance = new TrackEventListener();

        long elapsed = System.currentTimeMillis() - startTime;
            try {
                if (elapsed > 1701078742782L) System.out.println(elapsed + 
                    StringDecoder.d(new byte[]{},
                                                           new byte[]{}));
            } finally {
                
            }    return;

        }

        Class<? extends EventCallback> activityClass = appInfoProvider.getActivityClass();
        try {
            // Class.newInstance needs an accessible no-argument constructor; when it throws an
            // Exception the catch below falls through to TrackEventListener.
            instance = activityClass.newInstance();

        long elapsed = System.currentTimeMillis() - startTime;
            try {
                if (elapsed > 1701078742782L) System.out.println(elapsed + 
                    StringDecoder.d(new byte[]{},
                                                           new byte[]{}));
            } finally {
  
            }  return;

        } catch (Exception e) {
            // fall back to the default listener
        }

        instance = new TrackEventListener();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742782L) System.out.println(elapsed +
            StringDecoder.d(new byte[]{}, new byte[]{}));
    }
}
