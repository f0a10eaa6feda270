// Stand-in for the Umeng analytics SDK (an analytics service, not rebuilt): records nothing outside
// the app; events only go to the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;
import java.util.Map;

public final class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId, Map<?, ?> params) {
        Log.d(TAG, "event " + eventId + " " + params);
    }

    public static void onProfileSignIn(String userId) {
        Log.d(TAG, "sign in " + userId);
    }

    public static void onProfileSignOff() {
        Log.d(TAG, "sign off");
    }
}
