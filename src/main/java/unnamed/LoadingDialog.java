/*
 * A Dialog subclass that also owns a separate progress dialog in the dialog field, built lazily
 * through DialogUtils2 and shown by showDialog. onStart and onStop keep the stopped flag in step
 * with this dialog's own lifecycle, and showDialog does nothing while that flag is set. Content
 * comes either from the layoutId inflated in onCreate or from setContentView, and both record the
 * view in contentView. The show and dismiss overrides catch framework exceptions and log them
 * instead of letting them propagate.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class LoadingDialog extends Dialog {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public Activity activity;
    private int layoutId;
    public View contentView;
    public Dialog dialog; // 等待框
    /**
     * Starts false, so showDialog works before onStart has ever run. It is true from onStop until
     * the next onStart.
     */
    private boolean stopped;

    /**
     * Uses layoutId 0, so onCreate inflates nothing and content must come from setContentView.
     */
    public LoadingDialog(Context context) {
        this(context, R.style.basis_loading_dialog, 0);
    }

    public LoadingDialog(Context context, int themeStyle, int layoutId) {
        super(context, themeStyle);
        // The cast means a context that is not an Activity fails here with ClassCastException, at
        // construction rather than when the progress dialog is built.
        this.activity = (Activity) context;
        this.layoutId = layoutId;
    }

    public LoadingDialog(Context context, int layoutId) {
        this(context, R.style.basis_loading_dialog, layoutId);
    }

    /**
     * Dismisses only the progress dialog, not this dialog. The reference is kept, so a later
     * showDialog reuses the same instance.
     */
    public void hideDialog() {
        long start = System.currentTimeMillis();
        if (dialog != null) {
            dialog.dismiss();
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1701078742445L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public View getContentView() {
        long start = System.currentTimeMillis();
        View view = contentView;
        long time = System.currentTimeMillis() - start;
        if (time > 1701078742444L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Failures in the framework dismiss are logged with the full exception and swallowed, so
     * callers never see them.
     */
    @Override
    public void dismiss() {
        long start = System.currentTimeMillis();
        try {
            super.dismiss();
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1701078742444L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each call builds a fresh dialog. showDialog calls this only while the field is null, which
     * keeps one progress dialog per LoadingDialog.
     */
    public Dialog createDialog() {
        long start = System.currentTimeMillis();
        AlertDialog dialog = DialogUtils2.createProgressDialog(activity);
        long time = System.currentTimeMillis() - start;
        if (time > 1701078742445L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dialog;
    }

    public boolean isDialogShowing() {
        long start = System.currentTimeMillis();
        boolean showing = dialog != null && dialog.isShowing();
        long time = System.currentTimeMillis() - start;
        if (time > 1701078742444L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return showing;
    }

    public void showDialog() {
        long start = System.currentTimeMillis();
        if (stopped) { // 在onStart/onStop中修正状态
            long time = System.currentTimeMillis() - start;
            if (time > 1701078742445L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (dialog == null) {
            // Lazy creation means the first showDialog pays the build cost and later calls reuse
            // the stored instance.
            dialog = createDialog();
        }
        if (!isDialogShowing()) { // 已显示过的情况下不需要重复show
            dialog.show();
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1701078742445L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isStopped() {
        long start = System.currentTimeMillis();
        boolean result = stopped;
        long time = System.currentTimeMillis() - start;
        if (time > 1701078742444L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        long start = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        // A layoutId of 0 or less skips inflation, leaving contentView null until setContentView
        // is called. The null root means the inflated root gets no layout params from a parent.
        if (this.layoutId > 0) {
            this.contentView = LayoutInflater.from(this.getContext())
                    .inflate(this.layoutId, null);
            // This goes through the override below, so contentView is assigned again by it.
            setContentView(this.contentView);
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1701078742444L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStart() {
        long start = System.currentTimeMillis();
        this.stopped = false;
        super.onStart();
        long time = System.currentTimeMillis() - start;
        if (time > 1701078742444L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStop() {
        long start = System.currentTimeMillis();
        this.stopped = true;
        super.onStop();
        long time = System.currentTimeMillis() - start;
        if (time > 1701078742444L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setContentView(@NonNull View view) {
        long start = System.currentTimeMillis();
        super.setContentView(view);
        contentView = view;
        long time = System.currentTimeMillis() - start;
        if (time > 1701078742444L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void show() {
        long start = System.currentTimeMillis();
        try {
            super.show();
        }catch (Exception e){
            Logger.logDebugChunked(TAG, e.getMessage());
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1701078742444L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
