/*
 * Groups shared integer state codes and string keys as nested interface constants, with every key
 * computed by StringDecoder.decode.
 */
package unnamed;

public interface Constants2 {
    interface StateConstants {
        int STATE_ZERO = 0;
        int STATE_ONE = 1;
        int STATE_TWO = 2;
    }

    /**
     * The keys are computed once, when this nested interface is first initialized, not at compile
     * time.
     */
    interface StringKeyConstants {
        String KEY_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_5 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_6 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_7 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface SingleKeyConstants {
        String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
