/*
 * Registers this network's adapter class and loader factory class through
 * NetworkStartupInitializer; androidx.startup creates the class through its public no-argument
 * constructor.
 */
package com.talratra.guang.adsource.baidusource;

import com.talratra.guang.adsource.NetworkStartupInitializer;

import unnamed.AdSdkInitializer;
import unnamed.DefaultAdLoaderFactory;

/** Registers the Baidu network with the ad engine at start-up: its adapter AdSdkInitializer and its loader factory DefaultAdLoaderFactory. */
public class BaiduStartupInitializer extends NetworkStartupInitializer {

    public BaiduStartupInitializer() {
        super(AdSdkInitializer.class, DefaultAdLoaderFactory.class);
    }
}
