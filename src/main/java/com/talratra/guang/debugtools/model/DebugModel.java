/*
 * One debug page: a title, an optional click action, and an ordered list of items built up through
 * chained appendItem calls. Each instance takes a process-wide unique id at creation, which
 * DebugModelActivity passes around to reopen the page.
 */
package com.talratra.guang.debugtools.model;

import android.content.Context;

import com.talratra.guang.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 调试菜单中的一页：标题与其调试项；带点击动作的页在菜单中点击时执行动作而不打开列表
 */
public class DebugModel {

    public interface IDebugModelClick {
        void onClick();
    }

    /**
     * Shared by all instances and starting at 1. AtomicLong keeps ids unique even when pages are
     * created on several threads.
     */
    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    private final long id;
    private final Context context;
    private final String title;
    private final IDebugModelClick click;
    private final List<DebugModelItem> items = new ArrayList<>();

    private DebugModel(Context context, String title, IDebugModelClick click) {
        this.id = NEXT_ID.getAndIncrement();
        this.context = context;
        this.title = title;
        this.click = click;
    }

    public static DebugModel newDebugModel(Context context, String title) {
        return new DebugModel(context, title, null);
    }

    public static DebugModel newDebugModel(Context context, String title, IDebugModelClick click) {
        return new DebugModel(context, title, click);
    }

    public DebugModel appendItem(DebugModelItem item) {
        // Null items are skipped, so callers can chain appendItem without null checks.
        if (item != null) {
            items.add(item);
        }
        return this;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public IDebugModelClick getClick() {
        return click;
    }

    public List<DebugModelItem> getItems() {
        // Returns a read-only view: callers see later additions but can't modify the list.
        return Collections.unmodifiableList(items);
    }
}
