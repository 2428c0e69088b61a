/*
 * Gets the device's OAID from the MSA identifier SDK and reports the outcome through OaidCallback.
 * fetch starts the SDK with this object as its listener. The listed error codes go to onFailure at
 * once, while any other code waits for onSupport. onSupport passes a non-empty OAID to onSuccess
 * and otherwise reports an unsupported device.
 */
package com.talratra.guang.base.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * 移动安全联盟（MSA）OAID 获取
 */
public class MiitHelper implements IIdentifierListener {

    public interface OaidCallback {
        void onFailure(int code);

        void onSuccess(@NonNull String oaid);
    }

    private final OaidCallback callback;

    public MiitHelper(OaidCallback callback) {
        this.callback = callback;
    }

    public void fetch(Context context) {
        int code;
        try {
            // Catching Throwable, not only Exception, maps any failure of the SDK call to the
            // helper-call error code, so it takes the failure branch below.
            code = MdidSdkHelper.InitSdk(context, true, this);
        } catch (Throwable e) {
            code = MdidSdkHelper.INIT_HELPER_CALL_ERROR;
        }
        // 结果延迟返回时等待回调，其余错误码直接失败
        if (code == MdidSdkHelper.INIT_ERROR_MANUFACTURER_NOSUPPORT
                || code == MdidSdkHelper.INIT_ERROR_DEVICE_NOSUPPORT
                || code == MdidSdkHelper.INIT_ERROR_LOAD_CONFIGFILE
                || code == MdidSdkHelper.INIT_HELPER_CALL_ERROR) {
            if (callback != null) {
                callback.onFailure(code);
            }
        }
    }

    @Override
    public void onSupport(boolean isSupported, IdSupplier supplier) {
        if (callback == null) {
            return;
        }
        String oaid = supplier == null ? null : supplier.getOAID();
        // A supported flag with a null or empty OAID still counts as a failure and is reported
        // with the device-not-supported code.
        if (!isSupported || oaid == null || oaid.isEmpty()) {
            callback.onFailure(MdidSdkHelper.INIT_ERROR_DEVICE_NOSUPPORT);
        } else {
            callback.onSuccess(oaid);
        }
    }
}
