/*
 * Describes one drama entry that fastjson fills from the JSON keys named in the annotations, such
 * as scriptName, total and current. Keys missing from the JSON leave the field initializers in
 * place, so status stays 0 and currentEpisode stays 1. copyOf builds a fresh object from an
 * existing one with the episode position reset. toString lists most fields between text pieces
 * from StringDecoder.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class DramaInfo {
  /**
   * STATE_INACTIVE matches the default of status, so a new or unfilled object reports it.
   */
  public static final int STATE_ACTIVE = 1;
  public static final int STATE_INACTIVE = 0;
  @JSONField(name = "scriptAuthor")
  public String author;
  @JSONField(name = "id")
  public long dramaId;
  @JSONField(name = "csjDPDrama")
  public Object dramaPayload;
  @JSONField(name = "total")
  public int totalEpisodes;
  @JSONField(name = "scriptName")
  public String dramaName;
  @JSONField(name = "coverImage")
  public String coverImage;
  @JSONField(name = "type")
  public String dramaType;
  @JSONField(name = "desc")
  public String description;
  @JSONField(name = "title")
  public String title;
  @JSONField(name = "status")
  public int status = 0;
  @JSONField(name = "current")
  public int currentEpisode = 1;

  // Copies all fields, but restarts at the first episode
  public static DramaInfo copyOf(DramaInfo source) {
    // A null source throws NullPointerException at the first field read. The strings and
    // dramaPayload are shared by reference with the source, so changes made through a shared
    // payload object are seen by both copies.
    DramaInfo copy = new DramaInfo();
    copy.dramaId = source.dramaId;
    copy.title = source.title;
    copy.coverImage = source.coverImage;
    copy.status = source.status;
    copy.totalEpisodes = source.totalEpisodes;
    copy.currentEpisode = 1;
    copy.dramaType = source.dramaType;
    copy.description = source.description;
    copy.dramaName = source.dramaName;
    copy.author = source.author;
    copy.dramaPayload = source.dramaPayload;
    return copy;
  }

  @Override
  public String toString() {
    // Null string fields are appended as the text null. dramaPayload is not included.
    StringBuilder sb = new StringBuilder();
    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
    sb.append(this.dramaId);
    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
    sb.append(this.title);
    sb.append('\'');
    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
    sb.append(this.coverImage);
    sb.append('\'');
    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
    sb.append(this.status);
    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
    sb.append(this.totalEpisodes);
    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
    sb.append(this.currentEpisode);
    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
    sb.append(this.dramaType);
    sb.append('\'');
    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
    sb.append(this.description);
    sb.append('\'');
    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
    sb.append(this.dramaName);
    sb.append('\'');
    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
    sb.append(this.author);
    sb.append('\'');
    sb.append('}');
    return sb.toString();
  }
}
