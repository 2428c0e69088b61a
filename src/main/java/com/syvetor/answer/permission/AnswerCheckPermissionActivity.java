/*
 * Runs a one-shot runtime permission screen and reports its outcome to a static callback.
 * requestPermission stores the callback and starts this activity. onCreate either rejects at once
 * when a denial was saved within the last 24 hours, or shows the permission statement and starts
 * the request, hiding the phone-state row when isNotNeedImeiPermission holds. The
 * PermissionsDispatcher-annotated handlers report events and end in allowAndFinish or
 * rejectAndFinish. Denials save a timestamp in user prefs, which hasDenied and
 * needRequestPermission read to suppress new prompts for a day.
 */
package com.syvetor.answer.permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.answer.R;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.RuntimePermissions;

import unnamed.AppSettingsStore;
import unnamed.AppUtils4;
import unnamed.Cancelable;
import unnamed.EventReporter2;
import unnamed.ScreenOrientationFix;
import unnamed.SharedPrefs;
import unnamed.StoragePermissionHelper;
import unnamed.StringDecoder;

@RuntimePermissions
public class AnswerCheckPermissionActivity extends AppCompatActivity {

    /**
     * 权限回调.
     */
    public static AnswerPermissionCallback mAnswerPermissionCallback;

    /**
     * Only one callback is kept: a second call before the first flow ends replaces it, and the
     * field is not cleared after the callback fires.
     */
    public static void requestPermission(AnswerPermissionCallback answerPermissionCallback) {
        mAnswerPermissionCallback = answerPermissionCallback;

        // Started from the application context, so callers need no Activity of their own.
        Intent intent = new Intent(AppUtils4.getApplication(), AnswerCheckPermissionActivity.class);
        ActivityUtils.startActivity(intent);
    }

    public static boolean needRequestPermission(Context context) {
        // True only when permissions are missing and no denial was saved in the last 24 hours.
        return !hasPermission(context) && !hasDenied();
    }

    private static boolean hasDenied() {
        // A missing entry reads as 0, so the difference is the whole current time and the result
        // is false. For example, a denial saved 2 hours ago gives 7,200,000 ms, which is below
        // 86,400,000 ms, so the result is true.
        long deniedTime = SharedPrefs.getUserPrefs(AppUtils4.getApplication()).getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        return System.currentTimeMillis() - deniedTime < (24 * 3600 * 1000);
    }

    private static void saveDenied() {
        SharedPrefs i = SharedPrefs.getUserPrefs(AppUtils4.getApplication());
        // Stores the current time under the denial key; commitChanges persists it so that
        // hasDenied sees it.
        i.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        i.commitChanges();
    }

