/*
 * Polls a cache manager on its own background thread. init creates the AdCacheManager2 with a
 * callback that stores the latest map. start creates a HandlerThread that calls refresh once right
 * away and then every minute, and stop ends the loop and the thread. start before init returns
 * without doing anything. release stops polling and forgets both the manager and the last result.
 */
package com.talratra.guang.adcore.ad.cacheNoty;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashMap;

import unnamed.AdCacheManager2;
import unnamed.CachedAd;
import unnamed.Logger;

/**
 * 高价未展示广告的回收监控：开启后定时让 AdCacheManager2 按下发的规则
 * （缓存时长、各位置的 eCPM 门槛）筛出可回收的缓存，记下最近一次的结果。
 */
public class AdCacheMonitor {
    private static final String TAG = "AdCacheMonitor";
    private static final long INTERVAL_MS = 60_000L;

    private AdCacheManager2 cacheManager;
    private HandlerThread thread;
    private Handler handler;
    /**
     * The callback replaces the whole map instead of editing it, and the field is volatile, so a
     * reader on another thread sees the newest map.
     */
    private volatile HashMap<Integer, CachedAd> recyclable = new HashMap<>();
    private volatile boolean running;

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            // Read into locals once, so a stop or release on another thread cannot turn the fields
            // null partway through this round.
            AdCacheManager2 manager = cacheManager;
            if (!running || manager == null) {
                return;
            }
            manager.refresh();
            Handler h = handler;
            // Checked again after refresh, so a stop that happens during refresh posts no further
            // round.
            if (running && h != null) {
                h.postDelayed(this, INTERVAL_MS);
            }
        }
    };

    public void init() {
        cacheManager = new AdCacheManager2(adMap -> {
            recyclable = adMap;
            Logger.logInfo(TAG, "recyclable " + adMap.size());
        });
    }

    public void start() {
        // The running flag keeps repeated start calls from creating a second thread.
        if (running || cacheManager == null) {
            return;
        }
        running = true;
        thread = new HandlerThread(TAG);
        thread.start();
        handler = new Handler(thread.getLooper());
        handler.post(check);
    }

    public void stop() {
        running = false;
        if (handler != null) {
            // Removing the callback drops the pending round. A round already executing still
            // finishes, but with running false it posts no next one.
            handler.removeCallbacks(check);
        }
        if (thread != null) {
            thread.quitSafely();
        }
        handler = null;
        thread = null;
    }

    public void release() {
        stop();
        cacheManager = null;
        recyclable = new HashMap<>();
    }
}
