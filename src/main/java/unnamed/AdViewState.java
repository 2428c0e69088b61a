/*
 * Mutable holder for the state of one ad view: loaded, ready, shown, paused and expired flags, an
 * ad type, a place id, a source tag, a size array, the ViewGroup it is shown in, a ViewFactory and
 * a JSON object of extra values. Nearly every member is a plain getter or setter over one field.
 * Only the extras methods do more: putExtraFlag creates the object on demand, mergeExtras either
 * adopts or merges an incoming object, and clearExtras drops it.
 */
package unnamed;

import android.view.ViewGroup;

import org.json.JSONException;
import org.json.JSONObject;

public class AdViewState {
    /**
     * Starts false like the other flags. ready and paused are set to false explicitly, which gives
     * the same value as the default.
     */
    private boolean loaded;
    private boolean ready = false;
    private boolean shown;
    private boolean paused = false;
    private boolean expired;
    /**
     * Stored by reference in setSizes and returned as the same array by getSizes, so edits made
     * through either side are seen by the other.
     */
    private int[] sizes;
    /**
     * Plain int with no range check; it is 0 until setAdType is called.
     */
    private int adType;
    private String placeId;
    private String sourceTag;
    /**
     * Stays null until putExtraFlag or mergeExtras gives it a value, and clearExtras resets it to
     * null.
     */
    private JSONObject extras;
    /**
     * Holds a ViewFactory despite the field name. No method here calls it; it is only stored and
     * returned.
     */
    private ViewFactory listener;
    /**
     * The parent the ad view is placed into. It is kept by reference, so holding this state also
     * keeps the ViewGroup reachable.
     */
    private ViewGroup container;

    public boolean getLoaded() {
        long startMs = System.currentTimeMillis();
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1701078742409L) System.out.println(elapsedMs + StringDecoder.decode(new byte[]{},
                new byte[]{}
        ));

