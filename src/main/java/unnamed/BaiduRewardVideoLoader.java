/*
 * Adapts the Baidu mobads SDK's RewardVideoAd to the app's ad-loader framework. loadAd builds and
 * configures the SDK ad, and the SDK then reports back through an anonymous listener. Each
 * listener method logs the event and passes it on to the shared adCallback, records an eCPM, or
 * reports a failure and calls prepareLoad. After loading, showAd plays the stored ad.
 * onCompetitorWin reports a lost bid, onAdShow reports a won bid, and createAdObject reads the
 * SDK's inner object by reflection. Static one-line accessors give the listener access to
 * inherited state such as adCallback, logTag and positionId.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * Each loader keeps one RewardVideoAd at a time. loadAd stores it, the listener reads it back
 * through getRewardVideoAd, and showAd, createAdObject and onCompetitorWin act on whichever
 * instance the latest loadAd stored.
 */
public class BaiduRewardVideoLoader extends BaiduAdLoader {
   /**
    * Null until loadAd runs. Each later loadAd replaces it with a fresh SDK instance, so any code
    * that reads it sees only the newest request.
    */
   private RewardVideoAd rewardVideoAd;

   /**
    * Only forwards to the parent constructor. No SDK object exists yet, so showAd or
    * createAdObject called before loadAd has no ad to act on.
    */
   public BaiduRewardVideoLoader(Context context, AbstractAdController controller, PositionConfigBean.PositionConfigItem configItem, AdCallback callback, AdViewState viewState, String extra) {
      super(context, controller, configItem, callback, viewState, extra);
   }

