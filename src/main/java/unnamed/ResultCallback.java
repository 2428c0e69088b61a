/*
 * Callback contract that delivers an AuthResult, an error message, or a cancellation.
 */
package unnamed;

public interface ResultCallback {
    String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    void onResult(AuthResult result);
    void onError(String error);
    void onCancel();
}
