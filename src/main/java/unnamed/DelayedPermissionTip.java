/*
 * Shows PermissionTipActivity with a text after a 500 ms delay, or withdraws a pending showing.
 * scheduleTip cancels first, stores the text, and posts message code 1 to a handler on the main
 * looper. When the message arrives, TipHandler starts the activity from the application context
 * and passes the stored text as an extra. cancelScheduledTip removes pending messages and posts a
 * sticky TipEvent to the default EventBus. Because scheduleTip calls it, every scheduling also
 * posts that event.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talratra.guang.pack.activity.PermissionTipActivity;

import org.greenrobot.eventbus.EventBus;

public class DelayedPermissionTip {

    /**
     * The only message code the handler acts on. removeMessages uses it too, so cancelling touches
     * no other messages.
     */
    private final int showMessageCode = 1;

    /**
     * Written by scheduleTip on the caller's thread and read on the main thread when the message
     * arrives.
     */
    private String pendingText;

    /**
     * Bound to the main looper, so the activity always starts on the UI thread, whichever thread
     * called scheduleTip.
     */
    private Handler handler = new TipHandler(Looper.getMainLooper());

    public void scheduleTip(String text) {
        long startTime = System.currentTimeMillis();
        // Cancelling first keeps at most one message pending. For example, two calls 300 ms apart
        // start the activity once, 500 ms after the second call, with the second text.
        cancelScheduledTip();
        pendingText = text;
        Message message = handler.obtainMessage(showMessageCode);
        handler.sendMessageDelayed(message, 500);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        long threshold = 1701078742535L;
        if (elapsed > threshold) {
            StringBuilder sb = new StringBuilder();
            sb.append(elapsed);
            byte[] suffixData = new byte[0];
            byte[] suffixMask = new byte[0];
            sb.append(StringDecoder.decode(suffixData, suffixMask));
            System.out.println(sb.toString());
        }

    }

    public void cancelScheduledTip() {
        long startTime = System.currentTimeMillis();
        handler.removeMessages(showMessageCode);
        // Posted as sticky, so a subscriber that registers later still receives the latest
        // TipEvent.
        EventBus.getDefault().postSticky(new PermissionTipActivity.TipEvent());
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        long threshold = 1701078742535L;
        if (elapsed > threshold) {
            StringBuilder sb = new StringBuilder();
            sb.append(elapsed);
            byte[] suffixData = new byte[0];
            byte[] suffixMask = new byte[0];
            sb.append(StringDecoder.decode(suffixData, suffixMask));
            System.out.println(sb.toString());
        }

    }

    /**
     * A static accessor that takes the instance as an argument; passing null throws a
     * NullPointerException.
     */
    public static String getPendingText(DelayedPermissionTip instance) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        long threshold = 1701078742535L;
        if (elapsed > threshold) {
            StringBuilder sb = new StringBuilder();
            sb.append(elapsed);
            byte[] suffixData = new byte[0];
            byte[] suffixMask = new byte[0];
            sb.append(StringDecoder.decode(suffixData, suffixMask));
            System.out.println(sb.toString());
        }

        return instance.pendingText;
    }

    public class TipHandler extends Handler {
        public TipHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            long startTime = System.currentTimeMillis();
            // Messages with any other code are ignored, apart from the timing check.
            if (msg.what == showMessageCode) {
                /// 创建新的activity
                Context context = AppCore.getApplication();
                Intent intent = new Intent();
                /// 从非Activity的Context启动Activity需要 FLAG_ACTIVITY_NEW_TASK
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, PermissionTipActivity.class);
                byte[] extraNameData = new byte[0];
                byte[] extraNameMask = new byte[0];
                // Reads the text when the message arrives, so the extra holds the value set by the
                // latest scheduleTip, which may be null.
                intent.putExtra(StringDecoder.decode(extraNameData, extraNameMask), getPendingText(DelayedPermissionTip.this));
                context.startActivity(intent);
            }
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            long threshold = 1701078742535L;
            if (elapsed > threshold) {
                StringBuilder sb = new StringBuilder();
                sb.append(elapsed);
                byte[] suffixData = new byte[0];
                byte[] suffixMask = new byte[0];
                sb.append(StringDecoder.decode(suffixData, suffixMask));
                System.out.println(sb.toString());
            }

        }
    }
}
