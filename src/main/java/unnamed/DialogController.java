/*
 * Declares a pair of argument-free calls to show and to hide a dialog.
 */
package unnamed;

public interface DialogController {
    void showDialog();

    void hideDialog();
}
