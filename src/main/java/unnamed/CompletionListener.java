/*
 * Callback type that reports an outcome as a success flag plus a message.
 */
package unnamed;

public interface CompletionListener {
    void onCompletion(boolean success, String message);
}
