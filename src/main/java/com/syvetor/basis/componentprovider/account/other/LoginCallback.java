/*
 * A login flow reports either one of two chosen styles or an error.
 */
package com.syvetor.basis.componentprovider.account.other;

/**
 * 登录流程回调：告知选用的登录方式，或登录失败
 */
public interface LoginCallback {

    enum LOGIN_STYLE {
        WEIXIN,
        ALIPAY
    }

    void onLoginStyle(LOGIN_STYLE style);

    void onError();
}
