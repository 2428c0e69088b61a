/*
 * Declares eight shared string keys as interface constants. StringDecoder produces each one when
 * the interface is first initialized, so every class using them sees the same values.
 */
package unnamed;

public interface StringConstants2 {
    String encodedKey1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedKey2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedKey3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedKey4 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedKey5 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedKey6 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedKey7 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedKey8 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
