/*
 * Holds one nested constant whose text StringDecoder produces at class initialization.
 */
package unnamed;

public interface ConfigKeys7 {
    public interface Constants {
        public static final String key=StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
