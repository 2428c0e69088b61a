/*
 * Answers the ad core's question about a target-region override with null, meaning neither true
 * nor false.
 */
package com.syvetor.main.service;

import com.syvetor.basis.componentprovider.ComponentManager;

/** The app's own settings that the ad core asks about: no target-region override is set, so the channel decides. */
public class AppConfigService implements ComponentManager.IAppConfig {

    @Override
    public Boolean getTargetRegionOverride() {
        return null;
    }
}
