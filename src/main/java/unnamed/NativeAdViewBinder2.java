/*
 * Supplies the views a native ad is drawn into, along with the root ad view, its layout resource
 * and its context. Callers fill the text and image views and toggle media and ad-label visibility
 * through it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.talratra.guang.pack.view.INativeAdView;

public interface NativeAdViewBinder2 extends INativeAdView {

    TextView getTitleView();

    TextView getDescriptionView();

    ImageView getIconView();

    @NonNull
    View getAdView();

    void setMediaVisible(boolean mediaVisible);

    ImageView getCloseButton();

    ViewGroup getBannerContainer();

    Context getContext();

    void setAdLabelVisible(boolean adLabelExist);

    @Deprecated
    void setSkipVisible(boolean visible);

    TextView getCtaView();

    <T extends ViewGroup> T getContainer();

    View getMediaView();

    ImageView getLogoView();

    @LayoutRes
    int getLayoutId();
}
