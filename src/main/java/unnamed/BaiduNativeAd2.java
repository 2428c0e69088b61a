/*
 * Wraps one Baidu native ad response so the shared presenter contract can read its text, images
 * and logo and show it. Each getter reads straight from the wrapped response, apart from the image
 * list, which is built once. bindClickViews registers the click views with the SDK, and the SDK's
 * exposure and click callbacks are forwarded to the base class's async notifiers. getAdView needs
 * the stored context and builds a single XNativeView that later calls reuse.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.talratra.guang.adsource.baidusource.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度信息流（原生）广告实现
 */
public class BaiduNativeAd2 extends BaseAdPresenter<NativeResponse> {
    /**
     * Read only by getAdView; while it is null that method returns null.
     */
    private Context context;

    private XNativeView nativeView;

    public BaiduNativeAd2(Context context, NativeResponse adContent, AdCallback adListener) {
        super(adContent, adListener);
        setContext(context);
    }

    /**
     * 获取 adContent
     * @param adContent 广告实例
     * @return 广告数据对象
     */
    public static Object unwrapResponse(BaiduNativeAd2 adContent) {
        // Static so the anonymous listener in bindClickViews can reach the wrapped response
        // through the outer instance.
        return adContent.adContent;
    }

    @Override
    public String getAdSlotId() {
        // Returns the response's icon URL.
        return adContent.getIconUrl();
    }

    @Override
    public List<String> getImageUrls() {
        // Built only once: after the first call the list exists, so a later call never rebuilds
        // it. A single image URL wins over the multi-picture list, so "a" plus ["b","c"] gives
        // ["a"]. If neither is present, the list stays empty.
        if (labels == null) {
            labels = new ArrayList<>();
            if (!TextUtils.isEmpty(adContent.getImageUrl())) {
                labels.add(adContent.getImageUrl());
            } else if (adContent.getMultiPicUrls() != null && adContent.getMultiPicUrls().size() > 0) {
                labels.addAll(adContent.getMultiPicUrls());
            }
        }
        return labels;
    }

    /**
     * 注册广告的可点击视图
     */
    @Override
    public void bindClickViews(@NonNull ViewGroup adViewGroup, @NonNull List<View> clickViews) {
        // Does nothing when there is no response or no click view to register.
        if (unwrapResponse(this) != null && clickViews != null && clickViews.size() > 0) {
            final View recordView;
            // With no container given, the first click view is used if it is a ViewGroup,
            // otherwise its parent. The chosen container is also the view the impression is
            // recorded on.
            if (adViewGroup == null) {
                if (clickViews.get(0) instanceof ViewGroup) {
                    recordView = adViewGroup = (ViewGroup) clickViews.get(0);
                } else if (clickViews.get(0).getParent() != null) {
                    recordView = adViewGroup = (ViewGroup) clickViews.get(0).getParent();
                } else {
                    adViewGroup = null;
                    recordView = null;
                }
            } else {
                recordView = adViewGroup;
            }
            // The same list is passed as both view-list arguments.
            adContent.registerViewForInteraction(adViewGroup, clickViews, clickViews, new NativeResponse.AdInteractionListener() {
                @Override
                public void onADExposed() {
                    Logger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ((NativeResponse) unwrapResponse(BaiduNativeAd2.this)).recordImpression(recordView);
                    notifyAdExposedAsync();
                }

                @Override
                public void onAdClick() {
                    Logger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    notifyAdClickedAsync();
                }

                @Override
                public void onADExposureFailed(int i) {
                }

                @Override
                public void onADStatusChanged() {
                }

                @Override
                public void onAdUnionClick() {
                }
            });
        }
    }

    @Override
    public void prepareAdView(@NonNull ViewGroup adViewGroup, @NonNull View clickView) {
        // 仅当基类未声明对应的注册方法时，才以单个视图注册点击
        boolean reflectMethod = false;
        try {
            BaseAdPresenter.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            reflectMethod = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (!reflectMethod) {
            Logger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            ArrayList<View> listViews = new ArrayList<>();
            listViews.add(clickView);
            bindClickViews(adViewGroup, listViews);
        }
    }

    @Override
    public int getIconRes() {
        return R.mipmap.ygsdk_baidu_ad_logo;
    }

    @Override
    public String getAdCallToAction() {
        return adContent.getBaiduLogoUrl();
    }

    @Override
    public String getAdSource() {
        // Picks the button text by isVideoAd: true gives the download string, false the detail
        // string.
        return AppCore.getApplication().getResources().getString(isVideoAd() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail);
    }

    @Override
    public String getAdSourceName() {
        return adContent.getBrandName();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public View getAdView() {
        if (context == null) {
            Logger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }

        // Created and rendered on the first call with a 1dp gray-on-black progress bar. Later
        // calls return that same view.
        if (nativeView == null) {
            nativeView = new XNativeView(context);
            nativeView.setShowProgress(true);
            nativeView.setProgressBarColor(Color.GRAY);
            nativeView.setProgressBackgroundColor(Color.BLACK);
            nativeView.setProgressHeightInDp(1);
            nativeView.setNativeItem(adContent);
            nativeView.render();
        }
        return nativeView;
    }

    @Override
    public boolean isVideoAd() {
        // True only when the action type equals 2; getAdSource uses this to choose its button
        // text.
        return adContent.getAdActionType() == 2;
    }

    @Override
    public String getAdHeadline() {
        return adContent.getTitle();
    }

    @Override
    public String getAdBodyText() {
        return adContent.getDesc();
    }

    @Override
    public String getAdTag() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void releaseResources() {
    }
}
