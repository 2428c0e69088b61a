/*
 * Runs server-to-server bidding for a reward-video ad source and reports the outcome back to the
 * shared competition. When bidding is on and `mode` equals `Modes.MODE_DIRECT`, `requestBidding`
 * gets a buyer id from the GDT SDK and asks `GdtBiddingSource` for a bid. The response is parsed
 * on `BackgroundExecutor`. The first bid goes to `startBidding`; anything else becomes a failure
 * code that is logged and reported. Win and result notice URLs held in the inherited `reportKey`
 * and `sourceId` fields get their macros filled and are sent with `JsonVolleyRequest`. The class
 * also builds `RewardVideoAD` instances, caches the host activity weakly, and hands competition
 * outcomes in non-direct modes to the subclass hooks `handleResult` and `handleEmpty`.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;
import com.talratra.guang.adsource.gdtsource.bidding.pb.GDTS2SBiddingBean;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Subclasses supply `handleResult` and `handleEmpty`. Most methods here wrap their work in a
 * `currentTimeMillis` measurement that prints the elapsed time only when it exceeds a fixed bound.
 */
public abstract class BiddingRewardAd extends AdCompetitionLoader {

    /**
     * Read once from `AdConfigManager` when the instance is built. Because it is final, a later
     * change to the bid type does not reach loaders that already exist. Only `MODE_DIRECT` turns
     * on the server-side bid, the notice reports and `isAvailable`.
     */
    public final int mode = AdConfigManager.getInstance().getBidType();

