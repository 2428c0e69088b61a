package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 负责某个广告位的加载器选择与加载流程。
 */
public class AdLoadController2 {

    private static final int MAX_CACHE_ITEMS = 1024;

    private static final int MAX_RETRY_COUNT = 2;

    private static final int DEFAULT_PRIORITY = 1;

    private static final int FLAG_32 = 1 << 5;

    private static final int BUFFER_SIZE = 512;

    private static final int FLAG_8 = 1 << 3;

    private static final int FLAG_16 = 1 << 4;

    private static final int FLAG_128 = 1 << 7;

    private static final int FLAG_64 = 1 << 6;

    private static final int FLAG_256 = 1 << 8;

    private static final int FLAG_4 = 1 << 2;

    @Deprecated
    public static final String LEGACY_VALUE = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static long defaultTimeoutMillis = 5000L;

    private final AdPositionManager reporter;

    private Context context;

    private BottomAdConfigHolder adConfig;
    private LoadCallback3 adConfig2;
    private final String adPosName;
    private String adPosKey;
    private AdRecord adConfig3;
    private String adPositionId;
    private AdChainNode adChain;
    private CompositeAdListener adListener2;
    private AdLoaderRegistry adListener3;
    private AdViewState listener;
    private boolean isLoading;
    private final String positionId;
    private TextWrapper adListener;
    private final AtomicBoolean loadingFlag;
    private List<AdCallback> callbacks = new CopyOnWriteArrayList<>();
    private final AtomicBoolean loading = new AtomicBoolean();
    /**
     * 按位保存的状态标记
     */
    private int retryCount = 0;
    private final Map<String, Config> loaderCache = new ConcurrentHashMap<>();
    private boolean fallbackAllowed = false;
    private AdLoader cachedLoader = null;
    private AdLoader currentLoader;
    private boolean hasLoaded;
    private long elapsedMillis;
    private long lastLoadTime;
    private long loadStartTime;
    private final Handler mainHandler;
    private boolean enabled;
    private String requestId;
    private int retryCount2;
    private long lastRequestTime;
    private String logTag;
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;
    private StringBuilder logBuilder;
    public String extra;
    public volatile boolean released;

    public AdLoadController2(Context context, @NonNull TextWrapper listener) {
        this(context, listener, null, null);
    }