   /**
    * Builds a new RewardVideoAd for this.positionId with the listener below and false as the last
    * constructor argument. The assignment expression stores the ad in the field, and setAppSid is
    * chained onto it with the app id from AppCore's config. The setters then run before load() so
    * that they apply to this request. Results arrive later through the listener, not through a
    * return value.
    */
   @Override
   public void loadAd() {
      long start = System.currentTimeMillis();
      (this.rewardVideoAd = new RewardVideoAd(this.context, this.positionId, new RewardVideoAd.RewardVideoAdListener() {
         // Runs when the user taps the ad. It logs the tap, then passes the click on as
         // onAdClicked.
         @Override
         public void onAdClick() {
            long start = System.currentTimeMillis();
            Logger.logInfo(BaiduRewardVideoLoader.getClickTag(BaiduRewardVideoLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The getter used for the null check and the getter used for the call both return
            // loader.adCallback, so the check guards the same object that is then called.
            if (BaiduRewardVideoLoader.getClickCallback(BaiduRewardVideoLoader.this) != null) {
               BaiduRewardVideoLoader.getClickListener(BaiduRewardVideoLoader.this).onAdClicked();
            }

            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1701078742852L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

         }

         // The progress value is ignored. A close always produces onAdRewarded followed by
         // onAdClosed on the callback, in that order, whether or not the video played to the end.
         @Override
         public void onAdClose(float progress) {
            long start = System.currentTimeMillis();
            Logger.logInfo(BaiduRewardVideoLoader.getCloseTag(BaiduRewardVideoLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // If adCallback is null, neither the reward nor the close event is delivered, but the
            // log line above is still written.
            if (BaiduRewardVideoLoader.getCloseCallback(BaiduRewardVideoLoader.this) != null) {
               BaiduRewardVideoLoader.getCloseListener(BaiduRewardVideoLoader.this).onAdRewarded();
               BaiduRewardVideoLoader.getCloseHandler(BaiduRewardVideoLoader.this).onAdClosed();
            }

            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1701078742852L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

         }

         // Load failure path. It logs the SDK message and hands it to onLoadFailed through
         // setLoadError, then calls prepareLoad through retryLoad.
         @Override
         public void onAdFailed(String message) {
            long start = System.currentTimeMillis();
            Logger.logError(BaiduRewardVideoLoader.getFailTag(BaiduRewardVideoLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
            // The failure must be recorded before prepareLoad runs, so that the parent sees this
            // loader's error state before any follow-up load step.
            BaiduRewardVideoLoader.setLoadError(BaiduRewardVideoLoader.this, message);
            BaiduRewardVideoLoader.retryLoad(BaiduRewardVideoLoader.this);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1701078742852L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

         }

         // Runs when the SDK reports a loaded ad. It first records the eCPM and only then tells
         // the callback, so any code reacting to onAdLoaded can already read the price.
         @Override
         public void onAdLoaded() {
            long start = System.currentTimeMillis();
            Logger.logInfo(BaiduRewardVideoLoader.getLoadedTag(BaiduRewardVideoLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The eCPM is read only when the parent's isLoaded agrees. Otherwise setEcpm is
            // skipped and whatever value was recorded before stays in place.
            if (BaiduRewardVideoLoader.this.isLoaded()) {
               // getECPMLevel gives the SDK's price level. parseRatio, which is inherited, turns
               // it into a double.
               double ratio = BaiduRewardVideoLoader.this.parseRatio(BaiduRewardVideoLoader.getRewardVideoAd(BaiduRewardVideoLoader.this).getECPMLevel());
               // The static setEcpm takes a Double, so the primitive ratio is autoboxed here
               // before it goes to the instance setEcpm.
               BaiduRewardVideoLoader.setEcpm(BaiduRewardVideoLoader.this, ratio);
            }

            if (BaiduRewardVideoLoader.getLoadedCallback(BaiduRewardVideoLoader.this) != null) {
               BaiduRewardVideoLoader.getLoadedListener(BaiduRewardVideoLoader.this).onAdLoaded();
            }

            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1701078742852L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

         }

         // Runs when the ad appears. It passes onAdPreloaded to the callback, then reports a
         // bidding success to the SDK using the ad's own eCPM level.
         @Override
         public void onAdShow() {
            long start = System.currentTimeMillis();
            Logger.logInfo(BaiduRewardVideoLoader.getShowTag(BaiduRewardVideoLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (BaiduRewardVideoLoader.getShowCallback(BaiduRewardVideoLoader.this) != null) {
               BaiduRewardVideoLoader.getShowListener(BaiduRewardVideoLoader.this).onAdPreloaded();
            }

            // Guards the bidding report: the log line and biddingSuccess both call methods on the
            // stored ad.
            if (BaiduRewardVideoLoader.getRewardVideoAd(BaiduRewardVideoLoader.this) != null) {
               Logger.logDebugChunked(BaiduRewardVideoLoader.getBiddingTag(BaiduRewardVideoLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduRewardVideoLoader.this.getController().getPlacementId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduRewardVideoLoader.getCodeId(BaiduRewardVideoLoader.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduRewardVideoLoader.getRewardVideoAd(BaiduRewardVideoLoader.this).getECPMLevel());
               // The SDK gets back exactly the level it reported through getECPMLevel, so the win
               // price equals the ad's own price.
               BaiduRewardVideoLoader.getRewardVideoAd(BaiduRewardVideoLoader.this).biddingSuccess(BaiduRewardVideoLoader.getRewardVideoAd(BaiduRewardVideoLoader.this).getECPMLevel());
            }

            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1701078742852L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

         }

         // Runs when the user skips. The progress argument is ignored, and the event goes to the
         // callback as onSkippedVideo.
         @Override
         public void onAdSkip(float progress) {
            long start = System.currentTimeMillis();
            Logger.logInfo(BaiduRewardVideoLoader.getSkipTag(BaiduRewardVideoLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (BaiduRewardVideoLoader.getSkipCallback(BaiduRewardVideoLoader.this) != null) {
               BaiduRewardVideoLoader.getSkipListener(BaiduRewardVideoLoader.this).onSkippedVideo();
            }

            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1701078742852L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

         }

         // Runs when the SDK reports the reward check. The verified flag is logged either way, but
         // anything beyond the log happens only when adCallback is set.
         @Override
         public void onRewardVerify(boolean verified) {
            long start = System.currentTimeMillis();
            Logger.logInfo(BaiduRewardVideoLoader.getRewardTag(BaiduRewardVideoLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + verified);
            if (BaiduRewardVideoLoader.getRewardCallback(BaiduRewardVideoLoader.this) != null) {
               // A verified reward produces onAdShown. A failed check instead casts adCallback to
               // AdEventCallbacks and passes an ItemInfo with code -500 to setImpressionListener,
               // so in that branch adCallback must be an AdEventCallbacks or the cast throws.
               if (verified) {
                  Logger.logInfo(BaiduRewardVideoLoader.getRewardSuccessTag(BaiduRewardVideoLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                  BaiduRewardVideoLoader.getRewardListener(BaiduRewardVideoLoader.this).onAdShown();
               } else {
                  ((AdEventCallbacks) BaiduRewardVideoLoader.getRewardFailListener(BaiduRewardVideoLoader.this)).setImpressionListener(new ItemInfo(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
               }
            }

            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1701078742852L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

         }

         // Video download failure takes the same two steps as onAdFailed, onLoadFailed and then
         // prepareLoad. The only difference is that the message here is a fixed string rather than
         // one from the SDK.
         @Override
         public void onVideoDownloadFailed() {
            long start = System.currentTimeMillis();
            Logger.logError(BaiduRewardVideoLoader.getDownloadFailTag(BaiduRewardVideoLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // setErrorMessage and setLoadError both call onLoadFailed, so the two failure
            // callbacks leave the parent in the same state.
            BaiduRewardVideoLoader.setErrorMessage(BaiduRewardVideoLoader.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // In spite of its name, releaseAd calls prepareLoad, exactly as retryLoad does.
            BaiduRewardVideoLoader.releaseAd(BaiduRewardVideoLoader.this);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1701078742852L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

         }

         // Only logs. No callback fires, and the loaded state is left to onAdLoaded.
         @Override
         public void onVideoDownloadSuccess() {
            long start = System.currentTimeMillis();
            Logger.logInfo(BaiduRewardVideoLoader.getDownloadSuccessTag(BaiduRewardVideoLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1701078742852L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

         }

         // Runs when playback finishes and reports it to the callback as onAdExposed. The close
         // event and the reward come separately, from onAdClose and onRewardVerify.
         @Override
         public void playCompletion() {
            long start = System.currentTimeMillis();
            Logger.logInfo(BaiduRewardVideoLoader.getCompletionTag(BaiduRewardVideoLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (BaiduRewardVideoLoader.getCompletionCallback(BaiduRewardVideoLoader.this) != null) {
               BaiduRewardVideoLoader.getCompletionListener(BaiduRewardVideoLoader.this).onAdExposed();
            }

            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1701078742852L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

         }
      }, false)).setAppSid(AppCore.getConfig().getAppSid());
      // The configuration calls sit between construction and load() because the SDK reads them
      // when the request is sent. Anything set after load() would not affect this request.
      this.rewardVideoAd.setDownloadAppConfirmPolicy(3);
      this.rewardVideoAd.setUserId(this.getUserId());
      this.rewardVideoAd.setExtraInfo(this.buildExtraInfo(true));
      // buildRequestParameters returns a builder, and build() turns it into the finished parameter
      // object the SDK expects.
      this.rewardVideoAd.setRequestParameters(this.buildRequestParameters().build());
      // Starts the request and returns at once. Success or failure later reaches the listener's
      // onAdLoaded or onAdFailed.
      this.rewardVideoAd.load();
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1701078742841L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   /**
    * Returns true without looking at rewardVideoAd or the load state. Callers that need a real
    * readiness check must use isAvailable or the load callbacks.
    */
   @Override
   public boolean isReady() {
      long start = System.currentTimeMillis();
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1701078742841L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return true;
   }

   // Reads the SDK's internal ad object through two nested reflected fields.
   @Override
   public Object createAdObject() throws Throwable {
      long start = System.currentTimeMillis();
      // The outer lookup reads a field of the stored RewardVideoAd, and the inner lookup reads a
      // field of that result. Both depend on the SDK's private field layout, so if either field is
      // missing or the ad has not been built, an exception propagates to the caller through the
      // throws clause.
      Object adObject = ReflectUtils.reflect((Object) ReflectUtils.reflect(this.rewardVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1701078742841L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return adObject;
   }

   @Override
   public boolean isAvailable() {
      long start = System.currentTimeMillis();
      // Adds nothing to the parent's availability rule. The override only wraps the call with the
      // timing statements.
      boolean available = super.isAvailable();
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1701078742841L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return available;
   }

   /**
    * Runs when another loader wins the auction. The parent's handling runs first, then the SDK is
    * told this bid lost.
    */
   @Override
   public void onCompetitorWin(AdLoader loader) {
      long start = System.currentTimeMillis();
      super.onCompetitorWin(loader);
      // Without a built ad there is no bid to report, so the SDK-specific steps are skipped and
      // only the parent's handling runs.
      if (this.rewardVideoAd != null) {
         String ratioLabel = this.getRatioLabel();
         // buildStatsMap, which is inherited, derives its entries from the winning loader. The
         // same map is logged and then passed to biddingFail, so the log shows exactly what the
         // SDK received.
         HashMap statsMap = this.buildStatsMap(loader);
         Logger.logDebugChunked(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getController().getPlacementId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ratioLabel + StringDecoder.decode(new byte[]{}, new byte[]{}) + statsMap.toString());
         // The ratio label and stats map computed above are passed unchanged, so the SDK receives
         // the same values that were just logged.
         this.rewardVideoAd.biddingFail(ratioLabel, statsMap);
      }

      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1701078742841L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   @Override
   public void showAd(Activity activity) {
      // The activity argument is not used; the SDK's show() takes none. loadAd must have run
      // first, because rewardVideoAd is assigned only there.
      long start = System.currentTimeMillis();
      this.rewardVideoAd.show();
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1701078742841L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   /**
    * This getter and every other static get...Callback or get...Listener method in this class
    * return the same loader.adCallback field. Their different names do not select different
    * callbacks.
    */
   public static AdCallback getShowCallback(BaiduRewardVideoLoader loader) {
      long start = System.currentTimeMillis();
      AdCallback callback = loader.adCallback;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1701078742841L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return callback;
   }

   /**
    * Lets the anonymous listener read the current field value. Because it reads the field at call
    * time, it returns whatever ad the most recent loadAd stored.
    */
   public static RewardVideoAd getRewardVideoAd(BaiduRewardVideoLoader loader) {
      long start = System.currentTimeMillis();
      RewardVideoAd ad = loader.rewardVideoAd;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1701078742841L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return ad;
   }

   /**
    * Called from onAdFailed after the error is recorded. It only delegates to the inherited
    * prepareLoad.
    */
   public static void retryLoad(BaiduRewardVideoLoader loader) {
      long start = System.currentTimeMillis();
      loader.prepareLoad();
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1701078742841L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   public static AdCallback getLoadedCallback(BaiduRewardVideoLoader loader) {
      long start = System.currentTimeMillis();
      AdCallback callback = loader.adCallback;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1701078742841L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return callback;
   }

   /**
    * Like every static get...Tag method here, it returns loader.logTag, so all the listener's log
    * lines share one tag.
    */
   public static String getRewardTag(BaiduRewardVideoLoader loader) {
      long start = System.currentTimeMillis();
      String tag = loader.logTag;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1701078742841L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return tag;
   }

   public static AdCallback getRewardCallback(BaiduRewardVideoLoader loader) {
      long start = System.currentTimeMillis();
      AdCallback callback = loader.adCallback;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1701078742841L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return callback;
   }

   public static String getShowTag(BaiduRewardVideoLoader loader) {
      long start = System.currentTimeMillis();
      String tag = loader.logTag;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1701078742841L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return tag;
   }

   public static String getCompletionTag(BaiduRewardVideoLoader loader) {
      long start = System.currentTimeMillis();
      String tag = loader.logTag;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1701078742841L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return tag;
   }

   public static AdCallback getSkipListener(BaiduRewardVideoLoader loader) {
      long start = System.currentTimeMillis();
      AdCallback callback = loader.adCallback;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1701078742841L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return callback;
   }

   public static String getLoadedTag(BaiduRewardVideoLoader loader) {
      long start = System.currentTimeMillis();
      String tag = loader.logTag;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1701078742841L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return tag;
   }

   public static String getDownloadFailTag(BaiduRewardVideoLoader loader) {
      long start = System.currentTimeMillis();
      String tag = loader.logTag;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1701078742841L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return tag;
   }

   /**
    * Returns positionId, the same id that loadAd passed to the RewardVideoAd constructor. It
    * appears in the bidding log in onAdShow.
    */
   public static String getCodeId(BaiduRewardVideoLoader loader) {
      long start = System.currentTimeMillis();
      String codeId = loader.positionId;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1701078742841L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return codeId;
   }

   public static AdCallback getRewardListener(BaiduRewardVideoLoader loader) {
      long start = System.currentTimeMillis();
      AdCallback callback = loader.adCallback;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1701078742841L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return callback;
   }

   public static String getBiddingTag(BaiduRewardVideoLoader loader) {
      long start = System.currentTimeMillis();
      String tag = loader.logTag;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1701078742841L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return tag;
   }

   public static String getRewardSuccessTag(BaiduRewardVideoLoader loader) {
      long start = System.currentTimeMillis();
      String tag = loader.logTag;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1701078742841L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return tag;
   }

   public static AdCallback getClickListener(BaiduRewardVideoLoader loader) {
      long start = System.currentTimeMillis();
      AdCallback callback = loader.adCallback;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1701078742841L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return callback;
   }

   public static AdCallback getCloseCallback(BaiduRewardVideoLoader loader) {
      long start = System.currentTimeMillis();
      AdCallback callback = loader.adCallback;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1701078742841L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return callback;
   }

   /**
    * Used by onVideoDownloadFailed. It does the same thing as setLoadError: both call onLoadFailed
    * with the message.
    */
   public static void setErrorMessage(BaiduRewardVideoLoader loader, String message) {
      long start = System.currentTimeMillis();
      loader.onLoadFailed(message);
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1701078742841L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   public static AdCallback getCompletionListener(BaiduRewardVideoLoader loader) {
      long start = System.currentTimeMillis();
      AdCallback callback = loader.adCallback;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1701078742841L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return callback;
   }

   public static AdCallback getCloseHandler(BaiduRewardVideoLoader loader) {
      long start = System.currentTimeMillis();
      AdCallback callback = loader.adCallback;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1701078742841L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return callback;
   }

   public static AdCallback getClickCallback(BaiduRewardVideoLoader loader) {
      long start = System.currentTimeMillis();
      AdCallback callback = loader.adCallback;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1701078742841L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return callback;
   }

   public static AdCallback getShowListener(BaiduRewardVideoLoader loader) {
      long start = System.currentTimeMillis();
      AdCallback callback = loader.adCallback;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1701078742841L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return callback;
   }

   /**
    * Bridge from the listener to the instance setEcpm. The Double parameter means the caller's
    * double is boxed before the call.
    */
   public static void setEcpm(BaiduRewardVideoLoader loader, Double ecpm) {
      long start = System.currentTimeMillis();
      loader.setEcpm(ecpm);
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1701078742841L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   /**
    * Returns plain adCallback. The reward-failure branch casts the result to AdEventCallbacks
    * itself.
    */
   public static AdCallback getRewardFailListener(BaiduRewardVideoLoader loader) {
      long start = System.currentTimeMillis();
      AdCallback callback = loader.adCallback;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1701078742841L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return callback;
   }

   public static String getCloseTag(BaiduRewardVideoLoader loader) {
      long start = System.currentTimeMillis();
      String tag = loader.logTag;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1701078742841L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return tag;
   }

   public static String getFailTag(BaiduRewardVideoLoader loader) {
      long start = System.currentTimeMillis();
      String tag = loader.logTag;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1701078742841L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return tag;
   }

   public static AdCallback getSkipCallback(BaiduRewardVideoLoader loader) {
      long start = System.currentTimeMillis();
      AdCallback callback = loader.adCallback;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1701078742841L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return callback;
   }

   public static AdCallback getCompletionCallback(BaiduRewardVideoLoader loader) {
      long start = System.currentTimeMillis();
      AdCallback callback = loader.adCallback;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1701078742841L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return callback;
   }

   public static String getDownloadSuccessTag(BaiduRewardVideoLoader loader) {
      long start = System.currentTimeMillis();
      String tag = loader.logTag;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1701078742841L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return tag;
   }

   public static AdCallback getLoadedListener(BaiduRewardVideoLoader loader) {
      long start = System.currentTimeMillis();
      AdCallback callback = loader.adCallback;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1701078742841L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return callback;
   }

   public static AdCallback getCloseListener(BaiduRewardVideoLoader loader) {
      long start = System.currentTimeMillis();
      AdCallback callback = loader.adCallback;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1701078742841L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return callback;
   }

   public static String getSkipTag(BaiduRewardVideoLoader loader) {
      long start = System.currentTimeMillis();
      String tag = loader.logTag;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1701078742841L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return tag;
   }

   /**
    * Called after a video download fails. It calls prepareLoad and does not touch rewardVideoAd,
    * so the old instance stays stored until the next loadAd replaces it.
    */
   public static void releaseAd(BaiduRewardVideoLoader loader) {
      long start = System.currentTimeMillis();
      loader.prepareLoad();
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1701078742841L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   /**
    * Used by onAdFailed. It passes the SDK's message on unchanged to onLoadFailed.
    */
   public static void setLoadError(BaiduRewardVideoLoader loader, String message) {
      long start = System.currentTimeMillis();
      loader.onLoadFailed(message);
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1701078742841L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   public static String getClickTag(BaiduRewardVideoLoader loader) {
      long start = System.currentTimeMillis();
      String tag = loader.logTag;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1701078742841L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return tag;
   }

   /**
    * Returns REWARD_VIDEO every time, whatever the load state, so the framework can tell this
    * loader's format apart from other loaders.
    */
   @Override
   public AdSourceType getAdSourceType() {
      long start = System.currentTimeMillis();
      AdSourceType type = AdSourceType.REWARD_VIDEO;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1701078742841L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return type;
   }
}
