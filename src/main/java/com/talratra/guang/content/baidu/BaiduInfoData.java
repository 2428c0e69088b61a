/*
 * Adapts one Baidu content item to the app's InfoData under an id made by the loader. Every getter
 * reads from the SDK object at call time. getType maps the SDK's type string to a ContentType. The
 * hot-search getters reuse the title, thumbnail and play count. onImpression and onClick forward
 * the shown view to the SDK.
 */
package com.talratra.guang.content.baidu;

import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.talratra.guang.content.base.ContentType;
import com.talratra.guang.content.base.info.InfoData;
import com.talratra.guang.content.base.info.InfoType;

import java.util.List;

/** A Baidu content-feed item: the SDK's data with the fields the feed shows. */
public class BaiduInfoData implements InfoData {
    /**
     * Has the form subChannel_page_index, assigned by BaiduInfoLoader and used as the key in its
     * item map.
     */
    private final String id;
    /**
     * Must be non-null, since every getter dereferences it.
     */
    private final IBasicCPUData mNative;

    public BaiduInfoData(String id, IBasicCPUData data) {
        this.id = id;
        this.mNative = data;
    }

    public String getId() {
        return id;
    }

    public IBasicCPUData getmNative() {
        return mNative;
    }

    @Override
    public String getTitle() {
        return mNative.getTitle();
    }

    @Override
    public ContentType getType() {
        // Only "video" and "ad" map to their own kinds. Any other value, including null, falls
        // back to NEWS.
        String type = mNative.getType();
        if ("video".equals(type)) return ContentType.VIDEO;
        if ("ad".equals(type)) return ContentType.AD;
        return ContentType.NEWS;
    }

    @Override
    public InfoType getInfoType() {
        return InfoType.BAIDU;
    }

    /**
     * These getters pass the SDK's values through unchanged, so any null or zero the SDK returns
     * reaches the caller.
     */
    public String getAuthor() { return mNative.getAuthor(); }
    public String getUpdateTime() { return mNative.getUpdateTime(); }
    public String getLabel() { return mNative.getLabel(); }
    public List<String> getImages() { return mNative.getImageUrls(); }
    public List<String> getSmallImages() { return mNative.getSmallImageUrls(); }
    public String getVideoThumbImage() { return mNative.getThumbUrl(); }
    public int getVideoDuration() { return mNative.getDuration(); }
    public int getVideoPlayCount() { return mNative.getPlayCounts(); }
    public int getCommentCount() { return mNative.getCommentCounts(); }
    public boolean isAppDownload() { return mNative.isNeedDownloadApp(); }
    public String getAppPackageName() { return mNative.getAppPackageName(); }
    public String getAppBrandName() { return mNative.getBrandName(); }
    public String getAppPublisher() { return mNative.getAppPublisher(); }
    public String getAppVersion() { return mNative.getAppVersion(); }
    public String getAppPrivacyUrl() { return mNative.getAppPrivacyUrl(); }
    public String getAppPermissionUrl() { return mNative.getAppPermissionUrl(); }
    /** A hot-search entry's title, picture and heat: the item's own title, picture and play count. */
    public String getHotTitle() { return mNative.getTitle(); }
    public String getHotImage() { return mNative.getThumbUrl(); }
    /**
     * The int play count widens to long without any change in value.
     */
    public long getHotCount() { return mNative.getPlayCounts(); }

    public void onImpression(View view) {
        mNative.onImpression(view);
    }

    public void onClick(View view) {
        mNative.handleClick(view);
    }
}
