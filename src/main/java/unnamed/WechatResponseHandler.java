/*
 * Receives a WeChat SDK response together with a login callback and does nothing with either, so
 * the callback is never called and baseResp is never read.
 */
package unnamed;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class WechatResponseHandler {

    /**
     * 忽略微信返回数据
     *
     * @param baseResp 微信返回数据
     */
    public static void handleWechatResponse(LoginCallback2 callback, BaseResp baseResp) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742878L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
