/*
 * Iterator over longs read from a stream source, returned in ascending order. The array is loaded
 * and sorted on the first advance call, then served one element per call through the base class's
 * hasNext and next fields.
 */
package unnamed;

import java.util.Arrays;

public class LongArrayIterator2 extends IteratorUtils.AbstractIterator {
    private long[] nums;
    private final StreamSource.StreamReader obj;
    private int position;

    public LongArrayIterator2(StreamSource.StreamReader streamReader) {
        obj = streamReader;
        position = 0;
    }

    @Override
    public void advance() {
        // Loading is deferred to the first advance, and the array is then reused, so the source is
        // read only once.
        if(nums == null) {
            nums = LongArrayLoader.load(obj);
            Arrays.sort(nums);
        }

        int currentPosition = position;
        // After the last element hasNext becomes false and next keeps its old value; with an empty
        // array the first call already ends the sequence.
        hasNext = currentPosition < nums.length;
        if (hasNext) {
            position = currentPosition + 1;
            next = nums[currentPosition];
        }
    }
}
