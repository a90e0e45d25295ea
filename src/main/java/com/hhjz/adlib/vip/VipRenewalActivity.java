package com.hhjz.adlib.vip;

import app.vip.launcher.VipLauncher;

/**
 * The membership page for the auto-renewing membership.
 */
public class VipRenewalActivity extends VipPackageActivity {
    @Override
    protected int payType() {
        return VipLauncher.VipRenewal;
    }
}
