/*
 * Tags items by their source network so the feed can tell them apart; Baidu is the only one
 * listed.
 */
package com.talratra.guang.content.base.info;

/** Which content network an item comes from. */
public enum InfoType {
    BAIDU
}
