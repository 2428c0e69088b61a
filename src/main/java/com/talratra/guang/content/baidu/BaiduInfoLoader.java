/*
 * Fetches pages of Baidu content items and keeps every item loaded so far, in arrival order, keyed
 * by a generated id. load asks for page 1 with the params' listener. Each loadMore raises the page
 * counter, creates a NativeCPUManager with the content id, page size and timeout, and requests
 * that page for the sub-channel. On success the items are stored and their ids reported. On error
 * the counter steps back so the next call asks for the same page again.
 */
package com.talratra.guang.content.baidu;

import android.content.Context;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.talratra.guang.content.base.info.InfoData;
import com.talratra.guang.content.base.info.InfoListener;
import com.talratra.guang.content.base.info.InfoLoader;
import com.talratra.guang.content.base.info.InfoParams;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Loads the Baidu content feed page by page through the SDK's content loader and keeps the items by id. */
public class BaiduInfoLoader implements InfoLoader {
    private final Context context;
    private final InfoParams params;
    /**
     * A LinkedHashMap keeps insertion order, so getItems lists pages in load order. A repeated id
     * replaces the old item in its original position.
     */
    private final Map<String, InfoData> items = new LinkedHashMap<>();
    /**
     * Holds the last page requested. It starts at 0, so the first request is page 1.
     */
    private int page;

    public BaiduInfoLoader(Context context, InfoParams params) {
        this.context = context;
        this.params = params;
    }

    /** Loads the first page; the params' listener gets this loader and the items' ids. */
    public void load() {
        loadMore(params.listener);
    }

    @Override
    public void loadMore(InfoListener listener) {
        // The page number is fixed in a local variable before the request, so the callback builds
        // ids for this page even if later calls have moved the counter.
        int pageIndex = ++page;
        NativeCPUManager manager = new NativeCPUManager(context, params.contentId, new NativeCPUManager.CPUAdListener() {
            @Override
            public void onAdLoaded(List<IBasicCPUData> data) {
                List<String> ids = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    // For example, sub-channel 1022, page 2 and the third item (i = 2) give the id
                    // 1022_2_2.
                    String id = params.baiduSubChannelId + "_" + pageIndex + "_" + i;
                    items.put(id, new BaiduInfoData(id, data.get(i)));
                    ids.add(id);
                }
                if (listener != null) listener.onLoaded(BaiduInfoLoader.this, ids);
            }

            @Override
            public void onAdError(String message, int code) {
                // Steps the counter back so a retry asks for the failed page. For example, a
                // failed page 3 leaves the counter at 2, and the next loadMore requests 3 again.
                page--;
                if (listener != null) listener.onFailed(code + ":" + message);
            }
        });
        manager.setPageSize(params.pageSize);
        manager.setRequestTimeoutMillis(params.requestTimeout);
        manager.loadAd(pageIndex, params.baiduSubChannelId);
    }

    @Override
    public List<InfoData> getItems() {
        // Returns a copy, so callers can't change the stored items through it.
        return new ArrayList<>(items.values());
    }

    @Override
    public InfoData getItem(String id) {
        return items.get(id);
    }
}
