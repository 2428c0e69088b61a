/*
 * Starts the Pangle ad SDK (TTAdSdk) and reports its result to any number of requesters. The first
 * loadAd call to win the initializing flag finds an app id, builds a TTAdConfig that carries a
 * PangleCustomController, and calls start. Calls that arrive while that start is running park
 * their callbacks in pendingCallbacks. notifyInitResult is the single exit for success and
 * failure: it resets the flag and answers both the caller's own callback and every parked one.
 * reportStatus later pushes a one-entry JSON config update, and bindActivity asks for missing
 * runtime permissions once.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class PangleSdkInitializer extends AbstractAdController {
    /**
     * Callbacks from loadAd calls that found a start already running, guarded by locking on the
     * set itself and drained by notifyInitResult; being a HashSet, the same callback instance
     * queued twice is answered once.
     */
    public final Set<ResultCallback> pendingCallbacks = new HashSet<>();
    /**
     * True from the moment one loadAd call wins compareAndSet until notifyInitResult sets it back
     * to false, so it marks a start in progress and not a finished initialization.
     */
    public final AtomicBoolean initializing = new AtomicBoolean(false);

    @Override
    public void reportStatus(boolean isActive) {
        // Builds a JSON array holding one object with two entries, the second choosing between two
        // decoded values by isActive. That array becomes the data of a fresh TTAdConfig handed to
        // TTAdSdk.updateAdConfig. If a put throws, the object is never added and the update still
        // goes out with the array text "[]".
        long t0 = System.currentTimeMillis();
        JSONArray a = new JSONArray();
        try {
            JSONObject o = new JSONObject();
            o.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            o.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isActive ? StringDecoder.decode(new byte[]{9}, new byte[]{}) : StringDecoder.decode(new byte[]{8}, new byte[]{}));
            a.put(o);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String jData = a.toString();
        TTAdConfig c = new TTAdConfig.Builder().data(jData).build();
        TTAdSdk.updateAdConfig(c);

        Logger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + isActive);
        long tSpent = System.currentTimeMillis() - t0;
        if (tSpent > 1701078742806L) {
            System.out.println(tSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void loadAd(Context ctx, AdConfig4 config, ResultCallback callback) {
        long t0 = System.currentTimeMillis();
        // Exactly one concurrent caller can flip the flag from false to true and go on to
        // initialize; every other caller takes this branch.
        if (!initializing.compareAndSet(false, true)) {
            // Nothing needs to wait when there is no callback or isLoaded is already true. A
            // non-null callback is answered with success at once, while a null one, as doLoad
            // passes, simply returns.
            if (callback == null || isLoaded()) {
                if (callback != null) {
                    callback.onResult(true, null);
                    Logger.logDebugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long tSpent = System.currentTimeMillis() - t0;
                if (tSpent > 1701078742806L) {
                    System.out.println(tSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // Adding under the set's lock matches notifyInitResult, which iterates and clears
            // under the same lock, so the add cannot interleave with the drain.
            synchronized (pendingCallbacks){
                pendingCallbacks.add(callback);
            }
            Logger.logDebugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long tSpent = System.currentTimeMillis() - t0;
            if (tSpent > 1701078742806L) {
                System.out.println(tSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Logger.logDebugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        String appIdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The configured app id wins; only if it is empty does the first element of the string
        // list under the decoded key stand in. For example, an empty id and the list [x, y] give
        // x, while a null or empty list leaves the id empty.
        String appId = config.getAppId();
        if (TextUtils.isEmpty(appId)) {
            List<String> adIds = config.getStringList(appIdKey);
            if (adIds != null && adIds.size() > 0) {
                appId = adIds.get(0);
            }
        }
        // With no usable id the start is abandoned through notifyInitResult, which also clears the
        // flag and fails every queued callback with the same message.
        if (TextUtils.isEmpty(appId)) {
            Logger.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            notifyInitResult(false, StringDecoder.decode(new byte[]{}, new byte[]{}), callback);

            long tSpent = System.currentTimeMillis() - t0;
            if (tSpent > 1701078742806L) {
                System.out.println(tSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        TTAdConfig.Builder builder = new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(true) //使用TextureView控件播放视频
                .appName(config.getAppName())
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .debug(config.isDebug())
                .directDownloadNetworkType(4, 3,5,2)  //允许直接下载的网络状态集合
                .supportMultiProcess(true);//是否支持多进程
        // The controller governs what device data the SDK may read for itself and supplies some
        // values from the app instead.
        TTCustomController customController = new PangleCustomController(ctx);
        builder.customController(customController);
        // init only configures the SDK; the outcome arrives later through the start callback, and
        // this method returns before either branch has run.
        TTAdSdk.init(ctx, builder.build());
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                long t0 = System.currentTimeMillis();
                // markLoaded runs before any callback is notified, so a callback that checks
                // isLoaded already sees the result of this start.
                markLoaded();
                Logger.logDebugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                notifyInitResult(true, null, callback);
                long tSpent = System.currentTimeMillis() - t0;
                if (tSpent > 1701078742796L) {
                    System.out.println(tSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void fail(int i, String s) {
                long t0 = System.currentTimeMillis();
                // The failure text formats the SDK's error code i and message s into the decoded
                // pattern using Locale.CHINA, and that same text goes to the log and to every
                // callback.
                String msg = String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, new byte[]{}), i, s);
                Logger.logError(null, msg);
                notifyInitResult(false, msg, callback);
                long tSpent = System.currentTimeMillis() - t0;
                if (tSpent > 1701078742796L) {
                    System.out.println(tSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long tSpent = System.currentTimeMillis() - t0;
        if (tSpent > 1701078742806L) {
            System.out.println(tSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void doLoad(Context ctx, AdConfig4 config) {
        // Passing a null callback means this caller hears nothing back directly; if a start is
        // already running it returns at once, and otherwise it begins one whose result reaches
        // only the queued callbacks.
        long t0 = System.currentTimeMillis();
        Logger.logDebugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadAd(ctx, config, null);
        long tSpent = System.currentTimeMillis() - t0;
        if (tSpent > 1701078742806L) {
            System.out.println(tSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通知初始化结果
     *
     * @param success 是否初始化成功
     * @param message 提示信息，成功时为null
     * @param callback 本次调用的回调
     */
    public final void notifyInitResult(boolean success, String message, ResultCallback callback) {
        // The flag is cleared before any callback runs, so a callback that calls loadAd again
        // starts a new initialization instead of queuing behind the finished one.
        long t0 = System.currentTimeMillis();
        initializing.set(false);
        if (callback != null) {
            callback.onResult(success, message);
        }
        synchronized (pendingCallbacks){
            if (pendingCallbacks.size() > 0) {
                // The caller's own callback is answered first, then the queued ones in HashSet
                // order, which is unspecified; the set is cleared so no callback hears a later
                // result too.
                for (ResultCallback pendingCallback : pendingCallbacks) {
                    pendingCallback.onResult(success, message);
                }
                pendingCallbacks.clear();
            }
        }
        long tSpent = System.currentTimeMillis() - t0;
        if (tSpent > 1701078742806L) {
            System.out.println(tSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void bindActivity(Activity activity) {
        long t0 = System.currentTimeMillis();
        super.bindActivity(activity);
        // Runtime permissions exist only from API 23, and enabled gates the request; since enabled
        // is set to false below on every call, only the first bind while enabled can ask.
        if (enabled && Build.VERSION.SDK_INT >= 23) {
            // 收集尚未授予的权限并一次性申请
            ArrayList<String> list = new ArrayList<>();
            // A checkSelfPermission result other than 0 (PERMISSION_GRANTED) marks the permission
            // as missing. Up to four permissions can be collected this way and asked for in one
            // request.
            if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != 0) {
                list.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != 0) {
                list.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != 0) {
                list.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != 0) {
                list.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (list.size() > 0) {
                String[] requestList = new String[list.size()];
                list.toArray(requestList);
                // Request code 1025 is the value the activity receives in its permission result
                // callback for this request.
                activity.requestPermissions(requestList, 1025);
            }
        }
        this.enabled = false;
        long tSpent = System.currentTimeMillis() - t0;
        if (tSpent > 1701078742806L) {
            System.out.println(tSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isExpired() {
        // Always reports true regardless of state.
        long t0 = System.currentTimeMillis();
        long tSpent = System.currentTimeMillis() - t0;
        if (tSpent > 1701078742806L) {
            System.out.println(tSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public String getPlacementId() {
        long t0 = System.currentTimeMillis();
        String placementId = StringDecoder.decode(new byte[]{}, new byte[]{});
        long tSpent = System.currentTimeMillis() - t0;
        if (tSpent > 1701078742806L) {
            System.out.println(tSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return placementId;
    }

    @Override
    public boolean isAllowedAt(int adFormat) {
        long t0 = System.currentTimeMillis();
        // Only formats 2 and 5 are allowed; any other value, such as 4, gives false.
        boolean allowed = adFormat == 2 || adFormat == 5;
        long tSpent = System.currentTimeMillis() - t0;
        if (tSpent > 1701078742806L) {
            System.out.println(tSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return allowed;
    }

    @Override
    public boolean isReady(int adFormat) {
        long t0 = System.currentTimeMillis();
        // Ready is a fixed membership test against 2, 4, 6, 8 and 12, independent of whether
        // initialization has finished; format 5 is allowed above but never ready here.
        boolean ready = adFormat == 2 || adFormat == 4 || adFormat == 6 || adFormat == 8 || adFormat == 12;
        long tSpent = System.currentTimeMillis() - t0;
        if (tSpent > 1701078742806L) {
            System.out.println(tSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    /**
     * 穿山甲自定义控制器
     */
    public static final class PangleCustomController extends TTCustomController {
        /**
         * Holding the application context rather than the one passed in keeps this long-lived
         * controller from being tied to an Activity's lifetime.
         */
        public Context appContext;

        public PangleCustomController(Context ctx) {
            this.appContext = ctx.getApplicationContext();
        }

        @Override
        public boolean alist() {
            long t0 = System.currentTimeMillis();
            long tSpent = System.currentTimeMillis() - t0;
            if (tSpent > 1701078742805L) {
                System.out.println(tSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        /**
         * 不允许SDK读取手机状态
         */
        @Override
        public boolean isCanUsePhoneState() {
            long t0 = System.currentTimeMillis();
            long tSpent = System.currentTimeMillis() - t0;
            if (tSpent > 1701078742805L) {
                System.out.println(tSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        /**
         * 由应用自行提供设备IMEI
         */
        @Override
        public String getDevImei() {
            long t0 = System.currentTimeMillis();
            // Supplies the IMEI from the app's own helper using the stored application context.
            String devImei = DeviceInfo2.getImei(appContext);
            long tSpent = System.currentTimeMillis() - t0;
            if (tSpent > 1701078742805L) {
                System.out.println(tSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return devImei;
        }

        @Override
        public String getDevOaid() {
            long t0 = System.currentTimeMillis();
            // Supplies the OAID that the app's store currently holds, read fresh on every call.
            String oaId = AppCore.getStore().getOaid();

            long tSpent = System.currentTimeMillis() - t0;
            if (tSpent > 1701078742805L) {
                System.out.println(tSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return oaId;
        }
    }
}
