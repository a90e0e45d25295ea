package com.calsalix.lib_trackz.bean;

/**
 * The allocations of the two other ad networks; either may be null.
 */
public class AdMapBean {
    public final AdMapDetailBean ykh;
    public final AdMapDetailBean ks;

    public AdMapBean(AdMapDetailBean ykh, AdMapDetailBean ks) {
        this.ykh = ykh;
        this.ks = ks;
    }

    @Override
    public String toString() {
        return "AdMapBean{ykh=" + ykh + ", ks=" + ks + '}';
    }
}
