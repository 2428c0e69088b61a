/*
 * Lets callers read the items of a finished load and page further without knowing which content
 * network is behind it.
 */
package com.talratra.guang.content.base.info;

import java.util.List;

/** Holds the items a content request loaded (by id) and loads the next page. */
public interface InfoLoader {
    List<InfoData> getItems();

    InfoData getItem(String id);

    /** Loads the next page; the listener gets the new items' ids. */
    void loadMore(InfoListener listener);
}
