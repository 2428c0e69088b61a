/*
 * Reads the device's ROM identity once, when the class loads, and answers yes/no questions about
 * brand, manufacturer, model, board, ROM name, OS version, screen size and an app-op permission.
 * The static initializer fills romName and osVersion from a system properties file or from a
 * static String getter found by reflection, and lowercases both; the ROM and version checks then
 * compare against these shared fields. Comparison strings come from StringDecoder. Screen size is
 * computed on first request and cached in two static flags.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("PrivateApi")
public class DeviceRomChecker {

    private final static String romTagA = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final static String romTagB = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final static String romTagC = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Decoded once at class load and used as substring needles: osVersionTag against osVersion,
     * modelTag and osTag against the lowercased model, and brandTag against brand.
     */
    private final static String osVersionTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final static String modelTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final static String osTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final static String brandTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final static String[] boardNames = new String[]{};

    /**
     * Cache for isLargeScreenCached: screenChecked records that screenLarge holds a computed
     * answer.
     */
    private static boolean screenChecked;
    private static boolean screenLarge;

    /**
     * Set only by the static initializer. Both are lowercased, and both stay null when neither
     * source gives a value or the reflective lookup fails.
     */
    private static String romName;
    private static String osVersion;
    private static final String brand;

    static {
        // toLowerCase() uses the default locale; the brand checks below run contains() on this
        // lowercased value.
        brand = Build.BRAND.toLowerCase();
        Properties properties = new Properties();

        // The properties file is only read below API 26; missing keys fall back to the reflected getter.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            FileInputStream fis = null;
            try {
                // Opens a decoded file name under the system root directory. Any failure to open
                // or parse it is logged and leaves properties empty, so every key falls through to
                // the reflected getter.
                fis = new FileInputStream(new File(Environment.getRootDirectory(),
                        StringDecoder.decode(new byte[]{}, new byte[]{})));
                properties.load(fis);

            } catch (Exception e) {
                ErrorLogger.log(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        e,
                        StringDecoder.decode(new byte[]{}, new byte[]{})

                );
            } finally {
                // Runs whether or not loading succeeded; fis is still null here if the constructor
                // threw.
                CommonUtils.closeQuietly(fis);
            }
        }

        try {
            // Looks up a static method that takes one String. An exception here skips both reads,
            // which leaves romName and osVersion null.
            Method getMethod = Class.forName(StringDecoder.decode(new byte[]{89,86,83,75,89,90,83,30,93,75,22,100,64,69,71,82,93,98,74,87,71,92,68,71,94,85,65}, new byte[]{})).getDeclaredMethod(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), String.class);

            romName = readProperty(properties, getMethod, StringDecoder.decode(new byte[]{74,87,25,84,95,70,94,30,71,81,22,65,92,68,64,94,95,92,22,86,86,84,83}, new byte[]{}));
            osVersion = readProperty(properties, getMethod, StringDecoder.decode(new byte[]{74,87,25,91,67,90,91,84,28,92,81,68,73,90,82,78,30,91,92}, new byte[]{}));

        } catch (Exception e) {
            ErrorLogger.log(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    e,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }
    }

    /**
     * Exact match of a decoded name against romName. The result is false whenever romName is null,
     * because equals(null) returns false.
     */
    public static boolean isRomMatchA() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romName);
    }

    public static boolean isRomMatchB() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romName);
    }

    @Nullable
    private static String readProperty(Properties properties, Method method, String key) {
        // Properties take precedence. The getter is invoked with a null receiver, so it must be
        // static. Invocation errors are swallowed and leave value null.
        String value = properties.getProperty(key);
        if (value == null) {
            try {
                value = (String) method.invoke(null, key);
            } catch (Exception ignore) {
            }
        }
        // Lowercasing makes stored values independent of the source's case; null passes through
        // unchanged.
        return value != null ? value.toLowerCase() : value;
    }


    public static boolean isRomMatchC() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romName);
    }

    /**
     * True if the lowercased brand contains either of two decoded substrings.
     */
    public static boolean hasBrandMatch() {
        return brand.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || brand.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @TargetApi(19)
    private static boolean checkAppOp(Context context, int code) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Calls a decoded method by reflection with the op code, the calling uid and this
            // app's package name, and counts only MODE_ALLOWED as granted. Any reflection or
            // invocation error gives false, and so does an API level below 19.
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                return (int) appOpsManager.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int.class, int.class, String.class)
                        .invoke(appOpsManager, code, Binder.getCallingUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    public static boolean isRomMatchD() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romName);
    }

    public static boolean isOldAndroid() {
        boolean flag = false;
        // Takes the first regex match in osVersion, splits it on a decoded separator and parses
        // the first piece. For example, a first piece of 7 sets flag, while 8 or more leaves it
        // false. A non-numeric first piece makes parseInt throw NumberFormatException, which is
        // not caught here.
        if (osVersion != null && !osVersion.equals("")) {
            Matcher matcher = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(osVersion);
            if (matcher.find()) {
                String currentVersionName = matcher.group();
                if (currentVersionName != null && !currentVersionName.equals("")) {
                    String[] versionInfo = currentVersionName.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (versionInfo.length >= 1 && Integer.parseInt(versionInfo[0]) < 8) {
                        flag = true;
                    }
                }
            }
        }
        // Both the board/version-tag check and the version test must hold.
        return isBoardMatch() && flag;
    }

    public static boolean isManufacturerMatch() {
        // Exact comparison after lowercasing Build.MANUFACTURER with the default locale.
        return Build.MANUFACTURER.toLowerCase().equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    public static boolean isRomMatchE() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romName);
    }

    private static boolean isLargeScreen(Context context) {
        // Masks screenLayout down to its size bits; both LARGE and XLARGE count as large.
        int type = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK);
        return type >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }


    public static boolean checkAppFlag(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 19 and above, the answer comes only from the app-op check with code 24 and
            // never from the flags.
            return checkAppOp(context, 24);
        }
        try {
            // Below API 19, tests a single bit of ApplicationInfo.flags.
            return (context.getApplicationInfo().flags & 0x8000000) == 0x8000000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean hasOsVersionTag() {
        // False for a null or empty osVersion. Otherwise this is a case-sensitive substring test
        // against the already lowercased version string.
        return !TextUtils.isEmpty(osVersion) ? osVersion.contains(osVersionTag) : false;
    }


    public static boolean modelContainsTag() {
        // The model is lowercased before the substring test; a null model gives false.
        return Build.MODEL != null ? Build.MODEL.toLowerCase().contains(modelTag) : false;
    }


    public static boolean isBrandMatchB() {
        return brand.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || brand.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean brandContainsTag() {
        return brand.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean modelContainsOther() {
        return Build.MODEL != null ? Build.MODEL.toLowerCase().contains(osTag) : false;
    }

    public static boolean isBoardMatch() {
        // True if Build.BOARD exactly equals an entry of boardNames, or if osVersion contains
        // osVersionTag.
        return isBoardInList(boardNames) || hasOsVersionTag();
    }


    public static boolean isOldVersion() {
        // Defaults to true. A missing osVersion, no regex match, or a split that does not give
        // exactly three pieces leaves flag true; only a three-part version below 5.2.4 clears it.
        boolean flag = true;
        if (osVersion != null && !osVersion.equals("")) {
            Matcher matcher = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(osVersion);
            if (matcher.find()) {
                String currentVersionName = matcher.group();
                if (currentVersionName != null && !currentVersionName.equals("")) {
                    String[] versionInfo = currentVersionName.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (versionInfo.length == 3) {
                        if (Integer.parseInt(versionInfo[0]) >= 5) {
                            // A major above 5 gives true. Major 5 needs a minor above 2, or minor
                            // 2 with a patch of at least 4. For pieces 5,2,3 the minor is 2, so
                            // the patch decides and 3 < 4 gives false; 5,3,0 gives true; 4,9,9
                            // goes to the else branch and gives false.
                            flag = Integer.parseInt(versionInfo[0]) != 5 ? true :
                                    Integer.parseInt(versionInfo[1]) >= 2 && (Integer.parseInt(versionInfo[1]) != 2
                                            || Integer.parseInt(versionInfo[2]) >= 4);

                        } else {
                            flag = false;
                        }
                    }
                }
            }
        }
        return isBoardMatch() && flag;
    }

    public static boolean isLargeScreenCached(Context context) {
        // The first result is kept for the life of the process. Later configuration changes, or
        // calls with a different context, are not evaluated again.
        if (screenChecked) return screenLarge;
        screenLarge = isLargeScreen(context);
        screenChecked = true;
        return screenLarge;
    }

    private static boolean isBoardInList(String[] list) {
        String board = Build.BOARD;
        // A null board never matches; the comparison is exact and case-sensitive.
        if (board == null) return false;
        for (String name : list) {
            if (board.equals(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasRomName() {
        // True only when the initializer found a non-empty ROM name.
        return !TextUtils.isEmpty(romName);
    }

    public static boolean brandContainsOther() {
        return brand.contains(brandTag);
    }
}
