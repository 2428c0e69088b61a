/*
 * Sends one device-info request for a MatchResult through a lazily created shared client.
 * submitRequest builds a token URL from a decoded name, getSecretKey() and the debug switch. It
 * adds the account's matchValue, owner and testName to the full device-info JSON and wraps that
 * JSON. It then builds an ApiRequest3 with the caller's callbacks, turns on the secure URL, adds
 * the request to RequestQueue2, and returns the result of HttpResponse2.execute on that same
 * request.
 */
package unnamed;

import org.json.JSONObject;

public class ApiRequestClient2 extends BaseApiClient2 {

    /**
     * volatile, so the double-checked locking in getInstance never hands another thread a client
     * whose fields are not yet visible to it.
     */
    private static volatile ApiRequestClient2 instance;

    /**
     * Takes its context from AppUtils4.getApplication() rather than from a caller.
     */
    public ApiRequestClient2() {
        super(AppUtils4.getApplication());
    }

    public static ApiRequestClient2 getInstance() {
        if (instance == null) {
            synchronized (ApiRequestClient2.class) {
                if (instance == null) {
                    instance = new ApiRequestClient2();
                }
            }
        }
        return instance;
    }

    public HttpResponse2 submitRequest(MatchResult accountInfo, ApiCallbacks.SuccessCallback<JSONObject> successCallback, ApiCallbacks.ErrorListener errorListener) throws Exception {
        String url = DeviceInfoBuilder2.buildTokenWithId(StringDecoder.decode(new byte[0], new byte[0]), getSecretKey(), DebugSwitch.isDebug());
        JSONObject data = DeviceInfoBuilder2.buildFullDeviceInfo(context);

        byte[] matchValueNameData = new byte[0];
        byte[] matchValueNameMask = new byte[0];
        // The three JSON keys are decoded at call time, and each value is read straight from the
        // MatchResult fields.
        data.put(StringDecoder.decode(matchValueNameData, matchValueNameMask), accountInfo.matchValue);
        byte[] ownerNameData = new byte[0];
        byte[] ownerNameMask = new byte[0];
        data.put(StringDecoder.decode(ownerNameData, ownerNameMask), accountInfo.owner);
        byte[] testNameData = new byte[0];
        byte[] testNameMask = new byte[0];
        data.put(StringDecoder.decode(testNameData, testNameMask), accountInfo.testName);

        // The wrapped payload and the URL both depend on DebugSwitch.isDebug(), which is read
        // separately for each.
        ApiRequest3 request = new ApiRequest3(url, DeviceInfoBuilder2.wrapJsonObject(data, DebugSwitch.isDebug()), successCallback, errorListener);
        request.setUseSecureUrl(true);
        RequestQueue2.add(request);

        return HttpResponse2.execute(request);
    }

    @Override
    public String getServiceName() {
        byte[] nameData = new byte[0];
        byte[] nameMask = new byte[0];
        return StringDecoder.decode(nameData, nameMask);
    }
}
