/*
 * Immutable settings built through Builder. The private constructor copies the builder's four
 * values once, so later builder changes don't reach an object already built.
 */
package unnamed;

/** Settings of the log-upload requests: synchronous or not, retries, timeout (seconds) and URL. */
public class RequestBuilder2 {

    private final boolean async;
    private final int retryCount;
    private final int timeout;
    private final String url;

    private RequestBuilder2(Builder builder) {
        this.async = builder.async;
        this.retryCount = builder.retryCount;
        this.timeout = builder.timeout;
        this.url = builder.url;
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean isAsync() {
        return async;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Defaults are async true, no retries, a 10 second timeout and a null URL. Setters chain by
     * returning this, and nothing is validated.
     */
    public static class Builder {
        private boolean async = true;
        private int retryCount;
        private int timeout = 10;
        private String url;

        public Builder setAsync(boolean async) {
            this.async = async;
            return this;
        }

        public Builder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * Each call snapshots the current values, so one builder can make several objects: build,
         * then setTimeout(30), then build again gives timeouts 10 and 30.
         */
        public RequestBuilder2 build() {
            return new RequestBuilder2(this);
        }
    }
}
