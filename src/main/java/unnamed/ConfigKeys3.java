/*
 * Holds one default key string, computed once when the interface initializes.
 */
package unnamed;

public interface ConfigKeys3 {

    interface Defaults {
        String KEY = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

}
