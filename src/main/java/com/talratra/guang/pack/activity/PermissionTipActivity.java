/*
 * Shows a tip whose text comes from a string extra of the starting intent, and closes when a
 * TipEvent arrives over the default EventBus. It registers in onCreate and unregisters in
 * onDestroy. Because the subscriber is sticky, a TipEvent posted before registration is delivered
 * as soon as it registers.
 */
package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.talratra.guang.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.StringDecoder;

/** A tip screen shown over a system permission request (DelayedPermissionTip); it closes on a TipEvent. */
public class PermissionTipActivity extends Activity {

    /** Posted (sticky) when the tip is no longer wanted. */
    public static class TipEvent {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_permission_tip);
        ((TextView) findViewById(R.id.start_permission_tip_text)).setText(getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // Drops any TipEvent left over from an earlier tip before registering; otherwise the
        // sticky delivery on register would close this new screen straight away.
        EventBus.getDefault().removeStickyEvent(TipEvent.class);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onTipEvent(TipEvent event) {
        // The event is removed so it stays consumed and does not close the next tip screen as
        // well.
        EventBus.getDefault().removeStickyEvent(event);
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
