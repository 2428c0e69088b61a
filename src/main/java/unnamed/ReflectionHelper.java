/*
 * Calls into classes found by name at run time through reflection, with class and method names
 * from StringDecoder. Every reflective call is wrapped in a catch of Exception that prints the
 * stack trace and falls back to null, -1 or doing nothing, so callers must handle those fallbacks.
 * getIntConfig and getConfig both go through queryConfig, which fetches a singleton then invokes
 * its two-string query method.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.talratra.guang.base.log.LogConfigE;

import java.lang.reflect.Method;

public class ReflectionHelper {

    /**
     * Builds an instance with the activity as the constructor argument, then calls a no-argument
     * method on it.
     */
    public static void initActivity(Activity activity) {
        try {
            Class<?> proxyClass = Class.forName(StringDecoder.decode(new byte[] {}, new byte[] {}));
            Object instance = proxyClass.getDeclaredConstructor(Activity.class).newInstance(activity);
            Method initMethod = proxyClass.getDeclaredMethod(StringDecoder.decode(new byte[] {}, new byte[] {}));
            initMethod.setAccessible(true);
            initMethod.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static LogConfigE[] getLogConfigs() {
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[] {}, new byte[] {}));
            Method method = clazz.getDeclaredMethod(StringDecoder.decode(new byte[] {}, new byte[] {}));
            method.setAccessible(true);
            // The method is static, so it is invoked with a null receiver.
            return (LogConfigE[]) method.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Example: a query result "12" gives 12; null gives -1, and a non-numeric string throws
     * NumberFormatException, which is caught and also gives -1.
     */
    public static int getIntConfig() {
        try {
            String configStr = queryConfig(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            if (configStr != null) {
                return Integer.parseInt(configStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * A first static method supplies the instance; a second method is then called on it with the
     * application.
     */
    public static void attachApplication(Application app) {
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[] {}, new byte[] {}));
            Method entryMethod = clazz.getDeclaredMethod(StringDecoder.decode(new byte[] {}, new byte[] {}));
            entryMethod.setAccessible(true);
            Object instance = entryMethod.invoke(null);

            Method startMethod = clazz.getDeclaredMethod(StringDecoder.decode(new byte[] {}, new byte[] {}), Application.class);
            startMethod.setAccessible(true);
            startMethod.invoke(instance, app);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getConfig() {
        // The default is null, so null comes back both when the key has no value and on any
        // failure.
        return queryConfig(StringDecoder.decode(new byte[] {}, new byte[] {}), null);
    }

    private static String queryConfig(String key, String defaultValue) {
        try {
            Class<?> proxyClass = Class.forName(StringDecoder.decode(new byte[] {}, new byte[] {}));
            Method getInstance = proxyClass.getDeclaredMethod(StringDecoder.decode(new byte[] {}, new byte[] {}));
            Object instance = getInstance.invoke(null);
            Method queryMethod = proxyClass.getDeclaredMethod(StringDecoder.decode(new byte[] {}, new byte[] {}), String.class, String.class);
            queryMethod.setAccessible(true);
            return (String) queryMethod.invoke(instance, key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
