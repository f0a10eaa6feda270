// Stand-in for the Umeng common SDK (an analytics service, not rebuilt): setting it up only logs.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.d("UMConfigure", "init channel=" + channel);
    }

    /**
     * Ignored here; Umeng turns its SDK logging on.
     */
    public static void setLogEnabled(boolean enabled) {
    }
}
