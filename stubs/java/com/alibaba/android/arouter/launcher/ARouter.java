/**
 * Stand-in for ARouter's launcher. The real one finds @Route classes by reading generated tables
 * from the installed APK's dex files, which can't happen here; instead the app registers its @Route
 * classes with {@link #register(Class[])} (the path is read from the annotation). Navigation then
 * starts an Activity, makes a Fragment with the postcard's extras as arguments, or hands out the
 * single, init()ed instance of an IProvider. A path nobody registered is "lost": the callback's
 * onLost is called (no callback: a log line) and navigation returns null.
 */
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ARouter {
    private static final String TAG = "ARouter";
    private static final ARouter INSTANCE = new ARouter();
    private static volatile Context appContext;

    private final Map<String, Class<?>> routes = new ConcurrentHashMap<>();
    private final Map<Class<?>, IProvider> providers = new ConcurrentHashMap<>();

    private ARouter() {
    }

    /**
     * This hands out the router whether or not init has run, whereas ARouter's own getInstance
     * throws until init has been called.
     */
    public static ARouter getInstance() {
        return INSTANCE;
    }

    public static void init(Application application) {
        appContext = application;
    }

    /** Registers classes carrying @Route under their paths. */
    public static void register(Class<?>... classes) {
        for (Class<?> cls : classes) {
            Route route = cls.getAnnotation(Route.class);
            if (route == null) {
                throw new IllegalArgumentException(cls.getName() + " has no @Route");
            }
            INSTANCE.routes.put(route.path(), cls);
        }
    }

    public Postcard build(String path) {
        return new Postcard(path, null);
    }

    public Postcard build(Uri uri) {
        Postcard postcard = new Postcard(uri == null ? "" : uri.getPath(), uri);
        if (uri != null && uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                postcard.withString(name, uri.getQueryParameter(name));
            }
        }
        return postcard;
    }

    /** The registered provider that implements the given service type, or null. */
    @SuppressWarnings("unchecked")
    public <T> T navigation(Class<? extends T> service) {
        for (Map.Entry<String, Class<?>> entry : routes.entrySet()) {
            if (service.isAssignableFrom(entry.getValue())) {
                return (T) navigation(null, build(entry.getKey()), null);
            }
        }
        return null;
    }

    public Object navigation(Context context, Postcard postcard, NavigationCallback callback) {
        Class<?> destination = routes.get(postcard.getPath());
        if (destination == null) {
            if (callback != null) {
                callback.onLost(postcard);
            } else {
                Log.w(TAG, "There's no route matched: " + postcard);
            }
            return null;
        }
        postcard.setDestination(destination);
        if (callback != null) {
            callback.onFound(postcard);
        }
        // ARouter would run its interceptors at this point for routes not on the green channel,
        // and those could end in onInterrupt; this router has no interceptors and never calls
        // onInterrupt.
        Context ctx = context != null ? context : appContext;
        Object result;
        try {
            if (Activity.class.isAssignableFrom(destination)) {
                if (ctx == null) {
                    throw new IllegalStateException("ARouter has no context to start " + destination.getName());
                }
                Intent intent = new Intent(ctx, destination);
                intent.putExtras(postcard.getExtras());
                if (postcard.getFlags() != 0) {
                    intent.setFlags(postcard.getFlags());
                }
                if (!(ctx instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                ctx.startActivity(intent);
                if (ctx instanceof Activity && postcard.getEnterAnim() != -1 && postcard.getExitAnim() != -1) {
                    ((Activity) ctx).overridePendingTransition(postcard.getEnterAnim(), postcard.getExitAnim());
                }
                result = null;
            } else if (IProvider.class.isAssignableFrom(destination)) {
                result = provider(destination, ctx);
            } else if (androidx.fragment.app.Fragment.class.isAssignableFrom(destination)) {
                androidx.fragment.app.Fragment fragment =
                        (androidx.fragment.app.Fragment) destination.getDeclaredConstructor().newInstance();
                fragment.setArguments(new Bundle(postcard.getExtras()));
                result = fragment;
            } else {
                result = destination.getDeclaredConstructor().newInstance();
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("ARouter could not make " + destination.getName(), e);
        }
        if (callback != null) {
            callback.onArrival(postcard);
        }
        return result;
    }

    private IProvider provider(Class<?> cls, Context ctx) throws ReflectiveOperationException {
        IProvider provider = providers.get(cls);
        if (provider == null) {
            synchronized (providers) {
                provider = providers.get(cls);
                if (provider == null) {
                    provider = (IProvider) cls.getDeclaredConstructor().newInstance();
                    provider.init(ctx);
                    providers.put(cls, provider);
                }
            }
        }
        return provider;
    }
}
