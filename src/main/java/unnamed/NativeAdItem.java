/*
 * Adapts the ad SDK's NativeUnifiedADData to BaseAdPresenter, taking images, headline, body text
 * and a media view from the ad data. bindClickViews attaches the ad to a NativeAdContainer, which
 * is either found among the container's ancestors or created inside it. It then registers an event
 * listener that passes clicks and exposures to the base class's notify methods and sends errors to
 * StatsReporter2. getAdView must run before binding for a video view to be bound, since only it
 * creates mediaView. releaseResources destroys the ad data.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class NativeAdItem extends BaseAdPresenter<NativeUnifiedADData> {

    private final String appId;
    private final String positionId;
    private final String requestId;
    private MediaView mediaView;
    private VideoOption videoOption;
    /**
     * Side length of the proxy click view, computed once by PixelMath from 15.0F.
     */
    private static final int iconSize = PixelMath.floorToInt(15.0F);


    public NativeAdItem(NativeUnifiedADData object, String appId, String positionId, String requestId, AdCallback callback) {
        this(object, null, appId, positionId, requestId, callback);
    }

    public NativeAdItem(NativeUnifiedADData object, VideoOption videoOption, String appId, String positionId, String requestId, AdCallback callback) {
        super(object, callback);
        this.appId = appId;
        this.positionId = positionId;
        this.requestId = requestId;

        this.videoOption = videoOption;
    }


    @Override
    public String getAdSlotId() {
        // Returns the ad's icon URL through the slot id getter.
        return adContent.getIconUrl();
    }

    @Override
    public List<String> getImageUrls() {
        // Built once and cached in the inherited labels field, so later calls return the same
        // list. A non-empty image list is copied whole (three images give three entries); a null
        // or empty list falls back to a single entry from getImgUrl.
        if (labels == null) {
            labels = new ArrayList<>();
            List<String> picList = adContent.getImgList();
            if (picList != null && !picList.isEmpty()) {
                labels.addAll(picList);
            } else {
                labels.add(adContent.getImgUrl());
            }
        }
        return labels;
    }

    @Override
    public void prepareAdView(@NonNull ViewGroup container, @NonNull View clickView) {

        // Binds here only when the base class lacks the list-based bind method
        boolean hasNewMethod = false;
        // Reflection looks up a BaseAdPresenter method taking a ViewGroup and a List; if it is
        // found, nothing is bound here.
        try {
            BaseAdPresenter.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            hasNewMethod = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        if (!hasNewMethod) {
            Logger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Wraps the single click view in a list so the list-based binding below can handle it.
            List<View> clickViews = new ArrayList<>();
            clickViews.add(clickView);
            bindClickViews(container, clickViews);
        }
    }

    @Override
    public void bindClickViews(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        if (container == null && clickViews != null && clickViews.size() > 0) {
            return;
        }
        Context context = container.getContext();
        NativeAdContainer adContainer = findAdContainer(container);
        List<View> boundViews;
        // With no container among the ancestors, a new one fills the caller's container (-1 for
        // both sizes). Only a proxy view is registered with the SDK, so only clickViews.get(0)
        // triggers ad clicks; any further views in the list are not bound.
        if (adContainer == null) {
            adContainer = new NativeAdContainer(context);
            container.addView(adContainer, -1, -1);

            // A small proxy view is registered with the SDK; the first caller view forwards its clicks to it
            View tempClickView = new View(context);
            boundViews = new ArrayList<>();
            boundViews.add(tempClickView);
            adContainer.addView(tempClickView, iconSize, iconSize);
            clickViews.get(0).setOnClickListener(view -> {
                tempClickView.performClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        } else {
            // With an existing container, every caller view is registered directly.
            boundViews = clickViews;
        }
        Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + clickViews.size());
        adContent.bindAdToView(context, adContainer, null, boundViews);
        //设置广告状态监听器
        adContent.setNativeAdEventListener(new NativeADEventListener() {

            @Override
            public void onADClicked() {
                notifyAdClickedAsync();
            }

            @Override
            public void onADError(AdError errorCode) {
                // The error text joins the SDK error code and message, and is reported as custom
                // event type 1 with this ad's app, position and request ids.
                String errMsg = errorCode.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode.getErrorMsg();
                StatsReporter2.getInstance(AppCore.getApplication()).trackCustom(1, getAppId(NativeAdItem.this), getPositionId(NativeAdItem.this), getRequestId(NativeAdItem.this), errMsg);

            }

            @Override
            public void onADExposed() {
                notifyAdExposedAsync();
            }

            @Override
            public void onADStatusChanged() {

            }

        });
        // Runs only if getAdView has already created mediaView. A default VideoOption is built on
        // first need and kept in the field for later binds.
        if (mediaView != null) {
            if (videoOption == null) {
                videoOption = new VideoOption.Builder().build();
            }
            adContent.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {
                @Override
                public void onVideoInit() {

                }

                @Override
                public void onVideoLoading() {

                }

                @Override
                public void onVideoReady() {

                }

                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoResume() {

                }

                @Override
                public void onVideoCompleted() {

                }

                @Override
                public void onVideoError(AdError error) {

                }

                @Override
                public void onVideoStop() {

                }

                @Override
                public void onVideoClicked() {

                }

                @Override
                public void onVideoLoaded(int aLong) {

                }
            });
        }
    }

    /**
     * Static accessors give the anonymous listener above the ids of the enclosing item.
     */
    public static String getAppId(NativeAdItem adItem) {
        return adItem.appId;
    }


    public static String getPositionId(NativeAdItem adItem) {
        return adItem.positionId;
    }

    public static String getRequestId(NativeAdItem object) {
        return object.requestId;
    }

    @Override
    public int getIconRes() {
        // No local icon resource, so 0 is returned.
        return 0;
    }

    @Override
    public String getAdSource() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getAdTag() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getAdCallToAction() {
        return adContent.getTitle();
    }

    @Override
    public View getAdView() {
        // Only pattern type 2 gets a view: one MediaView, created on the application context and
        // reused on every call. Every other type returns null.
        if (adContent.getAdPatternType() == 2) {
            if (mediaView == null) {
                mediaView = new MediaView(AppCore.getApplication());
            }
            return mediaView;
        } else {
            return null;
        }
    }

    @Override
    public boolean isVideoAd() {
        return adContent.isAppAd();
    }

    @Override
    public void releaseResources() {
        // Errors from destroy are swallowed so that release never throws.
        if (adContent != null) {
            try {
                adContent.destroy();
            } catch (Exception ignored) {
            }
        }
    }

    private NativeAdContainer findAdContainer(ViewGroup container) {
        // Starts at the container's parent and checks at most six ancestors (i from 0 to 5),
        // stopping early at the root. For example, a container whose grandparent is a
        // NativeAdContainer matches when i is 1.
        ViewParent tempNode = container.getParent();
        for (int i = 0; i <= 5; i++) {
            if (tempNode instanceof NativeAdContainer) {
                return (NativeAdContainer) tempNode;
            }
            if (tempNode == null) {
                break;
            }
            tempNode = tempNode.getParent();
        }
        return null;
    }

    @Override
    public String getAdHeadline() {
        // Prefers the app name from the MIIT info when it is present and non-empty; otherwise the
        // ad title is used, which is also what getAdCallToAction returns.
        if (adContent.getAppMiitInfo() != null && !TextUtils.isEmpty(adContent.getAppMiitInfo().getAppName())) {
            return adContent.getAppMiitInfo().getAppName();
        }
        return adContent.getTitle();
    }

    @Override
    public String getAdBodyText() {
        return adContent.getDesc();
    }
}
