/*
 * Holds player settings as an immutable object built from a mutable Builder. Each setter stores
 * one value and returns the builder for chaining, and build() hands the builder to the private
 * constructor, which copies every value through the Builder's static getters. Defaults apply where
 * nothing is set: mobile-network playback, audio focus and cutout adaptation start true, the other
 * flags false, and screenScaleType 0. A null player or render-view factory is replaced with
 * ComponentFactory.create() or TextureRenderViewFactory.create().
 */
package unnamed;

import androidx.annotation.Nullable;

/**
 * 播放器配置
 */

public class PlayerConfig {
    /**
     * 是否需要音频焦点控制
     */
    public final boolean enableAudioFocus;

    /**
     * 移动网络是否允许播放视频
     */
    public final boolean playOnMobileNetwork;

    /**
     * 是否开启日志记录
     */
    public final boolean enableLog;

    /**
     * 是否启用屏幕方向监听
     */
    public final boolean enableOrientation;

    /** 进度管理器 **/
    public final TimingReporter progressManager;

    /**
     * 画面缩放类型
     */
    public final int screenScaleType;

    /**
     * 播放器工厂
     */
    public final ComponentFactory2 playerFactory;

    /**
     * 是否适配刘海屏
     */
    public final boolean adaptCutout;

    /** 渲染视图工厂 */
    public final ProviderFactory renderViewFactory;

    /**
     * Starting point for building; each call returns a new Builder holding the default values.
     */
    public static Builder builder() {

        return new Builder();
    }

    /**
     * Reachable only through Builder.build(). It reads the builder once, so later changes to the
     * builder leave this config as it is.
     */
    private PlayerConfig(Builder builder) {
        this.enableLog = Builder.getEnableLog(builder);
        this.enableOrientation = Builder.getEnableOrientation(builder);
        this.playOnMobileNetwork = Builder.getPlayOnMobileNetwork(builder);
        this.enableAudioFocus = Builder.getEnableAudioFocus(builder);
        this.progressManager = Builder.getProgressManager(builder);
        this.screenScaleType = Builder.getScreenScaleType(builder);
        // A null playerFactory is replaced, so playerFactory is non-null after construction.
        // progressManager has no such fallback and may stay null.
        if (Builder.getPlayerFactory(builder) == null) {
            this.playerFactory = ComponentFactory.create();
        } else {
            this.playerFactory = Builder.getPlayerFactory(builder);
        }
        // Same fallback for the render-view factory.
        if (Builder.getRenderViewFactory(builder) == null) {
            this.renderViewFactory = TextureRenderViewFactory.create();
        } else {
            this.renderViewFactory = Builder.getRenderViewFactory(builder);
        }
        this.adaptCutout = Builder.getAdaptCutout(builder);
    }

    /**
     * Reusable: build() can be called several times, each time copying the current values into a
     * new PlayerConfig.
     */
    public static final class Builder {

        /**
         * Fields without an initialiser keep Java defaults (false, 0, null). The three set to true
         * stay on unless a setter turns them off.
         */
        private boolean enableOrientation;
        private boolean enableLog;
        private boolean playOnMobileNetwork = true;
        private boolean enableAudioFocus = true;
        private TimingReporter progressManager;
        private ComponentFactory2 playerFactory;
        private int screenScaleType;
        private ProviderFactory renderViewFactory;
        private boolean adaptCutout = true;


        /**
         * The outer constructor reads every builder value through these static getters.
         */
        public static boolean getEnableOrientation(Builder builder) {
            return builder.enableOrientation;
        }


        public static boolean getPlayOnMobileNetwork(Builder builder) {
            return builder.playOnMobileNetwork;
        }


        public static ComponentFactory2 getPlayerFactory(Builder builder) {
            return builder.playerFactory;
        }


        public static boolean getEnableLog(Builder builder) {
            return builder.enableLog;
        }


        public static TimingReporter getProgressManager(Builder builder) {
            return builder.progressManager;
        }


        public static int getScreenScaleType(Builder builder) {
            return builder.screenScaleType;
        }


        public static boolean getAdaptCutout(Builder builder) {
            return builder.adaptCutout;
        }


        public static ProviderFactory getRenderViewFactory(Builder builder) {
            return builder.renderViewFactory;
        }


        public static boolean getEnableAudioFocus(Builder builder) {
            return builder.enableAudioFocus;
        }

        public Builder setEnableAudioFocus(boolean enableAudioFocus) {

            this.enableAudioFocus = enableAudioFocus;
            return this;
        }

        public Builder setEnableLog(boolean enableLog) {

            this.enableLog = enableLog;
            return this;
        }

        public Builder setEnableOrientation(boolean enableOrientation) {

            this.enableOrientation = enableOrientation;
            return this;
        }

        public Builder setPlayOnMobileNetwork(boolean playOnMobileNetwork) {

            this.playOnMobileNetwork = playOnMobileNetwork;
            return this;
        }

        public Builder setAdaptCutout(boolean adaptCutout) {

            this.adaptCutout = adaptCutout;
            return this;
        }

        /**
         * Null is accepted and stays null in the built config.
         */
        public Builder setProgressManager(@Nullable TimingReporter progressManager) {

            this.progressManager = progressManager;
            return this;
        }

        /**
         * Passing null here makes the built config use ComponentFactory.create().
         */
        public Builder setPlayerFactory(ComponentFactory2 playerFactory) {

            this.playerFactory = playerFactory;
            return this;
        }

        /**
         * Stored as given with no range check; 0 is used when it is never set.
         */
        public Builder setScreenScaleType(int screenScaleType) {

            this.screenScaleType = screenScaleType;
            return this;
        }

        /**
         * Passing null here makes the built config use TextureRenderViewFactory.create().
         */
        public Builder setRenderViewFactory(ProviderFactory renderViewFactory) {

            this.renderViewFactory = renderViewFactory;
            return this;
        }

        /**
         * Creates a new config from the current values and leaves the builder unchanged.
         */
        public PlayerConfig build() {

            return new PlayerConfig(this);
        }
    }
}
