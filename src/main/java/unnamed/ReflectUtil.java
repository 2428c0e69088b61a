/*
 * Looks up a class and two of its methods by name through reflection, fetches an instance from a
 * static getter, and returns a boolean read from that instance.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.Method;

public class ReflectUtil {
    public static boolean checkByReflection() {
        try {
            // Below API 21 the lookup is skipped and the answer is false.
            if (Build.VERSION.SDK_INT < 21) {
                return false;
            }

            Class<?> targetClass = Class.forName(StringCipher.decode(new byte[]{}, new byte[]{}));
            Method instanceGetter = targetClass.getDeclaredMethod(StringCipher.decode(new byte[]{}, new byte[]{}));
            if (instanceGetter == null) {
                return false;
            }

            // Invoked with a null receiver, so the first method is treated as static.
            Object instance = instanceGetter.invoke(null);
            if (instance == null) {
                return false;
            }

            Method flagGetter = targetClass.getDeclaredMethod(StringCipher.decode(new byte[]{}, new byte[]{}));
            if (flagGetter == null) {
                return false;
            }

            Object result = flagGetter.invoke(instance);
            // A null or non-Boolean return counts as false, as does any Throwable caught below.
            if (!(result instanceof Boolean)) {
                return false;
            }

            return (boolean) result;
        } catch (Throwable err) {
            if (DebugSwitch.isDebug()) {
                err.printStackTrace();
            }
            return false;
        }
    }
}
