/*
 * Generic holder of an int code and a payload. The no-argument constructor leaves code 0 and data
 * null, and the one-argument form leaves data null.
 */
package unnamed;

/**
 * 经 EventBus 发出的带类型码与数据的结果事件的基类。
 */
public class BaseAdResult2<T> {
    public int code;
    public T data;

    public BaseAdResult2() {
    }

    public BaseAdResult2(int code) {
        this.code = code;
    }

    public BaseAdResult2(int code, T data) {
        this.code = code;
        this.data = data;
    }
}
