/*
 * Calls AdHeartbeatManager.start each time start is called. It keeps no state of its own.
 */
package com.syvetor.main.service;

import com.syvetor.basis.componentprovider.ComponentManager;

import unnamed.AdHeartbeatManager;

/** The app's background work: the periodic heartbeat (AdHeartbeatManager). */
public class BackgroundService implements ComponentManager.IBackgroundService {

    @Override
    public void start() {
        AdHeartbeatManager.start();
    }
}
