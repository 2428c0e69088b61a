/*
 * Adapts one unified native ad from the ad SDK to the project's bidding ad base class: it loads a
 * single ad, reports its price, builds a renderer around it, and forwards SDK lifecycle and
 * bidding results. The anonymous load listener writes the shared state (`nativeAdData`,
 * `renderer`, `loadSucceeded`) through the static accessors at the end of the class. Every later
 * method reads `nativeAdData`, so calls made before a successful load either do nothing or, in
 * `extractJsonObject` and `getAdData`, throw. Each method also measures its own elapsed time and
 * prints it only past a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.pack.view.style.NativeAdStyle29;

import java.util.List;

import org.json.JSONObject;

/**
 * Native ad variant of `BiddingRewardAd` whose ad content comes from a `NativeUnifiedADData`
 * returned by the SDK.
 */
public class UnifiedNativeAd extends BiddingRewardAd {
    /**
     * Set only by the load callback through `setNativeAdData`, and stays null until an ad arrives;
     * every reader null-checks it except `extractJsonObject`.
     */
    private NativeUnifiedADData nativeAdData;

    /**
     * Passes all arguments unchanged to the base class, which owns the context, position id,
     * request id, callback and log tag used below.
     */
    public UnifiedNativeAd(Context context, AbstractAdController abstractAdController, PositionConfigBean.PositionConfigItem positionConfigItem, AdCallback adCallback, AdViewState adViewState, String str) {
        super(context, abstractAdController, positionConfigItem, adCallback, adViewState, str);
    }

