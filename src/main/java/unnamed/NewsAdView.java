/*
 * Binds a news-style native ad layout to the view slots its base class asks for. Each getter looks
 * up a child of rootView by id, so the base class must have inflated the layout named by
 * getLayoutId before any getter is called. The call-to-action and close-button slots return null.
 * The view returned as the whole ad view is the same one returned as the title.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsAdView extends NativeAdView3 {

    public NewsAdView(Context context, ViewGroup adParent) {
        super(context, adParent);
    }

    @Override
    public int getLayoutId() {
         long startTime = System.currentTimeMillis();
        // Style 3 layout; each id looked up below must exist in it, or findViewById returns null
        // for that slot.
        int layoutId = R.layout.yg_sdk_native_ad_style_3;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public TextView getDescriptionView() {
         long startTime = System.currentTimeMillis();
        // The description slot is filled by the view with id news_title.
        TextView view = (TextView) rootView.findViewById(R.id.news_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getCtaView() {
         long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout has no call-to-action text view, so callers must handle null here.
        return null;
    }

    @Override
    public TextView getTitleView() {
         long startTime = System.currentTimeMillis();
        // The title slot is filled by the view with id news_info.
        TextView view = (TextView) rootView.findViewById(R.id.news_info);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconView() {
         long startTime = System.currentTimeMillis();
        // The icon slot is the image with id ad_tag.
        ImageView view = (ImageView) rootView.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public void initBannerListener() {
         long startTime = System.currentTimeMillis();
        // Banner images render into the container from getBannerContainer, so that id must resolve
        // before the listener is set.
        setListener(new BannerImageRender(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @NonNull
    @Override
    public View getAdView() {
         long startTime = System.currentTimeMillis();
        // The title view doubles as the ad view, so the result is null whenever news_info is
        // absent from the layout.
        TextView view = getTitleView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ViewGroup getBannerContainer() {
         long startTime = System.currentTimeMillis();
        // The cast throws ClassCastException if news_single_img is not a ViewGroup in the layout.
        ViewGroup group = (ViewGroup) rootView.findViewById(R.id.news_single_img);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public View getMediaView() {
         long startTime = System.currentTimeMillis();
        // The media slot is the view with id close_btn.
        View view = rootView.findViewById(R.id.close_btn);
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
        // No close button is exposed, so callers get null.
        return null;
    }
}
