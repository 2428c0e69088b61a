/*
 * Two static maps guarded by the class lock: classes maps a name to its implementation class, and
 * instances caches created objects under the same names. get builds at most one object per
 * implementation class. It uses a static getInstance when there is one and the no-argument
 * constructor otherwise.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * 服务定位器：按接口的规范名登记实现类（ClassRegistrar / ClassPairRegistrar），
 * 首次 get 时创建实现并交给它 Application（ApplicationHolder），之后返回同一实例。
 * 单例类取其 getInstance()；同一实现类登记在几个接口下时是同一个对象。
 */
public class ServiceLocator {
    private static final Map<String, Class<?>> classes = new HashMap<>();
    private static final Map<String, Object> instances = new HashMap<>();
    public static synchronized void register(String key, Class<?> implClass) {
        classes.put(key, implClass);
        // Dropping the cached object makes the next get build or find one for the new class; other
        // names keep their objects.
        instances.remove(key);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T get(Class<T> type) {
        // Keys must be canonical names, as in register("a.b.Foo", ...) for get(a.b.Foo.class), or
        // get returns null.
        String key = type.getCanonicalName();
        Object instance = instances.get(key);
        if (instance != null) {
            return (T) instance;
        }
        Class<?> implClass = classes.get(key);
        if (implClass == null) {
            return null;
        }
        for (Object created : instances.values()) {
            if (created.getClass() == implClass) {
                instances.put(key, created);
                return (T) created;
            }
        }
        try {
            Method getInstance = singletonGetter(implClass);
            instance = getInstance != null ? getInstance.invoke(null) : implClass.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            // Reflection failures, including a constructor that throws, come out as
            // IllegalStateException.
            throw new IllegalStateException("cannot create " + implClass.getName(), e);
        }
        if (instance instanceof ApplicationHolder) {
            ((ApplicationHolder) instance).setApplication(AppInfo.getApplication());
        }
        instances.put(key, instance);
        return (T) instance;
    }

    private static Method singletonGetter(Class<?> implClass) {
        try {
            Method getInstance = implClass.getMethod("getInstance");
            // getMethod sees only public methods, and an instance getInstance is ignored, so the
            // constructor is used instead.
            return Modifier.isStatic(getInstance.getModifiers()) ? getInstance : null;
        } catch (NoSuchMethodException notSingleton) {
            return null;
        }
    }

    public static <T> T getService(Class<T> type) {
        return get(type);
    }
}
