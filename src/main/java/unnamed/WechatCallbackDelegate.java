/*
 * Forwards WeChat login callbacks to a replaceable LoginCallback2 listener. onFailure and onResp
 * pass their argument on when a listener is set, while onSuccess forwards nothing, so success data
 * stops here. setListener can be called at any time, and passing null turns forwarding off.
 */
package unnamed;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.talratra.guang.base.beans.UserInfo;

public class WechatCallbackDelegate implements LoginCallback2 {

    /**
     * Null until setListener runs, so callbacks that arrive before then are dropped.
     */
    private LoginCallback2 listener;

    public void setListener(LoginCallback2 listener) {
        long methodStartTime = System.currentTimeMillis();
        this.listener = listener;

        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1701078742943L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onFailure(RequestConfig2 msg) {
        long methodStartTime = System.currentTimeMillis();
        // The null check lets events arrive before or after a listener is attached without
        // throwing.
        if (listener != null) {
            listener.onFailure(msg);
        }

        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1701078742943L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onSuccess(UserInfo data) {
        // The UserInfo is neither stored nor passed to the listener.
        long methodStartTime = System.currentTimeMillis();

        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1701078742943L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        long methodStartTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onResp(baseResp);
        }

        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1701078742943L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
