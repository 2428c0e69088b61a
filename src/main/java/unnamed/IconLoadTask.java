/*
 * Runnable that downloads a notification icon, puts it into the notification's RemoteViews and
 * then posts the notification. The download blocks whatever thread runs it, so it belongs off the
 * main thread. A failed download only loses the icon, and the notification is still posted.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.RemoteViews;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 加载自定义通知的图标后再发出通知（图标加载失败时不带图标发出）
 */
public class IconLoadTask implements Runnable {
    private final NotificationHelper helper;
    private final Context context;
    private final String iconUrl;
    private final NotificationManager manager;
    private final int notifyId;
    private final Notification notification;
    private final RemoteViews remoteViews;
    private final int iconResId;

    public IconLoadTask(NotificationHelper helper, Context context, String iconUrl, NotificationManager manager,
                        int notifyId, Notification notification, RemoteViews remoteViews, int iconResId) {
        this.helper = helper;
        this.context = context;
        this.iconUrl = iconUrl;
        this.manager = manager;
        this.notifyId = notifyId;
        this.notification = notification;
        this.remoteViews = remoteViews;
        this.iconResId = iconResId;
    }

    /**
     * The download runs before notify because the RemoteViews must already hold the bitmap when
     * the notification is posted.
     */
    @Override
    public void run() {
        Bitmap icon = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(iconUrl).openConnection();
            // Connect and read each time out after 10000 ms, so a stalled host is given up at
            // either step and the notification goes out without the icon.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            InputStream in = connection.getInputStream();
            // decodeStream returns null for data that is not an image, which also leaves the icon
            // out.
            icon = BitmapFactory.decodeStream(in);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        if (icon != null) {
            remoteViews.setImageViewBitmap(iconResId, icon);
        }
        // Without a manager nothing is posted; the auto-track helper is told about the same id and
        // notification right after it is shown.
        if (manager != null) {
            manager.notify(notifyId, notification);
            PushAutoTrackHelper.onNotify(manager, notifyId, notification);
        }
    }
}
