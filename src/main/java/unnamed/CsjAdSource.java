/*
 * Base adapter that runs one server-to-server bid for a Pangle ad source and builds the SDK's
 * AdSlot from the result. requestBidding sends the subclass's bid token through CsjBidClient. A
 * successful response stores the returned adm in bidAdm and hands price and notice URL lists to
 * startBidding. Failures go through reportErrorCode onto a background thread, where
 * reportLoadResult fails the load once and then settles the bid. buildAdSlot should run after
 * bidding, because it attaches bidAdm when present. The win, loss and settle hooks fill
 * placeholders in the URL lists held by the superclass and fire each URL with a Volley request.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.protobuf.ProtocolStringList;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;
import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 穿山甲广告源基类
 * <p>
 * 负责竞价请求、广告位构建以及竞价结果通知。
 */
public abstract class CsjAdSource extends AdCompetitionLoader {

    /**
     * 是否开启渲染控制
     */
    public boolean renderControlEnabled;

    // 穿山甲竞价后得到的广告凭证
    public String bidAdm;

    /**
     * Passes every argument unchanged to AdCompetitionLoader; no state of its own is set here.
     */
    public CsjAdSource(Context context, AbstractAdController adController, PositionConfigBean.PositionConfigItem positionConfigItem, AdCallback callback, AdViewState adContainer, String parentModuleCode) {
        super(context, adController, positionConfigItem, callback, adContainer, parentModuleCode);
    }

    /**
     * Returns a fixed true, so every instance of this class reports itself cacheable.
     */
    public boolean isCacheable() {
        // 支持缓存
        return true;
    }


    @Override
    public boolean isEnabled() {
        // 默认启用
        return true;
    }

    /**
     * Always returns null in this class, so the catch block in sendNoticeUrls records a class name
     * only if a subclass returns a real ad object.
     */
    public Object getLoadedAd() {
        return null;
    }


