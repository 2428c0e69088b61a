/*
 * Stores one on/off setting as a boolean in the application's settings SharedPrefs, under a key
 * produced by StringDecoder. isEnabled reads the value with false as the default. setEnabled
 * writes it and reports the commit result. InstanceHolder supplies the single instance, but it
 * holds no fields, so every call reads the preferences again.
 */
package unnamed;

public class SettingsStore implements EnabledSetting {

    /**
     * 获取单例对象
     *
     * @return 返回单例对象
     */
    public static SettingsStore getInstance() {
        return SettingsStore.InstanceHolder.getInstance();
    }

    /**
     * 读取开关状态
     *
     * @return true 为已开启，false 为未开启
     */
    @Override
    public boolean isEnabled() {
        // Returns false until a setEnabled(true) call has been committed, because a missing key
        // falls back to false.
        return SharedPrefs.getSettingsPrefs(AppUtils4.getApplication())
                .getBoolean(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        false
                );
    }

    /**
     * 保存开关状态
     *
     * @param enabled true 开启，false 关闭
     * @return 是否写入成功
     */
    @Override
    public boolean setEnabled(boolean enabled) {
        SharedPrefs prefs = SharedPrefs.getSettingsPrefs(AppUtils4.getApplication());
        prefs.putBoolean(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                enabled
        );
        // The result of commit2 is returned as is, so the caller's boolean reflects whether the
        // write was committed.
        return prefs.commit2();
    }

    public static class InstanceHolder {
        private static final SettingsStore INSTANCE = new SettingsStore();

        private InstanceHolder() {
        }

        public static SettingsStore getInstance() {
            return INSTANCE;
        }
    }
}
