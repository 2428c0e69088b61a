/*
 * Groups fixed values in nested interfaces, whose fields are implicitly public, static and final.
 * The three string sets hold ten, twenty-five and three values, each built by a
 * StringDecoder.decode call instead of a literal. Those calls make them non-constant fields that
 * are read at run time. Priority2 holds plain int constants that the compiler copies into the code
 * that reads them.
 */
package unnamed;

/**
 * 静态常量
 */
public interface AdConstants4 {

    /**
     * The first read of any field here initializes this interface, which runs all ten decode calls
     * in declaration order. If one of those calls throws, the whole interface fails to initialize,
     * not just that value.
     */
    interface MediumStringSet {
        String VALUE_01 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String VALUE_02 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String VALUE_03 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String VALUE_04 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String VALUE_05 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String VALUE_06 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String VALUE_07 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String VALUE_08 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String VALUE_09 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String VALUE_10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Same pattern with twenty-five values: reading VALUE_25 first still runs the decode calls for
     * VALUE_01 through VALUE_24.
     */
    interface LargeStringSet {
        String VALUE_01 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String VALUE_02 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String VALUE_03 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String VALUE_04 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String VALUE_05 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String VALUE_06 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String VALUE_07 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String VALUE_08 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String VALUE_09 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String VALUE_10 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String VALUE_11 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String VALUE_12 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String VALUE_13 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String VALUE_14 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String VALUE_15 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String VALUE_16 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String VALUE_17 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String VALUE_18 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String VALUE_19 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String VALUE_20 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String VALUE_21 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String VALUE_22 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String VALUE_23 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String VALUE_24 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String VALUE_25 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Three decoded values, initialized together on first use like the other sets.
     */
    interface SmallStringSet {
        String VALUE_01 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String VALUE_02 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String VALUE_03 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }


    /**
     * Levels rise with urgency from LOW = 1 to URGENT = 4, so a larger number means a higher
     * priority. Nothing here rejects a value outside 1 to 4.
     */
    interface Priority2 {
        /**
         * 优先级-低
         */
        int LOW = 1;
        /**
         * 优先级-中
         */
        int MEDIUM = 2;
        /**
         * 优先级-高
         */
        int HIGH = 3;
        /**
         * 优先级-紧急
         */
        int URGENT = 4;
    }

}
