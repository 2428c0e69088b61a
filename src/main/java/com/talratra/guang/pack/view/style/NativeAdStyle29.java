/*
 * A native ad template that reuses NativeAdStyle22View with its own layout resource and adds a
 * single-line app info label. Each of the four setters stores its value in a fixed slot and then
 * rebuilds the whole label from all slots. Because of that, the setters can be called in any
 * order, and calling one again replaces only its own part.
 */
package com.talratra.guang.pack.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talratra.guang.R;

import unnamed.NativeAdStyle22View;

/**
 * 原生广告模板：竖版：整块素材，底部叠放图标、标题、描述和按钮（与样式 22 相同的视图，换一个布局）
 */
public class NativeAdStyle29 extends NativeAdStyle22View {
    public NativeAdStyle29(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_native_ad_style_29;
    }

    // the downloaded app's compliance info: version, developer, privacy and permission pages
    private final String[] appInfo = new String[4];

    public void setVersionName(String versionName) {
        showAppInfo(0, versionName);
    }

    public void setAuthorName(String authorName) {
        showAppInfo(1, authorName);
    }

    public void setPrivacyAgreement(String privacyAgreement) {
        showAppInfo(2, privacyAgreement);
    }

    public void setPermissionsUrl(String permissionsUrl) {
        showAppInfo(3, permissionsUrl);
    }

    /**
     * Joins the non-empty slots in slot order with " | ". For example, version "1.2" and privacy
     * "p", with the developer unset, give "1.2 | p". The label is hidden when every slot is empty.
     * rootView must already contain tv_app_miit_info when any setter runs.
     */
    private void showAppInfo(int index, String value) {
        appInfo[index] = value;
        StringBuilder text = new StringBuilder();
        for (String part : appInfo) {
            if (part != null && !part.isEmpty()) {
                text.append(text.length() == 0 ? "" : " | ").append(part);
            }
        }
        TextView view = rootView.findViewById(R.id.tv_app_miit_info);
        view.setText(text);
        view.setVisibility(text.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
