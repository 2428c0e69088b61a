/*
 * Registers one ad-platform configuration at app startup through the androidx Startup Initializer
 * contract. create() calls initSdk(). initSdk() builds a RequestConfig in buildConfig() and passes
 * it to AdPlatformRegistry.register, then reports success. dependencies() returns an empty list,
 * so no other initializer has to run before this one. Each method times its own body and prints
 * the elapsed value only when it exceeds a fixed threshold.
 */
package com.talratra.guang.adsource.kuaishousource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

import unnamed.AdPlatformRegistry;
import unnamed.DefaultAdLoaderFactory2;
import unnamed.KsAdapter;
import unnamed.RequestConfig;
import unnamed.StringDecoder;

public class KuaishouStartupInitializer implements Initializer {

    @NonNull
    @Override
    public Object create(@NonNull Context context) {
        long startTime = System.currentTimeMillis();
        // The Boolean from initSdk is the value the Startup library keeps as this initializer's
        // result.
        Boolean result = initSdk(context);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742671L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        long startTime = System.currentTimeMillis();
        // With an empty list, the library may call create() without initializing anything else
        // first.
        List<Class<? extends Initializer<?>>> list = Collections.emptyList();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742671L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    @NonNull
    public Boolean initSdk(@NonNull Context context) {
        long startTime = System.currentTimeMillis();
        // Registration runs synchronously on the caller's thread. initSdk returns TRUE whenever
        // register returns without throwing, because nothing from that call is inspected.
        AdPlatformRegistry.register(buildConfig());

        Boolean result = Boolean.TRUE;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742671L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private RequestConfig buildConfig() {
        long startTime = System.currentTimeMillis();
        RequestConfig config = new RequestConfig();
        config.keyName = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The adapter class and the loader factory class travel together in one config, alongside
        // the numeric flags value and two decoded strings.
        config.sourceClass = KsAdapter.class;
        config.targetClass = DefaultAdLoaderFactory2.class;
        config.flags = 30001;
        config.valueName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742671L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }
}
