/*
 * Wraps two UMShareAPI calls for the WEIXIN platform, deleting the authorization and fetching user
 * info, and turns each UMAuthListener outcome into one ResultCallback call. Completion goes to
 * onResult, failure to onError with a message string and cancel to onCancel, while onStart does
 * nothing. Neither method returns a value, so the outcome reaches the callback only through the
 * listener. A null callback is allowed because every listener path checks it first.
 */
package unnamed;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class WeixinAuthHelper {

    /**
     * 执行微信 logout 操作
     */
    public static void logout(Activity activity, ResultCallback callback) {

        // The activity is used both to get the UMShareAPI instance and as the argument to
        // deleteOauth.
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // Success carries no data, so onResult always receives null here.
                if (callback != null) {
                    callback.onResult(null);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if (callback != null) {
                    // The error code and throwable are not passed on; the caller gets only this
                    // one string.
                    callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
    }

    /**
     * 获得微信用户信息
     */
    public static void fetchUserInfo(Activity activity, ResultCallback callback) {

        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                if (callback != null) {
                    // Each field is read from the result map by its own key, and a key missing
                    // from the map leaves that field null.
                    AuthResult result = new AuthResult();
                    result.wxOpenId = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.wxNickname = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.wxSex = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.wxLanguage = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.wxCity = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.wxProvince = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.wxCountry = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.wxHeadImgUrl = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.wxPrivilege = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.wxUnionId = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.wxAccessToken = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    callback.onResult(result);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if (callback != null) {
                    StringBuilder sb = new StringBuilder();
                    // The message is a string from StringDecoder.decode, then the code i, then a
                    // second such string, then the throwable's message when throwable isn't null.
                    // For example, code 2 with a null throwable ends right after the second
                    // string.
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(i).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (throwable != null) {
                        sb.append(throwable.getMessage());
                    }
                    callback.onError(sb.toString());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
    }
}
