package unnamed;

/**
 * 应用状态（停用/强制下线）查询结果：status 为 true 表示已拦截
 */
public interface StatusListener {
    void onStatus(boolean status);
}
