/*
 * Handles playback events of a rewarded video ad held by an AdSlotHolder, sharing state with it
 * through rewarded, closed, loadAdDialog and toast. onRewardArrived records whether the reward was
 * granted, and onAdClose reads that flag to report success or skip. The outcome therefore depends
 * on the reward arriving before the close. On show it reports eCPM under type 2, preloads the next
 * reward ad, dismisses the loading dialog and calls AdSlotHolder.closeAd.
 */
package app.account.callback.ads;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class RewardAdListener implements TTRewardVideoAd.RewardAdInteractionListener {
    public final AdSlotHolder host;

    public RewardAdListener(AdSlotHolder host) {
        this.host = host;
    }

    @Override
    public void onAdShow() {
        if (host.rewardAd.getMediationManager() != null) {
            AdUtils.reportEcpm(null, host.rewardAd.getMediationManager().getShowEcpm(), 2, 0);
        }
        AdUtils.preloadAds((Activity) host.activity, 2);
        if (host.callback != null) host.callback.show();
        if (host.loadAdDialog != null) host.loadAdDialog.dismiss();
        AdSlotHolder.closeAd(host);
    }

    @Override
    public void onAdVideoBarClick() {
        if (host.rewardAd.getMediationManager() != null) {
            AdUtils.reportEcpm(null, host.rewardAd.getMediationManager().getShowEcpm(), 2, 1);
        }
    }

    @Override
    public void onAdClose() {
        if (host.rewarded) {
            if (host.callback != null) host.callback.success();
        } else {
            //如果在未获得奖励前点击了关闭，则认为是跳过广告
            if (host.callback != null) host.callback.skip();
        }
        // Set after the callback fires, so code inside success or skip still sees the earlier
        // value.
        host.closed = true;
        if (host.toast != null) host.toast.cancel();
    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onVideoError() {
        if (host.callback != null) {
            // -4 is the code passed for a playback failure, and the dialog is dismissed so it does
            // not stay up after the error.
            host.callback.error(-4, "ad video play error");
        }
        if (host.loadAdDialog != null) host.loadAdDialog.dismiss();
    }

    @Override
    public void onRewardArrived(boolean success, int type, Bundle bundle) {
        Log.e("Wallpaper", "reward onRewardArrived:" + success);
        // Overwritten on each arrival, so a later false replaces an earlier true.
        host.rewarded = success;
    }

    @Override
    public void onSkippedVideo() {

    }

    @Override
    public void onRewardVerify(boolean verify, int amount, String name, int code, String message) {

    }
}
