/*
 * One mapping entry pairing a product id with a position id; both fields are public and unchecked.
 */
package com.talratra.guang.adcore.ad.loader.config;

import java.io.Serializable;

/**
 * 产品 id 到广告位 id 的映射项（JSON 解析得到）。
 */
public class AdProdID2PosAdIDBean implements Serializable {
    public String productID;
    public String positionId;
}
