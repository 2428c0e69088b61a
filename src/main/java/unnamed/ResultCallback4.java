/*
 * Declares a callback that reports a success flag with a result string.
 */
package unnamed;

public interface ResultCallback4 {
    void onResult(boolean success, String result);
}
