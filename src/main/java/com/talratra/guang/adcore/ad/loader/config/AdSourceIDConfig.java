/*
 * Holds one network's app credentials and bid type. toString joins the six fields with single
 * spaces and prints null fields as null.
 */
package com.talratra.guang.adcore.ad.loader.config;

import java.io.Serializable;

/**
 * 一个广告平台的应用 id 配置（JSON 解析得到，按 platform 存取）。
 */
public class AdSourceIDConfig implements Serializable {
    public String keyName;
    public String platform;
    public String appId;
    public String appKey;
    public String appSecret;
    /**
     * Boxed, so an absent bid type stays null rather than 0.
     */
    public Integer bidType;

    @Override
    public String toString() {
        return keyName + " " + platform + " " + appId + " " + appKey + " " + appSecret + " " + bidType;
    }
}
