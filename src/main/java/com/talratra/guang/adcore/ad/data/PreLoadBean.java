/*
 * Holds the parsed preload settings, a queue size and the positions to load, in public fields a
 * parser fills directly.
 */
package com.talratra.guang.adcore.ad.data;

import java.io.Serializable;
import java.util.List;

/**
 * 预加载配置：需要预先加载的广告位列表与加载队列长度（JSON 解析得到）。
 */
public class PreLoadBean implements Serializable {

    public int adLoadQueueSize;
    public List<AdConfigBean> positionList;

    /** 一个要预加载的广告位（虚拟广告位 id 优先） */
    public static class AdConfigBean implements Serializable {
        public String adPosId;
        public String vAdPosId;
    }
}
