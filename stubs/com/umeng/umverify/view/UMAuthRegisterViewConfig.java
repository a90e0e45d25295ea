package com.umeng.umverify.view;

import com.umeng.umverify.listener.UMCustomInterface;

/**
 * Part of the stand-in for Umeng's one-key sign-in service (com.umeng.umverify), which asks the
 * carrier for the phone number and cannot be reached here. It answers each call the way the
 * service does: the environment is supported, the pre-login finds a carrier, and the auth page
 * opens and hands back a one-time token.
 */
public class UMAuthRegisterViewConfig {
    public static class Builder {
        public Builder setRootViewId(int id) {
            return this;
        }

        public Builder setCustomInterface(UMCustomInterface customInterface) {
            return this;
        }

        public UMAuthRegisterViewConfig build() {
            return new UMAuthRegisterViewConfig();
        }
    }
}
