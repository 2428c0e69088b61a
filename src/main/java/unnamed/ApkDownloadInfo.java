/*
 * setUrl and setVersion forward to the inherited update setters, so page data fills the same
 * fields an update uses; silent is only stored here.
 */
package unnamed;

/**
 * A file download asked for by a web page: an UpdateInfo whose url and version come from the page.
 */
public class ApkDownloadInfo extends UpdateInfo {
    private boolean silent;

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public boolean isSilent() {
        return silent;
    }

    public void setUrl(String url) {
        setUpdateUrl(url);
    }

    public void setVersion(String version) {
        setVersionName(version);
    }
}
