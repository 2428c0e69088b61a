package unnamed;
import android.os.SystemClock;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadController2 {

    private static final int FLAG_8 = 1 << 3;

    private final AdPositionManager reporter;
    private final AtomicBoolean loadingFlag;
    private final String positionId;
    private StringBuilder logBuilder;
    private long lastRequestTime;
    private BottomAdConfigHolder adConfig;
    private AdRecord adConfig3;
    private AdChainNode adChain;
    public String slotId;

    private AdLoader cachedLoader = null;

    public String getLog() {
        long startTime = System.currentTimeMillis();
        if (logBuilder == null) {
            logBuilder = new StringBuilder("");
        }
        String log = logBuilder.toString();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1701078742405L) {
            System.out.println(elapsedTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return log;
    }

    public String getRequestDescription(final String key) {
        long startTime = System.currentTimeMillis();
        Config config = getOrCreateStats(key);
        String label = config.getLabel();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1701078742406L) {
            System.out.println(elapsedTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return label;
    }

    public synchronized void loadAd(final String key) {
        long startTime = System.currentTimeMillis();
        Config config = getOrCreateStats(key);
        boolean active = config.isActive();
        int priority = config.getPriority();
        int size = config.getSize();
        int depth = config.getDepth();
        String label = config.getLabel();
        final TaskRecord container = config.getContainer();
        int batchCount = container.getBatchCount();
        boolean enabled = container.isEnabled();
        String description = container.getDescription3();
        container.setHeader2(reporter.getPositionId());
        boolean loaded = true;

        if (!active) {
            AdLoader loader = findLoader();
            final long lastSyncTime = container.getLastSyncTime();
            long uptimeMillis = SystemClock.uptimeMillis();
            // Prefer the cached loader when it belongs to this key and ranks higher
            if (cachedLoader != null && cachedLoader.getKey().equals(key) && (loader == null || loader.getPriority() < cachedLoader.getPriority())) {
                loader = cachedLoader;
                Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId());
            }
            if (loader != null) {
                TaskRecord record;
                if (!loader.isLoaded() || loader.getKey().equals(key)) {
                    record = loader.getTaskRecord();
                    record.setAdId(loader.getAdId());
                    if (hasFlag4Active()) {
                        record.setStgId(loader.getAdId());
                        record.setPath(loader.getApiResponse().getReference());
                        record.setMinScore(loader.getPriority());
                        record.setAppVersion(loader.getTaskRecord().getNote());
                        long loadedAt = loader.getLoadedAt();
                        record.setTotalTime(loadedAt - adConfig3.getTimestamp());
                    }
                } else {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (hasFlag4Active()) {
                        container.setStgId(container.getTitle2());
                        container.setPath(container.getKey());
                        container.setMinScore(container.getBaseValue());
                        container.setAppVersion(container.getNote());
                        long totalTime = SystemClock.elapsedRealtime() - adConfig3.getTimestamp();
                        container.setTotalTime(totalTime);
                    }
                    record = container;
                }
                Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + record.getTitle2() + StringDecoder.decode(new byte[]{}, new byte[]{}) + record.getKindName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + record.getBaseValue());
                reportStatus(record, getRegistryEntry());
                if (hasFlag4Active()) {
                    record.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    record.setUrl2(adConfig3.getLabel());
                    record.setHost(adConfig3.getName());
                    record.setScale2(adConfig3.getPrice());
                    record.setStgName(adConfig3.getDescription());
                } else if (isPersistentMode()) {
                    record.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (hasFlag1024Set()) {
                    record.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isFailed()) {
                    record.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isExpired()) {
                    record.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                if (loader.getExtra() != null) {
                    record.setExtraHash(loader.getExtra().hashCode());
                }
                record.setAlgFlag(container.getConfigFromCache());
                record.setIndex2(priority);
                record.setBufferSize(size);
                record.setRetryCount2(depth);
                record.setSubtitle(label);
                record.setPosition(batchCount);
                record.setEnabled(enabled);
                record.setTitle4(description);
                long offset = config.getOffset();
                long loadDuration = uptimeMillis - offset;
                if (loadDuration <= 0) {
                    loadDuration = SystemClock.uptimeMillis() - offset;
                }
                reporter.setRequestTimeout(loadDuration);

                Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + record.getTitle2()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + loadDuration);

                Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                EventReporter.reportFullDetail(record, offset, uptimeMillis, loadDuration);

                config.setActive(true);
                if (config.isEnabled()) {
                    config.setEnabled(false);

                    reporter.onNodeLoaded(adChain);
                }

                TaskRecord loaderRecord = loader.getTaskRecord();
                long now = System.currentTimeMillis();
                BidRecordCache.getInstance().putRecord(true, loaderRecord.getPlacement(), loader.getSlotName(), loaderRecord.getKindName(), loader.getAdId(), loader.getLoadCount(), loaderRecord.getValue(), loaderRecord.getKey(), false, now);
            } else {
                reportStatus(container, getRegistryEntry());
                if (hasFlag4Active()) {
                    container.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isPersistentMode()) {
                    container.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (hasFlag1024Set()) {
                    container.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isFailed()) {
                    container.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isExpired()) {
                    container.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                container.setExtraHash(hashCode());
                container.setIndex2(priority);
                container.setBufferSize(size);
                container.setRetryCount2(depth);
                container.setSubtitle(label);
                long finishTime = SystemClock.uptimeMillis();
                container.setFinishTime(finishTime);

                EventReporter.reportFullDetail(container, lastSyncTime, uptimeMillis, container.getRemainingTime());
                long remainingTime = container.getRemainingTime();

                Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + remainingTime);

                Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                reporter.setRequestTimeout(container.getRemainingTime());

                config.setActive(true);
                if (config.isEnabled()) {
                    config.setEnabled(false);

                    reporter.onNodeLoaded(adChain);
                }
            }
        } else {
            Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            loaded = false;
        }

        reportRequest(slotId);

        if (loaded) {
            applyConfig(null);
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1701078742406L) {
            System.out.println(elapsedTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void trimCache() {

        long startTime = System.currentTimeMillis();
        addFlags(16);
        long elapsedTime = System.currentTimeMillis() - startTime;

        if (elapsedTime > 1701078742405L) {
            System.out.println(elapsedTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public void recordAdResult(String key, AdResolver.AdSelection selection) {
        long startTime = System.currentTimeMillis();
        if (selection == null) {

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1701078742406L) {
                System.out.println(elapsedTime
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }


        Config config = getOrCreateStats(key);
        TaskRecord record = config.getContainer();
        if (record != null) {
            record.setTag(selection.format);
            record.setCpAdPosIdText(selection.network);
            record.setEcpm(selection.score);
            record.setWeight(selection.minValue);

            record.setNote2(selection.placement);

            record.setRetryLimit(2);
            if (record.getIndex() > 0) {
                record.setRetryLimit(record.getIndex());
            } else {
                record.setRetryLimit(2);
            }

            CandidatePool.CandidateGroup group = selection.config;
            if (group != null) {
                record.setPriority(group.getLevel());
                record.buildKey(group.getRank(), group.getTotal());
            }
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1701078742406L) {
            System.out.println(elapsedTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
