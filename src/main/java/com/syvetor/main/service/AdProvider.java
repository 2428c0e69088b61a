/*
 * Hands out AdLoadController instances built on the caller's AdConfig2, after first setting an
 * AdCallback3 on that config when one is given. It also reports whether the named ad source has an
 * adapter that is loaded.
 */
package com.syvetor.main.service;

import com.syvetor.basis.componentprovider.ComponentManager;

import unnamed.AbstractAdController;
import unnamed.AdCallback3;
import unnamed.AdConfig2;
import unnamed.AdLoadController;
import unnamed.AdSourceManager;

/**
 * The ad controllers the app's pages ask for: an AdLoadController on the request's AdConfig2; as the ad component,
 * whether a network (its platform name, an ad's placement id) is still registered and started.
 */
public class AdProvider implements ComponentManager.IAdProvider, ComponentManager.IAdComponent {

    @Override
    public <C> C loadAd(Object config, Object callback) {
        return createAdController(config, callback);
    }

    @Override
    public boolean isAvailable(Object sourceId) {
        // The id is cast to String, so an id of any other type throws ClassCastException. An id
        // with no adapter gives false.
        AbstractAdController source = AdSourceManager.getInstance().getAdapter((String) sourceId);
        return source != null && source.isLoaded();
    }

    @Override
    public <C> C createController(Object config) {
        return createAd(config);
    }

    /**
     * The callback is placed on the config itself, and the controller built next receives that
     * same config. Both arguments must be of the expected types, or the casts throw
     * ClassCastException.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <C> C createAdController(Object config, Object callback) {
        ((AdConfig2) config).setCallback((AdCallback3) callback);
        return (C) new AdLoadController((AdConfig2) config);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <C> C createAd(Object config) {
        // Builds a controller without setting a callback; the config keeps whatever callback it
        // already had.
        return (C) new AdLoadController((AdConfig2) config);
    }
}
