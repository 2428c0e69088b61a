/*
 * Uploads one record describing a loaded ad once a numeric value is known, with two entry points
 * coordinated through shared state. processPending first asks canUpload, then either uses a value
 * already stored by onValueAvailable or waits up to 5000 ms for one; onValueAvailable either hands
 * its value straight to requestRecord while a wait is active or stores it for later. requestRecord
 * loads an ad through the ad provider, uploadRecord posts its details as JSON, and the outcomes
 * handled here end in finish or, on timeout, in notifyRefresh, both posting a sticky StatusEvent.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.debug.InformationEdit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 上传信息
 */
public class InfoUploader {
    /**
     * Volatile so the double-checked locking in getInstance does not publish a partly built
     * instance to another thread.
     */
    private static volatile InfoUploader instance;
    
    /**
     * Sentinel meaning no value will come; 0 in pendingValue instead means nothing has arrived
     * yet.
     */
    public static final long NO_VALUE = -1L;
    
    private Disposable timerDisposable;
    
    public BaseAdController activeRequest;
    
    /**
     * Last value passed to onValueAvailable while no wait was active; starts at 0, which
     * processPending treats as not yet received.
     */
    private final AtomicLong pendingValue = new AtomicLong(0);
    
    /**
     * True only while processPending is waiting for a value, so onValueAvailable knows whether to
     * act at once or just store.
     */
    private AtomicBoolean uploading = new AtomicBoolean(false);
    
    /**
     * Null until canUpload first runs; afterwards holds its answer for the rest of this instance's
     * life.
     */
    private Boolean canUploadCache;
    
    private InfoUploader() {
    
    }
    
    public static InfoUploader getInstance() {
        if (instance == null) {
            synchronized (InfoUploader.class) {
                if (instance == null) {
                    instance = new InfoUploader();
                }
            }
        }
        return instance;
    }
    
    /**
     * When a wait is active, clears the flag and cancels the timer before acting so the timer
     * cannot also report a timeout; for example, a value of 7 arriving 2 s into the wait goes
     * straight to requestRecord(7), while -1 ends with finish(false, false).
     */
    public void onValueAvailable(long info) {
        if (uploading.get()) {
            uploading.set(false);
            disposeTimer();
            if (info != NO_VALUE) {
                requestRecord(info);
            } else {
                
                finish(false, false);
            }
        } else {
            pendingValue.set(info);
        }
    }
    
