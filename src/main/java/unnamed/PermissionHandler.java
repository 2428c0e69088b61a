/*
 * One method takes a Boolean result callback and the other starts the permission request with a
 * Context.
 */
package unnamed;

import android.content.Context;

public interface PermissionHandler {
    /**
     * 回调
     */
    void onPermissionResult(ResultCallback6<Boolean> onNext);

    void requestPermission(Context context);
}
