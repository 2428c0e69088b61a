/*
 * Builds a native interaction-ad view on top of BaseNativeAdView, mapping each slot the base class
 * asks for to a view looked up by id in rootView. The constructor starts two endless animations: a
 * slow spin on one view and a quick pulse on the bottom button. bindListener attaches a
 * CountdownUpdater that rewrites the countdown text on each event. setNativeDate lets the base
 * class bind the ad data first, then may put a cleaned form of the ad source on the bottom button.
 * Each override reads the clock around its work and prints only when the elapsed time exceeds a
 * large constant.
 */
package unnamed;

import android.content.Context;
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

public class InteractionAdView5 extends BaseNativeAdView {
    private final TextView bottomButton;
    public InteractionAdView5(Context activity, ViewGroup container) {
        // rootView is used right after this call, so it must already hold the inflated layout once
        // the superclass constructor returns; findViewById returns null for a missing id, and the
        // animation calls below would then throw.
        super(activity, container);
        bottomButton = rootView.findViewById(R.id.bottom_btn);
        View light = rootView.findViewById(R.id.fo_light);
        // Pivots at 0.5 of the view's own width and height, so it spins about its centre; with
        // 6000 ms per turn it rotates 60 degrees each second.
        RotateAnimation anim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(6000); // 持续时间（毫秒）
        anim.setRepeatCount(-1); // 重复次数（-1为无限循环）
        anim.setInterpolator(new LinearInterpolator()); // 变化率为线性
        light.startAnimation(anim);
        // Scales from 90% to 105% about the button's centre; with REVERSE and 200 ms, each grow or
        // shrink takes 200 ms, so one full pulse takes 400 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0.9f, 1.05f,
                0.9f, 1.05f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(200);
        // setAnimation only attaches the animation; start() asks it to begin from the next frame
        // the button draws.
        bottomButton.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    // Each method times itself; the threshold is never reached in practice.
    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns null, so this layout supplies no title slot.
        return null;
    }

    @Override
    public TextView getDescriptionView() {
        long start = System.currentTimeMillis();
        // The description slot is filled with the view whose id is sub_title.
        TextView view = rootView.findViewById(R.id.sub_title);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getTitleView2() {
        long start = System.currentTimeMillis();
        // The same countdown view is handed to CountdownUpdater in bindListener.
        TextView view = rootView.findViewById(R.id.native_interction_countdown_text);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconView() {
        long start = System.currentTimeMillis();
        // The icon slot is the view with id ad_tag, not the one with id icon, which getLogoView
        // returns.
        ImageView view = rootView.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @NonNull
    @Override
    public View getAdView() {
        long start = System.currentTimeMillis();
        // getAdView and getCtaView both return the animated bottom button.
        TextView view = bottomButton;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getCloseButton() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        ViewGroup group = rootView.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public void bindListener() {
        long start = System.currentTimeMillis();
        // getTitleView2 is called again here, so the updater receives the countdown view from
        // rootView at bind time.
        setListener(new CountdownUpdater(getTitleView2()));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getCtaView() {
        long start = System.currentTimeMillis();
        TextView view = bottomButton;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getMediaView() {
        long start = System.currentTimeMillis();
        // The media slot is the view with id close_btn, while getCloseButton returns null.
        View view = rootView.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getImageStyle() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // A fixed 1 for every ad shown in this view.
        return 1;
    }

    @Override
    public ImageView getLogoView() {
        long start = System.currentTimeMillis();
        ImageView view = rootView.findViewById(R.id.icon);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_interction_style_9;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    /**
     * Keeps its TextView through WeakViewHolder, and getView can return null, which the null check
     * in onEvent covers.
     */
    public static class CountdownUpdater extends WeakViewHolder {
        public CountdownUpdater(TextView view) {super(view);}

        @Override
        public void onEvent(int event) {
            long start = System.currentTimeMillis();
            TextView textView = getView();
            if (textView != null) {
                // A positive event is formatted into the text, so for example 5 is passed to
                // String.format as its argument; zero and negative values show one fixed text
                // without a number.
                if (event > 0) {
                    textView.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), event));
                } else {
                    textView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1701078742512L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void setNativeDate(BaseAdPresenter<?> nativeAdWrapper) {
        long start = System.currentTimeMillis();
        // super.setNativeDate runs first, so whatever the base class writes to the bottom button
        // can then be replaced here.
        super.setNativeDate(nativeAdWrapper);
        String adSource = nativeAdWrapper.getAdSource();
        // Sources of three or more characters are rewritten; for null or shorter ones such as
        // "ab", the button keeps its text.
        if (bottomButton != null && adSource != null && adSource.length() > 2) {
            // getAdSource is called a second time here instead of reusing adSource, and the
            // replaceAll pattern and replacement both come from StringDecoder.
            String charSegment = nativeAdWrapper.getAdSource().replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Drops one trailing newline: for "ab\n" lastIndexOf gives 2 and length minus one is
            // 2, so the text becomes "ab"; a newline elsewhere is kept.
            if (charSegment.lastIndexOf("\n") == charSegment.length() - 1) {
                charSegment = charSegment.substring(0, charSegment.length() - 1);
            }
            bottomButton.setText(charSegment);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701078742513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
