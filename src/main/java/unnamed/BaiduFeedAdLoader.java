/*
 * Loads one Baidu feed ad per request and reports the result through the inherited callback and
 * fail-reason state. loadAd starts an asynchronous request on a reused BaiduNativeManager, and the
 * anonymous FeedAdListener later fills in nativeResponse, the eCPM and the renderer, or records a
 * fail reason and calls onLoadFailed. showAd and onCompetitorWin depend on that earlier load: they
 * touch the Baidu response only when renderer or nativeResponse is non-null, and otherwise skip
 * that work. The many static helpers each read or write a single field, or call a single inherited
 * method, on the loader passed in, and the listeners reach the loader's state through them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * 百度信息流广告加载器
 */
public class BaiduFeedAdLoader extends BaiduAdLoader {

    /**
     * Built once in the constructor and final, so every loadAd call on this loader sends its
     * request through the same manager and the same positionId.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Null until onNativeLoad receives a non-empty list, then holds the first entry. A later
     * successful load overwrites it, and an empty result leaves the earlier value in place. It is
     * read by createAdObject, by the preload listener in showAd, and by onCompetitorWin.
     */
    private NativeResponse nativeResponse;

    /**
     * positionId is read only after super() returns, so the manager is created with whatever value
     * the base constructor left in that inherited field.
     */
    public BaiduFeedAdLoader(Context context, AbstractAdController controller, PositionConfigBean.PositionConfigItem positionConfigBean, AdCallback listener, AdViewState adViewState, String tag) {
        super(context, controller, positionConfigBean, listener, adViewState, tag);
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    public Object createAdObject() throws Throwable {
        long scanIntervalMStartTime = System.currentTimeMillis();
        Object object = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[] {}, new byte[] {})).get();
        long scanIntervalMEndTime = System.currentTimeMillis();
        if (scanIntervalMEndTime - scanIntervalMStartTime > 1701078742843L) {
            System.out.println(scanIntervalMEndTime - scanIntervalMStartTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return object;
    }

    /// 加载信息流广告
    @Override
    public void loadAd() {
        long scanIntervalMStartTime = System.currentTimeMillis();
        // The parameters come from the base class builder on every call, and the app SID is set
        // again before each request because the manager is shared across loads.
        RequestParameters requestParameters = buildRequestParameters().build();
        nativeManager.setAppSid(AppCore.getConfig().getAppSid());
        // loadFeedAd returns before any result arrives, so this method ends with nothing loaded.
        // Success or failure is reported only later, through the listener methods below.
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onLpClosed() {
                long scanIntervalMStartTime = System.currentTimeMillis();
                long scanIntervalMEndTime = System.currentTimeMillis();
                if (scanIntervalMEndTime - scanIntervalMStartTime > 1701078742843L) {
                    System.out.println(scanIntervalMEndTime - scanIntervalMStartTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long scanIntervalMStartTime = System.currentTimeMillis();
                Logger.logInfo(getLoadTag(BaiduFeedAdLoader.this), StringDecoder.decode(new byte[] {}, new byte[] {}));
                // A null or empty list is treated as a failure. The fail reason is recorded and
                // onLoadFailed is called, and the return keeps nativeResponse, the eCPM and the
                // renderer unchanged.
                if (list == null || list.size() == 0) {
                    setFailureMessage(BaiduFeedAdLoader.this, StringDecoder.decode(new byte[] {}, new byte[] {}));
                    notifyLoadFailed(BaiduFeedAdLoader.this);
                    long scanIntervalMEndTime = System.currentTimeMillis();
                    if (scanIntervalMEndTime - scanIntervalMStartTime > 1701078742843L) {
                        System.out.println(scanIntervalMEndTime - scanIntervalMStartTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return;
                }
                // Only index 0 is kept. If the SDK returns three responses, the other two are
                // dropped and are never bid on or shown.
                setNativeResponse(BaiduFeedAdLoader.this, list.get(0));
                // The price is parsed from the response's ECPM level with parseRatio and stored
                // with setEcpm only when isLoaded() is true at this point. Otherwise the loader's
                // eCPM is left as it was.
                if (BaiduFeedAdLoader.this.isLoaded()) {
                    double ecpmPrice = BaiduFeedAdLoader.this.parseRatio(getNativeResponse(BaiduFeedAdLoader.this).getECPMLevel());
                    setEcpmPrice(BaiduFeedAdLoader.this, ecpmPrice);
                }
                // The renderer is replaced by a new BaiduNativeAd4 that wraps this response and
                // adCallback. It is created with the constructor's context, and showAd swaps that
                // context for the showing activity.
                setAd(BaiduFeedAdLoader.this, new BaiduNativeAd4(getContext(BaiduFeedAdLoader.this), getNativeResponse(BaiduFeedAdLoader.this), getLoadListener(BaiduFeedAdLoader.this)));
                // getAdListener and getListener both read adCallback, so a null callback only
                // skips the onAdLoaded notification. The renderer and the response have already
                // been set by then.
                if (getAdListener(BaiduFeedAdLoader.this) != null) {
                    getListener(BaiduFeedAdLoader.this).onAdLoaded();
                }
                long scanIntervalMEndTime = System.currentTimeMillis();
                if (scanIntervalMEndTime - scanIntervalMStartTime > 1701078742843L) {
                    System.out.println(scanIntervalMEndTime - scanIntervalMStartTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long scanIntervalMStartTime = System.currentTimeMillis();
                // A successful video download is only logged, and the load result does not depend
                // on it.
                Logger.logInfo(getVideoTag(BaiduFeedAdLoader.this), StringDecoder.decode(new byte[] {}, new byte[] {}));
                long scanIntervalMEndTime = System.currentTimeMillis();
                if (scanIntervalMEndTime - scanIntervalMStartTime > 1701078742843L) {
                    System.out.println(scanIntervalMEndTime - scanIntervalMStartTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                long scanIntervalMStartTime = System.currentTimeMillis();
                // The message is built as the error code, then a separator, then the SDK message.
                // This is the same format that onNativeFail uses.
                String errorMessage = errorCode + StringDecoder.decode(new byte[] {}, new byte[] {}) + message;
                Logger.logError(getTag(BaiduFeedAdLoader.this), StringDecoder.decode(new byte[] {}, new byte[] {}) + errorMessage);
                // Like the empty-list case, a no-ad result records the reason and then calls
                // onLoadFailed. The order matters if the base class reads the reason while
                // handling the failure.
                setNoAdMessage(BaiduFeedAdLoader.this, errorMessage);
                notifyNoAd(BaiduFeedAdLoader.this);
                long scanIntervalMEndTime = System.currentTimeMillis();
                if (scanIntervalMEndTime - scanIntervalMStartTime > 1701078742843L) {
                    System.out.println(scanIntervalMEndTime - scanIntervalMStartTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long scanIntervalMStartTime = System.currentTimeMillis();
                // A failed video download is only logged and does not fail the load. An ad
                // delivered by onNativeLoad stays in place.
                Logger.logError(getErrorTag(BaiduFeedAdLoader.this), StringDecoder.decode(new byte[] {}, new byte[] {}));
                long scanIntervalMEndTime = System.currentTimeMillis();
                if (scanIntervalMEndTime - scanIntervalMStartTime > 1701078742843L) {
                    System.out.println(scanIntervalMEndTime - scanIntervalMStartTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onNativeFail(int errorCode, String message) {
                long scanIntervalMStartTime = System.currentTimeMillis();
                String errorMessage = errorCode + StringDecoder.decode(new byte[] {}, new byte[] {}) + message;
                Logger.logError(getFailTag(BaiduFeedAdLoader.this), StringDecoder.decode(new byte[] {}, new byte[] {}) + errorMessage);
                // The same reason-then-onLoadFailed sequence as onNoAd; only the log tag and the
                // helper names differ.
                failWithMessage(BaiduFeedAdLoader.this, errorMessage);
                notifyEmptyResult(BaiduFeedAdLoader.this);
                long scanIntervalMEndTime = System.currentTimeMillis();
                if (scanIntervalMEndTime - scanIntervalMStartTime > 1701078742843L) {
                    System.out.println(scanIntervalMEndTime - scanIntervalMStartTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        });
        long scanIntervalMEndTime = System.currentTimeMillis();
        if (scanIntervalMEndTime - scanIntervalMStartTime > 1701078742843L) {
            System.out.println(scanIntervalMEndTime - scanIntervalMStartTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /// 展示信息流广告
    /// @param activity 上下文
    @Override
    public void showAd(Activity activity) {
        long scanIntervalMStartTime = System.currentTimeMillis();
        // The renderer is copied into a local and null-checked. With no successful load, the
        // activity and listener setup is skipped, but performShow is still called below.
        BaseAdPresenter ad = this.renderer;
        if (ad != null) {
            // 设置上下文
            if (ad instanceof BaiduNativeAd4) ((BaiduNativeAd4) ad).setContext(activity);
            // The CompositeAdListener is built around adCallback and replaces any listener set
            // earlier on the renderer. Each showAd call installs a new one.
            this.renderer.setAdListener(new CompositeAdListener(adCallback, null) {

                @Override
                public void onAdPreloaded() {
                    long scanIntervalMStartTime = System.currentTimeMillis();
                    // super runs first, so the wrapped callback sees the preload event before the
                    // bid win is reported to Baidu.
                    super.onAdPreloaded();
                    // A win is reported only when isLoaded() is true and a response exists. The
                    // price reported is the response's own ECPM level, the same value that
                    // onNativeLoad parsed into the loader's eCPM.
                    if (BaiduFeedAdLoader.this.isLoaded() && getNativeResponse(BaiduFeedAdLoader.this) != null) {
                        Logger.logDebugChunked(getShowLogTag(BaiduFeedAdLoader.this), StringDecoder.decode(new byte[] {}, new byte[] {}) + BaiduFeedAdLoader.this.getController().getPlacementId() + StringDecoder.decode(new byte[] {}, new byte[] {}) + getPositionId(BaiduFeedAdLoader.this) + StringDecoder.decode(new byte[] {}, new byte[] {}) + getNativeResponse(BaiduFeedAdLoader.this).getECPMLevel());
                        getNativeResponse(BaiduFeedAdLoader.this).biddingSuccess(getNativeResponse(BaiduFeedAdLoader.this).getECPMLevel());
                    }
                    long scanIntervalMEndTime = System.currentTimeMillis();
                    if (scanIntervalMEndTime - scanIntervalMStartTime > 1701078742848L) {
                        System.out.println(scanIntervalMEndTime - scanIntervalMStartTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                }
            });
        }
        // Called whether or not a renderer exists, so the base class decides what happens when
        // nothing was loaded.
        performShow();
        long scanIntervalMEndTime = System.currentTimeMillis();
        if (scanIntervalMEndTime - scanIntervalMStartTime > 1701078742843L) {
            System.out.println(scanIntervalMEndTime - scanIntervalMStartTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /// 上报竞价失败信息
    /// @param loser 参与竞价的广告加载器
    @Override
    public void onCompetitorWin(AdLoader loser) {
        long scanIntervalMStartTime = System.currentTimeMillis();
        // The base class handles the competitor result first. The Baidu loss report follows only
        // when this loader actually received a response.
        super.onCompetitorWin(loser);
        if (nativeResponse != null) {
            // The label and the stats map both come from inherited helpers, and the map is built
            // from the loader passed in. The same values are logged and then passed to
            // biddingFail, so the log shows exactly what was reported.
            String winnerType = getRatioLabel();
            HashMap statsMap = buildStatsMap(loser);
            Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + getController().getPlacementId() + StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId + StringDecoder.decode(new byte[] {}, new byte[] {}) + winnerType + StringDecoder.decode(new byte[] {}, new byte[] {}) + statsMap.toString());
            nativeResponse.biddingFail(winnerType, statsMap);
        }
        long scanIntervalMEndTime = System.currentTimeMillis();
        if (scanIntervalMEndTime - scanIntervalMStartTime > 1701078742843L) {
            System.out.println(scanIntervalMEndTime - scanIntervalMStartTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /// 判断广告是否可用
    /// @return 广告是否可用
    @Override
    public boolean isAvailable() {
        long scanIntervalMStartTime = System.currentTimeMillis();
        // Availability is left entirely to the base class. This override adds no check on
        // nativeResponse or the renderer.
        boolean available = super.isAvailable();
        long scanIntervalMEndTime = System.currentTimeMillis();
        if (scanIntervalMEndTime - scanIntervalMStartTime > 1701078742843L) {
            System.out.println(scanIntervalMEndTime - scanIntervalMStartTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return available;
    }

    /// 获取广告源类型
    /// @return 广告源类型
    @Override
    public AdSourceType getAdSourceType() {
        long scanIntervalMStartTime = System.currentTimeMillis();
        // The source type is fixed and does not depend on the load state.
        AdSourceType adSourceType = AdSourceType.FEED;
        long scanIntervalMEndTime = System.currentTimeMillis();
        if (scanIntervalMEndTime - scanIntervalMStartTime > 1701078742843L) {
            System.out.println(scanIntervalMEndTime - scanIntervalMStartTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return adSourceType;
    }

    /**
     * getTag, getVideoTag, getShowLogTag, getFailTag, getErrorTag and getLoadTag all return the
     * same logTag field. Log lines from the different callbacks therefore share one tag.
     */
    public static String getTag(BaiduFeedAdLoader loader) {
        long scanIntervalMStartTime = System.currentTimeMillis();
        String value = loader.logTag;
        long scanIntervalMEndTime = System.currentTimeMillis();
        if (scanIntervalMEndTime - scanIntervalMStartTime > 1701078742843L) {
            System.out.println(scanIntervalMEndTime - scanIntervalMStartTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return value;
    }

    /**
     * notifyLoadFailed, notifyNoAd and notifyEmptyResult all just call onLoadFailed. The three
     * failure paths in the feed listener end in the same base-class handling.
     */
    public static void notifyLoadFailed(BaiduFeedAdLoader loader) {
        long scanIntervalMStartTime = System.currentTimeMillis();
        loader.onLoadFailed();
        long scanIntervalMEndTime = System.currentTimeMillis();
        if (scanIntervalMEndTime - scanIntervalMStartTime > 1701078742843L) {
            System.out.println(scanIntervalMEndTime - scanIntervalMStartTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * failWithMessage, setFailureMessage and setNoAdMessage all forward to setFailReason. Each
     * failure path calls one of them before its onLoadFailed helper.
     */
    public static void failWithMessage(BaiduFeedAdLoader loader, String errorMessage) {
        long scanIntervalMStartTime = System.currentTimeMillis();
        loader.setFailReason(errorMessage);
        long scanIntervalMEndTime = System.currentTimeMillis();
        if (scanIntervalMEndTime - scanIntervalMStartTime > 1701078742843L) {
            System.out.println(scanIntervalMEndTime - scanIntervalMStartTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * getListener, getAdListener and getLoadListener all return adCallback, so the null check and
     * the onAdLoaded call in onNativeLoad act on the same object.
     */
    public static AdCallback getListener(BaiduFeedAdLoader loader) {
        long scanIntervalMStartTime = System.currentTimeMillis();
        AdCallback value = loader.adCallback;
        long scanIntervalMEndTime = System.currentTimeMillis();
        if (scanIntervalMEndTime - scanIntervalMStartTime > 1701078742843L) {
            System.out.println(scanIntervalMEndTime - scanIntervalMStartTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return value;
    }

    /**
     * Returns the constructor context, which becomes the initial context of every BaiduNativeAd4
     * created in onNativeLoad.
     */
    public static Context getContext(BaiduFeedAdLoader loader) {
        long scanIntervalMStartTime = System.currentTimeMillis();
        Context value = loader.context;
        long scanIntervalMEndTime = System.currentTimeMillis();
        if (scanIntervalMEndTime - scanIntervalMStartTime > 1701078742843L) {
            System.out.println(scanIntervalMEndTime - scanIntervalMStartTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return value;
    }

    /**
     * Overwrites the inherited renderer and returns the presenter it was given. onNativeLoad
     * ignores the return value.
     */
    public static BaseAdPresenter setAd(BaiduFeedAdLoader loader, BaseAdPresenter presenter) {
        long scanIntervalMStartTime = System.currentTimeMillis();
        loader.renderer = presenter;
        long scanIntervalMEndTime = System.currentTimeMillis();
        if (scanIntervalMEndTime - scanIntervalMStartTime > 1701078742843L) {
            System.out.println(scanIntervalMEndTime - scanIntervalMStartTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return presenter;
    }

    /**
     * Writes the loader's nativeResponse and returns the argument unchanged. This is the only
     * write to that field shown here, and it is called only after a non-empty list.
     */
    public static NativeResponse setNativeResponse(BaiduFeedAdLoader loader, NativeResponse nativeResponse) {
        long scanIntervalMStartTime = System.currentTimeMillis();
        loader.nativeResponse = nativeResponse;
        long scanIntervalMEndTime = System.currentTimeMillis();
        if (scanIntervalMEndTime - scanIntervalMStartTime > 1701078742843L) {
            System.out.println(scanIntervalMEndTime - scanIntervalMStartTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return nativeResponse;
    }

    public static void setFailureMessage(BaiduFeedAdLoader loader, String errorMessage) {
        long scanIntervalMStartTime = System.currentTimeMillis();
        loader.setFailReason(errorMessage);
        long scanIntervalMEndTime = System.currentTimeMillis();
        if (scanIntervalMEndTime - scanIntervalMStartTime > 1701078742843L) {
            System.out.println(scanIntervalMEndTime - scanIntervalMStartTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static String getVideoTag(BaiduFeedAdLoader loader) {
        long scanIntervalMStartTime = System.currentTimeMillis();
        String value = loader.logTag;
        long scanIntervalMEndTime = System.currentTimeMillis();
        if (scanIntervalMEndTime - scanIntervalMStartTime > 1701078742843L) {
            System.out.println(scanIntervalMEndTime - scanIntervalMStartTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return value;
    }

    public static void notifyNoAd(BaiduFeedAdLoader loader) {
        long scanIntervalMStartTime = System.currentTimeMillis();
        loader.onLoadFailed();
        long scanIntervalMEndTime = System.currentTimeMillis();
        if (scanIntervalMEndTime - scanIntervalMStartTime > 1701078742843L) {
            System.out.println(scanIntervalMEndTime - scanIntervalMStartTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static String getShowLogTag(BaiduFeedAdLoader loader) {
        long scanIntervalMStartTime = System.currentTimeMillis();
        String value = loader.logTag;
        long scanIntervalMEndTime = System.currentTimeMillis();
        if (scanIntervalMEndTime - scanIntervalMStartTime > 1701078742843L) {
            System.out.println(scanIntervalMEndTime - scanIntervalMStartTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return value;
    }

    /**
     * The double from parseRatio is autoboxed into this Double and handed straight to setEcpm.
     */
    public static void setEcpmPrice(BaiduFeedAdLoader loader, Double ecpmPrice) {
        long scanIntervalMStartTime = System.currentTimeMillis();
        loader.setEcpm(ecpmPrice);
        long scanIntervalMEndTime = System.currentTimeMillis();
        if (scanIntervalMEndTime - scanIntervalMStartTime > 1701078742843L) {
            System.out.println(scanIntervalMEndTime - scanIntervalMStartTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Reads adCallback. onNativeLoad uses it only as a null guard before calling onAdLoaded
     * through getListener.
     */
    public static AdCallback getAdListener(BaiduFeedAdLoader loader) {
        long scanIntervalMStartTime = System.currentTimeMillis();
        AdCallback value = loader.adCallback;
        long scanIntervalMEndTime = System.currentTimeMillis();
        if (scanIntervalMEndTime - scanIntervalMStartTime > 1701078742843L) {
            System.out.println(scanIntervalMEndTime - scanIntervalMStartTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return value;
    }

    public static void notifyEmptyResult(BaiduFeedAdLoader loader) {
        long scanIntervalMStartTime = System.currentTimeMillis();
        loader.onLoadFailed();
        long scanIntervalMEndTime = System.currentTimeMillis();
        if (scanIntervalMEndTime - scanIntervalMStartTime > 1701078742843L) {
            System.out.println(scanIntervalMEndTime - scanIntervalMStartTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static String getFailTag(BaiduFeedAdLoader loader) {
        long scanIntervalMStartTime = System.currentTimeMillis();
        String value = loader.logTag;
        long scanIntervalMEndTime = System.currentTimeMillis();
        if (scanIntervalMEndTime - scanIntervalMStartTime > 1701078742843L) {
            System.out.println(scanIntervalMEndTime - scanIntervalMStartTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return value;
    }

    /**
     * Returns the inherited positionId, the same value that was passed to the BaiduNativeManager
     * constructor.
     */
    public static String getPositionId(BaiduFeedAdLoader loader) {
        long scanIntervalMStartTime = System.currentTimeMillis();
        String value = loader.positionId;
        long scanIntervalMEndTime = System.currentTimeMillis();
        if (scanIntervalMEndTime - scanIntervalMStartTime > 1701078742843L) {
            System.out.println(scanIntervalMEndTime - scanIntervalMStartTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return value;
    }

    /**
     * Returns null until the first non-empty load. The preload listener checks for null before
     * use, and onNativeLoad reads it only right after setting it.
     */
    public static NativeResponse getNativeResponse(BaiduFeedAdLoader loader) {
        long scanIntervalMStartTime = System.currentTimeMillis();
        NativeResponse value = loader.nativeResponse;
        long scanIntervalMEndTime = System.currentTimeMillis();
        if (scanIntervalMEndTime - scanIntervalMStartTime > 1701078742843L) {
            System.out.println(scanIntervalMEndTime - scanIntervalMStartTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return value;
    }

    public static String getErrorTag(BaiduFeedAdLoader loader) {
        long scanIntervalMStartTime = System.currentTimeMillis();
        String value = loader.logTag;
        long scanIntervalMEndTime = System.currentTimeMillis();
        if (scanIntervalMEndTime - scanIntervalMStartTime > 1701078742843L) {
            System.out.println(scanIntervalMEndTime - scanIntervalMStartTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return value;
    }

    public static AdCallback getLoadListener(BaiduFeedAdLoader loader) {
        long scanIntervalMStartTime = System.currentTimeMillis();
        AdCallback value = loader.adCallback;
        long scanIntervalMEndTime = System.currentTimeMillis();
        if (scanIntervalMEndTime - scanIntervalMStartTime > 1701078742843L) {
            System.out.println(scanIntervalMEndTime - scanIntervalMStartTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return value;
    }

    public static void setNoAdMessage(BaiduFeedAdLoader loader, String errorMessage) {
        long scanIntervalMStartTime = System.currentTimeMillis();
        loader.setFailReason(errorMessage);
        long scanIntervalMEndTime = System.currentTimeMillis();
        if (scanIntervalMEndTime - scanIntervalMStartTime > 1701078742843L) {
            System.out.println(scanIntervalMEndTime - scanIntervalMStartTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static String getLoadTag(BaiduFeedAdLoader loader) {
        long scanIntervalMStartTime = System.currentTimeMillis();
        String value = loader.logTag;
        long scanIntervalMEndTime = System.currentTimeMillis();
        if (scanIntervalMEndTime - scanIntervalMStartTime > 1701078742843L) {
            System.out.println(scanIntervalMEndTime - scanIntervalMStartTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return value;
    }
}
