/*
 * Reacts to display events of a full-screen video ad held by an AdSlotHolder. On show it records
 * splash timing, marks the current package in BaseAdApp.config, reports the shown eCPM, preloads
 * the next type-1 ad and notifies the holder's callback. On close it clears the package and
 * reports success.
 */
package app.account.callback.ads;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.hhjz.adlib.base.BaseAdApp;

public class FullScreenAdListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final AdSlotHolder host;

    public FullScreenAdListener(AdSlotHolder host) {
        this.host = host;
    }

    @Override
    public void onAdShow() {
        if(host.isSplash){
            // The "lastSplashShowTime" timestamp is written only for splash slots.
            AdUtils.put(host.activity,"lastSplashShowTime",System.currentTimeMillis());
        }
        BaseAdApp.config.currentPackage=host.activity.getPackageName();
        if (host.fullScreenAd.getMediationManager() != null) {
            // The third argument, 1, matches the full-screen type also passed to preloadAds; the
            // fourth is 0 for a show and 1 for a click.
            AdUtils.reportEcpm(null, host.fullScreenAd.getMediationManager().getShowEcpm(), 1, 0);
        }
        AdUtils.preloadAds((Activity) host.activity, 1);
        if (host.callback != null) host.callback.show();
    }

    @Override
    public void onAdVideoBarClick() {
        if (host.fullScreenAd.getMediationManager() != null) {
            AdUtils.reportEcpm(null, host.fullScreenAd.getMediationManager().getShowEcpm(), 1, 1);
        }
    }

    @Override
    public void onAdClose() {
        // Undoes what onAdShow set, so the field holds a package from show until close.
        BaseAdApp.config.currentPackage=null;
        if (host.callback != null) host.callback.success();
    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onSkippedVideo() {

    }
}
