/*
 * Renders a banner ad from a BaseAdPresenter into an inflated layout whose concrete views come
 * from subclass-supplied getters. The constructor inflates the root view and wires a close-button
 * callback. Text overrides arrive through applyTextMap, and flags through the setters.
 * setNativeDate then fills the title, subtitle, icon, CTA, description and logo, and notifies the
 * listener. It may add a shake layer, then hands the banner container, root view and clickable
 * views back to the presenter. The optional getters here return null, so a subclass enables those
 * sections only by overriding them.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talratra.guang.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BannerAdView3 implements NativeAdViewBinder2
{

    public static final boolean ENABLED = true;

    public static final boolean DISABLED = false;

    /**
     * Second-choice replacement text, used only when primaryText is empty; set by applyTextMap.
     */
    private String fallbackText;

    /**
     * Written by setSkipVisible.
     */
    public boolean clickable;

    /**
     * First-choice replacement text for an empty headline or body; set by applyTextMap.
     */
    private String primaryText;

    /**
     * Single callback slot: initBannerListener, setListener and setImageRender each overwrite it,
     * and setNativeDate calls it with the presenter when it is non-null.
     */
    public ExpressAdCallback listener;

    private int adStyle;

    /**
     * Written by setMediaVisible.
     */
    public boolean interactive;

    /**
     * When true, setNativeDate adds a shake layer through the overlay container or, for adStyle 51
     * only, through addShakeLayer.
     */
    private boolean showShakeLayer;

    /**
     * Written by setAdLabelVisible.
     */
    public boolean showBadge;

    /**
     * Holds the application context rather than the one passed in, so the binder does not keep a
     * caller's Activity alive.
     */
    private Context appContext;

    public ViewGroup rootView;

    /**
     * getLayoutId and getCloseButton run here, before any subclass field initializers, so subclass
     * versions must not rely on the subclass's own fields.
     */
    public BannerAdView3( final Context context, final ViewGroup parent )
    {
        appContext = context.getApplicationContext();
        // Inflating with attachToRoot false uses parent only for layout params; rootView is not
        // added to parent and the caller must attach it.
        rootView = (ViewGroup)LayoutInflater.from( context ).inflate( getLayoutId(), parent, false );

        initBannerListener();
    }

    /**
     * Returns the presenter's headline, or resolveFallback when it is null or empty; for example,
     * an empty headline with primaryText "A" yields "A".
     */
    private String resolveTitle( final BaseAdPresenter<?> presenter )
    {
        final long now = System.currentTimeMillis();
        String res = presenter.getAdHeadline();
        if( TextUtils.isEmpty( res ) )
        {
            res = resolveFallback();
        }
        final long cost = System.currentTimeMillis() - now;
        if( cost > 1701078742507L )
        {
            System.out.println( cost + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
        return res;
    }

    /**
     * Same rule as resolveTitle, but for the presenter's body text.
     */
    private String resolveDesc( final BaseAdPresenter<?> presenter )
    {
        final long now = System.currentTimeMillis();
        String res = presenter.getAdBodyText();
        if( TextUtils.isEmpty( res ) )
        {
            res = resolveFallback();
        }
        final long cost = System.currentTimeMillis() - now;
        if( cost > 1701078742507L )
        {
            System.out.println( cost + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
        return res;
    }

    /**
     * Prefers primaryText and otherwise returns fallbackText, which may itself be null if
     * applyTextMap never ran or its key was absent.
     */
    private String resolveFallback()
    {
        final long now = System.currentTimeMillis();
        String res;
        if( TextUtils.isEmpty( primaryText ) )
        {
            res = fallbackText;
        }
        else
        {
            res = primaryText;
        }
        final long cost = System.currentTimeMillis() - now;
        if( cost > 1701078742507L )
        {
            System.out.println( cost + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
        return res;
    }

    // Places the shake layer over the banner container once it has been laid out.
    private void addShakeLayer()
    {
        final long now = System.currentTimeMillis();
        Logger.logDebugChunked( null, StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        final ViewGroup container = getBannerContainer();
        // Work is deferred to the first global layout so the container has a parent, a measured
        // size and a position.
        container.getViewTreeObserver().addOnGlobalLayoutListener( new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {

                final long now1 = System.currentTimeMillis();
                // Removing the listener first makes the layer get added once, not on every later
                // layout pass.
                container.getViewTreeObserver().removeOnGlobalLayoutListener( this );
                // Assumes the banner container sits directly inside a ViewGroup; the layer is
                // added to that parent as a sibling, not inside the container.
                final ViewGroup parent = (ViewGroup)container.getParent();
                final View shakeLayer = LayoutInflater.from( container.getContext() ).inflate( R.layout.yg_sdk_layout_shake_layer, parent, false );
                // Sizing the layer to the container's measured width and height and moving it to
                // its x and y makes it cover the container exactly.
                parent.addView( shakeLayer, new ViewGroup.LayoutParams( container.getMeasuredWidth(), container.getMeasuredHeight() ) );
                shakeLayer.setX( container.getX() );
                shakeLayer.setY( container.getY() );
                final long cost1 = System.currentTimeMillis() - now1;
                if( cost1 > 1701078742506L )
                {
                    System.out.println( cost1 + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
                }
            }
        } );
        final long cost = System.currentTimeMillis() - now;
        if( cost > 1701078742507L )
        {
            System.out.println( cost + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
    }

    public void setShowShakeLayer( final boolean showShakeLayer )
    {
        final long now = System.currentTimeMillis();
        this.showShakeLayer = showShakeLayer;
        final long cost = System.currentTimeMillis() - now;
        if( cost > 1701078742507L )
        {
            System.out.println( cost + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
    }

    /**
     * Builds the click-target list in the order CTA, banner container, logo, title, description,
     * ad view, skipping any getter that returns null; setNativeDate passes it to
     * registerClickViews.
     */
    public List<View> collectViews()
    {
        final long now = System.currentTimeMillis();
        final List<View> res = new ArrayList<>();
        addIfNotNull( res, getCtaView() );
        addIfNotNull( res, getBannerContainer() );
        addIfNotNull( res, getLogoView() );
        addIfNotNull( res, getTitleView() );
        addIfNotNull( res, getDescriptionView() );
        addIfNotNull( res, getAdView() );
        final long cost = System.currentTimeMillis() - now;
        if( cost > 1701078742507L )
        {
            System.out.println( cost + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
        return res;
    }

    /**
     * A null or empty map leaves both texts unchanged; otherwise both are replaced by the map's
     * lookups, so a missing key sets that text to null.
     */
    public void applyTextMap( final Map<String, String> map )
    {
        final long now = System.currentTimeMillis();
        if( map != null && map.size() > 0 )
        {
            primaryText = map.get( StringDecoder.decode( new byte[] {}, new byte[] {} ) );
            fallbackText = map.get( StringDecoder.decode( new byte[] {}, new byte[] {} ) );
            Logger.logDebugChunked( StringDecoder.decode( new byte[] {}, new byte[] {} ), StringDecoder.decode( new byte[] {}, new byte[] {} ) + primaryText + StringDecoder.decode( new byte[] {}, new byte[] {} ) + fallbackText );
        }
        final long cost = System.currentTimeMillis() - now;
        if( cost > 1701078742507L )
        {
            System.out.println( cost + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
    }

    @Override
    public void setMediaVisible( final boolean z )
    {
        final long now = System.currentTimeMillis();
        interactive = z;
        final long cost = System.currentTimeMillis() - now;
        if( cost > 1701078742507L )
        {
            System.out.println( cost + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
    }

    @Override
    public Context getContext()
    {
        final long now = System.currentTimeMillis();
        final Context context = appContext;
        final long cost = System.currentTimeMillis() - now;
        if( cost > 1701078742507L )
        {
            System.out.println( cost + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
        return context;
    }

    @Override
    public void setAdLabelVisible( final boolean z )
    {
        final long now = System.currentTimeMillis();
        showBadge = z;
        final long cost = System.currentTimeMillis() - now;
        if( cost > 1701078742507L )
        {
            System.out.println( cost + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
    }

    // the render that puts the ad's image into the banner container
    public void setImageRender( final ExpressAdCallback render )
    {
        // Only stores the callback as the listener, replacing any earlier one such as the
        // close-button callback set at construction.
        setListener( render );
    }

    public void setListener( final ExpressAdCallback listener )
    {
        final long now = System.currentTimeMillis();
        this.listener = listener;
        final long cost = System.currentTimeMillis() - now;
        if( cost > 1701078742507L )
        {
            System.out.println( cost + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
    }

    @Override
    public void setSkipVisible( final boolean z )
    {
        final long now = System.currentTimeMillis();
        clickable = z;
        final long cost = System.currentTimeMillis() - now;
        if( cost > 1701078742507L )
        {
            System.out.println( cost + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
    }

    /**
     * The cast is unchecked, so a caller choosing a T that does not match rootView's real class
     * gets a ClassCastException at the call site.
     */
    @Override
    public <T extends ViewGroup> T getContainer()
    {
        final long now = System.currentTimeMillis();
        final ViewGroup viewGroup = rootView;
        final long cost = System.currentTimeMillis() - now;
        if( cost > 1701078742507L )
        {
            System.out.println( cost + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
        return (T)viewGroup;
    }

    /**
     * Runs from the constructor; when the layout has a close button, the listener starts as an
     * ImageViewCallback around it until a setter replaces it.
     */
    public void initBannerListener()
    {
        final long now = System.currentTimeMillis();
        final ImageView closeBtn = getCloseButton();
        if( closeBtn != null )
        {
            setListener( new ImageViewCallback( closeBtn ) );
        }
        final long cost = System.currentTimeMillis() - now;
        if( cost > 1701078742507L )
        {
            System.out.println( cost + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
    }

    /**
     * Null views are dropped so the list passed to the presenter has no null entries.
     */
    public void addIfNotNull( final List<View> views, final View view )
    {
        final long now = System.currentTimeMillis();
        if( view != null )
        {
            views.add( view );
        }
        final long cost = System.currentTimeMillis() - now;
        if( cost > 1701078742507L )
        {
            System.out.println( cost + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
    }

    /**
     * Default has no overlay, which sends the shake layer to the adStyle check in setNativeDate.
     */
    @Nullable
    public ViewGroup getOverlayContainer()
    {
        final long now = System.currentTimeMillis();
        final long cost = System.currentTimeMillis() - now;
        if( cost > 1701078742507L )
        {
            System.out.println( cost + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
        return null;
    }

    public ExpressAdCallback getListener()
    {
        final long now = System.currentTimeMillis();
        final ExpressAdCallback expressAdCallback = listener;
        final long cost = System.currentTimeMillis() - now;
        if( cost > 1701078742507L )
        {
            System.out.println( cost + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
        return expressAdCallback;
    }

    public void setAdStyle( final int adStyle )
    {
        final long now = System.currentTimeMillis();
        this.adStyle = adStyle;
        final long cost = System.currentTimeMillis() - now;
        if( cost > 1701078742507L )
        {
            System.out.println( cost + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
    }

    /**
     * Default has no subtitle, so setNativeDate skips the subtitle step unless a subclass
     * overrides this.
     */
    public TextView getSubtitleView()
    {
        final long now = System.currentTimeMillis();
        final long cost = System.currentTimeMillis() - now;
        if( cost > 1701078742507L )
        {
            System.out.println( cost + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
        return null;
    }

    /**
     * Default has no logo, so setNativeDate skips the logo step unless a subclass overrides this.
     */
    @Override
    public ImageView getLogoView()
    {
        final long now = System.currentTimeMillis();
        final long cost = System.currentTimeMillis() - now;
        if( cost > 1701078742507L )
        {
            System.out.println( cost + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
        return null;
    }

    @Override
    public void setNativeDate( final BaseAdPresenter<?> presenter )
    {
        final long now = System.currentTimeMillis();
        Logger.logInfo( null, StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        // A null presenter renders nothing and leaves the container unbound.
        if( presenter == null )
        {
            final long cost = System.currentTimeMillis() - now;
            if( cost > 1701078742507L )
            {
                System.out.println( cost + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
            }
            return;
        }
        final TextView titleText = getTitleView();
        if( titleText != null )
        {
            final String title = resolveTitle( presenter );
            titleText.setText( title );
        }
        final TextView subtitleView = getSubtitleView();
        if( subtitleView != null )
        {
            // Subtitle uses getAdTitle directly with no fallback; an empty value hides the view
            // with GONE, which frees its space.
            final String subTitle = presenter.getAdTitle();
            if( TextUtils.isEmpty( subTitle ) )
            {
                subtitleView.setVisibility( View.GONE );
            }
            else
            {
                subtitleView.setVisibility( View.VISIBLE );
                subtitleView.setText( subTitle );
            }
        }
        // Icon source priority: a non-zero resource id, then a URL from getAdCallToAction loaded
        // by ImageLoader, otherwise the icon is hidden.
        if( presenter.getIconRes() != 0 )
        {
            final ImageView iconView = getIconView();
            if( iconView != null )
            {
                iconView.setImageResource( presenter.getIconRes() );
            }
            ViewUtils.show( iconView );
        }
        else if( !TextUtils.isEmpty( presenter.getAdCallToAction() ) )
        {
            final ImageView iconView = getIconView();
            if( iconView != null )
            {
                ImageLoader.getInstance().displayImage( presenter.getAdCallToAction(), iconView, ImageLoaderInit.getLoaderConfig() );
            }
            ViewUtils.show( iconView );
        }
        else
        {
            ViewUtils.hide( getIconView() );
        }
        final TextView ctaView = getCtaView();
        if( ctaView != null )
        {
            ctaView.setText( presenter.getAdSource() );
        }
        final TextView descView = getDescriptionView();
        if( descView != null )
        {
            final String adBodyText = resolveDesc( presenter );
            descView.setText( adBodyText );
        }
        // The listener is notified after the text views are filled but before the shake layer is
        // added and the presenter binds the views.
        if( listener != null )
        {
            listener.onAdResult( presenter );
        }
        if( showShakeLayer )
        {
            final ViewGroup overlay = getOverlayContainer();
            if( overlay != null )
            {
                // Inflating with attachToRoot true adds the shake layer inside the overlay
                // container directly.
                LayoutInflater.from( overlay.getContext() ).inflate( R.layout.yg_sdk_layout_shake_layer, overlay, true );
            }
            else if( adStyle == 51 )
            {
                addShakeLayer();
            }
        }

        final ImageView logoView = getLogoView();
        if( logoView != null )
        {
            // Logo URL is the ad slot id, or the first image URL when that id is empty; the check
            // below is against null only, so an empty id with no images still takes the visible
            // branch.
            String adSlot = presenter.getAdSlotId();
            if( TextUtils.isEmpty( adSlot ) )
            {
                final List<String> imgs = presenter.getImageUrls();
                if( imgs != null && imgs.size() > 0 )
                {
                    adSlot = imgs.get( 0 );
                }
            }
            if( adSlot != null )
            {
                logoView.setVisibility( View.VISIBLE );
                ImageLoader.getInstance().displayImage( adSlot, logoView, ImageLoaderInit.getLoaderConfig() );
            }
            else
            {
                // INVISIBLE rather than GONE keeps the logo's space so the layout does not shift.
                logoView.setVisibility( View.INVISIBLE );
            }
        }

        // getBannerContainer must return non-null here, since its tags are set without a check.
        final ViewGroup viewContainer = getBannerContainer();

        viewContainer.setTag( R.id.tag_layout_id, getLayoutId() );
        // Tags the container with its layout id and this binder so code holding the view can find
        // them.
        viewContainer.setTag( R.id.tag_native_render, this );

        final List<View> views = collectViews();
        final ViewGroup container = getContainer();
        // Order: this binder is set as the presenter's data listener before bindAndAttachView, and
        // click views are registered last, after binding.
        presenter.setDataListener( this );
        presenter.bindAndAttachView( viewContainer, container );
        presenter.registerClickViews( viewContainer, views );
        final long cost = System.currentTimeMillis() - now;
        if( cost > 1701078742507L )
        {
            System.out.println( cost + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
    }
}
