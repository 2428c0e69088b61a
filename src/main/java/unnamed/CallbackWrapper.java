/*
 * Forwards every NativeAdViewBinder2 call unchanged to the binder held in target and returns
 * whatever it returns at the moment of the call. No state of its own is kept beyond that one
 * reference. A subclass can therefore override just the views it wants to replace, and all the
 * others still come from the wrapped binder.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * 原生广告视图的代理：把视图的各个部分交给被包装的视图（竞价广告源在绑定前包一层，子类可改写其中几项）。
 */
public class CallbackWrapper implements NativeAdViewBinder2 {

    /**
     * Public and final: it is set once by the constructor and read directly by subclasses. No null
     * check is made, so a null target makes every method throw NullPointerException on its first
     * call.
     */
    public final NativeAdViewBinder2 target;

    public CallbackWrapper(NativeAdViewBinder2 target) {
        this.target = target;
    }

    @Override
    public void setNativeDate(BaseAdPresenter<?> adPresenter) {
        target.setNativeDate(adPresenter);
    }

    @Override
    public TextView getTitleView() {
        return target.getTitleView();
    }

    @Override
    public TextView getDescriptionView() {
        return target.getDescriptionView();
    }

    @Override
    public ImageView getIconView() {
        return target.getIconView();
    }

    @NonNull
    @Override
    public View getAdView() {
        return target.getAdView();
    }

    @Override
    public void setMediaVisible(boolean mediaVisible) {
        target.setMediaVisible(mediaVisible);
    }

    @Override
    public ImageView getCloseButton() {
        return target.getCloseButton();
    }

    @Override
    public ViewGroup getBannerContainer() {
        return target.getBannerContainer();
    }

    @Override
    public Context getContext() {
        return target.getContext();
    }

    @Override
    public void setAdLabelVisible(boolean adLabelExist) {
        target.setAdLabelVisible(adLabelExist);
    }

    @Override
    public void setSkipVisible(boolean visible) {
        target.setSkipVisible(visible);
    }

    @Override
    public TextView getCtaView() {
        return target.getCtaView();
    }

    /**
     * The caller chooses T and it passes straight through to the target's own generic method, so a
     * wrong T only fails at the caller's assignment.
     */
    @Override
    public <T extends ViewGroup> T getContainer() {
        return target.getContainer();
    }

    @Override
    public View getMediaView() {
        return target.getMediaView();
    }

    @Override
    public ImageView getLogoView() {
        return target.getLogoView();
    }

    @Override
    public int getLayoutId() {
        return target.getLayoutId();
    }
}
