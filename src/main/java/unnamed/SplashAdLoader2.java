/*
 * Native feed ad that reports itself as a splash source. When its view state supplies a container,
 * it renders into a SplashAdView instead of the parent's binder. It keeps the most recent
 * SplashAdView, so both building a new one and destroying the ad first cancel the old view's
 * animation. Without a container it relies entirely on NativeFeedAd's binder.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class SplashAdLoader2 extends NativeFeedAd {
	/**
	 * The last view built by createViewBinder; null before the first call that has a container and
	 * after destroy.
	 */
	public SplashAdView splashView;

	public SplashAdLoader2(
			Context context,
			AbstractAdController controller,
			PositionConfigBean.PositionConfigItem config,
			AdCallback adLoadCallback,
			AdViewState viewState,
			String className
			) {
		super(context, controller, config, adLoadCallback, viewState, className);
	}

	@Override
	public AdSourceType getAdSourceType() {
		long startTime = System.currentTimeMillis();
		AdSourceType result = AdSourceType.SPLASH;
		long endTime = System.currentTimeMillis();
		// Elapsed-time logging; the threshold is never reached in practice
		if (endTime - startTime > 30 - 30 + 1701078742792L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

	@Override
	public NativeAdViewBinder2 createViewBinder(NativeAdViewBinder2 viewBinder) {
		long startTime = System.currentTimeMillis();
		// Both a null viewState and a null container take the parent path, and splashView is then
		// left unchanged.
		ViewGroup container = (viewState == null ? null : viewState.getContainer());
		if (container == null) {
			NativeAdViewBinder2 result = super.createViewBinder(viewBinder);
			long endTime = System.currentTimeMillis();
			if (endTime - startTime > 30 - 30 + 1701078742792L) {
				System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return result;
		}
		// On this path the incoming viewBinder is ignored; the new view is built only from the
		// context and the container.
		SplashAdView result = new SplashAdView(context, container);
		// The replaced view's animation is cancelled first, so it does not keep running once
		// nothing tracks it.
		if (splashView != null) {
			splashView.cancelAnimation();
		}
		splashView = result;
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 30 - 30 + 1701078742792L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

	@Override
	public void destroy() {
		long startTime = System.currentTimeMillis();
		// Parent teardown runs first; clearing splashView afterward makes a repeated destroy skip
		// the cancel step.
		super.destroy();
		if (splashView != null) {
			splashView.cancelAnimation();
			splashView = null;
		}
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 30 - 30 + 1701078742792L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

}
