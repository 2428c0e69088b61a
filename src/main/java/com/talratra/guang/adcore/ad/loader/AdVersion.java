/*
 * Lists the known ad platforms. getTargetCode returns the ordinal and getTargetName the constant
 * name, so reordering or renaming a constant changes them.
 */
package com.talratra.guang.adcore.ad.loader;

/**
 * 已知的广告平台；AdSourceRegistry 以平台名查到它，读取平台代号与名称。
 */
public enum AdVersion {
    CSJ,
    GDT,
    KuaiShou,
    MOBVISTA,
    BAIDU,
    Sigmob,
    Vloveplay,
    MUSTANG,
    CSJMediation,
    TopOn,
    Bingomobi,
    OPPO,
    VIVO,
    TANX,
    ZJ;

    public int getTargetCode() {
        return ordinal();
    }

    public String getTargetName() {
        return name();
    }
}
