/*
 * Callback pair for a login attempt: onSuccess receives the UserInfo and onError receives an error
 * message.
 */
package unnamed;

import com.talratra.guang.base.beans.UserInfo;

public interface LoginCallback3 {
    void onSuccess(UserInfo user);

    void onError(String error);
}
