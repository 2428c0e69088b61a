/*
 * Result type whose data is a StringPair; each constructor passes index and data straight to
 * BaseAdResult2.
 */
package unnamed;

public class IndexedAdResult extends BaseAdResult2<StringPair> {
    public static final int DEFAULT_INDEX = 0;

    public IndexedAdResult() {
    }

    public IndexedAdResult(int index) {
        super(index);
    }

    public IndexedAdResult(int index, StringPair data) {
        super(index, data);
    }
}
