/*
 * Declares the callbacks an ad view offers for rendering and its parts.
 */
package unnamed;

public interface AdViewCallback {

    Runnable createRenderTask();

    boolean getActionText();

    void getActionView();

    void getCloseButton();

    void getLayoutRes();

    void getLogoView();
}
