/*
 * Static helpers that answer questions about the running device and convert between units: system
 * and secure settings, locale, network presence, installed packages, screen and bar sizes,
 * fullscreen window flags and dp, px and sp conversions. Most methods read from the passed
 * Context's resources, ContentResolver, PackageManager or window service. The only mutable state
 * is featureCache, and density is captured once from the system resources when the class loads.
 * Screen sizing flows from computeScreenSize through getScreenSize into computeUsableWidth and
 * computeUsableHeight, which subtract notch or cutout amounts based on orientation, DeviceChecker
 * answers, the API level and a secure setting.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * 设备相关工具类
 */
public class DeviceUtils2 {

    /**
     * Setting names resolved once when the class loads; KEY_2 and KEY_3 are read from
     * Settings.Secure, KEY_4 and KEY_5 from Settings.Global.
     */
    private static final String LOOKUP_KEY_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String LOOKUP_KEY_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String LOOKUP_KEY_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String LOOKUP_KEY_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String LOOKUP_KEY_5 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Taken from Resources.getSystem() when the class loads, so it follows the system display
     * rather than any Context's configuration; dpToPxStatic and pxToDpStatic use it.
     */
    public static final float density =
            Resources.getSystem().getDisplayMetrics().density;

    // 特性检测缓存
    private static Boolean featureCache = null;

