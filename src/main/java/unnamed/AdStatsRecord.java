/*
 * Holds one snapshot of ad statistics as public fields, each bound by fastjson's @JSONField to a
 * JSON key of the same name, so the record can be written or parsed with fastjson; toString joins
 * the fields into one line of text.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 数据记录
 */
public class AdStatsRecord {
    /**
     * Kept as text like both ecpm fields, so callers have to parse it to get a number.
     */
    @JSONField(name = "realtimeAllArpu")
    public String realtimeAllArpu;
    @JSONField(name = "rewardVideoFinishCount")
    public long rewardVideoFinishCount;
    @JSONField(name = "todayRewardVideoFinishCount")
    public long todayRewardVideoFinishCount;
    /**
     * 首次激励视频 ecpm
     */
    @JSONField(name = "firstRewardVideoEcpm")
    public String firstRewardVideoEcpm;
    /**
     * 上次激励视频 ecpm
     */
    @JSONField(name = "lastRewardVideoEcpms")
    public String lastRewardVideoEcpms;
    @JSONField(name = "dataTime")
    public long dataTime;
    /**
     * 开屏展示次数
     */
    @JSONField(name = "splashShowCount")
    public long splashShowCount;

    @Override
    public String toString() {
        // Joins seven fields in a fixed order starting with dataTime. Each of the three String
        // fields is followed by a single quote, the text ends with a closing brace, and a null
        // field prints as "null".
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + dataTime +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + realtimeAllArpu + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardVideoFinishCount +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + todayRewardVideoFinishCount +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + splashShowCount +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + firstRewardVideoEcpm + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + lastRewardVideoEcpms + '\'' +
                '}';
    }
}
