// Stand-in for the Umeng carrier one-tap login SDK (a sign-in service, not rebuilt).
package com.umeng.umverify.view;

import android.view.View;

public abstract class UMAbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);
}
