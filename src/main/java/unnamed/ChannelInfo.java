/*
 * Holds a notification channel's id and display name in two public, mutable fields set by the
 * constructor.
 */
package unnamed;

/**
 * 通知通道信息
 */
public class ChannelInfo {
    public String channelId;
    public String channelName;

    public ChannelInfo(String channelId, String channelName) {
        this.channelId = channelId;
        this.channelName = channelName;
    }
}
