/*
 * Runs the Android runtime-permission flow for two permission groups, storage and phone state, on
 * behalf of a MustCheckPermissionActivity. Each request method goes one of three ways: it goes
 * straight to the activity's granted callback, it hands the activity a Cancelable so a rationale
 * can be shown first, or it asks the system directly. The activity's permission results must be
 * passed to onPermissionsResult, which uses the request code to pick the granted, denied or
 * never-ask-again callback. Without that call, no callback fires after a system prompt.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.syvetor.basis.permission.MustCheckPermissionActivity;

import java.lang.ref.WeakReference;

public final class StoragePhonePermissionHelper {

    /**
     * The two codes must stay distinct, since onPermissionsResult tells the flows apart only by
     * this value.
     */
    private static final int STORAGE_REQUEST_CODE    = 0;
    private static final int PHONE_STATE_REQUEST_CODE = 1;

    private static final String[] STORAGE_PERMISSIONS = {};

    private static final String[] PHONE_STATE_PERMISSIONS = {};

    /**
     * Never instantiated; every entry point is static.
     */
    private StoragePhonePermissionHelper() {
    }

    /**
     * Given to the activity's rationale callback: execute goes on to the system prompt, and cancel
     * reports a denial.
     */
    public static final class StoragePermissionRequest implements Cancelable {
        private final WeakReference<MustCheckPermissionActivity> activityRef;

        private StoragePermissionRequest(@NonNull MustCheckPermissionActivity activity) {
            // Held weakly so a pending rationale does not keep a finished activity from being
            // collected.
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void execute() {
            MustCheckPermissionActivity activity = activityRef.get();
            // Once the activity is collected, execute and cancel do nothing, and no callback
            // fires.
            if (activity == null) return;
            ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
        }

        @Override
        public void cancel() {
            MustCheckPermissionActivity activity = activityRef.get();
            if (activity == null) return;
            // Declining the rationale is reported through the same callback as a denial in the
            // system prompt.
            activity.onStorageDenied();
        }
    }

    /**
     * Same pattern as the storage request, but it uses the phone-state group, its request code and
     * its callbacks.
     */
    public static final class PhoneStatePermissionRequest implements Cancelable {
        private final WeakReference<MustCheckPermissionActivity> activityRef;

        private PhoneStatePermissionRequest(@NonNull MustCheckPermissionActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void execute() {
            MustCheckPermissionActivity activity = activityRef.get();
            if (activity == null) return;
            ActivityCompat.requestPermissions(activity, PHONE_STATE_PERMISSIONS, PHONE_STATE_REQUEST_CODE);
        }

        @Override
        public void cancel() {
            MustCheckPermissionActivity activity = activityRef.get();
            if (activity == null) return;
            activity.onStorageNotPhoneStateDenied();
        }
    }

    /**
     * Already granted leads to the granted callback; needing a rationale leads to the activity
     * showing one; anything else asks the system at once.
     */
    public static void requestStoragePermission(@NonNull MustCheckPermissionActivity activity) {
        if (PermissionChecks.hasSelfPermissions(activity, STORAGE_PERMISSIONS)) {
            activity.checkStorageNeedPermission();
        } else if (PermissionChecks.shouldShowRequestPermissionRationale(activity, STORAGE_PERMISSIONS)) {
            activity.onStorageShowRationale(
                    new StoragePermissionRequest(activity));
        } else {
            ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
        }
    }

    public static void requestPhoneStatePermission(@NonNull MustCheckPermissionActivity activity) {
        if (PermissionChecks.hasSelfPermissions(activity, PHONE_STATE_PERMISSIONS)) {
            activity.checkStorageNotPhoneStateNeedPermission();
        } else if (PermissionChecks.shouldShowRequestPermissionRationale(activity, PHONE_STATE_PERMISSIONS)) {
            activity.onStorageNotPhoneStateShowRationale(
                    new PhoneStatePermissionRequest(activity));
        } else {
            ActivityCompat.requestPermissions(activity, PHONE_STATE_PERMISSIONS, PHONE_STATE_REQUEST_CODE);
        }
    }

    /**
     * Returns the shared array itself, so changing its contents changes what later requests and
     * checks use.
     */
    public static String[] getStoragePermissions() {
        return STORAGE_PERMISSIONS;
    }

    public static String[] getPhoneStatePermissions() {
        return PHONE_STATE_PERMISSIONS;
    }

    /**
     * Results with unknown request codes fall to the default branch and are ignored.
     */
    public static void onPermissionsResult(@NonNull MustCheckPermissionActivity activity,
                                           int requestCode, int[] grantResults) {
        switch (requestCode) {
            case STORAGE_REQUEST_CODE:
                if (PermissionChecks.verifyPermissions(grantResults)) {
                    activity.checkStorageNeedPermission();
                } else {
                    // A denial is treated as never-ask-again when the system no longer offers a
                    // rationale for it; otherwise it is an ordinary denial that can be asked
                    // again.
                    if (!PermissionChecks.shouldShowRequestPermissionRationale(activity, STORAGE_PERMISSIONS)) {
                        activity.onStorageNeverAskAgain();
                    } else {
                        activity.onStorageDenied();
                    }
                }
                break;
            case PHONE_STATE_REQUEST_CODE:
                if (PermissionChecks.verifyPermissions(grantResults)) {
                    activity.checkStorageNotPhoneStateNeedPermission();
                } else {
                    if (!PermissionChecks.shouldShowRequestPermissionRationale(activity, PHONE_STATE_PERMISSIONS)) {
                        activity.onStorageNotPhoneStateNeverAskAgain();
                    } else {
                        activity.onStorageNotPhoneStateDenied();
                    }
                }
                break;
            default:
                break;
        }
    }
}
