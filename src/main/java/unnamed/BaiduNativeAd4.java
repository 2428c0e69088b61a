/*
 * Adapts one Baidu NativeResponse to the BaseAdPresenter interface. Each getter maps onto a field
 * of the response, and the SDK's interaction callbacks are wired to the base class's exposure and
 * click notifications. Clicks are registered through bindClickViews, which prepareAdView also
 * calls as a fallback with the single ad view. Two results are cached on the instance after their
 * first call: the image-URL list in the inherited labels field, and the rendered XNativeView video
 * player in nativeView. Several getters return response fields whose names differ from the method
 * name, so the method name is no guide to the value.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.talratra.guang.adsource.baidusource.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 基于百度sdk的原生广告获取实现类.
 * </p>
 */
public class BaiduNativeAd4 extends BaseAdPresenter<NativeResponse> {

	/**
	 * Set only through setContext; read by getAdView, which cannot build the video view without
	 * it.
	 */
	private Context context;

	/**
	 * Created on the first getAdView call for a video ad and reused afterwards; being public,
	 * outside code can reach the same player instance.
	 */
	public XNativeView nativeView;

    /**
     * Stores the context after the base constructor runs; a null context is accepted but makes
     * getAdView return null for video ads.
     */
    public BaiduNativeAd4(Context context, NativeResponse adContent, AdCallback adCallback) {
		super(adContent, adCallback);
        setContext(context);
	}

	@Override
	public String getAdSlotId() {
		long startTime = System.currentTimeMillis();
		// Despite the method name, the value returned is the response's icon URL.
		String iconUrl = adContent.getIconUrl();
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1701078742847L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return iconUrl;
	}

