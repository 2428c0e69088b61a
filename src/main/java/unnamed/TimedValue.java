/*
 * Holds a level, a ratio and a timestamp that are set once in the constructor and never changed.
 * Each getter returns its field, reading the clock before and after the read and printing only
 * when the gap between the two readings exceeds a fixed constant.
 */
package unnamed;

public class TimedValue {

  private final int level;

  private final double ratio;

  private final long timestamp;

  public TimedValue(int level, double ratio, long timestamp) {
    this.level = level;
    this.ratio = ratio;
    this.timestamp = timestamp;
  }

  /**
   * The value returned never depends on the clock readings; they affect only whether a line is
   * printed.
   */
  public long getTimestamp() {
    long ts_before = System.currentTimeMillis();
    long returns = timestamp;
    long ts_after = System.currentTimeMillis();
    long diff = ts_after - ts_before;
    if (diff > 1701078742419L) {
      System.out.println(diff + StringDecoder.decode(
          new byte[] {},
          new byte[] {}
      ));
    }
    return returns;
  }

  public double getRatio() {
    long ts_before = System.currentTimeMillis();
    double returns = ratio;
    long ts_after = System.currentTimeMillis();
    long diff = ts_after - ts_before;
    if (diff > 1701078742419L) {
      System.out.println(diff + StringDecoder.decode(
          new byte[] {},
          new byte[] {}
      ));
    }
    return returns;
  }

  public int getLevel() {
    long ts_before = System.currentTimeMillis();
    int returns = level;
    long ts_after = System.currentTimeMillis();
    long diff = ts_after - ts_before;
    if (diff > 1701078742419L) {
      System.out.println(diff + StringDecoder.decode(
          new byte[] {},
          new byte[] {}
      ));
    }
    return returns;
  }

}
