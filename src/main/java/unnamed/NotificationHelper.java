/*
 * Posts app notifications through the platform NotificationManager and manages their channels.
 * showNotification resolves a sound Uri from a key and fills placeholders in the alternate title
 * and content. It then uses either the custom RemoteViews path or a standard notification; both
 * start from createBaseBuilder and call ensureChannel before build. Callers with their own builder
 * use notifySimple or notifyWithTag, which recreate the channel on API 26+ before posting. The
 * singleton keeps one manager for channel, cancel and tagged-post calls, and every post is
 * followed by the push auto-track helper's onNotify hook.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.syvetor.basis.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.LinkedList;

/**
 * 通知管理助手类
 * 统一封装通知栏操作，包含自定义布局、通道管理等
 */
public class NotificationHelper {

    /**
     * Published by getInstance through double-checked locking; volatile makes the fully
     * constructed helper visible to threads that skip the lock.
     */
    private static volatile NotificationHelper instance;

    /**
     * Display-type codes shared by showNotification's displayType and showCustomNotification's
     * iconType: 1 puts the image on the right, 2 on the left, and 3 selects a standard
     * notification without a large icon.
     */
    private final int typeRight = 1;
    private final int typeLeft = 2;
    private final int typeBoth = 3;

    /**
     * Sound keys compared against the caller's soundKey in getSoundUri; any other key yields no
     * custom sound Uri.
     */
    private final String soundIphoneKey = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private final String soundGoldKey = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Substrings in the alternate title and content that showNotification replaces: this one with
     * the stored settings text or its decoded default, the next with a fixed decoded value.
     */
    private final String storedValuePlaceholder = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private final String fixedValuePlaceholder = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Looked up once in the constructor and used by the channel, cancel and tagged-post methods,
     * while the showNotification paths look up their own manager from the context passed in.
     */
    private final NotificationManager notificationManager;

    private NotificationHelper(Context context) {
        // The helper keeps no Context field; only the service looked up by the decoded name, cast
        // to NotificationManager, is kept.
        notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 检测两个颜色是否相似
     */
    private boolean isColorSimilar(int color1, int color2) {
        // Alpha is forced to opaque before the channels are extracted, so only red, green and blue
        // take part in the comparison.
        int red1 = Color.red(color1 | 0xFF000000);
        int red2 = Color.red(color2 | 0xFF000000);
        int green1 = Color.green(color1 | 0xFF000000);
        int green2 = Color.green(color2 | 0xFF000000);
        int blue1 = Color.blue(color1 | 0xFF000000);
        int blue2 = Color.blue(color2 | 0xFF000000);
        
        // Euclidean distance in RGB space, ranging from 0 up to about 441.7 for black against
        // white.
        double distance = Math.sqrt(
                Math.pow(red1 - red2, 2) +
                Math.pow(green1 - green2, 2) +
                Math.pow(blue1 - blue2, 2)
        );
        
        // Below 180 counts as similar: black against (100,100,100) gives sqrt(30000) ≈ 173.2, so
        // similar; black against white gives ≈ 441.7, so not similar.
        return distance < 180.0D;
    }

    /**
     * 构建基础通知Builder
     */
    private Notification.Builder createBaseBuilder(Context context, PendingIntent pendingIntent, Uri soundUri) {
        // Which small icon variant is used depends only on DeviceUtils.isSpecialRom().
        int iconRes = DeviceUtils.isSpecialRom() ? 
                R.drawable.business_app_icon_small : 
                R.drawable.business_app_icon_small_white;
        
        // Common base for both showNotification paths: the given sound Uri as passed (including
        // null), maximum priority, a timestamp of now, and auto-cancel when the user taps it and
        // fires pendingIntent.
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(iconRes)
                .setSound(soundUri)
                .setPriority(Notification.PRIORITY_MAX)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        
        // setVisibility exists only from API 21; private visibility hides the content on a secure
        // lock screen.
        if (Build.VERSION.SDK_INT >= 21) {
            int visibility = Notification.VISIBILITY_PRIVATE;
            builder.setVisibility(visibility);
        }
        
        return builder;
    }

    /**
     * 系统默认通知文字颜色与黑色差异较大时返回 true
     */
    private boolean isDefaultTextNotDark(Context context) {
        // Returns true when the platform's default notification text is far from black, such as
        // white (distance ≈ 441.7); showCustomNotification then applies the app's own title and
        // content colors.
        int theme = getDefaultTextColor(context);
        int black = 0xFF000000;
        return !isColorSimilar(black, theme);
    }

    /**
     * 显示自定义布局通知
     */
    private void showCustomNotification(Context context, ChannelInfo channelInfo, int notifyId, 
                                      PendingIntent pendingIntent, String title, String content, 
                                      int iconType, String iconUrl, Uri soundUri) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_custom);
        // Title and content are parsed as HTML, so markup in them is rendered rather than shown
        // literally.
        remoteViews.setTextViewText(R.id.tv_title, Html.fromHtml(title));
        remoteViews.setTextViewText(R.id.tv_content, Html.fromHtml(content));

