/*
 * Decides whether a position config is dropped because its platform has no registered adapter; a
 * null platform is always dropped.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 调试包里的广告源筛选：平台没有注册适配器（SDK 未接入或未初始化）的广告源配置被筛掉，
 * 建链时跳过并提示：accept 为 true 即筛掉。
 */
public class AdPositionFilter implements PositionFilter {

    @Override
    public boolean accept(PositionConfigBean.PositionConfigItem positionConfig) {
        String platform = positionConfig.getAdPlatform();
        if (platform == null) {
            return true;
        }
        // The platform is upper-cased before the lookup, so "abc" matches a registered "ABC";
        // registered names are compared as stored.
        return !AdSourceManager.getInstance().getRegisteredNames().contains(platform.toUpperCase());
    }
}
