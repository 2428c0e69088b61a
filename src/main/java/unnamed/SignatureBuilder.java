/*
 * Turns a non-null map of string parameters into a signature string, and nests five string
 * constants that StringDecoder resolves when the interface loads.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Map;

public interface SignatureBuilder {

    String buildSignature(@NonNull Map<String, String> params);


    /**
     * Interface fields are implicitly public static final, so every implementer and caller shares
     * these values.
     */
    interface Keys {

        String KEY_ONE = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String KEY_TWO = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String KEY_THREE = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String KEY_FOUR = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_FIVE = StringDecoder.decode(new byte[]{},
                new byte[]{});

    }
}
