/*
 * Wraps one Tencent GDT unified interstitial ad as a BiddingRewardAd for the ad controller.
 * onLossReported builds an SDK listener, creates the UnifiedInterstitialAD for positionId, applies
 * the sound setting and starts a full-screen load. The SDK callbacks then forward to the shared
 * adCallback: receive records price and extra info and reports loaded, close reports rewarded and
 * then closed, and no-ad resets state and reports the failure. The interstitialAd field is shared
 * by show, bidding notifications, reflection-based data reads and destroy, and each of these does
 * nothing or fails until a load has created it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

/**
 * Adapter whose load, show, bidding-result and teardown hooks are driven by the base class and
 * controller, with SDK events reported back through the inherited adCallback.
 */
public class InterstitialAdWrapper extends BiddingRewardAd {

    /**
     * Created on each call to onLossReported and replaced there; it stays null until then, so
     * showAd, handleResult and handleEmpty are no-ops before the first load.
     */
    private UnifiedInterstitialAD interstitialAd;


    /**
     * Passes every argument straight to the base class; no SDK object is created here, so
     * construction needs no Activity.
     */
    public InterstitialAdWrapper(
            Context context,
            AbstractAdController controller,
            PositionConfigBean.PositionConfigItem configItem,
            AdCallback callback,
            AdViewState state,
            String label
    ) {
        super(context, controller, configItem, callback, state, label);
    }

    @Override
    public void onLossReported() {
        long startTime = System.currentTimeMillis();
        // Without a live Activity the SDK ad cannot be built, so the load is reported as failed at
        // once instead of being attempted.
        if (getActivity() == null) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            Logger.logInfo(logTag, msg);
            // State is reset before the failure is reported, the same order onNoAD uses through
            // resetAdState then reportFailure, so a listener reacting to the failure sees a
            // wrapper that is already ready for a new load.
            prepareLoad();
            onLoadFailed(msg);
            // The toast is shown only in debug builds; the failure is logged and reported in every
            // build.
            if (AppCore.getConfig().isDebugMode()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + logTag + " " + msg, Toast.LENGTH_SHORT).show();
            }
            
        	// Elapsed time since method entry is printed only when it passes the fixed threshold;
        	// the same check closes most methods and callbacks in this class.
        	long elapsed = System.currentTimeMillis() - startTime;
        	if (elapsed > 1701078742707L) {//plus exec over 1701078742707ms
            	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        	}
        	
