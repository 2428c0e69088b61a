/*
 * Registers one ad network with the engine during androidx.startup. create() calls initSdk, which
 * builds a fresh RequestConfig per call and passes it to AdPlatformRegistry.register. The subclass
 * supplies only the adapter class and the loader factory class.
 */
package com.talratra.guang.adsource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

import unnamed.AdPlatformRegistry;
import unnamed.RequestConfig;
import unnamed.StringDecoder;

/** Registers one ad network with the ad engine at start-up (androidx.startup): its adapter and its loader factory, as KuaishouStartupInitializer does for Kuaishou. */
public abstract class NetworkStartupInitializer implements Initializer {
    /**
     * Placed into the config as sourceClass; the loader factory class becomes targetClass.
     */
    private final Class<?> adapterClass;
    private final Class<?> loaderFactoryClass;

    protected NetworkStartupInitializer(Class<?> adapterClass, Class<?> loaderFactoryClass) {
        this.adapterClass = adapterClass;
        this.loaderFactoryClass = loaderFactoryClass;
    }

    @NonNull
    @Override
    public Object create(@NonNull Context context) {
        return initSdk(context);
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // No dependencies are declared, so androidx.startup imposes no order between this and
        // other initializers.
        return Collections.emptyList();
    }

    @NonNull
    public Boolean initSdk(@NonNull Context context) {
        AdPlatformRegistry.register(buildConfig());
        // Always returns TRUE; nothing here reports whether registration worked.
        return Boolean.TRUE;
    }

    private RequestConfig buildConfig() {
        RequestConfig config = new RequestConfig();
        config.keyName = StringDecoder.decode(new byte[]{}, new byte[]{});
        config.sourceClass = adapterClass;
        config.targetClass = loaderFactoryClass;
        config.flags = 30001;
        config.valueName = StringDecoder.decode(new byte[]{}, new byte[]{});
        return config;
    }
}
