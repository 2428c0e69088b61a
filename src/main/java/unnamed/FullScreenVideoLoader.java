/*
 * Loads and shows a full-screen video ad through the bytedance openadsdk TTAdNative API for one
 * configured position. The loaded ad and its interaction listener are kept in two public fields.
 * onLossReported starts the load with the slot from buildAdSlot5. The success callback stores the
 * ad, attaches download and interaction listeners, then reports onAdLoaded; the error callback
 * reports onLoadFailed instead. showAd depends on that success path, because it does nothing while
 * fullScreenVideoAd is null. getBidToken builds the same slot to ask for a bidding token, and
 * getAdData pulls a JSONObject out of the stored ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

/**
 * 穿山甲全屏视频广告加载器
 * 负责加载和显示穿山甲全屏视频广告，继承自穿山甲广告源模块
 */
public class FullScreenVideoLoader extends CsjAdSource {

    /**
     * 全屏视频广告交互监听器
     */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;
    /**
     * 穿山甲全屏视频广告对象
     */
    public TTFullScreenVideoAd fullScreenVideoAd;

    /**
     * 构造函数，初始化全屏视频广告加载器
     *
     * @param context 上下文环境
     * @param controller 控制器
     * @param item 配置项
     * @param adCallback 回调监听器
     * @param adInfo 广告信息状态
     * @param logTag 日志标签
     */
    public FullScreenVideoLoader(Context context, AbstractAdController controller,
                                 PositionConfigBean.PositionConfigItem item,
                                 AdCallback adCallback, AdViewState adInfo, String logTag) {
        // All arguments go to CsjAdSource unchanged. The positionId, sourceId, bidAdm, logTag,
        // viewState and context used below are not declared in this class, so they come from that
        // superclass.
        super(context, controller, item, adCallback, adInfo, logTag);
    }

