/*
 * Single-method callback that receives a RemoteConfig object through onResult.
 */
package unnamed;

public interface ResultCallback2 {
    void onResult(RemoteConfig config);
}
