/*
 * Shows one banner ad inside a caller-supplied container ViewGroup and sizes the container, or the
 * ad's own view, to fit the content's aspect ratio. onAdResult is the entry point: a ready-made ad
 * view is moved into the container and resized in a global-layout callback, while an image-only ad
 * gets an ImageView whose bitmap is fetched through the Universal Image Loader singleton and then
 * applied by setBitmapWithRatio. Failed fetches go through invokeLoad and loadImage, which share
 * imageUrl and loadCount so that only one retry happens. setVideoMode has to be called before
 * onAdResult to take effect; imageStyle is read later, when the layout and bitmap callbacks run.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.talratra.guang.pack.view.RoundImageView;
import com.talratra.guang.pack.view.banner_render.ImageStyle;
import com.talratra.guang.pack.view.banner_render.VideoMode;
import com.talratra.guang.pack.view.media.MediaViewLayout;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Crop and corner fields are fixed by the chosen constructor and only read in createImageView.
 * imageStyle and videoMode come from setters. The remaining fields track image loading and
 * deferred layout for the one container this instance renders into.
 */
public class BannerImageRender extends AspectRatioConfig {
    /**
     * Tag passed to Logger for this class's own messages; some calls inside the layout listeners
     * pass a separately decoded tag instead.
     */
    public static final String logTag = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    /**
     * Initial value of imageStyle. Both resize paths compare against it to decide when portrait
     * content is forced to a 16:9 box.
     */
    public static final int DEFAULT_STYLE = 1;
    /**
     * Set only by the five-corner constructor. createImageView checks it after circleCrop and
     * cornerRadius, so those two win if they are also set.
     */
    private boolean customCorners;
    private int cornerTopLeft;
    private int cornerBottomLeft;
    private int cornerTopRight;
    private int cornerBottomRight;
    /**
     * -1 means no uniform radius. createImageView tests cornerRadius > 0, so 0 also means none.
     */
    private int cornerRadius;
    /**
     * Resizing writes to container.getLayoutParams().height directly, so the container must
     * already have LayoutParams, normally from being attached to a parent, before any resize
     * callback runs.
     */
    public ViewGroup container;
    /**
     * Takes priority over any radius in createImageView. For example, (group, true, 20) yields a
     * circular view and the 20 is ignored.
     */
    private boolean circleCrop;
    /**
     * Holds the first material URL from onAdResult so that a retry through loadImage can fetch the
     * same image again. Null or empty means startImageLoad issues no request.
     */
    private String imageUrl;
    /**
     * Counts only loadImage calls, not the first fetch made straight from onAdResult. First
     * failure: count 1, retry. Second failure: count 2, stop. That makes at most two requests per
     * instance.
     */
    private int loadCount;
    /**
     * Only DEFAULT_STYLE is checked by value. Any other style keeps a portrait image's own ratio
     * in setBitmapWithRatio and swaps to 9:16 for landscape views in adjustHeightForView.
     */
    @ImageStyle
    private int imageStyle = DEFAULT_STYLE;
    /**
     * 0 routes ad views to adjustHeightForView and 1 to adjustHeightAndWidth. Any other value adds
     * the view without resizing it.
     */
    @VideoMode
    private int videoMode = 0;
    /**
     * Never reset, so per instance only the first bitmap that arrives while the container has zero
     * width registers a layout-change listener.
     */
    private boolean layoutListenerAdded = false;
    /**
     * Counts deliveries of that layout-change listener. Only the delivery that sees 0 re-applies
     * the bitmap, which guards against more than one re-entry.
     */
    private final AtomicInteger pendingLayouts = new AtomicInteger(0);

    /**
     * Plain rectangular image, chaining to circleCrop false and radius -1.
     */
    public BannerImageRender(ViewGroup viewGroup) {
        this(viewGroup, false);
    }

    /**
     * Passes radius -1, so the only possible shape is the circle when circleCrop is true.
     */
    public BannerImageRender(ViewGroup viewGroup, boolean circleCrop) {
        this(viewGroup, circleCrop, -1);
    }

    /**
     * Uniform rounded corners. A radius of 0 or less falls through to a plain ImageView.
     */
    public BannerImageRender(ViewGroup viewGroup, int cornerRadius) {
        this(viewGroup, false, cornerRadius);
    }

    /**
     * Common target of the three shorter constructors. customCorners keeps its default false here,
     * so per-corner values are never used on this path.
     */
    public BannerImageRender(ViewGroup container, boolean circleCorp, int cornerRadius) {
        this.container = container;
        this.circleCrop = circleCorp;
        this.cornerRadius = cornerRadius;
        this.loadCount = 0;
    }

