/*
 * One content feed to load: the content id it is kept under and its sub-channel number.
 */
package unnamed;

/** A content feed to load: its content id (the key it is kept under) and its Baidu sub-channel. */
public class InfoLoadConfig {
    public String contentId;
    public int subChannelId;

    public InfoLoadConfig(String contentId, int subChannelId) {
        this.contentId = contentId;
        this.subChannelId = subChannelId;
    }
}
