/*
 * Sends server-to-server bid requests for one ad slot through the ProtoRequest layer of
 * BaseApiClient and reports each outcome through a ResultCallback3. requestBidWithIp sends a
 * custom BidRequest carrying a client id, IP and slot, then maps the custom BidResponse onto the
 * common Resp. requestBid sends the common Req and passes its Resp through unchanged. Both build
 * the slot id from decoded parts, the app flavor, appId and adUnitId, execute at once, and route
 * request errors to onError with the exception message. A shared instance is held by
 * InstanceHolder.
 */
package unnamed;

import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingBean;
import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingCustomBean;

/**
 * Built on the application context from AppCore; the inherited appContext is what both request
 * builders receive.
 */
public final class CsjBidClient extends BaseApiClient {

    public CsjBidClient() {
        super(AppCore.getApplication());
    }

    /**
     * Holder idiom: INSTANCE is created when InstanceHolder is first initialized, and JVM class
     * initialization makes that creation happen once. The public constructor still allows separate
     * instances.
     */
    public static class InstanceHolder {
        public static final CsjBidClient INSTANCE = new CsjBidClient();
    }

    // 通过自定义竞价协议请求出价，并把结果转换为通用的竞价响应
    public final void requestBidWithIp(String bidRequestToken, String appId, String adUnitId,
                          String ip, ResultCallback3<CSJS2SBiddingBean.Resp> bidCallback) {
        long startTime = System.currentTimeMillis();
        ProtoRequest protoRequest;
        // nullToEmpty turns a null client id, IP or token into an empty string, since generated
        // protobuf setters throw NullPointerException on null. appId and adUnitId get no such
        // guard; string concatenation turns a null one into the text "null" inside the slot id.
        protoRequest = (ProtoRequest) ProtoRequest.newBuilder(appContext, CSJS2SBiddingCustomBean.BidResponse.getDefaultInstance())
                .setDirectParse()
                .setMessage(CSJS2SBiddingCustomBean.BidRequest.newBuilder()
                        .setRequestId(StringUtils.nullToEmpty(EventReporter.getClientId()))
                        .setAdxName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .setIp(StringUtils.nullToEmpty(ip))
                        .addAdslots(CSJS2SBiddingCustomBean.BidRequest.AdSlot.newBuilder()
                                .setId(StringDecoder.decode(new byte[]{}, new byte[]{}) + AppCore.getFlavor() + StringDecoder.decode(new byte[]{}, new byte[]{}) + appId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adUnitId)
                                .build())
                        .setSdkToken(StringUtils.nullToEmpty(bidRequestToken))
                        .build()
                )
                .withPath(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withMethod(1)
                .withCallback(resp -> {
                    // The callback receives the parsed message untyped, so it is cast to the
                    // BidResponse type given as the default instance above.
                    CSJS2SBiddingCustomBean.BidResponse r = (CSJS2SBiddingCustomBean.BidResponse) resp;
                    long startTime1 = System.currentTimeMillis();
                    // The whole response is serialized to JSON and logged on every call, unlike
                    // requestBid, which checks Logger.isLogEnabled first.
                    String responseVersion = StringDecoder.decode(new byte[]{}, new byte[]{}) + new JsonFormat().printToString(r);
                    Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), responseVersion);
                    // Status code, reason and description are always copied, even when no ad came
                    // back, so the caller can tell a no-bid apart from a request error.
                    CSJS2SBiddingBean.Resp.Builder respBuilder = CSJS2SBiddingBean.Resp.newBuilder()
                            .setStatusCode(r.getStatusCode())
                            .setReason(r.getReason())
                            .setDesc(r.getDesc());
                    if (r.getAdsCount() > 0) {
                        // Only the first ad is read and any others are ignored; the price is
                        // divided by 100, so a price of 1234 becomes 12.34.
                        double p = r.getAds(0).getPrice() / 100D;
                        respBuilder.setPrice(p);
                        CSJS2SBiddingCustomBean.BidResponse.Ad.MaterialMeta mm = r.getAds(0).getCreative();
                        // 仅在存在竞胜或竞败通知地址时回填素材与通知地址
                        if (mm.getWinNoticeUrlCount() > 0 || mm.getLossNoticeUrlCount() > 0) {
                            // The markup is copied once and both URL lists keep their order; when
                            // neither list has entries, no markup is set either.
                            respBuilder.setAdm(mm.getAdm());
                            for (String winNoticeUrl : mm.getWinNoticeUrlList()) {
                                respBuilder.addWinNoticeUrl(winNoticeUrl);
                            }
                            for (String lossNoticeUrl : mm.getLossNoticeUrlList()) {
                                respBuilder.addLossNoticeUrl(lossNoticeUrl);
                            }
                        }
                    }
                    // Success is reported for any parsed response, including a no-bid one, where
                    // price, markup and URLs keep their protobuf defaults such as 0.0 and empty
                    // lists.
                    bidCallback.onSuccess(respBuilder.build());
                    long cost = System.currentTimeMillis() - startTime1;
                    if (cost > 1701078742824L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .withEventHandler(e -> {
                    long startTime1 = System.currentTimeMillis();
                    // Only the message reaches the caller, and it may be null if the exception
                    // carried none.
                    bidCallback.onError(e.getMessage());
                    long cost = System.currentTimeMillis() - startTime1;
                    if (cost > 1701078742824L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .build3();
        // The request is executed as soon as it is built; the result arrives only through one of
        // the two handlers above.
        protoRequest.execute();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1701078742824L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public final void requestBid(String bidRequestToken, String appId, String adUnitId, ResultCallback3<CSJS2SBiddingBean.Resp> bidCallback) {
        long startTime = System.currentTimeMillis();
        ProtoRequest protoRequest;
        // Unlike requestBidWithIp, no direct-parse flag is set and the path is computed on each
        // call by DeviceInfoBuilder.buildSignature from the current request token and two decoded
        // strings.
        protoRequest = (ProtoRequest) ProtoRequest.newBuilder(appContext, CSJS2SBiddingBean.Resp.getDefaultInstance())
                .setMessage(CSJS2SBiddingBean.Req.newBuilder()
                        .setToken(StringUtils.nullToEmpty(bidRequestToken))
                        .addAdsLots(StringDecoder.decode(new byte[]{}, new byte[]{}) + AppCore.getFlavor() + StringDecoder.decode(new byte[]{}, new byte[]{}) + appId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adUnitId)
                        .build())
                .withPath(DeviceInfoBuilder.buildSignature(
                        DeviceInfoBuilder.getRequestToken(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})))
                .withMethod(1)
                .withCallback(resp -> {
                    // The response already has the common type, so it is handed to the caller
                    // without conversion.
                    CSJS2SBiddingBean.Resp r = (CSJS2SBiddingBean.Resp) resp;
                    long startTime1 = System.currentTimeMillis();
                    // Serializing to JSON only when logging is on avoids its cost on every
                    // response.
                    if (Logger.isLogEnabled()) {
                        String responseJson = StringDecoder.decode(new byte[]{}, new byte[]{}) + new JsonFormat().printToString(r);
                        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), responseJson);
                    }
                    bidCallback.onSuccess(r);
                    long cost = System.currentTimeMillis() - startTime1;
                    if (cost > 1701078742824L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                })
                .withEventHandler(e -> {
                    long startTime1 = System.currentTimeMillis();
                    // As in requestBidWithIp, only the exception message is passed to the caller.
                    bidCallback.onError(e.getMessage());
                    long cost = System.currentTimeMillis() - startTime1;
                    if (cost > 1701078742824L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .build3();
        protoRequest.execute();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1701078742824L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getBaseUrl() {
        long startTime = System.currentTimeMillis();
        try {
            return null;
        } finally {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1701078742824L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
