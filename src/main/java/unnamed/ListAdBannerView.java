/*
 * Supplies NativeAdView3 with the layout resource and child views for an ad banner shown as a list
 * item. Title, close button and image container are looked up in rootView on every call.
 * Description, call-to-action, icon, logo and media views return null. initBannerListener installs
 * a BannerImageRender on the image container, so rootView must already hold the inflated layout
 * when it runs.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class ListAdBannerView extends NativeAdView3 {
    public ListAdBannerView(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public void initBannerListener() {
        long startTime = System.currentTimeMillis();
        // getBannerContainer is evaluated now; if image_container is absent, the render receives
        // null.
        setImageRender(new BannerImageRender(getBannerContainer()));
        long l = System.currentTimeMillis() - startTime;
        if(l > 1701078742521L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // Layout whose ids are looked up in rootView by the getters below.
        int i = R.layout.yg_sdk_video_home_list_ad_item;
        long l = System.currentTimeMillis() - startTime;
        if(l > 1701078742521L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    @NonNull
    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        // Returns rootView itself; the @NonNull promise holds only once rootView is set.
        ViewGroup container = rootView;
        long l = System.currentTimeMillis() - startTime;
        if(l > 1701078742521L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        long l = System.currentTimeMillis() - startTime;
        if(l > 1701078742521L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No description view in this layout; callers get null.
        return null;
    }

    @Override
    public TextView getCtaView() {
        long startTime = System.currentTimeMillis();
        long l = System.currentTimeMillis() - startTime;
        if(l > 1701078742521L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No call-to-action view; callers get null.
        return null;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        long l = System.currentTimeMillis() - startTime;
        if(l > 1701078742521L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No icon view; callers get null.
        return null;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        long l = System.currentTimeMillis() - startTime;
        if(l > 1701078742521L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No logo view; callers get null.
        return null;
    }

    @Override
    public ImageView getCloseButton() {
        long startTime = System.currentTimeMillis();
        // Looked up on each call rather than cached; null if close_btn is not in the layout.
        ImageView findViewById = rootView.findViewById(R.id.close_btn);
        long l = System.currentTimeMillis() - startTime;
        if(l > 1701078742521L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return findViewById;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // The cast throws ClassCastException if image_container is not a ViewGroup.
        ViewGroup viewGroup = (ViewGroup) rootView.findViewById(R.id.image_container);
        long l = System.currentTimeMillis() - startTime;
        if(l > 1701078742521L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public ImageView getMediaView() {
        long startTime = System.currentTimeMillis();
        long l = System.currentTimeMillis() - startTime;
        if(l > 1701078742521L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No media view; images go through the banner container instead.
        return null;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        // Title text view from the layout; null if the id is absent.
        TextView textView = (TextView) rootView.findViewById(R.id.title);
        long l = System.currentTimeMillis() - startTime;
        if(l > 1701078742521L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }
}
