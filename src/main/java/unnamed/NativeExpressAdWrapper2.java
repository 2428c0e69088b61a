/*
 * Loads one native express ad through the com.qq.e ad SDK, shows it inside a container the caller
 * supplies, and sends bidding results back through the same ad view. onLossReported builds a
 * listener and starts a request sized to the container's width. On success the listener stores the
 * first returned view in adView, passes its eCPM and extra info to the base class, marks the
 * wrapper loaded and calls the shared AdCallback; onNoAD reports the failure instead. showAd,
 * handleResult, handleEmpty and getAdInfoJson all work on that stored view, so they only have an
 * effect after a load has succeeded. The public static accessors let the anonymous listener reach
 * the wrapper's inherited state: each key getter returns logTag and each callback getter returns
 * adCallback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

/**
 * Ad wrapper whose only own state is the loaded view; placement ids, callbacks, log tag, price and
 * load flags all come from BiddingRewardAd.
 */
public class NativeExpressAdWrapper2 extends BiddingRewardAd {

    /**
     * Null until onADLoaded receives a non-empty list, then the first loaded view. It is read by
     * showAd, destroyAdView, handleResult, handleEmpty and getAdInfoJson, and each of those except
     * getAdInfoJson does nothing while it is null.
     */
    private NativeExpressADView adView;

    /**
     * Passes every argument to the base class unchanged and keeps no state of its own, so adView
     * starts out null.
     */
    public NativeExpressAdWrapper2(Context context, AbstractAdController controller,
                                   PositionConfigBean.PositionConfigItem positionConfigItem, AdCallback adListener,
                                   AdViewState viewState, String requestKey) {
        super(context, controller, positionConfigItem, adListener, viewState, requestKey);
    }

