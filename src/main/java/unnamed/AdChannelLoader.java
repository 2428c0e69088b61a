/*
 * Binds an AdLoaderPool to one fixed channel name. Every override except getChannelName passes
 * straight through to the pool, and getChannelName returns the stored name instead. Each method
 * wraps its work in the same elapsed-time check, which prints the milliseconds only when they
 * exceed a fixed threshold. No state is added beyond the channel name, so loading, error handling
 * and show decisions stay with the superclass.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdChannelLoader extends AdLoaderPool {
  /**
   * Set once in the constructor and returned unchanged by getChannelName; a null argument is
   * stored and returned as is.
   */
  private final String channelName;

  public AdChannelLoader(String channelName) {
    this.channelName = channelName;
  }

  @Override
  public int getPriority() {
    long startTime = System.currentTimeMillis();
    // The result is captured before the timing check, so printing never changes what is returned;
    // the same order is used in every method here.
    int priority = super.getPriority();
    long timeElapsed = System.currentTimeMillis() - startTime;
    if (timeElapsed > 1701078742384L) {
      System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return priority;
  }

  @Override
  public void onAdLoaded(AdLoader adLoader, boolean success) {
    long startTime = System.currentTimeMillis();
    super.onAdLoaded(adLoader, success);
    long timeElapsed = System.currentTimeMillis() - startTime;
    if (timeElapsed > 1701078742384L) {
      System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  @Override
  public String getChannelName() {
    long startTime = System.currentTimeMillis();
    String str = this.channelName;
    long timeElapsed = System.currentTimeMillis() - startTime;
    if (timeElapsed > 1701078742384L) {
      System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return str;
  }

  @Override
  public boolean canShow(AdLoader adLoader) {
    long startTime = System.currentTimeMillis();
    // The answer comes straight from the pool; this class adds no condition of its own.
    boolean result = super.canShow(adLoader);
    long timeElapsed = System.currentTimeMillis() - startTime;
    if (timeElapsed > 1701078742384L) {
      System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  @Override
  public void onAdError(int errorCode) {
    long startTime = System.currentTimeMillis();
    super.onAdError(errorCode);
    long timeElapsed = System.currentTimeMillis() - startTime;
    if (timeElapsed > 1701078742384L) {
      System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }
}
