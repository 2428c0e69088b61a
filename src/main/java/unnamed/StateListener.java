package unnamed;

/**
 * 状态监听接口 - 用于接收状态变化回调
 */
public interface StateListener {
    
    int STATE_ONE = 1;
    
    int STATE_TWO = 2;
    
    int STATE_THREE = 3;
    
    /**
     * 状态变化回调
     * @param state 状态码
     */
    void onStateChange(int state);
}
