/*
 * Runs a process-wide singleton that queues file downloads through the system DownloadManager and
 * reacts to two broadcasts. getInstance builds it from the application context and registers both
 * receivers. startDownloadAsync runs download on a new thread, which enqueues the request and
 * records the returned id and name. The completion receiver opens the finished file through
 * AppUtils3 and drops its name from downloadNames, while the other receiver launches names found
 * in publicNames. Once both lists are empty, releaseIfIdle unregisters the receivers and clears
 * the singleton.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadTaskManager {

    /**
     * volatile so that the unlocked check in getInstance sees a fully built object; release sets
     * it back to null.
     */
    private static volatile DownloadTaskManager instance;
    /**
     * Maps each enqueued DownloadManager id to the name passed to download, and only when that
     * name is non-empty; the completion receiver reads it to learn which name finished.
     */
    private ConcurrentHashMap<Long, String> downloadIds;
    /**
     * Names of downloads still pending. The list is synchronized because download adds from a
     * worker thread while the receivers remove on the main thread.
     */
    private List<String> downloadNames;
    /**
     * Names that were flagged by the boolean in download. An entry leaves only when the other
     * receiver sees a matching scheme-specific part, so a flagged name keeps the manager alive
     * until then.
     */
    private List<String> publicNames;
    private BroadcastReceiver completeReceiver;
    /**
     * The application context is kept rather than the caller's context, so the long-lived
     * singleton does not hold on to whatever context was passed in.
     */
    private Context appContext;
    private BroadcastReceiver removeReceiver;
    /**
     * Fetched lazily on the first download call and null until then.
     */
    private DownloadManager downloadManager;

    /**
     * Receivers are registered here, so each instance listens from creation until release.
     */
    private DownloadTaskManager(Context context) {
        this.appContext = context.getApplicationContext();
        this.downloadNames = Collections.synchronizedList(new ArrayList<String>());
        this.publicNames = Collections.synchronizedList(new ArrayList<String>());
        this.downloadIds = new ConcurrentHashMap<Long, String>();
        registerReceivers();
    }

    /**
     * Unregisters both receivers, empties all state, then nulls instance so the next getInstance
     * builds a new manager with fresh receivers. It must run at most once per instance because
     * both unregister calls are unconditional.
     */
    private void release() {
        long time = System.currentTimeMillis();
        this.appContext.unregisterReceiver(this.removeReceiver);
        this.appContext.unregisterReceiver(this.completeReceiver);
        this.downloadNames.clear();
        this.publicNames.clear();
        this.downloadIds.clear();
        instance = null;
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1701078742441L) {
            System.out.println(time2 + TimeUtils.getTimeMillis(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Enqueues one download and records it. str is the file name, str2 the URL, str3 the tracking
     * name, and z says whether that name also goes into publicNames. Any exception from building
     * or enqueuing the request becomes a toast instead of being thrown.
     */
    private void download(final String str, String str2, String str3, boolean z) {
        String str4 = str;
        long time = System.currentTimeMillis();
        if (this.downloadManager == null) {
            this.downloadManager = (DownloadManager) this.appContext.getSystemService(TimeUtils.getTimeMillis(new byte[]{}, new byte[]{}));
        }
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(str2));
            // A null name is replaced by the current time in milliseconds as text, and that text
            // then goes through the suffix check below.
            if (str4 == null) {
                str4 = String.valueOf(System.currentTimeMillis());
            }
            // Appends the suffix only when it is missing, so with suffix s the name "game" becomes
            // "game" plus s, while a name already ending in s is kept as is.
            if (!str4.endsWith(TimeUtils.getTimeMillis(new byte[]{}, new byte[]{}))) {
                str4 = str4 + TimeUtils.getTimeMillis(new byte[]{}, new byte[]{});
            }
            request.setDestinationInExternalPublicDir(StorageConfig.StoragePaths.logDir, str4);
            StringBuilder sb = new StringBuilder();
            // The description is built from the caller's original str, not the defaulted name, so
            // a null str yields just the suffix text.
            sb.append(str != null ? str : "");
            sb.append(TimeUtils.getTimeMillis(new byte[]{}, new byte[]{}));
            request.setDescription(sb.toString());
            // 1 is DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED: the notification
            // shows while the download runs and after it completes.
            request.setNotificationVisibility(1);
            request.setMimeType(TimeUtils.getTimeMillis(new byte[]{}, new byte[]{}));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            long enqueue = this.downloadManager.enqueue(request);
            // Downloads without a name are enqueued but not recorded, so they never hold the
            // manager open; the completion receiver still opens their file but finds no name to
            // remove.
            if (!TextUtils.isEmpty(str3)) {
                this.downloadIds.put(Long.valueOf(enqueue), str3);
                this.downloadNames.add(str3);
                if (z) {
                    this.publicNames.add(str3);
                }
            }
        } catch (Exception e) {
            // Posted to the main looper because this code normally runs on the worker thread
            // started by startDownloadAsync, and a toast needs a looper thread. The text uses the
            // original str, so a null name prints as "null".
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    long time2 = System.currentTimeMillis();
                    ToastUtils2.createToast(DownloadTaskManager.getAppContext(DownloadTaskManager.this), str + TimeUtils.getTimeMillis(new byte[]{}, new byte[]{}), 0).show();
                    long time22 = System.currentTimeMillis() - time2;
                    if (time22 > 1701078742441L) {
                        System.out.println(time22 + TimeUtils.getTimeMillis(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long time3 = System.currentTimeMillis() - time;
        if (time3 > 1701078742441L) {
            System.out.println(time3 + TimeUtils.getTimeMillis(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This and the other static accessors below hand private state to the anonymous receivers and
     * runnables without changing it.
     */
    public static DownloadManager getDownloadManager(DownloadTaskManager downloadTaskManager) {
        long time = System.currentTimeMillis();
        DownloadManager downloadManager = downloadTaskManager.downloadManager;
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1701078742441L) {
            System.out.println(time2 + TimeUtils.getTimeMillis(new byte[]{}, new byte[]{}));
        }
        return downloadManager;
    }

    /**
     * Called after a receiver removes a name, and frees the manager only when nothing is left
     * pending.
     */
    public static void checkRelease(DownloadTaskManager downloadTaskManager) {
        long time = System.currentTimeMillis();
        downloadTaskManager.releaseIfIdle();
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1701078742441L) {
            System.out.println(time2 + TimeUtils.getTimeMillis(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs download synchronously on the calling thread; startDownloadAsync is the variant that
     * wraps it in a new thread.
     */
    public static void startDownload(DownloadTaskManager downloadTaskManager, String str, String str2, String str3, boolean z) {
        long time = System.currentTimeMillis();
        downloadTaskManager.download(str, str2, str3, z);
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1701078742441L) {
            System.out.println(time2 + TimeUtils.getTimeMillis(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds and registers both receivers on the application context. No Handler is given, so
     * their onReceive runs on the main thread while download may be running on worker threads.
     */
    private void registerReceivers() {
        long time = System.currentTimeMillis();
        this.removeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long time2 = System.currentTimeMillis();
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                // Acts only when the action matches and the scheme-specific part of the intent
                // data is a name in publicNames. That name is passed to AppUtils3.launchApp and
                // removed, and then the manager may release itself; other names are ignored.
                if (intent.getAction().equals(TimeUtils.getTimeMillis(new byte[]{}, new byte[]{}))) {
                    String schemeSpecificPart = intent.getData().getSchemeSpecificPart();
                    if (DownloadTaskManager.getPublicNames(DownloadTaskManager.this).contains(schemeSpecificPart)) {
                        AppUtils3.launchApp(context, schemeSpecificPart);
                        DownloadTaskManager.getPublicNames(DownloadTaskManager.this).remove(schemeSpecificPart);
                        DownloadTaskManager.checkRelease(DownloadTaskManager.this);
                    }
                }
                long time22 = System.currentTimeMillis() - time2;
                if (time22 > 1701078742440L) {
                    System.out.println(time22 + TimeUtils.getTimeMillis(new byte[]{}, new byte[]{}));
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(TimeUtils.getTimeMillis(new byte[]{}, new byte[]{}));
        intentFilter.addDataScheme(TimeUtils.getTimeMillis(new byte[]{}, new byte[]{}));
        this.appContext.registerReceiver(this.removeReceiver, intentFilter);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long time2 = System.currentTimeMillis();
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(TimeUtils.getTimeMillis(new byte[]{}, new byte[]{}))) {
                    // The id extra defaults to -1 when it is absent, and that value is still used
                    // for the query and for the map lookup below.
                    long longExtra = intent.getLongExtra(TimeUtils.getTimeMillis(new byte[]{}, new byte[]{}), -1L);
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(longExtra);
                    Cursor cursor = null;
                    String str = null;
                    try {
                        try {
                            cursor = DownloadTaskManager.getDownloadManager(DownloadTaskManager.this).query(query);
                            if (cursor.moveToFirst()) {
                                if (Build.VERSION.SDK_INT > 23) {
                                    String string = cursor.getString(cursor.getColumnIndex(TimeUtils.getTimeMillis(new byte[]{}, new byte[]{})));
                                    if (string != null) {
                                        str = Uri.parse(string).getPath();
                                    }
                                } else {
                                    str = cursor.getString(cursor.getColumnIndex(TimeUtils.getTimeMillis(new byte[]{}, new byte[]{})));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Throwable th) {
                        if (cursor != null) {
                            cursor.close();
                        }
                        long time22 = System.currentTimeMillis() - time2;
                        if (time22 > 1701078742440L) {
                            System.out.println(time22 + TimeUtils.getTimeMillis(new byte[]{}, new byte[]{}));
                        }
                        throw th;
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (str != null) {
                        AppUtils3.startFileIntent(DownloadTaskManager.getAppContext(DownloadTaskManager.this), new File(str));
                    }
                    // get autoboxes the primitive id to Long, which matches the keys stored by
                    // download. An unknown id gives null, and removing null from the list changes
                    // nothing because only non-empty names are ever added.
                    String str2 = (String) DownloadTaskManager.getDownloadIds(DownloadTaskManager.this).get(longExtra);
                    DownloadTaskManager.getDownloadNames(DownloadTaskManager.this).remove(str2);
                    DownloadTaskManager.checkRelease(DownloadTaskManager.this);
                }
                long time2222 = System.currentTimeMillis() - time2;
                if (time2222 > 1701078742440L) {
                    System.out.println(time2222 + TimeUtils.getTimeMillis(new byte[]{}, new byte[]{}));
                }
            }
        };
        this.completeReceiver = receiver;
        // Keeps the reference in completeReceiver so that release can unregister exactly this
        // instance.
        this.appContext.registerReceiver(receiver, new IntentFilter(TimeUtils.getTimeMillis(new byte[]{}, new byte[]{})));
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1701078742441L) {
            System.out.println(time2 + TimeUtils.getTimeMillis(new byte[]{}, new byte[]{}));
        }
    }

    public static List getPublicNames(DownloadTaskManager downloadTaskManager) {
        long time = System.currentTimeMillis();
        List<String> list = downloadTaskManager.publicNames;
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1701078742441L) {
            System.out.println(time2 + TimeUtils.getTimeMillis(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    public static ConcurrentHashMap getDownloadIds(DownloadTaskManager downloadTaskManager) {
        long time = System.currentTimeMillis();
        ConcurrentHashMap<Long, String> concurrentHashMap = downloadTaskManager.downloadIds;
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1701078742441L) {
            System.out.println(time2 + TimeUtils.getTimeMillis(new byte[]{}, new byte[]{}));
        }
        return concurrentHashMap;
    }

    public static List getDownloadNames(DownloadTaskManager downloadTaskManager) {
        long time = System.currentTimeMillis();
        List<String> list = downloadTaskManager.downloadNames;
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1701078742441L) {
            System.out.println(time2 + TimeUtils.getTimeMillis(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    /**
     * Forces release whether or not names are pending. It does nothing when no instance exists, so
     * repeated calls are harmless because release nulls instance.
     */
    public static void releaseInstance() {
        long time = System.currentTimeMillis();
        DownloadTaskManager downloadTaskManager = instance;
        if (downloadTaskManager != null) {
            downloadTaskManager.release();
        }
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1701078742441L) {
            System.out.println(time2 + TimeUtils.getTimeMillis(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Both lists must be empty: a finished download whose name is still in publicNames keeps the
     * receivers registered.
     */
    private void releaseIfIdle() {
        long time = System.currentTimeMillis();
        if (this.downloadNames.isEmpty() && this.publicNames.isEmpty()) {
            release();
        }
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1701078742441L) {
            System.out.println(time2 + TimeUtils.getTimeMillis(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The unlocked null test skips the monitor once the instance exists, and the locked test stops
     * two threads from both constructing it and registering receivers twice. The context argument
     * matters only on the call that creates the instance; later calls ignore it.
     */
    public static DownloadTaskManager getInstance(Context context) {
        long time = System.currentTimeMillis();
        if (instance == null) {
            synchronized (DownloadTaskManager.class) {
                try {
                    if (instance == null) {
                        instance = new DownloadTaskManager(context);
                    }
                } catch (Throwable th) {
                    long elapsed = System.currentTimeMillis() - time;
                    if (elapsed > 1701078742441L) {
                        System.out.println(elapsed + TimeUtils.getTimeMillis(new byte[]{}, new byte[]{}));
                    }
                    throw th;
                }
            }
        }
        DownloadTaskManager downloadTaskManager = instance;
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1701078742441L) {
            System.out.println(time2 + TimeUtils.getTimeMillis(new byte[]{}, new byte[]{}));
        }
        return downloadTaskManager;
    }

    public static Context getAppContext(DownloadTaskManager downloadTaskManager) {
        long time = System.currentTimeMillis();
        Context context = downloadTaskManager.appContext;
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1701078742441L) {
            System.out.println(time2 + TimeUtils.getTimeMillis(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    /**
     * Each call starts its own thread, so several downloads can enqueue concurrently, which is why
     * the shared lists and map are thread-safe. It returns before the request is enqueued.
     */
    public void startDownloadAsync(final String str, final String str2, final String str3, final boolean z) {
        long time = System.currentTimeMillis();
        new Thread(new Runnable() {
            @Override
            public void run() {
                long time2 = System.currentTimeMillis();
                DownloadTaskManager.startDownload(DownloadTaskManager.this, str, str2, str3, z);
                long time22 = System.currentTimeMillis() - time2;
                if (time22 > 1701078742441L) {
                    System.out.println(time22 + TimeUtils.getTimeMillis(new byte[]{}, new byte[]{}));
                }
            }
        }).start();
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1701078742441L) {
            System.out.println(time2 + TimeUtils.getTimeMillis(new byte[]{}, new byte[]{}));
        }
    }
}
