/*
 * Static checks on the android.os.Build constants. isEmulated looks for emulator markers in
 * several Build fields, and getPlatformName prefixes the release string.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

/**
 * 设备判断：是否运行在模拟器上、系统平台名。
 */
public final class DeviceChecks {

    private DeviceChecks() {
    }

    /** 模拟器：系统指纹、硬件名、型号带有模拟器的标记。 */
    public static boolean isEmulated(Context context) {
        // String.valueOf turns a null Build field into the text null, which matches none of the
        // markers, so the check never throws.
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        String hardware = String.valueOf(Build.HARDWARE);
        String model = String.valueOf(Build.MODEL);
        String product = String.valueOf(Build.PRODUCT);
        // A match on any single marker is enough. A goldfish hardware name alone, for example,
        // returns true even when the other fields look like a real device.
        return fingerprint.startsWith("generic") || fingerprint.startsWith("unknown")
                || hardware.contains("goldfish") || hardware.contains("ranchu")
                || model.contains("Emulator") || model.contains("Android SDK built for")
                || product.contains("sdk") || product.contains("emulator");
    }

    /** 系统平台名与版本。 */
    public static String getPlatformName() {
        return "Android " + Build.VERSION.RELEASE;
    }
}
