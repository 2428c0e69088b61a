/*
 * Runs a server-side bidding round for one ad position through the Ks ad SDK and reports the
 * outcome back to the ad framework. requestBidding gets a bid token for a scene from buildScene
 * and hands it to KsBiddingLoader. On a usable first bid, the rewritten response is stored as JSON
 * in bidResponse and startBidding receives the price. Every failure path goes through sendTrack,
 * which posts sendTrackingUrl on BackgroundExecutor to mark loading finished, report the failure
 * and send the settlement notice. buildScene reads bidResponse, so scenes built after a successful
 * bid carry the stored response. Win and settlement notices are Volley requests whose results are
 * only logged.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adsource.kuaishousource.bidding.pb.KuaiShouS2SBiddingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 快手竞价广告基类
 * 提供竞价广告的通用功能实现，包括竞价逻辑、追踪上报等
 */
public abstract class KuaiShouBidAd extends AdCompetitionLoader {

    private static final int NET_TYPE_WIFI = 1;
    private static final int NET_TYPE_MOBILE = 2;

    /** 存储竞价响应数据，构建广告场景时使用 */
    public String bidResponse;

    public KuaiShouBidAd(Context context, AbstractAdController controller, PositionConfigBean.PositionConfigItem configItem,
            AdCallback callback, AdViewState viewState, String tagId) {
        super(context, controller, configItem, callback, viewState, tagId);
    }

