/*
 * Carries one JSON result that fastjson fills from the keys isMatch, owner and testName. toString
 * prints the three fields between pieces of text from StringDecoder.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class MatchResult {
  @JSONField(name = "isMatch")
  public int matchValue;
  @JSONField(name = "owner")
  public String owner;
  @JSONField(name = "testName")
  public String testName;

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
    sb.append(this.matchValue);
    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
    sb.append(this.owner);
    sb.append('\'');
    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
    sb.append(this.testName);
    sb.append('\'');
    sb.append('}');
    return sb.toString();
  }
}
