/*
 * Downloads files through the system DownloadManager as a singleton that releases itself.
 * downloadAsync starts a thread that enqueues a request into the app's external files directory,
 * maps the download id to its package name, and adds the package to the pending list and, if
 * autoInstall is set, to the auto-install list. On completion the file goes to
 * AppUtils3.startFileIntent and the package leaves the pending list. On a matching package
 * broadcast, an auto-install package is launched and leaves its list. Once both lists are empty,
 * the helper unregisters its receivers and clears itself.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadHelper {
    private static volatile DownloadHelper instance;
    /**
     * Subdirectory under the standard downloads directory name, used for both the stale-file check
     * and the request destination.
     */
    private static final String downloadDirectory = Environment.DIRECTORY_DOWNLOADS + File.separator + DecompileGuard.decode(new byte[]{}, new byte[]{});
    private Context context;
    /**
     * The completion broadcast carries only the download id, so this map is how the receiver finds
     * the package.
     */
    private ConcurrentHashMap<Long, String> downloadIds;
    private DownloadManager downloadManager;
    private BroadcastReceiver downloadCompleteReceiver;
    private BroadcastReceiver packageReceiver;
    /**
     * Packages whose downloads were enqueued but not yet reported complete; the helper stays alive
     * while this list or autoInstallPackages is non-empty.
     */
    private List<String> pendingPackages;
    private List<String> autoInstallPackages;

    private DownloadHelper(Context context) {
        this.context = context.getApplicationContext();
        // Synchronized wrappers, because the downloadAsync worker thread adds entries while the
        // receivers, which run on the main thread, remove them.
        pendingPackages = Collections.synchronizedList(new ArrayList<String>());
        autoInstallPackages = Collections.synchronizedList(new ArrayList<String>());
        downloadIds = new ConcurrentHashMap<>();
        // Each new instance registers its own receivers; clearState unregisters them.
        registerReceivers();
    }

    private void registerReceivers() {
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Hands the broadcast to PushAutoTrackHelper before any handling.
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);

                // Other actions are ignored; for a match, the scheme-specific part of the intent
                // data is taken as the package name.
                if (intent.getAction().equals(DecompileGuard.decode(new byte[]{}, new byte[]{}))) {
                    String packageName = intent.getData().getSchemeSpecificPart();
                    // Only packages whose download asked for autoInstall are launched; the package
                    // is then dropped and the helper may release itself.
                    if (getAutoInstallPackages(DownloadHelper.this).contains(packageName)) {
                        AppUtils2.launchApp(context, packageName);
                        getAutoInstallPackages(DownloadHelper.this).remove(packageName);
                        tryRelease(DownloadHelper.this);
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(DecompileGuard.decode(new byte[]{}, new byte[]{}));
        filter.addDataScheme(DecompileGuard.decode(new byte[]{}, new byte[]{}));
        context.registerReceiver(packageReceiver, filter);

        downloadCompleteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);

                if (intent.getAction().equals(DecompileGuard.decode(new byte[]{}, new byte[]{}))) {
                    // Defaults to -1 when the extra is absent.
                    long downloadId = intent.getLongExtra(DecompileGuard.decode(new byte[]{}, new byte[]{}), -1L);
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    Cursor cursor = null;
                    String downloadPath = null;
                    try {
                        // 将可能抛出异常的代码放在try块中
                        cursor = getDownloadManager(DownloadHelper.this).query(query);
                        if (cursor.moveToFirst()) {
                            // Only the first row is read, and that column's string is used as the
                            // file path.
                            downloadPath = cursor.getString(cursor.getColumnIndex(DecompileGuard.decode(new byte[]{}, new byte[]{})));
                        }
                    } catch (Exception e) {
                        // 捕获异常并打印堆栈跟踪
                        e.printStackTrace();
                    } finally {
                        // 确保cursor总是被关闭
                        if (cursor != null) {
                            cursor.close();
                        }

                    }
                    // 安装APK
                    if (downloadPath != null) {
                        AppUtils3.startFileIntent(getContext(DownloadHelper.this), new File(downloadPath));
                    }
                    // 移除已处理的下载
                    String packageName = (String) getDownloadIds(DownloadHelper.this).get(downloadId);
                    getPendingPackages(DownloadHelper.this).remove(packageName);
                    tryRelease(DownloadHelper.this);
                }
            }
        };
        context.registerReceiver(downloadCompleteReceiver, new IntentFilter(DecompileGuard.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * Nulling instance makes the next getInstance build a fresh helper.
     */
    private void clearState() {
        context.unregisterReceiver(packageReceiver);
        context.unregisterReceiver(downloadCompleteReceiver);
        pendingPackages.clear();
        autoInstallPackages.clear();
        downloadIds.clear();
        instance = null;
    }

    private void enqueueDownload(
            final String fileName,
            String downloadLink,
            String packageName,
            boolean autoInstall
    ) {
        // Fetched lazily on the first enqueue; the completion receiver reads this same field.
        if (downloadManager == null) {
            downloadManager = (DownloadManager) context.getSystemService(DecompileGuard.decode(new byte[]{}, new byte[]{}));
        }
        try {
            Uri uri = Uri.parse(downloadLink);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // A null fileName becomes the current epoch milliseconds, and the fixed suffix is
            // appended only when missing, so it is never doubled.
            String actualFileName = fileName == null ? String.valueOf(System.currentTimeMillis()) : fileName;
            if (!actualFileName.endsWith(DecompileGuard.decode(new byte[]{}, new byte[]{}))) {
                actualFileName = actualFileName + DecompileGuard.decode(new byte[]{}, new byte[]{});
            }
            // Whatever already exists at the target path is deleted before the request writes
            // there.
            File destinationFile = context.getExternalFilesDir(downloadDirectory + File.separator + actualFileName);
            if (destinationFile.exists()) {
                destinationFile.delete();
            }
            request.setDestinationInExternalFilesDir(context, downloadDirectory, actualFileName);
            // The description uses the caller's fileName, or an empty string when null, rather
            // than the generated name.
            request.setDescription((fileName != null ? fileName : "") + DecompileGuard.decode(new byte[]{}, new byte[]{}));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // 设置 MIME 类型
            request.setMimeType(DecompileGuard.decode(new byte[]{}, new byte[]{}));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);

            // 开始下载
            long downloadId = downloadManager.enqueue(request);
            // Downloads without a package name are enqueued but never tracked, so they neither
            // keep the helper alive nor trigger a launch.
            if (!TextUtils.isEmpty(packageName)) {
                downloadIds.put(downloadId, packageName);
                pendingPackages.add(packageName);
                if (autoInstall) {
                    autoInstallPackages.add(packageName);
                }
            }
        } catch (Exception e) {
            // Any exception is shown as a short toast posted to the main looper, since this
            // usually runs on the worker thread started by downloadAsync.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    MessageToaster.makeText(getContext(DownloadHelper.this), fileName + DecompileGuard.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void releaseIfIdle() {
        // Releases only when no download is pending and no package awaits launch.
        if (pendingPackages.isEmpty() && autoInstallPackages.isEmpty()) {
            clearState();
        }
    }

    /**
     * Double-checked locking; after a release the field is null again, so the next call creates a
     * new helper and registers its receivers.
     */
    public static DownloadHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadHelper.class) {
                if (instance == null) {
                    instance = new DownloadHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Starts one new thread per call and returns before the request is queued; failures surface
     * only as a toast.
     */
    public void downloadAsync(final String fileName, final String downloadLink, final String packageName, final boolean autoInstall) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                enqueueDownload(fileName, downloadLink, packageName, autoInstall);
            }
        }).start();
    }

    /**
     * These static accessors give the anonymous receivers access to private state and return the
     * live collections, not copies.
     */
    public static Context getContext(DownloadHelper helper) {
        return helper.context;
    }

    public static List getPendingPackages(DownloadHelper helper) {
        return helper.pendingPackages;
    }

    public static ConcurrentHashMap getDownloadIds(DownloadHelper helper) {
        return helper.downloadIds;
    }

    public static void tryRelease(DownloadHelper helper) {
        helper.releaseIfIdle();
    }

    /**
     * Does nothing when no instance exists; otherwise tears down even while downloads are pending.
     */
    public static void release() {
        if (instance != null) {
            instance.clearState();
        }
    }

    public static DownloadManager getDownloadManager(DownloadHelper helper) {
        return helper.downloadManager;
    }

    public static List getAutoInstallPackages(DownloadHelper helper) {
        return helper.autoInstallPackages;
    }

    /**
     * Enqueues on the calling thread, unlike downloadAsync.
     */
    public static void enqueueFor(DownloadHelper helper, String fileName, String downloadLink, String packageName, boolean autoInstall) {
        helper.enqueueDownload(fileName, downloadLink, packageName, autoInstall);
    }
}
