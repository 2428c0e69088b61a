/*
 * Log categories, each matched by containment in a tag. getValue returns the constant's own name,
 * so renaming a constant changes the text that tags must contain.
 */
package com.talratra.guang.base.log;

/** The log categories: a log line whose tag contains a category's value belongs to it. */
public enum LogConfigE {
    USER_TAG,
    AD_STAT_UPLOAD_TAG,
    AD_STATIST_LOG,
    RECORD_AD_SHOW_COUNT,
    AD_LOAD,
    HIGH_ECPM,
    NET_REQUEST,
    INNER_SENSORS_DATA,
    WIND_CONTROL,
    BEHAVIOR,
    AD_SOURCE,
    PUSH,
    AD_LOADER_INTERCEPT,
    AUTO_AD_LOAD,
    AD_CACHE_POOL,
    AD_CACHE_NOTIFY;

    /** The text a tag of this category contains. */
    public String getValue() {
        return name();
    }
}
