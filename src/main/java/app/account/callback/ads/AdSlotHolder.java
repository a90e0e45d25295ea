/*
 * Carries one full-screen or reward ad and its UI state between the load listener, the show step
 * and the interaction listeners. onAdLoaded checks fullScreenAd before rewardAd, so if both were
 * set only the full-screen ad would show. closeAd is the error path that removes the loading hint.
 */
package app.account.callback.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import app.core.callback.AdLoadHelper.callback.AdCallback;

/**
 * One full-screen or reward ad, from its load to its close.
 */
public class AdSlotHolder {
    /**
     * This must be an Activity by the time the ad shows, because onAdLoaded casts it.
     */
    public Context activity;
    public boolean isSplash;
    public AdCallback callback;
    public TTFullScreenVideoAd fullScreenAd;
    public TTRewardVideoAd rewardAd;
    public Dialog loadAdDialog;
    public Toast toast;
    public boolean rewarded;
    public boolean closed;

    public AdSlotHolder(Context activity, AdCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /** Shows the loaded ad, with the listener that reports it. */
    public static void onAdLoaded(AdSlotHolder holder) {
        // If neither ad is set, nothing is shown and no listener is attached.
        if (holder.fullScreenAd != null) {
            // The listener is attached before the show call, so it is in place for the ad's first
            // events.
            holder.fullScreenAd.setFullScreenVideoAdInteractionListener(new FullScreenAdListener(holder));
            holder.fullScreenAd.showFullScreenVideoAd((Activity) holder.activity);
        } else if (holder.rewardAd != null) {
            holder.rewardAd.setRewardAdInteractionListener(new RewardAdListener(holder));
            holder.rewardAd.showRewardVideoAd((Activity) holder.activity);
        }
    }

    /** The ad is up: the loading hint goes. */
    public static void closeAd(AdSlotHolder holder) {
        if (holder.toast != null) {
            holder.toast.cancel();
        }
        holder.loadAdDialog = null;
    }
}
