/*
 * Wraps one BaiduInfoData record as a list entry that a multi-type adapter can place through
 * getItemType, and exposes it through the InfoData interface. Most getters forward straight to the
 * wrapped record, so the item holds no state beyond that one reference. getItemType reads the
 * record's IBasicCPUData from getmNative and picks one of three layout constants. Clicks and
 * impressions are also passed to the record, and clicks are then reported to the Sensors Data
 * auto-track helper.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.content.baidu.BaiduInfoData;
import com.talratra.guang.content.base.ContentType;
import com.talratra.guang.content.base.info.InfoData;
import com.talratra.guang.content.base.info.InfoType;

import java.util.List;

public class BaiduFeedItem implements MultiItemEntity, InfoData {

    /**
     * These three constants are the only values getItemType can return, so any layout registered
     * by item type should use them.
     */
    public static final int TYPE_THREE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_SINGLE_IMAGE = 2;

    /**
     * Final and set once in the constructor; a null record makes every forwarding method throw
     * NullPointerException.
     */
    private final BaiduInfoData baiduInfo;

    public BaiduFeedItem(BaiduInfoData baiduInfo) {
        this.baiduInfo = baiduInfo;
    }

    public List<String> getImages() {
        return baiduInfo.getImages();
    }

    public InfoType getInfoType() {
        return baiduInfo.getInfoType();
    }

    public String getAppPermissionUrl() {
        return baiduInfo.getAppPermissionUrl();
    }

    public BaiduInfoData getBaiduInfo() {
        return baiduInfo;
    }

    public int getVideoDuration() {
        return baiduInfo.getVideoDuration();
    }

    @SensorsDataInstrumented
    public void onItemClick(View v) {
        // The record handles the click first, and only then is the view click reported for
        // analytics.
        baiduInfo.onClick(v);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public String getAppPackageName() {
        return baiduInfo.getAppPackageName();
    }

    public String getLabel() {
        return baiduInfo.getLabel();
    }

    public String getAuthor() {
        return baiduInfo.getAuthor();
    }

    public int getVideoPlayCount() {
        return baiduInfo.getVideoPlayCount();
    }

    @Override
    public int getItemType() {
        // Neither getmNative nor its getType result is null-checked, so the record must already
        // carry native data with a type when the adapter asks for the item type.
        IBasicCPUData data = baiduInfo.getmNative();

        String type = data.getType();
        List<String> imageUrls = data.getImageUrls();
        List<String> smallImageUrls = data.getSmallImageUrls();

        // The video test runs before any image count, so a video entry that also lists three
        // images still gets TYPE_VIDEO; the second branch matches only when a video URL is
        // non-empty.
        if(type.equals(StringDecoder.decode(new byte[]{},new byte[]{})) ||
                (type.equals(StringDecoder.decode(new byte[]{},new byte[]{}))  && !TextUtils.isEmpty(data.getVUrl()))){
            //视频
            return TYPE_VIDEO;

        }


        // Either list is enough on its own. For example, a null small list and a four-entry image
        // list give TYPE_THREE_IMAGE, and a list with exactly one entry gives TYPE_SINGLE_IMAGE.
        if ((smallImageUrls != null && smallImageUrls.size() >= 3) || (imageUrls != null && imageUrls.size() >= 3)) {
            //三图
            return TYPE_THREE_IMAGE;
        } else if ((smallImageUrls != null && smallImageUrls.size() == 1) || (imageUrls != null && imageUrls.size() == 1)) {
            //单图
            return TYPE_SINGLE_IMAGE;
        }

        // Null lists, empty lists and lists with exactly two entries all fall through to the
        // three-image layout.
        return TYPE_THREE_IMAGE;
    }

    public String getHotTitle() {
        return baiduInfo.getHotTitle();
    }

    public String getAppBrandName() {
        return baiduInfo.getAppBrandName();
    }

    public String getAppPublisher() {
        return baiduInfo.getAppPublisher();
    }

    public String getAppVersion() {
        return baiduInfo.getAppVersion();
    }

    public String getVideoThumbImage() {
        return baiduInfo.getVideoThumbImage();
    }

    public long getHotCount() {
        return baiduInfo.getHotCount();
    }

    public void reportImpression(View view) {
        // The view is handed to the record, which records the impression.
        baiduInfo.onImpression(view);
    }

    public String getTitle() {
        return baiduInfo.getTitle();
    }

    public boolean isAppDownload() {
        return baiduInfo.isAppDownload();
    }

    public List<String> getSmallImages() {
        return baiduInfo.getSmallImages();
    }

    public int getCommentCount() {
        return baiduInfo.getCommentCount();
    }

    public String getUpdateTime() {
        return baiduInfo.getUpdateTime();
    }

    public ContentType getType() {
        return baiduInfo.getType();
    }

    public String getHotImage() {
        return baiduInfo.getHotImage();
    }

    public String getAppPrivacyUrl() {
        return baiduInfo.getAppPrivacyUrl();
    }
}
