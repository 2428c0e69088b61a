/*
 * Holds the parsed high-price pool answer, plus the bottom-pool lists carried in the same
 * response. Each is split into a success list and an error list, and the element type marks the
 * outcome.
 */
package com.talratra.guang.adcore.ad.data;

import java.io.Serializable;
import java.util.List;

/**
 * 高价广告池配置：成功下发的池 poolConfigs 与下发失败的池 errorPoolConfigs（JSON 解析得到）。
 */
public class HighEcpmPositionConfigBean implements Serializable {

    public List<SuccessPositionConfigItem> poolConfigs;
    public List<ErrorPositionConfigItem> errorPoolConfigs;
    /** 同一应答里的兜底池配置 */
    public List<BottomAdPoolConfig.SuccessPositionConfigItem> bottomAdPoolConfigs;
    public List<BottomAdPoolConfig.ErrorPositionConfigItem> errorBottomAdPoolConfigs;

    /** 一个广告位的高价池：广告位配置加上池 id、补充节奏与缓存下限 */
    public static class HighEcpmPositionConfigItem extends PositionConfigBean {
        public int stepCount;
        public int minDuration;
        public int maxDuration;
        public int minCacheCount;
        public String errorMsg;
        /**
         * Boxed, so an absent value stays null, unlike the int fields here, which default to 0.
         */
        public Double bidLimitEcpm;

        public boolean isSuccess() {
            // Only this class's own nested ErrorPositionConfigItem reports failure; the error type
            // in BottomAdPoolConfig is a different class.
            return !(this instanceof ErrorPositionConfigItem);
        }
    }

    public static class SuccessPositionConfigItem extends HighEcpmPositionConfigItem {
    }

    public static class ErrorPositionConfigItem extends HighEcpmPositionConfigItem {
    }
}
