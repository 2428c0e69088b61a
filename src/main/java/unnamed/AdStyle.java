/*
 * Passes an integer style type to BaseAdResult2 and names three type codes for callers.
 */
package unnamed;

public class AdStyle extends BaseAdResult2 {
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;
    public static final int TYPE_THIRD = 3;

    public AdStyle(int type) {
        super(type);
    }
}
