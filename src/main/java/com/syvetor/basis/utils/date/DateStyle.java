/*
 * Each constant carries its SimpleDateFormat pattern, fixed at construction. HH_MM_SS_MERGE has no
 * separators, so 09:05:07 becomes 090507.
 */
package com.syvetor.basis.utils.date;

/** Date text layouts. */
public enum DateStyle {
    YYYY_MM_DD("yyyy-MM-dd"),
    YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss"),
    HH_MM_SS_MERGE("HHmmss");

    private final String value;

    DateStyle(String value) {
        this.value = value;
    }

    /** The SimpleDateFormat pattern. */
    public String getValue() {
        return value;
    }
}