    /**
     * 加载全屏视频广告
     * 通过穿山甲SDK加载全屏视频广告
     */
    @Override
    public void onLossReported() {
        long startTime = System.currentTimeMillis();
        // Going by its body, this method starts the ad load; nothing here reports a loss. The slot
        // is rebuilt on each call, so a bidAdm set since the last call is picked up. The outcome
        // is delivered only through the listener below, not through a return value.
        AdSlot adSlot = buildAdSlot5(); // 构建广告位参数

        // 创建广告加载实例并加载全屏视频广告
        createAdNative().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            // The failure is logged with sourceId, positionId, code and message. prepareLoad runs
            // before onLoadFailed, and onLoadFailed receives the code and message joined into a
            // single string.
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                // 广告加载错误回调
                Logger.logError(logTag, toString() + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + sourceId + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + positionId + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                prepareLoad();
                onLoadFailed(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1701078742805L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // This overload without an argument only logs. The ad itself was already stored by
            // onFullScreenVideoAdLoad.
            @Override
            public void onFullScreenVideoCached() {
                long startTime = System.currentTimeMillis();
                // 视频缓存完成回调
                Logger.logInfo(logTag, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1701078742805L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // This overload ignores the ad it receives. Neither caching overload informs
            // adCallback, so callers learn the ad is ready only from onAdLoaded.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long startTime = System.currentTimeMillis();
                // 视频缓存完成回调
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1701078742805L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The order of steps matters here. The ad is stored and both listeners are attached
            // before onAdLoaded fires. As a result, a caller that invokes showAd from inside
            // onAdLoaded finds fullScreenVideoAd non-null and interactionListener already built.
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long startTime = System.currentTimeMillis();
                // 广告加载成功回调
                Logger.logInfo(logTag, toString() + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + sourceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // Any ad held from an earlier load is replaced by this one. The media extra info
                // is then passed to handleServerParams.
                fullScreenVideoAd = ad;
                // 处理广告的媒体额外信息
                handleServerParams(ad.getMediaExtraInfo());
                // 设置下载监听器
                fullScreenVideoAd.setDownloadListener(new AdDownloadTracker());
                // 创建交互监听器
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    // When the ad appears on screen, adCallback is told through onAdPreloaded. The
                    // event is then tracked under viewState's source tag, or under an empty string
                    // when viewState is null; the tracking runs even without an adCallback.
                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();
                        // 广告显示回调
                        Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                                + sourceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        if (adCallback != null) {
                            // 通知外部监听器
                            adCallback.onAdPreloaded();
                        }
                        // 上报广告展示事件到SingletonHelper
                        SingletonHelper.getInstance(context).trackEvent(viewState != null ? viewState.getSourceTag() : "");
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1701078742826L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // A click on the video bar is the only event in this listener that leads to
                    // onAdClicked.
                    @Override
                    public void onAdVideoBarClick() {
                        long startTime = System.currentTimeMillis();
                        // 广告视频点击回调
                        Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adCallback != null) {
                            adCallback.onAdClicked(); // 通知外部监听器广告被点击
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1701078742826L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // On each close, onAdRewarded is reported first and onAdClosed second. Nothing
                    // in this method looks at whether the video finished or was skipped before
                    // reporting the reward.
                    @Override
                    public void onAdClose() {
                        long startTime = System.currentTimeMillis();
                        // 广告关闭回调
                        Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adCallback != null) {
                            adCallback.onAdRewarded(); // 通知外部监听器广告已奖励
                            adCallback.onAdClosed(); // 通知外部监听器广告已关闭
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1701078742826L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Completion is forwarded as onAdExposed, followed by SingletonHelper's flush.
                    // The flush runs whether or not adCallback is null.
                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        // 视频播放完成回调
                        Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adCallback != null) {
                            adCallback.onAdExposed(); // 通知外部监听器广告已曝光
                        }
                        // 通知SingletonHelper视频播放完成
                        SingletonHelper.getInstance(context).flush();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1701078742826L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // A skip reaches only adCallback; no SingletonHelper call happens on this
                    // path.
                    @Override
                    public void onSkippedVideo() {
                        long startTime = System.currentTimeMillis();
                        // 视频跳过回调
                        Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adCallback != null) {
                            adCallback.onSkippedVideo(); // 通知外部监听器视频已跳过
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1701078742826L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };

                // 设置交互监听器
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                // adCallback may be null anywhere in this class, so every forward to it is
                // guarded, as this one is. A null callback therefore drops load notifications
                // silently.
                if (adCallback != null) {
                    adCallback.onAdLoaded(); // 通知外部监听器广告已加载
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1701078742805L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742817L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取竞价token
     * 用于 header bidding 竞价
     *
     * @return 竞价token字符串
     */
    @Override
    public String getBidToken() {
        long startTime = System.currentTimeMillis();
        // The token request reuses buildAdSlot5, so it carries the same code ID, size, orientation
        // and bid payload that a later load would send.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(
                buildAdSlot5(),  // 使用构建的广告位参数
                true,
                8);  // 广告位类型
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742817L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    /**
     * 通过反射读取广告对象内部的JSON数据
     *
     * @return 广告对象内部的JSONObject
     */
    @Override
    public Object getAdData() throws Throwable {
        long startTime = System.currentTimeMillis();
        // The ad is read in three steps. A field is read from fullScreenVideoAd, a second field is
        // read from that result, and then a method is invoked on the second object. The return
        // value is cast to JSONObject. Any reflection failure, or a result that is not a
        // JSONObject, propagates through the declared Throwable.
        JSONObject object = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(fullScreenVideoAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742817L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    /**
     * 显示全屏视频广告
     *
     * @param activity 要在其上显示广告的Activity
     */
    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // When the ad has not loaded yet, or no Activity is given, the call does nothing and
        // reports nothing to adCallback. The listeners are attached again just before playback,
        // with a new AdDownloadTracker each time. Playback uses the GAME_GIFT_BONUS scene and
        // passes no custom scene name.
        if (fullScreenVideoAd != null && activity != null) {
            // 设置下载监听器
            fullScreenVideoAd.setDownloadListener(new AdDownloadTracker());
            // 设置交互监听器
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // 显示全屏视频广告
            fullScreenVideoAd.showFullScreenVideoAd((Activity) activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742817L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 构建广告位参数
     *
     * @return 配置好的AdSlot对象
     */
    public final AdSlot buildAdSlot5() {
        // The code ID comes from positionId. The 500 by 500 express size, deep-link support and
        // orientation 1 are the same for every request, whether it is a load or a token request.
        long startTime = System.currentTimeMillis();
        // 创建基础AdSlot构建器
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId) // 设置广告位ID
                .setExpressViewAcceptedSize(500.0F, 500.0F) // 设置接受的视图大小
                .setSupportDeepLink(true) // 支持深度链接
                .setOrientation(1); // 设置屏幕方向
        // 添加竞价信息
        if (!TextUtils.isEmpty(bidAdm)) {
            // The bid payload is attached only when bidAdm is neither null nor empty, as checked
            // by TextUtils.isEmpty. Otherwise the slot carries no bid payload.
            builder.withBid(bidAdm);
        }
        // 应用配置
        configureSlotBuilder(builder);
        // configureSlotBuilder runs after the fixed settings and after withBid, so anything it
        // sets on the builder is applied last. build is called only after that step.
        AdSlot adSlot = builder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742817L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    /**
     * 获取广告源类型
     *
     * @return 广告源类型，按激励视频类型返回
     */
    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // This loader returns REWARD_VIDEO on every call, even though it loads a full-screen video
        // ad. It identifies itself the same way in isRewardAd.
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742817L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    
    /**
     * The method returns true unconditionally and consults no state, so it gives the same answer
     * before and after an ad has loaded.
     */
    public boolean isRewardAd() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742817L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
