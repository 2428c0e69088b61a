/*
 * Listener that receives status code 0, 1 or 2 through onStatusChanged, plus a separate onAction
 * callback.
 */
package unnamed;

public interface AdStateListener {
    public static final int STATE_SHOWN = 0;
    public static final int STATE_AGREED = 1;
    public static final int STATE_REFUSED = 2;

    public void onStatusChanged(int status);

    public void onAction();
}
