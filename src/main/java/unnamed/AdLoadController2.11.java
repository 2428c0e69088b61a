package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告加载核心控制器，负责广告位的请求、加载、缓存管理及回调通知。
 * <p>
 * 主要职责包括：
 * <ul>
 *   <li>发起广告请求并管理加载流程</li>
 *   <li>管理广告实例和缓存</li>
 *   <li>处理竞价相关逻辑</li>
 *   <li>上报加载结果和性能指标</li>
 * </ul>
 * </p>
 */
public class AdLoadController2 {

    private long elapsedMillis;
    private static final int FLAG_1 = 0x1;
    private static final int FLAG_2 = 0x2;
    private static final int FLAG_4 = 0x4;
    private static final int FLAG_8 = 0x8;
    private static final int FLAG_16 = 0x10;
    private static final int FLAG_32 = 0x20;
    private static final int FLAG_64 = 0x40;
    private static final int FLAG_128 = 0x80;
    private static final int FLAG_256 = 0x100;
    private static final int FLAG_512 = 0x200;
    private static final int FLAG_1024 = 0x400;

    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static long defaultTimeoutMillis = 5000;
    public String slotId;

    private final AtomicBoolean loading = new AtomicBoolean();
    private final String positionId;
    private final String adPosName;
    private AdViewState listener;
    private boolean isLoading;
    private TextWrapper adListener;
    private LoaderHolder loaderHolder;
    private long lastLoadTime;
    private String requestId;
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;
    private String adPositionId;
    private AdRecord adConfig3;
    private String logTag;
    private int retryCount2;
    private Context context;

    /**
     * 实现LoadCallback3接口的内部回调，在广告位配置获取成功后继续加载流程
     */
    public static class AdLoadFailureCallback implements LoadCallback3 {
        private final String key;
        private final AdLoadController2 controller;

