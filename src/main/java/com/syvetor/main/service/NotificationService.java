/*
 * Sets up notifications by obtaining the NotificationHelper instance for the Application. The
 * helper that comes back is not kept.
 */
package com.syvetor.main.service;

import android.app.Application;

import com.syvetor.basis.componentprovider.ComponentManager;

import unnamed.NotificationHelper;

/** Sets up the app's notifications (NotificationHelper) once the user has agreed. */
public class NotificationService implements ComponentManager.INotificationService {

    @Override
    public void init(Application application) {
        NotificationHelper.getInstance(application);
    }
}
