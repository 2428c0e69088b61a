/*
 * Forwards the system's permission result to StoragePhonePermissionHelper, which then calls the
 * abstract hooks declared here. The hooks come in two parallel sets, storage and
 * StorageNotPhoneState. Each set has a check entry plus rationale, denied and never-ask-again
 * outcomes.
 */
package com.syvetor.basis.permission;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import unnamed.Cancelable;
import unnamed.StoragePhonePermissionHelper;

/**
 * A screen that must get the storage (and phone-state) permissions: StoragePhonePermissionHelper
 * asks and calls back the outcome hooks the screen fills in.
 */
public abstract class MustCheckPermissionActivity extends AppCompatActivity {

    public abstract void checkStorageNeedPermission();

    public abstract void checkStorageNotPhoneStateNeedPermission();

    /**
     * The rationale hooks receive the pending request as a Cancelable.
     */
    public abstract void onStorageShowRationale(Cancelable request);

    public abstract void onStorageNotPhoneStateShowRationale(Cancelable request);

    public abstract void onStorageDenied();

    public abstract void onStorageNotPhoneStateDenied();

    public abstract void onStorageNeverAskAgain();

    public abstract void onStorageNotPhoneStateNeverAskAgain();

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code and grant results are passed on, not the permission names.
        StoragePhonePermissionHelper.onPermissionsResult(this, requestCode, grantResults);
    }
}
