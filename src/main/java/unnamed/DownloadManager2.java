/*
 * Keeps a local copy of remote files in a StrategyCacheManager and downloads them with OkHttp only
 * when needed. fetchFile returns a cached path at once; otherwise it marks the URL pending and
 * calls download, whose asynchronous callback streams the body into the cache file.
 * throttledDownload replaces the cached copy, at most once per RETRY_INTERVAL_MS for each URL, and
 * reports nothing. Both share pendingUrls, so either one skips a URL that is already in flight,
 * and each completion wrapper removes the URL before anything is reported.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

public class DownloadManager2 {
    /**
     * Lookups are keyed by the caller's url and never by targetUrl, so the address actually
     * requested can differ from the cache key.
     */
    private final StrategyCacheManager fileCache;
    // 跟踪正在请求中的 URL，避免重复下载
    private final Set<String> pendingUrls;

    // 节流控制
    public static final int RETRY_INTERVAL_MS = 300_000; // 5分钟
    /**
     * Start time, in epoch milliseconds, of the last throttledDownload attempt for each URL. Only
     * throttledDownload reads or writes it, and entries are never removed.
     */
    private final Map<String, Long> lastRequestTimes = new HashMap<>();

    public DownloadManager2(StrategyCacheManager fileCache) {
        this.fileCache = fileCache;
        // Synchronized because URLs are added on the calling thread but removed inside OkHttp
        // callbacks, which run on OkHttp's dispatcher threads.
        this.pendingUrls = Collections.synchronizedSet(new HashSet<String>());
    }

    /**
     * 核心下载逻辑 (原生 OkHttp 实现)
     */
    private void download(final String url, final String targetUrl, final ResultCallback3<String> callback) {
        // Requests targetUrl but writes the body to the cache file for url. The method returns
        // right after enqueue, and the result reaches callback later on an OkHttp thread.
        long startTime = System.currentTimeMillis();
        try {
            OkHttpClient client = HttpRequestHelper.getHttpClient();
            Request request = new Request.Builder().url(targetUrl).build();

            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Connection failures and timeouts land here before any cache file is touched,
                    // so only the exception message is forwarded.
                    long startTime = System.currentTimeMillis();
                    try {
                        if (callback != null) callback.onError(e.getMessage());
                    } finally {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1701078742176L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    long startTime = System.currentTimeMillis();
                    try {
                        boolean success = false;
                        String errorMsg = null;
                        File file = fileCache.getCacheFile(url);

                        Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), Thread.currentThread().getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + file.getAbsolutePath());

                        // 1. 写入文件
                        BufferedSink sink = null;
                        try {
                            // A non-2xx status becomes an IOException whose message is only the
                            // code. A 404 response ends with errorMsg "404" and goes through the
                            // same cleanup as a failed write.
                            if (!response.isSuccessful()) {
                                throw new IOException(String.valueOf(response.code()));
                            }
                            sink = Okio.buffer(Okio.sink(file));
                            // writeAll drains the whole body into the buffer and close flushes it,
                            // so success is set only once the data is in the file.
                            sink.writeAll(response.body().source());
                            sink.close();
                            success = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            success = false;
                            errorMsg = e.getMessage();
                            // Deleting the file on any failure keeps a partly written file from
                            // being returned later as a cache hit.
                            fileCache.deleteFile(file);
                        } finally {
                            if (sink != null) sink.close();
                        }

                        if (callback != null) {
                            if (success) {
                                callback.onSuccess(file.getAbsolutePath());
                            } else {
                                // The error text is a fixed prefix followed by errorMsg, which for
                                // an HTTP error is the status code.
                                callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                            }
                        }
                    } finally {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1701078742176L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742177L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    /**
     * A cache hit is answered synchronously on the caller's thread. The cache-hit branch has no
     * null check, so callback must be non-null whenever a cached copy can exist.
     */
    public void fetchFile(final String url, final String targetUrl, final ResultCallback3<String> callback) {
        long startTime = System.currentTimeMillis();
        try {
            File file = fileCache.findCachedFile(url);
            if (file != null) {
                Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url + StringDecoder.decode(new byte[]{}, new byte[]{}));
                callback.onSuccess(file.getAbsolutePath());
                return;
            }

            // A second request for a URL already in flight returns without ever calling its
            // callback; only the first caller hears the outcome.
            if (pendingUrls.contains(url)) {
                Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            pendingUrls.add(url);

            // The wrapper clears the pending mark before forwarding, so the caller's callback may
            // request the same URL again at once without being ignored.
            this.download(url, targetUrl, new ResultCallback3() {
                @Override
                public void onError(String message) {
                    long startTime = System.currentTimeMillis();
                    try {
                        pendingUrls.remove(url);
                        if (callback != null) callback.onError(message);
                    } finally {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1701078742176L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                public void handleSuccess(String path) {
                    long startTime = System.currentTimeMillis();
                    try {
                        pendingUrls.remove(url);
                        if (callback != null) callback.onSuccess(path);
                    } finally {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1701078742176L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onSuccess(Object result) {
                    long startTime = System.currentTimeMillis();
                    try {
                        // The wrapper is a raw ResultCallback3, so results arrive as Object. The
                        // cast holds because download only passes file.getAbsolutePath().
                        this.handleSuccess((String) result);
                    } finally {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1701078742176L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

            });
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742177L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Refreshes a URL's cached copy with no callback. It skips the URL when it is pending or was
     * attempted within RETRY_INTERVAL_MS; otherwise it deletes the old copy and downloads again.
     */
    public void throttledDownload(final String url, final String targetUrl) {
        long startTime = System.currentTimeMillis();
        try {
            if (pendingUrls.contains(url)) return;
            Long lastTime = lastRequestTimes.get(url);
            // A URL not seen before gets 0, so the difference is the whole current time and the
            // first call always passes the check.
            long lastTimeVal = lastTime != null ? lastTime : 0;
            // With a start recorded at T, a call at T+120,000 ms gives 120,000 < 300,000 and
            // returns, while a call at T+300,000 ms proceeds.
            if (System.currentTimeMillis() - lastTimeVal < RETRY_INTERVAL_MS) {
                return;
            }

            // The time is recorded when the attempt starts, not when it succeeds, so a failed
            // download also blocks attempts for the full five minutes.
            lastRequestTimes.put(url, System.currentTimeMillis());
            pendingUrls.add(url);

            // The old copy is deleted before the new download runs. Meanwhile fetchFile for this
            // URL finds no cache, sees the URL pending and returns with no result.
            File oldFile = fileCache.findCachedFile(url);
            if (oldFile != null) {
                fileCache.deleteFile(oldFile);
            }

            DownloadManager2.this.download(url, targetUrl, new ResultCallback3() {
                @Override
                public void onError(String message) {
                    long startTime = System.currentTimeMillis();
                    try {
                        pendingUrls.remove(url);
                    } finally {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1701078742176L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                public void handleSuccess(String path) {
                    long startTime = System.currentTimeMillis();
                    try {
                        pendingUrls.remove(url);
                    } finally {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1701078742176L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onSuccess(Object result) {
                    long startTime = System.currentTimeMillis();
                    try {
                        this.handleSuccess((String) result);
                    } finally {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1701078742176L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

            });
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742177L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
