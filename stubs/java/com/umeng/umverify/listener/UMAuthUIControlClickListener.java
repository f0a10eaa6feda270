// Stand-in for the Umeng carrier one-tap login SDK (a sign-in service, not rebuilt).
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMAuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
