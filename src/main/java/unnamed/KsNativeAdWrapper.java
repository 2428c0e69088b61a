/*
 * Adapts a Kuaishou native feed ad (KsNativeAd) to the BaseAdPresenter contract, so shared
 * presenter code can read its texts, images, icon and video view and wire up clicks. Most getters
 * read straight from adContent, the ad held by the base class, while getImageUrls builds and keeps
 * a URL list in the inherited labels field. Once bindClickViews has registered the views, the
 * SDK's click and show callbacks are passed on to notifyAdClickedAsync and notifyAdExposedAsync.
 * prepareAdView binds the whole ad view itself only when a reflective method lookup on
 * BaseAdPresenter fails.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.talratra.guang.adsource.kuaishousource.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 快手信息流广告处理
 */
public class KsNativeAdWrapper extends BaseAdPresenter<KsNativeAd> {

    /**
     * Hands the SDK ad and the callback to the base presenter; every other method here reads the
     * ad back through adContent.
     */
    public KsNativeAdWrapper(KsNativeAd nativeAd, AdCallback callback) {
        super(nativeAd, callback);
    }

    @Override
    public String getAdSlotId() {
        long start = System.currentTimeMillis();
        // The value returned as the slot id is the ad's app icon URL, not an identifier taken from
        // any other SDK field.
        String slotId = adContent.getAppIconUrl();
        long time = System.currentTimeMillis() - start;
        if (time > 1701078742680L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    @Override
    public List<String> getImageUrls() {
        long start = System.currentTimeMillis();
        // The list is built on the first call only; later calls return the same list object
        // without asking the SDK again, so image changes after that first call are not seen.
        if (labels == null) {
            labels = new ArrayList<>();
            List<KsImage> list = adContent.getImageList();
            // A null image list from the SDK leaves an empty list, so callers get an empty result
            // rather than null; for two KsImage entries the result holds their two URLs in SDK
            // order.
            if (list != null) {
                for (KsImage image : list) {
                    labels.add(image.getImageUrl());
                }
            }
        }
        List<String> result = labels;
        long time = System.currentTimeMillis() - start;
        if (time > 1701078742680L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void bindClickViews(@NonNull final ViewGroup mediationBridge, @NonNull List<View> clickViews) {
        long start = System.currentTimeMillis();
        // Nothing is registered when there is no ad or no click view, so the SDK callbacks below
        // never fire in that case.
        if (adContent != null && clickViews != null && clickViews.size() > 0) {
            final ViewGroup viewGroup;
            // The container is chosen in order: the mediation bridge if present, else the first
            // click view if it is itself a ViewGroup, else that view's parent, else null is passed
            // to the SDK.
            if (mediationBridge != null) {
                viewGroup = mediationBridge;
            } else {
                View view = clickViews.get(0);
                if (view instanceof ViewGroup) {
                    viewGroup = (ViewGroup) view;
                } else if (view.getParent() != null) {
                    viewGroup = (ViewGroup) view.getParent();
                } else {
                    viewGroup = null;
                }
            }

            // Only clicks and shows are passed on to the presenter; the three download-dialog
            // callbacks below do no work.
            adContent.registerViewForInteraction(viewGroup, clickViews, new KsNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                    long start = System.currentTimeMillis();
                    notifyAdClickedAsync();
                    long time = System.currentTimeMillis() - start;
                    if (time > 1701078742689L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdShow(KsNativeAd ksNativeAd) {
                    long start = System.currentTimeMillis();
                    notifyAdExposedAsync();
                    long time = System.currentTimeMillis() - start;
                    if (time > 1701078742689L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                    long start = System.currentTimeMillis();
                    long time = System.currentTimeMillis() - start;
                    if (time > 1701078742689L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // Returning false means this listener does not take over the download dialog.
                    return false;
                }

                @Override
                public void onDownloadTipsDialogShow() {
                    long start = System.currentTimeMillis();
                    long time = System.currentTimeMillis() - start;
                    if (time > 1701078742689L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                    long start = System.currentTimeMillis();
                    long time = System.currentTimeMillis() - start;
                    if (time > 1701078742689L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1701078742680L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void prepareAdView(@NonNull ViewGroup mediationBridge, @NonNull View currentAdView) {
        long start = System.currentTimeMillis();
        boolean hasRealBindClickViewsMethod = false;
        try {
            // getDeclaredMethod only finds a method declared directly on BaseAdPresenter with
            // (ViewGroup, List) parameters, not one that is inherited; the name is a fixed decoded
            // string.
            BaseAdPresenter.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            hasRealBindClickViewsMethod = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // When the lookup succeeded, nothing is bound here and click binding is left to a separate
        // bindClickViews call; when it failed, the whole current ad view becomes the single click
        // target.
        if (!hasRealBindClickViewsMethod) {

            Logger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

            List<View> clickViews = new ArrayList<>();
            clickViews.add(currentAdView);
            bindClickViews(mediationBridge, clickViews);
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1701078742680L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 广告标识图标的资源id
     */
    @Override
    public int getIconRes() {
        long start = System.currentTimeMillis();
        // A fixed drawable from this module's resources, the same for every ad.
        int iconRes = R.drawable.ygsdk_kuaishou_ad_tag;
        long time = System.currentTimeMillis() - start;
        if (time > 1701078742680L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconRes;
    }

    @Override
    public String getAdSource() {
        long start = System.currentTimeMillis();
        String adSource = adContent.getAdSource();
        // TextUtils.isEmpty covers both null and "", so either case is replaced by the fixed
        // default source text.
        if (TextUtils.isEmpty(adSource)) {
            adSource = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1701078742680L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSource;
    }

    @Override
    public String getAdCallToAction() {
        long start = System.currentTimeMillis();
        // The SDK's action description is used as the button text as is, with no fallback, so it
        // may be null or empty.
        String buttonText = adContent.getActionDescription();
        long time = System.currentTimeMillis() - start;
        if (time > 1701078742680L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buttonText;
    }

    /**
     * 获取快手广告对象
     */
    public KsNativeAd getNativeAd() {
        long start = System.currentTimeMillis();
        // Returns the very instance held by the presenter, so callers can reach SDK-only APIs on
        // it.
        KsNativeAd nativeAd = adContent;
        long time = System.currentTimeMillis() - start;
        if (time > 1701078742680L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeAd;
    }

    @Override
    public View getAdView() {
        long start = System.currentTimeMillis();
        // A new play config and a new video view are made on each call, always with sound off and
        // the application context, so callers should keep the returned view rather than call
        // again.
        KSAdVideoPlayConfigImpl configImpl = new KSAdVideoPlayConfigImpl();
        configImpl.setVideoSoundEnable(false);
        View adView = adContent.getVideoView(AppCore.getApplication(), configImpl);
        long time = System.currentTimeMillis() - start;
        if (time > 1701078742680L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adView;
    }

    @Override
    public boolean isVideoAd() {
        long start = System.currentTimeMillis();
        // True only when the SDK's interaction type equals 1; any other value, for example 2,
        // gives false.
        boolean hasVideo = adContent.getInteractionType() == 1;
        long time = System.currentTimeMillis() - start;
        if (time > 1701078742680L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasVideo;
    }

    @Override
    public String getAdHeadline() {
        long start = System.currentTimeMillis();
        // The headline shown is the app name, not a separate title field.
        String headLine = adContent.getAppName();
        long time = System.currentTimeMillis() - start;
        if (time > 1701078742680L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return headLine;
    }

    @Override
    public String getAdBodyText() {
        long start = System.currentTimeMillis();
        // Body text comes straight from the SDK's ad description, with no fallback for null or
        // empty.
        String bodyText = adContent.getAdDescription();
        long time = System.currentTimeMillis() - start;
        if (time > 1701078742680L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bodyText;
    }

    @Override
    public String getAdTag() {
        long start = System.currentTimeMillis();
        // The tag is a fixed decoded string, the same for every Kuaishou ad.
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        long time = System.currentTimeMillis() - start;
        if (time > 1701078742680L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    @Override
    public void releaseResources(){
        long start = System.currentTimeMillis();
        long time = System.currentTimeMillis() - start;
        if (time > 1701078742680L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
