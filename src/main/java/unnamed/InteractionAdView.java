/*
 * Supplies the views of one native ad layout, with each getter handing the base class the view it
 * asks for from rootView. Views are looked up by id on every call, except the call-to-action
 * button. That button is found once in the constructor, kept in a field, and also serves as the ad
 * view. It runs a looping pulse animation from construction onward. Every getter times its own
 * body and prints the time only above a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class InteractionAdView extends BaseNativeAdView {
    /**
     * Kept in a field because getCtaView and getAdView both return it, and the constructor
     * attaches the animation to this exact instance.
     */
    private final TextView bottomButton;

    public InteractionAdView(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
        // Relies on the superclass constructor having assigned rootView; if the layout had no
        // bottom_btn id, this would be null and the animation setup below would throw.
        bottomButton = rootView.findViewById(R.id.bottom_btn);

        // Scales from 90% to 105% of size on both axes around the view's centre, with the pivot at
        // 0.5 of its own width and height.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Reverse plus infinite repeat makes the button pulse back and forth: 200 ms growing and
        // 200 ms shrinking, so one full pulse takes 400 ms.
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE); // 无限重复
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(200);
        // Attaches the animation to the button and starts it at construction, not when the ad is
        // bound.
        bottomButton.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    @Override
    public TextView getTitleView() {
        long current = System.currentTimeMillis();
        TextView result = rootView.findViewById(R.id.title);
        long elapsed = System.currentTimeMillis() - current;
        if (elapsed > 1701078742512L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getDescriptionView() {
        long current = System.currentTimeMillis();
        TextView result = rootView.findViewById(R.id.sub_title);
        long elapsed = System.currentTimeMillis() - current;
        if (elapsed > 1701078742512L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getTitleView2() {
        long current = System.currentTimeMillis();
        // The second title slot is filled by the countdown text view.
        TextView result = rootView.findViewById(R.id.native_interction_countdown_text);
        long elapsed = System.currentTimeMillis() - current;
        if (elapsed > 1701078742512L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getIconView() {
        long current = System.currentTimeMillis();
        // The icon slot returns the ad_tag view, while getLogoView below returns the view whose id
        // is icon.
        ImageView result = rootView.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - current;
        if (elapsed > 1701078742512L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @NonNull
    @Override
    public View getAdView() {
        long current = System.currentTimeMillis();
        // The ad view is the same object as getCtaView, the pulsing button, not a container.
        TextView result = getCtaView();
        long elapsed = System.currentTimeMillis() - current;
        if (elapsed > 1701078742512L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getCloseButton() {
        long current = System.currentTimeMillis();
        // This layout always reports null for the close button, so callers must cope with a
        // missing close view.
        ImageView result = null;
        long elapsed = System.currentTimeMillis() - current;
        if (elapsed > 1701078742512L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long current = System.currentTimeMillis();
        ViewGroup result = rootView.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - current;
        if (elapsed > 1701078742512L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getCtaView() {
        long current = System.currentTimeMillis();
        TextView result = bottomButton;
        long elapsed = System.currentTimeMillis() - current;
        if (elapsed > 1701078742512L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public View getMediaView() {
        long current = System.currentTimeMillis();
        // The media slot is served by the view whose id is close_btn.
        View result = rootView.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - current;
        if (elapsed > 1701078742512L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public int getImageStyle() {
        long current = System.currentTimeMillis();
        // Every instance reports image style 1.
        int result = 1;
        long elapsed = System.currentTimeMillis() - current;
        if (elapsed > 1701078742512L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getLogoView() {
        long current = System.currentTimeMillis();
        ImageView result = rootView.findViewById(R.id.icon);
        long elapsed = System.currentTimeMillis() - current;
        if (elapsed > 1701078742512L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public int getLayoutId() {
        long current = System.currentTimeMillis();
        // The layout resource is fixed, and every id looked up in this class must exist in it, or
        // its getter returns null.
        int result = R.layout.yg_sdk_interction_style_8;
        long elapsed = System.currentTimeMillis() - current;
        if (elapsed > 1701078742512L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
