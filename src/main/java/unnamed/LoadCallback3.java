/*
 * Receives the result of a position-config load: the parsed config on success, or an error code
 * and message on failure.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public interface LoadCallback3 {

    void onSuccess(PositionConfigBean configResponse);

    void onError(int code, String message);

}
