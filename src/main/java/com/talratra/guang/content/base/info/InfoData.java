/*
 * The common view of a feed item, whatever network it came from, so the feed can show its title
 * and branch on its kind and source.
 */
package com.talratra.guang.content.base.info;

import com.talratra.guang.content.base.ContentType;

/** One item of a content feed. */
public interface InfoData {
    String getTitle();

    ContentType getType();

    InfoType getInfoType();
}
