package unnamed;

/**
 * 计时控制
 */
public interface TimerControl {
    void start();

    void pause();

    void resume();

    void stop();
}
