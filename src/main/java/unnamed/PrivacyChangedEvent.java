/*
 * Immutable: the flag is set once in the constructor and can't change afterwards.
 */
package unnamed;

/** Posted (sticky) by AppSettingsStore when the stored privacy flag changes: its new value. */
public class PrivacyChangedEvent {
    public final boolean enabled;

    public PrivacyChangedEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
