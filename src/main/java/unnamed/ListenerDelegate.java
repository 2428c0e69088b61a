/*
 * Forwards each load callback to the chain taken from an AdRequestBuilder, and routes any
 * Throwable to onError2. On completion it also gives the builder's presenter the source and the
 * data. It then either shows the presenter's dialog over the top activity or reports the event.
 * setProvider must run before onCompleted, because onCompleted uses provider without a null check.
 */
package unnamed;

import android.app.Activity;

public final class ListenerDelegate implements LoadCallback4 {
  private LoadCallback4 delegate;
  private AdRequestBuilder provider;

  public void setProvider(AdRequestBuilder provider) {
    this.provider = provider;
    // The chain is read once here, so a chain the builder hands out later is not seen until
    // setProvider runs again.
    this.delegate = provider.getChain();
  }

  @Override
  public void onStart2() {
    try {
      if (this.delegate != null) {
        this.delegate.onStart2();
      }
    } catch (Throwable e) {
      onError2(e);
    }
  }

  @Override
  public void onLoaded(UpdateInfo adData) {
    try {
      if (this.delegate != null) {
        this.delegate.onLoaded(adData);
      }
    } catch (Throwable e) {
      onError2(e);
    }
  }

  @Override
  public void onCompleted(UpdateInfo adData) {
    try {
      if (this.delegate != null) {
        this.delegate.onCompleted(adData);
      }
      // The presenter gets both source and data before the branch, so the dialog path and the
      // report path see the same state.
      AdPresenter presenter = provider.getInterceptor();
      presenter.setAdSource(provider);
      presenter.setAdData(adData);
      Activity activity = ActivityTracker.getInstance().getTopActivity();
      // The dialog is shown only when the top activity is alive and the cache store allows it for
      // this data; a null top activity from an empty tracker falls through to reporting.
      if (ActivityHelper.isActivityAlive(activity)
              && provider.getCacheStore().shouldShowDialog(adData)) {
        DialogUtils.showDialogSafely(presenter.createDialog(activity));
      } else {
        presenter.reportAdEvent();
      }
    } catch (Throwable e) {
      onError2(e);
    }
  }

  @Override
  public void onRetry() {
    try {
      if (this.delegate != null) {
        this.delegate.onRetry();
      }
    } catch (Throwable th) {
      onError2(th);
    }
  }

  /**
   * Errors here can't be routed back into onError2 without recursing, so they are only printed.
   */
  @Override
  public void onError2(Throwable e) {
    try {
      if (this.delegate != null) {
        this.delegate.onError2(e);
      }
    } catch (Throwable e1) {
      e1.printStackTrace();
    }
  }

  @Override
  public void onClosed() {
    try {
      if (this.delegate != null) {
        this.delegate.onClosed();
      }
    } catch (Throwable e) {
      onError2(e);
    }
  }
}
