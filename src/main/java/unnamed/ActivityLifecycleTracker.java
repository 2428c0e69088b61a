package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 跟踪激励视频广告页：展示前以 key 登记广告页的关键字（页面类名片段），广告页真正打开时记下；
 * 展示回调里 removeKeywords(key) 取回“登记后是否打开过匹配的页面”。另记应用是否在前台，
 * 以及按类型去重的上报值。
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    private static ActivityLifecycleTracker instance;

    private final Map<String, List<String>> keywords = new HashMap<>();
    private final Set<String> opened = new HashSet<>();
    private final Set<String> recorded = new HashSet<>();
    private int resumedCount;

    public static synchronized ActivityLifecycleTracker getInstance() {
        if (instance == null) {
            instance = new ActivityLifecycleTracker();
            Application application = AppCore.getApplication();
            if (application != null) {
                application.registerActivityLifecycleCallbacks(instance);
            }
        }
        return instance;
    }

    /** 展示前登记：key 对应的广告页类名含 tags 中任一片段 */
    public synchronized void registerKeywords(String key, List<String> tags) {
        keywords.put(key, tags != null ? new ArrayList<>(tags) : new ArrayList<>());
        opened.remove(key);
    }

    /** 取消登记；返回登记期间是否打开过匹配的广告页 */
    public synchronized boolean removeKeywords(String key) {
        boolean wasOpened = opened.remove(key);
        keywords.remove(key);
        return wasOpened;
    }

    /** 该类型下的值是否已记过（首次调用时记下，返回 false） */
    public synchronized boolean isAlreadyRecorded(String type, String value) {
        return !recorded.add(type + '\u0001' + value);
    }

    public synchronized boolean isForeground() {
        return resumedCount > 0;
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        String name = activity.getClass().getName();
        for (Map.Entry<String, List<String>> entry : keywords.entrySet()) {
            for (String tag : entry.getValue()) {
                if (tag != null && !tag.isEmpty() && name.contains(tag)) {
                    opened.add(entry.getKey());
                }
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        resumedCount++;
    }

    @Override
    public synchronized void onActivityPaused(Activity activity) {
        if (resumedCount > 0) {
            resumedCount--;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
