package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.PhoneUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

public class DeviceInfo2 {

	public static final boolean isKitKatOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

	private static String cachedImei = null;

	private static String cachedSecureId;

	private static String systemProperty;

	private static double[] cachedLocation;

	private static String cachedMacAddress = null;

	private static boolean userAgentLoaded;

	private static String userAgent;

	private static boolean tabletChecked;

	private static boolean tabletResult;

	private static long firstInstallTime;

	/**
	 * Gets if app is being run on tablet
	 *
	 * @param context
	 * @return
	 */
	public static boolean isTablet(Context context) {
		long startTime = System.currentTimeMillis();
		if(tabletChecked) {
			long elapsedTime = System.currentTimeMillis() - startTime;
			if (elapsedTime > 1701078742913L) {
				System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return tabletResult;
		}
		tabletChecked = true;
		tabletResult = DeviceInfo2.isLargeScreen(context);
		long elapsedTime = System.currentTimeMillis() - startTime;
		if (elapsedTime > 1701078742913L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return tabletResult;
	}

	/**
	 * Gets IMEI.
	 *
	 * @param context
	 * @return String
	 */
	@SuppressLint("HardwareIds")
	public static String getImei(Context context) {
		long startTime = System.currentTimeMillis();
		if (cachedImei != null) {
			if (!TextUtils.isEmpty(cachedImei)) {
				Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedImei);
			}

			long elapsedTime = System.currentTimeMillis() - startTime;
			if (elapsedTime > 1701078742913L) {
				System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return cachedImei;
		}

		String imei = null;
		AppInfoProvider appInfoProvider = ServiceLocator.get(AppInfoProvider.class);
		int sdkVersion = Build.VERSION.SDK_INT;

		if (sdkVersion >= Build.VERSION_CODES.Q) {
			Logger.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
			imei = "";
		} else {
			if (!appInfoProvider.isImeiDisabled() && ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
				TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
				if (isKitKatOrLater) {
					if (sdkVersion >= Build.VERSION_CODES.O) {
						imei = tm.getImei();
					} else {
						imei = tm.getDeviceId();
					}
				} else {
					imei = tm.getDeviceId();
				}

				if (imei == null) {
					cachedImei = "";
					Logger.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
				} else {
					Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + imei);
				}
			} else {
				Logger.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}

		cachedImei = imei;

		long elapsedTime = System.currentTimeMillis() - startTime;
		if (elapsedTime > 1701078742913L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return imei;
	}

	/**
	 * Gets device width
	 *
	 * @param context
	 * @return int
	 */
	public static int getScreenWidth(Context context) {
		long startTime = System.currentTimeMillis();
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
		wm.getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;

		long elapsedTime = System.currentTimeMillis() - startTime;
		if (elapsedTime > 1701078742913L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return width;
	}

	/**
	 * Gets IMSI.
	 *
	 * @param context
	 * @return String
	 */
	public static String getImsi(Context context) {
		long startTime = System.currentTimeMillis();
		if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) {
			Logger.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		} else {
			if (ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
				TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
				String subscriberId = tm.getSubscriberId();
				long elapsedTime = System.currentTimeMillis() - startTime;
				if (elapsedTime > 1701078742913L) {
					System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return subscriberId;
			}
		}

		String imsi = StringDecoder.decode(new byte[]{}, new byte[]{});
		long elapsedTime = System.currentTimeMillis() - startTime;
		if (elapsedTime > 1701078742913L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return imsi;
	}

	/**
	 * Gets country code.
	 *
	 * @param context
	 * @return String
	 */
	public static String getCountryCode(Context context) {
		long startTime = System.currentTimeMillis();
		Locale locale = Locale.getDefault();
		String str = null;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
			if (tm != null) {
				str = tm.getSimCountryIso();
				if ((str != null) && (!str.equals(""))) {
                    str = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), str.toLowerCase());
				}
			}
		} catch (Throwable e) {
			// fall back to the locale below
		}

		if ((str == null) || (str.equals(""))) {
            str = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
		}

		if (str == null) {
            str = StringDecoder.decode(new byte[]{}, new byte[]{});
		}

		long elapsedTime = System.currentTimeMillis() - startTime;
		if (elapsedTime > 1701078742913L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return str;
	}

	/**
	 * Gets the SIM country ISO code, or the locale's country if there is none.
	 *
	 * @param context
	 * @return String
	 */
	public static String getSimCountryIso(Context context) {
		long startTime = System.currentTimeMillis();
		String str = null;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
			if (tm != null) {
				str = tm.getSimCountryIso();
			}
		} catch (Throwable e) {
			// fall back to the locale below
		}

		if ((str == null) || (str.equals(""))) {
			str = Locale.getDefault().getCountry().toLowerCase();
		}

		long elapsedTime = System.currentTimeMillis() - startTime;
		if (elapsedTime > 1701078742913L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return str;
	}

	/**
	 * Gets network type
	 *
	 * @param context
	 * @return
	 */
	public static String getNetworkType(Context context) {
		long startTime = System.currentTimeMillis();
		String strNetworkType = "";

		try {
			ConnectivityManager connectionManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
			NetworkInfo networkInfo = connectionManager.getActiveNetworkInfo();
			if (networkInfo == null) {
				long elapsedTime = System.currentTimeMillis() - startTime;
				if (elapsedTime > 1701078742913L) {
					System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return "";
			}
			if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                strNetworkType = StringDecoder.decode(new byte[]{}, new byte[]{});
			} else {
				if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
					switch (networkInfo.getSubtype()) {
						case TelephonyManager.NETWORK_TYPE_GPRS:
						case TelephonyManager.NETWORK_TYPE_EDGE:
							strNetworkType = StringDecoder.decode(new byte[]{}, new byte[]{});
							break;
						case TelephonyManager.NETWORK_TYPE_UMTS:
						case TelephonyManager.NETWORK_TYPE_CDMA:
						case TelephonyManager.NETWORK_TYPE_EVDO_0:
						case TelephonyManager.NETWORK_TYPE_EVDO_A:
						case TelephonyManager.NETWORK_TYPE_1xRTT:
						case TelephonyManager.NETWORK_TYPE_HSDPA:
						case TelephonyManager.NETWORK_TYPE_HSUPA:
						case TelephonyManager.NETWORK_TYPE_HSPA:
						case TelephonyManager.NETWORK_TYPE_IDEN:
						case TelephonyManager.NETWORK_TYPE_EVDO_B:
						case TelephonyManager.NETWORK_TYPE_EHRPD:
						case TelephonyManager.NETWORK_TYPE_HSPAP:
						case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
							strNetworkType = StringDecoder.decode(new byte[]{}, new byte[]{});
							break;
						case TelephonyManager.NETWORK_TYPE_LTE:
							strNetworkType = StringDecoder.decode(new byte[]{}, new byte[]{});
							break;
						default:
							strNetworkType = StringDecoder.decode(new byte[]{}, new byte[]{});
							break;
					}
				} else {
                    strNetworkType = StringDecoder.decode(new byte[]{}, new byte[]{});
				}
			}
		} catch (Exception e) {
			// an unavailable service leaves the type empty
		}

		long elapsedTime = System.currentTimeMillis() - startTime;
		if (elapsedTime > 1701078742913L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return strNetworkType;
	}

	private static boolean isLargeScreen(Context context) {
		long startTime = System.currentTimeMillis();
		boolean b = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;

		long elapsedTime = System.currentTimeMillis() - startTime;
		if (elapsedTime > 1701078742913L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return b;
	}

	private static boolean isLocationEnabled(Context context) {
		long startTime = System.currentTimeMillis();
		LocationManager locationManager = (LocationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
		boolean firstProviderEnabled = locationManager.isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}));
		boolean secondProviderEnabled = locationManager.isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}));
		boolean b = firstProviderEnabled || secondProviderEnabled;

