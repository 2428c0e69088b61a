/*
 * Callback that receives a single TimedValue result, which may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface ResultCallback5 {
    void onResult(@Nullable TimedValue timedValue);

}
