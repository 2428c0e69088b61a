/*
 * Creates and shows Android Toasts. showToast and showToastWithDuration run on BackgroundExecutor
 * and reuse one static Toast. The first run to find that Toast missing creates it inside a
 * double-checked block locked on the class, using the application context and empty text. Later
 * runs only replace the text and call show. createToast and makeToastWithRes return a new Toast
 * each time and leave the shared one alone. On API level 25, ToastHook.installHandlerHook is
 * applied to every Toast these methods create.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.StringRes;

public class ToastUtils2 {
    private static Toast cachedToast;

    /**
     * Stores the shared Toast and returns the same object, so a call can set it and use it in one
     * expression.
     */
    public static Toast setCachedToast(Toast cachedToast) {
        long startTime = System.currentTimeMillis();
        ToastUtils2.cachedToast = cachedToast;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742918L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cachedToast;
    }

    public static Toast getCachedToast() {
        long startTime = System.currentTimeMillis();
        Toast toast = cachedToast;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742918L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return toast;
    }

    /**
     * Resolves the string resource through the context's resources and delegates to createToast.
     */
    public static Toast makeToastWithRes(Context context, @StringRes int id, int duration) {
        long startTime = System.currentTimeMillis();
        Toast toast = createToast(context, context.getResources().getText(id), duration);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742918L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return toast;
    }

    public static void showToast(final Context context, final String message) {
        long startTime = System.currentTimeMillis();
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                long runStart = System.currentTimeMillis();
                if (getCachedToast() == null) {
                    synchronized (ToastUtils2.class) {
                        try {
                            if (getCachedToast() == null) {
                                // The application context is passed so the static field holds it
                                // rather than the caller's context.
                                setCachedToast(Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG));
                                if (Build.VERSION.SDK_INT == 25) {
                                    ToastHook.installHandlerHook(getCachedToast());
                                }
                            }
                        } catch (Throwable e) {
                            long runElapsed = System.currentTimeMillis() - runStart;
                            if (runElapsed > 1701078742918L) {
                                System.out.println(runElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            // Failures while creating the Toast or installing the hook are
                            // rethrown unchanged.
                            throw e;
                        }
                    }
                }
                // Only the text changes on reuse, so the duration stays whatever was set when the
                // shared Toast was created.
                getCachedToast().setText(message);
                getCachedToast().show();
                long runElapsed = System.currentTimeMillis() - runStart;
                if (runElapsed > 1701078742918L) {
                    System.out.println(runElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742918L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * isLongDuration has effect only when this call creates the shared Toast. If showToast ran
     * first (LENGTH_LONG), a later call here with false still shows the long duration.
     */
    public static void showToastWithDuration(final Context context, final String message, final boolean isLongDuration) {
        long startTime = System.currentTimeMillis();
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                long runStart = System.currentTimeMillis();
                if (getCachedToast() == null) {
                    synchronized (ToastUtils2.class) {
                        try {
                            if (getCachedToast() == null) {
                                setCachedToast(Toast.makeText(context.getApplicationContext(), "",
                                        isLongDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT));
                                if (Build.VERSION.SDK_INT == 25) {
                                    ToastHook.installHandlerHook(getCachedToast());
                                }
                            }
                        } catch (Throwable e) {
                            long runElapsed = System.currentTimeMillis() - runStart;
                            if (runElapsed > 1701078742918L) {
                                System.out.println(runElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            throw e;
                        }
                    }
                }
                getCachedToast().setText(message);
                getCachedToast().show();
                long runElapsed = System.currentTimeMillis() - runStart;
                if (runElapsed > 1701078742918L) {
                    System.out.println(runElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742918L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each call returns a new Toast built from the given context and duration; the shared Toast is
     * not touched.
     */
    public static Toast createToast(Context context, CharSequence message, int duration) {
        long startTime = System.currentTimeMillis();
        Toast toast = Toast.makeText(context, message, duration);
        if (Build.VERSION.SDK_INT == 25) {
            ToastHook.installHandlerHook(toast);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742918L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return toast;
    }
}
