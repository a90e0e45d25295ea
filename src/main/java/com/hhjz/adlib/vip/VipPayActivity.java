package com.hhjz.adlib.vip;

import app.vip.launcher.VipLauncher;

/**
 * The membership page for the membership paid once.
 */
public class VipPayActivity extends VipPackageActivity {
    @Override
    protected int payType() {
        return VipLauncher.VipPay;
    }
}
