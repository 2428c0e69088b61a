/*
 * Specialises BaseAdResult2 to a String value. Each constructor passes its arguments straight to
 * the matching superclass constructor.
 */
package unnamed;

/**
 * Result type carrying a String value.
 */
public class StringResponse extends BaseAdResult2<String> {
    public static final int TYPE_DEFAULT = 0;


    public StringResponse(int code) {
        super(code);
    }


    public StringResponse() {
        super();
    }


    public StringResponse(int retryTimes, String error) {
        super(retryTimes, error);
    }
}
