/*
 * Result type with an Integer payload, built from a business key; defines two styles.
 */
package unnamed;

public class AdMode extends BaseAdResult2<Integer> {

    public static final int STYLE_SINGLE = 1;
    public static final int STYLE_DOUBLE = 2;

    public AdMode(int bizKey) {
        super(bizKey);
    }
}
