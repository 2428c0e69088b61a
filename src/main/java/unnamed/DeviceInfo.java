/*
 * Gathers device, network and app details through static lookups. It also keeps two pieces of
 * static state: a large-screen flag cached on first use, and a channel string that setChannel
 * fills once. Many lookups fetch a system service by a decoded name, cast it to the expected
 * manager and query it. Several of them return a default (0, empty string, null or a decoded
 * value) when the context, service or data is missing or a caught exception occurs. getMacAddress
 * relies on getLocalIpAddress to choose the interface whose hardware address it formats.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

public class DeviceInfo{

    /**
     * Cached result of computeLargeScreen; meaningful only once largeScreenChecked is true.
     */
    private static boolean largeScreen;
    /**
     * Set before the first computation, so the first context passed to isLargeScreen decides the
     * value and later calls ignore their context.
     */
    private static boolean largeScreenChecked;

    /**
     * Evaluated once at class load: true on API level 19 or higher.
     */
    public static final boolean isAtLeastKitKat = Build.VERSION.SDK_INT >= 19;

    /**
     * Null or empty until setChannel stores the first non-empty value.
     */
    private static String channel;

    /**
     * The context is unused; an unset channel yields an empty string rather than null.
     */
    public static String getChannel(Context context) {
        if(TextUtils.isEmpty(channel)){
            return "";
        }
        return channel;
    }

    /**
     * Masks screenLayout down to its size bits and counts LARGE or XLARGE as large, because the
     * size constants rise in order: SMALL 1, NORMAL 2, LARGE 3, XLARGE 4.
     */
    private static boolean computeLargeScreen(Context ctx) {
        Configuration cfg = ctx.getResources().getConfiguration();
        return (cfg.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
    /**
     * Returns 0 when the package lookup throws, so 0 also stands for an unknown version.
     */
    public static int getVersionCode(Context context) {

        int vcode = 0;

        try {

            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            vcode = pInfo.versionCode;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return vcode;
    }
    /**
     * True only when an active network reports itself connected; a null context or missing service
     * gives false. Only NoSuchFieldError is caught, so other exceptions from the lookup reach the
     * caller.
     */
    public static boolean isNetworkConnected( Context context) {
        boolean val = false;
        if (context != null) {
            try {
                ConnectivityManager e = (ConnectivityManager)context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}  ));
                if (e != null) {
                    NetworkInfo networkInfo = e.getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isConnected()) {
                        val = true;
                    }
                }
            } catch (NoSuchFieldError error) {
                error.printStackTrace();
            }
        }
        return val;
    }
    /**
     * Returns an empty string when the lookup throws; otherwise the manifest's versionName, which
     * may itself be null.
     */
    public static String getVersionName(Context context){
        String vname = "";

            try {
            PackageInfo pInfo;
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            vname = pInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vname;
    }

    /**
     * Computes once and then serves the cached flag.
     */
    public static boolean isLargeScreen(Context ctx) {
        if (largeScreenChecked) {
            return largeScreen;
        }
        largeScreenChecked = true;
        largeScreen = computeLargeScreen(ctx);
        return largeScreen;
    }
    /**
     * No null checks: a null context, or a service that cannot be cast to TelephonyManager, throws
     * to the caller.
     */
    public static String getDeviceId2(Context context) {
        return ((TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}  ))).getDeviceId();
    }
    /**
     * Width in pixels from the resources' display metrics, without going through WindowManager as
     * getScreenResolution does.
     */
    public static int getScreenWidth(Context context){
        DisplayMetrics dm;
        dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        return screenWidth;
    }
    /**
     * Returns an empty string when there is no active network or an exception occurs. Otherwise it
     * maps the network to one of six decoded labels: Wi-Fi, LTE, a UMTS/EVDO/HSPA group, a
     * CDMA/GPRS/EDGE group, any other mobile subtype, and any other network type.
     */
    public static String getNetworkType( Context context) {
        String netType = "";
        try {
            ConnectivityManager info
                    = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}  ));
            NetworkInfo networkInfo = info.getActiveNetworkInfo();
            if (networkInfo == null) {
                return netType;
            }
            int nType = networkInfo.getType();
            if (nType == ConnectivityManager.TYPE_WIFI) {
                netType = StringDecoder.decode(new byte[]{},new byte[]{}  );
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                // The subtype is only meaningful for mobile networks, so it is read inside this
                // branch.
                int nSubType = networkInfo.getSubtype();
                if (nSubType == TelephonyManager.NETWORK_TYPE_LTE) {
                    netType = StringDecoder.decode(new byte[]{},new byte[]{}  );
                } else if (nSubType == TelephonyManager.NETWORK_TYPE_UMTS
                        || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_0
                        || nSubType == TelephonyManager.NETWORK_TYPE_HSDPA
                        || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_A
                        || nSubType == TelephonyManager.NETWORK_TYPE_HSUPA
                        || nSubType == TelephonyManager.NETWORK_TYPE_HSPA
                        || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_B
                        || nSubType == TelephonyManager.NETWORK_TYPE_EHRPD
                        || nSubType == TelephonyManager.NETWORK_TYPE_HSPAP) {
                    // For example, NETWORK_TYPE_HSPAP lands here, NETWORK_TYPE_EDGE in the next
                    // group, and any subtype not listed falls to the final else.
                    netType = StringDecoder.decode(new byte[]{},new byte[]{}  );
                } else if (nSubType == TelephonyManager.NETWORK_TYPE_CDMA
                        || nSubType == TelephonyManager.NETWORK_TYPE_GPRS
                        || nSubType == TelephonyManager.NETWORK_TYPE_EDGE
                        || nSubType == TelephonyManager.NETWORK_TYPE_1xRTT
                        || nSubType == TelephonyManager.NETWORK_TYPE_IDEN) {
                    netType = StringDecoder.decode(new byte[]{},new byte[]{}  );
                } else {
                    netType = StringDecoder.decode(new byte[]{},new byte[]{}  );
                }
            } else {
                netType = StringDecoder.decode(new byte[]{},new byte[]{}  );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return netType;
    }
    /**
     * Starts from a decoded default and keeps it when ctx is null or any Throwable occurs during
     * the lookup; otherwise it returns whatever getSimOperator gives.
     */
    public static String getSimOperator2(Context ctx) {
        String simOperator = StringDecoder.decode(new byte[]{},new byte[]{}  );
        if (ctx == null) {
            return simOperator;
        } else {
            try {
                simOperator = ((TelephonyManager) ctx // telecom operator code
                        .getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}  ))).getSimOperator();
            } catch (Throwable t) {
            }
            return simOperator;
        }
    }
    /**
     * Joins the default display's pixel width and height with a decoded separator; for example,
     * 1080 and 2340 give "1080", then the separator, then "2340".
     */
    public static String getScreenResolution(Context context){
        String screenResolution = null;
        DisplayMetrics metric;
        metric = new DisplayMetrics();
        Display display = ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}  ))).getDefaultDisplay();
        display.getMetrics(metric);
        int width = metric.widthPixels;
        int height = metric.heightPixels;
        screenResolution = width + StringDecoder.decode(new byte[]{},new byte[]{}  ) + height;
        return screenResolution;
    }
    public static String getMacAddress(){
        // Stays null when any step fails (no usable address, no matching interface, or no hardware
        // address), because every exception is swallowed.
        String macSerial = null;
        try {
            InetAddress inetAddress = getLocalIpAddress();
            NetworkInterface NIF = NetworkInterface.getByInetAddress(inetAddress);
            byte[] macByte = NIF.getHardwareAddress();
            StringBuffer res1 = new StringBuffer();
            // Each byte is masked to 0..255 before hex conversion; without the & 0xFF, a byte of
            // -1 would format as ffffffff instead of ff.
            for (int i = 0; i < macByte.length; i++) {
                if (i != 0) {
                    res1.append(':');
                }
                String str = Integer.toHexString(macByte[i] & 0xFF);
                // Pads single digits so each byte takes two characters: byte 10 gives "a", then
                // "0a", then "0A" after uppercasing.
                if (str.length() == 1) {
                    str = "0" + str;
                }
                res1.append(str);
            }
            macSerial = res1.toString().toUpperCase();
        } catch (Exception e) {
        }
        return macSerial;
    }
    /**
     * Builds a language-plus-country string with a decoded format: the default locale's language
     * with the SIM country ISO when one exists, otherwise with the locale's own country.
     */
    public static String getCountryCode(Context ctx) {
        Locale locale = Locale.getDefault();
        String mcc = null;
        try {
            TelephonyManager e = (TelephonyManager) ctx.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}  ));
            if (e != null) {
                mcc = e.getSimCountryIso();
                if (mcc != null && !mcc.equals("")) {
                    mcc = String.format(StringDecoder.decode(new byte[]{},new byte[]{}  ),
                            new Object[]{locale.getLanguage().toLowerCase(), mcc.toLowerCase()});
                }
            }
        } catch (Throwable ignored) {
        }
        // Also covers a null context or missing service, since the caught exception leaves mcc
        // null.
        if (mcc == null || mcc.equals("")) {
            mcc = String.format(StringDecoder.decode(new byte[]{},new byte[]{}  ),
                    new Object[]{locale.getLanguage().toLowerCase(),
                            locale.getCountry().toLowerCase()});
        }
        return mcc == null ? StringDecoder.decode(new byte[]{},new byte[]{}  ) : mcc;
    }

    public static boolean isWifiConnected(Context context){
        boolean isConnected = false;
        if (context != null) {
            try {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}  ));
                if (cm != null) {
                    NetworkInfo ni = cm.getActiveNetworkInfo();
                    if (ni != null && ni.isConnected() && ni.getType() == ConnectivityManager.TYPE_WIFI) {
                        isConnected = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isConnected;
    }
    /**
     * Walks the interfaces in enumeration order and returns the first qualifying address; null if
     * none qualifies or the interfaces cannot be listed.
     */
    public static InetAddress getLocalIpAddress() {
        InetAddress res = null;
        try {
            Enumeration en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface intf = (NetworkInterface) en.nextElement();
                Enumeration enumIpAddr = intf.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = (InetAddress)enumIpAddr.nextElement();
                    // first non-loopback address whose text does not contain the filtered substring
                    if (!inetAddress.isLoopbackAddress() && inetAddress.getHostAddress().indexOf(StringDecoder.decode(new byte[]{},new byte[]{}  )) == -1) {
                        res = inetAddress;
                        return res;
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Write-once: once a non-empty channel is stored, later calls are ignored, while an empty
     * argument leaves the channel unset so a later call can still fill it.
     */
    public static void setChannel(String _channel){
        if(TextUtils.isEmpty(channel)){
            channel = _channel;
        }
    }

    /**
     * Returns only a country code: the SIM ISO code as the telephony manager gives it, otherwise
     * the default locale's country in lower case.
     */
    public static String getCountry2(Context ctx) {
        String mcc = null;
        try {
            TelephonyManager e = (TelephonyManager) ctx.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}  ));
            if (e != null) {
                mcc = e.getSimCountryIso();
            }
        } catch (Throwable ignored) {
        }
        if (mcc == null || mcc.equals("")) {
            mcc = Locale.getDefault().getCountry().toLowerCase();
        }

        return mcc;

    }
    /**
     * Empty string only for a null context; otherwise whatever getLine1Number returns, including
     * null.
     */
    public static String getPhoneNumber( Context context) {
        if (context != null) {
            TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}  ));
            return mTelephonyManager.getLine1Number();
        }
        return "";
    }
    /**
     * Null for a null context; otherwise the Settings.Secure value stored under the decoded key.
     */
    public static String getAndroidId(Context ctx) {
        String androidId = null;
        if (ctx != null) {
            androidId = Settings.Secure.getString(ctx.getContentResolver(), StringDecoder.decode(new byte[]{},new byte[]{}  ));
        }
        return androidId;
    }
}
