/** Stand-in for the MSA OAID SDK's MdidSdkHelper on a device without the MSA service (as every device
 * here is): InitSdk answers "device not supported" and hands out no id, so the listener is not called. */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    public static final int INIT_ERROR_MANUFACTURER_NOSUPPORT = 1008611;
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;
    public static final int INIT_ERROR_LOAD_CONFIGFILE = 1008613;
    public static final int INIT_INFO_RESULT_DELAY = 1008614;
    public static final int INIT_HELPER_CALL_ERROR = 1008615;

    /**
     * isLogEnabled and the listener are ignored; every non-null context gets
     * INIT_ERROR_DEVICE_NOSUPPORT.
     */
    public static int InitSdk(Context context, boolean isLogEnabled, IIdentifierListener listener) {
        if (context == null) return INIT_HELPER_CALL_ERROR;
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
