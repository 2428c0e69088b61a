/*
 * Parses a JSON string, decoded once per instance, into a bottom ad pool config, passes it to the
 * callback, then prints the elapsed time when it exceeds a fixed threshold.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.BottomAdPoolConfig;

public class BottomAdPoolLoader2 {

    private final String configJson = StringDecoder.decode(new byte[]{}, new byte[]{});

    public void loadConfig(ResultCallback3<BottomAdPoolConfig> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        BottomAdPoolConfig bottomAdPoolConfig = JSON.parseObject(this.configJson, BottomAdPoolConfig.class);
        // With a null callback the config is still parsed but then discarded.
        if (callback != null) {
            callback.onSuccess(bottomAdPoolConfig);
        }
        // Elapsed milliseconds cover both the parse and the callback's own work.
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742356L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
