/*
 * Accepts an offered update only when its version code is above the installed app's and it is
 * either forced or not in AdTracker2's skipped-versions set.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class VersionFilter extends ResultChecker {

    public int getVersionCode(Context context) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        return packageInfo.versionCode;
    }

    @Override
    public boolean check(UpdateInfo updateInfo) throws Exception {
        Context context = ActivityTracker.getInstance().getAppContext();
        int currentCode = getVersionCode(context);
        // For example, with 5 installed and 6 offered but listed as skipped, this is false unless
        // forced. An offer of 5 is always false.
        return (updateInfo.getVersionCode() > currentCode) &&
                (updateInfo.isForced() || !AdTracker2.getSkippedVersions().contains(String.valueOf(updateInfo.getVersionCode())));
    }
}
