/*
 * Runs runtime permission requests for AnswerCheckPermissionActivity in two flows, storage and
 * phone state, each with its own request code. A request method calls back at once when the
 * permissions are already held. It offers a rationale callback carrying a Cancelable when the
 * system says to explain first, and otherwise asks the system directly. The activity must pass its
 * permission results to onRequestPermissionsResult, which turns the outcome into a granted, denied
 * or never-ask-again callback. The nested request classes let the rationale UI continue with
 * execute or decline with cancel. They hold the activity weakly, so both calls do nothing once the
 * activity is gone.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.syvetor.answer.permission.AnswerCheckPermissionActivity;

import java.lang.ref.WeakReference;

public final class StoragePermissionHelper {

    /**
     * Request codes 0 and 1 tell the two flows apart in onRequestPermissionsResult. The
     * phone-state code is derived as storage + 1, so the two stay distinct.
     */
    private static final int STORAGE_REQUEST_CODE = 0;
    private static final int PHONE_STATE_REQUEST_CODE = StoragePermissionHelper.STORAGE_REQUEST_CODE + 1;
    /**
     * The getters below return these array instances themselves, not copies.
     */
    private static final String[] PHONE_STATE_PERMISSIONS = {};
    private static final String[] STORAGE_PERMISSIONS = {};

    private StoragePermissionHelper() {}

    /**
     * Given to onStorageNotPhoneStateShowRationale: execute asks again under
     * PHONE_STATE_REQUEST_CODE, and cancel reports a phone-state denial.
     */
    public static final class PhoneStatePermissionRequest implements Cancelable {
        private final WeakReference<AnswerCheckPermissionActivity> activityRef;

        private PhoneStatePermissionRequest(@NonNull AnswerCheckPermissionActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void cancel() {
            AnswerCheckPermissionActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.onStorageNotPhoneStateDenied();
        }

        @Override
        public void execute() {
            AnswerCheckPermissionActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(activity, StoragePermissionHelper.getPhoneStatePermissions(), PHONE_STATE_REQUEST_CODE);
        }
    }

    /**
     * Storage counterpart given to onStorageShowRationale: execute asks under
     * STORAGE_REQUEST_CODE, and cancel reports onStorageDenied.
     */
    public static final class StoragePermissionRequest implements Cancelable {
        private final WeakReference<AnswerCheckPermissionActivity> activityRef;

        @Override
        public void cancel() {
            AnswerCheckPermissionActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.onStorageDenied();
        }

        @Override
        public void execute() {
            AnswerCheckPermissionActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(activity, StoragePermissionHelper.getStoragePermissions(), STORAGE_REQUEST_CODE);
        }

        private StoragePermissionRequest(@NonNull AnswerCheckPermissionActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }
    }

    public static String[] getPhoneStatePermissions() {
        return PHONE_STATE_PERMISSIONS;
    }

    public static String[] getStoragePermissions() {
        return STORAGE_PERMISSIONS;
    }

    /**
     * Codes other than the two are ignored. A grant re-runs the flow's check callback. A denial is
     * reported as never-ask-again when the system will no longer show a rationale, and as a plain
     * denial otherwise. Example: a storage denial with shouldShowRationale false calls
     * onStorageNeverAskAgain.
     */
    public static void onRequestPermissionsResult(@NonNull AnswerCheckPermissionActivity activity, int requestCode, int[] grantResults) {
        if (requestCode != STORAGE_REQUEST_CODE) {
            if (requestCode == PHONE_STATE_REQUEST_CODE) {
                if (PermissionChecks.verifyPermissions(grantResults)) {
                    activity.checkStorageNotPhoneStateNeedPermission();
                } else if (!PermissionChecks.shouldShowRationale(activity, PHONE_STATE_PERMISSIONS)) {
                    activity.onStorageNotPhoneStateNeverAskAgain();
                } else {
                    activity.onStorageNotPhoneStateDenied();
                }
            }
        } else if (PermissionChecks.verifyPermissions(grantResults)) {
            activity.checkStorageNeedPermission();
        } else if (!PermissionChecks.shouldShowRationale(activity, STORAGE_PERMISSIONS)) {
            activity.onStorageNeverAskAgain();
        } else {
            activity.onStorageDenied();
        }
    }

    /**
     * If the permissions are already held, the activity is called back with no system dialog. If a
     * rationale is due, the request is deferred to the activity's rationale UI; otherwise the
     * system is asked at once.
     */
    public static void requestPhoneStatePermission(@NonNull AnswerCheckPermissionActivity activity) {
        String[] phoneStatePermissions = PHONE_STATE_PERMISSIONS;
        if (PermissionChecks.hasPermissions(activity, phoneStatePermissions)) {
            activity.checkStorageNotPhoneStateNeedPermission();
        } else if (PermissionChecks.shouldShowRationale(activity, phoneStatePermissions)) {
            activity.onStorageNotPhoneStateShowRationale(new PhoneStatePermissionRequest(activity));
        } else {
            ActivityCompat.requestPermissions(activity, phoneStatePermissions, PHONE_STATE_REQUEST_CODE);
        }
    }

    /**
     * Same three-way choice as the phone-state flow, using the storage permissions, request code
     * and callbacks.
     */
    public static void requestStoragePermission(@NonNull AnswerCheckPermissionActivity activity) {
        String[] permissions = STORAGE_PERMISSIONS;
        if (PermissionChecks.hasPermissions(activity, permissions)) {
            activity.checkStorageNeedPermission();
        } else if (PermissionChecks.shouldShowRationale(activity, permissions)) {
            activity.onStorageShowRationale(new StoragePermissionRequest(activity));
        } else {
            ActivityCompat.requestPermissions(activity, permissions, STORAGE_REQUEST_CODE);
        }
    }
}
