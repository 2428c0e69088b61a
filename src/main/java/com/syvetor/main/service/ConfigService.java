/*
 * Asks UserSessionManager to fetch the app configuration, passing null as the argument.
 * fetchConfig returns nothing and keeps no state here.
 */
package com.syvetor.main.service;

import com.syvetor.basis.componentprovider.ComponentManager;

import unnamed.UserSessionManager;

/** Fetches the app's configuration from the server (UserSessionManager caches it). */
public class ConfigService implements ComponentManager.IConfigService {

    @Override
    public void fetchConfig() {
        UserSessionManager.getInstance().fetchAppConfig(null);
    }
}