	@Override
	public List<String> getImageUrls() {
		long startTime = System.currentTimeMillis();
		// Builds the list once and caches it in labels, so later calls return that same list. The
		// single image URL wins, and the multi-picture list is used only when that URL is empty.
		// Example: an empty image URL with two multi-picture URLs yields a two-entry list; if
		// neither is present, the result is an empty, non-null list.
		if (labels == null) {
			labels = new ArrayList<String>();
			if (!TextUtils.isEmpty(adContent.getImageUrl())) {
				labels.add(adContent.getImageUrl());
			} else {
				if (adContent.getMultiPicUrls() != null
						&& adContent.getMultiPicUrls().size() > 0) {
					labels.addAll(adContent.getMultiPicUrls());
				}
			}
		}
		List<String> result = labels;
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1701078742847L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

	@Override
	public void bindClickViews(@NonNull final ViewGroup rootView, @NonNull final List<View> clickViews) {
        long startTime = System.currentTimeMillis();
        // Does nothing when there is no response or no click view, so no SDK listener is
        // registered in that case.
        if (adContent != null && clickViews != null && clickViews.size() > 0) {
            ViewGroup container = rootView;
            // Fallback container when rootView is null: the first click view itself if it is a
            // ViewGroup, else its parent. If that view has no parent, the container stays null and
            // is passed on as such.
            if (container == null) {
                View clickView = clickViews.get(0);
                if (clickView instanceof ViewGroup) {
                    container = (ViewGroup) clickView;
                } else {
                    if (clickView.getParent() != null) {
                        container = (ViewGroup) clickView.getParent();
                    }
                }
            }
            // Captured for the exposure callback so the impression is recorded against the same
            // container that was registered.
            final View adTarget = container;
            // The same list is passed both as the click views and as the creative views.
            adContent.registerViewForInteraction(container, clickViews, clickViews,
                    new NativeResponse.AdInteractionListener() {

                @Override
                public void onADExposed() {
                    long callbackStart = System.currentTimeMillis();
                    Logger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Records the impression with the SDK first, then notifies the base class
                    // asynchronously.
                    adContent.recordImpression(adTarget);
                    notifyAdExposedAsync();
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1701078742846L) {
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdUnionClick() {
                    long callbackStart = System.currentTimeMillis();
                    Logger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1701078742846L) {
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADExposureFailed(int i) {
                    long callbackStart = System.currentTimeMillis();
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1701078742846L) {
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADStatusChanged() {
                    long callbackStart = System.currentTimeMillis();
                    Logger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1701078742846L) {
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Only this direct ad click is forwarded through notifyAdClickedAsync;
                // onAdUnionClick and onADStatusChanged only log.
                @Override
                public void onAdClick() {
                    long callbackStart = System.currentTimeMillis();
                    Logger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    notifyAdClickedAsync();
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1701078742846L) {
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742847L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
	}

	@Override
	public void prepareAdView(@NonNull final ViewGroup adcontainer, @NonNull final View adView) {
		long startTime = System.currentTimeMillis();
		// getDeclaredMethod throws rather than returning null, so isSupported becomes true exactly
		// when the lookup succeeds and stays false only on NoSuchMethodException.
		boolean isSupported = false;
		// registers the single view here only when the base presenter lacks the looked-up method
		try {
			Method stringMethod = BaseAdPresenter.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
			isSupported = stringMethod != null;
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		if (!isSupported) {
			Logger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
			// Wraps adView as the sole click view, with adcontainer as the registration container.
			final List<View> list = new ArrayList<>();
			list.add(adView);
			bindClickViews(adcontainer, list);
		}
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1701078742847L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public int getIconRes() {
		long startTime = System.currentTimeMillis();
		// Resource id of the Baidu logo mipmap bundled with this ad source.
		int iconRes = R.mipmap.ygsdk_baidu_ad_logo;
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1701078742847L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return iconRes;
	}

	@Override
	public String getAdCallToAction() {
		long startTime = System.currentTimeMillis();
		Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adContent.getBaiduLogoUrl());
		// Despite the method name, the value returned is the response's Baidu logo URL, the same
		// value logged just above.
		String logoUrl = adContent.getBaiduLogoUrl();
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1701078742847L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return logoUrl;
	}

	@Override
	public String getAdSource() {
		long startTime = System.currentTimeMillis();
		int code;
		// The label depends on isVideoAd: action type 2 gives baidu_ad_btn_ad_download, and any
		// other type gives baidu_ad_btn_ad_detail. The chosen id is resolved through the
		// application's resources.
		if (isVideoAd()) {
			code = R.string.baidu_ad_btn_ad_download;
		} else {
			code = R.string.baidu_ad_btn_ad_detail;
		}
		String result = AppCore.getApplication().getResources().getString(code);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1701078742847L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

	@Override
	public String getAdSourceName() {
		long startTime = System.currentTimeMillis();
		// The response's brand name serves as the source name.
		String brandName = adContent.getBrandName();
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1701078742847L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return brandName;
	}

	public void setContext(Context context) {
		long startTime = System.currentTimeMillis();
		this.context = context;
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1701078742847L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public View getAdView() {
		long startTime = System.currentTimeMillis();
		// A video view is built only when the response has a non-empty video URL and a positive
		// duration; otherwise the result is null. Example: a URL with duration 0 still yields
		// null.
		if (!TextUtils.isEmpty(adContent.getVideoUrl()) && adContent.getDuration() > 0) {
            // Without a context no XNativeView can be constructed, so null is returned and nothing
            // is cached; a later call after setContext can still build it.
            if (context == null) {
				Logger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
				long elapsed = System.currentTimeMillis() - startTime;
				if (elapsed > 1701078742847L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return null;
			}
            // Configured and rendered only on the first successful call; later calls return the
            // cached player without rendering again.
            if (nativeView == null) {
                nativeView = new XNativeView(context);
                // Progress bar settings: shown, gray on a black background, 1 dp high.
                nativeView.setShowProgress(true);
                nativeView.setProgressBarColor(Color.GRAY);
                nativeView.setProgressBackgroundColor(Color.BLACK);
                nativeView.setProgressHeightInDp(1);
                // The response is bound before render so the player renders this ad.
                nativeView.setNativeItem(adContent);
                nativeView.render();
            }
            XNativeView view = nativeView;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742847L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return view;
		} else {
			Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1701078742847L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return null;
		}
	}

	@Override
	public boolean isVideoAd() {
		long startTime = System.currentTimeMillis();
		// True only when the response's action type equals 2; getAdSource relies on this to pick
		// its label.
		boolean result = adContent.getAdActionType() == 2;
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1701078742847L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

	@Override
	public String getAdHeadline() {
		long startTime = System.currentTimeMillis();
		String title = adContent.getTitle();
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1701078742847L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return title;
	}

	@Override
	public String getAdBodyText() {
		long startTime = System.currentTimeMillis();
		String desc = adContent.getDesc();
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1701078742847L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return desc;
	}

	@Override
	public String getAdTag() {
		long startTime = System.currentTimeMillis();
		String result = StringDecoder.decode(new byte[]{}, new byte[]{});
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1701078742847L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

	@Override
	public void releaseResources() {
		long startTime = System.currentTimeMillis();
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1701078742847L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
}
