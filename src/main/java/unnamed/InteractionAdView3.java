/*
 * Supplies the views of an interaction-style native ad layout to BaseNativeAdView, and most
 * getters look views up by id in rootView. The constructor caches the bottom button and starts an
 * endless pulsing animation on it. getAdView returns that cached button, and getCtaView finds the
 * same id again. The title, close button and logo getters return null for this layout.
 * setNativeDate lets the base class bind the presenter first, then writes the presenter's ad
 * source into the bottom button.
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

public class InteractionAdView3 extends BaseNativeAdView {
    /**
     * Cached once because the animation, getAdView and setNativeDate all use it.
     */
    private final TextView bottomButton;

    public InteractionAdView3(Context context, ViewGroup view) {
        super(context, view);
        // Looked up only after super(context, view), since rootView comes from the base class.
        bottomButton = rootView.findViewById(R.id.bottom_btn);
        // Scales from 90% to 100% on both axes around the view's centre. With REVERSE and INFINITE
        // set below, it grows and shrinks in 200 ms halves for as long as the view exists.
        ScaleAnimation animation = new ScaleAnimation(0.9f, 1, 0.9f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setDuration(200);
        bottomButton.setAnimation(animation);
        // Calling start after setAnimation begins the pulse immediately instead of waiting for
        // another trigger.
        animation.start();
    }

    @Override
    public TextView getTitleView() {
        long j = System.currentTimeMillis();
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1701078742509L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getDescriptionView() {
        long j = System.currentTimeMillis();
        TextView textView = rootView.findViewById(R.id.sceneadsdk_sub_title);
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1701078742509L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public TextView getTitleView2() {
        long j = System.currentTimeMillis();
        // Returns the countdown text view as the second title view.
        TextView textView = rootView.findViewById(R.id.native_interction_countdown_text);
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1701078742509L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getIconView() {
        long j = System.currentTimeMillis();
        ImageView imageView = rootView.findViewById(R.id.ad_tag);
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1701078742509L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    @NonNull
    public View getAdView() {
        long j = System.currentTimeMillis();
        // Returns the animated button rather than the whole root layout.
        TextView view = bottomButton;
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1701078742509L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getCloseButton() {
        long j = System.currentTimeMillis();
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1701078742509L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long j = System.currentTimeMillis();
        ViewGroup viewGroup = rootView.findViewById(R.id.advanced_view_container);
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1701078742509L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public TextView getCtaView() {
        long j = System.currentTimeMillis();
        // This is the same id as bottomButton, so it returns the same view instance that getAdView
        // returns.
        TextView textView = rootView.findViewById(R.id.bottom_btn);
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1701078742509L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public View getMediaView() {
        long j = System.currentTimeMillis();
        // Returns the view with id close_btn as the media view.
        View view = rootView.findViewById(R.id.close_btn);
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1701078742509L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getImageStyle() {
        long j = System.currentTimeMillis();
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1701078742509L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Image style 1 is fixed for this layout and does not depend on the ad data.
        return 1;
    }

    @Override
    public ImageView getLogoView() {
        long j = System.currentTimeMillis();
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1701078742509L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        long j = System.currentTimeMillis();
        // The base class reads this id to pick the layout that every lookup above searches.
        int i = R.layout.yg_sdk_interction_style_11;
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1701078742509L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    @Override
    public void setNativeDate(BaseAdPresenter<?> adPresenter) {
        long j = System.currentTimeMillis();
        // The base class binds first, so the button text set below replaces whatever it wrote.
        // With a null presenter, the button keeps its earlier text.
        super.setNativeDate(adPresenter);
        if (adPresenter != null) {
            bottomButton.setText(adPresenter.getAdSource());
        }
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1701078742509L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