        int iconResId = 0;
        // iconType picks which image view is shown and records its id for the icon load; typeBoth
        // or any other value hides both and leaves iconResId at 0, which later skips the icon
        // load.
        switch (iconType) {
            case typeLeft:
                iconResId = R.id.iv_left;
                remoteViews.setViewVisibility(R.id.iv_left, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.iv_right, View.GONE);
                break;
            case typeRight:
                iconResId = R.id.iv_right;
                remoteViews.setViewVisibility(R.id.iv_left, View.GONE);
                remoteViews.setViewVisibility(R.id.iv_right, View.VISIBLE);
                break;
            default:
                remoteViews.setViewVisibility(R.id.iv_left, View.GONE);
                remoteViews.setViewVisibility(R.id.iv_right, View.GONE);
                break;
        }

        // Probing the default color inflates a platform layout; any exception is printed and
        // swallowed, so the notification is still posted with the layout's own colors.
        try {
            if (isDefaultTextNotDark(context)) {
                int titleColor = context.getResources().getColor(R.color.custom_notification_title_color);
                remoteViews.setTextColor(R.id.tv_title, titleColor);
                
                int contentColor = context.getResources().getColor(R.color.custom_notification_content_color);
                remoteViews.setTextColor(R.id.tv_content, contentColor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Notification.Builder builder = createBaseBuilder(context, pendingIntent, soundUri);
        builder.setContent(remoteViews);

        NotificationManager manager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Must run before build() so that on API 26+ the channel id is carried by the built
        // notification.
        ensureChannel(channelInfo, soundUri, builder, manager);

        Notification notification = builder.build();
        // Flags are assigned after build, replacing whatever the builder set, with auto-cancel
        // plus ongoing-event.
        notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;

        // With both an image view id and a URL, the manager, id, built notification and views are
        // handed to IconLoadTask on TaskRunner; this method calls notify itself only in the else
        // branch, and only when the manager is non-null.
        if (iconResId != 0 && !TextUtils.isEmpty(iconUrl)) {
            TaskRunner.submit(new IconLoadTask(this, context, iconUrl, manager, 
                    notifyId, notification, remoteViews, iconResId));
        } else if (manager != null) {
            manager.notify(notifyId, notification);
            PushAutoTrackHelper.onNotify(manager, notifyId, notification);
        }
    }

    /**
     * 广度遍历布局，取最后一个非白色 TextView 的文字颜色
     */
    private int findTextColor(ViewGroup root) {
        // Stays 0 when no non-white TextView is found anywhere in the tree.
        int color = 0;
        // Queue for a breadth-first walk: each pass reads the head, appends its child groups to
        // the tail, then removes the head.
        LinkedList<ViewGroup> layoutList = new LinkedList<>();
        layoutList.add(root);

        while (layoutList.size() > 0) {
            ViewGroup layout = layoutList.getFirst();
            for (int i = 0; i < layout.getChildCount(); i++) {
                if (layout.getChildAt(i) instanceof ViewGroup) {
                    layoutList.add((ViewGroup) layout.getChildAt(i));
                } else if (layout.getChildAt(i) instanceof TextView) {
                    TextView textView = (TextView) layout.getChildAt(i);
                    // White text is skipped; each later non-white match overwrites the earlier
                    // one, so the last such TextView in breadth-first order wins.
                    if (textView.getCurrentTextColor() != 0xFFFFFFFF) {
                        color = ((TextView) layout.getChildAt(i)).getCurrentTextColor();
                    }
                }
            }
            layoutList.remove(layout);
        }

        return color;
    }

    /**
     * 获取系统默认通知字体颜色
     */
    private int getDefaultTextColor(Context context) {
        // An empty builder yields the platform's default notification layout, which is inflated
        // into a real view tree so its title color can be read.
        Notification.Builder builder = new Notification.Builder(context);
        
        Notification notification = builder.build();
        // From API 24 the content view comes from createContentView; earlier, the built
        // notification carries it in its contentView field.
        RemoteViews contentView = Build.VERSION.SDK_INT >= 24
                ? builder.createContentView() : notification.contentView;
        
        int layoutId = contentView.getLayoutId();
        ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null, false);

        // Prefers the platform title view's color and falls back to the breadth-first search when
        // the layout has no android.R.id.title.
        if (layout.findViewById(android.R.id.title) != null) {
            return ((TextView) layout.findViewById(android.R.id.title)).getCurrentTextColor();
        } else {
            return findTextColor(layout);
        }
    }

    /**
     * 创建通道时设置通道声音
     */
    private void setChannelSound(Uri soundUri, NotificationChannel channel) {
        // A null Uri leaves the channel with its default sound.
        if (soundUri == null) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Sonification content with notification usage plays the sound as a notification
            // rather than as media.
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            channel.setSound(soundUri, audioAttributes);
        }
    }

