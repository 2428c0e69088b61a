/** Stand-in for the Baidu Mobads SDK's content feed loader (NativeCPUManager): loadAd(page, channel) answers on the main thread with a page of plain items (news with one or three pictures, and videos) numbered by page, or onAdError without an appsid. */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NativeCPUManager {
    public static final int ERROR_NO_APPSID = 20001;
    private final Context context;
    private final String appsid;
    private final CPUAdListener listener;
    private int pageSize = 10;
    private int timeoutMillis;

    public NativeCPUManager(Context context, String appsid, CPUAdListener listener) {
        this.context = context;
        this.appsid = appsid;
        this.listener = listener;
    }

    public void setPageSize(int pageSize) {
        if (pageSize > 0) this.pageSize = pageSize;
    }

    /**
     * The timeout is stored but never applied, since this stub makes no request that could time
     * out.
     */
    public void setRequestTimeoutMillis(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    /**
     * Builds pageSize local items on the main thread instead of fetching the page over the network
     * as the SDK does; channelId and pageIndex only go into each item's id and title.
     */
    public void loadAd(int pageIndex, int channelId) {
        StandinAds.post(() -> {
            if (TextUtils.isEmpty(appsid)) {
                listener.onAdError("no content appsid", ERROR_NO_APPSID);
                return;
            }
            List<IBasicCPUData> items = new ArrayList<>();
            for (int i = 0; i < pageSize; i++) {
                items.add(new Item(channelId, pageIndex, i));
            }
            listener.onAdLoaded(items);
        });
    }

    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> items);

        void onAdError(String message, int code);
    }

    private final class Item implements IBasicCPUData {
        private final String id;
        private final String type;
        private final List<String> pictures = new ArrayList<>();
        private boolean impressed;
        private int clicks;

        Item(int channel, int page, int index) {
            id = channel + "-" + page + "-" + index;
            type = index % 3 == 2 ? "video" : "news";
            String picture = StandinAds.imageFile(context, "cpu" + id);
            int count = index % 3 == 0 ? 3 : 1;
            for (int k = 0; k < count && !picture.isEmpty(); k++) pictures.add(picture);
        }

        @Override public String getType() { return type; }
        @Override public String getTitle() { return "Content item " + id; }
        @Override public String getAuthor() { return "Baidu content"; }
        @Override public String getUpdateTime() { return ""; }
        @Override public String getLabel() { return type; }
        @Override public List<String> getImageUrls() { return "video".equals(type) ? Collections.emptyList() : pictures; }
        @Override public List<String> getSmallImageUrls() { return Collections.emptyList(); }
        @Override public String getVUrl() { return "video".equals(type) ? "http://127.0.0.1/cpu/video/" + id : ""; }
        @Override public String getThumbUrl() { return pictures.isEmpty() ? "" : pictures.get(0); }
        @Override public int getDuration() { return "video".equals(type) ? 60 : 0; }
        @Override public int getPlayCounts() { return 0; }
        @Override public int getCommentCounts() { return 0; }
        @Override public boolean isNeedDownloadApp() { return false; }
        @Override public String getAppPackageName() { return ""; }
        @Override public String getBrandName() { return ""; }
        @Override public String getAppPublisher() { return ""; }
        @Override public String getAppVersion() { return ""; }
        @Override public String getAppPrivacyUrl() { return ""; }
        @Override public String getAppPermissionUrl() { return ""; }
        /**
         * Both hooks only record the event locally; the SDK reports impressions and clicks to its
         * servers, and handleClick there opens the item's content.
         */
        @Override public void onImpression(View view) { impressed = true; }
        @Override public void handleClick(View view) { clicks++; }
    }
}
