/*
 * Wraps an AdLoadController2 so that each ad event it reports reaches one replaceable listener and
 * any number of added listeners. The constructor builds an inner AdEventCallbacks and hands it to
 * the controller. For each event it forwards, that callback notifies the single listener first, if
 * one is set, and then the list in insertion order. load and show both ask the AdLoader4 singleton
 * to load this manager and, on a false result, post different recovery steps on the controller;
 * show also marks the manager as started. The other public methods each delegate one call to the
 * controller.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdManager2 {

    /**
     * Controller that owns the loading state; every public method except setListener, addListener
     * and isStarted reaches it.
     */
    private final AdLoadController2 core;
    /**
     * Copy-on-write, so dispatch iterates a snapshot: a listener added during an event first hears
     * the next event. Nothing removes entries, and adding the same listener twice makes it receive
     * each event twice.
     */
    private final List<AdEventCallbacks> listeners = new CopyOnWriteArrayList<>();
    /**
     * Read at dispatch time rather than captured, so setListener takes effect for the next event;
     * while null, only the list is notified.
     */
    private AdEventCallbacks listener;
    /**
     * False after load and true after show, and set before the asynchronous result arrives, so it
     * reports which of the two was called last, not whether it succeeded.
     */
    private boolean started = false;

    public AdManager2(Context context, @NonNull TextWrapper textWrapper) {
        // Uses a fresh default AdViewState and no single listener.
        this(context, textWrapper, new AdViewState());
    }

    public AdManager2(Context context, @NonNull TextWrapper textWrapper, final AdViewState adViewState) {
        this(context, textWrapper, adViewState, null);
    }

    public AdManager2(Context context, @NonNull TextWrapper textWrapper, final AdViewState adViewState, AdEventCallbacks listener) {
        this.listener = listener;
        // Fan-out callback given to the controller; it is created before core is assigned, and its
        // methods read core only when an event fires.
        AdEventCallbacks listener1 = new AdEventCallbacks() {
            @Override
            public void onAdShown() {
                if (AdManager2.this.listener != null) {
                    AdManager2.this.listener.onAdShown();
                }
                for (AdCallback callback : listeners) {
                    callback.onAdShown();
                }
            }

            @Override
            public void onAdPreloaded() {
                if (AdManager2.this.listener != null) {
                    AdManager2.this.listener.onAdPreloaded();
                }
                for (AdCallback callback : listeners) {
                    callback.onAdPreloaded();
                }
            }

            @Override
            public void onAdRewarded() {
                if (AdManager2.this.listener != null) {
                    AdManager2.this.listener.onAdRewarded();
                }
                for (AdCallback callback : listeners) {
                    callback.onAdRewarded();
                }
            }

            // Request and impression events, and onAdTimeout below, are dropped here and reach
            // neither the single listener nor the list.
            @Override
            public void setAdRequestListener(EmptyHolder emptyHolder) {
            }

            @Override
            public void setImpressionListener(ItemInfo itemInfo) {
            }

            @Override
            public void setClickListener(ItemInfo itemInfo) {
                if (AdManager2.this.listener != null) {
                    AdManager2.this.listener.setClickListener(itemInfo);
                }
                for (AdEventCallbacks callback : listeners) {
                    callback.setClickListener(itemInfo);
                }
            }

            @Override
            public void onAdExposed() {
                if (AdManager2.this.listener != null) {
                    AdManager2.this.listener.onAdExposed();
                }
                for (AdCallback callback : listeners) {
                    callback.onAdExposed();
                }
            }

            @Override
            public void onAdClicked() {
                if (AdManager2.this.listener != null) {
                    AdManager2.this.listener.onAdClicked();
                }
                for (AdCallback callback : listeners) {
                    callback.onAdClicked();
                }
            }

            @Override
            public void onAdClosed() {
                if (AdManager2.this.listener != null) {
                    AdManager2.this.listener.onAdClosed();
                }
                for (AdCallback callback : listeners) {
                    callback.onAdClosed();
                }
            }

            @Override
            public void onAdFailed(final String error) {
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                String message = AdManager2.this.core.getPositionId() + StringDecoder.decode(new byte[]{},
                        new byte[]{});
                if (AdManager2.this.listener != null) {
                    AdManager2.this.listener.onAdFailed(error);
                }
                for (AdCallback callback : listeners) {
                    callback.onAdFailed(error);
                }
            }

            @Override
            public void onAdTimeout() {

            }

            @Override
            public void onSkippedVideo() {
                if (AdManager2.this.listener != null) {
                    AdManager2.this.listener.onSkippedVideo();
                }
                for (AdCallback callback : listeners) {
                    callback.onSkippedVideo();
                }
            }

            @Override
            public void onAdLoaded() {
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                String message = AdManager2.this.core.getPositionId() + StringDecoder.decode(new byte[]{},
                        new byte[]{});
                if (AdManager2.this.listener != null) {
                    AdManager2.this.listener.onAdLoaded();
                }
                for (AdCallback callback : listeners) {
                    callback.onAdLoaded();
                }
            }
        };
        core = new AdLoadController2(context, textWrapper, adViewState, listener1);
    }

    /**
     * Requests a load without showing: clears started, then on a false result posts
     * core.resetAdState through TaskRunner instead of running it inside the loader callback. A
     * true result changes no state here.
     */
    public void load() {
        started = false;
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        final String tag = core.getPositionId() + StringDecoder.decode(new byte[]{},
                new byte[]{});
        AdLoader4.getInstance().load(this, new AdResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                if (result) {
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    String message = core.getPositionId() + StringDecoder.decode(new byte[]{},
                            new byte[]{});
                } else {
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    String message = core.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    TaskRunner.post(core::resetAdState);
                }
            }
        });
    }

    /**
     * Same request as load, but sets started and, on a false result, posts core.restartLoad
     * instead of resetAdState.
     */
    public void show() {
        started = true;
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        final String tag = core.getPositionId() + StringDecoder.decode(new byte[]{},
                new byte[]{});
        AdLoader4.getInstance().load(this, new AdResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                if (result) {
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    String message = core.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    String message = core.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    TaskRunner.post(core::restartLoad);
                }
            }
        });
    }

    /**
     * The same reset that a failed load posts, but run at once on the calling thread.
     */
    public void release() {
        core.resetAdState();
    }

    /**
     * @description 设置广告事件回调
     */
    public void setListener(AdEventCallbacks listener) {
        // Replaces rather than adds; the listeners list is unaffected.
        this.listener = listener;
    }

    /**
     * @description 获取广告信息
     */
    public AdInfo2 getAdInfo() {
        return core.getLoaderResult();
    }

    /**
     * @description 是否启动请求广告
     */
    public boolean isStarted() {
        return started;
    }

    /**
     * Delegates to core.onClose and leaves started unchanged.
     */
    public void pause() {
        core.onClose();
    }

    public void recycle() {
        core.scheduleGc();
    }

    /**
     * @description 获取广告配置
     */
    public AdViewState getConfig() {
        return core.getAdRequest();
    }

    /**
     * Passes the request straight to core.loadWithListener; it does not go through AdLoader4 and
     * does not change started.
     */
    public void bindAndShow(Activity activity, AdViewState start2AdRequest) {
        core.loadWithListener(activity, start2AdRequest);
    }

    /**
     * Calls core.load with the activity; unlike load() above, it bypasses AdLoader4 and leaves
     * started as it is.
     */
    public void unbindActivity(Activity activity) {
        core.load(activity);
    }

    /**
     * @description 获取标识id
     */
    public String getAdId() {
        return core.getPositionId();
    }

    public void refresh() {
        core.toast();
    }

    public void close() {
        core.applyLoaderToSource();
    }

    /**
     * Returns whatever loader the controller currently holds, typed as the adcore AdLoader.
     */
    public AdLoader getAdLoader() {
        return core.getCurrentLoader();
    }

    /**
     * @description 添加广告事件回调
     */
    public void addListener(AdEventCallbacks listener) {
        // Appends without a duplicate check; the single listener from setListener is kept
        // separately and is still notified first.
        listeners.add(listener);
    }
}
