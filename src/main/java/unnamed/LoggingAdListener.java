/*
 * Ad event listener whose callbacks each time the gap between two back-to-back clock reads. Each
 * one prints a decoded message only when that gap exceeds a fixed threshold. None of the callbacks
 * reads its argument or changes any state, so they have no effect on the ad flow beyond that
 * possible print.
 */
package unnamed;

public class LoggingAdListener implements ObjectCallback {

  @Override
  public void onResult(Object object) {
      // Nothing runs between the two clock reads, so elapsed measures only their own spacing,
      // normally 0 or a few milliseconds.
      long startTime = System.currentTimeMillis();
      long elapsed = System.currentTimeMillis() - startTime;
      // The message is elapsed joined to the decoded suffix, and it prints only when elapsed is
      // greater than 1701078742314.
      if (elapsed > 1701078742314L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
  }

  @Override
  public void onAdPreloaded() {
      long startTime = System.currentTimeMillis();
      long elapsed = System.currentTimeMillis() - startTime;
      // Same timing check and threshold as in onResult.
      if (elapsed > 1701078742314L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
  }

  @Override
  public void onAdLoaded() {
      long startTime = System.currentTimeMillis();
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1701078742314L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
  }

  @Override
  public void onAdShown() {
      long startTime = System.currentTimeMillis();
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1701078742314L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
  }

  @Override
  public void onAdRewarded() {
      long startTime = System.currentTimeMillis();
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1701078742314L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
  }

  @Override
  public void onAdExposed() {
      long startTime = System.currentTimeMillis();
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1701078742314L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
  }

  @Override
  public void onAdClicked() {
      long startTime = System.currentTimeMillis();
      long elapsed = System.currentTimeMillis() - startTime;
      // Same check again, so a click callback is no different from any other event here.
      if (elapsed > 1701078742314L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
  }

  @Override
  public void onAdClosed() {
      long startTime = System.currentTimeMillis();
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1701078742314L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
  }

  @Override
  public void onSkippedVideo() {
      long startTime = System.currentTimeMillis();
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1701078742314L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
  }

  /**
   * The reason argument is ignored, so failures cannot be told apart from other events in this
   * listener.
   */
  @Override
  public void onAdFailed(String reason) {
      long startTime = System.currentTimeMillis();
      long elapsed = System.currentTimeMillis() - startTime;
      // Same threshold as the other callbacks, with no special handling for the failure path.
      if (elapsed > 1701078742314L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
  }

  @Override
  public void onAdTimeout() {
      long startTime = System.currentTimeMillis();
      long elapsed = System.currentTimeMillis() - startTime;
      // A timeout is handled exactly like every other callback.
      if (elapsed > 1701078742314L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
  }

}
