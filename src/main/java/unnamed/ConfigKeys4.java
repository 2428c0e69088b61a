/*
 * Two decoded string constants, cacheKey and cacheTag, set when the interface initializes.
 */
package unnamed;

public interface ConfigKeys4 {
    String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String cacheTag = StringDecoder.decode(new byte[]{}, new byte[]{});
}
