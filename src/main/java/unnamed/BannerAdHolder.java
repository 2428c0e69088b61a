package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * The type Native banner view container.
 * <p>
 * 根据配置类型选择两种渲染视图之一
 */
public class BannerAdHolder {
    private final BannerAdView3 renderer;

    private final AdViewConfig config;

    /**
     * Instantiates a new Banner ad container.
     *
     * @param context   the context
     * @param container the container model
     * @param config    the config model
     */
    public BannerAdHolder(Context context, ViewGroup container, AdViewConfig config) {
        this.config = config;
        if (config.getType() == 1) {
            renderer = new TemplateBannerView(context, container);
        } else {
            renderer = new NativeBannerView(context, container);
        }
    }

    /**
     * Gets config.
     *
     * @return the config
     */
    AdViewConfig getConfig() {
        return config;
    }

    /**
     * Gets renderer.
     *
     * @return the renderer
     */
    public BannerAdView3 getRenderer() {
        return renderer;
    }

    public class TemplateBannerView extends BaseNativeAdView {

        /**
         * Instantiates a new Native template view.
         *
         * @param context   the context
         * @param container the container model
         */
        public TemplateBannerView(Context context, ViewGroup container) {
            super(context, container);
            getConfig().bindView(rootView);
        }

        /**
         * 获取标题
         */
        @Override
        public TextView getTitleView() {
            return getConfig().getTitleView();
        }

        /**
         * 获取描述
         */
        @Override
        public TextView getDescriptionView() {
            return getConfig().getDescriptionView();
        }

        /**
         * 获取 icon
         */
        @Override
        public ImageView getIconView() {
            return getConfig().getIconView();
        }

        /**
         * 获取广告视图
         */
        @NonNull
        @Override
        public View getAdView() {
            return getConfig().getAdView();
        }

        /**
         * 获取 CTA 按钮
         */
        @Override
        public TextView getCtaView() {
            return getConfig().getCtaView();
        }

        /**
         * 获取 Banner 容器
         */
        @Override
        public ViewGroup getBannerContainer() {
            return getConfig().getContainer();
        }

        /**
         * 获取关闭按钮
         */
        @Override
        public ImageView getCloseButton() {
            return getConfig().getCloseButton();
        }

        /**
         * 重新绑定视图并设置 Banner 渲染监听
         */
        @Override
        public void initBannerListener() {
            getConfig().bindView(rootView);
            this.setListener(new BannerImageRender(getBannerContainer()));
        }

        /**
         * Gets media view.
         *
         * @return the media view
         */
        @Override
        public View getMediaView() {
            return getConfig().getMediaView();
        }

        /**
         * Gets logo view.
         *
         * @return the logo view
         */
        @Override
        public ImageView getLogoView() {
            return getConfig().getLogoView();
        }

        /**
         * 样式布局
         */
        @Override
        public int getLayoutId() {
            return getConfig().getLayoutId();
        }

        @Override
        public TextView getTitleView2() {
            return null;
        }
    }

    public class NativeBannerView extends NativeAdView3 {
        public NativeBannerView(Context context, ViewGroup container) {
            super(context, container);
            getConfig().bindView(rootView);
        }

        /**
         * 获取标题
         */
        @Override
        public TextView getTitleView() {
            return getConfig().getTitleView();
        }

        /**
         * 获取描述
         */
        @Override
        public TextView getDescriptionView() {
            return getConfig().getDescriptionView();
        }

        /**
         * 获取 icon
         */
        @Override
        public ImageView getIconView() {
            return getConfig().getIconView();
        }

        /**
         * 获取广告视图
         */
        @NonNull
        @Override
        public View getAdView() {
            return getConfig().getAdView();
        }

        /**
         * 获取 CTA 按钮
         */
        @Override
        public TextView getCtaView() {
            return getConfig().getCtaView();
        }

        /**
         * 获取 Banner 容器
         */
        @Override
        public ViewGroup getBannerContainer() {
            return getConfig().getContainer();
        }

        /**
         * 获取关闭按钮
         */
        @Override
        public ImageView getCloseButton() {
            return getConfig().getCloseButton();
        }

        /**
         * 重新绑定视图并设置 Banner 渲染监听
         */
        @Override
        public void initBannerListener() {
            getConfig().bindView(rootView);
            this.setListener(new BannerImageRender(NativeBannerView.this.getBannerContainer()));
        }

        /**
         * Gets media view.
         *
         * @return the media view
         */
        @Override
        public View getMediaView() {
            return getConfig().getMediaView();
        }

        /**
         * Gets logo view.
         *
         * @return the logo view
         */
        @Override
        public ImageView getLogoView() {
            return getConfig().getLogoView();
        }

        /**
         * 样式布局
         */
        @Override
        public int getLayoutId() {
            return getConfig().getLayoutId();
        }

    }
}
