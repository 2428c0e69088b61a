/*
 * Exception-named result type that passes an optional code and message to BaseAdResult2's
 * constructors.
 */
package unnamed;

public class ServiceException extends BaseAdResult2 {
    public static final int DEFAULT_CODE = 0;

    public ServiceException() {}

    public ServiceException(int code) {
        super(code);
    }

    public ServiceException(int code, String msg) {
      super(code, msg);
    }
}
