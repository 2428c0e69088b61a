/*
 * Shared constants; the two string values come from StringDecoder when the interface is first
 * initialized.
 */
package unnamed;

public interface Constants {
    /** 从后台回到前台超过这段时间（毫秒）再出开屏；配置里没有时用它。 */
    long DEFAULT_RETURN_INTERVAL = 30 * 1000L;
    /** 类名含此关键字的页面要问 EXEMPT_CHECKER_CLASS 是否例外。 */
    String EXEMPT_ACTIVITY_KEYWORD = StringDecoder.decode(new byte[] {}, new byte[] {});
    String EXEMPT_CHECKER_CLASS = StringDecoder.decode(new byte[] {}, new byte[] {});

    interface Keys {
        String label = StringDecoder.decode(new byte[] {}, new byte[] {});
    }
}
