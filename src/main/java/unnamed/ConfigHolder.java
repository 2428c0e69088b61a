/*
 * Holds a decoded tag and a numeric code built from decoded text.
 */
package unnamed;

public interface ConfigHolder {

    interface Values {
        String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
        /**
         * parseInt fails during class initialisation if the decoded text is not an integer;
         * otherwise 100000 is added.
         */
        int CODE = Integer.parseInt(StringDecoder.decode(new byte[]{}, new byte[]{})) + 100000;
    }

}
