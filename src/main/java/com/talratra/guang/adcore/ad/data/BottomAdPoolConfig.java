/*
 * Holds one parsed bottom-pool answer as two lists. The item's subclass, not a flag, tells whether
 * each pool succeeded. The public fields and no-argument constructor let a parser fill it; the
 * two-argument constructor keeps the given lists as they are.
 */
package com.talratra.guang.adcore.ad.data;

import java.io.Serializable;
import java.util.List;

/**
 * 兜底广告池配置：成功下发的池 poolConfigs 与下发失败的池 errorPoolConfigs（JSON 解析得到）。
 */
public class BottomAdPoolConfig implements Serializable {

    public List<SuccessPositionConfigItem> poolConfigs;
    public List<ErrorPositionConfigItem> errorPoolConfigs;

    public BottomAdPoolConfig() {
    }

    public BottomAdPoolConfig(List<SuccessPositionConfigItem> poolConfigs, List<ErrorPositionConfigItem> errorPoolConfigs) {
        this.poolConfigs = poolConfigs;
        this.errorPoolConfigs = errorPoolConfigs;
    }

    /** 一个广告位的兜底池：广告位配置加上池 id 与最小缓存数 */
    public static class BottomAdPoolConfigItem extends PositionConfigBean {
        public int minCacheAdCount;
        public String errorMsg;

        public boolean isSuccess() {
            // Decided by class alone: only an ErrorPositionConfigItem counts as failed, so a plain
            // BottomAdPoolConfigItem also reports success.
            return !(this instanceof ErrorPositionConfigItem);
        }
    }

    public static class SuccessPositionConfigItem extends BottomAdPoolConfigItem {
    }

    public static class ErrorPositionConfigItem extends BottomAdPoolConfigItem {
    }
}
