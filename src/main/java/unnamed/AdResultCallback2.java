/*
 * Single-method callback that receives a ServerErrorInfo through onResult.
 */
package unnamed;

public interface AdResultCallback2 {
    void onResult(ServerErrorInfo errorInfo);
}
