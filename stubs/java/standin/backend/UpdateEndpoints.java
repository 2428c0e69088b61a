/**
 * The stand-in backend's update family: the releases the server holds, the update check (answers the newest
 * published release as the app's UpdateInfo JSON, with the URL of its APK on this server) and the APK
 * download. {@link #install(BackendServer)} registers it; {@link #publish} adds a release.
 */
package standin.backend;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public final class UpdateEndpoints {
    public static final String CHECK_PATH = "/update/check";
    public static final String APK_PATH = "/update/apk/";

    /** A published release. */
    public static final class Release {
        public final int versionCode;
        public final String versionName;
        public final String content;
        public final boolean forced;
        public final boolean ignorable;
        public final byte[] apk;

        public Release(int versionCode, String versionName, String content, boolean forced, boolean ignorable, byte[] apk) {
            this.versionCode = versionCode;
            this.versionName = versionName;
            this.content = content;
            this.forced = forced;
            this.ignorable = ignorable;
            this.apk = apk;
        }
    }

    private static final Map<Integer, Release> RELEASES = new ConcurrentSkipListMap<>();

    private UpdateEndpoints() {
    }

    public static void install(BackendServer server) {
        server.register(CHECK_PATH, request -> {
            if (RELEASES.isEmpty()) {
                return new BackendServer.Answer(404, "text/plain; charset=utf-8", new byte[0]);
            }
            Release newest = ((ConcurrentSkipListMap<Integer, Release>) RELEASES).lastEntry().getValue();
            String host = request.headers.getOrDefault("Host", "127.0.0.1:" + server.port());
            JSONObject info = new JSONObject();
            info.put("versionCode", newest.versionCode);
            info.put("versionName", newest.versionName);
            info.put("updateContent", newest.content);
            info.put("forced", newest.forced);
            info.put("ignore", newest.ignorable);
            info.put("updateUrl", "http://" + host + APK_PATH + newest.versionCode + ".apk");
            return BackendServer.Answer.json(info);
        });
        server.register(APK_PATH, request -> {
            String name = request.path.substring(APK_PATH.length()).replace(".apk", "");
            Release release;
            try {
                release = RELEASES.get(Integer.parseInt(name));
            } catch (NumberFormatException e) {
                release = null;
            }
            if (release == null) {
                return new BackendServer.Answer(404, "text/plain; charset=utf-8", new byte[0]);
            }
            return BackendServer.Answer.bytes("application/vnd.android.package-archive", release.apk);
        });
    }

    public static void publish(Release release) {
        RELEASES.put(release.versionCode, release);
    }

    public static void clear() {
        RELEASES.clear();
    }
}
