/*
 * Loads and shows a Baidu reward video ad, passes its lifecycle events to the shared ad callback
 * and reports bidding results back to the SDK. loadAd builds the RewardVideoAd with a listener,
 * sets app, user and request data on it, then starts the request. Listener events forward clicks,
 * shows, skips, closes and completions to adCallback when it is set. Failures go through
 * setFailReason and then onLoadFailed. The ad reports a bidding win when it is shown, or a loss
 * when onCompetitorWin is called.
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
 * 百度激励视频广告加载器
 *
 * <p>处理百度SDK的全屏视频广告填充。</p>
 */
public class RewardVideoLoader extends BaiduAdLoader {

  /**
   * Assigned only in loadAd, so showAd and createAdObject must run after loadAd.
   */
  private RewardVideoAd rewardVideoAd;

  public RewardVideoLoader(Context context, AbstractAdController controller,
      PositionConfigBean.PositionConfigItem configItem,
      AdCallback callback, AdViewState state, String adId) {
    super(context, controller, configItem, callback, state, adId);
  }

  /**
   * Reads a field of rewardVideoAd by reflection, then a field of that result, and returns the
   * inner object; any reflection error is thrown to the caller.
   */
  @Override
  public Object createAdObject() throws Throwable {
    // 通过两层反射读取 SDK 内部对象
    return ReflectUtils.reflect((Object) ReflectUtils.reflect(rewardVideoAd)
        .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
        .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
  }

  @Override
  public void loadAd() {
    this.rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {

      /**
       * 激励视频广告内容被点击时的回调
       */
      @Override
      public void onAdClick() {
        Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (adCallback != null) {
          adCallback.onAdClicked();
        }
      }

      /**
       * 广告已被关闭
       */
      @Override
      public void onAdClose(float playScale) {
        Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (adCallback != null) {
          adCallback.onAdClosed();
        }
      }

      /**
       * 广告请求失败
       *
       * @param message 失败信息
       */
      @Override
      public void onAdFailed(String message) {
        Logger.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
        // The reason is stored before onLoadFailed so the failure handling can see it.
        setFailReason(message);
        onLoadFailed();
      }

      /**
       * 广告数据加载成功回调
       */
      @Override
      public void onAdLoaded() {
        // Only logs; the loaded state is reported from onVideoDownloadSuccess, once the video is
        // cached.
        Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      /**
       * 激励视频广告已经展现
       */
      @Override
      public void onAdShow() {
        Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (adCallback != null) {
          adCallback.onAdShown();
        }
        if (rewardVideoAd != null) {
          // Logs the placement, position and eCPM, then reports a bidding win priced at the ad's
          // own eCPM level.
          Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                  + getController().getPlacementId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{})
                  + rewardVideoAd.getECPMLevel());

          //竞胜返回
          rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
        }
      }

      /**
       * 广告已经跳过
       */
      @Override
      public void onAdSkip(float playScale) {
        Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (adCallback != null) {
          adCallback.onSkippedVideo();
        }
      }

      /**
       * 视频缓存失败回调
       */
      @Override
      public void onVideoDownloadFailed() {
        Logger.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        setFailReason(StringDecoder.decode(new byte[]{}, new byte[]{}));
        onLoadFailed();
      }

      /**
       * 视频缓存成功回调
       */
      @Override
      public void onVideoDownloadSuccess() {
        Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The SDK gives the eCPM as a string; parseRatio turns it into a double, which is stored
        // only if isLoaded is true. adCallback.onAdLoaded still fires when isLoaded is false.
        if (isLoaded()) {
          double ecpm = parseRatio(rewardVideoAd.getECPMLevel());
          setEcpm(ecpm);
        }
        if (adCallback != null) {
          adCallback.onAdLoaded();
        }
      }

      /**
       * 播放完成回调
       */
      @Override
      public void playCompletion() {
        // Playback completion is reported as an exposure; onRewardVerify below does nothing, so no
        // reward event is forwarded.
        Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (adCallback != null) {
          adCallback.onAdExposed();
        }
      }

      /**
       * 激励视频广告播放完毕后奖励反馈接口
       */
      @Override
      public void onRewardVerify(boolean verify) {
      }
    }, false);
    // Every setting is applied before load() so the request carries the app id, user, extra info
    // and request parameters.
    rewardVideoAd.setAppSid(AppCore.getConfig().getAppSid());
    rewardVideoAd.setDownloadAppConfirmPolicy(3);
    rewardVideoAd.setUserId(getUserId());
    rewardVideoAd.setExtraInfo(buildExtraInfo(true));
    rewardVideoAd.setRequestParameters(buildRequestParameters().build());
    rewardVideoAd.load();
  }

  @Override
  public void showAd(Activity activity) {
    // Has no null check and ignores the activity argument.
    rewardVideoAd.show();
  }

  /**
   * 竞败返回
   */
  @Override
  public void onCompetitorWin(AdLoader winner) {
    // The base class runs first, then the loss is reported to the SDK with this loader's ratio
    // label and a stats map built from the winner.
    super.onCompetitorWin(winner);
    if (rewardVideoAd != null) {
      String ratio = getRatioLabel();
      HashMap<String, Object> map = buildStatsMap(winner);
      Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getController().getPlacementId()
          + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ratio
          + StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString());

      rewardVideoAd.biddingFail(ratio, map);
    }
  }

  @Override
  public boolean isAvailable() {
    // Adds nothing to the base availability check.
    return super.isAvailable();
  }

  @Override
  public AdSourceType getAdSourceType() {
    // Reports this loader as FULL_VIDEO, not a separate reward type.
    return AdSourceType.FULL_VIDEO;
  }

}
