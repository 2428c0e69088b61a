/*
 * Static helpers that each carry out one web-bridge request: most read fields from a JSONObject
 * whose keys come from StringDecoder.decode, and the results go back either as a return value or
 * through a dsbridge CompletionHandler. Downloads and installs build an ApkDownloadInfo and an
 * AdRequestBuilder and hand both to AdTaskDispatcher, so progress and outcome come back through
 * listener callbacks. File checks run on AsyncExecutor and toasts are posted through TaskRunner.
 * Key-value reads, writes and removals are delegated to JsonMmkvStore. The class keeps no state of
 * its own, and the loading dialog is owned by the caller, who passes it back in.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.syvetor.basis.base.dialog.LoadingV2Dialog;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.net.download.update.NotificationInstallCreator;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

public final class WebBridgeApi {

    /**
     * Returns false for a null argument or an empty package string; otherwise the answer is
     * whatever AppUtils4.isAllowed reports for that package.
     */
    public static boolean canOpenApp(JSONObject arg) {
        if (arg == null) return false;
        String packageName = arg.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(packageName)) return false;
        return AppUtils4.isAllowed(AppUtils4.getApplication(), packageName);
    }

    /**
     * Returns the window's notch height, measured by WindowUtils in pixels and converted to dp by
     * ScreenHelper.
     */
    public static double getScreenBrightness(Activity host) {
        return ScreenHelper.pxToDp(WindowUtils.getNotchHeight(host));
    }

    /**
     * Does nothing when the argument is null or the route string is empty; any exception from
     * building or navigating is printed and swallowed, so the caller gets no failure signal.
     */
    public static void openRoute(JSONObject arg, NavCallback callback) {
        if (arg == null) return;
        String route = arg.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean async = arg.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(route)) return;
        try {
            Postcard postcard = ARouter.getInstance().build(Uri.parse(route));
            // When the boolean flag is set, navigation passes a null context together with the
            // callback so the caller hears about the result; otherwise it navigates with no
            // callback.
            if (async) {
                postcard.navigation(null, callback);
            } else {
                postcard.navigation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After the login provider reports completion, the bridge call is finished with an empty JSON
     * object, "{}", which carries no login data.
     */
    public static void openLoginPage(Context context, CompletionHandler handler) {
        ComponentManager.Companion.getInstance().getLoginProvider().login(context, () -> handler.complete(new JSONObject().toString()));
    }

    /**
     * Each lookup step (service, ethernet NetworkInfo, state) that yields null ends the check with
     * false.
     */
    public static boolean isEthernetConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) Utils.getApp().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (connectivityManager == null) return false;
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        if (networkInfo == null) return false;
        NetworkInfo.State state = networkInfo.getState();
        if (state == null) return false;
        // A link that is still CONNECTING counts as connected, so callers such as getNetworkType
        // may treat it as ethernet before it is up.
        return NetworkInfo.State.CONNECTED == state
                || NetworkInfo.State.CONNECTING == state;
    }

    /**
     * The boolean written to the result is whether IntentLauncher.openUrl succeeded with the URL,
     * and the handler is completed in every path that reaches the end.
     */
    public static void checkAppInstalled(Context context, JSONObject arg, CompletionHandler handler) {
        String url = arg.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject resultObj = new JSONObject();
        try {
            if (IntentLauncher.openUrl(context, url)) {
                resultObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            } else {
                resultObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.complete(resultObj.toString());
    }

    /**
     * Reports to the web side through the handler: start (status 0) and progress (status 1) go
     * through setProgressData, which leaves the call open; success (2) and error (-1) go through
     * complete, which ends it.
     */
    public static void downloadFile(JSONObject ra, CompletionHandler handler) {
        String url = ra.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // The version defaults to the URL itself, so two requests without a version share an entry
        // only if their URLs match.
        String ver = ra.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
        String name = ra.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An empty URL returns before any handler call, so the web side never gets a reply for it.
        if (TextUtils.isEmpty(url)) return;
        ApkDownloadInfo ui = new ApkDownloadInfo();
        ui.setSilent(false);
        ui.setUrl(url);
        ui.setVersion(ver);
        AdRequestBuilder builder = AdRequestBuilder.create();
        // The file name read from the argument, with its decoded default, picks the cache target
        // through CacheFileProvider; checkFilesExist resolves the same key with the same default
        // when it looks for the file.
        builder.setDispatcher(new CacheFileProvider(name));
        builder.setListener(new DefaultStrategyTask());
        builder.setParent(new ActivityAdBridge(new DownloadListener2() {
            @Override
            public void onStart() {
                JSONObject res = new JSONObject();
                try {
                    res.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.setProgressData(res.toString());
            }
            @Override
            public void onSuccess(File file) {
                JSONObject res = new JSONObject();
                try {
                    res.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(res.toString());
            }
            @Override
            public void onProgress(long currSize, long totalSize) {
                JSONObject res = new JSONObject();
                // Traced example: currSize 250 and totalSize 1000 give data 0.25, so 25.0 is
                // passed to the decoded format pattern and the decoded suffix is appended.
                double data = 1.0 * currSize / totalSize;
                // A ratio above 1, which includes an infinite one when totalSize is 0 and currSize
                // is positive, takes the fixed decoded string instead of a formatted percentage.
                String progress = data > 1 ? StringDecoder.decode(new byte[]{}, new byte[]{})
                        : String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), 100 * data)
                            + StringDecoder.decode(new byte[]{}, new byte[]{});
                try {
                    res.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currSize);
                    res.put(StringDecoder.decode(new byte[]{}, new byte[]{}), totalSize);
                    res.put(StringDecoder.decode(new byte[]{}, new byte[]{}), progress);
                    res.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.setProgressData(res.toString());
            }
            @Override
            public void onError(Throwable error) {
                JSONObject res = new JSONObject();
                try {
                    res.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(res.toString());
            }
        }));
        // The download starts here; every outcome arrives later through the listener above, not
        // through a return value.
        AdTaskDispatcher.getInstance().runTask(ui, builder);
    }

    /**
     * A null argument or an empty message shows nothing; otherwise the toast is built and shown
     * inside the task posted through TaskRunner, using the application context.
     */
    public static void showToast(JSONObject arg) {
        if (arg == null) return;
        String msg = arg.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(msg)) return;
        TaskRunner.post(() -> MessageToaster.makeText(AppUtils4.getApplication(), msg, Toast.LENGTH_SHORT).show());
    }

    /**
     * Returns null when the connectivity service cannot be obtained; callers must treat null as no
     * usable network.
     */
    public static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager manager = (ConnectivityManager) Utils.getApp().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (manager == null) {
            return null;
        }
        return manager.getActiveNetworkInfo();
    }

    /**
     * A missing array returns without completing the handler, so the web side gets no reply in
     * that case.
     */
    public static void checkFilesExist(JSONObject arg, CompletionHandler handler) {
        JSONArray array = arg.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (array == null) return;
        int count = array.length();
        // The directory scans and APK checks run on AsyncExecutor, so the handler is completed
        // from that thread and not from the calling one.
        AsyncExecutor.getInstance().execute(() -> {
            try {
                JSONArray _jsonArray = new JSONArray();
                for (int i = 0; i < count; i++) {
                    JSONObject _obj = array.getJSONObject(i);
                    String url = _obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                    // Uses the same version-defaults-to-URL rule as downloadFile, so an entry
                    // matches the file that downloadFile cached for it.
                    String ver = _obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
                    File cacheDir = CacheFileProvider.resolveCacheDir(_obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                    File[] files = cacheDir.listFiles();
                    if (files != null) {
                        for (File file : files) {
                            // Only a regular file whose name equals
                            // CacheFileProvider.fileNameOf(ver) counts; a directory with that name
                            // is skipped and the scan goes on.
                            if (file.getName().equals(CacheFileProvider.fileNameOf(ver)) && !file.isDirectory()) {
                                boolean valid = AppUtils2.isApkValid(AppUtils4.getApplication(), file.getAbsolutePath());
                                if (valid) {
                                    _jsonArray.put(_obj);
                                }
                                // The scan stops at the first name match even when the APK is
                                // invalid, so each entry is tested against at most one file.
                                break;
                            }
                        }
                    }
                }
                JSONObject res = new JSONObject();
                res.put(StringDecoder.decode(new byte[]{}, new byte[]{}), _jsonArray);
                // The reply holds only the input objects whose cached APK passed
                // AppUtils2.isApkValid, unchanged; if any step throws, for example an element that
                // is not an object, the exception is printed and the handler is never completed.
                handler.complete(res.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Reuses the dialog that is passed in; if it is null, a new one is created for the activity
     * behind the context or, failing that, the top activity of ActivityStack. The caller must keep
     * the returned dialog, which may be null, and pass it to dismissLoading.
     */
    public static LoadingV2Dialog showLoading(Context context, LoadingV2Dialog loading, JSONObject arg) {
        if (loading == null) {
            Activity _activity = ActivityUtils.getActivityByContext(context);
            if (_activity == null) {
                _activity = ActivityStack.getInstance().getTopActivity();
            }
            if (_activity != null) {
                loading = new LoadingV2Dialog(_activity);
            }
        }
        // With a null argument, the dialog is shown with whatever image and cancelable setting it
        // already has.
        if (loading != null) {
            if (arg != null) {
                String loadingImg = arg.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                boolean cancelable = arg.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                loading.setImageUrl(loadingImg);
                loading.setCancelable(cancelable);
            }
            loading.show();
        }
        return loading;
    }

    /**
     * A null dialog, as showLoading returns when no activity was found, is ignored.
     */
    public static void dismissLoading(LoadingV2Dialog loading) {
        if (loading != null) {
            loading.dismiss();
        }
    }

    /**
     * Unlike downloadFile, it sends no reply to the web side and uses CacheDirFileFactory as the
     * dispatcher and NotificationInstallCreator as the install options.
     */
    public static void installApk(JSONObject arg) {
        boolean mSilence = arg.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        String url = arg.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // Without a version, the current time in milliseconds is used, so each such call gets a
        // new version string.
        String ver = arg.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis()));
        ApkDownloadInfo ui = new ApkDownloadInfo();
        ui.setSilent(mSilence);
        ui.setUrl(url);
        ui.setVersion(ver);
        AdRequestBuilder builder = AdRequestBuilder.create();
        builder.setDispatcher(new CacheDirFileFactory());
        // The DownloadNotifier parent is attached only for non-silent installs; silent ones run
        // without it.
        if (!mSilence) {
            builder.setParent(new DownloadNotifier());
        }
        builder.setOptions(new NotificationInstallCreator());
        builder.setListener(new DefaultStrategyTask());
        AdTaskDispatcher.getInstance().runTask(ui, builder);
    }

    /**
     * Serialises the user provider's info object with fastjson.
     */
    public static String getUserInfoJson() {
        return JSON.toJSONString(ComponentManager.Companion.getInstance().getUserProvider().getUserInfo());
    }

    /**
     * Passes the argument to JsonMmkvStore.putJsonValue and returns its boolean result.
     */
    public static boolean isDataValid(JSONObject arg) {
        return JsonMmkvStore.putJsonValue(arg);
    }

    /**
     * Returns the string that JsonMmkvStore.getJsonValue produces for the argument.
     */
    public static String getAppInfo(JSONObject arg) {
        return JsonMmkvStore.getJsonValue(arg);
    }

    /**
     * The decision order matters: no connection gives an empty type, ethernet is checked before
     * the active network, then Wi-Fi, then the mobile subtype; any other network type gets its own
     * decoded label.
     */
    public static String getNetworkType() {
        String netType;
        if (NetworkUtils.isConnected()) {
            if (WebBridgeApi.isEthernetConnected()) {
                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                NetworkInfo activeNetworkInfo = getActiveNetworkInfo();
                // A connected device whose active network info is missing or not available still
                // gets a decoded label rather than the empty string.
                if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) {
                    netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        // Mobile subtypes fall into four groups: the GSM/CDMA-era ones, the
                        // UMTS/HSPA/EVDO family, LTE with IWLAN, and NR. Each group has its own
                        // decoded label.
                        switch (activeNetworkInfo.getSubtype()) {
                            case TelephonyManager.NETWORK_TYPE_GPRS:
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                            case TelephonyManager.NETWORK_TYPE_CDMA:
                            case TelephonyManager.NETWORK_TYPE_1xRTT:
                            case TelephonyManager.NETWORK_TYPE_IDEN:
                            case TelephonyManager.NETWORK_TYPE_GSM:
                                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                                break;

                            case TelephonyManager.NETWORK_TYPE_UMTS:
                            case TelephonyManager.NETWORK_TYPE_HSDPA:
                            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            case TelephonyManager.NETWORK_TYPE_HSPA:
                            case TelephonyManager.NETWORK_TYPE_EHRPD:
                            case TelephonyManager.NETWORK_TYPE_HSPAP:
                            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                            case TelephonyManager.NETWORK_TYPE_HSUPA:
                                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                                break;

                            case TelephonyManager.NETWORK_TYPE_LTE:
                            case TelephonyManager.NETWORK_TYPE_IWLAN:
                                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                                break;

                            case TelephonyManager.NETWORK_TYPE_NR:
                                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                                break;
                            default:
                                // An unlisted subtype is matched by name against three decoded
                                // strings, ignoring case, and gets one of two decoded labels
                                // depending on the match.
                                String subtypeName = activeNetworkInfo.getSubtypeName();
                                if (subtypeName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                                        subtypeName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                                        subtypeName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                    netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else {
                                    netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                                }
                                break;
                        }
                    } else {
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                }
            }
        } else {
            // No connection gives an empty type value, though the result is still a one-key JSON
            // object.
            netType = "";
        }
        JSONObject res = new JSONObject();
        try {
            res.put(StringDecoder.decode(new byte[]{}, new byte[]{}), netType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return res.toString();
    }

    /**
     * Adds a timestamp to the caller's object in place, so the argument is changed after the call.
     */
    public static String encodeParams(JSONObject arg) {
        try {
            arg.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            // The JSON text is turned into bytes with the platform default charset and passed to
            // LzCodec.compress with 3 as its second argument; the result is Base64-encoded with
            // NO_WRAP, so the output has no line breaks.
            byte[] encoded = LzCodec.compress(arg.toString().getBytes(), 3);
            return new String(Base64.encode(encoded, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On any failure, the plain JSON text is returned instead; it already holds the timestamp
        // if the put succeeded.
        return arg.toString();
    }

    public static void vibrate(JSONObject arg) {
        // The duration defaults to 500 and is passed to Vibrator.vibrate, which reads it as
        // milliseconds.
        int duration = arg.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 500);
        Vibrator vibrator = (Vibrator) AppUtils4.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Devices without a vibrator do nothing and report nothing.
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(duration);
        }
    }

    /**
     * Passes the argument to JsonMmkvStore.removeJsonValue, which removes the stored value rather
     * than writing one.
     */
    public static void saveData(JSONObject arg) {
        JsonMmkvStore.removeJsonValue(arg);
    }
}
