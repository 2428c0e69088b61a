/*
 * Reads the app's versionName from PackageManager once and splits it into numeric major, minor and
 * patch parts. Each part is cached in a static field where -1 means not yet parsed. getFullVersion
 * joins major and minor with a decoded separator and caches the joined string.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppVersionInfo {
    private static String versionName;
    private static int majorVersion = -1;
    private static int minorVersion = -1;
    private static int patchVersion = -1;
    private static String fullVersion;

    /**
     * Rebuilds when the cached string is null or empty; a part that stayed -1 appears as -1 in the
     * result.
     */
    public static String getFullVersion(Context context) {
        if (null == fullVersion || fullVersion.equals("")) {
            fullVersion = getMajorVersion(context) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getMinorVersion(context);
        }
        return fullVersion;
    }

    public static int getPatchVersion(Context context) {
        if (patchVersion == -1) {
            String[] versions = getVersionName(context).split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // With fewer than three parts patchVersion stays -1, so the name is split again on
            // every call.
            if (versions.length >= 3) {
                // A non-numeric part makes Integer.parseInt throw NumberFormatException out of
                // this method.
                patchVersion = Integer.parseInt(versions[2]);
            }
        }
        return patchVersion;
    }

    public static String getVersionName(Context context) {
        if (versionName == null) {
            PackageManager packageManager = context.getPackageManager();
            try {
                PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
                versionName = info.versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return versionName == null ? "" : versionName;
    }

    private static int getMinorVersion(Context context) {
        if (minorVersion == -1) {
            String[] versions = getVersionName(context).split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (versions.length >= 2) {
                minorVersion = Integer.parseInt(versions[1]);
            }
        }
        return minorVersion;
    }

    private static int getMajorVersion(Context context) {
        if (majorVersion == -1) {
            String[] versions = getVersionName(context).split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (versions.length == 0) return majorVersion;
            majorVersion = Integer.parseInt(versions[0]);
        }
        return majorVersion;
    }
}
