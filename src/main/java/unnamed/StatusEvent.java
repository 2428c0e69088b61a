package unnamed;

/** Posted (sticky) by InfoUploader when an upload ends: whether it succeeded. */
public class StatusEvent {
    public final boolean success;

    public StatusEvent(boolean success) {
        this.success = success;
    }
}
