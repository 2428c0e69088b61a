/*
 * Keeps, for one Activity, a map from a position key read from a JSON request to an ad controller
 * built through ComponentManager's ad provider, plus a map of which keys have finished loading.
 * getOrCreateComponent must run first for a key: it clears the key's ready flag, builds and caches
 * the controller on first use, and calls show(), after which the controller's onAdLoaded callback
 * sets the flag. showComponent attaches only a controller whose flag is true, on the TaskRunner,
 * while hideComponent and dismissComponent pause or cancel by key. Callbacks report numbered event
 * codes through an EventReporter and update a static retry state shared by every loader instance.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Controls the lifecycle of ad components within an Activity.
 * <p>
 * Components are created once per position key and refreshed on later requests.
 */
public class ActivityComponentLoader {
    /**
     * Component pool, one component per position key.
     */
    public HashMap<String, BaseAdController> componentsByKey = new HashMap<>();
    /** Tracks whether each component has loaded and may be shown. */
    public HashMap<String, Boolean> readyFlags = new HashMap<>();
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Set at construction; used as the core of every new AdConfig2 and as the fallback host when
     * there is no top Activity.
     */
    private Activity activity;
    /**
     * Set by release(); only attachComponent checks it, so the other methods keep working after
     * release.
     */
    private boolean released;

    public ActivityComponentLoader(Activity activity) {
        this.activity = activity;
    }

    /**
     * Static, in milliseconds from System.currentTimeMillis; stays 0 until a reward arrives while
     * retryPending is true.
     */
    private static long lastRetryTime = 0;
    /**
     * Static flag shared by all loaders: set true by onAdShown, false by onAdClickInfo, and
     * cleared by onAdRewarded when that callback records lastRetryTime.
     */
    private static boolean retryPending = false;

