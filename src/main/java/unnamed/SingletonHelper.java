/*
 * Holds one lazily created SingletonHelper per class loader. Its event methods, trackEvent and
 * flush, only run the timing wrapper, and the constructor ignores its context.
 */
package unnamed;

import android.content.Context;

/**
 * SDK 单例辅助类
 */
@Deprecated
public class SingletonHelper {

    // 使用单例模式确保全局唯一
    private static volatile SingletonHelper instance;


    /**
     * 获取单例实例
     *
     * @return SingletonHelper 实例
     */
    public static SingletonHelper getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        try {
            // Double-checked locking. The volatile field makes the unlocked first check see a
            // fully built instance. The second check inside the lock stops two threads that both
            // saw null from creating two instances. Only the first caller's context reaches the
            // constructor, and later contexts are ignored.
            if (instance == null) {
                synchronized (SingletonHelper.class) {
                    if (instance == null) {
            instance = new SingletonHelper(context);
                        return instance;
                    }
                }
            }
            return instance;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742188L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 私有构造函数，不保存 context。
     */
    private SingletonHelper(Context context) {
    }

    /**
     * Accepts any name, including null, and records nothing.
     */
    public void trackEvent(String eventName) {
        long startTime = System.currentTimeMillis();
        try {
            // 空实现
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742188L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void flush() {
        long startTime = System.currentTimeMillis();
        try {
            // 空实现
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742188L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


}