    private void addFlags(int flags) {
        long start = System.currentTimeMillis();
        retryCount |= flags;
        long end = System.currentTimeMillis();
        if ((end - start) > 1701078742405L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdChainNode getAdConfig(AdLoadController2 controller2) {
        long start = System.currentTimeMillis();
        AdChainNode node = controller2.adChain;
        long end = System.currentTimeMillis();
        if ((end - start) > 1701078742407L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return node;
    }

    public static void applyTag(AdLoadController2 controller2, String tag) {
        long start = System.currentTimeMillis();
        controller2.reportChainStatus(tag);
        long end = System.currentTimeMillis();
        if ((end - start) > 1701078742407L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdLoader buildLoader(AdLoadController2 controller2, PositionConfigBean bean) {
        long start = System.currentTimeMillis();
        AdLoader loader = controller2.selectLoader(bean);
        long end = System.currentTimeMillis();
        if ((end - start) > 1701078742407L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    public static void triggerLoad(AdLoadController2 controller2) {
        long start = System.currentTimeMillis();
        controller2.destroy();
        long end = System.currentTimeMillis();
        if ((end - start) > 1701078742407L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void removeFlags(int flags) {
        long start = System.currentTimeMillis();
        retryCount = (retryCount & (~flags));
        long end = System.currentTimeMillis();
        if ((end - start) > 1701078742405L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String setRequestId(AdLoadController2 controller2, String id) {
        long start = System.currentTimeMillis();
        controller2.requestId = id;
        long end = System.currentTimeMillis();
        if ((end - start) > 1701078742407L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    public static void showAd(AdLoadController2 controller2, Activity activity, int width, PositionConfigBean bean) {
        long start = System.currentTimeMillis();
        controller2.loadAndShow(activity, width, bean);
        long end = System.currentTimeMillis();
        if ((end - start) > 1701078742407L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void dispatchLoad(ItemInfo info) {
        long start = System.currentTimeMillis();
        BackgroundExecutor.execute(() -> {
            dispatchEvent(info);
        });
        long end = System.currentTimeMillis();
        if ((end - start) > 1701078742405L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdPositionManager getTaskExecutor(AdLoadController2 controller2) {
        long start = System.currentTimeMillis();
        AdPositionManager manager = controller2.reporter;
        long end = System.currentTimeMillis();
        if ((end - start) > 1701078742407L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return manager;
    }

    private boolean hasFlags(int flags) {
        long start = System.currentTimeMillis();
        boolean result = (retryCount & flags) == flags;
        long end = System.currentTimeMillis();
        if ((end - start) > 1701078742405L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    public static String getPlacementKey(AdLoadController2 controller2) {
        long start = System.currentTimeMillis();
        String id = controller2.positionId;
        long end = System.currentTimeMillis();
        if ((end - start) > 1701078742407L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    public static int setPosition(AdLoadController2 controller2, int position) {
        long start = System.currentTimeMillis();
        controller2.retryCount2 = position;
        long end = System.currentTimeMillis();
        if ((end - start) > 1701078742407L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return position;
    }

    private void handleConfigResult() {
        long start = System.currentTimeMillis();
        if (this.highEcpmItem != null) {
            String clientId = EventReporter.getClientId();
            Config adCacheX = getOrCreateStats(clientId);
            adCacheX.setDeadline(this.lastRequestTime);
            if (this.highEcpmItem.isSuccess()) {
                new AdLoadFailureCallback(this, clientId).onSuccess(this.highEcpmItem);
            } else {
                new AdLoadFailureCallback(this, clientId).onError(-1, this.highEcpmItem.errorMsg);
            }
        } else if (this.adListener2 != null) {
            this.adListener2.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long end = System.currentTimeMillis();
        if ((end - start) > 1701078742407L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 在已缓存的最优加载器与两个新建加载器之间，取 getPriority 更高的一个。
     */
    private AdLoader selectBestLoader() {
        long start = System.currentTimeMillis();
        AdLoader[] loaders = AdLoaderSelector.loadBestAds(positionId, this, null, true, false);
        AdLoader best;
        if (loaders != null && loaders.length > 0) {
            best = loaders[0];
        } else {
            best = null;
        }
        if (best != null) {
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + best.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + best.getLoaderClass() + StringDecoder.decode(new byte[]{}, new byte[]{}) + best.getLoaderStatus() + StringDecoder.decode(new byte[]{}, new byte[]{}) + best.getLoadCount() + StringDecoder.decode(new byte[]{}, new byte[]{}) + best.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) + best.getTimestamp() + StringDecoder.decode(new byte[]{}, new byte[]{}) + best.getLoaderId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adPosKey);
        }
        AdLoader primary = null;
        AdLoader fallbackLoader = null;
        String platform = getSlotId();
        if (platform != null) {
            primary = createLoader(platform, this.adPosKey, 0);
            if (primary != null) {
                Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + primary.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + primary.getLoaderClass() + StringDecoder.decode(new byte[]{}, new byte[]{}) + primary.getLoaderStatus() + StringDecoder.decode(new byte[]{}, new byte[]{}) + primary.getLoadCount() + StringDecoder.decode(new byte[]{}, new byte[]{}) + primary.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) + primary.getTimestamp() + StringDecoder.decode(new byte[]{}, new byte[]{}) + primary.getLoaderId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adPosKey);
            }
            fallbackLoader = createLoader(platform, this.adPosKey, 1);
            if (fallbackLoader != null) {
                Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + fallbackLoader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + fallbackLoader.getLoaderClass() + StringDecoder.decode(new byte[]{}, new byte[]{}) + fallbackLoader.getLoaderStatus() + StringDecoder.decode(new byte[]{}, new byte[]{}) + fallbackLoader.getLoadCount() + StringDecoder.decode(new byte[]{}, new byte[]{}) + fallbackLoader.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) + fallbackLoader.getTimestamp() + StringDecoder.decode(new byte[]{}, new byte[]{}) + fallbackLoader.getLoaderId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adPosKey);
            }
        }
        if (fallbackLoader == null || (primary != null && primary.getPriority() > fallbackLoader.getPriority())) {
            fallbackLoader = primary;
        }
        if (fallbackLoader != null && (best == null || !(best.getPriority() > fallbackLoader.getPriority()))) {
            best = fallbackLoader;
        }
        long end = System.currentTimeMillis();
        if ((end - start) > 1701078742407L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return best;
    }

    public static boolean isLoadInProgress(AdLoadController2 controller2) {
        long start = System.currentTimeMillis();
        boolean is = controller2.isLoading;
        long end = System.currentTimeMillis();
        if ((end - start) > 1701078742407L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return is;
    }

    public static CompositeAdListener getFailListener(AdLoadController2 controller2) {
        long start = System.currentTimeMillis();
        CompositeAdListener listener = controller2.adListener2;
        long end = System.currentTimeMillis();
        if ((end - start) > 1701078742407L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getPositionId(AdLoadController2 controller2) {
        long start = System.currentTimeMillis();
        String id = controller2.adPosKey;
        long end = System.currentTimeMillis();
        if ((end - start) > 1701078742407L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

}
