/*
 * Extends ApplicationHolder with sharing a value, logging in with a type and listener, and routing
 * responses and errors back by type.
 */
package unnamed;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface WxApiHandler extends ApplicationHolder {

    void shareToWx(Context context, String value, LoadCallback callback);

    void onWxResp(int type, BaseResp resp);

    void setLoginListener(LoginCallback2 listener);

    void login(Context context, int type, LoginCallback2 listener);

    void onWxError(int type, RequestConfig2 resp);
}