    /**
     * Returns true when the secure setting is 0 or absent, because 0 is the default passed to
     * getInt.
     */
    public static boolean isSettingDisabled(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), LOOKUP_KEY_3, 0) == 0;
    }

    /**
     * Any non-null active NetworkInfo counts as available, whatever its connection state.
     */
    @SuppressLint("MissingPermission")
    public static boolean isNetworkAvailable(Context context) {
        // 获取网络连接管理器.
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return manager.getActiveNetworkInfo() != null;
    }

    /**
     * Settings.Global needs API 17, hence the annotation, so callers must guard older levels; a
     * missing value defaults to 0 and reads as off.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean isGlobalSettingOff(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), LOOKUP_KEY_4, 0) == 0;
    }

    /**
     * Joins language, a separator and country from the primary locale; API 24 and up take the
     * first entry of the locale list, and older levels take the single locale field.
     */
    public static String getLocaleString(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        Locale locale = null;
        if (Build.VERSION.SDK_INT >= 24) {
            locale = configuration.getLocales().get(0);
        } else {
            locale = configuration.locale;
        }
        return locale.getLanguage() + StringDecoder.decode(new byte[]{}, new byte[]{}) + locale.getCountry();
    }

    /**
     * Compares the primary locale's country code, chosen the same way as in getLocaleString,
     * case-insensitively against a fixed code.
     */
    public static boolean isTargetCountry(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        return (Build.VERSION.SDK_INT >= 24 ? configuration.getLocales().get(0) : configuration.locale).getCountry()
                .equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The cutout flag comes from the activity's window here; the View variant below takes it from
     * the view instead.
     */
    public static int getUsableWidth(Activity activity) {
        return computeUsableWidth(activity, ScreenInsetUtils.hasActivityCutout(activity));
    }

    public static int getViewUsableWidth(View view) {
        return computeUsableWidth(view.getContext(), ScreenInsetUtils.hasDisplayCutout(view));
    }

    /**
     * Starts from the full width returned by computeScreenSize. Without a cutout, landscape
     * devices flagged by needsNotchCompensation below API 26 lose the notch size on both sides;
     * width 2340 with notch 80 gives 2340 - 160 = 2180. With a cutout, landscape devices flagged
     * by needsCutoutCompensation lose the second value of the reflective size, but only while the
     * KEY_3 secure setting is non-zero. Every other case returns the full width.
     */
    public static int computeUsableWidth(Context context, boolean hasCutout) {
        int widthQuestion = getScreenSize(context)[0];  // 直接拿到宽度
        boolean isLandscape = (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        if (!hasCutout) {
            if (isLandscape && DeviceChecker.needsNotchCompensation() && Build.VERSION.SDK_INT < 26) {
                return widthQuestion - NotchUtils.getNotchSize(context) * 2;
            }
        } else if (isLandscape && DeviceChecker.needsCutoutCompensation() && !isSettingDisabled(context)) {
            return widthQuestion - ScreenInsetUtils.getScreenSizeByReflection(context)[1];
        }
        return widthQuestion;
    }

    public static int getUsableHeight(Activity context) {
        return computeUsableHeight(context, ScreenInsetUtils.hasActivityCutout(context));
    }

    public static int getViewUsableHeight(View view) {
        return computeUsableHeight(view.getContext(), ScreenInsetUtils.hasDisplayCutout(view));
    }

    /**
     * Mirrors computeUsableWidth for height in portrait, but only the no-cutout notch case is
     * compensated, so a cutout always leaves the full height; height 2340 with notch 80 on API 25
     * gives 2180.
     */
    private static int computeUsableHeight(Context context, boolean hasCutout) {
        // 直接拿到高度
        int heightQuestion = getScreenSize(context)[1];
        boolean isPortrait = (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
        if (!hasCutout) {
            if (isPortrait && DeviceChecker.needsNotchCompensation() && Build.VERSION.SDK_INT < 26) {
                return heightQuestion - NotchUtils.getNotchSize(context) * 2;
            }
        }
        return heightQuestion;
    }

    /**
     * On devices where usesResourceBarHeights is true, looks up a dimension resource by name;
     * otherwise it instantiates a class by name and reads one of its fields as a resource id. A
     * reflection failure is logged and yields 0.
     */
    public static int getStatusBarHeight(Context context) {
        if (DeviceChecker.usesResourceBarHeights()) {
            int result = 0;
            int resourceId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // getIdentifier returns 0 for an unknown name, which leaves result at 0.
            if (resourceId > 0) {
                result = context.getResources().getDimensionPixelSize(resourceId);
            }
            return result;
        }
        // 用反射
        try {
            Class<?> cls = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object obj = cls.newInstance();
            // The field value is parsed through its string form; a non-numeric value throws
            // NumberFormatException, which the catch below absorbs.
            int resourceId = Integer.parseInt(cls.getField(StringDecoder.decode(new byte[]{}, new byte[]{})).get(obj).toString());
            if (resourceId > 0) {
                return context.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * maps to false.
     */
    public static boolean isPackageInstalled(Context context, String str) {
        try {
            return context.getPackageManager().getPackageInfo(str, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Non-zero counts as enabled; a missing setting defaults to 0 and so reads as disabled, and
     * the secure variant below follows the same rule.
     */
    public static boolean isGlobalSettingEnabled(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), LOOKUP_KEY_5, 0) != 0;
    }

    public static boolean isSecureSettingEnabled(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), LOOKUP_KEY_2, 0) != 0;
    }

    // 通过反射读取系统标志
    private static boolean isReflectedFlagSet() {
        // Starts false, so any failure, including a null object from the first invoke or a null or
        // non-Boolean result, leaves the answer false.
        boolean isAccessEnable = false;
        try {
            // Calls a no-argument static method of a named class, then a no-argument method on the
            // object it returns; setAccessible lets both run even when they are not public.
            Class<?> cls = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method aMethod = cls.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            aMethod.setAccessible(true);
            Object obj = aMethod.invoke(null);
            Method afterMethod = obj.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            afterMethod.setAccessible(true);
            isAccessEnable = (Boolean) afterMethod.invoke(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isAccessEnable;
    }

    /**
     * The reflected flag must be set first; after that, devices that requiresSecureSetting marks
     * must also have the KEY_2 secure setting non-zero, and all others pass.
     */
    public static boolean isPermissionGranted(Context context) {
        if (!isReflectedFlagSet()) {
            return false;
        }
        if (DeviceChecker.requiresSecureSetting()) {
            return isSecureSettingEnabled(context);
        }
        return true;
    }

    public static boolean hasPermanentMenuKey(Context context) {
        int sdkInt = Build.VERSION.SDK_INT;
        // Below API 11 a menu key is always reported, API 11 to 13 always report none, and from 14
        // the ViewConfiguration answer is used.
        return sdkInt < 11 ? true : sdkInt >= 14 ? ViewConfiguration.get(context).hasPermanentMenuKey() : false;
    }

    public static boolean isLollipopOrAbove() {
        return Build.VERSION.SDK_INT >= 21;
    }

    /**
     * The first call stores whether either of two system features exists; later calls return that
     * stored value whatever Context they pass.
     */
    public static final boolean isFeatureSupported(Context context) {
        if (featureCache == null) {
            PackageManager packageManager = context.getPackageManager();
            boolean hasFirstFeature = packageManager.hasSystemFeature(StringDecoder.decode(new byte[]{}, new byte[]{}));
            boolean hasSecondFeature = packageManager.hasSystemFeature(StringDecoder.decode(new byte[]{}, new byte[]{}));
            featureCache = hasFirstFeature || hasSecondFeature;
        }
        return featureCache;
    }

    public static boolean isFullscreen(Activity activity) {
        // Masks the window flags so only the fullscreen bit is compared.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    public static boolean isNotFullscreen(Context context) {
        // A non-Activity context counts as not fullscreen because it has no window to inspect.
        return !(context instanceof Activity) || (((Activity) context).getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    public static void setFullscreen(Activity activity) {
        Window window = activity.getWindow();
        // Layout-no-limits is added alongside fullscreen so content may extend into system bar
        // areas; clearFullscreen removes both flags.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void clearFullscreen(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * 获取ActionBar高度
     */
    public static int getActionBarHeight(Context context) {
        TypedValue typedValue = new TypedValue();
        // The true argument makes resolveAttribute follow references; a theme without
        // actionBarSize gives 0, and otherwise the complex dimension is converted with the current
        // display metrics.
        return context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)
                ? TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics()) : 0;
    }

    /**
     * 获取导航栏高度
     */
    public static int getSoftNavBarHeight(Context context) {
        boolean hasNoHardWareMenuKey = DeviceUtils2.hasNoHardwareMenuKey(context);

        // A device with a permanent menu key or a hardware back key gets 0.
        if (!hasNoHardWareMenuKey) {
            return 0;
        }
        int navigationBarHeight = getNavigationBarHeight(context);
        // A found resource height is used as is, including 0; only a missing resource (-1) falls
        // through to the measured difference.
        if (navigationBarHeight >= 0) {
            return navigationBarHeight;
        }

        // Full height minus window height; in the plain case 2400 full and 2280 window gives a 120
        // pixel bar.
        return getScreenSize(context)[1] - getRealScreenHeight(context);
    }

    public static int getRealScreenHeight(Context context) {
        DisplayMetrics displayMetrics = getDisplayMetrics2(context);
        int winHeight = displayMetrics.heightPixels;
        // Starts from the display metrics window height and adds the resource navigation bar
        // height only when usesResourceBarHeights and the KEY_5 global setting are both true.
        return DeviceChecker.usesResourceBarHeights() && isGlobalSettingEnabled(context)
                ? winHeight + getNavigationBarHeight(context) : winHeight;
    }

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics2(context).widthPixels;
    }

    public static int[] getScreenSize(Context context) {
        return computeScreenSize(context);
    }

    /**
     * @return 资源中的高度，找不到时返回-1
     */
    private static int getNavigationBarHeight(Context context) {
        // -1 marks a missing resource so callers can tell it apart from a real height of 0.
        int navigationBarHeight = -1;
        Resources resources = context.getResources();
        int id = resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        if (id > 0) {
            navigationBarHeight = resources.getDimensionPixelSize(id);
        }
        return navigationBarHeight;
    }

    /**
     * 无实体键
     *
     * @return true是没有
     */
    public static boolean hasNoHardwareMenuKey(Context context) {
        boolean hasMenuBarSetting = ViewConfiguration.get(context).hasPermanentMenuKey();
        // The key queried is KEYCODE_BACK; the result is true only when neither that key nor a
        // permanent menu key exists.
        boolean hasHomeKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        return !hasMenuBarSetting && !hasHomeKey;
    }

    public static boolean isExternalStorageMounted() {
        // equals is called on the decoded constant, so a null storage state gives false.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Environment.getExternalStorageState());
    }

    public static int dpToPx(Context context, int dp) {
        // Adding 0.5 before truncating rounds to nearest for non-negative values; density 2.75 and
        // 10 dp gives 27.5 + 0.5, truncated to 28.
        return (int) (getDensity(context) * dp + 0.5);
    }

    public static int dpToPxStatic(int dp) {
        // Uses the system density captured at class load instead of a Context's; density 3 and 5
        // dp gives 15.
        return (int) (dp * density + 0.5f);
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static float getScaledDensity(Context context) {
        return context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static int pxToDp(Context context, int px) {
        // 100 px at density 2.75 gives 36.36 + 0.5, truncated to 36.
        return (int) (px / getDensity(context) + 0.5);
    }

    public static int pxToDpStatic(float px) {
        return (int) (px / density + 0.5f);
    }

    public static int pxToSp(Context context, int px) {
        // scaledDensity includes the user's font scale, so sp results follow text size settings.
        return (int) (px / getScaledDensity(context) + 0.5);
    }

    public static int spToPx(Context context, int sp) {
        return (int) (getScaledDensity(context) * sp + 0.5);
    }

    public static DisplayMetrics getDisplayMetrics2(Context context) {
        return context.getResources().getDisplayMetrics();
    }


    /**
     * Starts with the window metrics, then tries two no-argument Display methods looked up by name
     * for width and height, and on API 17 and up prefers getRealSize. Each step keeps the previous
     * values if it throws, so the array is always filled.
     */
    private static int[] computeScreenSize(Context context) {
        final int[] size = new int[2];

        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);

        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;

        try {
            widthPixels = (Integer) Display.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(display);
            heightPixels = (Integer) Display.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(display);
        } catch (Exception ignored) {
        }

        if (Build.VERSION.SDK_INT >= 17) {
            try {
                Point realSize = new Point();
                display.getRealSize(realSize);
                // This named one-Point-argument method writes into the same Point after
                // getRealSize; if the lookup or call throws, the catch skips the assignments and
                // the earlier width and height stay.
                Display.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Point.class).invoke(display, realSize);
                widthPixels = realSize.x;
                heightPixels = realSize.y;
            } catch (Exception ignored) {
            }
        }

        // Index 0 holds the width and index 1 the height, both in pixels.
        size[0] = widthPixels;
        size[1] = heightPixels;

        return size;
    }
}
