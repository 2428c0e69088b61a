/*
 * A mutable pair of loaders. Both fields stay null until assigned.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告链当前的最优结果：primary 为最优的加载器，backup 为它之后可接替的加载器。
 */
public class AdChainResult {
    public AdLoader primary;
    public AdLoader backup;
}
