/*
 * Supplies the child views of one native ad layout to the parent NativeAdView3. Each getter looks
 * up an id inside the inherited rootView. The constructor styles the marquee view when the layout
 * contains one, and setMediaVisible shows that marquee after the parent's own handling. getAdView
 * and getCtaView resolve the same button id, and getCloseButton returns null. Every override is
 * wrapped in the same timing check, which prints the elapsed milliseconds only above a fixed
 * threshold.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;
import com.talratra.guang.pack.view.AdMarqueeView;

public class NativeAdViewHolder2 extends NativeAdView3 {
    /**
     * Stored as a plain View and cast to AdMarqueeView only when styling. It stays null if the
     * layout lacks the id.
     */
    private final View adMarqueeView;
    public NativeAdViewHolder2(Context context, ViewGroup parent) {
        super(context, parent);
        // Runs after super, so rootView must already be set by the time the parent constructor
        // returns.
        adMarqueeView = rootView.findViewById(R.id.adMarqueeView);
        // The null guard skips styling for layouts without the marquee. The casts below assume the
        // found view is an AdMarqueeView.
        if (adMarqueeView != null) {
            ((AdMarqueeView) adMarqueeView).setAdMarqueeViewStyle(3);
            ((AdMarqueeView) adMarqueeView).setMultiColors(new int[]{-12919553, -569857, -11927743}, new int[]{-42663, -786638, -11796484});
        }
    }

    @Override
    public TextView getTitleView() {
        // Timing wrapper used by every method here: the print fires only when the measured
        // milliseconds exceed the fixed threshold, and it does not change the return value.
        long startTime = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.tv_ad_title);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1701078742518L) System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.tv_ad_desc);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1701078742518L) System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        ImageView view = rootView.findViewById(R.id.iv_tag);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1701078742518L) System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public @NonNull View getAdView() {
        long startTime = System.currentTimeMillis();
        // Uses the same id as getCtaView, so both calls return the same button.
        View view = rootView.findViewById(R.id.tv_ad_btn);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1701078742518L) System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public void setMediaVisible(boolean visibility) {
        long startTime = System.currentTimeMillis();
        // The parent handles the flag first. adMarqueeView is then passed to ViewUtils.show
        // whatever the visibility argument is.
        super.setMediaVisible(visibility);
        ViewUtils.show(adMarqueeView);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1701078742518L) System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public ImageView getCloseButton() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1701078742518L) System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // No lookup is done, so callers always receive null.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // The banner container is the view with id fl_ad_img.
        ViewGroup group = rootView.findViewById(R.id.fl_ad_img);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1701078742518L) System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return group;
    }

    @Override
    public TextView getCtaView() {
        long startTime = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.tv_ad_btn);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1701078742518L) System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public void initBannerListener() {
        // Registers no listener; only the timing wrapper runs.
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1701078742518L) System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1701078742518L) System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Fixed layout resource. If a getter's id is missing from the inflated view, findViewById
        // returns null for it.
        return R.layout.yg_sdk_native_ad_style_28;
    }

    @Override
    public View getMediaView() {
        long startTime = System.currentTimeMillis();
        // Returns the view that carries the close_btn id.
        View view = rootView.findViewById(R.id.close_btn);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1701078742518L) System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        // The logo comes from the tv_ad_icon id and is expected to be an ImageView.
        ImageView view = rootView.findViewById(R.id.tv_ad_icon);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1701078742518L) System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }



}
