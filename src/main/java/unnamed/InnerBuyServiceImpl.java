/*
 * Implements the in-app purchase service. It keeps a VIP expiry time, a redeemed code and a
 * last-check timestamp in memory, loads them from MMKV when it is built, and writes them back
 * after server replies. queryVipInfo answers from that cache when it can; otherwise it posts a
 * request through CustomRequestClient. exchangeCode, the goods and order queries and the pay
 * methods each pass their result to the caller's success or error callback. Pay replies go to
 * PayOrderListener, which calls back into refreshExpireTime and, through the pay handlers, into
 * reportPayEvent.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.base.services.function.FunctionInnerBuy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InnerBuyServiceImpl implements FunctionInnerBuy {

    /**
     * Store name and keys used by saveExpireTime and clearCache; the other methods decode their
     * own store and key names inline.
     */
    private static final String storeName = StringDecoder.decode((new byte[]{}), (new byte[]{}));
    private static final String expireTimeKey = StringDecoder.decode((new byte[]{}), (new byte[]{}));
    private static final String cacheKey = StringDecoder.decode((new byte[]{}), (new byte[]{}));
    private static final String checkTimeKey = StringDecoder.decode((new byte[]{}), (new byte[]{}));
    private static final String userIdKey = StringDecoder.decode((new byte[]{}), (new byte[]{}));

    private Application application;
    private CustomRequestClient repository;
    /**
     * Session key recorded when the cache was last written; read once in the constructor and
     * compared with a freshly built key in queryVipInfo.
     */
    private String boundUserId;
    /**
     * Set only through setUserId and sent as is with the order, pay and event requests, so it is
     * null until set.
     */
    private String userId;
    /**
     * A positive value lets queryVipInfo answer without any request.
     */
    private long expireTime;
    /**
     * A non-empty value makes exchangeCode compare its input locally instead of asking the server.
     */
    private String cachedCode;
    /**
     * Time of the last successful VIP reply, taken from System.currentTimeMillis; zero means no
     * reply has been cached.
     */
    private long lastCheckTime;

    /**
     * Restores cached state from MMKV. The expiry defaults to 0 and the code to an empty string;
     * the last-check time and bound key use the no-default overloads, which give 0 and null when
     * the key is absent.
     */
    public InnerBuyServiceImpl(Application application) {

        this.application = application;
        this.repository = new CustomRequestClient(application);
        MMKV mmkv = MmkvStore.getMmkv(StringDecoder.decode((new byte[]{}), (new byte[]{})));
        expireTime = mmkv.decodeLong(StringDecoder.decode((new byte[]{}), (new byte[]{})), 0);
        lastCheckTime = mmkv.decodeLong(StringDecoder.decode((new byte[]{}), (new byte[]{})));
        cachedCode = mmkv.decodeString(StringDecoder.decode((new byte[]{}), (new byte[]{})), "");
        boundUserId = mmkv.decodeString(StringDecoder.decode((new byte[]{}), (new byte[]{})));
    }

    /**
     * Updates the in-memory expiry and persists it together with the current session key under
     * userIdKey.
     */
    private void saveExpireTime(long expireTime) {
        this.expireTime = expireTime;
        MMKV mmkv = MmkvStore.getMmkv(storeName);
        mmkv.encode(expireTimeKey, expireTime);
        mmkv.encode(userIdKey, buildSessionKey());
    }

    /**
     * Wipes every key in the storeName store; callers reset the in-memory fields themselves.
     */
    private void clearCache() {
        MmkvStore.getMmkv(storeName).clearAll();
    }

    /**
     * Concatenates the device id from the device-info JSON, the build flavor and the app secret
     * with no separator, e.g. id "d1", flavor "f" and secret "s" give "d1fs". A change in any of
     * the three yields a different key.
     */
    private String buildSessionKey() {
        JSONObject deviceJson = DeviceInfoBuilder.buildDeviceInfoJson(application);
        String deviceId = deviceJson.optString(StringDecoder.decode((new byte[]{}), (new byte[]{})));
        return deviceId + AppCore.getFlavor() + AppCore.getConfig().getAppSecret();
    }

    @Override
    public void queryVipInfo(ResultCallback6<VipInfo> callback) {
        // 缓存绑定的标识与当前不一致时，清除本地缓存
        if (!TextUtils.isEmpty(boundUserId) && !buildSessionKey().equals(boundUserId)) {
            // Resetting the fields as well as storage keeps the checks below from answering with
            // values from the discarded cache.
            clearCache();
            expireTime = 0;
            cachedCode = "";
            lastCheckTime = 0;
        }
        // A positive cached expiry is returned at once with the cached code, and no request is
        // sent.
        if (expireTime > 0) {
            VipInfo vipInfo = new VipInfo();
            vipInfo.setExpireTime(expireTime);
            vipInfo.setCode(cachedCode);
            callback.onSuccess(vipInfo);
            return;
        }
        // Reached only when expireTime is not positive. If the last reply falls in the same time
        // slot as now, as ServerClock2 decides, the cached values are returned again instead of
        // asking the server.
        if ((lastCheckTime > 0) && ServerClock2.isSameTimeSlot(System.currentTimeMillis(), lastCheckTime)) {
            VipInfo vipInfo = new VipInfo();
            vipInfo.setExpireTime(expireTime);
            vipInfo.setCode(cachedCode);
            callback.onSuccess(vipInfo);
            return;
        }
        // Otherwise posts a request; the success reply is cast to JSONObject before it is read.
        repository.postPlainRequest(new ApiCallbacks.SuccessCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((JSONObject) response);
            }

            public void handleResponse(JSONObject response) {
                String code = response.optString(StringDecoder.decode((new byte[]{}), (new byte[]{})));
                long vipExpTime = response.optLong(StringDecoder.decode((new byte[]{}), (new byte[]{})));
                // A code equal to one decoded marker value is turned into an empty string before
                // it is cached or returned.
                if (StringDecoder.decode((new byte[]{}), (new byte[]{})).equals(code)) {
                    code = "";
                }

                VipInfo vipInfo = new VipInfo();
                vipInfo.setExpireTime(vipExpTime);
                vipInfo.setCode(code);

                // Memory is updated first, then the expiry, code, check time and current session
                // key are written to MMKV, so both memory and storage hold this reply.
                setExpireTime(vipExpTime);
                setCachedCode(code);
                setLastCheckTime(System.currentTimeMillis());

                MMKV mmkv = MmkvStore.getMmkv(StringDecoder.decode((new byte[]{}), (new byte[]{})));
                mmkv.encode(StringDecoder.decode((new byte[]{}), (new byte[]{})), vipExpTime);
                mmkv.encode(StringDecoder.decode((new byte[]{}), (new byte[]{})), code);
                mmkv.encode(StringDecoder.decode((new byte[]{}), (new byte[]{})), getLastCheckTime());
                mmkv.encode(StringDecoder.decode((new byte[]{}), (new byte[]{})), getSessionKey());

                callback.onSuccess(vipInfo);
            }
        }, new ApiCallbacks.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                // A request failure is still reported through onSuccess, with expiry 0 and an
                // empty code, and leaves the cached fields and lastCheckTime unchanged.
                VipInfo vipInfo = new VipInfo();
                vipInfo.setExpireTime(0);
                vipInfo.setCode("");
                callback.onSuccess(vipInfo);
            }
        });
    }

    /**
     * Setters used by the queryVipInfo reply callback; each returns the value it assigned.
     */
    long setExpireTime(long t) {
        return this.expireTime = t;
    }

    long setLastCheckTime(long t) {
        return this.lastCheckTime = t;
    }

    long getLastCheckTime() {
        return this.lastCheckTime;
    }

    /**
     * Rebuilds the key on every call rather than storing it.
     */
    String getSessionKey() {
        return this.buildSessionKey();
    }

    String setCachedCode(String code) {
        return this.cachedCode = code;
    }

    /**
     * Lets PayOrderListener and payWithInstalledApp persist an expiry taken from a pay reply,
     * session key included.
     */
    void refreshExpireTime(long time) {
        this.saveExpireTime(time);
    }

    Application getApplication() {
        return this.application;
    }

    /**
     * Static bridge that lets PayResultHandler and PayStatusHandler reach the private
     * reportPayResult.
     */
    static void reportPayEvent(InnerBuyServiceImpl owner, String orderId, int payType, int code, String message) {
        owner.reportPayResult(orderId, payType, code, message);
    }

    /**
     * Builds a four-field JSON report and hands it to AppInfoProvider. A JSONException while
     * filling it is only printed, and the object built so far is still sent.
     */
    private void reportPayResult(String orderId, int payType, int code, String message) {
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode((new byte[]{}), (new byte[]{})), orderId);
            object.put(StringDecoder.decode((new byte[]{}), (new byte[]{})), payType);
            object.put(StringDecoder.decode((new byte[]{}), (new byte[]{})), code);
            object.put(StringDecoder.decode((new byte[]{}), (new byte[]{})), message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceLocator.get(AppInfoProvider.class).reportJson(StringDecoder.decode((new byte[]{}), (new byte[]{})), object);
    }

    /**
     * Posts the code, which is null when called from queryAllGoodsList, and returns the array from
     * the reply. A reply without that array becomes error -1, and request failures are converted
     * by ServerErrorInfo.fromVolleyError.
     */
    @Override
    public void queryGoodsList(String code, ResultCallback6<JSONArray> callback, AdResultCallback2 errorCallback) {

        repository.postFlaggedQuery(code, response -> {
            JSONArray tradeArray = response.optJSONArray(StringDecoder.decode((new byte[]{}), (new byte[]{})));
            if (tradeArray != null) {
                callback.onSuccess(tradeArray);
            } else {
                ServerErrorInfo error = new ServerErrorInfo(-1, StringDecoder.decode((new byte[]{}), (new byte[]{})));
                errorCallback.onResult(error);
            }
        }, e -> {
            ServerErrorInfo error = ServerErrorInfo.fromVolleyError(e);
            errorCallback.onResult(error);
        });
    }

    @Override
    public void exchangeCode(String orderStatus, ResultCallback6<String> successCallback, AdResultCallback2 errorCallback) {

        // An empty input fails with -1 and sends no request; the error is dropped if errorCallback
        // is null.
        if (TextUtils.isEmpty(orderStatus)) {
            if (errorCallback != null) {
                ServerErrorInfo error = new ServerErrorInfo(-1, StringDecoder.decode((new byte[]{}), (new byte[]{})));
                errorCallback.onResult(error);
            }
            return;
        }
        // 本地已有兑换记录时直接比对，不再请求服务端
        if (!TextUtils.isEmpty(cachedCode)) {
            // With a cached code, an equal input succeeds and any other input fails with code 2,
            // the same code the server path uses for state 2.
            if (cachedCode.equals(orderStatus)) {
                successCallback.onSuccess(StringDecoder.decode((new byte[]{}), (new byte[]{})));
            } else {
                ServerErrorInfo error = new ServerErrorInfo(2, StringDecoder.decode((new byte[]{}), (new byte[]{})));
                errorCallback.onResult(error);
            }
        } else {
            repository.postQuery(orderStatus, new ApiCallbacks.SuccessCallback() {
                @Override
                public void onSuccess(Object response) {
                    handleResponse((JSONObject) response);
                }

                public void handleResponse(JSONObject response) {
                    // The reply's state picks the outcome. State 1 caches and persists the code,
                    // then succeeds. States 2 and 3 become error codes 2 and 3. Any other value
                    // becomes error 0, including a missing field, which optInt reads as 0.
                    int state = response.optInt(StringDecoder.decode((new byte[]{}), (new byte[]{})));
                    switch (state) {
                        case 1:
                            // Caching here sends later calls down the local comparison branch
                            // above.
                            setCachedCode(orderStatus);
                            MMKV mmkv = MmkvStore.getMmkv(StringDecoder.decode((new byte[]{}), (new byte[]{})));
                            mmkv.encode(StringDecoder.decode((new byte[]{}), (new byte[]{})), orderStatus);
                            successCallback.onSuccess(StringDecoder.decode((new byte[]{}), (new byte[]{})));
                            break;
                        case 2:
                            errorCallback.onResult(new ServerErrorInfo(2, StringDecoder.decode((new byte[]{}), (new byte[]{}))));
                            break;
                        case 3:
                            errorCallback.onResult(new ServerErrorInfo(3, StringDecoder.decode((new byte[]{}), (new byte[]{}))));
                            break;
                        default:
                            errorCallback.onResult(new ServerErrorInfo(0, StringDecoder.decode((new byte[]{}), (new byte[]{}))));
                    }
                }
            }, new ApiCallbacks.ErrorListener() {
                @Override
                public void onError(VolleyError error) {
                    // Request failures use code 500 with the Volley message, which may be null.
                    ServerErrorInfo serverError = new ServerErrorInfo(500, error.getMessage());
                    errorCallback.onResult(serverError);
                }
            });
        }
    }

    @Override
    public void setUserId(String uid) {
        // The order and pay requests send whatever value was set here.
        this.userId = uid;
    }

    @Override
    public String getUserId() {
        return this.userId;
    }

    @Override
    public void queryUserOrders(ResultCallback6<JSONArray> successCallback, AdResultCallback2 errorCallBack) {

        // Same pattern as queryGoodsList, but keyed by userId: the reply's array on success, -1
        // when it is missing, converted Volley errors otherwise.
        repository.postOptionalRequest(userId, response -> {
            JSONArray tradeArray = response.optJSONArray(StringDecoder.decode((new byte[]{}), (new byte[]{})));
            if (tradeArray != null) {
                successCallback.onSuccess(tradeArray);
            } else {
                ServerErrorInfo error = new ServerErrorInfo(-1, StringDecoder.decode((new byte[]{}), (new byte[]{})));
                errorCallBack.onResult(error);
            }
        }, e -> {
            ServerErrorInfo error = ServerErrorInfo.fromVolleyError(e);
            errorCallBack.onResult(error);
        });
    }

    @Override
    public void payOnTopActivity(PayOrder bin, ResultCallback6<PayResult> successCallback, AdResultCallback2 errorCallback) {
        // Uses the top activity from ActivityUtils and pay type 1.
        pay(ActivityUtils.getTopActivity(), 1, bin, successCallback, errorCallback);
    }

    @Override
    public void pay(Activity activity, int payType, PayOrder order, ResultCallback6<PayResult> successCallback, AdResultCallback2 errorCallback) {

        // Only types 0, 1 and 2 are accepted, and 0 is treated as 1. For example, pay(activity, 0,
        // ...) reaches PayOrderListener with payType 1.
        if (payType == 0 || payType == 1 || payType == 2) {
            if (payType == 0) {
                payType = 1;
            }
            // A successful reply goes to PayOrderListener, which carries the callbacks, the
            // adjusted type and the activity. A failure is logged with its error code before it
            // reaches errorCallback.
            repository.reportDetailedEvent(userId, order.getGoodsId(), order.getGoodsName(), payType, order.getExtra(), new PayOrderListener(this, errorCallback, payType, successCallback, activity), e -> {
                ServerErrorInfo error = ServerErrorInfo.fromVolleyError(e);
                AdReporter.logCodeEvent(error.getErrorCode(), StringDecoder.decode((new byte[]{}), (new byte[]{})) + error.getMessage());
                errorCallback.onResult(error);
            });
        } else {
            // Any other type fails with -1 and sends no request.
            ServerErrorInfo error = new ServerErrorInfo(-1, StringDecoder.decode((new byte[]{}), (new byte[]{})));
            errorCallback.onResult(error);
        }
    }

    @Override
    public void payWithInstalledApp(PayOrder order, ResultCallback6<PayResult> successCallback, AdResultCallback2 errorCallback) {

        // Fails with -1 unless the package named by a decoded string is installed; otherwise it
        // sends the request with pay type 2.
        if (!AppUtils3.isPackageInstalled(application, StringDecoder.decode((new byte[]{}), (new byte[]{})))) {
            ServerErrorInfo error = new ServerErrorInfo(-1, StringDecoder.decode((new byte[]{}), (new byte[]{})));
            errorCallback.onResult(error);
            return;
        }
        repository.reportEvent(userId, order.getGoodsId(), 2, new ApiCallbacks.SuccessCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((JSONObject) response);
            }

            public void handleResponse(JSONObject response) {
                // A null reply fails with -1.
                if (response == null) {
                    ServerErrorInfo error = new ServerErrorInfo(-1, StringDecoder.decode((new byte[]{}), (new byte[]{})));
                    errorCallback.onResult(error);
                    return;
                }
                String encryptedData = response.optString(StringDecoder.decode((new byte[]{}), (new byte[]{})));
                String orderId = response.optString(StringDecoder.decode((new byte[]{}), (new byte[]{})));
                long newExpireTime = response.optLong(StringDecoder.decode((new byte[]{}), (new byte[]{})));
                // The expiry from the reply is persisted before decryption is tried, so it is kept
                // even if the steps below fail.
                refreshExpireTime(newExpireTime);

                try {
                    // The decrypted value is opened as a pay page, and the caller gets the order
                    // id once openPayPage returns, not when payment ends.
                    String targetUrl = StringCrypto2.decrypt(encryptedData);
                    ServiceLocator.get(AdController3.class).openPayPage(AppCore.getApplication(), targetUrl);

                    PayResult orderResult = new PayResult();
                    orderResult.setOrderId(orderId);
                    successCallback.onSuccess(orderResult);
                } catch (Exception e) {
                    e.printStackTrace();
                    ServerErrorInfo error = new ServerErrorInfo(-1, StringDecoder.decode((new byte[]{}), (new byte[]{})));
                    errorCallback.onResult(error);
                }
            }
        }, e -> {
            ServerErrorInfo error = ServerErrorInfo.fromVolleyError(e);
            errorCallback.onResult(error);
        });
    }

    @Override
    public void queryOrderStatus(String orderId, ResultCallback6<OrderStatus> successCallback, AdResultCallback2 errorCallback) {
        repository.postOptionalQuery(orderId, new ApiCallbacks.SuccessCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((JSONObject) response);
            }

            public void handleResponse(JSONObject response) {
                // Maps the whole reply onto OrderStatus with fastjson; a null result fails with
                // -1.
                OrderStatus orderStatus = JSON.parseObject(response.toString(), OrderStatus.class);
                if (orderStatus != null) {
                    successCallback.onSuccess(orderStatus);
                } else {
                    ServerErrorInfo error = new ServerErrorInfo(-1, StringDecoder.decode((new byte[]{}), (new byte[]{})));
                    errorCallback.onResult(error);
                }
            }
        }, new ApiCallbacks.ErrorListener() {
            @Override
            public void onError(VolleyError e) {
                ServerErrorInfo error = ServerErrorInfo.fromVolleyError(e);
                errorCallback.onResult(error);
            }
        });
    }

    @Override
    public void queryAllGoodsList(ResultCallback6<JSONArray> callback, AdResultCallback2 errorCallback) {
        // Delegates with a null code.
        queryGoodsList(null, callback, errorCallback);
    }
}
