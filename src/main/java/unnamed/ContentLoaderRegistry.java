/*
 * Keeps one process-wide map from content ID to the InfoLoader that the content SDK returns after
 * a load. loadContent builds request parameters from an InfoLoadConfig, attaches a listener and
 * starts the load through ContentSdk. On success the listener posts a TaskRunner task that stores
 * the loader under the config's content ID and then passes the returned ID list to the optional
 * callback. On failure the callback gets null. Until a load for an ID has succeeded, getLoader
 * returns null for it. All access goes through the single instance held by SingletonHolder.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talratra.guang.content.base.info.InfoListener;
import com.talratra.guang.content.base.info.InfoLoader;
import com.talratra.guang.content.base.info.InfoParams;
import com.talratra.guang.content.core.ContentSdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * 保存由 {@link #loadContent} 加载得到的 {@link InfoLoader} 实例，按内容 ID 索引。
 */
public class ContentLoaderRegistry {

    /**
     * Written only from the listener's TaskRunner tasks. A later successful load for the same
     * content ID overwrites the earlier loader.
     */
    private final Map<String, InfoLoader> loaders = new HashMap<>();

    public static ContentLoaderRegistry getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 根据内容 ID 从注册表获取已加载的 Loader。
     * 如果尚未加载，可能返回 null，调用方需要处理空值的情况。
     */

    public InfoLoader getLoader(String key) {
        // Checks containsKey first, so an ID that was never loaded, or whose load failed, gives
        // null rather than a stale entry.
        if (!loaders.containsKey(key)) {
            return null;
        }
        return loaders.get(key);
    }

    /**
     * 以内容 ID 为 key 加载内容，并把创建出来的 Loader 存入注册表。
     *
     * @param context 用于加载流程的 Activity/Context（可能为空）
     * @param config  用于构造 InfoLoader 的参数
     * @param onLoaded 可选回调，参数为加载返回的列表；加载失败时为 null
     */
    public void loadContent(
            @Nullable Context context,
            InfoLoadConfig config,
            @Nullable ResultFunction<? super List<String>, NoValue> onLoaded
    ) {
        // Every request uses a 5000 timeout and a page size of 20, whatever the config holds. Only
        // the content ID and sub-channel ID come from config.
        InfoParams.Builder paramsBuilder = InfoParams.newBuilder(config.contentId)
                .baiduSubChannelId(config.subChannelId)
                .requestTimeout(5000)
                .pageSize(20);

        InfoParams params = paramsBuilder
                .listener(new InfoListener() {
                    private void storeLoader(InfoLoadConfig cfg,
                                             InfoLoader loader,
                                             @Nullable ResultFunction<? super List<String>, NoValue> callback,
                                             @Nullable List<String> ids) {
                        // The loader is stored before the callback runs, so the callback can
                        // already get it with getLoader(cfg.contentId).
                        ContentLoaderRegistry.this.loaders.put(cfg.contentId, loader);
                        if (callback != null) {
                            callback.invoke(ids);
                        }
                    }

                    public void onLoaded(@NonNull InfoLoader loader, @androidx.annotation.Nullable List<String> ids) {
                        TaskRunner.run(() -> storeLoader(config, loader, onLoaded, ids));
                    }

                    // The reason string is dropped and the registry is left unchanged. The
                    // callback only sees null, the same value it would get for a successful load
                    // that returned a null list.
                    public void onFailed(String reason) {
                        TaskRunner.run(() -> {
                            if (onLoaded != null) {
                                onLoaded.invoke(null);
                            }
                        });
                    }
                })
                .build();

        // context may be null and is passed through to the SDK unchanged.
        ContentSdk.api().load(context, params);
    }


    public static class SingletonHolder {
        private static final ContentLoaderRegistry INSTANCE = new ContentLoaderRegistry();

        private SingletonHolder() {
        }

        public static ContentLoaderRegistry getInstance() {
            return INSTANCE;
        }
    }
}
