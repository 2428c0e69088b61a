/*
 * Builds its content in onCreate: a padded frame with a centred spinner, set as the dialog's view.
 */
package com.talratra.guang.pack.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 加载中对话框：只有一个转圈的进度条
 */
public class ProgressDialog extends AlertDialog {

    public ProgressDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        FrameLayout content = new FrameLayout(getContext());
        // 24dp in pixels; for example, 72px at density 3.
        int padding = (int) (24 * getContext().getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(getContext()),
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // setView has to come before super.onCreate, where AlertDialog installs its content.
        setView(content);
        super.onCreate(savedInstanceState);
    }
}
