/*
 * Manages feed ads that are keyed by a string read from JSON parameters. Each ad is backed by a
 * BaseAdController and its own FrameLayout container, which is handed to a FeedAdContainerView
 * once the ad loads. loadAd creates or reuses the controller for a key and attaches a callback
 * that reports numeric status values, as JSON strings, to the caller's result callback.
 * updateAdPosition records a per-key fixed flag and moves a loaded ad's container, offset by the
 * window position captured at construction. pauseAd, resumeAd and refreshAd look controllers up by
 * key, and destroy sets a flag that the load callbacks, refreshAd and updateAdPosition check.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.widget.FeedAdContainerView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads feed ads and places them inside a {@link FeedAdContainerView}; requests and results are JSON.
 */
public class FeedAdManager {
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Set to null by destroy; onAdLoaded checks it before adding the ad view.
     */
    private FeedAdContainerView containerView;
    /**
     * Set only by destroy; onAdLoaded, onAdFailed, refreshAd and updateAdPosition return early
     * once it is true.
     */
    private boolean destroyed;
    private Activity activity;
    /**
     * One controller per key; a repeated loadAd for the same key reuses the controller and its
     * container but replaces its callback.
     */
    private HashMap<String, BaseAdController> adHolders = new HashMap<>();
    /**
     * Put to false when a load starts and to true in onAdLoaded; updateAdPosition moves only ads
     * whose entry is true.
     */
    private HashMap<String, Boolean> exposedMap = new HashMap<>();
    /**
     * Holds the last fixed flag passed to updateAdPosition per key; onRestore and refreshAd treat
     * a missing entry as false.
     */
    private HashMap<String, Boolean> visibilityFlags = new HashMap<>();
    /**
     * The container view's x and y in its window, read once in the constructor and added to every
     * position given to updateAdPosition.
     */
    private final int [] windowLocation;

    public FeedAdManager(FeedAdContainerView containerView, Activity activity) {
        this.containerView = containerView;
        this.activity = activity;
        windowLocation = new int[]{0, 0};
        containerView.getLocationInWindow(windowLocation);
    }

