/*
 * Binds the yg_sdk_native_ad_style_15 layout to the view slots NativeAdView3 asks for, looking
 * each view up by id in rootView on every call. Title, description, call-to-action and image
 * container come from that layout. Icon, close button and media view are reported as absent by
 * returning null. getAdView hands back the call-to-action text view, and initBannerListener
 * installs a BannerImageRender on the image container with a resource-defined corner radius. The
 * getters assume rootView contains views with these ids.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsNativeAdView3 extends NativeAdView3 {

    public NewsNativeAdView3(Context context, ViewGroup container) {
        super(context, container);
    }


    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        // Looked up on each call rather than cached, so it reflects whatever rootView holds at
        // that moment.
        TextView view = rootView.findViewById(R.id.news_title);
        long end = System.currentTimeMillis();
        if (end - start > 1701078742515L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public TextView getDescriptionView() {
        long start = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.news_info);
        long end = System.currentTimeMillis();
        if (end - start > 1701078742515L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public ImageView getIconView() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1701078742515L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This layout has no icon slot, so callers receive null and must handle it.
        return null;
    }

    @NonNull
    @Override
    public View getAdView() {
        long start = System.currentTimeMillis();
        // The clickable ad area is the call-to-action button itself, not a wider container.
        TextView view = getCtaView();
        long end = System.currentTimeMillis();
        if (end - start > 1701078742515L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public ImageView getCloseButton() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1701078742515L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // No close button exists in this style; null tells callers there is nothing to wire up.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        // The container that BannerImageRender draws into in initBannerListener.
        ViewGroup view = rootView.findViewById(R.id.news_single_img);
        long end = System.currentTimeMillis();
        if (end - start > 1701078742515L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public TextView getCtaView() {
        long start = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.tv_btn);
        long end = System.currentTimeMillis();
        if (end - start > 1701078742515L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public void initBannerListener() {
        long start = System.currentTimeMillis();
        // getDimensionPixelSize converts the corner dimension to whole pixels for the current
        // screen density before it is given to the renderer.
        setImageRender(new BannerImageRender(getBannerContainer(), getContext().getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner)));
        long end = System.currentTimeMillis();
        if (end - start > 1701078742515L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public View getMediaView() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1701078742515L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // No media view is offered by this style, so video or media content has no dedicated slot.
        return null;
    }

    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        // Resource id of the style-15 layout whose ids the getters above look up.
        int layout = R.layout.yg_sdk_native_ad_style_15;
        long end = System.currentTimeMillis();
        if (end - start > 1701078742515L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return layout;
    }
}
