/*
 * Starts the ad core in stages. setLimitedMode attaches the Application to AppCore and sets its
 * deferred flag. preInit gives AppCore a configuration built by AdManager. init does the same and
 * then starts the ad sources, the ad config manager and preloading, in that order.
 */
package com.syvetor.main.service;

import android.app.Application;

import com.syvetor.basis.componentprovider.ComponentManager;

import unnamed.AdConfig4;
import unnamed.AdConfigManager;
import unnamed.AdManager;
import unnamed.AdParams;
import unnamed.AdSourceManager;
import unnamed.AppCore;
import unnamed.AppInfoProvider;
import unnamed.PreLoadManager;
import unnamed.ServiceLocator;

/**
 * The ad service AppInitializer starts: the ad core's configuration (AdManager.buildAdRequest)
 * handed to AppCore, limited until the user agrees, then the ad networks registered, the ad
 * configuration fetched and the ad pools preloaded.
 */
public class AdSdkService implements ComponentManager.IAdService {

    @Override
    public void setLimitedMode(Application application, boolean limited) {
        AppCore.attach(application);
        // The stored flag is the inverse of the argument: limited true sets deferred init to
        // false, and limited false sets it to true.
        AppCore.setDeferredInit(!limited);
    }

    @Override
    public void preInit(Application application, AdParams params) {
        AppCore.init(application, AdManager.getInstance().buildAdRequest(params));
    }

    @Override
    public void init(Application application, AdParams params) {
        AppCore.init(application, AdManager.getInstance().buildAdRequest(params));
        // AdSourceManager is given AppCore.getConfig(), so AppCore.init has to come before it in
        // this method.
        AdSourceManager.init(AppCore.getConfig());
        AdConfigManager.getInstance().init();
        // Preloading starts last, once the sources and the config manager have been set up.
        PreLoadManager.getInstance().startPreload(false);
    }

    @Override
    public void setTestDeviceId(String deviceId) {
        // If AppCore has no configuration yet, the test device id is dropped, not kept for later.
        AdConfig4 config = AppCore.getConfig();
        if (config != null) {
            config.setTestDeviceId(deviceId);
        }
    }

    @Override
    public int getSDKVersionCode() {
        return ServiceLocator.get(AppInfoProvider.class).getSDKVersionCode();
    }

    @Override
    public String getSdkVersionName() {
        return ServiceLocator.get(AppInfoProvider.class).getSdkVersionName();
    }
}
