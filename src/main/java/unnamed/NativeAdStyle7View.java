/*
 * Supplies NativeAdView3's view slots from the layout yg_sdk_native_ad_style_7. Each getter looks
 * up an id in rootView on every call, so nothing is cached and a missing id yields null. Some
 * slots share a view: getAdView and getCtaView both return tv_ad_btn. initBannerListener wires a
 * BannerImageRender to whatever getBannerContainer returns at that moment. Every method prints its
 * own elapsed time only when it exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.R;

public class NativeAdStyle7View extends NativeAdView3 {

    public NativeAdStyle7View(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public TextView getTitleView() {
        long l = System.currentTimeMillis();
        TextView view = (TextView) rootView.findViewById(R.id.tv_ad_icon_name);
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1701078742520L) {
            System.out.println(l1 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getDescriptionView() {
        long l = System.currentTimeMillis();
        TextView view = (TextView) rootView.findViewById(R.id.tv_ad_title);
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1701078742520L) {
            System.out.println(l1 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconView() {
        long l = System.currentTimeMillis();
        ImageView view = (ImageView) rootView.findViewById(R.id.iv_tag);
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1701078742520L) {
            System.out.println(l1 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    @NonNull
    public View getAdView() {
        long l = System.currentTimeMillis();
        View view = rootView.findViewById(R.id.tv_ad_btn);
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1701078742520L) {
            System.out.println(l1 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getCloseButton() {
        long l = System.currentTimeMillis();

        long l1 = System.currentTimeMillis();
        if (l1 - l > 1701078742520L) {
            System.out.println(l1 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long l = System.currentTimeMillis();
        ViewGroup group = (ViewGroup) rootView.findViewById(R.id.fl_ad_img);
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1701078742520L) {
            System.out.println(l1 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public TextView getCtaView() {
        long l = System.currentTimeMillis();
        TextView view = (TextView) rootView.findViewById(R.id.tv_ad_btn);
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1701078742520L) {
            System.out.println(l1 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public void initBannerListener() {
        long l = System.currentTimeMillis();
        this.setImageRender(new BannerImageRender(this.getBannerContainer()));
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1701078742520L) {
            System.out.println(l1 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Nullable
    @Override
    public ViewGroup getOverlayContainer() {
        long l = System.currentTimeMillis();
        ViewGroup group = (ViewGroup) rootView.findViewById(R.id.fl_shake_group);
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1701078742520L) {
            System.out.println(l1 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public View getMediaView() {
        long l = System.currentTimeMillis();
        View view = rootView.findViewById(R.id.close_btn);
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1701078742520L) {
            System.out.println(l1 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getLogoView() {
        long l = System.currentTimeMillis();
        ImageView view = (ImageView) rootView.findViewById(R.id.iv_ad_icon);
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1701078742520L) {
            System.out.println(l1 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        long l = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_native_ad_style_7;
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1701078742520L) {
            System.out.println(l1 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }


}
