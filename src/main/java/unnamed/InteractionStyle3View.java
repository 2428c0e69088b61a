/*
 * Maps the view slots of a native interaction ad onto widgets of the yg_sdk_interction_style_3
 * layout, finding each by id under rootView from BaseNativeAdView. Each method also takes the time
 * before and after its work and prints the span with a decoded suffix if the span passes a fixed
 * threshold. That branch never changes the returned value. The close button slot returns null, the
 * image style is fixed at 1, and the same btn id serves both the ad view and the call-to-action
 * text view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class InteractionStyle3View extends BaseNativeAdView {
    public InteractionStyle3View(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public TextView getTitleView() {
        long timeStart = System.currentTimeMillis();
        // findViewById gives null when no view with this id is found under rootView, so callers
        // must allow for a null title.
        TextView textView = rootView.findViewById(R.id.title);
        long timeEnd = System.currentTimeMillis();
        if (timeEnd - timeStart > 1701078742511L) {
            System.out.println((timeEnd - timeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public TextView getDescriptionView() {
        long timeStart = System.currentTimeMillis();
        TextView textView = rootView.findViewById(R.id.des);
        long timeEnd = System.currentTimeMillis();
        if (timeEnd - timeStart > 1701078742511L) {
            System.out.println((timeEnd - timeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public TextView getTitleView2() {
        long timeStart = System.currentTimeMillis();
        TextView textView = rootView.findViewById(R.id.native_interction_countdown_text);
        long timeEnd = System.currentTimeMillis();
        if (timeEnd - timeStart > 1701078742511L) {
            System.out.println((timeEnd - timeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getIconView() {
        long timeStart = System.currentTimeMillis();
        // The icon slot takes the view with id native_interction_ad_tag, and getLogoView takes
        // little_icon, so these two slots point to different widgets.
        ImageView imageView = rootView.findViewById(R.id.native_interction_ad_tag);
        long timeEnd = System.currentTimeMillis();
        if (timeEnd - timeStart > 1701078742511L) {
            System.out.println((timeEnd - timeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @NonNull
    @Override
    public View getAdView() {
        long timeStart = System.currentTimeMillis();
        // This is the same widget that getCtaView returns, so the ad view and the call-to-action
        // are one object; changing the btn id affects both slots.
        View view = rootView.findViewById(R.id.btn);
        long timeEnd = System.currentTimeMillis();
        if (timeEnd - timeStart > 1701078742511L) {
            System.out.println((timeEnd - timeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getCloseButton() {
        // No lookup is done here, and this style reports no close button through this slot.
        long timeStart = System.currentTimeMillis();
        long timeEnd = System.currentTimeMillis();
        if (timeEnd - timeStart > 1701078742511L) {
            System.out.println((timeEnd - timeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long timeStart = System.currentTimeMillis();
        ViewGroup viewGroup = rootView.findViewById(R.id.banner_container);
        long timeEnd = System.currentTimeMillis();
        if (timeEnd - timeStart > 1701078742511L) {
            System.out.println((timeEnd - timeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public TextView getCtaView() {
        long timeStart = System.currentTimeMillis();
        TextView textView = rootView.findViewById(R.id.btn);
        long timeEnd = System.currentTimeMillis();
        if (timeEnd - timeStart > 1701078742511L) {
            System.out.println((timeEnd - timeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public View getMediaView() {
        long timeStart = System.currentTimeMillis();
        // The media slot is served by the view with id naive_interction_ad_close_btn, while
        // getCloseButton returns null, so the two slots do not agree on which view closes the ad.
        View view = rootView.findViewById(R.id.naive_interction_ad_close_btn);
        long timeEnd = System.currentTimeMillis();
        if (timeEnd - timeStart > 1701078742511L) {
            System.out.println((timeEnd - timeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getImageStyle() {
        long timeStart = System.currentTimeMillis();
        long timeEnd = System.currentTimeMillis();
        if (timeEnd - timeStart > 1701078742511L) {
            System.out.println((timeEnd - timeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The value is the same constant for every ad shown in this style.
        return 1;
    }

    @Override
    public ImageView getLogoView() {
        long timeStart = System.currentTimeMillis();
        ImageView imageView = rootView.findViewById(R.id.little_icon);
        long timeEnd = System.currentTimeMillis();
        if (timeEnd - timeStart > 1701078742511L) {
            System.out.println((timeEnd - timeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public int getLayoutId() {
        long timeStart = System.currentTimeMillis();
        // The layout resource id is read from R on every call, so the class keeps no state between
        // calls.
        int x = R.layout.yg_sdk_interction_style_3;
        long timeEnd = System.currentTimeMillis();
        if (timeEnd - timeStart > 1701078742511L) {
            System.out.println((timeEnd - timeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return x;
    }
}
