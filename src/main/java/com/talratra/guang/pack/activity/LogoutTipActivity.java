/*
 * Shows a forced-logout notice whose confirm button and back key both clear the notice flag, call
 * AppStatusManager.clearActivity(true), and then close the screen. logoutOperating instead closes
 * any open instance through ActivityUtils without going through confirm. On that path neither
 * AppStatusManager call is made.
 */
package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.talratra.guang.R;

import unnamed.AppStatusManager;

/**
 * 强制下线提示：服务端状态为 logout 时打开；确认后继续被挂起的启动流程
 */
public class LogoutTipActivity extends Activity {

    public static void start(Context context) {
        Intent intent = new Intent(context, LogoutTipActivity.class);
        // NEW_TASK allows a non-activity caller; CLEAR_TOP brings an existing tip forward rather
        // than opening a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /** A logout under way (PrivacyPolicyManager's revoke): the tip, if showing, closes without resuming the start. */
    public static void logoutOperating(Activity activity) {
        ActivityUtils.finishActivity(LogoutTipActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout_tip);
        findViewById(R.id.btn_logout_confirm).setOnClickListener(v -> confirm());
    }

    @Override
    public void onBackPressed() {
        confirm();
    }

    private void confirm() {
        AppStatusManager.getInstance().setNoticeShown(false);
        // Runs after the flag is reset and before finish, so clearActivity is called while this
        // screen is still open.
        AppStatusManager.getInstance().clearActivity(true);
        finish();
    }
}
