/*
 * Static helpers that read device, telephony, network, clipboard, locale, time zone and screen
 * details through Android system services, with service, resource and class names produced by
 * StringDecoder.decode at each call site. Three results are memoized in static fields: a secure
 * setting, a dimension found by reflection, and the device id. Each is filled on the first
 * successful lookup and returned directly afterwards. Most readers catch exceptions and fall back
 * to an empty string, null, false or a locale-derived value. ROM classification is delegated to
 * DeviceRomChecker.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.Locale;
import java.util.TimeZone;

public class DeviceUtils {
    /**
     * Empty means not yet loaded; getCachedSecureSetting treats an empty or null value as a miss
     * and queries Settings.Secure again.
     */
    private static String cachedSecureSetting = "";
    /**
     * The MODE_ values 1 to 6 are the same numbers VideoMeasurer.measure switches on for its
     * screen scale.
     */
    public static final int MODE_16_9 = 1;
    public static final int MODE_4_3 = 2;
    public static final int MODE_ORIGINAL = 3;
    public static final int MODE_STRETCH = 4;
    public static final int MODE_CENTER_CROP = 5;
    public static final int MODE_ADAPTIVE = 6;

    /**
     * -1 marks the dimension as not yet resolved; a failed lookup leaves it at -1, so the next
     * call tries again.
     */
    private static int cachedReflectedDimension = -1;
    /**
     * Stays null until getDeviceId reads it with the permission granted, so each later call
     * retries the read.
     */
    private static String cachedDeviceId;

    /**
     * getIdentifier returns 0 when no resource matches, which is returned here instead of letting
     * getDimensionPixelSize throw; on a hit the identifier is looked up a second time and
     * converted to pixels.
     */
    public static int getDimensionByIdentifier(Context context) {
        int identifier = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (identifier == 0) {
            return 0;
        }
        return context.getResources().getDimensionPixelSize(context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * Starts from a decoded default and replaces it with the SIM operator when a context is given;
     * any Throwable, including a null service, keeps the default.
     */
    public static String getSimOperator3(Context context) {
        String simOperator = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (context != null) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                simOperator = telephonyManager.getSimOperator();
            } catch (Throwable unused) {
            }
        }
        return simOperator;
    }

    /**
     * Returns null both when the service lookup or read fails and when the clipboard holds no
     * text.
     */
    public static CharSequence getClipboardText(Context context) {
        ClipboardManager clipboard;
        CharSequence text = null;
        try {
            clipboard = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            text = clipboard.getText();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * No active network gives an empty string; type 1 (ConnectivityManager.TYPE_WIFI) gets one
     * decoded label, type 0 (TYPE_MOBILE) a label chosen by subtype, and any other type a fourth
     * label; an exception leaves the empty string.
     */
    public static String getNetworkType(Context context) {
        String result = "";
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo == null) {
                return "";
            }
            if (activeNetworkInfo.getType() == 1) {
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (activeNetworkInfo.getType() == 0) {
                // Subtypes are TelephonyManager NETWORK_TYPE constants: 1, 2, 4, 7 and 11 (GPRS,
                // EDGE, CDMA, 1xRTT, iDEN) share one label, 3, 5, 6, 8, 9 and 10 (UMTS, EVDO,
                // HSDPA, HSUPA, HSPA) another, and every other subtype, such as 13 for LTE, falls
                // to the default.
                switch (activeNetworkInfo.getSubtype()) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                        result = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                        result = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    default:
                        result = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                }
            } else {
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Runtime permissions exist only from API 23, so older devices and a null activity skip this;
     * 0 is PackageManager.PERMISSION_GRANTED, so the request is made only when the permission is
     * missing.
     */
    public static void requestPermissionIfDenied(Activity activity) {
        if (activity != null && Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(activity.getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{})) != 0) {
            ActivityCompat.requestPermissions(activity, new String[]{}, 0);
        }
    }

    /**
     * A null context returns null without touching the cache; otherwise the queried value is
     * stored even when it is null.
     */
    public static String getCachedSecureSetting(Context context) {
        String value;
        if (!TextUtils.isEmpty(cachedSecureSetting)) {
            return cachedSecureSetting;
        }
        if (context != null) {
            value = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            cachedSecureSetting = value;
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Loads a class by decoded name, instantiates it, reads a named field whose string form is
     * parsed as a resource id, and converts that id to pixels; any exception is printed and -1 is
     * returned.
     */
    public static int getReflectedDimension(Context context) {
        int cached = cachedReflectedDimension;
        if (cached != -1) {
            return cached;
        }
        try {
            Class<?> cls = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object instance = cls.newInstance();
            cachedReflectedDimension = context.getResources().getDimensionPixelSize(Integer.parseInt(cls.getField(StringDecoder.decode(new byte[]{}, new byte[]{})).get(instance).toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cachedReflectedDimension;
    }

    /**
     * The manufacturer check runs first, so a device matching both checks gets 2, not 3; a device
     * matching neither gets 1.
     */
    public static int getRomType() {
        if (DeviceRomChecker.isManufacturerMatch()) {
            return 2;
        }
        return DeviceRomChecker.isBrandMatchB() ? 3 : 1;
    }

    /**
     * Acts only on API 19 and above and only when the view already has layout params; the height
     * comes through getReflectedDimension and so reuses its cache.
     */
    public static void setViewHeightToReflectedDimension(Context context, View view) {
        if (Build.VERSION.SDK_INT >= 19) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            int reflectedDimension = getReflectedDimension(context);
            if (layoutParams != null) {
                layoutParams.height = reflectedDimension;
                view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Formats the default language with the SIM country ISO, both lowercased; for language "en"
     * and SIM ISO "GB" the format receives "en" and "gb". If the telephony read throws or yields
     * null or empty, the locale's own country is used instead.
     */
    public static String getCountryCode(Context context) {
        String format;
        Locale locale = Locale.getDefault();
        String code = null;
        try {
            String simCountryIso = ((TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getSimCountryIso();
            if (simCountryIso != null) {
                if (!simCountryIso.equals("")) {
                    format = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), simCountryIso.toLowerCase());
                    code = format;
                }
            }
        } catch (Throwable unused) {
        }
        if (code == null || code.equals("")) {
            format = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
            code = format;
        }
        return code == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : code;
    }


    /**
     * Nothing is caught here, so a failed service lookup propagates to the caller.
     */
    public static void copyToClipboard(Context context, String text) {
        ((ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).setText(text);
    }

    /**
     * false asks for the standard-time name and 0 is TimeZone.SHORT, so the result is the short
     * non-daylight name of the default zone.
     */
    public static String getTimeZoneName() {
        return TimeZone.getDefault().getDisplayName(false, 0);
    }

    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    /**
     * Width comes first, then a decoded separator, then height, both in the default display's
     * current orientation.
     */
    public static String getScreenSize(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay().getMetrics(displayMetrics);
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        return widthPixels + StringDecoder.decode(new byte[]{}, new byte[]{}) + heightPixels;
    }

    /**
     * Only NoSuchFieldError is caught, so other exceptions from the lookup reach the caller; a
     * null context or no connected network gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean connected = false;
        if (context != null) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (connectivityManager != null) {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        connected = true;
                    }
                }
            } catch (NoSuchFieldError e) {
                e.printStackTrace();
            }
        }
        return connected;
    }

    /**
     * Any exception, such as a missing class or method or a failed cast, returns the supplied
     * default.
     */
    private static String invokeStaticStringGetter(String key, String defaultValue) {
        try {
            Class<?> cls = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return (String) cls.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, String.class).invoke(cls, key, defaultValue);
        } catch (Exception unused) {
            return defaultValue;
        }
    }

    public static int getScreenWidth(Context context) {
        return ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay().getWidth();
    }

    /**
     * Short-circuits in the order listed, stopping at the first DeviceRomChecker test that
     * matches.
     */
    public static boolean isSpecialRom() {
        return DeviceRomChecker.brandContainsTag() || DeviceRomChecker.hasBrandMatch() || DeviceRomChecker.isBoardMatch() || DeviceRomChecker.isBrandMatchB() || DeviceRomChecker.modelContainsOther() || DeviceRomChecker.modelContainsTag() || DeviceRomChecker.isManufacturerMatch();
    }

    /**
     * Like isNetworkConnected but also requires type 1 (TYPE_WIFI), and catches any Exception.
     */
    public static boolean isWifiConnected(Context context) {
        boolean connected = false;
        if (context != null) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (connectivityManager != null) {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.getType() == 1) {
                        connected = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return connected;
    }

    /**
     * API 29 and above, or a stored key reported by AppSettingsStore, return an empty string
     * before the cache is consulted; the id is read only when the service exists and the
     * permission check returns 0, else the cached value, possibly null, is returned.
     */
    public static String getDeviceId(Context context) {
        if (Build.VERSION.SDK_INT >= 29 || AppSettingsStore.getInstance().hasStoredKey()) {
            return "";
        }
        String cached = cachedDeviceId;
        if (cached != null) {
            return cached;
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (telephonyManager != null && ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == 0) {
            cachedDeviceId = telephonyManager.getDeviceId();
        }
        return cachedDeviceId;
    }

    /**
     * Any failure, or an empty ISO, falls back to the default locale's country in lowercase.
     */
    public static String getSimCountryCodeLower(Context context) {
        String countryCode = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (telephonyManager != null) {
                countryCode = telephonyManager.getSimCountryIso().toLowerCase();
            }
        } catch (Throwable unused) {
        }
        return (countryCode == null || countryCode.equals("")) ? Locale.getDefault().getCountry().toLowerCase() : countryCode;
    }
}