    /**
     * Arguments arrive as top-left, top-right, bottom-left, bottom-right. createImageView later
     * passes them on in the order top-left, bottom-right, top-right, bottom-left.
     */
    public BannerImageRender(ViewGroup viewGroup, int cornerTopLeft, int cornerTopRight, int cornerBottomLeft, int cornerBottomRight) {
        this.container = viewGroup;
        this.circleCrop = false;
        this.customCorners = true;
        this.cornerRadius = -1;
        this.cornerTopLeft = cornerTopLeft;
        this.cornerBottomRight = cornerBottomRight;
        this.cornerTopRight = cornerTopRight;
        this.cornerBottomLeft = cornerBottomLeft;
        this.loadCount = 0;
    }

    /**
     * Retry path, reached only from onLoadingFailed via invokeLoad. The count is incremented
     * before the check, so the first call still proceeds and the second returns without a request.
     */
    private void loadImage(ImageLoadingListener imageLoadListener) {
        long st = System.currentTimeMillis();
        loadCount++;
        Logger.logInfo(logTag, StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + loadCount);
        // Only a single retry is attempted
        if (loadCount > 1) {
            Logger.logError(logTag, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            long cost = System.currentTimeMillis() - st;
            if (cost > 1701078742504L) {
                System.out.println(cost + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
            return;
        }
        Logger.logInfo(logTag, StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        // Reuses the stored imageUrl and the same listener, so a second failure comes back here
        // with loadCount 2 and stops.
        startImageLoad(imageLoadListener);
        long cost = System.currentTimeMillis() - st;
        if (cost > 1701078742504L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * Fire-and-forget: the result arrives later through the listener's callbacks. When imageUrl is
     * null or empty, no request is made and this call triggers no callback.
     */
    private void startImageLoad(ImageLoadingListener loadRequest) {
        long st = System.currentTimeMillis();
        if (!TextUtils.isEmpty(imageUrl)) {
            // getInstance returns the shared loader. The display options come from
            // ImageLoaderInit.getLoaderConfig, so every banner fetch uses the same configuration.
            ImageLoader.getInstance().loadImage(imageUrl, ImageLoaderInit.getLoaderConfig(), loadRequest);
        }
        long cost = System.currentTimeMillis() - st;
        if (cost > 1701078742504L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * 按视图的宽高比调整container的高度
     */
    public void adjustHeightForView(View view) {
        // Registers a listener and returns at once; all resizing happens in a later layout pass.
        // Only the container's height changes, and the ad view itself is left as it is.
        long st = System.currentTimeMillis();
        // 添加GlobalLayoutListener以确保视图的尺寸被设置
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Runs on every global layout until the view has non-zero size, then removes itself so
            // the container is resized at most once per call.
            @Override
            public void onGlobalLayout() {
                long st1 = System.currentTimeMillis();
                // 视图还没有宽高时等下一次布局
                if (view.getWidth() == 0 || view.getHeight() == 0) {
                    // The listener stays registered, so the next layout pass tries again.
                    return;
                }
                // 移除GlobalLayoutListener
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int viewWidth = view.getWidth();
                int viewHeight = view.getHeight();

                // Starts from the view's own width-to-height ratio. The branches below may replace
                // it depending on orientation and style.
                double videoRatio = (double) viewWidth / viewHeight;
                boolean isDefaultStyle = getImageStyle(BannerImageRender.this) == DEFAULT_STYLE;
                // Landscape, default style: keeps the view's ratio. Landscape, other style: 9:16,
                // so 1080 wide gives 1920 tall. Portrait or square, default style: 16:9, so 1080
                // wide gives 607 tall. Portrait, other style: keeps the view's ratio.
                if (viewHeight < viewWidth) {
                    if (!isDefaultStyle) {
                        videoRatio = 9d / 16d; // 横
                    }
                } else if (isDefaultStyle) {
                    videoRatio = 16f / 9f; // 竖向统一为16:9的比例
                }

                // Read during the callback. If the container has not been measured yet,
                // containerWidth is 0 and newHeight becomes 0.
                int containerWidth = container.getWidth();
                int containerHeight = container.getHeight();
                // 根据container的宽，计算出对应的高度
                int newHeight = (int) (containerWidth / videoRatio);

                Logger.logInfo(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + viewWidth + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + viewHeight);

                Logger.logInfo(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + containerWidth + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + containerHeight);

                // 使用布局参数来设置维度
                if (newHeight != containerHeight) {
                    Logger.logInfo(StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                            ), StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                            ) + containerHeight +
                                    StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}
                                    ) + newHeight
                    );
                    // 重置container高度
                    container.getLayoutParams().height = newHeight;
                    // Needed because changing LayoutParams alone does not re-measure the
                    // container.
                    container.requestLayout();
                }
                long cost1 = System.currentTimeMillis() - st1;
                if (cost1 > 1701078742503L) {
                    System.out.println(cost1 + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ));
                }
            }
        });
        long cost = System.currentTimeMillis() - st;
        if (cost > 1701078742504L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * 按视频的宽高比调整视图的宽高，直到视图有了尺寸
     */
    public void adjustHeightAndWidth(View view) {
        // Like adjustHeightForView, but it resizes the media view itself (width and height), and
        // the listener is removed only after a change has been applied.
        long st = System.currentTimeMillis();
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Can fire many times: on zero size, or when the computed size already matches the
            // container, it returns without removing itself and waits for the next layout pass.
            @Override
            public void onGlobalLayout() {
                long st1 = System.currentTimeMillis();
                View target = view;
                // For a MediaViewLayout, the inner media view is measured and resized. The
                // listener and background colour still belong to the outer view.
                if (target instanceof MediaViewLayout) {
                    target = ((MediaViewLayout) target).getMediaView();
                }
                int videoWidth = target.getWidth();
                int videoHeight = target.getHeight();
                if (videoWidth == 0 || videoHeight == 0) {
                    long cost1 = System.currentTimeMillis() - st1;
                    if (cost1 > 1701078742503L) {
                        System.out.println(cost1 + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ));
                    }
                    return;
                }

                double videoRatio = (double) videoWidth / videoHeight;
                double targetRatio;
                boolean portrait;
                // Landscape keeps its own ratio as the target. Portrait and square content is
                // boxed to a 16:9 height, with its width then derived from its own ratio.
                if (videoHeight < videoWidth) {
                    portrait = false;
                    targetRatio = videoRatio;
                } else {
                    targetRatio = 16f / 9f; // 竖向统一为16:9的比例
                    portrait = true;
                }

                int containerWidth = container.getWidth();
                int containerHeight = container.getHeight();
                // 根据container的宽，计算出对应的高度
                int newHeight = (int) (containerWidth / targetRatio);
                int newWidth = (int) (newHeight * videoRatio);

                Logger.logInfo(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + videoWidth + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + videoHeight);

                Logger.logInfo(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + containerWidth + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + containerHeight);

                // 使用布局参数来设置维度
                if (newHeight != containerHeight || newWidth != containerWidth) {
                    Logger.logInfo(StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                            ), StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                            ) + containerHeight +
                                    StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}
                                    ) + newHeight
                    );
                    // 重置视图宽高
                    target.getLayoutParams().height = newHeight;
                    // newWidth is 0 only when the height or ratio truncates to 0, such as an
                    // unmeasured container. The existing width is then kept rather than collapsing
                    // the view.
                    if (newWidth != 0) {
                        target.getLayoutParams().width = newWidth;
                    }
                    // Portrait content is narrower than the container, so the outer view gets a
                    // fill colour behind it.
                    if (portrait) {
                        view.setBackgroundColor(Color.parseColor(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        )));
                    }
                    // Re-layout is requested on the container, which re-measures the resized
                    // target inside it.
                    container.requestLayout();
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this); // 移除GlobalLayoutListener
                }
                long cost1 = System.currentTimeMillis() - st1;
                if (cost1 > 1701078742503L) {
                    System.out.println(cost1 + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ));
                }
            }
        });
        long cost = System.currentTimeMillis() - st;
        if (cost > 1701078742504L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * Does nothing when there is no container or no presenter. Otherwise it takes exactly one of
     * two routes: the presenter's own ad view, or an ImageView built from its image URLs.
     */
    @Override
    public void onAdResult(BaseAdPresenter<?> baseAdPresenter) {
        long st = System.currentTimeMillis();
        if (container == null || baseAdPresenter == null) {
            long cost = System.currentTimeMillis() - st;
            if (cost > 1701078742503L) {
                System.out.println(cost + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
            return;
        }
        // A null ad view means an image-only ad. Its first URL is fetched and drawn by this class.
        View adView = baseAdPresenter.getAdView();
        if (adView == null) {
            List<String> materialUrls = baseAdPresenter.getImageUrls();
            // With no view and no URL there is nothing to show, and the container is left
            // untouched.
            if (materialUrls == null || materialUrls.size() == 0) {
                long cost = System.currentTimeMillis() - st;
                if (cost > 1701078742503L) {
                    System.out.println(cost + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ));
                }
                return;
            }

            // 添加图片广告到render
            final ImageView imageView = createImageView();
            // Only the first URL is used; any further URLs are ignored.
            imageUrl = materialUrls.get(0);
            Logger.logInfo(logTag, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + imageUrl);

            // 使用现有的imageLoader库加载图片
            final ImageLoadingListener loadRequest = new SimpleImageLoadingListener() {
                // Runs from the posted task, so the resize and setImageBitmap happen when the
                // container's message queue runs it.
                private void setBitmap(Bitmap loadedImage, ImageView imageView) {
                    long st1 = System.currentTimeMillis();
                    BannerImageRender.this.setBitmapWithRatio(loadedImage, imageView);
                    long cost1 = System.currentTimeMillis() - st1;
                    if (cost1 > 1701078742502L) {
                        System.out.println(cost1 + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ));
                    }
                }

                // Passes this same listener to the retry, so a failed retry returns here and
                // loadImage's count ends the cycle.
                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    long st1 = System.currentTimeMillis();
                    BannerImageRender.invokeLoad(BannerImageRender.this, this);
                    long cost1 = System.currentTimeMillis() - st1;
                    if (cost1 > 1701078742502L) {
                        System.out.println(cost1 + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ));
                    }
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
                    long st1 = System.currentTimeMillis();
                    Logger.logInfo(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ), StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ));

                    // Apply the bitmap later through the container's message queue
                    container.post(() -> setBitmap(loadedImage, imageView));
                    long cost1 = System.currentTimeMillis() - st1;
                    if (cost1 > 1701078742502L) {
                        System.out.println(cost1 + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ));
                    }
                }
            };

            // The request starts before imageView is attached. The posted setBitmap then finds it
            // in the container.
            startImageLoad(loadRequest);

            // MATCH_PARENT in both directions, so the container's height, set later from the
            // bitmap ratio, decides the image height.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            // 添加广告视图到render
            ViewUtils.removeFromParent(adView);
            container.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The mode is read only here, so setVideoMode after this call does not affect this ad.
            if (videoMode == 0) {
                adjustHeightForView(adView);
            } else if (videoMode == 1) {
                adjustHeightAndWidth(adView);
            }
        }
        long cost = System.currentTimeMillis() - st;
        if (cost > 1701078742503L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * Chooses the first match in the order: circle, uniform radius, per-corner, plain. The circle
     * and corner options use RoundImageView.
     */
    public ImageView createImageView() {
        long st = System.currentTimeMillis();
        ImageView imageView;
        if (circleCrop) {
            RoundImageView circleImageView = new RoundImageView(container.getContext());
            imageView = circleImageView;
            circleImageView.setAutoCircle(true);
        } else if (cornerRadius > 0) {
            RoundImageView cornerImageView = new RoundImageView(container.getContext());
            imageView = cornerImageView;
            cornerImageView.setCusCorner(cornerRadius);
        } else if (customCorners) {
            RoundImageView cornerImageView = new RoundImageView(container.getContext());
            imageView = cornerImageView;
            cornerImageView.setCusCorner(cornerTopLeft, cornerBottomRight, cornerTopRight, cornerBottomLeft);
        } else {
            imageView = new ImageView(container.getContext());
        }
        // CENTER_CROP is the default. setBitmapWithRatio switches to FIT_XY whenever the container
        // height follows the image's own ratio.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        long cost = System.currentTimeMillis() - st;
        if (cost > 1701078742504L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return imageView;
    }

    /**
     * Sizes the container's height from the bitmap and the container width, then shows the bitmap.
     * With zero container width it shows the bitmap unsized and tries again after imageView's next
     * layout.
     */
    public void setBitmapWithRatio(Bitmap bitmap, ImageView imageView) {
        long st = System.currentTimeMillis();
        Logger.logInfo(logTag, StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        // Bitmap height is the divisor below, so a zero-height bitmap would make aspectRatio
        // infinite or NaN.
        int croppedWidth = bitmap.getWidth();
        int croppedHeight = bitmap.getHeight();

        // 宽高比
        double aspectRatio = (double) croppedWidth / croppedHeight;
        // 容器宽度
        int containerWidth = container.getWidth();

        // Zero width means the container has not been laid out yet, so no height can be derived
        // from it.
        if (containerWidth == 0) {
            // 容器尚未布局，等布局完成后再设置一次
            if (!layoutListenerAdded) {
                Logger.logInfo(logTag, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
                layoutListenerAdded = true;
                // Listens on imageView rather than the container. imageView fills the container,
                // so its layout signals that the container now has a size.
                imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        long st1 = System.currentTimeMillis();
                        Logger.logInfo(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ), StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ) + left +
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ) + top +
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ) + right +
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ) + bottom
                        );
                        // Removed before re-applying so the nested setBitmapWithRatio call does
                        // not trigger this listener again.
                        imageView.removeOnLayoutChangeListener(this);
                        // Only the first delivery, the one that sees 0, re-applies the bitmap; any
                        // later one just increments the counter.
                        if (getPendingLayouts(BannerImageRender.this).getAndIncrement() == 0) {
                            // If the container is still zero width, this call cannot register
                            // another listener because layoutListenerAdded stays true. The bitmap
                            // is simply set unsized.
                            setBitmapWithRatio(bitmap, imageView);
                        }
                        long cost1 = System.currentTimeMillis() - st1;
                        if (cost1 > 1701078742503L) {
                            System.out.println(cost1 + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                            ));
                        }
                    }
                });
            }
        } else {
            // 模块要求的显示比例为16:9
            int defaultHeight = (int) (containerWidth / (16f / 9f));
            int newHeight;
            // 0.8 is the cut-off ratio. With the default style, a 720x1280 image (0.5625) gets 607
            // for a 1080 container. A 1080x540 image (2.0) takes the else branch and gets 540.
            if (imageStyle == DEFAULT_STYLE && aspectRatio <= 0.8) { // 默认样式下的竖图，保持16:9
                Logger.logInfo(logTag, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + defaultHeight);
                newHeight = defaultHeight;
            } else {
                // A non-default style also lands here for portrait images. 720x1280 in a 1080
                // container gives 1920.
                newHeight = (int) (containerWidth / aspectRatio);
                // 设置 ImageView 的缩放类型为 FIT_XY，让图片铺满视图
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Logger.logInfo(logTag, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + newHeight);
            }

            Logger.logInfo(logTag, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + croppedWidth +
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + croppedHeight + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + containerWidth +
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + newHeight);

            // Update the container's height to reflect the bitmap's new size
            container.getLayoutParams().height = newHeight;
            // requestLayout is called only when the height differs from the 16:9 default;
            // otherwise only the LayoutParams are updated.
            if (defaultHeight != newHeight) {
                Logger.logInfo(logTag, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + defaultHeight
                        + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + newHeight);
                container.requestLayout();
            }
        }

        // Set the bitmap to the ImageView
        imageView.setImageBitmap(bitmap);
        long cost = System.currentTimeMillis() - st;
        if (cost > 1701078742504L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * 视频广告的适配方式：0 只调整container高度，1 同时调整视图的宽高
     */
    public void setVideoMode(@VideoMode int videoMode) {
        // Stored only. onAdResult reads it, so it must be set before the ad arrives.
        long st = System.currentTimeMillis();
        this.videoMode = videoMode;
        long cost = System.currentTimeMillis() - st;
        if (cost > 1701078742503L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * 手动指定样式
     */
    public void setImageStyle(@ImageStyle int style) {
        // Read later, when the layout and bitmap callbacks run, so a change also affects callbacks
        // that are still pending.
        long st = System.currentTimeMillis();
        imageStyle = style;
        long cost = System.currentTimeMillis() - st;
        if (cost > 1701078742503L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * Static route from the anonymous listener in onAdResult into the private retry method
     * loadImage.
     */
    public static void invokeLoad(BannerImageRender imageRender, ImageLoadingListener imageLoadListener) {
        long cost = System.currentTimeMillis();
        imageRender.loadImage(imageLoadListener);
        long now = System.currentTimeMillis();
        cost = now - cost;
        if (cost > 1701078742504L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * Static read of imageStyle used inside adjustHeightForView's listener. It returns the value
     * at callback time, not at registration.
     */
    public static int getImageStyle(BannerImageRender testImageRender) {
        long cost = System.currentTimeMillis();
        int result = testImageRender.imageStyle;
        long now = System.currentTimeMillis();
        cost = now - cost;
        if (cost > 1701078742504L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return result;
    }

    /**
     * Returns the instance's shared counter object itself, so getAndIncrement on the result
     * changes the state that guards the single re-apply.
     */
    public static AtomicInteger getPendingLayouts(BannerImageRender setBitmapWithRatio) {
        long cost = System.currentTimeMillis();
        AtomicInteger atomicInteger = setBitmapWithRatio.pendingLayouts;
        long now = System.currentTimeMillis();
        cost = now - cost;
        if (cost > 1701078742504L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return atomicInteger;
    }
}
