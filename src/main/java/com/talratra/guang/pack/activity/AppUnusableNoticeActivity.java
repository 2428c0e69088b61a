/*
 * Shows a screen whose only way on is leaving the app. Both the exit button and the back key clear
 * the notice flag in AppStatusManager and then close every activity of this task's affinity. start
 * works from any Context because it adds NEW_TASK.
 */
package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talratra.guang.R;

import unnamed.AppStatusManager;

/**
 * 应用不可用提示：服务端状态为 hide 时打开，只能退出
 */
public class AppUnusableNoticeActivity extends Activity {

    public static void start(Context context) {
        Intent intent = new Intent(context, AppUnusableNoticeActivity.class);
        // NEW_TASK lets a non-activity context start it; CLEAR_TOP reuses an existing instance and
        // removes what sits above it instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_unusable_notice);
        findViewById(R.id.btn_notice_exit).setOnClickListener(v -> exitApp());
    }

    @Override
    public void onBackPressed() {
        exitApp();
    }

    private void exitApp() {
        // The flag is reset before finishAffinity, which closes this activity and the ones below
        // it that share its affinity.
        AppStatusManager.getInstance().setNoticeShown(false);
        finishAffinity();
    }
}
