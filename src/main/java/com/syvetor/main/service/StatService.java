/*
 * Sends app-open and user-active reports through the StatsReporter2 tied to AppCore's Application.
 * The active report carries the user id from UserSessionManager2, read at the moment of the call.
 */
package com.syvetor.main.service;

import com.syvetor.basis.componentprovider.ComponentManager;

import unnamed.AppCore;
import unnamed.StatsReporter2;
import unnamed.UserSessionManager2;

/** App-open and active-user statistics through StatsReporter2 (queued while collection is restricted). */
public class StatService implements ComponentManager.IStatService {

    @Override
    public void openApp() {
        StatsReporter2.getInstance(AppCore.getApplication()).reportLaunch();
    }

    @Override
    public void reportUserActive() {
        StatsReporter2.getInstance(AppCore.getApplication()).reportKey(UserSessionManager2.getInstance().getUserId());
    }
}
