package com.syvetor.main.service;

import com.syvetor.basis.componentprovider.ComponentManager;

import unnamed.AdCallback3;
import unnamed.AdConfig2;
import unnamed.AdLoadController;

/** The ad controllers the app's pages ask for: an AdLoadController on the request's AdConfig2. */
public class AdProvider implements ComponentManager.IAdProvider {

    @Override
    public <C> C createController(Object config) {
        return createAd(config);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <C> C createAdController(Object config, Object callback) {
        ((AdConfig2) config).setCallback((AdCallback3) callback);
        return (C) new AdLoadController((AdConfig2) config);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <C> C createAd(Object config) {
        return (C) new AdLoadController((AdConfig2) config);
    }
}