    @Override
    public void onLossReported() {
        // Every method in this class wraps its body in the same timing block. The start time is
        // taken here, and the finally clause prints the elapsed milliseconds plus a decoded string
        // only when they exceed the fixed constant. Because the finally clause has no return, it
        // never changes a method's result and never swallows an exception.
        long startTs = System.currentTimeMillis();
        try {
            //请求广告
            NativeExpressAD.NativeExpressADListener nativeExpressADListener = new NativeExpressAD.NativeExpressADListener() {
                @Override
                public void onADClicked(NativeExpressADView adView) {
                    long startTs = System.currentTimeMillis();
                    try {
                        // Each listener callback starts by logging under logTag, because every key
                        // getter in this class returns that same field.
                        Logger.logInfo(NativeExpressAdWrapper2.getRequestKey(NativeExpressAdWrapper2.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // getAdListener and getClickCallback both return adCallback, so this check
                        // guards the same object that is then called.
                        if (NativeExpressAdWrapper2.getAdListener(NativeExpressAdWrapper2.this) != null) {
                            NativeExpressAdWrapper2.getClickCallback(NativeExpressAdWrapper2.this).onAdClicked();
                        }
                    } finally {
                        long endTs = System.currentTimeMillis();
                        long delta = endTs - startTs;
                        if (delta > 1701078742708L) {
                            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onADClosed(NativeExpressADView adView) {
                    long startTs = System.currentTimeMillis();
                    try {
                        // Closing only forwards onAdClosed to the shared callback; adView is
                        // neither destroyed nor cleared here.
                        Logger.logInfo(NativeExpressAdWrapper2.getCloseKey(NativeExpressAdWrapper2.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // getCloseCallback and getAdCallback return the same adCallback field, so
                        // the null check covers the call below.
                        if (NativeExpressAdWrapper2.getCloseCallback(NativeExpressAdWrapper2.this) != null) {
                            NativeExpressAdWrapper2.getAdCallback(NativeExpressAdWrapper2.this).onAdClosed();
                        }
                    } finally {
                        long endTs = System.currentTimeMillis();
                        long delta = endTs - startTs;
                        if (delta > 1701078742708L) {
                            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onADExposure(NativeExpressADView adView) {
                    long startTs = System.currentTimeMillis();
                    try {
                        Logger.logInfo(NativeExpressAdWrapper2.getExposureKey(NativeExpressAdWrapper2.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Exposure is forwarded to the callback as onAdPreloaded, not through a
                        // separate exposure method.
                        if (NativeExpressAdWrapper2.getExposureListener(NativeExpressAdWrapper2.this) != null) {
                            NativeExpressAdWrapper2.getExposureCallback(NativeExpressAdWrapper2.this).onAdPreloaded();
                        }
                    } finally {
                        long endTs = System.currentTimeMillis();
                        long delta = endTs - startTs;
                        if (delta > 1701078742708L) {
                            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onADLeftApplication(NativeExpressADView adView) {
                    long startTs = System.currentTimeMillis();
                    try {
                        // Leaving the application is only logged; no callback or state change
                        // follows.
                        Logger.logInfo(NativeExpressAdWrapper2.getLogKey(NativeExpressAdWrapper2.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } finally {
                        long endTs = System.currentTimeMillis();
                        long delta = endTs - startTs;
                        if (delta > 1701078742708L) {
                            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onADLoaded(List<NativeExpressADView> list) {
                    long startTs = System.currentTimeMillis();
                    try {
                        Logger.logInfo(NativeExpressAdWrapper2.getLoadedKey(NativeExpressAdWrapper2.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // A null or empty list is handled as a failed load through the no-argument
                        // onLoadFailed. The loaded flag is not touched in that case.
                        if (list != null && !list.isEmpty()) {
                            // Only the first view is kept, and loadAD(1) below asks for just one
                            // ad. The getter call on the next line reads back that same value.
                            NativeExpressAdWrapper2.setAdView(NativeExpressAdWrapper2.this, list.get(0));
                            NativeExpressADView adView = NativeExpressAdWrapper2.getAdView(NativeExpressAdWrapper2.this);

                            AdData boundData = adView.getBoundData();
                            // The price is applied only when the view carries bound data. Without
                            // it, applyPrice is skipped, but the extra info is still processed and
                            // the ad still counts as loaded.
                            if (boundData != null) {
                                int eCPM = boundData.getECPM();
                                String eCPMLevel = boundData.getECPMLevel();
                                applyPrice(eCPM, eCPMLevel);
                            }
                            // Extra info is read from the stored view after the price step,
                            // whether or not bound data existed.
                            handleConfigMap(NativeExpressAdWrapper2.getAdView(NativeExpressAdWrapper2.this).getExtraInfo());
                            // The flag is set before the load callback fires, so code run from
                            // onAdLoaded finds the wrapper already marked as loaded.
                            NativeExpressAdWrapper2.setLoaded(NativeExpressAdWrapper2.this, true);
                            if (NativeExpressAdWrapper2.getLoadListener(NativeExpressAdWrapper2.this) != null) {
                                NativeExpressAdWrapper2.getLoadCallback(NativeExpressAdWrapper2.this).onAdLoaded();
                            }
                        } else {
                            NativeExpressAdWrapper2.notifyLoadFailed(NativeExpressAdWrapper2.this);
                        }
                    } finally {
                        long endTs = System.currentTimeMillis();
                        long delta = endTs - startTs;
                        if (delta > 1701078742708L) {
                            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onNoAD(AdError adError) {
                    long startTs = System.currentTimeMillis();
                    try {
                        // When no ad is returned, three steps run in order: a request report,
                        // markLoadFinished through notifyLoadEmpty, and then onLoadFailed with the
                        // error code and message joined by a decoded string.
                        Logger.logInfo(NativeExpressAdWrapper2.getPlacementKey(NativeExpressAdWrapper2.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        requestReport("", 0, 3);
                        NativeExpressAdWrapper2.notifyLoadEmpty(NativeExpressAdWrapper2.this);
                        // adError is dereferenced without a null check, so this path relies on the
                        // SDK always passing an error object.
                        NativeExpressAdWrapper2.reportError(NativeExpressAdWrapper2.this,
                                adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + adError.getErrorMsg());
                    } finally {
                        long endTs = System.currentTimeMillis();
                        long delta = endTs - startTs;
                        if (delta > 1701078742708L) {
                            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onRenderFail(NativeExpressADView adView) {
                    long startTs = System.currentTimeMillis();
                    try {
                        // A render failure is only logged. The loaded flag stays true and no
                        // callback tells the caller that the ad cannot be drawn.
                        Logger.logInfo(NativeExpressAdWrapper2.getRenderFailKey(NativeExpressAdWrapper2.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } finally {
                        long endTs = System.currentTimeMillis();
                        long delta = endTs - startTs;
                        if (delta > 1701078742708L) {
                            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onRenderSuccess(NativeExpressADView adView) {
                    long startTs = System.currentTimeMillis();
                    try {
                        // A successful render is also only logged; showAd does not wait for it
                        // before attaching the view.
                        Logger.logInfo(NativeExpressAdWrapper2.getRenderKey(NativeExpressAdWrapper2.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } finally {
                        long endTs = System.currentTimeMillis();
                        long delta = endTs - startTs;
                        if (delta > 1701078742708L) {
                            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            };
            // The SDK receives the activity from getActivity when there is one, and otherwise
            // falls back to the context given to the constructor.
            Context sdkContent = getActivity();
            if (sdkContent == null) {
                sdkContent = context;
            }
            // The width starts at a fixed default of 320 dp. It is replaced by the container's
            // inner width only when the container exists and that width is positive. For example,
            // a 1080 px wide container with 20 px of padding on each side gives 1040 px;
            // SizeUtils.px2dp then converts that at a density of 3.0 to 1040/3 + 0.5, which
            // truncates to 347 dp.
            int widthDp = 320;
            AdViewState adViewState = viewState;
            if (adViewState != null && adViewState.getContainer() != null) {
                ViewGroup container = viewState.getContainer();
                int adWidthPx = container.getWidth() - container.getPaddingLeft()
                        - container.getPaddingRight();
                // A container that has not been laid out yet reports a width of 0, so the 320 dp
                // default stays in place.
                if (adWidthPx > 0) {
                    widthDp = SizeUtils.px2dp(adWidthPx);
                }
            }
            NativeExpressAD mAdView;
            // TextUtils.isEmpty is true for both null and "", so either value picks the
            // constructor without a request id. The height is always ADSize.AUTO_HEIGHT, so only
            // the width depends on the container.
            if (TextUtils.isEmpty(requestId)) {
                mAdView = new NativeExpressAD(sdkContent,
                        new ADSize(widthDp, ADSize.AUTO_HEIGHT), positionId,
                        nativeExpressADListener);
            } else {
                mAdView = new NativeExpressAD(sdkContent,
                        new ADSize(widthDp, ADSize.AUTO_HEIGHT), positionId,
                        nativeExpressADListener, requestId);
            }
            // 设置视频相关的参数
            mAdView.setVideoOption(new VideoOption.Builder()
                    .setAutoPlayPolicy(0) // 自动播放策略
                    .setAutoPlayMuted(true) // 设置是否自动静音
                    .build());
            // Asks for a single ad. The results come back through the listener built above, which
            // is the only place adView is ever assigned.
            mAdView.loadAD(1);
        } finally {
            long endTs = System.currentTimeMillis();
            long delta = endTs - startTs;
            if (delta > 1701078742708L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public Object getAdData() throws Throwable {
        long startTs = System.currentTimeMillis();
        try {
            // Returns the reflected JSON unchanged; any exception from the reflection walk leaves
            // this method through its throws clause.
            return getAdInfoJson();
        } finally {
            long endTs = System.currentTimeMillis();
            long delta = endTs - startTs;
            if (delta > 1701078742708L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void showAd(Activity activity) {
        long startTs = System.currentTimeMillis();
        try {
            // The stored NativeExpressADView is assigned to a FrameLayout variable, so the ad view
            // is itself a FrameLayout that can be added straight to a view hierarchy.
            FrameLayout adView = this.adView;
            // Returns when no ad has loaded, or when the view already has a parent. Android's
            // addView rejects a child that still has a parent, so a repeated showAd call becomes a
            // no-op instead of throwing.
            if (adView == null || adView.getParent() != null) {
                return;
            }
            AdViewState adViewState = viewState;
            // A missing view state or a missing container also ends the call quietly, without
            // telling any callback.
            if (adViewState == null) {
                return;
            }
            ViewGroup container = adViewState.getContainer();
            if (container == null) {
                return;
            }
            // render is started before the view is placed into the new frames.
            this.adView.render();
            // The outer frame spans the container's full width but only the height of its content,
            // and it is centred inside the container.
            FrameLayout.LayoutParams parentParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            FrameLayout adContainerFrameLayout = new FrameLayout(activity);
            // gravity is set on the params before addView, so the frame is centred from the moment
            // it is attached.
            parentParams.gravity = Gravity.CENTER;
            container.addView(adContainerFrameLayout, parentParams);

            // The ad view keeps its own size and is centred inside the outer frame.
            FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            contentParams.gravity = Gravity.CENTER;
            adContainerFrameLayout.addView(this.adView, contentParams);
            // Hands the outer frame, the ad view and destroyAdView to ViewUtils2.bind, so the
            // destroy logic is available through that helper.
            ViewUtils2.bind(adContainerFrameLayout, this.adView, this::destroyAdView);
        } finally {
            long endTs = System.currentTimeMillis();
            long delta = endTs - startTs;
            if (delta > 1701078742708L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Destroys the stored view if one exists; the adView field itself is not reset.
     */
    private void destroyAdView() {
        long startTs = System.currentTimeMillis();
        try {
            NativeExpressADView adView = this.adView;
            if (adView != null) {
                adView.destroy();
            }
        } finally {
            long endTs = System.currentTimeMillis();
            long delta = endTs - startTs;
            if (delta > 1701078742708L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Used for the losing side of a bid. It does nothing until an ad has loaded; otherwise it logs
     * the placement id, position id, jsonData and ecpm in chunks, then sends a loss notification.
     */
    @Override
    public void handleResult(String jsonData, int ecpm) {
        long startTs = System.currentTimeMillis();
        try {
            if (adView != null) {
                Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                        + getController().getPlacementId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + positionId + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + jsonData
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
                // Passes ecpm, the fixed value 1 and jsonData to the SDK's loss notification, in
                // that order.
                adView.sendLossNotification(ecpm, 1, jsonData);
            }
        } finally {
            long endTs = System.currentTimeMillis();
            long delta = endTs - startTs;
            if (delta > 1701078742708L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Always reports the wrapper as enabled, with no check on the load state or the view.
     */
    @Override
    public boolean isEnabled() {
        long startTs = System.currentTimeMillis();
        try {
            return true;
        } finally {
            long endTs = System.currentTimeMillis();
            long delta = endTs - startTs;
            if (delta > 1701078742708L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    // 通过反射逐层读取广告对象内部的 JSON 数据
    public JSONObject getAdInfoJson() throws Throwable {
        long startTs = System.currentTimeMillis();
        try {
            NativeExpressADView adView = this.adView;
            Object outer = ReflectionUtils.getFieldValue(adView, adView.getClass(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object middle = ReflectionUtils.getFieldValue(outer, outer.getClass(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object inner = ReflectionUtils.getFieldValue(middle,
                    middle.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return (JSONObject) ReflectionUtils.getFieldValue(inner,
                    inner.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            long endTs = System.currentTimeMillis();
            long delta = endTs - startTs;
            if (delta > 1701078742708L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void handleEmpty() {
        long startTs = System.currentTimeMillis();
        try {
            // The ad view implements IBidding, which is why the win notification goes through the
            // stored view.
            IBidding bd = this.adView;
            if (bd != null) {
                // Reports a win using competitorPrice from the base class, not the eCPM stored by
                // this ad; nothing is sent while no ad has loaded.
                bd.sendWinNotification(competitorPrice);
            }
        } finally {
            long endTs = System.currentTimeMillis();
            long delta = endTs - startTs;
            if (delta > 1701078742708L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Same value as every other key getter here: the inherited logTag.
     */
    public static String getLogKey(NativeExpressAdWrapper2 adWrapper) {
		long startTs = System.currentTimeMillis();
		try {
			return adWrapper.logTag;
		} finally{
            long endTs = System.currentTimeMillis();
            long delta = endTs - startTs;
            if (delta > 1701078742708L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
	}

    /**
     * Same value as every other callback getter here: the inherited adCallback.
     */
    public static AdCallback getAdListener(NativeExpressAdWrapper2 adWrapper) {
		long startTs = System.currentTimeMillis();
		try {
			return adWrapper.adCallback;
		} finally{
            long endTs = System.currentTimeMillis();
            long delta = endTs - startTs;
            if (delta > 1701078742708L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
	}

    public static String getPlacementKey(NativeExpressAdWrapper2 adWrapper) {
		long startTs = System.currentTimeMillis();
		try {
			return adWrapper.logTag;
		} finally{
            long endTs = System.currentTimeMillis();
            long delta = endTs - startTs;
            if (delta > 1701078742708L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
	}

    /**
     * Despite its name, this only calls markLoadFinished; onNoAD reports the error separately
     * afterwards.
     */
    public static void notifyLoadEmpty(NativeExpressAdWrapper2 adWrapper) {
		long startTs = System.currentTimeMillis();
		try {
			adWrapper.markLoadFinished();
		} finally{
            long endTs = System.currentTimeMillis();
            long delta = endTs - startTs;
            if (delta > 1701078742708L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static NativeExpressADView getAdView(NativeExpressAdWrapper2 adWrapper) {
		long startTs = System.currentTimeMillis();
		try {
			return adWrapper.adView;
		} finally{
            long endTs = System.currentTimeMillis();
            long delta = endTs - startTs;
            if (delta > 1701078742708L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
	}

    public static AdCallback getAdCallback(NativeExpressAdWrapper2 adWrapper) {
		long startTs = System.currentTimeMillis();
		try {
			return adWrapper.adCallback;
		} finally{
            long endTs = System.currentTimeMillis();
            long delta = endTs - startTs;
            if (delta > 1701078742708L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
	}

    public static String getRequestKey(NativeExpressAdWrapper2 adWrapper) {
		long startTs = System.currentTimeMillis();
		try {
			return adWrapper.logTag;
		} finally{
            long endTs = System.currentTimeMillis();
            long delta = endTs - startTs;
            if (delta > 1701078742708L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
	}

    /**
     * Returns the value it just assigned, so the caller gets back the flag it passed in.
     */
    public static boolean setLoaded(NativeExpressAdWrapper2 adWrapper, boolean loaded) {
		long startTs = System.currentTimeMillis();
		try {
			return adWrapper.loadSucceeded = loaded;
		} finally{
            long endTs = System.currentTimeMillis();
            long delta = endTs - startTs;
            if (delta > 1701078742708L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
	}

    /**
     * Passes the message to the one-argument onLoadFailed; onNoAD builds that message from the SDK
     * error.
     */
    public static void reportError(NativeExpressAdWrapper2 adWrapper, String message) {
		long startTs = System.currentTimeMillis();
		try {
			adWrapper.onLoadFailed(message);
		} finally{
            long endTs = System.currentTimeMillis();
            long delta = endTs - startTs;
            if (delta > 1701078742708L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static String getRenderKey(NativeExpressAdWrapper2 adWrapper) {
		long startTs = System.currentTimeMillis();
		try {
			return adWrapper.logTag;
		} finally{
            long endTs = System.currentTimeMillis();
            long delta = endTs - startTs;
            if (delta > 1701078742708L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
	}

    public static AdCallback getLoadCallback(NativeExpressAdWrapper2 adWrapper) {
		long startTs = System.currentTimeMillis();
		try {
			return adWrapper.adCallback;
		} finally{
            long endTs = System.currentTimeMillis();
            long delta = endTs - startTs;
            if (delta > 1701078742708L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
	}

    /**
     * Returns the view it just stored, mirroring setLoaded. This is the only writer of adView, and
     * onADLoaded is its only caller.
     */
    public static NativeExpressADView setAdView(NativeExpressAdWrapper2 adWrapper, NativeExpressADView view) {
		long startTs = System.currentTimeMillis();
		try {
			return adWrapper.adView = view;
		} finally{
            long endTs = System.currentTimeMillis();
            long delta = endTs - startTs;
            if (delta > 1701078742708L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
	}

    public static String getRenderFailKey(NativeExpressAdWrapper2 adWrapper) {
		long startTs = System.currentTimeMillis();
		try {
			return adWrapper.logTag;
		} finally{
            long endTs = System.currentTimeMillis();
            long delta = endTs - startTs;
            if (delta > 1701078742708L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
	}

    public static String getLoadedKey(NativeExpressAdWrapper2 adWrapper) {
		long startTs = System.currentTimeMillis();
		try {
			return adWrapper.logTag;
		} finally{
            long endTs = System.currentTimeMillis();
            long delta = endTs - startTs;
            if (delta > 1701078742708L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
	}

    public static AdCallback getLoadListener(NativeExpressAdWrapper2 adWrapper) {
		long startTs = System.currentTimeMillis();
		try {
			return adWrapper.adCallback;
		} finally{
            long endTs = System.currentTimeMillis();
            long delta = endTs - startTs;
            if (delta > 1701078742708L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
	}

    public static AdCallback getCloseCallback(NativeExpressAdWrapper2 adWrapper) {
		long startTs = System.currentTimeMillis();
		try {
			return adWrapper.adCallback;
		} finally{
            long endTs = System.currentTimeMillis();
            long delta = endTs - startTs;
            if (delta > 1701078742708L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
	}

    public static AdCallback getExposureCallback(NativeExpressAdWrapper2 adWrapper) {
		long startTs = System.currentTimeMillis();
		try {
			return adWrapper.adCallback;
		} finally{
            long endTs = System.currentTimeMillis();
            long delta = endTs - startTs;
            if (delta > 1701078742708L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
	}

    public static AdCallback getClickCallback(NativeExpressAdWrapper2 adWrapper) {
		long startTs = System.currentTimeMillis();
		try {
			return adWrapper.adCallback;
		} finally{
            long endTs = System.currentTimeMillis();
            long delta = endTs - startTs;
            if (delta > 1701078742708L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
	}

    public static String getCloseKey(NativeExpressAdWrapper2 adWrapper) {
		long startTs = System.currentTimeMillis();
		try {
			return adWrapper.logTag;
		} finally{
            long endTs = System.currentTimeMillis();
            long delta = endTs - startTs;
            if (delta > 1701078742708L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
	}

    public static AdCallback getExposureListener(NativeExpressAdWrapper2 adWrapper) {
		long startTs = System.currentTimeMillis();
		try {
			return adWrapper.adCallback;
		} finally{
            long endTs = System.currentTimeMillis();
            long delta = endTs - startTs;
            if (delta > 1701078742708L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
	}

    /**
     * Calls the no-argument onLoadFailed. onADLoaded uses it when the list is null or empty, so no
     * error text is sent in that case.
     */
    public static void notifyLoadFailed(NativeExpressAdWrapper2 adWrapper) {
		long startTs = System.currentTimeMillis();
		try {
			adWrapper.onLoadFailed();
		} finally{
            long endTs = System.currentTimeMillis();
            long delta = endTs - startTs;
            if (delta > 1701078742708L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static String getExposureKey(NativeExpressAdWrapper2 adWrapper) {
		long startTs = System.currentTimeMillis();
		try {
			return adWrapper.logTag;
		} finally{
            long endTs = System.currentTimeMillis();
            long delta = endTs - startTs;
            if (delta > 1701078742708L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
	}
}