    /**
     * Copies five bid fields from getAdData into AdInfoTracker. It parses a nested JSON string
     * stored under one key and adds two fields from the outer object to it. The finally block runs
     * even when parsing fails, but it only records once destObj has been built. If the failure
     * comes after construction, such as in a put, the partly filled object is still recorded.
     */
    public void sendNoticeUrls() {
        JSONObject destObj = null;
        try {
            // A getAdData value that is not a JSONObject throws ClassCastException here, and the
            // Throwable handler catches it.
            JSONObject obj = (JSONObject) this.getAdData();
            if (obj != null && obj.has(StringCipher.decrypt(new byte[]{}, new byte[]{}))) {
                // If the nested key is missing, optString returns the given default, and that
                // default is what gets parsed.
                destObj = new JSONObject(obj.optString(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{})));
                destObj.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), obj.optString(StringCipher.decrypt(new byte[]{}, new byte[]{}), null));
                destObj.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), obj.optString(StringCipher.decrypt(new byte[]{}, new byte[]{}), null));
            }
        } catch (Throwable throwable) {
            // Any parse or cast failure is logged with a null tag and does not reach the caller.
            Logger.logError(null, StringCipher.decrypt(new byte[]{}, new byte[]{}));
            if (getLoadedAd() != null) {
                AdInfoTracker.recordAdClassName(getLoadedAd().getClass().getName());
            }
        } finally {
            if (destObj != null) {
                // Each record call gets null when its key is absent from destObj.
                AdInfoTracker.recordInnerBuyInfo(destObj.optString(StringCipher.decrypt(new byte[]{}, new byte[]{}), null));
                AdInfoTracker.recordInnerBuyExtra(destObj.optString(StringCipher.decrypt(new byte[]{}, new byte[]{}), null));
                AdInfoTracker.recordInnerBuyDetail(destObj.optString(StringCipher.decrypt(new byte[]{}, new byte[]{}), null));
                AdInfoTracker.recordBidExtra(destObj.optString(StringCipher.decrypt(new byte[]{}, new byte[]{}), null));
                AdInfoTracker.recordBidDetail(destObj.optString(StringCipher.decrypt(new byte[]{}, new byte[]{}), null));
            }
        }
    }

    /**
     * 发送竞价结果通知
     * <p>
     * 竞价成功时调用。
     */
    public static void sendBidNotice(CsjAdSource adSource, String admCode, Double price, String responseData, String errResponse) {
        // handleResponse passes the win-notice JSON list as responseData and the loss-notice JSON
        // list as errResponse.
        adSource.startBidding(admCode, price, responseData, errResponse);
    }

    @Override
    public void requestBidding() {
        // When the superclass says no bid should run, the loss hook fires and no network request
        // is made.
        if (!isBidding()) {
            // 不满足竞价条件
            onLossReported();
            return;
        }

        // 检查竞价 token
        if (TextUtils.isEmpty(getBidToken())) {
            // 没有 token，竞价失败
            reportErrorCode(String.valueOf(504), StringCipher.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        // Uses the one shared client instance from the holder.
        CsjBidClient bidderClient = CsjBidClient.InstanceHolder.INSTANCE;
        String bidToken = getBidToken();
        String bidPosId = this.adPosition;
        String codeId = this.positionId;
        // The value may be null when no position config exists; only requestBidWithIp uses it.
        String adSourceToken = this.positionConfig != null ? this.positionConfig.getIp() : null;
        ResultCallback3 callback = new ResultCallback3() {

            // Runs on the background executor. Success needs both the expected status string and a
            // non-empty adm. If either is missing, or parsing throws, the method ends in
            // reportErrorCode.
            private void handleResponse(CSJS2SBiddingBean.Resp data) {
                String code = String.valueOf(data.getStatusCode());

                if (TextUtils.isEmpty(code)) {
                    // Falls back to "512" so the error report always carries a code.
                    code = String.valueOf(512);
                }

                // Assigned before the status check, so a failed response with a non-empty adm
                // still leaves it in bidAdm for buildAdSlot.
                bidAdm = data.getAdm();

                if (StringCipher.decrypt(new byte[]{}, new byte[]{}).equals(code) && !TextUtils.isEmpty(bidAdm)) {
                    try {
                        // The price is parsed from its string form. A NumberFormatException, or
                        // any later exception, changes the code to "512" and falls through to the
                        // error report.
                        final double price = Double.parseDouble(String.valueOf(data.getPrice()));
                        final ProtocolStringList winNoticeList = data.getWinNoticeUrlList();
                        final ProtocolStringList lossNoticeList = data.getLossNoticeUrlList();

                        // Each notice list is serialized to a JSON array string, for example
                        // ["u1","u2"], and requestTrackingUrls and onBidSettled later read such
                        // strings back.
                        String winNoticeStr = JSON.toJSONString(winNoticeList);
                        String lossNoticeStr = JSON.toJSONString(lossNoticeList);
                        // 竞价成功，发送通知
                        sendBidNotice(CsjAdSource.this, bidAdm, price, winNoticeStr, lossNoticeStr);
                        // Returning here skips the failure report below.
                        return;
                    } catch (Exception exception) {
                        code = String.valueOf(512);
                    }
                }

                // 其它失败
                String desc = data.getDesc();
                // The server description is used when present; otherwise a fixed message is used.
                reportErrorCode(code, TextUtils.isEmpty(desc) ? StringCipher.decrypt(new byte[]{}, new byte[]{}) : desc);
            }

            public void onResponse(final CSJS2SBiddingBean.Resp data) {
                // Moves response handling off the caller's thread before any superclass state is
                // touched.
                BackgroundExecutor.execute(() -> handleResponse(data));
            }

            @Override
            public void onError(String message) {
                String msg = message;
                if (TextUtils.isEmpty(msg)) {
                    msg = StringCipher.decrypt(new byte[]{}, new byte[]{});
                }
                // Transport errors always use code "510"; an empty message is replaced by a fixed
                // text.
                reportErrorCode(String.valueOf(510), msg);
            }

            @Override
            public void onSuccess(Object o) {
                // Assumes the client delivers a CSJS2SBiddingBean.Resp; any other type throws
                // ClassCastException here.
                onResponse(((CSJS2SBiddingBean.Resp) o));
            }
        };
        // A config flag selects which request is sent. The IP variant also sends the position
        // config's IP value.
        if (AdConfigManager.getInstance().isFlagEnabled()) {
            bidderClient.requestBidWithIp(bidToken, bidPosId, codeId, adSourceToken, callback);
        } else {
            bidderClient.requestBid(bidToken, bidPosId, codeId, callback);
        }

    }


    /**
     * 通知父类竞价失败
     */
    public final void reportErrorCode(String code, String desc) {
        // 竞价失败，上报结果
        BackgroundExecutor.execute(() -> reportLoadResult(code, desc));
    }

    /**
     * The loadFinished guard makes late or repeated failures a no-op after the load has finished.
     * Otherwise it calls the no-argument onLoadFailed first, then the message variant with code,
     * separator and description joined (for example "510" plus separator plus message), and
     * finally onBidSettled. So a failed bid still fires the settle notice URLs.
     */
    private void reportLoadResult(String code, String desc) {
        if (loadFinished) {
            return;
        }
        onLoadFailed();
        onLoadFailed(code + StringCipher.decrypt(new byte[]{}, new byte[]{}) + desc);
        onBidSettled();
    }

    /**
     * In fallback mode it sets positionId as the prime rit and chainIndex as the load sequence;
     * otherwise it only logs, and the builder is left unchanged.
     */
    public void configureSlotBuilder(AdSlot.Builder builder) {

        if (AdConfigManager.getInstance().isShowFallback()) {
            Logger.logInfo(logTag, StringCipher.decrypt(new byte[]{}, new byte[]{}) + positionId + StringCipher.decrypt(new byte[]{}, new byte[]{}) + positionId + StringCipher.decrypt(new byte[]{}, new byte[]{}) + chainIndex);
            builder.setPrimeRit(positionId)
                    .setAdloadSeq(chainIndex);
        } else {
            Logger.logInfo(logTag, StringCipher.decrypt(new byte[]{}, new byte[]{}) + positionId + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public TTAdNative createAdNative() {
        // Creates a new TTAdNative on each call, using this loader's context.
        return TTAdSdk.getAdManager().createAdNative(context);
    }

    /**
     * Defaults use the app screen size: pixels for the image size and dp for the express view
     * size. The bid adm, render control and splash sizing are then layered on top. It expects
     * requestBidding to have finished when bidAdm is needed, because an empty bidAdm builds a
     * non-bid slot.
     */
    public AdSlot buildAdSlot() {
        final int screenWidth = ScreenUtils.getAppScreenWidth();
        final int screenHeight = ScreenUtils.getAppScreenHeight();

        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)    //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(screenWidth, screenHeight)
                .setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidth), SizeUtils.px2dp(screenHeight))
                .setUserID(getUserId())                         //用户id
                .setMediaExtra(buildExtraInfo(getAdSourceType() == AdSourceType.REWARD_VIDEO))                 //附加参数
                .setOrientation(1);    //期望视频的播放方向：竖屏

        // 配置广告位
        configureSlotBuilder(builder);
        // 支持渲染控制
        if (renderControlEnabled) {
            builder.supportRenderControl();
        }

        // 配置 ADM 数据
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }

        // 如果是开屏广告，使用容器的宽高
        if (AdSourceType.SPLASH == getAdSourceType() && viewState != null) {
            ViewGroup container = viewState.getContainer();
            if (container != null) {
                final int containerWidth = container.getWidth();
                final int containerHeight = container.getHeight();
                // A container not yet laid out reports 0 width or height, so both must be
                // positive. For example, 1080×1920 px is used directly, and its dp values come
                // from SizeUtils.px2dp.
                if (containerWidth > 0 && containerHeight > 0) {
                    // 根据容器实际大小来决定最终的广告素材尺寸
                    builder.setImageAcceptedSize(containerWidth, containerHeight);
                    builder.setExpressViewAcceptedSize(SizeUtils.px2dp(containerWidth), SizeUtils.px2dp(containerHeight));
                } else {
                    // 这种情况下保持默认尺寸，即屏幕尺寸
                    builder.setImageAcceptedSize(screenWidth, screenHeight);
                    builder.setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidth), SizeUtils.px2dp(screenHeight));
                }
            }
        }

        return builder.build();
    }

    /**
     * 获取竞价 token
     * <p>
     * 申请竞价的时候发送给竞价服务器的 token。
     *
     * @return 竞价 Token
     */
    public abstract String getBidToken();

    /**
     * 发送竞败通知
     */
    @Override
    public void reportLoss() {
        // Divides competitorPrice by 1000 and then by 100; for example, 150000 becomes 1.5.
        double price = competitorPrice / 1000.0 / 100.0;
        // When force-show is off, the price placeholder in bidAdm is replaced with the computed
        // value before the superclass sends the loss.
        if (!AdConfigManager.getInstance().isForceShow()) {
            // 竞败广告源价格
            this.bidAdm = this.bidAdm.replace(StringCipher.decrypt(new byte[]{}, new byte[]{}), String.valueOf(price));
            Logger.logDebugChunked(logTag, StringCipher.decrypt(new byte[]{}, new byte[]{}) + getSourceName() + StringCipher.decrypt(new byte[]{}, new byte[]{}) + getPositionId() + StringCipher.decrypt(new byte[]{}, new byte[]{}) + price + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        } else {
            Logger.logDebugChunked(logTag, StringCipher.decrypt(new byte[]{}, new byte[]{}) + getSourceName() + StringCipher.decrypt(new byte[]{}, new byte[]{}) + getPositionId() + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }

        // The superclass loss handling runs in both branches, after bidAdm has been updated.
        super.reportLoss();
    }

    /**
     * Reads sourceId as a JSON array of URL strings and fires one GET-style Volley request per URL
     * after a single placeholder substitution. Responses and errors are only logged.
     */
    public void requestTrackingUrls() {

        // 解析上报数据
        List<String> urls = JSON.parseArray(sourceId, String.class);
        // Nothing is sent when parsing gives no list.
        if (urls == null) {
            return;
        }

        for (String url : urls) {
            url = url.replace(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                    StringCipher.decrypt(new byte[]{}, new byte[]{}));
            Logger.logDebugChunked(logTag + StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}) + url);
            // Each request is independent; a failed URL does not stop the rest of the loop.
            JsonVolleyRequest.newBuilder(AppCore.getApplication()).withPath(url).withCallback(s -> logEvent((String) s)).withEventHandler(error -> reportLoadError(error)).build3().execute();
        }
    }

    private void logEvent(String response) {
        Logger.logDebugChunked(logTag + StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}));
    }

    private void reportLoadError(VolleyError error) {
        Logger.logDebugChunked(logTag + StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Fires the URLs stored in reportKey only when that key exists and isAvailable() is true. Each
     * URL is sent as stored, with no placeholders replaced.
     */
    @Override
    public void onWinReported() {
        if (reportKey == null) {
            return;
        }

        if (!isAvailable()) {
            return;
        }

        // 解析上报数据
        List<String> urls = JSON.parseArray(reportKey, String.class);
        if (urls == null) {
            return;
        }

        for (String url : urls) {
            JsonVolleyRequest.newBuilder(AppCore.getApplication()).withPath(url).withCallback(s -> reportRequestSuccess((String) s)).withEventHandler(error -> reportRequestFailure(error)).build3().execute();

        }
    }

    /**
     * Success and failure callbacks only log, so no retry follows.
     */
    private void reportRequestSuccess(String response) {
        Logger.logDebugChunked(logTag, StringCipher.decrypt(new byte[]{}, new byte[]{}));
    }

    private void reportRequestFailure(VolleyError error) {
        Logger.logDebugChunked(logTag, StringCipher.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Reads two price entries from the extras map and logs both. Only String values are forwarded
     * to AdInfoTracker; a numeric value is logged but not recorded.
     */
    public void handleServerParams(Map<String, Object> extras) {
        if (extras == null) {
            return;
        }

        Object serverWinPriceObj = extras.get(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        Object serverLossPriceObj = extras.get(StringCipher.decrypt(new byte[]{}, new byte[]{}));

        Logger.logDebugChunked(logTag + StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}) + serverWinPriceObj);
        Logger.logDebugChunked(logTag + StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}) + serverLossPriceObj);

        if (serverWinPriceObj instanceof String) {
            AdInfoTracker.recordServerWinPrice((String) serverWinPriceObj);
        }
        if (serverLossPriceObj instanceof String) {
            AdInfoTracker.recordServerLossPrice((String) serverLossPriceObj);
        }
    }

    /**
     * Sends the settle notices held in sourceId. reportLoadResult calls this method too, so it
     * runs on the failure path as well as after a normal settle.
     */
    @Override
    public void onBidSettled() {

        // Returns early when there is no URL list or the loader is unavailable.
        if (sourceId == null) {
            return;
        }

        if (!isAvailable()) {
            return;
        }

        String sourceName;
        // Reads the winning loader once into a local variable and maps its controller's placement
        // key to one of five source names. Unknown keys and a missing winner both give an empty
        // name.
        AdLoader winnerLoader = this.winnerLoader;
        if (winnerLoader != null) {
            String winnerName = winnerLoader.getController().getPlacementKey();
            if (winnerName.equals(StringCipher.decrypt(new byte[]{}, new byte[]{}))) {
                sourceName = StringCipher.decrypt(new byte[]{}, new byte[]{});
            } else if (winnerName.equals(StringCipher.decrypt(new byte[]{}, new byte[]{}))) {
                sourceName = StringCipher.decrypt(new byte[]{}, new byte[]{});
            } else if (winnerName.equals(StringCipher.decrypt(new byte[]{}, new byte[]{}))) {
                sourceName = StringCipher.decrypt(new byte[]{}, new byte[]{});
            } else if (winnerName.equals(StringCipher.decrypt(new byte[]{}, new byte[]{}))) {
                sourceName = StringCipher.decrypt(new byte[]{}, new byte[]{});
            } else if (winnerName.equals(StringCipher.decrypt(new byte[]{}, new byte[]{}))) {
                sourceName = StringCipher.decrypt(new byte[]{}, new byte[]{});
            } else {
                sourceName = "";
            }
        } else {
            sourceName = "";
        }

        String url;

        // 解析上报数据
        List<String> urls = JSON.parseArray(sourceId, String.class);
        if (urls == null) {
            return;
        }

        // Each URL gets three substitutions in order: a fixed token, then the price as
        // String.valueOf(finalPrice) (for example 12.5 becomes "12.5"), then the winner's source
        // name.
        for (String tempurl : urls) {
            url = tempurl.replace(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                    StringCipher.decrypt(new byte[]{}, new byte[]{}));
            String secPrice = String.valueOf(finalPrice);
            // 替换占位符
            url = url.replace(StringCipher.decrypt(new byte[]{}, new byte[]{}), secPrice)
                    .replace(StringCipher.decrypt(new byte[]{}, new byte[]{}), sourceName);
            Logger.logDebugChunked(logTag + StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}) + String.valueOf(finalPrice) + StringCipher.decrypt(new byte[]{}, new byte[]{}) + sourceName);
            // Each request runs on its own; its response and error only reach the log callbacks
            // below.
            JsonVolleyRequest.newBuilder(AppCore.getApplication()).withPath(url).withCallback(s -> reportLoadSuccess((String) s)).withEventHandler(error -> reportRequestError(error)).build3().execute();

        }
    }

    /**
     * Logs only; a failed settle notice is not retried.
     */
    private void reportLoadSuccess(String response) {
        Logger.logDebugChunked(logTag + StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}));
    }

    private void reportRequestError(VolleyError error) {
        Logger.logDebugChunked(logTag + StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}));
    }


}
