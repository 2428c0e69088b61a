/*
 * Downloads a file for an update request and reports its progress to a listener on the main
 * thread. run asks the config's dispatcher for the target file and stops early when the listener
 * says the file is cached. Otherwise it claims the file in a shared static map, reports start, and
 * hands the request's update URL to the subclass's writeContent. Every failure in run goes to
 * reportError. run itself never calls reportSuccess or reportProgress, and the map entry is
 * dropped by the posted success or error callback.
 */
package unnamed;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public abstract class AdDownloadTask implements Runnable {
    public UpdateInfo request;
    public AdRequestBuilder config;
    private DelegatingAdListener callback;
    /**
     * Shared by all instances and keyed by task instance, so two tasks aiming at the same File are
     * detected. Entries are removed only on the main thread, after onSuccess and handleFile or
     * after onError.
     */
    private static Map<AdDownloadTask, File> runningTasks = new HashMap<>();

    @Override
    public final void run() {
        try {
            File file = config.getDispatcher().registerFile(request, config);
            config.getListener().bindFile(request, file);
            // the file is already available, no download needed
            if (config.getListener().isCached()) {
                // The cached path hands the file straight to the callback. It posts no onStart or
                // onSuccess and never enters runningTasks.
                callback.handleFile(file);
                return;
            }
            // The file must be claimed before any write, so a second task for the same path fails
            // here instead of writing at the same time.
            registerFile(file);

            reportStart();
            String content = this.request.getUpdateUrl();
            // Creates any missing parent directories so writeContent can open the file; the result
            // of mkdirs is ignored.
            file.getParentFile().mkdirs();
            writeContent(content, file);
        } catch (Throwable e) {
            reportError(e);
        }
    }

    private void registerFile(File file) {
        // containsValue compares with File.equals, which compares paths, and scans every entry.
        // The exception reaches run's catch and becomes an onError.
        if (runningTasks.containsValue(file))
            throw new RuntimeException(
                    String.format("You can not download the same file using multiple download tasks simultaneously，the file path is %s", file.getAbsolutePath()));

        runningTasks.put(this, file);
    }

    public abstract void writeContent(String content, File file) throws Exception;

    public static Map getRunningTasks() {
        return runningTasks;
    }

    public static DelegatingAdListener getCallback(AdDownloadTask task) {
        return task.callback;
    }

    public final void setRequest(UpdateInfo request) {
        this.request = request;
    }

    public final void setConfig(AdRequestBuilder config) {
        this.config = config;
    }

    public final void setCallback(DelegatingAdListener callback) {
        this.callback = callback;
    }

    public final void reportStart() {
        if (this.callback == null) return;
        ActivityHelper.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // Reads the callback again when the runnable executes, since setCallback may have
                // replaced or cleared it after posting.
                if (getCallback(AdDownloadTask.this) == null) return;
                getCallback(AdDownloadTask.this).onStart();
            }
        });
    }

    public final void reportProgress(final long current, final long total) {
        if (this.callback == null) return;
        ActivityHelper.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (getCallback(AdDownloadTask.this) == null) return;
                getCallback(AdDownloadTask.this).onProgress(current, total);
            }
        });
    }

    public final void reportSuccess(final File file) {
        try {
            // Listener validation gates success: if it throws, the task reports that error instead
            // and never posts onSuccess.
            this.config.getListener().validate();
        } catch (Exception e) {
            reportError(e);
            return;
        }

        if (this.callback == null) return;
        ActivityHelper
                .getMainHandler()
                .post(new Runnable() {
                    @Override
                    public void run()
                    {
                        if (getCallback(AdDownloadTask.this) == null) return;
                        // Order matters: onSuccess runs first, then handleFile, then the task's
                        // entry is released from the map.
                        getCallback(AdDownloadTask.this).onSuccess(file);
                        getCallback(AdDownloadTask.this).handleFile(file);
                        getRunningTasks().remove(AdDownloadTask.this);
                    }
                });
    }

    public final void reportError(final Throwable error) {
        if (this.callback == null) return;
        ActivityHelper.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (getCallback(AdDownloadTask.this) == null) return;
                getCallback(AdDownloadTask.this).onError(error);
                getRunningTasks().remove(AdDownloadTask.this);
            }
        });
    }
}
