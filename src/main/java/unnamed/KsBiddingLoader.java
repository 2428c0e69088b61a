/*
 * Sends a server-to-server bid request for one ad position and hands the outcome to a
 * ResultCallback3 as a KuaiShouS2SBiddingBean.Resp or as an error message. requestBid picks one of
 * two transports per call from AdConfigManager: a JSON POST added to RequestManager's secondary
 * Volley queue, or a protobuf POST built through ProtoRequest. Both paths finish asynchronously in
 * private static handlers, and the JSON handler rebuilds the JSON reply into the same Resp message
 * so callers see one result type. A shared instance is reached through getInstance, which goes
 * through the nested SingletonHolder.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.adsource.kuaishousource.bidding.pb.KuaiShouS2SBiddingBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class KsBiddingLoader extends BaseApiClient {
    
    /**
     * The instance lives in a nested class so it is created when SingletonHolder is first
     * initialized, which the JVM does once under its class-initialization lock, giving one shared
     * instance without explicit synchronization.
     */
    public static class SingletonHolder {
        private static final KsBiddingLoader instance = new KsBiddingLoader();

        private SingletonHolder() {}

        public static KsBiddingLoader getInstance() {
            long startTime = System.currentTimeMillis();
            KsBiddingLoader result = instance;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742674L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }
    
    /**
     * Binds the client to the application context from AppCore instead of any caller's context.
     */
    public KsBiddingLoader() {
        super(AppCore.getApplication());
    }
    
    /**
     * Delegates to SingletonHolder, so each call returns the same object that the holder created.
     */
    public static KsBiddingLoader getInstance() {
        long startTime = System.currentTimeMillis();
        KsBiddingLoader result = SingletonHolder.getInstance();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742682L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    public void requestBid(String token, String adId, String provider, ResultCallback3<KuaiShouS2SBiddingBean.Resp> callback) {
        long startTime = System.currentTimeMillis();
        // The flag is read on every call, so changing it affects later requests without recreating
        // the loader; only the JSON path sends userTag and provider, and the protobuf path ignores
        // provider.
        if (AdConfigManager.getInstance().isFlagEnabled()) {
            String userTag = AdConfigManager.getInstance().getUserTag();
            requestBidWithJson(token, adId, userTag, provider, callback);
        } else {
            requestBidWithProtobuf(token, adId, callback);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742682L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    public String getBaseUrl() {
        long startTime = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742682L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    @Override
    public String getDeviceInfo() {
        long startTime = System.currentTimeMillis();
        String result = DeviceInfoBuilder.getRequestToken();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742682L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    // Protobuf 请求方法
    private void requestBidWithProtobuf(String token, String adId, ResultCallback3<KuaiShouS2SBiddingBean.Resp> callback) {
        long startTime = System.currentTimeMillis();
        // Precondition: adId must parse as a decimal long. Long.parseLong runs while the message
        // is built and outside any try, so a null or non-numeric id throws NumberFormatException
        // to requestBid's caller and the callback is never invoked. The reply is parsed as Resp
        // using its default instance as the prototype.
        ProtoRequest request = (ProtoRequest)
            ProtoRequest.newBuilder(appContext, KuaiShouS2SBiddingBean.Resp.getDefaultInstance())
                .setMessage(
                    KuaiShouS2SBiddingBean.Req.newBuilder()
                        .setSdkToken(StringUtils.nullToEmpty(token))
                        .addAdImpInfo(
                            KuaiShouS2SBiddingBean.AdImpInfo.newBuilder()
                                .setPosId(Long.parseLong(adId))
                                .build()
                        )
                        .build()
                )
                .withPath(DeviceInfoBuilder.buildSignature(
                    DeviceInfoBuilder.getRequestToken(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                ))
                .withMethod(Request.Method.POST)
                .withCallback(resp -> handleBidSuccess(callback, (KuaiShouS2SBiddingBean.Resp) resp))
                .withEventHandler(error -> handleBidError(callback, error))
                .build3();
        // Results reach the callback only through the two lambdas registered above, never from
        // this method directly.
        request.execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742682L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    // JSON 请求方法
    private void requestBidWithJson(String token, String adId, String userTag, String provider, ResultCallback3<KuaiShouS2SBiddingBean.Resp> callback) {
        long startTime = System.currentTimeMillis();
        // The URL is kept in a local so the same string is logged here and handed to both JSON
        // handlers for their own logs.
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Building the body and queueing both sit in this try, so a JSONException or a failure
        // while adding to the queue is reported through callback.onError instead of escaping;
        // e.getMessage() may be null.
        try {
            JSONObject requestBody = new JSONObject();
            requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userTag);
            requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), provider);
            requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
            
            JSONArray adImpInfoArray = new JSONArray();
            JSONObject adImpInfo = new JSONObject();
            // The body carries exactly one impression: adId is sent here as the caller's string,
            // not parsed to a long as in the protobuf path, so a non-numeric id does not fail
            // locally.
            adImpInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
            adImpInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            // put at index 0 on the new empty array makes this object its single element.
            adImpInfoArray.put(0, adImpInfo);
            requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adImpInfoArray);

            Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestBody.toString());
            Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            // 创建 JSON 请求
            BaseRequest2 jsonRequest = new BaseRequest2(
                Request.Method.POST,
                url,
                requestBody,
                response -> {
                    handleJsonBidSuccess(url, callback, response);
                },
                error -> {
                    handleJsonBidError(url, callback, error);
                }
            );
            
            // 执行请求
            RequestManager.getSecondaryRequestQueue(AppCore.getApplication()).add(jsonRequest);
        } catch (Exception e) {
            callback.onError(e.getMessage());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742682L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    // 处理 Protobuf 成功回调
    private static void handleBidSuccess(ResultCallback3<KuaiShouS2SBiddingBean.Resp> callback, KuaiShouS2SBiddingBean.Resp response) {
        long startTime = System.currentTimeMillis();
        // The JsonFormat rendering runs only when logging is on, so the conversion cost is skipped
        // otherwise.
        if (Logger.isLogEnabled()) {
            String responseJson = StringDecoder.decode(new byte[]{}, new byte[]{})
                    + new JsonFormat().printToString(response);
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), responseJson);
        }
        // The protobuf reply is passed to the caller as received, with no field mapping.
        callback.onSuccess(response);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742682L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    // 处理 Protobuf 错误回调
    private static void handleBidError(ResultCallback3<KuaiShouS2SBiddingBean.Resp> callback, VolleyError error) {
        long startTime = System.currentTimeMillis();
        // Only the VolleyError's message is forwarded, so any status or network detail inside the
        // error object does not reach the caller.
        callback.onError(error.getMessage());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742682L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    // 处理 JSON 成功回调
    private static void handleJsonBidSuccess(String url, ResultCallback3<KuaiShouS2SBiddingBean.Resp> callback, JSONObject response) {
        long startTime = System.currentTimeMillis();
        Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString());
        Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            // optLong and optString do not throw for absent keys: a missing result or llsid
            // becomes -1 and missing text fields become empty strings, so a sparse reply still
            // yields a Resp.
            long result = response.optLong(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    -1
            );
            String errorMsg = response.optString(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    ""
            );
            long llsid = response.optLong(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    -1
            );

            KuaiShouS2SBiddingBean.KsOriginResponse.Builder ksOriginResponseBuilder =
                    KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder()
                            .setResult(result)
                            .setErrorMsg(errorMsg)
                            .setLlsid(llsid)
                            .setEgid(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                            .setCookie(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                            .setImpAdInfo(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                            .setExtra(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));

            // An absent or empty array leaves the response with no bids; entries that are not JSON
            // objects are skipped. Within a bid, a missing creative id becomes -1 while missing
            // ecpm and bid ecpm become 0.
            JSONArray adBidsArray = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (adBidsArray != null && adBidsArray.length() > 0) {
                for (int i = 0; i < adBidsArray.length(); i++) {
                    JSONObject adBidObj = adBidsArray.optJSONObject(i);
                    if (adBidObj != null) {
                        KuaiShouS2SBiddingBean.AdBids adBid = KuaiShouS2SBiddingBean.AdBids.newBuilder()
                                .setCreativeId(adBidObj.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1))
                                .setEcpm(adBidObj.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0))
                                .setBidEcpm(adBidObj.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0))
                                .setWinNoticeUrl(adBidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                .setLossNoticeUrl(adBidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                .build();
                        ksOriginResponseBuilder.addAdBids(adBid);
                    }
                }
            }

            KuaiShouS2SBiddingBean.KsOriginResponse ksOriginResponse = ksOriginResponseBuilder.build();
            // requestId is llsid as decimal text, for example 123456 becomes "123456" and a
            // missing llsid gives "-1".
            KuaiShouS2SBiddingBean.Resp wrappedResponse = KuaiShouS2SBiddingBean.Resp.newBuilder()
                    .setRequestId(llsid + "")
                    .setKsOriginResponse(ksOriginResponse)
                    .build();

            callback.onSuccess(wrappedResponse);
        } catch (Exception e) {
            callback.onError(e.getMessage());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742682L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    // 处理 JSON 错误回调
    private static void handleJsonBidError(String url, ResultCallback3<KuaiShouS2SBiddingBean.Resp> callback, VolleyError error) {
        long startTime = System.currentTimeMillis();
        // message starts as the StringDecoder value and is replaced by the VolleyError's message
        // when an error object exists; that message can itself be null.
        String message = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (error != null) {
            message = error.getMessage();
        }
        Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
        Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        callback.onError(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742682L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
