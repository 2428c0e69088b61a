/*
 * A dialog that inflates its layout once, in the constructor, and installs it in onCreate, so
 * callers can reach and fill the view through getContentView() before showing. show() and
 * dismiss() swallow any exception from the superclass call, and show() logs it only when the debug
 * switch is on. onStop() sets a flag that isStopped() reports.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.syvetor.basis.R;

public class CustomDialog extends Dialog {
    public View contentView;
    private int layoutRes;
    private boolean dismissed;

    public CustomDialog(Activity activity, int layoutRes) {
        // The two-argument form uses the basis_loading_dialog style as the theme.
        this(activity, R.style.basis_loading_dialog, layoutRes);
    }

    public CustomDialog(Activity activity, int themeId, int layoutRes) {
        super(activity, themeId);
        this.layoutRes = layoutRes;
        // Inflated with no parent, so the view exists before show() and can be configured before
        // onCreate attaches it.
        contentView = LayoutInflater.from(getContext()).inflate(this.layoutRes, null);
    }

    public boolean isStopped() {
        return dismissed;
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
    }

    @Override
    public void onStop() {
        // Set before super.onStop() and never cleared, so isStopped() stays true even if the
        // dialog is shown again.
        dismissed = true;
        super.onStop();
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            if (DebugSwitch.isDebugEnabled()) {
                LogWriter.write(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage());
            }
        }
    }
}
