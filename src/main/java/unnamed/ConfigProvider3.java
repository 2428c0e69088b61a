package unnamed;

import android.content.Context;

/**
 * 配置信息提供者
 */
public interface ConfigProvider3 extends ApplicationHolder {
    /**
     * 获取渠道值
     * 
     */
    String getChannel();
    
    /**
     * 获取屏幕宽度
     * 
     */
    int getScreenWidth(Context context);

    /**
     * 异步查询是否允许追踪
     * 
     */
    void queryTrackingEnabled(Context context, ResultCallback3<Boolean> onQueryFinishListener);

    /**
     * 获取电池电量百分比
     * 
     */
    int getBatteryLevel(Context context);
}
