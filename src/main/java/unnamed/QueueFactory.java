/*
 * Builds and caches Volley request queues that use an OkHttpClient-backed stack and a disk cache.
 * getQueue and getAppQueue each create one queue lazily under the class lock, then return that
 * instance on every later call. createQueue builds a new, already started queue each time.
 */
package unnamed;

import com.android.volley.toolbox.BasicNetwork;

import com.android.volley.ExecutorDelivery;

import com.android.volley.toolbox.DiskBasedCache;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.RequestQueue;

import java.io.File;
import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;

public class QueueFactory {

    private static RequestQueue appQueue;
    private static RequestQueue contextQueue;
    private static RequestQueue sharedQueue;

    private QueueFactory() {
    }

    /**
     * Only the first call's context is used. With 8 cores this uses max(6, 7) = 7 threads, and
     * with 4 cores it uses 6.
     */
    public static synchronized RequestQueue getQueue(Context context) {
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        if (contextQueue == null) {
            contextQueue = createQueue(context, Math.max(6, availableProcessors - 1));
        }
        return contextQueue;
    }

    public static synchronized RequestQueue getAppQueue() {
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        if (appQueue == null) {
            Application contextApp = AppContext.getApplication();
            // Caps the thread count at four: 8 cores gives min(4, 7) = 4, and 3 cores gives 2.
            appQueue = createQueue(contextApp, Math.min(4, availableProcessors - 1));
        }
        return appQueue;
    }



    public static RequestQueue createQueue(Context context, int threadPoolSize) {
        // 定义缓存目录
        File cacheDir = new File(context.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 创建OkHttpClient实例
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        OkHttpClient okHttpClient = builder.build();
        OkHttpStack httpStack = new OkHttpStack(okHttpClient);

        // 创建Network处理器，使用OkHttp
        BasicNetwork network = new BasicNetwork(httpStack);

        // 创建缓存
        DiskBasedCache cache = new DiskBasedCache(cacheDir);
        // Responses are delivered one at a time on AsyncTask's serial background executor, not on
        // the main thread.
        Executor executor = AsyncTask.SERIAL_EXECUTOR;

        // 创建RequestQueue实例
        RequestQueue queue = new RequestQueue(cache, network, threadPoolSize, new ExecutorDelivery(executor));

        // 开启请求队列的处理循环
        queue.start();

        return queue;
    }
}
