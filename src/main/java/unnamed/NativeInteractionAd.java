/*
 * Binds the views of one native interaction ad layout to the slots that BaseNativeAdView asks for.
 * Each getter looks up a child of rootView by resource id and casts it to the widget type the slot
 * expects. A view of another type at that id fails with ClassCastException, and an id missing from
 * rootView yields null. getLayoutId names the layout these ids come from. initBannerListener
 * installs LittleImageBinder, which fills either the banner container with one image or a
 * horizontal strip with up to three small images on each ad result.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talratra.guang.R;

import java.util.List;

/** 原生互动广告View绑定 */
public class NativeInteractionAd extends BaseNativeAdView {


    /**
     * Both arguments go straight to the base class. The getters below read rootView from it, so
     * they assume it already holds the views of the layout named by getLayoutId.
     */
    public NativeInteractionAd(Context context, ViewGroup mRootView) {
        super(context, mRootView);
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        // findViewById returns null when the id is absent from rootView, and the cast passes that
        // null through to the caller.
        TextView view = (TextView)this.rootView.findViewById(R.id.naive_interction_title_tv);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742509L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        TextView view = (TextView)this.rootView.findViewById(R.id.naive_interction_subTitle_tv);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742509L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getTitleView2() {
        long startTime = System.currentTimeMillis();
        TextView view = (TextView)this.rootView.findViewById(R.id.native_interction_countdown_text);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742509L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        ImageView view = (ImageView)this.rootView.findViewById(R.id.native_interction_ad_tag);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742509L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @NonNull
    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        View view = this.rootView.findViewById(R.id.interction_title_img);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742509L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getCloseButton() {
        // Always returns null, so this layout gives the base class no close button view.
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742509L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // This group is used both as the banner slot and, through initBannerListener, as the
        // single-image target of LittleImageBinder, so the view at this id must be a ViewGroup.
        ViewGroup group = (ViewGroup)this.rootView.findViewById(R.id.naive_interction_bigimg_iv);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742509L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public TextView getCtaView() {
        long startTime = System.currentTimeMillis();
        TextView view = (TextView)this.rootView.findViewById(R.id.naive_interction_ad_click_btn);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742509L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public void initBannerListener() {
        long startTime = System.currentTimeMillis();
        // Both containers are looked up once here, so the binder keeps these exact view instances.
        // The cast requires the view at the little image id to be a LinearLayout or a subclass of
        // it.
        setImageRender(new LittleImageBinder(getBannerContainer(), (LinearLayout) rootView.findViewById(R.id.naive_interction_little_img_container)));
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742509L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View getMediaView() {
        long startTime = System.currentTimeMillis();
        View view = this.rootView.findViewById(R.id.naive_interction_ad_close_btn);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742509L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        // Always returns null, as getCloseButton does, so no logo view is supplied.
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742509L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // Every id looked up by the getters above is expected to exist in this layout.
        int layoutId = R.layout.yg_sdk_interction_style_1;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742509L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    //----------------inner view logic------------------

    public static class LittleImageBinder extends AspectRatioConfig {
        //最多展示的小图的数量
        private static final int MAX_IMAGE_COUNT = 3;

        /**
         * Display options are fetched once per binder from ImageLoaderInit and reused for every
         * small image it loads.
         */
        private DisplayImageOptions imageLoader = ImageLoaderInit.getLoaderConfig();

        /**
         * container receives the single big image. imageContainer holds the strip of small images
         * and may be null, which bindImageList tolerates.
         */
        private ViewGroup container;
        private LinearLayout imageContainer;

        public LittleImageBinder(ViewGroup container, LinearLayout imageContainer) {
            this.container = container;
            this.imageContainer = imageContainer;

        }

        @Override
        public void onAdResult(BaseAdPresenter<?> adItem) {
            long startTime = System.currentTimeMillis();
            // A null result is ignored, and neither container is touched.
            if (adItem != null) {
                List<String> images = adItem.getImageUrls();
                // Two or more URLs choose the strip. A null list, an empty list or a single URL
                // choose the single image. For example, three URLs go to bindImageList and one URL
                // goes to bindSingleImage.
                if (images != null && images.size() > 1) {
                    bindImageList(adItem);
                }else {
                    bindSingleImage(adItem);
                }
            }
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1701078742508L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void bindSingleImage(BaseAdPresenter<?> item) {
            long startTime = System.currentTimeMillis();
            // A new BannerImageRender is created on every result instead of being kept in a field,
            // so no render state carries over from one ad to the next.
            BannerImageRender singleImageBinder = new BannerImageRender(container);
            singleImageBinder.setImageStyle(1);
            singleImageBinder.onAdResult(item);
            // The container is made visible only after the render has received the result.
            ViewUtils.show(container);
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1701078742508L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void bindImageList(BaseAdPresenter<?> item) {
            long startTime = System.currentTimeMillis();
            // Without a strip container nothing is drawn or shown, and the code does not fall back
            // to the single image.
            if (imageContainer == null) {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1701078742508L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Clearing the strip first keeps repeated results from stacking on top of the images
            // of earlier ads.
            imageContainer.removeAllViews();
            List<String> urls = item.getImageUrls();
            // The cap counts list positions, not drawn images. With URLs ["", a, b, c], the loop
            // visits positions 0 to 2, skips the empty one, and shows only a and b, never c.
            int imageCount = Math.min(urls.size(), MAX_IMAGE_COUNT);
            for (int i = 0; i < imageCount; i++) {
                String url = urls.get(i);
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                ImageView imageView = new ImageView(imageContainer.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                int color = imageContainer.getContext().getResources().getColor(R.color.yg_sdk_naive_interction_ad_img_bg);
                imageView.setBackgroundColor(color);
                imageContainer.addView(imageView);
                // addView without explicit params asks LinearLayout for default
                // LinearLayout.LayoutParams, which is why this cast holds. The params are then
                // changed and set again so the new size takes effect.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                // Width is PixelMath.floorToInt of 104f. The margins are floorToInt of 2.5f on the
                // left and 2f on the right, with no top or bottom margin.
                params.width = PixelMath.floorToInt(52 * 2f);
                params.setMargins(PixelMath.floorToInt(1.25f * 2), 0, PixelMath.floorToInt(1f * 2), 0);
                imageView.setLayoutParams(params);
                // Universal Image Loader loads asynchronously. The view is already in the strip,
                // showing its background color, until the bitmap arrives.
                ImageLoader.getInstance().displayImage(url, imageView, this.imageLoader);
            }
            // The strip is shown even when every URL was skipped and it holds no images.
            ViewUtils.show(imageContainer);
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1701078742508L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
