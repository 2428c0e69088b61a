package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

public abstract class AbstractAdChain extends AdChainNode implements Observer {

  private static final int MAX_LOAD_ATTEMPTS = 25;
  private final Map<AdLoader, Boolean> loaderStates = new HashMap<>();
  public final Handler mainHandler = new Handler(Looper.getMainLooper());
  private AdViewCallback adController;
  public boolean bidding;
  public boolean autoReload;
  public boolean hasFailed;
  public AdChainNode adContext;
  private AdLoader activeLoader;

  public void startLoading() {
    long currentTimeMillis = System.currentTimeMillis();
    requestLoad();
    pollingLoaders(null);
    AdLoader loader = takeFirstLoader();
    if (loader != null) {
      loading = true;
      Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
      BackgroundExecutor.execute(() -> notifyLoaderLoaded(loader));
    } else {
      Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId, enabled);
      Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
      BackgroundExecutor.execute(this::notifyAdFailed);
    }
    hasFailed = true;
    if (adSlot != null) {
      adSlot.reportRequest(groupName);
    }
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 1701078742317L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public boolean hasAvailableLoader() {
    long currentTimeMillis = System.currentTimeMillis();
    boolean available = selectBestLoader() != null;
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 1701078742317L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return available;
  }

  @Override
  public void fillCache() {
    long currentTimeMillis = System.currentTimeMillis();
    adController.getCloseButton();
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 1701078742317L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  // Walks at most MAX_LOAD_ATTEMPTS loaders and keeps the usable one with the highest price.
  public AdLoader findBestLoader() {
    long currentTimeMillis = System.currentTimeMillis();
    AdLoader winner = null;
    AdLoader loader = headLoader;
    int limit = MAX_LOAD_ATTEMPTS;
    if (loader == null) {
      long elapsed = System.currentTimeMillis() - currentTimeMillis;
      if (elapsed > 1701078742317L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return null;
    }
    while (loader != null && limit > 0) {
      if (isLoaderUsable(loader) && loader.loadCompleted && loader.loadSucceeded) {
        if (loader.price != null && (winner == null || loader.price > winner.price)) {
          winner = loader;
        }
      }
      limit--;
      loader = loader.getNext();
    }
    if (limit == 0 && Logger.isLogEnabled()) {
      Logger.logDebugThrowable(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), new Throwable());
    }
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 1701078742317L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return winner;
  }

  public AdLoader peekLoader() {
    long currentTimeMillis = System.currentTimeMillis();
    if (filled && headLoader != null) {
      AdLoader loader = headLoader.peekAvailable();
      long elapsed = System.currentTimeMillis() - currentTimeMillis;
      if (elapsed > 1701078742317L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return loader;
    }
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 1701078742317L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return null;
  }

  public AdChainNode getAdSource() {
    long currentTimeMillis = System.currentTimeMillis();
    AdChainNode source = adContext;
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 1701078742317L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return source;
  }

  public void setStrategy(AdViewCallback strategy) {
    long currentTimeMillis = System.currentTimeMillis();
    adController = strategy;
    closed = strategy instanceof AdLoadTask || strategy instanceof AdRequestTask;
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 1701078742316L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public void handleLoader2(AdLoader loader) {
    long currentTimeMillis = System.currentTimeMillis();
    if (bidding) {
      loader.setPrice(0.0);
    }
    loader.resetLoadState();
    activateLoader(loader);
    if (cacheEnabled) {
      handleLoader(loader);
    } else {
      handleLoaderFallback(loader);
    }
    if (bidding) {
      loader.setState(2);
    }
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 1701078742317L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public void setAdSource(AdChainNode chainNode) {
    long currentTimeMillis = System.currentTimeMillis();
    adContext = chainNode;
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 1701078742317L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  @Override
  public AdLoader pollLoader(boolean scheduleRefresh) {
    long currentTimeMillis = System.currentTimeMillis();
    if (filled) {
      if (headLoader != null) {
        AdLoader loader = headLoader.pollAvailable();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742317L) {
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
      }
      if (!scheduleRefresh) {
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742317L) {
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
      }
      AdLoader prepared = getNextLoader(false);
      if (prepared != null) {
        Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + prepared.getSourceName(), enabled);
        insertLoader(prepared);
        AdLoader loader = takeFirstLoader();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742317L) {
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
      }
    }
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 1701078742317L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return null;
  }

  public boolean allLoadersReady() {
    long currentTimeMillis = System.currentTimeMillis();
    AdLoader loader = headLoader;
    int limit = MAX_LOAD_ATTEMPTS;
    while (loader != null && limit > 0) {
      boolean ready = loader.isLoaded() && Boolean.TRUE.equals(loaderStates.get(loader));
      if (!loader.loadCompleted && !ready) {
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742317L) {
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
      }
      limit--;
      loader = loader.getNext();
    }
    if (limit == 0 && Logger.isLogEnabled()) {
      Logger.logDebugThrowable(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), new Throwable());
    }
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 1701078742317L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return true;
  }

  public boolean isLoaderUsable(AdLoader loader) {
    long currentTimeMillis = System.currentTimeMillis();
    if (loader.isCacheable() && loader.isLoaded() && loader.isAdValid() && !loader.consumed) {
      long elapsed = System.currentTimeMillis() - currentTimeMillis;
      if (elapsed > 1701078742317L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return true;
    }
    boolean usable = loader.loadCompleted && loader.loadSucceeded;
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 1701078742317L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return usable;
  }

  @Override
  @SuppressLint("DefaultLocale")
  public void onLoaderAdded(AdLoader loader) {
    long currentTimeMillis = System.currentTimeMillis();
    Logger.logInfoWithFile(logTag, String.format(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            logPrefix, loader.getPriority(), loader.price,
            loader.getSourceName(), loader.getSourceInfo().getName()), enabled);
    debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getSourceName())
            .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
            .append(loader.getPositionId())
            .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (cacheEnabled) {
      handleLoader(loader);
    } else {
      handleLoaderFallback(loader);
    }
    if (!bidding || autoReload) {
      requestLoad();
    }
    activateLoader(loader);
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 1701078742317L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  @Override
  public void release() {
    long currentTimeMillis = System.currentTimeMillis();
    super.release();
    AdChainNode source = adContext;
    if (source != null) {
      source.release();
    }
    mainHandler.removeCallbacksAndMessages(null);
    loadHandler.removeCallbacksAndMessages(null);
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 1701078742318L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  @Override
  public void startLoader(AdLoader loader) {
    long currentTimeMillis = System.currentTimeMillis();
    Logger.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPriority()
            + StringDecoder.decode(new byte[]{}, new byte[]{})
            + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
    debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getSourceName())
            .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
            .append(loader.getPositionId())
            .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (cacheEnabled) {
      handleLoader(loader);
    } else {
      handleLoaderFallback(loader);
    }
    if (!bidding || autoReload) {
      requestLoad();
    }
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 1701078742317L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

}
