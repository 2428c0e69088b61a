/*
 * Keeps one shared, lazily created holder of a config request queue built on the application
 * context, and forwards two kinds of ad configuration requests to that queue. fetchRaw passes the
 * queue's result to the caller's callback unchanged, while fetchConfig receives a JSON object,
 * turns it back into text and parses it with fastjson into AdConfigResponse before delivering it.
 * Failures from either request reach the caller only as the error's message string. Each method
 * times its own work and prints the elapsed time only when it exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;

/**
 * Ad配置仓库类，用于管理广告配置信息的获取与处理
 */
public class AdConfigRepository {

    /**
     * Declared volatile so that the double-checked locking in getInstance never lets another
     * thread see a reference to a partly constructed repository.
     */
    private static volatile AdConfigRepository instance;
    private static final String EMPTY = "";
    private final ConfigRequestQueue requestQueue;

    private AdConfigRepository(Context context) {
        // Only the application context is kept, so the singleton does not hold on to an Activity
        // or other short-lived context passed by whichever caller creates it first.
        Context applicationContext = context.getApplicationContext();
        requestQueue = new ConfigRequestQueue(applicationContext);
    }

    /**
     * 获取AdConfigRepository实例的方法，使用双重检查锁定确保单例模式
     *
     * @param context 上下文对象，用于构建ConfigRequestQueue实例
     * @return 返回AdConfigRepository的单例实例
     */
    public static AdConfigRepository getInstance(Context context) {
        final long start = System.currentTimeMillis();
        try {
            // The outer check skips locking once the instance exists; the inner check stops two
            // threads that both saw null from each building a repository. Only the first caller's
            // context is used, and contexts passed on later calls are ignored.
            if (instance == null) {
                synchronized (AdConfigRepository.class) {
                    if (instance == null) {
                        instance = new AdConfigRepository(context);
                    }
                }
            }
            return instance;
        } finally {
            final long duration = System.currentTimeMillis() - start;
            if (duration > 1701078742182L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 请求原始广告配置并返回结果。
     *
     * @param callback 回调接口，用于处理配置结果或错误。
     */
    public void fetchRaw(ResultCallback3<AdConfigResponse> callback) {
        final long start = System.currentTimeMillis();

        // The success lambda forwards the queue's AdConfigResponse as is; only the error path is
        // wrapped with timing of its own.
        requestQueue.requestRaw(
                adPositionConfig -> callback.onSuccess(adPositionConfig),
                error -> {
                    final long start1 = System.currentTimeMillis();
                    // Only the message is passed on, so the error's type and cause never reach the
                    // caller.
                    callback.onError(error.getMessage());
                    final long duration1 = System.currentTimeMillis() - start1;
                    if (duration1 > 1701078742182L) {
                        System.out.println(duration1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
        );
        // This measures just the call to requestRaw; time spent in the error callback is measured
        // separately inside that lambda.
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1701078742182L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 异步获取广告配置信息。
     *
     * @param callback 回调接口，用于返回成功或错误的结果。
     */
    public void fetchConfig(ResultCallback3<AdConfigResponse> callback) {
        final long start = System.currentTimeMillis();
        requestQueue.requestConfig(
                // 成功回调：当广告请求成功时，从JSON对象解析出AdPositionConfig。
                jsonObject -> {
                    final long start1 = System.currentTimeMillis();
                    // Converting the JSON object to a string and reparsing it lets fastjson map
                    // its fields onto AdConfigResponse; if parsing throws, the exception leaves
                    // this lambda and onSuccess is not called.
                    callback.onSuccess(JSON.parseObject(jsonObject.toString(), AdConfigResponse.class));
                    final long duration1 = System.currentTimeMillis() - start1;
                    if (duration1 > 1701078742182L) {
                        System.out.println(duration1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                },
                // 失败回调：当广告请求失败时，回调错误信息。
                error -> {
                    final long start1 = System.currentTimeMillis();
                    callback.onError(error.getMessage());
                    final long duration1 = System.currentTimeMillis() - start1;
                    if (duration1 > 1701078742182L) {
                        System.out.println(duration1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
        );
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1701078742182L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
