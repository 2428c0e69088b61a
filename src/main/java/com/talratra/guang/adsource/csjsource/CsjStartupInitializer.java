package com.talratra.guang.adsource.csjsource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

import unnamed.AdLoaderFactory7;
import unnamed.AdPlatformRegistry;
import unnamed.PangleSdkInitializer;
import unnamed.RequestConfig;
import unnamed.StringDecoder;

/** Registers the CSJ (Pangle) network with the ad engine at start-up (androidx.startup): its adapter PangleSdkInitializer and its loader factory AdLoaderFactory7, as KuaishouStartupInitializer does for Kuaishou. */
public class CsjStartupInitializer implements Initializer {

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
        config.sourceClass = PangleSdkInitializer.class;
        config.targetClass = AdLoaderFactory7.class;
        config.flags = 30001;
        config.valueName = StringDecoder.decode(new byte[]{}, new byte[]{});
        return config;
    }
}
