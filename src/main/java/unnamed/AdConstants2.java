/*
 * Holds one shared string constant, decoded once when the nested interface initializes.
 */
package unnamed;

public interface AdConstants2 {

    interface AdKeys {
        String value = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
