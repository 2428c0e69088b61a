/*
 * Holds one cached ad entry (name, URL, priority and an expiry time in epoch milliseconds) and
 * reports whether that expiry is still ahead of the current clock.
 */
package unnamed;

public class AdCacheItem {

    public String name;
    public String url;
    public int priority;
    public long expireTime;

    public AdCacheItem(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * A zero expiry is always in the past, so isValid returns false right after this call.
     */
    public void resetExpireTime() {
        this.expireTime = 0;
    }

    public boolean isValid() {
        return expireTime > System.currentTimeMillis();
    }

}