    @Override
    public void onLossReported() {
        // Despite its name, this override starts the ad load: it builds a listener, creates the
        // SDK loader and requests one ad, and the result arrives later through the listener.
        long currentTimeMillis = System.currentTimeMillis();
        // The SDK calls back here; these callbacks reach the outer instance's protected state
        // through the static accessors below.
        NativeADUnifiedListener nativeADUnifiedListener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                long currentTimeMillis2 = System.currentTimeMillis();
                // Null or empty result lists count as a failure, using the no-argument
                // `onLoadFailed` and not the `markLoadFinished` path that `onNoAD` takes.
                if (list == null || list.isEmpty()) {
                    UnifiedNativeAd.handleEmptyResponse(UnifiedNativeAd.this);
                    // Elapsed time since the callback began is printed only when it exceeds a
                    // fixed threshold; the same check closes every method in this class.
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1701078742710L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    return;
                }
                // Only the first ad is kept; since `loadData(1)` requests one, a list of one is
                // the normal case.
                UnifiedNativeAd.setNativeAdData(UnifiedNativeAd.this, list.get(0));
                // Hands the ad's eCPM and price level to the base class for bid comparison before
                // the ad is marked loaded.
                UnifiedNativeAd.this.applyPrice(UnifiedNativeAd.getNativeAdData(UnifiedNativeAd.this).getECPM(), UnifiedNativeAd.getNativeAdData(UnifiedNativeAd.this).getECPMLevel());
                // The SDK's extra info is passed to the base class's config handling as it is.
                UnifiedNativeAd.this.handleConfigMap(UnifiedNativeAd.getNativeAdData(UnifiedNativeAd.this).getExtraInfo());
                // The renderer wraps the ad data together with the ad unit id, position id,
                // request id and callback, so `showAd` and `createViewBinder` can present it
                // later.
                UnifiedNativeAd.setRenderer(UnifiedNativeAd.this, new NativeAdItem(UnifiedNativeAd.getNativeAdData(UnifiedNativeAd.this), UnifiedNativeAd.getAppId(UnifiedNativeAd.this), UnifiedNativeAd.getCodeId(UnifiedNativeAd.this), UnifiedNativeAd.this.requestId, UnifiedNativeAd.getCallback(UnifiedNativeAd.this)));
                // The loaded flag is set only after data, price and renderer are all in place, so
                // anything checking it sees a complete ad.
                UnifiedNativeAd.setLoaded(UnifiedNativeAd.this, true);
                // `getLoadListener` and `getAdListener` both return the same `adCallback` field,
                // so the null check guards the call that follows.
                if (UnifiedNativeAd.getLoadListener(UnifiedNativeAd.this) != null) {
                    UnifiedNativeAd.getAdListener(UnifiedNativeAd.this).onAdLoaded();
                }
                long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis4 > 1701078742710L) {
                    System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long currentTimeMillis2 = System.currentTimeMillis();
                // Reports the failed request to the base class before logging and marking the load
                // failed.
                UnifiedNativeAd.this.requestReport("", 0, 3);
                Logger.logError(UnifiedNativeAd.getLogTag(UnifiedNativeAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                // Calls `markLoadFinished` on the instance; `setErrorInfo` below then also calls
                // the instance's `onLoadFailed(String)`, so a no-ad result runs both failure
                // paths.
                UnifiedNativeAd.onLoadFailed(UnifiedNativeAd.this);
                // The error text has the form code, separator, message, matching the order in the
                // log line above.
                StringBuilder sb = new StringBuilder();
                sb.append(adError.getErrorCode());
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(adError.getErrorMsg());
                UnifiedNativeAd.setErrorInfo(UnifiedNativeAd.this, sb.toString());
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1701078742710L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // `TextUtils.isEmpty` is true for null or zero-length strings, so a missing request id
        // picks the three-argument SDK constructor and any other value is passed on as a fourth
        // argument.
        NativeUnifiedAD nativeUnifiedAD = TextUtils.isEmpty(this.requestId) ? new NativeUnifiedAD(this.context, this.positionId, nativeADUnifiedListener) : new NativeUnifiedAD(this.context, this.positionId, nativeADUnifiedListener, this.requestId);
        // Asks for exactly one ad; the load finishes asynchronously in the listener above.
        nativeUnifiedAD.loadData(1);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742710L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the ad's raw JSON from `extractJsonObject`, so it throws if no ad has been loaded
     * yet.
     */
    @Override
    public Object getAdData() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            return extractJsonObject();
        } finally {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1701078742710L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Copies the app's version name, author name, privacy agreement and permissions URL onto the
     * style-29 view; if there is no ad or no such info, the view is left unchanged.
     */
    public void applyAppMiitInfo(NativeAdStyle29 nativeAdStyle29) {
        long currentTimeMillis = System.currentTimeMillis();
        NativeUnifiedADData nativeUnifiedADData = this.nativeAdData;
        if (nativeUnifiedADData != null && nativeUnifiedADData.getAppMiitInfo() != null) {
            nativeAdStyle29.setVersionName(this.nativeAdData.getAppMiitInfo().getVersionName());
            nativeAdStyle29.setAuthorName(this.nativeAdData.getAppMiitInfo().getAuthorName());
            nativeAdStyle29.setPrivacyAgreement(this.nativeAdData.getAppMiitInfo().getPrivacyAgreement());
            nativeAdStyle29.setPermissionsUrl(this.nativeAdData.getAppMiitInfo().getPermissionsUrl());
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742710L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the ad's JSON through reflection on the SDK's internal fields.
    public JSONObject extractJsonObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // No null check here: called before a load has stored `nativeAdData`, the first reflective
        // read receives null.
        NativeUnifiedADData nativeUnifiedADData = this.nativeAdData;
        // Each step reads one named field reflectively from the object returned by the previous
        // step, so a change in the SDK's internal field layout breaks this chain.
        Object adInfo = ReflectionUtils.getFieldValue(nativeUnifiedADData, nativeUnifiedADData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object innerInfo = ReflectionUtils.getFieldValue(adInfo, adInfo.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is looked up on the superclass of the inner object's class, not on its
        // own class, and the value is cast to `JSONObject`.
        JSONObject jsonObject = (JSONObject) ReflectionUtils.getFieldValue(innerInfo, innerInfo.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742710L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Without a renderer no listener is attached, but `performShow` below still runs.
        if (this.renderer != null) {
            // Wraps `adCallback` in a `CompositeAdListener` whose second argument is null; the
            // preload override only delegates to the parent behaviour.
            this.renderer.setAdListener(new CompositeAdListener(this.adCallback, null) {
                @Override
                public void onAdPreloaded() {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    super.onAdPreloaded();
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1701078742710L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // The base class carries out the actual display using the renderer set at load time.
        performShow();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742710L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void handleResult(String str, int i) {
        long currentTimeMillis = System.currentTimeMillis();
        // Does nothing until an ad is loaded; otherwise it logs the listener, ad unit id, reason
        // and value, then reports a loss to the SDK.
        if (this.nativeAdData != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(getViewState().getListener());
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(getAdUnitId());
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(str);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(i);
            Logger.logDebugChunked(this.logTag, sb.toString());
            // The SDK receives `i` as the first argument, a fixed 1 as the second and the `str`
            // reason as the third.
            this.nativeAdData.sendLossNotification(i, 1, str);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742710L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always returns true, with no condition.
     */
    @Override
    public boolean hasActivity() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742710L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // The base class is torn down first, then the SDK ad data is released if one was loaded.
        super.destroy();
        NativeUnifiedADData nativeUnifiedADData = this.nativeAdData;
        if (nativeUnifiedADData != null) {
            nativeUnifiedADData.destroy();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742710L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always reports this ad type as enabled.
     */
    @Override
    public boolean isEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742710L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void handleEmpty() {
        long currentTimeMillis = System.currentTimeMillis();
        // `NativeUnifiedADData` is used here through its `IBidding` interface.
        IBidding bidding = this.nativeAdData;
        if (bidding != null) {
            // Sends a win notification carrying the competitor price the base class holds, and
            // only when an ad exists.
            bidding.sendWinNotification(this.competitorPrice);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742710L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Style-29 views receive the app compliance info before the base class builds the binder, so
     * the filled values are present when it binds.
     */
    @Override
    public NativeAdViewBinder2 createViewBinder(NativeAdViewBinder2 nativeAdViewBinder2) {
        long currentTimeMillis = System.currentTimeMillis();
        if (nativeAdViewBinder2 instanceof NativeAdStyle29) {
            applyAppMiitInfo((NativeAdStyle29) nativeAdViewBinder2);
        }
        NativeAdViewBinder2 createViewBinder = super.createViewBinder(nativeAdViewBinder2);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742710L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return createViewBinder;
    }

    /**
     * The base class resumes first, then the SDK ad data is resumed if loaded.
     */
    @Override
    public void onResume() {
        long currentTimeMillis = System.currentTimeMillis();
        super.onResume();
        NativeUnifiedADData nativeUnifiedADData = this.nativeAdData;
        if (nativeUnifiedADData != null) {
            nativeUnifiedADData.resume();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742710L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns `adCallback`; `getCallback` and `getLoadListener` return the same field.
     */
    public static AdCallback getAdListener(UnifiedNativeAd unifiedNativeAd) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            return unifiedNativeAd.adCallback;
        } finally {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1701078742710L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns the ad unit id from the base class; it is passed to `NativeAdItem` in the app id
     * position.
     */
    public static String getAppId(UnifiedNativeAd unifiedNativeAd) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            return unifiedNativeAd.getAdUnitId();
        } finally {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1701078742710L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static AdCallback getCallback(UnifiedNativeAd unifiedNativeAd) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            return unifiedNativeAd.adCallback;
        } finally {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1701078742710L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns `positionId`, the same value the SDK loader was created with.
     */
    public static String getCodeId(UnifiedNativeAd unifiedNativeAd) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            return unifiedNativeAd.positionId;
        } finally {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1701078742710L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static AdCallback getLoadListener(UnifiedNativeAd unifiedNativeAd) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            return unifiedNativeAd.adCallback;
        } finally {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1701078742710L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Gives the load listener the base class's log tag for its error log.
     */
    public static String getLogTag(UnifiedNativeAd unifiedNativeAd) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            return unifiedNativeAd.logTag;
        } finally {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1701078742710L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns null until a load has succeeded.
     */
    public static NativeUnifiedADData getNativeAdData(UnifiedNativeAd unifiedNativeAd) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            return unifiedNativeAd.nativeAdData;
        } finally {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1701078742710L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Used for an empty ad list; it calls the instance's no-argument `onLoadFailed`.
     */
    public static void handleEmptyResponse(UnifiedNativeAd unifiedNativeAd) {
        long currentTimeMillis = System.currentTimeMillis();
        unifiedNativeAd.onLoadFailed();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742710L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Used for the no-ad callback; it only marks loading finished on the instance.
     */
    public static void onLoadFailed(UnifiedNativeAd unifiedNativeAd) {
        long currentTimeMillis = System.currentTimeMillis();
        unifiedNativeAd.markLoadFinished();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742710L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the renderer used by `showAd` and returns the same object.
     */
    public static BaseAdPresenter setRenderer(UnifiedNativeAd unifiedNativeAd, BaseAdPresenter adRenderer) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            unifiedNativeAd.renderer = adRenderer;
            return adRenderer;
        } finally {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1701078742710L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Passes the formatted code and message string to the instance's `onLoadFailed(String)`.
     */
    public static void setErrorInfo(UnifiedNativeAd unifiedNativeAd, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            unifiedNativeAd.onLoadFailed(str);
        } finally {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1701078742710L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Writes the base class's load flag and returns the value given.
     */
    public static boolean setLoaded(UnifiedNativeAd unifiedNativeAd, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            unifiedNativeAd.loadSucceeded = z;
            return z;
        } finally {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1701078742710L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Stores the loaded SDK ad that every other method reads, and returns it.
     */
    public static NativeUnifiedADData setNativeAdData(UnifiedNativeAd unifiedNativeAd, NativeUnifiedADData nativeUnifiedADData) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            unifiedNativeAd.nativeAdData = nativeUnifiedADData;
            return nativeUnifiedADData;
        } finally {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1701078742710L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
