/*
 * Wraps one BottomAdPoolConfig.BottomAdPoolConfigItem that is fixed at construction and hands it
 * back unchanged through its getter.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.BottomAdPoolConfig;

public class BottomAdConfigHolder {

    /**
     * Set only by the constructor and never reassigned, so every getConfigItem call returns the
     * same reference, including null if null was passed in.
     */
    private final BottomAdPoolConfig.BottomAdPoolConfigItem configItem;

    public BottomAdConfigHolder(BottomAdPoolConfig.BottomAdPoolConfigItem bottomAdPoolConfigItem) {
        this.configItem = bottomAdPoolConfigItem;
    }

    public BottomAdPoolConfig.BottomAdPoolConfigItem getConfigItem() {
        long time = System.currentTimeMillis();
        BottomAdPoolConfig.BottomAdPoolConfigItem bottomAdPoolConfigItem = this.configItem;
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1701078742418L) {
            System.out.println(time2 + TimeUtils.getTimeMillis(new byte[]{}, new byte[]{}));
        }
        return bottomAdPoolConfigItem;
    }
}
