package unnamed;

/**
 * 本次运行的会话值（会话开始时刻的日期串）：同一进程里所有 TimedStorage 读写同一个值。
 */
public class TimedStorage {
    private static volatile String value;

    public String load() {
        return value;
    }

    public void save(String newValue) {
        value = newValue;
    }
}
