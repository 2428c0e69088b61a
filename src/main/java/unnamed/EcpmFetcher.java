/*
 * Passes the eCPM of a loaded ad to a result callback as a decimal string, and does so only for
 * loaders whose ad type is 5. loadAd hands the loader's eCPM to the RevenueTracker singleton. Its
 * callback logs the position id and the decimal, then gives the decimal's text to the caller's
 * AdResultCallback. showAd does no work, and getState always returns 6. Each method times its own
 * run and prints the elapsed time only when it passes a fixed threshold.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class EcpmFetcher implements AdController2 {
   private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

   @Override
   public void loadAd(AdLoader adLoader, AdController2.AdResultCallback adResultCallback) {
      long j = System.currentTimeMillis();
      // A null loader returns at once, so the callback is never invoked for it.
      if (adLoader == null) {
         long currentTimeMillis = System.currentTimeMillis() - j;
         if (currentTimeMillis > 1701078742422L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
         }
         return;
      }
      // Any other ad type falls through to the timing check and also never reaches the callback.
      if (adLoader.getAdType() == 5) {
         // The position id is read here, before dispatch, so the lambda logs the id the loader had
         // at load time.
         String positionId = adLoader.getPositionId();
         // The result reaches adResultCallback only through this lambda, whenever dispatchDecimal
         // invokes it.
         RevenueTracker.getInstance().dispatchDecimal(adLoader.getEcpm(), decimal -> {
            long j2 = System.currentTimeMillis();
            String str = TAG;
            Logger.logDebugChunked(str, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
            Logger.logDebugChunked(str, StringDecoder.decode(new byte[]{}, new byte[]{}) + decimal.toString());
            adResultCallback.onResult(decimal.toString());
            long currentTimeMillis2 = System.currentTimeMillis() - j2;
            if (currentTimeMillis2 > 1701078742422L) {
               System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
         });
      }
      long currentTimeMillis2 = System.currentTimeMillis() - j;
      if (currentTimeMillis2 > 1701078742422L) {
         System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   @Override
   public void showAd(AdController2.AdResultCallback adResultCallback) {
      long j = System.currentTimeMillis();
      long currentTimeMillis = System.currentTimeMillis() - j;
      if (currentTimeMillis > 1701078742422L) {
         System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   @Override
   public int getState() {
      long j = System.currentTimeMillis();
      long currentTimeMillis = System.currentTimeMillis() - j;
      if (currentTimeMillis > 1701078742422L) {
         System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      // The state is the same constant whether or not loadAd has run.
      return 6;
   }
}
