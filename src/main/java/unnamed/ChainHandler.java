/*
 * Defines a chain of handlers: each one links to a next handler and returns a boolean result for a
 * context and an intercepted string.
 */
package unnamed;

import android.content.Context;

// 责任链处理者接口
public interface ChainHandler {
    void setNext(ChainHandler next); // 设置下一个处理者
    ChainHandler getNext(); // 获取下一个处理者
    boolean handle(Context context, String intercepted); // 处理具体逻辑
}
