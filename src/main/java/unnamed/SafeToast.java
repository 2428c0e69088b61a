/*
 * Swaps the Handler held by a Toast's inner object for a DelegatingHandler that wraps the
 * original, finding both fields once through reflection.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * 通过反射替换Toast内部对象的Handler
 */
public class SafeToast extends Toast {

    private static Field tnField;
    private static Field handlerField;

    static {
        // Lookup failures are swallowed, which leaves the fields null.
        try {
            tnField = Toast.class.getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));

            tnField.setAccessible(true);
            handlerField = tnField.getType().getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));
            handlerField.setAccessible(true);
        } catch (Exception e) {

        }
    }

    public SafeToast(Context context) {
        super(context);
    }

    public static void replaceHandler(Toast toast) {
        try {
            // If the lookup failed, the null field throws here and the catch only logs it.
            Object tn = tnField.get(toast);
            Handler preHandler = (Handler) handlerField.get(tn);
            handlerField.set(tn, new DelegatingHandler(preHandler));
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

}
