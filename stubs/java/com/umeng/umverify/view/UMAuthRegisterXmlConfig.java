// Stand-in for the Umeng carrier one-tap login SDK (a sign-in service, not rebuilt): keeps the
// custom layout of an auth page that never shows here.
package com.umeng.umverify.view;

public class UMAuthRegisterXmlConfig {
    public static class Builder {
        /**
         * Both arguments are ignored here. The Umeng SDK inflates this layout into its auth page
         * and passes the view to onViewCreated.
         */
        public Builder setLayout(int layoutId, UMAbstractPnsViewDelegate delegate) {
            return this;
        }

        public UMAuthRegisterXmlConfig build() {
            return new UMAuthRegisterXmlConfig();
        }
    }
}
