/*
 * Lists nine values. Ordinals follow declaration order, so inserting a constant shifts the
 * ordinals of every constant after it.
 */
package com.syvetor.basis.componentprovider.syh.bean;

/** The kind of ad an ad info describes, as the main app sees it. */
public enum AInfoAdSourceType {
    BANNER,
    SPLASH,
    INTERACTION,
    FEED,
    FULL_VIDEO,
    REWARD_VIDEO,
    OTHER,
    ERROR,
    NOTIFICATION
}
