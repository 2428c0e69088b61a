/*
 * Lets the feed tell news, video and ad items apart. BaiduInfoData picks one from the SDK's type
 * string.
 */
package com.talratra.guang.content.base;

/** Kind of a content-feed item. */
public enum ContentType {
    NEWS,
    VIDEO,
    AD
}
