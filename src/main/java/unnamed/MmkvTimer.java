/*
 * Opens an MMKV instance through MmkvStore and measures how many milliseconds the open takes.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

public class MmkvTimer {
    public static MMKV openTimed(String id) {
        long start = System.currentTimeMillis();
        MMKV kv = MmkvStore.open(id);
        long cost = System.currentTimeMillis() - start;
        // A message is printed only when the measured duration exceeds this fixed threshold.
        if (cost > 1701078742437L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return kv;
    }
}
