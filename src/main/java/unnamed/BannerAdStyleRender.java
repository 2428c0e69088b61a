/*
 * Gives NativeAdView3 a banner ad layout by naming a layout resource and looking up each ad part
 * (title, description, icon, logo, call-to-action, click area, container) by id inside the
 * inherited rootView. The call-to-action button is styled from two mutable fields, a gradient and
 * a text color. getCtaView reads them each time it runs, so the setters must be called before it
 * to take effect. initBannerListener attaches a BannerImageRender to the container with style 2.
 * Every method except the constructor times itself and prints only when the elapsed milliseconds
 * exceed a fixed large threshold.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;
import com.talratra.guang.pack.view.banner_render.ImageStyle;

public class BannerAdStyleRender extends NativeAdView3 {

    /**
     * Default two-stop gradient for the call-to-action background, as packed ARGB ints. getCtaView
     * builds a drawable only when this holds at least two entries.
     */
    private int[] gradientColors = {-703155, -3656204};
    /**
     * Parsed once, at construction. Color.parseColor throws IllegalArgumentException for a string
     * it cannot read as a color, which would fail construction. A value of 0 makes getCtaView
     * leave the text color alone.
     */
    private int buttonTextColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));

    public BannerAdStyleRender(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @ImageStyle
    public int getStyle() {
        long start_time = System.currentTimeMillis();
        long cost_time_last = System.currentTimeMillis() - start_time;
        // The print runs only when the elapsed milliseconds exceed this constant. The same guard
        // closes each method below.
        if (cost_time_last > 1701078742522L) {
            System.out.println(cost_time_last + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always style 2. initBannerListener passes this value to the image renderer.
        return 2;
    }

    @Override
    public TextView getTitleView() {
        long start_time = System.currentTimeMillis();
        // findViewById returns null when the layout lacks the id, and the cast passes that null
        // through. The same holds for every lookup below.
        TextView textView1 = (TextView) rootView.findViewById(R.id.ad_title);
        long cost_time_last1 = System.currentTimeMillis() - start_time;
        if (cost_time_last1 > 1701078742522L) {
            System.out.println(cost_time_last1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView1;
    }

    @Override
    public TextView getDescriptionView() {
        long start_time = System.currentTimeMillis();
        TextView textView = (TextView) rootView.findViewById(R.id.ad_des);
        long cost_time_last = System.currentTimeMillis() - start_time;
        if (cost_time_last > 1701078742522L) {
            System.out.println(cost_time_last + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getIconView() {
        long start_time = System.currentTimeMillis();
        // The icon slot is backed by the view with id ad_tag, while getLogoView uses ad_icon.
        ImageView imageView = (ImageView) rootView.findViewById(R.id.ad_tag);
        long cost_time_last = System.currentTimeMillis() - start_time;
        if (cost_time_last > 1701078742522L) {
            System.out.println(cost_time_last + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    @NonNull
    public View getAdView() {
        long start_time = System.currentTimeMillis();
        View view = rootView.findViewById(R.id.click_view);
        long cost_time_last = System.currentTimeMillis() - start_time;
        if (cost_time_last > 1701078742522L) {
            System.out.println(cost_time_last + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getCloseButton() {
        long start_time = System.currentTimeMillis();
        long cost_time_last = System.currentTimeMillis() - start_time;
        if (cost_time_last > 1701078742522L) {
            System.out.println(cost_time_last + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style has no close button view, so callers always get null.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start_time = System.currentTimeMillis();
        // initBannerListener passes this same container to BannerImageRender.
        ViewGroup viewGroup = (ViewGroup) rootView.findViewById(R.id.ad_view_container);
        long cost_time_last = System.currentTimeMillis() - start_time;
        if (cost_time_last > 1701078742522L) {
            System.out.println(cost_time_last + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    public void setGradientColors(int[] colors) {
        long start_time = System.currentTimeMillis();
        // Two or more colors are stored as the caller's own array, not a copy, so later edits to
        // it change the gradient. One color is doubled into a flat gradient, e.g. {c} becomes {c,
        // c}. A null or empty array keeps the current gradient.
        if (colors != null && colors.length > 1) {
            this.gradientColors = colors;
        } else if (colors != null && colors.length == 1) {
            this.gradientColors = new int[]{colors[0], colors[0]};
        }
        long cost_time_last = System.currentTimeMillis() - start_time;
        if (cost_time_last > 1701078742522L) {
            System.out.println(cost_time_last + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getCtaView() {
        long start_time = System.currentTimeMillis();
        TextView textView = (TextView) rootView.findViewById(R.id.ad_btn);
        // A new drawable, running bottom-left to top-right with rounded corners, is built on every
        // call. It is skipped when the array is null or has a single entry, and the layout's own
        // background then stays.
        if (gradientColors != null && gradientColors.length > 1) {
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, gradientColors);
            gradientDrawable.setCornerRadius(PixelMath.floorToInt(22.0F));
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            textView.setBackground(gradientDrawable);
        }
        // 0 is read as "no color set", so fully transparent black can never be applied as the text
        // color.
        if (buttonTextColor != 0) {
            textView.setTextColor(buttonTextColor);
        }
        long cost_time_last = System.currentTimeMillis() - start_time;
        if (cost_time_last > 1701078742522L) {
            System.out.println(cost_time_last + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public void initBannerListener() {
        long start_time = System.currentTimeMillis();
        // The container is looked up again here, so rootView must already contain
        // ad_view_container. The renderer gets style 2 from getStyle before it is handed to
        // setImageRender.
        BannerImageRender imageRender = new BannerImageRender(getBannerContainer());
        imageRender.setImageStyle(getStyle());
        setImageRender(imageRender);
        long cost_time_last = System.currentTimeMillis() - start_time;
        if (cost_time_last > 1701078742522L) {
            System.out.println(cost_time_last + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View getMediaView() {
        long start_time = System.currentTimeMillis();
        long cost_time_last = System.currentTimeMillis() - start_time;
        if (cost_time_last > 1701078742522L) {
            System.out.println(cost_time_last + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout supplies no media view.
        return null;
    }

    /**
     * 配置按钮文本颜色
     *
     * @param color 颜色
     */
    public void setButtonTextColor(int color) {
        long start_time = System.currentTimeMillis();
        // Only stored: the new color takes effect the next time getCtaView runs, and 0 leaves the
        // button's text color untouched.
        this.buttonTextColor = color;
        long cost_time_last = System.currentTimeMillis() - start_time;
        if (cost_time_last > 1701078742522L) {
            System.out.println(cost_time_last + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ImageView getLogoView() {
        long start_time = System.currentTimeMillis();
        ImageView imageView = (ImageView) rootView.findViewById(R.id.ad_icon);
        long cost_time_last = System.currentTimeMillis() - start_time;
        if (cost_time_last > 1701078742522L) {
            System.out.println(cost_time_last + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public int getLayoutId() {
        long start_time = System.currentTimeMillis();
        // The getters above look up all their ids inside this layout resource.
        int layout_id = R.layout.yg_sdk_video_draw_style_layout;
        long cost_time_last = System.currentTimeMillis() - start_time;
        if (cost_time_last > 1701078742522L) {
            System.out.println(cost_time_last + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout_id;
    }
}
