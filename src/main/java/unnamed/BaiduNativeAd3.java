/*
 * Adapts a Baidu NativeResponse, held in the inherited adContent field, to the getters and
 * view-binding calls of BaseAdPresenter. Most getters forward one field of that response, while
 * the image list is built on first use and cached in the inherited labels field. bindClickViews
 * registers the click views with the SDK and turns its exposure and click callbacks into the
 * presenter's async notifications, recording the impression against the container chosen at bind
 * time. prepareAdView makes a reflective check on BaseAdPresenter and, only when it fails, binds
 * the single click view through bindClickViews.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.talratra.guang.adsource.baidusource.R;

import java.util.List;

/**
 * The type argument makes adContent a NativeResponse, so every getter below can call SDK methods
 * on it without casting.
 */
public class BaiduNativeAd3 extends BaseAdPresenter<NativeResponse> {

    /**
     * Hands the response and callback to BaseAdPresenter unchanged; nothing is validated here, so
     * a null response only surfaces when a getter dereferences adContent.
     */
    public BaiduNativeAd3(NativeResponse adContent, AdCallback adCallback) {
        super(adContent, adCallback);
    }

    /**
     * Static access to the wrapped response, typed as Object, so the caller must cast it back to
     * NativeResponse as onADExposed does through BaiduNativeAd3.this.
     */
    public static Object getResponse(BaiduNativeAd3 ad) {
        long startTime = System.currentTimeMillis();
        try {
            return ad.adContent;
        } finally {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1701078742851L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public String getAdSlotId() {
        long startTime = System.currentTimeMillis();
        try {
            // Forwards the icon URL of the wrapped response; no other source is consulted.
            return adContent.getIconUrl();
        } finally {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1701078742851L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        try {
            // The list is built once and reused, so later calls return the same instance even if
            // the response changes. A non-empty single image URL wins and the multi-picture list
            // is then ignored; for example imageUrl "" with multi-pics [a, b] yields [a, b]. With
            // neither, an empty list is cached, so callers get an empty list rather than null.
            if (labels == null) {
                labels = new java.util.ArrayList<>();
                if (!TextUtils.isEmpty(adContent.getImageUrl())) {
                    labels.add(adContent.getImageUrl());
                } else if (adContent.getMultiPicUrls() != null
                        && adContent.getMultiPicUrls().size() > 0) {
                    labels.addAll(adContent.getMultiPicUrls());
                }
            }
            return labels;
        } finally {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1701078742851L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void bindClickViews(@NonNull ViewGroup parentViewGroup, @NonNull List<View> clickViews) {
        long startTime = System.currentTimeMillis();
        try {
            // With no response, or a null or empty click list, nothing is registered and the
            // method returns quietly, so no exposure or click will ever be reported.
            if (adContent != null) {
                if (clickViews != null && clickViews.size() > 0) {

                    // 未传入容器时，用第一个点击视图或其父视图作为容器
                    if (parentViewGroup == null) {
                        View view = clickViews.get(0);
                        if (view instanceof ViewGroup) {
                            parentViewGroup = (ViewGroup) view;
                        } else if (view.getParent() != null) {
                            parentViewGroup = (ViewGroup) view.getParent();
                        } else {
                            // A first click view that is not a ViewGroup and has no parent leaves
                            // the container null, and that null is what the SDK receives.
                            parentViewGroup = null;
                        }
                    }
                    // parentViewGroup is reassigned above, so it is not effectively final and
                    // cannot be read inside the anonymous listener; this copy fixes the container
                    // that the impression is recorded against.
                    View adView = parentViewGroup;
                    // The same click list is passed for both list arguments of
                    // registerViewForInteraction.
                    adContent.registerViewForInteraction(
                            parentViewGroup,
                            clickViews,
                            clickViews,
                            new NativeResponse.AdInteractionListener() {

                                @Override
                                public void onADExposed() {
                                    long startTime1 = System.currentTimeMillis();
                                    Logger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    ((NativeResponse) getResponse(BaiduNativeAd3.this)).recordImpression(adView);
                                    notifyAdExposedAsync();
                                    long cost = System.currentTimeMillis() - startTime1;
                                    if (cost > 1701078742846L) {
                                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }

                                @Override
                                public void onAdUnionClick() {
                                    long startTime1 = System.currentTimeMillis();
                                    long cost = System.currentTimeMillis() - startTime1;
                                    if (cost > 1701078742846L) {
                                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }

                                @Override
                                public void onADExposureFailed(int i) {
                                    long startTime1 = System.currentTimeMillis();
                                    long cost = System.currentTimeMillis() - startTime1;
                                    if (cost > 1701078742846L) {
                                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }

                                @Override
                                public void onAdClick() {
                                    long startTime1 = System.currentTimeMillis();
                                    Logger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    notifyAdClickedAsync();
                                    long cost = System.currentTimeMillis() - startTime1;
                                    if (cost > 1701078742846L) {
                                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }

                                @Override
                                public void onADStatusChanged() {
                                    long startTime1 = System.currentTimeMillis();
                                    long cost = System.currentTimeMillis() - startTime1;
                                    if (cost > 1701078742846L) {
                                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            });
                }
            }
        } finally {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1701078742851L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void prepareAdView(@NonNull ViewGroup viewGroup, @NonNull View clickView) {
        long startTime = System.currentTimeMillis();
        try {
            // getDeclaredMethod looks only at methods declared on BaseAdPresenter itself, not
            // inherited ones, and needs the exact parameter types ViewGroup and List. When it is
            // found nothing further happens here; only a NoSuchMethodException, whose stack trace
            // is printed, leads to the fallback binding, while other reflection errors propagate.
            boolean isMethodDeclared = false;
            String methodName = StringDecoder.decode(new byte[]{}, new byte[]{});
            // 基类未声明该方法时，改为以单个点击视图注册交互
            try {
                BaseAdPresenter.class.getDeclaredMethod(methodName, ViewGroup.class, List.class);
                isMethodDeclared = true;
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            if (!isMethodDeclared) {
                Logger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A one-element list around clickView; viewGroup is passed as given, so when it is
                // non-null it stays the container and no fallback lookup happens in
                // bindClickViews.
                List<View> clickViews = new java.util.ArrayList<>();
                clickViews.add(clickView);
                bindClickViews(viewGroup, clickViews);
            }
        } finally {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1701078742851L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public int getIconRes() {
        long startTime = System.currentTimeMillis();
        try {
            // A fixed logo drawable from this module's resources, independent of the response.
            return R.mipmap.ygsdk_baidu_ad_logo;
        } finally {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1701078742851L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public String getAdCallToAction() {
        long startTime = System.currentTimeMillis();
        try {
            // Forwards the response's logo URL.
            return adContent.getBaiduLogoUrl();
        } finally {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1701078742851L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public String getAdSource() {
        long startTime = System.currentTimeMillis();
        try {
            // Reads the string through the application's resources, so no activity context is
            // needed; an action type of 2 selects the download label and every other type the
            // detail label.
            return AppCore.getApplication().getResources().getString(isVideoAd() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail);
        } finally {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1701078742851L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public String getAdSourceName() {
        long startTime = System.currentTimeMillis();
        try {
            // Forwards the brand name, which may be whatever the SDK returns, including null.
            return adContent.getBrandName();
        } finally {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1701078742851L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public boolean isVideoAd() {
        long startTime = System.currentTimeMillis();
        try {
            // True only for action type 2; any other value, including unknown future ones, counts
            // as not a video ad and changes the label chosen by getAdSource.
            return adContent.getAdActionType() == 2;
        } finally {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1701078742851L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public String getAdHeadline() {
        long startTime = System.currentTimeMillis();
        try {
            // Forwards the title unchanged.
            return adContent.getTitle();
        } finally {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1701078742851L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public String getAdBodyText() {
        long startTime = System.currentTimeMillis();
        try {
            // Forwards the description unchanged.
            return adContent.getDesc();
        } finally {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1701078742851L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public String getAdTag() {
        long startTime = System.currentTimeMillis();
        try {
            // Returns the same decoded constant on each call, independent of the wrapped response.
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } finally {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1701078742851L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        try {
            // Always null, so callers get no ready-made view and the ad is displayed only through
            // views passed to bindClickViews or prepareAdView.
            return null;
        } finally {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1701078742851L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void releaseResources() {
        long startTime = System.currentTimeMillis();
        try {

        } finally {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1701078742851L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
