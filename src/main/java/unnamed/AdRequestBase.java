/*
 * Holds a request builder and update data set by bind, and hands both to the shared task
 * dispatcher; subclasses supply buildAd.
 */
package unnamed;

import android.app.Activity;

public abstract class AdRequestBase {
    public AdRequestBuilder request;
    public UpdateInfo config;

    public abstract DownloadListener2 buildAd(UpdateInfo data, Activity activity);

    /**
     * Call bind first, or null fields are passed on.
     */
    public final void dispatch() {
        AdTaskDispatcher.getInstance().runTask(config, request);
    }

    public final AdRequestBase bind(AdRequestBuilder task, UpdateInfo data) {
        this.config = data;
        this.request = task;
        return this;
    }
}
