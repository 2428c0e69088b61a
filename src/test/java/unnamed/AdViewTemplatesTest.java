/*
 * Builds every ad template for each style number, binds it to a fake loaded ad whose only image is
 * a PNG written to a temporary folder, and checks the title, button and image that the page shows.
 * Each test starts from setUp's resumed activity with an empty FrameLayout host as its content,
 * and assertShowsAd attaches each template there. The main looper is idled so layout and posted
 * work run. waitForImage then polls until a shown ImageView holds a decoded bitmap. Other tests
 * check which template an ad's image count selects, how the image area is sized, what the close
 * control does, and how bound ads leave with their page.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import com.talratra.guang.R;

/**
 * The ad view templates: AdViewFactory builds a native (feed/banner) or interstitial-style view for each style number,
 * and the view shows a loaded ad's title, image (loaded by Universal Image Loader) and button; BannerAdHolder builds
 * the app-configured banner view.
 */
@RunWith(RobolectricTestRunner.class)
public class AdViewTemplatesTest {
    /**
     * Style numbers passed to createAdView; 99 is also in INTERACTION_STYLES, so it goes through
     * both factory methods.
     */
    private static final int[] NATIVE_STYLES = {1, 3, 4, 10, 11, 13, 14, 15, 21, 22, 23, 24, 34, 35, 36, 37, 38, 39, 40,
            41, 42, 43, 44, 45, 46, 47, 48, 49, 55, 56, 57, 99};
    /**
     * Style numbers passed to createAdViewDefault, whose result is checked through the same
     * assertShowsAd as the native templates.
     */
    private static final int[] INTERACTION_STYLES = {6, 7, 8, 9, 16, 17, 18, 19, 20, 25, 26, 33, 50, 99};

    private Activity activity;
    private FrameLayout host;
    private String imageUrl;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * A network's loaded ad, as the loaders hand it to the views. As the views (and the Baidu presenters) read it:
     * getAdSource is the button's text, getAdCallToAction the ad-tag image's address, getAdSlotId the icon's address.
     */
    static class PlainAd extends BaseAdPresenter<Object> {
        /**
         * The list is returned by getImageUrls as it is, and its first entry doubles as the icon's
         * address.
         */
        final List<String> images;

        PlainAd(List<String> images) {
            super(new Object(), null);
            this.images = images;
        }

        @Override public String getAdCallToAction() { return ""; }
        @Override public int getIconRes() { return 0; }
        @Override public boolean isVideoAd() { return false; }
        /**
         * An empty list gives a null icon address, so an ad without images has no icon either.
         */
        @Override public String getAdSlotId() { return images.isEmpty() ? null : images.get(0); }
        @Override public List<String> getImageUrls() { return images; }
        @Override public View getAdView() { return null; }
        @Override public String getAdSource() { return "Open now"; }
        @Override public void releaseResources() { }
        @Override public String getAdTag() { return ""; }
        @Override public String getAdHeadline() { return "Plain ad title"; }
        @Override public String getAdBodyText() { return "Plain ad text"; }
    }

