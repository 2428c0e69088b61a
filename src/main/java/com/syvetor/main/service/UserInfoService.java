/*
 * Answers user queries. The user id comes from UserSessionManager2; the token and activity channel
 * come from AppInfoProvider through ServiceLocator. Each is read on every call.
 */
package com.syvetor.main.service;

import com.syvetor.basis.componentprovider.ComponentManager;

import unnamed.AppInfoProvider;
import unnamed.ServiceLocator;
import unnamed.UserSessionManager2;

/** The signed-in user as the account session (UserSessionManager2) and the SDK bridge know it. */
public class UserInfoService implements ComponentManager.IUserService {

    @Override
    public String getUserId() {
        return UserSessionManager2.getInstance().getUserId();
    }

    @Override
    public void refreshUserInfo() {
        // Starts an account fetch with true as the second argument and a callback that discards
        // the result, so the caller gets no word of the outcome.
        UserSessionManager2.getInstance().fetchAccount(remoteConfig -> { }, true);
    }

    @Override
    public String getToken() {
        return ServiceLocator.get(AppInfoProvider.class).getUserToken();
    }

    @Override
    public String getActivityChannel() {
        return ServiceLocator.get(AppInfoProvider.class).getActivityChannel();
    }
}
