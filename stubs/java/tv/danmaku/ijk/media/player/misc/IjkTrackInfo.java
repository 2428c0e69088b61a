/** Stand-in for ijkplayer's IjkTrackInfo: one track of the playing media (its type). */
package tv.danmaku.ijk.media.player.misc;

public class IjkTrackInfo implements ITrackInfo {
    private final int trackType;

    /**
     * Built from the type alone; ijkplayer's IjkTrackInfo is built from the stream's metadata.
     */
    public IjkTrackInfo(int trackType) {
        this.trackType = trackType;
    }

    @Override
    public int getTrackType() {
        return trackType;
    }
}
