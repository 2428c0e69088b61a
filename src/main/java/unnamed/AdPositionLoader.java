/*
 * Receives an ad position config result and hands it on to an AdListenerAdapter through
 * BackgroundExecutor. On a non-empty config, the ad id of the first item goes to onAdIdReady. On
 * an empty config or an error, dispatchResult falls back to the id given to setAdId and reports
 * onError only when that id is empty. The tag and fallback id are read when callbacks run, so set
 * them first.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public final class AdPositionLoader implements LoadCallback3 {
	private final String logPrefix;
	private final AdListenerAdapter listener;

	/**
	 * Log tag for every Logger call here; null until setTag is called.
	 */
	private String tag;
	/**
	 * Fallback id that dispatchResult forwards in place of an error when it is non-empty.
	 */
	private String adId;

	public AdPositionLoader(String logPrefix, AdListenerAdapter listener) {
		this.logPrefix = logPrefix;
		this.listener = listener;
	}

	@Override
	public void onSuccess(final PositionConfigBean bean) {
		// A null bean, a null list and an empty list all take the failure path with code -1.
		if (bean == null || bean.getAdConfig() == null
				|| bean.getAdConfig().isEmpty()) {
			Logger.logError(this.tag,
					this.logPrefix + StringDecoder.decode(new byte[] {}, new byte[] {}));
			this.dispatchResult(-1,
					StringDecoder.decode(new byte[] {}, new byte[] {}));
			return;
		}
		Logger.logDebugChunked(this.tag, this.logPrefix
				+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		// Only the first item's ad id is forwarded; any further items are ignored.
		PositionConfigBean.PositionConfigItem item = (PositionConfigBean.PositionConfigItem) bean.getAdConfig()
				.get(0);
		final String adId = item.getAdId();

		// With no listener the success result is dropped.
		if (this.listener != null) {
			BackgroundExecutor.execute(new Runnable() {
				@Override
				public void run() {
					AdPositionLoader.this.listener.onAdIdReady(adId);
				}
			});
		}
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	@Override
	public void onError(final int code, final String msg) {
		Logger.logError(this.tag, this.logPrefix + msg);
		// Each error is also sent to StatsReporter2 before being dispatched.
		StatsReporter2.getInstance(AppCore.getApplication()).trackCustom(3, this.logPrefix, "", "", msg);
		this.dispatchResult(code, msg);
	}

	public void setAdId(String adId) {
		this.adId = adId;
	}

	/**
	 * Example: after setAdId("a"), an error with code 5 still yields onAdIdReady("a"); with adId
	 * null or "" it yields onError(5, msg). Nothing happens without a listener.
	 */
	private void dispatchResult(final int code, final String msg) {
		if (this.listener == null) {
			return;
		}

		BackgroundExecutor.execute(new Runnable() {
			@Override
			public void run() {
				// adId is read when the task runs, so a later setAdId can still change the
				// outcome.
				if (TextUtils.isEmpty(AdPositionLoader.this.adId)) {
					AdPositionLoader.this.listener.onError(code, msg);
				} else {
					AdPositionLoader.this.listener.onAdIdReady(AdPositionLoader.this.adId);
				}
			}
		});
	}

	/**
	 * Subclasses only implement onAdIdReady; onSuccess is final and empty so raw config never
	 * reaches them, and onError defaults to doing nothing.
	 */
	public static abstract class AdListenerAdapter implements
			LoadCallback3 {
		@Override
		@Deprecated
		public final void onSuccess(com.talratra.guang.adcore.ad.data.PositionConfigBean data) {
		}

		public abstract void onAdIdReady(String adId);

		@Override
		public void onError(int code, String msg) {
		}
	}
}
