/*
 * Process-wide singleton that owns a LiveData of (code, message) pairs and one observer,
 * registered forever. The observer forwards each new pair to whichever PayCallback is set at that
 * moment. setCallback may come before or after a result is set on resultHolder, since the observer
 * reads the field only on delivery. The callback is never cleared here.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * 持有当前微信支付的回调；支付结果写入 resultHolder 后交给回调
 */
public class PayManager {
    private static volatile PayManager instance;

    private final MutableLiveData<Pair<Integer, String>> resultHolder = new MutableLiveData<>();
    private PayCallback callback;

    private PayManager() {
        Observer<Pair<Integer, String>> observer = result -> {
            PayCallback current = callback;
            if (result != null && current != null) {
                current.onPayResult(result.first, result.second);
            }
        };
        // observeForever must run on the main thread, so construction on another thread posts the
        // registration there instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            resultHolder.observeForever(observer);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> resultHolder.observeForever(observer));
        }
    }

    public static PayManager getInstance() {
        if (instance == null) {
            synchronized (PayManager.class) {
                if (instance == null) {
                    instance = new PayManager();
                }
            }
        }
        return instance;
    }

    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }

    public MutableLiveData<Pair<Integer, String>> getResultHolder() {
        return resultHolder;
    }
}
