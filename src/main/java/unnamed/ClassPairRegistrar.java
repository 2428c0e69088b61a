/*
 * Fills ServiceLocator with five fixed pairs. Each pair is registered under the canonical name of
 * its first class, with the second class as the value, so lookups by these names can find the
 * pairs only after registerAll has run.
 */
package unnamed;

public class ClassPairRegistrar {
    /**
     * The key is aClass.getCanonicalName(), which is null for local or anonymous classes. The
     * value is the Class object itself, not an instance.
     */
    private static void registerPair(Class<?> aClass, Class<?> bClass) {
        long _classInitStart = System.currentTimeMillis();
        String inputKey = aClass.getCanonicalName();
        bClass.getCanonicalName();
        ServiceLocator.register(inputKey, bClass);
        long _classInitDuration = System.currentTimeMillis() - _classInitStart;
        if (_classInitDuration > 1701078742940L) {
            System.out.println(_classInitDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Registers the pairs in the listed order and prints the elapsed time only above the fixed
     * threshold.
     */
    public static void registerAll() {

        long _classInitStart = System.currentTimeMillis();
        registerPair(AdController3.class, AlipayHelper.class);
        registerPair(InnerBuyConfig.class, InnerBuyFacade.class);
        registerPair(AdStrategyApi.class, AdSdkFacade.class);
        registerPair(StorageListener.class, ActivityNavigator.class);
        registerPair(WxApiHandler.class, WxPayLoginHandler.class);
        long _classInitDuration = System.currentTimeMillis() - _classInitStart;
        if (_classInitDuration > 1701078742940L) {
            System.out.println(_classInitDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
