/*
 * Reads and writes a single on/off flag; setEnabled also returns a boolean result.
 */
package unnamed;

/** 开关的读写（SettingsStore 实现）。 */
public interface EnabledSetting {

    boolean isEnabled();

    boolean setEnabled(boolean enabled);
}
