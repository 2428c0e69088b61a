/*
 * Load result callback with two outcomes, success or error, and no data.
 */
package unnamed;

/** 加载结果回调（MediaLoader 调用）。 */
public interface LoadCallback2 {

    void success();

    void error();
}