    /**
     * Shows the component on the top Activity, or on this loader's Activity
     * when there is no top Activity.
     */
    private void attachComponent(BaseAdController component) {
        // Checked when the queued task runs, so a task queued before release() that runs after it
        // shows nothing.
        if (released) {
            return;
        }
        // Prefers the current foreground Activity so the component appears over whatever screen is
        // on top.
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            component.showWithActivity(this.activity, component.getConfig());
        } else {
            component.showWithActivity(activity, component.getConfig());
        }
    }

    /**
     * Hides the component stored under the position key of the given object.
     *
     * @return {@code true} if a component was found for the key; {@code false} otherwise.
     */
    public boolean hideComponent(JSONObject jsonObject) {
        if (jsonObject == null) {
            return false;
        }
        // optString gives an empty string when the field is absent, so a missing key returns false
        // here, as an unknown key does below.
        String key = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(key)) {
            return false;
}

        BaseAdController componentController = this.componentsByKey.get(key);
        if (componentController == null) {
            return false;
        }
        // The controller stays in componentsByKey and its ready flag is not touched, so a later
        // showComponent can attach it again.
        componentController.pauseAd();
        String message = StringDecoder.decode(new byte[]{}, new byte[]{});
        return true;
    }

    /**
     * Dismisses the component stored under the position key of the given object.
     *
     * @return {@code true} if a component was found for the key; {@code false} otherwise.
     */
    public boolean dismissComponent(JSONObject jsonObject) {
        if (jsonObject == null) {
            return false;
        }
        String key = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(key)) {
            return false;
}

        BaseAdController componentController = this.componentsByKey.get(key);
        if (componentController == null) {
            return false;
        }
        // Both map entries are kept, so a later getOrCreateComponent with the same key reuses this
        // controller instead of creating one.
        componentController.cancelAd();
        String message = StringDecoder.decode(new byte[]{}, new byte[]{});
        return true;
    }

    /**
     * Attaches the cached controller for the request's position only once its onAdLoaded has
     * fired; an unknown or still-loading key returns with no signal to the caller. A null request
     * throws NullPointerException at optString, whereas hide and dismiss return false.
     */
    public void showComponent(JSONObject str) throws JSONException {
        if (this.componentsByKey == null) {
            return;
        }
        String position = str.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        BaseAdController component = this.componentsByKey.get(position);
        if (component == null) {
            return;
        }

        // Boolean.TRUE.equals treats a key with no flag entry (null) as not ready.
        if (Boolean.TRUE.equals(this.readyFlags.get(position))) {
            TaskRunner.execute(() -> attachComponent(component), false);
        }
    }

    /**
     * Returns the controller for the request's position, creating and caching it on first use and
     * calling show() on every call; returns null only for a null request.
     */
    public BaseAdController getOrCreateComponent(JSONObject jsonObject, EventReporter eventReporter) throws JSONException {
        if (jsonObject == null || this.componentsByKey == null) {
            return null;
        }

        String key = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Built on every call, but only a newly created controller's callbacks capture it; for a
        // cached controller the object and eventReporter from its first creation stay in use. Each
        // callback overwrites the same field in it, so each report carries the latest event code.
        JSONObject eventHandle = new JSONObject();
        eventHandle.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);

        BaseAdController componentController;
        componentController = this.componentsByKey.get(key);
        // Reset before show() so showComponent will not attach a controller that is reloading;
        // onAdLoaded sets it back to true.
        this.readyFlags.put(key, false);

        if (componentController == null) {

            AdConfig2 adConfig = new AdConfig2();
            adConfig.setCore(this.activity);
            adConfig.setTag(key);

            componentController = ComponentManager.Companion.getInstance().getAdProvider().createAdController(adConfig, new AdCallback3() {
                @Override
                public void onAdRequest() {
                    String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    String loadMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        // Event codes written by the callbacks: 1 loaded, 2 failed, 3 request, 4
                        // shown, 5 click info, 6 rewarded, 7 skipped, 8 clicked, 9 exposed, 10
                        // closed. If put throws, the exception is only printed and that event is
                        // not reported.
                        eventHandle.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                        eventReporter.report(eventHandle.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
}
                }

                @Override
                public void onAdShown() {
                    String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    String loadMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        eventHandle.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                        eventReporter.report(eventHandle.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Arms the shared flag so the next onAdRewarded from any loader's controller
                    // records the reward time.
                    ActivityComponentLoader.setRetryPending(true);
                }

                @Override
                public void onAdClosed() {
                    String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    String loadMessage = StringDecoder.decode(new byte[]{}, new byte[]{});

                    try {

                        eventHandle.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
                        eventReporter.report(eventHandle.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onAdClickInfo(TagInfo tagInfo) {
                    super.onAdClickInfo(tagInfo);
                    String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    String loadMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        eventHandle.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
                        eventReporter.report(eventHandle.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
}
                    // A click-info event between show and reward clears the flag, so that reward
                    // does not update lastRetryTime.
                    ActivityComponentLoader.setRetryPending(false);
                }

                @Override
                public void onAdRewarded() {
                    String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    String loadMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        eventHandle.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
                        eventReporter.report(eventHandle.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                    // Only the first reward after a show updates lastRetryTime, because the flag
                    // is cleared at the same time; for example, shown then rewarded at 1,000 ms
                    // sets lastRetryTime to 1,000, and a second reward leaves it there.
                    if (ActivityComponentLoader.getRetryPending()) {
                        ActivityComponentLoader.setRetryPending(false);
                        ActivityComponentLoader.setLastRetryTime(System.currentTimeMillis());
                    }
                }

                @Override
                public void onSkippedVideo() {
                    String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    String loadMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        eventHandle.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 7);
                        eventReporter.report(eventHandle.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }

                }

                @Override
                public void onAdLoaded() {

                    // Set before reporting, so showComponent sees the key as ready even if
                    // building the report fails.
                    ActivityComponentLoader.this.readyFlags.put(key, true);
                    String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    String loadMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        eventHandle.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                        eventReporter.report(eventHandle.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
}
                }

                @Override
                public void onAdFailed(String str) {
                    String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
                    String errorPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
                    String message = errorPrefix + str;
                    try {
                        // The ready flag stays false after a failure, so showComponent will not
                        // attach this controller until a later load succeeds.
                        eventHandle.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                        eventReporter.report(eventHandle.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
}
                }

                @Override
                public void onAdClicked() {

                    String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    String loadMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        eventHandle.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
                        eventReporter.report(eventHandle.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onAdExposed() {
                    String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    String loadMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        eventHandle.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                        eventReporter.report(eventHandle.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
            // Cached only on creation; this class never removes entries, so the controller lives
            // until the loader is discarded.
            this.componentsByKey.put(key, componentController);
        }

        // Called for new and cached controllers alike.
        componentController.show();
        return componentController;
    }

    public void release() {
        // Only stops later attachComponent runs; controllers are not paused, cancelled or removed
        // from the maps.
        this.released = true;
    }

    /**
     * Setters return the value passed in so callers can use the assignment inline.
     */
    public static long setLastRetryTime(long l12) {
        lastRetryTime = l12;
        return l12;
    }

    public static boolean setRetryPending(boolean z12) {
        retryPending = z12;
        return z12;
    }

    public static boolean getRetryPending() {
        return retryPending;
    }

    public static long getLastRetryTime() {
        return lastRetryTime;
    }
}