            // Returning here skips listener creation, so interstitialAd keeps whatever value an
            // earlier load left in it.
            return;
        }
        // Alias of this, used inside the anonymous listener for the instance calls applyPrice,
        // handleConfigMap and requestReport; it is the same object as InterstitialAdWrapper.this.
        InterstitialAdWrapper interstitialAdWrapper = this;
        // Every SDK event for this load arrives through this listener, which forwards to
        // adCallback through the static accessors further down.
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            @Override
            public void onADClicked() {
            	
            	long startTime = System.currentTimeMillis();
				
            	Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The null test and the call use two accessors, but both read the same adCallback
                // field, so the check guards the call.
                if(  getClickCallbackRef(InterstitialAdWrapper.this) != null) getClickCallback(InterstitialAdWrapper.this).onAdClicked();
                
                long elapsed = System.currentTimeMillis() - startTime;
	    		if (elapsed > 1701078742707L) {//plus exec over 1701078742707ms
	            	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
	    		}
            }

            @Override
            public void onADClosed() {
            	
            	long startTime = System.currentTimeMillis();
				
            	Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            	// A close is reported as two events, onAdRewarded first and then onAdClosed, both
            	// on adCallback; with a null callback neither is sent.
            	if(  getCloseCallbackRef(InterstitialAdWrapper.this) != null) {
            		getCloseCallback(InterstitialAdWrapper.this).onAdRewarded();
            		getCloseListener(InterstitialAdWrapper.this).onAdClosed();
            	}
            	
            	long elapsed = System.currentTimeMillis() - startTime;
	    		if (elapsed > 1701078742707L) {//plus exec over 1701078742707ms
	            	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
	    		}
            }

            @Override
            public void onADExposure() {
            	
            	long startTime = System.currentTimeMillis();
				
            	Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // An SDK exposure is reported to the callback as onAdPreloaded.
                if(  getExposureCallbackRef(InterstitialAdWrapper.this) != null) getExposureCallback(InterstitialAdWrapper.this).onAdPreloaded();
                
                long elapsed = System.currentTimeMillis() - startTime;
	    		if (elapsed > 1701078742707L) {//plus exec over 1701078742707ms
	            	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
	    		}
            }

            // Leaving the application is neither logged nor forwarded; only the timing check runs.
            @Override
            public void onADLeftApplication() {
            	
            	long startTime = System.currentTimeMillis();
                
                long elapsed = System.currentTimeMillis() - startTime;
	    		if (elapsed > 1701078742707L) {//plus exec over 1701078742707ms
	            	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
	    		}
            }

            @Override
            public void onADOpened() {
            	
            	long startTime = System.currentTimeMillis();
				
            	Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                
                long elapsed = System.currentTimeMillis() - startTime;
	    		if (elapsed > 1701078742707L) {//plus exec over 1701078742707ms
	            	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
	    		}
            }

            @Override
            public void onADReceive() {
            	
            	long startTime = System.currentTimeMillis();
				
            	Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            	// Price is taken from the loaded SDK ad, both the eCPM value and its level, before
            	// the ad is marked loaded, so bidding code reacting to onAdLoaded already sees it.
            	interstitialAdWrapper.applyPrice(getInterstitialAd(InterstitialAdWrapper.this).getECPM(), getInterstitialAd(InterstitialAdWrapper.this).getECPMLevel());
                // Extra info from the SDK ad is handed to the base class for its config map.
                interstitialAdWrapper.handleConfigMap(getInterstitialAd(InterstitialAdWrapper.this).getExtraInfo());
                // The loaded flag is set before the callback fires, so a listener that checks it
                // from inside onAdLoaded sees true.
                setAdLoaded(InterstitialAdWrapper.this, true);
                
            	if (  getLoadCallbackRef(InterstitialAdWrapper.this) != null) getLoadedCallback(InterstitialAdWrapper.this).onAdLoaded();
            		
            	// Video events are logged here; only onVideoComplete is forwarded to adCallback,
            	// and this listener is attached to the ad only after it has been received.
            	UnifiedInterstitialMediaListener mediaListener = new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                    	
                    	long startTime = System.currentTimeMillis();
						
                    	Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        
                        long elapsed = System.currentTimeMillis() - startTime;
	    	    		if (elapsed > 1701078742707L) {//plus exec over 1701078742707ms
	    	            	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
	    	    		}
                    }

                    @Override
                    public void onVideoLoading() {
                    	
                    	long startTime = System.currentTimeMillis();
						
                    	Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        
                        long elapsed = System.currentTimeMillis() - startTime;
	    	    		if (elapsed > 1701078742707L) {//plus exec over 1701078742707ms
	    	            	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
	    	    		}
                    }

                    @Override
                    public void onVideoReady(long durationMillis) {
                    	
                    	long startTime = System.currentTimeMillis();
						
                    	// The video duration from the SDK, in milliseconds, is appended to the log
                    	// line.
                    	Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + durationMillis);
                        
                        long elapsed = System.currentTimeMillis() - startTime;
	    	    		if (elapsed > 1701078742707L) {//plus exec over 1701078742707ms
	    	            	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
	    	    		}
                    }

                    @Override
                    public void onVideoStart() {
                    	
                    	long startTime = System.currentTimeMillis();
						
                    	Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        
                        long elapsed = System.currentTimeMillis() - startTime;
	    	    		if (elapsed > 1701078742707L) {//plus exec over 1701078742707ms
	    	            	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
	    	    		}
                    }

                    @Override
                    public void onVideoPause() {
                    	
                    	long startTime = System.currentTimeMillis();
						
                    	Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        
                        long elapsed = System.currentTimeMillis() - startTime;
	    	    		if (elapsed > 1701078742707L) {//plus exec over 1701078742707ms
	    	            	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
	    	    		}
                    }

                    @Override
                    public void onVideoComplete() {
                    	
                    	long startTime = System.currentTimeMillis();
						
                    	Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Video completion is reported to the callback as onAdExposed.
                        if( getVideoCallback(InterstitialAdWrapper.this) != null) getVideoCompleteCallback(InterstitialAdWrapper.this).onAdExposed();
                        
                        long elapsed = System.currentTimeMillis() - startTime;
	    	    		if (elapsed > 1701078742707L) {//plus exec over 1701078742707ms
	    	            	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
	    	    		}
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                    	
                    	long startTime = System.currentTimeMillis();
						
                    	// When the SDK passes a null AdError only the fixed prefix is logged;
                    	// otherwise its message and code are appended.
                    	Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            (adError != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() : ""));
                        
                        long elapsed = System.currentTimeMillis() - startTime;
	    	    		if (elapsed > 1701078742707L) {//plus exec over 1701078742707ms
	    	            	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
	    	    		}
                    }

                    @Override
                    public void onVideoPageOpen() {
                    	
                    	long startTime = System.currentTimeMillis();
						
                    	Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        
                        long elapsed = System.currentTimeMillis() - startTime;
	    	    		if (elapsed > 1701078742707L) {//plus exec over 1701078742707ms
	    	            	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
	    	    		}
                    }

                    @Override
                    public void onVideoPageClose() {
                    	
                    	long startTime = System.currentTimeMillis();
						
                    	Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        
                        long elapsed = System.currentTimeMillis() - startTime;
	    	    		if (elapsed > 1701078742707L) {//plus exec over 1701078742707ms
	    	            	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
	    	    		}
                    }
                };
				// Reads interstitialAd again rather than a captured value, so it targets whichever
				// ad the field holds when the receive callback runs.
				getInterstitialAd(InterstitialAdWrapper.this).setMediaListener(mediaListener);
                
                long elapsed = System.currentTimeMillis() - startTime;
	    		if (elapsed > 1701078742707L) {//plus exec over 1701078742707ms
	            	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
	    		}
            }

            @Override
            public void onNoAD(AdError adError) {
            	
            	long startTime = System.currentTimeMillis();
				
            	// A request report with an empty id, 0 and 3 is sent first, before anything reads
            	// adError.
            	interstitialAdWrapper.requestReport("", 0, 3);
                // adError is dereferenced without a null check here and in the failure message
                // below.
                Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                // Reset comes before the failure report, matching the no-Activity path in
                // onLossReported.
                resetAdState(InterstitialAdWrapper.this);
                // Failure text is the SDK error code, a decoded separator and the SDK error
                // message, joined in that order.
                reportFailure(InterstitialAdWrapper.this, adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                
                long elapsed = System.currentTimeMillis() - startTime;
	    		if (elapsed > 1701078742707L) {//plus exec over 1701078742707ms
	            	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
	    		}
            }
            
            // Render success and failure are not forwarded; the load result is decided by
            // onADReceive and onNoAD alone.
            @Override
            public void onRenderFail() {
            	
            	long startTime = System.currentTimeMillis();
                
                long elapsed = System.currentTimeMillis() - startTime;
	    		if (elapsed > 1701078742707L) {//plus exec over 1701078742707ms
	            	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
	    		}
            }
            
            @Override
            public void onRenderSuccess() {
            	
            	long startTime = System.currentTimeMillis();
                
                long elapsed = System.currentTimeMillis() - startTime;
	    		if (elapsed > 1701078742707L) {//plus exec over 1701078742707ms
	            	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
	    		}
            }
            
            // Video caching is only logged; the ad counts as loaded from onADReceive, not from
            // this event.
            @Override
            public void onVideoCached() {
            	
            	long startTime = System.currentTimeMillis();
				
            	Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                
                long elapsed = System.currentTimeMillis() - startTime;
	    		if (elapsed > 1701078742707L) {//plus exec over 1701078742707ms
	            	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
	    		}
            }
        };
        
        Activity activity = getActivity();
        // TextUtils.isEmpty is true for both null and an empty requestId, and in either case the
        // shorter constructor is used; otherwise the requestId goes to the five-argument
        // constructor with null in its fourth argument.
        if (TextUtils.isEmpty(requestId)) {
        	interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener);
        } else {
        	interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener, null, requestId);
        }
        // Runs after the ad object exists, because applyVideoOption does nothing while
        // interstitialAd is null, and before the load call so the option is already on the ad when
        // loading starts.
        applyVideoOption();
        // Starts the asynchronous load; the result comes back through onADReceive or onNoAD on the
        // listener above.
        interstitialAd.loadFullScreenAD();
        
        long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1701078742707L) {//plus exec over 1701078742707ms
        	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    @Override
    public Object getAdData() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Returns the raw JSON read by reflection; any Throwable from getInfoJson reaches the
        // caller unchanged.
        JSONObject infoJson = getInfoJson();
        
        long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1701078742707L) {//plus exec over 1701078742707ms
        	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		
        return infoJson;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // Base-class teardown runs first, then the SDK ad is destroyed if a load ever created one;
        // the field is not cleared afterwards.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        
        long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1701078742707L) {//plus exec over 1701078742707ms
        	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    /**
     * 反射获取保留的Json信息
     * @return 广点通原始数据
     */
    public JSONObject getInfoJson() throws Throwable {
    	
    	long startTime = System.currentTimeMillis();
		
    	// Five chained private-field reads lead from the SDK ad to the JSON: the first is looked
    	// up on the grandparent class of interstitialAd, the middle three on each value's own
    	// runtime class, and the last on the superclass of the fourth value.
    	Object adapter = ReflectionUtils.getFieldValue(
                interstitialAd,
                interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        // If a step yields null, the getClass call on the next step throws a NullPointerException,
        // which leaves through the throws Throwable clause; with no load yet, interstitialAd
        // itself is null and the first step fails the same way.
        Object bussAdData = ReflectionUtils.getFieldValue(
                adapter, adapter.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        Object mBussAdData = ReflectionUtils.getFieldValue(
                bussAdData, bussAdData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        Object mBussCoreAdData = ReflectionUtils.getFieldValue(
                mBussAdData, mBussAdData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        // The final value is cast to JSONObject, so a field of any other type throws a
        // ClassCastException here.
        JSONObject infoJson = (JSONObject) ReflectionUtils.getFieldValue(
                mBussCoreAdData, mBussCoreAdData.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        
        long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1701078742707L) {//plus exec over 1701078742707ms
        	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		
        return infoJson;
    }

    @Override
    public void showAd(Activity activity) {
        
        long startTime = System.currentTimeMillis();
		// Shows the ad in the given Activity, which can differ from the one used at load time;
		// before any load this does nothing.
		if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }
        
        long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1701078742707L) {//plus exec over 1701078742707ms
        	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    @Override
    public void handleResult(String adId, int price) {
        
        long startTime = System.currentTimeMillis();
		if (interstitialAd != null) {
            // Debug message built from the controller's placement id, positionId, the winning adId
            // and its price, joined with decoded separators.
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + getController().getPlacementId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + price;
            // The chunked debug logger is used for this message rather than the logInfo call used
            // elsewhere.
            Logger.logDebugChunked(logTag, msg);
            // Reports the loss to the SDK with the winner's price, a fixed reason argument of 1
            // and the winning adId.
            interstitialAd.sendLossNotification(price, 1, adId);
        }
        
        long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1701078742707L) {//plus exec over 1701078742707ms
        	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    @Override
    public boolean isEnabled() {
        
        long startTime = System.currentTimeMillis();
		// Always true; this wrapper places no extra condition on being enabled.
		boolean result = true;
		
        long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1701078742707L) {//plus exec over 1701078742707ms
        	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		
        return result;
    }

    @Override
    public void handleEmpty() {
        
        long startTime = System.currentTimeMillis();
		if (interstitialAd != null) {
            // Sends the SDK a win notification carrying competitorPrice, a field inherited from
            // the base class.
            interstitialAd.sendWinNotification(competitorPrice);
        }
        
        long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1701078742707L) {//plus exec over 1701078742707ms
        	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    @Override
    public AdSourceType getAdSourceType() {
        
        long startTime = System.currentTimeMillis();
		// Always reports REWARD_VIDEO as its source type, the value the controller receives for
		// this wrapper.
		AdSourceType type = AdSourceType.REWARD_VIDEO;
		
        long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1701078742707L) {//plus exec over 1701078742707ms
        	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		
        return type;
    }

    @Override
    public boolean isReady() {
        
        long startTime = System.currentTimeMillis();
		// Always true, even before a load has finished; loadSucceeded is not consulted here.
		boolean result = true;
        
        long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1701078742707L) {//plus exec over 1701078742707ms
        	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		
        return result;
    }

    /**
     * Like every static accessor below that returns an AdCallback, this one returns the wrapper's
     * single adCallback field; the different names only mark the event they are called for.
     */
    public static AdCallback getLoadedCallback(InterstitialAdWrapper wrapper) {
        long startTime = System.currentTimeMillis();
        AdCallback result = wrapper.adCallback;
        
        long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1701078742707L) {//plus exec over 1701078742707ms
        	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		
        return result;
    }

    public static AdCallback getCloseCallback(InterstitialAdWrapper wrapper) {
        long startTime = System.currentTimeMillis();
        AdCallback result = wrapper.adCallback;
        
        long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1701078742707L) {//plus exec over 1701078742707ms
        	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		
        return result;
    }

    public static AdCallback getVideoCallback(InterstitialAdWrapper wrapper) {
        long startTime = System.currentTimeMillis();
        AdCallback result = wrapper.adCallback;
        
        long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1701078742707L) {//plus exec over 1701078742707ms
        	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		
        return result;
    }

    public static AdCallback getVideoCompleteCallback(InterstitialAdWrapper wrapper) {
        long startTime = System.currentTimeMillis();
        AdCallback result = wrapper.adCallback;
        
        long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1701078742707L) {//plus exec over 1701078742707ms
        	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		
        return result;
    }

    /**
     * Forwards the message to the wrapper's onLoadFailed, used from the listener for SDK no-ad
     * errors.
     */
    public static void reportFailure(InterstitialAdWrapper wrapper, String errorMessage) {
        
        long startTime = System.currentTimeMillis();
		wrapper.onLoadFailed(errorMessage);
        
        long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1701078742707L) {//plus exec over 1701078742707ms
        	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    public static AdCallback getLoadCallbackRef(InterstitialAdWrapper wrapper) {
        long startTime = System.currentTimeMillis();
        AdCallback result = wrapper.adCallback;
        
        long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1701078742707L) {//plus exec over 1701078742707ms
        	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		
        return result;
    }

    public static AdCallback getCloseCallbackRef(InterstitialAdWrapper wrapper) {
        long startTime = System.currentTimeMillis();
        AdCallback result = wrapper.adCallback;
        
        long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1701078742707L) {//plus exec over 1701078742707ms
        	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		
        return result;
    }

    public static AdCallback getExposureCallback(InterstitialAdWrapper wrapper) {
        long startTime = System.currentTimeMillis();
        AdCallback result = wrapper.adCallback;
        
        long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1701078742707L) {//plus exec over 1701078742707ms
        	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		
        return result;
    }

    public static AdCallback getExposureCallbackRef(InterstitialAdWrapper wrapper) {
        long startTime = System.currentTimeMillis();
        AdCallback result = wrapper.adCallback;
        
        long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1701078742707L) {//plus exec over 1701078742707ms
        	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		
        return result;
    }

    /**
     * Calls prepareLoad on the wrapper, used from the listener before a failure is reported.
     */
    public static void resetAdState(InterstitialAdWrapper wrapper) {
        
        long startTime = System.currentTimeMillis();
		wrapper.prepareLoad();
        
        long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1701078742707L) {//plus exec over 1701078742707ms
        	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    /**
     * Reads soundMode from the base class; when it is 1 both the autoplay and the detail page are
     * muted, and for example a value of 2 builds an option with both set to play with sound.
     */
    private void applyVideoOption() {
        long startTime = System.currentTimeMillis();
		if (interstitialAd != null) {
            int muteMode = this.soundMode;
            // 0 leaves the SDK default, 1 mutes, anything else plays with sound
            if (muteMode != 0) {
                boolean isMute = muteMode == 1;
                VideoOption videoOption = new VideoOption.Builder().setAutoPlayMuted(isMute).setDetailPageMuted(isMute).build();
                interstitialAd.setVideoOption(videoOption);
            }
        }
        
        long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1701078742707L) {//plus exec over 1701078742707ms
        	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    /**
     * Sets loadSucceeded and returns the same value, so setAdLoaded(w, true) yields true.
     */
    public static boolean setAdLoaded(InterstitialAdWrapper wrapper, boolean z) {
        long startTime = System.currentTimeMillis();
        wrapper.loadSucceeded = z;
        
        long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1701078742707L) {//plus exec over 1701078742707ms
        	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		
        return z;
    }

    public static AdCallback getClickCallback(InterstitialAdWrapper wrapper) {
        long startTime = System.currentTimeMillis();
        AdCallback result = wrapper.adCallback;
        
        long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1701078742707L) {//plus exec over 1701078742707ms
        	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		
        return result;
    }

    public static AdCallback getClickCallbackRef(InterstitialAdWrapper wrapper) {
        long startTime = System.currentTimeMillis();
        AdCallback result = wrapper.adCallback;
        
        long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1701078742707L) {//plus exec over 1701078742707ms
        	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		
        return result;
    }

    public static AdCallback getCloseListener(InterstitialAdWrapper wrapper) {
        long startTime = System.currentTimeMillis();
        AdCallback result = wrapper.adCallback;
        
        long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1701078742707L) {//plus exec over 1701078742707ms
        	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		
        return result;
    }

    /**
     * Returns the wrapper's current SDK ad, null until onLossReported has built one; the listener
     * calls this instead of capturing the ad.
     */
    public static UnifiedInterstitialAD getInterstitialAd(InterstitialAdWrapper wrapper) {
        long startTime = System.currentTimeMillis();
        UnifiedInterstitialAD result = wrapper.interstitialAd;
        
        long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1701078742707L) {//plus exec over 1701078742707ms
        	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		
        return result;
    }
}
