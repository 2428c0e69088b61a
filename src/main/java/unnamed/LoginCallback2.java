/*
 * Callback for a login flow: success with user info, failure with request config, or a raw
 * BaseResp response.
 */
package unnamed;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.talratra.guang.base.beans.UserInfo;

public interface LoginCallback2 {
    void onSuccess(final UserInfo userInfo);
    void onFailure(final RequestConfig2 config);
    void onResp(final BaseResp baseResp);
}
