/*
 * Registers this network's adapter class and loader factory class through
 * NetworkStartupInitializer; androidx.startup creates the class through its public no-argument
 * constructor.
 */
package com.talratra.guang.adsource.gdtsource;

import com.talratra.guang.adsource.NetworkStartupInitializer;

import unnamed.GdtSdkInitializer;
import unnamed.PositionAdLoaderFactory;

/** Registers the GDT network with the ad engine at start-up: its adapter GdtSdkInitializer and its loader factory PositionAdLoaderFactory. */
public class GdtStartupInitializer extends NetworkStartupInitializer {

    public GdtStartupInitializer() {
        super(GdtSdkInitializer.class, PositionAdLoaderFactory.class);
    }
}
