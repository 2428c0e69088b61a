/*
 * Maps an integer ad type code to a new ad view object through two independent switch tables.
 * resolveAdView yields NativeAdViewBinder2 instances and buildAdView yields AdViewContract
 * instances. createAdView and createAdViewDefault are thin entry points that call them with the
 * emptiness check turned on. Before either switch runs, isConfigEmpty can return a fixed fallback
 * view when the presenter has no image URLs and no ad view. The two tables use disjoint type
 * codes, so a code meant for one table falls to the other table's default. There are no fields,
 * and every method times itself and prints only when the elapsed time passes a fixed threshold,
 * which never changes the returned value.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talratra.guang.pack.view.style.NativeAdStyle29;

/**
 * Holds only static methods and no fields, so calls share no factory state, and each call returns
 * a newly constructed instance rather than a cached one.
 */
public class AdViewFactory {
    // 统一创建方法
    public static NativeAdViewBinder2 createAdView(int type, Context context,
                                                   ViewGroup container, BaseAdPresenter<?> adPresenter) {
        // Captured once at entry so the duration below covers only the resolveAdView call; this
        // start, end and compare pattern closes every return path in the class.
        long startTime = System.currentTimeMillis();

        // Passing check=true means a presenter with neither images nor an ad view gets
        // NativeAdLayout whatever the type; a null presenter skips that test and goes straight to
        // the type switch.
        NativeAdViewBinder2 result = resolveAdView(type, context, container, adPresenter, true);
        
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        // Duration is used only by this compare; whether or not the print runs, result is returned
        // unchanged.
        if (duration > 1701078742513L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Counterpart of createAdView for the AdViewContract table with the same check=true behaviour,
     * but an empty presenter yields NativeAdView and unknown codes yield NativeInteractionAd.
     */
    public static AdViewContract createAdViewDefault(int type, Context context,
                                                               ViewGroup container, BaseAdPresenter<?> adPresenter) {
        long startTime = System.currentTimeMillis();

        AdViewContract result = buildAdView(type, context, container, adPresenter, true);
        
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1701078742513L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    // 没有图片且没有广告视图时为 true
    private static boolean isConfigEmpty(@NonNull BaseAdPresenter<?> adPresenter) {
        // Requires a non-null presenter; both callers test adPresenter != null before calling, so
        // no null check is done here.
        long startTime = System.currentTimeMillis();

        // getImageUrls() is called twice, and the isEmpty call relies on the second call still
        // returning a non-null list. Example: an empty list with a non-null getAdView() gives
        // false, so the caller uses the type switch; a null list with a null ad view gives true
        // and the caller uses its fallback view.
        boolean result = (adPresenter.getImageUrls() == null || adPresenter.getImageUrls().isEmpty()) &&
                adPresenter.getAdView() == null;
        
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1701078742513L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Chooses a NativeAdViewBinder2 by type. When check is false the emptiness test is skipped and
     * the switch alone decides, so such callers get a type-specific view even for a presenter with
     * no content. Every case and the default construct an object, so this method never returns
     * null.
     */
    public static NativeAdViewBinder2 resolveAdView(int type, Context context,
                                                                     ViewGroup container, BaseAdPresenter<?> adPresenter, boolean check) {
        long startTime = System.currentTimeMillis();

        // The adPresenter != null test must come before isConfigEmpty, whose parameter is @NonNull
        // and which dereferences the presenter at once. The fallback is the class case 15 also
        // returns.
        if (check && adPresenter != null && isConfigEmpty(adPresenter)) {
            NativeAdViewBinder2 result = new NativeAdLayout(context, container);
            
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1701078742513L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        }

        // Codes handled here are 1, 3, 4, 10, 11, 13 to 15, 21 to 24, 34 to 49 and 55 to 57. Any
        // other int, including codes buildAdView handles such as 6 or 16, reaches the default
        // branch.
        switch (type) {

            // Only case 4 reads the presenter inside this switch; every other case, this one
            // included, ignores it and passes only context and container to the constructor.
            case 1: {
                NativeAdViewBinder2 result = new NativeAdViewFinder(context, container);

                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1701078742513L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }

            // Type 3 shares its class with the single-image branch of type 4.
            case 3: {
                NativeAdViewBinder2 result = new NewsNativeAdView3(context, container);

                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1701078742513L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }

            case 4: {
                // 多于一张图片时使用多图样式
                if (adPresenter != null && adPresenter.getImageUrls() != null && adPresenter.getImageUrls().size() > 1) {
                    NativeAdViewBinder2 result = new NativeAdViewHolder3(context, container);

                    long endTime = System.currentTimeMillis();
                    long duration = endTime - startTime;
                    if (duration > 1701078742513L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return result;
                }
                // Also reached when size() is exactly 1, because the test above is strictly
                // greater than one.
                NativeAdViewBinder2 result = new NewsNativeAdView3(context, container);

                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1701078742513L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }

            // Types 10 and 11 construct different classes through the same two-argument
            // constructor shape, with no presenter handed to the view.
            case 10: {
                NativeAdViewBinder2 result = new NewsAdViewHolder2(context, container);

                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1701078742513L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }

            case 11: {
                NativeAdViewBinder2 result = new NewsSingleImageView(context, container);

                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1701078742513L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }

            case 13: {
                NativeAdViewBinder2 result = new NativeAdView5(context, container);

                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1701078742513L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }

            case 14: {
                NativeAdViewBinder2 result = new NativeAdView4(context, container);

                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1701078742513L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }

            // This is the same class as the empty-presenter fallback, so for type 15 the outcome
            // depends neither on check nor on the presenter.
            case 15: {
                NativeAdViewBinder2 result = new NativeAdLayout(context, container);

                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1701078742513L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }

            // Types 21 and 22 share BannerMarqueeAdView and differ only in the third argument: 3
            // for type 21 and 2 for type 22.
            case 21: {
                NativeAdViewBinder2 result = new BannerMarqueeAdView(context, container, 3);

                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1701078742513L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }

            case 22: {
                NativeAdViewBinder2 result = new BannerMarqueeAdView(context, container, 2);

                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1701078742513L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }

            // The native marquee pair runs the other way round from 21 and 22: 23 passes 2 and 24
            // passes 3. Moving a code between the banner and native marquee families also changes
            // that argument.
            case 23: {
                NativeAdViewBinder2 result = new NativeMarqueeAdView(context, container, 2);

                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1701078742513L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }

            case 24: {
                NativeAdViewBinder2 result = new NativeMarqueeAdView(context, container, 3);

                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1701078742513L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }

            case 34: {
                NativeAdViewBinder2 result = new NewsAdView2(context, container);

                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1701078742513L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }

            // Types 35 and 56 construct the same class, NativeAdViewHolder2, so in this table the
            // two codes give the same kind of view.
            case 35: {
                NativeAdViewBinder2 result = new NativeAdViewHolder2(context, container);

                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1701078742513L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }

            case 36: {
                NativeAdViewBinder2 result = new NativeAdViewHolder(context, container);

                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1701078742513L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }

            case 37: {
                NativeAdViewBinder2 result = new NativeAdViewHolder4(context, container);

                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1701078742513L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }

            case 38: {
                NativeAdViewBinder2 result = new NativeAdStyle7View(context, container);

                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1701078742513L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }

            case 39: {
                NativeAdViewBinder2 result = new BannerStyle20AdView(context, container);

                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1701078742513L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }

            // Types 39 and 40 build banner classes outside the marquee family, and neither takes
            // an extra argument.
            case 40: {
                NativeAdViewBinder2 result = new BannerAdView2(context, container);

                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1701078742513L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }

            case 41: {
                NativeAdViewBinder2 result = new NewsNativeAdView2(context, container);

                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1701078742513L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }

            case 42: {
                NativeAdViewBinder2 result = new NewsAdView(context, container);

                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1701078742513L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }

            case 43: {
                NativeAdViewBinder2 result = new NativeAdViewBinder3(context, container);

                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1701078742513L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }

            case 44: {
                NativeAdViewBinder2 result = new NativeAdViewBinder(context, container);

                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1701078742513L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }

            case 45: {
                NativeAdViewBinder2 result = new NativeAdStyle4View(context, container);

                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1701078742513L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }

            case 46: {
                NativeAdViewBinder2 result = new NativeAdStyle6Holder(context, container);

                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1701078742513L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }

            case 47: {
                NativeAdViewBinder2 result = new NativeAdStyle22View(context, container);

                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1701078742513L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }

            // Type 48 builds NewsNativeAdView, a class distinct from NewsNativeAdView2 used by
            // type 41 and NewsNativeAdView3 used by types 3 and 4.
            case 48: {
                NativeAdViewBinder2 result = new NewsNativeAdView(context, container);

                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1701078742513L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }

            case 49: {
                NativeAdViewBinder2 result = new NativeAdStyle26View(context, container);

                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1701078742513L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }

            case 55: {
                NativeAdViewBinder2 result = new NativeAdStyle27View(context, container);

                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1701078742513L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }

            case 56: {
                NativeAdViewBinder2 result = new NativeAdViewHolder2(context, container);

                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1701078742513L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }

            // The local is typed as NativeAdStyle29, the only view class here brought in by an
            // explicit import from another package. Returning it as NativeAdViewBinder2 requires
            // it to be assignable to that type.
            case 57: {
                NativeAdStyle29 result = new NativeAdStyle29(context, container);

                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1701078742513L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }

            // Covers every code not listed above, including zero and negative numbers, so an
            // unknown or misrouted type still yields a view from this method.
            default: {
                NativeAdViewBinder2 result = new DefaultNativeAdView(context, container);

                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1701078742513L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }
        }
    }

    /**
     * Parallel to resolveAdView with its own code table and the return type AdViewContract. The
     * same check flag and null-presenter rules apply, and every path constructs an object, so it
     * never returns null.
     */
    public static AdViewContract buildAdView(int type, Context context,
                                             ViewGroup container, BaseAdPresenter<?> adPresenter, boolean check) {
        long startTime = System.currentTimeMillis();

        // The empty-presenter fallback is NativeAdView, which case 16 also returns, so type 16
        // yields NativeAdView whether or not this test fires.
        if (check && adPresenter != null && isConfigEmpty(adPresenter)) {

            AdViewContract result = new NativeAdView(context, container);
            
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1701078742513L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        }


        // Codes handled here are 6 to 9, 16 to 20, 25, 26, 33 and 50. None of them appears in
        // resolveAdView, so type 1 passed here, for example, gets NativeInteractionAd from the
        // default.
        switch (type) {
            // Cases 6 to 9 each build a distinct interaction class. Type 8 maps to
            // InteractionAdView3 and type 9 to InteractionAdView2, so class suffixes do not follow
            // code order.
            case 6: {
                AdViewContract result = new InteractionAdViews(context, container);

                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1701078742513L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }

            case 7: {
                AdViewContract result = new InteractionAdViewHolder(context, container);

                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1701078742513L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }

            case 8: {
                AdViewContract result = new InteractionAdView3(context, container);

                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1701078742513L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }

            case 9: {
                AdViewContract result = new InteractionAdView2(context, container);

                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1701078742513L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }

            case 16: {
                AdViewContract result = new NativeAdView(context, container);

                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1701078742513L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }

            case 17: {
                AdViewContract result = new InteractionStyle3View(context, container);

                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1701078742513L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }

            case 18: {
                AdViewContract result = new NativeInteractionAdView(context, container);

                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1701078742513L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }

            case 19: {
                AdViewContract result = new InteractionStyle7Ad(context, container);

                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1701078742513L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }

            // Type 20 builds InteractionAdView, while 25 and 26 build InteractionAdView5 and
            // InteractionAdView4; no case in this table reads the presenter.
            case 20: {
                AdViewContract result = new InteractionAdView(context, container);

                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1701078742513L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }

            case 25: {
                AdViewContract result = new InteractionAdView5(context, container);

                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1701078742513L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }

            case 26: {
                AdViewContract result = new InteractionAdView4(context, container);

                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1701078742513L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }

            case 33: {
                AdViewContract result = new BaiduInteractionViews(context, container);

                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1701078742513L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }

            // Type 50 is the highest code in this table. It builds NewsAdViewHolder, a different
            // class from NewsAdViewHolder2, which resolveAdView uses for type 10.
            case 50: {
                AdViewContract result = new NewsAdViewHolder(context, container);

                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1701078742513L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }

            // Unlisted codes, including every code of resolveAdView, get NativeInteractionAd. This
            // differs from the empty-presenter fallback NativeAdView, so the default and the
            // fallback are two separate outcomes.
            default: {
                AdViewContract result = new NativeInteractionAd(context, container);

                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1701078742513L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }

        }

    }


}
