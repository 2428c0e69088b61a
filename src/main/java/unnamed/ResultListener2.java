/*
 * Callback that receives one boolean saying whether a request was made.
 */
package unnamed;

public interface ResultListener2 {
    void onResult(boolean isRequested);
}
