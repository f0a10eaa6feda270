// Stand-in for the MSA device-id SDK (a device id service, not on any registry): it accepts no
// certificate and answers that the device gives no id (code 1008612), with no id.
package com.bun.miitmdid.core;

import android.content.Context;
import com.bun.miitmdid.interfaces.IIdentifierListener;

public final class MdidSdkHelper {
    public static final int SDK_VERSION_CODE = 20230202;
    /** The SDK's code for a device that does not support device ids. */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    private MdidSdkHelper() {
    }

    public static boolean InitCert(Context context, String cert) {
        return false;
    }

    public static void setGlobalTimeout(long millis) {
    }

    /**
     * InitSdk never calls listener here, while the MSA SDK reports ids through onSupport.
     */
    public static int InitSdk(Context context, boolean log, boolean softClear, boolean skipFrequencyCheck,
                              boolean callFromInit, IIdentifierListener listener) {
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
