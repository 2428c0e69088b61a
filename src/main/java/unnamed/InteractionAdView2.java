/*
 * Drives a native ad view with a countdown. The constructor caches the bottom button, countdown
 * row and scene title image from rootView, then starts an endless pulse animation on the button.
 * bindListener wraps the countdown text view in a CountdownTextUpdater and registers it. Each
 * onEvent either writes the remaining seconds into that text or, at zero or below, hides the
 * countdown row and reveals the scene title image, reaching those private fields through the two
 * static accessors. setNativeDate writes the presenter's ad source onto the button after the base
 * class binds the data, and the remaining overrides map ad slots to layout views or null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class InteractionAdView2 extends BaseNativeAdView {
    /**
     * Cached once in the constructor; getAdView returns it and setNativeDate writes the ad source
     * into it.
     */
    private TextView bottomButton;
    private ImageView sceneTitleImage;
    private LinearLayout countdownTitleLayout;

    /**
     * An inner class, not static, so it can reach the enclosing view's countdown row and title
     * image through InteractionAdView2.this.
     */
    public class CountdownTextUpdater extends WeakViewHolder {
        @Override
        public void onEvent(int seconds) {
            long startTime = System.currentTimeMillis();
            TextView view = getView();
            // getView can return null, and in that case the event changes nothing.
            if (view != null) {
                if (seconds > 0) {
                    TextView view2 = view;
                    view2.setText(String.format(SquareBase64Alphabet.decode(new byte[]{}, new byte[]{}), seconds));
                } else {
                    InteractionAdView2.getCountdownTitleLayout(InteractionAdView2.this).setVisibility(View.GONE);
                    InteractionAdView2.getSceneTitleImage(InteractionAdView2.this).setVisibility(View.VISIBLE);
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742509L) {
                System.out.println(elapsed + SquareBase64Alphabet.decode(new byte[]{}, new byte[]{}));
            }
        }

        public CountdownTextUpdater(TextView textView) {
            super(textView);
        }
    }

    /**
     * Static accessor that lets the inner updater read this private field of a given instance; a
     * null argument throws NullPointerException.
     */
    public static LinearLayout getCountdownTitleLayout(InteractionAdView2 interactionAdView2) {
        long startTime = System.currentTimeMillis();
        LinearLayout linearLayout = interactionAdView2.countdownTitleLayout;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742510L) {
            System.out.println(elapsed + SquareBase64Alphabet.decode(new byte[]{}, new byte[]{}));
        }
        return linearLayout;
    }

    /**
     * Same pattern as getCountdownTitleLayout, for the image that replaces the countdown row once
     * it reaches zero.
     */
    public static ImageView getSceneTitleImage(InteractionAdView2 interactionAdView2) {
        long startTime = System.currentTimeMillis();
        ImageView imageView = interactionAdView2.sceneTitleImage;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742510L) {
            System.out.println(elapsed + SquareBase64Alphabet.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    public InteractionAdView2(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
        // All three lookups run only here, so the fields stay null if the layout lacks an id. A
        // missing bottom_btn makes the animation setup below throw NullPointerException.
        bottomButton = (TextView) rootView.findViewById(R.id.bottom_btn);
        countdownTitleLayout = (LinearLayout) rootView.findViewById(R.id.ll_countdown_title);
        sceneTitleImage = (ImageView) rootView.findViewById(R.id.scene_title_iv);
        // Scales from 0.9 to 1.0 on both axes around the view's centre, since pivot type 1 is
        // Animation.RELATIVE_TO_SELF at 0.5, 0.5.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, 1, 0.5f, 1, 0.5f);
        // Repeat mode 2 is Animation.REVERSE and a count of -1 is Animation.INFINITE. With the 200
        // ms duration, the button grows for 200 ms, shrinks for 200 ms, and keeps pulsing for as
        // long as the animation runs.
        scaleAnimation.setRepeatMode(2);
        scaleAnimation.setRepeatCount(-1);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(200);
        // Attaching the animation and then starting it makes it begin from the button's next drawn
        // frame.
        bottomButton.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742510L) {
            System.out.println(elapsed + SquareBase64Alphabet.decode(new byte[]{}, new byte[]{}));
        }
        // This slot returns null; the countdown text is exposed through getTitleView2 instead.
        return null;
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        TextView textView = (TextView) rootView.findViewById(R.id.sceneadsdk_sub_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742510L) {
            System.out.println(elapsed + SquareBase64Alphabet.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public TextView getTitleView2() {
        long startTime = System.currentTimeMillis();
        // This is the countdown text view that bindListener hands to CountdownTextUpdater, which
        // rewrites it on each event.
        TextView textView = (TextView) rootView.findViewById(R.id.native_interction_countdown_text);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742510L) {
            System.out.println(elapsed + SquareBase64Alphabet.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        ImageView imageView = (ImageView) rootView.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742510L) {
            System.out.println(elapsed + SquareBase64Alphabet.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    @NonNull
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        // Returns the cached button rather than a fresh lookup. getCtaView finds the same
        // bottom_btn id, so the click view and the call-to-action share one view.
        TextView adView = this.bottomButton;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742510L) {
            System.out.println(elapsed + SquareBase64Alphabet.decode(new byte[]{}, new byte[]{}));
        }
        return adView;
    }

    @Override
    public ImageView getCloseButton() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742510L) {
            System.out.println(elapsed + SquareBase64Alphabet.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // The banner slot is answered with the view whose id is advanced_view_container, looked up
        // anew on each call.
        ViewGroup viewGroup = (ViewGroup) rootView.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742510L) {
            System.out.println(elapsed + SquareBase64Alphabet.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public void bindListener() {
        long startTime = System.currentTimeMillis();
        // Passes the updater to setListener, so whatever the base class delivers to that listener
        // drives the countdown text. Each call creates a new updater around a fresh lookup of the
        // text view.
        setListener(new CountdownTextUpdater(getTitleView2()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742510L) {
            System.out.println(elapsed + SquareBase64Alphabet.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getCtaView() {
        long startTime = System.currentTimeMillis();
        TextView textView = (TextView) rootView.findViewById(R.id.bottom_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742510L) {
            System.out.println(elapsed + SquareBase64Alphabet.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public View getMediaView() {
        long startTime = System.currentTimeMillis();
        // The media slot is answered with the view whose id is close_btn.
        View findViewById = rootView.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742510L) {
            System.out.println(elapsed + SquareBase64Alphabet.decode(new byte[]{}, new byte[]{}));
        }
        return findViewById;
    }

    @Override
    public int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742510L) {
            System.out.println(elapsed + SquareBase64Alphabet.decode(new byte[]{}, new byte[]{}));
        }
        // A fixed image style value of 1 is reported to the base class for every ad.
        return 1;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742510L) {
            System.out.println(elapsed + SquareBase64Alphabet.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // This is the layout resource reported to the base class; the constructor and getters
        // expect their ids in it.
        int yg_sdk_interction_style_12 = R.layout.yg_sdk_interction_style_12;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742510L) {
            System.out.println(elapsed + SquareBase64Alphabet.decode(new byte[]{}, new byte[]{}));
        }
        return yg_sdk_interction_style_12;
    }

    @Override
    public void setNativeDate(BaseAdPresenter<?> baseAdPresenter) {
        long startTime = System.currentTimeMillis();
        // The base class binds the presenter first, and the button text is set afterwards, so it
        // replaces any text that call put on the button.
        super.setNativeDate(baseAdPresenter);
        // A null presenter still reaches super but leaves the button text unchanged.
        if (baseAdPresenter != null) {
            bottomButton.setText(baseAdPresenter.getAdSource());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742510L) {
            System.out.println(elapsed + SquareBase64Alphabet.decode(new byte[]{}, new byte[]{}));
        }
    }

}
