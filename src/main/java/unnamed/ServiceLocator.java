package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务定位器：按接口的规范名登记实现类（ClassRegistrar / ClassPairRegistrar），
 * 首次 get 时创建实现并交给它 Application（ApplicationHolder），之后返回同一实例。
 */
public class ServiceLocator {
    private static final Map<String, Class<?>> classes = new HashMap<>();
    private static final Map<String, Object> instances = new HashMap<>();
    public static synchronized void register(String key, Class<?> implClass) {
        classes.put(key, implClass);
        instances.remove(key);
    }

    /** 登记已有的实例（单例），get 时直接交出它。 */
    public static synchronized void register(String key, Object instance) {
        classes.put(key, instance.getClass());
        instances.put(key, instance);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T get(Class<T> type) {
        String key = type.getCanonicalName();
        Object instance = instances.get(key);
        if (instance != null) {
            return (T) instance;
        }
        Class<?> implClass = classes.get(key);
        if (implClass == null) {
            return null;
        }
        try {
            instance = implClass.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + implClass.getName(), e);
        }
        if (instance instanceof ApplicationHolder) {
            ((ApplicationHolder) instance).setApplication(AppInfo.getApplication());
        }
        instances.put(key, instance);
        return (T) instance;
    }

    public static <T> T getService(Class<T> type) {
        return get(type);
    }
}
