/** Stand-in for the Baidu Mobads SDK's IBasicCPUData: one item of the content feed (news or video) — its kind, text, pictures, video and app fields — and its impression/click hooks. Made by NativeCPUManager. */
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

public interface IBasicCPUData {
    /** "news", "video" or "ad". */
    String getType();

    String getTitle();

    String getAuthor();

    String getUpdateTime();

    String getLabel();

    List<String> getImageUrls();

    List<String> getSmallImageUrls();

    String getVUrl();

    String getThumbUrl();

    int getDuration();

    int getPlayCounts();

    int getCommentCounts();

    boolean isNeedDownloadApp();

    String getAppPackageName();

    String getBrandName();

    String getAppPublisher();

    String getAppVersion();

    String getAppPrivacyUrl();

    String getAppPermissionUrl();

    void onImpression(View view);

    void handleClick(View view);
}
