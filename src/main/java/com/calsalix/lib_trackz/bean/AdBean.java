package com.calsalix.lib_trackz.bean;

/**
 * The ad slot ids allocated to this app, one per kind of ad.
 */
public class AdBean {
    public String splashId;
    public String interstitialId;
    public String nativeId;
    public String rewardId;

    @Override
    public String toString() {
        return "AdBean{splash=" + splashId + ", interstitial=" + interstitialId + ", native=" + nativeId
                + ", reward=" + rewardId + '}';
    }
}
