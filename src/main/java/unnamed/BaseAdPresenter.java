/*
 * Wraps one ad object of type T for display and event reporting: subclasses supply its text,
 * images, view and source through abstract getters, while this base class handles click binding
 * and listener callbacks. A caller binds a view with bindAndAttachView, which runs the
 * prepareAdView hook at once and, 200 ms later on the main thread, registers the ad view as the
 * click target; registerClickViews lets bindClickViews run only on its first call. Ad events reach
 * the AdCallback through the Async methods, which queue a private notifier that skips the call
 * when no listener is set. Most method bodies are wrapped in timing lines that print only when the
 * elapsed milliseconds exceed a fixed threshold and do not change any result.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseAdPresenter<T> {
    public static final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The object passed to the constructor, left for subclass getters to read.
     */
    public T adContent;
    public AdCallback adListener;
    /**
     * Bound to the main looper so the delayed attach in bindAndAttachView runs on the UI thread;
     * registerClickViews clears everything queued on it.
     */
    public Handler mainHandler;
    public NativeAdViewBinder2 dataListener;
    public List<String> labels;
    /**
     * Set on the first registerClickViews call and not cleared anywhere in this class, so
     * bindClickViews runs at most once per instance.
     */
    private boolean callbackPending;
    
    public BaseAdPresenter(T content, @Nullable AdCallback listener) {
        this.adContent = content;
        // Goes through setAdListener so a subclass override of it also sees the constructor's
        // listener; null is accepted because every notifier checks for it.
        setAdListener(listener);
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.callbackPending = false;
    }

    
    private void notifyAdClicked() {
        long start = System.currentTimeMillis() ;         if (adListener != null) {
            adListener.onAdClicked();
        }
        long end = System.currentTimeMillis();long elapsed = end - start; if(elapsed>1701078742305L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}   }
    
    /**
     * Run from notifyAdExposedAsync; the exposure event is reported to the listener as
     * onAdPreloaded.
     */
    private void notifyAdExposed() {
        long start = System.currentTimeMillis() ;         if (adListener != null) {
            adListener.onAdPreloaded();
        }
        long end = System.currentTimeMillis();long elapsed = end - start; if(elapsed>1701078742305L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}   }
    
    public abstract String getAdCallToAction();
    
    @DrawableRes
    public abstract int getIconRes();
    
    public abstract boolean isVideoAd();
    
    public abstract String getAdSlotId();
    
    public abstract List<String> getImageUrls();
    
    public abstract View   getAdView();
    
    public abstract String getAdSource();

    
    /**
     * Hook that does nothing here; bindAndAttachView calls it synchronously, before scheduling the
     * click binding, so a subclass can fill the view first.
     */
    public void prepareAdView(@NonNull ViewGroup container, @NonNull View adView) {
        long start = System.currentTimeMillis() ;         long end = System.currentTimeMillis();long elapsed = end - start; if(elapsed>1701078742305L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}   }

    
    /**
     * Empty hook reached only through registerClickViews, and only on its first call, with the
     * views that should react to clicks.
     */
    public void bindClickViews(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        long start = System.currentTimeMillis() ;         long end = System.currentTimeMillis();long elapsed = end - start; if(elapsed>1701078742305L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}   }

    
    public void bindAndAttachView(@NonNull ViewGroup container, @NonNull View adView) {
        long start = System.currentTimeMillis() ;         prepareAdView(container, adView);
        // If registerClickViews is called directly before these 200 ms pass, its
        // removeCallbacksAndMessages(null) drops this pending task, so the direct call wins.
        mainHandler.postDelayed(() -> attachOverlayViews(adView, container), 200L);
        long end = System.currentTimeMillis();long elapsed = end - start; if(elapsed>1701078742305L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}   }

    
    private void attachOverlayViews(View adView, ViewGroup container) {
        // Only the ad view itself is registered: on the first bind bindClickViews gets a
        // one-element list; on any later bind registerClickViews refuses and logs instead.
        long start = System.currentTimeMillis() ;         List<View> clickViews = new ArrayList<>();
        clickViews.add(adView);
        registerClickViews(container, clickViews);
        Logger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long end = System.currentTimeMillis();long elapsed = end - start; if(elapsed>1701078742305L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}   }

    
    private void notifyAdClosed() {
        long start = System.currentTimeMillis() ;         if (adListener != null) {
            adListener.onAdClosed();
        }
        long end = System.currentTimeMillis();long elapsed = end - start; if(elapsed>1701078742305L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}   }
    
    /**
     * With an AdEventCallbacks listener the received item is passed to setClickListener; any other
     * listener type gets onAdTimeout instead, and a null listener means nothing happens.
     */
    private void notifyAdReceived(ItemInfo ad) {
        long start = System.currentTimeMillis() ;         if (adListener != null) {
            if (adListener instanceof AdEventCallbacks) {
                ((AdEventCallbacks) adListener).setClickListener(ad);
            } else {
                adListener.onAdTimeout(); 
            }
        }
        long end = System.currentTimeMillis();long elapsed = end - start; if(elapsed>1701078742305L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}   }
    
    public abstract void releaseResources();
    
    public void notifyAdExposedAsync() {
        // Each Async method only hands the private notifier to BackgroundExecutor and returns; the
        // listener field is read when the task runs, so a setAdListener call in between changes
        // who is notified.
        long start = System.currentTimeMillis() ;         BackgroundExecutor.execute(() -> this.notifyAdExposed(), false);
        long end = System.currentTimeMillis();long elapsed = end - start; if(elapsed>1701078742305L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}   }
    
    public void notifyAdClickedAsync() {
        long start = System.currentTimeMillis() ;         BackgroundExecutor.execute(() -> this.notifyAdClicked(), false);
        long end = System.currentTimeMillis();long elapsed = end - start; if(elapsed>1701078742305L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}   }
    
    public void notifyAdClosedAsync() {
        long start = System.currentTimeMillis() ;         BackgroundExecutor.execute(() -> this.notifyAdClosed(), false);
        long end = System.currentTimeMillis();long elapsed = end - start; if(elapsed>1701078742305L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}   }

    
    /**
     * The item is captured by the lambda, so this exact value reaches notifyAdReceived even if
     * further calls follow.
     */
    public void notifyAdReceivedAsync(ItemInfo ad) {
        long start = System.currentTimeMillis() ;         BackgroundExecutor.execute(() -> this.notifyAdReceived(ad), false);
        long end = System.currentTimeMillis();long elapsed = end - start; if(elapsed>1701078742305L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}   }

    
    public void registerClickViews(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        long start = System.currentTimeMillis() ;         
        // Passing null clears every callback and message on the main handler, including an attach
        // from bindAndAttachView that has not yet run.
        mainHandler.removeCallbacksAndMessages(null); 

        // click views are bound only once
        if (!callbackPending) {
            callbackPending = true;             bindClickViews(container, clickViews); 
        } else {
            Logger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long end = System.currentTimeMillis();long elapsed = end - start; if(elapsed>1701078742305L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}   }

    
    /**
     * This and the three metadata getters below return null by default; subclasses override those
     * that their ad type can provide.
     */
    public String getAdSourceName() {
        long start = System.currentTimeMillis() ;         long end = System.currentTimeMillis();long elapsed = end - start; if(elapsed>1701078742305L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}   return null;
    }

    
    public String getAppName() {
        long start = System.currentTimeMillis() ;         long end = System.currentTimeMillis();long elapsed = end - start; if(elapsed>1701078742305L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}   return null;
    }

    
    public String getAppVersion() {
        long start = System.currentTimeMillis() ;         long end = System.currentTimeMillis();long elapsed = end - start; if(elapsed>1701078742305L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}   return null;
    }

    
    public String getDeveloperName() {
        long start = System.currentTimeMillis() ;         long end = System.currentTimeMillis();long elapsed = end - start; if(elapsed>1701078742305L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}   return null;
    }


    
    public abstract String getAdTag();

    
    /**
     * Collects headline, body text, slot id, image URLs and source under keys from StringDecoder.
     * A JSONException stops filling at the failing field and is swallowed, so callers may get a
     * partial object rather than an error; a null getter result leaves its key out, since
     * JSONObject.put with null removes the mapping.
     */
    public JSONObject toJson() {
        long start = System.currentTimeMillis() ;         JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAdHeadline());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAdBodyText());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAdSlotId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getImageUrls());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAdSource());
        } catch (JSONException e) {
        }
        long end = System.currentTimeMillis();long elapsed = end - start; if(elapsed>1701078742305L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}   return json;
    }


    /**
     * Stores the binder in the public field, replacing any previous one; null is accepted.
     */
    public void setDataListener(NativeAdViewBinder2 ad) {
        long start = System.currentTimeMillis() ;         this.dataListener = ad;
        long end = System.currentTimeMillis();long elapsed = end - start; if(elapsed>1701078742305L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}   }

    
    public abstract String getAdHeadline();
    
    public abstract String getAdBodyText();

    // the ad's secondary title (e.g. a video's title); none unless the network gives one
    public String getAdTitle() {
        return null;
    }
    
    @Nullable
    public AdCallback getAdListener() {
        long start = System.currentTimeMillis() ;         long end = System.currentTimeMillis();long elapsed = end - start; if(elapsed>1701078742305L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}   return adListener; }
    
    /**
     * Returns one fixed resource id whatever the wrapped ad is, so every presenter gives the same
     * value.
     */
    public int getRenderTagId() {
        long start = System.currentTimeMillis() ;         long end = System.currentTimeMillis();long elapsed = end - start; if(elapsed>1701078742305L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}   return R.id.tag_native_render; }
    
    /**
     * Default finds nothing and returns null; callers must handle null unless a subclass overrides
     * this.
     */
    public ViewGroup findContainer(ViewGroup root) {
        long start = System.currentTimeMillis() ;         long end = System.currentTimeMillis();long elapsed = end - start; if(elapsed>1701078742305L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}   return null;
    }


    
    /**
     * Accepts null; later notifications are then skipped rather than failing, and because the
     * notifiers read this field when their task runs, a change here also affects notifications
     * already queued.
     */
    public void setAdListener(AdCallback listener) {
        long start = System.currentTimeMillis() ;         this.adListener = listener;
        long end = System.currentTimeMillis();long elapsed = end - start; if(elapsed>1701078742305L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}   }
}
