/*
 * Adapts a TTNativeAd from the bytedance open ad SDK to the BaseAdPresenter contract. Most getters
 * read a field of adContent, some with a fallback: an empty string, null or a decoded default.
 * bindClickViews registers the given views with the SDK and routes its click and show callbacks
 * into notifyAdClickedAsync and notifyAdExposedAsync. prepareAdView falls back to bindClickViews
 * with just the media view when a reflection check finds no two-argument method declared on
 * BaseAdPresenter. getImageUrls caches its list in the inherited labels field, and
 * releaseResources destroys the SDK ad.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adsource.csjsource.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TTNativeAdWrapper extends BaseAdPresenter<TTNativeAd> {

    public AdLoader adLoader;

    /**
     * The loader is stored in the public adLoader field; content and callback go to the base
     * presenter.
     */
    public TTNativeAdWrapper(TTNativeAd content, AdCallback callback, AdLoader adLoader) {
        super(content, callback);
        this.adLoader = adLoader;
    }

    @Override
    public String getAdSlotId() {
        long _perf_start = System.currentTimeMillis();
        // Returns the icon's image URL, or null when the ad has no icon.
        TTImage adLogo = adContent.getIcon();
        if (adLogo != null) {
            String imageUrl = adLogo.getImageUrl();
            long elapsed = System.currentTimeMillis() - _perf_start;
            if (elapsed > 1701078742796L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return imageUrl;
        }
        long elapsed = System.currentTimeMillis() - _perf_start;
        if (elapsed > 1701078742796L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public String getAdTitle() {
        long _perf_start = System.currentTimeMillis();
        // The title stays empty when the extra-info map is null.
        String title = "";
        Map<String, Object> mediaExtraInfo = adContent.getMediaExtraInfo();
        if (mediaExtraInfo != null) {
            try {
                // A missing key makes videoInfo null, and a value that is not a JSONObject fails
                // the cast. Either way the catch below falls back to an empty title.
                JSONObject videoInfo = (JSONObject) mediaExtraInfo.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                title = videoInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (Exception e) {
                title = "";
            }
        }
        long elapsed = System.currentTimeMillis() - _perf_start;
        if (elapsed > 1701078742796L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public List<String> getImageUrls() {
        long _perf_start = System.currentTimeMillis();
        // The list is built on the first call only, and later calls return the same list object. A
        // null image list from the SDK yields an empty list, and null URLs are added as they are.
        if (labels == null) {
            labels = new ArrayList<String>();
            List<TTImage> adImages = adContent.getImageList();
            if (adImages != null) {
                for (TTImage ttImage : adImages) {
                    labels.add(ttImage.getImageUrl());
                }
            }
        }
        List<String> imageUrls = labels;
        long elapsed = System.currentTimeMillis() - _perf_start;
        if (elapsed > 1701078742796L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageUrls;
    }

    @Override
    public void bindClickViews(@NonNull ViewGroup adContainer, @NonNull List<View> clickViews) {
        long _perf_start = System.currentTimeMillis();
        // Nothing is registered when adContent is null or there are no click views, despite the
        // @NonNull annotations.
        if (adContent != null && clickViews != null && clickViews.size() > 0) {
            // With no container, the first click view is used if it is a ViewGroup, otherwise its
            // parent; if it has neither, null is passed on.
            if (adContainer == null) {
                View firstClickView = clickViews.get(0);
                if (firstClickView instanceof ViewGroup) {
                    adContainer = (ViewGroup) firstClickView;
                } else if (firstClickView.getParent() != null) {
                    adContainer = (ViewGroup) firstClickView.getParent();
                }
            }

            // The same views serve as both creative and click views, each in its own list copy.
            List<View> ttCreativeViews = new ArrayList<>(clickViews);
            List<View> ttClickViews = new ArrayList<>(clickViews);

            // The download listener is set before registration, so it is in place before the SDK
            // delivers any callbacks.
            adContent.setDownloadListener(new AdDownloadTracker());
            // Plain clicks and creative clicks both report one click, and onAdShow reports the
            // exposure.
            adContent.registerViewForInteraction(adContainer, ttCreativeViews, ttClickViews, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                    long _perf_start = System.currentTimeMillis();
                    notifyAdClickedAsync();
                    long elapsed = System.currentTimeMillis() - _perf_start;
                    if (elapsed > 1701078742803L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                    long _perf_start = System.currentTimeMillis();
                    notifyAdClickedAsync();
                    long elapsed = System.currentTimeMillis() - _perf_start;
                    if (elapsed > 1701078742803L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdShow(TTNativeAd ad) {
                    long _perf_start = System.currentTimeMillis();
                    notifyAdExposedAsync();
                    long elapsed = System.currentTimeMillis() - _perf_start;
                    if (elapsed > 1701078742803L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - _perf_start;
        if (elapsed > 1701078742796L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void prepareAdView(@NonNull ViewGroup adContainer, @NonNull View mediaView) {
        long _perf_start = System.currentTimeMillis();

        // 通过反射检查基类是否声明了 (ViewGroup, List) 参数的点击注册方法
        boolean newMethodSupported = true;
        try {
            // getDeclaredMethod looks only at methods declared directly on BaseAdPresenter, not
            // inherited ones, and prints a stack trace when the method is absent.
            BaseAdPresenter.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            newMethodSupported = false;
            e.printStackTrace();
        }

        // Only when the method is absent is the media view wrapped in a one-element list and
        // bound. Otherwise this method registers nothing.
        if (!newMethodSupported) {
            Logger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> clickViewList = new ArrayList<>();
            clickViewList.add(mediaView);
            bindClickViews(adContainer, clickViewList);
        }
        long elapsed = System.currentTimeMillis() - _perf_start;
        if (elapsed > 1701078742796L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getIconRes() {
        long _perf_start = System.currentTimeMillis();
        // The tag drawable comes from the CSJ source module's resources, not from the ad.
        int iconRes = R.drawable.ygsdk_csj_ad_tag;
        long elapsed = System.currentTimeMillis() - _perf_start;
        if (elapsed > 1701078742796L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconRes;
    }

    @Override
    public String getAdCallToAction() {
        long _perf_start = System.currentTimeMillis();
        String ctaText = adContent.getButtonText();
        // A null or empty button text is replaced by the decoded default label.
        if (TextUtils.isEmpty(ctaText)) {
            ctaText = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long elapsed = System.currentTimeMillis() - _perf_start;
        if (elapsed > 1701078742796L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ctaText;
    }

    @Override
    public String getAdSource() {
        long _perf_start = System.currentTimeMillis();
        String source = adContent.getSource();
        long elapsed = System.currentTimeMillis() - _perf_start;
        if (elapsed > 1701078742796L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return source;
    }

    @Override
    public View getAdView() {
        long _perf_start = System.currentTimeMillis();
        View adView = adContent.getAdView();
        long elapsed = System.currentTimeMillis() - _perf_start;
        if (elapsed > 1701078742796L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adView;
    }

    @Override
    public boolean isVideoAd() {
        long _perf_start = System.currentTimeMillis();
        // True only when the SDK interaction type equals 4.
        boolean result = adContent.getInteractionType() == 4;
        long elapsed = System.currentTimeMillis() - _perf_start;
        if (elapsed > 1701078742796L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void releaseResources() {
        long _perf_start = System.currentTimeMillis();
        try {
            // Exceptions from destroy are swallowed, so releasing never throws.
            adContent.destroy();
        } catch (Exception ingore) {
        }
        long elapsed = System.currentTimeMillis() - _perf_start;
        if (elapsed > 1701078742796L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getAdHeadline() {
        long _perf_start = System.currentTimeMillis();
        String title = adContent.getTitle();
        long elapsed = System.currentTimeMillis() - _perf_start;
        if (elapsed > 1701078742796L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getAdBodyText() {
        long _perf_start = System.currentTimeMillis();
        String description = adContent.getDescription();
        long elapsed = System.currentTimeMillis() - _perf_start;
        if (elapsed > 1701078742796L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return description;
    }

    @Override
    public String getAdTag() {
        long _perf_start = System.currentTimeMillis();
        // The tag is the same decoded constant for every ad.
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - _perf_start;
        if (elapsed > 1701078742796L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

}
