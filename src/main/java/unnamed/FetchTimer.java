package unnamed;

/**
 * Keeps a last fetch time that is persisted in preferences.
 */
public class FetchTimer {

    /**
     * Timeout in milliseconds.
     */
    private static final int timeoutMillis = 30 * 1000;
    private final PrefsStore2 storage;
    private long lastFetchTime = 0;


    /**
     * Constructor.
     */
    public FetchTimer() {
        storage = new PrefsStore2(AppCore.getApplication(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Gets the timeout threshold.
     *
     * @return the timeout threshold.
     */
    public long getTimeout() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742531L) {
            System.out.println(endTime - startTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return timeoutMillis;
    }

    /**
     * Get the last fetching time, re-read from storage once the cached value is older than the timeout.
     *
     * @return Last time to fetch.
     */
    public long getLastFetchTime() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() - lastFetchTime > timeoutMillis) {
            lastFetchTime = storage.readLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long result = lastFetchTime;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742531L) {
            System.out.println(endTime - startTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Sets the last fetching time.
     *
     * @param _timeMillis Last fetching time.
     */
    public void setLastFetchTime(long _timeMillis) {
        long startTime = System.currentTimeMillis();
        storage.saveLong(StringDecoder.decode(new byte[]{}, new byte[]{}), _timeMillis);
        lastFetchTime = _timeMillis;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742531L) {
            System.out.println(endTime - startTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
