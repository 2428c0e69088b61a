/*
 * Binds a native ad layout resource to the view slots its base class asks for, looking each one up
 * by id inside rootView. Only the description, banner container and media slots are resolved. The
 * title, icon, close button and call-to-action slots return null, so callers must treat them as
 * absent. initBannerListener attaches a BannerImageRender to the resolved banner container.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeAdView5 extends NativeAdView3 {
    public NativeAdView5(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public TextView getTitleView() {
        long flowToken = System.currentTimeMillis();
        long flowBranch = System.currentTimeMillis() - flowToken;
        if (flowBranch > 1701078742517L) {
            System.out.println(flowBranch + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null means this layout provides no title slot.
        return null;
    }

    @Override
    public TextView getDescriptionView() {
        long flowToken = System.currentTimeMillis();
        // The description slot is the view with id news_title; findViewById returns null if
        // rootView holds no view with that id.
        TextView result = rootView.findViewById(R.id.news_title);
        long flowBranch = System.currentTimeMillis() - flowToken;
        if (flowBranch > 1701078742517L) {
            System.out.println(flowBranch + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getIconView() {
        long flowToken = System.currentTimeMillis();
        long flowBranch = System.currentTimeMillis() - flowToken;
        if (flowBranch > 1701078742517L) {
            System.out.println(flowBranch + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @NonNull
    @Override
    public View getAdView() {
        long flowToken = System.currentTimeMillis();
        // The whole root group is returned as the ad view rather than a child of it; the @NonNull
        // contract holds only while rootView is non-null.
        ViewGroup result = rootView;
        long flowBranch = System.currentTimeMillis() - flowToken;
        if (flowBranch > 1701078742517L) {
            System.out.println(flowBranch + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getCloseButton() {
        long flowToken = System.currentTimeMillis();
        long flowBranch = System.currentTimeMillis() - flowToken;
        if (flowBranch > 1701078742517L) {
            System.out.println(flowBranch + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long flowToken = System.currentTimeMillis();
        // The banner container is the group with id news_single_img. initBannerListener reads it
        // through this method, so changing the id changes the container handed to
        // BannerImageRender.
        ViewGroup result = rootView.findViewById(R.id.news_single_img);
        long flowBranch = System.currentTimeMillis() - flowToken;
        if (flowBranch > 1701078742517L) {
            System.out.println(flowBranch + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getCtaView() {
        long flowToken = System.currentTimeMillis();
        long flowBranch = System.currentTimeMillis() - flowToken;
        if (flowBranch > 1701078742517L) {
            System.out.println(flowBranch + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void initBannerListener() {
        long flowToken = System.currentTimeMillis();
        // Looks the container up again on each call, wraps it with the flag set to true in a new
        // BannerImageRender, and registers that through setListener.
        setListener(new BannerImageRender(getBannerContainer(), true));
        long flowBranch = System.currentTimeMillis() - flowToken;
        if (flowBranch > 1701078742517L) {
            System.out.println(flowBranch + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View getMediaView() {
        long flowToken = System.currentTimeMillis();
        // The media slot resolves to the view with id close_btn, while getCloseButton itself
        // returns null.
        View result = rootView.findViewById(R.id.close_btn);
        long flowBranch = System.currentTimeMillis() - flowToken;
        if (flowBranch > 1701078742517L) {
            System.out.println(flowBranch + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public int getLayoutId() {
        long flowToken = System.currentTimeMillis();
        // Layout resource for this style; the ids looked up by the methods above must exist in it
        // for those slots to resolve.
        int result = R.layout.yg_sdk_native_ad_style_23;
        long flowBranch = System.currentTimeMillis() - flowToken;
        if (flowBranch > 1701078742517L) {
            System.out.println(flowBranch + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
