/*
 * Loads and shows a Kuaishou rewarded video through the Kuaishou SDK, and turns its load and
 * interaction events into calls on the AdCallback held by the KuaiShouBidAd base. onLossReported
 * hands requestRewardAd to runWhenSdkReady. A successful load stores the first returned
 * KsRewardVideoAd, applies its media extra info and calls onAdLoaded; an error or empty result
 * marks the load finished and reports a load failure. showAd needs a loaded ad: it attaches an
 * interaction listener, builds a portrait play config from soundMode, registers positionKey with
 * ActivityLifecycleTracker and starts playback. The static accessors take a wrapper and read or
 * write its fields, and the anonymous listeners reach adCallback, statistics, logTag, positionKey
 * and the ad through them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.KsExtraRewardType;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 快手激励视频包装类
 * 功能：管理激励视频广告的加载、展示及回调处理
 */
public class KsRewardVideoAdWrapper extends KuaiShouBidAd {
    // 快手原生激励视频广告实例
    private KsRewardVideoAd rewardVideoAd;

    /**
     * Keywords registered with ActivityLifecycleTracker under positionKey just before playback in
     * showAd. The constructor fills it with exactly one entry, and nothing else in this class adds
     * to it.
     */
    private ArrayList<String> adTags;
    /**
     * Key for this wrapper's entry in ActivityLifecycleTracker. showAd registers it, and
     * onVideoPlayStart and onVideoPlayError remove it. It ends with this object's hashCode, so two
     * wrappers for the same position type normally get different keys.
     */
    private String positionKey;

