/*
 * Static Android helpers that reach the app context through getApplication, which reads the
 * Application from the ConfigHolder2 singleton, so that config must be set before any helper that
 * uses it runs. They start activities from the application context, build confirmation dialogs
 * whose buttons report each click to the Sensors Data helper, read installed non-system app labels
 * and device identifiers, and keep a persistent generated ID in user prefs. The four isXKeyAllowed
 * checks all call isAllowed, where a debug switch lets a stored value override the installed-app
 * check.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.utils.DeviceConfig;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class AppUtils4 {
    /**
     * Private so the class is used only through its static methods.
     */
    private AppUtils4() {
    }

    /**
     * Sends str2 and str as two extras of a typed intent and lets the user pick a handler from a
     * chooser that has no title.
     */
    public static void showChooser(String str, String str2) {
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), str2);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
        intent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intent createChooser = Intent.createChooser(intent, null);
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which is needed because the chooser is
        // started from the Application context rather than from an Activity.
        createChooser.setFlags(268435456);
        getApplication().startActivity(createChooser);
    }

    public static void startPackageIntent() {
        Context application = getApplication();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The data URI is a fixed prefix followed by this app's own package name, so the target
        // screen is about this app.
        intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + application.getPackageName()));
        intent.setFlags(268435456);
        application.startActivity(intent);
    }

    /**
     * Returns a map from package name to visible label for installed apps without the system flag.
     * A null context gives an empty map.
     */
    public static Map<String, String> getUserAppLabels(Context context) {
        HashMap<String, String> hashMap = new HashMap<>();
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
            for (int i = 0; i < installedPackages.size(); i++) {
                PackageInfo packageInfo = installedPackages.get(i);
                // Bit 1 of ApplicationInfo.flags is FLAG_SYSTEM, so only apps that have that bit
                // cleared pass this check.
                if ((packageInfo.applicationInfo.flags & 1) <= 0) {
                    String str = packageInfo.packageName;
                    CharSequence applicationLabel = packageManager.getApplicationLabel(installedPackages.get(i).applicationInfo);
                    // Apps whose label is just their package name are left out, so only packages
                    // with a distinct label are kept.
                    if (!applicationLabel.equals(str)) {
                        hashMap.put(str, String.valueOf(applicationLabel));
                    }
                }
            }
        }
        return hashMap;
    }

    /**
     * The positive button calls again(true) and the negative button calls again(false), so the
     * permission flow waiting on shouldRequest continues either way.
     */
    public static void showRationaleDialog(Activity activity, String str, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        new AlertDialog.Builder(activity).setTitle(StringDecoder.decode(new byte[]{}, new byte[]{})).setMessage(str).setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialogInterface, int i) {
                shouldRequest.again(true);
                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
            }
        }).setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialogInterface, int i) {
                shouldRequest.again(false);
                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
            }
        }).show();
    }

    public static Application getApplication() {
        return ConfigHolder2.getInstance().getConfig().getApplication();
    }

    public static void showMessage(Context context, String str) {
        // Passes false, so closing the dialog never finishes the host activity.
        showDialog(context, str, false);
    }

    public static boolean isFirstKeyAllowed() {
        return isAllowed(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isSecondKeyAllowed(Context context) {
        // The context argument is not used; the application context is passed instead.
        return isAllowed(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Builds the ID from the current time in milliseconds followed by five random digits 0 to 9.
     * With a 13-digit timestamp the result is 18 characters long.
     */
    private static String generateRandomId() {
        StringBuilder sb = new StringBuilder();
        sb.append(String.valueOf(System.currentTimeMillis()));
        Random random = new Random();
        for (int i = 0; i < 5; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    /**
     * Returns {deviceId, mac}. If the context is null, both stay null. If getDeviceId throws, both
     * stay null. If only getMac throws, the device ID is kept.
     */
    public static String[] getDeviceInfo(Context context) {
        String[] strArr = new String[2];
        if (context != null) {
            try {
                strArr[0] = DeviceConfig.getDeviceId(context);
                strArr[1] = DeviceConfig.getMac(context);
            } catch (Exception unused) {
            }
        }
        return strArr;
    }

    public static void openFile(String str, Context context) {
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setFlags(268435456);
        File file = new File(str);
        // UriFileUtils attaches the file and a fixed type to the intent, and startActivitySafely
        // launches it.
        UriFileUtils.setIntentFileData(context, intent, StringDecoder.decode(new byte[]{}, new byte[]{}), file, false);
        AppUtils2.startActivitySafely(context, intent);
    }

    public static boolean isThirdKeyAllowed() {
        return isAllowed(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * When z is true, either button also finishes the Activity behind the context.
     * getActivityByContext may return null, in which case nothing is finished.
     */
    public static void showDialog(final Context context, String str, final boolean z) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.setMessage(str);
        builder.setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                if (z) {
                    Activity activityByContext = ActivityUtils.getActivityByContext(context);
                    if (activityByContext != null) {
                        activityByContext.finish();
                    }
                }
                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
            }
        });
        builder.setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                if (z) {
                    // The host is finished before startPackageIntent runs, and that intent carries
                    // its own new-task flag from the application context.
                    Activity activityByContext = ActivityUtils.getActivityByContext(context);
                    if (activityByContext != null) {
                        activityByContext.finish();
                    }
                }
                AppUtils4.startPackageIntent();
                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
            }
        });
        // The dialog cannot be closed with back or by tapping outside, so the user has to choose
        // one of the two buttons.
        builder.setCancelable(false);
        builder.show();
    }

    // When the debug switch is on, a stored value can force the result either way.
    public static boolean isAllowed(Context context, String str) {
        String str2 = "";
        if (DebugSwitch.isEnabled()) {
            // 65535 marks "no known key"; it matches none of the branches below, so str2 keeps its
            // initial value.
            char c = 65535;
            // The hash narrows str to one of four keys, and equals then confirms it, because
            // different strings can share a hash.
            switch (str.hashCode()) {
                case -973170826:
                    if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        c = 0;
                        break;
                    }
                    break;
                case -69877540:
                    if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        c = 3;
                        break;
                    }
                    break;
                case 1855462465:
                    if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        c = 2;
                        break;
                    }
                    break;
                case 2049668591:
                    if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        c = 1;
                        break;
                    }
                    break;
            }
            if (c == 0) {
                // Each recognised key reads its own property, passing a second argument along with
                // the property name.
                str2 = MediaStoreProperties.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (c == 1) {
                str2 = MediaStoreProperties.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (c == 2) {
                str2 = MediaStoreProperties.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (c == 3) {
                str2 = MediaStoreProperties.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // A stored value that equals the first constant forces true and one that equals the
            // second forces false. Any other value, including the initial one when no key matched,
            // falls through to the installed-app check.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(str2)) {
                return true;
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(str2)) {
                return false;
            }
        }
        // Without an override, str is passed as the package name to AppUtils2.isAppInstalled.
        return AppUtils2.isAppInstalled(context, str);
    }

    public static boolean isFourthKeyAllowed() {
        return isAllowed(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Creates the ID the first time it is requested and commits it to user prefs, so later calls
     * return the same value.
     */
    public static String getUniqueId() {
        SharedPrefs userPrefs = SharedPrefs.getUserPrefs(getApplication());
        String string = userPrefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        if (TextUtils.isEmpty(string)) {
            string = generateRandomId();
            userPrefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), string);
            userPrefs.commitChanges();
        }
        return string;
    }
}