    /**
     * 请求竞价令牌
     * 向快手广告平台请求竞价令牌，用于参与竞价
     * @return 竞价令牌字符串，加载管理器不可用时返回null
     */
    private String requestBidToken() {
        // Each method records its start time here. Before every return, the elapsed milliseconds
        // are compared with a fixed threshold and only printed, so these checks never change a
        // result or the control flow.
        long l = System.currentTimeMillis();
        // 检查加载管理器是否可用
        if (KsAdSDK.getLoadManager() == null) {
            long break_one = System.currentTimeMillis() - l;
            if(break_one > 1701078742687L){
                System.out.println(break_one + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // A null here makes requestBidding treat the round like an empty token and report code
            // 504.
            return null;
        }

        // 构建广告场景并请求竞价令牌
        String token = KsAdSDK.getLoadManager().getBidRequestToken(this.buildScene().build());
        // The scene is built fresh for the token request, and it includes bidResponse only if an
        // earlier round stored one.
        long break_two = System.currentTimeMillis() - l;
        if(break_two > 1701078742687L){
            System.out.println(break_two + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    /**
     * 上报加载失败
     * 以错误码和错误信息通知加载失败，并发送竞价结果通知
     */
    private void sendTrackingUrl(String url, String params) {
        long l = System.currentTimeMillis();
        // When skipCallback is set, the failure is dropped entirely: neither the load-failed
        // callback nor the settlement notice goes out.
        if (skipCallback) {
            long break_one = System.currentTimeMillis() - l;
            if(break_one > 1701078742687L){
                System.out.println(break_one + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Loading is marked finished before the failure is reported, and the settlement notice
        // follows the failure callback. The failure text joins the code, a decoded separator and
        // the message, so code 510 with message m gives 510, separator, m.
        markLoadFinished();
        // 通知加载失败
        onLoadFailed(url + StringDecoder.decode(new byte[]{}, new byte[]{}) + params);
        // 发送竞价结果通知
        onBidSettled();
        long break_two = System.currentTimeMillis() - l;
        if(break_two > 1701078742687L){
            System.out.println(break_two + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报加载失败（静态工具方法）
     * 通过广告对象的上报方法发送数据
     * @param ad 快手竞价广告对象
     * @param key 错误码
     * @param value 错误信息
     */
    public static void sendTrack(KuaiShouBidAd ad, String key, String value) {
        long l = System.currentTimeMillis();
        // Only the posting happens on the calling thread. The report itself runs later on
        // BackgroundExecutor, so callers return before onLoadFailed fires.
        ad.sendTrackAsync(key, value);
        long break_one = System.currentTimeMillis() - l;
        if(break_one > 1701078742687L){
            System.out.println(break_one + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static entry used from the anonymous bidding callback. bidPrice arrives already divided by
     * 100 from the ecpm, and jsonResponse is the value just stored in bidResponse.
     */
    public static void sendBidResult(KuaiShouBidAd ad, String jsonResponse,
        Double bidPrice, String winNoticeUrl, String lossNoticeUrl) {
        long l = System.currentTimeMillis();
        ad.startBidding(jsonResponse, bidPrice, winNoticeUrl, lossNoticeUrl);
        long break_one = System.currentTimeMillis() - l;
        if(break_one > 1701078742687L){
            System.out.println(break_one + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通过BackgroundExecutor执行加载失败上报
     * @param key 错误码
     * @param value 错误信息
     */
    private void sendTrackAsync(String key, String value) {
        long l = System.currentTimeMillis();
        // The lambda captures key and value, and sendTrackingUrl checks skipCallback when it runs,
        // not when it is posted.
        BackgroundExecutor.post(() -> sendTrackingUrl(key, value));

        long break_one = System.currentTimeMillis() - l;
        if(break_one > 1701078742687L){
            System.out.println(break_one + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 记录请求响应
     * 竞价结果通知请求成功时记录日志
     * @param response 服务器响应内容
     */
    private void logRequestResponse(String response) {
        long l = System.currentTimeMillis();
        // Success handler for the settlement request sent by onBidSettled; the log line is built
        // from decoded text under the logger tag.
        Logger.logDebug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}));
        long break_one = System.currentTimeMillis() - l;
        if(break_one > 1701078742687L){
            System.out.println(break_one + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 记录竞价错误
     * 胜利通知请求失败时记录日志
     * @param error 错误信息对象
     */
    private void logBidError(VolleyError error) {
        long l = System.currentTimeMillis();
        // Error handler for the win notice sent by onWinReported.
        Logger.logDebug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}));
        long break_one = System.currentTimeMillis() - l;
        if(break_one > 1701078742687L){
            System.out.println(break_one + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 记录请求错误
     * 竞价结果通知请求失败时记录日志
     * @param error 错误信息对象
     */
    private void logRequestError(VolleyError error) {
        long l = System.currentTimeMillis();
        // Error handler for the settlement request sent by onBidSettled.
        Logger.logDebug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}));
        long break_one = System.currentTimeMillis() - l;
        if(break_one > 1701078742687L){
            System.out.println(break_one + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 记录竞价响应
     * 胜利通知请求成功时记录日志
     * @param response 服务器响应内容
     */
    private void logBidResponse(String response) {
        long l = System.currentTimeMillis();
        // Success handler for the win notice sent by onWinReported.
        Logger.logDebug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}));
        long break_one = System.currentTimeMillis() - l;
        if(break_one > 1701078742687L){
            System.out.println(break_one + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 记录广告信息
     * 读取广告信息并记录应用名称、公司、包名和描述
     */
    @Override
    public void recordAdInfo() {
        long l = System.currentTimeMillis();
        AdInfo info = null;
        // getAdData may fail or hold another type. Any Throwable, including a ClassCastException
        // from the cast, is logged and leaves info null, so nothing is recorded.
        try {
            // 获取广告信息
            info = (AdInfo) getAdData();
        } catch (Throwable th) {
            th.printStackTrace();
            Logger.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (info != null) {
            AdInfo.AdBaseInfo adBaseInfo = info.adBaseInfo;
            // With an app name present, corporation and package are recorded too. Otherwise only
            // productName goes into the app-name slot, and corporation and package are left as
            // they were.
            if (adBaseInfo != null) {
                // 处理应用名称
                if (!TextUtils.isEmpty(adBaseInfo.appName)) {
                    AdInfoTracker.setAppName(info.adBaseInfo.appName);
                    AdInfoTracker.setCorporationName(info.adBaseInfo.corporationName);
                    AdInfoTracker.setPackageName(info.adBaseInfo.appPackageName);
                } else {
                    AdInfoTracker.setAppName(info.adBaseInfo.productName);
                }
                // The description is recorded whenever adBaseInfo exists, regardless of which name
                // branch ran.
                AdInfoTracker.setDescription(info.adBaseInfo.adDescription);
            }
        }
        long break_one = System.currentTimeMillis() - l;
        if(break_one > 1701078742688L){
            System.out.println(break_one + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 执行竞价请求
     * 检查竞价状态，如果允许竞价则发起竞价请求
     */
    @Override
    public void requestBidding() {
        long l = System.currentTimeMillis();
        // When not in bidding mode, no token is requested and the round goes straight to
        // onLossReported.
        if (isBidding()) {
            // 请求竞价令牌
            String bidToken = requestBidToken();
            // An empty or null token, including the null returned when the load manager is
            // missing, ends the round with code 504 through the asynchronous failure path, and
            // nothing is sent to the bidding server.
            if (TextUtils.isEmpty(bidToken)) {
                // 令牌为空，上报加载失败
                sendTrackAsync(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long break_two = System.currentTimeMillis() - l;
                if(break_two > 1701078742687L){
                    System.out.println(break_two + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // 执行竞价请求
            KsBiddingLoader.getInstance().requestBid(bidToken, positionId, getSourceName(), new ResultCallback3() {
                // KsBiddingLoader answers through this callback. onSuccess casts the answer to the
                // bidding response type, so any other object would throw from the cast.
                @Override
                public void onSuccess(Object response) {
                    long l = System.currentTimeMillis();
                    handleResponse((KuaiShouS2SBiddingBean.Resp) response);
                    long l0 = System.currentTimeMillis() - l;
                    if(l0 > 1701078742673L){
                        System.out.println(l0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                /**
                 * 处理竞价响应
                 * 根据响应结果决定是发起竞价还是上报加载失败
                 * @param response 快手广告响应数据
                 */
                public void handleResponse(KuaiShouS2SBiddingBean.Resp response) {
                    long l = System.currentTimeMillis();
                    // 解析响应数据
                    KuaiShouS2SBiddingBean.KsOriginResponse originResponse = response.getKsOriginResponse();
                    // resultCode and errorMsg are read up front so a rejected response can be
                    // reported with the server's own code and message.
                    String resultCode = String.valueOf(originResponse.getResult());
                    String errorMsg = originResponse.getErrorMsg();
                    // Success requires result 1 and at least one bid. Only the first bid is used,
                    // and the isEmpty check guards the get(0) that follows.
                    List<KuaiShouS2SBiddingBean.AdBids> adBidsList = originResponse.getAdBidsList();

                    // 检查竞价是否成功且有有效响应
                    if (originResponse.getResult() == 1L && !adBidsList.isEmpty()) {
                        KuaiShouS2SBiddingBean.AdBids firstBid = adBidsList.get(0);
                        String bidEcpm = String.valueOf(firstBid.getBidEcpm());

                        // 验证竞价价格不为空
                        if (!TextUtils.isEmpty(bidEcpm)) {
                            String winNoticeUrl = firstBid.getWinNoticeUrl();
                            // ecpm, not bidEcpm, is the value used from here on: it fills the win
                            // URL placeholder, overwrites bidEcpm in the rebuilt response and sets
                            // the price.
                            long ecpm = firstBid.getEcpm();

                            // 替换胜利通知URL中的价格占位符
                            if (!TextUtils.isEmpty(winNoticeUrl)) {
                                // Every occurrence of the decoded placeholder is replaced with the
                                // ecpm digits, so ecpm 1250 puts 1250 into the URL. An empty URL
                                // is passed on unchanged.
                                winNoticeUrl = winNoticeUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(ecpm));
                            }
                            // Bid 0 is rebuilt with ecpm as bidEcpm and the rewritten win URL,
                            // then printed as JSON into bidResponse so later buildScene calls give
                            // it to the SDK. startBidding then gets ecpm/100 as the price, so ecpm
                            // 1250 gives 12.5. bidResponse is assigned before startBidding, so
                            // anything that call triggers already sees it.
                            try {
                                // 构建更新价格后的响应
                                KuaiShouS2SBiddingBean.KsOriginResponse updatedResponse = originResponse.toBuilder().setAdBids(0, originResponse.getAdBids(0).
                                        toBuilder().setBidEcpm(ecpm).setWinNoticeUrl(winNoticeUrl).build()).build();

                                // 更新响应数据
                                KuaiShouBidAd.this.bidResponse = new JsonFormat().printToString(updatedResponse);

                                // 执行竞价
                                sendBidResult(KuaiShouBidAd.this, KuaiShouBidAd.this.bidResponse,firstBid.getEcpm()/100d,winNoticeUrl,firstBid.getLossNoticeUrl());
                                long break_one = System.currentTimeMillis() - l;
                                if(break_one > 1701078742673L){
                                    System.out.println(break_one + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                // Success returns here, so the report below runs only for a
                                // rejected response, no bids, an empty bidEcpm string or an
                                // exception.
                                return;
                            } catch (Exception e) {
                                // 处理异常，设置错误码
                                resultCode = String.valueOf(512);
                                // An exception from the rebuild, the JSON printing or
                                // sendBidResult itself is caught here and reported as code 512
                                // with a decoded message.
                                errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                            }
                        }
                    }
                    // 竞价失败，上报加载失败
                    if (TextUtils.isEmpty(resultCode)) {
                        // Defaults supply code 512 and a decoded message when either is empty, so
                        // sendTrack always receives both values filled.
                        resultCode = String.valueOf(512);
                    }
                    if (TextUtils.isEmpty(errorMsg)) {
                        errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    // The report goes through sendTrack and so is posted to BackgroundExecutor,
                    // ending in onLoadFailed and onBidSettled just like the token failure.
                    sendTrack(KuaiShouBidAd.this, resultCode, errorMsg);
                    long break_three = System.currentTimeMillis() - l;
                    if(break_three > 1701078742673L){
                        System.out.println(break_three + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                /**
                 * 处理竞价错误
                 * 上报加载失败
                 * @param errorMsg 错误信息
                 */
                @Override
                public void onError(String errorMsg) {
                    long l = System.currentTimeMillis();
                    // A loader error is reported with the fixed code 510 and the loader's own
                    // message; an empty message is passed on as it is.
                    sendTrack(KuaiShouBidAd.this, String.valueOf(510), errorMsg);
                    long break_one = System.currentTimeMillis() - l;
                    if(break_one > 1701078742673L){
                        System.out.println(break_one + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            onLossReported();
        }
        long break_one = System.currentTimeMillis() - l;
        if(break_one > 1701078742687L){
            System.out.println(break_one + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 发送竞价胜利通知
     */
    @Override
    public void onWinReported() {
        long l = System.currentTimeMillis();
        // Without reportKey nothing is sent. The template's two placeholders are filled in order,
        // first with this ad's getEcpm, then with competitorPrice, so values 1250 and 1000 put
        // those digits in the two places.
        if (this.reportKey != null) {
            Logger.logDebug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + getEcpm());

            // 构建胜利通知URL，替换占位符
            String tempUrl = reportKey.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(getEcpm()));
            String targetUrl = tempUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(competitorPrice));

            // The filled URL is logged and then requested through JsonVolleyRequest. Success and
            // error only reach logBidResponse and logBidError, so a failed notice is not retried
            // or passed on.
            Logger.logDebug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + targetUrl);

            // 发送胜利通知请求
                    JsonVolleyRequest.newBuilder(AppCore.getApplication())
                                .withPath(targetUrl)
                                .withCallback((body) -> logBidResponse(body))
                                .withEventHandler((error) -> logBidError(error))
                                .build3()
                        .execute();
        }
        long break_one = System.currentTimeMillis() - l;
        if(break_one > 1701078742687L){
            System.out.println(break_one + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 应用额外数据
     * 从额外数据中取值并记录
     * @param extraData 额外数据映射
     */
    public void applyExtraData(Map<String, Object> extraData) {
        long l = System.currentTimeMillis();
        // A null map or a missing key leaves AdInfoTracker untouched, and any non-null value is
        // stored in its toString form.
        if (extraData != null) {
            Object obj = extraData.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (obj != null) {
                AdInfoTracker.setExtraData(obj.toString());
            }
        }
        long break_one = System.currentTimeMillis() - l;
        if(break_one > 1701078742688L){
            System.out.println(break_one + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 竞价结果处理
     * 替换通知URL中的占位符并发送竞价结果通知
     */
    @Override
    public void onBidSettled() {
        long l = System.currentTimeMillis();
        // Runs only when sourceId holds a settlement URL template. winnerLoader and its placement
        // key must then be non-null, since equals is called on the key.
        if (this.sourceId != null) {
            String strategy = winnerLoader.getController().getPlacementKey();
            // i is 1 when the winning placement key equals the first decoded value and 2
            // otherwise; it is substituted into the URL as one of its fields.
            int i = strategy.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    ? 1 : 2;
            String str3 = StringDecoder.decode(new byte[]{}, new byte[]{});
            // When i is 2, the third field is chosen by matching the key against three further
            // decoded values, with a fallback for any other key. When i is 1, str3 keeps its
            // default decoded value.
            if (i == 2) {
                // 根据策略选择替换值
                if (strategy.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    str3 = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (strategy.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    str3 = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (strategy.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    str3 = StringDecoder.decode(new byte[]{90, 89, 94, 93, 67}, new byte[]{});
                } else {
                    str3 = StringDecoder.decode(new byte[]{87, 76, 95, 92, 68}, new byte[]{});
                }
            }

            // 构建竞价结果URL并发送
            String url = this.sourceId.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(this.finalPrice))
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(i))
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), str3);

            // finalPrice, i and str3 were substituted in that order, each replacing every
            // occurrence of its decoded placeholder. Both the template and the result are logged
            // before the request, whose handlers only log.
            Logger.logDebug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId);
            Logger.logDebug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + url);

            // 发送竞价结果通知
                JsonVolleyRequest.newBuilder(AppCore.getApplication())
                                .withPath(url)
                                .withCallback((body) -> logRequestResponse(body))
                                .withEventHandler((error) -> logRequestError(error))
                                .build3()
                        .execute();
        }
        long break_one = System.currentTimeMillis() - l;
        if(break_one > 1701078742688L){
            System.out.println(break_one + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查是否为竞价模式
     * @return 竞价模式时为true
     */
    @Override
    public boolean isEnabled() {
        long l = System.currentTimeMillis();
        // Enabled exactly when the loader is in bidding mode, the same check requestBidding uses
        // to choose between bidding and reporting a loss.
        boolean isEnabled = isBidding();
        long break_one = System.currentTimeMillis() - l;
        if(break_one > 1701078742688L){
            System.out.println(break_one + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isEnabled;
    }

    /**
     * 构建广告场景
     * 创建KS广告场景对象，设置回调数据
     * @return 广告场景构建器
     */
    public KsScene.Builder buildScene() {
        // Long.parseLong requires positionId to be a decimal number. Null or other text throws
        // NumberFormatException out of this method and out of requestBidToken.
        long l = System.currentTimeMillis();
        // 创建场景构建器
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(positionId));

        // 构建回调数据
        Map<String, String> callbackData = new HashMap<String, String>();
        String adSource = getSourceName();
        // The map holds two entries, the source name and the ad position, under decoded keys, and
        // is handed to the SDK through rewardCallbackExtraData.
        callbackData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSource);
        String templateId = getAdPosition();
        callbackData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), templateId);

        // 设置回调额外数据
        builder.rewardCallbackExtraData(callbackData);

        // 设置竞价响应
        if (!TextUtils.isEmpty(this.bidResponse)) {
            // The stored bid response is attached only when non-empty, so a scene built before a
            // successful bid carries none.
            builder.setBidResponse(this.bidResponse);
        }
        long break_one = System.currentTimeMillis() - l;
        if(break_one > 1701078742688L){
            System.out.println(break_one + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // A builder is returned rather than a scene so callers can add settings before build();
        // requestBidToken builds it at once.
        return builder;
    }

    /**
     * 等待SDK准备就绪后执行任务
     * 如果SDK未准备好，通知广告加载失败；否则执行指定任务
     * @param task 要执行的任务
     */
    public void runWhenSdkReady(Runnable task) {
        // The SDK check happens once on the calling thread. When the load manager is missing,
        // loading is marked finished and reported failed without onBidSettled, unlike
        // sendTrackingUrl, and task never runs.
        long l = System.currentTimeMillis();
        // 检查SDK是否准备就绪
        if (KsAdSDK.getLoadManager() == null) {
            // SDK未准备好，上报加载失败
            markLoadFinished();
            onLoadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // SDK已准备好，执行任务
            task.run();
        }
        long break_one = System.currentTimeMillis() - l;
        if(break_one > 1701078742687L){
            System.out.println(break_one + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 始终返回true
     */
    @Override
    public boolean isServerBidding() {
        long l = System.currentTimeMillis();
        long break_one = System.currentTimeMillis() - l;
        if(break_one > 1701078742688L){
            System.out.println(break_one + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Fixed to true, which keeps this loader on the token-and-server flow in requestBidding.
        return true;
    }

}
