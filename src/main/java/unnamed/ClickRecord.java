/*
 * Holds one click entry: a parameter string, a click timestamp and a package name. Plain getters
 * and setters read and write these fields, each wrapped in the same elapsed-time print check.
 * isExpired compares the stored timestamp with System.currentTimeMillis, so the timestamp is
 * treated as milliseconds. toString builds a text form from the package name and the time only.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class ClickRecord {
  /**
   * This field has no SerializedName annotation, so Gson maps it by its field name under the
   * default naming policy.
   */
  private String clickParam;
  @SerializedName("clickTime")
  private long clickTime;
  @SerializedName("adAppPackageName")
  private String adAppPackageName;

  public String getClickParam() {
    long startTime = System.currentTimeMillis();
    String str = this.clickParam;
    long timeElapsed = System.currentTimeMillis() - startTime;
    if (timeElapsed > 1701078742307L) {
      System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return str;
  }

  public long getClickTime() {
    long startTime = System.currentTimeMillis();
    long time = this.clickTime;
    long timeElapsed = System.currentTimeMillis() - startTime;
    if (timeElapsed > 1701078742307L) {
      System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return time;
  }

  public void setClickParam(String str) {
    long startTime = System.currentTimeMillis();
    this.clickParam = str;
    long timeElapsed = System.currentTimeMillis() - startTime;
    if (timeElapsed > 1701078742307L) {
      System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public String getAdAppPackageName() {
    long startTime = System.currentTimeMillis();
    String str = this.adAppPackageName;
    long timeElapsed = System.currentTimeMillis() - startTime;
    if (timeElapsed > 1701078742307L) {
      System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return str;
  }

  public void setAdAppPackageName(String str) {
    long startTime = System.currentTimeMillis();
    this.adAppPackageName = str;
    long timeElapsed = System.currentTimeMillis() - startTime;
    if (timeElapsed > 1701078742307L) {
      System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * The value is not checked. A time in the future makes the difference in isExpired negative, so
   * the entry stays unexpired until the clock passes that time plus three days.
   */
  public void setClickTime(long time) {
    long startTime = System.currentTimeMillis();
    this.clickTime = time;
    long timeElapsed = System.currentTimeMillis() - startTime;
    if (timeElapsed > 1701078742307L) {
      System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public boolean isExpired() {
    long startTime = System.currentTimeMillis();
    // Expired once three days have passed since the click
    boolean expired = System.currentTimeMillis() - this.clickTime >= 259200000;
    long timeElapsed = System.currentTimeMillis() - startTime;
    if (timeElapsed > 1701078742307L) {
      System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return expired;
  }

  @Override
  public String toString() {
    long startTime = System.currentTimeMillis();
    // clickParam is left out of the text. The pieces around the fields come from StringDecoder.
    String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adAppPackageName + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.clickTime + '}';
    long timeElapsed = System.currentTimeMillis() - startTime;
    if (timeElapsed > 1701078742307L) {
      System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return str;
  }
}
