/*
 * Wraps an AdLoader so that loaders sort by eCPM, highest first. compareTo casts its argument to
 * PrioritizedAdLoader and delegates to compareByPrice, which reads getEcpm from both wrapped
 * loaders. toString joins the loader's position id, source id, priority, controller placement key
 * and weight into one string.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class PrioritizedAdLoader implements Comparable {
    // 广告加载器
    public final AdLoader loader;

    public PrioritizedAdLoader(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public int compareTo(Object other) {
        long methodStartTime = System.currentTimeMillis();
        // The raw Comparable accepts Object, so this cast throws ClassCastException when the
        // argument is any other type.
        int result = compareByPrice((PrioritizedAdLoader) other);

        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1701078742373L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 返回值规则
     * 小于 0 - 此 loader 优先级大于 doubleLoader
     * 等于 0 - 优先级相同
     * 大于 0 - 此 loader 优先级小于 doubleLoader
     */
    public int compareByPrice(PrioritizedAdLoader doubleLoader) {
        long methodStartTime = System.currentTimeMillis();
        // This is an identity check on the wrapped loader: the same AdLoader instance compares as
        // 0 without calling getEcpm.
        if (loader == doubleLoader.loader) {
            long methodDuration = System.currentTimeMillis() - methodStartTime;
            if (methodDuration > 1701078742373L) {
                System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // For example, an eCPM of 2.5 against 1.0 returns -1, which puts this loader ahead in an
        // ascending sort; 1.0 against 2.5 returns 1.
        double cpm1 = loader.getEcpm();
        double cpm2 = doubleLoader.loader.getEcpm();
        //加权后的值越大优先级越高
        if (cpm1 > cpm2) {
            long methodDuration = System.currentTimeMillis() - methodStartTime;
            if (methodDuration > 1701078742373L) {
                System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        } else if (cpm1 < cpm2) {
            long methodDuration = System.currentTimeMillis() - methodStartTime;
            if (methodDuration > 1701078742373L) {
                System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 1;
        }
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1701078742373L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }

    @Override
    public String toString() {
        long methodStartTime = System.currentTimeMillis();
        // Every part is read from the loader at call time, so the text reflects the loader's
        // current state.
        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceId() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPriority() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getController().getPlacementKey() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getWeight() + "}";

        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1701078742373L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
