package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 位置的筛选器
 */
public interface PositionFilter {
    /**
     * 当前位置配置是否匹配
     */
    boolean accept(PositionConfigBean.PositionConfigItem positionConfig);
}
