/*
 * Registers this network's adapter class and loader factory class through
 * NetworkStartupInitializer; androidx.startup creates the class through its public no-argument
 * constructor.
 */
package com.talratra.guang.adsource.csjsource;

import com.talratra.guang.adsource.NetworkStartupInitializer;

import unnamed.PangleSdkInitializer;
import unnamed.AdLoaderFactory7;

/** Registers the CSJ (Pangle) network with the ad engine at start-up: its adapter PangleSdkInitializer and its loader factory AdLoaderFactory7. */
public class CsjStartupInitializer extends NetworkStartupInitializer {

    public CsjStartupInitializer() {
        super(PangleSdkInitializer.class, AdLoaderFactory7.class);
    }
}
