/*
 * Holds only the nested Type enum, which names the three outcomes of the downloaded-app prompt.
 */
package com.talratra.guang.adsource.gdtsource.apk;

/**
 * 广点通“打开/安装已下载应用”弹窗的结果类型。
 */
public class GdtApkType {

    public enum Type {
        /** 安装已下载的应用 */
        INSTALL,
        /** 打开已安装的应用 */
        OPEN,
        /** 没有可安装/打开的应用 */
        NO_APP
    }
}
