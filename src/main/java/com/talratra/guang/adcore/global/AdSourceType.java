/*
 * Presentation forms of an ad source; AdLoader reports OTHER unless a subclass overrides it.
 */
package com.talratra.guang.adcore.global;

/**
 * 广告源的展示形态（统计与展示分派用）。
 */
public enum AdSourceType {
    BANNER,
    FEED,
    SPLASH,
    REWARD_VIDEO,
    FULL_VIDEO,
    INTERACTION,
    NOTIFICATION,
    OTHER,
    ERROR
}
