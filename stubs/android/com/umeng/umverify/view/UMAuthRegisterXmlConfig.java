package com.umeng.umverify.view;

/**
 * Stand-in for U-Verify's extra auth-page layout (com.umeng.umsdk:uverify), not served here. The
 * stand-in shows no auth page, so the layout is never inflated.
 */
public class UMAuthRegisterXmlConfig {
    public static class Builder {
        public Builder setLayout(int layoutId, UMAbstractPnsViewDelegate delegate) {
            return this;
        }

        public UMAuthRegisterXmlConfig build() {
            return new UMAuthRegisterXmlConfig();
        }
    }
}
