package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * 应用上下文持有者接口
 * 用于保持和获取应用实例及上下文
 */
public interface ApplicationHolder {

    /**
     * 设置应用实例
     * @param application 应用实例
     */
    void setApplication(Application application);

    /**
     * 获取应用实例
     * @return 应用实例
     */
    Application getApplication();

    /**
     * 获取应用上下文
     * @return 应用上下文
     */
    Context getContext();
}
