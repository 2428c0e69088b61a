/*
 * Keeps a few values in one named MMKV store obtained through MmkvManager: a string with the time
 * it was written, a tag string and a duration. Every accessor calls getStore again rather than
 * caching the instance. Each read supplies a default, an empty string or 0, for keys never
 * written. saveValue is the only writer of the saved time, so getSavedTime reflects the last
 * saveValue call.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

public class KeyValueStore {
  /**
   * Key and store names are produced by StringDecoder when the class loads; each method reads or
   * writes only its own key.
   */
  private static final String KEY_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
  private static final String KEY_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});
  private static final String KEY_VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});
  private static final String STORE_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
  private static final String KEY_DURATION = StringDecoder.decode(new byte[]{}, new byte[]{});

  public static long getSavedTime() {
    long startTime = System.currentTimeMillis();
    // Returns 0 when saveValue has never run.
    long savedTime = getStore().getLong(KEY_TIME, 0L);
    long timeElapsed = System.currentTimeMillis() - startTime;
    if (timeElapsed > 1701078742461L) {
      System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return savedTime;
  }

  public static String getSavedValue() {
    long startTime = System.currentTimeMillis();
    String string = getStore().getString(KEY_VALUE, "");
    long timeElapsed = System.currentTimeMillis() - startTime;
    if (timeElapsed > 1701078742461L) {
      System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return string;
  }

  // Stores the value together with the time it was saved
  public static void saveValue(String value) {
    long startTime = System.currentTimeMillis();
    // The value is written first and the timestamp second. If the second write fails, the new
    // value stays paired with the previous time.
    MMKV store = getStore();
    store.encode(KEY_VALUE, value);
    // The timestamp is taken at the moment of this write, slightly after the value was stored.
    getStore().encode(KEY_TIME, System.currentTimeMillis());
    long timeElapsed = System.currentTimeMillis() - startTime;
    if (timeElapsed > 1701078742461L) {
      System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public static String getTag() {
    long startTime = System.currentTimeMillis();
    // Returns an empty string when saveTag has never been called.
    String string = getStore().getString(KEY_TAG, "");
    long timeElapsed = System.currentTimeMillis() - startTime;
    if (timeElapsed > 1701078742461L) {
      System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return string;
  }

  public static MMKV getStore() {
    long startTime = System.currentTimeMillis();
    // Each call goes back to MmkvManager with the same store name.
    MMKV mmkv = MmkvManager.getMmkv(STORE_NAME);
    long timeElapsed = System.currentTimeMillis() - startTime;
    if (timeElapsed > 1701078742461L) {
      System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return mmkv;
  }

  public static void saveTag(String tag) {
    long startTime = System.currentTimeMillis();
    MMKV store = getStore();
    store.encode(KEY_TAG, tag);
    long timeElapsed = System.currentTimeMillis() - startTime;
    if (timeElapsed > 1701078742461L) {
      System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public static void saveDuration(long duration) {
    long startTime = System.currentTimeMillis();
    MMKV store = getStore();
    // Stored as a raw long with no unit conversion. getDuration returns exactly the last value
    // written, or 0 if nothing was written.
    store.encode(KEY_DURATION, duration);
    long timeElapsed = System.currentTimeMillis() - startTime;
    if (timeElapsed > 1701078742461L) {
      System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public static long getDuration() {
    long startTime = System.currentTimeMillis();
    long duration = getStore().getLong(KEY_DURATION, 0L);
    long timeElapsed = System.currentTimeMillis() - startTime;
    if (timeElapsed > 1701078742461L) {
      System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return duration;
  }
}
