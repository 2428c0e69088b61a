/*
 * Holds one short-drama record for fastjson, which maps each public field to the JSON key named in
 * its @JSONField annotation. copyOf makes a field-by-field copy, and toString builds a readable
 * dump of the fields.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class ShortDramaInfo {
    @JSONField(name = "authorId")
    public String authorId;

    @JSONField(name = "authorName")
    public String authorName;

    @JSONField(name = "tubeId")
    public long tubeId;

    @JSONField(name = "tubeName")
    public String tubeName;

    @JSONField(name = "totalEpisodeCount")
    public int totalEpisodeCount;

    @JSONField(name = "playCount")
    public long playCount;

    @JSONField(name = "coverUrl")
    public String coverUrl;

    /**
     * The JSON key isFinished is bound to the field finished.
     */
    @JSONField(name = "isFinished")
    public boolean finished;

    @JSONField(name = "freeEpisodeCount")
    public int freeEpisodeCount;

    @JSONField(name = "unlockEpisodeCount")
    public int unlockEpisodeCount;

    /**
     * Declared as Object, so fastjson stores whatever structure it parses for this key.
     */
    @JSONField(name = "kSTubeDetailParam")
    public Object detailParam;

    /**
     * Copies every field except detailParam, which stays null in the copy. Strings are shared, not
     * duplicated, and a null source throws NullPointerException.
     */
    public static ShortDramaInfo copyOf(ShortDramaInfo source) {
        ShortDramaInfo copy = new ShortDramaInfo();
        copy.authorId = source.authorId;
        copy.authorName = source.authorName;
        copy.tubeId = source.tubeId;
        copy.tubeName = source.tubeName;
        copy.totalEpisodeCount = source.totalEpisodeCount;
        copy.playCount = source.playCount;
        copy.coverUrl = source.coverUrl;
        copy.finished = source.finished;
        copy.freeEpisodeCount = source.freeEpisodeCount;
        copy.unlockEpisodeCount = source.unlockEpisodeCount;
        return copy;
    }

    @Override
    public String toString() {
        // Joins a decoded label before each field. String fields are wrapped in single quotes, and
        // null fields print as null; detailParam prints through its own toString.
        String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.authorId + "'"
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.authorName + "'"
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.tubeId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.tubeName + "'"
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.totalEpisodeCount
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.playCount
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.coverUrl + "'"
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.finished
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.freeEpisodeCount
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.unlockEpisodeCount
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.detailParam
                + "}";
        return str;
    }
}
