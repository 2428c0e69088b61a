/*
 * Receives the outcome of a load. onLoaded gets the loader to read items from by the given ids.
 * onFailed gets a text reason, which BaiduInfoLoader sends as code:message.
 */
package com.talratra.guang.content.base.info;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/** Answer of a content request: the loader holding the items and the items' ids, or why it failed. */
public interface InfoListener {
    void onLoaded(@NonNull InfoLoader loader, @Nullable List<String> ids);

    void onFailed(String reason);
}
