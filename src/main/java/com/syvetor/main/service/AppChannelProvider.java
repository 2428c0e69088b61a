/*
 * Reports the channel held in AppCore's configuration. While AppCore has no configuration, for
 * example before the ad service's preInit or init has run, it returns null.
 */
package com.syvetor.main.service;

import com.syvetor.basis.componentprovider.ComponentManager;

import unnamed.AdConfig4;
import unnamed.AppCore;

/**
 * The channel the app was configured with (the ad core's configuration, AdManager.buildAdRequest);
 * none before the app has started its parts, and callers then take the APK's own channel.
 */
public class AppChannelProvider implements ComponentManager.IAppProvider {

    @Override
    public String getChannel() {
        AdConfig4 config = AppCore.getConfig();
        return config != null ? config.getChannel() : null;
    }
}
