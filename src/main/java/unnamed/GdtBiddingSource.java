/*
 * Builds a server-to-server bid request for one video impression from app, screen, network and
 * device identifiers, sends it, and hands the reply to the caller as a GDTS2SBiddingBean.Resp
 * through a ResultCallback3. requestBid picks one of two paths from an AdConfigManager flag.
 * bidViaJson fills a BidRequest object, serializes it with fastjson, queues it on the secondary
 * request queue, then copies the JSON reply field by field into the protobuf response. bidDirect
 * builds the protobuf Req itself and sends it with ProtoRequest. Both paths report results through
 * the same callback's onSuccess and onError, and callers reach the class through the static
 * getInstance.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.adsource.gdtsource.bidding.pb.GDTS2SBiddingBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Singleton bid client built on BaseApiClient; its constructor is private, so getInstance is the
 * only way to obtain it.
 */
public final class GdtBiddingSource extends BaseApiClient {
  /**
   * Holder idiom: INSTANCE is created when SingletonHolder is first initialized, which the JVM
   * does once on first use, so construction is deferred until getInstance is first called.
   */
  public static class SingletonHolder {
    private static final GdtBiddingSource INSTANCE = new GdtBiddingSource();
    
    private SingletonHolder() {}
    
    public static GdtBiddingSource getInstance() {
      long startTime = System.currentTimeMillis();
      GdtBiddingSource instance = INSTANCE;
      long duration = System.currentTimeMillis() - startTime;
      if (duration > 1701078742699L) {
        System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
      return instance;
    }
  }