    /**
     * Passes every argument to the base class, then builds positionKey and adTags once. Neither
     * field is reassigned later, so both stay fixed for the wrapper's lifetime.
     */
    public KsRewardVideoAdWrapper(Context applicationContext, AbstractAdController adController, PositionConfigBean.PositionConfigItem configItem, AdCallback adCallback, AdViewState adViewState, String adUnitName) {
        super(applicationContext, adController, configItem, adCallback, adViewState, adUnitName);
        // The key is a decoded prefix, then the position type, then the identity hash. For
        // example, a position type of 3 and a hashCode of 12345 give a key ending in "312345". A
        // negative hashCode adds its minus sign in the middle.
        this.positionKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + configItem.getAdPositionType() + hashCode();
        adTags = new ArrayList<>();
        adTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the wrapper's logTag. getExtraRewardTag, getLoadTag, getVerifyTag, getPlayTag,
     * getLoadErrorTag, getEndTag, getPlayErrorTag, getExtraVerifyTag, getPlayEndTag and
     * getSkipEndTag read the same field, so every Logger call in this class uses one shared tag
     * field.
     */
    public static String getClickTag(KsRewardVideoAdWrapper wrapper) {
        long startTime = System.currentTimeMillis();
        String tag = wrapper.logTag;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742684L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns the wrapper's adCallback. Every AdCallback accessor in this class, from
     * getRewardListener to getSkipCallback, reads this same field. So a null check made through
     * one accessor name guards a call made through another.
     */
    public static AdCallback getAdListener(KsRewardVideoAdWrapper wrapper) {
        long startTime = System.currentTimeMillis();
        AdCallback listener = wrapper.adCallback;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742684L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the wrapper's statistics record. getPlaybackTracker, getCloseTracker, getPlayTracker
     * and getStateTracker return the same object, so flags set through one are seen through the
     * others.
     */
    public static TaskRecord getVideoStateTracker(KsRewardVideoAdWrapper wrapper) {
        long startTime = System.currentTimeMillis();
        TaskRecord tracker = wrapper.statistics;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742684L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tracker;
    }

    /**
     * Same adCallback reference as getAdListener; used to deliver onSkippedVideo after a
     * skip-to-end.
     */
    public static AdCallback getRewardListener(KsRewardVideoAdWrapper wrapper) {
        long startTime = System.currentTimeMillis();
        AdCallback listener = wrapper.adCallback;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742684L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static TaskRecord getPlaybackTracker(KsRewardVideoAdWrapper wrapper) {
        long startTime = System.currentTimeMillis();
        TaskRecord tracker = wrapper.statistics;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742684L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tracker;
    }

    public static AdCallback getSkipListener(KsRewardVideoAdWrapper wrapper) {
        long startTime = System.currentTimeMillis();
        AdCallback listener = wrapper.adCallback;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742684L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static TaskRecord getCloseTracker(KsRewardVideoAdWrapper wrapper) {
        long startTime = System.currentTimeMillis();
        TaskRecord tracker = wrapper.statistics;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742684L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tracker;
    }

    public static String getExtraRewardTag(KsRewardVideoAdWrapper wrapper) {
        long startTime = System.currentTimeMillis();
        String tag = wrapper.logTag;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742684L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Forwards the message to the base onShowFailed; onVideoPlayError uses it to report a playback
     * failure.
     */
    public static void reportPlayError(KsRewardVideoAdWrapper wrapper, String message) {
        long startTime = System.currentTimeMillis();
        wrapper.onShowFailed(message);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742684L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdCallback getClickListener(KsRewardVideoAdWrapper wrapper) {
        long startTime = System.currentTimeMillis();
        AdCallback listener = wrapper.adCallback;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742684L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Stores the loaded ad on the wrapper and returns the same instance, so a caller can store and
     * use it in one expression.
     */
    public static KsRewardVideoAd setRewardVideoAd(KsRewardVideoAdWrapper wrapper, KsRewardVideoAd ad) {
        long startTime = System.currentTimeMillis();
        wrapper.rewardVideoAd = ad;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742684L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    public static AdCallback getCloseListener(KsRewardVideoAdWrapper wrapper) {
        long startTime = System.currentTimeMillis();
        AdCallback listener = wrapper.adCallback;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742684L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdCallback getRewardVerifyListener(KsRewardVideoAdWrapper wrapper) {
        long startTime = System.currentTimeMillis();
        AdCallback listener = wrapper.adCallback;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742684L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdCallback getPlayListener(KsRewardVideoAdWrapper wrapper) {
        long startTime = System.currentTimeMillis();
        AdCallback listener = wrapper.adCallback;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742684L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdCallback getAdClickListener(KsRewardVideoAdWrapper wrapper) {
        long startTime = System.currentTimeMillis();
        AdCallback listener = wrapper.adCallback;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742684L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getLoadTag(KsRewardVideoAdWrapper wrapper) {
        long startTime = System.currentTimeMillis();
        String tag = wrapper.logTag;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742684L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdCallback getVerifyAdListener(KsRewardVideoAdWrapper wrapper) {
        long startTime = System.currentTimeMillis();
        AdCallback listener = wrapper.adCallback;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742684L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Forwards to the base onLoadFailed. reportNoAd does the same, and the two names only separate
     * an SDK error from an empty result at the call sites.
     */
    public static void reportLoadError(KsRewardVideoAdWrapper wrapper, String message) {
        long startTime = System.currentTimeMillis();
        wrapper.onLoadFailed(message);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742684L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdCallback getVerifyCallback(KsRewardVideoAdWrapper wrapper) {
        long startTime = System.currentTimeMillis();
        AdCallback listener = wrapper.adCallback;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742684L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static TaskRecord getPlayTracker(KsRewardVideoAdWrapper wrapper) {
        long startTime = System.currentTimeMillis();
        TaskRecord tracker = wrapper.statistics;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742684L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tracker;
    }

    public static AdCallback getCallbackListener(KsRewardVideoAdWrapper wrapper) {
        long startTime = System.currentTimeMillis();
        AdCallback listener = wrapper.adCallback;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742684L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getVerifyTag(KsRewardVideoAdWrapper wrapper) {
        long startTime = System.currentTimeMillis();
        String tag = wrapper.logTag;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742684L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdCallback getEndCallback(KsRewardVideoAdWrapper wrapper) {
        long startTime = System.currentTimeMillis();
        AdCallback listener = wrapper.adCallback;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742684L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Same effect as reportLoadError. It is used when the SDK answered with no usable ad rather
     * than with an error code.
     */
    public static void reportNoAd(KsRewardVideoAdWrapper wrapper, String message) {
        long startTime = System.currentTimeMillis();
        wrapper.onLoadFailed(message);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742684L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getPlayTag(KsRewardVideoAdWrapper wrapper) {
        long startTime = System.currentTimeMillis();
        String tag = wrapper.logTag;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742684L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdCallback getVerifyListener(KsRewardVideoAdWrapper wrapper) {
        long startTime = System.currentTimeMillis();
        AdCallback listener = wrapper.adCallback;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742684L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getLoadErrorTag(KsRewardVideoAdWrapper wrapper) {
        long startTime = System.currentTimeMillis();
        String tag = wrapper.logTag;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742684L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getEndTag(KsRewardVideoAdWrapper wrapper) {
        long startTime = System.currentTimeMillis();
        String tag = wrapper.logTag;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742684L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdCallback getEndListener(KsRewardVideoAdWrapper wrapper) {
        long startTime = System.currentTimeMillis();
        AdCallback listener = wrapper.adCallback;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742684L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdCallback getLoadListener(KsRewardVideoAdWrapper wrapper) {
        long startTime = System.currentTimeMillis();
        AdCallback listener = wrapper.adCallback;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742684L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getPlayErrorTag(KsRewardVideoAdWrapper wrapper) {
        long startTime = System.currentTimeMillis();
        String tag = wrapper.logTag;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742684L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns the key that showAd registers and the play-start and play-error callbacks remove.
     */
    public static String getPositionKey(KsRewardVideoAdWrapper wrapper) {
        long startTime = System.currentTimeMillis();
        String key = wrapper.positionKey;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742684L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return key;
    }

    /**
     * Calls markLoadFinished. resetAdState does exactly the same; the error path uses one name and
     * the empty-result path the other.
     */
    public static void clearAdState(KsRewardVideoAdWrapper wrapper) {
        long startTime = System.currentTimeMillis();
        wrapper.markLoadFinished();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742684L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static TaskRecord getStateTracker(KsRewardVideoAdWrapper wrapper) {
        long startTime = System.currentTimeMillis();
        TaskRecord tracker = wrapper.statistics;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742684L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tracker;
    }

    public static void resetAdState(KsRewardVideoAdWrapper wrapper) {
        long startTime = System.currentTimeMillis();
        wrapper.markLoadFinished();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742684L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdCallback getDismissListener(KsRewardVideoAdWrapper wrapper) {
        long startTime = System.currentTimeMillis();
        AdCallback listener = wrapper.adCallback;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742684L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdCallback getCloseEventListener(KsRewardVideoAdWrapper wrapper) {
        long startTime = System.currentTimeMillis();
        AdCallback listener = wrapper.adCallback;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742684L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getExtraVerifyTag(KsRewardVideoAdWrapper wrapper) {
        long startTime = System.currentTimeMillis();
        String tag = wrapper.logTag;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742684L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdCallback getSkipCallback(KsRewardVideoAdWrapper wrapper) {
        long startTime = System.currentTimeMillis();
        AdCallback listener = wrapper.adCallback;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742684L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the stored ad. It is null until onRewardVideoAdLoad has stored one, so getAdData and
     * showAd depend on a prior successful load.
     */
    public static KsRewardVideoAd getRewardVideoAd(KsRewardVideoAdWrapper wrapper) {
        long startTime = System.currentTimeMillis();
        KsRewardVideoAd ad = wrapper.rewardVideoAd;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742684L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    public static String getPlayEndTag(KsRewardVideoAdWrapper wrapper) {
        long startTime = System.currentTimeMillis();
        String tag = wrapper.logTag;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742684L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getSkipEndTag(KsRewardVideoAdWrapper wrapper) {
        long startTime = System.currentTimeMillis();
        String tag = wrapper.logTag;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742684L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * 请求加载广告
     */
    @Override
    public void onLossReported() {
        long startTime = System.currentTimeMillis();
        // The request runs inside the callback given to runWhenSdkReady. It may therefore happen
        // after this method returns, and results arrive only through the listener in
        // requestRewardAd.
        runWhenSdkReady(() -> {
            requestRewardAd();
        });
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742684L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 请求激励视频广告数据
     * 说明：通过快手 LoadManager 加载激励视频，处理成功 / 失败回调
     */
    private void requestRewardAd() {
        long startTime = System.currentTimeMillis();
        // Asks the SDK's load manager for a rewarded video using the scene from the base
        // buildScene. Exactly one of onError or onRewardVideoAdLoad then settles the outcome for
        // the wrapper.
        KsAdSDK.getLoadManager().loadRewardVideoAd(
                // 构建广告请求场景信息
                buildScene().build(),
                new KsLoadManager.RewardVideoAdListener() {
                    /**
                     * 广告加载失败回调
                     * @param errorCode 错误码
                     * @param errorMsg 错误信息
                     */
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        long methodStartTime = System.currentTimeMillis();
                        // Logs the SDK error code and message under the shared tag before any
                        // state changes.
                        Logger.logError(
                                getLoadErrorTag(KsRewardVideoAdWrapper.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg
                        );
                        // Marks the load finished before reporting the failure, so the base state
                        // is already updated when onLoadFailed notifies listeners.
                        KsRewardVideoAdWrapper.resetAdState(KsRewardVideoAdWrapper.this);
                        // The failure text starts with the numeric code, followed by a decoded
                        // separator and the SDK message. For example, errorCode 40003 gives a
                        // message beginning "40003".
                        KsRewardVideoAdWrapper.reportLoadError(KsRewardVideoAdWrapper.this, errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                        long costTime = System.currentTimeMillis() - methodStartTime;
                        if (costTime > 1701078742686L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    /**
                     * 广告加载成功回调
                     * @param ksRewardVideoAds 加载到的广告列表
                     */
                    @Override
                    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> ksRewardVideoAds) {
                        long methodStartTime = System.currentTimeMillis();
                        // Logs arrival of the load result before the list is checked, so this line
                        // also appears for empty results.
                        Logger.logError(
                                getLoadTag(KsRewardVideoAdWrapper.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{})
                        );
                        // 校验广告数据有效性（数量≥1 且广告实例非空）
                        if (ksRewardVideoAds != null && ksRewardVideoAds.size() > 0 && ksRewardVideoAds.get(0) != null) {
                            // Only the first ad is kept. If the SDK returns three ads, indices 1
                            // and 2 are dropped and a later load overwrites the stored one.
                            setRewardVideoAd(KsRewardVideoAdWrapper.this, ksRewardVideoAds.get(0));
                            // Passes the stored ad's media extra info to the base applyExtraData.
                            // This runs before onAdLoaded, so the extra data is applied before the
                            // core layer hears of the load.
                            applyExtraData(getRewardVideoAd(KsRewardVideoAdWrapper.this).getMediaExtraInfo());
                            // 通知核心层广告加载成功
                            if (getLoadListener(KsRewardVideoAdWrapper.this) != null) {
                                // The null check uses getLoadListener and the call uses
                                // getClickListener. Both read adCallback, so the check covers the
                                // call.
                                getClickListener(KsRewardVideoAdWrapper.this).onAdLoaded();
                            }
                        } else {
                            // Reached when the list is null, empty, or has a null first element.
                            // Each of these is treated as no fill: the load is marked finished and
                            // a load failure is reported.
                            KsRewardVideoAdWrapper.clearAdState(KsRewardVideoAdWrapper.this);
                            // 通知核心层广告无效
                            KsRewardVideoAdWrapper.reportNoAd(KsRewardVideoAdWrapper.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        long costTime = System.currentTimeMillis() - methodStartTime;
                        if (costTime > 1701078742686L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // This SDK result callback only runs the timing check; ads are taken solely
                    // from onRewardVideoAdLoad.
                    @Override
                    public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {
                        long methodStartTime = System.currentTimeMillis();
                        long costTime = System.currentTimeMillis() - methodStartTime;
                        if (costTime > 1701078742686L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
        );
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742684L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 校验广告是否可用
     * 说明：始终返回 true
     */
    @Override
    public boolean isReady() {
        // Does not look at rewardVideoAd, so it reports true even before any load. showAd makes
        // its own null and isAdEnable check before playing.
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742684L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 说明：始终返回 true
     */
    @Override
    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742684L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 获取广告信息（反射读取快手广告内部字段）
     * @return 快手广告原始数据
     */
    @Override
    public Object getAdData() throws Throwable {
        // Reads a private field named by a decoded string from the ad's runtime class and casts it
        // to AdInfo. It needs a loaded ad, or rewardVideoAd.getClass() throws
        // NullPointerException. getDeclaredField searches only that class, not its superclasses,
        // and a missing field or wrong type surfaces as a thrown exception through the Throwable
        // clause.
        long startTime = System.currentTimeMillis();
        // 反射获取快手广告内部字段
        Field field = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        AdInfo adInfo = (AdInfo) (field.get(rewardVideoAd));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742684L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    /**
     * 通知核心层广告错误
     * @param what 错误类型码
     * @param extra 错误详情
     */
    public void notifyAdError(int what, String extra) {
        // Sends error details to the core layer in one of two ways. A callback that is an
        // AdEventCallbacks receives an ItemInfo with the code and extra text through
        // setClickListener. Any other callback gets only onAdTimeout and loses the details. A null
        // callback is skipped.
        long startTime = System.currentTimeMillis();
        if (adCallback != null) {
            if (adCallback instanceof AdEventCallbacks) {
                ((AdEventCallbacks) adCallback).setClickListener(new ItemInfo(what, extra));
            } else {
                adCallback.onAdTimeout();
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742684L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 展示激励视频广告
     * @param activity 展示广告的上下文
     */
    @Override
    public void showAd(Activity activity) {
        // Plays only when an ad is stored, the SDK reports it enabled and an Activity is given.
        // Otherwise the method returns without invoking any callback, so callers see neither a
        // show nor a failure.
        long startTime = System.currentTimeMillis();
        // 广告有效且上下文非空时才展示
        if (rewardVideoAd != null && rewardVideoAd.isAdEnable() && activity != null) {
            // 设置广告交互监听（点击、播放、关闭、奖励等事件）
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                // Click handler: records on statistics whether the app is in the foreground, then
                // forwards the click to the core layer.
                @Override
                public void onAdClicked() {
                    long methodStartTime = System.currentTimeMillis();
                    Logger.logInfo(getClickTag(KsRewardVideoAdWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (getCallbackListener(KsRewardVideoAdWrapper.this) != null) {
                        // The foreground flag is set before onAdClicked is called, so the callback
                        // can read it from the statistics record it shares.
                        getPlayTracker(KsRewardVideoAdWrapper.this).setVisible(ActivityLifecycleTracker.getInstance().isForeground());
                        getAdClickListener(KsRewardVideoAdWrapper.this).onAdClicked();
                    }
                    long costTime = System.currentTimeMillis() - methodStartTime;
                    if (costTime > 1701078742689L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onExtraRewardVerify(@KsExtraRewardType int type) {
                    // Extra-reward handler: logs the type. Only type 1 goes on to the callback;
                    // every other type is logged as a warning and dropped.
                    long methodStartTime = System.currentTimeMillis();
                    Logger.logInfo(getExtraVerifyTag(KsRewardVideoAdWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
                    if (type == 1) {
                        // Both checks read adCallback. The instanceof test makes the cast on the
                        // next line succeed, and a plain AdCallback receives nothing for an extra
                        // reward.
                        if (getVerifyAdListener(KsRewardVideoAdWrapper.this) != null && (getVerifyCallback(KsRewardVideoAdWrapper.this) instanceof AdEventCallbacks)) {
                            ((AdEventCallbacks) getVerifyListener(KsRewardVideoAdWrapper.this)).setAdRequestListener(new EmptyHolder());
                        }
                    } else {
                        Logger.logWarn(getExtraRewardTag(KsRewardVideoAdWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    long costTime = System.currentTimeMillis() - methodStartTime;
                    if (costTime > 1701078742689L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onPageDismiss() {
                    // Page-dismiss handler. The reward is reported to the core layer here, not in
                    // onRewardVerify.
                    long methodStartTime = System.currentTimeMillis();
                    Logger.logInfo(getEndTag(KsRewardVideoAdWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (getCloseListener(KsRewardVideoAdWrapper.this) != null) {
                        // Order matters here: the foreground flag is recorded first, then
                        // onAdRewarded, then onAdClosed. A callback that tears itself down on
                        // close has therefore already received the reward.
                        getCloseTracker(KsRewardVideoAdWrapper.this).setVisible(ActivityLifecycleTracker.getInstance().isForeground());
                        getDismissListener(KsRewardVideoAdWrapper.this).onAdRewarded();
                        getCloseEventListener(KsRewardVideoAdWrapper.this).onAdClosed();
                    }
                    long costTime = System.currentTimeMillis() - methodStartTime;
                    if (costTime > 1701078742689L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onRewardVerify() {
                    // Reward-verify handler: forwards SDK reward verification to the core layer as
                    // onAdShown.
                    long methodStartTime = System.currentTimeMillis();
                    Logger.logInfo(getVerifyTag(KsRewardVideoAdWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (getRewardVerifyListener(KsRewardVideoAdWrapper.this) != null) {
                        getAdListener(KsRewardVideoAdWrapper.this).onAdShown();
                    }
                    long costTime = System.currentTimeMillis() - methodStartTime;
                    if (costTime > 1701078742689L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    long methodStartTime = System.currentTimeMillis();
                    Logger.logInfo(getPlayEndTag(KsRewardVideoAdWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Play-end handler: a completed video is passed on as onAdExposed.
                    if (getEndListener(KsRewardVideoAdWrapper.this) != null) {
                        getEndCallback(KsRewardVideoAdWrapper.this).onAdExposed();
                    }
                    long costTime = System.currentTimeMillis() - methodStartTime;
                    if (costTime > 1701078742689L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayError(int i, int i1) {
                    long methodStartTime = System.currentTimeMillis();
                    // Play-error handler. It first drops the registration showAd made under
                    // positionKey, so a failed playback does not leave the entry behind.
                    ActivityLifecycleTracker.getInstance().removeKeywords(getPositionKey(KsRewardVideoAdWrapper.this));
                    Logger.logInfo(getPlayErrorTag(KsRewardVideoAdWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + i1);
                    // The failure goes out twice: as a show failure with text "i<sep>i1" through
                    // onShowFailed, then through notifyAdError with i as the code and i1 in the
                    // extra text.
                    reportPlayError(KsRewardVideoAdWrapper.this, i + StringDecoder.decode(new byte[]{}, new byte[]{}) + i1);
                    notifyAdError(i, StringDecoder.decode(new byte[]{}, new byte[]{}) + i1);
                    long costTime = System.currentTimeMillis() - methodStartTime;
                    if (costTime > 1701078742689L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    // Play-start handler: clears the key registration, records two flags on
                    // statistics, then notifies the core layer.
                    long methodStartTime = System.currentTimeMillis();
                    Logger.logInfo(getPlayTag(KsRewardVideoAdWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // removeKeywords returns a boolean, and that result is stored on the shared
                    // statistics record through setEnabled.
                    boolean hasRemoved = ActivityLifecycleTracker.getInstance().removeKeywords(getPositionKey(KsRewardVideoAdWrapper.this));
                    getPlaybackTracker(KsRewardVideoAdWrapper.this).setEnabled(hasRemoved);
                    ActivityLifecycleTracker lifecycleTracker = ActivityLifecycleTracker.getInstance();
                    String suffix2 = getStateTracker(KsRewardVideoAdWrapper.this).getSuffix2();
                    // Asks the lifecycle tracker whether a decoded key paired with the statistics
                    // suffix2 was already recorded. The answer is stored on the same record with
                    // setFlagged.
                    boolean isReported = lifecycleTracker.isAlreadyRecorded(StringDecoder.decode(new byte[]{}, new byte[]{}), suffix2);
                    getVideoStateTracker(KsRewardVideoAdWrapper.this).setFlagged(isReported);
                    // The null check and the call read the same adCallback. Play start is reported
                    // to the core layer as onAdPreloaded.
                    if (getSkipListener(KsRewardVideoAdWrapper.this) != null) {
                        getPlayListener(KsRewardVideoAdWrapper.this).onAdPreloaded();
                    }
                    long costTime = System.currentTimeMillis() - methodStartTime;
                    if (costTime > 1701078742689L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoSkipToEnd(long l) {
                    // Skip handler: the skipped position argument is not used; only the event is
                    // forwarded as onSkippedVideo.
                    long methodStartTime = System.currentTimeMillis();
                    Logger.logInfo(getSkipEndTag(KsRewardVideoAdWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (getSkipCallback(KsRewardVideoAdWrapper.this) != null) {
                        getRewardListener(KsRewardVideoAdWrapper.this).onSkippedVideo();
                    }
                    long costTime = System.currentTimeMillis() - methodStartTime;
                    if (costTime > 1701078742689L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Step-reward verification from the SDK is received here but not passed on.
                @Override
                public void onRewardStepVerify(int i, int i1) {
                    long methodStartTime = System.currentTimeMillis();
                    long costTime = System.currentTimeMillis() - methodStartTime;
                    if (costTime > 1701078742689L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });

            // 构建视频播放配置（竖屏播放，按 soundMode 设置声音）
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(false)
                    .build();
            // 0 表示不设置声音；1 表示静音播放，其余值开启声音
            if (soundMode != 0) {
                // With soundMode 1, sound is disabled; with 2 or any other non-zero value, sound
                // is enabled. With 0 the config is left at the SDK default.
                videoPlayConfig.setVideoSoundEnable(soundMode != 1);
            }

            // Registration happens after the listener is attached and just before playback, so
            // onVideoPlayStart or onVideoPlayError can remove this key.
            ActivityLifecycleTracker.getInstance().registerKeywords(positionKey, adTags);

            // Playback starts last, once the listener and config are in place, so no interaction
            // event can arrive before its handler exists.
            rewardVideoAd.showRewardVideoAd(activity, videoPlayConfig);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742684L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
