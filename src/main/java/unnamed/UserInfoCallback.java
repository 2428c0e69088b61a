/*
 * Delivers either the loaded UserInfo or a failure message.
 */
package unnamed;

import com.talratra.guang.base.beans.UserInfo;

/**
 * 用户信息回调
 */
public interface UserInfoCallback {
    void onSuccess(UserInfo userInfo);

    void onFailure(String msg);
}
