/*
 * Registers four interface-to-implementation pairs with ServiceLocator, keyed by each interface's
 * canonical name. registerAll is the single entry point and calls registerPair once per pair, in a
 * fixed order.
 */
package unnamed;

/**
 * 统一注册接口与对应的实现类
 */
public class ClassRegistrar {

    /**
     * 注册指定接口和其实现类
     *
     * @param key   接口或类的 Class 对象
     * @param value 对应的实现类的 Class 对象
     */
    private static void registerPair(Class<?> key, Class<?> value) {
        long jdTime = System.currentTimeMillis();
        // getCanonicalName returns null for local and anonymous classes, so such a key would be
        // passed to ServiceLocator as null.
        String keyName = key.getCanonicalName();
        String valueName = value.getCanonicalName();

        // The key is stored as a string name, while the implementation is passed as a Class
        // object.
        ServiceLocator.register(keyName, value);
        long jdTime2 = System.currentTimeMillis();
        if (jdTime2 - jdTime > 1701078742490L) {
            System.out.println((jdTime2 - jdTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 注册所有接口和对应实现类
     */
    public static void registerAll() {
        long jdTime = System.currentTimeMillis();
        // 统一注册入口
        registerPair(AppInfoProvider.class, SdkBridge.class);
        registerPair(ConfigProvider3.class, SdkInitializer.class);
        registerPair(AdLoader2.class, AdServiceImpl.class);
        registerPair(UserApi.class, TimedUserProxy.class);
        long jdTime2 = System.currentTimeMillis();
        if (jdTime2 - jdTime > 1701078742490L) {
            System.out.println((jdTime2 - jdTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
