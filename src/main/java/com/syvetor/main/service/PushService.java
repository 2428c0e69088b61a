/*
 * Initialises push by obtaining NotificationHelper for the Application, the same call
 * NotificationService makes. Nothing else runs, and the helper that comes back is not kept.
 */
package com.syvetor.main.service;

import android.app.Application;

import com.syvetor.basis.componentprovider.push.IPushService;

import unnamed.NotificationHelper;

/**
 * The push service started after consent. The app carries no push SDK, so messages reach the
 * user only as the app's own notifications: init prepares them (NotificationHelper).
 */
public class PushService implements IPushService {

    @Override
    public void init(Application application) {
        NotificationHelper.getInstance(application);
    }
}
