package com.talratra.guang.adsource.baidusource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

import unnamed.AdPlatformRegistry;
import unnamed.AdSdkInitializer;
import unnamed.DefaultAdLoaderFactory;
import unnamed.RequestConfig;
import unnamed.StringDecoder;

/** Registers the Baidu network with the ad engine at start-up (androidx.startup): its adapter AdSdkInitializer and its loader factory DefaultAdLoaderFactory, as KuaishouStartupInitializer does for Kuaishou. */
public class BaiduStartupInitializer implements Initializer {

    @NonNull
    @Override
    public Object create(@NonNull Context context) {
        return initSdk(context);
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }

    @NonNull
    public Boolean initSdk(@NonNull Context context) {
        AdPlatformRegistry.register(buildConfig());
        return Boolean.TRUE;
    }

    private RequestConfig buildConfig() {
        RequestConfig config = new RequestConfig();
        config.keyName = StringDecoder.decode(new byte[]{}, new byte[]{});
        config.sourceClass = AdSdkInitializer.class;
        config.targetClass = DefaultAdLoaderFactory.class;
        config.flags = 30001;
        config.valueName = StringDecoder.decode(new byte[]{}, new byte[]{});
        return config;
    }
}
