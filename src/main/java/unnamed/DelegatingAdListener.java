/*
 * Forwards download callbacks to two listeners: the primary one taken from the request in
 * setRequest, and a fallback built lazily when the download starts. setRequest and setCallback
 * must run before onStart and handleFile, since both read request and callback. An exception
 * thrown while forwarding progress, success or start becomes an onError call to both listeners.
 * handleFile hands a finished file to the request's AdActionHandler, which either shows its dialog
 * or calls downloadApk directly.
 */
package unnamed;

import android.app.Activity;

import java.io.File;

public final class DelegatingAdListener implements DownloadListener2 {
    private DownloadListener2 listener;
    private DownloadListener2 fallbackListener;
    private AdRequestBuilder request;
    private UpdateInfo callback;

    /**
     * Built at most once: after a successful build the cached listener is returned. It stays null
     * when listeners are disabled in the cache store or there is no live top Activity, and a later
     * onStart retries the build.
     */
    private DownloadListener2 resolveFallbackListener() {
        if (fallbackListener != null) {
            return fallbackListener;
        }
        AdRequestBuilder builder = request;
        if (builder.getCacheStore().isListenerEnabled()) {
            Activity activity = ActivityTracker.getInstance().getTopActivity();
            // 仅在前台 Activity 可用时创建附加回调
            if (ActivityHelper.isActivityAlive(activity)) {
                fallbackListener = builder.getParent()
                        .bind(builder, callback)
                        .buildAd(callback, activity);
            }
        }
        return fallbackListener;
    }

    @Override
    public void onProgress(long current, long total) {
        try {
            if (listener != null) {
                listener.onProgress(current, total);
            }
            // The fallback only receives progress after onStart has created it; if the primary
            // listener throws first, the fallback misses this update and both listeners get
            // onError instead.
            if (fallbackListener != null) {
                fallbackListener.onProgress(current, total);
            }
        } catch (Throwable throwable) {
            onError(throwable);
        }
    }

    @Override
    public void onSuccess(File file) {
        try {
            if (listener != null) {
                listener.onSuccess(file);
            }
            if (fallbackListener != null) {
                fallbackListener.onSuccess(file);
            }
        } catch (Throwable throwable) {
            onError(throwable);
        }
    }

    @Override
    public void onStart() {
        try {
            if (listener != null) {
                listener.onStart();
            }

            // Resolving here rather than at construction means the fallback is built with
            // whichever Activity is on top when the download starts.
            fallbackListener = resolveFallbackListener();
            if (fallbackListener != null) {
                fallbackListener.onStart();
            }
        } catch (Throwable throwable) {
            onError(throwable);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        try {
            if (listener != null) {
                listener.onError(throwable);
            }

            if (fallbackListener != null) {
                fallbackListener.onError(throwable);
            }
        } catch (Throwable t) {
            // Failures inside error delivery are only printed, so onError never throws back to its
            // caller.
            t.printStackTrace();
        }
    }
    public void setRequest(AdRequestBuilder request) {
        this.request = request;
        // Caches the primary listener now, so a callback the request returns later is not picked
        // up.
        this.listener = request.getCallback();
    }
    public void handleFile(File file){
        final AdRequestBuilder request1 = request;
        // The work runs through ActivityHelper's main handler, after handleFile has already
        // returned.
        ActivityHelper.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                AdActionHandler adActionHandler = request1.getOptions();
                adActionHandler.setAdListener(request1);
                adActionHandler.setAdData(callback);
                adActionHandler.setApkFile(file);
                Activity activity = ActivityTracker.getInstance().getTopActivity();

                // The dialog is shown only when the top Activity is alive and the request's cache
                // store allows dialogs; otherwise downloadApk runs with no prompt.
                if (ActivityHelper.isActivityAlive(activity)
                        && !getRequest(DelegatingAdListener.this).getCacheStore().isDialogDisabled()) {
                    DialogUtils.showDialogSafely(adActionHandler.createDialog(activity));
                } else {
                    // 无可用 Activity 或不弹窗时直接执行
                    adActionHandler.downloadApk();
                }
            }
        });
    }

    public static AdRequestBuilder getRequest(DelegatingAdListener listener) {
        return listener.request;
    }

    public static UpdateInfo getCallback(DelegatingAdListener listener) {
        return listener.callback;
    }

    public void setCallback(UpdateInfo callback) {
        this.callback = callback;
    }
}
