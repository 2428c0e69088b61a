/*
 * Native ad view built from layout yg_sdk_interction_style_7 that animates its card. After super
 * returns, the constructor reads views from rootView, spins light_bg and pulses ad_btn without
 * end. The getters give BaseNativeAdView a view for each role, with null for roles this layout
 * lacks: title, close button and CTA. bindListener registers a CountdownTextUpdater on the
 * countdown text, so each onEvent value either rewrites that text or hides it.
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

public class InteractionStyle7Ad extends BaseNativeAdView {
    /**
     * Kept from the constructor so getAdView returns the same button that carries the pulse
     * animation.
     */
    private TextView adButton;
    public InteractionStyle7Ad(Context context, ViewGroup container) {
        super(context, container);
        View lightBG = rootView.findViewById(R.id.light_bg);
        // A layout without light_bg skips the spin instead of failing on a null view.
        if (lightBG != null) {
            // Pivot 0.5/0.5 relative to the view itself turns it around its centre. At 3000 ms per
            // turn with a linear interpolator, it rotates at a steady 120 degrees per second and
            // repeats forever.
            RotateAnimation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(3000);
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setInterpolator(new LinearInterpolator());
            lightBG.startAnimation(rotate);
        }

        adButton = rootView.findViewById(R.id.ad_btn);
        if (adButton != null) {
            // Scales from 70% to 105% about the centre. REVERSE with INFINITE runs every second
            // 200 ms pass backwards, so one grow-and-shrink cycle takes 400 ms.
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.7f, 1.05f, 0.7f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setRepeatCount(Animation.INFINITE);
            scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleAnimation.setDuration(200);
            // setAnimation only attaches the animation to the view, unlike startAnimation above,
            // so start() is called next to begin it.
            adButton.setAnimation(scaleAnimation);
            scaleAnimation.start();
        }
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742512L) {
            System.out.println(elapsed + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        // This layout has no title view, so the title role stays empty.
        return null;
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        // The ad_des text fills the description role.
        TextView descriptionView = rootView.findViewById(R.id.ad_des);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742512L) {
            System.out.println(elapsed + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return descriptionView;
    }

    @Override
    public TextView getTitleView2() {
        long startTime = System.currentTimeMillis();
        // The second title slot is the countdown text, which bindListener also hands to
        // CountdownTextUpdater.
        TextView countdownView = rootView.findViewById(R.id.countdown_tv);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742512L) {
            System.out.println(elapsed + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return countdownView;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        // The ad tag image fills the icon role.
        ImageView iconView = rootView.findViewById(R.id.native_interction_ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742512L) {
            System.out.println(elapsed + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return iconView;
    }

    @NonNull
    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        // The pulsing button found in the constructor serves as the ad view, not rootView.
        TextView adView = adButton;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742512L) {
            System.out.println(elapsed + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return adView;
    }

    @Override
    public ImageView getCloseButton() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742512L) {
            System.out.println(elapsed + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        // No close button is provided for this layout.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // Container looked up on each call, with no caching.
        ViewGroup bannerContainer = rootView.findViewById(R.id.banner_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742512L) {
            System.out.println(elapsed + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return bannerContainer;
    }

    @Override
    public void bindListener() {
        long startTime = System.currentTimeMillis();
        // getTitleView2 looks up countdown_tv again here. The updater keeps it through
        // WeakViewHolder and reads it back with getView on each event.
        setListener(new CountdownTextUpdater(getTitleView2()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742512L) {
            System.out.println(elapsed + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes each countdown value into the held TextView and hides that view once the value drops
     * below zero.
     */
    public static class CountdownTextUpdater extends WeakViewHolder<TextView> {
        public CountdownTextUpdater(TextView title) {
            super(title);
        }

        @Override
        public void onEvent(int val) {
            long startTime = System.currentTimeMillis();
            TextView countdownText = getView();
            // The text is set only while getView still returns the view.
            if (countdownText != null) {
                // The value is formatted into an HTML template and parsed with Html.fromHtml, so
                // any markup in the template styles the number shown.
                countdownText.setText(Html.fromHtml(String.format(StringFog.decrypt(new byte[]{},
                        new byte[]{}), val)));
            }
            // For example, val 3 shows the formatted 3 and 0 is still shown, but -1 hides the
            // countdown text.
            if (val < 0) {
                ViewUtils.hide(countdownText);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742512L) {
                System.out.println(elapsed
                        + StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public TextView getCtaView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742512L) {
            System.out.println(elapsed + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public View getMediaView() {
        long startTime = System.currentTimeMillis();
        // In this layout the media role is filled by close_btn.
        View closeButton = rootView.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742512L) {
            System.out.println(elapsed + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return closeButton;
    }

    @Override
    public int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742512L) {
            System.out.println(elapsed + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return 1;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // Layout inflated for this style; every role getter searches views inside it.
        int layoutId = R.layout.yg_sdk_interction_style_7;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742512L) {
            System.out.println(elapsed + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

}
