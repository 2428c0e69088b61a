/*
 * Swaps a Toast's internal Handler for a DelegatingHandler via reflection. The static block looks
 * up, once, a private Toast field and a field inside that field's type, and makes both accessible;
 * lookup failures are ignored. installHandlerHook reads the given toast's inner object, takes its
 * Handler and stores a DelegatingHandler that wraps it.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import java.lang.reflect.Field;

public class ToastHook extends Toast {

    private static Field tnField;
    private static Field handlerField;

    public ToastHook(Context context) {
        super(context);
    }

    static{
        try {
            tnField = Toast.class.getDeclaredField(StringDecoder.decode(new byte[0], new byte[0]));
            tnField.setAccessible(true);
            handlerField = tnField.getType().getDeclaredField(StringDecoder.decode(new byte[0], new byte[0]));
            handlerField.setAccessible(true);
        } catch (Exception e) {
        }
    }

    public static void installHandlerHook(Toast toast){
        long startTime = System.currentTimeMillis();

        try {
            Object tn = tnField.get(toast);
            Handler originalHandler = (Handler) handlerField.get(tn);
            handlerField.set(tn, new DelegatingHandler(originalHandler));
        } catch (Exception e) {
           e.printStackTrace();
        }

        long endTime = System.currentTimeMillis();
        if( endTime - startTime > 1701078742918L )
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[0], new byte[0]));

    }
}
