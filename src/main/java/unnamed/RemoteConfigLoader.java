/*
 * Decides whether a switch is on. loadConfig fills the static cachedResult from user preferences
 * once the settings store holds a key. load then reports true when that value is true, and
 * otherwise reports the config's default.
 */
package unnamed;

/**
 * 开关配置读取
 */
public class RemoteConfigLoader implements AdRequestListener {

    /**
     * This field is static and unsynchronized and is shared by all instances; null means it has
     * not been read yet.
     */
    public static Boolean cachedResult;

    public void loadConfig() {
        boolean initialized = AppSettingsStore.getInstance().hasStoredKey();
        if (!initialized) {
            // 同步等待sdk初始化,最多等待1s
            for (int attempt = 0; cachedResult == null && attempt < 20; attempt++) {
                try {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + attempt;
                    //noinspection BusyWait
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (cachedResult == null) {
                // The preference is read only once; later calls reuse the cached value even if the
                // stored preference changes.
                cachedResult = SharedPrefs.getUserPrefs(AppUtils4.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedResult;
        }
    }

    @Override
    public void load(RemoteConfig config, AdRequestListener.Callback2 callback) {
        loadConfig();
        boolean ret = false;
        if (cachedResult != null && cachedResult) {
            ret = true;
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            callback.onResult(true);
        }
        if (!ret) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + config.defaultEnabled;
            // The default is used whenever cachedResult is null or false.
            callback.onResult(config.defaultEnabled);
        }
    }
}
