/*
 * Loads using a remote config and reports success or failure through Callback2.
 */
package unnamed;

public interface AdRequestListener {
    void load(RemoteConfig remoteConfig, Callback2 callback2);

    interface Callback2 {
        void onResult(boolean isSuccess);
    }
}
