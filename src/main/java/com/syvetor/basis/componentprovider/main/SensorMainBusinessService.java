package com.syvetor.basis.componentprovider.main;

/**
 * Base of the main business services: a route-found provider implementing every hook of
 * {@link IMainBusinessService}; the business module fills them in.
 */
public abstract class SensorMainBusinessService implements IMainBusinessService {
}