    public void processPending() {
        if (!canUpload()) {
            uploading.set(false);
            finish(false, false);
            return;
        }
        
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        long tmp = pendingValue.get();
        if (tmp == 0) { // 等待信息，此时pendingValue是无效值
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            // Set before the timer starts so a value arriving within the 5000 ms window is routed
            // to requestRecord rather than stored.
            uploading.set(true);
            scheduleDelayedCheck();
        } else if (tmp == NO_VALUE) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            uploading.set(false);
            finish(false, false);
        } else {
            uploading.set(false);
            requestRecord(tmp);
        }
    }
    
    private void scheduleDelayedCheck() {
        // Keeps the handle so disposeTimer can cancel the pending timeout; the callback runs on an
        // io scheduler thread.
        timerDisposable = Observable.timer(5000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(this::onTimerFired);
    }
    
    private void onTimerFired(Long t) throws Exception {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // With the flag cleared, a value that arrives after the timeout is only stored in
        // pendingValue.
        uploading.set(false);
        notifyRefresh();
    }
    
    public void disposeTimer() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }
    
    private void requestRecord(long info) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // A debug override that uploads its own record skips the ad load entirely.
        if (tryReportInfo()) {
            return;
        }
        // Destroys any earlier controller so only the new one can report back through
        // activeRequest.
        cancelRequest();
        AdConfig2 config = new AdConfig2();
        config.setCore(AppUtils4.getApplication());
        config.setTag(String.valueOf(info));
        activeRequest = ComponentManager.Companion.getInstance().getAdProvider().createController(config);
        activeRequest.setCallback(new AdCallback3() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                // activeRequest can be cleared by a later cancelRequest before this callback
                // fires; the run then ends as finished but not uploaded.
                if (activeRequest == null) {
                    finish(true, false);
                } else {
                    AdInfo3 adInfo2 = activeRequest.getAdInfo();
                    if (adInfo2 != null) {
                        uploadRecord(adInfo2);
                    } else {
                        finish(true, false);
                    }
                }
            }
    
            @Override
            public void onAdFailed(String s) {
                super.onAdFailed(s);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                finish(true, false);
            }
        });
        activeRequest.preloadAd();
    }
    
    private void cancelRequest() {
        if (activeRequest != null) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            activeRequest.destroyWithActivity(null);
            activeRequest = null;
        }
    }
    
    /**
     * Any exception while building the body ends the run as finished with no upload, so the caller
     * still receives an outcome.
     */
    private void uploadRecord(AdInfo3 record) {
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getAdName());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getEcpm());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getType());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getDescription());
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            // The two lambdas route a response to onUploadSuccess and an error to onUploadError.
            JsonRequestManager.getInstance().postJson(params, response -> onUploadSuccess(record, response), error -> onUploadError(error));
        } catch (Exception e) {
            e.printStackTrace();
            finish(true, false);
        }
    }
    
    private void onUploadSuccess(AdInfo3 record, JSONObject data) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // Stores a boolean and the uploaded ecpm as a string before reporting success; an ecpm of
        // 12.5 is saved as "12.5".
        AppSettingsStore.getInstance().saveBooleanSync(true);
        AppSettingsStore.getInstance().saveStringAsync(String.valueOf(record.getEcpm()));
        finish(true, true);
    }
    
    private void onUploadError(VolleyError error) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        finish(true, false);
    }
    
    /**
     * Acts only when DebugSwitch reports debug and the debug value is non-empty and differs from a
     * decoded string; the value is parsed as ecpm, so "12.5" uploads a record with ecpm 12.5,
     * while "abc" fails parsing and returns false so the normal ad request runs.
     */
    private boolean tryReportInfo() {
        if (DebugSwitch.isDebug()) {
            String debugInfo = InformationEdit.getDebugValue();
            if (!TextUtils.isEmpty(debugInfo) && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(debugInfo)) {
                AdInfo3 record = new AdInfo3();
                record.setAdName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                record.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                record.setDescription(StringDecoder.decode(new byte[]{}, new byte[]{}));
                try {
                    record.setEcpm(Double.parseDouble(debugInfo));
                } catch (NumberFormatException e) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    return false;
                }
                uploadRecord(record);
                return true;
            }
        }
        return false;
    }
    
    /**
     * Timeout path: reports a status change without success and tells the main provider the wait
     * ran out, without calling onUploadFinished.
     */
    private void notifyRefresh() {
        postStatusEvent(false);
        
        ComponentManager.Companion.getInstance().getMainProvider().onWaitTimeout();
    }
    
    /**
     * finished says whether an ad request was attempted (false when not allowed or no value came),
     * uploadSuccess whether the post succeeded.
     */
    private void finish(boolean finished, boolean uploadSuccess) {
        postStatusEvent(uploadSuccess);
        ComponentManager.Companion.getInstance().getMainProvider().onUploadFinished(finished, uploadSuccess);
    }
    
    private void postStatusEvent(boolean uploadSuccess) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        ComponentManager.Companion.getInstance().getStatusProvider().onStatusChanged();
        // Posted sticky so a subscriber registering later still receives the latest status.
        EventBus.getDefault().postSticky(new StatusEvent(uploadSuccess));
    }
    
    /**
     * Checks run in order and the first match wins: guide not due gives false, an expired stored
     * date gives true, stored user info or the stored flag gives false, otherwise true; the result
     * is cached, so later changes to these settings do not affect this instance.
     */
    public boolean canUpload() {
        
        if (canUploadCache == null) {
            if (!AppSettingsStore.getInstance().shouldShowGuide()) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return this.canUploadCache = false;
            }
            
            if (AppSettingsStore.getInstance().isStoredDateExpired()) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return this.canUploadCache = true;
            }
            
            if (!TextUtils.isEmpty(ComponentManager.Companion.getInstance().getUserProvider().getStoredInfo())) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return this.canUploadCache = false;
            }
            
            if (AppSettingsStore.getInstance().readStoredFlag()) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return this.canUploadCache = false;
            }
            return this.canUploadCache = true;
        } else {
            return this.canUploadCache;
        }
    }
}
