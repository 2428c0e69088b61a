/*
 * Holds a single String constant TAG, decoded at interface initialization.
 */
package unnamed;

public interface StringConstants5 {
	String TAG = StringDecoder.decode(
				new byte[]{48, -87, 7, -79, -32, -65, 115, 106, 0, 67, -49},
				new byte[]{0x66,0x6A}
				);
}