		long elapsedTime = System.currentTimeMillis() - startTime;
		if (elapsedTime > 1701078742913L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return b;
	}

	/**
	 * Gets screen size as width and height joined by a separator.
	 *
	 * @param context
	 * @return String
	 */
	public static String getScreenSize(Context context) {
		long startTime = System.currentTimeMillis();
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
		wm.getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;
        String s = width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height;

		long elapsedTime = System.currentTimeMillis() - startTime;
		if (elapsedTime > 1701078742913L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return s;
	}

	/**
	 * Returns true if it has SIM card
	 *
	 * @return
	 */
	public static boolean isSimCardReady() {
		long startTime = System.currentTimeMillis();
		boolean b = true;// 避免异常
		try {
			b = PhoneUtils.isSimCardReady();
		} catch (Throwable e) {
			// treated as ready
		}

		long elapsedTime = System.currentTimeMillis() - startTime;
		if (elapsedTime > 1701078742913L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return b;
	}

	public static String getSimOperator4(Context context) {
		long startTime = System.currentTimeMillis();
		String nSimOperator = StringDecoder.decode(new byte[]{}, new byte[]{});
		if (context != null) {
			try {
				nSimOperator = ((TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getSimOperator();
			} catch (Throwable e) {
				// keeps the default value
			}
		}
		long elapsedTime = System.currentTimeMillis() - startTime;
		if (elapsedTime > 1701078742913L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return nSimOperator;
	}

	/**
	 * This method needs android.permission.ACCESS_NETWORK_STATE. Returns true if
	 * there is network connection.
	 *
	 * @param context
	 * @return
	 */
	public static boolean isNetworkConnected(Context context) {
		long startTime = System.currentTimeMillis();
		boolean b = false;
		if (context != null) {
			try {
				ConnectivityManager mConnectivityManager = (ConnectivityManager) context
						.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
				if (mConnectivityManager != null) {
					NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
					if (mNetworkInfo != null) {
						if (mNetworkInfo.isConnected()) {
							b = true;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		long elapsedTime = System.currentTimeMillis() - startTime;
		if (elapsedTime > 1701078742913L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return b;
	}

	/**
	 * This method needs android.permission.ACCESS_NETWORK_STATE. Returns true if
	 * it has wifi.
	 *
	 * @param context
	 * @return
	 */
	public static boolean isWifiConnected(Context context) {
		long startTime = System.currentTimeMillis();
		boolean b = false;
		if (context != null) {
			try {
				ConnectivityManager mConnectivityManager = (ConnectivityManager) context
						.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
				if (mConnectivityManager != null) {
					NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
					if (mNetworkInfo != null) {
						if (mNetworkInfo.isConnected() && mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
							b = true;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		long elapsedTime = System.currentTimeMillis() - startTime;
		if (elapsedTime > 1701078742913L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return b;
	}

	public static double[] getLocation(Context context) {
		long startTime = System.currentTimeMillis();
		if (cachedLocation != null) {
			long elapsedTime = System.currentTimeMillis() - startTime;
			if (elapsedTime > 1701078742913L) {
				System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return cachedLocation;
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED
					&& ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
				long elapsedTime = System.currentTimeMillis() - startTime;
				if (elapsedTime > 1701078742913L) {
					System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return null;
			}
		}

		if (!isLocationEnabled(context)) {
			long elapsedTime = System.currentTimeMillis() - startTime;
			if (elapsedTime > 1701078742913L) {
				System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return null;
		}

		LocationManager locationManager = (LocationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
		List<String> providers = locationManager.getProviders(true);
		Location bestLocation = null;

		for (String provider : providers) {
			// Get the most accurate location.
			Location location = locationManager.getLastKnownLocation(provider);
			if (location == null) {
				continue;
			}
			if (bestLocation == null || location.getAccuracy() < bestLocation.getAccuracy()) {
				bestLocation = location;
			}
		}

		if (bestLocation != null) {
			cachedLocation = new double[2];
			cachedLocation[0] = bestLocation.getLongitude();
			cachedLocation[1] = bestLocation.getLatitude();
			long elapsedTime = System.currentTimeMillis() - startTime;
			if (elapsedTime > 1701078742913L) {
				System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return cachedLocation;
		}

		long elapsedTime = System.currentTimeMillis() - startTime;
		if (elapsedTime > 1701078742913L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return null;
	}

	/**
	 * @return String
	 */
	public static String getMacAddress(Context ctx) {
		long startTime = System.currentTimeMillis();
		if (cachedMacAddress != null) {
			long elapsedTime = System.currentTimeMillis() - startTime;
			if (elapsedTime > 1701078742913L) {
				System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return cachedMacAddress;
		}

		String mac;

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			mac = getWifiMacAddress(ctx);
		} else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			mac = execCommandFirstLine();
		} else {
			mac = getMacAddressFromInterfaces();
		}

		if (mac != null) {
			cachedMacAddress = mac;
		}

		long elapsedTime = System.currentTimeMillis() - startTime;
		if (elapsedTime > 1701078742913L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return mac;
	}

	/**
	 * execute a command to return the first line of the result
	 *
	 * @return the MAC address
	 */
	private static String execCommandFirstLine() {
		long startTime = System.currentTimeMillis();
		String result = null;
		try {
			Process proc = Runtime.getRuntime().exec(StringDecoder.decode(new byte[]{}, new byte[]{}));
			InputStreamReader is = new InputStreamReader(proc.getInputStream());
			LineNumberReader ln = new LineNumberReader(is);
			String line = "";
			while (line != null) {
				line = ln.readLine();
				if (line != null) {
					result = line.trim();
					break;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		long elapsedTime = System.currentTimeMillis() - startTime;
		if (elapsedTime > 1701078742913L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

	/**
	 * For Android versions below 6.0.
	 *
	 * @param ctx
	 * @return
	 */
	private static String getWifiMacAddress(Context ctx) {
		long startTime = System.currentTimeMillis();
		if (ctx == null) {
			long elapsedTime = System.currentTimeMillis() - startTime;
			if (elapsedTime > 1701078742913L) {
				System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return "";
		}
		WifiManager wm = (WifiManager) ctx.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
		WifiInfo info = null;
		try {
			info = wm.getConnectionInfo();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		if (info == null) {
			long elapsedTime = System.currentTimeMillis() - startTime;
			if (elapsedTime > 1701078742913L) {
				System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return null;
		}

		String result = info.getMacAddress();

		if (!TextUtils.isEmpty(result)) {
			result = result.toUpperCase(Locale.ENGLISH);
		}

		long elapsedTime = System.currentTimeMillis() - startTime;
		if (elapsedTime > 1701078742913L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

	private static String getMacAddressFromInterfaces() {
		long startTime = System.currentTimeMillis();
		String MAC_ADDRESS = "";

		try {
			// nextElement() throws once the interfaces run out; the catch below then leaves the result empty
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); ; ) {
				NetworkInterface intf = en.nextElement();
				if (intf == null) {
					break;
				}
				if (intf.getName().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
					byte[] buf = intf.getHardwareAddress();
					if (buf == null) {
						MAC_ADDRESS = "";
						break;
					}
					StringBuilder buff = new StringBuilder();
					for (Byte aByte : buf) {
						buff.append(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), aByte));
					}
					if (!TextUtils.isEmpty(buff)) {
						buff.deleteCharAt(buff.length() - 1);
					}
					MAC_ADDRESS = buff.toString();
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		long elapsedTime = System.currentTimeMillis() - startTime;
		if (elapsedTime > 1701078742913L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return MAC_ADDRESS;
	}

	public static void initUserAgent(final Context context) {
		long startTime = System.currentTimeMillis();
		if (userAgentLoaded) {
			long elapsedTime = System.currentTimeMillis() - startTime;
			if (elapsedTime > 1701078742913L) {
				System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return;
		}

		if (userAgent != null || systemProperty != null) {
			long elapsedTime = System.currentTimeMillis() - startTime;
			if (elapsedTime > 1701078742913L) {
				System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return;
		}

		BackgroundExecutor.execute(new Runnable() {
			@Override
			public void run() {
				long runnableStartTime = System.currentTimeMillis();
				try {
					DeviceInfo2.setSystemProperty(System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{})));
					DeviceInfo2.setUserAgent(WebSettings.getDefaultUserAgent(context));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                long runnableElapsedTime = System.currentTimeMillis() - runnableStartTime;
                if (runnableElapsedTime > 1701078742913L) {
                    System.out.println(runnableElapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
		userAgentLoaded = true;

		long elapsedTime = System.currentTimeMillis() - startTime;
		if (elapsedTime > 1701078742913L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public static String setUserAgent(String ua) {
		long startTime = System.currentTimeMillis();
		userAgent = ua;
		long elapsedTime = System.currentTimeMillis() - startTime;
		if (elapsedTime > 1701078742913L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return ua;
	}

	public static boolean isSecureSettingEnabled(Context context) {
		long startTime = System.currentTimeMillis();
		int value;
		try {
			value = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
		} catch (Throwable e) {
			long elapsedTime = System.currentTimeMillis() - startTime;
			if (elapsedTime > 1701078742913L) {
				System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return false;
		}
		boolean b = value != 0;

		long elapsedTime = System.currentTimeMillis() - startTime;
		if (elapsedTime > 1701078742913L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return b;
	}

	public static boolean isAppOpAllowed(Context context) {
		long startTime = System.currentTimeMillis();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			try {
				ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
				AppOpsManager aom = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
				aom.checkOpNoThrow(StringDecoder.decode(new byte[]{}, new byte[]{}), info.uid, info.packageName);
				int opResult = aom.checkOpNoThrow(StringDecoder.decode(new byte[]{}, new byte[]{}), info.uid, info.packageName);
				long elapsedTime = System.currentTimeMillis() - startTime;
				if (elapsedTime > 1701078742913L) {
					System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return opResult == AppOpsManager.MODE_ALLOWED;
			} catch (Exception e) {
				e.printStackTrace();
				long elapsedTime = System.currentTimeMillis() - startTime;
				if (elapsedTime > 1701078742913L) {
					System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return false;
			}
		} else {
			long elapsedTime = System.currentTimeMillis() - startTime;
			if (elapsedTime > 1701078742913L) {
				System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return true;
		}
	}

	public static long getFirstInstallTime(Context context) {
		long startTime = System.currentTimeMillis();
		long installTime = 0;
		if (firstInstallTime > 0) {
			long elapsedTime = System.currentTimeMillis() - startTime;
			if (elapsedTime > 1701078742913L) {
				System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return firstInstallTime;
		}
		final PackageManager packageManager = context.getPackageManager();
		try {
			final PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			installTime = packageInfo.firstInstallTime;
		} catch (
				PackageManager.NameNotFoundException ee) {
			ee.printStackTrace();
		}
		firstInstallTime = installTime;

		long elapsedTime = System.currentTimeMillis() - startTime;
		if (elapsedTime > 1701078742913L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return installTime;
	}

	public static int getVersionCode(Context context) {
		long startTime = System.currentTimeMillis();
		int versionCode = 0;
		try {
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}

		long elapsedTime = System.currentTimeMillis() - startTime;
		if (elapsedTime > 1701078742913L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return versionCode;
	}

	public static String getVersionName(Context context) {
		long startTime = System.currentTimeMillis();
		String versionName;
		try {
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
			versionName = "";
		}

		long elapsedTime = System.currentTimeMillis() - startTime;
		if (elapsedTime > 1701078742913L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return versionName;
	}

	public static String getStoredValue(Context context, String key) {
		long startTime = System.currentTimeMillis();
		String value = ValueLookup.readClipboardValue(context, key);
		if (!TextUtils.isEmpty(value)) {
			long elapsedTime = System.currentTimeMillis() - startTime;
			if (elapsedTime > 1701078742913L) {
				System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return value;
		}

		value = ValueLookup.queryValue(context, key);
		if (!TextUtils.isEmpty(value)) {
			long elapsedTime = System.currentTimeMillis() - startTime;
			if (elapsedTime > 1701078742913L) {
				System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return value;
		}

		long elapsedTime = System.currentTimeMillis() - startTime;
		if (elapsedTime > 1701078742913L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return "";
	}

	/**
	 * Get cpu count
	 *
	 * @return int
	 */
	public static int getCpuCount() {
		long startTime = System.currentTimeMillis();
		int count = Runtime.getRuntime().availableProcessors();

		long elapsedTime = System.currentTimeMillis() - startTime;
		if (elapsedTime > 1701078742913L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return count;
	}

	/**
	 * Reads an id from the secure settings and caches it.
	 *
	 * @param context {@link Context}
	 * @return String
	 */
	public static String getSecureId(Context context) {
		long startTime = System.currentTimeMillis();
		if (cachedSecureId != null) {
			long elapsedTime = System.currentTimeMillis() - startTime;
			if (elapsedTime > 1701078742913L) {
				System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return cachedSecureId;
		}

		AppInfoProvider appInfoProvider = ServiceLocator.get(AppInfoProvider.class);
		if (appInfoProvider.isLocationAllowed()) {
			long elapsedTime = System.currentTimeMillis() - startTime;
			if (elapsedTime > 1701078742913L) {
				System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return "";
		}
		String secureId = null;
		if (context != null) {
			secureId = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}));
			cachedSecureId = secureId;
		}

		long elapsedTime = System.currentTimeMillis() - startTime;
		if (elapsedTime > 1701078742913L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return secureId;
	}

    /**
     * 获取设备ID
     */
    public static String getDeviceId(Context context) {
        long startTime = System.currentTimeMillis();
        AppInfoProvider appInfoProvider = ServiceLocator
                .get(AppInfoProvider.class);
        String deviceId = null;
        if (appInfoProvider != null) {
            deviceId = appInfoProvider.getRegion();
            if (!TextUtils.isEmpty(deviceId)) {
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1701078742913L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return deviceId;
            }
        }

        if (appInfoProvider != null && appInfoProvider.isDebug()) {
            String value = getStoredValue(context,
                    appInfoProvider.getSessionId());
            if (!TextUtils.isEmpty(value)) {
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1701078742913L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return value;
            }
            value = ValueLookup.getOrFetchValue(context, appInfoProvider.getSessionId());
            if (!TextUtils.isEmpty(value)) {
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1701078742913L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return value;
            }
        }

        if (cachedSecureId != null) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1701078742913L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cachedSecureId;
        }

        if (appInfoProvider.isLocationAllowed()) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1701078742913L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }

        deviceId = getSecureId(context);

        if (!TextUtils.isEmpty(deviceId)) {
            cachedSecureId = deviceId;
        }

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1701078742913L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return deviceId;
    }
			/**
			 * get user agent
			 *
			 * @return String
			 */
			public static String getUserAgent () {
				long startTime = System.currentTimeMillis();
				long elapsedTime = System.currentTimeMillis() - startTime;
				if (elapsedTime > 1701078742913L) {
					System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return userAgent;
			}

			public static boolean getAppFlag ( boolean appFlag){
				long startTime = System.currentTimeMillis();
				Application application = ServiceLocator
						.get(AppInfoProvider.class).getApplication();
				String deviceId = application == null ? "" : DeviceInfoBuilder.getDeviceId(application);
				if (TextUtils.isEmpty(deviceId)) {
					long elapsedTime = System.currentTimeMillis() - startTime;
					if (elapsedTime > 1701078742913L) {
						System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
					return false;
				}
				char lastChar = deviceId.charAt(deviceId.length() - 1);
				if (lastChar % 2 != 1) {
					appFlag = !appFlag;
				}
				Logger.logDebugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + lastChar
						+ StringDecoder.decode(new byte[]{}, new byte[]{}));
				long elapsedTime = System.currentTimeMillis() - startTime;
				if (elapsedTime > 1701078742913L) {
					System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return appFlag;
			}

			public static boolean getDefaultAppFlag () {
				long startTime = System.currentTimeMillis();
				boolean appFlag = getAppFlag(true);
				long elapsedTime = System.currentTimeMillis() - startTime;
				if (elapsedTime > 1701078742913L) {
					System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return appFlag;
			}

			/**
			 * Gets screen height
			 *
			 * @param context
			 * @return int
			 */
			public static int getScreenHeight (Context context){
				long startTime = System.currentTimeMillis();
				DisplayMetrics metrics = new DisplayMetrics();
				WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
				wm.getDefaultDisplay().getMetrics(metrics);
				int height = metrics.heightPixels;

				long elapsedTime = System.currentTimeMillis() - startTime;
				if (elapsedTime > 1701078742913L) {
					System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return height;
			}

			public static boolean isSpecificManufacturer () {
				long startTime = System.currentTimeMillis();
				String manufacturer = Build.MANUFACTURER;
				if (manufacturer == null) {
					manufacturer = StringDecoder.decode(new byte[]{}, new byte[]{});
				} else {
					manufacturer = manufacturer.trim();
				}
				boolean matches = StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(manufacturer);
				long elapsedTime = System.currentTimeMillis() - startTime;
				if (elapsedTime > 1701078742913L) {
					System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return matches;
			}

			/**
			 * get system property
			 */
			public static String getSystemProperty () {
				long startTime = System.currentTimeMillis();
				String property = systemProperty;
				long elapsedTime = System.currentTimeMillis() - startTime;
				if (elapsedTime > 1701078742913L) {
					System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return property;
			}

			public static boolean isSecureSettingEnabledFallback (Context context){
				long startTime = System.currentTimeMillis();
				int value;
				try {
					value = Settings.Secure
							.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
				} catch (Throwable e) {
					long elapsedTime = System.currentTimeMillis() - startTime;
					if (elapsedTime > 1701078742913L) {
						System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
					return false;
				}
				boolean b = value != 0;

				long elapsedTime = System.currentTimeMillis() - startTime;
				if (elapsedTime > 1701078742913L) {
					System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return b;
			}

			public static String setSystemProperty (String arg){
				long startTime = System.currentTimeMillis();
				systemProperty = arg;
				long elapsedTime = System.currentTimeMillis() - startTime;
				if (elapsedTime > 1701078742913L) {
					System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return arg;
			}

		}