  /**
   * Delegates to the holder, so every call returns the one INSTANCE object.
   */
  public static GdtBiddingSource getInstance() {
    long startTime = System.currentTimeMillis();
    GdtBiddingSource instance = SingletonHolder.getInstance();
    long duration = System.currentTimeMillis() - startTime;
    if (duration > 1701078742699L) {
      System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return instance;
  }

  /**
   * Passes the application object from AppCore to BaseApiClient rather than any Activity, so the
   * singleton holds no shorter-lived context.
   */
  private GdtBiddingSource() {
    super(AppCore.getApplication());
  }

  @Override
  public String getBaseUrl() {
    long startTime = System.currentTimeMillis();
    String result = null;
    long duration = System.currentTimeMillis() - startTime;
    if (duration > 1701078742699L) {
      System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return result;
  }

  // Sends the bid either as a JSON request or as a protobuf request, depending on configuration.
  public void requestBid(String appId, String posId, String buyerId, String extra, ResultCallback3<GDTS2SBiddingBean.Resp> callback) {
    long startTime = System.currentTimeMillis();
    // When the flag is on, the JSON path is used and extra is forwarded; when it is off, the
    // protobuf path is used and extra is not sent at all.
    if (AdConfigManager.getInstance().isFlagEnabled()) {
      bidViaJson(appId, posId, buyerId, extra, callback);
    } else {
      bidDirect(appId, posId, buyerId, callback);
    }
    long duration = System.currentTimeMillis() - startTime;
    if (duration > 1701078742699L) {
      System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * Builds each protobuf part separately (ext, app, imp, device), assembles them into one Req and
   * runs it through ProtoRequest, whose response prototype is Resp's default instance so the reply
   * is parsed as a Resp.
   */
  private void bidDirect(String appId, String posId, String buyerId, ResultCallback3<GDTS2SBiddingBean.Resp> callback) {
    long startTime = System.currentTimeMillis();
    NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
    // Maps the network type to an integer code: ethernet 1, Wi-Fi 2, 2G 4, 3G 5, 4G 6; any other
    // type keeps 0. For example, a phone on Wi-Fi sends 2, and the code 3 is never produced.
    int connectiontype = 0;
    if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
      connectiontype = 1;
    } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
      connectiontype = 2;
    } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
      connectiontype = 4;
    } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
      connectiontype = 5;
    } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
      connectiontype = 6;
    }
    // Every string passes through nullToEmpty because protobuf-java builder setters throw
    // NullPointerException on null, so a missing buyer id is sent as an empty string instead of
    // failing the build.
    GDTS2SBiddingBean.Ext ext = GDTS2SBiddingBean.Ext.newBuilder().setBuyerId(StringUtils.nullToEmpty(buyerId)).build();
    GDTS2SBiddingBean.App app = GDTS2SBiddingBean.App.newBuilder().setId(StringUtils.nullToEmpty(appId)).setBundle(StringUtils.nullToEmpty(AppUtils.getAppPackageName())).setName(StringUtils.nullToEmpty(AppUtils.getAppName())).build();
    // The single impression carries the placement id as tagid and a video size taken from the app
    // screen height and width.
    GDTS2SBiddingBean.Imp imp = GDTS2SBiddingBean.Imp.newBuilder().setBidfloorcur(StringDecoder.decode(new byte[] {}, new byte[] {})).setTagid(StringUtils.nullToEmpty(posId)).setVideo(GDTS2SBiddingBean.Video.newBuilder().setH(ScreenUtils.getAppScreenHeight()).setW(ScreenUtils.getAppScreenWidth()).build()).build();
    // The device height comes from the full screen while the width comes from the app screen, as
    // in bidViaJson. ifa is filled from the IMEI getter, and the device ext carries the OAID from
    // the app store object and the id from DeviceInfoBuilder.getDeviceId.
    GDTS2SBiddingBean.Device device = GDTS2SBiddingBean.Device.newBuilder().setUa(StringUtils.nullToEmpty(DeviceInfo2.getUserAgent())).setH(ScreenUtils.getScreenHeight()).setW(ScreenUtils.getAppScreenWidth()).setConnectiontype(connectiontype).setIfa(StringUtils.nullToEmpty(DeviceInfo2.getImei(AppCore.getApplication()))).setMake(StringUtils.nullToEmpty(Build.MANUFACTURER)).setModel(StringUtils.nullToEmpty(Build.MODEL)).setOsv(StringUtils.nullToEmpty(Build.VERSION.RELEASE)).setOs(StringDecoder.decode(new byte[] {}, new byte[] {})).setDevicetype(StringDecoder.decode(new byte[] {}, new byte[] {})).setLanguage(StringDecoder.decode(new byte[] {}, new byte[] {})).setGeo(GDTS2SBiddingBean.Geo.newBuilder().setCountry(StringDecoder.decode(new byte[] {}, new byte[] {})).build()).setExt(GDTS2SBiddingBean.DeviceExt.newBuilder().setOaid(StringUtils.nullToEmpty(AppCore.getStore().getOaid())).setAndroidId(StringUtils.nullToEmpty(DeviceInfoBuilder.getDeviceId(AppCore.getApplication()))).build()).build();
    ((ProtoRequest) ProtoRequest.newBuilder(this.appContext, GDTS2SBiddingBean.Resp.getDefaultInstance()).setMessage(GDTS2SBiddingBean.Req.newBuilder().setExt(ext).setApp(app).addImp(imp).setDevice(device).build()).withPath(DeviceInfoBuilder.buildSignature(DeviceInfoBuilder.getRequestToken(), StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}))).withMethod(1).withCallback(resp -> {
    // Success handler: serializes the reply to text with JsonFormat only when logging is enabled,
    // then casts it to Resp and passes it on unchanged.
    long callbackStartTime = System.currentTimeMillis();
    if (Logger.isLogEnabled()) {
      Logger.logInfo(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + new JsonFormat().printToString((GDTS2SBiddingBean.Resp) resp));
    }
    callback.onSuccess((GDTS2SBiddingBean.Resp) resp);
    long callbackDuration = System.currentTimeMillis() - callbackStartTime;
    if (callbackDuration > 1701078742699L) {
      System.out.println(callbackDuration + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }).withEventHandler(error -> {
    // Error handler: only the error's message text reaches the caller, which may be null if the
    // error carries none.
    long callbackStartTime = System.currentTimeMillis();
    callback.onError(error.getMessage());
    long callbackDuration = System.currentTimeMillis() - callbackStartTime;
    if (callbackDuration > 1701078742699L) {
      System.out.println(callbackDuration + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }).build3()).execute();
    long duration = System.currentTimeMillis() - startTime;
    if (duration > 1701078742699L) {
      System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * JSON path: fills BidRequest and its nested objects field by field, then serializes the whole
   * tree once it is complete.
   */
  private void bidViaJson(String appId, String posId, String buyerId, String extra, ResultCallback3<GDTS2SBiddingBean.Resp> callback) {
    long startTime = System.currentTimeMillis();
    BidRequest bidRequest = new BidRequest();
    // The request id and the impression id each come from a separate EventReporter.getClientId
    // call.
    bidRequest.id = EventReporter.getClientId();
    BidRequest.Imp imp = new BidRequest.Imp();
    imp.id = EventReporter.getClientId();
    imp.bidFloorCurrency = StringDecoder.decode(new byte[] {}, new byte[] {});
    BidRequest.Imp.Video video = new BidRequest.Imp.Video();
    video.height = ScreenUtils.getAppScreenHeight();
    video.width = ScreenUtils.getAppScreenWidth();
    imp.video = video;
    // Unlike bidDirect, values are not passed through nullToEmpty here, so a null appId, posId or
    // buyerId stays null in the object that fastjson serializes.
    imp.tagId = posId;
    List<BidRequest.Imp> impList = new ArrayList<>();
    impList.add(imp);
    bidRequest.imps = impList;
    BidRequest.App app = new BidRequest.App();
    app.id = appId;
    app.bundle = AppUtils.getAppPackageName();
    app.name = AppUtils.getAppName();
    bidRequest.app = app;
    BidRequest.Device device = new BidRequest.Device();
    device.userAgent = DeviceInfo2.getUserAgent();
    device.height = ScreenUtils.getScreenHeight();
    device.width = ScreenUtils.getAppScreenWidth();
    // Same network-to-code mapping as bidDirect, with an explicit 0 for every other network type.
    NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
    if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
      device.connectionType = 1;
    } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
      device.connectionType = 2;
    } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
      device.connectionType = 4;
    } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
      device.connectionType = 5;
    } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
      device.connectionType = 6;
    } else {
      device.connectionType = 0;
    }
    device.ifa = DeviceInfo2.getImei(AppCore.getApplication());
    // didMd5 is derived from the ifa value just set, so it must be computed after that assignment.
    device.didMd5 = HashUtils.hashString(device.ifa);
    // The caller's extra argument is sent as the device IP field.
    device.ip = extra;
    BidRequest.Device.Geo geo = new BidRequest.Device.Geo();
    geo.country = StringDecoder.decode(new byte[] {}, new byte[] {});
    device.geo = geo;
    device.make = Build.MANUFACTURER;
    device.model = Build.MODEL;
    device.os = StringDecoder.decode(new byte[] {}, new byte[] {});
    device.osVersion = Build.VERSION.RELEASE;
    device.deviceType = StringDecoder.decode(new byte[] {}, new byte[] {});
    device.language = StringDecoder.decode(new byte[] {}, new byte[] {});
    BidRequest.Device.DeviceExt deviceExt = new BidRequest.Device.DeviceExt();
    deviceExt.oaid = AppCore.getStore().getOaid();
    deviceExt.androidId = DeviceInfoBuilder.getDeviceId(AppCore.getApplication());
    device.ext = deviceExt;
    bidRequest.device = device;
    BidRequest.SdkExtension sdkExtension = new BidRequest.SdkExtension();
    sdkExtension.buyerId = buyerId;
    bidRequest.ext = sdkExtension;
    String url = StringDecoder.decode(new byte[] {}, new byte[] {});
    try {
      // Round-trips through a fastjson string into an org.json JSONObject, because the request
      // below takes a JSONObject body. A failure here skips the request and goes to the outer
      // catch, which reports onError.
      JSONObject requestBody = new JSONObject(JSON.toJSONString(bidRequest));
      Logger.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
      Logger.logInfo(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + url);
      Logger.logInfo(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + requestBody.toString());
      Logger.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
      // Method code 1 matches bidDirect's withMethod(1). The two lambdas are the success and error
      // listeners for the queued request.
      RequestManager.getSecondaryRequestQueue(AppCore.getApplication()).add(new BaseRequest2(1, url, requestBody, response -> {
        long callbackStartTime = System.currentTimeMillis();
        Logger.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        Logger.logInfo(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + url);
        Logger.logInfo(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + response.toString());
        Logger.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        try {
          // optString with an empty-string default turns a missing top-level field into an empty
          // string, which keeps the protobuf setters from receiving null.
          GDTS2SBiddingBean.Resp.Builder builder = GDTS2SBiddingBean.Resp.newBuilder().setId(response.optString(StringDecoder.decode(new byte[] {}, new byte[] {}), "")).setBidid(response.optString(StringDecoder.decode(new byte[] {}, new byte[] {}), "")).setCur(response.optString(StringDecoder.decode(new byte[] {}, new byte[] {}), "")).setToken(response.optString(StringDecoder.decode(new byte[] {}, new byte[] {}), "")).setNbr(response.optString(StringDecoder.decode(new byte[] {}, new byte[] {}), ""));
          JSONArray seatBids = response.optJSONArray(StringDecoder.decode(new byte[] {}, new byte[] {}));
          // Entries that are not JSON objects are skipped. A seat with no bids array is still
          // added, with its seat name and no bids.
          if (seatBids != null && seatBids.length() > 0) {
            for (int i = 0; i < seatBids.length(); i++) {
              JSONObject seatBidJson = seatBids.optJSONObject(i);
              if (seatBidJson != null) {
                GDTS2SBiddingBean.SeatBid.Builder seatBidBuilder = GDTS2SBiddingBean.SeatBid.newBuilder().setSeat(seatBidJson.optString(StringDecoder.decode(new byte[] {}, new byte[] {}), ""));
                JSONArray bids = seatBidJson.optJSONArray(StringDecoder.decode(new byte[] {}, new byte[] {}));
                if (bids != null && bids.length() > 0) {
                  for (int i2 = 0; i2 < bids.length(); i2++) {
                    JSONObject bidJson = bids.optJSONObject(i2);
                    if (bidJson != null) {
                      // The price is parsed from text with Double.parseDouble; a non-numeric value
                      // throws, and the catch below reports onError, discarding the whole reply.
                      // Missing h and w fall back to the request's device height and width, so on
                      // a 2340-pixel-high screen a bid without h gets h = 2340.
                      seatBidBuilder.addBid(GDTS2SBiddingBean.Bid.newBuilder().setPrice(Double.parseDouble(bidJson.optString(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {})))).setLurl(bidJson.optString(StringDecoder.decode(new byte[] {}, new byte[] {}), "")).setNurl(bidJson.optString(StringDecoder.decode(new byte[] {}, new byte[] {}), "")).setId(bidJson.optString(StringDecoder.decode(new byte[] {}, new byte[] {}), "")).setImpid(bidJson.optString(StringDecoder.decode(new byte[] {}, new byte[] {}), "")).setCid(bidJson.optString(StringDecoder.decode(new byte[] {}, new byte[] {}), "")).setCrid(bidJson.optString(StringDecoder.decode(new byte[] {}, new byte[] {}), "")).setBundle(bidJson.optString(StringDecoder.decode(new byte[] {}, new byte[] {}), "")).setH(bidJson.optInt(StringDecoder.decode(new byte[] {}, new byte[] {}), bidRequest.device.height)).setW(bidJson.optInt(StringDecoder.decode(new byte[] {}, new byte[] {}), bidRequest.device.width)).build());
                    }
                  }
                }
                builder.addSeatbid(seatBidBuilder.build());
              }
            }
          }
          // Called even when no seat bids were found, in which case the response holds only the
          // top-level fields.
          callback.onSuccess(builder.build());
        } catch (Exception e) {
          // Any exception during mapping is reported by message only, and that message can be
          // null.
          callback.onError(e.getMessage());
        }
        long callbackDuration = System.currentTimeMillis() - callbackStartTime;
        if (callbackDuration > 1701078742699L) {
          System.out.println(callbackDuration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
      }, volleyError -> {
        long callbackStartTime = System.currentTimeMillis();
        // Fallback message used when the error listener is given a null error; otherwise the
        // error's own message replaces it.
        String message = StringDecoder.decode(new byte[] {}, new byte[] {});
        if (volleyError != null) {
          message = volleyError.getMessage();
        }
        Logger.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        Logger.logInfo(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + url);
        Logger.logInfo(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + message);
        Logger.logVerbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        // The error path logs the url and message first, then hands the message to the caller.
        callback.onError(message);
        long callbackDuration = System.currentTimeMillis() - callbackStartTime;
        if (callbackDuration > 1701078742699L) {
          System.out.println(callbackDuration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
      }));
    } catch (Exception e) {
      // Covers errors thrown while serializing, logging and enqueueing. The reply and error
      // listeners handle their own outcomes above.
      callback.onError(e.getMessage());
    }
    long duration = System.currentTimeMillis() - startTime;
    if (duration > 1701078742699L) {
      System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }
}
