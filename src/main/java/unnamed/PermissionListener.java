/*
 * Three callbacks: one when the request begins, then granted or denied.
 */
package unnamed;

/** Told how the main business service's permission request goes. */
public interface PermissionListener {
    void onRequestStart();

    void onGranted();

    void onDenied();
}