        @Override
        public void onSuccess(PositionConfigBean bean) {
            long startTime = System.currentTimeMillis();
            if (controller == null) {
                long endTime = System.currentTimeMillis();
                long cost = endTime - startTime;
                if (cost > 1701078742404L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            if (controller.isRequesting()) {
                long endTime = System.currentTimeMillis();
                long cost = endTime - startTime;
                if (cost > 1701078742404L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            if (AdLoadController2.getAdConfig2(controller) != null) {
                AdLoadController2.getAdConfig2(controller).onSuccess(bean);
            }

            AdLoadController2.setPosId(controller, bean.getVAdPosId());
            AdLoadController2.setPosition(controller, bean.getAdPositionType());
            AdLoadController2.setRequestId(controller, bean.getAdPositionTypeName());

            AdLoadController2.getTaskExecutor(controller).recordLoad(bean, key);

            if (controller.isPersistentMode() || controller.hasFlag1024Set()) {
                controller.slotId = String.valueOf(bean.getAdPositionType());
            } else {
                controller.slotId = controller.getAdPosKey();
            }

            if (bean.isAutoStrategy() || bean.isBidStrategy()) {
                Logger.logInfo(EventReporter.defaultLabel, controller.getPositionId() +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdConfigManager.getInstance().markReady();
            }

            if (controller.isInitialized()) {
                if (!TextUtils.isEmpty(AdLoadController2.getPosId(controller))) {
                    boolean isEnqueued = AdCache.getInstance().enqueue(AdLoadController2.getPosId(controller), controller);
                    if (isEnqueued) {
                        Logger.logVerbose(AdLoadController2.getRequestId(controller),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                        AdLoadController2.getPlacementKey(controller) +
                                        StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                        AdLoadController2.getPosId(controller) +
                                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long endTime = System.currentTimeMillis();
                        long cost = endTime - startTime;
                        if (cost > 1701078742404L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    } else {
                        Logger.logVerbose(AdLoadController2.getRequestId(controller),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                        AdLoadController2.getPlacementKey(controller) +
                                        StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                        AdLoadController2.getPosId(controller) +
                                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                AdLoader loader = AdLoadController2.buildLoader(controller, bean);
                if (loader != null) {
                    AdLoadController2.loadAdInternal(controller, bean, loader, key);
                    long endTime = System.currentTimeMillis();
                    long cost = endTime - startTime;
                    if (cost > 1701078742404L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }

            if (controller.isLoaderReuseEnabled() && AdLoadController2.getAdLoader(controller) != null) {
                AdLoadController2.configureLoader(controller, bean, AdLoadController2.getAdLoader(controller));
                Logger.logVerbose(AdLoadController2.getRequestId(controller),
                        AdLoadController2.getPlacementKey(controller) +
                                " " + AdLoadController2.getPosId(controller) +
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                long cost = endTime - startTime;
                if (cost > 1701078742404L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            if (controller.hasFlag8Set() && AdLoadedCache.getInstance().find(controller.slotId) != null) {
                Logger.logDebugChunked(AdLoadController2.getRequestId(controller),
                        AdLoadController2.getPlacementKey(controller) +
                                " " + AdLoadController2.getPosId(controller) +
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdLoadController2.getTaskExecutor(controller).recordResult(bean);
                if (AdLoadController2.getFailListener(controller) != null) {
                    AdLoadController2.getFailListener(controller).onAdLoaded();
                }
                long endTime = System.currentTimeMillis();
                long cost = endTime - startTime;
                if (cost > 1701078742404L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            AdLoadController2.getTaskExecutor(controller).recordRequest(bean);
            int priority = bean.getAdPositionType();
            int priorityCount = AdConfigManager.getInstance().getConfigItem(priority).offset;
            Config config = controller.getOrCreateStats(key);
            long offset = config.getDeadline();

            if (bean.isEmpty() && !TextUtils.isEmpty(bean.getStgId())) {
                TaskRecord report = TaskRecord.fromPositionConfig(bean);
                report.setShowLimit(controller.hashCode());
                EventReporter.fillPositionLimits(report, bean);
                report.setModuleId(key);
                report.setPlacementKey(AdLoadController2.getPlacementKey(controller));
                report.setConsumedTime(SystemClock.uptimeMillis());
                if (controller.hasFlag4Active()) {
                    report.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (controller.isPersistentMode()) {
                    report.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (controller.hasFlag1024Set()) {
                    report.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (controller.isFailed()) {
                    report.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (controller.isExpired()) {
                    report.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    report.setLabel4(bean.isConfigFromCache() ?
                            StringDecoder.decode(new byte[]{}, new byte[]{}) :
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                report.setEnabled(bean.isConfigFromCache());
                if (controller.isPersistentMode()) {
                    report.setTotalTime(AdLoadController2.getLoadTimeout(controller));
                } else {
                    report.setTotalTime(SystemClock.uptimeMillis());
                }
                report.setLocalMode(0);
                report.setOffset(priorityCount);
                report.setStateBits(controller.getStateBits());
                if (AdLoadController2.getLoadCallback(controller) != null) {
                    report.setPayload(AdLoadController2.getLoadCallback(controller).getExtraPayload());
                }
                EventReporter.reportDetailed2(report);
                Logger.logVerbose(AdLoadController2.getRequestId(controller),
                        AdLoadController2.getPlacementKey(controller) + " " + AdLoadController2.getPosId(controller) +
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                BackgroundExecutor.execute(() -> controller.reportPositionFailure(bean));
                long endTime = System.currentTimeMillis();
                long cost = endTime - startTime;
                if (cost > 1701078742404L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            long currentTime = SystemClock.uptimeMillis();
            config.setOffset(currentTime);

            TaskRecord report = TaskRecord.fromPositionConfig(bean);
            report.setModuleId(key);
            report.setPlacementKey(AdLoadController2.getPlacementKey(controller));
            report.setPosition(bean.getFillAdTargetNum());
            report.setConsumedTime(currentTime);
            if (controller.hasFlag4Active()) {
                report.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (controller.isPersistentMode()) {
                report.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (controller.hasFlag1024Set()) {
                report.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (controller.isFailed()) {
                report.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (controller.isExpired()) {
                report.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                report.setLabel4(bean.isConfigFromCache() ? StringDecoder.decode(new byte[]{}, new byte[]{}) :
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            report.setOffset(priorityCount);
            report.setEnabled(bean.isConfigFromCache());
            report.setTitle4(bean.getUseLocalStgReason());
            report.setStateBits(controller.getStateBits());
            if (AdLoadController2.getLoadCallback(controller) != null) {
                report.setPayload(AdLoadController2.getLoadCallback(controller).getExtraPayload());
            }
            report.setRating(controller.getEcpm());
            EventReporter.fillPositionLimits(report, bean);
            config.attachRecord(report);

            TaskRecord detailBean = TaskRecord.fromPositionConfig(bean);
            EventReporter.fillPositionLimits(detailBean, bean);
            detailBean.setModuleId(key);
            detailBean.setShowLimit(controller.hashCode());
            detailBean.setPlacementKey(AdLoadController2.getPlacementKey(controller));
            detailBean.setConsumedTime(offset);
            if (controller.hasFlag4Active()) {
                detailBean.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (controller.isPersistentMode()) {
                detailBean.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (controller.hasFlag1024Set()) {
                detailBean.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (controller.isFailed()) {
                detailBean.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (controller.isExpired()) {
                detailBean.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                detailBean.setLabel4(bean.isConfigFromCache() ?
                        StringDecoder.decode(new byte[]{}, new byte[]{}) :
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            detailBean.setEnabled(bean.isConfigFromCache());
            detailBean.setTitle4(bean.getUseLocalStgReason());
            if (controller.isPersistentMode()) {
                detailBean.setTotalTime(AdLoadController2.getLoadTimeout(controller));
            } else {
                detailBean.setTotalTime(SystemClock.uptimeMillis());
            }
            detailBean.setLocalMode(0);
            detailBean.setOffset(priorityCount);
            detailBean.setStateBits(controller.getStateBits());
            if (AdLoadController2.getLoadCallback(controller) != null) {
                detailBean.setPayload(AdLoadController2.getLoadCallback(controller).getExtraPayload());
            }
            EventReporter.reportDetailed2(detailBean);
            controller.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    AdLoadController2.getPositionIdOf(controller));
            controller.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    AdLoadController2.getPlacementKey(controller));
            controller.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    bean.getCpAdPosId());
            controller.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    bean.getVAdPosId());
            controller.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    bean.getAdPosName());
            controller.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    bean.getStgId());
            Logger.logDebugChunked(AdLoadController2.getRequestId(controller),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            AdLoadController2.getPositionIdOf(controller) +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            AdLoadController2.getPlacementKey(controller) +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.logDebugChunked(AdLoadController2.getRequestId(controller),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            AdLoadController2.getPositionIdOf(controller) +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            AdLoadController2.getPlacementKey(controller) +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getVAdPosId());
            AdLoadController2.runPrivateLoad(controller, key, bean);

            if (AdLoadController2.getAdConfig(controller) == null) {
                Logger.logError(AdLoadController2.getRequestId(controller),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                AdLoadController2.getPositionIdOf(controller) +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                AdLoadController2.getPlacementKey(controller) +
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                BackgroundExecutor.execute(() -> controller.retryLoad());
                long endTime = System.currentTimeMillis();
                long cost = endTime - startTime;
                if (cost > 1701078742404L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            AdLoadController2.applyTag(controller, key);
            Logger.logDebugChunked(AdLoadController2.getRequestId(controller),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            AdLoadController2.getPlacementKey(controller));

            AdLoadController2.setDestroyed(controller, false);
            AdLoadController2.getAdConfig(controller).markStarted();
            int count = controller.countChain();
            AdLoadController2.getMainHandler(controller).removeCallbacksAndMessages(null);
            AdLoadController2.getMainHandler(controller).postDelayed(() -> {
                long methodStart = System.currentTimeMillis();
                AdLoadController2.registerInstance(controller);
                long methodEnd = System.currentTimeMillis();
                long methodCost = methodEnd - methodStart;
                if (methodCost > 1701078742404L) {
                    System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }, AdLoadController2.getAdConfig(controller).getDelayFactor() * count);

            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1701078742404L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


}
