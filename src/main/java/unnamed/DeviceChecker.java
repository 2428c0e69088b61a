/*
 * Each method renames one DeviceRomChecker test, so callers ask about the correction they need
 * rather than about a brand. Nothing is cached in this class, so every call repeats the underlying
 * check.
 */
package unnamed;

/**
 * Which screen-size corrections this device's ROM needs (DeviceUtils2's notch, cutout and bar-height
 * paths), read from DeviceRomChecker's brand and ROM tests.
 */
public class DeviceChecker {
    /** A notch that the system doesn't report before API 26: the usable size loses NotchUtils' notch size. */
    public static boolean needsNotchCompensation() {
        return DeviceRomChecker.brandContainsTag();
    }

    /** A reported cutout whose size comes from ScreenInsetUtils.getScreenSizeByReflection. */
    public static boolean needsCutoutCompensation() {
        return DeviceRomChecker.isBrandMatchB();
    }

    /** Status and navigation bar heights come from the system's dimension resources. */
    public static boolean usesResourceBarHeights() {
        return DeviceRomChecker.hasBrandMatch();
    }

    /** The permission is read from a secure setting rather than granted outright. */
    public static boolean requiresSecureSetting() {
        return DeviceRomChecker.isManufacturerMatch();
    }
}
