/*
 * A single shared entry to the content feed. Each load call creates a new BaiduInfoLoader and
 * starts its first page, answering through the params' listener.
 */
package com.talratra.guang.content.core;

import android.content.Context;

import com.talratra.guang.content.baidu.BaiduInfoLoader;
import com.talratra.guang.content.base.info.InfoParams;

/** Entry of the content feed: {@code ContentSdk.api().load(context, params)} loads the feed the params name (Baidu's). */
public class ContentSdk {
    private static final ContentSdk API = new ContentSdk();

    private ContentSdk() {
    }

    public static ContentSdk api() {
        return API;
    }

    public void load(Context context, InfoParams params) {
        // The loader isn't returned; callers receive it later in onLoaded.
        new BaiduInfoLoader(context, params).load();
    }
}