    @Before
    public void setUp() throws Exception {
        // Storage paths and the image loader are set up before any view is built, since the
        // templates load the ad's image through that loader.
        Application app = RuntimeEnvironment.getApplication();
        StorageConfig.PathInitializer.initPaths(app);
        ImageLoaderInit.initImageLoader(app);
        // Not in the app's cache dir: the app's start starts a Volley queue whose disk cache is that dir, and it
        // deletes every file there that is not one of its own entries.
        File png = tmp.newFile("ad.png");
        // 320 by 180 is 16:9; the pixels are all black and only need to decode to a bitmap.
        ImageIO.write(new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB), "png", png);
        imageUrl = "file://" + png.getAbsolutePath();
        // setup() takes the activity to resumed, so attached views can report isShown as true.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        host = new FrameLayout(activity);
        activity.setContentView(host);
    }

    /**
     * Depth-first, root before its children; the same list is filled and returned, so a caller
     * passes a new list.
     */
    private static List<View> tree(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) tree(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /**
     * Counts only a visible ImageView whose drawable is a BitmapDrawable, so hidden views and
     * non-bitmap placeholders do not pass.
     */
    private static boolean showsBitmap(View root) {
        for (View v : tree(root, new ArrayList<>())) {
            if (v instanceof ImageView && ((ImageView) v).getDrawable() instanceof BitmapDrawable && v.isShown()) return true;
        }
        return false;
    }

    /**
     * Polls for up to 10 seconds of wall time: idling the main looper delivers finished image
     * loads to their views, and the real sleep gives any background decoding time to run. The
     * final assert reports the failure after the deadline.
     */
    private void waitForImage(String what, View root) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!showsBitmap(root) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(what + " shows the ad's image", showsBitmap(root));
    }

    /**
     * Binding errors become an AssertionError that names the style, so one broken template fails
     * with its number.
     */
    private void assertShowsAd(String what, NativeAdViewBinder2 view, PlainAd ad) throws InterruptedException {
        try {
            view.setNativeDate(ad);
        } catch (RuntimeException e) {
            throw new AssertionError(what + " fails to take the ad", e);
        }
        View root = view.getContainer();
        // Clearing the host keeps the previous style's view from counting as shown or holding a
        // bitmap.
        host.removeAllViews();
        host.addView(root);
        // 300 ms of looper time lets the layout pass and any posted work run before the view is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // A template without a title view skips the title check.
        if (view.getTitleView() != null) {
            assertEquals(what + " title", ad.getAdHeadline(), view.getTitleView().getText().toString());
        }
        TextView button = view.getCtaView();
        if (button != null && button != view.getDescriptionView()) { // a template may reuse its text line as the button
            // The button is expected to show getAdSource's text, "Open now".
            assertEquals(what + " button", ad.getAdSource(), button.getText().toString());
            assertTrue(what + " button shown", button.isShown());
        }
        // The image is awaited only for templates that have an image area.
        if (view.getBannerContainer() != null) {
            waitForImage(what, root);
        }
    }

    @Test
    public void everyNativeStyleShowsTheAdsTitleImageAndButton() throws Exception {
        for (int style : NATIVE_STYLES) {
            // Each style gets a new ad, so no state from an earlier binding carries over.
            PlainAd ad = new PlainAd(Collections.singletonList(imageUrl));
            NativeAdViewBinder2 view = AdViewFactory.createAdView(style, activity, host, ad);
            assertNotNull("style " + style, view);
            assertShowsAd("native style " + style + " (" + view.getClass().getSimpleName() + ")", view, ad);
        }
    }

    @Test
    public void everyInterstitialStyleShowsTheAdsTitleImageAndButton() throws Exception {
        for (int style : INTERACTION_STYLES) {
            PlainAd ad = new PlainAd(Collections.singletonList(imageUrl));
            AdViewContract view = AdViewFactory.createAdViewDefault(style, activity, host, ad);
            assertNotNull("style " + style, view);
            assertShowsAd("interstitial style " + style + " (" + view.getClass().getSimpleName() + ")", view, ad);
        }
    }

    @Test
    public void anAdWithoutImageOrViewGetsTheNoBannerTemplateAndSeveralImagesTheMultiImageOne() {
        PlainAd bare = new PlainAd(Collections.emptyList());
        // With no images, style 42 yields NativeAdLayout and interstitial style 8 yields
        // NativeAdView.
        assertTrue(AdViewFactory.createAdView(42, activity, host, bare) instanceof NativeAdLayout);
        assertTrue(AdViewFactory.createAdViewDefault(8, activity, host, bare) instanceof NativeAdView);
        PlainAd many = new PlainAd(Arrays.asList(imageUrl, imageUrl, imageUrl));
        // Style 4 picks its template by image count: three images give NativeAdViewHolder3, one
        // gives NewsNativeAdView3.
        assertTrue(AdViewFactory.createAdView(4, activity, host, many) instanceof NativeAdViewHolder3);
        assertTrue(AdViewFactory.createAdView(4, activity, host, new PlainAd(Collections.singletonList(imageUrl)))
                instanceof NewsNativeAdView3);
    }

    @Test
    public void aConfiguredBannerShowsTheAdInTheAppsLayout() throws Exception {
        // Both config types use the same layout and view ids, so any difference comes from the
        // type alone.
        for (int type : new int[]{1, 2}) {
            AdViewConfig config = new AdViewConfig(type, R.layout.yg_sdk_native_ad_style_locker2, R.id.title, R.id.des,
                    R.id.ad_tag, 0, R.id.btn, R.id.banner_container, R.id.close_btn, 0, R.id.icon);
            BannerAdView3 banner = new BannerAdHolder(activity, host, config).getRenderer();
            assertShowsAd("banner type " + type, banner, new PlainAd(Collections.singletonList(imageUrl)));
            // The description line is checked separately here, against getAdBodyText.
            assertEquals("Plain ad text", banner.getDescriptionView().getText().toString());
        }
    }

    @Test
    public void theImageAreaTakesALandscapeImagesProportionsAndKeepsPortraitOnesAtSixteenToNine() throws Exception {
        File wide = tmp.newFile("wide.png");
        // 300 by 100 is a 3:1 landscape image.
        ImageIO.write(new BufferedImage(300, 100, BufferedImage.TYPE_INT_RGB), "png", wide);
        File tall = tmp.newFile("tall.png");
        // 180 by 320 is portrait, which is expected to keep the 16:9 area.
        ImageIO.write(new BufferedImage(180, 320, BufferedImage.TYPE_INT_RGB), "png", tall);
        String wideUrl = "file://" + wide.getAbsolutePath();
        String[] urls = {wideUrl, "file://" + tall.getAbsolutePath()};
        for (String url : urls) {
            NativeAdViewBinder2 view = AdViewFactory.createAdView(11, activity, host, new PlainAd(Collections.singletonList(url)));
            assertShowsAd("image " + url, view, new PlainAd(Collections.singletonList(url)));
            ViewGroup area = view.getBannerContainer();
            int width = area.getWidth();
            assertTrue("laid out", width > 0);
            // With a width of 1080, the wide image gives 1080 / 3 = 360; the portrait one gives
            // 1080 / 1.777… = 607.5, which the cast truncates to 607, and the delta of 1 absorbs
            // such rounding.
            int expected = url.equals(wideUrl) ? width / 3 : (int) (width / (16f / 9f));
            assertEquals(url, expected, area.getLayoutParams().height, 1);
        }
    }

    /** A network's own ad view that has no height at the first layout sizes the image area once it has one. */
    @Test
    public void theImageAreaWaitsForTheAdsOwnViewToHaveAHeight() throws Exception {
        // An array, so the anonymous view's onMeasure reads a height that the test changes later.
        int[] ownHeight = {0};
        View own = new View(activity) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                // The measured height is 0 until the test sets it, which models an ad view with no
                // height at its first layout.
                setMeasuredDimension(MeasureSpec.getSize(widthSpec), ownHeight[0]);
            }
        };
        PlainAd ad = new PlainAd(Collections.emptyList()) {
            @Override
            public View getAdView() {
                return own;
            }
        };
        FrameLayout area = new FrameLayout(activity);
        // The area gets a fixed 180 px height in the host before the render sees the ad.
        host.addView(area, ViewGroup.LayoutParams.MATCH_PARENT, 180);
        new BannerImageRender(area).onAdResult(ad);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Only after this second measure does the own view report 90 px; requestLayout forces that
        // new measure pass.
        ownHeight[0] = 90;
        own.requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Passes only if the area ends with a positive height once the own view has one.
        assertTrue("area height " + area.getHeight(), area.getHeight() > 0);
    }

    /** A template's close control takes the ad off the page and says so; a tap on the ad itself is the network's. */
    @Test
    public void theCloseControlClosesTheAdAndATapOnTheAdDoesNot() throws Exception {
        PlainAd ad = new PlainAd(Collections.singletonList(imageUrl));
        // Events records callback names in order in its seen list.
        CsjLoadersTest.Events events = new CsjLoadersTest.Events();
        ad.setAdListener(events);
        NativeAdViewBinder2 view = AdViewFactory.createAdView(13, activity, host, ad);
        assertShowsAd("style 13", view, ad);
        // A tap on the ad body must fire no callback and leave the container attached.
        view.getAdView().performClick();
        assertTrue(events.seen.toString(), events.seen.isEmpty());
        assertNotNull(view.getContainer().getParent());
        // In style 13 the media view acts as the close control: it fires only "closed" and
        // detaches the container.
        view.getMediaView().performClick();
        assertEquals(Collections.singletonList("closed"), events.seen);
        assertNull(view.getContainer().getParent());
    }

    /** Ads bound to one plain page share its lifecycle fragment, and each leaves its container when the page ends. */
    @Test
    public void adsOnOnePageShareOneLifecycleFragmentAndLeaveWithThePage() {
        // A separate controller so this page can be driven to destroy without touching setUp's
        // activity.
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        FrameLayout container = new FrameLayout(page.get());
        page.get().setContentView(container);
        View first = new View(page.get());
        View second = new View(page.get());
        container.addView(first);
        container.addView(second);
        int[] released = {0};
        // Each bind counts one release, so the count shows how many ads were released with the
        // page.
        ViewUtils2.bind(container, first, () -> released[0]++);
        ViewUtils2.bind(container, second, () -> released[0]++);
        // Idling lets the pending fragment work run before the fragments are counted.
        shadowOf(Looper.getMainLooper()).idle();
        // Two binds on one page leave exactly one lifecycle fragment.
        assertEquals(1, page.get().getFragmentManager().getFragments().size());
        // Destroying the page releases both ads and empties the container.
        page.pause().stop().destroy();
        assertEquals(2, released[0]);
        assertEquals(0, container.getChildCount());
    }
}
