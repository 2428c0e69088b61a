/*
 * Static helpers that show remote media in views, choosing per URL between Lottie animation
 * loading and Glide image loading. Several entry points first return quietly on an empty URL or a
 * null view, then test the end of the lowercased URL against the suffix constants to pick a path.
 * Lottie paths either set the URL on the view or resolve a composition through the application
 * context, then start playback. Image paths build Glide request options and load into the target
 * view. Callers that want a callback go through loadAnimationWithListener, which reports success
 * or error from either the Lottie listeners or Glide's request listener.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipInputStream;

public class MediaLoader {

    /**
     * Suffix that sends an image URL down the Glide path with DiskCacheStrategy.DATA, which caches
     * the fetched source data rather than transformed results.
     */
    private final static String DATA_CACHED_IMAGE_SUFFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Compared against the lowercased URL, so it can only match if this value is itself lowercase;
     * a match makes preloadMedia and loadMedia treat the URL as a Lottie composition.
     */
    private final static String COMPOSITION_SUFFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Second suffix that loadMedia plays through the Lottie view instead of Glide.
     */
    private final static String SECONDARY_ANIMATION_SUFFIX = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Warms caches without showing anything: composition URLs go to Lottie's URL loader and all
     * others to Glide's preload; animationView only gates the call.
     */
    public static void preloadMedia(Context context, LottieAnimationView animationView, String url) {
        if (TextUtils.isEmpty(url) || animationView == null) return;

        if (url.toLowerCase().endsWith(COMPOSITION_SUFFIX)) {
            // The returned task is discarded, so this call is made only for its caching side
            // effect.
            LottieCompositionFactory.fromUrl(AppUtils4.getApplication(), url);
        } else {
            Glide.with(context).load(url).preload();
        }
    }

    /**
     * Downloads the URL on TaskRunner and checks the response content type. One type is parsed as
     * a zipped Lottie bundle from the open stream and played looped; the other is handed to the
     * view's own URL loader.
     */
    private static void fetchAnimation(LottieAnimationView view, String url) {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    connection.connect();

                    // An error stream or any non-200 status ends the task without touching the
                    // view.
                    if (connection.getErrorStream() != null || connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                        return;

                    String contentType = connection.getContentType();

                    if (contentType.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        InputStream inputStream = connection.getInputStream();
                        ZipInputStream zipStream = new ZipInputStream(inputStream);

                        // A null cache key keeps this composition out of Lottie's cache. The
                        // stream and connection stay open until this result arrives.
                        LottieCompositionFactory.fromZipStream(zipStream, null).addListener(new LottieListener<LottieComposition>() {
                            @Override
                            public void onResult(LottieComposition composition) {
                                view.setComposition(composition);
                                view.setRepeatCount(ValueAnimator.INFINITE);
                                view.playAnimation();

                                try {
                                    zipStream.close();
                                    inputStream.close();
                                    connection.disconnect();
                                } catch (IOException e1) {
                                    e1.printStackTrace();
                                }
                            }
                        });
                    } else if (contentType.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        // In this branch the connection only probes the type; the view fetches the
                        // URL again by itself.
                        view.setAnimationFromUrl(url);
                        view.setRepeatCount(ValueAnimator.INFINITE);
                        view.playAnimation();
                        connection.disconnect();
                    }
                } catch (IOException e) {
                    // IOExceptions from connecting or reading are only printed.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same Lottie warm-up as preloadMedia's composition branch, but with no empty-URL guard and no
     * suffix test.
     */
    public static void preloadComposition(String url) {
        LottieCompositionFactory.fromUrl(AppUtils4.getApplication(), url);
    }

    /**
     * Plays animationUrl when it is non-empty, otherwise loads fallbackUrl as a Glide image into
     * the same view. A null loadCallback simply receives nothing.
     */
    public static void loadAnimationWithListener(LottieAnimationView animationView, String animationUrl, String fallbackUrl, LoadCallback2 loadCallback) {
        if (!TextUtils.isEmpty(animationUrl)) {
            // A loaded composition maps to success and a Lottie failure maps to error.
            streamAnimationFromUrl(animationView, animationUrl, composition -> {
                if (loadCallback != null) loadCallback.success();
            }, e -> {
                if (loadCallback != null) loadCallback.error();
            });
        } else {
            // IMMEDIATE priority puts this fallback ahead of other queued Glide requests.
            RequestBuilder<Drawable> builder = Glide.with(animationView.getContext())
                    .load(fallbackUrl)
                    .priority(Priority.IMMEDIATE);

            builder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    if (loadCallback != null) loadCallback.success();
                    // Returning false lets Glide go on and set the drawable on the view.
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    if (loadCallback != null) loadCallback.error();
                    // Returning false leaves Glide's normal failure handling for the target in
                    // place.
                    return false;
                }
            }).into(animationView);
        }
    }

    public static void streamAnimationFromUrl(LottieAnimationView animationView, String url, LottieOnCompositionLoadedListener compositionListener,
                                              LottieListener<Throwable> failureListener) {
        if (TextUtils.isEmpty(url) || animationView == null) return;

        // The URL is set before the listeners are attached.
        animationView.setAnimationFromUrl(url);

        if (failureListener != null) {
            // A null failureListener keeps whatever failure listener the view already had.
            animationView.setFailureListener(failureListener);
        }

        // Clearing first stops listeners left by earlier calls on a reused view from firing for
        // this URL. It runs even when no new listener is given.
        animationView.removeAllLottieOnCompositionLoadedListener();
        if (compositionListener != null) {
            animationView.addLottieOnCompositionLoadedListener(compositionListener);
        }

        // Lottie paths that go through here loop without end.
        animationView.setRepeatCount(ValueAnimator.INFINITE);
        animationView.playAnimation();
    }

    /**
     * Only the non-suffix branch applies placeholderRes; the data-cached branch shows nothing from
     * it.
     */
    public static void loadImageWithPlaceholder(Context context, ImageView imageView, String imageUrl, int placeholderRes) {
        if (TextUtils.isEmpty(imageUrl) || imageView == null) return;

        if (imageUrl.toLowerCase().endsWith(DATA_CACHED_IMAGE_SUFFIX)) {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA);

            Glide.with(context)
                    .load(imageUrl)
                    .apply(options)
                    .into(imageView);
        } else {
            // error covers a failed load; fallback covers a null model.
            RequestOptions options = new RequestOptions()
                    .error(placeholderRes)
                    .fallback(placeholderRes);

            Glide.with(context)
                    .load(imageUrl)
                    .apply(options)
                    .into(imageView);
        }
    }

    public static void loadAnimationWithImageFallback(LottieAnimationView animationView, String animationUrl, String fallbackImageUrl) {
        loadAnimationWithListener(animationView, animationUrl, fallbackImageUrl, null);
    }

    /**
     * fromUrlSync blocks the calling thread until the composition is fetched or read from cache.
     * Any exception is printed and swallowed, and the repeat count is left unchanged.
     */
    public static void loadAnimationFromCache(LottieAnimationView animationView, String url) {
        try {
            LottieComposition composition = (LottieComposition) LottieCompositionFactory.fromUrlSync(AppUtils4.getApplication(), url).getValue();

            animationView.setComposition(composition);
            animationView.playAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays the URL looped with no listeners, but still clears the view's earlier
     * composition-loaded listeners.
     */
    public static void loadAnimationUrl(LottieAnimationView animationView, String url) {
        streamAnimationFromUrl(animationView, url, null, null);
    }


    /**
     * Glide's override is applied only when both sizes are positive. For example, (120, 0) is
     * ignored and Glide sizes from the view, while (120, 80) requests 120 by 80. Glide reads these
     * as pixels, and no conversion is done here.
     */
    public static void loadImageResized(Context context, ImageView imageView, String imageUrl, int widthDp, int heightDp) {
        if (TextUtils.isEmpty(imageUrl) || imageView == null) return;

        if (imageUrl.toLowerCase().endsWith(DATA_CACHED_IMAGE_SUFFIX)) {
            BaseRequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA);

            if (widthDp > 0 && heightDp > 0) {
                options = options.override(widthDp, heightDp);
            }

            Glide.with(context)
                    .load(imageUrl)
                    .apply(options)
                    .into(imageView);
        } else {
            BaseRequestOptions options = new RequestOptions();

            if (widthDp > 0 && heightDp > 0) {
                options = options.override(widthDp, heightDp);
            }

            Glide.with(context)
                    .load(imageUrl)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * Zero sizes make loadImageResized skip the override.
     */
    public static void loadImage(Context context, ImageView imageView, String imageUrl) {
        loadImageResized(context, imageView, imageUrl, 0, 0);
    }

    /**
     * Both Lottie suffixes play with the view's current repeat count and listeners, unlike
     * streamAnimationFromUrl. Other URLs go to Glide, which works because LottieAnimationView is
     * an ImageView.
     */
    public static void loadMedia(Context context, LottieAnimationView animationView, String url) {
        if (TextUtils.isEmpty(url) || animationView == null) return;

        if (url.toLowerCase().endsWith(COMPOSITION_SUFFIX)) {
            animationView.setAnimationFromUrl(url);
            animationView.playAnimation();
        } else if (url.toLowerCase().endsWith(SECONDARY_ANIMATION_SUFFIX)) {
            animationView.setAnimationFromUrl(url);
            animationView.playAnimation();
        } else {
            // Otherwise load as image
            loadImage(context, animationView, url);
        }
    }
}
