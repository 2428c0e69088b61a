/*
 * Mutable data holder for an app update. It carries the text shown to the user, a download URL
 * with its MD5, the target version, and forced and ignore flags. Each value is exposed through a
 * plain getter and setter, with no validation or derived state.
 */
package unnamed;

public class UpdateInfo {
    private String updateContent;
    private boolean ignore;
    private String updateTitle;
    private boolean forced;
    /**
     * Defaults to 0 until setVersionCode is called. The forced and ignore flags likewise start
     * false, and the string fields start null.
     */
    private int versionCode;
    private String versionName;
    private String updateUrl;
    private String md5;

    public String getMd5() {
        return this.md5;
    }

    public void setMd5(String str) {
        this.md5 = str;
    }

    public void setUpdateUrl(String str) {
        this.updateUrl = str;
    }

    public void setVersionName(String str) {
        this.versionName = str;
    }

    public String getUpdateUrl() {
        return this.updateUrl;
    }

    public void setVersionCode(int i) {
        this.versionCode = i;
    }

    public String getUpdateContent() {
        return this.updateContent;
    }

    public boolean isIgnore() {
        return this.ignore;
    }

    public void setUpdateContent(String str) {
        this.updateContent = str;
    }

    public String getUpdateTitle() {
        return this.updateTitle;
    }

    public String getVersionName() {
        return this.versionName;
    }

    public boolean isForced() {
        return this.forced;
    }

    public void setIgnore(boolean z) {
        this.ignore = z;
    }

    public void setForced(boolean z) {
        this.forced = z;
    }

    public void setUpdateTitle(String str) {
        this.updateTitle = str;
    }

    public int getVersionCode() {
        return this.versionCode;
    }

    @Override
    public String toString() {
        // updateTitle and md5 are not part of this string. Null string fields print as null inside
        // the quotes.
        return "Update{, forced=" + this.forced + ", updateContent='" + this.updateContent + "', updateUrl='" + this.updateUrl + "', versionCode=" + this.versionCode + ", versionName='" + this.versionName + "', ignore=" + this.ignore + '}';
    }
}
