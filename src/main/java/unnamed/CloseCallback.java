/*
 * Single-method callback interface whose implementers react through the no-argument onClose.
 */
package unnamed;

public interface CloseCallback {
    void onClose();
}