        return loaded;
    }

    /**
     * After this, the next putExtraFlag starts from a fresh JSONObject, and the next mergeExtras
     * adopts its argument instead of merging into it.
     */
    public void clearExtras() {
        long startMs = System.currentTimeMillis();
        this.extras = null;

        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1701078742409L) System.out.println(elapsedMs + StringDecoder.decode(new byte[]{},
                new byte[]{}
        ));
    }

    public ViewFactory getListener() {
        long startMs = System.currentTimeMillis();
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1701078742409L) System.out.println(elapsedMs + StringDecoder.decode(new byte[]{},
                new byte[]{}
        ));

        return listener;
    }

    /**
     * Sets one fixed key to true in extras, creating an empty JSONObject first when none exists.
     * If extras was adopted through mergeExtras, the caller's object receives the key too, because
     * it is the same object.
     */
    public void putExtraFlag() {
        long startMs = System.currentTimeMillis();
        if (extras == null) {
            extras = new JSONObject();
        }

        // Android's JSONObject.put declares JSONException, so it must be caught here. On failure
        // the stack trace is printed and extras stays as it was, possibly a newly created empty
        // object.
        try {
            extras.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}
            ), true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1701078742409L) System.out.println(elapsedMs + StringDecoder.decode(new byte[]{},
                new byte[]{}
        ));
    }

    /**
     * Any int is accepted unchanged; nothing here checks the value against known types.
     */
    public void setAdType(int adType) {
        long startMs = System.currentTimeMillis();
        this.adType = adType;

        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1701078742409L) System.out.println(elapsedMs + StringDecoder.decode(new byte[]{},
                new byte[]{}
        ));
    }

    public void setReady(boolean ready) {
        long startMs = System.currentTimeMillis();
        this.ready = ready;

        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1701078742409L) System.out.println(elapsedMs + StringDecoder.decode(new byte[]{},
                new byte[]{}
        ));
    }

    public ViewGroup getContainer() {
        long startMs = System.currentTimeMillis();
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1701078742409L) System.out.println(elapsedMs + StringDecoder.decode(new byte[]{},
                new byte[]{}
        ));

        return container;
    }

    /**
     * Any string, including null, is stored unchanged; a later call replaces the earlier id.
     */
    public void setPlaceId(String placeId) {
        long startMs = System.currentTimeMillis();
        this.placeId = placeId;

        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1701078742409L) System.out.println(elapsedMs + StringDecoder.decode(new byte[]{},
                new byte[]{}
        ));
    }

    public String getSourceTag() {
        long startMs = System.currentTimeMillis();
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1701078742409L) System.out.println(elapsedMs + StringDecoder.decode(new byte[]{},
                new byte[]{}
        ));

        return sourceTag;
    }

    /**
     * With no extras yet, the argument itself becomes extras with no copy, so later changes made
     * through either reference are shared. json may be null here, which leaves extras null.
     */
    public void mergeExtras(JSONObject json) {
        long startMs = System.currentTimeMillis();
        JSONObject current = this.extras;
        if (current == null) {
            this.extras = json;
        } else {
            // Both objects go to DeviceInfoReporter.copyJson, the incoming one first, and extras
            // still points to the existing object afterwards.
            DeviceInfoReporter.copyJson(json, current);
        }

        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1701078742409L) System.out.println(elapsedMs + StringDecoder.decode(new byte[]{},
                new byte[]{}
        ));
    }

    public boolean isReady() {
        long startMs = System.currentTimeMillis();
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1701078742409L) System.out.println(elapsedMs + StringDecoder.decode(new byte[]{},
                new byte[]{}
        ));

        return ready;
    }

    public String getPlaceId() {
        long startMs = System.currentTimeMillis();
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1701078742409L) System.out.println(elapsedMs + StringDecoder.decode(new byte[]{},
                new byte[]{}
        ));

        return placeId;
    }

    public int getAdType() {
        long startMs = System.currentTimeMillis();
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1701078742409L) System.out.println(elapsedMs + StringDecoder.decode(new byte[]{},
                new byte[]{}
        ));

        return adType;
    }

    public JSONObject getExtras() {
        long startMs = System.currentTimeMillis();
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1701078742409L) System.out.println(elapsedMs + StringDecoder.decode(new byte[]{},
                new byte[]{}
        ));

        return extras;
    }

    /**
     * setShown, setLoaded, setPaused, setReady and setExpired only store their value. None of them
     * checks or changes another flag, so combinations such as shown while not loaded are possible.
     */
    public void setShown(boolean z) {
        long startMs = System.currentTimeMillis();
        shown = z;

        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1701078742409L) System.out.println(elapsedMs + StringDecoder.decode(new byte[]{},
                new byte[]{}
        ));
    }

    public boolean getShown() {
        long startMs = System.currentTimeMillis();
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1701078742409L) System.out.println(elapsedMs + StringDecoder.decode(new byte[]{},
                new byte[]{}
        ));

        return shown;
    }

    public void setLoaded(boolean z) {
        long startMs = System.currentTimeMillis();
        loaded = z;

        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1701078742409L) System.out.println(elapsedMs + StringDecoder.decode(new byte[]{},
                new byte[]{}
        ));
    }

    /**
     * Replaces any earlier ViewFactory; passing null clears it.
     */
    public void setListener(ViewFactory viewFactory) {
        long startMs = System.currentTimeMillis();
        listener = viewFactory;

        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1701078742409L) System.out.println(elapsedMs + StringDecoder.decode(new byte[]{},
                new byte[]{}
        ));
    }

    public void setPaused(boolean z) {
        long startMs = System.currentTimeMillis();
        paused = z;

        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1701078742409L) System.out.println(elapsedMs + StringDecoder.decode(new byte[]{},
                new byte[]{}
        ));
    }

    /**
     * Replaces any earlier container; passing null clears it, and nothing here adds or removes
     * views.
     */
    public void setContainer(ViewGroup viewGroup) {
        long startMs = System.currentTimeMillis();
        container = viewGroup;

        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1701078742409L) System.out.println(elapsedMs + StringDecoder.decode(new byte[]{},
                new byte[]{}
        ));
    }

    public boolean isExpired() {
        long startMs = System.currentTimeMillis();
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1701078742409L) System.out.println(elapsedMs + StringDecoder.decode(new byte[]{},
                new byte[]{}
        ));

        return expired;
    }

    /**
     * No length check is made; null is accepted and is returned as is by getSizes.
     */
    public void setSizes(int[] sizes) {
        long startMs = System.currentTimeMillis();
        this.sizes = sizes;

        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1701078742409L) System.out.println(elapsedMs + StringDecoder.decode(new byte[]{},
                new byte[]{}
        ));
    }

    /**
     * Any string, including null, is stored unchanged.
     */
    public void setSourceTag(String sourceTag) {
        long startMs = System.currentTimeMillis();
        this.sourceTag = sourceTag;

        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1701078742409L) System.out.println(elapsedMs + StringDecoder.decode(new byte[]{},
                new byte[]{}
        ));
    }

    public void setExpired(boolean expired) {
        long startMs = System.currentTimeMillis();
        this.expired = expired;

        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1701078742409L) System.out.println(elapsedMs + StringDecoder.decode(new byte[]{},
                new byte[]{}
        ));
    }

    public boolean isPaused() {
        long startMs = System.currentTimeMillis();
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1701078742409L) System.out.println(elapsedMs + StringDecoder.decode(new byte[]{},
                new byte[]{}
        ));

        return paused;
    }

    public int[] getSizes() {
        long startMs = System.currentTimeMillis();
        long elapsedMs = System.currentTimeMillis() - startMs;
        if (elapsedMs > 1701078742409L) System.out.println(elapsedMs + StringDecoder.decode(new byte[]{},
                new byte[]{}
        ));

        return sizes;
    }
}
