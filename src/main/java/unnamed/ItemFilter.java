/*
 * Abstract checks that decide whether an update dialog is shown and whether listeners run.
 */
package unnamed;

public abstract class ItemFilter {
    public abstract boolean shouldShowDialog(UpdateInfo info);

    public abstract boolean isDialogDisabled();

    public abstract boolean isListenerEnabled();
}
