/*
 * Answers id queries from AppInfoProvider, looked up through ServiceLocator on every call. The
 * OAID is returned as the primary id and the device id as the provider id.
 */
package com.syvetor.main.service;

import com.syvetor.basis.componentprovider.ComponentManager;

import unnamed.AppInfoProvider;
import unnamed.ServiceLocator;

/** The ids for device info: the OAID first, the app's device id as the provider's. */
public class IdInfoProvider implements ComponentManager.IInfoProvider {

    @Override
    public String getPrimaryId() {
        return ServiceLocator.get(AppInfoProvider.class).getOaid();
    }

    @Override
    public String getProviderId() {
        return ServiceLocator.get(AppInfoProvider.class).getDeviceId();
    }
}
