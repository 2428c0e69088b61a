/*
 * Wraps a RewardVideoAD SDK object for the BiddingRewardAd base class. onLossReported builds a
 * listener, creates the SDK ad and starts loading it. The listener's callbacks then pass SDK
 * events to adCallback and the statistics object, and showAd later displays the loaded ad.
 * handleResult and handleEmpty send the SDK its loss and win notifications. The listener and the
 * show path share adLoaded, adShown and adKey, so a load is applied once, an ad is shown once, and
 * the tracker keyword registered at show time is removed again on show or error.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class RewardVideoAdAdapter extends BiddingRewardAd {
    /**
     * Stays null until onLossReported creates it. isShown, showAd, handleResult and handleEmpty
     * check for null first; getResponseJson needs it to be non-null.
     */
    private RewardVideoAD rewardVideoAd;
    /**
     * Set by the first onADLoad, so any later onADLoad returns early. onError also reads it to
     * choose between a failure after loading and a failed load.
     */
    private boolean adLoaded = false;
    /**
     * Set in showAd just before showAD is called, so any later showAd call only logs a warning.
     * isShown also returns true once this is set.
     */
    private boolean adShown = false;
    /**
     * Combines a decoded prefix, the position type and this object's hashCode, so adapters for the
     * same position type usually get different keys.
     */
    private String adKey;
    /**
     * Holds four decoded strings. showAd registers them with ActivityLifecycleTracker under adKey.
     */
    private ArrayList<String> reportKeys;

    public RewardVideoAdAdapter(Context context, AbstractAdController adController, PositionConfigBean.PositionConfigItem positionConfig, AdCallback adCallback, AdViewState viewState, String placementId) {
        super(context, adController, positionConfig, adCallback, viewState, placementId);
        this.adKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfig.getAdPositionType() + hashCode();
        this.reportKeys = new ArrayList<>();
        this.reportKeys.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.reportKeys.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.reportKeys.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.reportKeys.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onLossReported() {
        // Each method here times its own body and prints the elapsed time, with a decoded suffix,
        // only when it exceeds the fixed threshold checked at the end.
        long startTime = System.currentTimeMillis();
        // Results come back only through these callbacks, which are invoked after loadAD and
        // showAD. Each forward to adCallback is skipped when adCallback is null.
        RewardVideoADListener adListener = new RewardVideoADListener() {
            @Override
            public void onADClick() {
                long startTime = System.currentTimeMillis();
                Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adCallback != null) {
                    // Records whether the app is in the foreground at click time, before the click
                    // is passed on.
                    statistics.setVisible(ActivityLifecycleTracker.getInstance().isForeground());
                    adCallback.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1701078742709L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClose() {
                long startTime = System.currentTimeMillis();
                Logger.logDebugChunked(logTag, RewardVideoAdAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adCallback != null) {
                    // Sends onAdRewarded and then onAdClosed, and updates the foreground flag
                    // between the two calls.
                    adCallback.onAdRewarded();
                    statistics.setVisible(ActivityLifecycleTracker.getInstance().isForeground());
                    adCallback.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1701078742709L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExpose() {
                long startTime = System.currentTimeMillis();
                // Only logs, with positionId and adPosition. Nothing is forwarded.
                Logger.logDebugChunked(logTag, RewardVideoAdAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosition);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1701078742709L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoad() {
                long startTime = System.currentTimeMillis();
                Logger.logDebugChunked(logTag, RewardVideoAdAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosition);
                // Ignores repeated load callbacks, so price and extra info are applied and
                // onAdLoaded fires at most once per adapter.
                if (adLoaded) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1701078742709L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                adLoaded = true;
                // Applies the SDK's ECPM and its level before onAdLoaded, so the price and extra
                // info are already set when the callback fires.
                RewardVideoAdAdapter.this.applyPrice(rewardVideoAd.getECPM(), rewardVideoAd.getECPMLevel());
                RewardVideoAdAdapter.this.handleConfigMap(rewardVideoAd.getExtraInfo());
                loadSucceeded = true;
                if (adCallback != null) {
                    adCallback.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1701078742709L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADShow() {
                long startTime = System.currentTimeMillis();
                Logger.logDebugChunked(logTag, RewardVideoAdAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosition);
                // Removes the keyword set that showAd registered under adKey. The boolean the
                // tracker returns becomes the statistics enabled flag.
                boolean isOn = ActivityLifecycleTracker.getInstance().removeKeywords(adKey);
                statistics.setEnabled(isOn);
                // Asks the tracker whether a decoded key together with the statistics suffix is
                // already recorded, and stores the answer as the flagged state.
                boolean isRecorded = ActivityLifecycleTracker.getInstance().isAlreadyRecorded(StringDecoder.decode(new byte[]{}, new byte[]{}), statistics.getSuffix2());
                statistics.setFlagged(isRecorded);
                if (adCallback != null) {
                    adCallback.onAdPreloaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1701078742709L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(AdError adError) {
                long startTime = System.currentTimeMillis();
                // A null error gets code 500 and an empty message for logging. The branch below
                // then does nothing, so a null error is only logged.
                int i;
                String str;
                if (adError != null) {
                    int code = adError.getErrorCode();
                    String msg = adError.getErrorMsg();
                    i = code;
                    str = msg;
                } else {
                    i = 500;
                    str = "";
                }

                StringBuilder sb = new StringBuilder();

                Logger.logDebugChunked(logTag, sb.append(RewardVideoAdAdapter.this.toString()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(positionId).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adPosition).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adError != null ? adError.getErrorMsg() : "").toString());
                if (adError != null) {
                    // After a load, e.g. error code 7 with message "x", the keyword is cleared,
                    // the fail reason becomes "7" plus a decoded separator plus "x", and
                    // notifyFailure(7, "x") runs. Before a load, a report with an empty string, 0
                    // and 3 is requested, the same reason is set and onLoadFailed runs.
                    if (adLoaded) {
                        ActivityLifecycleTracker.getInstance().removeKeywords(adKey);
                        RewardVideoAdAdapter.this.setFailReason(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                        RewardVideoAdAdapter.this.notifyFailure(i, str);
                    } else {
                        RewardVideoAdAdapter.this.requestReport("", 0, 3);
                        RewardVideoAdAdapter.this.setFailReason(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                        RewardVideoAdAdapter.this.onLoadFailed();
                    }
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1701078742709L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                long startTime = System.currentTimeMillis();
                Logger.logDebugChunked(logTag, RewardVideoAdAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Reads one decoded key from the reward map and logs its value. map must not be
                // null, or map.get throws.
                Object obj = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger.logDebugChunked(logTag, RewardVideoAdAdapter.this.toString() + obj);
                if (adCallback != null) {
                    // Treats the reward callback as the shown event for adCallback.
                    adCallback.onAdShown();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1701078742709L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                long startTime = System.currentTimeMillis();
                // Caching is only logged; the load state is driven by onADLoad.
                Logger.logDebugChunked(logTag, RewardVideoAdAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1701078742709L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoComplete() {
                long startTime = System.currentTimeMillis();
                Logger.logDebugChunked(logTag, RewardVideoAdAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adCallback != null) {
                    // Video completion is passed to adCallback as onAdExposed.
                    adCallback.onAdExposed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1701078742709L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // The listener has to exist before the SDK ad is created because it is passed in here.
        // loadAD then starts the asynchronous load whose outcome reaches onADLoad or onError.
        this.rewardVideoAd = createRewardVideoAd(context, positionId, adListener, requestId);
        this.rewardVideoAd.loadAD();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742709L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean hasActivity() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742709L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public boolean isShown() {
        long startTime = System.currentTimeMillis();
        boolean hasShown = false;
        boolean z = this.adShown;
        if (!z) {
            if (this.rewardVideoAd != null) {
                hasShown = this.rewardVideoAd.hasShown();
            }
            z = hasShown;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742709L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    @Override
    public Object getAdData() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject responseJson = getResponseJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742709L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return responseJson;
    }

    public JSONObject getResponseJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Walks four private fields by reflection. The first is read on the grandparent class of
        // the SDK ad, the next two on each value's own class, and the last on the superclass of
        // the third value's class. A null at any step makes the next getClass call throw, and a
        // last value that is not a JSONObject makes the cast throw.
        Object obj = ReflectionUtils.getFieldValue(this.rewardVideoAd, this.rewardVideoAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object obj2 = ReflectionUtils.getFieldValue(obj, obj.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object obj3 = ReflectionUtils.getFieldValue(obj2, obj2.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        JSONObject jSONObject = (JSONObject) ReflectionUtils.getFieldValue(obj3, obj3.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742709L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (this.adShown) {
            Logger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742709L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (this.rewardVideoAd != null) {
            if (!this.rewardVideoAd.hasShown()) {
                this.adShown = true;
                // Registration happens before showAD, so adKey is already present when onADShow or
                // onError removes it.
                ActivityLifecycleTracker.getInstance().registerKeywords(this.adKey, this.reportKeys);
                this.rewardVideoAd.showAD();
            } else {
                Logger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742709L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void handleResult(String str, int i) {
        long startTime = System.currentTimeMillis();
        if (this.rewardVideoAd != null) {
            Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
            this.rewardVideoAd.sendLossNotification(i, 1, str);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742709L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742709L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void handleEmpty() {
        long startTime = System.currentTimeMillis();
        if (this.rewardVideoAd != null) {
            this.rewardVideoAd.sendWinNotification(competitorPrice);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742709L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isSupported() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742709L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
