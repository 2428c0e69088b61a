/*
 * Shows a loading dialog whose picture is either a bundled placeholder or an image that Glide
 * loads from a URL. The URL can arrive before or after the dialog's views exist, so both
 * setImageUrl and onCreate call showImage, and whichever runs once imageView is set does the work.
 * show and dismiss are guarded against a closing activity and a dialog that is not showing.
 */
package com.syvetor.basis.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.syvetor.basis.R;

/** The loading dialog a web page opens: a spinner picture, or the picture at the page's given address. */
public class LoadingV2Dialog extends Dialog {
    private final Activity activity;
    private String imageUrl;
    private ImageView imageView;

    public LoadingV2Dialog(Activity activity) {
        super(activity, R.style.basis_loading_dialog);
        this.activity = activity;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        showImage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basis_loading_v2_dialog);
        imageView = findViewById(R.id.basis_loading_iv);
        showImage();
    }

    private void showImage() {
        // Before onCreate there is no view yet; onCreate calls this again once the view exists.
        if (imageView == null) return;
        if (TextUtils.isEmpty(imageUrl)) {
            imageView.setImageResource(R.drawable.basis_loading_placeholder);
        } else if (!activity.isFinishing() && !activity.isDestroyed()) {
            Glide.with(activity).load(imageUrl).error(R.drawable.basis_loading_placeholder).into(imageView);
        }
    }

    @Override
    public void show() {
        // Showing a dialog on a finishing activity fails on its window, so the call is dropped
        // instead.
        if (activity.isFinishing() || activity.isDestroyed()) return;
        super.show();
    }

    @Override
    public void dismiss() {
        if (isShowing()) {
            super.dismiss();
        }
    }
}
