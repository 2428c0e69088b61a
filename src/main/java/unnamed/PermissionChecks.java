/*
 * Static forwarders to PermissionsDispatcher's PermissionUtils. hasPermissions and
 * shouldShowRationale are shorter aliases of the methods just above them, so both names give the
 * same answer.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import permissions.dispatcher.PermissionUtils;

/** Permission checks of the permission helpers, done by PermissionsDispatcher's PermissionUtils. */
public final class PermissionChecks {
    /**
     * Private constructor: only the static methods are used.
     */
    private PermissionChecks() {
    }

    public static boolean hasSelfPermissions(Context context, String... permissions) {
        return PermissionUtils.hasSelfPermissions(context, permissions);
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        return hasSelfPermissions(context, permissions);
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String... permissions) {
        return PermissionUtils.shouldShowRequestPermissionRationale(activity, permissions);
    }

    public static boolean shouldShowRationale(Activity activity, String... permissions) {
        return shouldShowRequestPermissionRationale(activity, permissions);
    }

    /**
     * Takes the int results handed to onRequestPermissionsResult and leaves the check of each
     * entry to PermissionUtils.
     */
    public static boolean verifyPermissions(int... grantResults) {
        return PermissionUtils.verifyPermissions(grantResults);
    }
}
