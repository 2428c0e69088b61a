/*
 * Immutable settings for one content request, made through Builder so that only the content id is
 * required. The loader reads the public fields directly.
 */
package com.talratra.guang.content.base.info;

/** A content request: the content id (the network's content app id), the Baidu sub-channel, page size, timeout and listener. */
public class InfoParams {
    public final String contentId;
    public final int baiduSubChannelId;
    public final int requestTimeout;
    public final int pageSize;
    public final InfoListener listener;

    /**
     * Copies the builder's values into final fields, so later builder calls don't change an
     * InfoParams that was already built.
     */
    private InfoParams(Builder b) {
        contentId = b.contentId;
        baiduSubChannelId = b.baiduSubChannelId;
        requestTimeout = b.requestTimeout;
        pageSize = b.pageSize;
        listener = b.listener;
    }

    public static Builder newBuilder(String contentId) {
        return new Builder(contentId);
    }

    public static class Builder {
        private final String contentId;
        private int baiduSubChannelId;
        private int requestTimeout;
        /**
         * Defaults to 10 items per page. The sub-channel and the timeout stay 0 unless set.
         */
        private int pageSize = 10;
        private InfoListener listener;

        private Builder(String contentId) {
            this.contentId = contentId;
        }

        public Builder baiduSubChannelId(int id) {
            this.baiduSubChannelId = id;
            return this;
        }

        /**
         * A value in milliseconds, handed to the SDK's request timeout.
         */
        public Builder requestTimeout(int millis) {
            this.requestTimeout = millis;
            return this;
        }

        public Builder pageSize(int size) {
            this.pageSize = size;
            return this;
        }

        public Builder listener(InfoListener listener) {
            this.listener = listener;
            return this;
        }

        public InfoParams build() {
            return new InfoParams(this);
        }
    }
}
