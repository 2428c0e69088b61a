/*
 * Loads a Baidu SDK splash ad for one ad position, shows it, and forwards the SDK's lifecycle
 * events to the shared ad callback. loadAd builds screen-sized request parameters, creates the
 * SplashAd with an inline listener, sets the app SID and starts the asynchronous load. The
 * listener reports cache success with the eCPM, clicks, dismissal, presentation and failures.
 * showAd then renders the ad into the container held by AdContainerHolder, and onCompetitorWin
 * reports a lost bid back to the SDK. mSplashAd is the state all steps share, so loadAd must run
 * before showAd or createAdObject.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

public class BaiduSplashLoader extends BaiduAdLoader {

    /**
     * Set only by loadAd, so it is null before the first load. destroy and onCompetitorWin check
     * it for null. showAd and createAdObject dereference it directly and so depend on a prior
     * loadAd.
     */
    private SplashAd mSplashAd;

    /**
     * Passes every argument unchanged to BaiduAdLoader; no SDK object is created until loadAd.
     */
    public BaiduSplashLoader(Context context, AbstractAdController adController, PositionConfigBean.PositionConfigItem positionConfigItem, AdCallback adListener, AdViewState adState, String positionId) {
        super(context, adController, positionConfigItem, adListener, adState, positionId);
    }

    /**
     * Needs mSplashAd from loadAd. The second field read runs on the object returned by the first.
     * Errors thrown by the ReflectUtils reads are not caught here and reach the caller as the
     * declared Throwable.
     */
    @Override
    public Object createAdObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads an internal object of the SDK's splash ad through two levels of reflection.
        Object innerAd = ReflectUtils.reflect(mSplashAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object adObject = ReflectUtils.reflect(innerAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1701078742840L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adObject;
    }

    /**
     * Returns right after starting the load; the outcome arrives only through the listener
     * callbacks below, never as a return value.
     */
    @Override
    public void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // Starts from the base class's parameters and adds the current screen size in dp, plus
        // three extra key/value pairs. For example, a 360x800 dp screen gives width 360 and height
        // 800.
        RequestParameters build = buildRequestParameters()
                .setHeight(context.getResources().getConfiguration().screenHeightDp)
                .setWidth(context.getResources().getConfiguration().screenWidthDp)
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .build();
        // The SDK receives the application context rather than the loader's context. The listener
        // is bound to this loader, so its callbacks read this loader's adCallback, logTag and
        // mSplashAd.
        mSplashAd = new SplashAd(context.getApplicationContext(), positionId, build, new SplashInteractionListener() {
            @Override
            public void onAdCacheSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (isLoaded()) {
                    final double toReportEcpm = parseRatio(mSplashAd.getECPMLevel());
                    setEcpm(toReportEcpm);
                }
                if (adCallback != null) {
                    adCallback.onAdLoaded();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1701078742850L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long currentTimeMillis = System.currentTimeMillis();
                Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adCallback != null) {
                    adCallback.onAdClicked();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1701078742850L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdDismissed() {
                long currentTimeMillis = System.currentTimeMillis();
                Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (BaiduSplashLoader.this.adCallback != null) {
                    BaiduSplashLoader.this.adCallback.onAdClosed();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1701078742850L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String s) {
                long currentTimeMillis = System.currentTimeMillis();
                Logger.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                onLoadFailed(s);
                BaiduSplashLoader.this.release();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1701078742850L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdPresent() {
                long currentTimeMillis = System.currentTimeMillis();
                Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (BaiduSplashLoader.this.adCallback != null) {
                    BaiduSplashLoader.this.adCallback.onAdPreloaded();
                }
                if (BaiduSplashLoader.this.mSplashAd != null) {
                    Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            BaiduSplashLoader.this.getController().getPlacementId() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduSplashLoader.this.positionId +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduSplashLoader.this.mSplashAd.getECPMLevel());
                    // The winning price sent to the SDK is the ad's own eCPM level, read again at
                    // this point.
                    BaiduSplashLoader.this.mSplashAd.biddingSuccess(BaiduSplashLoader.this.mSplashAd.getECPMLevel());
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1701078742850L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1701078742850L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoaded() {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1701078742850L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdCacheFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1701078742850L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // The app SID from the global config is applied to the SDK object before load so that the
        // request carries it.
        mSplashAd.setAppSid(AppCore.getConfig().getAppSid());
        mSplashAd.load();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1701078742840L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        super.destroy();
        if (mSplashAd != null) {
            mSplashAd.destroy();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1701078742840L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (AdContainerHolder.getContainer() == null) {
            Logger.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            onLoadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1701078742840L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The container is fetched again here rather than reused from the check above.
        mSplashAd.show(AdContainerHolder.getContainer());
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1701078742840L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onCompetitorWin(AdLoader betterLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        super.onCompetitorWin(betterLoader);
        if (mSplashAd != null) {
            String ratio = getRatioLabel();
            HashMap payload = buildStatsMap(betterLoader);
            Logger.logDebugChunked(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    getController().getPlacementId() +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + ratio +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + payload.toString());
            mSplashAd.biddingFail(ratio, payload);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1701078742840L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isAvailable() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean available = super.isAvailable();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1701078742840L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return available;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType type = AdSourceType.SPLASH;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1701078742840L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }
}
