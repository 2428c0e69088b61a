/*
 * Reads memory figures for the current process and formats them into one report string, and
 * separately clears an input-method reference tied to an Activity. The constructor resolves a
 * system service, this process's pid and a reflected method taking an int array; queryMemoryInfo
 * invokes that method on the service, and dumpMemoryInfo appends the returned Debug.MemoryInfo
 * fields together with Java heap and native heap sizes. When setup or the call fails, the report
 * is null.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MemoryMonitor {

    private Method processMemoryMethod = null;
    private ActivityManager activityManager = null;
    private int[] pids = null;

    public MemoryMonitor(Context context) {
        // Exceptions are swallowed, so any field not assigned before a failure stays null;
        // queryMemoryInfo checks only processMemoryMethod.
        try {
            activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            pids = new int[]{android.os.Process.myPid()};
            processMemoryMethod = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int[].class);

        } catch (Exception e){
        }
    }

    /**
     * Static and independent of the instance fields. Each attempt looks up the service,
     * reflectively invokes a method with the decor view's window token, then sets a declared
     * InputMethodManager field to null, returning after the first attempt that reaches that write.
     */
    public static void fixInputMethodLeak(Activity activity) {
        if (activity == null) {
            return;
        }
        int i = 0;
        // Pre-increment gives at most four attempts: i runs 1 to 4 and the loop exits at 5; a null
        // service or any exception moves on to the next attempt.
        while(++i != 5) {
            try {
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(inputMethodManager == null) {
                    continue;
                }
                Method tokenMethod = InputMethodManager.class
                        .getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), IBinder.class);
                if (tokenMethod != null){
                    tokenMethod.invoke(inputMethodManager, activity.getWindow()
                            .getDecorView().getWindowToken());
                }


                Field managerField = InputMethodManager.class
                        .getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));

                if(managerField != null){
                    managerField.setAccessible(true);
                    managerField.set(inputMethodManager, null);
                    return;
                }
            } catch (Exception ignored)
            {
            }
        }
    }

    private Debug.MemoryInfo queryMemoryInfo() {
        Debug.MemoryInfo memory = null;
        if (processMemoryMethod != null) {
            try {
                // pids holds only this process's id, so element 0 is its entry; any reflection
                // error is caught and leaves memory null.
                Debug.MemoryInfo[] memoryArray = (Debug.MemoryInfo[]) processMemoryMethod.invoke(activityManager, new Object[] { pids });
                if (memoryArray != null) {
                    memory = memoryArray[0];
                }
            } catch (Exception e) {
            }
        }
        return memory;
    }

    public String dumpMemoryInfo() {
        String message = null;

        Debug.MemoryInfo memory = queryMemoryInfo();
        if (memory != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(memory.dalvikPss).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(memory.dalvikSharedDirty).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(memory.dalvikPrivateDirty).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(memory.nativePss).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(memory.nativeSharedDirty).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(memory.nativePrivateDirty).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(memory.otherPss).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(memory.otherSharedDirty).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(memory.otherPrivateDirty).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Total is divided by 1024 twice to give megabytes and used is total minus free, but
            // free is divided once, giving kilobytes; e.g. 67108864 bytes total prints 64.0.
            long totalMemorySize = Runtime.getRuntime().totalMemory();
            long freeMemorySize = Runtime.getRuntime().freeMemory();
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(totalMemorySize / 1024f / 1024f).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append((totalMemorySize - freeMemorySize) / 1024f / 1024f).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(freeMemorySize / 1024f).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Shifting right by 10 divides by 1024, turning native heap bytes into kilobytes:
            // 8388608 >> 10 = 8192.
            long systemTotalMemorySize = Debug.getNativeHeapSize() >> 10;
            long systemMemoryRemainSize = Debug.getNativeHeapAllocatedSize() >> 10;
            long systemFreeMemorySize = Debug.getNativeHeapFreeSize() >> 10;
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(systemTotalMemorySize).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(systemMemoryRemainSize).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(systemFreeMemorySize).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            message = sb.toString();
        }

        // Null when the reflected method is missing or its call fails.
        return message;
    }
}