    /**
     * 确保 Android 8.0+ 存在通道
     */
    private void ensureChannel(ChannelInfo channelInfo, Uri soundUri, 
                             Notification.Builder builder, NotificationManager manager) {
        // Channels exist only from API 26, so earlier versions post without one; importance is
        // always high, and the builder is bound to the channel id after registration.
        if (Build.VERSION.SDK_INT >= 26) {
            String channelId = channelInfo.channelId;
            String channelName = channelInfo.channelName;
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            setChannelSound(soundUri, channel);
            // For an id that already exists the platform keeps the channel's existing sound, so a
            // soundUri only takes effect the first time that id is created.
            manager.createNotificationChannel(channel);
            builder.setChannelId(channelInfo.channelId);
        }
    }

    /**
     * 获取单例对象
     */
    public static NotificationHelper getInstance(Context context) {
        // Only the first caller's context is used to obtain the manager; contexts passed on later
        // calls are ignored.
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * 配置通道更新时的参数
     */
    private void configureChannel(boolean isSilent, NotificationChannel channel) {
        // Silent channels get no sound, lights or vibration; otherwise the system default
        // notification sound with default attributes, lights and vibration are enabled; both
        // branches set an empty vibration pattern.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (isSilent) {
                channel.setSound(null, null);
                channel.setVibrationPattern(new long[]{});
            } else {
                channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                channel.setVibrationPattern(new long[]{});
            }
            channel.enableLights(!isSilent);
            channel.enableVibration(!isSilent);
        }
    }

    /**
     * 根据key获取声音的Uri
     */
    private Uri getSoundUri(Context context, String soundKey) {
        // soundKey must be non-null, because hashCode is called on it directly.
        int hashCode = soundKey.hashCode();
        
        Uri soundUri;
        // The fixed hash test is only a quick pre-check; equals confirms the key, so a colliding
        // string still falls through to null.
        if (hashCode == -1285336355 && soundKey.equals(soundIphoneKey)) {
            // The Uri is assembled from a decoded prefix, the package name, a decoded separator
            // and the raw resource id.
            soundUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_iphone);
        } else if (hashCode == 255368344 && soundKey.equals(soundGoldKey)) {
            soundUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_gold);
        } else {
            // Unknown keys give null, which showNotification passes on unchanged to the builder
            // and the channel.
            soundUri = null;
        }
        return soundUri;
    }

    /**
     * Untagged variant of notifyWithTag; posts made here are cancelled with a null tag and the
     * same id.
     */
    public void notifySimple(int notificationId, ChannelInfo channelInfo, 
                           Notification.Builder builder, boolean isUrgent, boolean isSilent) {
        notifyWithTag(null, notificationId, channelInfo, builder, isUrgent, isSilent);
    }

    public void cancelAll() {
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    public void showNotification(Context context, ChannelInfo channelInfo, int notificationId, 
                               PendingIntent pendingIntent, String title, String content, 
                               String alterTitle, String alterContent, int displayType, 
                               String iconUrl, String soundKey) {
        // Resolved up front so that the custom and standard paths use the same sound.
        Uri soundUri = getSoundUri(context, soundKey);
        String formattedTitle;
        String formattedContent;

        // Alternate text is used only when both the alternate title and content are non-empty;
        // otherwise title and content are used as given and the custom layout is never reached.
        if (!TextUtils.isEmpty(alterContent) && !TextUtils.isEmpty(alterTitle)) {
            String storedValue = StringDecoder.decode(new byte[]{}, new byte[]{});
            // Non-empty stored text overrides the decoded default for the stored-value
            // placeholder.
            String storedText = AppSettingsStore.getInstance().getStoredNullableString();
            
            if (!TextUtils.isEmpty(storedText)) {
                storedValue = storedText;
            }
            String fixedValue = StringDecoder.decode(new byte[]{}, new byte[]{});

            // Placeholders are replaced in a fixed order: stored value first, then fixed value, in
            // the content and then in the title.
            if (alterContent.contains(storedValuePlaceholder)) {
                alterContent = alterContent.replace(storedValuePlaceholder, storedValue);
            }
            if (alterContent.contains(fixedValuePlaceholder)) {
                alterContent = alterContent.replace(fixedValuePlaceholder, fixedValue);
            }
            formattedContent = alterContent;

            if (alterTitle.contains(storedValuePlaceholder)) {
                alterTitle = alterTitle.replace(storedValuePlaceholder, storedValue);
            }
            if (alterTitle.contains(fixedValuePlaceholder)) {
                alterTitle = alterTitle.replace(fixedValuePlaceholder, fixedValue);
            }
            formattedTitle = alterTitle;

            // Only types 1 and 2 take the custom layout. Example: displayType 3 with alternate
            // text falls through to a standard notification using the substituted text and no
            // large icon.
            if (displayType == typeRight || displayType == typeLeft) {
                showCustomNotification(context, channelInfo, notificationId, 
                        pendingIntent, formattedTitle, formattedContent, 
                        displayType, iconUrl, soundUri);
                return;
            }
        } else {
            // Example: displayType 1 without alternate text still produces a standard notification
            // with the raw title and a large icon.
            formattedTitle = title;
            formattedContent = content;
        }

        Notification.Builder builder = createBaseBuilder(context, pendingIntent, soundUri);
        builder.setContentTitle(Html.fromHtml(formattedTitle));
        builder.setContentText(Html.fromHtml(formattedContent));

        // typeBoth suppresses the large app icon; every other type, including unknown values,
        // shows it.
        if (displayType != typeBoth) {
            Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.business_app_icon);
            builder.setLargeIcon(largeIcon);
        }

        NotificationManager manager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Called before build, as in the custom path, so the channel id is included.
        ensureChannel(channelInfo, soundUri, builder, manager);

        Notification notification = builder.build();
        int romType = DeviceUtils.getRomType();
        // ROM type 5 gets the ongoing-event flag alongside auto-cancel; all other types get
        // auto-cancel only.
        if (romType == 5) {
            notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
        } else {
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        }

        manager.notify(notificationId, notification);
        PushAutoTrackHelper.onNotify(manager, notificationId, notification);
    }

    public void createOrUpdateChannel(ChannelInfo channelInfo, boolean useUrgentLevel, boolean isSilent) {
        if (Build.VERSION.SDK_INT >= 26) {
            // Does nothing below API 26 or when the manager could not be obtained.
            if (notificationManager == null) return;
            
            String channelId = channelInfo.channelId;
            String channelName = channelInfo.channelName;
            int targetImportance = NotificationManager.IMPORTANCE_HIGH;
            
            // An existing channel is deleted and recreated so its sound, light and vibration
            // settings take effect; creating over an existing id would keep the old ones.
            NotificationChannel existingChannel = notificationManager.getNotificationChannel(channelId);
            
            if (existingChannel == null) {
                NotificationChannel newChannel = new NotificationChannel(channelId, channelName, targetImportance);
                configureChannel(isSilent, newChannel);
                notificationManager.createNotificationChannel(newChannel);
            } else {
                notificationManager.deleteNotificationChannel(channelId);
                NotificationChannel replacementChannel = new NotificationChannel(channelId, channelName, targetImportance);
                configureChannel(isSilent, replacementChannel);
                notificationManager.createNotificationChannel(replacementChannel);
            }
        }
    }

    public void notifyWithTag(String notifyTag, int notificationId, ChannelInfo channelInfo, 
                            Notification.Builder builder, boolean isUrgent, boolean isSilent) {
        // On API 26+ every call recreates the channel before posting, so each tagged post resets
        // that channel to the settings derived from isSilent.
        if (Build.VERSION.SDK_INT >= 26) {
            createOrUpdateChannel(channelInfo, isUrgent, isSilent);
            builder.setChannelId(channelInfo.channelId);
        }

        NotificationManager manager = notificationManager;
        Notification notification = builder.build();
        // A null tag posts untagged; cancelNotification needs the same tag and id pair to remove
        // it.
        manager.notify(notifyTag, notificationId, notification);
        PushAutoTrackHelper.onNotify(manager, notifyTag, notificationId, notification);
    }

    public void createChannel(ChannelInfo channelInfo) {
        // Sets up an audible channel: silent is false, so default sound, lights and vibration are
        // enabled.
        boolean urgentFlag = true;
        boolean silentFlag = false;
        createOrUpdateChannel(channelInfo, urgentFlag, silentFlag);
    }

    public void cancelNotification(String tag, int notificationId) {
        if (notificationManager != null) {
            // Removes only the post whose tag and id both match.
            notificationManager.cancel(tag, notificationId);
        }
    }
}
