/*
 * Lays out a splash ad whose circular progress ring fills over three seconds and then clicks the
 * close button, with a blurred, tinted copy of the banner image as the background. setNativeDate
 * finds the subviews and builds the animator, then calls showSplashLayout, which posts
 * startSplashAnimation onto the banner container. That method decides from the root view's aspect
 * ratio whether the background shows, then starts the countdown. cancelAnimation detaches and
 * stops the animator, after which a later start is a no-op.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.talratra.guang.R;
import com.talratra.guang.pack.view.CircleProgressView2;

import java.util.concurrent.TimeUnit;

public class SplashAdView extends NativeAdView3 {
    private CircleProgressView2 progressView;
    private View closeButton;
    private ImageView backgroundImage;
    /**
     * Shared by setNativeDate, startSplashAnimation and cancelAnimation; null before setup and
     * after cancelAnimation.
     */
    private ValueAnimator animator;

    public SplashAdView(@NonNull Context context, ViewGroup parentView) {
        super(context, parentView);

    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_splash_style_layout_1;
    }

    @Override
    public View getMediaView() {
        return closeButton;
    }

    @Override
    public void setNativeDate(@NonNull BaseAdPresenter<?> adWrapper) {
        progressView = rootView.findViewById(R.id.sceneadsdk_splash_ad_close_progress);
        closeButton = rootView.findViewById(R.id.close_btn);
        backgroundImage = rootView.findViewById(R.id.sceneadsdk_splash_ad_iv_bg);
        Context context = progressView.getContext();
        int processWidth = context.getResources().getDimensionPixelOffset(R.dimen.yg_sdk_splash_style_close_progress_width);
        int processColor = ContextCompat.getColor(context, R.color.yg_sdk_splash_style_close_progress_color);
        progressView.setProcessColor(processColor);
        progressView.setProcessWidth(processWidth);
        ViewGroup.LayoutParams layoutParams = closeButton.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            // Half the ring stroke width goes on each side of the close button, truncated to whole
            // pixels; for example, 9 px gives 4.5, stored as 4.
            int margin = (int) (processWidth / 2f);
            ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(margin, margin, margin, margin);
            closeButton.setLayoutParams(layoutParams);
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                // Runs from 0 to 1 over the three-second duration, so the ring fill tracks elapsed
                // time.
                float value = (float) animation.getAnimatedValue();
                progressView.updateProcess(value);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                // countdown finished: close the splash
                closeButton.performClick();
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {

            }
        });
        animator.setDuration(TimeUnit.SECONDS.toMillis(3));
        super.setNativeDate(adWrapper);
        // Called after the superclass has bound the ad data, handing over the fully configured
        // animator.
        progressView.setAnimator(animator);
        showSplashLayout();
    }

    public void showSplashLayout() {
        ViewGroup bannerContainer = getBannerContainer();
        rootView.findViewById(R.id.sceneadsdk_splash_ad_layout_other).setVisibility(View.VISIBLE);
        // Posting defers the start until after the current UI message, by which time layout is
        // likely done and the measured sizes read in startSplashAnimation are set.
        bannerContainer.post(new Runnable() {
            @Override
            public void run() {
                startSplashAnimation();
            }
        });
    }


    @Override
    @NonNull
    public View getAdView() {
        return rootView.findViewById(R.id.sceneadsdk_splash_ad_layout_other);
    }

    @Override
    public void initBannerListener() {
        BannerImageRender render = new BannerImageRender(getBannerContainer()) {
            @Override
            public void setBitmapWithRatio(Bitmap b, @NonNull ImageView imageView) {
                super.setBitmapWithRatio(b, imageView);
                // The banner keeps its normal rendering either way; only the background depends on
                // whether blurring succeeded.
                Bitmap bitmap = blurBitmap(imageView.getContext(), b);
                if (bitmap != null) {
                    backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    backgroundImage.setImageBitmap(bitmap);
                } else {
                    ViewUtils.hide(backgroundImage);
                }

            }
        };
        render.setImageStyle(1);
        setImageRender(render);
    }

    /**
     * Returns a new ARGB_8888 bitmap of the same size, blurred with radius 5 and overlaid with a
     * solid color, or null if any step throws. Examples include a null input or a bitmap format
     * the U8_4 blur rejects. The RenderScript context is destroyed in every case.
     */
    public Bitmap blurBitmap(Context context, Bitmap bitmap) {
        Bitmap out = null;
        RenderScript rs = null;
        try {
            out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                    Bitmap.Config.ARGB_8888);
            rs = RenderScript
                    .create(context.getApplicationContext());
            Allocation input = Allocation.createFromBitmap(rs, bitmap);
            Allocation output = Allocation.createFromBitmap(rs, out);
            ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            script.setRadius(5f);
            script.setInput(input);
            script.forEach(output);
            output.copyTo(out);
            // tint the blurred image with an overlay color
            Canvas canvas = new Canvas(out);
            // If the decoded text is not a parsable color, the exception is caught and the whole
            // blur result becomes null.
            canvas.drawColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (Exception e) {
            return null;
        } finally {
            if (rs != null) {
                rs.destroy();
            }
        }
        return out;
    }

    public void startSplashAnimation() {
        if (rootView != null) {
            // A 1080x2340 view gives about 2.17, which is above 1.78, so the background shows;
            // 1080x1920 gives exactly 1.78 and hides it. A zero width with a positive height gives
            // Infinity and shows it, while both zero give NaN, which compares false and hides it.
            float v = rootView.getMeasuredHeight() * 1.0f / rootView.getMeasuredWidth();

            // show the blurred background only on screens taller than 16:9
            if (v > (16f / 9f)) {
                ViewUtils.show(backgroundImage);
            } else {
                ViewUtils.hide(backgroundImage);
            }
        }
        // Null after cancelAnimation, so a posted start arriving later does nothing.
        if (animator != null) {
            animator.start();
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.fl_ad_img);
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.sceneadsdk_default_ad_title);
    }

    @Override
    public TextView getDescriptionView() {
        return rootView.findViewById(R.id.ad_subtitle);
    }

    @Override
    public TextView getCtaView() {
        return rootView.findViewById(R.id.default_btn);
    }

    @Override
    public ImageView getLogoView() {
        return rootView.findViewById(R.id.ad_icon);
    }

    @Override
    public ImageView getCloseButton() {
        return null;
    }

    public void cancelAnimation(){
        if(animator!=null){
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
            // Clearing the field makes repeated calls no-ops and stops startSplashAnimation from
            // restarting it.
            animator=null;
        }
    }
}
