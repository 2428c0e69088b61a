/*
 * Public startup settings; flags starts as a fresh BoolFlags rather than null.
 */
package unnamed;

import android.app.Activity;

/**
 * 应用启动时交给广告核心的参数：默认广告位、调试开关、标记、首页 Activity 与日志开关。
 * AdManager.buildAdRequest 据此组装 AdConfig4。
 */
public class AdParams {
    public String placeId;
    public boolean debugEnabled;
    public String tag;
    public BoolFlags flags = new BoolFlags();
    public Class<? extends Activity> activityClass;
}
