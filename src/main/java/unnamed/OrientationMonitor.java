/*
 * Throttles OrientationEventListener angle updates and forwards them to one
 * OnOrientationChangeListener, passing at most one angle per 300 ms.
 */
package unnamed;

import android.content.Context;
import android.view.OrientationEventListener;

public class OrientationMonitor extends OrientationEventListener {

    private OnOrientationChangeListener orientationListener;
    private long lastChangeTime; // 上次回调方向变化的时间

    public OrientationMonitor(Context context) {
        super(context);
    }

    public void setOrientationListener(OnOrientationChangeListener listener) {
        this.orientationListener = listener;
    }

    @Override
    public void onOrientationChanged(int angle) {
        long currentTime = System.currentTimeMillis();
        // 限制回调频率，300 毫秒内只回调一次
        if (currentTime - lastChangeTime < 300) return;

        if (orientationListener != null) {
            orientationListener.onChanged(angle);
        }
        // Updated even when no listener is set, so throttling still applies to events that arrive
        // before a listener is attached.
        lastChangeTime = currentTime;
    }

    public interface OnOrientationChangeListener {
        void onChanged(int angle);
    }
}
