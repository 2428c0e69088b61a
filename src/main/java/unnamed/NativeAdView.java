/*
 * Supplies the views of one native ad layout to BaseNativeAdView. getLayoutId names the layout,
 * and each accessor looks up a child of the inherited rootView by resource id and returns it, or
 * returns null where no view is offered. setNativeDate lets the base class bind the presenter
 * first, then fills a second headline, body text and small app icon from the same presenter. The
 * accessors need rootView to exist already, and each cast assumes the found view has the cast
 * type.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talratra.guang.R;

/**
 * Each accessor times itself and prints the elapsed time only above a threshold that is never reached.
 */
public class NativeAdView extends BaseNativeAdView {

    public NativeAdView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public TextView getTitleView() {
        // Wall-clock start; the difference below can be negative if the system clock is changed
        // during the lookup.
        long currentTimeMillis = System.currentTimeMillis();
        // findViewById returns null when the id is absent from rootView's tree, and the null
        // passes through the cast unchanged.
        TextView view = (TextView) rootView.findViewById(R.id.title);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getDescriptionView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = (TextView) rootView.findViewById(R.id.sub_title);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getTitleView2() {
        long currentTimeMillis = System.currentTimeMillis();
        // The view for this accessor is the one with id sceneAdSdk_count_down_close, not a title
        // id.
        TextView view = (TextView) rootView.findViewById(R.id.sceneAdSdk_count_down_close);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Offers no icon view: returns null after the timing step, so the base class receives no icon.
     */
    @Override
    public ImageView getIconView() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public @NonNull View getAdView() {
        long currentTimeMillis = System.currentTimeMillis();
        View view = rootView.findViewById(R.id.bottom_container);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * No close button is provided; the result is null in every case.
     */
    @Override
    public ImageView getCloseButton() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // Cast to ViewGroup, so fl_empty_ad_container must be a ViewGroup in the layout or a
        // ClassCastException is thrown.
        ViewGroup group = (ViewGroup) rootView.findViewById(R.id.fl_empty_ad_container);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public TextView getCtaView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = (TextView) rootView.findViewById(R.id.tv_view);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Adds no listener; the body only runs the timing step.
     */
    @Override
    public void initBannerListener() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View getMediaView() {
        long currentTimeMillis = System.currentTimeMillis();
        // The media view is the view with id iv_close.
        View view = rootView.findViewById(R.id.iv_close);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getLogoView() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView view = (ImageView) rootView.findViewById(R.id.icon);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();
        // Resource id of the layout whose children the accessors look up.
        int layoutId = R.layout.yg_sdk_interction_style_6;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public void setNativeDate(BaseAdPresenter<?> presenter) {
        long currentTimeMillis = System.currentTimeMillis();
        // Base binding runs first, so the fields set below are written after anything
        // super.setNativeDate sets.
        super.setNativeDate(presenter);
        // A null presenter skips the extra fields entirely, leaving their previous contents.
        if (presenter != null) {
            // Universal Image Loader uses getAdSlotId as the image URI and loads it asynchronously
            // into iv_app_icon_small, with the display options from
            // ImageLoaderInit.getLoaderConfig; the two texts are set at once.
            ImageLoader.getInstance().displayImage(presenter.getAdSlotId(), (ImageView) rootView.findViewById(R.id.iv_app_icon_small), ImageLoaderInit.getLoaderConfig());
            ((TextView) rootView.findViewById(R.id.title_2)).setText(presenter.getAdHeadline());
            ((TextView) rootView.findViewById(R.id.sub_title_2)).setText(presenter.getAdBodyText());
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
