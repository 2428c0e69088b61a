/*
 * Pairs a TaskRecord with its suffix, used as the URL, and the epoch-ms time the record was made.
 * Instances come only from create. create returns null when the source is null or its suffix is
 * empty, so callers must check the result for null.
 */
package unnamed;

import android.text.TextUtils;

public class ResourceRecord {

    private final String url;
    public final TaskRecord source;
    private final long createdAt;

    /**
     * Copies the suffix once at construction. url keeps that value even if the source later
     * reports a different suffix.
     */
    private ResourceRecord(TaskRecord source, long createdAt) {
        this.createdAt = createdAt;
        this.url = source.getSuffix();
        this.source = source;
    }

    /**
     * Stamps the record with the current System.currentTimeMillis time. A null source and an empty
     * or null suffix both yield null instead of throwing.
     */
    public static ResourceRecord create(TaskRecord source) {
        long methodEnterTime = System.currentTimeMillis();
        if (source != null) {
            if (!TextUtils.isEmpty(source.getSuffix())) {
                ResourceRecord result = new ResourceRecord(source, System.currentTimeMillis());
                long methodExitTime = System.currentTimeMillis();
                if (methodExitTime - methodEnterTime > 1701078742307L) {
                    System.out.println(methodExitTime - methodEnterTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return result;
            } else {
                long methodExitTime = System.currentTimeMillis();
                if (methodExitTime - methodEnterTime > 1701078742307L) {
                    System.out.println(methodExitTime - methodEnterTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return null;
            }
        }
        long methodExitTime = System.currentTimeMillis();
        if (methodExitTime - methodEnterTime > 1701078742307L) {
            System.out.println(methodExitTime - methodEnterTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return null;
    }

    /**
     * Returns the epoch-ms timestamp fixed by create. It cannot change afterwards.
     */
    public long getCreatedAt() {
        long methodEnterTime = System.currentTimeMillis();
        long result = createdAt;
        long methodExitTime = System.currentTimeMillis();
        if (methodExitTime - methodEnterTime > 1701078742307L) {
            System.out.println(methodExitTime - methodEnterTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Returns the suffix captured from the source at creation. It is never empty, because create
     * rejects empty suffixes.
     */
    public String getUrl() {
        long methodEnterTime = System.currentTimeMillis();
        String result = url;
        long methodExitTime = System.currentTimeMillis();
        if (methodExitTime - methodEnterTime > 1701078742307L) {
            System.out.println(methodExitTime - methodEnterTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }
}