    public static boolean hasPermission(Context context) {
        // PermissionUtils.isGranted returns true only if every listed permission is granted; when
        // IMEI is needed, three permissions are checked instead of two.
        if (isNotNeedImeiPermission()) {
            boolean granted = PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return granted;
        } else {
            boolean granted = PermissionUtils.isGranted(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return granted;
        }
    }

    public static boolean hasStoragePermission() {
        boolean granted = PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        return granted;
    }

    public static boolean hasPhoneStatePermission() {
        boolean granted = PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}));
        StringDecoder.decode(new byte[]{}, new byte[]{});
        boolean value = granted;
        String s = StringDecoder.decode(new byte[]{}, new byte[]{}) + value;
        return value;
    }

    private static boolean isNotNeedImeiPermission() {
        // IMEI is needed only below API 29 and only when the stored setting is set. For example,
        // API 28 with the setting set returns false, while API 29 or higher always returns true.
        boolean needImei = Build.VERSION.SDK_INT < 29 && AppSettingsStore.getInstance().isStoredValueSet();
        boolean notNeedImei = !needImei;
        if (notNeedImei) {
            String s = StringDecoder.decode(new byte[]{}, new byte[]{});
            String s1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return notNeedImei;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ScreenOrientationFix.fixOrientation(this);
        super.onCreate(savedInstanceState);
        // Rejects before setContentView, so the layout is never shown and the callback receives
        // onRejected.
        if (hasDenied()) {
            rejectAndFinish();
            return;
        }
        setContentView(R.layout.permission_statement);

        TextView tv_permission_storage = findViewById(R.id.permission_storage);
        SpannableString ss_permission_storage = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Bolds the first 5 characters, so the decoded text must be at least that long or setSpan
        // throws.
        ss_permission_storage.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv_permission_storage.setText(ss_permission_storage);

        TextView tv_permission_phonestate = findViewById(R.id.permission_phonestate);
        SpannableString ss_permission_phonestate = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The same rule applies here with 8 characters.
        ss_permission_phonestate.setSpan(new StyleSpan(Typeface.BOLD), 0, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv_permission_phonestate.setText(ss_permission_phonestate);


        // Both branches report status 21; only the branch that keeps the phone-state row also
        // reports status 22.
        if (isNotNeedImeiPermission()) { // 不需要IMEI权限
            tv_permission_phonestate.setVisibility(View.GONE); // 设备标识权限不需要显示
            StoragePermissionHelper.requestPhoneStatePermission(this);
            EventReporter2.reportStatus21();
        } else {
            StoragePermissionHelper.requestStoragePermission(this);
            EventReporter2.reportStatus21();
            EventReporter2.reportStatus22();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        StoragePermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * finish runs before the callback, so the paused-state event is reported before onAllowed.
     */
    public void allowAndFinish() {
        finish();
        if (mAnswerPermissionCallback != null) {
            mAnswerPermissionCallback.onAllowed();
        }
    }

    public void rejectAndFinish() {
        finish();
        if (mAnswerPermissionCallback != null) {
            mAnswerPermissionCallback.onRejected();
        }
    }

    /**
     * Runs when all three permissions are granted, so both storage and phone state are reported as
     * granted.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})
    public void checkStorageNeedPermission() {
        EventReporter2.reportVariantFour(true);
        EventReporter2.reportVariantTwo(true);
        allowAndFinish();
    }

    /**
     * Two-permission variant, in which only storage is reported.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void checkStorageNotPhoneStateNeedPermission() {
        EventReporter2.reportVariantFour(true);
        allowAndFinish();
    }

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})
    public void onStorageShowRationale(final Cancelable request) {
        // No rationale is displayed here; execute is called on the request straight away.
        request.execute();
    }

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStorageNotPhoneStateShowRationale(final Cancelable request) {
        request.execute();
    }

    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})
    public void onStorageDenied() {
        // saveDenied starts the 24-hour suppression. The reports carry the actual grant state,
        // since part of the set may have been granted.
        saveDenied();
        EventReporter2.reportVariantFour(hasStoragePermission());
        EventReporter2.reportVariantTwo(hasPhoneStatePermission());
        rejectAndFinish();
    }

    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStorageNotPhoneStateDenied() {
        saveDenied();
        // Reports storage as not granted without querying it.
        EventReporter2.reportVariantFour(false);
        rejectAndFinish();
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})
    public void onStorageNeverAskAgain() {
        // Unlike the denied handlers, this handler saves no denial time, so needRequestPermission
        // keeps returning true while permissions are missing.
        EventReporter2.reportVariantFour(hasStoragePermission());
        EventReporter2.reportVariantTwo(hasPhoneStatePermission());
        rejectAndFinish();
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStorageNotPhoneStateNeverAskAgain() {
        EventReporter2.reportVariantFour(false);
        rejectAndFinish();
    }


    @Override
    public void finish() {
        // Every finish path, including allowAndFinish and rejectAndFinish, reports the paused
        // state first; overridePendingTransition(0, 0) then removes the closing animation.
        EventReporter2.reportPausedState(true);
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * allowAndFinish calls onAllowed and rejectAndFinish calls onRejected, each after finish.
     */
    public interface AnswerPermissionCallback {
        void onAllowed();

        void onRejected();
    }
}
