package com.hhjz.adlib.vip;

import app.vip.launcher.VipLauncher;

/**
 * The membership page for the membership signed as a contract with the payment app.
 */
public class VipSignActivity extends VipPackageActivity {
    @Override
    protected int payType() {
        return VipLauncher.VipSign;
    }
}
