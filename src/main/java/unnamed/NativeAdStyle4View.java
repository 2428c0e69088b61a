/*
 * Maps native ad slots onto a multi-image layout whose views all live under rootView. The text
 * slots resolve through findViewById. The ad view and the banner container are rootView itself,
 * and the icon, close button and call-to-action slots return null. setNativeDate first lets the
 * superclass bind the common fields and then fills a strip of image views from the presenter's
 * image URLs. Images load asynchronously through the shared ImageLoader.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talratra.guang.R;

import java.util.List;

public class NativeAdStyle4View extends NativeAdView3 {


    public NativeAdStyle4View(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        // The title comes from the view with id news_info, and the description from news_title.
        // findViewById gives null when the id is absent, and the cast keeps that null.
        TextView view = (TextView) rootView.findViewById(R.id.news_info);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        TextView view = (TextView) rootView.findViewById(R.id.news_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style supplies no icon slot.
        return null;
    }

    @NonNull
    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        ViewGroup view = rootView;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getCloseButton() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The banner container is the same view as getAdView, so banner content shares the root.
        return rootView;
    }

    @Override
    public TextView getCtaView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public View getMediaView() {
        long startTime = System.currentTimeMillis();
        // The media slot resolves to the view with id close_btn, while getCloseButton returns
        // null.
        View view = rootView.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_native_ad_style_4;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public void setNativeDate(BaseAdPresenter<?> adPresenter) {
        long startTime = System.currentTimeMillis();
        // The superclass binds its fields first, and then the image strip is filled on top.
        super.setNativeDate(adPresenter);
        LinearLayout imageContainer = (LinearLayout) rootView.findViewById(R.id.multiple_img_container);
        // A layout without the image container skips the strip without failing.
        if (imageContainer != null) {
            bindImages(imageContainer, adPresenter.getImageUrls());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void bindImages(LinearLayout container, List<String> imageUrls) {
        long startTime = System.currentTimeMillis();
        // With no URLs, the strip is hidden instead of showing empty image views.
        if (imageUrls == null || imageUrls.isEmpty()) {
            ViewUtils.hide(container);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742519L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Only as many URLs as there are child views are used. With 5 URLs and 3 children, the
        // first 3 URLs are shown. With 2 URLs and 3 children, only the first 2 children are
        // filled, and the third keeps whatever visibility it had.
        int count = Math.min(imageUrls.size(), container.getChildCount());
        for (int i = 0; i < count; i++) {
            // The cast requires every child of the container to be an ImageView.
            ImageView imageView = (ImageView) container.getChildAt(i);
            if (i < container.getChildCount()) {
                ViewUtils.show(imageView);
                // displayImage returns at once and fills the view when the image arrives, using
                // the shared loader config.
                ImageLoader.getInstance().displayImage(imageUrls.get(i), imageView, ImageLoaderInit.getLoaderConfig());
            } else {
                imageView.setVisibility(4);
            }
        }
        ViewUtils.show(container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
