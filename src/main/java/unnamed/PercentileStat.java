/*
 * A data holder mapped by fastjson. toString joins decoded labels with recentTimes and
 * beyondPercent, adding a quote after beyondPercent and a closing brace.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class PercentileStat {

    @JSONField(name = "recentTimes")
    public int recentTimes;

    @JSONField(name = "beyondPercent")
    public String beyondPercent;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[0], new byte[0])).append(recentTimes);
        sb.append(StringDecoder.decode(new byte[0], new byte[0])).append(beyondPercent).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
