/*
 * Fans ad-load outcomes out to a fixed set of six AdController2 listeners held by a lazily created
 * singleton. onLoadReady submits one AsyncExecutor2 task per listener, and each task calls that
 * listener's loadAd with the loader. onLoadFailed submits one task per listener that calls its
 * showAd. In both cases the listener's callback result is reported to UserSessionManager2 together
 * with that listener's current state. The listener list is filled only in the private constructor,
 * so every event reaches the same listeners in the same submission order.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告加载器分发器，实现AdLoadListener2接口
 * 负责将广告加载事件分发给多个监听器处理
 */
public class AdLoaderDispatcher implements AdLoadListener2 {
    // 存储所有广告加载监听器的列表
    private final List<AdController2> loaderListeners = new ArrayList<>();

    /**
     * 获取AdLoaderDispatcher单例实例
     * 
     * @return AdLoaderDispatcher实例
     */
    public static AdLoaderDispatcher getInstance() {
    	long currentTimeMillis = System.currentTimeMillis();
        // Delegates to the holder, so the instance is built on first use rather than when this
        // class loads.
        AdLoaderDispatcher dispatcher = Holder.getInstance();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742421L) {
        	System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dispatcher;
    }

    /**
     * 单例模式的内部持有器类
     */
    public static class Holder {
        // 私有构造函数，防止外部实例化
    	private Holder() {}
        
        // 单例实例
        private static final AdLoaderDispatcher INSTANCE = new AdLoaderDispatcher();
        
        /**
         * 获取Holder中的单例实例
         * 
         * @return AdLoaderDispatcher实例
         */
        public static AdLoaderDispatcher getInstance() {
        	long currentTimeMillis = System.currentTimeMillis();
			// INSTANCE is created during Holder's class initialization, which the JVM runs once
			// and thread-safely on the first call to this method.
			AdLoaderDispatcher dispatcher = INSTANCE;
			long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
			if (currentTimeMillis2 > 1701078742420L) {
				System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
            return dispatcher;
        }
    }

    /**
     * 当广告加载准备就绪时调用
     * 将广告加载结果分发给所有监听器
     */
    @Override
    public void onLoadReady(AdLoader loader) {
    	long currentTimeMillis = System.currentTimeMillis();
    	// A null loader is dropped, and no listener task is submitted for it.
    	if (loader == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1701078742421L) {
            	System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 遍历所有监听器，为每个监听器异步执行广告加载处理
        for (final AdController2 controller : loaderListeners) {
            // Each listener gets its own task. The lambda captures this iteration's controller and
            // the loader parameter, so the tasks share no loop variable.
            AsyncExecutor2.executeTimed(() -> {
                // 调用监听器的广告加载方法，并传入回调处理结果
                deliverLoader(controller, loader);
            });
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742421L) {
        	System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 将事件分发给所有监听器
     */
    @Override
    public void onLoadFailed() {
    	long currentTimeMillis = System.currentTimeMillis();
        // 遍历所有监听器，为每个监听器异步执行回调
        for (final AdController2 controller : loaderListeners) {
            // Unlike onLoadReady, no loader is passed on; each listener is only asked to run
            // showAd with a reporting callback.
            AsyncExecutor2.executeTimed(() -> {
                // 调用监听器的处理方法
                attachLogger(controller);
            });
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742421L) {
        	System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 私有构造函数，初始化监听器列表
     * 添加默认的监听器实现
     */
    private AdLoaderDispatcher() {
        // 初始化默认的监听器列表
        loaderListeners.add(RevenueTracker.getInstance());
        // The order of these calls fixes the order in which tasks are submitted for each event.
        // RevenueTracker, added just above, is a shared instance; the others are fresh objects
        // owned by this dispatcher.
        loaderListeners.add(new AdEcpmTracker());
        loaderListeners.add(new EcpmFetcher());
        loaderListeners.add(new BidPriceLoader());
        loaderListeners.add(new AdLoadCounter());
        loaderListeners.add(new AdShowCounter());
    }

    /**
     * 为指定的监听器设置广告加载回调
     * 
     * @param controller 广告控制器
     */
    private void deliverLoader(final AdController2 controller, AdLoader loader) {
    	long currentTimeMillis = System.currentTimeMillis();
        // The state is read from the controller when onResult runs, not when loadAd is called.
        controller.loadAd(loader, new AdController2.AdResultCallback() {
            // 当广告加载结果可用时调用
            @Override
            public void onResult(String result) {
            	long currentTimeMillis1 = System.currentTimeMillis();
                // 上报广告状态
                UserSessionManager2.getInstance().reportStatus(controller.getState(), result);
                long elapsed1 = System.currentTimeMillis() - currentTimeMillis1;
                if (elapsed1 > 1701078742420L) {
                    System.out.println(elapsed1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // Prints the elapsed milliseconds only when they exceed the fixed threshold; the dispatch
        // itself is unaffected.
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742421L) {
        	System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 为指定的监听器设置结果回调
     * 
     * @param controller 广告控制器
     */
    private void attachLogger(final AdController2 controller) {
    	long currentTimeMillis = System.currentTimeMillis();
        // Uses the same reporting path as deliverLoader, but triggers it through showAd and
        // without a loader.
        controller.showAd(new AdController2.AdResultCallback() {
            // 当广告结果可用时调用
            @Override
            public void onResult(String result) {
            	long currentTimeMillis1 = System.currentTimeMillis();
                // 上报广告状态
                UserSessionManager2.getInstance().reportStatus(controller.getState(), result);
                long elapsed1 = System.currentTimeMillis() - currentTimeMillis1;
                if (elapsed1 > 1701078742420L) {
                    System.out.println(elapsed1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742421L) {
        	System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
