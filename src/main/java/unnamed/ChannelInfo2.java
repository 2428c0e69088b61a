/*
 * Immutable holder of a channel name and a map of extra entries; the getters return the very
 * references passed in, so the map is shared with its creator.
 */
package unnamed;

import java.util.Map;

/**
 * 写在 APK 签名块里的渠道信息：渠道名和附加的键值。
 */
public class ChannelInfo2 {
    private final String channel;
    private final Map<String, String> extraInfo;

    public ChannelInfo2(String channel, Map<String, String> extraInfo) {
        this.channel = channel;
        this.extraInfo = extraInfo;
    }

    public String getChannel() {
        return channel;
    }

    public Map<String, String> getExtraInfo() {
        return extraInfo;
    }
}
