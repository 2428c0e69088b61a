/*
 * Holds the data for one ad: name, title, description, link, price, placement id, source type,
 * position index, request id, a validity flag and a loaded flag. Each value has its own getter and
 * setter. No setter checks or changes its argument, so the object keeps whatever callers store,
 * nulls included. The retry count has no accessor among these methods.
 */
package unnamed;

import com.talratra.guang.adcore.global.AdSourceType;

public class AdInfo2 {
    private String adName;
    private String title;
    private String description;
    private String url;
    /**
     * A primitive double, so it reads 0.0 until setPrice is called.
     */
    private double price;
    private String placementId;
    /**
     * A boxed Boolean, so it starts as null rather than false; unboxing getValid() into a boolean
     * before setValid is called throws NullPointerException.
     */
    private Boolean valid;
    /**
     * Defaults to 0 as an int field.
     */
    private int index;
    /**
     * Starts null, so getSourceType returns null until setSourceType is called.
     */
    private AdSourceType sourceType;

    /**
     * Starts at zero, and none of these methods read or change it.
     */
    private int retryCount = 0;

    /**
     * Defaults to true, so a new object reports isLoaded() as true before any setLoaded call. It
     * is a plain flag, separate from the LoadStatus codes.
     */
    private boolean loaded = true;

    private String requestId;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * The name is stored unchanged, with no null or empty check, and getAdName returns that same
     * reference.
     */
    public void setAdName(String str) {
        long curTime = System.currentTimeMillis();
        adName = str;
        long l = System.currentTimeMillis() - curTime;
        if (l > 1701078742190L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setSourceType(AdSourceType str) {
        long curTime = System.currentTimeMillis();
        sourceType = str;
        long l = System.currentTimeMillis() - curTime;
        if (l > 1701078742189L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int getIndex() {
        long curTime = System.currentTimeMillis();
        int ret = index;
        long l = System.currentTimeMillis() - curTime;
        if (l > 1701078742190L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Any int is accepted, including negatives; nothing here checks it against a list size.
     */
    public void setIndex(int index) {
        long curTime = System.currentTimeMillis();
        this.index = index;
        long l = System.currentTimeMillis() - curTime;
        if (l > 1701078742190L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setTitle(String str) {
        long curTime = System.currentTimeMillis();
        title = str;
        long l = System.currentTimeMillis() - curTime;
        if (l > 1701078742189L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getAdName() {
        long curTime = System.currentTimeMillis();
        String ret = adName;
        long l = System.currentTimeMillis() - curTime;
        if (l > 1701078742190L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Any double is stored as given, including zero, negatives or NaN.
     */
    public void setPrice(double d) {
        long curTime = System.currentTimeMillis();
        price = d;
        long l = System.currentTimeMillis() - curTime;
        if (l > 1701078742189L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getUrl() {
        long curTime = System.currentTimeMillis();
        String ret = url;
        long l = System.currentTimeMillis() - curTime;
        if (l > 1701078742189L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public void setPlacementId(String str) {
        long curTime = System.currentTimeMillis();
        placementId = str;
        long l = System.currentTimeMillis() - curTime;
        if (l > 1701078742189L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getPlacementId() {
        long curTime = System.currentTimeMillis();
        String ret = placementId;
        long l = System.currentTimeMillis() - curTime;
        if (l > 1701078742189L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public double getPrice() {
        long curTime = System.currentTimeMillis();
        double ret = price;
        long l = System.currentTimeMillis() - curTime;
        if (l > 1701078742189L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public String getDescription() {
        long curTime = System.currentTimeMillis();
        String ret =  description;
        long l = System.currentTimeMillis() - curTime;
        if (l > 1701078742190L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Three int codes: -1 for failed, 0 for idle and 1 for loaded. No field in this class stores
     * one of them, because loading is tracked by the boolean loaded flag instead.
     */
    public interface LoadStatus {
        int FAILED = -1;
        int IDLE = 0;
        int LOADED = 1;

    }

    /**
     * Returns true for a fresh object because of the field default.
     */
    public boolean isLoaded() {
        long curTime = System.currentTimeMillis();
        boolean ret = loaded;
        long l = System.currentTimeMillis() - curTime;
        if (l > 1701078742190L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public void setLoaded(boolean loaded) {
        long curTime = System.currentTimeMillis();
        this.loaded = loaded;
        long l = System.currentTimeMillis() - curTime;
        if (l > 1701078742190L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passing null puts the flag back into the null state that a new object starts with.
     */
    public void setValid(Boolean valid) {
        long curTime = System.currentTimeMillis();
        this.valid = valid;
        long l = System.currentTimeMillis() - curTime;
        if (l > 1701078742190L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getTitle() {
        long curTime = System.currentTimeMillis();
        String ret = title;
        long l = System.currentTimeMillis() - curTime;
        if (l > 1701078742189L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
    public void setUrl(String str) {
        long curTime = System.currentTimeMillis();
        url = str;
        long l = System.currentTimeMillis() - curTime;
        if (l > 1701078742189L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public  void setDescription(String str) {
        long curTime = System.currentTimeMillis();
        description = str;
        long l = System.currentTimeMillis() - curTime;
        if (l > 1701078742190L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the boxed value, which is null until setValid is given a non-null argument.
     */
    public Boolean getValid() {
        long curTime = System.currentTimeMillis();
        Boolean ret = valid;
        long l = System.currentTimeMillis() - curTime;
        if (l > 1701078742190L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public AdSourceType getSourceType() {
        long curTime = System.currentTimeMillis();
        AdSourceType ret = sourceType;
        long l = System.currentTimeMillis() - curTime;
        if (l > 1701078742189L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
}
