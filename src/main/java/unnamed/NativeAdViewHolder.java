/*
 * Supplies one native ad style to NativeAdView3: a layout id, plus views that each getter looks up
 * by id in the inherited rootView. This style has no media, close button, call-to-action or logo
 * view, so those getters return null. Banner images are drawn into the advanced view container
 * through a BannerImageRender.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.R;

public class NativeAdViewHolder extends NativeAdView3 {
    public NativeAdViewHolder(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // Layout resource for this style; the ids that the getters below look up are expected in
        // the view tree held by rootView.
        int result = R.layout.yg_sdk_native_ad_style_17;
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1701078742515L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        // findViewById returns null when rootView has no view with this id, so callers should be
        // ready for a missing title.
        TextView view = rootView.findViewById(R.id.sceneadsdk_default_ad_title);
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1701078742515L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        // The description text comes from the subtitle view of this layout.
        TextView view = rootView.findViewById(R.id.ad_subtitle);
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1701078742515L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        // The icon slot is filled by the ad_tag image view; this layout has no separate icon id.
        ImageView view = rootView.findViewById(R.id.ad_tag);
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1701078742515L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public @NonNull View getAdView() {
        long startTime = System.currentTimeMillis();
        // The whole root view is the ad view, so the NonNull promise depends on rootView being set
        // before this is called.
        View view = rootView;
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1701078742515L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getMediaView() {
        long startTime = System.currentTimeMillis();
        // This style has no media view, so null is returned.
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1701078742515L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public @Nullable ViewGroup getOverlayContainer() {
        long startTime = System.currentTimeMillis();
        // The shake group frame serves as the overlay container; it is marked Nullable because the
        // lookup can find nothing.
        ViewGroup group = rootView.findViewById(R.id.fl_shake_group);
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1701078742515L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // Same container that initBannerListener hands to the image renderer.
        ViewGroup container = rootView.findViewById(R.id.advanced_view_container);
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1701078742515L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    @Override
    public void initBannerListener() {
        long startTime = System.currentTimeMillis();
        // Each call builds a new renderer bound to whatever container the lookup returns at that
        // moment.
        setImageRender(new BannerImageRender(getBannerContainer()));
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1701078742515L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ImageView getCloseButton() {
        long startTime = System.currentTimeMillis();
        // This style has no close button, so null is returned.
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1701078742515L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getCtaView() {
        long startTime = System.currentTimeMillis();
        // This style has no call-to-action view, so null is returned.
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1701078742515L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        // This style has no logo view, so null is returned.
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1701078742515L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
