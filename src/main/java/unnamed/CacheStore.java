/*
 * Declares a key store with a name, one boolean flag, and single or bulk key insert, removal and
 * lookup. Its four string constants are computed once, at interface initialization.
 */
package unnamed;

import java.util.Set;

public interface CacheStore {
    String STORE_NAME_PRIMARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    String STORE_NAME_SECONDARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    String STORE_KEY_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    String STORE_FILE = StringDecoder.decode(new byte[]{}, new byte[]{});

    void putKeys(Set<String> keys);

    int removeKeys(Set<String> keys);

    void setFlag(boolean flag);

    boolean containsKey(String str);

    boolean isFlagSet();

    String getStoreName();

    void clearAll();

    void removeKey(String str);
}