    /**
     * Held weakly so the loader does not keep an activity alive. `getActivity` fills it lazily and
     * rebuilds it once the referent has been cleared.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Marker in the notice URLs that is replaced by the price. An empty string is used when the
     * price is 0.
     */
    private static final String macroPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Marker in `sourceId` that `requestReport` replaces with the token argument.
     */
    private static final String paramPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Marker in `sourceId` that `requestReport` replaces with the numeric report type, for example
     * 1 on settlement or 4 on failure.
     */
    private static final String indexPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});

    public BiddingRewardAd(Context context, AbstractAdController parentLoader, PositionConfigBean.PositionConfigItem positionConfig, AdCallback adStateListener, AdViewState configHolder, String adType) {
        super(context, parentLoader, positionConfig, adStateListener, configHolder, adType);
        // Called after `super` so that the context stored by the parent is available; this
        // resolves and caches the activity before any load starts.
        getActivity();
    }

    // 竞价失败：刷新状态并上报竞价结果
    private void handleBidSuccess(String code, String nbr) {
        long startTime1 = System.currentTimeMillis();
        // Finishes the load before reporting, so the failure never leaves the loader waiting. It
        // then passes the code and reason, joined, to `onLoadFailed` and sends the result notice
        // with an empty token, price 0 (which empties the price marker) and type 4.
        markLoadFinished();
        logStatus(BiddingRewardAd.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + nbr);
        requestReport("", 0, 4);
        long endTime1 = System.currentTimeMillis();
        long executionTime1 = endTime1 - startTime1;
        // The elapsed milliseconds are printed only when they exceed this fixed bound; the same
        // check closes most methods below.
        if (executionTime1 > 1701078742703L) {
            System.out.println(executionTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge to the inherited `startBidding`. Here `bidId` is the response token, `m` is
     * the bid price already divided by 100, and `win` and `loss` are the bid's notice URLs.
     */
    public static void reportBid(BiddingRewardAd ord, String bidId, Double m, String win, String loss) {
        long startTime1 = System.currentTimeMillis();
        ord.startBidding(bidId, m, win, loss);
        long endTime1 = System.currentTimeMillis();
        long executionTime1 = endTime1 - startTime1;
        if (executionTime1 > 1701078742703L) {
            System.out.println(executionTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge that reports `status` as a load failure on the given loader;
     * `handleBidSuccess` uses it.
     */
    public static void logStatus(BiddingRewardAd ord, String status) {
        long startTime1 = System.currentTimeMillis();
        ord.onLoadFailed(status);
        long endTime1 = System.currentTimeMillis();
        long executionTime1 = endTime1 - startTime1;
        if (executionTime1 > 1701078742703L) {
            System.out.println(executionTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge that marks the given loader's load as finished.
     */
    public static void callRefreshAd(BiddingRewardAd ord) {
        long startTime1 = System.currentTimeMillis();
        ord.markLoadFinished();
        long endTime1 = System.currentTimeMillis();
        long executionTime1 = endTime1 - startTime1;
        if (executionTime1 > 1701078742703L) {
            System.out.println(executionTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void dispatchBidResult(String code, String nbr) {
        long startTime1 = System.currentTimeMillis();
        // The failure handling is posted to the background executor, so the caller returns
        // immediately. Both the transport-error callback and the no-bid branch of
        // `parseBidResponse` come through here.
        BackgroundExecutor.execute(() -> handleBidSuccess(code, nbr));
        long endTime1 = System.currentTimeMillis();
        long executionTime1 = endTime1 - startTime1;
        if (executionTime1 > 1701078742703L) {
            System.out.println(executionTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void parseBidResponse(GDTS2SBiddingBean.Resp body) {
        long startTime1 = System.currentTimeMillis();
        String bidId = body.getToken();
        List<GDTS2SBiddingBean.SeatBid> seatBidList = body.getSeatbidList();
        // Only the first seat and its first bid are looked at; an empty seat or bid list goes
        // straight to the no-bid handling.
        if (!seatBidList.isEmpty()) {
            List<GDTS2SBiddingBean.Bid> bidList1 = seatBidList.get(0).getBidList();
            if (!bidList1.isEmpty()) {
                GDTS2SBiddingBean.Bid bid = bidList1.get(0);
                String price = String.valueOf(bid.getPrice());
                if (price != null) {
                    try {
                        // Converts the integer price by dividing by 100. For example, a price of
                        // 1500 reaches `startBidding` as 15.0.
                        Double d = bid.getPrice() / 100.0;
                        BiddingRewardAd.reportBid(BiddingRewardAd.this, bidId, d, bid.getNurl(), bid.getLurl());
                        long endTime1 = System.currentTimeMillis();
                        long executionTime1 = endTime1 - startTime1;
                        if (executionTime1 > 1701078742703L) {
                            System.out.println(executionTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        // Returning here skips the failure path. If `reportBid` throws, control
                        // falls through and the response is treated as a no-bid.
                        return;
                    } catch (Exception ignore) {
                        // falls through to the no-bid handling below
                    }
                }
            }
        }
        // Default failure code when the response has no usable bid and no `nbr`. Transport errors
        // use 510 instead, in `onError`.
        String code = String.valueOf(512);
        String nbr = StringDecoder.decode(new byte[]{}, new byte[]{});
        // A non-empty `nbr` from the response replaces the default code. When it matches one of
        // the known values below, a matching reason text is appended to `nbr`. An unknown code
        // keeps the base reason.
        if (!TextUtils.isEmpty(body.getNbr())) {
            code = body.getNbr();
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                nbr = nbr + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                nbr = nbr + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                nbr = nbr + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                nbr = nbr + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                nbr = nbr + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                nbr = nbr + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                nbr = nbr + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                nbr = nbr + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                nbr = nbr + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                nbr = nbr + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                nbr = nbr + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }
        // Every no-bid outcome, with or without a server code, ends in the same asynchronous
        // failure report.
        dispatchBidResult(code, nbr);
        long endTime1 = System.currentTimeMillis();
        long executionTime1 = endTime1 - startTime1;
        if (executionTime1 > 1701078742703L) {
            System.out.println(executionTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns a `TimedViewDelegate` around the caller's callback. Callers should register the
     * returned object rather than the original.
     */
    public AdViewContract wrapCallback(AdViewContract userCallback) {
        long startTime1 = System.currentTimeMillis();
        TimedViewDelegate timedCallback = new TimedViewDelegate(userCallback);
        long endTime1 = System.currentTimeMillis();
        long executionTime1 = endTime1 - startTime1;
        if (executionTime1 > 1701078742703L) {
            System.out.println(executionTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return timedCallback;
    }

    @Override
    public void recordAdInfo() {
        long startTime1 = System.currentTimeMillis();
        JSONObject info = null;
        try {
            // The ad data is cast to `JSONObject`. Any other type throws here and is caught below,
            // leaving `info` null so nothing is tracked.
            JSONObject innerInfo = (JSONObject) getAdData();
            if (innerInfo != null) {
                info = new JSONObject();
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), innerInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), innerInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), innerInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                // The nested field holds a JSON string that is parsed into its own object, falling
                // back to the default when the field is absent. A malformed string throws after
                // the first three fields are already in `info`, so the `finally` block still
                // publishes those.
                JSONObject extFromInfo = new JSONObject(innerInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extFromInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extFromInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
            // Logs the gathered fields, or a fixed text when there was no ad data; this runs only
            // when logging is enabled.
            if (Logger.isLogEnabled()) {
                Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (info != null ? info.toString() : StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        } catch (Throwable ignore) {
            ignore.printStackTrace();
            Logger.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            // Runs on success and on failure alike. `AdInfoTracker` is updated only when
            // `getAdData` returned an object, and each missing field is passed as null.
            if (info != null) {
                AdInfoTracker.setRequestId(info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                AdInfoTracker.setTitle(info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                AdInfoTracker.setDescription(info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                AdInfoTracker.setAppName(info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                AdInfoTracker.setPackageName(info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
            long endTime1 = System.currentTimeMillis();
            long executionTime1 = endTime1 - startTime1;
            if (executionTime1 > 1701078742703L) {
                System.out.println(executionTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Casts the controller to `GdtSdkInitializer`, so this loader must be owned by that controller
     * type or the cast throws. The returned id is the first argument of `requestBid`.
     */
    public String getAdUnitId() {
        long startTime1 = System.currentTimeMillis();
        String fetchedAdId = ((GdtSdkInitializer) getController()).fetchAppId();
        long endTime1 = System.currentTimeMillis();
        long executionTime1 = endTime1 - startTime1;
        if (executionTime1 > 1701078742703L) {
            System.out.println(executionTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fetchedAdId;
    }

    @Override
    public void requestBidding() {
        long startTime1 = System.currentTimeMillis();
        // Without bidding, or in any mode other than direct, no request is made. The previous
        // `requestId` and `ecpm` are cleared and a loss is reported at once.
        if (!isBidding()) {
            requestId = null;
            ecpm = null;
            onLossReported();
        } else if (mode != Modes.MODE_DIRECT) {
            requestId = null;
            ecpm = null;
            onLossReported();
        } else {
            // The buyer id comes from the GDT SDK; an empty map is passed as its options.
            String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap());
            // Without a buyer id the bid cannot be sent, so the load fails and is finished
            // immediately.
            if (TextUtils.isEmpty(buyerId)) {
                onLoadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                markLoadFinished();
                long endTime1 = System.currentTimeMillis();
                long executionTime1 = endTime1 - startTime1;
                if (executionTime1 > 1701078742703L) {
                    System.out.println(executionTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Sends the unit id, position, buyer id and the configured IP. The IP is null when
            // there is no position config.
            GdtBiddingSource.getInstance().requestBid(getAdUnitId(), positionId, buyerId, positionConfig == null ? null : positionConfig.getIp(), new ResultCallback3() {
                public void onBidResponse(GDTS2SBiddingBean.Resp body) {
                    long startTime1 = System.currentTimeMillis();
                    // Parsing and the calls that follow are moved off the callback thread onto the
                    // background executor.
                    BackgroundExecutor.execute(() -> parseBidResponse(body));
                    long endTime1 = System.currentTimeMillis();
                    long executionTime1 = endTime1 - startTime1;
                    if (executionTime1 > 1701078742703L) {
                        System.out.println(executionTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSuccess(Object result) {
                    long startTime1 = System.currentTimeMillis();
                    // The result is cast to the bidding response type; a result of any other type
                    // throws here.
                    onBidResponse((GDTS2SBiddingBean.Resp) result);
                    long endTime1 = System.currentTimeMillis();
                    long executionTime1 = endTime1 - startTime1;
                    if (executionTime1 > 1701078742703L) {
                        System.out.println(executionTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onError(String msg) {
                    long startTime1 = System.currentTimeMillis();
                    // Transport failures report code 510, with the message supplied by the bidding
                    // source as the reason.
                    dispatchBidResult(String.valueOf(510), msg);
                    long endTime1 = System.currentTimeMillis();
                    long executionTime1 = endTime1 - startTime1;
                    if (executionTime1 > 1701078742703L) {
                        System.out.println(executionTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long endTime1 = System.currentTimeMillis();
        long executionTime1 = endTime1 - startTime1;
        if (executionTime1 > 1701078742703L) {
            System.out.println(executionTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onWinReported() {
        long startTime1 = System.currentTimeMillis();
        // The win notice is sent only when a notice URL exists and the loader is bidding in direct
        // mode.
        if (reportKey != null && isBidding() && mode == Modes.MODE_DIRECT) {
            // Fills the price marker with `competitorPrice`, or with an empty string when it is 0.
            // `reportKey` is overwritten, so a second call finds no marker left and sends the same
            // URL again.
            reportKey = reportKey.replace(macroPlaceholder, competitorPrice == 0 ? "" : String.valueOf(competitorPrice));
            // The request result is only logged through the two handlers below; nothing else
            // depends on it.
            JsonVolleyRequest.newBuilder(AppCore.getApplication())
                    .withPath(reportKey)
                    .withCallback(s -> logResponse(s))
                    .withEventHandler(error -> logError(error))
                    .build3().execute();
        }
        long endTime1 = System.currentTimeMillis();
        long executionTime1 = endTime1 - startTime1;
        if (executionTime1 > 1701078742703L) {
            System.out.println(executionTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success handler for the win notice; it writes a debug line under `logTag`.
     */
    private void logResponse(String text) {
        long startTime1 = System.currentTimeMillis();
        Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime1 = System.currentTimeMillis();
        long executionTime1 = endTime1 - startTime1;
        if (executionTime1 > 1701078742703L) {
            System.out.println(executionTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error handler for the win notice; it writes a debug line under `logTag`.
     */
    private void logError(VolleyError error) {
        long startTime1 = System.currentTimeMillis();
        Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime1 = System.currentTimeMillis();
        long executionTime1 = endTime1 - startTime1;
        if (executionTime1 > 1701078742703L) {
            System.out.println(executionTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success handler for the result notice sent by `requestReport`; it logs under `logTag` plus a
     * suffix to keep it apart from the win notice.
     */
    private void logResponseWithSuffix(String text) {
        long startTime1 = System.currentTimeMillis();
        Logger.logDebugChunked(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime1 = System.currentTimeMillis();
        long executionTime1 = endTime1 - startTime1;
        if (executionTime1 > 1701078742703L) {
            System.out.println(executionTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error handler for the result notice sent by `requestReport`, logged under the same suffixed
     * tag.
     */
    private void logErrorWithSuffix(VolleyError error) {
        long startTime1 = System.currentTimeMillis();
        Logger.logDebugChunked(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime1 = System.currentTimeMillis();
        long executionTime1 = endTime1 - startTime1;
        if (executionTime1 > 1701078742703L) {
            System.out.println(executionTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fills the three markers of `sourceId` and sends it. For example, `onBidSettled` passes a
     * hashed placement key, `finalPrice` and 1, while a failure passes `""`, 0 and 4. A price of
     * 1500 becomes "1500", and 0 becomes an empty string.
     */
    public void requestReport(String token, int winPrice, int type) {
        long startTime1 = System.currentTimeMillis();
        if (sourceId != null && isBidding() && mode == Modes.MODE_DIRECT) {
            // `sourceId` is replaced in place, so the markers are used up by the first call and
            // later calls resend the already-filled URL.
            sourceId = sourceId
                    .replace(macroPlaceholder, winPrice == 0 ? "" : String.valueOf(winPrice))
                    .replace(paramPlaceholder, token)
                    .replace(indexPlaceholder, String.valueOf(type));
            // Logs the final URL before sending it.
            Logger.logDebugChunked(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId);
            JsonVolleyRequest.newBuilder(AppCore.getApplication())
                    .withPath(sourceId)
                    .withCallback(s -> logResponseWithSuffix(s))
                    .withEventHandler(error -> logErrorWithSuffix(error))
                    .build3().execute();
        }
        long endTime1 = System.currentTimeMillis();
        long executionTime1 = endTime1 - startTime1;
        if (executionTime1 > 1701078742703L) {
            System.out.println(executionTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean hasActivity() {
        long startTime1 = System.currentTimeMillis();
        // Goes through `getActivity`, so this check may also resolve and cache an activity.
        boolean result = getActivity() != null;
        long endTime1 = System.currentTimeMillis();
        long executionTime1 = endTime1 - startTime1;
        if (executionTime1 > 1701078742703L) {
            System.out.println(executionTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Called from `onCompetitorWin` when bidding is on outside direct mode. It receives one of two
     * fixed codes, chosen by the winner's placement key, along with `finalPrice`.
     */
    public abstract void handleResult(String code, int price);

    /**
     * Called from `onCompetitorLose` under the same condition as `handleResult`.
     */
    public abstract void handleEmpty();

    @Override
    public boolean isAvailable() {
        long startTime1 = System.currentTimeMillis();
        // True only in direct mode. The competitor hooks test for false here, so they forward to
        // subclasses only in the other modes.
        boolean result = mode == Modes.MODE_DIRECT;
        long endTime1 = System.currentTimeMillis();
        long executionTime1 = endTime1 - startTime1;
        if (executionTime1 > 1701078742703L) {
            System.out.println(executionTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public Activity getActivity() {
        long startTime1 = System.currentTimeMillis();
        // The cached activity is returned while it is still alive.
        if (activityRef != null && activityRef.get() != null) {
            Activity result = activityRef.get();
            long endTime1 = System.currentTimeMillis();
            long executionTime1 = endTime1 - startTime1;
            if (executionTime1 > 1701078742703L) {
                System.out.println(executionTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // Otherwise the activity behind the stored context is used, falling back to the top
        // activity.
        Activity current = ActivityUtils.getActivityByContext(context);
        if (current == null) {
            current = ActivityUtils.getTopActivity();
        }
        // A null activity is stored as well. The next call still tries again, because the check
        // above requires a live referent.
        activityRef = new WeakReference<>(current);
        Activity result = activityRef.get();
        long endTime1 = System.currentTimeMillis();
        long executionTime1 = endTime1 - startTime1;
        if (executionTime1 > 1701078742703L) {
            System.out.println(executionTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public NativeAdViewBinder2 createViewBinder(NativeAdViewBinder2 originalListener) {
        long startTime1 = System.currentTimeMillis();
        // Returns a `CallbackWrapper` around the given listener in place of the listener itself.
        CallbackWrapper delegate = new CallbackWrapper(originalListener);
        long endTime1 = System.currentTimeMillis();
        long executionTime1 = endTime1 - startTime1;
        if (executionTime1 > 1701078742703L) {
            System.out.println(executionTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return delegate;
    }

    /** 页面恢复时让已加载的广告继续（视频等），子类按平台实现 */
    public void onResume() {
    }

    @Override
    public boolean supportsBiddingMode() {
        long startTime1 = System.currentTimeMillis();
        long endTime1 = System.currentTimeMillis();
        long executionTime1 = endTime1 - startTime1;
        if (executionTime1 > 1701078742703L) {
            System.out.println(executionTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always true, whatever the mode. Which path bidding takes is decided by `mode` and
        // `isAvailable`.
        return true;
    }

    public void applyPrice(int winner, String data) {
        long startTime1 = System.currentTimeMillis();
        // In direct mode, the `ecpm` saved by the bid flow is applied again; a null `ecpm` (for
        // example, after a loss was reported) leaves the price unchanged.
        if (isBidding()) {
            if (mode == Modes.MODE_DIRECT) {
                if (ecpm != null) {
                    setEcpm(ecpm);
                }
            } else if (winner != Modes.NO_VALUE) {
                setEcpm(winner / 100.0);
            }
        } else {
            // Without bidding, the price is parsed from `data`. Null or non-numeric text is
            // ignored and leaves the previous price.
            try {
                setEcpm(Double.valueOf(data));
            } catch (Exception ignored) {
            }
        }
        long endTime1 = System.currentTimeMillis();
        long executionTime1 = endTime1 - startTime1;
        if (executionTime1 > 1701078742703L) {
            System.out.println(executionTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime1 = System.currentTimeMillis();
        // The source type is resolved from this loader by `AdSourceResolver`.
        AdSourceType result = AdSourceResolver.getSourceType(this);
        long endTime1 = System.currentTimeMillis();
        long executionTime1 = endTime1 - startTime1;
        if (executionTime1 > 1701078742703L) {
            System.out.println(executionTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void handleConfigMap(Map<String, Object> configMap) {
        long startTime1 = System.currentTimeMillis();
        // A null map, a missing key or a non-String value leaves the tracked ad source unchanged.
        if (configMap != null) {
            Object nameObj = configMap.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (nameObj instanceof String) {
                AdInfoTracker.setAdSource((String) nameObj);
            }
        }
        long endTime1 = System.currentTimeMillis();
        long executionTime1 = endTime1 - startTime1;
        if (executionTime1 > 1701078742703L) {
            System.out.println(executionTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onCompetitorWin(AdLoader competitor) {
        long startTime1 = System.currentTimeMillis();
        // The parent's handling runs before the subclass hook is consulted.
        super.onCompetitorWin(competitor);
        if (isBidding() && !isAvailable()) {
            String type = competitor.getController().getPlacementKey();
            // The winner's placement key is compared with one fixed value to choose which of two
            // codes `handleResult` receives.
            handleResult(type.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}), finalPrice);
        }
        long endTime1 = System.currentTimeMillis();
        long executionTime1 = endTime1 - startTime1;
        if (executionTime1 > 1701078742703L) {
            System.out.println(executionTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onCompetitorLose(AdLoader competitor) {
        long startTime1 = System.currentTimeMillis();
        // The parent's handling runs first; `handleEmpty` is called only when bidding is on
        // outside direct mode.
        super.onCompetitorLose(competitor);
        if (isBidding() && !isAvailable()) {
            handleEmpty();
        }
        long endTime1 = System.currentTimeMillis();
        long executionTime1 = endTime1 - startTime1;
        if (executionTime1 > 1701078742703L) {
            System.out.println(executionTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void notifyFailure(int errorCode, String errorMsg) {
        long startTime1 = System.currentTimeMillis();
        // When there is no callback, nothing is reported.
        if (adCallback != null) {
            // A callback that implements `AdEventCallbacks` receives the error code and message
            // wrapped in an `ItemInfo`. Any other callback only gets `onAdTimeout`, without the
            // code.
            if (adCallback instanceof AdEventCallbacks) {
                ((AdEventCallbacks) adCallback).setClickListener(new ItemInfo(errorCode, errorMsg));
            } else {
                adCallback.onAdTimeout();
            }
        }
        long endTime1 = System.currentTimeMillis();
        long executionTime1 = endTime1 - startTime1;
        if (executionTime1 > 1701078742703L) {
            System.out.println(executionTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onBidSettled() {
        long startTime1 = System.currentTimeMillis();
        // Sends the settlement notice with type 1. The token is the hash of the winning loader's
        // placement key and the price is `finalPrice`, so `winnerLoader` must be set before this
        // runs.
        requestReport(HashUtils.hashString(winnerLoader.getController().getPlacementKey()), finalPrice, 1);
        long endTime1 = System.currentTimeMillis();
        long executionTime1 = endTime1 - startTime1;
        if (executionTime1 > 1701078742703L) {
            System.out.println(executionTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public RewardVideoAD createRewardVideoAd(Context ctx, String baseUnitId, RewardVideoADListener listener, String combinedId) {
        long startTime1 = System.currentTimeMillis();
        // Maps `soundMode`: 0 gives null, which means no flag is passed; 1 gives false; any other
        // value gives true.
        Boolean ssv = soundMode == 0 ? null : soundMode != 1;
        RewardVideoAD rewardVideoAD;
        // Without a combined id, the constructor is chosen by whether a sound flag was set.
        if (TextUtils.isEmpty(combinedId)) {
            if (ssv == null) {
                rewardVideoAD = new RewardVideoAD(ctx, baseUnitId, listener);
            } else {
                rewardVideoAD = new RewardVideoAD(ctx, baseUnitId, listener, ssv);
            }
        } else {
            // With a combined id, the flag is always required, so a null flag is replaced by true.
            // For example, `soundMode` 0 with a combined id passes true.
            if (ssv != null) {
                rewardVideoAD = new RewardVideoAD(ctx, baseUnitId, listener, ssv, combinedId);
            } else {
                rewardVideoAD = new RewardVideoAD(ctx, baseUnitId, listener, true, combinedId);
            }
        }
        // Every ad built here carries server-side verification options with the user id and the
        // custom data from `buildExtraInfo(true)`.
        rewardVideoAD.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder()
                .setUserId(getUserId())
                .setCustomData(buildExtraInfo(true))
                .build());
        long endTime1 = System.currentTimeMillis();
        long executionTime1 = endTime1 - startTime1;
        if (executionTime1 > 1701078742703L) {
            System.out.println(executionTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rewardVideoAD;
    }

    /**
     * Bid type values compared with `mode`. Of these, only `MODE_DIRECT` and `NO_VALUE` are tested
     * in this class.
     */
    public interface Modes {
        int MODE_DIRECT = 1;
        int MODE_SECOND = 2;
        int MODE_THIRD = 3;
        int MODE_FOURTH = 4;
        int MODE_BIDDING = 5;

        /**
         * Sentinel for `applyPrice` meaning no winning price was given.
         */
        int NO_VALUE = -1;
    }
}
