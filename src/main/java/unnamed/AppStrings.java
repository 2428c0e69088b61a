/*
 * Declares four shared string constants as interface fields, each computed once by StringDecoder
 * when the interface is first initialized.
 */
package unnamed;

public interface AppStrings {

    public static final String NAME_ONE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String NAME_TWO = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String NAME_THREE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String NAME_FOUR = StringDecoder.decode(new byte[]{}, new byte[]{});

}
