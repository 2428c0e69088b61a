/*
 * Binds a native interaction ad to a fixed layout. The constructor starts endless animations on
 * the light background and on the call-to-action button, and the getters hand the base class the
 * views it fills. Title and close button are null, and the one button serves as both ad view and
 * CTA. bindListener attaches a holder that rewrites the countdown text on each event and hides it
 * once the value goes negative. setNativeDate reuses the ad source string as the button label.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeInteractionAdView extends BaseNativeAdView {
    /**
     * Looked up once in the constructor, and null if the layout has no ad_btn; getAdView and
     * getCtaView both return this same view.
     */
    private TextView adButton;

    public NativeInteractionAdView(Context context, ViewGroup bannerContainer) {
        // rootView is read right after super returns, so the base constructor must already have
        // set it up.
        super(context, bannerContainer);
        // 加载旋转动画效果
        final View lightBg = rootView.findViewById(R.id.light_bg);
        if (lightBg != null) {
            // The pivot sits at 0.5 of the view's own size, so the background spins in place: one
            // full turn every 3000 ms at constant speed, repeating forever (-1).
            RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5F, Animation
                    .RELATIVE_TO_SELF, 0.5F);
            rotate.setDuration(3000);
            rotate.setRepeatCount(-1);
            LinearInterpolator lir = new LinearInterpolator();
            rotate.setInterpolator(lir);
            lightBg.startAnimation(rotate);
        }
        // 加载按钮缩放动画
        adButton = rootView.findViewById(R.id.ad_btn);
        if (adButton != null) {
            // Scales from 70% to 105% around the centre and back again (REVERSE); each half takes
            // 200 ms, so one pulse lasts 400 ms and repeats without end.
            ScaleAnimation animation = new ScaleAnimation(0.7f, 1.05f, 0.7f, 1.05f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.setDuration(200);
            adButton.setAnimation(animation);
            animation.start();
        }
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        // Timing guard repeated in every method: the elapsed time of the body is compared with a
        // fixed threshold, and the value is printed only when it is larger.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742511L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout has no title view, so callers receive null.
        return null;
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        // The ad description text comes from the ad_des view in the layout.
        TextView view = rootView.findViewById(R.id.ad_des);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742511L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getTitleView2() {
        long startTime = System.currentTimeMillis();
        // The countdown TextView fills the second title slot; bindListener wraps this same view in
        // a CountdownUpdater.
        TextView view = rootView.findViewById(R.id.countdown_tv);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742511L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        // The icon slot receives the ad tag image from the layout.
        ImageView view = rootView.findViewById(R.id.native_interction_ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742511L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @NonNull
    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        // The pulsing button is the clickable ad view.
        TextView view = adButton;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742511L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getCloseButton() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742511L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No close button is provided by this view.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // Returns the container found in the layout, not the bannerContainer passed to the
        // constructor.
        ViewGroup container = rootView.findViewById(R.id.banner_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742511L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    @Override
    public void bindListener() {
        long startTime = System.currentTimeMillis();
        // Each call looks up the countdown view again, wraps it in a new CountdownUpdater and
        // registers that holder through setListener.
        final WeakViewHolder listener = new CountdownUpdater(getTitleView2());
        setListener(listener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742511L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes each countdown value into the held view as formatted HTML text, and hides the view
     * once the value is negative.
     */
    public static class CountdownUpdater extends WeakViewHolder {

        public CountdownUpdater(TextView view) {
            super(view);
        }

        @Override
        public void onEvent(int value) {
            long startTime = System.currentTimeMillis();
            // getView can yield null, in which case no text is set.
            final TextView view = getView();
            if (view != null) {
                // The decoded pattern is formatted with the value and parsed as HTML, so any
                // markup in it styles the text.
                view.setText(Html.fromHtml(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value)));
            }
            // Only negative values hide the view, and 0 still shows text; for example, 3 shows
            // text containing 3, while -1 sets the text and then hides it.
            if (value < 0) {
                ViewUtils.hide(view);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742511L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public TextView getCtaView() {
        long startTime = System.currentTimeMillis();
        TextView view = adButton;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742511L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getMediaView() {
        long startTime = System.currentTimeMillis();
        // The media slot receives the view with id close_btn.
        View view = rootView.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742511L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742511L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The same image style, 1, is used for every ad.
        return 1;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_interction_style_5;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742511L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public void setNativeDate(BaseAdPresenter<?> adPresenter) {
        long startTime = System.currentTimeMillis();
        // Base binding runs first, then the button label is overwritten.
        super.setNativeDate(adPresenter);
        String adSource = adPresenter.getAdSource();
        // Only a source longer than two characters relabels the button; a shorter or null source
        // keeps the layout's own text.
        if (adButton != null && adSource != null && adSource.length() > 2) {
            // replaceAll treats the first decoded string as a regular expression and swaps every
            // match for the second decoded string.
            String text = adPresenter.getAdSource().replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A trailing newline is trimmed; for example, for "Open\n" lastIndexOf gives 4, which
            // equals length - 1, so the label becomes "Open", while a newline elsewhere in the
            // text is kept.
            int lastIndexOf = text.lastIndexOf("\n");
            if (lastIndexOf == text.length() - 1) {
                text = text.substring(0, text.length() - 1);
            }
            adButton.setText(text);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742511L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