    /**
     * Returns true only when the key is non-empty and a controller exists for it; otherwise
     * nothing is shown.
     */
    public boolean resumeAd(JSONObject params) {
        if (params == null) return false;
        String key = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(key)) {
            BaseAdController adController = adHolders.get(key);
            if (adController != null) {
                adController.show();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return true;
            }
        }
        return false;
    }

    /**
     * Only the container view and the controller map are cleared; exposedMap and visibilityFlags
     * keep their entries.
     */
    public void destroy() {
        this.destroyed = true;
        if (containerView != null) {
            containerView.removeAllViews();
        }
        containerView = null;
        if (adHolders != null) {
            adHolders.clear();
        }
    }

    /**
     * Mirrors resumeAd but pauses the controller; returns false for a null parameter object, an
     * empty key or an unknown key.
     */
    public boolean pauseAd(JSONObject params) {
        if (params == null) return false;
        String key = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(key)) {
            BaseAdController adController = adHolders.get(key);
            if (adController != null) {
                adController.pauseAd();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null without loading when params or activity is null. The result object is shared by
     * every event of this load, so each report also carries the fields put by earlier events.
     */
    public BaseAdController loadAd(JSONObject params, AdController2.AdResultCallback resultCallback) throws JSONException {
        if (params == null || activity == null) {
            return null;
        }
        String key = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The width arrives in dp and is converted to pixels here; later reports convert it back
        // to dp.
        int width = ScreenHelper.dpToPx((float) params.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        final JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
        BaseAdController adController = adHolders.get(key);
        // Marks the ad as not yet loaded so updateAdPosition ignores it until onAdLoaded runs
        // again.
        exposedMap.put(key, false);

        if (adController == null) {
            FrameLayout container = new FrameLayout(activity);
            // With a positive width the new container gets its horizontal bounds before any layout
            // pass; otherwise it keeps the FrameLayout defaults.
            if (width > 0) {
                container.setLeft(0);
                container.setRight(width);
            }
            AdConfig2 config = new AdConfig2();
            config.setCore(activity);
            config.setTag(key);
            config.setContainer(container);
            // The provider builds the controller from the config, which carries the activity, the
            // key as tag and the container; it is then stored under the key for later lookups.
            adController = ComponentManager.Companion.getInstance().getAdProvider().createAd(config);
            adHolders.put(key, adController);
            String keyLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
        }

        // Setting the callback before show at the end of the method means events from this show
        // reach this load's callback.
        adController.setCallback(new AdCallback3() {
            @Override
            public void onAdLoaded() {
                // Loads finishing after destroy are dropped, so no report is sent and nothing is
                // added to the container view.
                if (destroyed) return;

                exposedMap.put(key, true);

                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException e) {
                }

                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                if (resultCallback != null) {
                    resultCallback.onResult(result.toString());
                }

                // Looks the controller up again by key instead of using the captured local, and
                // stops if the key is no longer in the map.
                BaseAdController adController = adHolders.get(key);
                if (adController == null) return;

                AdConfig2 adConfig = adController.getConfig();
                if (containerView == null) return;

                if (adConfig != null) {
                    ViewGroup container = adConfig.getContainer();
                    if (container != null) {
                        //添加到子控件中
                        containerView.addAdView(width, container);
                        container.removeAllViews();
                        ViewGroup.LayoutParams params = container.getLayoutParams();
                        params.width = width <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : width;
                        container.setLayoutParams(params);

                        adController.showWithActivity(activity, adConfig);
                        // Posting defers the height read until after the container has been laid
                        // out with the shown ad.
                        container.post(()->{
                            try {
                                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ScreenHelper.pxToDp(width));

                                int h = container.getHeight();
                                // A height of zero or less means layout has not given the
                                // container its size yet, so the report waits for a global layout
                                // pass.
                                if (h <= 0) {
                                    //监听高度变化
                                    StringDecoder.decode(new byte[]{}, new byte[]{});
                                    StringDecoder.decode(new byte[]{}, new byte[]{});

                                    // Reports on the first global layout, whatever the height is
                                    // then, and afterwards removes itself through the listener
                                    // kept in the container's tag.
                                    final ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
                                        @Override
                                        public void onGlobalLayout() {
                                            int h = container.getHeight();
                                            try {
                                                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                                                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ScreenHelper.pxToDp(h));

                                                StringDecoder.decode(new byte[]{}, new byte[]{});
                                                String keyLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + width + StringDecoder.decode(new byte[]{}, new byte[]{}) + h;

                                                if (resultCallback != null) {
                                                    resultCallback.onResult(result.toString());
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                            Object tag = container.getTag();
                                            if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                                                container.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag);
                                                container.setTag(null);
                                            }
                                        }
                                    };

                                    // A pending listener from an earlier load of the same
                                    // container is removed before the new one is stored in the
                                    // tag, so listeners do not pile up on one container.
                                    Object oldTag = container.getTag();
                                    if (oldTag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                                        container.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) oldTag);
                                    }

                                    container.setTag(listener);
                                    container.getViewTreeObserver().addOnGlobalLayoutListener(listener);
                                }else {
                                    // The height is already known, so it is converted to dp and
                                    // reported at once.
                                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ScreenHelper.pxToDp(h));

                                    StringDecoder.decode(new byte[]{}, new byte[]{});
                                    String keyLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + width + StringDecoder.decode(new byte[]{}, new byte[]{}) + h;
                                    if (resultCallback != null) {
                                        resultCallback.onResult(result.toString());
                                    }
                                }
                            } catch (JSONException e) {
                            }
                        });
                    }
                }
            }

            // Sends 6 to the caller, then returns the container to the container view using the
            // key's fixed flag.
            public void onRestore() {
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
                } catch (JSONException e) {
                }

                if (resultCallback != null) {
                    resultCallback.onResult(result.toString());
                }

                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                BaseAdController adController = adHolders.get(key);
                if (adController != null) {
                    AdConfig2 adConfig = adController.getConfig();
                    ViewGroup container = adConfig.getContainer();
                    Boolean visibility = visibilityFlags.get(key);
                    // A key never passed to updateAdPosition counts as not fixed.
                    boolean isVisibility = visibility != null ? visibility : false;
                    containerView.restoreAdView(container, isVisibility);
                }
            }

            // Sends 3 to the caller through the shared result object.
            @Override
            public void onAdClicked() {
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (resultCallback != null) {
                    resultCallback.onResult(result.toString());
                }
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            // Sends 4 to the caller; the container is not removed here.
            @Override
            public void onAdClosed() {
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (resultCallback != null) {
                    resultCallback.onResult(result.toString());
                }

                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});

            }

            // Sends 2 to the caller unless destroy has already run; the controller stays in the
            // map, so a later loadAd for the key reuses it.
            @Override
            public void onAdFailed(String errorMsg) {
                if (destroyed) return;

                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (resultCallback != null) {
                    resultCallback.onResult(result.toString());
                }

                StringDecoder.decode(new byte[]{}, new byte[]{});
                String keyLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg;
            }
        });

        // Runs for both newly created and reused controllers; the returned controller is the one
        // stored under the key.
        adController.show();
        return adController;
    }

    /**
     * Restores the container with the stored fixed flag and calls show again, only when not
     * destroyed and the key has a controller.
     */
    public void refreshAd(JSONObject params) {
        if (destroyed || adHolders == null) return;
        String key = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        BaseAdController adController = adHolders.get(key);
        if (adController != null) {
            AdConfig2 adConfig = adController.getConfig();
            ViewGroup container = adConfig.getContainer();
            Boolean visibility = visibilityFlags.get(key);
            boolean isVisibility = visibility != null ? visibility : false;
            containerView.restoreAdView(container, isVisibility);
            adController.show();
        }
    }

    /**
     * Positions arrive in dp relative to the container view and are converted to window pixels.
     * For example, with windowLocation at {0, 120} and top converting to 200 px, moveAdView
     * receives a y of 320.
     */
    public void updateAdPosition(JSONObject params) {
        if (params == null) return;
        int left = ScreenHelper.dpToPx((float) params.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        int top = ScreenHelper.dpToPx((float) params.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        String key = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean isFixed = params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean clip = params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The flag is stored even when the ad is unknown or not yet loaded, so a later onRestore
        // or refreshAd uses it.
        visibilityFlags.put(key, isFixed);
        BaseAdController adController = adHolders.get(key);
        if (adController != null) {
            Boolean isExposed = exposedMap.get(key);
            // Only ads that onAdLoaded has marked are moved; position updates that arrive earlier
            // are not replayed.
            if (isExposed != null && isExposed) {
                if (destroyed) return;
                AdConfig2 adConfig = adController.getConfig();
                if (adConfig != null) {
                    ViewGroup container = adConfig.getContainer();
                    if (container != null) {
                        containerView.moveAdView(container, left + windowLocation[0], top + windowLocation[1], isFixed, clip);
                    }
                }
            }
        }
    }
}
