/*
 * Groups shared string constants, each filled from StringDecoder, with a nested Tags interface
 * holding the log tag.
 */
package unnamed;

/**
 * 存放各字符串常量.
 */
public interface StringConstants {
    /**
     * Interface fields are implicitly public static final, so each is decoded once when the
     * interface is initialized.
     */
    String TEXT_ONE = StringDecoder.decode(new byte[]{}, new byte[]{});
    String TEXT_TWO = StringDecoder.decode(new byte[]{}, new byte[]{});
    String TEXT_THREE = StringDecoder.decode(new byte[]{}, new byte[]{});
    String TEXT_FOUR = StringDecoder.decode(new byte[]{}, new byte[]{});
    String TEXT_FIVE = StringDecoder.decode(new byte[]{}, new byte[]{});
    String TEXT_SIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    String TEXT_SEVEN = StringDecoder.decode(new byte[]{}, new byte[]{});
    String TEXT_EIGHT = StringDecoder.decode(new byte[]{}, new byte[]{});

    interface Tags {
        String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
