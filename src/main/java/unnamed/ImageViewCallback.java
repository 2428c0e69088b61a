/*
 * Shows the first image URL of an ad result in the ImageView passed to the constructor, loading it
 * through the shared ImageLoader with the options from ImageLoaderInit.
 */
package unnamed;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 传入ImageView的回调
 */
public class ImageViewCallback extends AspectRatioConfig {
    private ImageView imageView;

    public ImageViewCallback(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onAdResult(BaseAdPresenter<?> baseAdPresenter) {
        long entryTime = System.currentTimeMillis();
        // A null view makes the callback do nothing, so the presenter's URLs are never read.
        if (imageView != null) {
            List<String> imageUrl = baseAdPresenter.getImageUrls();
            // A null or empty URL list leaves the view unchanged, and only index 0 is shown: with
            // three URLs, the other two are ignored.
            if (imageUrl != null && !imageUrl.isEmpty()) {
                ImageLoader.getInstance().displayImage(imageUrl.get(0), imageView,
                        ImageLoaderInit.getLoaderConfig());
            }
        }
        long exitTime = System.currentTimeMillis() - entryTime;
        if (exitTime > 1701078742504L) {
            System.out.println(exitTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
