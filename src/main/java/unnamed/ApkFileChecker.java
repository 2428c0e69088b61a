/*
 * Template for APK checks: bindFile supplies the update and the file, then isCached and validate
 * call the two subclass hooks that read them.
 */
package unnamed;

import java.io.File;

/**
 * Checks the APK file of an update: before the download (is a valid copy already there?) and after it.
 */
public abstract class ApkFileChecker {
    public UpdateInfo updateEntity;
    public File apkFile;

    public final void bindFile(UpdateInfo updateEntity, File apkFile) {
        this.updateEntity = updateEntity;
        this.apkFile = apkFile;
    }

    public final boolean isCached() {
        try {
            // A missing file returns false without calling isDownloadValid; any exception is
            // logged and also counts as not cached.
            return apkFile != null && apkFile.exists() && isDownloadValid();
        } catch (Exception e) {
            UpdateLog.logError(e, "Check of the cached apk failed");
            return false;
        }
    }

    public final void validate() throws Exception {
        // Unlike isCached, exceptions from verifyOrDelete reach the caller.
        verifyOrDelete();
    }

    public abstract boolean isDownloadValid() throws Exception;

    public abstract void verifyOrDelete() throws Exception;
}
